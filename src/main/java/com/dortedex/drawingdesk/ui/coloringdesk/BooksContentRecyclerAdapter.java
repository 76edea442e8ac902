/*
 * Shows one grid item per Contents entry. Each thumbnail loads from local storage when the file is
 * present, or else from a URL built from the item's IDs, and each item can be marked as new,
 * locked or loading. The hosting screen pushes list, category, subscription, loading and size
 * state through the setters, which only store values and call no notify method. Tablet items are
 * sized once when the holder is built, while phone items are resized on every bind. Clicks go back
 * through ContentsClickListener, which opens the item or asks for a subscription by the same free,
 * unlocked or subscribed rule that decides whether the crown is shown.
 */
package com.dortedex.drawingdesk.ui.coloringdesk;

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
import com.dortedex.drawingdesk.managers.objectstoragemanager.ObjectStorageManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.preferencemanager.UnlockContentsPrefManager;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class BooksContentRecyclerAdapter extends RecyclerView.Adapter<BooksContentRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<Contents> contentsArrayList;
    private ContentsClickListener contentsClickListener;
    private LayoutInflater mInflater;
    private boolean isTab;
    /**
     * rvWidth and rvHeight are read when holders are built and on every phone bind, so
     * setRvWidthNHeight affects only holders built or bound after the call.
     */
    private int rvWidth, rvHeight, windowWidth, windowHeight, deskColor, contentsID;
    private boolean isLandscape = true;
    private boolean isSubscribed;
    private boolean isLoading = false;
    /**
     * All three start at -1, so loadingCategory equals selectedCategory until a category is
     * chosen.
     */
    private int loadingContentIndex = -1;
    private int selectedCategory = -1;
    private int loadingCategory = -1;
    private String URL_PREFIX;
    /**
     * Rewritten on every bind and passed to the listener on click, so a click reports the values
     * from the most recent bind, which depend only on isTab.
     */
    private String THUMBNAIL_TYPE, EXTENSION;
    private boolean isNewCategory;

    public BooksContentRecyclerAdapter(Context context,
                                       ArrayList<Contents> contentsArrayList,
                                       int windowWidth, int windowHeight,
                                       boolean isTab, int rvWidth, int rvHeight,
                                       int deskColor, int contentsID, boolean isSubscribed) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.contentsArrayList = contentsArrayList;
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.deskColor = deskColor;
        this.contentsID = contentsID;
        this.isSubscribed = isSubscribed;
        URL_PREFIX = ObjectStorageManager.getInstance(context).getThumbnailBaseURL();
        this.isNewCategory = true;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        // Records which category was showing when loading began, so the spinner appears only while
        // that same category is displayed.
        loadingCategory = selectedCategory;
    }

    public void setLoadingContentIndex(int loadingContentIndex) {
        this.loadingContentIndex = loadingContentIndex;
    }

    /**
     * isNewCategory decides whether position 0 gets the new flag and is treated as free on the
     * next binds.
     */
    public void setContentsArrayList(ArrayList<Contents> contentsArrayList, boolean isNewCategory, int selected) {
        this.contentsArrayList = contentsArrayList;
        this.isNewCategory = isNewCategory;
        this.selectedCategory = selected;
    }

    public void setContentsClickListener(ContentsClickListener contentsClickListener) {
        this.contentsClickListener = contentsClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        android.view.View view = mInflater.inflate(R.layout.rv_item_content_dd_contents, parent, false);
        // Tablet items get their fixed size here at creation, and the tablet inner sizing happens
        // in the ViewHolder constructor.
        if (isTab) {
            view.getLayoutParams().width = rvWidth;
            view.getLayoutParams().height = rvHeight;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // While loading, holders are pinned as not recyclable so a view showing the spinner is not
        // reused for another item. They become recyclable again on the first bind after loading
        // ends.
        if (isLoading) {
            if (holder.isRecyclable()) {
                holder.setIsRecyclable(false);
            }
        } else {
            holder.setIsRecyclable(true);
        }
        int pos = holder.getAdapterPosition();
        int placeHolder;
        // pos comes from the holder rather than the position parameter. A null entry in the list
        // is allowed and shows a fallback image with no flag or crown.
        Contents contents = contentsArrayList.get(pos);
        if (isTab) {
            THUMBNAIL_TYPE = "thumbnail_760";
            placeHolder = R.drawable.placeholder_tab;
        } else {
            THUMBNAIL_TYPE = "thumbnail_560";
            placeHolder = R.drawable.placeholder_phone;
        }
        EXTENSION = ".jpg";
        if (contents == null) {
            holder.imFlagNew.setVisibility(View.GONE);
            holder.imCrown.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(ResManager.getInstance(mContext).getImageInExternalStorage("null_image_reference.png"))
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.placeholder_tab).into(holder.imContent);
        } else {

            // A locally stored image is loaded without disk or memory caching, so each bind reads
            // the current file instead of an earlier cached copy.
            if (ResManager.getInstance(mContext).checkImageInExternalStorage(contents.getIMAGE_NAME())) {
                Glide.with(mContext).load(ResManager.getInstance(mContext).getImageFileInExternalStorage(contents.getIMAGE_NAME())).placeholder(placeHolder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .into(holder.imContent);
            } else {
                // The first two underscore-separated parts of the content ID become folders. For
                // example, ID "A_B_C" gives secondIndex 3, subString "A_B" and folders "A" and
                // "B". An ID with fewer than two underscores makes secondIndex -1, and substring
                // throws.
                int secondIndex = contents.getContentID().indexOf("_", (contents.getContentID().indexOf("_") + 1));
                String subString = contents.getContentID().substring(0, secondIndex);
                String[] folderList = subString.split("_");

                // Takes the text after the last dot of the UCID. For example, "x.y.z" gives "z",
                // and a UCID with no dot is used whole. The URL then becomes prefix +
                // "A/B/z/thumbnail_560/" + IMAGE_NAME + ".jpg" on a phone.
                String drawingName = contents.getUCID().substring(contents.getUCID().lastIndexOf(".") + 1);

                String doodleThumbUrl = URL_PREFIX + folderList[0] + "/" + folderList[1] + "/" + drawingName
                        + "/" + THUMBNAIL_TYPE + "/" + contents.getIMAGE_NAME() + EXTENSION;
                System.out.println("DOODLE_THUMB_URL      " + doodleThumbUrl);

                Glide.with(mContext).load(doodleThumbUrl).placeholder(placeHolder).into(holder.imContent);
            }
            if (isNewCategory && pos == 0) {
                // Mutates the model, so the first item of a new category stays free for click
                // handling as well.
                contents.setContentFree(true);
                holder.imFlagNew.setVisibility(View.VISIBLE);
            } else {
                holder.imFlagNew.setVisibility(View.GONE);
            }
            // The crown shows only for an unsubscribed user on an item that is neither free nor in
            // the unlocked-contents list.
            if (!isSubscribed) {
                if (contents.isContentFree()) {
                    holder.imCrown.setVisibility(View.GONE);
                } else {
                    if (UnlockContentsPrefManager.getInstance(mContext).getUnlockedContentsList().contains(contents.getContentID())) {
                        holder.imCrown.setVisibility(View.GONE);
                    } else {
                        holder.imCrown.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.imCrown.setVisibility(View.GONE);
            }

            // The spinner is made visible only on the item at loadingContentIndex. Other items in
            // the loading category keep whatever visibility their view already had.
            if (isLoading && loadingCategory == selectedCategory) {
                if (loadingContentIndex == pos) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.loadingView.setVisibility(View.GONE);
            }
        }

        /*Phone only. Tablet sizing is applied in the ViewHolder constructor*/
        if (!isTab) {
            // For example, rvHeight 600 gives margin 10, crownSize 75, card elevation 10*2/3 ≈
            // 6.67 and crown margins of 15 on the end and bottom. Integer division makes a very
            // small rvHeight yield zero sizes.
            int margin = rvHeight / 60;
            int crownSize = rvHeight / 8;

            holder.contentsParentView.getLayoutParams().width = rvWidth;
            holder.contentsParentView.getLayoutParams().height = rvHeight;
            holder.imFlagNew.getLayoutParams().width = rvWidth / 5;
            holder.contentContainer.setCardElevation(((margin * 2) / 3.0f));
            ((RelativeLayout.LayoutParams) holder.contentContainer.getLayoutParams()).setMargins(margin, margin, margin, margin);


            holder.imCrown.getLayoutParams().width = crownSize;
            holder.imCrown.getLayoutParams().height = crownSize;
            holder.imContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((FrameLayout.LayoutParams) holder.imCrown.getLayoutParams()).setMargins(0, 0, crownSize / 5, crownSize / 5);

        }
    }

    /**
     * Call before views are created or rebound, because existing holders keep their old sizes.
     */
    public void setRvWidthNHeight(int rvWidth, int rvHeight) {
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
    }

    @Override
    public int getItemCount() {
        return contentsArrayList.size();
    }


    /**
     * An inner class, so it reads the adapter's current size, loading and subscription state both
     * at construction and on click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imFlagNew)
        ImageView imFlagNew;
        @BindView(R.id.loadingView)
        LottieAnimationView loadingView;
        @BindView(R.id.imLoadingImage)
        ImageView imLoadingImage;
        @BindView(R.id.imContent)
        ImageView imContent;
        @BindView(R.id.imCrown)
        ImageView imCrown;
        @BindView(R.id.contentContainer)
        CardView contentContainer;
        @BindView(R.id.contentsParentView)
        RelativeLayout contentsParentView;

        ViewHolder(android.view.View itemView) {
            super(itemView);
            // The views must be bound before the sizing below touches them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // Uses the same size formulas as the phone branch of onBindViewHolder, applied once
            // per holder. The loading spinner is a quarter of rvHeight on both devices.
            if (isTab) {
                int margin = rvHeight / 60;
                int crownSize = rvHeight / 8;
                contentContainer.setCardElevation(((margin * 2) / 3.0f));
                ((RelativeLayout.LayoutParams) contentContainer.getLayoutParams()).setMargins(margin, margin, margin, margin);

                imFlagNew.getLayoutParams().width = rvWidth / 5;
                loadingView.getLayoutParams().width = rvHeight / 4;
                loadingView.getLayoutParams().height = rvHeight / 4;
                imCrown.getLayoutParams().width = crownSize;
                imCrown.getLayoutParams().height = crownSize;
                imContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((FrameLayout.LayoutParams) imCrown.getLayoutParams()).setMargins(0, 0, crownSize / 5, crownSize / 5);

            } else {
                loadingView.getLayoutParams().width = rvHeight / 4;
                loadingView.getLayoutParams().height = rvHeight / 4;
            }
        }

        @Override
        public void onClick(android.view.View v) {
            try {
                // Without a network, only the warning is shown and no listener is called, even for
                // locally stored images.
                if (!NetworkConnectivity.isNetworkAvailable(mContext)) {
                    NetworkConnectivity.showWarning(mContext, isLandscape, windowWidth, windowHeight, isTab);
                } else if (contentsArrayList.get(getAdapterPosition()) != null && !isLoading) {
                    // Opening the first item clears the stored new-content flag.
                    if (getAdapterPosition() == 0) {
                        SharedPref.getInstance(mContext).putIsNewContentAvailable(false);
                    }

                    // Uses the same access rule as the crown: subscribed users, free items and
                    // unlocked IDs open the item, and anything else goes to onSubscriptionClicked.
                    if (!isSubscribed) {
                        if (contentsArrayList.get(getAdapterPosition()).isContentFree()) {
                            contentsClickListener.onContentSelect(getAdapterPosition(),
                                    contentsArrayList.get(getAdapterPosition()), THUMBNAIL_TYPE, EXTENSION);
                        } else {
                            if (UnlockContentsPrefManager.getInstance(mContext).getUnlockedContentsList().contains(contentsArrayList.get(getAdapterPosition()).getContentID())) {
                                contentsClickListener.onContentSelect(getAdapterPosition(),
                                        contentsArrayList.get(getAdapterPosition()), THUMBNAIL_TYPE, EXTENSION);
                            } else {
                                contentsClickListener.onSubscriptionClicked(contentsArrayList.get(getAdapterPosition()));
                            }
                        }
                    } else {
                        contentsClickListener.onContentSelect(getAdapterPosition(),
                                contentsArrayList.get(getAdapterPosition()), THUMBNAIL_TYPE, EXTENSION);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented by the host. onContentSelect receives the thumbnail type and extension from the
     * last bind.
     */
    public interface ContentsClickListener {
        void onContentSelect(int position, Contents contentsModel, String selectedType, String selectedExtension);

        void onSubscriptionClicked(Contents contentsModel);
    }
}
