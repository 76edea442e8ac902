/*
 * Fills a RecyclerView with community notification rows, one per NotificationObject, and picks
 * each row's content from its activity type: FOLLOW, LIKE, FEATURED or EDITORS_CHOICE. Every child
 * view is sized in pixels from the row width and height. Those come from the constructor or
 * setRvWidthNHeight, except on tablets, where onCreateViewHolder recomputes them from the window
 * width before the holder is built. The inner ViewHolder applies sizes at creation, and
 * onBindViewHolder fills text, images and follow state, then resizes phone rows by orientation.
 * Clicks go to the ItemClickListener, while the signed-in user from setCurrentUser and the shared
 * following-id list in Constants decide some of the text and the follow state.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.dortedex.drawingdesk.model.NotificationObject;
import com.dortedex.drawingdesk.ui.coloringdesk.utils.ColoringCommunityUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class NotificationsViewAdapter extends RecyclerView.Adapter<NotificationsViewAdapter.ViewHolder> {
    Context context;
    private boolean isTab;
    private ArrayList<NotificationObject> notificationObjectArrayList;
    /**
     * Row size in pixels, from which every child size below is derived. On tablets
     * onCreateViewHolder overwrites both values from windowWidth, so the values passed in are
     * replaced there.
     */
    private int rvWidth, rvHeight;
    /**
     * Read only in onBindViewHolder for phone rows. It changes through setRvWidthNHeight or
     * getOrientation and takes effect at the next bind.
     */
    private boolean isLandscape = true;
    private boolean isSubscribe;
    private int windowWidth, windowHeight;
    /**
     * Signed-in user, null until setCurrentUser is called. FEATURED and EDITORS_CHOICE rows and
     * the profile-picture click check it for null before use.
     */
    private HuaweiUsers currentUser;
    private ItemClickListener itemClickListener;

    /**
     * Stores every argument as given. currentUser is not among them, so it stays null until
     * setCurrentUser runs.
     */
    public NotificationsViewAdapter(Context context, int windowWidth, int windowHeight, int rvWidth, int rvHeight, boolean isLandscape, boolean isTab, boolean isSubscribe, ArrayList<NotificationObject> notificationObjectArrayList,
                                    ItemClickListener itemClickListener) {
        this.context = context;
        this.isLandscape = isLandscape;
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.notificationObjectArrayList = notificationObjectArrayList;
        this.isSubscribe = isSubscribe;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from parent without
        // adding it to parent, so getLayoutParams() below returns an object that can be resized.
        View rowItem = LayoutInflater.from(context).inflate(R.layout.rv_item_community_notification, parent, false);
        // The row size must be set before the holder is built, because the holder's constructor
        // reads rvWidth and rvHeight. For example, windowWidth 2268 gives a 2268 by 160 row, and
        // 1134 gives a 1134 by 80 row.
        if (isTab) {
            rvWidth = windowWidth;
            rvHeight = windowWidth * 160 / 2268;
            rowItem.getLayoutParams().width = rvWidth;
            rowItem.getLayoutParams().height = rvHeight;
        }
        ViewHolder viewHolder = new ViewHolder(rowItem);

        return viewHolder;
    }

    /**
     * Non-static inner class, so it reads the adapter's isTab, rvWidth and rvHeight at the moment
     * it is created. The sizes set here are the starting layout, and onBindViewHolder overrides
     * several of them for phone rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imProfilePic)
        ImageView imProfilePic;
        @BindView(R.id.profileBGChild)
        CardView profileBGChild;
        @BindView(R.id.profilePicContainer)
        RelativeLayout profilePicContainer;
        @BindView(R.id.tvProfileName)
        TextView tvProfileName;
        @BindView(R.id.profileNameContainer)
        RelativeLayout profileNameContainer;
        @BindView(R.id.timerImage)
        ImageView timerImage;
        @BindView(R.id.tvPostPublishedDate)
        TextView tvPostPublishedDate;
        @BindView(R.id.nameContainer)
        LinearLayout nameContainer;
        @BindView(R.id.imgFeatured)
        ImageView imgFeatured;
        @BindView(R.id.followIcon)
        ImageView followIcon;
        @BindView(R.id.tvFollow)
        TextView tvFollow;
        @BindView(R.id.followButton)
        LinearLayout followButton;
        @BindView(R.id.imgContetnt)
        ImageView imgContetnt;
        @BindView(R.id.followContainer)
        LinearLayout followContainer;
        @BindView(R.id.profileContainer)
        LinearLayout profileContainer;
        @BindView(R.id.postContainer)
        CardView postContainer;
        @BindView(R.id.contentsParentView)
        RelativeLayout contentsParentView;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Fields must be bound before any sizing below, since until then they are null.
            ButterKnife.bind(this, itemView);

            if (isTab) {
                // The tablet margin is a twentieth of the row height. With rvHeight 160 the margin
                // is 8 and the card elevation is 8 * 2 / 3, about 5.33 px.
                int margin = rvHeight / 20;
                postContainer.getLayoutParams().height = rvHeight;
                profilePicContainer.getLayoutParams().width = rvWidth / 20;
                // Width equals height, and the radius rvWidth / 50 is about half of rvWidth / 25,
                // so the picture card is round. rvWidth 2268 gives a 90 px card with radius 45.36.
                profileBGChild.getLayoutParams().width = rvWidth / 25;
                profileBGChild.getLayoutParams().height = rvWidth / 25;
                profileBGChild.setRadius(rvWidth / 50.0f);
                nameContainer.getLayoutParams().width = rvWidth * 7 / 10;
                profileNameContainer.getLayoutParams().height = rvHeight / 2;
                // The content image is four fifths of the row tall with a 240:136 width ratio.
                // rvHeight 160 gives h 128 and a width of 128 * 240 / 136 = 225 after integer
                // division.
                int h = rvHeight * 4 / 5;
                imgContetnt.getLayoutParams().height = h;
                imgContetnt.getLayoutParams().width = h * 240 / 136;

                followButton.getLayoutParams().height = rvHeight / 2;
                // The tablet follow button is one and a half row heights wide, half the phone
                // width.
                followButton.getLayoutParams().width = rvHeight * 3 / 2;

                postContainer.setCardElevation((float) margin * 2 / 3);
                // The cast requires postContainer to sit directly inside a RelativeLayout in the
                // row layout. The margins are written into the same params object the view already
                // holds.
                RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) postContainer.getLayoutParams();
                mlp.setMargins(margin, margin, margin, margin);
            } else {
                // The phone margin here is a fifth of the row height, but onBindViewHolder resets
                // it to rvHeight / 70 for every phone row, so the bind value is the one shown.
                int margin = rvHeight / 5;
                postContainer.getLayoutParams().height = rvHeight;
                profilePicContainer.getLayoutParams().width = rvWidth / 20;
                profileBGChild.getLayoutParams().width = rvWidth / 25;
                profileBGChild.getLayoutParams().height = rvWidth / 25;
                profileBGChild.setRadius(rvWidth / 50.0f);
                nameContainer.getLayoutParams().width = rvWidth * 7 / 10;
                profileNameContainer.getLayoutParams().height = rvHeight / 2;
                // rvHeight 150 gives h 125 and a width of 125 * 284 / 160 = 221 after integer
                // division.
                int h = rvHeight * 5 / 6;
                imgContetnt.getLayoutParams().height = h;
                imgContetnt.getLayoutParams().width = h * 284 / 160;

                followButton.getLayoutParams().height = rvHeight / 2;
                followButton.getLayoutParams().width = rvHeight * 3;
                // The size is in raw pixels (COMPLEX_UNIT_PX), so this text does not scale with
                // screen density or the user's font setting.
                tvFollow.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);

                postContainer.setCardElevation((float) margin * 2 / 3);
                RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) postContainer.getLayoutParams();
                mlp.setMargins(margin, margin, margin, margin);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

            }
        }
    }

    /**
     * Updates the row size and orientation without notifying the RecyclerView, so the values apply
     * only to holders created or bound afterwards.
     */
    public void setRvWidthNHeight(int rvWidth, int rvHeight, boolean isLandscape) {
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.isLandscape = isLandscape;
    }

    /**
     * Stores the orientation only; phone rows pick it up the next time they bind.
     */
    public void getOrientation(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    public void setCurrentUser(HuaweiUsers currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * Keeps the caller's list itself and rebinds every row. Later changes the caller makes to that
     * list show up at the next bind.
     */
    public void setArray(ArrayList<NotificationObject> notificationObjectArrayList) {
        this.notificationObjectArrayList = notificationObjectArrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Marks the holder non-recyclable, so RecyclerView does not reuse it for another position.
        // The visibility changes made below for one activity type therefore stay with this row.
        holder.setIsRecyclable(false);
        // Captured once and used by the click handlers below. They read the list at this index
        // when clicked, so they see whatever list setArray has installed by then.
        final int adapterPosition = holder.getAdapterPosition();
        // Undoes the dimming that a follow click applies.
        holder.followButton.setAlpha(1.0f);

        // Any exception while filling content is caught and ignored, so the sizing code after the
        // try block still runs for the row.
        try {
            if (notificationObjectArrayList.get(adapterPosition).getACTIVITY_TYPE().equals("FOLLOW")) {
                Glide.with(context).load(notificationObjectArrayList.get(adapterPosition).getBY_USER_PHOTO_URL()).centerCrop().
                        placeholder(R.drawable.im_pd_profile).into(holder.imProfilePic);
                holder.tvPostPublishedDate.setText(ColoringCommunityUtils.timeStampToDate(notificationObjectArrayList.get(adapterPosition).getPublishedTimeStamp(), context));
                holder.followContainer.setVisibility(View.VISIBLE);
                holder.imgContetnt.setVisibility(View.GONE);
                holder.imgFeatured.setVisibility(View.GONE);
                holder.tvProfileName.setText(notificationObjectArrayList.get(adapterPosition).getBY_USER_NAME() + " " + context.getString(R.string.FOLLOWED_TEXT));

                // A user counts as followed when their id is in the shared
                // Constants.FOLLOWING_IDS_ARRAY_LIST. The button's text, colour, background and
                // icon all follow from this one check.
                boolean isFollowedUser = false;

                if (Constants.FOLLOWING_IDS_ARRAY_LIST.contains(notificationObjectArrayList.get(adapterPosition).getBY_USER_ID()))
                    isFollowedUser = true;

                if (isFollowedUser) {
                    holder.tvFollow.setText(context.getString(R.string.FOLLOWING));
                    holder.tvFollow.setTextColor(context.getColor(R.color.backButtonColor));
                    holder.followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.background_coloring_desk_followers_dialog_following_button));
                    holder.followIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_followed_community));
                } else {
                    holder.tvFollow.setText(context.getString(R.string.FOLLOW));
                    holder.tvFollow.setTextColor(context.getColor(R.color.btnColorFollow));
                    holder.followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.background_coloring_desk_followers_dialog_follow_button));
                    holder.followIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_coloring_follow));
                }
            }

            if (notificationObjectArrayList.get(adapterPosition).getACTIVITY_TYPE().equals("COMMENT")) {
            }

            // LIKE rows are filled only when someone other than the signed-in user did the liking.
            // This check calls currentUser.getUserID(), so setCurrentUser must have run; otherwise
            // the exception ends the try block and the row keeps its layout defaults.
            if (notificationObjectArrayList.get(adapterPosition).getACTIVITY_TYPE().equals("LIKE") && !notificationObjectArrayList.get(adapterPosition).getBY_USER_ID().equals(currentUser.getUserID())) {
                Glide.with(context).load(notificationObjectArrayList.get(adapterPosition).getBY_USER_PHOTO_URL()).centerCrop().
                        placeholder(R.drawable.im_pd_profile).into(holder.imProfilePic);
                holder.tvPostPublishedDate.setText(ColoringCommunityUtils.timeStampToDate(notificationObjectArrayList.get(adapterPosition).getPublishedTimeStamp(), context));

                holder.followButton.setVisibility(View.GONE);
                holder.imgContetnt.setVisibility(View.VISIBLE);
                holder.imgFeatured.setVisibility(View.VISIBLE);
                holder.imgFeatured.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_community_like));
                holder.tvProfileName.setText(notificationObjectArrayList.get(adapterPosition).getBY_USER_NAME() + " " + context.getString(R.string.LIKED_TEXT));

                // The badge scales with row height; rvHeight 160 gives a 40 by 35 px badge.
                holder.imgFeatured.getLayoutParams().width = rvHeight * 40 / 160;
                holder.imgFeatured.getLayoutParams().height = rvHeight * 35 / 160;

                Glide.with(context).load(notificationObjectArrayList.get(adapterPosition).getThumbnailReference(context)).centerCrop().
                        placeholder(R.drawable.placeholder_tab).into(holder.imgContetnt);
            }

            if (notificationObjectArrayList.get(adapterPosition).getACTIVITY_TYPE().equals("FEATURED")) {
                // The null check covers both the text and the photo load.
                if (currentUser != null) {
                    holder.tvProfileName.setText(currentUser.getName() + " 💛💛💛" + context.getString(R.string.HEY) + " 💛💛💛  " + context.getString(R.string.CHECK_EDITORS_CHOICE_TEXT));
                    Glide.with(context).load(currentUser.getPhoto_url()).centerCrop().
                            placeholder(R.drawable.im_pd_profile).into(holder.imProfilePic);
                }
                // The date is set whether or not currentUser is available.
                holder.tvPostPublishedDate.setText(ColoringCommunityUtils.timeStampToDate(notificationObjectArrayList.get(adapterPosition).getPublishedTimeStamp(), context));

                holder.followButton.setVisibility(View.GONE);
                holder.imgContetnt.setVisibility(View.VISIBLE);
                holder.imgFeatured.setVisibility(View.VISIBLE);
                holder.imgFeatured.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_community_editor_choice));
                holder.postContainer.setBackgroundColor(context.getColor(R.color.notificationBackground));
                // rvHeight 195 gives a 115 by 65 px editor's-choice badge, and rvHeight 160 gives
                // 94 by 53.
                holder.imgFeatured.getLayoutParams().width = rvHeight * 115 / 195;
                holder.imgFeatured.getLayoutParams().height = rvHeight / 3;

                Glide.with(context).load(notificationObjectArrayList.get(adapterPosition).getThumbnailReference(context)).centerCrop().
                        placeholder(R.drawable.placeholder_tab).into(holder.imgContetnt);
            }

            // Shown like FEATURED, except the congratulation text is set only when the
            // notification's BY_USER_ID matches the signed-in user. The user's photo still loads
            // whenever currentUser is set.
            if (notificationObjectArrayList.get(adapterPosition).getACTIVITY_TYPE().equals("EDITORS_CHOICE")) {
                if (currentUser != null) {
                    if (notificationObjectArrayList.get(adapterPosition).getBY_USER_ID().equals(currentUser.getUserID())) {
                        holder.tvProfileName.setText(currentUser.getName() + " " + context.getString(R.string.CONGRATULATIONS) + " 💛  " + context.getString(R.string.SELECTED_TO_FEATURED_TEXT));
                    }
                    Glide.with(context).load(currentUser.getPhoto_url()).centerCrop().
                            placeholder(R.drawable.im_pd_profile).into(holder.imProfilePic);
                }
                holder.tvPostPublishedDate.setText(ColoringCommunityUtils.timeStampToDate(notificationObjectArrayList.get(adapterPosition).getPublishedTimeStamp(), context));

                holder.followButton.setVisibility(View.GONE);
                holder.imgContetnt.setVisibility(View.VISIBLE);
                holder.imgFeatured.setVisibility(View.VISIBLE);
                holder.imgFeatured.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_community_editor_choice));
                holder.postContainer.setBackgroundColor(context.getColor(R.color.notificationBackground));
                holder.imgFeatured.getLayoutParams().width = rvHeight * 115 / 195;
                holder.imgFeatured.getLayoutParams().height = rvHeight / 3;

                Glide.with(context).load(notificationObjectArrayList.get(adapterPosition).getThumbnailReference(context)).centerCrop().
                        placeholder(R.drawable.placeholder_tab).into(holder.imgContetnt);
            }
        } catch (Exception e) {
        }

        // Phone rows are resized on every bind, because the setters can change size and
        // orientation after the holder is created. Tablet rows keep the sizes from creation.
        if (!isTab) {
            // This rvHeight / 70 margin replaces the rvHeight / 5 margin set at creation. rvHeight
            // 140 gives a margin of 2 and an elevation of about 1.33 px.
            int margin = rvHeight / 70;

            if (isLandscape) {
                holder.nameContainer.getLayoutParams().width = rvWidth * 7 / 10;
                holder.postContainer.getLayoutParams().height = rvHeight;

                holder.profilePicContainer.getLayoutParams().width = rvWidth / 20;
                holder.profileBGChild.getLayoutParams().width = rvWidth / 25;
                holder.profileBGChild.getLayoutParams().height = rvWidth / 25;
                holder.profileBGChild.setRadius(rvWidth / 50.0f);
                int h = rvHeight * 5 / 6;
                holder.imgContetnt.getLayoutParams().height = h;
                holder.imgContetnt.getLayoutParams().width = h * 284 / 160;

                holder.followButton.getLayoutParams().height = rvHeight / 2;
                holder.followButton.getLayoutParams().width = rvHeight * 3;

                holder.tvFollow.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
                holder.followContainer.setVisibility(View.VISIBLE);
            } else {
                // Portrait uses larger profile-picture ratios. rvWidth 1080 gives a 108 px
                // container and a 90 px card with radius 45, which is round.
                holder.nameContainer.getLayoutParams().width = rvWidth * 4 / 5;

                holder.profilePicContainer.getLayoutParams().width = rvWidth / 10;
                holder.profileBGChild.getLayoutParams().width = rvWidth / 12;
                holder.profileBGChild.getLayoutParams().height = rvWidth / 12;
                holder.profileBGChild.setRadius(rvWidth / 24.0f);
                // This runs after the FOLLOW branch made followContainer visible, so portrait
                // phone rows never show the follow control.
                holder.followContainer.setVisibility(View.GONE);
            }

            // On phones the row root also takes the full rvWidth by rvHeight.
            holder.contentsParentView.getLayoutParams().width = rvWidth;
            holder.contentsParentView.getLayoutParams().height = rvHeight;
            holder.postContainer.setCardElevation((float) margin * 2 / 3);
            RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) holder.postContainer.getLayoutParams();
            mlp.setMargins(margin, margin, margin, margin);
        }

        // A profile-picture click reports the notification's author. FEATURED and EDITORS_CHOICE
        // rows report the signed-in user instead, and do nothing while currentUser is null.
        holder.imProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!notificationObjectArrayList.get(adapterPosition).getACTIVITY_TYPE().equals("EDITORS_CHOICE") && !notificationObjectArrayList.get(adapterPosition).getACTIVITY_TYPE().equals("FEATURED")) {
                    itemClickListener.clickProfilePicture(notificationObjectArrayList.get(adapterPosition).getBY_USER_ID());
                } else if (currentUser != null) {
                    itemClickListener.clickProfilePicture(currentUser.getUserID());
                }
            }
        });

        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the button only when the author is not yet followed. The listener is called
                // in both cases.
                if (!Constants.FOLLOWING_IDS_ARRAY_LIST.contains(notificationObjectArrayList.get(adapterPosition).getBY_USER_ID())) {
                    holder.followButton.setAlpha(0.4f);
                }

                itemClickListener.clickFollow(notificationObjectArrayList.get(adapterPosition));
            }
        });

        holder.postContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only FEATURED and EDITORS_CHOICE rows react to a card click.
                if (notificationObjectArrayList.get(adapterPosition).getACTIVITY_TYPE().equals("FEATURED") || notificationObjectArrayList.get(adapterPosition).getACTIVITY_TYPE().equals("EDITORS_CHOICE")) {
                    itemClickListener.clickContent(notificationObjectArrayList.get(adapterPosition));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return notificationObjectArrayList.size();
    }

    /**
     * Each method is called from one of the click handlers set in onBindViewHolder, with either a
     * user id or the row's NotificationObject.
     */
    public interface ItemClickListener {
        void clickProfilePicture(String userID);

        void clickFollow(NotificationObject notificationObject);

        void clickContent(NotificationObject notificationObject);
    }


}
