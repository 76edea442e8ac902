/*
 * Shows a grid or list of published posts as cards, each with the author's photo and name, publish
 * date, like and view counts, a thumbnail and a play or loading indicator. Item and child sizes
 * come from pixel dimensions given to the constructor. On tablets, onCreateViewHolder first
 * recomputes rvWidth and rvHeight from the window width, and only then builds the ViewHolder,
 * whose constructor scales every child from those fields. Taps on four areas go to an
 * ItemClickListener. Each tap is blocked while isLoading is set or during a 200 ms lockout that
 * every holder shares. Like state is read from the global
 * Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST, and counts are changed in the model by
 * updateTotalLikes.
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

public class CommunityFollowingAdapter extends RecyclerView.Adapter<CommunityFollowingAdapter.ViewHolder> {
    /**
     * Picks the tablet sizing branch in onCreateViewHolder, in the ViewHolder constructor and in
     * onBindViewHolder.
     */
    private boolean isTab;
    private ArrayList<PublishedContents> publishedContentsArrayList;
    private boolean isSubscribe;
    /**
     * While true, every click is ignored and bound holders are kept from being recycled;
     * setIsLoading changes it without notifying, so only later binds and clicks see the new value.
     */
    private boolean isLoading = false;
    private ItemClickListener itemClickListener;
    /**
     * Read only when building the no-network warning.
     */
    private boolean isLandscape = true;
    /**
     * Item size in pixels; on tablets it is overwritten in each onCreateViewHolder, and on phones
     * it is applied to the item at every bind.
     */
    private int rvWidth;
    private int rvHeight;
    Context context;
    Activity activity;
    /**
     * An adapter field, not a holder field, so one tap locks every item for the 200 ms lockout.
     */
    private boolean isBtnClicked = false;
    /**
     * Adapter position of the item that shows the loading indicator; the starting -1 matches no
     * real position.
     */
    private int loadingContentIndex = -1;
    private int windowWidth;
    private int windowHeight;

    public interface ItemClickListener {
        void onImageClicked(PublishedContents publishedContents, int position, String contentId);

        void onProfilePicClicked(int position);

        void likeUnlikeContent(int position, boolean isLiked);

        void onMoreClicked(PublishedContents publishedContents, int position);
    }

    public CommunityFollowingAdapter(Context context, int currentWindowWidth, int currentWindowHeight, int rvWidth, int rvHeight, boolean isLandscape, boolean isTab, boolean isSubscribe, ArrayList<PublishedContents> publishedContentsArrayList, ItemClickListener itemClickListener) {
        this.context = context;
        this.isLandscape = isLandscape;
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.publishedContentsArrayList = publishedContentsArrayList;
        this.isSubscribe = isSubscribe;
        this.windowWidth = currentWindowWidth;
        this.windowHeight = currentWindowHeight;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the root view layout params from
        // the parent, which the size changes below rely on.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_community_featured, parent, false);
        if (isTab) {
            // Tablet: three items per row, fixed aspect ratio
            rvWidth = windowWidth / 3;
            // Evaluated left to right with integer division, for example windowWidth 2340 gives
            // rvWidth 780 and rvHeight 780*648/779 = 648; both are stored before the ViewHolder
            // constructor reads them.
            rvHeight = windowWidth / 3 * 648 / 779;
            view.getLayoutParams().width = rvWidth;
            view.getLayoutParams().height = rvHeight;
        }
        return new ViewHolder(view);
    }

    /**
     * Nothing is redrawn here; new sizes reach phone items on their next bind and tablet holders
     * are not affected, since onCreateViewHolder recomputes the size itself.
     */
    public void setRvWidthNHeight(int rvWidth, int rvHeight) {
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
    }

    /**
     * Keeps the given list by reference and rebinds every visible item.
     */
    public void setArray(ArrayList<PublishedContents> publishedContentsArrayList) {
        this.publishedContentsArrayList = publishedContentsArrayList;
        notifyDataSetChanged();
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setLoadingContentIndex(int loadingContentIndex) {
        this.loadingContentIndex = loadingContentIndex;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // While loading, bound holders are marked non-recyclable so that the item showing the
        // loader keeps its view; once loading ends, each rebind makes its holder recyclable again.
        if (isLoading) {
            if (holder.isRecyclable()) {
                holder.setIsRecyclable(false);
            }
        } else {
            holder.setIsRecyclable(true);
        }
        // An item counts as liked when its publish id is in the global liked list; a liked item
        // whose count is 0 has its model count raised to 1, so the shown count is never 0 for an
        // item the user liked.
        if (Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains(publishedContentsArrayList.get(position).getPublishContentId())) {
            holder.imLike.setColorFilter(ContextCompat.getColor(context, R.color.colorLikeCommunity), android.graphics.PorterDuff.Mode.SRC_IN);
            if (publishedContentsArrayList.get(position).getTOTAL_LIKES() == 0) {
                publishedContentsArrayList.get(position).setTOTAL_LIKES(1);
            }
        } else {
            holder.imLike.setColorFilter(ContextCompat.getColor(context, R.color.colorDefaultLikeCommunity), android.graphics.PorterDuff.Mode.SRC_IN);
        }
        holder.tvProfileName.setText(publishedContentsArrayList.get(position).getPUBLISHED_USER_NAME());
        holder.tvPostPublishedDate.setText(ColoringCommunityUtils.timeStampToDate(publishedContentsArrayList.get(position).getPUBLISHED_DATE(), context));
        holder.tvLikesCount.setText(String.valueOf(publishedContentsArrayList.get(position).getTOTAL_LIKES()));
        holder.tvViewsCount.setText(String.valueOf(publishedContentsArrayList.get(position).getWATCH_COUNT()));
        Glide.with(context)
                .load(publishedContentsArrayList.get(position).getPUBLISHED_USER_PHOTO_URL())
                .centerCrop()
                .placeholder(R.drawable.im_pd_profile).into(holder.imProfilePic);
        Glide.with(context)
                .load(publishedContentsArrayList.get(position).getThumbnailReferenceUrl(context))
                .centerCrop()
                .placeholder(R.drawable.placeholder_tab)
                .into(holder.imPublishedImage);
        // Phone sizing is applied here rather than only at creation, so sizes from
        // setRvWidthNHeight take effect; for rvHeight 951 the margin is 13 px on each side and the
        // elevation is 26/3.0f, about 8.67.
        if (!isTab) {
            int smallRadius = rvHeight / 70;
            holder.contentsParentView.getLayoutParams().width = rvWidth;
            holder.contentsParentView.getLayoutParams().height = rvHeight;
            holder.postContainer.setCardElevation(smallRadius * 2 / 3.0f);
            ((RelativeLayout.LayoutParams) holder.postContainer.getLayoutParams()).setMargins(smallRadius, smallRadius, smallRadius, smallRadius);
        }
        // While loading, only the item at loadingContentIndex is switched to the loader, and other
        // items keep whatever visibility they had; when loading ends, every bound item goes back
        // to the play icon.
        if (isLoading) {
            // Compares against the holder's current adapter position rather than the position
            // argument.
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
        return publishedContentsArrayList.size();
    }

    /**
     * A non-static inner class, so it reads the adapter's isTab, rvWidth, rvHeight, isLoading and
     * listener directly.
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
        @BindView(R.id.loadingView)
        LottieAnimationView loadingView;
        @BindView(R.id.imPlay)
        ImageView imPlay;
        @BindView(R.id.loadingFrameLayout)
        FrameLayout loadingFrameLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields, and must run before any of them is touched below.
            ButterKnife.bind(this, itemView);
            // The follow icon and the featured profile row exist in the shared layout but are
            // hidden for every item here.
            imgFollow.setVisibility(View.GONE);
            profileContainerTodayFeatured.setVisibility(View.GONE);
            moreImageContainer.setOnClickListener(this);
            imPublishedImage.setOnClickListener(this);
            profilePicContainer.setOnClickListener(this);
            likeImageContainer.setOnClickListener(this);
            // Tablet children are scaled from a card 648 units high, for example rvHeight 648
            // gives header 129, footer 87, avatar 64x64 with radius 32.25, and margin 9.
            if (isTab) {
                int smallRadius = rvHeight / 70;
                int normalHeight = rvHeight * 129 / 648;
                int normalHeight1 = rvHeight * 87 / 648;
                profileContainer.getLayoutParams().height = normalHeight;
                profileBGChild.getLayoutParams().width = normalHeight / 2;
                profileBGChild.getLayoutParams().height = normalHeight / 2;
                profileBGChild.setRadius((float) normalHeight / 4.0f);
                profileNameContainer.getLayoutParams().height = normalHeight / 2;
                bottomContainer.getLayoutParams().height = normalHeight1;
                likeImageContainer.getLayoutParams().width = normalHeight1;
                imLike.getLayoutParams().width = normalHeight1 / 2;
                viewImageContainer.getLayoutParams().width = normalHeight1;
                imView.getLayoutParams().width = normalHeight1 / 2;
                moreImageContainer.getLayoutParams().width = normalHeight1;
                imMore.getLayoutParams().height = normalHeight1 * 2 / 5;
                imgFollow.getLayoutParams().width = normalHeight1 / 2;
                imgFollow.getLayoutParams().height = normalHeight1 / 2;
                // The name column takes the card width minus two header heights, for example 780 -
                // 258 = 522.
                nameContainerChild.getLayoutParams().width = rvWidth - (normalHeight * 2);
                postContainer.setCardElevation(smallRadius * 2 / 3.0f);
                ((RelativeLayout.LayoutParams) postContainer.getLayoutParams()).setMargins(smallRadius, smallRadius, smallRadius, smallRadius);
                loadingView.getLayoutParams().width = normalHeight1;
                loadingView.getLayoutParams().height = normalHeight1;
                imPlay.getLayoutParams().width = normalHeight1 * 3 / 4;
                imPlay.getLayoutParams().height = normalHeight1 * 3 / 4;
            } else {
                // Phone children are scaled from a card 951 units high, for example rvHeight 951
                // gives header 190 and footer 127; elevation and margins for phones are set in
                // onBindViewHolder instead.
                int normalHeight = rvHeight * 190 / 951;
                int normalHeight1 = rvHeight * 127 / 951;
                profileContainer.getLayoutParams().height = normalHeight;
                profileBGChild.getLayoutParams().width = normalHeight / 2;
                profileBGChild.getLayoutParams().height = normalHeight / 2;
                profileBGChild.setRadius((float) normalHeight / 4.0f);
                profileNameContainer.getLayoutParams().height = normalHeight / 2;
                bottomContainer.getLayoutParams().height = normalHeight1;
                likeImageContainer.getLayoutParams().width = normalHeight1;
                imLike.getLayoutParams().width = normalHeight1 / 2;
                viewImageContainer.getLayoutParams().width = normalHeight1;

                imView.getLayoutParams().width = normalHeight1 / 2;
                moreImageContainer.getLayoutParams().width = normalHeight1;
                imMore.getLayoutParams().height = normalHeight1 * 2 / 5;
                imgFollow.getLayoutParams().width = normalHeight1 / 2;
                imgFollow.getLayoutParams().height = normalHeight1 / 2;
                nameContainerChild.getLayoutParams().width = rvWidth - (normalHeight * 2);
                loadingView.getLayoutParams().width = normalHeight1;
                loadingView.getLayoutParams().height = normalHeight1;
                imPlay.getLayoutParams().width = normalHeight1 * 3 / 4;
                imPlay.getLayoutParams().height = normalHeight1 * 3 / 4;
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.profilePicContainer:
                    // Adapter position is -1 while the item is being removed or changed, so only
                    // that is checked here; there is no list size check and no network check.
                    if (!isLoading && !isBtnClicked && getAdapterPosition() >= 0) {
                        buttonClickDelay();
                        itemClickListener.onProfilePicClicked(getAdapterPosition());
                    }
                    break;
                case R.id.imPublishedImage:
                    if (!isLoading && !isBtnClicked) {
                        buttonClickDelay();
                        if (NetworkConnectivity.isNetworkAvailable(context)) {
                            // A size check guards against a click that arrives after the list has
                            // shrunk.
                            if (getAdapterPosition() >= 0 && publishedContentsArrayList.size() > getAdapterPosition()) {
                                itemClickListener.onImageClicked(publishedContentsArrayList.get(getAdapterPosition()), getAdapterPosition(), publishedContentsArrayList.get(getAdapterPosition()).getCONTENT_ID());
                            }
                        } else {
                            NetworkConnectivity.showWarning(context, isLandscape, windowWidth, windowHeight, isTab);
                        }
                    }
                    break;
                case R.id.likeImageContainer:
                    if (!isLoading && !isBtnClicked) {
                        buttonClickDelay();
                        if (NetworkConnectivity.isNetworkAvailable(context)) {
                            if (getAdapterPosition() >= 0 && publishedContentsArrayList.size() > getAdapterPosition()) {
                                // Passes the like state as it was before the tap, so the listener
                                // receives the current state, not the target one.
                                boolean isLiked = Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains(publishedContentsArrayList.get(getAdapterPosition()).getPublishContentId()) ? true : false;
                                itemClickListener.likeUnlikeContent(getAdapterPosition(), isLiked);
                            }
                        } else {
                            NetworkConnectivity.showWarning(context, isLandscape, windowWidth, windowHeight, isTab);
                        }
                    }
                    break;
                case R.id.moreImageContainer:
                    if (!isLoading && !isBtnClicked) {
                        buttonClickDelay();
                        // Unlike the image and like branches, this one does not require a network
                        // connection.
                        if (getAdapterPosition() >= 0 && publishedContentsArrayList.size() > getAdapterPosition()) {
                            itemClickListener.onMoreClicked(publishedContentsArrayList.get(getAdapterPosition()),
                                    getAdapterPosition());
                        }
                    }
                    break;
            }
        }

        /**
         * The no-argument Handler posts to the calling thread's Looper; clicks arrive on the main
         * thread, so the flag is reset there after 200 ms.
         */
        private void buttonClickDelay() {
            isBtnClicked = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    isBtnClicked = false;
                }
            }, 200);
        }
    }

    /**
     * Changes only the model's count, and only when a user id is stored; a dislike never drops
     * below 0, for example 0 stays 0 and 3 becomes 2. The shown text changes only when the item is
     * bound again.
     */
    public void updateTotalLikes(int index, boolean isDislike) {
        if (SharedPref.getInstance(context).getUserID() != null) {
            if (isDislike) {
                if (publishedContentsArrayList.get(index).getTOTAL_LIKES() > 0) {
                    publishedContentsArrayList.get(index).setTOTAL_LIKES(publishedContentsArrayList.get(index).getTOTAL_LIKES() - 1);
                }
            } else {
                publishedContentsArrayList.get(index).setTOTAL_LIKES(publishedContentsArrayList.get(index).getTOTAL_LIKES() + 1);
            }
        }
    }
}
