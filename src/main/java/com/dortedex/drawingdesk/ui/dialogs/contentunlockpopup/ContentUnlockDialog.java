/*
 * Shows a popup that unlocks one locked item, either through the offer type ContentUnlockManager
 * currently picks or by handing off to the subscription dialog. showDialog picks a view model,
 * shows the window, fills and orients the views, and stores an incremented open count.
 * onUnlockAction runs the rewarded ad, and only its onRewarded callback records the unlock,
 * dismisses and calls the listener captured when the ad started. The views exist only after the
 * first show() runs onCreate, which is why showDialog calls show() before setupDialogData and the
 * rotate methods. onSimpleOrientationChanged keeps the container's rotation in step with the
 * device.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentunlockpopup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.managers.contentunlockmanager.ContentUnlockDialogTypes;
import com.dortedex.drawingdesk.managers.contentunlockmanager.ContentUnlockManager;
import com.dortedex.drawingdesk.managers.contentunlockmanager.ContentUnlockViewModel;
import com.dortedex.drawingdesk.managers.preferencemanager.UnlockContentsPrefManager;
import com.dortedex.drawingdesk.managers.xploreads.XploreRewardAdManager;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;

/**
 * Offers two ways to open one locked item: the unlock action ContentUnlockManager picks (a
 * rewarded video) or the subscription dialog. The item is recorded as unlocked only after the ad
 * has granted its reward; then the listener hears onContentUnlocked.
 */
public class ContentUnlockDialog extends Dialog {

    private final Activity activity;
    private final boolean isTab;
    /**
     * Window size in pixels: it is set on the dialog window in onCreate and on the container in
     * landscape, and swapped for phones in portrait.
     */
    private final int windowWidth, windowHeight;
    private final SubscriptionDialog subscriptionDialog;
    private final ContentUnlockManager contentUnlockManager;

    private LinearLayout unlockContainer;
    private ImageView imUnlockLogo;
    private TextView tvUnlockMiddleText;
    private TextView btnUnlockAction;

    /**
     * Starts true until showDialog sets it; the premium button passes it on so the subscription
     * dialog opens in the same orientation.
     */
    private boolean isLandscape = true;
    /**
     * contentID, viewModel and the listener are replaced on every showDialog that gets past its
     * checks.
     */
    private String contentID;
    private ContentUnlockViewModel viewModel;
    private ContentsUnlockListener contentsUnlockListener;

    public interface ContentsUnlockListener {
        void onContentUnlocked();
    }

    public ContentUnlockDialog(Activity activity, boolean isTab, int windowWidth, int windowHeight, SubscriptionDialog subscriptionDialog) {
        super(activity, R.style.PopupDialogTheme);
        this.activity = activity;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.subscriptionDialog = subscriptionDialog;
        this.contentUnlockManager = ContentUnlockManager.getInstance(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_content_unlock);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        getWindow().setAttributes(layoutParams);
        // The transparent background leaves only the layout's own shapes visible around the sized
        // window.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        unlockContainer = findViewById(R.id.unlockContainer);
        imUnlockLogo = findViewById(R.id.imUnlockLogo);
        tvUnlockMiddleText = findViewById(R.id.tvUnlockMiddleText);
        btnUnlockAction = findViewById(R.id.btnUnlockAction);

        btnUnlockAction.setOnClickListener(v -> onUnlockAction());
        // The dialog is dismissed first, so the two popups are never open together; with a null
        // subscriptionDialog the button only closes.
        findViewById(R.id.btnUnlockPremium).setOnClickListener(v -> {
            dismiss();
            if (subscriptionDialog != null) {
                subscriptionDialog.showDialog(activity, isLandscape);
            }
        });
        findViewById(R.id.btnUnlockClose).setOnClickListener(v -> dismiss());
    }

