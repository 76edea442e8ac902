/*
 * Binds the settings dialog's views by id and wires five of them to its onViewClicked handler. The
 * views are looked up under the dialog window's decor view, so the one-argument constructor needs
 * setContentView to have run. Each clickable view is found, cast to its field's type, kept in a
 * viewNNN field, and given a debouncing listener that forwards the clicked view. The other views
 * are only looked up. unbind reverses both steps and may be called once.
 */
package com.dortedex.drawingdesk.ui.dialogs.kdsettingsdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.nightonke.jellytogglebutton.JellyToggleButton;

public class KDSettingsDialog_ViewBinding implements Unbinder {
  private KDSettingsDialog target;

  /**
   * Rate button, kept so unbind can detach its click listener.
   */
  private View view2131362245;

  /**
   * Wand effect toggle, kept so unbind can detach its click listener.
   */
  private View view2131364732;

  /**
   * Sounds toggle, kept so unbind can detach its click listener.
   */
  private View view2131364731;

  /**
   * Guide button, kept so unbind can detach its click listener.
   */
  private View view2131362152;

  /**
   * OK button, kept so unbind can detach its click listener.
   */
  private View view2131362210;

  public KDSettingsDialog_ViewBinding(KDSettingsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup throws, naming the field and method, when an id is absent or the view has another
   * type; the description strings passed in serve only that message.
   */
  public KDSettingsDialog_ViewBinding(final KDSettingsDialog target, View source) {
    this.target = target;

    View view;
    target.tvRateUs = Utils.findRequiredViewAsType(source, R.id.tvRateUs, "field 'tvRateUs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRateUs, "field 'btnRateUs' and method 'onViewClicked'");
    target.btnRateUs = Utils.castView(view, R.id.btnRateUs, "field 'btnRateUs'", LinearLayout.class);
    view2131362245 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding the view to
    // onViewClicked, which tells the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWandEffect = Utils.findRequiredViewAsType(source, R.id.tvWandEffect, "field 'tvWandEffect'", TextView.class);
    // The toggle gets the same click wiring as the buttons, so its change goes through
    // onViewClicked and is saved there.
    view = Utils.findRequiredView(source, R.id.toggleWandEffect, "field 'toggleWandEffect' and method 'onViewClicked'");
    target.toggleWandEffect = Utils.castView(view, R.id.toggleWandEffect, "field 'toggleWandEffect'", JellyToggleButton.class);
    view2131364732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llWandEffect = Utils.findRequiredViewAsType(source, R.id.llWandEffect, "field 'llWandEffect'", LinearLayout.class);
    target.tvSounds = Utils.findRequiredViewAsType(source, R.id.tvSounds, "field 'tvSounds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toggleSounds, "field 'toggleSounds' and method 'onViewClicked'");
    target.toggleSounds = Utils.castView(view, R.id.toggleSounds, "field 'toggleSounds'", JellyToggleButton.class);
    view2131364731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llSounds = Utils.findRequiredViewAsType(source, R.id.llSounds, "field 'llSounds'", LinearLayout.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGuide, "field 'btnGuide' and method 'onViewClicked'");
    target.btnGuide = Utils.castView(view, R.id.btnGuide, "field 'btnGuide'", LinearLayout.class);
    view2131362152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", LinearLayout.class);
    view2131362210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Icons and their containers have no handlers and are only looked up.
    target.imReviewUs = Utils.findRequiredViewAsType(source, R.id.imReviewUs, "field 'imReviewUs'", ImageView.class);
    target.imGuide = Utils.findRequiredViewAsType(source, R.id.imGuide, "field 'imGuide'", ImageView.class);
    target.containerReviewUsImage = Utils.findRequiredViewAsType(source, R.id.containerReviewUsImage, "field 'containerReviewUsImage'", RelativeLayout.class);
    target.containerGuideImage = Utils.findRequiredViewAsType(source, R.id.containerGuideImage, "field 'containerGuideImage'", RelativeLayout.class);
  }

  /**
   * Throws if called a second time, because target is nulled first. Setting each click listener to
   * null also drops the listener's reference to the dialog.
   */
  @Override
  public void unbind() {
    KDSettingsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRateUs = null;
    target.btnRateUs = null;
    target.tvWandEffect = null;
    target.toggleWandEffect = null;
    target.llWandEffect = null;
    target.tvSounds = null;
    target.toggleSounds = null;
    target.llSounds = null;
    target.tvGuide = null;
    target.btnGuide = null;
    target.tvOk = null;
    target.btnOk = null;
    target.imReviewUs = null;
    target.imGuide = null;
    target.containerReviewUsImage = null;
    target.containerGuideImage = null;

    view2131362245.setOnClickListener(null);
    view2131362245 = null;
    view2131364732.setOnClickListener(null);
    view2131364732 = null;
    view2131364731.setOnClickListener(null);
    view2131364731 = null;
    view2131362152.setOnClickListener(null);
    view2131362152 = null;
    view2131362210.setOnClickListener(null);
    view2131362210 = null;
  }
}
