/*
 * Fills a RecyclerView with banner images, one item per entry of an Integer list that Glide loads
 * into each item's image view. isStamp chooses between two item layouts, and every item is forced
 * to the width rvWidth while its height stays as the layout defines it. Holders are marked
 * non-recyclable, so each bind works on freshly inflated views.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SliderBannerRecyclerAdapter extends RecyclerView.Adapter<SliderBannerRecyclerAdapter.ViewHolder> {

    private boolean isLandscape = true;
    private Context mContext;
    private boolean isTab;
    private ArrayList<Integer> imageResourceID;
    private int rvWidth, rvHeight;
    private int windowWidth, windowHeight;
    private int deskColor;
    private boolean isStamp;
    private int selectedCategory = 0;
    private LayoutInflater mInflater;


    public SliderBannerRecyclerAdapter(Context mContext, ArrayList<Integer> imageResourceID, int width, int height,
                                       boolean isTab, int rvWidth, int rvHeight, int deskColor, boolean isStamp) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.imageResourceID = imageResourceID;
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.windowWidth = width;
        this.windowHeight = height;
        this.deskColor = deskColor;
        this.isStamp = isStamp;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // isStamp is fixed at construction, so every item uses the same layout.
        if (isStamp) {
            view = mInflater.inflate(R.layout.rv_item_slider_banner_stamp, parent, false);
        } else {
            view = mInflater.inflate(R.layout.rv_item_slider_banner_sticker, parent, false);
        }
        // Only the width is forced; the height comes from the inflated layout.
        view.getLayoutParams().width = rvWidth;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setIsRecyclable(false);

        int currentPosition = holder.getAdapterPosition();

        // Each entry goes to Glide as an Integer, which Glide treats as a resource id; the adapter
        // position is used in place of the passed position.
        Glide.with(mContext)
                .load(imageResourceID.get(currentPosition))
                .into(holder.imBanner);

    }


    @Override
    public int getItemCount() {
        // The item count follows the list size, so the list must be non-null.
        return imageResourceID.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.rvItemContainer)
        FrameLayout rvItemContainer;
        @BindView(R.id.imBanner)
        ImageView imBanner;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

        }
    }

}
