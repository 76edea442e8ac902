/*
 * Binds the views of a ChangePlayBackMusicDialog's layout to that dialog's fields and sends clicks
 * on the enable-music row and the five music rows to its onViewClicked. It also undoes all of this
 * in unbind. The constructor looks up each id in a source view, which is the dialog window's decor
 * view by default, casts the result to the declared widget type and stores it on the target.
 * Clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after the target's fields are cleared. unbind may run only once, because it nulls the target
 * reference and a later call throws.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class ChangePlayBackMusicDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; a null value here marks the bindings as cleared and is checked
   * at the start of unbind.
   */
  private ChangePlayBackMusicDialog target;

  /**
   * Holds the same view as target.btnEnableMusic, and the btnMusicNView fields below do the same
   * for their rows. unbind first nulls the target's fields and then still needs these references
   * to remove each click listener.
   */
  private View btnEnableMusicView;

  private View btnMusic1View;

  private View btnMusic2View;

  private View btnMusic3View;

  private View btnMusic4View;

  private View btnMusic5View;

  /**
   * Binds against the decor view, so the dialog's content view must already be set. Required
   * lookups throw an exception when an id is not found in that hierarchy.
   */
  public ChangePlayBackMusicDialog_ViewBinding(ChangePlayBackMusicDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePlayBackMusicDialog_ViewBinding(final ChangePlayBackMusicDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call finds the view and casts it in one step. The quoted string
    // is used only to describe the field in the error raised when the id is missing or the view
    // has the wrong type.
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    target.card_dialog_change_music = Utils.findRequiredViewAsType(source, R.id.card_dialog_change_music, "field 'card_dialog_change_music'", CardView.class);
    target.btnMusicOnOff = Utils.findRequiredViewAsType(source, R.id.btnMusicOnOff, "field 'btnMusicOnOff'", FrameLayout.class);
    target.containerWatermark = Utils.findRequiredViewAsType(source, R.id.containerWatermark, "field 'containerWatermark'", RelativeLayout.class);
    // Clickable views are looked up and cast in two separate steps so the untyped View can be kept
    // for this object's own field, for the click listener and for unbind.
    view = Utils.findRequiredView(source, R.id.btnEnableMusic, "field 'btnEnableMusic' and method 'onViewClicked'");
    target.btnEnableMusic = Utils.castView(view, R.id.btnEnableMusic, "field 'btnEnableMusic'", RelativeLayout.class);
    btnEnableMusicView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six clickable rows share one handler, and the dialog tells them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    target.tvWatermark = Utils.findRequiredViewAsType(source, R.id.tvWatermark, "field 'tvWatermark'", TextView.class);
    target.tbWatermark = Utils.findRequiredViewAsType(source, R.id.tbWatermark, "field 'tbWatermark'", AppCompatToggleButton.class);
    // Each of the five music rows follows the same pattern: the row itself gets a click listener,
    // while its container, icon, label and play views are only stored as fields.
    view = Utils.findRequiredView(source, R.id.btnMusic1, "field 'btnMusic1' and method 'onViewClicked'");
    target.btnMusic1 = Utils.castView(view, R.id.btnMusic1, "field 'btnMusic1'", LinearLayout.class);
    btnMusic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The parts inside the row are bound without listeners, so taps on them reach the handler only
    // through the enclosing btnMusic1 row.
    target.music1Container = Utils.findRequiredViewAsType(source, R.id.music1Container, "field 'music1Container'", RelativeLayout.class);
    target.music1 = Utils.findRequiredViewAsType(source, R.id.music1, "field 'music1'", ImageView.class);
    target.tvMusic1 = Utils.findRequiredViewAsType(source, R.id.tvMusic1, "field 'tvMusic1'", TextView.class);
    target.playMusic1Container = Utils.findRequiredViewAsType(source, R.id.playMusic1Container, "field 'playMusic1Container'", RelativeLayout.class);
    target.playMusic1 = Utils.findRequiredViewAsType(source, R.id.playMusic1, "field 'playMusic1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMusic2, "field 'btnMusic2' and method 'onViewClicked'");
    target.btnMusic2 = Utils.castView(view, R.id.btnMusic2, "field 'btnMusic2'", LinearLayout.class);
    btnMusic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.music2Container = Utils.findRequiredViewAsType(source, R.id.music2Container, "field 'music2Container'", RelativeLayout.class);
    target.music2 = Utils.findRequiredViewAsType(source, R.id.music2, "field 'music2'", ImageView.class);
    target.tvMusic2 = Utils.findRequiredViewAsType(source, R.id.tvMusic2, "field 'tvMusic2'", TextView.class);
    target.playMusic2Container = Utils.findRequiredViewAsType(source, R.id.playMusic2Container, "field 'playMusic2Container'", RelativeLayout.class);
    target.playMusic2 = Utils.findRequiredViewAsType(source, R.id.playMusic2, "field 'playMusic2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMusic3, "field 'btnMusic3' and method 'onViewClicked'");
    target.btnMusic3 = Utils.castView(view, R.id.btnMusic3, "field 'btnMusic3'", LinearLayout.class);
    btnMusic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.music3Container = Utils.findRequiredViewAsType(source, R.id.music3Container, "field 'music3Container'", RelativeLayout.class);
    target.music3 = Utils.findRequiredViewAsType(source, R.id.music3, "field 'music3'", ImageView.class);
    target.tvMusic3 = Utils.findRequiredViewAsType(source, R.id.tvMusic3, "field 'tvMusic3'", TextView.class);
    target.playMusic3Container = Utils.findRequiredViewAsType(source, R.id.playMusic3Container, "field 'playMusic3Container'", RelativeLayout.class);
    target.playMusic3 = Utils.findRequiredViewAsType(source, R.id.playMusic3, "field 'playMusic3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMusic4, "field 'btnMusic4' and method 'onViewClicked'");
    target.btnMusic4 = Utils.castView(view, R.id.btnMusic4, "field 'btnMusic4'", LinearLayout.class);
    btnMusic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.music4Container = Utils.findRequiredViewAsType(source, R.id.music4Container, "field 'music4Container'", RelativeLayout.class);
    target.music4 = Utils.findRequiredViewAsType(source, R.id.music4, "field 'music4'", ImageView.class);
    target.tvMusic4 = Utils.findRequiredViewAsType(source, R.id.tvMusic4, "field 'tvMusic4'", TextView.class);
    target.playMusic4Container = Utils.findRequiredViewAsType(source, R.id.playMusic4Container, "field 'playMusic4Container'", RelativeLayout.class);
    target.playMusic4 = Utils.findRequiredViewAsType(source, R.id.playMusic4, "field 'playMusic4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnMusic5, "field 'btnMusic5' and method 'onViewClicked'");
    target.btnMusic5 = Utils.castView(view, R.id.btnMusic5, "field 'btnMusic5'", LinearLayout.class);
    btnMusic5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.music5Container = Utils.findRequiredViewAsType(source, R.id.music5Container, "field 'music5Container'", RelativeLayout.class);
    target.music5 = Utils.findRequiredViewAsType(source, R.id.music5, "field 'music5'", ImageView.class);
    target.tvMusic5 = Utils.findRequiredViewAsType(source, R.id.tvMusic5, "field 'tvMusic5'", TextView.class);
    target.playMusic5Container = Utils.findRequiredViewAsType(source, R.id.playMusic5Container, "field 'playMusic5Container'", RelativeLayout.class);
    target.playMusic5 = Utils.findRequiredViewAsType(source, R.id.playMusic5, "field 'playMusic5'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local variable before nulling the field, so the lines below can still
    // clear that dialog's view fields.
    ChangePlayBackMusicDialog target = this.target;
    // A second unbind call, or a call after the bindings were cleared, fails here instead of
    // clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references into the layout; any dialog code that reads these fields after
    // unbind gets null.
    target.dialogContainer = null;
    target.card_dialog_change_music = null;
    target.btnMusicOnOff = null;
    target.containerWatermark = null;
    target.btnEnableMusic = null;
    target.tvWatermark = null;
    target.tbWatermark = null;
    target.btnMusic1 = null;
    target.music1Container = null;
    target.music1 = null;
    target.tvMusic1 = null;
    target.playMusic1Container = null;
    target.playMusic1 = null;
    target.btnMusic2 = null;
    target.music2Container = null;
    target.music2 = null;
    target.tvMusic2 = null;
    target.playMusic2Container = null;
    target.playMusic2 = null;
    target.btnMusic3 = null;
    target.music3Container = null;
    target.music3 = null;
    target.tvMusic3 = null;
    target.playMusic3Container = null;
    target.playMusic3 = null;
    target.btnMusic4 = null;
    target.music4Container = null;
    target.music4 = null;
    target.tvMusic4 = null;
    target.playMusic4Container = null;
    target.playMusic4 = null;
    target.btnMusic5 = null;
    target.music5Container = null;
    target.music5 = null;
    target.tvMusic5 = null;
    target.playMusic5Container = null;
    target.playMusic5 = null;

    // The anonymous listeners capture the dialog, so removing them stops the views from keeping it
    // reachable. Each listener must be removed before its saved view reference is nulled.
    btnEnableMusicView.setOnClickListener(null);
    btnEnableMusicView = null;
    btnMusic1View.setOnClickListener(null);
    btnMusic1View = null;
    btnMusic2View.setOnClickListener(null);
    btnMusic2View = null;
    btnMusic3View.setOnClickListener(null);
    btnMusic3View = null;
    btnMusic4View.setOnClickListener(null);
    btnMusic4View = null;
    btnMusic5View.setOnClickListener(null);
    btnMusic5View = null;
  }
}