    /**
     * A subscriber needs no unlock: the listener is told at once and nothing is stored. Otherwise
     * the offer of the current type is shown, and the next offer type is chosen for next time.
     */
    public void showDialog(boolean isLandscape, boolean isSubscribed, String contentID, ContentsUnlockListener listener) {
        // The subscriber path comes before the activity checks, so the listener is called even
        // when the activity is finishing.
        if (isSubscribed) {
            if (listener != null) {
                listener.onContentUnlocked();
            }
            return;
        }
        // These early returns are silent: the listener is not called and the open count is not
        // stored.
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        this.isLandscape = isLandscape;
        this.contentID = contentID;
        this.contentsUnlockListener = listener;
        this.viewModel = contentUnlockManager.getContentViewModel(contentUnlockManager.getDialogType());

        // The window is shown non-focusable so it does not change the system bars. It then copies
        // the activity's system UI visibility and becomes focusable again so its buttons take
        // input.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        show();
        getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        setupDialogData();
        if (isLandscape) {
            rotateLandscape();
        } else {
            rotatePortrait();
        }
        // Reads the stored count and saves one more; a stored count of 3 is saved as 4.
        int openCount = UnlockContentsPrefManager.getInstance(activity).getUnlockContentDialogOpenCount();
        contentUnlockManager.saveDialogTypeViewCount(openCount + 1);
    }

    private void setupDialogData() {
        // A reference of 0 means the model has no image, and the layout's default is kept.
        if (viewModel.getLogoImageRef() != 0) {
            imUnlockLogo.setImageResource(viewModel.getLogoImageRef());
        }
        if (viewModel.getBtnImageRef() != 0) {
            btnUnlockAction.setBackgroundResource(viewModel.getBtnImageRef());
        }
        btnUnlockAction.setText(viewModel.getBtnText());
        tvUnlockMiddleText.setText(viewModel.getMiddleText());
    }

    /**
     * Only the rewarded-video offer unlocks; without a reward (no ad, closed early) the item stays
     * locked.
     */
    private void onUnlockAction() {
        // Any offer type other than AD leaves the button with no effect.
        if (viewModel == null || !ContentUnlockDialogTypes.AD.equals(viewModel.getContentUnlockViewID())) {
            return;
        }
        // Disabled until one of the callbacks re-enables it, so a second tap cannot start another
        // ad while one is pending.
        btnUnlockAction.setEnabled(false);
        // Copied before the ad starts, so the reward goes to the item the ad was started for even
        // if the fields change before the callback.
        final String unlockingID = contentID;
        final ContentsUnlockListener listener = contentsUnlockListener;
        XploreRewardAdManager.getInstance(activity).showRewardAd(activity, new XploreRewardAdManager.RewardListener() {
            @Override
            public void onRewarded() {
                // The unlock is stored before dismiss and the listener, so the listener already
                // sees the item as unlocked.
                contentUnlockManager.unlockContent(unlockingID);
                btnUnlockAction.setEnabled(true);
                dismiss();
                if (listener != null) {
                    listener.onContentUnlocked();
                }
            }

            @Override
            public void onRewardFailed() {
                // On failure the dialog stays open with the button enabled, so the user can try
                // again or pick another option.
                btnUnlockAction.setEnabled(true);
                Toast.makeText(activity, R.string.CONTENT_UNLOCK_NO_AD, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Codes as SimpleOrientationListener gives them: 2 landscape, 1 portrait. Phones turn the
     * content with the device; tablets keep their layout.
     */
    public void onSimpleOrientationChanged(int orientation) {
        // Codes other than the two known ones change nothing and cause no relayout.
        if (orientation == ScreenRotation.LANDSCAPE) {
            isLandscape = true;
        } else if (orientation == ScreenRotation.PORTRAIT) {
            isLandscape = false;
        } else {
            return;
        }
        // Before onCreate the container is null, so only the flag changes.
        if (isShowing() && unlockContainer != null) {
            if (isLandscape) {
                rotateLandscape();
            } else {
                rotatePortrait();
            }
        }
    }

    private void rotateLandscape() {
        // Resets any -90 degree turn left over from portrait.
        unlockContainer.setRotation(0);
        unlockContainer.getLayoutParams().width = windowWidth;
        unlockContainer.getLayoutParams().height = windowHeight;
        unlockContainer.requestLayout();
    }

    private void rotatePortrait() {
        // Tablets use the landscape size and no rotation in both orientations.
        if (isTab) {
            rotateLandscape();
            return;
        }
        // Turning by -90 degrees swaps the sides, so width and height are swapped to keep the
        // content filling the window.
        unlockContainer.setRotation(-90);
        unlockContainer.getLayoutParams().width = windowHeight;
        unlockContainer.getLayoutParams().height = windowWidth;
        unlockContainer.requestLayout();
    }
}
