/*
 * Binds a phone main-screen activity to its view hierarchy. The constructor looks up every view by
 * resource id under a source view and stores it in a field on the activity. It also gives two of
 * those views click listeners that both call the activity's onViewClicked. The binding keeps only
 * the activity and those two clickable views, which is just what unbind needs. unbind clears all
 * the activity fields and detaches the listeners. The binding must be built once, after the layout
 * holding all these ids is in place, and unbound at most once.
 */
package com.dortedex.drawingdesk.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.scalablecardview.ScalableCardView;

/**
 * Callers keep this instance and call unbind from their own teardown, since nothing here releases
 * the views on its own.
 */
public class DrawingDeskMainActivityPhone_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, so a null here means the bindings have
   * already been cleared.
   */
  private DrawingDeskMainActivityPhone target;

  /**
   * Kept as a plain View, separate from the activity's typed field, because unbind nulls the
   * activity's fields first and still needs this view to remove the listener.
   */
  private View btnMyArtworksView;

  /**
   * Holds the same kind of reference as btnMyArtworksView, but for the settings button, so unbind
   * can detach its listener after the activity fields are gone.
   */
  private View btnSettingsView;

  /**
   * Searches the whole window through the decor view, so the activity's content view must already
   * be set; otherwise the first required lookup fails and the constructor throws.
   */
  public DrawingDeskMainActivityPhone_ViewBinding(DrawingDeskMainActivityPhone target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that has all the listed ids among its descendants works as the source. Each lookup is
   * required, so a single missing id or wrong view type makes construction throw partway through,
   * leaving the fields before it assigned.
   */
  public DrawingDeskMainActivityPhone_ViewBinding(final DrawingDeskMainActivityPhone target,
      View source) {
    this.target = target;

    // Reused for the two clickable views, so the same object is cast into the activity field, kept
    // for unbind, and given a listener.
    View view;
    // The quoted description is used only in the exception message when the id is missing or has
    // the wrong type; it does not affect a successful lookup.
    target.imMyArtWork = Utils.findRequiredViewAsType(source, R.id.imMyArtWork, "field 'imMyArtWork'", ImageView.class);
    target.topActionBar = Utils.findRequiredViewAsType(source, R.id.topActionBar, "field 'topActionBar'", LinearLayout.class);
    target.tvBtnKidsdesk = Utils.findRequiredViewAsType(source, R.id.tv_btn_kidsdesk, "field 'tvBtnKidsdesk'", TextView.class);
    // The desk buttons are ScalableCardView instances, so the layout must declare these ids with
    // that class or a subclass, or the typed lookup throws.
    target.btnKidsdesk = Utils.findRequiredViewAsType(source, R.id.btn_kidsdesk, "field 'btnKidsdesk'", ScalableCardView.class);
    target.tvBtnSketchdesk = Utils.findRequiredViewAsType(source, R.id.tv_btn_sketchdesk, "field 'tvBtnSketchdesk'", TextView.class);
    target.btnSketchdesk = Utils.findRequiredViewAsType(source, R.id.btn_sketchdesk, "field 'btnSketchdesk'", ScalableCardView.class);
    target.tvBtnColoringdesk = Utils.findRequiredViewAsType(source, R.id.tv_btn_coloringdesk, "field 'tvBtnColoringdesk'", TextView.class);
    target.btnColoringdesk = Utils.findRequiredViewAsType(source, R.id.btn_coloringdesk, "field 'btnColoringdesk'", ScalableCardView.class);
    target.tvBtnDoodledesk = Utils.findRequiredViewAsType(source, R.id.tv_btn_doodledesk, "field 'tvBtnDoodledesk'", TextView.class);
    target.btnDoodledesk = Utils.findRequiredViewAsType(source, R.id.btn_doodledesk, "field 'btnDoodledesk'", ScalableCardView.class);
    target.tvBtnPhotodesk = Utils.findRequiredViewAsType(source, R.id.tv_btn_photodesk, "field 'tvBtnPhotodesk'", TextView.class);
    target.btnPhotodesk = Utils.findRequiredViewAsType(source, R.id.btn_photodesk, "field 'btnPhotodesk'", ScalableCardView.class);
    // mainView, deskContainer and the other containers are looked up the same way as the buttons;
    // their position in the layout tree does not matter, only that they sit somewhere under
    // source.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", FrameLayout.class);
    target.deskContainer = Utils.findRequiredViewAsType(source, R.id.deskContainer, "field 'deskContainer'", LinearLayout.class);
    target.topActionBarContainer = Utils.findRequiredViewAsType(source, R.id.topActionBarContainer, "field 'topActionBarContainer'", LinearLayout.class);
    target.bgForOpenDeskFromArtworkGallery = Utils.findRequiredViewAsType(source, R.id.bgForOpenDeskFromArtworkGallery, "field 'bgForOpenDeskFromArtworkGallery'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
    target.appNameContainer = Utils.findRequiredViewAsType(source, R.id.appNameContainer, "field 'appNameContainer'", RelativeLayout.class);
    target.txtPremium = Utils.findRequiredViewAsType(source, R.id.txtPremium, "field 'txtPremium'", TextView.class);
    target.textMonthAmountPremium = Utils.findRequiredViewAsType(source, R.id.textMonthAmountPremium, "field 'textMonthAmountPremium'", TextView.class);
    target.textContainerPremium = Utils.findRequiredViewAsType(source, R.id.textContainerPremium, "field 'textContainerPremium'", LinearLayout.class);
    target.imgPremium = Utils.findRequiredViewAsType(source, R.id.imgPremium, "field 'imgPremium'", ImageView.class);
    target.cardPremium = Utils.findRequiredViewAsType(source, R.id.cardPremium, "field 'cardPremium'", ScalableCardView.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    target.bottomScrollView = Utils.findRequiredViewAsType(source, R.id.bottomScrollView, "field 'bottomScrollView'", HorizontalScrollView.class);
    target.bottomScrollBar = Utils.findRequiredViewAsType(source, R.id.bottomScrollBar, "field 'bottomScrollBar'", LinearLayout.class);
    target.imgDescriptionColoringDeskCommunity = Utils.findRequiredViewAsType(source, R.id.imgDescriptionColoringDeskCommunity, "field 'imgDescriptionColoringDeskCommunity'", ImageView.class);
    target.txtHeadingColoringDeskCommunity = Utils.findRequiredViewAsType(source, R.id.txtHeadingColoringDeskCommunity, "field 'txtHeadingColoringDeskCommunity'", TextView.class);
    target.txtDescriptionColoringDeskCommunity = Utils.findRequiredViewAsType(source, R.id.txtDescriptionColoringDeskCommunity, "field 'txtDescriptionColoringDeskCommunity'", TextView.class);
    target.textContainerColoringDeskCommunity = Utils.findRequiredViewAsType(source, R.id.textContainerColoringDeskCommunity, "field 'textContainerColoringDeskCommunity'", LinearLayout.class);
    target.cardColoringDeskCommunity = Utils.findRequiredViewAsType(source, R.id.cardColoringDeskCommunity, "field 'cardColoringDeskCommunity'", ScalableCardView.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.imgNews, "field 'imgNews'", ImageView.class);
    target.txtHeadingNews = Utils.findRequiredViewAsType(source, R.id.txtHeadingNews, "field 'txtHeadingNews'", TextView.class);
    target.txtDescriptionNews = Utils.findRequiredViewAsType(source, R.id.txtDescriptionNews, "field 'txtDescriptionNews'", TextView.class);
    target.textNews = Utils.findRequiredViewAsType(source, R.id.textNews, "field 'textNews'", LinearLayout.class);
    target.cardNews = Utils.findRequiredViewAsType(source, R.id.cardNews, "field 'cardNews'", ScalableCardView.class);
    target.txtNews = Utils.findRequiredViewAsType(source, R.id.txtNews, "field 'txtNews'", TextView.class);
    target.btnOpenNews = Utils.findRequiredViewAsType(source, R.id.btnOpenNews, "field 'btnOpenNews'", CardView.class);
    target.newOpenButtonText = Utils.findRequiredViewAsType(source, R.id.newOpenButtonText, "field 'newOpenButtonText'", TextView.class);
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
    target.txtDescriptionOtherApps = Utils.findRequiredViewAsType(source, R.id.txtDescriptionOtherApps, "field 'txtDescriptionOtherApps'", TextView.class);
    target.otherAppsOpenButtonText = Utils.findRequiredViewAsType(source, R.id.otherAppsOpenButtonText, "field 'otherAppsOpenButtonText'", TextView.class);
    target.btnOpenOtherApps = Utils.findRequiredViewAsType(source, R.id.btnOpenOtherApps, "field 'btnOpenOtherApps'", CardView.class);
    target.textOtherApps = Utils.findRequiredViewAsType(source, R.id.textOtherApps, "field 'textOtherApps'", LinearLayout.class);
    target.cardOtherApps = Utils.findRequiredViewAsType(source, R.id.cardOtherApps, "field 'cardOtherApps'", ScalableCardView.class);
    target.logoOtherApps = Utils.findRequiredViewAsType(source, R.id.logoOtherApps, "field 'logoOtherApps'", CardView.class);
    // Fetched without a type check, so any View subclass is accepted for this id, unlike the typed
    // lookups around it.
    target.horizontalLine = Utils.findRequiredView(source, R.id.horizontalLine, "field 'horizontalLine'");
    target.topBarMain = Utils.findRequiredViewAsType(source, R.id.topBarMain, "field 'topBarMain'", FrameLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    target.imgKidDesk = Utils.findRequiredViewAsType(source, R.id.imgKidDesk, "field 'imgKidDesk'", ImageView.class);
    target.imgSketchDesk = Utils.findRequiredViewAsType(source, R.id.imgSketchDesk, "field 'imgSketchDesk'", ImageView.class);
    target.imgColoringDesk = Utils.findRequiredViewAsType(source, R.id.imgColoringDesk, "field 'imgColoringDesk'", ImageView.class);
    target.imgDoodleDesk = Utils.findRequiredViewAsType(source, R.id.imgDoodleDesk, "field 'imgDoodleDesk'", ImageView.class);
    target.imgPhotoDesk = Utils.findRequiredViewAsType(source, R.id.imgPhotoDesk, "field 'imgPhotoDesk'", ImageView.class);
    target.scrollViewTopMargin = Utils.findRequiredViewAsType(source, R.id.scrollViewTopMargin, "field 'scrollViewTopMargin'", RelativeLayout.class);
    // The P-suffixed desk images, labels and buttons are bound together with the unsuffixed set,
    // so both sets of ids must exist in the same hierarchy.
    target.imgKidDeskP = Utils.findRequiredViewAsType(source, R.id.imgKidDeskP, "field 'imgKidDeskP'", ImageView.class);
    target.tvBtnKidsdeskP = Utils.findRequiredViewAsType(source, R.id.tv_btn_kidsdeskP, "field 'tvBtnKidsdeskP'", TextView.class);
    target.btnKidsdeskP = Utils.findRequiredViewAsType(source, R.id.btn_kidsdeskP, "field 'btnKidsdeskP'", ScalableCardView.class);
    target.imgSketchDeskP = Utils.findRequiredViewAsType(source, R.id.imgSketchDeskP, "field 'imgSketchDeskP'", ImageView.class);
    target.tvBtnSketchdeskP = Utils.findRequiredViewAsType(source, R.id.tv_btn_sketchdeskP, "field 'tvBtnSketchdeskP'", TextView.class);
    target.btnSketchdeskP = Utils.findRequiredViewAsType(source, R.id.btn_sketchdeskP, "field 'btnSketchdeskP'", ScalableCardView.class);
    target.imgColoringDeskP = Utils.findRequiredViewAsType(source, R.id.imgColoringDeskP, "field 'imgColoringDeskP'", ImageView.class);
    target.tvBtnColoringdeskP = Utils.findRequiredViewAsType(source, R.id.tv_btn_coloringdeskP, "field 'tvBtnColoringdeskP'", TextView.class);
    target.btnColoringdeskP = Utils.findRequiredViewAsType(source, R.id.btn_coloringdeskP, "field 'btnColoringdeskP'", ScalableCardView.class);
    target.imgDoodleDeskP = Utils.findRequiredViewAsType(source, R.id.imgDoodleDeskP, "field 'imgDoodleDeskP'", ImageView.class);
    target.tvBtnDoodledeskP = Utils.findRequiredViewAsType(source, R.id.tv_btn_doodledeskP, "field 'tvBtnDoodledeskP'", TextView.class);
    target.btnDoodledeskP = Utils.findRequiredViewAsType(source, R.id.btn_doodledeskP, "field 'btnDoodledeskP'", ScalableCardView.class);
    target.imgPhotoDeskP = Utils.findRequiredViewAsType(source, R.id.imgPhotoDeskP, "field 'imgPhotoDeskP'", ImageView.class);
    target.tvBtnPhotodeskP = Utils.findRequiredViewAsType(source, R.id.tv_btn_photodeskP, "field 'tvBtnPhotodeskP'", TextView.class);
    target.btnPhotodeskP = Utils.findRequiredViewAsType(source, R.id.btn_photodeskP, "field 'btnPhotodeskP'", ScalableCardView.class);
    // deskContainerP, deskContainerP1 and deskContainerP2 are three separately required
    // containers; each id must resolve on its own.
    target.deskContainerP = Utils.findRequiredViewAsType(source, R.id.deskContainerP, "field 'deskContainerP'", LinearLayout.class);
    target.mainTopContainer = Utils.findRequiredViewAsType(source, R.id.mainTopContainer, "field 'mainTopContainer'", LinearLayout.class);
    target.deskContainerP1 = Utils.findRequiredViewAsType(source, R.id.deskContainerP1, "field 'deskContainerP1'", LinearLayout.class);
    target.deskContainerP2 = Utils.findRequiredViewAsType(source, R.id.deskContainerP2, "field 'deskContainerP2'", LinearLayout.class);
    // The last view bound in a run of plain field lookups; the two views after it also get click
    // listeners.
    target.logoImgOtherApps = Utils.findRequiredViewAsType(source, R.id.logoImgOtherApps, "field 'logoImgOtherApps'", ImageView.class);
    // The description mentions both the field and the method, so a failure message names the click
    // binding as well as the field.
    view = Utils.findRequiredView(source, R.id.btnMyArtworks, "field 'btnMyArtworks' and method 'onViewClicked'");
    // Casting after the lookup checks that the view is a RelativeLayout; a different type throws
    // instead of being stored.
    target.btnMyArtworks = Utils.castView(view, R.id.btnMyArtworks, "field 'btnMyArtworks'", RelativeLayout.class);
    // Stored before the listener is attached so unbind can later remove exactly this listener.
    btnMyArtworksView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click's
    // reset has run on the main thread, so rapid repeat taps reach doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views forward to the same activity method, which must tell them apart
        // from the clicked view it receives. The anonymous class captures target, so the view
        // holds a reference to the activity until the listener is removed.
        target.onViewClicked(clicked);
      }
    });
    // Bound between the two clickable views but given no listener; only the btnSettings container
    // reacts to taps.
    target.imSettings = Utils.findRequiredViewAsType(source, R.id.imSettings, "field 'imSettings'", ImageView.class);
    // Same pattern as btnMyArtworks: one required lookup, a checked cast into the field, a stored
    // copy, and a debounced listener.
    view = Utils.findRequiredView(source, R.id.btnSettings, "field 'btnSettings' and method 'onViewClicked'");
    target.btnSettings = Utils.castView(view, R.id.btnSettings, "field 'btnSettings'", RelativeLayout.class);
    btnSettingsView = view;
    // Routes to the same onViewClicked as btnMyArtworks, so that method must handle both ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // After the listeners are attached, the remaining lookups are plain required bindings with no
    // click handling.
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btnContainer, "field 'btnContainer'", LinearLayout.class);
    target.nameContainer = Utils.findRequiredViewAsType(source, R.id.nameContainer, "field 'nameContainer'", RelativeLayout.class);
    // The loading progress bar, container and view are bound here but not shown or hidden by this
    // code.
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", ProgressBar.class);
    target.loadingContainer = Utils.findRequiredViewAsType(source, R.id.loadingContainer, "field 'loadingContainer'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", FrameLayout.class);
    // freeViewLottie and freeViewLottieP are both required LottieAnimationView instances; a plain
    // view with either id fails the typed lookup.
    target.freeViewLottie = Utils.findRequiredViewAsType(source, R.id.freeViewLottie, "field 'freeViewLottie'", LottieAnimationView.class);
    target.freeViewLottieP = Utils.findRequiredViewAsType(source, R.id.freeViewLottieP, "field 'freeViewLottieP'", LottieAnimationView.class);
  }

  /**
   * Must run at most once; a second call throws rather than silently doing nothing.
   */
  @Override
  public void unbind() {
    // A local copy is needed because the field is cleared on the next lines while the activity's
    // fields still have to be nulled through it.
    DrawingDeskMainActivityPhone target = this.target;
    // A null target can only mean unbind already ran, since the constructor always assigns it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so the instance no longer refers to the activity, and any later
    // unbind fails at the check above.
    this.target = null;

    // Every field assigned in the constructor is reset to null, so activity code that runs after
    // unbind sees null instead of a detached view.
    target.imMyArtWork = null;
    target.topActionBar = null;
    target.tvBtnKidsdesk = null;
    target.btnKidsdesk = null;
    target.tvBtnSketchdesk = null;
    target.btnSketchdesk = null;
    target.tvBtnColoringdesk = null;
    target.btnColoringdesk = null;
    target.tvBtnDoodledesk = null;
    target.btnDoodledesk = null;
    target.tvBtnPhotodesk = null;
    target.btnPhotodesk = null;
    target.mainView = null;
    target.deskContainer = null;
    target.topActionBarContainer = null;
    target.bgForOpenDeskFromArtworkGallery = null;
    target.appName = null;
    target.appNameContainer = null;
    target.txtPremium = null;
    target.textMonthAmountPremium = null;
    target.textContainerPremium = null;
    target.imgPremium = null;
    target.cardPremium = null;
    target.bottomContainer = null;
    target.bottomScrollView = null;
    target.bottomScrollBar = null;
    target.imgDescriptionColoringDeskCommunity = null;
    target.txtHeadingColoringDeskCommunity = null;
    target.txtDescriptionColoringDeskCommunity = null;
    target.textContainerColoringDeskCommunity = null;
    target.cardColoringDeskCommunity = null;
    target.imgNews = null;
    target.txtHeadingNews = null;
    target.txtDescriptionNews = null;
    target.textNews = null;
    target.cardNews = null;
    target.txtNews = null;
    target.btnOpenNews = null;
    target.newOpenButtonText = null;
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
    target.txtDescriptionOtherApps = null;
    target.otherAppsOpenButtonText = null;
    target.btnOpenOtherApps = null;
    target.textOtherApps = null;
    target.cardOtherApps = null;
    target.logoOtherApps = null;
    target.horizontalLine = null;
    target.topBarMain = null;
    target.mainScroll = null;
    target.imgKidDesk = null;
    target.imgSketchDesk = null;
    target.imgColoringDesk = null;
    target.imgDoodleDesk = null;
    target.imgPhotoDesk = null;
    target.scrollViewTopMargin = null;
    target.imgKidDeskP = null;
    target.tvBtnKidsdeskP = null;
    target.btnKidsdeskP = null;
    target.imgSketchDeskP = null;
    target.tvBtnSketchdeskP = null;
    target.btnSketchdeskP = null;
    target.imgColoringDeskP = null;
    target.tvBtnColoringdeskP = null;
    target.btnColoringdeskP = null;
    target.imgDoodleDeskP = null;
    target.tvBtnDoodledeskP = null;
    target.btnDoodledeskP = null;
    target.imgPhotoDeskP = null;
    target.tvBtnPhotodeskP = null;
    target.btnPhotodeskP = null;
    target.deskContainerP = null;
    target.mainTopContainer = null;
    target.deskContainerP1 = null;
    target.deskContainerP2 = null;
    target.logoImgOtherApps = null;
    // btnMyArtworks and btnSettings are nulled here like the others, but their listeners stay
    // attached until the stored copies are handled below.
    target.btnMyArtworks = null;
    target.imSettings = null;
    target.btnSettings = null;
    target.btnContainer = null;
    target.nameContainer = null;
    target.loadingProgress = null;
    target.loadingContainer = null;
    target.loadingView = null;
    target.freeViewLottie = null;
    // This is the last activity field cleared; after it the activity holds none of the bound
    // views.
    target.freeViewLottieP = null;

    // Removing the listener breaks the link from the view back to the activity that the anonymous
    // listener created.
    btnMyArtworksView.setOnClickListener(null);
    // Drops this binding's own reference to the view once its listener is gone.
    btnMyArtworksView = null;
    // Same release for the settings button: detach the listener that captured the activity, then
    // drop the stored view.
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
  }
}
