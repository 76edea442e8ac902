/*
 * Feeds a RecyclerView with published drawing posts, one card each showing author, date,
 * thumbnail, like and view counts. Card size comes either from window width (tablet) or from sizes
 * given by the caller, and the holder constructor scales inner parts from that height. Binding
 * reads a shared list of liked content ids to colour the heart and hands like, menu and thumbnail
 * taps to a caller-supplied listener, after checking the network. A loading flag set from outside
 * pins holders against recycling and shows a spinner on one chosen row. Like counts live in the
 * post objects and are changed in place here.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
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

/**
 * Holds the post list and layout sizes that every bind reads; changes made through the setters
 * take effect at the next create or bind.
 */
public class UserProfileContentDataAdapter extends RecyclerView.Adapter<UserProfileContentDataAdapter.ViewHolder> {
    /**
     * Used for inflation, colours, Glide loads, network checks and the user-id lookup.
     */
    Context context;
    /**
     * Passed on to the no-network warning only.
     */
    private boolean isLandscape = true;
    /**
     * Card size in pixels; in tablet mode onCreateViewHolder overwrites it, and the holder
     * constructor reads it right after that.
     */
    private int rvWidth, rvHeight;
    /**
     * Chooses between window-based sizing and caller-given sizing, both at create and at bind
     * time.
     */
    private boolean isTab;

    /**
     * Receives row actions; positions given are the positions of rows within the list.
     */
    public interface ItemClickListener {
        void likeUnlikeContent(int pos, boolean alreadyLiked);

        void setClickPosition(int pos);

        void onImageClicked(PublishedContents currentItem, int pos, String contentId);
    }

    /**
     * Backing list; getItemCount reads its size, so it must not be null, and likes are written
     * into its items.
     */
    private ArrayList<PublishedContents> publishedContentsArrayList;
    private boolean isSubscribe;
    private ItemClickListener itemClickListener;
    /**
     * Window size; in tablet mode the card width is a third of the window width.
     */
    private int windowWidth, windowHeight;
    /**
     * While true, rows are pinned against recycling and thumbnail taps are ignored.
     */
    private boolean isLoading;
    /**
     * Position of the row whose spinner shows while loading; starts at -1.
     */
    private int loadingContentIndex = -1;
    /**
     * Debounce flag for thumbnail taps, cleared 200 ms after each accepted tap.
     */
    private boolean isBtnClicked = false;


