/*
 * Shows a list of users as rows with a profile picture, name, like count and a follow button, and
 * passes picture and follow taps to a listener by adapter position. Whether a row counts as
 * followed comes from the shared Constants.FOLLOWING_IDS_ARRAY_LIST, matched on user ID at bind
 * time. Row sizes are all derived from rvWidth and rvHeight: onCreateViewHolder first overwrites
 * them from the window width on tablets, the holder constructor then sets sizes once, and
 * onBindViewHolder sets them again for phone rows by orientation. A follow tap checks the network
 * first and shows a warning instead when offline.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter;

import android.app.Activity;
import android.content.Context;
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

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FollowersViewAdapter extends RecyclerView.Adapter<FollowersViewAdapter.ViewHolder>{

    Context context;
    Activity activity;
    private ItemClickListener itemClickListener;
    boolean isFollowing;
    /**
     * Held by reference, so getItemCount and binding read the caller's list directly; changes to
     * it show only after setArray or another notify.
     */
    private ArrayList<HuaweiUsers> followersList = new ArrayList<>();
    /**
     * Picks phone row proportions in onBindViewHolder and is also passed to the offline warning.
     */
    private boolean isLandscape = true;
    private boolean isSubscribe, isTab;
    /**
     * windowWidth and windowHeight size the offline warning and, on tablets, the row width;
     * rvWidth and rvHeight are the base for every row measurement.
     */
    private int windowWidth, windowHeight, rvWidth, rvHeight;

    /**
     * Both callbacks receive the position the row had when it was last bound.
     */
    public interface ItemClickListener{
        void clickFollowButton(int position);
        void clickProfilePicture(int postion);
    }

    /**
     * width and height are the window size, stored as windowWidth and windowHeight, not as the row
     * size.
     */
    public FollowersViewAdapter(Context context, int width, int height, int rvWidth, int rvHeight, boolean isLandscape, boolean isTab, boolean isSubscribe, ArrayList<HuaweiUsers> followersList, ItemClickListener itemClickListener){
        this.context = context;
        this.isLandscape = isLandscape;
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.followersList = followersList;
        this.isSubscribe = isSubscribe;
        this.windowWidth = width;
        this.windowHeight = height;
        this.itemClickListener = itemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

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
        @BindView(R.id.tvPostLike)
        TextView tvPostLike;
        @BindView(R.id.nameContainerChild)
        LinearLayout nameContainerChild;
        @BindView(R.id.nameContainer)
        LinearLayout nameContainer;
        @BindView(R.id.tvFollow)
        TextView tvFollow;
        @BindView(R.id.followButton)
        LinearLayout followButton;
        @BindView(R.id.followContainer)
        FrameLayout followContainer;
        @BindView(R.id.profileContainer)
        LinearLayout profileContainer;
        @BindView(R.id.postContainer)
        CardView postContainer;
        @BindView(R.id.contentsParentView)
        RelativeLayout contentsParentView;
        @BindView(R.id.followIcon)
        ImageView followIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come first, since every field used below is null until it runs.
            ButterKnife.bind(this, itemView);

            // Tablet example: with windowWidth 2268, onCreateViewHolder makes rvWidth 2268 and
            // rvHeight 160, so inSize is 8, the elevation is 5.33, the margins are 8, the picture
            // container is 113 wide and the avatar card is 90 square with radius 45.36.
            if (isTab){
                int inSize = rvHeight/20;
                postContainer.getLayoutParams().height = rvHeight;
                profilePicContainer.getLayoutParams().width = rvWidth/20;
                profileBGChild.getLayoutParams().width = rvWidth/25;
                profileBGChild.getLayoutParams().height = rvWidth/25;
                // A radius of half the card's side (rvWidth/50 against rvWidth/25) makes the
                // avatar card round.
                profileBGChild.setRadius((float)rvWidth/50);
                nameContainer.getLayoutParams().width = rvWidth*5/6;
                profileNameContainer.getLayoutParams().height = rvHeight/2;
                followButton.getLayoutParams().height = rvHeight/2;
                postContainer.setCardElevation((float)inSize*2/3);
                // The cast requires postContainer's parent in the layout to be a RelativeLayout,
                // or it throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)postContainer.getLayoutParams();
                layoutParams.setMargins(inSize, inSize, inSize, inSize);
            }else {
                // For phone rows, the elevation and margins set below are replaced in
                // onBindViewHolder with values based on rvHeight/70.
                int inSize = rvHeight/10;
                postContainer.getLayoutParams().height = rvHeight;
                profilePicContainer.getLayoutParams().width = rvWidth/20;
                profileBGChild.getLayoutParams().width = rvWidth/25;
                profileBGChild.getLayoutParams().height = rvWidth/25;
                profileBGChild.setRadius((float)rvWidth/50);
                nameContainer.getLayoutParams().width = rvWidth*4/5;
                profileNameContainer.getLayoutParams().height = rvHeight/2;
                followButton.getLayoutParams().height = rvHeight/2;

                postContainer.setCardElevation((float)inSize*2/3);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)postContainer.getLayoutParams();
                layoutParams.setMargins(inSize, inSize, inSize, inSize);
            }
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflating against the parent without attaching gives the view layout params, so
        // getLayoutParams below is not null.
        View itemView = LayoutInflater.from(context).inflate(R.layout.rv_item_community_followers, parent, false);

        // On tablets each creation resets rvWidth and rvHeight from the window width, replacing
        // any values from setRvWidthNHeight. The multiply comes before the divide so integer math
        // keeps precision.
        if (isTab){
            rvWidth = windowWidth;
            rvHeight = rvWidth*160/2268;
            itemView.getLayoutParams().width = rvWidth;
            itemView.getLayoutParams().height = rvHeight;
        }

        return new ViewHolder(itemView);
    }

    /**
     * Only holders created or bound after this call use the new values, since nothing is notified
     * here.
     */
    public void setRvWidthNHeight(int rvWidth, int rvHeight, boolean isLandscape){
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.isLandscape = isLandscape;
    }

    /**
     * Stores the flag and does not return it; it takes effect at the next bind.
     */
    public void getOrientation(boolean isLandscape){
        this.isLandscape = isLandscape;
    }

    /**
     * The list is kept by reference, as in the constructor. The list held before is left as it
     * is, since it is the caller's; the caller may pass the same list again after changing it.
     */
    public void setArray(ArrayList<HuaweiUsers> list, boolean following){
        followersList = new ArrayList<>();
        followersList = list;
        isFollowing = following;
        // Rebinds every row, so follow state and sizes are worked out again for all items.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A recycled holder may still be dimmed from an earlier follow tap, so full opacity is
        // restored first.
        holder.followButton.setAlpha(1);
        // if already followed
        if (Constants.FOLLOWING_IDS_ARRAY_LIST.contains(followersList.get(position).getUserID())){
            holder.tvFollow.setText(context.getString(R.string.FOLLOWING));
            holder.tvFollow.setTextColor(context.getColor(R.color.backButtonColor));
            holder.followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.background_coloring_desk_followers_dialog_following_button));
            holder.followIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_followed_community));
        }else { // if not followed
            holder.tvFollow.setText(context.getString(R.string.FOLLOW));
            holder.tvFollow.setTextColor(context.getColor(R.color.btnColorFollow));
            holder.followButton.setBackground(ContextCompat.getDrawable(context, R.drawable.background_coloring_desk_followers_dialog_follow_button));
            holder.followIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_coloring_follow));
        }
        // Shows the placeholder while the photo loads and crops the image to fill the picture
        // view.
        Glide
                .with(context)
                .load(followersList.get(position).getPhoto_url())
                .centerCrop()
                .placeholder(R.drawable.im_pd_profile)
                .into(holder.imProfilePic);

        holder.tvProfileName.setText(followersList.get(position).getName());
        // The like count is joined to the localized word with a space, for example "12 Like".
        holder.tvPostLike.setText(followersList.get(position).getTotal_likes() + " " + context.getString(R.string.LIKE));

        // go to the profile of this user
        holder.imProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time, not read from the holder when tapped.
                itemClickListener.clickProfilePicture(position);
            }
        });

        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the tap only shows a warning: the button is not dimmed and the
                // listener is not called.
                if (!NetworkConnectivity.isNetworkAvailable(context)){
                    NetworkConnectivity.showWarning(context, isLandscape, windowWidth, windowHeight, isTab);
                }else {
                    // if not followed
                    if (!Constants.FOLLOWING_IDS_ARRAY_LIST.contains(followersList.get(position).getUserID())){
                        holder.followButton.setAlpha(.4f);
                        itemClickListener.clickFollowButton(position);
                    }
                }
            }
        });

        // set this page wrt portrait or landscape
        if (!isTab){
            // Phone example: rvHeight 140 gives outSize 2, so the elevation is 1.33 and the
            // margins are 2, replacing the constructor's rvHeight/10 values.
            int outSize = rvHeight/70;

            holder.contentsParentView.getLayoutParams().width = rvWidth;
            holder.contentsParentView.getLayoutParams().height = rvHeight;

            // Portrait example with rvWidth 1000: the name area is 600 wide, the picture container
            // 100, and the avatar card 83 square with radius 41.67; landscape uses 800, 50, and 40
            // with radius 20.
            if (isLandscape){
                holder.nameContainer.getLayoutParams().width = rvWidth*4/5;
                holder.profilePicContainer.getLayoutParams().width = rvWidth/20;
                holder.profileBGChild.getLayoutParams().width = rvWidth/25;
                holder.profileBGChild.getLayoutParams().height = rvWidth/25;
                holder.profileBGChild.setRadius((float)rvWidth/50);
            }else {
                holder.nameContainer.getLayoutParams().width = rvWidth*3/5;
                holder.profilePicContainer.getLayoutParams().width = rvWidth/10;
                holder.profileBGChild.getLayoutParams().width = rvWidth/12;
                holder.profileBGChild.getLayoutParams().height = rvWidth/12;
                holder.profileBGChild.setRadius((float)rvWidth/24);
            }
            holder.postContainer.setCardElevation((float)outSize*2/3);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.postContainer.getLayoutParams();
            layoutParams.setMargins(outSize, outSize, outSize, outSize);
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the held list each time, so it follows any change the caller
        // makes to that list.
        return followersList.size();
    }
}
