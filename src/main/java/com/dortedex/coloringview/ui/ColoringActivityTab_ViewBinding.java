/*
 * Connects a ColoringActivityTab to its layout. Each required view is found by id under one root
 * view, cast, and stored in the activity's fields. Ten clickable views get a debouncing click
 * listener that forwards to the activity's onViewClicked, and the undo button also gets a
 * long-click listener that forwards to undoLongClick. Those ten views are also kept in this
 * object's own fields, because unbind() needs them after it has nulled the activity's fields so it
 * can detach the listeners. unbind() may run once per binding, and a second call throws.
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

public class ColoringActivityTab_ViewBinding implements Unbinder {
  /**
   * This holds the bound activity until unbind() runs. Null afterwards means the bindings are
   * cleared, and a later unbind() call throws.
   */
  private ColoringActivityTab target;

  /**
   * These are the untyped views that received listeners. They are kept here because the activity's
   * own fields are nulled first in unbind(), and the listeners must still be removed after that.
   */
  private View viewBtnBack;
  private View viewBtnUndo;
  private View viewBtnLock;
  private View viewBtnRedo;
  private View viewBtnInspiration;
  private View viewBtnSave;
  private View viewBtnColorCategory;
  private View viewBtnResumePlayBack;
  private View viewBtnStopPlayBack;
  private View viewBtnStartPlayBack;

  /**
   * The activity's window decor view is the lookup root, so every id below must be in the
   * activity's content hierarchy by the time this runs.
   */
  public ColoringActivityTab_ViewBinding(ColoringActivityTab target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is absent or has the wrong type, the ButterKnife helper
   * throws, and the quoted description in its message names the field or method involved.
   */
  public ColoringActivityTab_ViewBinding(final ColoringActivityTab target, View source) {
    this.target = target;

    // One local is reused for each clickable view. The same reference is cast into the activity's
    // field, saved in a viewBtn field, and given the listener.
    View view;
    target.canvasView = Utils.findRequiredViewAsType(source, R.id.canvas_view, "field 'canvasView'", CanvasViewFade.class);
    target.zoomView = Utils.findRequiredViewAsType(source, R.id.zoomView, "field 'zoomView'", ZoomView.class);
    target.colorPaletteRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'colorPaletteRecyclerView'", RecyclerView.class);
    target.colorCategoryIm = Utils.findRequiredViewAsType(source, R.id.imageColorCategory, "field 'colorCategoryIm'", ImageView.class);
    target.colorCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.color_category_recycler_view, "field 'colorCategoryRecyclerView'", RecyclerView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
    // Finding and casting are separate steps so that the uncast view can be kept for removing its
    // listener later.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    viewBtnBack = view;
    // The debouncing listener ignores further clicks until its posted re-enable has run on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All buttons share one handler, and the activity tells them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    // Undo is the only view that is bound to both a click handler and a long-click handler.
    view = Utils.findRequiredView(source, R.id.btnUndo, "field 'btnUndo', method 'onViewClicked', and method 'undoLongClick'");
    target.btnUndo = Utils.castView(view, R.id.btnUndo, "field 'btnUndo'", Button.class);
    viewBtnUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.undoLongClick(v);
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // when the finger lifts.
        return true;
      }
    });
    // Plain image and container views are only assigned to fields, and they get no listener.
    target.imLock = Utils.findRequiredViewAsType(source, R.id.imLock, "field 'imLock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnLock, "field 'btnLock' and method 'onViewClicked'");
    target.btnLock = Utils.castView(view, R.id.btnLock, "field 'btnLock'", RelativeLayout.class);
    viewBtnLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onViewClicked'");
    target.btnRedo = Utils.castView(view, R.id.btnRedo, "field 'btnRedo'", Button.class);
    viewBtnRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imInspiration = Utils.findRequiredViewAsType(source, R.id.imInspiration, "field 'imInspiration'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnInspiration, "field 'btnInspiration' and method 'onViewClicked'");
    target.btnInspiration = Utils.castView(view, R.id.btnInspiration, "field 'btnInspiration'", RelativeLayout.class);
    viewBtnInspiration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imSave = Utils.findRequiredViewAsType(source, R.id.imSave, "field 'imSave'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", RelativeLayout.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btnColorCategory, "field 'btnColorCategory' and method 'onViewClicked'");
    target.btnColorCategory = Utils.castView(view, R.id.btnColorCategory, "field 'btnColorCategory'", RelativeLayout.class);
    viewBtnColorCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.colorPaletteContainer = Utils.findRequiredViewAsType(source, R.id.colorPaletteContainer, "field 'colorPaletteContainer'", RelativeLayout.class);
    target.colorCategoryContainer = Utils.findRequiredViewAsType(source, R.id.colorCategoryContainer, "field 'colorCategoryContainer'", RelativeLayout.class);
    target.containerUndo = Utils.findRequiredViewAsType(source, R.id.containerUndo, "field 'containerUndo'", RelativeLayout.class);
    target.containerRedo = Utils.findRequiredViewAsType(source, R.id.containerRedo, "field 'containerRedo'", RelativeLayout.class);
    // The loading animation is a Lottie view, so the layout element must be a LottieAnimationView
    // or the cast fails.
    target.animLoading = Utils.findRequiredViewAsType(source, R.id.anim_loading, "field 'animLoading'", LottieAnimationView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", FrameLayout.class);
    target.playBackProgressBar = Utils.findRequiredViewAsType(source, R.id.playBackProgressBar, "field 'playBackProgressBar'", ProgressBar.class);
    target.imageResumePlayBack = Utils.findRequiredViewAsType(source, R.id.imageResumePlayBack, "field 'imageResumePlayBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnResumePlayBack, "field 'btnResumePlayBack' and method 'onViewClicked'");
    target.btnResumePlayBack = Utils.castView(view, R.id.btnResumePlayBack, "field 'btnResumePlayBack'", RelativeLayout.class);
    viewBtnResumePlayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageStopPlayBack = Utils.findRequiredViewAsType(source, R.id.imageStopPlayBack, "field 'imageStopPlayBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnStopPlayBack, "field 'btnStopPlayBack' and method 'onViewClicked'");
    target.btnStopPlayBack = Utils.castView(view, R.id.btnStopPlayBack, "field 'btnStopPlayBack'", RelativeLayout.class);
    viewBtnStopPlayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The playback controls are bound across three places: a progress bar, separate start, resume
    // and stop buttons, and the containers that hold them.
    target.stopBtnContainer = Utils.findRequiredViewAsType(source, R.id.stopBtnContainer, "field 'stopBtnContainer'", LinearLayout.class);
    target.imageStartPlayBack = Utils.findRequiredViewAsType(source, R.id.imageStartPlayBack, "field 'imageStartPlayBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnStartPlayBack, "field 'btnStartPlayBack' and method 'onViewClicked'");
    target.btnStartPlayBack = Utils.castView(view, R.id.btnStartPlayBack, "field 'btnStartPlayBack'", RelativeLayout.class);
    viewBtnStartPlayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.playBackBtnContainer = Utils.findRequiredViewAsType(source, R.id.playBackBtnContainer, "field 'playBackBtnContainer'", FrameLayout.class);
    target.disableViewLayout = Utils.findRequiredViewAsType(source, R.id.disableViewLayout, "field 'disableViewLayout'", RelativeLayout.class);
  }

  /**
   * This releases the activity's references to its views and detaches every listener that the
   * constructor installed.
   */
  @Override
  public void unbind() {
    ColoringActivityTab target = this.target;
    // This guard makes unbind() a one-shot call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so even if a step below throws, a retry reports
    // "already cleared" instead of repeating the work.
    this.target = null;

    // Every field that the constructor assigned is nulled, so the activity no longer holds views
    // from its old hierarchy.
    target.canvasView = null;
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
    target.containerUndo = null;
    target.containerRedo = null;
    target.animLoading = null;
    target.progressView = null;
    target.playBackProgressBar = null;
    target.imageResumePlayBack = null;
    target.btnResumePlayBack = null;
    target.imageStopPlayBack = null;
    target.btnStopPlayBack = null;
    target.stopBtnContainer = null;
    target.imageStartPlayBack = null;
    target.btnStartPlayBack = null;
    target.playBackBtnContainer = null;
    target.disableViewLayout = null;

    // The anonymous listeners capture the activity. Removing them stops a view that is still
    // referenced elsewhere from keeping the activity reachable or calling into it.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnUndo.setOnClickListener(null);
    // Undo also carries the long-click listener, so that listener is cleared here as well.
    viewBtnUndo.setOnLongClickListener(null);
    viewBtnUndo = null;
    viewBtnLock.setOnClickListener(null);
    viewBtnLock = null;
    viewBtnRedo.setOnClickListener(null);
    viewBtnRedo = null;
    viewBtnInspiration.setOnClickListener(null);
    viewBtnInspiration = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnColorCategory.setOnClickListener(null);
    viewBtnColorCategory = null;
    viewBtnResumePlayBack.setOnClickListener(null);
    viewBtnResumePlayBack = null;
    viewBtnStopPlayBack.setOnClickListener(null);
    viewBtnStopPlayBack = null;
    viewBtnStartPlayBack.setOnClickListener(null);
    viewBtnStartPlayBack = null;
  }
}
