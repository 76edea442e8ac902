/*
 * Shows, in a window of a fixed pixel size, either the signed-in user's followers or the users
 * they follow, using two RecyclerViews of which only one is visible at a time. showDialog sets the
 * mode and listener and calls loadList, which asks ColoringCommunityContentHandler for the
 * matching list; each reply reaches showList on the UI thread and replaces the list in that mode's
 * adapter. Pull to refresh and closing the shared profile dialog both run loadList again.
 * Follow-back and unfollow go to CloudDBManager, and on success the rows redraw or the list is
 * rebuilt. Orientation reports update isLandscape; on phones rotate turns the content container by
 * hand, while tablets skip that.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.downloadmanager.ColoringCommunityContentHandler;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudDBManager;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter.FollowersViewAdapter;
import com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter.FollowingViewAdapter;

import java.util.ArrayList;

/**
 * Full-window list of the signed-in user's followers or of the users they follow. A follower can
 * be followed back, a followed user unfollowed, and a tap on a picture opens that user's profile.
 * Pull to refresh reloads the list.
 */
public class UserFollowersDialog extends Dialog {
    @BindView(R.id.imBack)
    ImageView imBack;
    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.topActionBar)
    CardView topActionBar;
    @BindView(R.id.rvFollowers)
    RecyclerView rvFollowers;
    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;
    @BindView(R.id.followersDialogTitle)
    TextView followersDialogTitle;
    @BindView(R.id.rvFollowing)
    RecyclerView rvFollowing;
    @BindView(R.id.dialogFollowersContainer)
    LinearLayout dialogFollowersContainer;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.noContentText)
    TextView noContentText;

    private final Activity activity;
    private final boolean isTab;
    /**
     * Fixed at construction; every size below is computed from these two pixel values, which the
     * portrait rotation swaps.
     */
    private final int windowWidth;
    private final int windowHeight;
    /**
     * The first show calls onCreate and initLayout after showDialog has set this, so the adapters
     * and the profile dialog are built with the caller's orientation.
     */
    private boolean isLandscape = true;
    /**
     * Picks the title, the visible RecyclerView, the loader loadList calls, and which list
     * showList replaces.
     */
    private boolean showFollowing;
    private AlertDialogListener listener;
    /**
     * showList replaces these lists instead of filling them, and the click callbacks read the
     * fields when tapped, so a position always indexes the list last shown.
     */
    private ArrayList<HuaweiUsers> followersList = new ArrayList<>();
    private ArrayList<HuaweiUsers> followingList = new ArrayList<>();
    private FollowersViewAdapter followersViewAdapter;
    private FollowingViewAdapter followingViewAdapter;
    private UserProfileDialog userProfileDialog;

    public UserFollowersDialog(Activity activity, boolean isTab, int windowWidth, int windowHeight) {
        super(activity, R.style.PopupDialogWithBGTheme);
        this.activity = activity;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_followers);
        // The window takes the exact pixel size given, not the theme's size.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowWidth;
        params.height = windowHeight;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding follows setContentView so the ids resolve, and initLayout needs the bound views.
        ButterKnife.bind(this);
        initLayout();
    }

    /**
     * Rows are a sixth of the window height on phones; tablet rows are sized by the adapters.
     */
    private void initLayout() {
        // Phone window 1200 px high: bar 150 px, back button 150 px wide, back icon 50 px; a
        // tablet of the same height gets an 80 px bar.
        int barHeight = isTab ? windowHeight / 15 : windowHeight / 8;
        topActionBar.getLayoutParams().height = barHeight;
        btnBack.getLayoutParams().width = barHeight;
        imBack.getLayoutParams().width = barHeight / 3;
        // Read once here for the adapters; openProfile reads it again on each tap.
        boolean isSubscribed = SharedPref.getInstance(activity).getSubscriptionStatus();
        followersViewAdapter = new FollowersViewAdapter(activity, windowWidth, windowHeight, windowWidth, windowHeight / 6,
                isLandscape, isTab, isSubscribed, followersList, new FollowersViewAdapter.ItemClickListener() {
            @Override
            public void clickFollowButton(int position) {
                followBack(followersList.get(position));
            }

            @Override
            public void clickProfilePicture(int position) {
                openProfile(followersList.get(position));
            }
        });
        followingViewAdapter = new FollowingViewAdapter(activity, windowWidth, windowHeight, windowWidth, windowHeight / 6,
                isLandscape, isTab, isSubscribed, followingList, new FollowingViewAdapter.ItemClickListener() {
            @Override
            public void clickProfilePicture(int position) {
                openProfile(followingList.get(position));
            }

            @Override
            public void clickFollowButton(int position) {
                unFollow(followingList.get(position));
            }
        });
        rvFollowers.setLayoutManager(new LinearLayoutManager(activity));
        rvFollowers.setAdapter(followersViewAdapter);
        rvFollowing.setLayoutManager(new LinearLayoutManager(activity));
        rvFollowing.setAdapter(followingViewAdapter);
        swipeContainer.setOnRefreshListener(this::loadList);
        // One profile dialog is reused for every opened user.
        userProfileDialog = new UserProfileDialog(activity, isTab, windowWidth, windowHeight, isLandscape);
    }

    /**
     * showFollowing true lists the users the signed-in user follows, false their followers. The
     * listener hears when the dialog closes, so the caller can refresh its counts.
     */
    public void showDialog(boolean isLandscape, boolean showFollowing, AlertDialogListener listener) {
        // A call while showing is ignored, so the first call's mode and listener stay until
        // dismissal.
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            this.showFollowing = showFollowing;
            this.listener = listener;
            // The window stays non-focusable until it has the activity's system UI flags, so it
            // opens with the same bar visibility as the activity.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            followersDialogTitle.setText(activity.getString(showFollowing ? R.string.FOLLOWING : R.string.FOLLOWERS));
            rvFollowing.setVisibility(showFollowing ? View.VISIBLE : View.GONE);
            rvFollowers.setVisibility(showFollowing ? View.GONE : View.VISIBLE);
            // Hidden until a reply arrives; showList decides whether it shows.
            noContentText.setVisibility(View.GONE);
            // The layout is rotated before the first reply arrives, so rows are bound with the
            // right width.
            rotate(isLandscape);
            loadList();
        }
    }

    /**
     * The manager answers twice, first from its cache and then from the server; each answer
     * replaces the list shown.
     */
    private void loadList() {
        // Replies may arrive off the main thread, so both callbacks post their view work to the UI
        // thread.
        DBManagerListener<HuaweiUsers> usersListener = new DBManagerListener<HuaweiUsers>() {
            @Override
            public void onDataLoaded(ArrayList<HuaweiUsers> users) {
                // A copy, so the list shown is independent of the list the handler passed.
                activity.runOnUiThread(() -> showList(new ArrayList<>(users)));
            }

            @Override
            public void onCancelled() {
                // A cancelled load only stops the refresh spinner; the current list stays.
                activity.runOnUiThread(() -> swipeContainer.setRefreshing(false));
            }
        };
        if (showFollowing) {
            ColoringCommunityContentHandler.getInstance(activity).getFollowingUserList(usersListener);
        } else {
            ColoringCommunityContentHandler.getInstance(activity).getFollowersUserList(usersListener);
        }
    }

    private void showList(ArrayList<HuaweiUsers> users) {
        // Stops the spinner for the first load and for a pull to refresh alike.
        swipeContainer.setRefreshing(false);
        if (showFollowing) {
            followingList = users;
            followingViewAdapter.setArray(followingList);
        } else {
            followersList = users;
            followersViewAdapter.setArray(followersList, false);
        }
        // The same empty text serves both modes and shows only when the reply has no users.
        noContentText.setText(activity.getString(R.string.NO_FOLLOWERS_TEXT));
        noContentText.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void followBack(HuaweiUsers user) {
        CloudDBManager.getInstance(activity).followUser(SharedPref.getInstance(activity).getUserID(), user.getUserID(), new CloudArtworkManager.UploadSuccessListener() {
            @Override
            public void onUploadSuccess() {
                // Success and failure both redraw the rows without changing followersList, so the
                // row shows whatever the adapter reads for that user.
                activity.runOnUiThread(() -> followersViewAdapter.notifyDataSetChanged());
            }

            @Override
            public void onUploadFailure() {
                activity.runOnUiThread(() -> {
                    followersViewAdapter.notifyDataSetChanged();
                    Toast.makeText(activity, "用户关注失败!", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    private void unFollow(HuaweiUsers user) {
        CloudDBManager.getInstance(activity).unFollowUser(SharedPref.getInstance(activity).getUserID(), user.getUserID(), new CloudArtworkManager.UploadSuccessListener() {
            @Override
            public void onUploadSuccess() {
                activity.runOnUiThread(() -> {
                    // Builds a new list without the user, so followingList is not changed in
                    // place, and showList then installs it and shows the empty text if it was the
                    // last user.
                    ArrayList<HuaweiUsers> users = new ArrayList<>(followingList);
                    users.remove(user);
                    showList(users);
                });
            }

            @Override
            public void onUploadFailure() {
                activity.runOnUiThread(() -> Toast.makeText(activity, "用户取消关注失败!", Toast.LENGTH_SHORT).show());
            }
        });
    }

    /**
     * A follow or unfollow made on the profile shows in this list when the profile closes.
     */
    private void openProfile(HuaweiUsers user) {
        // Opens the profile with the current subscription status, orientation and the coloring
        // desk's color.
        userProfileDialog.showDialogFromFollowings(SharedPref.getInstance(activity).getSubscriptionStatus(), isLandscape,
                DeskID.getDeskColorFromDeskId(DeskID.COLORING_DESK, activity), new UserProfileDialog.UserProfileFollowingListener() {
                    @Override
                    public void onDialogDismissed() {
                        // Follow changes made on the profile reach this list through this reload
                        // when the profile closes.
                        activity.runOnUiThread(() -> loadList());
                    }

                    @Override
                    public void onUserFollow(boolean isUserFollowed) {
                    }
                }, user.getUserID());
    }

    /**
     * 1 is portrait and 2 landscape; on phones the content is turned by hand, as the activity does
     * not rotate.
     */
    public void onSimpleOrientationChanged(int orientation) {
        // Any exception here is printed and swallowed, so a bad orientation report cannot crash
        // the caller.
        try {
            // An open profile dialog receives every report, even one that leaves this dialog's
            // orientation unchanged.
            if (userProfileDialog != null && userProfileDialog.isShowing()) {
                userProfileDialog.getOrientationChanged(orientation);
            }
            // Acts only on a change; repeated reports of the same orientation do nothing, and
            // while hidden only the flag changes.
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
        // Window 1920 x 1080: landscape keeps the container 1920 x 1080 unrotated; portrait lays
        // it out 1080 x 1920 and turns it -90, so rows are 1080 wide; row height is 180 in both.
        dialogFollowersContainer.setRotation(landscape ? 0 : -90);
        dialogFollowersContainer.getLayoutParams().width = landscape ? windowWidth : windowHeight;
        dialogFollowersContainer.getLayoutParams().height = landscape ? windowHeight : windowWidth;
        dialogFollowersContainer.requestLayout();
        int rowWidth = landscape ? windowWidth : windowHeight;
        followersViewAdapter.setRvWidthNHeight(rowWidth, windowHeight / 6, landscape);
        followingViewAdapter.setRvWidthNHeight(rowWidth, windowHeight / 6, landscape);
        // Both adapters rebind so visible rows pick up the new width, even in the hidden list.
        followersViewAdapter.notifyDataSetChanged();
        followingViewAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so other ids do nothing.
        if (view.getId() == R.id.btnBack) {
            dismissDialog();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
            // The listener hears only a dismissal made here while the dialog was showing; a
            // repeated call does nothing.
            if (listener != null) {
                listener.dismissDialog();
            }
        }
    }

    public interface AlertDialogListener {
        void dismissDialog();
    }
}
