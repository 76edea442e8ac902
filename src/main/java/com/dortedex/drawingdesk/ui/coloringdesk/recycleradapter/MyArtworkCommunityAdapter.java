/*
 * Shows published artwork posts as cards, one per PublishedContents entry, each with the poster's
 * name and photo, the publish date, like and view counts, and a thumbnail loaded through Glide.
 * Card sizes come from rvWidth and rvHeight. On tablets, onCreateViewHolder recomputes them from a
 * third of the window width before the holder constructor scales its parts; on phones the caller's
 * values are used and onBindViewHolder also sizes the outer view. Taps on the image, like, more
 * and profile areas reach the ItemClickListener only while nothing is loading and no other tap
 * landed in the last 200 ms. updateTotalLikes changes a count in the model without redrawing the
 * row.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.recycleradapter;

import android.app.Activity;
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

import androidx.annotation.NonNull;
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
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class MyArtworkCommunityAdapter extends RecyclerView.Adapter<MyArtworkCommunityAdapter.MyArtworkCommunityViewHolder> {

    Context context;
    Activity activity;
    /**
     * Used only when passing this value on to the offline warning.
     */
    private boolean isLandscape = true;
    private boolean isTab;
    /**
     * Item size in pixels. On tablets it is overwritten in onCreateViewHolder, and every holder
     * constructor and bind reads it.
     */
    private int rvWidth, rvHeight;
    private ArrayList<PublishedContents> publishedContentsArrayList;

    private ItemClickListener itemClickListener;
    private boolean isSubscribe;
    private int windowWidth;
    private int windowHeight;
    /**
     * While true, all taps are ignored and bound holders are kept out of recycling.
     */
    private boolean isLoading = false;
    /**
     * The adapter position whose loading overlay is shown; -1 matches no row.
     */
    private int loadingContentIndex = -1;

    /**
     * This flag is shared by every holder, so a tap on one card blocks taps on all cards for 200
     * ms.
     */
    private boolean isBtnClicked = false;

    public MyArtworkCommunityAdapter(Context context, int windowWidth, int windowHeight, int rvWidth, int rvHeight,
                                     boolean isLandscape, boolean isTab, boolean isSubscribe,
                                     ArrayList<PublishedContents> publishedContentsArrayList, ItemClickListener itemClickListener) {
        this.context = context;
        this.isLandscape = isLandscape;
        this.isTab = isTab;

        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        // The caller's list is kept as it is, not copied as setArray does.
        this.publishedContentsArrayList = publishedContentsArrayList;

        this.isSubscribe = isSubscribe;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;

        this.itemClickListener = itemClickListener;
    }


    @NonNull
    @Override
    public MyArtworkCommunityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.rv_item_coloring_my_artwork_community, viewGroup, false);

        // Tablet layout uses three cards across at a 779:648 aspect ratio. For windowWidth 2160,
        // rvWidth is 720 and rvHeight is 720*648/779, which integer division makes 598.
        if (isTab) {
            //Tab
            rvWidth = windowWidth / 3;
            rvHeight = rvWidth * 648 / 779;
            itemView.getLayoutParams().width = rvWidth;
            itemView.getLayoutParams().height = rvHeight;

        }

        // The holder is built only after rvHeight is set, because its constructor scales every
        // inner part from that value.
        return new MyArtworkCommunityViewHolder(itemView);
    }


    /**
     * On phones, bind applies the new size to each outer view, but the inner proportions set in
     * the holder constructor stay at the size the holder was created with. On tablets, the next
     * onCreateViewHolder replaces these values.
     */
    public void setRvWidthNHeight(int rvWidth, int rvHeight) {
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        notifyDataSetChanged();
    }

    public void setArray(ArrayList<PublishedContents> array) {
        // Copies into a new list so later changes to the caller's list don't reach the adapter.
        // The PublishedContents elements themselves are still shared.
        this.publishedContentsArrayList = new ArrayList<>(array);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyArtworkCommunityViewHolder holder, int i) {

        // While loading, holders are pinned so that RecyclerView won't reuse the view showing the
        // overlay. They are released on the first bind after loading ends.
        if (isLoading) {
            if (holder.isRecyclable()) {
                holder.setIsRecyclable(false);
            }
        } else {
            holder.setIsRecyclable(true);
        }

        // A post whose id is in the global like list is tinted as liked. A stored count of 0 is
        // raised to 1 in the model, so the user's own like is counted.
        if (Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains(publishedContentsArrayList.get(i).getPublishContentId())) {
            //User like a post
            holder.imLike.setColorFilter(ContextCompat.getColor(context, R.color.colorLikeCommunity),
                    PorterDuff.Mode.SRC_IN);
            if (publishedContentsArrayList.get(i).getTOTAL_LIKES() == 0) {
                publishedContentsArrayList.get(i).setTOTAL_LIKES(1);
            }
        } else {
            holder.imLike.setColorFilter(ContextCompat.getColor(context, R.color.colorDefaultLikeCommunity),
                    PorterDuff.Mode.SRC_IN);
        }

        holder.tvProfileName.setText(publishedContentsArrayList.get(i).getPUBLISHED_USER_NAME());
        holder.tvPostPublishedDate.setText(ColoringCommunityUtils.timeStampToDate(publishedContentsArrayList.get(i).getPUBLISHED_DATE(), context));
        holder.tvLikesCount.setText(String.valueOf(publishedContentsArrayList.get(i).getTOTAL_LIKES()));

        holder.tvViewsCount.setText(String.valueOf(publishedContentsArrayList.get(i).getWATCH_COUNT()));

        // The profile photo and the thumbnail load asynchronously, and each shows its placeholder
        // until the image arrives.
        RequestBuilder<?> profileRequestBuilder = Glide.with(context)
                .load(publishedContentsArrayList.get(i).getPUBLISHED_USER_PHOTO_URL())
                .centerCrop();
        profileRequestBuilder
                .placeholder(R.drawable.im_pd_profile)
                .into(holder.imProfilePic);

        RequestBuilder<?> requestBuilder = Glide.with(context)
                .load(publishedContentsArrayList.get(i).getThumbnailReferenceUrl(context))
                .centerCrop();

        requestBuilder
                .placeholder(R.drawable.placeholder_tab)
                .into(holder.imPublishedImage);

        // Phones only, because tablets size the item in onCreateViewHolder and the card in the
        // holder constructor. For rvHeight 951 the margin is 13 and the elevation is 26/3f, about
        // 8.67.
        if (!isTab) {
            int margin = rvHeight / 70;
            holder.contentsParentView.getLayoutParams().width = rvWidth;
            holder.contentsParentView.getLayoutParams().height = rvHeight;

            holder.postContainer.setCardElevation(margin * 2 / 3f);
            ((RelativeLayout.LayoutParams) holder.postContainer.getLayoutParams()).setMargins(margin, margin, margin, margin);

        }

        // The overlay replaces the play icon only on the row at loadingContentIndex. When loading
        // is off, every row hides the overlay and shows the play icon.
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
        // The list must be non-null, since its size is read directly.
        return publishedContentsArrayList.size();
    }

    /**
     * Neither setter notifies the adapter, so the caller must refresh rows for the overlay and
     * recycling state to change.
     */
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setLoadingContentIndex(int loadingContentIndex) {
        this.loadingContentIndex = loadingContentIndex;
    }

    /**
     * islike is the state before the tap: true removes a like but never goes below 0, and false
     * adds one. Nothing changes when no user id is stored, and the row is not redrawn here.
     */
    public void updateTotalLikes(int position, boolean islike) {
        if (SharedPref.getInstance(context).getUserID() != null) {
            if (islike) {
                //unlike
                if (publishedContentsArrayList.get(position).getTOTAL_LIKES() > 0) {
                    publishedContentsArrayList.get(position).setTOTAL_LIKES(publishedContentsArrayList.get(position).getTOTAL_LIKES() - 1);
                }

            } else {
                //like
                publishedContentsArrayList.get(position).setTOTAL_LIKES(publishedContentsArrayList.get(position).getTOTAL_LIKES() + 1);
            }
        }

    }

    /**
     * Handles its own clicks and sizes its inner parts once, at creation, from the adapter's
     * rvHeight at that moment.
     */
    public class MyArtworkCommunityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.contentsParentView)
        RelativeLayout contentsParentView;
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
        @BindView(R.id.profileContainer)
        LinearLayout profileContainer;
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
        @BindView(R.id.loadingView)
        LottieAnimationView loadingView;
        @BindView(R.id.loadingFrameLayout)
        FrameLayout loadingFrameLayout;

        public MyArtworkCommunityViewHolder(@NonNull View itemView) {
            super(itemView);
            // This must come first, because it fills every @BindView field that the listener and
            // sizing code below use.
            ButterKnife.bind(this, itemView);

            moreImageContainer.setOnClickListener(this);
            imPublishedImage.setOnClickListener(this);
            profilePicContainer.setOnClickListener(this);
            likeImageContainer.setOnClickListener(this);

            // Tablet example: rvHeight 598 gives a margin of 8, a header of 598*129/648 = 119, and
            // a bottom bar of 598*87/648 = 80. That makes the like and view icons 40 wide, the
            // more icon 32 high, the loading view 80 square and the play icon 60 square.
            if (isTab) {
                //Tab
                int margin = rvHeight / 70;

                int profileContainerH = rvHeight * 129 / 648;
                int bottomContainerH = rvHeight * 87 / 648;

                profileContainer.getLayoutParams().height = profileContainerH;

                profileBGChild.getLayoutParams().width = profileContainerH / 2;
                profileBGChild.getLayoutParams().height = profileContainerH / 2;
                // The radius is a quarter of the header height, which is half the avatar's side,
                // so the avatar card is drawn as a circle.
                profileBGChild.setRadius(profileContainerH / 4f);

                profileNameContainer.getLayoutParams().height = profileContainerH / 2;

                bottomContainer.getLayoutParams().height = bottomContainerH;

                likeImageContainer.getLayoutParams().width = bottomContainerH;
                int twoImageWidth = bottomContainerH / 2;
                imLike.getLayoutParams().width = twoImageWidth;

                viewImageContainer.getLayoutParams().width = bottomContainerH;
                imView.getLayoutParams().width = twoImageWidth;

                moreImageContainer.getLayoutParams().width = bottomContainerH;
                int moreImageHeight = bottomContainerH * 2 / 5;
                imMore.getLayoutParams().height = moreImageHeight;


                // On tablets the card's margin and elevation are set once here; on phones they are
                // set on every bind.
                postContainer.setCardElevation(margin * 2 / 3f);
                ((RelativeLayout.LayoutParams) postContainer.getLayoutParams()).setMargins(margin, margin, margin, margin);

                loadingView.getLayoutParams().width = bottomContainerH;
                loadingView.getLayoutParams().height = bottomContainerH;
                int lWidth = bottomContainerH * 3 / 4;
                imPlay.getLayoutParams().width = lWidth;
                imPlay.getLayoutParams().height = lWidth;
            } else {
                //Phone
                int profileContainerH = rvHeight * 190 / 951;
                // Phone proportions use a 951-pixel design height. With rvHeight 951, the header
                // is 190 and the bottom bar 127, which makes the icons 63 wide, the more icon 50
                // high and the play icon 95 square.
                int bottomContainerH = rvHeight * 127 / 951;


                profileContainer.getLayoutParams().height = profileContainerH;

                profileBGChild.getLayoutParams().width = profileContainerH / 2;
                profileBGChild.getLayoutParams().height = profileContainerH / 2;
                profileBGChild.setRadius(profileContainerH / 4f);

                profileNameContainer.getLayoutParams().height = profileContainerH / 2;

                bottomContainer.getLayoutParams().height = bottomContainerH;

                likeImageContainer.getLayoutParams().width = bottomContainerH;
                int twoImageWidth = bottomContainerH / 2;
                imLike.getLayoutParams().width = twoImageWidth;

                viewImageContainer.getLayoutParams().width = bottomContainerH;
                imView.getLayoutParams().width = twoImageWidth;

                moreImageContainer.getLayoutParams().width = bottomContainerH;
                int moreImageHeight = bottomContainerH * 2 / 5;
                imMore.getLayoutParams().height = moreImageHeight;

                loadingView.getLayoutParams().width = bottomContainerH;
                loadingView.getLayoutParams().height = bottomContainerH;
                int lWidth = bottomContainerH * 3 / 4;
                imPlay.getLayoutParams().width = lWidth;
                imPlay.getLayoutParams().height = lWidth;
            }
        }

        @Override
        public void onClick(View view) {
            // Any exception is caught and printed, so the tap does nothing. One example is an
            // index error when getAdapterPosition returns -1 for a row being removed.
            try {
                switch (view.getId()) {
                    case R.id.imPublishedImage:

                        // The debounce starts before the network check, so a tap while offline
                        // still blocks further taps for 200 ms.
                        if (!isLoading && !isBtnClicked) {
                            buttonClickDelay();
                            if (NetworkConnectivity.isNetworkAvailable(context)) {
                                itemClickListener.onImageClicked(publishedContentsArrayList.get(getAdapterPosition()), getAdapterPosition(),
                                        publishedContentsArrayList.get(getAdapterPosition()).getCONTENT_ID());
                            } else {
                                NetworkConnectivity.showWarning(context, isLandscape, windowWidth, windowHeight, isTab);
                            }
                        }
                        break;


                    case R.id.likeImageContainer:
                        if (!isLoading && !isBtnClicked) {
                            buttonClickDelay();
                            if (NetworkConnectivity.isNetworkAvailable(context)) {
                                // The liked state is read from the same global list that bind uses
                                // to tint the icon, so it matches what the user sees.
                                boolean isLiked = Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains(publishedContentsArrayList.get(getAdapterPosition()).getPublishContentId());
                                itemClickListener.likeUnlikeContent(getAdapterPosition(), isLiked);
                            } else {
                                NetworkConnectivity.showWarning(context, isLandscape, windowWidth, windowHeight, isTab);
                            }
                        }
                        break;

                    // More and profile taps go straight to the listener without a network check.
                    case R.id.moreImageContainer:

                        if (!isLoading && !isBtnClicked) {
                            buttonClickDelay();
                            itemClickListener.onMoreClicked(publishedContentsArrayList.get(getAdapterPosition()), getAdapterPosition());

                        }

                        break;
                    case R.id.profilePicContainer:
                        if (!isLoading && !isBtnClicked) {
                            buttonClickDelay();

                            itemClickListener.onProfilePicClicked(getAdapterPosition());
                        }
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Handler() uses the calling thread's Looper; click callbacks run on the main thread, so
         * the flag is reset there as well.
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
    }

    /**
     * Every position passed is the holder's adapter position at the moment of the tap.
     */
    public interface ItemClickListener {

        void onMoreClicked(PublishedContents contents, int position);

        void onImageClicked(PublishedContents contents, int position, String contentId);

        void likeUnlikeContent(int position, boolean isLiked);

        void onProfilePicClicked(int position);
    }
}