    public UserProfileContentDataAdapter(Context context, int windowWidth,
                                         int windowHeight, int rvWidth,
                                         int rvHeight, boolean isLandscape, boolean isTab,
                                         boolean isSubscribe, ArrayList<PublishedContents> publishedContentsArrayList,
                                         ItemClickListener itemClickListener) {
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

    /**
     * Inflates one card; in tablet mode it fixes both rvWidth and rvHeight before the holder is
     * built, because the holder constructor sizes its parts from them.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_community_featured, viewGroup, false);
        if (isTab) {
            rvWidth = windowWidth / 3;
            // Keeps a 779:648 ratio, e.g. window width 2340 gives width 780 and height 780*648/779
            // = 648 after integer division.
            rvHeight = (rvWidth * 648) / 779;
            view.getLayoutParams().width = rvWidth;
            view.getLayoutParams().height = rvHeight;
        }
        return new ViewHolder(view);
    }

    /**
     * Changes only the stored sizes; no rows are redrawn here, so existing holders keep their
     * constructor sizing.
     */
    public void setRvWidthNHeight(int rvWidth, int rvHeight) {
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
    }

    /**
     * Swaps the list reference and rebinds every row.
     */
    public void setArray(ArrayList<PublishedContents> publishedContentsArrayList) {
        this.publishedContentsArrayList = publishedContentsArrayList;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw; a change is seen only as rows are bound again.
     */
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setLoadingContentIndex(int index) {
        this.loadingContentIndex = index;
    }


    /**
     * Binds one post to a card: recycle state, texts and images, non-tablet sizing, click
     * handlers, then spinner state.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // While loading, the holder is held out of the recycle pool so that a row being loaded
        // keeps its spinner; once loading ends, binding again makes it recyclable.
        if (isLoading) {
            if (holder.isRecyclable())
                holder.setIsRecyclable(false);
        }
        else
            holder.setIsRecyclable(true);

        // Any exception while filling texts or images is swallowed, so sizing and click handlers
        // below are still set for the row.
        try {
            // The heart is coloured from the shared list of liked ids rather than from a field of
            // the post.
            if (Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains(publishedContentsArrayList.get(position).getPublishContentId())) {
                holder.imLike.setColorFilter(ContextCompat.getColor(context, R.color.colorLikeCommunity), PorterDuff.Mode.SRC_IN);
                // A liked post that reports zero likes is bumped to one in the list itself, so the
                // count shown is never below the user's own like.
                if (publishedContentsArrayList.get(position).getTOTAL_LIKES() == 0) {
                    publishedContentsArrayList.get(position).setTOTAL_LIKES(1);
                }
            } else {
                holder.imLike.setColorFilter(ContextCompat.getColor(context, R.color.colorDefaultLikeCommunity), PorterDuff.Mode.SRC_IN);
            }
            holder.tvProfileName.setText(publishedContentsArrayList.get(position).getPUBLISHED_USER_NAME());
            holder.tvPostPublishedDate.setText(ColoringCommunityUtils.timeStampToDate(publishedContentsArrayList.get(position).getPUBLISHED_DATE(), context));
            holder.tvLikesCount.setText(String.valueOf(publishedContentsArrayList.get(position).getTOTAL_LIKES()));
            holder.tvViewsCount.setText(String.valueOf(publishedContentsArrayList.get(position).getWATCH_COUNT()));

            // profile pic
            Glide.with(context)
                    .load(publishedContentsArrayList.get(position).getPUBLISHED_USER_PHOTO_URL())
                    .centerCrop()
                    .placeholder(R.drawable.im_pd_profile)
                    .into(holder.imProfilePic);

            // The thumbnail URL is built by the post from the context.
            Glide.with(context)
                    .load(publishedContentsArrayList.get(position).getThumbnailReferenceUrl(context))
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_tab)
                    .into(holder.imPublishedImage);

        } catch (Exception e) {
        }

        // Non-tablet sizing is done on every bind, since rvWidth and rvHeight may have been
        // changed through setRvWidthNHeight.
        if (!isTab) {
            // E.g. rvHeight 700 gives margin 10 and an elevation of 10*2/3 ≈ 6.67, the float cast
            // coming before the division.
            int margin = rvHeight / 70;
            holder.contentsParentView.getLayoutParams().width = rvWidth;
            holder.contentsParentView.getLayoutParams().height = rvHeight;
            holder.postContainer.setCardElevation((float) margin * 2 / 3);
            ((RelativeLayout.LayoutParams) holder.postContainer.getLayoutParams()).setMargins(margin, margin, margin, margin);
        }

        // Each handler below captures the position given at bind time, not the holder's position
        // at the moment of the tap.
        holder.moreImageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.setClickPosition(position);
            }
        });

        // While loading, only the matching row is switched to the spinner; other rows keep
        // whatever visibility they had. After loading, every bound row gets the play icon back.
        if (isLoading) {
            if (loadingContentIndex == holder.getAdapterPosition()) {
                holder.loadingFrameLayout.setVisibility(View.VISIBLE);
                holder.imPlay.setVisibility(View.GONE);
            }
        } else {
            holder.loadingFrameLayout.setVisibility(View.GONE);
            holder.imPlay.setVisibility(View.VISIBLE);
        }

        // A thumbnail tap goes through only when not loading and not within 200 ms of the previous
        // accepted tap; the debounce starts before the network check, so a tap made while offline
        // also counts.
        holder.imPublishedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLoading) {
                    if (!isBtnClicked) {
                        buttonClickDelay();
                        if (!NetworkConnectivity.isNetworkAvailable(context)) {
                            NetworkConnectivity.showWarning(context, isLandscape, windowWidth, windowHeight, isTab);
                        } else {
                            itemClickListener.onImageClicked(publishedContentsArrayList.get(position), position, publishedContentsArrayList.get(position).getCONTENT_ID());
                        }
                    }
                }
            }
        });

        // Like taps have no debounce; whether the post is already liked is read from the shared
        // list at the time of the tap.
        holder.likeImageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkConnectivity.isNetworkAvailable(context)) {
                    NetworkConnectivity.showWarning(context, isLandscape, windowWidth, windowHeight, isTab);
                } else {
                    boolean alreadyLiked = Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains(publishedContentsArrayList.get(position).getPublishContentId());
                    itemClickListener.likeUnlikeContent(position, alreadyLiked);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return publishedContentsArrayList.size();
    }

    /**
     * The Handler uses the calling thread's looper, here the main thread of the click, so the flag
     * is reset on that same thread.
     */
    private void buttonClickDelay() {
        isBtnClicked = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isBtnClicked = false;
            }
        }, 200);
    }

    /**
     * Changes the count only when a user id is stored; it redraws nothing, so the new number shows
     * at the next bind of that row.
     */
    public void updateTotalLikes(int pos, boolean alreadyLiked) {
        if (SharedPref.getInstance(context).getUserID() != null) {
            if (alreadyLiked) {
                // Unliking never takes the count below zero; liking adds one with no upper check.
                if (publishedContentsArrayList.get(pos).getTOTAL_LIKES() > 0)
                    publishedContentsArrayList.get(pos).setTOTAL_LIKES(publishedContentsArrayList.get(pos).getTOTAL_LIKES() - 1);
            } else {
                publishedContentsArrayList.get(pos).setTOTAL_LIKES(publishedContentsArrayList.get(pos).getTOTAL_LIKES() + 1);
            }
        }
    }

    /**
     * Builds one card and sizes its inner parts once, from rvHeight and rvWidth as they stand when
     * the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.imProfilePic)
        ImageView imProfilePic;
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
        @BindView(R.id.profileContainer)
        LinearLayout profileContainer;
        @BindView(R.id.imPublishedImage)
        ImageView imPublishedImage;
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
        @BindView(R.id.profileBGChild)
        CardView profileBGChild;
        @BindView(R.id.contentsParentView)
        RelativeLayout contentsParentView;
        @BindView(R.id.nameContainerChild)
        LinearLayout nameContainerChild;
        @BindView(R.id.imgFollow)
        ImageView imgFollow;
        @BindView(R.id.profileContainerTodayFeatured)
        LinearLayout profileContainerTodayFeatured;
        @BindView(R.id.imPlay)
        ImageView imPlay;
        @BindView(R.id.loadingFrameLayout)
        FrameLayout loadingFrameLayout;
        @BindView(R.id.loadingView)
        LottieAnimationView loadingView;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding has to run before any field is used; the follow button and the featured
            // profile block are always hidden in this list.
            ButterKnife.bind(this, itemView);
            imgFollow.setVisibility(View.GONE);
            profileContainerTodayFeatured.setVisibility(View.GONE);

            // Tablet parts scale from a 648-unit card height: e.g. rvHeight 648 gives a 129
            // profile strip, an 87 bottom bar and a margin of 9.
            if (isTab) {
                int _rvHeight = rvHeight, margin, profileContainerHeight, like_view_more_container_height;

                margin = _rvHeight / 70;
                profileContainerHeight = _rvHeight * 129 / 648;
                like_view_more_container_height = _rvHeight * 87 / 648;

                profileContainer.getLayoutParams().height = profileContainerHeight;
                // The avatar card is half the strip height and its radius is half of that, which
                // makes it a circle.
                profileBGChild.getLayoutParams().width = profileContainerHeight / 2;
                profileBGChild.getLayoutParams().height = profileContainerHeight / 2;
                profileBGChild.setRadius((float) profileContainerHeight / 4);
                profileNameContainer.getLayoutParams().height = profileContainerHeight / 2;
                bottomContainer.getLayoutParams().height = like_view_more_container_height;
                likeImageContainer.getLayoutParams().width = like_view_more_container_height;
                imLike.getLayoutParams().width = like_view_more_container_height / 2;
                viewImageContainer.getLayoutParams().width = like_view_more_container_height;
                imView.getLayoutParams().width = like_view_more_container_height / 2;
                moreImageContainer.getLayoutParams().width = like_view_more_container_height;
                imMore.getLayoutParams().height = (like_view_more_container_height * 2) / 5;
                imgFollow.getLayoutParams().width = like_view_more_container_height / 2;
                imgFollow.getLayoutParams().height = like_view_more_container_height / 2;
                // The name area gets what is left of the width after twice the strip height.
                nameContainerChild.getLayoutParams().width = rvWidth - 2 * profileContainerHeight;

                loadingView.getLayoutParams().width = like_view_more_container_height;
                loadingView.getLayoutParams().height = like_view_more_container_height;

                postContainer.setCardElevation((float) margin * 2 / 3);
                ((RelativeLayout.LayoutParams) postContainer.getLayoutParams()).setMargins(margin, margin, margin, margin);

            } else {
                // Phone parts scale from a 951-unit height: e.g. rvHeight 951 gives a 190 profile
                // strip, a 127 bottom bar, a 50 menu icon (127*2/5) and a 95 play icon (3*127/4).
                int _rvHeight = rvHeight, profileContainerHeight, like_view_more_container_height;

                profileContainerHeight = _rvHeight * 190 / 951;
                like_view_more_container_height = _rvHeight * 127 / 951;

                profileContainer.getLayoutParams().height = profileContainerHeight;
                profileBGChild.getLayoutParams().width = profileContainerHeight / 2;
                profileBGChild.getLayoutParams().height = profileContainerHeight / 2;
                profileBGChild.setRadius((float) profileContainerHeight / 4);
                profileNameContainer.getLayoutParams().height = profileContainerHeight / 2;
                bottomContainer.getLayoutParams().height = like_view_more_container_height;
                likeImageContainer.getLayoutParams().width = like_view_more_container_height;
                imLike.getLayoutParams().width = like_view_more_container_height / 2;
                viewImageContainer.getLayoutParams().width = like_view_more_container_height;
                imView.getLayoutParams().width = like_view_more_container_height / 2;
                moreImageContainer.getLayoutParams().width = like_view_more_container_height;
                imMore.getLayoutParams().height = (like_view_more_container_height * 2) / 5;
                imgFollow.getLayoutParams().width = like_view_more_container_height / 2;
                imgFollow.getLayoutParams().height = like_view_more_container_height / 2;
                nameContainerChild.getLayoutParams().width = rvWidth - 2 * profileContainerHeight;

                loadingView.getLayoutParams().width = like_view_more_container_height;
                loadingView.getLayoutParams().height = like_view_more_container_height;

                // play button
                imPlay.getLayoutParams().width = imPlay.getLayoutParams().height = 3 * like_view_more_container_height / 4;
            }

        }

        /**
         * Sends like and thumbnail taps on to the listener, using the holder's current adapter
         * position.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.likeImageContainer:
                    boolean alreadyLiked = Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains(publishedContentsArrayList.get(getAdapterPosition()).getPublishContentId());
                    itemClickListener.likeUnlikeContent(getAdapterPosition(), alreadyLiked);
                    break;
                // The thumbnail case checks only the loading flag, with no debounce or network
                // check.
                case R.id.imPublishedImage:
                    if (!isLoading)
                        itemClickListener.onImageClicked(publishedContentsArrayList.get(getAdapterPosition()), getAdapterPosition(), publishedContentsArrayList.get(getAdapterPosition()).getCONTENT_ID());
                    break;
            }
        }
    }
}
