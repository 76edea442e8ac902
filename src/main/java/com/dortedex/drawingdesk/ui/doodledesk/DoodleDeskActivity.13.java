/*
 * Keeps the desk's premium state in step and walks the user through a one-tip-at-a-time guide of
 * the toolbar. Purchase callbacks write the subscription flag to SharedPref, and
 * refreshWithSubscription reads it back and pushes it to every content and export dialog that
 * exists and to the premium button. showToolTips builds one ToolTipModel per control, highlights
 * the current one and advances through the list as the dialog reports button presses. It shares
 * selectedPositionForUserGuide and isOPenToolTip with the rest of the activity. initCrashedData
 * records the current artwork path in SharedPref.
 */
package com.dortedex.drawingdesk.ui.doodledesk;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.CrashedArtwork;
import com.dortedex.drawingdesk.model.ToolTipModel;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog.StampContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog.StampContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.dialogs.tooltipdialog.ToolTipDialog;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Receives purchase results through IAPListener and uses View.OnLongClickListener, ADENotifier,
 * ADEImageNotifier and DoubleTapListener for its desk callbacks.
 */
public class DoodleDeskActivity extends ADEActivity implements View.OnLongClickListener,
        ADENotifier,
        ADEImageNotifier,
        DoubleTapListener,
        IAPListener
{

    /**
     * Chooses between the tablet and phone tip lists and anchors, and decides whether the
     * more-options bar slides in first.
     */
    boolean isTab;
    /**
     * Passed to ToolTipDialog both when it is built and on every showDialog call.
     */
    private boolean isLandscape = true;


    private SubscriptionDialog subscriptionDialog;

    private SaveArt saveArt;
    private NewExportDialog exportDialog;
    private StickerContentDialogPhone stickerContentDialogPhone;
    private StickerContentDialogTab stickerContentDialogTab;
    private StampContentDialogTab stampContentDialogTab;
    private StampContentDialogPhone stampContentDialogPhone;
    private StampContentDialogPhone brushContentDialogPhone;
    private StampContentDialogTab brushContentDialogTab;

    /**
     * Cached copy of the SharedPref flag, overwritten on every refresh so the two agree after
     * refreshWithSubscription runs.
     */
    private boolean isSubscribed = false;

    /**
     * Reads the stored status rather than trusting the field, so callers must write SharedPref
     * first. The purchase callbacks below do that before they call here.
     */
    private void refreshWithSubscription() {
        try {
            // Each dialog reference is null-checked because it may not have been created yet; a
            // dialog built later does not get the status from this call.
            isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();

            if (exportDialog != null) {
                exportDialog.setIsSubscribed(isSubscribed);
            }
            if (stickerContentDialogPhone != null) {
                stickerContentDialogPhone.setIsSubscribed(isSubscribed);
            }
            if (stickerContentDialogTab != null) {
                stickerContentDialogTab.setIsSubscribed(isSubscribed);
            }
            if (stampContentDialogPhone != null) {
                stampContentDialogPhone.setIsSubscribed(isSubscribed);
            }
            if (stampContentDialogTab != null) {
                stampContentDialogTab.setIsSubscribed(isSubscribed);
            }
            if (brushContentDialogPhone != null) {
                brushContentDialogPhone.setIsSubscribed(isSubscribed);
            }
            if (brushContentDialogTab != null) {
                brushContentDialogTab.setIsSubscribed(isSubscribed);
            }

            // hide/ show premium button
            if (isSubscribed) {
                btnPremium.setVisibility(View.GONE);
            } else {
                btnPremium.setVisibility(View.VISIBLE);
            }

            // Closes an open subscription dialog once the user is subscribed. Losing the
            // subscription does not reopen it.
            if (isSubscribed) {
                if (subscriptionDialog != null) {
                    subscriptionDialog.dismissDialog();
                }
            }

        } catch (Exception e) {
            // Any exception here, for example from an unbound btnPremium, is only printed, and the
            // steps after the failing one are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Walks the subscription product ids in order. Every id that is not owned writes false and
     * refreshes, and the first owned id writes true, refreshes and stops. For ids A, B, C with
     * only B owned, the status goes false, then true, and C is never checked. If no id is owned
     * the result is false, and an empty id list leaves the status unchanged.
     */
    @Override
    public void updateProductStatus(OwnedPurchasesResult ownedPurchasesResult) {
        for (String productId : com.dortedex.drawingdesk.constants.Constants.SUBSCRIPTION_PRODUCT) {
            if (SubscriptionUtils.shouldOfferService(ownedPurchasesResult, productId)) {
                isSubscribed = true;
                SharedPref.getInstance(this).setSubscriptionStatus(true);
                refreshWithSubscription();
                break;
            } else {
                isSubscribed = false;
                SharedPref.getInstance(this).setSubscriptionStatus(false);
                refreshWithSubscription();
            }
        }
    }

    /**
     * Takes the status as given, with no product check, and runs the same store-then-refresh
     * sequence.
     */
    @Override
    public void updateXploreSubscriptionStatus(boolean subscription) {
        isSubscribed = subscription;
        SharedPref.getInstance(this).setSubscriptionStatus(subscription);
        refreshWithSubscription();
    }

    /**
     * The product list is ignored, so only ownership callbacks change premium state here.
     */
    @Override
    public void showProducts(List<ProductInfo> productInfoList) {

    }

    /**
     * Initiate crashed artwork
     */
    private void initCrashedData() {
        // Needs saveArt to be set, or the path lookup throws. The saved record marks the artwork
        // at its current path for recovery through SharedPref.
        CrashedArtwork crashedArtwork = new CrashedArtwork(true, saveArt.getArtworkPath(), 3);
        SharedPref.getInstance(this).saveCrashedArtwork(crashedArtwork);
    }
    /**
     * Passed unchanged to ToolTipDialog to size and place the tips.
     */
    private int windowHeight, windowWidth;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnClearCanvas)
    RelativeLayout btnClearCanvas;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnGallery)
    RelativeLayout btnGallery;

    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainerBGParentPhone)
    RelativeLayout brushContainerBGParentPhone;

    @BindView(com.dortedex.drawingdesk.cn.R.id.brushContainerBGParent)
    LinearLayout brushContainerBGParent;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBrushAdjustments)
    RelativeLayout btnBrushAdjustments;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnLayers)
    RelativeLayout btnLayers;

    @BindView(com.dortedex.drawingdesk.cn.R.id.colorPaletteContainer)
    LinearLayout colorPaletteContainer;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnBrushContents)
    RelativeLayout btnBrushContents;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnStickerContents)
    RelativeLayout btnStickerContents;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnStampContents)
    RelativeLayout btnStampContents;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnExport)
    RelativeLayout btnExport;

    @BindView(com.dortedex.drawingdesk.cn.R.id.btnImageLayer)
    RelativeLayout btnImageLayer;

    /**
     * Shown only while the user is not subscribed; refreshWithSubscription toggles it.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.btnPremium)
    RelativeLayout btnPremium;



    /**
     * Set true while the guide runs on a phone and cleared when the guide is finished or skipped.
     */
    private boolean isOPenToolTip;

    /**
     * Index of the current tip in the model list. It is reset to 0 on finish or skip, so the next
     * run starts at the first tip.
     */
    private int selectedPositionForUserGuide;
    /**
     * Must run after the views are bound, because every ToolTipModel holds a bound view and the
     * first one is highlighted at once.
     */
    private void showToolTips() {

        // On phones, slide in the more options bar before showing the tips
        int delay = 0;
        // On phones the tip targets sit in the more-options bar, so the bar is opened and tinted
        // with deskColor first, and the dialog waits for the slide.
        if (!isTab) {
            topActionBarMoreLayout.startAnimation(SlidingOption.leftToRightAnimation(topActionBarMoreLayout));
            imMore.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
            isMoreOptionShow = true;
            rotateLandscape();
            isOPenToolTip = true;
            delay = 150;
        }
        // Delay is required for smooth animation
        ArrayList<ToolTipModel> toolTipModel = new ArrayList<>();

        // Both lists hold the same eleven controls in the same order. The tablet list uses the
        // tablet brush container with mostly TOP anchors, and the phone list uses the phone
        // container with mostly LEFT anchors.
        if (isTab) {
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.KID_TOOL_TIP_CLEAR), btnClearCanvas, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.MY_DRAWINGS), btnGallery, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_BRUSH), brushContainerBGParent, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_ADJUST_SIZE), btnBrushAdjustments, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_LAYERS), btnLayers, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_COLOR_PALETTE), colorPaletteContainer, Gravity.BOTTOM));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.CONTENT_TITLE_DOD_3DBRUSHES), btnBrushContents, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.PHD_TOOL_TIP_STICKER), btnStickerContents, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.DOD_TOOL_TIP_STAMP), btnStampContents, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(0, getString(com.dortedex.drawingdesk.cn.R.string.PHD_TOOL_TIP_EXPORT), btnExport, Gravity.TOP));
            toolTipModel.add(new ToolTipModel(0, getString(com.dortedex.drawingdesk.cn.R.string.PHD_TOOL_TIP_IMPORT), btnImageLayer, Gravity.TOP));
        } else {

            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.KID_TOOL_TIP_CLEAR), btnClearCanvas, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.MY_DRAWINGS), btnGallery, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_BRUSH), brushContainerBGParentPhone, Gravity.RIGHT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_ADJUST_SIZE), btnBrushAdjustments, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_LAYERS), btnLayers, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.SKD_TOOL_TIP_COLOR_PALETTE), colorPaletteContainer, Gravity.BOTTOM));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.CONTENT_TITLE_DOD_3DBRUSHES), btnBrushContents, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.PHD_TOOL_TIP_STICKER), btnStickerContents, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(3, getString(com.dortedex.drawingdesk.cn.R.string.DOD_TOOL_TIP_STAMP), btnStampContents, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(0, getString(com.dortedex.drawingdesk.cn.R.string.PHD_TOOL_TIP_EXPORT), btnExport, Gravity.LEFT));
            toolTipModel.add(new ToolTipModel(0, getString(com.dortedex.drawingdesk.cn.R.string.PHD_TOOL_TIP_IMPORT), btnImageLayer, Gravity.LEFT));
        }


        // Built outside the Runnable so the listener below can dismiss it and move it to later
        // tips.
        final ToolTipDialog toolTipDialog = new ToolTipDialog(this, isTab, windowWidth, windowHeight, isLandscape, toolTipModel);


        ((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide)).getSelectedView().setBackgroundResource(com.dortedex.drawingdesk.cn.R.layout.tool_tip_border_doodle_desk_tab);

        // Posts to the main looper after the delay: 0 ms on tablets, 150 ms on phones.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The counter text is built once as "1/" plus the list size, for example "1/11".
                // Moving between tips goes through getShowTipPosition rather than another
                // showDialog call.
                toolTipDialog.showDialog(((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide)).getSelectedView(),
                        ((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide)).getToolName(),
                        null,
                        "1/" + toolTipModel.size(),
                        getString(com.dortedex.drawingdesk.cn.R.string.SKIP),
                        isLandscape,
                        new ToolTipDialog.ToolTipDialogListener() {

                            @Override
                            public void onButtonClick(int buttonIndex) {

                                // Clears the highlight on the clear-canvas button, the first tip,
                                // on every press.
                                btnClearCanvas.setBackgroundResource(0);

                                // Index 3 advances to the next tip.
                                if (buttonIndex == 3) {

                                    // On the last tip, index 10 of 11, pressing next closes the
                                    // guide instead of advancing.
                                    if (selectedPositionForUserGuide == toolTipModel.size() - 1) {

                                        toolTipDialog.dismissDialog();
                                        isOPenToolTip = false;selectedPositionForUserGuide = 0;
                                        // The first-visit flag is cleared here and on skip, so the
                                        // guide is treated as seen either way.
                                        if(SharedPref.getInstance(DoodleDeskActivity.this).getIsFirstTimeInDoodleDesk())
                                        {
                                        SharedPref.getInstance(DoodleDeskActivity.this).settIsFirstTimeInDoodleDesk(false);
                                        }   

                                    } else {

                                        // Increment first, then tell the dialog the new index,
                                        // then move the highlight from index minus one to the new
                                        // index. For example, going from 4 to 5 un-highlights tip
                                        // 4 and highlights tip 5.
                                        selectedPositionForUserGuide++;
                                        toolTipDialog.getShowTipPosition(selectedPositionForUserGuide);
                                        ((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide-1)).getSelectedView().setBackgroundResource(0);
                                        ((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide)).getSelectedView().setBackgroundResource(com.dortedex.drawingdesk.cn.R.layout.tool_tip_border_doodle_desk_tab);
                                    }
                                } else if (buttonIndex == 2) { //2 means skip button

                                    ((ToolTipModel) toolTipModel.get(selectedPositionForUserGuide)).getSelectedView().setBackgroundResource(0);
                                    // Unlike the finish path, skipping also calls canUndoRedo.
                                    selectedPositionForUserGuide = 0;
                                    isOPenToolTip = false;
                                    canUndoRedo();
                                    if(SharedPref.getInstance(DoodleDeskActivity.this).getIsFirstTimeInDoodleDesk())
                                    {
                                    SharedPref.getInstance(DoodleDeskActivity.this).settIsFirstTimeInDoodleDesk(false);
                                    }
                                }
                            }
                        }, 3);

            }
        }, delay);
    }

    private void createFirebaseLogForBrush(String action) {

    }

    private void createFirebaseLogForLayer() {
    }


    @Override
    public void update(Observable observable, Object o) {

    }


    @BindView(com.dortedex.drawingdesk.cn.R.id.imMore)
    ImageView imMore;
    @BindView(com.dortedex.drawingdesk.cn.R.id.topActionBarMoreLayout)
    CardView topActionBarMoreLayout;

    /**
     * Tint applied to imMore when showToolTips opens the more-options bar.
     */
    private int deskColor = Color.parseColor("#E965A1");
    /**
     * Set true when showToolTips slides the more-options bar in.
     */
    private boolean isMoreOptionShow = false;

    /**
     * Overrides without calling super, so pressing back does not run the default activity back
     * handling.
     */
    @Override
    public void onBackPressed() {

    }
}
