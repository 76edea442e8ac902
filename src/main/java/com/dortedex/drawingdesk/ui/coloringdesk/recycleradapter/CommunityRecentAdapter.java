/*
 * Feeds a RecyclerView with community post cards, one per PublishedContents entry in a list the
 * adapter keeps and changes in place. onCreateViewHolder inflates the card and, on tablets,
 * recomputes the card size from the window width; the holder constructor then scales every inner
 * widget from rvHeight. onBindViewHolder fills in text, images, like state and follow state for a
 * position. Taps go through ViewHolder.onClick, which checks loading state, a short adapter-wide
 * tap lock and network availability before handing the position to the ItemClickListener. Like and
 * follow state are read from the shared lists in Constants, and loading state is pushed in from
 * outside through setIsLoading and setLoadingContentIndex.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.recycleradapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.model.PublishedContents;
import com.dortedex.drawingdesk.ui.coloringdesk.utils.ColoringCommunityUtils;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CommunityRecentAdapter extends RecyclerView.Adapter<CommunityRecentAdapter.ViewHolder> {
    Context context;
    Activity activity;
    /**
     * Card size in pixels. It is read by the holder constructor and, on phones, by
     * onBindViewHolder; on tablets onCreateViewHolder overwrites it.
     */
    private int rvWidth;
    private int rvHeight;
    private boolean isLandscape = true;
    /**
     * While true, bound rows are kept from being recycled, every tap is ignored, and only the row
     * at loadingContentIndex is switched to the loading overlay.
     */
    private boolean isLoading = false;
    /**
     * -1 matches no adapter position, so no row shows the overlay until a real index is set.
     */
    private int loadingContentIndex = -1;
    private ItemClickListener itemClickListener;
    /**
     * A single flag for the whole adapter, so a tap on any row briefly blocks taps on every row.
     */
    private boolean isBtnClicked = false;
    private String THUMBNAIL_TYPE;

    /**
     * Every callback gets the adapter position read at tap time, already checked against
     * NO_POSITION; onImageClicked and onMoreClicked also get the entry itself, after a check that
     * the position lies inside the list.
     */
    public interface ItemClickListener {
        void onImageClicked(PublishedContents publishedContents, int pos, String contentId);

        void onMoreClicked(PublishedContents publishedContents, int pos);

        void onProfilePicClicked(int pos);

        /**
         * isLiked is the state before the tap, taken from the shared liked-id list, so true means
         * the user is asking to unlike.
         */
        void likeUnlikeContent(int pos, boolean isLiked);

        void followUser(int pos);
    }

    private boolean isTab;
    private int windowWidth;
    private int windowHeight;
    /**
     * Stored by reference, not copied, so setArray and updateTotalLikes change the caller's list
     * as well.
     */
    private ArrayList<PublishedContents> publishedContentsArrayList;
    private boolean isSubscribe;

    public CommunityRecentAdapter(Context context, int windowWidth, int windowHeight, int rvWidth, int rvHeight,
                                  boolean isLandscape, boolean isTab, boolean isSubscribe,
                                  ArrayList<PublishedContents> publishedContentsArrayList, ItemClickListener itemClickListener) {
        this.context = context;
        this.isLandscape = isLandscape;
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.publishedContentsArrayList = publishedContentsArrayList;
        this.isSubscribe = isSubscribe;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so RecyclerView can add the view itself; parent still supplies the
        // layout params, which the tablet branch then edits.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_community_featured, parent, false);

        // Example: windowWidth 2340 gives rvWidth 780 and rvHeight 780*648/779 = 648 after integer
        // division. This must run before new ViewHolder below, because the holder constructor
        // sizes its widgets from rvHeight.
        if (isTab) {
            rvWidth = windowWidth / 3;
            rvHeight = rvWidth * 648 / 779;

            view.getLayoutParams().width = rvWidth;
            view.getLayoutParams().height = rvHeight;
        }

        if (isTab) {
            THUMBNAIL_TYPE = "thumbnail_760";
        } else {
            THUMBNAIL_TYPE = "thumbnail_560";
        }

        return new ViewHolder(view);
    }

    /**
     * Affects only holders created or bound afterwards; in tablet mode the next onCreateViewHolder
     * replaces these values again.
     */
    public void setRvWidthNHeight(int rvWidth, int rvHeight) {
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
    }

    /**
     * Copies the new entries into the existing list object instead of swapping the reference, so
     * the list given to the constructor keeps matching what is shown. The old size is read before
     * clear() so that the removal notice covers every row that was there.
     */
    public void setArray(ArrayList<PublishedContents> pulArraylist) {
        int size = publishedContentsArrayList.size();
        publishedContentsArrayList.clear();
        publishedContentsArrayList.addAll(pulArraylist);
        notifyItemRangeRemoved(0, size);
        notifyItemRangeInserted(0, pulArraylist.size());
        notifyDataSetChanged();
    }

    /**
     * Only changes the flag: rows already on screen pick it up when they are next bound, while
     * onClick reads it live.
     */
    public void setIsLoading(boolean loading) {
        this.isLoading = loading;
    }

    public void setLoadingContentIndex(int loadingContentIndex) {
        this.loadingContentIndex = loadingContentIndex;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A holder that is not recyclable keeps its views while loading runs, so the overlay shown
        // on it is not handed to another position.
        if (isLoading) {
            if (holder.isRecyclable()) {
                holder.setIsRecyclable(false);
            }
        } else {
            holder.setIsRecyclable(true);
        }

        // Liked state comes from the shared liked-id list, not from the entry. If the list says
        // liked but the entry's count is 0, the count is raised to 1 so the number shown is never
        // 0 beside a filled heart.
        if (Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains(publishedContentsArrayList.get(position).getPublishContentId())) {
            holder.imLike.setColorFilter(ContextCompat.getColor(context, R.color.colorLikeCommunity), android.graphics.PorterDuff.Mode.SRC_IN);
            if (publishedContentsArrayList.get(position).getTOTAL_LIKES() == 0) {
                publishedContentsArrayList.get(position).setTOTAL_LIKES(1);
            }
        } else {
            holder.imLike.setColorFilter(ContextCompat.getColor(context, R.color.colorDefaultLikeCommunity), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        // Followed state likewise comes from the shared following list, keyed by the poster's user
        // id.
        if (Constants.FOLLOWING_IDS_ARRAY_LIST.contains(publishedContentsArrayList.get(position).getPUBLISHED_USER_ID())) {
            holder.imgFollow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_followed_community));
        } else {
            holder.imgFollow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_coloring_follow));
        }

        // Resets the dimmed alpha that a pending follow tap sets, since holders are reused for
        // other positions.
        holder.imgFollow.setAlpha(1.0f);

        // The follow button is hidden when a user id is stored and it equals the poster's id; with
        // no stored id, or for any other poster, the button is shown.
        if (SharedPref.getInstance(context).getUserID() != null) {
            if (SharedPref.getInstance(context).getUserID().equals(publishedContentsArrayList.get(position).getPUBLISHED_USER_ID()))
                holder.imgFollow.setVisibility(View.GONE);
            else
                holder.imgFollow.setVisibility(View.VISIBLE);
        } else {
            holder.imgFollow.setVisibility(View.VISIBLE);
        }

        holder.tvProfileName.setText(publishedContentsArrayList.get(position).getPUBLISHED_USER_NAME());
        holder.tvPostPublishedDate.setText(ColoringCommunityUtils.timeStampToDate(publishedContentsArrayList.get(position).getPUBLISHED_DATE(), context));
        holder.tvLikesCount.setText(String.valueOf(publishedContentsArrayList.get(position).getTOTAL_LIKES()));
        holder.tvViewsCount.setText(String.valueOf(publishedContentsArrayList.get(position).getWATCH_COUNT()));
        // Prints the profile photo URL to standard output on every bind.
        System.out.println(publishedContentsArrayList.get(position).getPUBLISHED_USER_PHOTO_URL() + " _USER_PHOTO_URL ");
        // Glide loads the image asynchronously and shows the placeholder in the view until the
        // image is ready.
        Glide.with(context).load(publishedContentsArrayList.get(position).getPUBLISHED_USER_PHOTO_URL()).centerCrop().placeholder(R.drawable.im_pd_profile).into(holder.imProfilePic);

        Glide.with(context).load(publishedContentsArrayList.get(position).getThumbnailReferenceUrl(context)).centerCrop().placeholder(R.drawable.placeholder_tab).into(holder.imPublishedImage);

        // Tablet cards are sized in onCreateViewHolder and the holder constructor, while phone
        // cards are sized here on every bind from the current rvWidth and rvHeight. Example:
        // rvHeight 951 gives a margin of 13 and an elevation of 13*2/3 ≈ 8.67.
        if (!isTab) {
            int margin = rvHeight / 70;
            holder.contentsParentView.getLayoutParams().width = rvWidth;
            holder.contentsParentView.getLayoutParams().height = rvHeight;
            holder.postContainer.setCardElevation(margin * 2 / 3f);
            ((RelativeLayout.LayoutParams) holder.postContainer.getLayoutParams()).setMargins(margin, margin, margin, margin);

        }

        // In loading mode only the row whose position equals loadingContentIndex is switched to
        // the overlay, and other rows keep their current visibility. Outside loading mode, each
        // bound row hides the overlay and shows the play icon again.
        if (isLoading) {
            if (loadingContentIndex == holder.getAdapterPosition()) {
                holder.loadingFrameLayout.setVisibility(View.VISIBLE);
                holder.imPlay.setVisibility(View.GONE);
            }
        } else {
            holder.loadingFrameLayout.setVisibility(View.GONE);
            holder.imPlay.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {

        // The row count follows the list directly, so any change to the list has to be followed by
        // a notify call.
        return publishedContentsArrayList.size();
    }

    /**
     * isLiked is the state before the toggle. True lowers TOTAL_LIKES by one but never below 0;
     * false raises it by one; with no stored user id nothing changes. Only the model is updated,
     * so the new count appears when the row is next bound.
     */
    public void updateTotalLikes(int position, boolean isLiked) {
        if (SharedPref.getInstance(context).getUserID() != null) {
            if (isLiked) {
                if (publishedContentsArrayList.get(position).getTOTAL_LIKES() > 0)
                    publishedContentsArrayList.get(position).setTOTAL_LIKES(publishedContentsArrayList.get(position).getTOTAL_LIKES() - 1);
            } else {
                publishedContentsArrayList.get(position).setTOTAL_LIKES(publishedContentsArrayList.get(position).getTOTAL_LIKES() + 1);
            }
        }
    }

    /**
     * An inner, non-static class, so it reads the adapter's isTab, rvHeight, isLoading,
     * isBtnClicked and list fields directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.profileBGChild)
        CardView profileBGChild;
        @BindView(R.id.imProfilePic)
        ImageView imProfilePic;
        @BindView(R.id.tvProfileName)
        TextView tvProfileName;
        @BindView(R.id.tvPostPublishedDate)
        TextView tvPostPublishedDate;
        @BindView(R.id.profilePicContainer)
        RelativeLayout profilePicContainer;
        @BindView(R.id.profileNameContainer)
        RelativeLayout profileNameContainer;
        @BindView(R.id.imPublishedImage)
        ImageView imPublishedImage;
        @BindView(R.id.imPlay)
        ImageView imPlay;
        @BindView(R.id.imLike)
        ImageView imLike;
        @BindView(R.id.likeImageContainer)
        RelativeLayout likeImageContainer;
        @BindView(R.id.tvLikesCount)
        TextView tvLikesCount;
        @BindView(R.id.imView)
        ImageView imView;
        @BindView(R.id.viewImageContainer)
        RelativeLayout viewImageContainer;
        @BindView(R.id.tvViewsCount)
        TextView tvViewsCount;
        @BindView(R.id.imMore)
        ImageView imMore;
        @BindView(R.id.moreImageContainer)
        RelativeLayout moreImageContainer;
        @BindView(R.id.bottomContainer)
        LinearLayout bottomContainer;
        @BindView(R.id.postContainer)
        CardView postContainer;
        @BindView(R.id.contentsParentView)
        RelativeLayout contentsParentView;
        @BindView(R.id.timerImage)
        ImageView timerImage;
        @BindView(R.id.nameContainerChild)
        LinearLayout nameContainerChild;
        @BindView(R.id.nameContainer)
        LinearLayout nameContainer;
        @BindView(R.id.profileContainer)
        LinearLayout profileContainer;

        @BindView(R.id.todayDate)
        RelativeLayout todayDate;

        @BindView(R.id.tvProfileNameTodayFeatured)
        TextView tvProfileNameTodayFeatured;
        @BindView(R.id.tvPostPublishedDateTodayFeatured)
        TextView tvPostPublishedDateTodayFeatured;
        @BindView(R.id.nameContainerChildTodayFeatured)
        LinearLayout nameContainerChildTodayFeatured;
        @BindView(R.id.imProfilePicTodayFeatured)
        ImageView imProfilePicTodayFeatured;
        @BindView(R.id.profileBGChildTodayFeatured)
        CardView profileBGChildTodayFeatured;
        @BindView(R.id.profilePicContainerTodayFeatured)
        RelativeLayout profilePicContainerTodayFeatured;
        @BindView(R.id.nameContainerTodayFeatured)
        LinearLayout nameContainerTodayFeatured;
        @BindView(R.id.profileContainerTodayFeatured)
        LinearLayout profileContainerTodayFeatured;
        @BindView(R.id.followContainer)
        RelativeLayout followContainer;
        @BindView(R.id.imgFollow)
        ImageView imgFollow;
        @BindView(R.id.loadingView)
        LottieAnimationView loadingView;
        @BindView(R.id.loadingFrameLayout)
        FrameLayout loadingFrameLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Assigns every @BindView field; each field used below would still be null before this
            // call.
            ButterKnife.bind(this, itemView);

            // The TodayFeatured header is hidden in every row, but its widgets are still sized
            // below.
            profileContainerTodayFeatured.setVisibility(View.GONE);

            moreImageContainer.setOnClickListener(this);
            imPublishedImage.setOnClickListener(this);
            profilePicContainer.setOnClickListener(this);
            imgFollow.setOnClickListener(this);
            likeImageContainer.setOnClickListener(this);
            // Tablet example with rvHeight 648: margin 648/70 = 9, profile strip 648*129/648 =
            // 129, icon strip 87, profile card 64 px square with radius 32.25, and follow
            // container 43 + 51 = 94.
            if (isTab) {
                int margin = rvHeight / 70;

                int topContainerProfileHeight = rvHeight * 129 / 648;
                int topContainerIconHeight = rvHeight * 87 / 648;

                profileContainer.getLayoutParams().height = topContainerProfileHeight;
                profileContainerTodayFeatured.getLayoutParams().height = topContainerProfileHeight;

                profileBGChild.getLayoutParams().width = topContainerProfileHeight / 2;
                profileBGChild.getLayoutParams().height = topContainerProfileHeight / 2;
                // A radius of a quarter of the profile strip, half the card's side, makes the
                // square profile card render as a circle.
                profileBGChild.setRadius(topContainerProfileHeight / 4.0f);

                profileNameContainer.getLayoutParams().height = topContainerProfileHeight / 2;
                todayDate.getLayoutParams().height = topContainerProfileHeight / 2;

                bottomContainer.getLayoutParams().height = topContainerIconHeight;

                likeImageContainer.getLayoutParams().width = topContainerIconHeight;
                imLike.getLayoutParams().width = topContainerIconHeight / 2;

                viewImageContainer.getLayoutParams().width = topContainerIconHeight;
                imView.getLayoutParams().width = topContainerIconHeight / 2;

                moreImageContainer.getLayoutParams().width = topContainerIconHeight;
                imMore.getLayoutParams().height = topContainerIconHeight * 2 / 5;

                imgFollow.getLayoutParams().width = topContainerIconHeight / 2;
                followContainer.getLayoutParams().width = (topContainerIconHeight / 2) + (topContainerProfileHeight * 2 / 5);

                profileBGChildTodayFeatured.getLayoutParams().width = topContainerProfileHeight;
                profileBGChildTodayFeatured.getLayoutParams().width = (topContainerProfileHeight * 3) / 5;
                profileBGChildTodayFeatured.getLayoutParams().height = (topContainerProfileHeight * 3) / 5;
                profileBGChildTodayFeatured.setRadius((topContainerProfileHeight * 3) / 10.0f);

                postContainer.setCardElevation(margin * 2 / 3f);
                ((RelativeLayout.LayoutParams) postContainer.getLayoutParams()).setMargins(margin, margin, margin, margin);

                loadingView.getLayoutParams().width = topContainerIconHeight;
                loadingView.getLayoutParams().height = topContainerIconHeight;

                imPlay.getLayoutParams().width = imPlay.getLayoutParams().height = topContainerIconHeight * 3 / 4;
            } else {
                // Phones use a different base height: with rvHeight 951 the profile strip is 190
                // px and the icon strip 127 px. Card margins and elevation are not set here,
                // because onBindViewHolder sets them on every bind.
                int topContainerProfileHeight = rvHeight * 190 / 951;
                int topContainerIconHeight = rvHeight * 127 / 951;

                profileContainer.getLayoutParams().height = topContainerProfileHeight;
                profileContainerTodayFeatured.getLayoutParams().height = topContainerProfileHeight;

                profileBGChild.getLayoutParams().width = topContainerProfileHeight / 2;
                profileBGChild.getLayoutParams().height = topContainerProfileHeight / 2;
                profileBGChild.setRadius(topContainerProfileHeight / 4.0f);

                profileNameContainer.getLayoutParams().height = topContainerProfileHeight / 2;

                todayDate.getLayoutParams().height = topContainerProfileHeight / 2;

                bottomContainer.getLayoutParams().height = topContainerIconHeight;

                likeImageContainer.getLayoutParams().width = topContainerIconHeight;
                imLike.getLayoutParams().width = topContainerIconHeight / 2;

                viewImageContainer.getLayoutParams().width = topContainerIconHeight;
                imView.getLayoutParams().width = topContainerIconHeight / 2;

                moreImageContainer.getLayoutParams().width = topContainerIconHeight;
                imMore.getLayoutParams().height = topContainerIconHeight * 2 / 5;

                imgFollow.getLayoutParams().width = topContainerIconHeight / 2;
                followContainer.getLayoutParams().width = (topContainerIconHeight / 2) + (topContainerProfileHeight * 2 / 5);

                profileBGChildTodayFeatured.getLayoutParams().width = topContainerProfileHeight;
                profileBGChildTodayFeatured.getLayoutParams().width = (topContainerProfileHeight * 3) / 5;
                profileBGChildTodayFeatured.getLayoutParams().height = (topContainerProfileHeight * 3) / 5;
                profileBGChildTodayFeatured.setRadius((topContainerProfileHeight * 3) / 10.0f);

                loadingView.getLayoutParams().width = topContainerIconHeight;
                loadingView.getLayoutParams().height = topContainerIconHeight;

                imPlay.getLayoutParams().width = imPlay.getLayoutParams().height = topContainerIconHeight * 3 / 4;

            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imPublishedImage: {
                    if (!isLoading && !isBtnClicked) {
                        // The lock is taken first, so even a tap that ends at the network warning
                        // starts the 200 ms lock.
                        buttonClickDelay();

                        if (!NetworkConnectivity.isNetworkAvailable(context)) {
                            NetworkConnectivity.showWarning(context, isLandscape, windowWidth, windowHeight, isTab);
                        } else {
                            // The size check guards against the list having been cleared or
                            // shortened by setArray before the layout caught up.
                            if (getAdapterPosition() != RecyclerView.NO_POSITION && publishedContentsArrayList.size() > getAdapterPosition()) {
                                itemClickListener.onImageClicked(publishedContentsArrayList.get(getAdapterPosition()), getAdapterPosition(), publishedContentsArrayList.get(getAdapterPosition()).getCONTENT_ID());
                            }
                        }
                    }
                    break;
                }
                case R.id.moreImageContainer: {
                    if (!isLoading && !isBtnClicked) {
                        buttonClickDelay();
                        if (getAdapterPosition() != RecyclerView.NO_POSITION && publishedContentsArrayList.size() > getAdapterPosition()) {
                            itemClickListener.onMoreClicked(publishedContentsArrayList.get(getAdapterPosition()), getAdapterPosition());
                        }
                    }
                    break;
                }

                case R.id.profilePicContainer: {
                    // Unlike the other branches, this one needs no network and takes the lock only
                    // when the position is valid.
                    if (!isLoading && !isBtnClicked && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        buttonClickDelay();
                        itemClickListener.onProfilePicClicked(getAdapterPosition());
                    }
                    break;
                }
                case R.id.imgFollow: {
                    if (!isLoading && !isBtnClicked) {
                        buttonClickDelay();
                        if (!NetworkConnectivity.isNetworkAvailable(context)) {
                            NetworkConnectivity.showWarning(context, isLandscape, windowWidth, windowHeight, isTab);
                        } else {
                            // A poster already in the following list gets no call, so tapping a
                            // followed button does nothing. Otherwise the button is dimmed to 0.6
                            // until the next bind resets it to 1.0.
                            if (getAdapterPosition() != RecyclerView.NO_POSITION && !Constants.FOLLOWING_IDS_ARRAY_LIST.contains(publishedContentsArrayList.get(getAdapterPosition()).getPUBLISHED_USER_ID())) {
                                imgFollow.setAlpha(0.6f);
                                itemClickListener.followUser(getAdapterPosition());
                            }
                        }
                    }
                    break;
                }
                case R.id.likeImageContainer: {
                    if (!isLoading && !isBtnClicked) {
                        buttonClickDelay();
                        if (!NetworkConnectivity.isNetworkAvailable(context)) {
                            NetworkConnectivity.showWarning(context, isLandscape, windowWidth, windowHeight, isTab);
                        } else if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            // The liked flag is read at tap time from the shared list, matching
                            // what onBindViewHolder used for the heart colour.
                            boolean isLiked = Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains(publishedContentsArrayList.get(getAdapterPosition()).getPublishContentId());
                            itemClickListener.likeUnlikeContent(getAdapterPosition(), isLiked);
                        }
                    }
                    break;
                }
            }

        }

        // Ignores further taps for a short moment after a click
        private void buttonClickDelay() {
            isBtnClicked = true;
            // A Handler with no argument posts to the looper of the calling thread, here the main
            // thread that delivered the click.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    isBtnClicked = false;
                }
            };
            // After 200 ms the flag is cleared and taps are accepted again. Taps in between are
            // rejected by the callers, so locks never stack.
            handler.postDelayed(runnable, 200);
        }
    }
}
