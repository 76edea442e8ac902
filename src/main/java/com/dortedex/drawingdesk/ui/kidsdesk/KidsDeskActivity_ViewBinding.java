/*
 * Connects the kids drawing screen's layout to a KidsDeskActivity by looking up each view by
 * resource id, storing it in the activity's fields and attaching click listeners that forward taps
 * to the activity. The constructor finds the views and wires the listeners, and unbind reverses
 * both. The binding keeps its own reference to each clickable view alongside the activity's field,
 * so listeners can still be detached after the activity's fields are cleared. Each button's
 * listener calls one of two activity handlers, onViewClicked or onBottomViewsClicked, which tell
 * buttons apart by the clicked view.
 */
package com.dortedex.drawingdesk.ui.kidsdesk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.VerticalPopFrameLayout;
import com.dortedex.stickerlayer.StickerLayer;

public class KidsDeskActivity_ViewBinding implements Unbinder {
  /**
   * Activity the views are written into; it is non-null from construction until the first unbind,
   * and unbind uses the null value to detect a repeated call.
   */
  private KidsDeskActivity target;

  /**
   * This field and each View field after it keep the raw clickable view separately from the
   * activity's typed field, so unbind can call setOnClickListener(null) on it and drop the
   * listener that captures the activity.
   */
  private View btnStickerToolView;

  private View btnNewToolView;

  private View btnStencilToolView;

  private View btnSizeToolView;

  private View btnEraserToolView;

  private View btnHomeToolView;

  private View btnUndoToolView;

  private View btnRedoToolView;

  private View btnExportToolView;

  private View btnSettingsToolView;

  private View btnMyArtworksToolView;

  private View btnSelectCategoryView;

  private View mainToolPenView;

  private View mainToolPencilView;

  private View mainToolChalkView;

  private View mainToolMarkerView;

  private View mainToolFillBucketView;

  private View mainToolGlitterView;

  private View mainToolGradientView;

  private View mainToolShapeAndWowView;

  private View mainToolWatercolorView;

  private View mainToolPatternView;

  private View kdSpecialBrushBtnView;

  private View btnSaveToolView;

  private View btnPremiumToolView;

  private View btnPrintToolView;

