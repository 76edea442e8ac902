/*
 * Connects a DailyContentActivity to the views of its layout through ButterKnife. The constructor
 * looks up each required view by id, casts it to the field's type and stores it on the activity;
 * unbind reverses that. Three views, the banner image, the close image and the close button, also
 * get debouncing click listeners. All three forward to the activity's single onViewClicked method,
 * which must tell them apart by the clicked view. The layout must already be set when the
 * constructor runs, since every lookup is required, and unbind may run only once.
 */
package com.dortedex.drawingdesk.ui.dailycontent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortedex.drawingdesk.cn.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class DailyContentActivity_ViewBinding implements Unbinder {
  private DailyContentActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners, since by then
   * the activity fields that also point at them have been nulled.
   */
  private View imBannerClickView;

  private View imCloseClickView;

  private View btnCloseClickView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found; setContentView must already have run or every required lookup fails.
   */
  public DailyContentActivity_ViewBinding(DailyContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyContentActivity_ViewBinding(final DailyContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is absent
    // from the source tree, so a layout that drops the view fails here rather than later with a
    // null field.
    view = Utils.findRequiredView(source, R.id.imBanner, "field 'imBanner' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the field description on a
    // mismatch.
    target.imBanner = Utils.castView(view, R.id.imBanner, "field 'imBanner'", ImageView.class);
    imBannerClickView = view;
    // The anonymous listener captures the final target, so the activity stays reachable from this
    // view until unbind removes the listener; the debouncing base class filters out rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imClose, "field 'imClose' and method 'onViewClicked'");
    target.imClose = Utils.castView(view, R.id.imClose, "field 'imClose'", ImageView.class);
    imCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    // The close button is bound as a RelativeLayout rather than a Button; any View accepts a click
    // listener.
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", RelativeLayout.class);
    btnCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listeners; findRequiredViewAsType combines the lookup and type
    // check done in two calls above.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", RelativeLayout.class);
    target.tvFreePictureInTitle = Utils.findRequiredViewAsType(source, R.id.tvFreePictureInTitle, "field 'tvFreePictureInTitle'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tvHours, "field 'tvHours'", TextView.class);
    target.tvColon1 = Utils.findRequiredViewAsType(source, R.id.tvColon1, "field 'tvColon1'", TextView.class);
    target.tvMins = Utils.findRequiredViewAsType(source, R.id.tvMins, "field 'tvMins'", TextView.class);
    target.tvColon2 = Utils.findRequiredViewAsType(source, R.id.tvColon2, "field 'tvColon2'", TextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tvSeconds, "field 'tvSeconds'", TextView.class);
    target.timerContainer = Utils.findRequiredViewAsType(source, R.id.timerContainer, "field 'timerContainer'", LinearLayout.class);
    target.timerMainContainer = Utils.findRequiredViewAsType(source, R.id.timerMainContainer, "field 'timerMainContainer'", RelativeLayout.class);
    target.dailyContentPagesTitle = Utils.findRequiredViewAsType(source, R.id.dailyContentPagesTitle, "field 'dailyContentPagesTitle'", TextView.class);
    target.dailyContentPagesTitleContainer = Utils.findRequiredViewAsType(source, R.id.dailyContentPagesTitleContainer, "field 'dailyContentPagesTitleContainer'", RelativeLayout.class);
    target.dailyContentPages = Utils.findRequiredViewAsType(source, R.id.dailyContentPages, "field 'dailyContentPages'", RelativeLayout.class);
    target.dailyContentPagesContainer = Utils.findRequiredViewAsType(source, R.id.dailyContentPagesContainer, "field 'dailyContentPagesContainer'", LinearLayout.class);
    target.newReleaseStickerTitle = Utils.findRequiredViewAsType(source, R.id.newReleaseStickerTitle, "field 'newReleaseStickerTitle'", TextView.class);
    target.newReleaseStickerTitleContainer = Utils.findRequiredViewAsType(source, R.id.newReleaseStickerTitleContainer, "field 'newReleaseStickerTitleContainer'", RelativeLayout.class);
    target.newReleaseSticker = Utils.findRequiredViewAsType(source, R.id.newReleaseSticker, "field 'newReleaseSticker'", RelativeLayout.class);
    target.newReleaseStickerContainer = Utils.findRequiredViewAsType(source, R.id.newReleaseStickerContainer, "field 'newReleaseStickerContainer'", LinearLayout.class);
    target.rvDailyContentPages = Utils.findRequiredViewAsType(source, R.id.rvDailyContentPages, "field 'rvDailyContentPages'", RecyclerView.class);
    target.rvNewReleaseSticker = Utils.findRequiredViewAsType(source, R.id.rvNewReleaseSticker, "field 'rvNewReleaseSticker'", RecyclerView.class);
    target.dailyContentPagesContainerMain = Utils.findRequiredViewAsType(source, R.id.dailyContentPagesContainerMain, "field 'dailyContentPagesContainerMain'", LinearLayout.class);
    target.contentMainContainer = Utils.findRequiredViewAsType(source, R.id.contentMainContainer, "field 'contentMainContainer'", LinearLayout.class);
    target.whiteBG = Utils.findRequiredViewAsType(source, R.id.whiteBG, "field 'whiteBG'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so a second unbind sees null and
    // throws instead of clearing twice.
    DailyContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree, which can then be
    // collected even if the activity object outlives it.
    target.imBanner = null;
    target.imClose = null;
    target.btnClose = null;
    target.bannerContainer = null;
    target.tvFreePictureInTitle = null;
    target.tvHours = null;
    target.tvColon1 = null;
    target.tvMins = null;
    target.tvColon2 = null;
    target.tvSeconds = null;
    target.timerContainer = null;
    target.timerMainContainer = null;
    target.dailyContentPagesTitle = null;
    target.dailyContentPagesTitleContainer = null;
    target.dailyContentPages = null;
    target.dailyContentPagesContainer = null;
    target.newReleaseStickerTitle = null;
    target.newReleaseStickerTitleContainer = null;
    target.newReleaseSticker = null;
    target.newReleaseStickerContainer = null;
    target.rvDailyContentPages = null;
    target.rvNewReleaseSticker = null;
    target.dailyContentPagesContainerMain = null;
    target.contentMainContainer = null;
    target.whiteBG = null;

    // Removing the listeners breaks the view-to-activity path held by the anonymous listeners;
    // these fields are non-null here because the constructor set all three before returning.
    imBannerClickView.setOnClickListener(null);
    imBannerClickView = null;
    imCloseClickView.setOnClickListener(null);
    imCloseClickView = null;
    btnCloseClickView.setOnClickListener(null);
    btnCloseClickView = null;
  }
}
