/*
 * Looks up the coloring desk screen's views under a root view, stores them into fields of a
 * ColoringDeskActivity, and wires six buttons (back, premium, books, community, my artworks,
 * notification) so their clicks reach the activity's onViewClicked. The constructor does every
 * lookup in one pass. Required views throw if they are absent, while tvBooks, tvCommunity,
 * tvMyArtworks, topActionBarChild and tabLayoutContainer may be left null. unbind undoes this by
 * nulling the activity's view fields and detaching the click listeners, and it can run only once
 * per binding instance.
 */
package com.dortedex.drawingdesk.ui.coloringdesk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;
import com.google.android.material.tabs.TabLayout;

public class ColoringDeskActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null is also how a repeated
   * unbind is detected.
   */
  private ColoringDeskActivity target;

  /**
   * Each ...Clickable field keeps the raw view that was given a click listener, so unbind can
   * still detach it after the activity's typed field has been nulled.
   */
  private View btnBackClickable;

  private View btnPremiumClickable;

  private View btnBooksClickable;

  private View btnCommunityClickable;

  private View btnMyArtworksClickable;

  private View btnNotificationClickable;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set; otherwise the required ids are not found and the lookups throw.
   */
  @UiThread
  public ColoringDeskActivity_ViewBinding(ColoringDeskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColoringDeskActivity_ViewBinding(final ColoringDeskActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped once so that the same instance can be
    // cast into the activity's field, saved for unbind, and given a listener.
    View view;
    // A required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type; the quoted string only feeds that message.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    btnBackClickable = view;
    // The debouncing listener ignores rapid repeat clicks. All six buttons forward to the same
    // onViewClicked, which must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imBooks = Utils.findRequiredViewAsType(source, R.id.imBooks, "field 'imBooks'", ImageView.class);
    // Optional lookup: tvBooks stays null when the root has no such id, so the activity must
    // null-check it, as it must for the other optional fields.
    target.tvBooks = Utils.findOptionalViewAsType(source, R.id.tvBooks, "field 'tvBooks'", TextView.class);
    target.childBooks = Utils.findRequiredViewAsType(source, R.id.childBooks, "field 'childBooks'", LinearLayout.class);
    target.selectedBooks = Utils.findRequiredViewAsType(source, R.id.selectedBooks, "field 'selectedBooks'", ImageView.class);
    target.imCommunity = Utils.findRequiredViewAsType(source, R.id.imCommunity, "field 'imCommunity'", ImageView.class);
    target.tvCommunity = Utils.findOptionalViewAsType(source, R.id.tvCommunity, "field 'tvCommunity'", TextView.class);
    target.childCommunity = Utils.findRequiredViewAsType(source, R.id.childCommunity, "field 'childCommunity'", LinearLayout.class);
    target.selectedCommunity = Utils.findRequiredViewAsType(source, R.id.selectedCommunity, "field 'selectedCommunity'", ImageView.class);
    target.imMyArtworks = Utils.findRequiredViewAsType(source, R.id.imMyArtworks, "field 'imMyArtworks'", ImageView.class);
    target.tvMyArtworks = Utils.findOptionalViewAsType(source, R.id.tvMyArtworks, "field 'tvMyArtworks'", TextView.class);
    target.childMyArtworks = Utils.findRequiredViewAsType(source, R.id.childMyArtworks, "field 'childMyArtworks'", LinearLayout.class);
    target.selectedMyArtworks = Utils.findRequiredViewAsType(source, R.id.selectedMyArtworks, "field 'selectedMyArtworks'", ImageView.class);
    target.imPremium = Utils.findRequiredViewAsType(source, R.id.imPremium, "field 'imPremium'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnPremium, "field 'btnPremium' and method 'onViewClicked'");
    target.btnPremium = Utils.castView(view, R.id.btnPremium, "field 'btnPremium'", RelativeLayout.class);
    btnPremiumClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topActionBar = Utils.findRequiredViewAsType(source, R.id.topActionBar, "field 'topActionBar'", CardView.class);
    target.middleTabContainer = Utils.findRequiredViewAsType(source, R.id.middleTabContainer, "field 'middleTabContainer'", LinearLayout.class);
    // btnBooks, btnCommunity and btnMyArtworks are cast to FrameLayout, while back, premium and
    // notification are RelativeLayout; if a layout changes the container type, the cast here must
    // change too or binding throws.
    view = Utils.findRequiredView(source, R.id.btnBooks, "field 'btnBooks' and method 'onViewClicked'");
    target.btnBooks = Utils.castView(view, R.id.btnBooks, "field 'btnBooks'", FrameLayout.class);
    btnBooksClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommunity, "field 'btnCommunity' and method 'onViewClicked'");
    target.btnCommunity = Utils.castView(view, R.id.btnCommunity, "field 'btnCommunity'", FrameLayout.class);
    btnCommunityClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyArtworks, "field 'btnMyArtworks' and method 'onViewClicked'");
    target.btnMyArtworks = Utils.castView(view, R.id.btnMyArtworks, "field 'btnMyArtworks'", FrameLayout.class);
    btnMyArtworksClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
    target.topActionBarChild = Utils.findOptionalViewAsType(source, R.id.topActionBarChild, "field 'topActionBarChild'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.imNotification = Utils.findRequiredViewAsType(source, R.id.imNotification, "field 'imNotification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnNotification, "field 'btnNotification' and method 'onViewClicked'");
    target.btnNotification = Utils.castView(view, R.id.btnNotification, "field 'btnNotification'", RelativeLayout.class);
    btnNotificationClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last lookup is optional as well, so tabLayoutContainer may be null after construction.
    target.tabLayoutContainer = Utils.findOptionalViewAsType(source, R.id.tabLayoutContainer, "field 'tabLayoutContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColoringDeskActivity target = this.target;
    // Reading and clearing this.target first makes a second call fail here, before it reaches the
    // nulled Clickable fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields sees null, so callbacks that run
    // after unbind must check them.
    target.imBack = null;
    target.btnBack = null;
    target.imBooks = null;
    target.tvBooks = null;
    target.childBooks = null;
    target.selectedBooks = null;
    target.imCommunity = null;
    target.tvCommunity = null;
    target.childCommunity = null;
    target.selectedCommunity = null;
    target.imMyArtworks = null;
    target.tvMyArtworks = null;
    target.childMyArtworks = null;
    target.selectedMyArtworks = null;
    target.imPremium = null;
    target.btnPremium = null;
    target.topActionBar = null;
    target.middleTabContainer = null;
    target.btnBooks = null;
    target.btnCommunity = null;
    target.btnMyArtworks = null;
    target.fragmentContainer = null;
    target.topActionBarChild = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.imNotification = null;
    target.btnNotification = null;
    target.tabLayoutContainer = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the activity; the saved view is then released as well.
    btnBackClickable.setOnClickListener(null);
    btnBackClickable = null;
    btnPremiumClickable.setOnClickListener(null);
    btnPremiumClickable = null;
    btnBooksClickable.setOnClickListener(null);
    btnBooksClickable = null;
    btnCommunityClickable.setOnClickListener(null);
    btnCommunityClickable = null;
    btnMyArtworksClickable.setOnClickListener(null);
    btnMyArtworksClickable = null;
    btnNotificationClickable.setOnClickListener(null);
    btnNotificationClickable = null;
  }
}
