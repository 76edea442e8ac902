/*
 * Connects a NewExportDialog to the views in its layout and sends their taps back to the dialog.
 * The constructor looks up every view ID and checks its type. It stores each view in a field of
 * the dialog. For the clickable views it also installs a listener that calls the dialog's
 * onViewClicked with the tapped view, and it keeps those views in fields of its own. unbind undoes
 * all of this: it clears the dialog's view fields, detaches every stored listener and marks the
 * binding as used. The expected order is to construct once after the dialog's content is in place,
 * then call unbind at most once.
 */
package com.dortedex.drawingdesk.ui.dialogs.exportdialog;

import android.view.View;
import android.widget.FrameLayout;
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

import com.dortedex.drawingdesk.cn.R;

/**
 * An instance is live from the moment its constructor returns until unbind runs. While live,
 * target points at the dialog and each ...ClickView field holds a view carrying a listener. After
 * unbind, all of these are null and a second unbind throws.
 */
public class NewExportDialog_ViewBinding implements Unbinder {
  /**
   * This is the bound dialog, and it is non-null only while the bindings are active. unbind reads
   * it, throws if it is already null, and clears it before touching anything else. A repeated
   * unbind therefore fails at once instead of working on half-cleared state.
   */
  private NewExportDialog target;

  /**
   * Each ...ClickView field holds the same View object that received a listener, apart from the
   * dialog's own field for that view. unbind clears the dialog's fields first and detaches
   * listeners only afterwards, so it needs these separate references to reach the views.
   */
  private View btnBackClickView;

  /**
   * R.id.done is a click target in the top area, alongside btnBack. Both forward to the same
   * handler as every other clickable here.
   */
  private View doneClickView;

  /**
   * The watermark area as a whole is clickable. The btnCloseWatermark and imCloseWatermark views
   * inside it are only looked up and get no listener from this binding.
   */
  private View watermarkContainerClickView;

  /**
   * The two controls of the bottom bar, btnCommunityBottom and btnContinueBottom, are
   * FrameLayouts. All the other option cards are RelativeLayouts.
   */
  private View btnCommunityBottomClickView;

  private View btnContinueBottomClickView;

  /**
   * The fields from btnSaveToDeviceCard through btnContinue hold the non-portrait option cards, in
   * the same order in which the constructor binds them and unbind releases them.
   */
  private View btnSaveToDeviceCardClickView;

  private View btnPublishToCommunityClickView;

  private View btnExportPsdClickView;

  private View btnMessengerClickView;

  private View btnFacebookClickView;

  private View btnEmailClickView;

  private View btnTwitterClickView;

  private View btnGoogleClassRoomClickView;

  private View btnPrintClickView;

  private View btnQuickExportClickView;

  /**
   * This is the last of the non-portrait option cards. The next field begins the Portrait
   * counterparts.
   */
  private View btnContinueClickView;

  /**
   * The fields from here on hold the Portrait twins of the option cards. The constructor binds
   * both sets, so both exist in the layout and both carry listeners at the same time.
   */
  private View btnSaveToDeviceCardPortraitClickView;

  private View btnPublishToCommunityPortraitClickView;

  private View btnExportPsdPortraitClickView;

  private View btnMessengerPortraitClickView;

  private View btnFacebookPortraitClickView;

  private View btnEmailPortraitClickView;

  private View btnTwitterPortraitClickView;

  private View btnGoogleClassRoomPortraitClickView;

  private View btnPrintPortraitClickView;

  private View btnQuickExportPortraitClickView;

  /**
   * This is the last click holder. unbind releases it at the very end.
   */
  private View btnContinuePortraitClickView;

