/*
 * Shows the user's locally saved artworks as RecyclerView cards, each with a thumbnail, an export
 * button and a more button. Item size comes either from the passed row size (phone) or from a
 * third of the window width (tablet, isTab). Holders size their bottom bar once, at creation.
 * onBindViewHolder loads the thumbnail from external storage and, on phones, reapplies size,
 * elevation and margins. Taps reach the ItemClickListener with the item's position; they are
 * ignored while isLoading is set and for 200 ms after any earlier tap.
 */
package com.dortedex.drawingdesk.ui.coloringdesk.recycleradapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class MyArtworkDeviceAdapter extends RecyclerView.Adapter<MyArtworkDeviceAdapter.MyArtworkDeviceViewHolder> {

    Activity activity;
    Context context;
    private boolean isLandscape = true;
    private boolean isTab;
    /**
     * Item size in pixels. In tablet mode onCreateViewHolder overwrites both from windowWidth, so
     * values passed in or set through setRvWidthNHeight only last until the next holder is
     * created.
     */
    private int rvWidth, rvHeight, windowWidth, windowHeight;
    /**
     * The list is kept as given, not copied; a caller that changes it must call
     * setArtworkArrayList or a notify method so the rows match.
     */
    private ArrayList<SaveArt> localArtworkArrayList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * When true, all three tap targets ignore taps; it is set from outside through setIsLoading,
     * which does not redraw anything.
     */
    private boolean isLoading = false;
    private int loadingContentIndex = -1;
    /**
     * isBtnClicked is shared by every holder, so one tap blocks taps on all items until
     * buttonClickDelay clears it.
     */
    private boolean isSubscribe, isBtnClicked = false;

    public MyArtworkDeviceAdapter(Context context, int windowWidth, int windowHeight, int rvWidth, int rvHeight, boolean isLandscape, boolean isTab, boolean isSubscribe, ArrayList<SaveArt> localArtworkArrayList, ItemClickListener itemClickListener) {
        this.context = context;
        this.isLandscape = isLandscape;
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.localArtworkArrayList = localArtworkArrayList;
        this.isSubscribe = isSubscribe;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.itemClickListener = itemClickListener;
    }

    /**
     * content is the list element at the tapped position and contentIndex is that adapter
     * position, which is never negative when these are called.
     */
    public interface ItemClickListener {
        void onMoreClicked(SaveArt content, int contentIndex);

        void clickShare(int contentIndex);

        void onImageClicked(SaveArt content, int contentIndex);
    }

    @NonNull
    @Override
    public MyArtworkDeviceAdapter.MyArtworkDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = (LayoutInflater.from(context).inflate(R.layout.rv_item_coloring_my_artwork_device, viewGroup, false));

        // Tablet: the width is a third of the window and the height follows a 779:500 ratio; e.g.
        // windowWidth 2340 gives 780 by 500 (390000/779 truncated). The fields are updated before
        // the holder is built because its constructor reads rvHeight.
        if (isTab) {
            rvWidth = windowWidth / 3;
            rvHeight = rvWidth * 500 / 779;
            view.getLayoutParams().width = rvWidth;
            view.getLayoutParams().height = rvHeight;
        }

        return new MyArtworkDeviceAdapter.MyArtworkDeviceViewHolder(view);
    }

    /**
     * Every item is rebound. On phones this reapplies root size, elevation and margins, but bar
     * and icon sizes set in the holder constructor stay as they were for holders already created.
     */
    public void setRvWidthNHeight(int rvWidth, int rvHeight) {
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        notifyDataSetChanged();
    }

    public void setArtworkArrayList(ArrayList<SaveArt> localArtworkArrayList) {
        this.localArtworkArrayList = localArtworkArrayList;
        notifyDataSetChanged();
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setLoadingContentIndex(int index) {
        this.loadingContentIndex = index;
    }

    @Override
    public void onBindViewHolder(@NonNull MyArtworkDeviceAdapter.MyArtworkDeviceViewHolder myArtworkDeviceViewHolder, int i) {
        myArtworkDeviceViewHolder.setIsRecyclable(true);
        /*Set images on Image View*/
        final SaveArt localArtworkObject = localArtworkArrayList.get(i);
        // Tries "thumb.png" first, then "tumb.png"; when neither exists the ImageView is cleared.
        if (ResManager.getInstance(context).checkFileInExternalStorage(localArtworkObject.getArtworkPath() + "thumb.png")) {
            // Both Glide caches are skipped, so a thumbnail rewritten under the same file name is
            // read again on every bind. The file name is appended to getArtworkPath() with no
            // separator added.
            Glide.with(context)
                    .load(ResManager.getInstance(activity).getArtworkImageFileFromExternalStorage(localArtworkObject.getArtworkPath() + "thumb.png"))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(myArtworkDeviceViewHolder.imPublishedImage);
        } else if (ResManager.getInstance(context).checkFileInExternalStorage(localArtworkObject.getArtworkPath() + "tumb.png")) {
            Glide.with(context)
                    .load(ResManager.getInstance(activity).getArtworkImageFileFromExternalStorage(localArtworkObject.getArtworkPath() + "tumb.png"))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(myArtworkDeviceViewHolder.imPublishedImage);
        } else {
            Glide.with(context).clear(myArtworkDeviceViewHolder.imPublishedImage);
        }
        // Phone: the root takes the current rvWidth and rvHeight on every bind. The card is inset
        // by rvHeight/70 on each side, with elevation two thirds of that; e.g. rvHeight 700 gives
        // an inset of 10 and elevation of about 6.67.
        if (!isTab) {
            /*Modifying layout height and width according to shadow*/
            int shadow = rvHeight / 70;
            myArtworkDeviceViewHolder.contentsParentView.getLayoutParams().width = rvWidth;
            myArtworkDeviceViewHolder.contentsParentView.getLayoutParams().height = rvHeight;
            /*Modifying card view elevation and margin according to shadow*/
            myArtworkDeviceViewHolder.postContainer.setCardElevation(((float) (shadow)) * 2 / 3);
            // The cast requires the card's parent in the item layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) myArtworkDeviceViewHolder.postContainer.getLayoutParams());
            layoutParams.setMargins(shadow, shadow, shadow, shadow);
        }
    }

    @Override
    public int getItemCount() {
        return localArtworkArrayList.size();
    }

    /**
     * Inner rather than static, so it reads the adapter's current isTab, rvHeight, list and tap
     * flags.
     */
    public class MyArtworkDeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imPublishedImage)
        ImageView imPublishedImage;
        @BindView(R.id.imPlay)
        ImageView imPlay;
        @BindView(R.id.imExport)
        ImageView imExport;
        @BindView(R.id.exportImageContainer)
        RelativeLayout exportImageContainer;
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

        public MyArtworkDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields; this must come before the listeners and sizes below use
            // them.
            ButterKnife.bind(this, itemView);

            moreImageContainer.setOnClickListener(this);
            imPublishedImage.setOnClickListener(this);
            exportImageContainer.setOnClickListener(this);

            // Tablet: the bar height is rvHeight*75/648, and both button cells are squares of that
            // size with icons at three fifths of it. E.g. rvHeight 500 gives a bar of 57, icons of
            // 34 and an inset of 7.
            if (isTab) {
                int shadow = rvHeight / 70;
                int layoutHeight = rvHeight * 75 / 648;
                bottomContainer.getLayoutParams().height = layoutHeight;
                moreImageContainer.getLayoutParams().width = layoutHeight;
                imMore.getLayoutParams().height = layoutHeight * 3 / 5;
                imExport.getLayoutParams().height = layoutHeight * 3 / 5;
                postContainer.setCardElevation(((float) (shadow)) * 2 / 3);
                RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) postContainer.getLayoutParams());
                layoutParams.setMargins(shadow, shadow, shadow, shadow);
                exportImageContainer.getLayoutParams().width = layoutHeight;

            } else {
                // Phone: the bar height is rvHeight*127/951, with icons at two fifths of it; e.g.
                // rvHeight 951 gives 127 and 50. Card elevation and margins are left to
                // onBindViewHolder.
                int layoutHeight = rvHeight * 127 / 951;
                bottomContainer.getLayoutParams().height = layoutHeight;
                moreImageContainer.getLayoutParams().width = layoutHeight;
                imMore.getLayoutParams().height = layoutHeight * 2 / 5;
                exportImageContainer.getLayoutParams().width = layoutHeight;
                imExport.getLayoutParams().height = layoutHeight * 2 / 5;
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.exportImageContainer:
                    // The tap is dropped while loading or within 200 ms of an earlier tap. The
                    // timer starts before the position check, so a tap on an item no longer in the
                    // adapter still blocks the next one.
                    if (!isLoading && !isBtnClicked) {
                        buttonClickDelay();
                        // The position is passed on unless it is RecyclerView.NO_POSITION (-1).
                        if (getAdapterPosition() >= 0) {
                            itemClickListener.clickShare(getAdapterPosition());
                        }
                    }
                    break;
                case R.id.moreImageContainer:
                    if (!isLoading && !isBtnClicked) {
                        buttonClickDelay();
                        // Guards against a list replaced or shrunk since layout, and against -1.
                        if (getAdapterPosition() >= 0 && localArtworkArrayList.size() > getAdapterPosition()) {
                            itemClickListener.onMoreClicked(localArtworkArrayList.get(getAdapterPosition()), getAdapterPosition());
                        }
                    }
                    break;
                case R.id.imPublishedImage:
                    if (!isLoading && !isBtnClicked) {
                        buttonClickDelay();
                        if (getAdapterPosition() >= 0 && localArtworkArrayList.size() > getAdapterPosition()) {
                            itemClickListener.onImageClicked(localArtworkArrayList.get(getAdapterPosition()), getAdapterPosition());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Opens the 200 ms window in which every holder ignores taps. It is only called when no window
     * is open, so each window ends 200 ms after the tap that opened it. The Handler is bound to
     * the calling thread's looper, here the main thread where clicks arrive.
     */
    private void buttonClickDelay() {
        isBtnClicked = true;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isBtnClicked = false;
            }
        }, 200);
    }
}
