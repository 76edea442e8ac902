/*
 * Looks up every view the sketch desk activity uses, stores each one in a field of the activity,
 * and wires click listeners on the interactive ones. Binding is done in a single pass of the
 * constructor, and unbind undoes it. Required views must exist in the inflated hierarchy or the
 * constructor throws, while optional views may be absent and then leave their field null. Almost
 * every click is routed to the activity's onViewClicked, except one button that goes to
 * onMoreClickPhone. The binding object keeps its own references to the clickable views so that
 * unbind can later detach their listeners.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;
import com.example.texttoollayer.TextLayer;

/**
 * Holds the bound activity plus one View reference per click-wired control. Its lifetime runs from
 * construction, where fields and listeners are set, to a single unbind call, which reverses both;
 * a second unbind is rejected.
 */
public class SketchDeskActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private SketchDeskActivity target;

  /**
   * This field and the View fields below exist only so unbind can remove the listener from the
   * same view object it was attached to. They hold the raw found view rather than the typed
   * activity field, so detaching still works after the activity's fields are nulled.
   */
  private View btnBackView;

  private View btnGalleryView;

  private View btnUndoView;

  private View btnLayersView;

  private View btnBrushAdjustmentsView;

  private View btnSettingsView;

  private View btnExportView;

  private View btnLettersView;

  private View btnShapesView;

  private View btnFullScreenView;

  private View btnPremiumView;

  private View penBrushView;

  private View highlighterBrushView;

  private View chalkBrushView;

  private View neonBrushView;

  private View pencilBrushView;

  private View sprayBrushView;

  private View watercolorBrushView;

  private View progressiveBrushView;

  private View inkPenBrushView;

  private View fillBrushView;

  private View eraserView;

  private View fillBucketView;

  private View smudgeBrushView;

  private View angledHighlighterBrushView;

  private View rulerView;

  private View btnMoreView;

  private View btnColorPickerView;

  private View btnBACloseView;

  private View btnFullScreenExpandView;

  private View btnAddNewLayerView;

  private View btnImageLayerView;

  private View btnClearCanvasView;

  private View btnRedoView;

  /**
   * Binds against the window's decor view, so the activity's content must already be inflated
   * (setContentView done) before this runs; otherwise the first required lookup finds nothing and
   * the constructor throws.
   */
  public SketchDeskActivity_ViewBinding(SketchDeskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches the subtree under source for every id, assigning activity fields in declaration order
   * and attaching listeners as it goes. A failure part-way leaves the earlier fields set and their
   * listeners attached, with no binding object returned to undo them.
   */
  public SketchDeskActivity_ViewBinding(final SketchDeskActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each view that needs both a typed field and a listener, so the
    // same object can be cast, remembered and wired without a second lookup.
    View view;
    // A required lookup throws IllegalStateException if the id is missing from the hierarchy or
    // the view is not of the given class; the quoted field name is only used to build that error
    // message.
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", FrameLayout.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
    // Lookup and cast are split here, unlike the one-step calls, because the untyped view is also
    // needed afterwards for storing and listener wiring.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    // Kept in the binding's own field; unbind relies on it being non-null for every required
    // clickable view.
    btnBackView = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable step queued by the previous accepted click; that gate is shared by all such
    // listeners, so a quick tap on a second button is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target, so clearing the field in
        // unbind would not stop these calls; only removing the listener does. The view is passed
        // so one handler can tell the buttons apart.
        target.onViewClicked(p0);
      }
    });
    // Icons and their enclosing buttons are bound as separate fields; only the enclosing
    // RelativeLayout receives the click, so taps on the icon reach it through the normal view
    // hierarchy, not through a listener of its own.
    target.imGallery = Utils.findRequiredViewAsType(source, R.id.imGallery, "field 'imGallery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnGallery, "field 'btnGallery'");
    target.btnGallery = Utils.castView(view, R.id.btnGallery, "field 'btnGallery'", RelativeLayout.class);
    btnGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Undo is always required here, whereas its counterpart redo further down is looked up as
    // optional and may be absent.
    target.imUndo = Utils.findRequiredViewAsType(source, R.id.imUndo, "field 'imUndo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo'");
    target.btnUndo = Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", RelativeLayout.class);
    btnUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imLayers = Utils.findRequiredViewAsType(source, R.id.imLayers, "field 'imLayers'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnLayers, "field 'btnLayers'");
    target.btnLayers = Utils.castView(view, R.id.btnLayers, "field 'btnLayers'", RelativeLayout.class);
    btnLayersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button and the close button of the adjustments panel further down both report to
    // onViewClicked; which view arrived is the only distinction the handler gets.
    target.imBrushAdjustments = Utils.findRequiredViewAsType(source, R.id.imBrushAdjustments, "field 'imBrushAdjustments'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBrushAdjustments, "field 'btnBrushAdjustments'");
    target.btnBrushAdjustments = Utils.castView(view, R.id.btnBrushAdjustments, "field 'btnBrushAdjustments'", RelativeLayout.class);
    btnBrushAdjustmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imSettings = Utils.findRequiredViewAsType(source, R.id.imSettings, "field 'imSettings'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSettings, "field 'btnSettings'");
    target.btnSettings = Utils.castView(view, R.id.btnSettings, "field 'btnSettings'", RelativeLayout.class);
    btnSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imExport = Utils.findRequiredViewAsType(source, R.id.imExport, "field 'imExport'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnExport, "field 'btnExport'");
    target.btnExport = Utils.castView(view, R.id.btnExport, "field 'btnExport'", RelativeLayout.class);
    btnExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imLetters = Utils.findRequiredViewAsType(source, R.id.imLetters, "field 'imLetters'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnLetters, "field 'btnLetters'");
    target.btnLetters = Utils.castView(view, R.id.btnLetters, "field 'btnLetters'", RelativeLayout.class);
    btnLettersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imShapes = Utils.findRequiredViewAsType(source, R.id.imShapes, "field 'imShapes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnShapes, "field 'btnShapes'");
    target.btnShapes = Utils.castView(view, R.id.btnShapes, "field 'btnShapes'", RelativeLayout.class);
    btnShapesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both full-screen icons are bound before the button that toggles them, but the expand icon's
    // own button is bound much later, near the adjustments panel.
    target.imFullScreen = Utils.findRequiredViewAsType(source, R.id.imFullScreen, "field 'imFullScreen'", ImageView.class);
    target.imFullScreenExpand = Utils.findRequiredViewAsType(source, R.id.imFullScreenExpand, "field 'imFullScreenExpand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnFullScreen, "field 'btnFullScreen'");
    target.btnFullScreen = Utils.castView(view, R.id.btnFullScreen, "field 'btnFullScreen'", RelativeLayout.class);
    btnFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Premium follows the same required pattern, so every layout variant must contain this id as
    // well.
    target.imPremium = Utils.findRequiredViewAsType(source, R.id.imPremium, "field 'imPremium'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnPremium, "field 'btnPremium'");
    target.btnPremium = Utils.castView(view, R.id.btnPremium, "field 'btnPremium'", RelativeLayout.class);
    btnPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container views from here on are bound for layout and visibility control only; no listener
    // is attached to them by this class.
    target.topActionBar = Utils.findRequiredViewAsType(source, R.id.topActionBar, "field 'topActionBar'", CardView.class);
    target.brushContainerBG = Utils.findRequiredViewAsType(source, R.id.brushContainerBG, "field 'brushContainerBG'", RelativeLayout.class);
    target.brushContainer = Utils.findRequiredViewAsType(source, R.id.brushContainer, "field 'brushContainer'", LinearLayout.class);
    target.actionBarContainer = Utils.findRequiredViewAsType(source, R.id.action_bar_container, "field 'actionBarContainer'", LinearLayout.class);
    // Brush selectors are cast to HorizontalPopFrameLayout, so a layout that declares one of these
    // ids with any other view class makes castView throw instead of binding.
    view = Utils.findRequiredView(source, R.id.penBrush, "field 'penBrush'");
    target.penBrush = Utils.castView(view, R.id.penBrush, "field 'penBrush'", HorizontalPopFrameLayout.class);
    penBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each brush selector goes to the same onViewClicked as the toolbar buttons; the handler must
    // distinguish brush picks from toolbar actions by the clicked view alone.
    view = Utils.findRequiredView(source, R.id.highlighterBrush, "field 'highlighterBrush'");
    target.highlighterBrush = Utils.castView(view, R.id.highlighterBrush, "field 'highlighterBrush'", HorizontalPopFrameLayout.class);
    highlighterBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chalkBrush, "field 'chalkBrush'");
    target.chalkBrush = Utils.castView(view, R.id.chalkBrush, "field 'chalkBrush'", HorizontalPopFrameLayout.class);
    chalkBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.neonBrush, "field 'neonBrush'");
    target.neonBrush = Utils.castView(view, R.id.neonBrush, "field 'neonBrush'", HorizontalPopFrameLayout.class);
    neonBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pencilBrush, "field 'pencilBrush'");
    target.pencilBrush = Utils.castView(view, R.id.pencilBrush, "field 'pencilBrush'", HorizontalPopFrameLayout.class);
    pencilBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sprayBrush, "field 'sprayBrush'");
    target.sprayBrush = Utils.castView(view, R.id.sprayBrush, "field 'sprayBrush'", HorizontalPopFrameLayout.class);
    sprayBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.watercolorBrush, "field 'watercolorBrush'");
    target.watercolorBrush = Utils.castView(view, R.id.watercolorBrush, "field 'watercolorBrush'", HorizontalPopFrameLayout.class);
    watercolorBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.progressiveBrush, "field 'progressiveBrush'");
    target.progressiveBrush = Utils.castView(view, R.id.progressiveBrush, "field 'progressiveBrush'", HorizontalPopFrameLayout.class);
    progressiveBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inkPenBrush, "field 'inkPenBrush'");
    target.inkPenBrush = Utils.castView(view, R.id.inkPenBrush, "field 'inkPenBrush'", HorizontalPopFrameLayout.class);
    inkPenBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fillBrush, "field 'fillBrush'");
    target.fillBrush = Utils.castView(view, R.id.fillBrush, "field 'fillBrush'", HorizontalPopFrameLayout.class);
    fillBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Eraser and fill bucket are wired exactly like the drawing brushes, so any different
    // treatment for them has to come from the click handler, not from this binding.
    view = Utils.findRequiredView(source, R.id.eraser, "field 'eraser'");
    target.eraser = Utils.castView(view, R.id.eraser, "field 'eraser'", HorizontalPopFrameLayout.class);
    eraserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fillBucket, "field 'fillBucket'");
    target.fillBucket = Utils.castView(view, R.id.fillBucket, "field 'fillBucket'", HorizontalPopFrameLayout.class);
    fillBucketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smudgeBrush, "field 'smudgeBrush'");
    target.smudgeBrush = Utils.castView(view, R.id.smudgeBrush, "field 'smudgeBrush'", HorizontalPopFrameLayout.class);
    smudgeBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.angledHighlighterBrush, "field 'angledHighlighterBrush'");
    target.angledHighlighterBrush = Utils.castView(view, R.id.angledHighlighterBrush, "field 'angledHighlighterBrush'", HorizontalPopFrameLayout.class);
    angledHighlighterBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ruler is the last of the brush-strip entries that gets a listener; its colour indicator,
    // unlike the others, is not bound below.
    view = Utils.findRequiredView(source, R.id.ruler, "field 'ruler'");
    target.ruler = Utils.castView(view, R.id.ruler, "field 'ruler'", HorizontalPopFrameLayout.class);
    rulerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One colour indicator per brush entry, bound without listeners; the ruler has no matching
    // indicator field, so code indexing these by brush must not expect one for it.
    target.penBrushColorImage = Utils.findRequiredViewAsType(source, R.id.penBrushColorImage, "field 'penBrushColorImage'", ImageView.class);
    target.highlighterBrushColorImage = Utils.findRequiredViewAsType(source, R.id.highlighterBrushColorImage, "field 'highlighterBrushColorImage'", ImageView.class);
    target.chalkBrushColorImage = Utils.findRequiredViewAsType(source, R.id.chalkBrushColorImage, "field 'chalkBrushColorImage'", ImageView.class);
    target.neonBrushColorImage = Utils.findRequiredViewAsType(source, R.id.neonBrushColorImage, "field 'neonBrushColorImage'", ImageView.class);
    target.pencilBrushColorImage = Utils.findRequiredViewAsType(source, R.id.pencilBrushColorImage, "field 'pencilBrushColorImage'", ImageView.class);
    target.sprayBrushColorImage = Utils.findRequiredViewAsType(source, R.id.sprayBrushColorImage, "field 'sprayBrushColorImage'", ImageView.class);
    target.watercolorBrushColorImage = Utils.findRequiredViewAsType(source, R.id.watercolorBrushColorImage, "field 'watercolorBrushColorImage'", ImageView.class);
    target.progressiveBrushColorImage = Utils.findRequiredViewAsType(source, R.id.progressiveBrushColorImage, "field 'progressiveBrushColorImage'", ImageView.class);
    target.inkPenBrushColorImage = Utils.findRequiredViewAsType(source, R.id.inkPenBrushColorImage, "field 'inkPenBrushColorImage'", ImageView.class);
    target.fillBrushColorImage = Utils.findRequiredViewAsType(source, R.id.fillBrushColorImage, "field 'fillBrushColorImage'", ImageView.class);
    target.eraserColorImage = Utils.findRequiredViewAsType(source, R.id.eraserColorImage, "field 'eraserColorImage'", ImageView.class);
    target.fillBucketColorImage = Utils.findRequiredViewAsType(source, R.id.fillBucketColorImage, "field 'fillBucketColorImage'", ImageView.class);
    target.smudgeBrushColorImage = Utils.findRequiredViewAsType(source, R.id.smudgeBrushColorImage, "field 'smudgeBrushColorImage'", ImageView.class);
    target.angledHighlighterBrushColorImage = Utils.findRequiredViewAsType(source, R.id.angledHighlighterBrushColorImage, "field 'angledHighlighterBrushColorImage'", ImageView.class);
    // Plain findViewById returns null when the id is absent, so this button is optional and the
    // constructor does not throw for layouts that lack it.
    view = source.findViewById(R.id.btnMore);
    // castView lets a null view through, so the field simply becomes null; it still throws if a
    // present view is not a RelativeLayout.
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", RelativeLayout.class);
    // Example: in a layout without the id, view is null, btnMoreView stays null and no listener is
    // set; unbind then skips it through its own null check.
    if (view != null) {
      btnMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The only click in this class routed to onMoreClickPhone rather than onViewClicked.
          target.onMoreClickPhone(p0);
        }
      });
    }
    // Optional lookups return null instead of throwing when the id is missing; callers in the
    // activity must null-check these fields before use.
    target.topActionBarContainerPhone = Utils.findOptionalViewAsType(source, R.id.topActionBarContainerPhone, "field 'topActionBarContainerPhone'", FrameLayout.class);
    target.imMore = Utils.findOptionalViewAsType(source, R.id.imMore, "field 'imMore'", ImageView.class);
    target.topActionBarPhone = Utils.findOptionalViewAsType(source, R.id.topActionBarPhone, "field 'topActionBarPhone'", LinearLayout.class);
    target.topActionBarMoreLayout = Utils.findOptionalViewAsType(source, R.id.topActionBarMoreLayout, "field 'topActionBarMoreLayout'", CardView.class);
    target.brushContainerScrollView = Utils.findOptionalViewAsType(source, R.id.brushContainerScrollView, "field 'brushContainerScrollView'", ScrollView.class);
    // Unlike the other buttons, the colour picker is cast to ImageView, so the id must name an
    // ImageView in the layout.
    view = Utils.findRequiredView(source, R.id.btnColorPicker, "field 'btnColorPicker'");
    target.btnColorPicker = Utils.castView(view, R.id.btnColorPicker, "field 'btnColorPicker'", ImageView.class);
    btnColorPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Close control of the brush-adjustments panel; the panel's other views below are bound
    // without any listener here.
    target.imBAClose = Utils.findRequiredViewAsType(source, R.id.imBAClose, "field 'imBAClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBAClose, "field 'btnBAClose'");
    target.btnBAClose = Utils.castView(view, R.id.btnBAClose, "field 'btnBAClose'", RelativeLayout.class);
    btnBACloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Size and opacity rows each get an icon, a container, a slider image and an AppCompatSeekBar;
    // no seek bar listener is attached by this class, so slider changes must be wired elsewhere.
    target.imBrushSizeIcon = Utils.findRequiredViewAsType(source, R.id.imBrushSizeIcon, "field 'imBrushSizeIcon'", ImageView.class);
    target.baICSizeContainer = Utils.findRequiredViewAsType(source, R.id.baICSizeContainer, "field 'baICSizeContainer'", RelativeLayout.class);
    target.imSeekSize = Utils.findRequiredViewAsType(source, R.id.imSeekSize, "field 'imSeekSize'", ImageView.class);
    target.seekBarSize = Utils.findRequiredViewAsType(source, R.id.seekBarSize, "field 'seekBarSize'", AppCompatSeekBar.class);
    target.imBrushOpacityIcon = Utils.findRequiredViewAsType(source, R.id.imBrushOpacityIcon, "field 'imBrushOpacityIcon'", ImageView.class);
    target.baICOpacityContainer = Utils.findRequiredViewAsType(source, R.id.baICOpacityContainer, "field 'baICOpacityContainer'", RelativeLayout.class);
    target.imSeekOpacity = Utils.findRequiredViewAsType(source, R.id.imSeekOpacity, "field 'imSeekOpacity'", ImageView.class);
    target.seekBarOpacity = Utils.findRequiredViewAsType(source, R.id.seekBarOpacity, "field 'seekBarOpacity'", AppCompatSeekBar.class);
    target.baChildContainer = Utils.findRequiredViewAsType(source, R.id.baChildContainer, "field 'baChildContainer'", LinearLayout.class);
    target.baContainer = Utils.findRequiredViewAsType(source, R.id.baContainer, "field 'baContainer'", RelativeLayout.class);
    // Text views that show the current brush size and opacity; this binding only locates them.
    target.tvBrushSize = Utils.findRequiredViewAsType(source, R.id.tvBrushSize, "field 'tvBrushSize'", TextView.class);
    target.tvBrushOpacity = Utils.findRequiredViewAsType(source, R.id.tvBrushOpacity, "field 'tvBrushOpacity'", TextView.class);
    target.imBrushOption = Utils.findRequiredViewAsType(source, R.id.imBrushOption, "field 'imBrushOption'", ImageView.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.previewView, "field 'previewView'", CardView.class);
    target.baContainerParent = Utils.findRequiredViewAsType(source, R.id.baContainerParent, "field 'baContainerParent'", LinearLayout.class);
    target.previewViewContainer = Utils.findRequiredViewAsType(source, R.id.previewViewContainer, "field 'previewViewContainer'", RelativeLayout.class);
    // Expand button matching the icon bound earlier; it is required even though its icon sits in a
    // different part of the lookup order.
    view = Utils.findRequiredView(source, R.id.btnFullScreenExpand, "field 'btnFullScreenExpand'");
    target.btnFullScreenExpand = Utils.castView(view, R.id.btnFullScreenExpand, "field 'btnFullScreenExpand'", RelativeLayout.class);
    btnFullScreenExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layer list and its containers are required, while the portrait and landscape layer holders
    // below are optional, so code must cope with either of those being null.
    target.rvLayers = Utils.findRequiredViewAsType(source, R.id.rvLayers, "field 'rvLayers'", RecyclerView.class);
    target.layerParentContainer = Utils.findRequiredViewAsType(source, R.id.layerParentContainer, "field 'layerParentContainer'", RelativeLayout.class);
    target.layerContainer = Utils.findRequiredViewAsType(source, R.id.layerContainer, "field 'layerContainer'", LinearLayout.class);
    // Two separate Lottie loading animations, each with its own FrameLayout overlay, are bound;
    // both are required.
    target.animLoading = Utils.findRequiredViewAsType(source, R.id.anim_loading, "field 'animLoading'", LottieAnimationView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", FrameLayout.class);
    target.layerPortrait = Utils.findOptionalViewAsType(source, R.id.layerPortrait, "field 'layerPortrait'", RelativeLayout.class);
    target.layerLandscape = Utils.findOptionalViewAsType(source, R.id.layerLandscape, "field 'layerLandscape'", RelativeLayout.class);
    target.animLoadingFilling = Utils.findRequiredViewAsType(source, R.id.animLoadingFilling, "field 'animLoadingFilling'", LottieAnimationView.class);
    target.progressViewFilling = Utils.findRequiredViewAsType(source, R.id.progressViewFilling, "field 'progressViewFilling'", FrameLayout.class);
    // Add-layer icon and its button; only the button receives the click.
    target.imAddNew = Utils.findRequiredViewAsType(source, R.id.imAddNew, "field 'imAddNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnAddNewLayer, "field 'btnAddNewLayer'");
    target.btnAddNewLayer = Utils.castView(view, R.id.btnAddNewLayer, "field 'btnAddNewLayer'", RelativeLayout.class);
    btnAddNewLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Optional container; absent layouts leave it null, just like the other optional lookups.
    target.topActionBarChild = Utils.findOptionalViewAsType(source, R.id.topActionBarChild, "field 'topActionBarChild'", LinearLayout.class);
    // TextLayer is bound twice, once as the text layer and once as its thumbnail, so the two
    // fields hold distinct views of the same class.
    target.textLayer = Utils.findRequiredViewAsType(source, R.id.textLayer, "field 'textLayer'", TextLayer.class);
    target.textLayerContainer = Utils.findRequiredViewAsType(source, R.id.textLayerContainer, "field 'textLayerContainer'", FrameLayout.class);
    target.textLayerVisibilityClickBG = Utils.findRequiredViewAsType(source, R.id.textLayerVisibilityClickBG, "field 'textLayerVisibilityClickBG'", FrameLayout.class);
    target.textLayerThumb = Utils.findRequiredViewAsType(source, R.id.textLayerThumb, "field 'textLayerThumb'", TextLayer.class);
    // Stroke background and background-layer controls are only located here; bgBtnLayerVisible and
    // bgBtnLayerSettings get no listener from this class.
    target.selectedStrokeBGLayer = Utils.findRequiredViewAsType(source, R.id.selectedStrokeBGLayer, "field 'selectedStrokeBGLayer'", RelativeLayout.class);
    target.defaultStrokeBGLayer = Utils.findRequiredViewAsType(source, R.id.defaultStrokeBGLayer, "field 'defaultStrokeBGLayer'", RelativeLayout.class);
    target.bgImLayerImage = Utils.findRequiredViewAsType(source, R.id.bgImLayerImage, "field 'bgImLayerImage'", ImageView.class);
    target.bgLayerImageContainer = Utils.findRequiredViewAsType(source, R.id.bgLayerImageContainer, "field 'bgLayerImageContainer'", RelativeLayout.class);
    target.bgImLayerVisible = Utils.findRequiredViewAsType(source, R.id.bgImLayerVisible, "field 'bgImLayerVisible'", ImageView.class);
    target.bgBtnLayerVisible = Utils.findRequiredViewAsType(source, R.id.bgBtnLayerVisible, "field 'bgBtnLayerVisible'", RelativeLayout.class);
    target.bgImLayerSettings = Utils.findRequiredViewAsType(source, R.id.bgImLayerSettings, "field 'bgImLayerSettings'", ImageView.class);
    target.bgBtnLayerSettings = Utils.findRequiredViewAsType(source, R.id.bgBtnLayerSettings, "field 'bgBtnLayerSettings'", RelativeLayout.class);
    target.bgLayerContainer = Utils.findRequiredViewAsType(source, R.id.bgLayerContainer, "field 'bgLayerContainer'", CardView.class);
    // Image-layer and clear-canvas buttons rejoin the shared onViewClicked routing.
    view = Utils.findRequiredView(source, R.id.btnImageLayer, "field 'btnImageLayer'");
    target.btnImageLayer = Utils.castView(view, R.id.btnImageLayer, "field 'btnImageLayer'", RelativeLayout.class);
    btnImageLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imImageLayer = Utils.findRequiredViewAsType(source, R.id.imImageLayer, "field 'imImageLayer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnClearCanvas, "field 'btnClearCanvas'");
    target.btnClearCanvas = Utils.castView(view, R.id.btnClearCanvas, "field 'btnClearCanvas'", RelativeLayout.class);
    btnClearCanvasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imClearCanvas = Utils.findRequiredViewAsType(source, R.id.imClearCanvas, "field 'imClearCanvas'", ImageView.class);
    // Redo uses the same optional pattern as btnMore: null when the id is missing, listener only
    // when present.
    view = source.findViewById(R.id.btnRedo);
    target.btnRedo = Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", RelativeLayout.class);
    if (view != null) {
      btnRedoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // Redo icon is optional too, so it can be null independently of the redo button.
    target.imRedo = Utils.findOptionalViewAsType(source, R.id.imRedo, "field 'imRedo'", ImageView.class);
  }

  /**
   * Reverses the constructor: clears the stored target, nulls every activity field this class
   * assigned, then removes listeners from the remembered views. It may be called only once.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the fields of the activity are
    // still reachable.
    SketchDeskActivity target = this.target;
    // A second call finds the field already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a retry is rejected instead
    // of running half the cleanup again.
    this.target = null;

    // Nulling these fields drops the activity's references to the views; any activity code that
    // runs afterwards sees null for every bound view.
    target.relativeLayout1 = null;
    target.imBack = null;
    target.btnBack = null;
    target.imGallery = null;
    target.btnGallery = null;
    target.imUndo = null;
    target.btnUndo = null;
    target.imLayers = null;
    target.btnLayers = null;
    target.imBrushAdjustments = null;
    target.btnBrushAdjustments = null;
    target.imSettings = null;
    target.btnSettings = null;
    target.imExport = null;
    target.btnExport = null;
    target.imLetters = null;
    target.btnLetters = null;
    target.imShapes = null;
    target.btnShapes = null;
    target.imFullScreen = null;
    target.imFullScreenExpand = null;
    target.btnFullScreen = null;
    target.imPremium = null;
    target.btnPremium = null;
    target.topActionBar = null;
    target.brushContainerBG = null;
    target.brushContainer = null;
    target.actionBarContainer = null;
    target.penBrush = null;
    target.highlighterBrush = null;
    target.chalkBrush = null;
    target.neonBrush = null;
    target.pencilBrush = null;
    target.sprayBrush = null;
    target.watercolorBrush = null;
    target.progressiveBrush = null;
    target.inkPenBrush = null;
    target.fillBrush = null;
    target.eraser = null;
    target.fillBucket = null;
    target.smudgeBrush = null;
    target.angledHighlighterBrush = null;
    target.ruler = null;
    target.penBrushColorImage = null;
    target.highlighterBrushColorImage = null;
    target.chalkBrushColorImage = null;
    target.neonBrushColorImage = null;
    target.pencilBrushColorImage = null;
    target.sprayBrushColorImage = null;
    target.watercolorBrushColorImage = null;
    target.progressiveBrushColorImage = null;
    target.inkPenBrushColorImage = null;
    target.fillBrushColorImage = null;
    target.eraserColorImage = null;
    target.fillBucketColorImage = null;
    target.smudgeBrushColorImage = null;
    target.angledHighlighterBrushColorImage = null;
    // Assigning null is harmless even when this optional field was never set, so no check is
    // needed here, unlike the listener removal further down.
    target.btnMore = null;
    target.topActionBarContainerPhone = null;
    target.imMore = null;
    target.topActionBarPhone = null;
    target.topActionBarMoreLayout = null;
    target.brushContainerScrollView = null;
    target.btnColorPicker = null;
    target.imBAClose = null;
    target.btnBAClose = null;
    target.imBrushSizeIcon = null;
    target.baICSizeContainer = null;
    target.imSeekSize = null;
    target.seekBarSize = null;
    target.imBrushOpacityIcon = null;
    target.baICOpacityContainer = null;
    target.imSeekOpacity = null;
    target.seekBarOpacity = null;
    target.baChildContainer = null;
    target.baContainer = null;
    target.tvBrushSize = null;
    target.tvBrushOpacity = null;
    target.imBrushOption = null;
    target.previewView = null;
    target.baContainerParent = null;
    target.previewViewContainer = null;
    target.btnFullScreenExpand = null;
    target.rvLayers = null;
    target.layerParentContainer = null;
    target.layerContainer = null;
    target.animLoading = null;
    target.progressView = null;
    target.layerPortrait = null;
    target.layerLandscape = null;
    target.animLoadingFilling = null;
    target.progressViewFilling = null;
    target.imAddNew = null;
    target.btnAddNewLayer = null;
    target.topActionBarChild = null;
    target.textLayer = null;
    target.textLayerContainer = null;
    target.textLayerVisibilityClickBG = null;
    target.textLayerThumb = null;
    target.selectedStrokeBGLayer = null;
    target.defaultStrokeBGLayer = null;
    target.bgImLayerImage = null;
    target.bgLayerImageContainer = null;
    target.bgImLayerVisible = null;
    target.bgBtnLayerVisible = null;
    target.bgImLayerSettings = null;
    target.bgBtnLayerSettings = null;
    target.bgLayerContainer = null;
    target.btnImageLayer = null;
    target.imImageLayer = null;
    target.btnClearCanvas = null;
    target.imClearCanvas = null;
    target.btnRedo = null;
    target.imRedo = null;

    // Listeners are removed from the remembered views, not through the activity's fields, which
    // were just set to null. Every required clickable view was stored in the constructor, so these
    // calls assume a non-null reference.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnGalleryView.setOnClickListener(null);
    btnGalleryView = null;
    btnUndoView.setOnClickListener(null);
    btnUndoView = null;
    btnLayersView.setOnClickListener(null);
    btnLayersView = null;
    btnBrushAdjustmentsView.setOnClickListener(null);
    btnBrushAdjustmentsView = null;
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
    btnExportView.setOnClickListener(null);
    btnExportView = null;
    btnLettersView.setOnClickListener(null);
    btnLettersView = null;
    btnShapesView.setOnClickListener(null);
    btnShapesView = null;
    btnFullScreenView.setOnClickListener(null);
    btnFullScreenView = null;
    btnPremiumView.setOnClickListener(null);
    btnPremiumView = null;
    penBrushView.setOnClickListener(null);
    penBrushView = null;
    highlighterBrushView.setOnClickListener(null);
    highlighterBrushView = null;
    chalkBrushView.setOnClickListener(null);
    chalkBrushView = null;
    neonBrushView.setOnClickListener(null);
    neonBrushView = null;
    pencilBrushView.setOnClickListener(null);
    pencilBrushView = null;
    sprayBrushView.setOnClickListener(null);
    sprayBrushView = null;
    watercolorBrushView.setOnClickListener(null);
    watercolorBrushView = null;
    progressiveBrushView.setOnClickListener(null);
    progressiveBrushView = null;
    inkPenBrushView.setOnClickListener(null);
    inkPenBrushView = null;
    fillBrushView.setOnClickListener(null);
    fillBrushView = null;
    eraserView.setOnClickListener(null);
    eraserView = null;
    fillBucketView.setOnClickListener(null);
    fillBucketView = null;
    smudgeBrushView.setOnClickListener(null);
    smudgeBrushView = null;
    angledHighlighterBrushView.setOnClickListener(null);
    angledHighlighterBrushView = null;
    rulerView.setOnClickListener(null);
    rulerView = null;
    // Only set when the optional button existed at bind time, so it is checked before detaching.
    if (btnMoreView != null) {
      btnMoreView.setOnClickListener(null);
      btnMoreView = null;
    }
    btnColorPickerView.setOnClickListener(null);
    btnColorPickerView = null;
    btnBACloseView.setOnClickListener(null);
    btnBACloseView = null;
    btnFullScreenExpandView.setOnClickListener(null);
    btnFullScreenExpandView = null;
    btnAddNewLayerView.setOnClickListener(null);
    btnAddNewLayerView = null;
    btnImageLayerView.setOnClickListener(null);
    btnImageLayerView = null;
    btnClearCanvasView.setOnClickListener(null);
    btnClearCanvasView = null;
    // Same guard as for btnMore: without it, a layout lacking the redo button would make unbind
    // throw a NullPointerException.
    if (btnRedoView != null) {
      btnRedoView.setOnClickListener(null);
      btnRedoView = null;
    }
  }
}
