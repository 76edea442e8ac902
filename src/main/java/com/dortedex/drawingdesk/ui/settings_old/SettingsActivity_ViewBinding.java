/*
 * Connects a SettingsActivity to the views of its settings screen. It stores each view in the
 * matching activity field and sends clicks on the close and try-for-free buttons to the activity's
 * onViewClicked. unbind later clears those fields and listeners. The one-argument constructor
 * searches the window's decor view and hands that view to the two-argument constructor, which does
 * every lookup. Each required lookup throws if its id is missing or the view has the wrong type,
 * so a layout change can fail the activity at bind time. unbind may run only once per binding.
 */
package com.dortedex.drawingdesk.ui.settings_old;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Kept only so unbind can detach the listener set on the close button.
   */
  private View btnCloseView;
  private View btnTryForFreeView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    target.tvSettings = Utils.findRequiredViewAsType(source, R.id.tvSettings, "field 'tvSettings'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
    View view;
    // The view is fetched untyped first so the same reference can be cast into the field, given
    // the click listener and saved for unbind.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
    btnCloseView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    // Both buttons call the same onViewClicked and pass the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingsActionBar = Utils.findRequiredViewAsType(source, R.id.settingsActionBar, "field 'settingsActionBar'", RelativeLayout.class);
    target.settingsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.settingsListRecyclerView, "field 'settingsListRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvTryFree = Utils.findRequiredViewAsType(source, R.id.tvTryFree, "field 'tvTryFree'", TextView.class);
    // Same three-step pattern as btnClose: find, cast into the field, keep the raw view for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnTryForFree, "field 'btnTryForFree' and method 'onViewClicked'");
    target.btnTryForFree = Utils.castView(view, R.id.btnTryForFree, "field 'btnTryForFree'", CardView.class);
    btnTryForFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingsBottomContainer = Utils.findRequiredViewAsType(source, R.id.settingsBottomContainer, "field 'settingsBottomContainer'", RelativeLayout.class);
    target.settingsBottomChildContainer = Utils.findRequiredViewAsType(source, R.id.settingsBottomChildContainer, "field 'settingsBottomChildContainer'", LinearLayout.class);
    target.icLauncher = Utils.findRequiredViewAsType(source, R.id.icLauncher, "field 'icLauncher'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // After the first call target is null, so a second unbind fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so that any later call hits the check above.
    this.target = null;

    target.tvSettings = null;
    target.tvClose = null;
    target.btnClose = null;
    target.settingsActionBar = null;
    target.settingsListRecyclerView = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.tvTryFree = null;
    target.btnTryForFree = null;
    target.settingsBottomContainer = null;
    target.settingsBottomChildContainer = null;
    target.icLauncher = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnTryForFreeView.setOnClickListener(null);
    btnTryForFreeView = null;
  }
}
