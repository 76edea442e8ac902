/*
 * Full-window list of notifications, reloaded each time the dialog opens, with row actions for
 * following, viewing a profile and picking content. loadNotifications fetches the signed-in user
 * and only then the list, handing both to the adapter on the UI thread. Row taps come back through
 * the adapter's ItemClickListener. A follow tap flips the follow state through CloudDBManager, a
 * picture opens the shared UserProfileDialog, and a content tap records the id and closes the
 * dialog. dismissDialog passes that id, or null, to the DismissListener given at construction.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.downloadmanager.ColoringCommunityContentHandler;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudDBManager;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerResponseListener;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.dortedex.drawingdesk.model.NotificationObject;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter.NotificationsViewAdapter;

import java.util.ArrayList;

/**
 * Full-window list of the signed-in user's notifications: follows, likes and featured picks. A
 * follow can be returned or undone from its row, a picture opens that user's profile, and a
 * featured card closes the dialog with its published content id so the caller can show it.
 */
public class NotificationDialog extends Dialog {
    private final Activity activity;
    private final boolean isTab;
    private final int windowWidth;
    private final int windowHeight;
    private final DismissListener dismissListener;
    private boolean isLandscape = true;
    /**
     * Reset to null on each open and set only by a content tap, so the listener sees null unless
     * this opening ended with one.
     */
    private String selectedContentId;
    private LinearLayout notificationDialogContainer;
    private RecyclerView rvNotifications;
    private TextView noContentText;
    private NotificationsViewAdapter notificationsViewAdapter;
    /**
     * Replaced whole by each successful load; a cancelled load checks whatever rows the last one
     * left.
     */
    private ArrayList<NotificationObject> notificationList = new ArrayList<>();
    /**
     * Made once in onCreate and reused for every profile tap. Orientation changes are passed on to
     * it while it shows.
     */
    private UserProfileDialog userProfileDialog;

    public NotificationDialog(Activity activity, boolean isTab, int windowWidth, int windowHeight, DismissListener dismissListener) {
        super(activity, R.style.PopupDialogWithBGTheme);
        this.activity = activity;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.dismissListener = dismissListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notification);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowWidth;
        params.height = windowHeight;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        notificationDialogContainer = findViewById(R.id.notificationDialogContainer);
        rvNotifications = findViewById(R.id.rvNotifications);
        noContentText = findViewById(R.id.noContentText);
        ((TextView) findViewById(R.id.notificationDialogTitle)).setText(R.string.NOTIFICATIONS);
        // The bar is a fifteenth of the window height on tablets and an eighth on phones, and the
        // back button is made square to it.
        int barHeight = isTab ? windowHeight / 15 : windowHeight / 8;
        findViewById(R.id.topActionBar).getLayoutParams().height = barHeight;
        findViewById(R.id.btnBack).getLayoutParams().width = barHeight;
        findViewById(R.id.btnBack).setOnClickListener(v -> dismissDialog());

