/*
 * Binds the tablet main screen's views into fields of DrawingDeskMainActivityTab by id, wires two
 * click handlers, and undoes all of it in unbind. The constructor looks up each id under a root
 * view, fails at once if one is absent or of the wrong class, and assigns it straight into the
 * activity's fields. The views for btnMyArtworks and btnSettings are also kept here so their
 * listeners can be removed later. Each instance binds once, unbind may run at most once, and it
 * leaves the activity's view fields null.
 */
package com.dortedex.drawingdesk.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.scalablecardview.ScalableCardView;

/**
 * Implementing Unbinder gives the owner a single unbind call that reverses everything the
 * constructor set up.
 */
public class DrawingDeskMainActivityTab_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, so null here means the
   * bindings have been released and a second unbind is refused.
   */
  private DrawingDeskMainActivityTab target;

  /**
   * Kept apart from target.btnMyArtworks because unbind nulls that field before it removes the
   * click listener, so it needs its own reference to do so.
   */
  private View btnMyArtworksView;

  /**
   * Same role as btnMyArtworksView, for the settings button's listener.
   */
  private View btnSettingsView;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set. Otherwise the required lookups find nothing and throw.
   */
  public DrawingDeskMainActivityTab_ViewBinding(DrawingDeskMainActivityTab target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so a caller can bind against a view other than the window decor.
   * Lookups run in order, and the first missing or wrongly typed view throws
   * IllegalStateException. The fields before it stay assigned and the rest are left untouched.
   */
  public DrawingDeskMainActivityTab_ViewBinding(final DrawingDeskMainActivityTab target,
      View source) {
    this.target = target;

    // Holds the raw view for each of the two clickable items. From it the view is cast into the
    // field, stored for unbind and given a listener.
    View view;
    // Each quoted string only names the field in the error message when the id is missing or the
    // view is not of the given class.
    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
    target.appNameContainer = Utils.findRequiredViewAsType(source, R.id.appNameContainer, "field 'appNameContainer'", RelativeLayout.class);
    target.imMyArtWork = Utils.findRequiredViewAsType(source, R.id.imMyArtWork, "field 'imMyArtWork'", ImageView.class);
    target.topActionBar = Utils.findRequiredViewAsType(source, R.id.topActionBar, "field 'topActionBar'", LinearLayout.class);
    // Found without a type argument, so any View subclass at this id is accepted.
    target.horizontalLine = Utils.findRequiredView(source, R.id.horizontalLine, "field 'horizontalLine'");
    target.topActionBarContainer = Utils.findRequiredViewAsType(source, R.id.topActionBarContainer, "field 'topActionBarContainer'", LinearLayout.class);
    target.imgKidDesk = Utils.findRequiredViewAsType(source, R.id.imgKidDesk, "field 'imgKidDesk'", ImageView.class);
    target.tvBtnKidsdesk = Utils.findRequiredViewAsType(source, R.id.tv_btn_kidsdesk, "field 'tvBtnKidsdesk'", TextView.class);
    // The desk buttons are bound as ScalableCardView. If the layout used a plain CardView or
    // another class at this id, the cast would fail at bind time.
    target.btnKidsdesk = Utils.findRequiredViewAsType(source, R.id.btn_kidsdesk, "field 'btnKidsdesk'", ScalableCardView.class);
    target.imgSketchDesk = Utils.findRequiredViewAsType(source, R.id.imgSketchDesk, "field 'imgSketchDesk'", ImageView.class);
    target.tvBtnSketchdesk = Utils.findRequiredViewAsType(source, R.id.tv_btn_sketchdesk, "field 'tvBtnSketchdesk'", TextView.class);
    target.btnSketchdesk = Utils.findRequiredViewAsType(source, R.id.btn_sketchdesk, "field 'btnSketchdesk'", ScalableCardView.class);
    target.imgColoringDesk = Utils.findRequiredViewAsType(source, R.id.imgColoringDesk, "field 'imgColoringDesk'", ImageView.class);
    target.tvBtnColoringdesk = Utils.findRequiredViewAsType(source, R.id.tv_btn_coloringdesk, "field 'tvBtnColoringdesk'", TextView.class);
    target.btnColoringdesk = Utils.findRequiredViewAsType(source, R.id.btn_coloringdesk, "field 'btnColoringdesk'", ScalableCardView.class);
    target.imgDoodleDesk = Utils.findRequiredViewAsType(source, R.id.imgDoodleDesk, "field 'imgDoodleDesk'", ImageView.class);
    target.tvBtnDoodledesk = Utils.findRequiredViewAsType(source, R.id.tv_btn_doodledesk, "field 'tvBtnDoodledesk'", TextView.class);
    target.btnDoodledesk = Utils.findRequiredViewAsType(source, R.id.btn_doodledesk, "field 'btnDoodledesk'", ScalableCardView.class);
    target.imgPhotoDesk = Utils.findRequiredViewAsType(source, R.id.imgPhotoDesk, "field 'imgPhotoDesk'", ImageView.class);
    target.tvBtnPhotodesk = Utils.findRequiredViewAsType(source, R.id.tv_btn_photodesk, "field 'tvBtnPhotodesk'", TextView.class);
    target.btnPhotodesk = Utils.findRequiredViewAsType(source, R.id.btn_photodesk, "field 'btnPhotodesk'", ScalableCardView.class);
    target.deskContainer = Utils.findRequiredViewAsType(source, R.id.deskContainer, "field 'deskContainer'", LinearLayout.class);
    target.mainTopContainer = Utils.findRequiredViewAsType(source, R.id.mainTopContainer, "field 'mainTopContainer'", LinearLayout.class);
    target.txtPremium = Utils.findRequiredViewAsType(source, R.id.txtPremium, "field 'txtPremium'", TextView.class);
    target.textMonthAmountPremium = Utils.findRequiredViewAsType(source, R.id.textMonthAmountPremium, "field 'textMonthAmountPremium'", TextView.class);
    target.textContainerPremium = Utils.findRequiredViewAsType(source, R.id.textContainerPremium, "field 'textContainerPremium'", LinearLayout.class);
    target.imgPremium = Utils.findRequiredViewAsType(source, R.id.imgPremium, "field 'imgPremium'", ImageView.class);
    target.cardPremium = Utils.findRequiredViewAsType(source, R.id.cardPremium, "field 'cardPremium'", ScalableCardView.class);
    target.imgDescriptionColoringDeskCommunity = Utils.findRequiredViewAsType(source, R.id.imgDescriptionColoringDeskCommunity, "field 'imgDescriptionColoringDeskCommunity'", ImageView.class);
    target.txtHeadingColoringDeskCommunity = Utils.findRequiredViewAsType(source, R.id.txtHeadingColoringDeskCommunity, "field 'txtHeadingColoringDeskCommunity'", TextView.class);
    target.txtDescriptionColoringDeskCommunity = Utils.findRequiredViewAsType(source, R.id.txtDescriptionColoringDeskCommunity, "field 'txtDescriptionColoringDeskCommunity'", TextView.class);
    target.textContainerColoringDeskCommunity = Utils.findRequiredViewAsType(source, R.id.textContainerColoringDeskCommunity, "field 'textContainerColoringDeskCommunity'", LinearLayout.class);
    target.cardColoringDeskCommunity = Utils.findRequiredViewAsType(source, R.id.cardColoringDeskCommunity, "field 'cardColoringDeskCommunity'", ScalableCardView.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.imgNews, "field 'imgNews'", ImageView.class);
    target.txtNews = Utils.findRequiredViewAsType(source, R.id.txtNews, "field 'txtNews'", TextView.class);
    target.txtHeadingNews = Utils.findRequiredViewAsType(source, R.id.txtHeadingNews, "field 'txtHeadingNews'", TextView.class);
    target.txtDescriptionNews = Utils.findRequiredViewAsType(source, R.id.txtDescriptionNews, "field 'txtDescriptionNews'", TextView.class);
    target.newOpenButtonText = Utils.findRequiredViewAsType(source, R.id.newOpenButtonText, "field 'newOpenButtonText'", TextView.class);
    // The open buttons inside the news, daily content and other-apps cards are bound as plain
    // CardView, unlike their outer cards, which are ScalableCardView.
    target.btnOpenNews = Utils.findRequiredViewAsType(source, R.id.btnOpenNews, "field 'btnOpenNews'", CardView.class);
    target.textNews = Utils.findRequiredViewAsType(source, R.id.textNews, "field 'textNews'", LinearLayout.class);
    target.cardNews = Utils.findRequiredViewAsType(source, R.id.cardNews, "field 'cardNews'", ScalableCardView.class);
    target.imgDailyContent = Utils.findRequiredViewAsType(source, R.id.imgDailyContent, "field 'imgDailyContent'", ImageView.class);
    target.txtDailyContent = Utils.findRequiredViewAsType(source, R.id.txtDailyContent, "field 'txtDailyContent'", TextView.class);
    target.txtHeadingDailyContent = Utils.findRequiredViewAsType(source, R.id.txtHeadingDailyContent, "field 'txtHeadingDailyContent'", TextView.class);
    target.txtDescriptionDailyContent = Utils.findRequiredViewAsType(source, R.id.txtDescriptionDailyContent, "field 'txtDescriptionDailyContent'", TextView.class);
    target.dailyContentOpenButtonText = Utils.findRequiredViewAsType(source, R.id.dailyContentOpenButtonText, "field 'dailyContentOpenButtonText'", TextView.class);
    target.btnOpenDailyContent = Utils.findRequiredViewAsType(source, R.id.btnOpenDailyContent, "field 'btnOpenDailyContent'", CardView.class);
    target.textDailyContent = Utils.findRequiredViewAsType(source, R.id.textDailyContent, "field 'textDailyContent'", LinearLayout.class);
    target.cardDailyContent = Utils.findRequiredViewAsType(source, R.id.cardDailyContent, "field 'cardDailyContent'", ScalableCardView.class);
    target.imgOtherApps = Utils.findRequiredViewAsType(source, R.id.imgOtherApps, "field 'imgOtherApps'", ImageView.class);
    target.txtOtherApps = Utils.findRequiredViewAsType(source, R.id.txtOtherApps, "field 'txtOtherApps'", TextView.class);
    target.txtHeadingOtherApps = Utils.findRequiredViewAsType(source, R.id.txtHeadingOtherApps, "field 'txtHeadingOtherApps'", TextView.class);
    target.logoOtherApps = Utils.findRequiredViewAsType(source, R.id.logoOtherApps, "field 'logoOtherApps'", CardView.class);
    target.txtDescriptionOtherApps = Utils.findRequiredViewAsType(source, R.id.txtDescriptionOtherApps, "field 'txtDescriptionOtherApps'", TextView.class);
    target.otherAppsOpenButtonText = Utils.findRequiredViewAsType(source, R.id.otherAppsOpenButtonText, "field 'otherAppsOpenButtonText'", TextView.class);
    target.btnOpenOtherApps = Utils.findRequiredViewAsType(source, R.id.btnOpenOtherApps, "field 'btnOpenOtherApps'", CardView.class);
    target.textOtherApps = Utils.findRequiredViewAsType(source, R.id.textOtherApps, "field 'textOtherApps'", LinearLayout.class);
    target.cardOtherApps = Utils.findRequiredViewAsType(source, R.id.cardOtherApps, "field 'cardOtherApps'", ScalableCardView.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    target.bottomScrollView = Utils.findRequiredViewAsType(source, R.id.bottomScrollView, "field 'bottomScrollView'", HorizontalScrollView.class);
    target.bottomScrollBar = Utils.findRequiredViewAsType(source, R.id.bottomScrollBar, "field 'bottomScrollBar'", LinearLayout.class);
    target.bgForOpenDeskFromArtworkGallery = Utils.findRequiredViewAsType(source, R.id.bgForOpenDeskFromArtworkGallery, "field 'bgForOpenDeskFromArtworkGallery'", ImageView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", LinearLayout.class);
    target.logoImgOtherApps = Utils.findRequiredViewAsType(source, R.id.logoImgOtherApps, "field 'logoImgOtherApps'", ImageView.class);
    // The description names the method too, so a missing btnMyArtworks is reported as needed by
    // both the field and its click handler.
    view = Utils.findRequiredView(source, R.id.btnMyArtworks, "field 'btnMyArtworks' and method 'onViewClicked'");
    // castView checks the class after the untyped lookup. This lets the same view go into the
    // typed field and still be kept as a plain View for the listener.
    target.btnMyArtworks = Utils.castView(view, R.id.btnMyArtworks, "field 'btnMyArtworks'", RelativeLayout.class);
    btnMyArtworksView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too quickly after the previous one
    // before calling doClick, so a fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onViewClicked with the clicked view, so that method receives
        // either btnMyArtworks or btnSettings as its argument.
        target.onViewClicked(p0);
      }
    });
    target.imSettings = Utils.findRequiredViewAsType(source, R.id.imSettings, "field 'imSettings'", ImageView.class);
    // Same pattern as btnMyArtworks: untyped lookup, cast into the field, stored copy, then the
    // shared debounced handler.
    view = Utils.findRequiredView(source, R.id.btnSettings, "field 'btnSettings' and method 'onViewClicked'");
    target.btnSettings = Utils.castView(view, R.id.btnSettings, "field 'btnSettings'", RelativeLayout.class);
    btnSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'btnContainer'", LinearLayout.class);
    target.nameContainer = Utils.findRequiredViewAsType(source, R.id.nameContainer, "field 'nameContainer'", RelativeLayout.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", ProgressBar.class);
    target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.loadingContainer, "field 'loadingContainer'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", FrameLayout.class);
    // Last lookup. A missing freeViewLottie still fails only after every earlier field and both
    // click listeners have already been set.
    target.freeViewLottie = Utils.findRequiredViewAsType(source, R.id.freeViewLottie, "field 'freeViewLottie'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    DrawingDeskMainActivityTab target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the activity once unbind returns.
    this.target = null;

    // After these resets the activity no longer holds its views, and any activity code that reads
    // these fields afterwards gets null.
    target.appName = null;
    target.appNameContainer = null;
    target.imMyArtWork = null;
    target.topActionBar = null;
    target.horizontalLine = null;
    target.topActionBarContainer = null;
    target.imgKidDesk = null;
    target.tvBtnKidsdesk = null;
    target.btnKidsdesk = null;
    target.imgSketchDesk = null;
    target.tvBtnSketchdesk = null;
    target.btnSketchdesk = null;
    target.imgColoringDesk = null;
    target.tvBtnColoringdesk = null;
    target.btnColoringdesk = null;
    target.imgDoodleDesk = null;
    target.tvBtnDoodledesk = null;
    target.btnDoodledesk = null;
    target.imgPhotoDesk = null;
    target.tvBtnPhotodesk = null;
    target.btnPhotodesk = null;
    target.deskContainer = null;
    target.mainTopContainer = null;
    target.txtPremium = null;
    target.textMonthAmountPremium = null;
    target.textContainerPremium = null;
    target.imgPremium = null;
    target.cardPremium = null;
    target.imgDescriptionColoringDeskCommunity = null;
    target.txtHeadingColoringDeskCommunity = null;
    target.txtDescriptionColoringDeskCommunity = null;
    target.textContainerColoringDeskCommunity = null;
    target.cardColoringDeskCommunity = null;
    target.imgNews = null;
    target.txtNews = null;
    target.txtHeadingNews = null;
    target.txtDescriptionNews = null;
    target.newOpenButtonText = null;
    target.btnOpenNews = null;
    target.textNews = null;
    target.cardNews = null;
    target.imgDailyContent = null;
    target.txtDailyContent = null;
    target.txtHeadingDailyContent = null;
    target.txtDescriptionDailyContent = null;
    target.dailyContentOpenButtonText = null;
    target.btnOpenDailyContent = null;
    target.textDailyContent = null;
    target.cardDailyContent = null;
    target.imgOtherApps = null;
    target.txtOtherApps = null;
    target.txtHeadingOtherApps = null;
    target.logoOtherApps = null;
    target.txtDescriptionOtherApps = null;
    target.otherAppsOpenButtonText = null;
    target.btnOpenOtherApps = null;
    target.textOtherApps = null;
    target.cardOtherApps = null;
    target.bottomContainer = null;
    target.bottomScrollView = null;
    target.bottomScrollBar = null;
    target.bgForOpenDeskFromArtworkGallery = null;
    target.mainView = null;
    target.logoImgOtherApps = null;
    target.btnMyArtworks = null;
    target.imSettings = null;
    target.btnSettings = null;
    target.btnContainer = null;
    target.nameContainer = null;
    target.loadingProgress = null;
    target.loadingContainer = null;
    target.loadingView = null;
    target.freeViewLottie = null;

    // The anonymous listeners hold target. Removing them stops the two views from keeping the
    // activity reachable through them.
    btnMyArtworksView.setOnClickListener(null);
    btnMyArtworksView = null;
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
  }
}
