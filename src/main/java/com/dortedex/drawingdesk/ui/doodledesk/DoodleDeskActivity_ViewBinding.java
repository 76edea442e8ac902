/*
 * Connects a drawing-desk activity to its inflated layout using ButterKnife. The constructor finds
 * each view by resource id under a root view, casts it to the type of the matching activity field,
 * and stores it there. Thirty clickable views each get a debounced click listener. Every one of
 * them calls onViewClicked with the clicked view, except btnMore, which calls onMoreClickPhone.
 * The raw View behind each listener is also kept in a field of this class, so unbind can detach
 * the listener after the activity's own fields are gone. unbind must run only once per binding: it
 * clears both sets of references, and a second call throws.
 */
package com.dortedex.drawingdesk.ui.doodledesk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dortedex.stickerlayer.StickerLayer;
import com.example.texttoollayer.TextLayer;

/**
 * Implements ButterKnife's Unbinder, so the holder of this object releases the bound views by
 * calling unbind exactly once. Apart from the raw references kept for listener removal, this
 * object holds no views.
 */
public class DoodleDeskActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it; unbind treats null here
   * as the sign that the bindings were already cleared.
   */
  private DoodleDeskActivity target;

  /**
   * Each field ending in View keeps the exact View that received a click listener, so unbind can
   * remove it after the activity's typed field is nulled. The three fields for btnMore,
   * btnImageLayer and btnRedo stay null when those ids are absent from the layout.
   */
  private View btnBACloseView;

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

  private View btnFullScreenExpandView;

  private View btnBrushContentsView;

  private View btnStickerContentsView;

  private View btnStampContentsView;

  private View angledHighlighterBrushView;

  private View highlighterBrushView;

  private View pencilBrushView;

  private View inkPenBrushView;

  private View neonBrushView;

  private View watercolorBrushView;

  private View eraserView;

  private View fillBucketView;

  private View btnColorPickerView;

  private View btnMoreView;

  private View btnAddNewLayerView;

  private View btnImageLayerView;

  private View btnClearCanvasView;

  private View btnRedoView;

  /**
   * Entry point for an activity: it binds against the window's decor view, so ids are searched
   * across the whole window content. The layout must already be inflated into the window, or the
   * first required lookup will throw.
   */
  public DoodleDeskActivity_ViewBinding(DoodleDeskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field of target from views found under source. A required lookup throws
   * IllegalStateException when its id is missing or the view has a different class, so a layout
   * that lacks a required id fails here instead of later with a NullPointerException. An optional
   * lookup leaves the field null instead.
   */
  public DoodleDeskActivity_ViewBinding(final DoodleDeskActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. It holds the uncast View between the
    // lookup, the cast and the listener setup.
    View view;
    // Plain required views are looked up and cast in one step, with no listener. The quoted text
    // only feeds the exception message: for example, a missing rvLayers id reports field
    // 'rvLayers'.
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", FrameLayout.class);
    target.rvLayers = Utils.findRequiredViewAsType(source, R.id.rvLayers, "field 'rvLayers'", RecyclerView.class);
    target.layerContainer = Utils.findRequiredViewAsType(source, R.id.layerContainer, "field 'layerContainer'", LinearLayout.class);
    target.layerParentContainer = Utils.findRequiredViewAsType(source, R.id.layerParentContainer, "field 'layerParentContainer'", RelativeLayout.class);
    // The icon imBAClose gets no listener of its own. The click listener goes on the btnBAClose
    // container looked up next.
    target.imBAClose = Utils.findRequiredViewAsType(source, R.id.imBAClose, "field 'imBAClose'", ImageView.class);
    // Each clickable view takes three steps. First the raw View is found, then it is cast to the
    // field's type for the activity, and finally the uncast reference is kept in btnBACloseView
    // for unbind. Every button below repeats this pattern.
    view = Utils.findRequiredView(source, R.id.btnBAClose, "field 'btnBAClose'");
    target.btnBAClose = Utils.castView(view, R.id.btnBAClose, "field 'btnBAClose'", RelativeLayout.class);
    btnBACloseView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before its
    // re-enable has run on the main thread, so a fast double tap reaches the handler once. The
    // work happens in doClick rather than onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so the single onViewClicked handler must tell the
        // buttons apart from that view, for instance by its id. A new button wired here needs a
        // matching case there.
        target.onViewClicked(p0);
      }
    });
    target.imBrushSizeIcon = Utils.findRequiredViewAsType(source, R.id.imBrushSizeIcon, "field 'imBrushSizeIcon'", ImageView.class);
    target.baICSizeContainer = Utils.findRequiredViewAsType(source, R.id.baICSizeContainer, "field 'baICSizeContainer'", RelativeLayout.class);
    target.imSeekSize = Utils.findRequiredViewAsType(source, R.id.imSeekSize, "field 'imSeekSize'", ImageView.class);
    // seekBarSize and seekBarOpacity are AppCompatSeekBar views, and this binding sets no change
    // listener on either; any such listener comes from the activity after binding.
    target.seekBarSize = Utils.findRequiredViewAsType(source, R.id.seekBarSize, "field 'seekBarSize'", AppCompatSeekBar.class);
    target.imBrushOpacityIcon = Utils.findRequiredViewAsType(source, R.id.imBrushOpacityIcon, "field 'imBrushOpacityIcon'", ImageView.class);
    target.baICOpacityContainer = Utils.findRequiredViewAsType(source, R.id.baICOpacityContainer, "field 'baICOpacityContainer'", RelativeLayout.class);
    target.imSeekOpacity = Utils.findRequiredViewAsType(source, R.id.imSeekOpacity, "field 'imSeekOpacity'", ImageView.class);
    target.seekBarOpacity = Utils.findRequiredViewAsType(source, R.id.seekBarOpacity, "field 'seekBarOpacity'", AppCompatSeekBar.class);
    target.baChildContainer = Utils.findRequiredViewAsType(source, R.id.baChildContainer, "field 'baChildContainer'", LinearLayout.class);
    target.baContainer = Utils.findRequiredViewAsType(source, R.id.baContainer, "field 'baContainer'", RelativeLayout.class);
    target.baContainerParent = Utils.findRequiredViewAsType(source, R.id.baContainerParent, "field 'baContainerParent'", LinearLayout.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.imFullScreen = Utils.findRequiredViewAsType(source, R.id.imFullScreen, "field 'imFullScreen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnFullScreen, "field 'btnFullScreen'");
    target.btnFullScreen = Utils.castView(view, R.id.btnFullScreen, "field 'btnFullScreen'", RelativeLayout.class);
    btnFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // No listener is attached to these container and label views. The activity only receives typed
    // references to them.
    target.topActionBar = Utils.findRequiredViewAsType(source, R.id.topActionBar, "field 'topActionBar'", CardView.class);
    target.actionBarContainer = Utils.findRequiredViewAsType(source, R.id.action_bar_container, "field 'actionBarContainer'", LinearLayout.class);
    target.tvBrushSize = Utils.findRequiredViewAsType(source, R.id.tvBrushSize, "field 'tvBrushSize'", TextView.class);
    target.imBrushOption = Utils.findRequiredViewAsType(source, R.id.imBrushOption, "field 'imBrushOption'", ImageView.class);
    target.tvBrushOpacity = Utils.findRequiredViewAsType(source, R.id.tvBrushOpacity, "field 'tvBrushOpacity'", TextView.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.previewView, "field 'previewView'", CardView.class);
    target.previewViewContainer = Utils.findRequiredViewAsType(source, R.id.previewViewContainer, "field 'previewViewContainer'", RelativeLayout.class);
    target.imFullScreenExpand = Utils.findRequiredViewAsType(source, R.id.imFullScreenExpand, "field 'imFullScreenExpand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnFullScreenExpand, "field 'btnFullScreenExpand'");
    target.btnFullScreenExpand = Utils.castView(view, R.id.btnFullScreenExpand, "field 'btnFullScreenExpand'", RelativeLayout.class);
    btnFullScreenExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id here: anim_loading binds to animLoading, and
    // action_bar_container above binds to actionBarContainer. The layout must declare a
    // LottieAnimationView for this id, or the cast throws.
    target.animLoading = Utils.findRequiredViewAsType(source, R.id.anim_loading, "field 'animLoading'", LottieAnimationView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", FrameLayout.class);
    target.imBrushContents = Utils.findRequiredViewAsType(source, R.id.imBrushContents, "field 'imBrushContents'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBrushContents, "field 'btnBrushContents'");
    target.btnBrushContents = Utils.castView(view, R.id.btnBrushContents, "field 'btnBrushContents'", RelativeLayout.class);
    btnBrushContentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imStickerContents = Utils.findRequiredViewAsType(source, R.id.imStickerContents, "field 'imStickerContents'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnStickerContents, "field 'btnStickerContents'");
    target.btnStickerContents = Utils.castView(view, R.id.btnStickerContents, "field 'btnStickerContents'", RelativeLayout.class);
    btnStickerContentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imStampContents = Utils.findRequiredViewAsType(source, R.id.imStampContents, "field 'imStampContents'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnStampContents, "field 'btnStampContents'");
    target.btnStampContents = Utils.castView(view, R.id.btnStampContents, "field 'btnStampContents'", RelativeLayout.class);
    btnStampContentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight tool views from here through fillBucket are HorizontalPopFrameLayout instances.
    // Each one is both the typed field and the click target, with no separate icon field, and each
    // click also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.angledHighlighterBrush, "field 'angledHighlighterBrush'");
    target.angledHighlighterBrush = Utils.castView(view, R.id.angledHighlighterBrush, "field 'angledHighlighterBrush'", HorizontalPopFrameLayout.class);
    angledHighlighterBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.highlighterBrush, "field 'highlighterBrush'");
    target.highlighterBrush = Utils.castView(view, R.id.highlighterBrush, "field 'highlighterBrush'", HorizontalPopFrameLayout.class);
    highlighterBrushView = view;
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
    view = Utils.findRequiredView(source, R.id.inkPenBrush, "field 'inkPenBrush'");
    target.inkPenBrush = Utils.castView(view, R.id.inkPenBrush, "field 'inkPenBrush'", HorizontalPopFrameLayout.class);
    inkPenBrushView = view;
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
    view = Utils.findRequiredView(source, R.id.watercolorBrush, "field 'watercolorBrush'");
    target.watercolorBrush = Utils.castView(view, R.id.watercolorBrush, "field 'watercolorBrush'", HorizontalPopFrameLayout.class);
    watercolorBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.brushContainerBG = Utils.findRequiredViewAsType(source, R.id.brushContainerBG, "field 'brushContainerBG'", LinearLayout.class);
    // First optional lookup. When brushContainerBGParent is missing from the inflated layout, the
    // field stays null, so the activity must null-check it before use. The other
    // findOptionalViewAsType calls below follow the same rule.
    target.brushContainerBGParent = Utils.findOptionalViewAsType(source, R.id.brushContainerBGParent, "field 'brushContainerBGParent'", LinearLayout.class);
    target.colorPaletteRecyclerView = Utils.findRequiredViewAsType(source, R.id.colorPaletteRecyclerView, "field 'colorPaletteRecyclerView'", RecyclerView.class);
    target.imCPPlus = Utils.findRequiredViewAsType(source, R.id.imCPPlus, "field 'imCPPlus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnColorPicker, "field 'btnColorPicker'");
    // btnColorPicker is cast to FrameLayout, while the other btn views are RelativeLayout, so the
    // layout must keep FrameLayout (or a subclass) for this id.
    target.btnColorPicker = Utils.castView(view, R.id.btnColorPicker, "field 'btnColorPicker'", FrameLayout.class);
    btnColorPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imColorPicker = Utils.findRequiredViewAsType(source, R.id.imColorPicker, "field 'imColorPicker'", ImageView.class);
    target.colorPaletteContainer = Utils.findRequiredViewAsType(source, R.id.colorPaletteContainer, "field 'colorPaletteContainer'", LinearLayout.class);
    // brushContainerBGParentPhone, layerPortrait, layerLandscape and the topActionBar phone views
    // are all optional. A given layout may contain any subset of them, and each missing one leaves
    // its field null.
    target.brushContainerBGParentPhone = Utils.findOptionalViewAsType(source, R.id.brushContainerBGParentPhone, "field 'brushContainerBGParentPhone'", RelativeLayout.class);
    target.layerPortrait = Utils.findOptionalViewAsType(source, R.id.layerPortrait, "field 'layerPortrait'", RelativeLayout.class);
    target.layerLandscape = Utils.findOptionalViewAsType(source, R.id.layerLandscape, "field 'layerLandscape'", RelativeLayout.class);
    target.imMore = Utils.findOptionalViewAsType(source, R.id.imMore, "field 'imMore'", ImageView.class);
    // btnMore is optional, so it is fetched with plain findViewById, which returns null when the
    // id is absent instead of throwing.
    view = source.findViewById(R.id.btnMore);
    // A null view passes through the cast as null, so btnMore is simply null in layouts that lack
    // it.
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", RelativeLayout.class);
    // The stored reference and the listener are set only when the view exists. unbind mirrors this
    // guard before detaching.
    if (view != null) {
      btnMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // This is the only listener that does not call onViewClicked: btnMore goes to
          // onMoreClickPhone, which also receives the clicked view.
          target.onMoreClickPhone(p0);
        }
      });
    }
    target.topActionBarMoreLayout = Utils.findOptionalViewAsType(source, R.id.topActionBarMoreLayout, "field 'topActionBarMoreLayout'", CardView.class);
    target.topActionBarPhone = Utils.findOptionalViewAsType(source, R.id.topActionBarPhone, "field 'topActionBarPhone'", LinearLayout.class);
    target.topActionBarContainerPhone = Utils.findOptionalViewAsType(source, R.id.topActionBarContainerPhone, "field 'topActionBarContainerPhone'", FrameLayout.class);
    // A second loading animation and progress frame, separate from anim_loading and progressView
    // above. Both pairs are required.
    target.animLoadingFilling = Utils.findRequiredViewAsType(source, R.id.animLoadingFilling, "field 'animLoadingFilling'", LottieAnimationView.class);
    target.progressViewFilling = Utils.findRequiredViewAsType(source, R.id.progressViewFilling, "field 'progressViewFilling'", FrameLayout.class);
    // stickerLayer and stickerLayerThumb are both typed StickerLayer, so two distinct views of the
    // same class are bound by different ids. Swapping the ids in the layout would not fail here,
    // because the types still match.
    target.stickerLayer = Utils.findRequiredViewAsType(source, R.id.stickerLayer, "field 'stickerLayer'", StickerLayer.class);
    target.stickerLayerContainer = Utils.findRequiredViewAsType(source, R.id.stickerLayerContainer, "field 'stickerLayerContainer'", FrameLayout.class);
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
    target.stickerLayerVisibilityClickBG = Utils.findRequiredViewAsType(source, R.id.stickerLayerVisibilityClickBG, "field 'stickerLayerVisibilityClickBG'", FrameLayout.class);
    target.stickerLayerThumb = Utils.findRequiredViewAsType(source, R.id.stickerLayerThumb, "field 'stickerLayerThumb'", StickerLayer.class);
    target.topActionBarChild = Utils.findOptionalViewAsType(source, R.id.topActionBarChild, "field 'topActionBarChild'", LinearLayout.class);
    // The bg views below are bound without listeners, including those named as buttons such as
    // bgBtnLayerVisible and bgBtnLayerSettings, so this binding does no click wiring for them.
    target.selectedStrokeBGLayer = Utils.findRequiredViewAsType(source, R.id.selectedStrokeBGLayer, "field 'selectedStrokeBGLayer'", RelativeLayout.class);
    target.defaultStrokeBGLayer = Utils.findRequiredViewAsType(source, R.id.defaultStrokeBGLayer, "field 'defaultStrokeBGLayer'", RelativeLayout.class);
    target.bgImLayerImage = Utils.findRequiredViewAsType(source, R.id.bgImLayerImage, "field 'bgImLayerImage'", ImageView.class);
    target.bgLayerImageContainer = Utils.findRequiredViewAsType(source, R.id.bgLayerImageContainer, "field 'bgLayerImageContainer'", RelativeLayout.class);
    target.bgImLayerVisible = Utils.findRequiredViewAsType(source, R.id.bgImLayerVisible, "field 'bgImLayerVisible'", ImageView.class);
    target.bgBtnLayerVisible = Utils.findRequiredViewAsType(source, R.id.bgBtnLayerVisible, "field 'bgBtnLayerVisible'", RelativeLayout.class);
    target.bgImLayerSettings = Utils.findRequiredViewAsType(source, R.id.bgImLayerSettings, "field 'bgImLayerSettings'", ImageView.class);
    target.bgBtnLayerSettings = Utils.findRequiredViewAsType(source, R.id.bgBtnLayerSettings, "field 'bgBtnLayerSettings'", RelativeLayout.class);
    target.bgLayerContainer = Utils.findRequiredViewAsType(source, R.id.bgLayerContainer, "field 'bgLayerContainer'", CardView.class);
    // textLayerThumb and textLayer are both TextLayer. If a layout uses another view class for
    // either id, the cast throws here.
    target.textLayerThumb = Utils.findRequiredViewAsType(source, R.id.textLayerThumb, "field 'textLayerThumb'", TextLayer.class);
    target.textLayer = Utils.findRequiredViewAsType(source, R.id.textLayer, "field 'textLayer'", TextLayer.class);
    target.textLayerContainer = Utils.findRequiredViewAsType(source, R.id.textLayerContainer, "field 'textLayerContainer'", FrameLayout.class);
    target.textLayerVisibilityClickBG = Utils.findRequiredViewAsType(source, R.id.textLayerVisibilityClickBG, "field 'textLayerVisibilityClickBG'", FrameLayout.class);
    // btnImageLayer is optional like btnMore. When findViewById returns null, the field stays null
    // and no listener is attached.
    view = source.findViewById(R.id.btnImageLayer);
    target.btnImageLayer = Utils.castView(view, R.id.btnImageLayer, "field 'btnImageLayer'", RelativeLayout.class);
    if (view != null) {
      btnImageLayerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.imImageLayer = Utils.findOptionalViewAsType(source, R.id.imImageLayer, "field 'imImageLayer'", ImageView.class);
    // btnClearCanvas is required and always gets a listener, while the nearby btnImageLayer and
    // btnRedo are optional. unbind follows this split when deciding which references to
    // null-check.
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
    // btnRedo follows the optional pattern, and its icon imRedo is optional too, so a layout can
    // leave out both.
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
    // Last lookup. By this point every field that unbind later clears has been assigned, either to
    // a view or, for optional ids, to null.
    target.imRedo = Utils.findOptionalViewAsType(source, R.id.imRedo, "field 'imRedo'", ImageView.class);
  }

  /**
   * Releases the activity's view references and detaches every listener this binding attached. It
   * must run at most once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is nulled right after the check, while the clearing
    // below still needs the activity.
    DoodleDeskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first marks the binding as cleared, so a repeated unbind fails at the
    // check above instead of clearing fields again.
    this.target = null;

    // Every field set in the constructor is nulled, optional ones included. After unbind the
    // activity holds no views from this layout, and any later read of these fields yields null.
    target.relativeLayout1 = null;
    target.rvLayers = null;
    target.layerContainer = null;
    target.layerParentContainer = null;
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
    target.baContainerParent = null;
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
    target.btnFullScreen = null;
    target.imPremium = null;
    target.btnPremium = null;
    target.topActionBar = null;
    target.actionBarContainer = null;
    target.tvBrushSize = null;
    target.imBrushOption = null;
    target.tvBrushOpacity = null;
    target.previewView = null;
    target.previewViewContainer = null;
    target.imFullScreenExpand = null;
    target.btnFullScreenExpand = null;
    target.animLoading = null;
    target.progressView = null;
    target.imBrushContents = null;
    target.btnBrushContents = null;
    target.imStickerContents = null;
    target.btnStickerContents = null;
    target.imStampContents = null;
    target.btnStampContents = null;
    target.angledHighlighterBrush = null;
    target.highlighterBrush = null;
    target.pencilBrush = null;
    target.inkPenBrush = null;
    target.neonBrush = null;
    target.watercolorBrush = null;
    target.eraser = null;
    target.fillBucket = null;
    target.brushContainerBG = null;
    target.brushContainerBGParent = null;
    target.colorPaletteRecyclerView = null;
    target.imCPPlus = null;
    target.btnColorPicker = null;
    target.imColorPicker = null;
    target.colorPaletteContainer = null;
    target.brushContainerBGParentPhone = null;
    target.layerPortrait = null;
    target.layerLandscape = null;
    target.imMore = null;
    target.btnMore = null;
    target.topActionBarMoreLayout = null;
    target.topActionBarPhone = null;
    target.topActionBarContainerPhone = null;
    target.animLoadingFilling = null;
    target.progressViewFilling = null;
    target.stickerLayer = null;
    target.stickerLayerContainer = null;
    target.imAddNew = null;
    target.btnAddNewLayer = null;
    target.stickerLayerVisibilityClickBG = null;
    target.stickerLayerThumb = null;
    target.topActionBarChild = null;
    target.selectedStrokeBGLayer = null;
    target.defaultStrokeBGLayer = null;
    target.bgImLayerImage = null;
    target.bgLayerImageContainer = null;
    target.bgImLayerVisible = null;
    target.bgBtnLayerVisible = null;
    target.bgImLayerSettings = null;
    target.bgBtnLayerSettings = null;
    target.bgLayerContainer = null;
    target.textLayerThumb = null;
    target.textLayer = null;
    target.textLayerContainer = null;
    target.textLayerVisibilityClickBG = null;
    target.btnImageLayer = null;
    target.imImageLayer = null;
    target.btnClearCanvas = null;
    target.imClearCanvas = null;
    target.btnRedo = null;
    target.imRedo = null;

    // Listeners are removed through the stored raw references, because the activity's fields are
    // already null. For these 27 required views the constructor either found the view or threw, so
    // none of these references is null here.
    btnBACloseView.setOnClickListener(null);
    btnBACloseView = null;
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
    btnFullScreenExpandView.setOnClickListener(null);
    btnFullScreenExpandView = null;
    btnBrushContentsView.setOnClickListener(null);
    btnBrushContentsView = null;
    btnStickerContentsView.setOnClickListener(null);
    btnStickerContentsView = null;
    btnStampContentsView.setOnClickListener(null);
    btnStampContentsView = null;
    angledHighlighterBrushView.setOnClickListener(null);
    angledHighlighterBrushView = null;
    highlighterBrushView.setOnClickListener(null);
    highlighterBrushView = null;
    pencilBrushView.setOnClickListener(null);
    pencilBrushView = null;
    inkPenBrushView.setOnClickListener(null);
    inkPenBrushView = null;
    neonBrushView.setOnClickListener(null);
    neonBrushView = null;
    watercolorBrushView.setOnClickListener(null);
    watercolorBrushView = null;
    eraserView.setOnClickListener(null);
    eraserView = null;
    fillBucketView.setOnClickListener(null);
    fillBucketView = null;
    btnColorPickerView.setOnClickListener(null);
    btnColorPickerView = null;
    // btnMore may have been absent at bind time, leaving this reference null; the guard skips it
    // then.
    if (btnMoreView != null) {
      btnMoreView.setOnClickListener(null);
      btnMoreView = null;
    }
    btnAddNewLayerView.setOnClickListener(null);
    btnAddNewLayerView = null;
    // Same guard for the optional btnImageLayer reference.
    if (btnImageLayerView != null) {
      btnImageLayerView.setOnClickListener(null);
      btnImageLayerView = null;
    }
    btnClearCanvasView.setOnClickListener(null);
    btnClearCanvasView = null;
    // Same guard for the optional btnRedo reference, the last listener this binding detaches.
    if (btnRedoView != null) {
      btnRedoView.setOnClickListener(null);
      btnRedoView = null;
    }
  }
}
