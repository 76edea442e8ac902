/*
 * Binds the dialog's layout views to fields on KDWowBrushDialog, routes their clicks back to it,
 * and undoes both on request. The two-argument constructor looks up each view by id under a source
 * view, checks it against the field's declared type and assigns it. For forty-one clickable views
 * it also keeps a private reference and attaches a debouncing click listener that calls a handler
 * on the dialog. unbind() may be called once, after construction: it clears the dialog's fields,
 * then uses the private references to detach every listener. The one-argument constructor uses the
 * dialog window's decor view as the source.
 */
package com.dortedex.drawingdesk.ui.dialogs.kdwowbrushdialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.VerticalPopFrameLayout;
import com.nightonke.jellytogglebutton.JellyToggleButton;

/**
 * Implements Butterknife's Unbinder, so the owner releases every binding with one unbind() call;
 * an instance binds one dialog once and cannot be reused after unbind().
 */
public class KDWowBrushDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind(); unbind() treats null here as the
   * already-cleared marker, so a second call throws instead of touching released views.
   */
  private KDWowBrushDialog target;

  /**
   * Private copy of the view behind target.btnWow1, kept so unbind() can still remove its click
   * listener after the dialog's field has been set to null. Every bound* field below follows the
   * same pattern.
   */
  private View boundBtnWow1;

  private View boundBtnWow2;

  private View boundBtnWow3;

  private View boundBtnWow4;

  private View boundBtnWow5;

  private View boundBtnWow6;

  private View boundBtnWow7;

  private View boundBtnWow8;

  private View boundBtnWow9;

  private View boundBtnWow10;

  private View boundBtnWow11;

  private View boundBtnWow12;

  private View boundBtnWow13;

  private View boundBtnWow14;

  private View boundBtnWow15;

  private View boundBtnWow16;

  private View boundBtnWow17;

  private View boundBtnWow18;

  private View boundBtnWow19;

  private View boundBtnWow20;

  /**
   * Views behind the twenty btnSpecialWow fields, paired one-to-one with the btnSpecialWow ids and
   * cleared in unbind() in the same order.
   */
  private View boundBtnSpecialWow1;

  private View boundBtnSpecialWow2;

  private View boundBtnSpecialWow3;

  private View boundBtnSpecialWow4;

  private View boundBtnSpecialWow5;

  private View boundBtnSpecialWow6;

  private View boundBtnSpecialWow7;

  private View boundBtnSpecialWow8;

  private View boundBtnSpecialWow9;

  private View boundBtnSpecialWow10;

  private View boundBtnSpecialWow11;

  private View boundBtnSpecialWow12;

  private View boundBtnSpecialWow13;

  private View boundBtnSpecialWow14;

  private View boundBtnSpecialWow15;

  private View boundBtnSpecialWow16;

  private View boundBtnSpecialWow17;

  private View boundBtnSpecialWow18;

  private View boundBtnSpecialWow19;

  private View boundBtnSpecialWow20;

  /**
   * The only unnumbered listener holder; its listener calls onToggleClick without passing the
   * view.
   */
  private View boundBtnToggle;

  /**
   * Searches from the dialog window's decor view, so the dialog's content must already be set on
   * its window. Otherwise the first required lookup throws and nothing after it is bound.
   */
  public KDWowBrushDialog_ViewBinding(KDWowBrushDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs strictly top to bottom, and a lookup or cast failure throws at once. The fields
   * already assigned on target and any listeners already attached stay in place. target is final
   * because each anonymous listener captures it, and those listeners keep the dialog reachable
   * until unbind() clears them.
   */
  public KDWowBrushDialog_ViewBinding(final KDWowBrushDialog target, View source) {
    this.target = target;

    // Reused scratch variable. Each block finds a view, casts it for the field, records it in the
    // matching bound* field, then attaches the listener, so the stored reference and the listener
    // always point at the same view.
    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // only names the field and handler in that exception message.
    view = Utils.findRequiredView(source, R.id.btnWow1, "field 'btnWow1' and method 'onWowClick'");
    // castView checks the found view against VerticalPopFrameLayout and throws with the field name
    // if the layout declares another type, so a layout change must keep this view type.
    target.btnWow1 = Utils.castView(view, R.id.btnWow1, "field 'btnWow1'", VerticalPopFrameLayout.class);
    boundBtnWow1 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a fast
    // double tap does not normally reach onWowClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through because all twenty btnWow views share this one
        // handler, and the view argument is the only thing here that tells them apart. For
        // example, a tap on R.id.btnWow7 arrives as onWowClick with the btnWow7 view.
        target.onWowClick(clicked);
      }
    });
    // Same find, cast, record and listen sequence as btnWow1, repeated for btnWow2 through
    // btnWow20; each block differs only in its id, field name and bound* field.
    view = Utils.findRequiredView(source, R.id.btnWow2, "field 'btnWow2' and method 'onWowClick'");
    target.btnWow2 = Utils.castView(view, R.id.btnWow2, "field 'btnWow2'", VerticalPopFrameLayout.class);
    boundBtnWow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow3, "field 'btnWow3' and method 'onWowClick'");
    target.btnWow3 = Utils.castView(view, R.id.btnWow3, "field 'btnWow3'", VerticalPopFrameLayout.class);
    boundBtnWow3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow4, "field 'btnWow4' and method 'onWowClick'");
    target.btnWow4 = Utils.castView(view, R.id.btnWow4, "field 'btnWow4'", VerticalPopFrameLayout.class);
    boundBtnWow4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow5, "field 'btnWow5' and method 'onWowClick'");
    target.btnWow5 = Utils.castView(view, R.id.btnWow5, "field 'btnWow5'", VerticalPopFrameLayout.class);
    boundBtnWow5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow6, "field 'btnWow6' and method 'onWowClick'");
    target.btnWow6 = Utils.castView(view, R.id.btnWow6, "field 'btnWow6'", VerticalPopFrameLayout.class);
    boundBtnWow6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow7, "field 'btnWow7' and method 'onWowClick'");
    target.btnWow7 = Utils.castView(view, R.id.btnWow7, "field 'btnWow7'", VerticalPopFrameLayout.class);
    boundBtnWow7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow8, "field 'btnWow8' and method 'onWowClick'");
    target.btnWow8 = Utils.castView(view, R.id.btnWow8, "field 'btnWow8'", VerticalPopFrameLayout.class);
    boundBtnWow8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow9, "field 'btnWow9' and method 'onWowClick'");
    target.btnWow9 = Utils.castView(view, R.id.btnWow9, "field 'btnWow9'", VerticalPopFrameLayout.class);
    boundBtnWow9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow10, "field 'btnWow10' and method 'onWowClick'");
    target.btnWow10 = Utils.castView(view, R.id.btnWow10, "field 'btnWow10'", VerticalPopFrameLayout.class);
    boundBtnWow10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow11, "field 'btnWow11' and method 'onWowClick'");
    target.btnWow11 = Utils.castView(view, R.id.btnWow11, "field 'btnWow11'", VerticalPopFrameLayout.class);
    boundBtnWow11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow12, "field 'btnWow12' and method 'onWowClick'");
    target.btnWow12 = Utils.castView(view, R.id.btnWow12, "field 'btnWow12'", VerticalPopFrameLayout.class);
    boundBtnWow12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow13, "field 'btnWow13' and method 'onWowClick'");
    target.btnWow13 = Utils.castView(view, R.id.btnWow13, "field 'btnWow13'", VerticalPopFrameLayout.class);
    boundBtnWow13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow14, "field 'btnWow14' and method 'onWowClick'");
    target.btnWow14 = Utils.castView(view, R.id.btnWow14, "field 'btnWow14'", VerticalPopFrameLayout.class);
    boundBtnWow14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow15, "field 'btnWow15' and method 'onWowClick'");
    target.btnWow15 = Utils.castView(view, R.id.btnWow15, "field 'btnWow15'", VerticalPopFrameLayout.class);
    boundBtnWow15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow16, "field 'btnWow16' and method 'onWowClick'");
    target.btnWow16 = Utils.castView(view, R.id.btnWow16, "field 'btnWow16'", VerticalPopFrameLayout.class);
    boundBtnWow16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow17, "field 'btnWow17' and method 'onWowClick'");
    target.btnWow17 = Utils.castView(view, R.id.btnWow17, "field 'btnWow17'", VerticalPopFrameLayout.class);
    boundBtnWow17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow18, "field 'btnWow18' and method 'onWowClick'");
    target.btnWow18 = Utils.castView(view, R.id.btnWow18, "field 'btnWow18'", VerticalPopFrameLayout.class);
    boundBtnWow18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow19, "field 'btnWow19' and method 'onWowClick'");
    target.btnWow19 = Utils.castView(view, R.id.btnWow19, "field 'btnWow19'", VerticalPopFrameLayout.class);
    boundBtnWow19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWow20, "field 'btnWow20' and method 'onWowClick'");
    target.btnWow20 = Utils.castView(view, R.id.btnWow20, "field 'btnWow20'", VerticalPopFrameLayout.class);
    boundBtnWow20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Last of the twenty onWowClick bindings. A twenty-first button would need a new bound*
        // field, a block here, and matching lines in both halves of unbind().
        target.onWowClick(clicked);
      }
    });
    // Bound without a listener, so no bound* copy is kept and unbind() only nulls the dialog's
    // field. findRequiredViewAsType does the lookup and the type check in one call and throws if
    // either fails.
    target.wowBrushListView = Utils.findRequiredViewAsType(source, R.id.wowBrushListView, "field 'wowBrushListView'", LinearLayout.class);
    // The special group mirrors the btnWow group with the same view type but routes to
    // onSpecialWowClick, so a view's id alone decides which of the two handlers runs.
    view = Utils.findRequiredView(source, R.id.btnSpecialWow1, "field 'btnSpecialWow1' and method 'onSpecialWowClick'");
    target.btnSpecialWow1 = Utils.castView(view, R.id.btnSpecialWow1, "field 'btnSpecialWow1'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Receives the clicked view, so one handler can serve all twenty special buttons.
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow2, "field 'btnSpecialWow2' and method 'onSpecialWowClick'");
    target.btnSpecialWow2 = Utils.castView(view, R.id.btnSpecialWow2, "field 'btnSpecialWow2'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow3, "field 'btnSpecialWow3' and method 'onSpecialWowClick'");
    target.btnSpecialWow3 = Utils.castView(view, R.id.btnSpecialWow3, "field 'btnSpecialWow3'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow4, "field 'btnSpecialWow4' and method 'onSpecialWowClick'");
    target.btnSpecialWow4 = Utils.castView(view, R.id.btnSpecialWow4, "field 'btnSpecialWow4'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow5, "field 'btnSpecialWow5' and method 'onSpecialWowClick'");
    target.btnSpecialWow5 = Utils.castView(view, R.id.btnSpecialWow5, "field 'btnSpecialWow5'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow6, "field 'btnSpecialWow6' and method 'onSpecialWowClick'");
    target.btnSpecialWow6 = Utils.castView(view, R.id.btnSpecialWow6, "field 'btnSpecialWow6'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow7, "field 'btnSpecialWow7' and method 'onSpecialWowClick'");
    target.btnSpecialWow7 = Utils.castView(view, R.id.btnSpecialWow7, "field 'btnSpecialWow7'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow8, "field 'btnSpecialWow8' and method 'onSpecialWowClick'");
    target.btnSpecialWow8 = Utils.castView(view, R.id.btnSpecialWow8, "field 'btnSpecialWow8'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow9, "field 'btnSpecialWow9' and method 'onSpecialWowClick'");
    target.btnSpecialWow9 = Utils.castView(view, R.id.btnSpecialWow9, "field 'btnSpecialWow9'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow10, "field 'btnSpecialWow10' and method 'onSpecialWowClick'");
    target.btnSpecialWow10 = Utils.castView(view, R.id.btnSpecialWow10, "field 'btnSpecialWow10'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow11, "field 'btnSpecialWow11' and method 'onSpecialWowClick'");
    target.btnSpecialWow11 = Utils.castView(view, R.id.btnSpecialWow11, "field 'btnSpecialWow11'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow12, "field 'btnSpecialWow12' and method 'onSpecialWowClick'");
    target.btnSpecialWow12 = Utils.castView(view, R.id.btnSpecialWow12, "field 'btnSpecialWow12'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow13, "field 'btnSpecialWow13' and method 'onSpecialWowClick'");
    target.btnSpecialWow13 = Utils.castView(view, R.id.btnSpecialWow13, "field 'btnSpecialWow13'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow14, "field 'btnSpecialWow14' and method 'onSpecialWowClick'");
    target.btnSpecialWow14 = Utils.castView(view, R.id.btnSpecialWow14, "field 'btnSpecialWow14'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow15, "field 'btnSpecialWow15' and method 'onSpecialWowClick'");
    target.btnSpecialWow15 = Utils.castView(view, R.id.btnSpecialWow15, "field 'btnSpecialWow15'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow16, "field 'btnSpecialWow16' and method 'onSpecialWowClick'");
    target.btnSpecialWow16 = Utils.castView(view, R.id.btnSpecialWow16, "field 'btnSpecialWow16'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow17, "field 'btnSpecialWow17' and method 'onSpecialWowClick'");
    target.btnSpecialWow17 = Utils.castView(view, R.id.btnSpecialWow17, "field 'btnSpecialWow17'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow18, "field 'btnSpecialWow18' and method 'onSpecialWowClick'");
    target.btnSpecialWow18 = Utils.castView(view, R.id.btnSpecialWow18, "field 'btnSpecialWow18'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow19, "field 'btnSpecialWow19' and method 'onSpecialWowClick'");
    target.btnSpecialWow19 = Utils.castView(view, R.id.btnSpecialWow19, "field 'btnSpecialWow19'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSpecialWowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSpecialWow20, "field 'btnSpecialWow20' and method 'onSpecialWowClick'");
    target.btnSpecialWow20 = Utils.castView(view, R.id.btnSpecialWow20, "field 'btnSpecialWow20'", VerticalPopFrameLayout.class);
    boundBtnSpecialWow20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Final special binding. Binding order here matches the clearing order in unbind(), which
        // keeps the two lists easy to check against each other.
        target.onSpecialWowClick(clicked);
      }
    });
    // Unlike the other clickable views, this one is cast to Button, so the layout must declare a
    // Button or a subclass at R.id.btnToggle.
    view = Utils.findRequiredView(source, R.id.btnToggle, "field 'btnToggle' and method 'onToggleClick'");
    target.btnToggle = Utils.castView(view, R.id.btnToggle, "field 'btnToggle'", Button.class);
    boundBtnToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onToggleClick takes no arguments, so the clicked view is dropped here; the debouncing
        // still applies.
        target.onToggleClick();
      }
    });
    // The remaining lookups bind fields only: no click handling, no bound* copies, and nothing to
    // detach later.
    target.toggleContainer = Utils.findRequiredViewAsType(source, R.id.toggleContainer, "field 'toggleContainer'", RelativeLayout.class);
    // Four rowWow and four rowSpecialWow containers are bound in interleaved order, and each must
    // be a LinearLayout.
    target.rowWow1 = Utils.findRequiredViewAsType(source, R.id.rowWow1, "field 'rowWow1'", LinearLayout.class);
    target.rowSpecialWow1 = Utils.findRequiredViewAsType(source, R.id.rowSpecialWow1, "field 'rowSpecialWow1'", LinearLayout.class);
    target.rowWow2 = Utils.findRequiredViewAsType(source, R.id.rowWow2, "field 'rowWow2'", LinearLayout.class);
    target.rowSpecialWow2 = Utils.findRequiredViewAsType(source, R.id.rowSpecialWow2, "field 'rowSpecialWow2'", LinearLayout.class);
    target.rowWow3 = Utils.findRequiredViewAsType(source, R.id.rowWow3, "field 'rowWow3'", LinearLayout.class);
    target.rowSpecialWow3 = Utils.findRequiredViewAsType(source, R.id.rowSpecialWow3, "field 'rowSpecialWow3'", LinearLayout.class);
    target.rowWow4 = Utils.findRequiredViewAsType(source, R.id.rowWow4, "field 'rowWow4'", LinearLayout.class);
    target.rowSpecialWow4 = Utils.findRequiredViewAsType(source, R.id.rowSpecialWow4, "field 'rowSpecialWow4'", LinearLayout.class);
    // Bound as a plain field; this binder attaches no listener to it, so it has no bound* copy.
    target.btnJellyToggle = Utils.findRequiredViewAsType(source, R.id.btnJellyToggle, "field 'btnJellyToggle'", JellyToggleButton.class);
  }

  /**
   * Releases bindings in two phases: first the dialog's fields, then the listeners on the views
   * this binder recorded. The listeners are removed because each one captures the dialog, so a
   * view that outlived the dialog would otherwise keep it reachable.
   */
  @Override
  public void unbind() {
    // Read into a local before clearing, so the rest of the method can still null the dialog's
    // fields after this.target is set to null.
    KDWowBrushDialog target = this.target;
    // Second and later calls land here. The check runs before any field is touched, so a repeated
    // unbind() changes nothing besides throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so if a later step throws, the binder is still marked as cleared
    // and cannot be unbound again.
    this.target = null;

    // Nulls every field the constructor assigned, including the list view, rows, container and
    // jelly toggle that have no listeners; the dialog must not use these fields after unbind().
    target.btnWow1 = null;
    target.btnWow2 = null;
    target.btnWow3 = null;
    target.btnWow4 = null;
    target.btnWow5 = null;
    target.btnWow6 = null;
    target.btnWow7 = null;
    target.btnWow8 = null;
    target.btnWow9 = null;
    target.btnWow10 = null;
    target.btnWow11 = null;
    target.btnWow12 = null;
    target.btnWow13 = null;
    target.btnWow14 = null;
    target.btnWow15 = null;
    target.btnWow16 = null;
    target.btnWow17 = null;
    target.btnWow18 = null;
    target.btnWow19 = null;
    target.btnWow20 = null;
    target.wowBrushListView = null;
    target.btnSpecialWow1 = null;
    target.btnSpecialWow2 = null;
    target.btnSpecialWow3 = null;
    target.btnSpecialWow4 = null;
    target.btnSpecialWow5 = null;
    target.btnSpecialWow6 = null;
    target.btnSpecialWow7 = null;
    target.btnSpecialWow8 = null;
    target.btnSpecialWow9 = null;
    target.btnSpecialWow10 = null;
    target.btnSpecialWow11 = null;
    target.btnSpecialWow12 = null;
    target.btnSpecialWow13 = null;
    target.btnSpecialWow14 = null;
    target.btnSpecialWow15 = null;
    target.btnSpecialWow16 = null;
    target.btnSpecialWow17 = null;
    target.btnSpecialWow18 = null;
    target.btnSpecialWow19 = null;
    target.btnSpecialWow20 = null;
    target.btnToggle = null;
    target.toggleContainer = null;
    target.rowWow1 = null;
    target.rowSpecialWow1 = null;
    target.rowWow2 = null;
    target.rowSpecialWow2 = null;
    target.rowWow3 = null;
    target.rowSpecialWow3 = null;
    target.rowWow4 = null;
    target.rowSpecialWow4 = null;
    target.btnJellyToggle = null;

    // Each bound* field is non-null here, because a constructor that fails on any view throws and
    // never returns a half-built binder. Clearing the listener detaches the anonymous
    // DebouncingOnClickListener and its captured dialog; the field is nulled next so this binder
    // drops the view too.
    boundBtnWow1.setOnClickListener(null);
    boundBtnWow1 = null;
    boundBtnWow2.setOnClickListener(null);
    boundBtnWow2 = null;
    boundBtnWow3.setOnClickListener(null);
    boundBtnWow3 = null;
    boundBtnWow4.setOnClickListener(null);
    boundBtnWow4 = null;
    boundBtnWow5.setOnClickListener(null);
    boundBtnWow5 = null;
    boundBtnWow6.setOnClickListener(null);
    boundBtnWow6 = null;
    boundBtnWow7.setOnClickListener(null);
    boundBtnWow7 = null;
    boundBtnWow8.setOnClickListener(null);
    boundBtnWow8 = null;
    boundBtnWow9.setOnClickListener(null);
    boundBtnWow9 = null;
    boundBtnWow10.setOnClickListener(null);
    boundBtnWow10 = null;
    boundBtnWow11.setOnClickListener(null);
    boundBtnWow11 = null;
    boundBtnWow12.setOnClickListener(null);
    boundBtnWow12 = null;
    boundBtnWow13.setOnClickListener(null);
    boundBtnWow13 = null;
    boundBtnWow14.setOnClickListener(null);
    boundBtnWow14 = null;
    boundBtnWow15.setOnClickListener(null);
    boundBtnWow15 = null;
    boundBtnWow16.setOnClickListener(null);
    boundBtnWow16 = null;
    boundBtnWow17.setOnClickListener(null);
    boundBtnWow17 = null;
    boundBtnWow18.setOnClickListener(null);
    boundBtnWow18 = null;
    boundBtnWow19.setOnClickListener(null);
    boundBtnWow19 = null;
    boundBtnWow20.setOnClickListener(null);
    boundBtnWow20 = null;
    // Same detach-then-drop step for the twenty special buttons; each view is handled on its own,
    // so the order of these pairs does not affect the result.
    boundBtnSpecialWow1.setOnClickListener(null);
    boundBtnSpecialWow1 = null;
    boundBtnSpecialWow2.setOnClickListener(null);
    boundBtnSpecialWow2 = null;
    boundBtnSpecialWow3.setOnClickListener(null);
    boundBtnSpecialWow3 = null;
    boundBtnSpecialWow4.setOnClickListener(null);
    boundBtnSpecialWow4 = null;
    boundBtnSpecialWow5.setOnClickListener(null);
    boundBtnSpecialWow5 = null;
    boundBtnSpecialWow6.setOnClickListener(null);
    boundBtnSpecialWow6 = null;
    boundBtnSpecialWow7.setOnClickListener(null);
    boundBtnSpecialWow7 = null;
    boundBtnSpecialWow8.setOnClickListener(null);
    boundBtnSpecialWow8 = null;
    boundBtnSpecialWow9.setOnClickListener(null);
    boundBtnSpecialWow9 = null;
    boundBtnSpecialWow10.setOnClickListener(null);
    boundBtnSpecialWow10 = null;
    boundBtnSpecialWow11.setOnClickListener(null);
    boundBtnSpecialWow11 = null;
    boundBtnSpecialWow12.setOnClickListener(null);
    boundBtnSpecialWow12 = null;
    boundBtnSpecialWow13.setOnClickListener(null);
    boundBtnSpecialWow13 = null;
    boundBtnSpecialWow14.setOnClickListener(null);
    boundBtnSpecialWow14 = null;
    boundBtnSpecialWow15.setOnClickListener(null);
    boundBtnSpecialWow15 = null;
    boundBtnSpecialWow16.setOnClickListener(null);
    boundBtnSpecialWow16 = null;
    boundBtnSpecialWow17.setOnClickListener(null);
    boundBtnSpecialWow17 = null;
    boundBtnSpecialWow18.setOnClickListener(null);
    boundBtnSpecialWow18 = null;
    boundBtnSpecialWow19.setOnClickListener(null);
    boundBtnSpecialWow19 = null;
    boundBtnSpecialWow20.setOnClickListener(null);
    boundBtnSpecialWow20 = null;
    // btnToggle is the last recorded view. After this, every listener the constructor attached has
    // been removed and all of this binder's fields are null.
    boundBtnToggle.setOnClickListener(null);
    boundBtnToggle = null;
  }
}
