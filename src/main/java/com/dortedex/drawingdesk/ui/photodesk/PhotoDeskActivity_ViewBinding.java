/*
 * Connects a PhotoDeskActivity to the views in its layout with ButterKnife. The constructor finds
 * each view by id, stores it in the activity's fields and attaches click listeners, and unbind
 * undoes all of that. Required lookups fail when an id is missing from the layout. Optional
 * lookups leave the field null, so the activity can run against layouts that lack some controls.
 * All twelve click listeners call the same activity method, onMoreClickPhone, and pass it the
 * tapped view. The binding keeps its own references to the clicked views so unbind can detach
 * their listeners after clearing the activity's fields.
 */
package com.dortedex.drawingdesk.ui.photodesk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingcanvas.DrawingCanvas;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.guidemanager.GuideView;
import com.dortedex.stickerlayer.StickerLayer;
import com.example.texttoollayer.TextLayer;

public class PhotoDeskActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. Unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private PhotoDeskActivity target;

  /**
   * Raw views that hold click listeners, kept apart from the activity's fields so unbind can
   * remove the listeners later. btnMoreView and btnLayersView stay null when the layout lacks
   * those ids.
   */
  private View btnBackView;

  private View btnHeartView;

  private View btnMagicStickView;

  private View btnFrameView;

  private View btnMoreView;

  private View btnPremiumView;

  private View btnSettingsView;

  private View btnGalleryView;

  private View btnUndoView;

  private View btnExportView;

  private View btnPhotoView;

  private View btnLayersView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the first required lookup fails.
   */
  public PhotoDeskActivity_ViewBinding(PhotoDeskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches below source by resource id. Required lookups throw when the id is absent
   * or the view has the wrong class, while optional ones yield null when it is absent. The
   * activity parameter is final because the anonymous listeners capture it.
   */
  public PhotoDeskActivity_ViewBinding(final PhotoDeskActivity target, View source) {
    this.target = target;

    // btnText and btnDrawing are optional and get no click listener from this binding.
    target.btnText = Utils.findOptionalViewAsType(source, R.id.btnText, "field 'btnText'", RelativeLayout.class);
    target.btnDrawing = Utils.findOptionalViewAsType(source, R.id.btnDrawing, "field 'btnDrawing'", RelativeLayout.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
    // Scratch variable reused for each button. The button is first found as a plain View and then
    // cast, so the same object can fill the typed field and also receive the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    btnBackView = view;
    // Tapping Back calls onMoreClickPhone with the Back view itself, and every button below does
    // the same. The activity can tell the buttons apart only by the view it receives, for example
    // by its id. The debouncing listener drops a click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClickPhone(p0);
      }
    });
    target.imHeart = Utils.findRequiredViewAsType(source, R.id.imHeart, "field 'imHeart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnHeart, "field 'btnHeart'");
    target.btnHeart = Utils.castView(view, R.id.btnHeart, "field 'btnHeart'", RelativeLayout.class);
    btnHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClickPhone(p0);
      }
    });
    target.imMagicStick = Utils.findRequiredViewAsType(source, R.id.imMagicStick, "field 'imMagicStick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMagicStick, "field 'btnMagicStick'");
    target.btnMagicStick = Utils.castView(view, R.id.btnMagicStick, "field 'btnMagicStick'", RelativeLayout.class);
    btnMagicStickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClickPhone(p0);
      }
    });
    target.imFrame = Utils.findRequiredViewAsType(source, R.id.imFrame, "field 'imFrame'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnFrame, "field 'btnFrame'");
    target.btnFrame = Utils.castView(view, R.id.btnFrame, "field 'btnFrame'", RelativeLayout.class);
    btnFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClickPhone(p0);
      }
    });
    target.imMore = Utils.findOptionalViewAsType(source, R.id.imMore, "field 'imMore'", ImageView.class);
    // btnMore skips the required check. A layout without it leaves the field and btnMoreView null
    // and attaches no listener, because castView passes the null through unchanged.
    view = source.findViewById(R.id.btnMore);
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", RelativeLayout.class);
    if (view != null) {
      btnMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMoreClickPhone(p0);
        }
      });
    }
    // Premium, Settings, Gallery, Undo, Export and Photo follow the same required pattern as Back.
    // A missing id throws during binding, and each view is kept for unbind.
    target.imPremium = Utils.findRequiredViewAsType(source, R.id.imPremium, "field 'imPremium'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnPremium, "field 'btnPremium'");
    target.btnPremium = Utils.castView(view, R.id.btnPremium, "field 'btnPremium'", RelativeLayout.class);
    btnPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClickPhone(p0);
      }
    });
    target.imSettings = Utils.findRequiredViewAsType(source, R.id.imSettings, "field 'imSettings'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSettings, "field 'btnSettings'");
    target.btnSettings = Utils.castView(view, R.id.btnSettings, "field 'btnSettings'", RelativeLayout.class);
    btnSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClickPhone(p0);
      }
    });
    target.imGallery = Utils.findRequiredViewAsType(source, R.id.imGallery, "field 'imGallery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnGallery, "field 'btnGallery'");
    target.btnGallery = Utils.castView(view, R.id.btnGallery, "field 'btnGallery'", RelativeLayout.class);
    btnGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClickPhone(p0);
      }
    });
    target.imUndo = Utils.findRequiredViewAsType(source, R.id.imUndo, "field 'imUndo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo'");
    target.btnUndo = Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", RelativeLayout.class);
    btnUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClickPhone(p0);
      }
    });
    target.imExport = Utils.findRequiredViewAsType(source, R.id.imExport, "field 'imExport'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnExport, "field 'btnExport'");
    target.btnExport = Utils.castView(view, R.id.btnExport, "field 'btnExport'", RelativeLayout.class);
    btnExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClickPhone(p0);
      }
    });
    target.imPhoto = Utils.findRequiredViewAsType(source, R.id.imPhoto, "field 'imPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnPhoto, "field 'btnPhoto'");
    target.btnPhoto = Utils.castView(view, R.id.btnPhoto, "field 'btnPhoto'", RelativeLayout.class);
    btnPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClickPhone(p0);
      }
    });
    // The panels and lists are bound next. The color picker, effect list and its container, both
    // surface containers, the guide and the progress view are required, while the side bar and the
    // color indicator are optional.
    target.sideActionBarMoreLayout = Utils.findOptionalViewAsType(source, R.id.sideActionBarMoreLayout, "field 'sideActionBarMoreLayout'", LinearLayout.class);
    target.colorPickerRecycleView = Utils.findRequiredViewAsType(source, R.id.colorPickerRecycleView, "field 'colorPickerRecycleView'", RecyclerView.class);
    target.pictureEffectRecycleView = Utils.findRequiredViewAsType(source, R.id.pictureEffectRecycleView, "field 'pictureEffectRecycleView'", RecyclerView.class);
    target.pictureEffectRecycleViewContainer = Utils.findRequiredViewAsType(source, R.id.pictureEffectRecycleViewContainer, "field 'pictureEffectRecycleViewContainer'", RelativeLayout.class);
    target.surfaceContainer = Utils.findRequiredViewAsType(source, R.id.surfaceContainer, "field 'surfaceContainer'", RelativeLayout.class);
    target.surfaceContainerBase = Utils.findRequiredViewAsType(source, R.id.surfaceContainerBase, "field 'surfaceContainerBase'", RelativeLayout.class);
    target.guideView = Utils.findRequiredViewAsType(source, R.id.guideView, "field 'guideView'", GuideView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", FrameLayout.class);
    target.colorIndicator = Utils.findOptionalViewAsType(source, R.id.colorIndicator, "field 'colorIndicator'", LinearLayout.class);
    // Plain findViewById with no ButterKnife check. The field's declared type decides the cast, so
    // a missing id gives null, and a view of the wrong class fails with a ClassCastException at
    // this assignment instead of a descriptive binding error.
    target.imColorIndicator = source.findViewById(R.id.imColorIndicator);
    // Same optional pattern as btnMore: the listener and btnLayersView exist only when the layout
    // has this id.
    view = source.findViewById(R.id.btnLayers);
    target.btnLayers = Utils.castView(view, R.id.btnLayers, "field 'btnLayers'", RelativeLayout.class);
    if (view != null) {
      btnLayersView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMoreClickPhone(p0);
        }
      });
    }
    // The remaining icon, tab, container and layer-list views are optional and get no listeners,
    // so any of them may be null after binding.
    target.imLayers = Utils.findOptionalViewAsType(source, R.id.imLayers, "field 'imLayers'", ImageView.class);
    target.SideActionBarPhotoDeskTab = Utils.findOptionalViewAsType(source, R.id.SideActionBarPhotoDeskTab, "field 'SideActionBarPhotoDeskTab'", RelativeLayout.class);
    target.topActionBarPhotoDeskTab = Utils.findOptionalViewAsType(source, R.id.topActionBarPhotoDeskTab, "field 'topActionBarPhotoDeskTab'", RelativeLayout.class);
    target.viewImHeart = Utils.findOptionalViewAsType(source, R.id.viewImHeart, "field 'viewImHeart'", ImageView.class);
    target.viewImMagicStick = Utils.findOptionalViewAsType(source, R.id.viewImMagicStick, "field 'viewImMagicStick'", ImageView.class);
    target.viewImMore = Utils.findOptionalViewAsType(source, R.id.viewImMore, "field 'viewImMore'", ImageView.class);
    target.containerBackButtonAndMyArtWork = Utils.findOptionalViewAsType(source, R.id.containerBackButtonAndMyArtWork, "field 'containerBackButtonAndMyArtWork'", LinearLayout.class);
    target.viewImLayer = Utils.findOptionalViewAsType(source, R.id.viewImLayer, "field 'viewImLayer'", ImageView.class);
    target.layerSelectRecycleView = Utils.findOptionalViewAsType(source, R.id.layerSelectRecycleView, "field 'layerSelectRecycleView'", RecyclerView.class);
    // The three layer views and their containers are required, so every layout used with this
    // activity must provide the text, sticker and drawing layers and their FrameLayout holders.
    target.photoDeskLayersContainer = Utils.findRequiredViewAsType(source, R.id.photoDeskLayersContainer, "field 'photoDeskLayersContainer'", FrameLayout.class);
    target.textLayerLayout = Utils.findRequiredViewAsType(source, R.id.textLayerLayout, "field 'textLayerLayout'", TextLayer.class);
    target.textLayerContainer = Utils.findRequiredViewAsType(source, R.id.textLayerContainer, "field 'textLayerContainer'", FrameLayout.class);
    target.stickerLayerLayout = Utils.findRequiredViewAsType(source, R.id.stickerLayerLayout, "field 'stickerLayerLayout'", StickerLayer.class);
    target.stickerLayerContainer = Utils.findRequiredViewAsType(source, R.id.stickerLayerContainer, "field 'stickerLayerContainer'", FrameLayout.class);
    target.drawingLayout = Utils.findRequiredViewAsType(source, R.id.drawingLayout, "field 'drawingLayout'", DrawingCanvas.class);
    target.drawingContainer = Utils.findRequiredViewAsType(source, R.id.drawingContainer, "field 'drawingContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field so the rest of the method can still reach
    // the activity. Clearing it first makes a second call throw instead of repeating the teardown.
    PhotoDeskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops referencing the views once unbound. Activity
    // code that runs afterwards sees null for all of them.
    target.btnText = null;
    target.btnDrawing = null;
    target.imBack = null;
    target.btnBack = null;
    target.imHeart = null;
    target.btnHeart = null;
    target.imMagicStick = null;
    target.btnMagicStick = null;
    target.imFrame = null;
    target.btnFrame = null;
    target.imMore = null;
    target.btnMore = null;
    target.imPremium = null;
    target.btnPremium = null;
    target.imSettings = null;
    target.btnSettings = null;
    target.imGallery = null;
    target.btnGallery = null;
    target.imUndo = null;
    target.btnUndo = null;
    target.imExport = null;
    target.btnExport = null;
    target.imPhoto = null;
    target.btnPhoto = null;
    target.sideActionBarMoreLayout = null;
    target.colorPickerRecycleView = null;
    target.pictureEffectRecycleView = null;
    target.pictureEffectRecycleViewContainer = null;
    target.surfaceContainer = null;
    target.surfaceContainerBase = null;
    target.guideView = null;
    target.progressView = null;
    target.colorIndicator = null;
    target.imColorIndicator = null;
    target.btnLayers = null;
    target.imLayers = null;
    target.SideActionBarPhotoDeskTab = null;
    target.topActionBarPhotoDeskTab = null;
    target.viewImHeart = null;
    target.viewImMagicStick = null;
    target.viewImMore = null;
    target.containerBackButtonAndMyArtWork = null;
    target.viewImLayer = null;
    target.layerSelectRecycleView = null;
    target.photoDeskLayersContainer = null;
    target.textLayerLayout = null;
    target.textLayerContainer = null;
    target.stickerLayerLayout = null;
    target.stickerLayerContainer = null;
    target.drawingLayout = null;
    target.drawingContainer = null;

    // Detaching the listeners releases the activity, which each anonymous listener captured. These
    // views are used without a null check because the required lookups in the constructor either
    // set them or threw.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnHeartView.setOnClickListener(null);
    btnHeartView = null;
    btnMagicStickView.setOnClickListener(null);
    btnMagicStickView = null;
    btnFrameView.setOnClickListener(null);
    btnFrameView = null;
    // Only the optional buttons need a null check, matching the conditional attach in the
    // constructor.
    if (btnMoreView != null) {
      btnMoreView.setOnClickListener(null);
      btnMoreView = null;
    }
    btnPremiumView.setOnClickListener(null);
    btnPremiumView = null;
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
    btnGalleryView.setOnClickListener(null);
    btnGalleryView = null;
    btnUndoView.setOnClickListener(null);
    btnUndoView = null;
    btnExportView.setOnClickListener(null);
    btnExportView = null;
    btnPhotoView.setOnClickListener(null);
    btnPhotoView = null;
    if (btnLayersView != null) {
      btnLayersView.setOnClickListener(null);
      btnLayersView = null;
    }
  }
}
