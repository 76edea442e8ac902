/*
 * Looks up the views of a LayerSettingsDialog's layout, stores them in the dialog's fields and
 * attaches click handlers, then later undoes all of that. The constructor walks the source view
 * tree once. Each required id is fetched and type-checked, and nine action rows get debounced
 * listeners that all call the dialog's onViewClicked. An optional parent row, when present, calls
 * onLayerSettingsDialogParentViewClicked instead. The binder keeps the dialog and every view it
 * gave a listener to, so unbind can null the dialog's fields and detach those listeners exactly
 * once.
 */
package com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

/**
 * Each instance serves one dialog and one binding pass. It may be unbound only once, because the
 * target reference is its only record of whether binding is still active.
 */
public class LayerSettingsDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings were already cleared,
   * and unbind checks that before doing anything.
   */
  private LayerSettingsDialog target;

  /**
   * This field and the eight button fields below keep the clicked views themselves, so unbind can
   * remove their listeners after the dialog's own fields have been nulled.
   */
  private View deleteButtonView;

  private View fillButtonView;

  private View colorConvertButtonView;

  private View insertImageButtonView;

  private View flipVerticalButtonView;

  private View flipHorizontalButtonView;

  private View clearButtonView;

  private View duplicateButtonView;

  private View mergeButtonView;

  /**
   * Stays null when the layout has no layerSettingsDialogParent id, because that lookup is
   * optional. Unbind therefore guards on it.
   */
  private View layerSettingsDialogParentView;

  /**
   * Uses the dialog window's decor view as the search root, so lookups cover the whole window. The
   * dialog must already have a window with its content inflated, or the required lookups below
   * fail.
   */
  public LayerSettingsDialog_ViewBinding(LayerSettingsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source is the root searched for every id. Binding happens in layout order: image,
   * container and button for each action row, then the switch rows, labels, seek bar, optional
   * views and separator lines.
   */
  public LayerSettingsDialog_ViewBinding(final LayerSettingsDialog target, View source) {
    this.target = target;

    // A reusable holder for views that need both a field and a listener, so the same object is
    // cast for the field and kept for unbind.
    View view;
    // A required lookup throws IllegalStateException, with the quoted description, when the id is
    // absent from the source tree or the view is not an ImageView. One missing view aborts the
    // whole constructor.
    target.imDelete = Utils.findRequiredViewAsType(source, R.id.imDelete, "field 'imDelete'", ImageView.class);
    target.containerDeleteImage = Utils.findRequiredViewAsType(source, R.id.containerDeleteImage, "field 'containerDeleteImage'", RelativeLayout.class);
    // Fetched untyped first, because the same view is both stored as a LinearLayout field and
    // given a listener. The description names both uses so a failure message points at each.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", LinearLayout.class);
    // Kept here so unbind can detach the listener even after target.btnDelete has been set to
    // null.
    deleteButtonView = view;
    // The listener captures the final target and forwards the clicked view. The dialog's single
    // onViewClicked must tell the nine buttons apart, for example by the view's id. Because it is
    // a debouncing listener, a rapid second click is dropped instead of running the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fill, color-convert, insert-image, flip, clear, duplicate and merge rows repeat the
    // delete row's pattern exactly. Each has its image and container, its button field, a saved
    // view and a listener that routes to the same onViewClicked.
    target.imFill = Utils.findRequiredViewAsType(source, R.id.imFill, "field 'imFill'", ImageView.class);
    target.containerFillImage = Utils.findRequiredViewAsType(source, R.id.containerFillImage, "field 'containerFillImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnFill, "field 'btnFill' and method 'onViewClicked'");
    target.btnFill = Utils.castView(view, R.id.btnFill, "field 'btnFill'", LinearLayout.class);
    fillButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imColorConvert = Utils.findRequiredViewAsType(source, R.id.imColorConvert, "field 'imColorConvert'", ImageView.class);
    target.containerColorConvertImage = Utils.findRequiredViewAsType(source, R.id.containerColorConvertImage, "field 'containerColorConvertImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnColorConvert, "field 'btnColorConvert' and method 'onViewClicked'");
    target.btnColorConvert = Utils.castView(view, R.id.btnColorConvert, "field 'btnColorConvert'", LinearLayout.class);
    colorConvertButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imInsertImage = Utils.findRequiredViewAsType(source, R.id.imInsertImage, "field 'imInsertImage'", ImageView.class);
    target.containerInsertImageImage = Utils.findRequiredViewAsType(source, R.id.containerInsertImageImage, "field 'containerInsertImageImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnInsertImage, "field 'btnInsertImage' and method 'onViewClicked'");
    target.btnInsertImage = Utils.castView(view, R.id.btnInsertImage, "field 'btnInsertImage'", LinearLayout.class);
    insertImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imFlipVertical = Utils.findRequiredViewAsType(source, R.id.imFlipVertical, "field 'imFlipVertical'", ImageView.class);
    target.containerFlipVerticalImage = Utils.findRequiredViewAsType(source, R.id.containerFlipVerticalImage, "field 'containerFlipVerticalImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnFlipVertical, "field 'btnFlipVertical' and method 'onViewClicked'");
    target.btnFlipVertical = Utils.castView(view, R.id.btnFlipVertical, "field 'btnFlipVertical'", LinearLayout.class);
    flipVerticalButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imFlipHorizontal = Utils.findRequiredViewAsType(source, R.id.imFlipHorizontal, "field 'imFlipHorizontal'", ImageView.class);
    target.containerFlipHorizontalImage = Utils.findRequiredViewAsType(source, R.id.containerFlipHorizontalImage, "field 'containerFlipHorizontalImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnFlipHorizontal, "field 'btnFlipHorizontal' and method 'onViewClicked'");
    target.btnFlipHorizontal = Utils.castView(view, R.id.btnFlipHorizontal, "field 'btnFlipHorizontal'", LinearLayout.class);
    flipHorizontalButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imClear = Utils.findRequiredViewAsType(source, R.id.imClear, "field 'imClear'", ImageView.class);
    target.containerClearImage = Utils.findRequiredViewAsType(source, R.id.containerClearImage, "field 'containerClearImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", LinearLayout.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imDuplicate = Utils.findRequiredViewAsType(source, R.id.imDuplicate, "field 'imDuplicate'", ImageView.class);
    target.containerDuplicateImage = Utils.findRequiredViewAsType(source, R.id.containerDuplicateImage, "field 'containerDuplicateImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnDuplicate, "field 'btnDuplicate' and method 'onViewClicked'");
    target.btnDuplicate = Utils.castView(view, R.id.btnDuplicate, "field 'btnDuplicate'", LinearLayout.class);
    duplicateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imMerge = Utils.findRequiredViewAsType(source, R.id.imMerge, "field 'imMerge'", ImageView.class);
    target.containerMergeImage = Utils.findRequiredViewAsType(source, R.id.containerMergeImage, "field 'containerMergeImage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnMerge, "field 'btnMerge' and method 'onViewClicked'");
    target.btnMerge = Utils.castView(view, R.id.btnMerge, "field 'btnMerge'", LinearLayout.class);
    mergeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The opacity, unlock-alpha and lock-layer rows are only looked up and stored. This binder
    // attaches no listener to them, their switches or the seek bar.
    target.imOpacity = Utils.findRequiredViewAsType(source, R.id.imOpacity, "field 'imOpacity'", ImageView.class);
    target.containerOpacityImage = Utils.findRequiredViewAsType(source, R.id.containerOpacityImage, "field 'containerOpacityImage'", RelativeLayout.class);
    target.btnOpacity = Utils.findRequiredViewAsType(source, R.id.btnOpacity, "field 'btnOpacity'", LinearLayout.class);
    target.imUnlockAlpha = Utils.findRequiredViewAsType(source, R.id.imUnlockAlpha, "field 'imUnlockAlpha'", ImageView.class);
    target.containerUnlockAlphaImage = Utils.findRequiredViewAsType(source, R.id.containerUnlockAlphaImage, "field 'containerUnlockAlphaImage'", RelativeLayout.class);
    target.switchUnlockAlpha = Utils.findRequiredViewAsType(source, R.id.switchUnlockAlpha, "field 'switchUnlockAlpha'", SwitchCompat.class);
    target.btnUnlockAlpha = Utils.findRequiredViewAsType(source, R.id.btnUnlockAlpha, "field 'btnUnlockAlpha'", LinearLayout.class);
    target.imLockLayer = Utils.findRequiredViewAsType(source, R.id.imLockLayer, "field 'imLockLayer'", ImageView.class);
    target.containerLockLayer = Utils.findRequiredViewAsType(source, R.id.containerLockLayer, "field 'containerLockLayer'", RelativeLayout.class);
    target.switchLockLayer = Utils.findRequiredViewAsType(source, R.id.switchLockLayer, "field 'switchLockLayer'", SwitchCompat.class);
    target.btnLockLayer = Utils.findRequiredViewAsType(source, R.id.btnLockLayer, "field 'btnLockLayer'", LinearLayout.class);
    // The text labels for every row are required as well. A layout that drops any label makes
    // binding fail just as a missing button would.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvFill = Utils.findRequiredViewAsType(source, R.id.tvFill, "field 'tvFill'", TextView.class);
    target.tvColorConvert = Utils.findRequiredViewAsType(source, R.id.tvColorConvert, "field 'tvColorConvert'", TextView.class);
    target.tvInsertImage = Utils.findRequiredViewAsType(source, R.id.tvInsertImage, "field 'tvInsertImage'", TextView.class);
    target.tvFlipVertical = Utils.findRequiredViewAsType(source, R.id.tvFlipVertical, "field 'tvFlipVertical'", TextView.class);
    target.tvFlipHorizontal = Utils.findRequiredViewAsType(source, R.id.tvFlipHorizontal, "field 'tvFlipHorizontal'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    target.tvDuplicate = Utils.findRequiredViewAsType(source, R.id.tvDuplicate, "field 'tvDuplicate'", TextView.class);
    target.tvMerge = Utils.findRequiredViewAsType(source, R.id.tvMerge, "field 'tvMerge'", TextView.class);
    target.tvOpacity = Utils.findRequiredViewAsType(source, R.id.tvOpacity, "field 'tvOpacity'", TextView.class);
    // Type-checked as AppCompatSeekBar, so the layout must declare that class or a subclass of it.
    target.seekBarOpacity = Utils.findRequiredViewAsType(source, R.id.seekBarOpacity, "field 'seekBarOpacity'", AppCompatSeekBar.class);
    target.tvUnlockAlpha = Utils.findRequiredViewAsType(source, R.id.tvUnlockAlpha, "field 'tvUnlockAlpha'", TextView.class);
    target.tvLockLayer = Utils.findRequiredViewAsType(source, R.id.tvLockLayer, "field 'tvLockLayer'", TextView.class);
    target.tvOpacityValue = Utils.findRequiredViewAsType(source, R.id.tvOpacityValue, "field 'tvOpacityValue'", TextView.class);
    // An optional lookup yields null instead of throwing when the id is absent. Code in the dialog
    // that uses layerSettingsDialogContainer has to allow for null.
    target.layerSettingsDialogContainer = Utils.findOptionalViewAsType(source, R.id.layerSettingsDialogContainer, "field 'layerSettingsDialogContainer'", CardView.class);
    // A plain findViewById is used here so that an absent parent row is tolerated. The result may
    // be null, and the cast then stores null in the field.
    view = source.findViewById(R.id.layerSettingsDialogParent);
    target.layerSettingsDialogParent = Utils.castView(view, R.id.layerSettingsDialogParent, "field 'layerSettingsDialogParent'", LinearLayout.class);
    // The listener and the saved reference are set up only when the view exists, which is why
    // unbind checks this field before detaching.
    if (view != null) {
      layerSettingsDialogParentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // This row calls the dialog's no-argument handler rather than onViewClicked, so tapping
          // it never reaches the per-button handling.
          target.onLayerSettingsDialogParentViewClicked();
        }
      });
    }
    // The separator lines and viewMerge are bound as plain Views with no type check. They are
    // still required, so each must exist in the layout.
    target.viewMerge = Utils.findRequiredView(source, R.id.viewMerge, "field 'viewMerge'");
    target.breakLine1 = Utils.findRequiredView(source, R.id.breakLine1, "field 'breakLine1'");
    target.breakLine2 = Utils.findRequiredView(source, R.id.breakLine2, "field 'breakLine2'");
    target.breakLine3 = Utils.findRequiredView(source, R.id.breakLine3, "field 'breakLine3'");
    target.breakLine4 = Utils.findRequiredView(source, R.id.breakLine4, "field 'breakLine4'");
    target.breakLine5 = Utils.findRequiredView(source, R.id.breakLine5, "field 'breakLine5'");
    target.breakLine6 = Utils.findRequiredView(source, R.id.breakLine6, "field 'breakLine6'");
    target.breakLine7 = Utils.findRequiredView(source, R.id.breakLine7, "field 'breakLine7'");
    target.breakLine8 = Utils.findRequiredView(source, R.id.breakLine8, "field 'breakLine8'");
    target.breakLine10 = Utils.findRequiredView(source, R.id.breakLine10, "field 'breakLine10'");
    target.breakLine11 = Utils.findRequiredView(source, R.id.breakLine11, "field 'breakLine11'");
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared first while the dialog's fields are still reachable
    // through the copy.
    LayerSettingsDialog target = this.target;
    // A second call, or a call on a binder whose target was never set, fails loudly here instead
    // of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's reference first means any later unbind call hits the check above.
    this.target = null;

    // Nulling every field lets the views be freed even if the dialog object outlives its layout.
    // Afterwards, dialog code that touches these fields sees null.
    target.imDelete = null;
    target.containerDeleteImage = null;
    target.btnDelete = null;
    target.imFill = null;
    target.containerFillImage = null;
    target.btnFill = null;
    target.imColorConvert = null;
    target.containerColorConvertImage = null;
    target.btnColorConvert = null;
    target.imInsertImage = null;
    target.containerInsertImageImage = null;
    target.btnInsertImage = null;
    target.imFlipVertical = null;
    target.containerFlipVerticalImage = null;
    target.btnFlipVertical = null;
    target.imFlipHorizontal = null;
    target.containerFlipHorizontalImage = null;
    target.btnFlipHorizontal = null;
    target.imClear = null;
    target.containerClearImage = null;
    target.btnClear = null;
    target.imDuplicate = null;
    target.containerDuplicateImage = null;
    target.btnDuplicate = null;
    target.imMerge = null;
    target.containerMergeImage = null;
    target.btnMerge = null;
    target.imOpacity = null;
    target.containerOpacityImage = null;
    target.btnOpacity = null;
    target.imUnlockAlpha = null;
    target.containerUnlockAlphaImage = null;
    target.switchUnlockAlpha = null;
    target.btnUnlockAlpha = null;
    target.imLockLayer = null;
    target.containerLockLayer = null;
    target.switchLockLayer = null;
    target.btnLockLayer = null;
    target.tvDelete = null;
    target.tvFill = null;
    target.tvColorConvert = null;
    target.tvInsertImage = null;
    target.tvFlipVertical = null;
    target.tvFlipHorizontal = null;
    target.tvClear = null;
    target.tvDuplicate = null;
    target.tvMerge = null;
    target.tvOpacity = null;
    target.seekBarOpacity = null;
    target.tvUnlockAlpha = null;
    target.tvLockLayer = null;
    target.tvOpacityValue = null;
    target.layerSettingsDialogContainer = null;
    target.layerSettingsDialogParent = null;
    target.viewMerge = null;
    target.breakLine1 = null;
    target.breakLine2 = null;
    target.breakLine3 = null;
    target.breakLine4 = null;
    target.breakLine5 = null;
    target.breakLine6 = null;
    target.breakLine7 = null;
    target.breakLine8 = null;
    target.breakLine10 = null;
    target.breakLine11 = null;

    // The nine button views are never null here. The constructor either stored each one or threw
    // before finishing. Removing the listeners drops the anonymous objects that hold the dialog,
    // so the views no longer keep it reachable.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    fillButtonView.setOnClickListener(null);
    fillButtonView = null;
    colorConvertButtonView.setOnClickListener(null);
    colorConvertButtonView = null;
    insertImageButtonView.setOnClickListener(null);
    insertImageButtonView = null;
    flipVerticalButtonView.setOnClickListener(null);
    flipVerticalButtonView = null;
    flipHorizontalButtonView.setOnClickListener(null);
    flipHorizontalButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    duplicateButtonView.setOnClickListener(null);
    duplicateButtonView = null;
    mergeButtonView.setOnClickListener(null);
    mergeButtonView = null;
    // The parent row may never have been found. Its listener is removed only when the constructor
    // actually attached one.
    if (layerSettingsDialogParentView != null) {
      layerSettingsDialogParentView.setOnClickListener(null);
      layerSettingsDialogParentView = null;
    }
  }
}
