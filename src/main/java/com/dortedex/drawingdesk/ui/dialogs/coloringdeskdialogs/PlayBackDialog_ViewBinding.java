/*
 * Connects a PlayBackDialog's fields to the views in its layout and sends five buttons to the
 * dialog's single click handler. The constructor looks up each view by id in the source view,
 * stores it on the target and attaches debounced listeners. unbind undoes this: it clears the
 * target's fields and detaches the listeners. unbind may run only once per binding.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.coloringview.Graphics.CanvasViewFadePlayBack;
import com.dortedex.coloringview.Graphics.ZoomView;
import com.dortedex.drawingdesk.cn.R;

/**
 * Binding for one dialog instance. It holds the target and the clickable views so that unbind can
 * later clear exactly what the constructor set.
 */
public class PlayBackDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind call sees null and throws.
   */
  private PlayBackDialog target;

  /**
   * Kept only so unbind can remove the listener. The target's own field is cleared first, so it
   * can't be used for that.
   */
  private View btnBackClickView;

  private View btnMusicClickView;

  private View imPlayBackStopClickView;

  private View imPlayBackPauseClickView;

  private View imPlayBackColoringClickView;

  /**
   * Uses the dialog window's decor view as the search root, so every id in the dialog's content
   * view can be found. The dialog must already have a window with content set.
   */
  public PlayBackDialog_ViewBinding(PlayBackDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups throw if the id is missing or has the wrong type, with the quoted field text
   * in the message. Optional lookups leave the field null, so the dialog must null-check
   * ashColorBG and canvasContainer.
   */
  public PlayBackDialog_ViewBinding(final PlayBackDialog target, View source) {
    this.target = target;

    View view;
    target.ashColorBG = Utils.findOptionalViewAsType(source, R.id.ashColorBG, "field 'ashColorBG'", RelativeLayout.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
    // The view is looked up once as a plain View, then cast to the field's type. The same
    // reference serves for the field, the listener and the stored click view.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    btnBackClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // which guards against double taps. All five listeners pass the clicked view to the same
    // onViewClicked, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imMusic = Utils.findRequiredViewAsType(source, R.id.imMusic, "field 'imMusic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMusic, "field 'btnMusic' and method 'onViewClicked'");
    target.btnMusic = Utils.castView(view, R.id.btnMusic, "field 'btnMusic'", RelativeLayout.class);
    btnMusicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topActionBar = Utils.findRequiredViewAsType(source, R.id.topActionBar, "field 'topActionBar'", CardView.class);
    target.canvasView = Utils.findRequiredViewAsType(source, R.id.canvas_view, "field 'canvasView'", CanvasViewFadePlayBack.class);
    target.zoomView = Utils.findRequiredViewAsType(source, R.id.zoomView, "field 'zoomView'", ZoomView.class);
    target.canvasContainer = Utils.findOptionalViewAsType(source, R.id.canvasContainer, "field 'canvasContainer'", RelativeLayout.class);
    target.playBackProgressBar = Utils.findRequiredViewAsType(source, R.id.playBackProgressBar, "field 'playBackProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imPlayBackStop, "field 'imPlayBackStop' and method 'onViewClicked'");
    target.imPlayBackStop = Utils.castView(view, R.id.imPlayBackStop, "field 'imPlayBackStop'", ImageView.class);
    imPlayBackStopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playBackStopContainer = Utils.findRequiredViewAsType(source, R.id.playBackStopContainer, "field 'playBackStopContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imPlayBackPause, "field 'imPlayBackPause' and method 'onViewClicked'");
    target.imPlayBackPause = Utils.castView(view, R.id.imPlayBackPause, "field 'imPlayBackPause'", ImageView.class);
    imPlayBackPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playBackPauseContainer = Utils.findRequiredViewAsType(source, R.id.playBackPauseContainer, "field 'playBackPauseContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imPlayBackColoring, "field 'imPlayBackColoring' and method 'onViewClicked'");
    target.imPlayBackColoring = Utils.castView(view, R.id.imPlayBackColoring, "field 'imPlayBackColoring'", ImageView.class);
    imPlayBackColoringClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playBackColoringContainer = Utils.findRequiredViewAsType(source, R.id.playBackColoringContainer, "field 'playBackColoringContainer'", RelativeLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
  }

  /**
   * Fails fast on a repeated call instead of touching already-cleared fields.
   */
  @Override
  public void unbind() {
    PlayBackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ashColorBG = null;
    target.imBack = null;
    target.btnBack = null;
    target.imMusic = null;
    target.btnMusic = null;
    target.topActionBar = null;
    target.canvasView = null;
    target.zoomView = null;
    target.canvasContainer = null;
    target.playBackProgressBar = null;
    target.imPlayBackStop = null;
    target.playBackStopContainer = null;
    target.imPlayBackPause = null;
    target.playBackPauseContainer = null;
    target.imPlayBackColoring = null;
    target.playBackColoringContainer = null;
    target.bottomContainer = null;

    // Removing the listeners stops clicks from reaching a dialog whose view fields are now null.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnMusicClickView.setOnClickListener(null);
    btnMusicClickView = null;
    imPlayBackStopClickView.setOnClickListener(null);
    imPlayBackStopClickView = null;
    imPlayBackPauseClickView.setOnClickListener(null);
    imPlayBackPauseClickView = null;
    imPlayBackColoringClickView.setOnClickListener(null);
    imPlayBackColoringClickView = null;
  }
}
