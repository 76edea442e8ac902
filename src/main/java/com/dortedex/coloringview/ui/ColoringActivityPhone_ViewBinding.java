/*
 * Wires a ColoringActivityPhone to its layout by looking up each view by resource id and storing
 * it in the activity's fields. Ten of those views also get click handlers that all forward to the
 * activity's onViewClicked, and the undo button additionally forwards long presses to
 * undoLongClick. The views carrying listeners are kept in this object's own fields so that unbind
 * can detach those listeners after the activity fields are cleared. Every lookup is required, so
 * all ids must already exist in the source hierarchy when the constructor runs. unbind may run
 * only once, because it drops the target and a second call throws.
 */
package com.dortedex.coloringview.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.coloringview.Graphics.CanvasViewFade;
import com.dortedex.coloringview.Graphics.ZoomView;
import com.dortedex.drawingdesk.cn.R;

public class ColoringActivityPhone_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ColoringActivityPhone target;

  /**
   * Kept apart from target.btnBack because unbind nulls the activity field first and still needs
   * this reference to remove the listener.
   */
  private View boundBtnBack;

  /**
   * The only bound view with both a click and a long-click listener, so unbind clears both on it.
   */
  private View boundBtnUndo;

  private View boundBtnLock;

  private View boundBtnRedo;

  private View boundBtnInspiration;

  private View boundBtnSave;

  private View boundBtnColorCategory;

  /**
   * The three playback image views are the click targets; their RelativeLayout counterparts
   * btnPlayBackPlay, btnPlayBackPause and btnPlayBackStop are looked up without listeners.
   */
  private View boundImagePlayBackPlay;

  private View boundImagePlayBackPause;

  private View boundImagePlayBackStop;

  public ColoringActivityPhone_ViewBinding(ColoringActivityPhone target) {
    // Searches from the window's decor view, so any view anywhere in the activity window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ColoringActivityPhone_ViewBinding(final ColoringActivityPhone target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: found with findRequiredView,
    // cast with castView, then remembered in its bound field.
    View view;
    // The quoted string names the field in the exception message thrown when the id is missing or
    // the view is not of the expected type.
    target.canvasView = Utils.findRequiredViewAsType(source, R.id.canvas_view, "field 'canvasView'", CanvasViewFade.class);
    target.canvas_viewContainer = Utils.findRequiredViewAsType(source, R.id.canvas_viewContainer, "field 'canvas_viewContainer'", LinearLayout.class);
    target.zoomView = Utils.findRequiredViewAsType(source, R.id.zoomView, "field 'zoomView'", ZoomView.class);
    target.colorPaletteRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'colorPaletteRecyclerView'", RecyclerView.class);
    target.colorCategoryIm = Utils.findRequiredViewAsType(source, R.id.imageColorCategory, "field 'colorCategoryIm'", ImageView.class);
    target.colorCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.color_category_recycler_view, "field 'colorCategoryRecyclerView'", RecyclerView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    boundBtnBack = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself, so a
    // fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All buttons share one handler; the passed view is the activity's only clue to which
        // button was pressed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo', method 'onViewClicked', and method 'undoLongClick'");
    target.btnUndo = Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", Button.class);
    boundBtnUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Returning true consumes the long press, so releasing the finger afterwards does not also
    // trigger the click listener and onViewClicked.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.undoLongClick(p0);
        return true;
      }
    });
    // A plain lookup with no listener attached here; the surrounding btnLock gets the click
    // handler instead.
    target.imLock = Utils.findRequiredViewAsType(source, R.id.imLock, "field 'imLock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnLock, "field 'btnLock' and method 'onViewClicked'");
    target.btnLock = Utils.castView(view, R.id.btnLock, "field 'btnLock'", RelativeLayout.class);
    boundBtnLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
    target.btnRedo = Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", Button.class);
    boundBtnRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imInspiration = Utils.findRequiredViewAsType(source, R.id.imInspiration, "field 'imInspiration'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnInspiration, "field 'btnInspiration' and method 'onViewClicked'");
    target.btnInspiration = Utils.castView(view, R.id.btnInspiration, "field 'btnInspiration'", RelativeLayout.class);
    boundBtnInspiration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imSave = Utils.findRequiredViewAsType(source, R.id.imSave, "field 'imSave'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", RelativeLayout.class);
    boundBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top bar is typed as CardView, so the layout must declare it as one or the cast fails.
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btnColorCategory, "field 'btnColorCategory' and method 'onViewClicked'");
    target.btnColorCategory = Utils.castView(view, R.id.btnColorCategory, "field 'btnColorCategory'", RelativeLayout.class);
    boundBtnColorCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The containers from here to lockSelector, and the loading animation and progress view below,
    // are only looked up; none of them receives a listener in this class.
    target.colorPaletteContainer = Utils.findRequiredViewAsType(source, R.id.colorPaletteContainer, "field 'colorPaletteContainer'", RelativeLayout.class);
    target.colorCategoryContainer = Utils.findRequiredViewAsType(source, R.id.colorCategoryContainer, "field 'colorCategoryContainer'", RelativeLayout.class);
    target.actionBarBottomToolContainer = Utils.findRequiredViewAsType(source, R.id.actionBarBottomToolContainer, "field 'actionBarBottomToolContainer'", LinearLayout.class);
    target.containerUndo = Utils.findRequiredViewAsType(source, R.id.containerUndo, "field 'containerUndo'", RelativeLayout.class);
    target.containerRedo = Utils.findRequiredViewAsType(source, R.id.containerRedo, "field 'containerRedo'", RelativeLayout.class);
    target.lockSelector = Utils.findRequiredViewAsType(source, R.id.lockSelector, "field 'lockSelector'", ImageView.class);
    target.animLoading = Utils.findRequiredViewAsType(source, R.id.anim_loading, "field 'animLoading'", LottieAnimationView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", FrameLayout.class);
    // These playback containers get no listeners here; clicks are bound on the matching image
    // views that follow.
    target.btnPlayBackPlay = Utils.findRequiredViewAsType(source, R.id.btnPlayBackPlay, "field 'btnPlayBackPlay'", RelativeLayout.class);
    target.btnPlayBackPause = Utils.findRequiredViewAsType(source, R.id.btnPlayBackPause, "field 'btnPlayBackPause'", RelativeLayout.class);
    target.btnPlayBackStop = Utils.findRequiredViewAsType(source, R.id.btnPlayBackStop, "field 'btnPlayBackStop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imagePlayBackPlay, "field 'imagePlayBackPlay' and method 'onViewClicked'");
    target.imagePlayBackPlay = Utils.castView(view, R.id.imagePlayBackPlay, "field 'imagePlayBackPlay'", ImageView.class);
    boundImagePlayBackPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagePlayBackPause, "field 'imagePlayBackPause' and method 'onViewClicked'");
    target.imagePlayBackPause = Utils.castView(view, R.id.imagePlayBackPause, "field 'imagePlayBackPause'", ImageView.class);
    boundImagePlayBackPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagePlayBackStop, "field 'imagePlayBackStop' and method 'onViewClicked'");
    target.imagePlayBackStop = Utils.castView(view, R.id.imagePlayBackStop, "field 'imagePlayBackStop'", ImageView.class);
    boundImagePlayBackStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playBackProgressBar = Utils.findRequiredViewAsType(source, R.id.playBackProgressBar, "field 'playBackProgressBar'", ProgressBar.class);
    target.playBackProgressBarRoot = Utils.findRequiredViewAsType(source, R.id.playBackProgressBarRoot, "field 'playBackProgressBarRoot'", RelativeLayout.class);
    target.playBackPauseStopContainer = Utils.findRequiredViewAsType(source, R.id.playBackPauseStopContainer, "field 'playBackPauseStopContainer'", FrameLayout.class);
    // Last lookup; by this point every field unbind clears has been assigned, so an exception
    // above leaves the activity partly bound.
    target.disableViewLayout = Utils.findRequiredViewAsType(source, R.id.disableViewLayout, "field 'disableViewLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ColoringActivityPhone target = this.target;
    // A null target means unbind already ran; throwing here stops a second call from dereferencing
    // the bound views that were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binding no longer references the activity even while the
    // remaining cleanup runs.
    this.target = null;

    // Nulling the activity fields drops its references to the views, so the view tree is not kept
    // reachable through them after unbinding.
    target.canvasView = null;
    target.canvas_viewContainer = null;
    target.zoomView = null;
    target.colorPaletteRecyclerView = null;
    target.colorCategoryIm = null;
    target.colorCategoryRecyclerView = null;
    target.imBack = null;
    target.btnBack = null;
    target.btnUndo = null;
    target.imLock = null;
    target.btnLock = null;
    target.btnRedo = null;
    target.imInspiration = null;
    target.btnInspiration = null;
    target.imSave = null;
    target.btnSave = null;
    target.topContainer = null;
    target.btnColorCategory = null;
    target.colorPaletteContainer = null;
    target.colorCategoryContainer = null;
    target.actionBarBottomToolContainer = null;
    target.containerUndo = null;
    target.containerRedo = null;
    target.lockSelector = null;
    target.animLoading = null;
    target.progressView = null;
    target.btnPlayBackPlay = null;
    target.btnPlayBackPause = null;
    target.btnPlayBackStop = null;
    target.imagePlayBackPlay = null;
    target.imagePlayBackPause = null;
    target.imagePlayBackStop = null;
    target.playBackProgressBar = null;
    target.playBackProgressBarRoot = null;
    target.playBackPauseStopContainer = null;
    target.disableViewLayout = null;

    // Listeners are removed through the bound fields because the matching activity fields are
    // already null; removing them also releases each anonymous listener's reference to the
    // activity.
    boundBtnBack.setOnClickListener(null);
    boundBtnBack = null;
    boundBtnUndo.setOnClickListener(null);
    // Undo is the only view given a long-click listener, so it alone needs this extra call.
    boundBtnUndo.setOnLongClickListener(null);
    boundBtnUndo = null;
    boundBtnLock.setOnClickListener(null);
    boundBtnLock = null;
    boundBtnRedo.setOnClickListener(null);
    boundBtnRedo = null;
    boundBtnInspiration.setOnClickListener(null);
    boundBtnInspiration = null;
    boundBtnSave.setOnClickListener(null);
    boundBtnSave = null;
    boundBtnColorCategory.setOnClickListener(null);
    boundBtnColorCategory = null;
    boundImagePlayBackPlay.setOnClickListener(null);
    boundImagePlayBackPlay = null;
    boundImagePlayBackPause.setOnClickListener(null);
    boundImagePlayBackPause = null;
    boundImagePlayBackStop.setOnClickListener(null);
    boundImagePlayBackStop = null;
  }
}
