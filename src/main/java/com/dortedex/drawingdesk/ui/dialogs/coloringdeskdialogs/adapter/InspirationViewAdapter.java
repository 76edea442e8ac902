/*
 * Feeds a RecyclerView with thumbnails of published contents and can show a loading overlay on one
 * item. onCreateViewHolder inflates an item and, on tablets, sets rvWidth and rvHeight from a
 * third of the window width before the ViewHolder constructor sizes the loading view and play icon
 * from them. onBindViewHolder loads the thumbnail, resizes phone items, wires the click and
 * switches between the overlay and the play icon. The caller marks loading through setIsLoading
 * and setLoadingContentIndex. Neither call notifies, so their effect on items appears at the next
 * bind.
 */
package com.dortedex.drawingdesk.ui.dialogs.coloringdeskdialogs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.model.PublishedContents;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class InspirationViewAdapter extends RecyclerView.Adapter<InspirationViewAdapter.ViewHolder> {
    Context context;
    private boolean isTab;
    private int rvWidth;
    private int rvHeight;
    /**
     * The constructor and setArray both keep the caller's list reference without copying it.
     */
    private ArrayList<PublishedContents> publishedContentsArrayList;
    private boolean isSubscribe;
    private int windowWidth;
    private int windowHeight;
    private ItemClickListener itemClickListener;
    private boolean isLoading;
    private boolean isLandscape=true;
    /**
     * -1 matches no adapter position, so no overlay appears until an index is set.
     */
    private int loadingContentIndex=-1;
    public InspirationViewAdapter(Context context,int windowWidth, int windowHeight,int width, int height,boolean isLandscape,boolean isTab,boolean issubscribe,ArrayList<PublishedContents> publishedContentsArrayList,ItemClickListener callBack) {
        this.context=context;
        this.isLandscape=isLandscape;
        this.isTab=isTab;
        this.rvWidth=width;
        this.rvHeight=height;
        this.publishedContentsArrayList=publishedContentsArrayList;
        isSubscribe=issubscribe;
        this.windowWidth=windowWidth;
        this.windowHeight=windowHeight;
        itemClickListener=callBack;
    }
    @NonNull
    @Override
    public InspirationViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.rv_item_community_inspiration,viewGroup,false);
        if(isTab){
            // tablet items take a third of the window width at a fixed aspect ratio
            rvWidth=windowWidth/3;
            rvHeight=(rvWidth*430)/763;
            view.getLayoutParams().width=rvWidth;
            view.getLayoutParams().height=rvHeight;
        }
        return new InspirationViewAdapter.ViewHolder(view);
    }
    /**
     * Does not notify. The new size is used by later binds, and on tablets the next
     * onCreateViewHolder overwrites it.
     */
    public void setRvWidthNHeight(int width, int height) {
        rvWidth=width;
        rvHeight=height;
    }
    public void setArray(ArrayList<PublishedContents> publishedContentsArrayList){
        this.publishedContentsArrayList=publishedContentsArrayList;
        notifyDataSetChanged();
    }
    /**
     * The click handler reads this field when clicked, so clicks are ignored as soon as it is
     * true. Item visibility changes only on the next bind.
     */
    public void setIsLoading(boolean isLoading){
        this.isLoading=isLoading;
    }
    public void setLoadingContentIndex(int index){
        loadingContentIndex=index;
    }

    @Override
    public void onBindViewHolder(@NonNull InspirationViewAdapter.ViewHolder viewHolder, int position) {
        // While loading, bound holders are marked non-recyclable; once loading ends, the next bind
        // sets them recyclable again. The guard skips repeating false on a holder already marked,
        // because RecyclerView expects these calls in matching pairs.
        if (viewHolder.isRecyclable() || !isLoading)
            viewHolder.setIsRecyclable(!isLoading);
        Glide.with(context)
                .load(publishedContentsArrayList.get(position).getThumbnailReferenceUrl(context))
                .centerCrop()
                .placeholder(R.drawable.placeholder_tab)
                .into(viewHolder.imPublishedImage);

        if(!isTab){
            // Phone example: rvHeight 700 gives margin 10 and elevation 6.67.
            int margin=rvHeight/70;
            viewHolder.contentsParentView.getLayoutParams().width= rvWidth;
            viewHolder.contentsParentView.getLayoutParams().height= rvHeight;
            viewHolder.postContainer.setCardElevation(((float)margin*2)/3);
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)viewHolder.postContainer.getLayoutParams();
            params.setMargins(margin,margin,margin,margin);
        }
        viewHolder.imPublishedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, only the warning shows. When online, the callback fires only if
                // nothing is loading, and it gets the item, its bound position and its content id.
                if(!NetworkConnectivity.isNetworkAvailable(context)) {
                    NetworkConnectivity.showWarning(context,isLandscape,windowWidth,windowHeight,isTab);
                }else if(!isLoading) {
                    itemClickListener.onImageClicked(publishedContentsArrayList.get(position),position,publishedContentsArrayList.get(position).getCONTENT_ID());
                }

            }
        });
        // Only the item whose current adapter position equals loadingContentIndex shows the
        // overlay. Other items keep the visibility they had before.
        if(isLoading){
            if(loadingContentIndex==viewHolder.getAdapterPosition()){
                viewHolder.loadingFrameLayout.setVisibility(View.VISIBLE);
                viewHolder.imPlay.setVisibility(View.GONE);
            }
        }else{
            // Once loading ends, every bound item hides the overlay and shows the play icon.
            viewHolder.loadingFrameLayout.setVisibility(View.GONE);
            viewHolder.imPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return publishedContentsArrayList.size();
    }
    public interface ItemClickListener{
        void onImageClicked(PublishedContents content,int position,String id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.imPublishedImage)
        ImageView imPublishedImage;
        @BindView(R.id.imPlay)
        ImageView imPlay;
        @BindView(R.id.postContainer)
        CardView postContainer;
        @BindView(R.id.contentsParentView)
        RelativeLayout contentsParentView;
        @BindView(R.id.loadingFrameLayout)
        FrameLayout loadingFrameLayout;
        @BindView(R.id.loadingView)
        LottieAnimationView loadingView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            if(isTab){
                 // Tablet example: rvHeight 648 gives an 87-pixel loading view, margin 9 and
                 // elevation 6.
                 int size=(rvHeight*87)/648;
                loadingView.getLayoutParams().width=size;
                loadingView.getLayoutParams().height=size;
                int margin=rvHeight/70;
                postContainer.setCardElevation(((float)margin*2)/3);
                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)postContainer.getLayoutParams();
                params.setMargins(margin,margin,margin,margin);
            }else{
                int size=(rvHeight*190)/951;
                // Phone example: rvHeight 951 gives 127-pixel loading and play icons. The margins
                // on phones are set in onBindViewHolder.
                int iconSize=(rvHeight*127)/951;
                loadingView.getLayoutParams().width=iconSize;
                loadingView.getLayoutParams().height=iconSize;
                imPlay.getLayoutParams().width=iconSize;
                imPlay.getLayoutParams().height=iconSize;
            }
        }
    }
}
