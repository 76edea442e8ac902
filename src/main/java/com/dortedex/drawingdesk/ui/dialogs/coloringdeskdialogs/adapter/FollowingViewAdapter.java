/*
 * Feeds a RecyclerView with one row per user, and every row is drawn in the already-followed
 * state. The constructor stores the sizes, flags, list and listener. onCreateViewHolder inflates a
 * row and, on tablets, overwrites rvWidth and rvHeight from windowWidth before the ViewHolder
 * constructor reads them to size the row's children. onBindViewHolder fills the picture, name,
 * likes and follow button, and sends clicks to ItemClickListener with the row position. On phones
 * it also resizes the row for the current orientation. setRvWidthNHeight and setArray change
 * shared state and redraw every row, while getOrientation only stores a flag.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter;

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
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FollowingViewAdapter extends RecyclerView.Adapter<FollowingViewAdapter.ViewHolder> {
    /**
     * Used for inflating, resources, Glide loads and the network check, so it must stay valid
     * while rows are bound.
     */
    Context context;
    private ItemClickListener itemClickListener;
    /**
     * The constructor assigns the caller's list reference directly, so later changes the caller
     * makes to that list are seen here. setArray copies its list instead.
     */
    private ArrayList<HuaweiUsers> followersList=new ArrayList<>();
    private boolean isLandscape=true;
    /**
     * Row size in pixels. On phones it comes from the caller; on tablets every onCreateViewHolder
     * replaces it.
     */
    private int rvWidth,rvHeight;
    private boolean isTab;
    private int windowWidth;
    private int windowHeight;
    private boolean isSubscribe;
    /**
     * windowWidth and windowHeight feed the offline warning and, on tablets, the row size. width
     * and height are the row size used on phones.
     */
    public FollowingViewAdapter(Context context,int windowWidth, int windowHeight,int width, int height,boolean isLandscape,boolean isTab,boolean issubscribe,ArrayList<HuaweiUsers> arrayList,ItemClickListener callAPI) {
        this.context=context;
        this.isLandscape=isLandscape;
        this.isTab=isTab;
        this.rvWidth=width;
        this.rvHeight=height;
        followersList=arrayList;
        isSubscribe=issubscribe;
        this.windowWidth=windowWidth;
        this.windowHeight=windowHeight;
        itemClickListener=callAPI;
    }
    @NonNull
    @Override
    public FollowingViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.rv_item_community_followers,viewGroup,false);
         // This assignment must happen before new ViewHolder, because that constructor reads
         // rvWidth and rvHeight. Integer division truncates: windowWidth 2268 gives rvHeight 160,
         // and 1134 gives 80.
         if(isTab){
             // tablet rows span the window width at a fixed aspect ratio
             rvWidth=windowWidth;
             rvHeight=(rvWidth*160)/2268;
             view.getLayoutParams().width=rvWidth;
             view.getLayoutParams().height=rvHeight;
         }
        return new ViewHolder(view);
    }
    /**
     * notifyDataSetChanged rebinds visible rows, so phone rows take the new size. Children sized
     * only in the ViewHolder constructor, such as profileNameContainer, keep their old size. On
     * tablets the next onCreateViewHolder overwrites these values.
     */
    public void setRvWidthNHeight(int width, int height, boolean isLandscape) {
        rvWidth=width;
        rvHeight=height;
        this.isLandscape=isLandscape;
        notifyDataSetChanged();
    }
    /**
     * Copies the list, so later edits to the caller's list do not change the rows without a new
     * call.
     */
    public void setArray(ArrayList<HuaweiUsers> arrayList){
        followersList=new ArrayList<>(arrayList);
        notifyDataSetChanged();
    }public void getOrientation(boolean isLandscape){
        this.isLandscape=isLandscape;
    }
    /**
     * Both callbacks receive the position captured when the row was bound.
     */
    public interface ItemClickListener {
        void clickProfilePicture(int position);
        void clickFollowButton(int position);

    }


    @Override
    public void onBindViewHolder(@NonNull FollowingViewAdapter.ViewHolder viewHolder, int position) {

        // Every row gets the same following label, colour, background and icon, whatever the user
        // data holds.
        viewHolder.tvFollow.setText(context.getString(R.string.FOLLOWING));
        viewHolder.tvFollow.setTextColor(context.getColor(R.color.backButtonColor));
        viewHolder.followButton.setBackground(ContextCompat.getDrawable(
                context,R.drawable.background_coloring_desk_followers_dialog_following_button));
        viewHolder.followIcon.setImageDrawable(ContextCompat.getDrawable(
                context,R.drawable.ic_followed_community));
        // Glide shows the placeholder until the photo URL loads, then centre-crops the image into
        // the circle.
        Glide.with(context)
                .load(followersList.get(position).getPhoto_url())
                .centerCrop()
                .placeholder(R.drawable.im_pd_profile)
                .into(viewHolder.imProfilePic);
        viewHolder.tvProfileName.setText(followersList.get(position).getName());
        // For example, 12 total likes gives "12 " followed by the LIKE string.
        viewHolder.tvPostLike.setText(followersList.get(position).getTotal_likes()+" "+context.getString(R.string.LIKE));

        viewHolder.imProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.clickProfilePicture(position);
            }
        });
        viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, the warning is shown and the callback is not called.
                if(!NetworkConnectivity.isNetworkAvailable(context)) {
                    NetworkConnectivity.showWarning(context,isLandscape,windowWidth,windowHeight,isTab);
                }else {
                    itemClickListener.clickFollowButton(position);
                }

            }
        });
        // Only phones are resized here. Tablet rows are sized once, when they are created.
        if(!isTab){
            // For example, rvHeight 700 gives margin 10 and card elevation 6.67.
            int margin=rvHeight/70;
            viewHolder.contentsParentView.getLayoutParams().width= rvWidth;
            viewHolder.contentsParentView.getLayoutParams().height= rvHeight;
            if(isLandscape) {
                // With rvWidth 1000 in landscape, the name area is 800, the picture container 50
                // and the circle 40, with radius 20, half its width, so it is round. In portrait
                // the same width gives 600, 100, 83 and radius 41.67.
                viewHolder.nameContainer.getLayoutParams().width = (rvWidth * 4) / 5;
                viewHolder.profilePicContainer.getLayoutParams().width = (rvWidth / 20);
                viewHolder.profileBGChild.getLayoutParams().width = (rvWidth / 25);
                viewHolder.profileBGChild.getLayoutParams().height = (rvWidth / 25);
                viewHolder.profileBGChild.setRadius((float) rvWidth / 50);
            }else {
                viewHolder.nameContainer.getLayoutParams().width = (rvWidth * 3) / 5;
                viewHolder.profilePicContainer.getLayoutParams().width = (rvWidth / 10);
                viewHolder.profileBGChild.getLayoutParams().width = (rvWidth / 12);
                viewHolder.profileBGChild.getLayoutParams().height = (rvWidth / 12);
                viewHolder.profileBGChild.setRadius((float) rvWidth / 24);
            }

            viewHolder.postContainer.setCardElevation(((float)margin*2)/3);
            // The cast assumes postContainer's parent is a RelativeLayout; any other parent would
            // throw ClassCastException.
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)viewHolder.postContainer.getLayoutParams();
            params.setMargins(margin,margin,margin,margin);
        }

    }

    /**
     * Counts the current list, which is the caller's reference or setArray's copy.
     */
    @Override
    public int getItemCount() {
        return followersList.size();
    }

    /**
     * An inner class, so its constructor reads the adapter's isTab, rvWidth and rvHeight as they
     * are at creation time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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
            // Must run first, because the @BindView fields stay null until it does.
            ButterKnife.bind(this,itemView);
            if(isTab){
                // Tablet example: rvHeight 160 gives margin 8, elevation 5.33, and picture and
                // name-button halves of 80.
                int margin=rvHeight/20;
                postContainer.getLayoutParams().height=rvHeight;
                profilePicContainer.getLayoutParams().width=(rvWidth/20);
                profileBGChild.getLayoutParams().width=(rvWidth/25);
                profileBGChild.getLayoutParams().height=(rvWidth/25);
                profileBGChild.setRadius((float) rvWidth/50);
                nameContainer.getLayoutParams().width=(rvWidth*5)/6;
                profileNameContainer.getLayoutParams().height=(rvHeight/2);
                followButton.getLayoutParams().height=(rvHeight/2);

                postContainer.setCardElevation(((float)margin*2)/3);
                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)postContainer.getLayoutParams();
                params.setMargins(margin,margin,margin,margin);
            }else {
                // On phones, onBindViewHolder later resets the margins and elevation from
                // rvHeight/70, so those values replace the ones set here.
                int margin=rvHeight/10;
                postContainer.getLayoutParams().height=rvHeight;
                profilePicContainer.getLayoutParams().width=(rvWidth/20);
                profileBGChild.getLayoutParams().width=(rvWidth/25);
                profileBGChild.getLayoutParams().height=(rvWidth/25);
                profileBGChild.setRadius((float) rvWidth/50);
                nameContainer.getLayoutParams().width=(rvWidth*4)/5;
                profileNameContainer.getLayoutParams().height=(rvHeight/2);
                followButton.getLayoutParams().height=(rvHeight/2);

                postContainer.setCardElevation(((float)margin*2)/3);
                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)postContainer.getLayoutParams();
                params.setMargins(margin,margin,margin,margin);
            }

        }
    }

}