  /**
   * Binds against the dialog's window decor view, so the dialog's content has to be set before
   * this runs. If a view is missing from that tree, the first required lookup that needs it
   * throws.
   */
  public NewExportDialog_ViewBinding(NewExportDialog target) {
    // The result of getWindow() is dereferenced without a check. If the dialog has no window at
    // this point, construction fails before any view is bound.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The binding is all-or-nothing, but not transactional. The first missing or wrongly typed ID
   * throws IllegalStateException. Fields and listeners that were already set on the dialog stay
   * set, and because the constructor never returns, no Unbinder exists to clear them.
   */
  public NewExportDialog_ViewBinding(final NewExportDialog target, View source) {
    // Stored so that unbind can reach the dialog later. The anonymous listeners below capture the
    // final parameter, not this field, so they keep a reference to the dialog until unbind
    // detaches them.
    this.target = target;

    // findRequiredViewAsType finds the view and casts it in one step. The quoted text is used only
    // in the exception message and names the field, so a mismatch between the layout and the
    // dialog is easy to trace.
    target.topActionBar = Utils.findRequiredViewAsType(source, R.id.topActionBar, "field 'topActionBar'", CardView.class);
    // This one local variable is reused by every clickable block. Each block copies it into its
    // own ...ClickView field before the next findRequiredView overwrites it.
    View view;
    // Clickable views are first fetched untyped because the same View is needed twice: once cast
    // for the dialog's field and once raw as the holder of the listener. The message names
    // onViewClicked too, so a missing ID shows that the handler would lose this source.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    // castView throws if the view with ID btnBack is not a RelativeLayout or a subclass of it.
    // Changing its tag in the XML means changing the type of the dialog field to match.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", RelativeLayout.class);
    // The view is kept here rather than read back from target.btnBack later, because unbind has
    // already nulled target.btnBack by the time it removes listeners.
    btnBackClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, and re-enables itself on the next pass of the main thread. Its gate is shared by
    // all such listeners. A tap on btnBack followed by a tap on another button in the same frame
    // delivers only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable in this class calls the same onViewClicked and passes the tapped view.
        // Any distinction between buttons therefore has to come from v, for example from its ID.
        target.onViewClicked(v);
      }
    });
    // Plain lookups such as imBack and imExport get no listener from this binding. They are stored
    // only so the dialog can change their content or visibility.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
    target.imExport = Utils.findRequiredViewAsType(source, R.id.imExport, "field 'imExport'", ImageView.class);
    // leftPartContainer, topContainerCard and the other CardView fields need the androidx CardView
    // class in the layout. A framework or other CardView would fail the type check.
    target.leftPartContainer = Utils.findRequiredViewAsType(source, R.id.leftPartContainer, "field 'leftPartContainer'", CardView.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", RelativeLayout.class);
    target.topContainerCard = Utils.findRequiredViewAsType(source, R.id.topContainerCard, "field 'topContainerCard'", CardView.class);
    // done is bound the same way as btnBack: an untyped lookup, then a cast to RelativeLayout,
    // then storage in doneClickView, then a debounced listener.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", RelativeLayout.class);
    doneClickView = view;
    // This listener shares its debounce gate with btnBack. Tapping done and back in the same frame
    // yields a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The type token must be the view's class or a supertype of it. leftContainer is checked
    // against RelativeLayout and rightContainer against LinearLayout, so swapping their tags in
    // the XML breaks construction.
    target.leftContainer = Utils.findRequiredViewAsType(source, R.id.leftContainer, "field 'leftContainer'", RelativeLayout.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.rightContainer, "field 'rightContainer'", LinearLayout.class);
    target.ExportImageContainer = Utils.findRequiredViewAsType(source, R.id.ExportImageContainer, "field 'ExportImageContainer'", CardView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'imageContainer'", CardView.class);
    // imDrawnImage is a plain ImageView lookup. This binding attaches nothing to it.
    target.imDrawnImage = Utils.findRequiredViewAsType(source, R.id.imDrawnImage, "field 'imDrawnImage'", ImageView.class);
    // The watermark container is cast to FrameLayout. Its message names onViewClicked, so its tap
    // reaches the same handler as the option buttons.
    view = Utils.findRequiredView(source, R.id.watermarkContainer, "field 'watermarkContainer' and method 'onViewClicked'");
    target.watermarkContainer = Utils.castView(view, R.id.watermarkContainer, "field 'watermarkContainer'", FrameLayout.class);
    watermarkContainerClickView = view;
    // A tap on the watermark area is debounced together with all the other buttons, through the
    // shared gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageWatermark = Utils.findRequiredViewAsType(source, R.id.imageWatermark, "field 'imageWatermark'", ImageView.class);
    // btnCloseWatermark is typed as RelativeLayout but bound without a listener. Any click
    // handling for it is outside this binding.
    target.btnCloseWatermark = Utils.findRequiredViewAsType(source, R.id.btnCloseWatermark, "field 'btnCloseWatermark'", RelativeLayout.class);
    target.imCloseWatermark = Utils.findRequiredViewAsType(source, R.id.imCloseWatermark, "field 'imCloseWatermark'", ImageView.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", RelativeLayout.class);
    target.socialBtnContainer = Utils.findRequiredViewAsType(source, R.id.socialBtnContainer, "field 'socialBtnContainer'", LinearLayout.class);
    // The bottom community button is clickable. Its image, text and progress bar are bound
    // separately further down, as plain lookups.
    view = Utils.findRequiredView(source, R.id.btnCommunityBottom, "field 'btnCommunityBottom' and method 'onViewClicked'");
    target.btnCommunityBottom = Utils.castView(view, R.id.btnCommunityBottom, "field 'btnCommunityBottom'", FrameLayout.class);
    btnCommunityBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom continue button follows the same four steps as the other clickables. Its
    // ClickView field is released in the same relative position in unbind.
    view = Utils.findRequiredView(source, R.id.btnContinueBottom, "field 'btnContinueBottom' and method 'onViewClicked'");
    target.btnContinueBottom = Utils.castView(view, R.id.btnContinueBottom, "field 'btnContinueBottom'", FrameLayout.class);
    btnContinueBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The non-portrait option cards start here. Each is required and cast to RelativeLayout, and
    // each one's raw view goes into the matching ...ClickView field.
    view = Utils.findRequiredView(source, R.id.btnSaveToDeviceCard, "field 'btnSaveToDeviceCard' and method 'onViewClicked'");
    target.btnSaveToDeviceCard = Utils.castView(view, R.id.btnSaveToDeviceCard, "field 'btnSaveToDeviceCard'", RelativeLayout.class);
    btnSaveToDeviceCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnPublishToCommunity is bound like the card above. A missing ID here stops construction
    // after btnSaveToDeviceCard already has its listener.
    view = Utils.findRequiredView(source, R.id.btnPublishToCommunity, "field 'btnPublishToCommunity' and method 'onViewClicked'");
    target.btnPublishToCommunity = Utils.castView(view, R.id.btnPublishToCommunity, "field 'btnPublishToCommunity'", RelativeLayout.class);
    btnPublishToCommunityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnExportPsd gets a listener here. Its label and image are bound later, as plain lookups.
    view = Utils.findRequiredView(source, R.id.btnExportPsd, "field 'btnExportPsd' and method 'onViewClicked'");
    target.btnExportPsd = Utils.castView(view, R.id.btnExportPsd, "field 'btnExportPsd'", RelativeLayout.class);
    btnExportPsdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnMessenger is clickable here, while btnEMessengerImageContainer is a separate plain lookup
    // further down. The two IDs must stay distinct in the layout.
    view = Utils.findRequiredView(source, R.id.btnMessenger, "field 'btnMessenger' and method 'onViewClicked'");
    target.btnMessenger = Utils.castView(view, R.id.btnMessenger, "field 'btnMessenger'", RelativeLayout.class);
    btnMessengerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnFacebook is bound as a clickable RelativeLayout. It is forwarded to onViewClicked like
    // the rest.
    view = Utils.findRequiredView(source, R.id.btnFacebook, "field 'btnFacebook' and method 'onViewClicked'");
    target.btnFacebook = Utils.castView(view, R.id.btnFacebook, "field 'btnFacebook'", RelativeLayout.class);
    btnFacebookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnEmail follows the same pattern. Its view is kept in btnEmailClickView so that unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btnEmail, "field 'btnEmail' and method 'onViewClicked'");
    target.btnEmail = Utils.castView(view, R.id.btnEmail, "field 'btnEmail'", RelativeLayout.class);
    btnEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnTwitter follows the same pattern: cast, store, then a debounced forward.
    view = Utils.findRequiredView(source, R.id.btnTwitter, "field 'btnTwitter' and method 'onViewClicked'");
    target.btnTwitter = Utils.castView(view, R.id.btnTwitter, "field 'btnTwitter'", RelativeLayout.class);
    btnTwitterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnGoogleClassRoom follows the same pattern, and its image container and label are bound
    // later.
    view = Utils.findRequiredView(source, R.id.btnGoogleClassRoom, "field 'btnGoogleClassRoom' and method 'onViewClicked'");
    target.btnGoogleClassRoom = Utils.castView(view, R.id.btnGoogleClassRoom, "field 'btnGoogleClassRoom'", RelativeLayout.class);
    btnGoogleClassRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnPrint follows the same pattern. Its ClickView field is released in unbind in the same
    // position relative to the others.
    view = Utils.findRequiredView(source, R.id.btnPrint, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btnPrint, "field 'btnPrint'", RelativeLayout.class);
    btnPrintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnQuickExport is clickable, and its text and image are looked up separately.
    view = Utils.findRequiredView(source, R.id.btnQuickExport, "field 'btnQuickExport' and method 'onViewClicked'");
    target.btnQuickExport = Utils.castView(view, R.id.btnQuickExport, "field 'btnQuickExport'", RelativeLayout.class);
    btnQuickExportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnContinue is the last non-portrait card. Its listener completes the first set of option
    // listeners.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", RelativeLayout.class);
    btnContinueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // sideScrollView is a plain ScrollView lookup. The portrait counterpart,
    // sideScrollViewPortrait, is bound near the end.
    target.sideScrollView = Utils.findRequiredViewAsType(source, R.id.sideScrollView, "field 'sideScrollView'", ScrollView.class);
    // btnSaveToDevice is a separate ID from btnSaveToDeviceCard and gets no listener here. Only
    // the Card view routes taps to onViewClicked.
    target.btnSaveToDevice = Utils.findRequiredViewAsType(source, R.id.btnSaveToDevice, "field 'btnSaveToDevice'", RelativeLayout.class);
    target.tvSaveToDevice = Utils.findRequiredViewAsType(source, R.id.tvSaveToDevice, "field 'tvSaveToDevice'", TextView.class);
    target.btnPublishToCommunityImageContainer = Utils.findRequiredViewAsType(source, R.id.btnPublishToCommunityImageContainer, "field 'btnPublishToCommunityImageContainer'", RelativeLayout.class);
    target.tvPublishToCommunity = Utils.findRequiredViewAsType(source, R.id.tvPublishToCommunity, "field 'tvPublishToCommunity'", TextView.class);
    target.btnExportPsdImageContainer = Utils.findRequiredViewAsType(source, R.id.btnExportPsdImageContainer, "field 'btnExportPsdImageContainer'", RelativeLayout.class);
    target.tvExportPsd = Utils.findRequiredViewAsType(source, R.id.tvExportPsd, "field 'tvExportPsd'", TextView.class);
    // btnEMessengerImageContainer is spelled this way in both the field name and the ID. Renaming
    // one without the other makes the lookup throw.
    target.btnEMessengerImageContainer = Utils.findRequiredViewAsType(source, R.id.btnEMessengerImageContainer, "field 'btnEMessengerImageContainer'", RelativeLayout.class);
    target.tvMessenger = Utils.findRequiredViewAsType(source, R.id.tvMessenger, "field 'tvMessenger'", TextView.class);
    target.btnFacebookImageContainer = Utils.findRequiredViewAsType(source, R.id.btnFacebookImageContainer, "field 'btnFacebookImageContainer'", RelativeLayout.class);
    target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.tvFacebook, "field 'tvFacebook'", TextView.class);
    target.btnEmailImageContainer = Utils.findRequiredViewAsType(source, R.id.btnEmailImageContainer, "field 'btnEmailImageContainer'", RelativeLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.btnTwitterImageContainer = Utils.findRequiredViewAsType(source, R.id.btnTwitterImageContainer, "field 'btnTwitterImageContainer'", RelativeLayout.class);
    target.tvTwitter = Utils.findRequiredViewAsType(source, R.id.tvTwitter, "field 'tvTwitter'", TextView.class);
    target.btnGoogleClassRoomImageContainer = Utils.findRequiredViewAsType(source, R.id.btnGoogleClassRoomImageContainer, "field 'btnGoogleClassRoomImageContainer'", RelativeLayout.class);
    target.tvGoogleClassRoom = Utils.findRequiredViewAsType(source, R.id.tvGoogleClassRoom, "field 'tvGoogleClassRoom'", TextView.class);
    target.btnPrintImageContainer = Utils.findRequiredViewAsType(source, R.id.btnPrintImageContainer, "field 'btnPrintImageContainer'", RelativeLayout.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tvPrint, "field 'tvPrint'", TextView.class);
    target.btnQuickExportImageContainer = Utils.findRequiredViewAsType(source, R.id.btnQuickExportImageContainer, "field 'btnQuickExportImageContainer'", RelativeLayout.class);
    target.tvQuickExport = Utils.findRequiredViewAsType(source, R.id.tvQuickExport, "field 'tvQuickExport'", TextView.class);
    target.btnContinueImageContainer = Utils.findRequiredViewAsType(source, R.id.btnContinueImageContainer, "field 'btnContinueImageContainer'", RelativeLayout.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tvContinue, "field 'tvContinue'", TextView.class);
    // leftContainerRoot is a LinearLayout, distinct from leftContainer, which is a RelativeLayout.
    // Both are required.
    target.leftContainerRoot = Utils.findRequiredViewAsType(source, R.id.leftContainerRoot, "field 'leftContainerRoot'", LinearLayout.class);
    target.btnSaveToDeviceImage = Utils.findRequiredViewAsType(source, R.id.btnSaveToDeviceImage, "field 'btnSaveToDeviceImage'", ImageView.class);
    target.publishToCommunityImage = Utils.findRequiredViewAsType(source, R.id.publishToCommunityImage, "field 'publishToCommunityImage'", ImageView.class);
    target.exportPsdImage = Utils.findRequiredViewAsType(source, R.id.exportPsdImage, "field 'exportPsdImage'", ImageView.class);
    target.MessengerImage = Utils.findRequiredViewAsType(source, R.id.MessengerImage, "field 'MessengerImage'", ImageView.class);
    target.facebookImage = Utils.findRequiredViewAsType(source, R.id.facebookImage, "field 'facebookImage'", ImageView.class);
    target.emailImage = Utils.findRequiredViewAsType(source, R.id.emailImage, "field 'emailImage'", ImageView.class);
    target.twitterImage = Utils.findRequiredViewAsType(source, R.id.twitterImage, "field 'twitterImage'", ImageView.class);
    target.googleClassRoomImage = Utils.findRequiredViewAsType(source, R.id.googleClassRoomImage, "field 'googleClassRoomImage'", ImageView.class);
    target.printImage = Utils.findRequiredViewAsType(source, R.id.printImage, "field 'printImage'", ImageView.class);
    target.quickExportImage = Utils.findRequiredViewAsType(source, R.id.quickExportImage, "field 'quickExportImage'", ImageView.class);
    target.continueImage = Utils.findRequiredViewAsType(source, R.id.continueImage, "field 'continueImage'", ImageView.class);
    // communityPublishProgressBar must be a ProgressBar. It sits among the bottom-bar views but
    // gets no listener.
    target.communityPublishProgressBar = Utils.findRequiredViewAsType(source, R.id.communityPublishProgressBar, "field 'communityPublishProgressBar'", ProgressBar.class);
    target.communityTextBottom = Utils.findRequiredViewAsType(source, R.id.communityTextBottom, "field 'communityTextBottom'", TextView.class);
    target.btnCommunityBottomImage = Utils.findRequiredViewAsType(source, R.id.btnCommunityBottomImage, "field 'btnCommunityBottomImage'", ImageView.class);
    target.continueTextBottom = Utils.findRequiredViewAsType(source, R.id.continueTextBottom, "field 'continueTextBottom'", TextView.class);
    target.btnContinueBottomImage = Utils.findRequiredViewAsType(source, R.id.btnContinueBottomImage, "field 'btnContinueBottomImage'", ImageView.class);
    target.btnContinueBottomImageContainer = Utils.findRequiredViewAsType(source, R.id.btnContinueBottomImageContainer, "field 'btnContinueBottomImageContainer'", RelativeLayout.class);
    // exportViewMainContainer is looked up as a FrameLayout. Like every other lookup in this
    // constructor, it is required.
    target.exportViewMainContainer = Utils.findRequiredViewAsType(source, R.id.exportViewMainContainer, "field 'exportViewMainContainer'", FrameLayout.class);
    // shareOptionsPortrait is a LinearLayout and holds no listener of its own. Only its child
    // buttons bound below do.
    target.shareOptionsPortrait = Utils.findRequiredViewAsType(source, R.id.shareOptionsPortrait, "field 'shareOptionsPortrait'", LinearLayout.class);
    target.tvExport = Utils.findRequiredViewAsType(source, R.id.tvExport, "field 'tvExport'", TextView.class);
    // The view... LinearLayouts from viewBtnSaveToDevice through viewContinue are plain lookups,
    // one per option. None of them takes clicks through this binding.
    target.viewBtnSaveToDevice = Utils.findRequiredViewAsType(source, R.id.viewBtnSaveToDevice, "field 'viewBtnSaveToDevice'", LinearLayout.class);
    target.viewPublishToCommunity = Utils.findRequiredViewAsType(source, R.id.viewPublishToCommunity, "field 'viewPublishToCommunity'", LinearLayout.class);
    target.viewExportPsd = Utils.findRequiredViewAsType(source, R.id.viewExportPsd, "field 'viewExportPsd'", LinearLayout.class);
    target.viewMessenger = Utils.findRequiredViewAsType(source, R.id.viewMessenger, "field 'viewMessenger'", LinearLayout.class);
    target.viewFacebook = Utils.findRequiredViewAsType(source, R.id.viewFacebook, "field 'viewFacebook'", LinearLayout.class);
    target.viewEmail = Utils.findRequiredViewAsType(source, R.id.viewEmail, "field 'viewEmail'", LinearLayout.class);
    target.viewTwitter = Utils.findRequiredViewAsType(source, R.id.viewTwitter, "field 'viewTwitter'", LinearLayout.class);
    target.viewGoogleClassRoom = Utils.findRequiredViewAsType(source, R.id.viewGoogleClassRoom, "field 'viewGoogleClassRoom'", LinearLayout.class);
    target.viewPrint = Utils.findRequiredViewAsType(source, R.id.viewPrint, "field 'viewPrint'", LinearLayout.class);
    target.viewQuickExport = Utils.findRequiredViewAsType(source, R.id.viewQuickExport, "field 'viewQuickExport'", LinearLayout.class);
    target.viewContinue = Utils.findRequiredViewAsType(source, R.id.viewContinue, "field 'viewContinue'", LinearLayout.class);
    // btnCommunityBottomContainer is a different ID from btnCommunityBottom. Only
    // btnCommunityBottom carries a listener.
    target.btnCommunityBottomContainer = Utils.findRequiredViewAsType(source, R.id.btnCommunityBottomContainer, "field 'btnCommunityBottomContainer'", RelativeLayout.class);
    target.viewCommunityBottom = Utils.findRequiredViewAsType(source, R.id.viewCommunityBottom, "field 'viewCommunityBottom'", LinearLayout.class);
    target.viewContinueBottom = Utils.findRequiredViewAsType(source, R.id.viewContinueBottom, "field 'viewContinueBottom'", LinearLayout.class);
    // Portrait lookups start here. For each option the image, container, label and view are bound
    // first, then the clickable card last.
    target.btnSaveToDeviceImagePortrait = Utils.findRequiredViewAsType(source, R.id.btnSaveToDeviceImagePortrait, "field 'btnSaveToDeviceImagePortrait'", ImageView.class);
    target.btnSaveToDevicePortrait = Utils.findRequiredViewAsType(source, R.id.btnSaveToDevicePortrait, "field 'btnSaveToDevicePortrait'", RelativeLayout.class);
    target.tvSaveToDevicePortrait = Utils.findRequiredViewAsType(source, R.id.tvSaveToDevicePortrait, "field 'tvSaveToDevicePortrait'", TextView.class);
    target.viewBtnSaveToDevicePortrait = Utils.findRequiredViewAsType(source, R.id.viewBtnSaveToDevicePortrait, "field 'viewBtnSaveToDevicePortrait'", LinearLayout.class);
    // btnSaveToDeviceCardPortrait mirrors btnSaveToDeviceCard and has its own ClickView field, so
    // unbind can release both separately.
    view = Utils.findRequiredView(source, R.id.btnSaveToDeviceCardPortrait, "field 'btnSaveToDeviceCardPortrait' and method 'onViewClicked'");
    target.btnSaveToDeviceCardPortrait = Utils.castView(view, R.id.btnSaveToDeviceCardPortrait, "field 'btnSaveToDeviceCardPortrait'", RelativeLayout.class);
    btnSaveToDeviceCardPortraitClickView = view;
    // Portrait listeners go to the same onViewClicked and share the same debounce gate as the
    // non-portrait ones.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.publishToCommunityImagePortrait = Utils.findRequiredViewAsType(source, R.id.publishToCommunityImagePortrait, "field 'publishToCommunityImagePortrait'", ImageView.class);
    target.btnPublishToCommunityImageContainerPortrait = Utils.findRequiredViewAsType(source, R.id.btnPublishToCommunityImageContainerPortrait, "field 'btnPublishToCommunityImageContainerPortrait'", RelativeLayout.class);
    target.tvPublishToCommunityPortrait = Utils.findRequiredViewAsType(source, R.id.tvPublishToCommunityPortrait, "field 'tvPublishToCommunityPortrait'", TextView.class);
    target.viewPublishToCommunityPortrait = Utils.findRequiredViewAsType(source, R.id.viewPublishToCommunityPortrait, "field 'viewPublishToCommunityPortrait'", LinearLayout.class);
    // btnPublishToCommunityPortrait is bound after its image, container, label and view. The
    // message names the handler, to help trace a missing ID.
    view = Utils.findRequiredView(source, R.id.btnPublishToCommunityPortrait, "field 'btnPublishToCommunityPortrait' and method 'onViewClicked'");
    target.btnPublishToCommunityPortrait = Utils.castView(view, R.id.btnPublishToCommunityPortrait, "field 'btnPublishToCommunityPortrait'", RelativeLayout.class);
    btnPublishToCommunityPortraitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.exportPsdImagePortrait = Utils.findRequiredViewAsType(source, R.id.exportPsdImagePortrait, "field 'exportPsdImagePortrait'", ImageView.class);
    target.btnExportPsdImageContainerPortrait = Utils.findRequiredViewAsType(source, R.id.btnExportPsdImageContainerPortrait, "field 'btnExportPsdImageContainerPortrait'", RelativeLayout.class);
    target.tvExportPsdPortrait = Utils.findRequiredViewAsType(source, R.id.tvExportPsdPortrait, "field 'tvExportPsdPortrait'", TextView.class);
    target.viewExportPsdPortrait = Utils.findRequiredViewAsType(source, R.id.viewExportPsdPortrait, "field 'viewExportPsdPortrait'", LinearLayout.class);
    // btnExportPsdPortrait follows the same order. Its raw view goes to
    // btnExportPsdPortraitClickView before the next lookup overwrites the variable.
    view = Utils.findRequiredView(source, R.id.btnExportPsdPortrait, "field 'btnExportPsdPortrait' and method 'onViewClicked'");
    target.btnExportPsdPortrait = Utils.castView(view, R.id.btnExportPsdPortrait, "field 'btnExportPsdPortrait'", RelativeLayout.class);
    btnExportPsdPortraitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.MessengerImagePortrait = Utils.findRequiredViewAsType(source, R.id.MessengerImagePortrait, "field 'MessengerImagePortrait'", ImageView.class);
    target.btnEMessengerImageContainerPortrait = Utils.findRequiredViewAsType(source, R.id.btnEMessengerImageContainerPortrait, "field 'btnEMessengerImageContainerPortrait'", RelativeLayout.class);
    target.tvMessengerPortrait = Utils.findRequiredViewAsType(source, R.id.tvMessengerPortrait, "field 'tvMessengerPortrait'", TextView.class);
    target.viewMessengerPortrait = Utils.findRequiredViewAsType(source, R.id.viewMessengerPortrait, "field 'viewMessengerPortrait'", LinearLayout.class);
    // btnMessengerPortrait is clickable, while its image container
    // btnEMessengerImageContainerPortrait is not.
    view = Utils.findRequiredView(source, R.id.btnMessengerPortrait, "field 'btnMessengerPortrait' and method 'onViewClicked'");
    target.btnMessengerPortrait = Utils.castView(view, R.id.btnMessengerPortrait, "field 'btnMessengerPortrait'", RelativeLayout.class);
    btnMessengerPortraitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.facebookImagePortrait = Utils.findRequiredViewAsType(source, R.id.facebookImagePortrait, "field 'facebookImagePortrait'", ImageView.class);
    target.btnFacebookImageContainerPortrait = Utils.findRequiredViewAsType(source, R.id.btnFacebookImageContainerPortrait, "field 'btnFacebookImageContainerPortrait'", RelativeLayout.class);
    target.tvFacebookPortrait = Utils.findRequiredViewAsType(source, R.id.tvFacebookPortrait, "field 'tvFacebookPortrait'", TextView.class);
    target.viewFacebookPortrait = Utils.findRequiredViewAsType(source, R.id.viewFacebookPortrait, "field 'viewFacebookPortrait'", LinearLayout.class);
    // btnFacebookPortrait is cast to RelativeLayout, and a different tag in the portrait layout
    // would make this throw.
    view = Utils.findRequiredView(source, R.id.btnFacebookPortrait, "field 'btnFacebookPortrait' and method 'onViewClicked'");
    target.btnFacebookPortrait = Utils.castView(view, R.id.btnFacebookPortrait, "field 'btnFacebookPortrait'", RelativeLayout.class);
    btnFacebookPortraitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emailImagePortrait = Utils.findRequiredViewAsType(source, R.id.emailImagePortrait, "field 'emailImagePortrait'", ImageView.class);
    target.btnEmailImageContainerPortrait = Utils.findRequiredViewAsType(source, R.id.btnEmailImageContainerPortrait, "field 'btnEmailImageContainerPortrait'", RelativeLayout.class);
    target.tvEmailPortrait = Utils.findRequiredViewAsType(source, R.id.tvEmailPortrait, "field 'tvEmailPortrait'", TextView.class);
    target.viewEmailPortrait = Utils.findRequiredViewAsType(source, R.id.viewEmailPortrait, "field 'viewEmailPortrait'", LinearLayout.class);
    // btnEmailPortrait follows the same pattern: find, cast, keep the raw view, then attach a
    // debounced forward.
    view = Utils.findRequiredView(source, R.id.btnEmailPortrait, "field 'btnEmailPortrait' and method 'onViewClicked'");
    target.btnEmailPortrait = Utils.castView(view, R.id.btnEmailPortrait, "field 'btnEmailPortrait'", RelativeLayout.class);
    btnEmailPortraitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.twitterImagePortrait = Utils.findRequiredViewAsType(source, R.id.twitterImagePortrait, "field 'twitterImagePortrait'", ImageView.class);
    target.btnTwitterImageContainerPortrait = Utils.findRequiredViewAsType(source, R.id.btnTwitterImageContainerPortrait, "field 'btnTwitterImageContainerPortrait'", RelativeLayout.class);
    target.tvTwitterPortrait = Utils.findRequiredViewAsType(source, R.id.tvTwitterPortrait, "field 'tvTwitterPortrait'", TextView.class);
    target.viewTwitterPortrait = Utils.findRequiredViewAsType(source, R.id.viewTwitterPortrait, "field 'viewTwitterPortrait'", LinearLayout.class);
    // btnTwitterPortrait follows the same pattern. Its listener is removed in unbind in the same
    // relative order.
    view = Utils.findRequiredView(source, R.id.btnTwitterPortrait, "field 'btnTwitterPortrait' and method 'onViewClicked'");
    target.btnTwitterPortrait = Utils.castView(view, R.id.btnTwitterPortrait, "field 'btnTwitterPortrait'", RelativeLayout.class);
    btnTwitterPortraitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.googleClassRoomImagePortrait = Utils.findRequiredViewAsType(source, R.id.googleClassRoomImagePortrait, "field 'googleClassRoomImagePortrait'", ImageView.class);
    target.btnGoogleClassRoomImageContainerPortrait = Utils.findRequiredViewAsType(source, R.id.btnGoogleClassRoomImageContainerPortrait, "field 'btnGoogleClassRoomImageContainerPortrait'", RelativeLayout.class);
    target.tvGoogleClassRoomPortrait = Utils.findRequiredViewAsType(source, R.id.tvGoogleClassRoomPortrait, "field 'tvGoogleClassRoomPortrait'", TextView.class);
    target.viewGoogleClassRoomPortrait = Utils.findRequiredViewAsType(source, R.id.viewGoogleClassRoomPortrait, "field 'viewGoogleClassRoomPortrait'", LinearLayout.class);
    // btnGoogleClassRoomPortrait follows the same pattern as its non-portrait twin.
    view = Utils.findRequiredView(source, R.id.btnGoogleClassRoomPortrait, "field 'btnGoogleClassRoomPortrait' and method 'onViewClicked'");
    target.btnGoogleClassRoomPortrait = Utils.castView(view, R.id.btnGoogleClassRoomPortrait, "field 'btnGoogleClassRoomPortrait'", RelativeLayout.class);
    btnGoogleClassRoomPortraitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.printImagePortrait = Utils.findRequiredViewAsType(source, R.id.printImagePortrait, "field 'printImagePortrait'", ImageView.class);
    target.btnPrintImageContainerPortrait = Utils.findRequiredViewAsType(source, R.id.btnPrintImageContainerPortrait, "field 'btnPrintImageContainerPortrait'", RelativeLayout.class);
    target.tvPrintPortrait = Utils.findRequiredViewAsType(source, R.id.tvPrintPortrait, "field 'tvPrintPortrait'", TextView.class);
    target.viewPrintPortrait = Utils.findRequiredViewAsType(source, R.id.viewPrintPortrait, "field 'viewPrintPortrait'", LinearLayout.class);
    // btnPrintPortrait is required like every other ID. A missing one aborts construction with the
    // listeners bound so far still in place.
    view = Utils.findRequiredView(source, R.id.btnPrintPortrait, "field 'btnPrintPortrait' and method 'onViewClicked'");
    target.btnPrintPortrait = Utils.castView(view, R.id.btnPrintPortrait, "field 'btnPrintPortrait'", RelativeLayout.class);
    btnPrintPortraitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.quickExportImagePortrait = Utils.findRequiredViewAsType(source, R.id.quickExportImagePortrait, "field 'quickExportImagePortrait'", ImageView.class);
    target.btnQuickExportImageContainerPortrait = Utils.findRequiredViewAsType(source, R.id.btnQuickExportImageContainerPortrait, "field 'btnQuickExportImageContainerPortrait'", RelativeLayout.class);
    target.tvQuickExportPortrait = Utils.findRequiredViewAsType(source, R.id.tvQuickExportPortrait, "field 'tvQuickExportPortrait'", TextView.class);
    target.viewQuickExportPortrait = Utils.findRequiredViewAsType(source, R.id.viewQuickExportPortrait, "field 'viewQuickExportPortrait'", LinearLayout.class);
    // btnQuickExportPortrait follows the same pattern as the cards before it.
    view = Utils.findRequiredView(source, R.id.btnQuickExportPortrait, "field 'btnQuickExportPortrait' and method 'onViewClicked'");
    target.btnQuickExportPortrait = Utils.castView(view, R.id.btnQuickExportPortrait, "field 'btnQuickExportPortrait'", RelativeLayout.class);
    btnQuickExportPortraitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.continueImagePortrait = Utils.findRequiredViewAsType(source, R.id.continueImagePortrait, "field 'continueImagePortrait'", ImageView.class);
    target.btnContinueImageContainerPortrait = Utils.findRequiredViewAsType(source, R.id.btnContinueImageContainerPortrait, "field 'btnContinueImageContainerPortrait'", RelativeLayout.class);
    target.tvContinuePortrait = Utils.findRequiredViewAsType(source, R.id.tvContinuePortrait, "field 'tvContinuePortrait'", TextView.class);
    target.viewContinuePortrait = Utils.findRequiredViewAsType(source, R.id.viewContinuePortrait, "field 'viewContinuePortrait'", LinearLayout.class);
    // btnContinuePortrait is the last clickable bound, and it is the last ClickView field that
    // unbind clears.
    view = Utils.findRequiredView(source, R.id.btnContinuePortrait, "field 'btnContinuePortrait' and method 'onViewClicked'");
    target.btnContinuePortrait = Utils.castView(view, R.id.btnContinuePortrait, "field 'btnContinuePortrait'", RelativeLayout.class);
    btnContinuePortraitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining three lookups are plain. They are bound after all listeners, so a failure here
    // leaves every listener already attached.
    target.sideScrollViewPortrait = Utils.findRequiredViewAsType(source, R.id.sideScrollViewPortrait, "field 'sideScrollViewPortrait'", ScrollView.class);
    target.imBackPortrait = Utils.findRequiredViewAsType(source, R.id.imBackPortrait, "field 'imBackPortrait'", ImageView.class);
    // textDone is a TextView and separate from the clickable done. It is cleared in unbind as the
    // final dialog field.
    target.textDone = Utils.findRequiredViewAsType(source, R.id.textDone, "field 'textDone'", TextView.class);
  }

  /**
   * unbind clears the dialog's view fields first and then detaches the listeners through the
   * stored ClickView fields. Removing the listeners drops the references the anonymous listeners
   * hold to the dialog. It must not run twice.
   */
  @Override
  public void unbind() {
    // The dialog is copied to a local variable because the field is nulled just below, and every
    // following line still needs the dialog.
    NewExportDialog target = this.target;
    // This guard is what makes a second call fail. The message refers to a binding that is already
    // spent, not to an error in a view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step throws, a retry hits the
    // guard instead of clearing some fields twice.
    this.target = null;

    // Nulling each dialog field lets the dialog drop its references to views. From here on the
    // dialog must not touch these fields without binding again.
    target.topActionBar = null;
    target.btnBack = null;
    target.imBack = null;
    target.imExport = null;
    target.leftPartContainer = null;
    target.topContainer = null;
    target.topContainerCard = null;
    target.done = null;
    target.leftContainer = null;
    target.rightContainer = null;
    target.ExportImageContainer = null;
    target.imageContainer = null;
    target.imDrawnImage = null;
    target.watermarkContainer = null;
    target.imageWatermark = null;
    target.btnCloseWatermark = null;
    target.imCloseWatermark = null;
    target.bottomContainer = null;
    target.socialBtnContainer = null;
    target.btnCommunityBottom = null;
    target.btnContinueBottom = null;
    target.btnSaveToDeviceCard = null;
    target.btnPublishToCommunity = null;
    target.btnExportPsd = null;
    target.btnMessenger = null;
    target.btnFacebook = null;
    target.btnEmail = null;
    target.btnTwitter = null;
    target.btnGoogleClassRoom = null;
    target.btnPrint = null;
    target.btnQuickExport = null;
    target.btnContinue = null;
    target.sideScrollView = null;
    target.btnSaveToDevice = null;
    target.tvSaveToDevice = null;
    target.btnPublishToCommunityImageContainer = null;
    target.tvPublishToCommunity = null;
    target.btnExportPsdImageContainer = null;
    target.tvExportPsd = null;
    target.btnEMessengerImageContainer = null;
    target.tvMessenger = null;
    target.btnFacebookImageContainer = null;
    target.tvFacebook = null;
    target.btnEmailImageContainer = null;
    target.tvEmail = null;
    target.btnTwitterImageContainer = null;
    target.tvTwitter = null;
    target.btnGoogleClassRoomImageContainer = null;
    target.tvGoogleClassRoom = null;
    target.btnPrintImageContainer = null;
    target.tvPrint = null;
    target.btnQuickExportImageContainer = null;
    target.tvQuickExport = null;
    target.btnContinueImageContainer = null;
    target.tvContinue = null;
    target.leftContainerRoot = null;
    target.btnSaveToDeviceImage = null;
    target.publishToCommunityImage = null;
    target.exportPsdImage = null;
    target.MessengerImage = null;
    target.facebookImage = null;
    target.emailImage = null;
    target.twitterImage = null;
    target.googleClassRoomImage = null;
    target.printImage = null;
    target.quickExportImage = null;
    target.continueImage = null;
    target.communityPublishProgressBar = null;
    target.communityTextBottom = null;
    target.btnCommunityBottomImage = null;
    target.continueTextBottom = null;
    target.btnContinueBottomImage = null;
    target.btnContinueBottomImageContainer = null;
    target.exportViewMainContainer = null;
    target.shareOptionsPortrait = null;
    target.tvExport = null;
    target.viewBtnSaveToDevice = null;
    target.viewPublishToCommunity = null;
    target.viewExportPsd = null;
    target.viewMessenger = null;
    target.viewFacebook = null;
    target.viewEmail = null;
    target.viewTwitter = null;
    target.viewGoogleClassRoom = null;
    target.viewPrint = null;
    target.viewQuickExport = null;
    target.viewContinue = null;
    target.btnCommunityBottomContainer = null;
    target.viewCommunityBottom = null;
    target.viewContinueBottom = null;
    target.btnSaveToDeviceImagePortrait = null;
    target.btnSaveToDevicePortrait = null;
    target.tvSaveToDevicePortrait = null;
    target.viewBtnSaveToDevicePortrait = null;
    target.btnSaveToDeviceCardPortrait = null;
    target.publishToCommunityImagePortrait = null;
    target.btnPublishToCommunityImageContainerPortrait = null;
    target.tvPublishToCommunityPortrait = null;
    target.viewPublishToCommunityPortrait = null;
    target.btnPublishToCommunityPortrait = null;
    target.exportPsdImagePortrait = null;
    target.btnExportPsdImageContainerPortrait = null;
    target.tvExportPsdPortrait = null;
    target.viewExportPsdPortrait = null;
    target.btnExportPsdPortrait = null;
    target.MessengerImagePortrait = null;
    target.btnEMessengerImageContainerPortrait = null;
    target.tvMessengerPortrait = null;
    target.viewMessengerPortrait = null;
    target.btnMessengerPortrait = null;
    target.facebookImagePortrait = null;
    target.btnFacebookImageContainerPortrait = null;
    target.tvFacebookPortrait = null;
    target.viewFacebookPortrait = null;
    target.btnFacebookPortrait = null;
    target.emailImagePortrait = null;
    target.btnEmailImageContainerPortrait = null;
    target.tvEmailPortrait = null;
    target.viewEmailPortrait = null;
    target.btnEmailPortrait = null;
    target.twitterImagePortrait = null;
    target.btnTwitterImageContainerPortrait = null;
    target.tvTwitterPortrait = null;
    target.viewTwitterPortrait = null;
    target.btnTwitterPortrait = null;
    target.googleClassRoomImagePortrait = null;
    target.btnGoogleClassRoomImageContainerPortrait = null;
    target.tvGoogleClassRoomPortrait = null;
    target.viewGoogleClassRoomPortrait = null;
    target.btnGoogleClassRoomPortrait = null;
    target.printImagePortrait = null;
    target.btnPrintImageContainerPortrait = null;
    target.tvPrintPortrait = null;
    target.viewPrintPortrait = null;
    target.btnPrintPortrait = null;
    target.quickExportImagePortrait = null;
    target.btnQuickExportImageContainerPortrait = null;
    target.tvQuickExportPortrait = null;
    target.viewQuickExportPortrait = null;
    target.btnQuickExportPortrait = null;
    target.continueImagePortrait = null;
    target.btnContinueImageContainerPortrait = null;
    target.tvContinuePortrait = null;
    target.viewContinuePortrait = null;
    target.btnContinuePortrait = null;
    target.sideScrollViewPortrait = null;
    target.imBackPortrait = null;
    // The dialog's fields are all null at this point. The listeners still hold the dialog until
    // the steps below run.
    target.textDone = null;

    // Each stored view has its listener removed, then the field is nulled. Passing null to
    // setOnClickListener detaches the DebouncingOnClickListener and its captured dialog.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    doneClickView.setOnClickListener(null);
    doneClickView = null;
    watermarkContainerClickView.setOnClickListener(null);
    watermarkContainerClickView = null;
    btnCommunityBottomClickView.setOnClickListener(null);
    btnCommunityBottomClickView = null;
    btnContinueBottomClickView.setOnClickListener(null);
    btnContinueBottomClickView = null;
    btnSaveToDeviceCardClickView.setOnClickListener(null);
    btnSaveToDeviceCardClickView = null;
    btnPublishToCommunityClickView.setOnClickListener(null);
    btnPublishToCommunityClickView = null;
    btnExportPsdClickView.setOnClickListener(null);
    btnExportPsdClickView = null;
    btnMessengerClickView.setOnClickListener(null);
    btnMessengerClickView = null;
    btnFacebookClickView.setOnClickListener(null);
    btnFacebookClickView = null;
    btnEmailClickView.setOnClickListener(null);
    btnEmailClickView = null;
    btnTwitterClickView.setOnClickListener(null);
    btnTwitterClickView = null;
    btnGoogleClassRoomClickView.setOnClickListener(null);
    btnGoogleClassRoomClickView = null;
    btnPrintClickView.setOnClickListener(null);
    btnPrintClickView = null;
    btnQuickExportClickView.setOnClickListener(null);
    btnQuickExportClickView = null;
    // The non-portrait listeners are detached up to btnContinue. The portrait ones follow, in
    // binding order.
    btnContinueClickView.setOnClickListener(null);
    btnContinueClickView = null;
    btnSaveToDeviceCardPortraitClickView.setOnClickListener(null);
    btnSaveToDeviceCardPortraitClickView = null;
    btnPublishToCommunityPortraitClickView.setOnClickListener(null);
    btnPublishToCommunityPortraitClickView = null;
    btnExportPsdPortraitClickView.setOnClickListener(null);
    btnExportPsdPortraitClickView = null;
    btnMessengerPortraitClickView.setOnClickListener(null);
    btnMessengerPortraitClickView = null;
    btnFacebookPortraitClickView.setOnClickListener(null);
    btnFacebookPortraitClickView = null;
    btnEmailPortraitClickView.setOnClickListener(null);
    btnEmailPortraitClickView = null;
    btnTwitterPortraitClickView.setOnClickListener(null);
    btnTwitterPortraitClickView = null;
    btnGoogleClassRoomPortraitClickView.setOnClickListener(null);
    btnGoogleClassRoomPortraitClickView = null;
    btnPrintPortraitClickView.setOnClickListener(null);
    btnPrintPortraitClickView = null;
    btnQuickExportPortraitClickView.setOnClickListener(null);
    btnQuickExportPortraitClickView = null;
    // btnContinuePortrait is the last listener removed. After this, no view reached by this
    // binding refers to the dialog through a listener.
    btnContinuePortraitClickView.setOnClickListener(null);
    btnContinuePortraitClickView = null;
  }
}
