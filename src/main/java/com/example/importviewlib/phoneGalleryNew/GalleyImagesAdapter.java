/*
 * Shows a GalleryModel's image paths as bordered thumbnails in a RecyclerView, loaded with Glide
 * from local files, and highlights one selected position. The border is the CardView's background
 * colour: deskColor for the selected item, otherwise a dark or light grey chosen by isPHD. A tap
 * recolours that card, reports the position to the ImageClickListener and records it as selected.
 * setSelectedPosition changes the selection from outside and rebinds all items. Thumbnail and
 * border sizes come from imageWidth and windowHeight, scaled against a phone or tablet reference
 * height. setRvWidthNHeight replaces these inputs and rebinds.
 */
package com.example.importviewlib.phoneGalleryNew;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.importviewlib.R;

public class GalleyImagesAdapter extends RecyclerView.Adapter<GalleyImagesAdapter.GalleyImagesViewHolder> {
    Context context;
    private GalleryModel galleryModel;
    /**
     * Starts at 0, so the first image is highlighted until the selection changes.
     */
    int selectedPosition = 0;
    private ImageClickListener imageClickListener;
    private int orientation = 2;
    private boolean isTab;
    private boolean isLandscape = true;
    private int windowWidth;
    private int windowHeight;
    private int deskColor;
    private boolean isPHD;
    private int lastSelectedPosition = 0;
    int imageWidth, rvHeight, rvWidth;
    int holderPotions;
    Activity activity;


    public GalleyImagesAdapter(Context context, int windowWidth, int windowHeight, boolean isLandscape, boolean isTab, GalleryModel galleryModel, int deskColor, boolean isPHD, int rvWidth, int rvHeight, int imageWidth) {
        this.context = context;
        this.galleryModel = galleryModel;
        this.isLandscape = isLandscape;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.deskColor = deskColor;
        this.isPHD = isPHD;
        this.imageWidth = imageWidth;
        this.rvHeight = rvHeight;
        this.rvWidth = rvWidth;
    }

    @Override
    public GalleyImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(context).inflate(R.layout.card_item_images, parent, false);
        return new GalleyImagesViewHolder(v);
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }


    @Override
    public void onBindViewHolder(final GalleyImagesViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        holderPotions = position;

        // Highlighting is decided at each bind. With selectedPosition 3, only item 3 gets
        // deskColor, and every other card gets the grey background.
        if (selectedPosition == position) {
            holder.itemBorderView.setCardBackgroundColor(deskColor);

        } else {
            if (isPHD) {
                holder.itemBorderView.setCardBackgroundColor(Color.parseColor("#272528"));

            } else {

                holder.itemBorderView.setCardBackgroundColor(Color.parseColor("#F1F1F1"));

            }
        }

        Glide.with(context).load("file://" + galleryModel.getImageUrls().get(position)).centerCrop().placeholder(R.drawable.placeholder_import).into(holder.imImage);

        holder.imImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Checks the previous selection before it is updated. Tapping the item
                        // already recorded as last selected repaints it with deskColor, and any
                        // other tap paints this card light grey. Other cards keep their colours
                        // until the next rebind.
                        if (lastSelectedPosition == position) {
                            holder.itemBorderView.setCardBackgroundColor(deskColor);

                        } else {
                            holder.itemBorderView.setCardBackgroundColor(Color.parseColor("#F1F1F1"));

                        }
                        // The listener runs before either selection field changes. A listener that
                        // calls setSelectedPosition triggers a rebind with the new value, and then
                        // both fields are set to this position. The listener has no null check, so
                        // it must be set first.
                        imageClickListener.onImageClick(position);
                        selectedPosition = position;
                        lastSelectedPosition = position;
                    }
                });


        // Sizes are scaled against a reference screen height (1242 on phones, 1668 on tablets)
        if (!isTab) {
            // Phone sizes scale against a reference height of 1242. For example, 200 * 2484 / 1242
            // = 400 px for the image and 408 px for the border card, which is always 8 px larger.
            holder.imImage.getLayoutParams().width = (imageWidth * windowHeight) / 1242;
            holder.imImage.getLayoutParams().height = (imageWidth * windowHeight) / 1242;
            holder.itemBorderView.getLayoutParams().width = ((imageWidth * windowHeight) / 1242) + 8;
            holder.itemBorderView.getLayoutParams().height = ((imageWidth * windowHeight) / 1242) + 8;
        } else {

            // Tablet sizes scale against 1668. For example, 200 * 1668 / 1668 = 200 px for the
            // image and 208 px for the border.
            holder.imImage.getLayoutParams().width = (imageWidth * windowHeight) / 1668;
            holder.imImage.getLayoutParams().height = (imageWidth * windowHeight) / 1668;
            holder.itemBorderView.getLayoutParams().width = ((imageWidth * windowHeight) / 1668) + 8;
            holder.itemBorderView.getLayoutParams().height = ((imageWidth * windowHeight) / 1668) + 8;


        }

    }

    public void setGalleryModel(GalleryModel galleryModel) {
        this.galleryModel = galleryModel;
    }

    @Override
    public int getItemCount() {
        // Item count comes from the model's current list, so the model and its list must be
        // non-null.
        return galleryModel.getImageUrls().size();
    }

    public void orientationChanged(int orientation) {

    }

    /**
     * Stores the new highlight and rebinds every item so the old highlight is repainted grey.
     * lastSelectedPosition keeps its previous value.
     */
    public void setSelectedPosition(int selectedPosition, boolean isPHD) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();

    }

    /**
     * Replaces the sizing inputs and rebinds all items. windowHeight keeps its constructor value.
     */
    public void setRvWidthNHeight(int rvWidth, int rvHeight, int imageWidth, boolean isLandscape) {
        this.isLandscape = isLandscape;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.imageWidth = imageWidth;
        notifyDataSetChanged();
    }


    public class GalleyImagesViewHolder extends RecyclerView.ViewHolder {

        ImageView imImage;
        RelativeLayout cardItem;
        /**
         * This card's background colour serves as the thumbnail's border and selection highlight.
         */
        CardView itemBorderView;

        public GalleyImagesViewHolder(View itemView) {
            super(itemView);

            imImage = itemView.findViewById(R.id.imImage);


            cardItem = itemView.findViewById(R.id.cardItem);
            itemBorderView = itemView.findViewById(R.id.itemBorderView);


        }
    }

    /**
     * Receives the adapter position of the tapped thumbnail.
     */
    public interface ImageClickListener {
        void onImageClick(int position);
    }
}
