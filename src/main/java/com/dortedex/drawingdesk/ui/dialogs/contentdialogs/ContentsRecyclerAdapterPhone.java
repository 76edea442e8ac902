/*
 * Supplies a RecyclerView with cards for a list of Contents items. contentsID picks the thumbnail
 * source, image size and scale type, and rvWidth and rvHeight size each card. onCreateViewHolder
 * inflates a card, onBindViewHolder loads its image with Glide, shows a crown on locked items and
 * shows a loading animation on the item being loaded, and the ViewHolder's click handler checks
 * the network and access rights before calling ContentsClickListener. Callers share state through
 * the setters (list, category, loading flag and index, subscription, item size); none of these
 * setters refresh the list, so the caller must notify the adapter afterwards.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.dortedex.drawingdesk.managers.preferencemanager.UnlockContentsPrefManager;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.utils.NetworkConnectivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class ContentsRecyclerAdapterPhone extends RecyclerView.Adapter<ContentsRecyclerAdapterPhone.ViewHolder> {

    /**
     * Always true in the shown code; it is only passed on to the network warning.
     */
    private boolean isLandscape = true;
    private Context mContext;
    private boolean isTab;
    private ArrayList<Contents> contentsArrayList;
    private int rvWidth, rvHeight;
    private int windowWidth, windowHeight;
    private int deskColor;
    private String URL_PREFIX;
    private boolean isStamp;
    /**
     * Selects the display mode: 0, 1, 2 and 5 load remote thumbnails, 4 prefers locally stored
     * backgrounds, and crown and image sizing also switch on it.
     */
    private int contentsID;
    private boolean isSubscribed;
    private boolean isLoading = false;
    /**
     * -1 means no item is loading; bind compares this value with the adapter position.
     */
    private int loadingContentIndex = -1;
    private ContentsClickListener contentsClickListener;
    private LayoutInflater mInflater;
    /**
     * selectedCategory is the category whose list is shown; loadingCategory is the one that was
     * shown when loading started, so the spinner appears only while that category stays shown.
     */
    private int selectedCategory = -1;
    private int loadingCategory = -1;
    /**
     * Set during each bind and read by the click handler, so a click reports the values from the
     * most recent bind; contentsIDs other than 0, 1, 2, 4 and 5 never set them, leaving them null.
     */
    private String THUMBNAIL_TYPE;
    private String EXTENSION;


    public ContentsRecyclerAdapterPhone(Context mContext, ArrayList<Contents> contentsArrayList, int width, int height,
                                        boolean isTab, int rvWidth, int rvHeight, int deskColor, int contentsID, boolean isSubscribed) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.contentsArrayList = contentsArrayList;
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.windowWidth = width;
        this.windowHeight = height;
        this.deskColor = deskColor;
        this.contentsID = contentsID;
        this.isSubscribed = isSubscribed;

        URL_PREFIX = ObjectStorageManager.getInstance(mContext).getThumbnailBaseURL();
    }

    /**
     * Set Loading View Details
     */
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        // Captures the category currently shown, so when switching categories call
        // setContentsArrayList first; the spinner then stays tied to the category that started
        // loading.
        this.loadingCategory = selectedCategory;
    }

    public void setLoadingContentIndex(int loadingContentIndex) {
        this.loadingContentIndex = loadingContentIndex;
    }

    public void setContentsArrayList(ArrayList<Contents> contentsArrayList, int selectedCategory) {
        this.contentsArrayList = contentsArrayList;
        this.selectedCategory = selectedCategory;
    }

    public void setContentsClickListener(ContentsClickListener contentsClickListener) {
        this.contentsClickListener = contentsClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.rv_item_content_contents_phone, parent, false);
        // Only mode 4 gives the card root a fixed size at creation; other modes keep the inflated
        // root size and size the inner parent view in bind instead.
        if (contentsID == 4) {
            view.getLayoutParams().width = rvWidth;
            view.getLayoutParams().height = rvHeight;
        }
        return new ViewHolder(view);
    }


    /**
     * Set rv item width and height
     */
    public void setRvWidthNHeight(int rvWidth, int rvHeight) {
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are never returned to the pool, so each bind starts from freshly inflated views;
        // any branch below that leaves a view untouched keeps the layout's default.
        holder.setIsRecyclable(false);
        int currentPosition = holder.getAdapterPosition();
        Contents contents = contentsArrayList.get(currentPosition);


        if (contentsID == 0 || contentsID == 1 || contentsID == 2 || contentsID == 5) {
            THUMBNAIL_TYPE = "original_original";
            EXTENSION = ".png";

            // A null entry shows a fixed, locally stored image instead of a remote thumbnail.
            if (contents == null) {

                RequestBuilder<Drawable> thumbnailRequest = Glide
                        .with(mContext)
                        .load(ResManager.getInstance(mContext)
                                .getImageInExternalStorage("null_image_reference.png"))
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.placeholder);

                // Decodes at the same square size the image view gets further down, e.g. an
                // rvHeight of 300 gives 200 by 200 pixels.
                thumbnailRequest = thumbnailRequest.override(rvHeight * 2 / 3, rvHeight * 2 / 3);
                thumbnailRequest.into(holder.imContent);

            } else {
                // Thumbnail URL: prefix/dir0/dir1/CID/thumbnailType/imageName.extension
                int splitPos = contents.getContentID()
                        .indexOf("_", contents.getContentID()
                                .indexOf("_") + 1);
                // Example: contentID "a_b_c" has its second underscore at index 3, so contentName
                // is "a_b" and contentDirs is ["a", "b"]; a contentID with fewer than two
                // underscores makes splitPos -1, and substring throws.
                String contentName = contents.getContentID()
                        .substring(0, splitPos);
                String[] contentDirs = contentName.split("_");
                // CID is the text after the last dot of UCID, e.g. "x.y.42" gives "42"; a UCID
                // with no dot is used whole.
                String CID = contents.getUCID()
                        .substring(contents.getUCID()
                                .lastIndexOf(".") + 1);
                // With those values the URL is the prefix followed by "a/b/42/original_original/",
                // the image name and ".png"; the prefix is joined without a slash, so it must
                // already end with one.
                String completeUrl = URL_PREFIX
                        + contentDirs[0]
                        + "/" + contentDirs[1]
                        + "/" + CID
                        + "/" + THUMBNAIL_TYPE
                        + "/" + contents.getIMAGE_NAME()
                        + EXTENSION;

                RequestBuilder<Drawable> thumbnailRequest = Glide
                        .with(mContext)
                        .load(completeUrl)
                        .placeholder(R.drawable.placeholder);
                thumbnailRequest.into(holder.imContent);
            }
        } else if (contentsID == 4) {
            THUMBNAIL_TYPE = "original_medium";
            EXTENSION = ".png";
            if (contents == null) {
                RequestBuilder<Drawable> thumbnailRequest = Glide
                        .with(mContext)
                        .load(ResManager.getInstance(mContext)
                                .getImageInExternalStorage("null_image_reference.png"))
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.placeholder_phone);

                thumbnailRequest.into(holder.imContent);
            } else {
                // Mode 4 checks local storage first: a background with sticker wins over a plain
                // background, and only when neither exists is the remote medium thumbnail fetched.
                if (ResManager.getInstance(mContext)
                        .checkImageInExternalStorage(contents.getIMAGE_NAME() + "BGWithSticker.png")) {
                    Glide
                            .with(mContext)
                            .load(ResManager.getInstance(mContext)
                                    .getImageInExternalStorage(contents.getIMAGE_NAME() + "BGWithSticker.png"))
                            .placeholder(R.drawable.placeholder_phone)
                            .into(holder.imContent);
                } else if (ResManager.getInstance(mContext)
                        .checkImageInExternalStorage(contents.getIMAGE_NAME() + "BG.png")) {
                    Glide
                            .with(mContext)
                            .load(ResManager.getInstance(mContext)
                                    .getImageInExternalStorage(contents.getIMAGE_NAME() + "BG.png"))
                            .placeholder(R.drawable.placeholder_phone)
                            .into(holder.imContent);
                } else {
                    int splitPos = contents.getContentID()
                            .indexOf("_", contents.getContentID()
                                    .indexOf("_") + 1);
                    String contentName = contents.getContentID()
                            .substring(0, splitPos);
                    String[] contentDirs = contentName.split("_");
                    String CID = contents.getUCID()
                            .substring(contents.getUCID()
                                    .lastIndexOf(".") + 1);
                    String completeUrl = URL_PREFIX
                            + contentDirs[0]
                            + "/" + contentDirs[1]
                            + "/" + CID
                            + "/" + THUMBNAIL_TYPE
                            + "/" + contents.getIMAGE_NAME()
                            + EXTENSION;

                    RequestBuilder<Drawable> thumbnailRequest = Glide
                            .with(mContext)
                            .load(completeUrl)
                            .placeholder(R.drawable.placeholder_phone);

                    thumbnailRequest.into(holder.imContent);
                }
            }
        }


        // A null entry gets no crown and leaves the loading view as inflated.
        if (contents == null) {
            holder.imCrown.setVisibility(View.GONE);
        } else {
            // The crown follows the same access rule as the click handler: subscribers, free items
            // and items in the unlocked list show none, and only locked items seen by
            // non-subscribers show it.
            if (!isSubscribed) {
                if (contents.isContentFree()) {
                    holder.imCrown.setVisibility(View.GONE);
                } else {
                    if (UnlockContentsPrefManager.getInstance(mContext).getUnlockedContentsList()
                            .contains(contents.getContentID())) {

                        holder.imCrown.setVisibility(View.GONE);
                    } else {
                        holder.imCrown.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.imCrown.setVisibility(View.GONE);
            }

            // The spinner shows only on the loading index within the category that started
            // loading. When nothing is loading, or another category is shown, it is hidden; other
            // items in the loading category keep the inflated visibility.
            if (isLoading && loadingCategory == selectedCategory) {
                if (loadingContentIndex == currentPosition) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.loadingView.setVisibility(View.GONE);
            }
        }


        // In every mode the inner parent view is resized to the item size on each bind.
        holder.contentsParentView.getLayoutParams().width = rvWidth;
        holder.contentsParentView.getLayoutParams().height = rvHeight;

        // The card margin is one fiftieth of the item height, e.g. 6 pixels when rvHeight is 300;
        // the cast that follows requires the card's parent to be a RelativeLayout.
        int margin = rvHeight / 50;

        ((RelativeLayout.LayoutParams) holder.contentContainer.getLayoutParams())
                .setMargins(margin, margin, margin, margin);

        int imgCrownSizeDivider;
        // A smaller divider gives a larger crown: with an rvHeight of 300 the crown is 50 pixels
        // in modes 0 and 2, 60 in modes 1 and 4, and 75 otherwise.
        switch (contentsID) {
            case 0:
            case 2:
                imgCrownSizeDivider = 6;
                break;
            case 1:
            case 4:
                imgCrownSizeDivider = 5;
                break;
            default:
                imgCrownSizeDivider = 4;
                break;
        }

        // Modes 2, 5 and the default use a square image two thirds of the item height; mode 1
        // spans the full width at that height; mode 4 keeps the layout size and only changes
        // scaling.
        if (contentsID == 2) {
            holder.imContent.getLayoutParams().width = rvHeight * 2 / 3;
            holder.imContent.getLayoutParams().height = rvHeight * 2 / 3;
            holder.imContent.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (contentsID == 4) {
            holder.imContent.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (contentsID == 1) {
            holder.imContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.imContent.getLayoutParams().height = rvHeight * 2 / 3;
            holder.imContent.setScaleType(ImageView.ScaleType.CENTER);
            holder.imContent.setAdjustViewBounds(true);
        }else if (contentsID == 5) {
            holder.imContent.getLayoutParams().width = rvHeight * 2 / 3;
            holder.imContent.getLayoutParams().height = rvHeight * 2 / 3;
            holder.imContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            holder.imContent.getLayoutParams().width = rvHeight * 2 / 3;
            holder.imContent.getLayoutParams().height = rvHeight * 2 / 3;
            holder.imContent.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        holder.imCrown.getLayoutParams().width = rvHeight / imgCrownSizeDivider;
        holder.imCrown.getLayoutParams().height = rvHeight / imgCrownSizeDivider;

        // The cast requires the crown's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imCrown.getLayoutParams();
        int margin_parent_x = rvHeight / imgCrownSizeDivider;
        int margin_parent_y = rvHeight / imgCrownSizeDivider;

        // The right and bottom margins are a fifth of the crown size, e.g. 10 pixels for a
        // 50-pixel crown.
        layoutParams.setMargins(0, 0, margin_parent_x / 5, margin_parent_y / 5);

    }


    @Override
    public int getItemCount() {
        // The list must be non-null; null entries still count as items and render as placeholders.
        return contentsArrayList.size();
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }


    /**
     * A non-static inner class, so it reads the adapter's current fields at creation and on every
     * click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imLoadingImage)
        ImageView imLoadingImage;
        @BindView(R.id.imContent)
        ImageView imContent;
        @BindView(R.id.imCrown)
        ImageView imCrown;
        @BindView(R.id.contentContainer)
        CardView contentContainer;
        @BindView(R.id.loadingView)
        LottieAnimationView loadingView;
        @BindView(R.id.contentsParentView)
        RelativeLayout contentsParentView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

            // The spinner size is fixed from rvHeight when the holder is created: a third of it,
            // or half in mode 1; a later setRvWidthNHeight call affects only holders created after
            // it.
            loadingView.getLayoutParams().width = rvHeight / 3;
            loadingView.getLayoutParams().height = rvHeight / 3;
            if (contentsID == 1) {
                loadingView.getLayoutParams().width = rvHeight / 2;
                loadingView.getLayoutParams().height = rvHeight / 2;
            }
        }

        @Override
        public void onClick(View v) {
            // Without a network connection only a warning is shown, and no listener method is
            // called.
            if (!NetworkConnectivity.isNetworkAvailable(mContext)) {
                NetworkConnectivity.showWarning(mContext, isLandscape, windowWidth, windowHeight, isTab);
            } else {
                // Clicks are ignored for a stale position, for a null entry, and while any item is
                // loading; the listener must be set before the first click gets past this check.
                if (getAdapterPosition() != RecyclerView.NO_POSITION
                        && contentsArrayList.get(getAdapterPosition()) != null && !isLoading) {
                    // Non-subscribers who lack access to a locked item are routed to
                    // onSubscriptionClicked instead of a selection.
                    if (!isSubscribed) {
                        if (contentsArrayList.get(getAdapterPosition()).isContentFree()) {
                            contentsClickListener
                                    .onContentSelect(getAdapterPosition(),
                                            contentsArrayList.get(getAdapterPosition()), THUMBNAIL_TYPE, EXTENSION);
                        } else {
                            if (UnlockContentsPrefManager.getInstance(mContext).getUnlockedContentsList()
                                    .contains(contentsArrayList.get(getAdapterPosition()).getContentID())) {
                                contentsClickListener
                                        .onContentSelect(getAdapterPosition(),
                                                contentsArrayList.get(getAdapterPosition()), THUMBNAIL_TYPE, EXTENSION);
                            } else {
                                contentsClickListener.onSubscriptionClicked(contentsArrayList.get(getAdapterPosition()));
                            }

                        }
                    } else {
                        contentsClickListener
                                .onContentSelect(getAdapterPosition(),
                                        contentsArrayList.get(getAdapterPosition()), THUMBNAIL_TYPE, EXTENSION);
                    }
                }
            }
        }
    }

    /**
     * onContentSelect receives the position, the item, and the thumbnail type and extension from
     * the latest bind; onSubscriptionClicked receives a locked item.
     */
    public interface ContentsClickListener {
        void onSubscriptionClicked(Contents contents);

        void onContentSelect(int position, Contents contents, String thumbnailType, String extension);
    }
}
