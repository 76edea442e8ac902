/*
 * Supplies RecyclerView items that show content thumbnails, with a crown on locked items and a
 * loading animation on the item being loaded. contentsID is fixed at construction and picks both
 * the sizing of each item in ViewHolder and the image source and thumbnail type in
 * onBindViewHolder. Binding stores THUMBNAIL_TYPE and EXTENSION in adapter fields, and click
 * handling later passes them to ContentsClickListener. The caller must set a listener before taps
 * arrive. The caller must also notify the adapter itself after using the setters, since none of
 * them refreshes the list.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

import java.util.ArrayList;

public class ContentRecyclerAdapterTab extends RecyclerView.Adapter<ContentRecyclerAdapterTab.ViewHolder> {
    /**
     * Set on each bind for ids 0, 1, 2, 4 and 5 and read in onClick. Because contentsID never
     * changes, every bind writes the same value.
     */
    private String THUMBNAIL_TYPE;
    /**
     * Base thumbnail URL, read once in the constructor. onBindViewHolder appends path segments to
     * it.
     */
    private String URL_PREFIX;
    private String EXTENSION;
    private ArrayList<Contents> contentsArrayList;
    private LayoutInflater mInflater;
    private Context mContext;
    private boolean isLoading = false;
    private int loadingContentIndex = -1; // -1 means no content loading
    private int selectedCategory = -1; // currently shown category
    private int loadingCategory = -1; // category that was shown when loading started
    private ContentsClickListener contentsClickListener;
    /**
     * Item size in pixels, applied to each inflated item. rvHeight also scales the image, crown,
     * margins and spinner in ViewHolder.
     */
    private int rvWidth;
    private int rvHeight;
    /**
     * Selects the layout and thumbnail rules. Only 0, 1, 2, 4 and 5 have cases; any other value
     * leaves the image unloaded and the default sizing in place.
     */
    private int contentsID;
    private boolean isLandscape = true;
    private boolean isTab;
    private boolean isStamp;
    private int windowWidth;
    private int windowHeight;
    private int deskColor;
    private boolean isSubscribed;

    public ContentRecyclerAdapterTab(Context context, ArrayList<Contents> contentsList, int windowWidth, int windowHeight, boolean isTab, int rvWidth, int rvHeight, int deskColor, int contentID, boolean isSubscribed) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.contentsArrayList = contentsList;
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.deskColor = deskColor;
        this.contentsID = contentID;
        this.isSubscribed = isSubscribed;
        this.URL_PREFIX = ObjectStorageManager.getInstance(context).getThumbnailBaseURL();
        System.out.println("ADAPTER_IS_SUBSCRIBED    "+isSubscribed);
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    /**
     * Also snapshots the shown category, so the spinner appears only while that same category is
     * displayed. Switching categories through setContentsArrayList hides the spinner on rebind
     * without clearing isLoading.
     */
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        this.loadingCategory = this.selectedCategory;
    }

    public void setLoadingContentIndex(int loadingContentIndex) {
        this.loadingContentIndex = loadingContentIndex;
    }

    /**
     * Replaces the backing list by reference. getItemCount and binding read this list directly, so
     * the caller must notify the adapter after calling this.
     */
    public void setContentsArrayList(ArrayList<Contents> contentsArrayList, int selectedCategory) {
        this.contentsArrayList = contentsArrayList;
        this.selectedCategory = selectedCategory;
    }
    public void setContentsClickListener(ContentsClickListener contentsClickListener) {
        this.contentsClickListener = contentsClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.rv_item_content_contents, parent, false);
        // Overrides the layout's size so that every item is exactly rvWidth by rvHeight pixels.
        view.getLayoutParams().width = rvWidth;
        view.getLayoutParams().height = rvHeight;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Indexes the list with the holder's current adapter position rather than the position
        // argument.
        int contentAdpIndex = holder.getAdapterPosition();
        Contents content = contentsArrayList.get(contentAdpIndex);
        switch (contentsID) {
            case 0:
            case 1:
            case 2:
            case 5:
                // Ids 0, 1, 2 and 5 load the remote original_original PNG thumbnail. A null entry
                // instead shows a local placeholder image sized to two thirds of rvHeight.
                THUMBNAIL_TYPE = "original_original";
                EXTENSION = ".png";
                if (content == null) {
                    Glide.with(mContext)
                            .load(ResManager.getInstance(mContext).getImageInExternalStorage("null_image_reference.png"))
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.placeholder)
                            .override(rvHeight*2/3, rvHeight*2/3)
                            .into(holder.imContent);
                } else {
                    // The prefix is everything before the second underscore of the content ID,
                    // split into two parts. Example: ID a_b_c gives idx 3, substring a_b, and
                    // prefixes a and b; with UCID x.jpg and image name n, the URL becomes
                    // URL_PREFIX + a/b/jpg/original_original/n.png. An ID with fewer than two
                    // underscores makes substring throw.
                    int idx = content.getContentID().indexOf("_");
                    idx = content.getContentID().indexOf("_", idx+1);
                    String[] prefixes = content.getContentID().substring(0, idx).split("_");
                    // The image format is the text after the last dot of the UCID, or the whole
                    // UCID when it has no dot.
                    String imageFormat = content.getUCID().substring(content.getUCID().lastIndexOf(".")+1);
                    String THUMBNAIL_URL = URL_PREFIX+prefixes[0]+"/"+prefixes[1]+"/"+imageFormat+"/"+THUMBNAIL_TYPE+"/"+content.getIMAGE_NAME()+EXTENSION;
                    Glide.with(mContext)
                            .load(THUMBNAIL_URL)
                            .placeholder(R.drawable.placeholder)
                            .into(holder.imContent);
                }
                break;
            case 4:
                // Id 4 prefers a local copy. It tries the image name plus BGWithSticker.png first,
                // then the image name plus BG.png, and only then the remote original_high
                // thumbnail, built the same way as above.
                THUMBNAIL_TYPE = "original_high";
                EXTENSION = ".png";
                if (content == null) {
                    Glide.with(mContext)
                            .load(ResManager.getInstance(mContext).getImageInExternalStorage("null_image_reference.png"))
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.placeholder_tab)
                            .into(holder.imContent);
                } else {
                    if (ResManager.getInstance(mContext).checkImageInExternalStorage(content.getIMAGE_NAME() + "BGWithSticker.png")) {
                        Glide.with(mContext).load(ResManager.getInstance(mContext).getImageInExternalStorage(content.getIMAGE_NAME() + "BGWithSticker.png")).placeholder(R.drawable.placeholder_tab).into(holder.imContent);
                    } else if (ResManager.getInstance(mContext).checkImageInExternalStorage(content.getIMAGE_NAME() + "BG.png")) {
                        Glide.with(mContext).load(ResManager.getInstance(mContext).getImageInExternalStorage(content.getIMAGE_NAME() + "BG.png")).placeholder(R.drawable.placeholder_tab).into(holder.imContent);
                    } else {
                        // no local copy, load the thumbnail from the server
                        int idx = content.getContentID().indexOf("_");
                        idx = content.getContentID().indexOf("_", idx+1);
                        String[] prefixes = content.getContentID().substring(0, idx).split("_");
                        String imageFormat = content.getUCID().substring(content.getUCID().lastIndexOf(".")+1);
                        String THUMBNAIL_URL = URL_PREFIX+prefixes[0]+"/"+prefixes[1]+"/"+imageFormat+"/"+THUMBNAIL_TYPE+"/"+content.getIMAGE_NAME()+EXTENSION;
                        Glide.with(mContext)
                                .load(THUMBNAIL_URL)
                                .placeholder(R.drawable.placeholder_tab)
                                .into(holder.imContent);
                    }
                }
                break;
        }
        // Null entries are empty slots. They show no crown and no loading view.
        if (content == null) {
            holder.imCrown.setVisibility(View.GONE);
            holder.loadingView.setVisibility(View.GONE);
        } else {
            // The crown shows only for unsubscribed users on content that is neither free nor in
            // the locally stored unlocked list. Subscribers never see it.
            if (!isSubscribed) {
                if (content.isContentFree()) {
                    holder.imCrown.setVisibility(View.GONE);
                } else if (UnlockContentsPrefManager.getInstance(mContext).getUnlockedContentsList().contains(content.getContentID())) {
                    holder.imCrown.setVisibility(View.GONE);
                } else {
                    holder.imCrown.setVisibility(View.VISIBLE);
                }
            } else {
                holder.imCrown.setVisibility(View.GONE);
            }
            if (isLoading && loadingCategory==selectedCategory) {
                // Other rows are reset to GONE, so a recycled holder that previously showed the
                // spinner does not keep its old visibility while loading.
                if (loadingContentIndex == contentAdpIndex) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                } else {
                    holder.loadingView.setVisibility(View.GONE);
                }
            } else {
                holder.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts null entries too, since they are bound as empty slots.
        return contentsArrayList.size();
    }


    /**
     * Inner class, so it reads the adapter's rvHeight, contentsID and loading state. It sizes its
     * views once at creation and forwards taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

            // All sizes derive from rvHeight. Example with rvHeight 300: margin 6, crown 75 by
            // default and spinner 75 by 75. Id 0 sets the crown to 50 and the image to 200 by 200,
            // while id 4 uses margin 4 and crown 37.
            int contentMargin = rvHeight/50;
            int imWidth = rvHeight/4;
            loadingView.getLayoutParams().width = rvHeight/4;
            loadingView.getLayoutParams().height = rvHeight/4;
            switch (contentsID) {
                case 0:
                    imWidth = rvHeight/6;
                    imContent.getLayoutParams().width = rvHeight*2/3;
                    imContent.getLayoutParams().height = rvHeight*2/3;
                    imContent.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case 1:
                    imWidth = rvHeight/4;
                    // Id 1 spans the item width with a centered, unscaled image and a larger
                    // spinner of rvHeight/3.
                    imContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    imContent.getLayoutParams().height = rvHeight*2/3;
                    imContent.setScaleType(ImageView.ScaleType.CENTER);
                    imContent.setAdjustViewBounds(true);
                    loadingView.getLayoutParams().width = rvHeight/3;
                    loadingView.getLayoutParams().height = rvHeight/3;
                    break;
                case 2:
                    imWidth = rvHeight/8;
                    imContent.getLayoutParams().width = rvHeight*2/3;
                    imContent.getLayoutParams().height = rvHeight*2/3;
                    imContent.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                case 5:
                    imWidth = rvHeight/8;
                    imContent.getLayoutParams().width = rvHeight*2/3;
                    imContent.getLayoutParams().height = rvHeight*2/3;
                    imContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case 4:
                    contentMargin = rvHeight/70;
                    imWidth = rvHeight/8;
                    break;
            }

            ((RelativeLayout.LayoutParams) contentContainer.getLayoutParams()).setMargins(contentMargin, contentMargin, contentMargin, contentMargin);
            imCrown.getLayoutParams().width = imWidth;
            imCrown.getLayoutParams().height = imWidth;
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) imCrown.getLayoutParams();
            // The crown is inset from the right and bottom by a fifth of its own size, for example
            // 15 pixels for a 75-pixel crown.
            flp.setMargins(0, 0, imWidth/5, imWidth/5);
        }

        @Override
        public void onClick(View view) {
            // Offline taps only show a warning, even on empty slots. The position check that
            // follows covers a holder no longer in the adapter, where getAdapterPosition returns
            // NO_POSITION.
            if (!NetworkConnectivity.isNetworkAvailable(mContext)) {
                NetworkConnectivity.showWarning(mContext, isLandscape, windowWidth, windowHeight, isTab);
            } else if (getAdapterPosition() == RecyclerView.NO_POSITION || contentsArrayList.get(getAdapterPosition()) == null) {
                // empty slot, nothing to select
            } else {
                // Taps are ignored while a load is in progress, whatever category is shown.
                if (!isLoading) {

                    // Mirrors the crown rule in onBindViewHolder. A tap on a crowned item goes to
                    // onSubscriptionClicked; any other tap goes to onContentSelect with the last
                    // bound thumbnail type and extension.
                    if (!isSubscribed) {

                        if (contentsArrayList.get(getAdapterPosition()).isContentFree()) {
                            contentsClickListener.onContentSelect(getAdapterPosition(), contentsArrayList.get(getAdapterPosition()), THUMBNAIL_TYPE, EXTENSION);
                        } else if (UnlockContentsPrefManager.getInstance(mContext).getUnlockedContentsList().contains(contentsArrayList.get(getAdapterPosition()).getContentID())) {
                            contentsClickListener.onContentSelect(getAdapterPosition(), contentsArrayList.get(getAdapterPosition()), THUMBNAIL_TYPE, EXTENSION);
                        } else {
                            contentsClickListener.onSubscriptionClicked(contentsArrayList.get(getAdapterPosition()));
                        }

                    } else {
                        contentsClickListener.onContentSelect(getAdapterPosition(), contentsArrayList.get(getAdapterPosition()), THUMBNAIL_TYPE, EXTENSION);
                    }

                }

            }
        }
    }


    /**
     * Receives taps from the adapter. onContentSelect gets the adapter position, the content, and
     * the thumbnail type and extension used to build its URL.
     */
    public interface ContentsClickListener {
        void onContentSelect(int selectedContentIndex, Contents selectedContent, String THUMBNAIL_TYPE, String EXTENSION);
        void onSubscriptionClicked(Contents selectedContent);
    }
}
