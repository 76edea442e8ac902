/*
 * Shows published community posts in a RecyclerView, one card for each PublishedContents entry,
 * and passes taps back to an ItemClickListener. The caller owns both the list and the listener.
 * The adapter edits that list in place through setArray and updateTotalLikes, and on each bind it
 * reads the global like and following ID lists in Constants. Card geometry comes from rvWidth and
 * rvHeight: on tablets onCreateViewHolder recomputes them from the window width before each
 * ViewHolder sizes its children, and elsewhere the caller's values are used. Position 0 gets a
 * different header that shows today's date. The caller's loading flag and index disable taps and
 * put a spinner on one card, and a shared 200 ms lock stops rapid repeated taps.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.recycleradapter;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CommunityFeaturedAdapter extends RecyclerView.Adapter<CommunityFeaturedAdapter.ViewHolder> {
    Context context;
    /**
     * Used only to pass on to NetworkConnectivity.showWarning.
     */
    private boolean isLandscape= true;
    /**
     * Card size in pixels. The ViewHolder constructor reads it when a holder is created, and
     * onBindViewHolder reads it on phones, so a change affects only later creations and binds.
     */
    private int rvWidth, rvHeight;
    /**
     * The caller's list, held by reference. setArray clears and refills this same object instead
     * of replacing it.
     */
    private ArrayList<PublishedContents> publishedContentsArrayList;
    private boolean isTab;
    private boolean isSubscribe;
    private int windowWidth;
    private int windowHeight;
    /**
     * While true, taps on cards are ignored, and holders bound during that time are kept out of
     * recycling.
     */
    private boolean isLoading = false;
    /**
     * Adapter position whose card shows the loading animation while isLoading is true. The value
     * -1 matches no position.
     */
    private int loadingContentIndex = -1;
    /**
     * Shared by every holder, so a tap on any card locks taps on all cards until buttonClickDelay
     * releases the lock.
     */
    private boolean isBtnClicked=false;
    private ItemClickListener itemClickListener;

    public CommunityFeaturedAdapter(Context context,int windowWidth,int windowHeight,int rvWidth, int rvHeight, boolean isLandscape,boolean isTab,boolean isSubscribe,ArrayList<PublishedContents> publishedContentsArrayList,ItemClickListener itemClickListener) {
        this.context = context;
        this.isLandscape = isLandscape;
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.publishedContentsArrayList=publishedContentsArrayList;
        this.isSubscribe=isSubscribe;
        this.windowWidth=windowWidth;
        this.windowHeight=windowHeight;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.rv_item_community_featured,parent,false);
        if (isTab){
            // On tablets three items fit the window width, keeping the 779:648 item ratio
            rvWidth=windowWidth/3;
            // Example: a windowWidth of 2340 gives an rvWidth of 780 and an rvHeight of
            // 780*648/779 = 648 after integer division.
            rvHeight=rvWidth* 648/779;
            view.getLayoutParams().width=rvWidth;
            view.getLayoutParams().height=rvHeight;
        }
        // Must come after the tablet resize above, because the ViewHolder constructor derives all
        // child sizes from the current rvHeight.
        return new ViewHolder(view);
    }

    /**
     * Only stores the size. Holders that already exist keep the child sizes set in their
     * constructor, while on phones the new outer size is applied at their next bind.
     */
    public void setRvWidthNHeight(int rvWidth,int rvHeight){
        this.rvWidth=rvWidth;
        this.rvHeight=rvHeight;
    }

    /**
     * Copies the new entries into the existing list object, so the caller's reference and the
     * adapter keep sharing one list. The old size is read before the clear so the removal notice
     * covers the rows that were there.
     */
    public void setArray(ArrayList<PublishedContents> publishedContentsArrayList) {
        int itemSize = this.publishedContentsArrayList.size();
        this.publishedContentsArrayList.clear();
        this.publishedContentsArrayList.addAll(publishedContentsArrayList);
        notifyItemRangeRemoved(0, itemSize);
        notifyItemRangeInserted(0, publishedContentsArrayList.size());

        notifyDataSetChanged();
    }

    /**
     * Takes effect at the next bind and the next tap. Nothing is refreshed here, so the caller
     * must notify the adapter before visible cards change.
     */
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setLoadingContentIndex(int index) {
        this.loadingContentIndex = index;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A holder bound while loading is pinned, so the view showing the animation is not reused
        // for another position. The pin is lifted at the first bind after loading ends.
        if (isLoading){
            if (holder.isRecyclable()) {
                holder.setIsRecyclable(false);
            }
        }else {
            holder.setIsRecyclable(true);
        }

        // A liked post gets the like colour. If its count still reads 0, the model is raised to 1
        // so the counter set below never shows less than the user's own like. The change is
        // written into the shared list, so it stays.
        if (Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains(publishedContentsArrayList.get(position).getPublishContentId())) {
            holder.imLike.setColorFilter(ContextCompat.getColor(context, R.color.colorLikeCommunity), PorterDuff.Mode.SRC_IN);
            if (publishedContentsArrayList.get(position).getTOTAL_LIKES() == 0) {
                publishedContentsArrayList.get(position).setTOTAL_LIKES(1);
            }
        } else {
            holder.imLike.setColorFilter(ContextCompat.getColor(context, R.color.colorDefaultLikeCommunity), PorterDuff.Mode.SRC_IN);
        }

        // Position 0 is the featured slot: its header shows today's date instead of the author's
        // name, and the author photo is loaded without disk caching. Other positions show the
        // author name, the publish time and the follow button.
        if (position==0){
            holder.profileContainerTodayFeatured.setVisibility(View.VISIBLE);
            holder.profileContainer.setVisibility(View.GONE);
            holder.tvProfileNameTodayFeatured.setText(timeStampToDate());

            Glide.with(context).load(publishedContentsArrayList.get(position).getPUBLISHED_USER_PHOTO_URL()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.im_pd_profile).into(holder.imProfilePicTodayFeatured);
        }else {
            // The follow icon reflects whether the author is in the global following list at bind
            // time, so a follow change shows after the card is rebound.
            if (Constants.FOLLOWING_IDS_ARRAY_LIST.contains(publishedContentsArrayList.get(position).getPUBLISHED_USER_ID())) {
                holder.imgFollow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_followed_community));
            } else {
                holder.imgFollow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_coloring_follow));
            }

            // Undoes the dimming applied when follow is tapped, so a rebind restores full opacity.
            holder.imgFollow.setAlpha(1.0f);
            // The follow button is hidden on the signed-in user's own posts, and it shows whenever
            // no user ID is stored.
            if (SharedPref.getInstance(context).getUserID() != null) {
                if (SharedPref.getInstance(context).getUserID().equals(publishedContentsArrayList.get(position).getPUBLISHED_USER_ID())) {
                    holder.imgFollow.setVisibility(View.GONE);
                } else {
                    holder.imgFollow.setVisibility(View.VISIBLE);
                }
            } else {
                holder.imgFollow.setVisibility(View.VISIBLE);
            }

            holder.profileContainerTodayFeatured.setVisibility(View.GONE);
            holder.profileContainer.setVisibility(View.VISIBLE);
            holder.tvProfileName.setText(publishedContentsArrayList.get(position).getPUBLISHED_USER_NAME());
            holder.tvPostPublishedDate.setText(ColoringCommunityUtils.timeStampToDate(publishedContentsArrayList.get(position).getPUBLISHED_DATE(),context));

            Glide.with(context).load(publishedContentsArrayList.get(position).getPUBLISHED_USER_PHOTO_URL()).centerCrop().placeholder(R.drawable.im_pd_profile).into(holder.imProfilePic);
        }

        // Set after the like adjustment above, so a liked post with a count of 0 shows 1.
        holder.tvLikesCount.setText(String.valueOf(publishedContentsArrayList.get(position).getTOTAL_LIKES()));
        holder.tvViewsCount.setText(String.valueOf(publishedContentsArrayList.get(position).getWATCH_COUNT()));

        // DiskCacheStrategy.NONE keeps the thumbnail out of Glide's disk cache, so a load that
        // misses the memory cache fetches it again.
        Glide.with(context).load(publishedContentsArrayList.get(position).getThumbnailReferenceUrl(context)).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.placeholder_tab).into(holder.imPublishedImage);

        // Phones size the outer view on each bind from the current rvWidth and rvHeight, while
        // tablets set those sizes once at inflation. Example: an rvHeight of 951 gives a margin of
        // 13 px and an elevation of 26/3, about 8.67.
        if (!isTab){
            int margin = rvHeight / 70;
            holder.contentsParentView.getLayoutParams().width = rvWidth;
            holder.contentsParentView.getLayoutParams().height = rvHeight;
            holder.postContainer.setCardElevation(margin * 2 / 3f);
            ((RelativeLayout.LayoutParams) holder.postContainer.getLayoutParams()).setMargins(margin, margin, margin, margin);

        }

        // Only the card whose adapter position equals loadingContentIndex switches to the spinner.
        // Once loading is off, each card bound gets its play icon back.
        if (isLoading) {
            if (loadingContentIndex == holder.getAdapterPosition()) {
                holder.loadingFrameLayout.setVisibility(View.VISIBLE);
                holder.imPlay.setVisibility(View.GONE);
            }
        } else {
            holder.loadingFrameLayout.setVisibility(View.GONE);
            holder.imPlay.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on each bind and keeps this bind's position. It checks only
        // isLoading and ignores the shared tap lock.
        holder.profilePicContainerTodayFeatured.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLoading) {
                    itemClickListener.onProfilePicClicked(position);
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return publishedContentsArrayList.size();
    }

    /**
     * Builds today's header text in the device's default locale and time zone: the full weekday
     * name, a comma and two spaces, the full month name, a space, then the day of month padded to
     * two digits. The weekday comes from a new Date and the rest from the Calendar, both read at
     * call time.
     */
    private String timeStampToDate(){
        Calendar calendar=Calendar.getInstance(TimeZone.getDefault());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
        String day = simpleDateFormat.format(new Date());
        simpleDateFormat = new SimpleDateFormat("MMMM");
        String month = simpleDateFormat.format(calendar.getTime());
        simpleDateFormat = new SimpleDateFormat("dd");
        String date = simpleDateFormat.format(calendar.getTime());
        return day+",  "+month+" "+date;
    }

    /**
     * Changes the model's like count by one after a like toggle, and the view updates only at the
     * next bind. Nothing changes when no user ID is stored. Unliking stops at 0, so a count of 0
     * stays 0, while liking adds 1.
     */
    public void updateTotalLikes(int position, boolean isAlreadyLiked) {
        if (SharedPref.getInstance(context).getUserID()!=null) {
            if (isAlreadyLiked) {
                if (publishedContentsArrayList.get(position).getTOTAL_LIKES() > 0) {
                    publishedContentsArrayList.get(position).setTOTAL_LIKES(publishedContentsArrayList.get(position).getTOTAL_LIKES() - 1);
                }
            } else {
                publishedContentsArrayList.get(position).setTOTAL_LIKES(publishedContentsArrayList.get(position).getTOTAL_LIKES() + 1);
            }
        }
    }

    /**
     * As an inner class it reads the adapter's sizes, flags and list directly. It handles taps on
     * its five action views itself; the featured header's picture gets its listener in
     * onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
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
        @BindView(R.id.nameContainerChild)
        LinearLayout nameContainerChild;
        @BindView(R.id.imgFollow)
        ImageView imgFollow;
        @BindView(R.id.followContainer)
        RelativeLayout followContainer;
        @BindView(R.id.nameContainer)
        LinearLayout nameContainer;
        @BindView(R.id.profileContainer)
        LinearLayout profileContainer;
        @BindView(R.id.tvProfileNameTodayFeatured)
        TextView tvProfileNameTodayFeatured;
        @BindView(R.id.todayDate)
        RelativeLayout todayDate;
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
        @BindView(R.id.loadingView)
        LottieAnimationView loadingView;
        @BindView(R.id.loadingFrameLayout)
        FrameLayout loadingFrameLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field, so it must run before any of them is used below.
            ButterKnife.bind(this,itemView);

            // One handler serves all five views, and onClick tells them apart by view ID.
            moreImageContainer.setOnClickListener(this);
            imPublishedImage.setOnClickListener(this);
            profilePicContainer.setOnClickListener(this);
            imgFollow.setOnClickListener(this);
            likeImageContainer.setOnClickListener(this);

            // Sizes follow a card height of 648 units. Example: an rvHeight of 648 gives a margin
            // of 9, a header of 129, an action bar of 87, a round author picture of 64 with radius
            // 32.25, a follow area of 43+51 = 94, a play icon of 65 and an elevation of 6.0.
            if (isTab){
                int margin = rvHeight / 70;
                int profileContainerHeight = rvHeight * 129 / 648;
                int bottomContainerHeight = rvHeight * 87 / 648;

                profileContainer.getLayoutParams().height=profileContainerHeight;
                profileContainerTodayFeatured.getLayoutParams().height=profileContainerHeight;
                profileBGChild.getLayoutParams().width=profileContainerHeight/2;
                profileBGChild.getLayoutParams().height=profileContainerHeight/2;
                profileBGChild.setRadius(profileContainerHeight / 4f);

                profileNameContainer.getLayoutParams().height=profileContainerHeight/2;
                todayDate.getLayoutParams().height=profileContainerHeight/2;

                bottomContainer.getLayoutParams().height=bottomContainerHeight;

                likeImageContainer.getLayoutParams().width=bottomContainerHeight;
                imLike.getLayoutParams().width=bottomContainerHeight/2;

                viewImageContainer.getLayoutParams().width=bottomContainerHeight;
                imView.getLayoutParams().width=bottomContainerHeight/2;

                moreImageContainer.getLayoutParams().width=bottomContainerHeight;
                imMore.getLayoutParams().height=bottomContainerHeight*2/5;

                imgFollow.getLayoutParams().width=bottomContainerHeight/2;
                followContainer.getLayoutParams().width=bottomContainerHeight/2+(profileContainerHeight*2/5);

                profileBGChildTodayFeatured.getLayoutParams().width=profileContainerHeight;
                // The featured picture ends up a square whose side is 3/5 of the header height,
                // with a radius of half that side: 77 px and 38.7 for a 129 px header.
                profileBGChildTodayFeatured.getLayoutParams().width=profileContainerHeight*3/5;
                profileBGChildTodayFeatured.getLayoutParams().height=profileContainerHeight*3/5;
                profileBGChildTodayFeatured.setRadius(profileContainerHeight * 3 / 10f);

                // Tablets set the card margin and elevation once here, because onBindViewHolder
                // skips that step on tablets.
                postContainer.setCardElevation(margin * 2 / 3f);
                ((RelativeLayout.LayoutParams) postContainer.getLayoutParams()).setMargins(margin, margin, margin, margin);

                loadingView.getLayoutParams().width=bottomContainerHeight;
                loadingView.getLayoutParams().height=bottomContainerHeight;

                imPlay.getLayoutParams().width=bottomContainerHeight*3/4;
                imPlay.getLayoutParams().height=bottomContainerHeight*3/4;
            }else {
                int profileContainerHeight = rvHeight * 190 / 951;
                int bottomContainerHeight = rvHeight * 127 / 951;

                profileContainer.getLayoutParams().height=profileContainerHeight;
                profileContainerTodayFeatured.getLayoutParams().height=profileContainerHeight;
                profileBGChild.getLayoutParams().width=profileContainerHeight/2;
                profileBGChild.getLayoutParams().height=profileContainerHeight/2;
                profileBGChild.setRadius(profileContainerHeight / 4f);

                profileNameContainer.getLayoutParams().height=profileContainerHeight/2;
                todayDate.getLayoutParams().height=profileContainerHeight/2;

                bottomContainer.getLayoutParams().height=bottomContainerHeight;

                likeImageContainer.getLayoutParams().width=bottomContainerHeight;
                imLike.getLayoutParams().width=bottomContainerHeight/2;

                viewImageContainer.getLayoutParams().width=bottomContainerHeight;
                imView.getLayoutParams().width=bottomContainerHeight/2;

                moreImageContainer.getLayoutParams().width=bottomContainerHeight;
                imMore.getLayoutParams().height=bottomContainerHeight*2/5;

                imgFollow.getLayoutParams().width=bottomContainerHeight/2;
                followContainer.getLayoutParams().width=bottomContainerHeight/2+(profileContainerHeight*2/5);

                profileBGChildTodayFeatured.getLayoutParams().width=profileContainerHeight;
                profileBGChildTodayFeatured.getLayoutParams().width=profileContainerHeight*3/5;
                profileBGChildTodayFeatured.getLayoutParams().height=profileContainerHeight*3/5;
                profileBGChildTodayFeatured.setRadius(profileContainerHeight * 3 / 10f);

                loadingView.getLayoutParams().width=bottomContainerHeight;
                loadingView.getLayoutParams().height=bottomContainerHeight;

                imPlay.getLayoutParams().width=bottomContainerHeight*3/4;
                imPlay.getLayoutParams().height=bottomContainerHeight*3/4;

            }

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.moreImageContainer:
                    if (!isLoading && !isBtnClicked) {
                        buttonClickDelay();
                        // The bounds check guards against a position that has gone stale since the
                        // list changed. A position of -1 (NO_POSITION) is skipped as well.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION && publishedContentsArrayList.size() > getAdapterPosition()) {
                            itemClickListener.onMoreClicked(publishedContentsArrayList.get(getAdapterPosition()), getAdapterPosition());
                        }
                    }
                    break;
                case R.id.likeImageContainer:
                    if (!isLoading && !isBtnClicked && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        buttonClickDelay();
                        if (NetworkConnectivity.isNetworkAvailable(context)) {
                            // The liked state is read from the global list at tap time and passed
                            // on, so the listener knows which way to toggle. updateTotalLikes
                            // takes the same flag.
                            boolean isAlreadyLiked = Constants.USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST.contains(publishedContentsArrayList.get(getAdapterPosition()).getPublishContentId());
                            itemClickListener.likeUnlikeContent(getAdapterPosition(), isAlreadyLiked);
                        } else {
                            NetworkConnectivity.showWarning(context, isLandscape, windowWidth, windowHeight, isTab);
                        }
                    }
                    break;
                case R.id.imPublishedImage:
                    if (!isLoading && !isBtnClicked) {
                        buttonClickDelay();
                        if (NetworkConnectivity.isNetworkAvailable(context)) {
                            if (getAdapterPosition() != RecyclerView.NO_POSITION && publishedContentsArrayList.size() > getAdapterPosition()) {
                                // Passes the entry, its position and its content ID.
                                itemClickListener.onImageClicked(publishedContentsArrayList.get(getAdapterPosition()), getAdapterPosition(), publishedContentsArrayList.get(getAdapterPosition()).getCONTENT_ID());
                            }
                        } else {
                            NetworkConnectivity.showWarning(context, isLandscape, windowWidth, windowHeight, isTab);
                        }
                    }
                    break;
                case R.id.profilePicContainer:
                    if (!isLoading && !isBtnClicked && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        buttonClickDelay();
                        // Reports only the position; the listener looks up the author itself.
                        itemClickListener.onProfilePicClicked(getAdapterPosition());
                    }
                    break;
                case R.id.imgFollow:
                    if (!isLoading && !isBtnClicked && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        buttonClickDelay();
                        if (NetworkConnectivity.isNetworkAvailable(context)) {
                            // Dims the follow icon while the request is pending, and the next bind
                            // restores full opacity.
                            view.setAlpha(0.6f);
                            itemClickListener.followUser(getAdapterPosition());
                        } else {
                            NetworkConnectivity.showWarning(context, isLandscape, windowWidth, windowHeight, isTab);
                        }
                    }
                    break;
            }
        }

        // Blocks further clicks for a short moment
        private void buttonClickDelay() {
            // Clears the adapter-wide flag after 200 ms on the looper of the calling thread, which
            // is the main thread for clicks.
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
     * Callbacks for card actions. Positions are adapter positions at tap time, except for the
     * featured header's picture, which reports the position kept from its bind.
     */
    public interface ItemClickListener {
        void onProfilePicClicked(int pos);
        void onMoreClicked(PublishedContents content, int pos);
        void likeUnlikeContent(int pos, boolean isAlreadyLiked);
        void onImageClicked(PublishedContents content, int pos, String contentId);
        void followUser(int pos);

    }

}