        // Rows span the window width and a sixth of its height, so 180 pixels in a 1080-high
        // window. isLandscape here is the value showDialog set before the first show().
        notificationsViewAdapter = new NotificationsViewAdapter(activity, windowWidth, windowHeight, windowWidth, windowHeight / 6,
                isLandscape, isTab, SharedPref.getInstance(activity).getSubscriptionStatus(), notificationList,
                new NotificationsViewAdapter.ItemClickListener() {
                    @Override
                    public void clickProfilePicture(String userID) {
                        // The profile dialog gets a callback that redraws the rows, so a follow
                        // change made there shows up in this list.
                        userProfileDialog.showDialog(SharedPref.getInstance(activity).getSubscriptionStatus(), isLandscape,
                                DeskID.getDeskColorFromDeskId(DeskID.COLORING_DESK, activity), () -> notificationsViewAdapter.notifyDataSetChanged(), userID);
                    }

                    @Override
                    public void clickFollow(NotificationObject notificationObject) {
                        // The follow tap acts on the notification's sender.
                        followUnFollow(notificationObject.getBY_USER_ID());
                    }

                    @Override
                    public void clickContent(NotificationObject notificationObject) {
                        // The id is stored before dismissing, so dismissDialog can hand it to the
                        // listener.
                        selectedContentId = notificationObject.getPUBLISHED_CONTENT_ID();
                        dismissDialog();
                    }
                });
        rvNotifications.setLayoutManager(new LinearLayoutManager(activity));
        rvNotifications.setAdapter(notificationsViewAdapter);
        // Created after the adapter but before any row can be tapped, so the profile click handler
        // above finds it.
        userProfileDialog = new UserProfileDialog(activity, isTab, windowWidth, windowHeight, isLandscape);
    }

    /**
     * contentId is kept for the callers' form and not used; the list always starts unscrolled.
     */
    public void showDialog(boolean isLandscape, String contentId) {
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            // Clears the last choice, so closing without picking reports null.
            selectedContentId = null;
            // The window is shown without focus while it copies the activity's system UI flags,
            // then made focusable and fullscreen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            noContentText.setVisibility(View.GONE);
            rotate(isLandscape);
            // Each open reloads the list, and the rows shown last time stay until the answer
            // arrives.
            loadNotifications();
        }
    }

    /**
     * The adapter needs the signed-in user (featured cards show their own name and photo), so the
     * user record is loaded before the list.
     */
    private void loadNotifications() {
        // The user is posted to the UI thread before the list request is made, so it reaches the
        // adapter ahead of the list. If the user load is cancelled, the list isn't requested at
        // all.
        CloudArtworkManager.getInstance(activity).getUserDetails(new DBManagerResponseListener<HuaweiUsers>() {
            @Override
            public void onDataLoaded(HuaweiUsers user) {
                activity.runOnUiThread(() -> notificationsViewAdapter.setCurrentUser(user));
                ColoringCommunityContentHandler.getInstance(activity).getUserNotificationList(new DBManagerListener<NotificationObject>() {
                    @Override
                    public void onDataLoaded(ArrayList<NotificationObject> list) {
                        activity.runOnUiThread(() -> {
                            // A successful load replaces the list and the empty text follows its
                            // size, while a cancelled one keeps the old rows.
                            notificationList = list;
                            notificationsViewAdapter.setArray(notificationList);
                            showEmptyText(list.isEmpty());
                        });
                    }

                    @Override
                    public void onCancelled() {
                        activity.runOnUiThread(() -> showEmptyText(notificationList.isEmpty()));
                    }
                });
            }

            @Override
            public void onCancelled() {
                activity.runOnUiThread(() -> showEmptyText(notificationList.isEmpty()));
            }
        });
    }

    private void showEmptyText(boolean empty) {
        noContentText.setText(R.string.NO_NOTIFICATIONS_TEXT);
        noContentText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Follows the sender back, or unfollows a user already followed; the row is redrawn from the
     * shared followed-ids list either way.
     */
    private void followUnFollow(String userId) {
        // One listener serves both follow and unfollow. Either outcome redraws the rows from the
        // shared followed-ids list, and a failure also shows a short toast.
        CloudArtworkManager.UploadSuccessListener listener = new CloudArtworkManager.UploadSuccessListener() {
            @Override
            public void onUploadSuccess() {
                activity.runOnUiThread(() -> notificationsViewAdapter.notifyDataSetChanged());
            }

            @Override
            public void onUploadFailure() {
                activity.runOnUiThread(() -> {
                    notificationsViewAdapter.notifyDataSetChanged();
                    Toast.makeText(activity, "用户关注失败!", Toast.LENGTH_SHORT).show();
                });
            }
        };
        String myId = SharedPref.getInstance(activity).getUserID();
        // The choice is made from the followed-ids list as it stands at the tap: an id already in
        // it is unfollowed, and any other id is followed.
        if (Constants.FOLLOWING_IDS_ARRAY_LIST.contains(userId)) {
            CloudDBManager.getInstance(activity).unFollowUser(myId, userId, listener);
        } else {
            CloudDBManager.getInstance(activity).followUser(myId, userId, listener);
        }
    }

    /**
     * 1 is portrait and 2 landscape; on phones the content is turned by hand.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            // An open profile dialog is told of the change first, whether or not this dialog's own
            // orientation changes.
            if (userProfileDialog != null && userProfileDialog.isShowing()) {
                userProfileDialog.getOrientationChanged(orientation);
            }
            // Only a real change is acted on. While the dialog is hidden the value is just stored
            // until showDialog replaces it.
            if (orientation == ScreenRotation.LANDSCAPE && !isLandscape) {
                isLandscape = true;
                if (isShowing()) rotate(true);
            } else if (orientation == ScreenRotation.PORTRAIT && isLandscape) {
                isLandscape = false;
                if (isShowing()) rotate(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rotate(boolean landscape) {
        if (isTab) {
            return;
        }
        // Portrait on phones turns the container -90 degrees and swaps its size so it still fills
        // the window. Rows then take the turned width, such as 1080 in a 2400x1080 window, and
        // keep a sixth of the height.
        notificationDialogContainer.setRotation(landscape ? 0 : -90);
        notificationDialogContainer.getLayoutParams().width = landscape ? windowWidth : windowHeight;
        notificationDialogContainer.getLayoutParams().height = landscape ? windowHeight : windowWidth;
        notificationDialogContainer.requestLayout();
        notificationsViewAdapter.setRvWidthNHeight(landscape ? windowWidth : windowHeight, windowHeight / 6, landscape);
        notificationsViewAdapter.notifyDataSetChanged();
    }

    /**
     * The listener gets the chosen featured content id, or null when the dialog was just closed.
     */
    public void dismissDialog() {
        // The listener is told only after a dismiss through this method, and only if the dialog
        // was showing; other ways of closing don't reach it.
        if (isShowing()) {
            dismiss();
            if (dismissListener != null) {
                dismissListener.onDismiss(selectedContentId);
            }
        }
    }

    /**
     * Implemented by the caller to act on the dialog's result once it has closed.
     */
    public interface DismissListener {
        void onDismiss(String contentId);
    }
}