  /**
   * Binds against the window's decor view, so every id looked up below must be somewhere in the
   * content view the activity has already set; calling this before setContentView leaves the
   * required lookups with nothing to find.
   */
  public KidsDeskActivity_ViewBinding(KidsDeskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup in a fixed sequence against source, and each required lookup throws if its
   * id is missing. A failure therefore stops binding partway, leaving earlier fields set and
   * listeners attached while later ones stay null.
   */
  public KidsDeskActivity_ViewBinding(final KidsDeskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text is used only to build
    // that error message, naming both the field and the handler that needed this view.
    view = Utils.findRequiredView(source, R.id.btnStickerTool, "field 'btnStickerTool' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws a descriptive error
    // otherwise, so changing the widget type in the layout without changing it here fails at bind
    // time rather than at first use.
    target.btnStickerTool = Utils.castView(view, R.id.btnStickerTool, "field 'btnStickerTool'", ImageView.class);
    btnStickerToolView = view;
    // DebouncingOnClickListener drops a click that arrives before its previous click has been
    // reset, so a quick double tap reaches the handler once. Every listener here passes the
    // clicked view itself, so onViewClicked must tell buttons apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewTool, "field 'btnNewTool' and method 'onViewClicked'");
    target.btnNewTool = Utils.castView(view, R.id.btnNewTool, "field 'btnNewTool'", ImageView.class);
    btnNewToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStencilTool, "field 'btnStencilTool' and method 'onViewClicked'");
    target.btnStencilTool = Utils.castView(view, R.id.btnStencilTool, "field 'btnStencilTool'", ImageView.class);
    btnStencilToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSizeTool, "field 'btnSizeTool' and method 'onViewClicked'");
    // The id is btnSizeTool but the activity field it fills is brushSizeTool; renaming either side
    // means updating both this line and the matching null assignment in unbind.
    target.brushSizeTool = Utils.castView(view, R.id.btnSizeTool, "field 'brushSizeTool'", ImageView.class);
    btnSizeToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEraserTool, "field 'btnEraserTool' and method 'onViewClicked'");
    // Same mismatch as the size tool: id btnEraserTool is stored in the activity field eraserTool.
    target.eraserTool = Utils.castView(view, R.id.btnEraserTool, "field 'eraserTool'", ImageView.class);
    btnEraserToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Containers like this one are bound with no listener, so they get no companion View field and
    // unbind only nulls the activity's reference to them.
    target.leftToolContainer = Utils.findRequiredViewAsType(source, R.id.leftToolContainer, "field 'leftToolContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnHomeTool, "field 'btnHomeTool' and method 'onViewClicked'");
    target.btnHomeTool = Utils.castView(view, R.id.btnHomeTool, "field 'btnHomeTool'", ImageView.class);
    btnHomeToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUndoTool, "field 'btnUndoTool' and method 'onViewClicked'");
    target.btnUndoTool = Utils.castView(view, R.id.btnUndoTool, "field 'btnUndoTool'", ImageView.class);
    btnUndoToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRedoTool, "field 'btnRedoTool' and method 'onViewClicked'");
    target.btnRedoTool = Utils.castView(view, R.id.btnRedoTool, "field 'btnRedoTool'", ImageView.class);
    btnRedoToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExportTool, "field 'btnExportTool' and method 'onViewClicked'");
    target.btnExportTool = Utils.castView(view, R.id.btnExportTool, "field 'btnExportTool'", ImageView.class);
    btnExportToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSettingsTool, "field 'btnSettingsTool' and method 'onViewClicked'");
    target.btnSettingsTool = Utils.castView(view, R.id.btnSettingsTool, "field 'btnSettingsTool'", ImageView.class);
    btnSettingsToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyArtworksTool, "field 'btnMyArtworksTool' and method 'onViewClicked'");
    target.btnMyArtworksTool = Utils.castView(view, R.id.btnMyArtworksTool, "field 'btnMyArtworksTool'", ImageView.class);
    btnMyArtworksToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This group of layout containers and the brush list are plain lookups; rvKidsBrush is bound
    // as a RecyclerView, but its adapter and layout manager are not set here.
    target.rightToolContainer = Utils.findRequiredViewAsType(source, R.id.rightToolContainer, "field 'rightToolContainer'", LinearLayout.class);
    target.upperToolsContainer = Utils.findRequiredViewAsType(source, R.id.upperToolsContainer, "field 'upperToolsContainer'", LinearLayout.class);
    target.categoryBtnContainer = Utils.findRequiredViewAsType(source, R.id.categoryBtnContainer, "field 'categoryBtnContainer'", RelativeLayout.class);
    target.rvKidsBrush = Utils.findRequiredViewAsType(source, R.id.rvKidsBrush, "field 'rvKidsBrush'", RecyclerView.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", RelativeLayout.class);
    target.bottomBrushListContainer = Utils.findRequiredViewAsType(source, R.id.bottomBrushListContainer, "field 'bottomBrushListContainer'", LinearLayout.class);
    target.rvContainerKidsBrush = Utils.findRequiredViewAsType(source, R.id.rvContainerKidsBrush, "field 'rvContainerKidsBrush'", FrameLayout.class);
    // From this button through the pattern tool, taps are routed to onBottomViewsClicked instead
    // of onViewClicked, so moving a button between the side toolbars and the bottom bar means
    // changing which handler it forwards to.
    view = Utils.findRequiredView(source, R.id.btnSelectCategory, "field 'btnSelectCategory' and method 'onBottomViewsClicked'");
    target.btnSelectCategory = Utils.castView(view, R.id.btnSelectCategory, "field 'btnSelectCategory'", ImageView.class);
    btnSelectCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewsClicked(v);
      }
    });
    // Each main drawing tool icon is bound separately from its surrounding container, which is
    // looked up later; clicks are attached to the icon only, so taps landing on container padding
    // reach no handler here.
    view = Utils.findRequiredView(source, R.id.mainToolPen, "field 'mainToolPen' and method 'onBottomViewsClicked'");
    target.mainToolPen = Utils.castView(view, R.id.mainToolPen, "field 'mainToolPen'", ImageView.class);
    mainToolPenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainToolPencil, "field 'mainToolPencil' and method 'onBottomViewsClicked'");
    target.mainToolPencil = Utils.castView(view, R.id.mainToolPencil, "field 'mainToolPencil'", ImageView.class);
    mainToolPencilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainToolChalk, "field 'mainToolChalk' and method 'onBottomViewsClicked'");
    target.mainToolChalk = Utils.castView(view, R.id.mainToolChalk, "field 'mainToolChalk'", ImageView.class);
    mainToolChalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainToolMarker, "field 'mainToolMarker' and method 'onBottomViewsClicked'");
    target.mainToolMarker = Utils.castView(view, R.id.mainToolMarker, "field 'mainToolMarker'", ImageView.class);
    mainToolMarkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainToolFillBucket, "field 'mainToolFillBucket' and method 'onBottomViewsClicked'");
    target.mainToolFillBucket = Utils.castView(view, R.id.mainToolFillBucket, "field 'mainToolFillBucket'", ImageView.class);
    mainToolFillBucketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainToolGlitter, "field 'mainToolGlitter' and method 'onBottomViewsClicked'");
    target.mainToolGlitter = Utils.castView(view, R.id.mainToolGlitter, "field 'mainToolGlitter'", ImageView.class);
    mainToolGlitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainToolGradient, "field 'mainToolGradient' and method 'onBottomViewsClicked'");
    target.mainToolGradient = Utils.castView(view, R.id.mainToolGradient, "field 'mainToolGradient'", ImageView.class);
    mainToolGradientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainToolShapeAndWow, "field 'mainToolShapeAndWow' and method 'onBottomViewsClicked'");
    target.mainToolShapeAndWow = Utils.castView(view, R.id.mainToolShapeAndWow, "field 'mainToolShapeAndWow'", ImageView.class);
    mainToolShapeAndWowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainToolWatercolor, "field 'mainToolWatercolor' and method 'onBottomViewsClicked'");
    target.mainToolWatercolor = Utils.castView(view, R.id.mainToolWatercolor, "field 'mainToolWatercolor'", ImageView.class);
    mainToolWatercolorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainToolPattern, "field 'mainToolPattern' and method 'onBottomViewsClicked'");
    target.mainToolPattern = Utils.castView(view, R.id.mainToolPattern, "field 'mainToolPattern'", ImageView.class);
    mainToolPatternView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomViewsClicked(v);
      }
    });
    // The loading animations and their frames are bound as LottieAnimationView and FrameLayout,
    // and nothing here starts, stops or hides them.
    target.mainToolBox = Utils.findRequiredViewAsType(source, R.id.mainToolBox, "field 'mainToolBox'", LinearLayout.class);
    target.animLoading = Utils.findRequiredViewAsType(source, R.id.anim_loading, "field 'animLoading'", LottieAnimationView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", FrameLayout.class);
    target.animLoadingFilling = Utils.findRequiredViewAsType(source, R.id.animLoadingFilling, "field 'animLoadingFilling'", LottieAnimationView.class);
    target.progressViewFilling = Utils.findRequiredViewAsType(source, R.id.progressViewFilling, "field 'progressViewFilling'", FrameLayout.class);
    // The sticker layer and drawing container are bound only as types; whatever drawing view goes
    // inside drawingViewContainer is not created by this binding.
    target.stickerLayer = Utils.findRequiredViewAsType(source, R.id.stickerLayer, "field 'stickerLayer'", StickerLayer.class);
    target.drawingViewContainer = Utils.findRequiredViewAsType(source, R.id.drawingViewContainer, "field 'drawingViewContainer'", FrameLayout.class);
    target.kdBrushContainer = Utils.findRequiredViewAsType(source, R.id.kdBrushContainer, "field 'kdBrushContainer'", LinearLayout.class);
    target.kdSpecialBrushContainer = Utils.findRequiredViewAsType(source, R.id.kdSpecialBrushContainer, "field 'kdSpecialBrushContainer'", RelativeLayout.class);
    target.kdSpecialBrushImage = Utils.findRequiredViewAsType(source, R.id.kdSpecialBrushImage, "field 'kdSpecialBrushImage'", ImageView.class);
    target.kdSpecialBrushIconImage = Utils.findRequiredViewAsType(source, R.id.kdSpecialBrushIconImage, "field 'kdSpecialBrushIconImage'", ImageView.class);
    // This button's field type is VerticalPopFrameLayout rather than ImageView, so castView checks
    // for that class; it still forwards to onViewClicked like the side tool buttons.
    view = Utils.findRequiredView(source, R.id.kdSpecialBrushBtn, "field 'kdSpecialBrushBtn' and method 'onViewClicked'");
    target.kdSpecialBrushBtn = Utils.castView(view, R.id.kdSpecialBrushBtn, "field 'kdSpecialBrushBtn'", VerticalPopFrameLayout.class);
    kdSpecialBrushBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Save and premium buttons follow the same pattern as the side tools and also forward to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnSaveTool, "field 'btnSaveTool' and method 'onViewClicked'");
    target.btnSaveTool = Utils.castView(view, R.id.btnSaveTool, "field 'btnSaveTool'", ImageView.class);
    btnSaveToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPremiumTool, "field 'btnPremiumTool' and method 'onViewClicked'");
    target.btnPremiumTool = Utils.castView(view, R.id.btnPremiumTool, "field 'btnPremiumTool'", ImageView.class);
    btnPremiumToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The main tool containers below are all expected to be VerticalPopFrameLayout; a layout using
    // any other class for one of these ids makes the constructor throw.
    target.kidParentView = Utils.findRequiredViewAsType(source, R.id.kidParentView, "field 'kidParentView'", FrameLayout.class);
    target.mainToolPenContainer = Utils.findRequiredViewAsType(source, R.id.mainToolPenContainer, "field 'mainToolPenContainer'", VerticalPopFrameLayout.class);
    target.mainToolPencilContainer = Utils.findRequiredViewAsType(source, R.id.mainToolPencilContainer, "field 'mainToolPencilContainer'", VerticalPopFrameLayout.class);
    target.mainToolChalkContainer = Utils.findRequiredViewAsType(source, R.id.mainToolChalkContainer, "field 'mainToolChalkContainer'", VerticalPopFrameLayout.class);
    target.mainToolMarkerContainer = Utils.findRequiredViewAsType(source, R.id.mainToolMarkerContainer, "field 'mainToolMarkerContainer'", VerticalPopFrameLayout.class);
    target.mainToolFillBucketContainer = Utils.findRequiredViewAsType(source, R.id.mainToolFillBucketContainer, "field 'mainToolFillBucketContainer'", VerticalPopFrameLayout.class);
    target.mainToolGlitterContainer = Utils.findRequiredViewAsType(source, R.id.mainToolGlitterContainer, "field 'mainToolGlitterContainer'", VerticalPopFrameLayout.class);
    target.mainToolGradientContainer = Utils.findRequiredViewAsType(source, R.id.mainToolGradientContainer, "field 'mainToolGradientContainer'", VerticalPopFrameLayout.class);
    target.mainToolShapeAndWowContainer = Utils.findRequiredViewAsType(source, R.id.mainToolShapeAndWowContainer, "field 'mainToolShapeAndWowContainer'", VerticalPopFrameLayout.class);
    target.mainToolWatercolorContainer = Utils.findRequiredViewAsType(source, R.id.mainToolWatercolorContainer, "field 'mainToolWatercolorContainer'", VerticalPopFrameLayout.class);
    target.mainToolPatternContainer = Utils.findRequiredViewAsType(source, R.id.mainToolPatternContainer, "field 'mainToolPatternContainer'", VerticalPopFrameLayout.class);
    // The print button is looked up only for its click listener and gives the activity no field,
    // so the error text names just the method, and btnPrintToolView is the sole reference the
    // binding keeps to it.
    view = Utils.findRequiredView(source, R.id.btnPrintTool, "method 'onViewClicked'");
    btnPrintToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Tears down the binding in three steps: checks it is still live, clears every activity view
   * field, then detaches each stored listener and drops the stored view. Call it once, typically
   * when the activity's views are being destroyed.
   */
  @Override
  public void unbind() {
    KidsDeskActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice or
    // unbind a binding whose construction never completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the rest of the teardown means that if anything below throws, a
    // later call still reports the binding as cleared instead of redoing the work.
    this.target = null;

    // The activity's fields are nulled in the same sequence they were bound, including the renamed
    // brushSizeTool and eraserTool; any code in the activity that reads these after unbind will
    // see null.
    target.btnStickerTool = null;
    target.btnNewTool = null;
    target.btnStencilTool = null;
    target.brushSizeTool = null;
    target.eraserTool = null;
    target.leftToolContainer = null;
    target.btnHomeTool = null;
    target.btnUndoTool = null;
    target.btnRedoTool = null;
    target.btnExportTool = null;
    target.btnSettingsTool = null;
    target.btnMyArtworksTool = null;
    target.rightToolContainer = null;
    target.upperToolsContainer = null;
    target.categoryBtnContainer = null;
    target.rvKidsBrush = null;
    target.bottomContainer = null;
    target.bottomBrushListContainer = null;
    target.rvContainerKidsBrush = null;
    target.btnSelectCategory = null;
    target.mainToolPen = null;
    target.mainToolPencil = null;
    target.mainToolChalk = null;
    target.mainToolMarker = null;
    target.mainToolFillBucket = null;
    target.mainToolGlitter = null;
    target.mainToolGradient = null;
    target.mainToolShapeAndWow = null;
    target.mainToolWatercolor = null;
    target.mainToolPattern = null;
    target.mainToolBox = null;
    target.animLoading = null;
    target.progressView = null;
    target.animLoadingFilling = null;
    target.progressViewFilling = null;
    target.stickerLayer = null;
    target.drawingViewContainer = null;
    target.kdBrushContainer = null;
    target.kdSpecialBrushContainer = null;
    target.kdSpecialBrushImage = null;
    target.kdSpecialBrushIconImage = null;
    target.kdSpecialBrushBtn = null;
    target.btnSaveTool = null;
    target.btnPremiumTool = null;
    target.kidParentView = null;
    target.mainToolPenContainer = null;
    target.mainToolPencilContainer = null;
    target.mainToolChalkContainer = null;
    target.mainToolMarkerContainer = null;
    target.mainToolFillBucketContainer = null;
    target.mainToolGlitterContainer = null;
    target.mainToolGradientContainer = null;
    target.mainToolShapeAndWowContainer = null;
    target.mainToolWatercolorContainer = null;
    target.mainToolPatternContainer = null;

    // Listeners are removed through the binding's stored views, not the activity's fields, because
    // those fields are already null at this point; each anonymous listener holds the activity, so
    // detaching it stops the view tree from keeping the activity reachable.
    btnStickerToolView.setOnClickListener(null);
    btnStickerToolView = null;
    btnNewToolView.setOnClickListener(null);
    btnNewToolView = null;
    btnStencilToolView.setOnClickListener(null);
    btnStencilToolView = null;
    btnSizeToolView.setOnClickListener(null);
    btnSizeToolView = null;
    btnEraserToolView.setOnClickListener(null);
    btnEraserToolView = null;
    btnHomeToolView.setOnClickListener(null);
    btnHomeToolView = null;
    btnUndoToolView.setOnClickListener(null);
    btnUndoToolView = null;
    btnRedoToolView.setOnClickListener(null);
    btnRedoToolView = null;
    btnExportToolView.setOnClickListener(null);
    btnExportToolView = null;
    btnSettingsToolView.setOnClickListener(null);
    btnSettingsToolView = null;
    btnMyArtworksToolView.setOnClickListener(null);
    btnMyArtworksToolView = null;
    btnSelectCategoryView.setOnClickListener(null);
    btnSelectCategoryView = null;
    mainToolPenView.setOnClickListener(null);
    mainToolPenView = null;
    mainToolPencilView.setOnClickListener(null);
    mainToolPencilView = null;
    mainToolChalkView.setOnClickListener(null);
    mainToolChalkView = null;
    mainToolMarkerView.setOnClickListener(null);
    mainToolMarkerView = null;
    mainToolFillBucketView.setOnClickListener(null);
    mainToolFillBucketView = null;
    mainToolGlitterView.setOnClickListener(null);
    mainToolGlitterView = null;
    mainToolGradientView.setOnClickListener(null);
    mainToolGradientView = null;
    mainToolShapeAndWowView.setOnClickListener(null);
    mainToolShapeAndWowView = null;
    mainToolWatercolorView.setOnClickListener(null);
    mainToolWatercolorView = null;
    mainToolPatternView.setOnClickListener(null);
    mainToolPatternView = null;
    kdSpecialBrushBtnView.setOnClickListener(null);
    kdSpecialBrushBtnView = null;
    btnSaveToolView.setOnClickListener(null);
    btnSaveToolView = null;
    btnPremiumToolView.setOnClickListener(null);
    btnPremiumToolView = null;
    // The print button appears only here in the listener cleanup, since it never had an activity
    // field to clear.
    btnPrintToolView.setOnClickListener(null);
    btnPrintToolView = null;
  }
}
