/*
 * Feeds daily coloring-page thumbnails to a RecyclerView. Each Contents item is drawn from a
 * locally stored image when ResManager has one; otherwise Glide loads it from a URL built from the
 * object storage base URL and the item's IDs. Layout sizes come from the RecyclerView dimensions
 * passed in, applied once per holder on tablets and on every bind on phones. Position 4 becomes a
 * "more" card that opens the coloring view, while other taps reach a listener as a selection or a
 * subscription prompt, depending on subscription and free state. The setters only change fields,
 * so their effect shows on the next bind.
 */
package com.dortedex.drawingdesk.ui.dailycontent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.objectstoragemanager.ObjectStorageManager;
import com.dortedex.drawingdesk.model.Contents;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;

public class DailyContentRecyclerAdapter extends RecyclerView.Adapter<DailyContentRecyclerAdapter.ViewHolder> {

    /**
     * isLoading and loadingContentIndex together decide which item shows the loading animation and
     * whether taps are ignored; the starting index of -1 matches no adapter position.
     */
    private boolean isLandscape = true, isLoading = false;
    private boolean isTab, isSubscribed, isNewCategory;
    /**
     * holderPosition is overwritten on every bind and is only meaningful inside the bind that set
     * it.
     */
    private int rvWidth, rvHeight, windowWidth, windowHeight, deskColor, contentsID, holderPosition, loadingContentIndex = -1;
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<Contents> contentsArrayList;
    private DailyContentContentsClickListener contentsClickListener;
    /**
     * THUMBNAIL_TYPE and EXTENSION are written in onBindViewHolder and read in onClick, so a tap
     * reports the values from the most recent bind.
     */
    private String URL_PREFIX, THUMBNAIL_TYPE, EXTENSION;

    // CONSTRUCTOR
    public DailyContentRecyclerAdapter(Context context, ArrayList<Contents> contentsData, int window_width, int window_height, boolean is_tab, int rv_width, int rv_height, int desk_color, int contents_id, boolean isSubscribed) {

        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.contentsArrayList = contentsData;
        this.isTab = is_tab;
        this.rvWidth = rv_width;
        this.rvHeight = rv_height;
        this.windowWidth = window_width;
        this.windowHeight = window_height;
        this.deskColor = desk_color;
        this.contentsID = contents_id;
        this.isSubscribed = isSubscribed;
        // The thumbnail base URL is read once here and cached, so every URL built later uses this
        // value.
        URL_PREFIX = ObjectStorageManager.getInstance(mContext).getThumbnailBaseURL();

        // A fresh adapter treats its list as a new category, so item 0 is shown as new and made
        // free on bind.
        isNewCategory = true;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setLoadingContentIndex(int index) {
        this.loadingContentIndex = index;
    }

    /**
     * Swaps the list without notifying the adapter; the new list and flag are drawn only when
     * items are rebound, though getItemCount reads the new size at once.
     */
    public void setContentsArrayList(ArrayList<Contents> arrayList, boolean isNewCategory) {
        this.contentsArrayList = arrayList;
        this.isNewCategory = isNewCategory;
    }

    /**
     * Callbacks for the three tap outcomes in ViewHolder.onClick; url_type and extension carry the
     * thumbnail type and file extension used to build URLs.
     */
    public interface DailyContentContentsClickListener {

        void openColoringViewActivity();

        void onContentSelect(int position, Contents contents, String url_type, String extension);

        void onSubscriptionClicked();
    }

    public void setContentsClickListener(DailyContentContentsClickListener listener) {
        this.contentsClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the view the parent's layout
        // params, which the tablet branch then resizes to the fixed cell size.
        View view = mInflater.inflate(R.layout.item_daily_contents, parent, false);
        if (isTab) {
            view.getLayoutParams().width = rvWidth;
            view.getLayoutParams().height = rvHeight;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DailyContentRecyclerAdapter.ViewHolder holder, int position) {

        // The item lookup uses the holder's adapter position, while the position-4 checks below
        // use the position argument.
        holderPosition = holder.getAdapterPosition();
        // A non-recyclable holder is never reused for another position, so visibility changes such
        // as the position-4 swap below never carry over to a different item.
        holder.setIsRecyclable(false);

        final Contents contents = contentsArrayList.get(holderPosition);

        int placeholder;

        // Tablets get the 760 thumbnail and phones the 560 one; the type and extension are stored
        // in fields that onClick later passes to the listener.
        if (isTab) {
            THUMBNAIL_TYPE = "thumbnail_760";
            placeholder = R.drawable.placeholder_tab;
        } else {
            THUMBNAIL_TYPE = "thumbnail_560";
            placeholder = R.drawable.placeholder_phone;
        }
        EXTENSION = ".jpg";

        // A null entry shows a fixed image from external storage with no flag or crown, and
        // onClick ignores taps on it.
        if (contents == null) {
            holder.imFlagNew.setVisibility(View.GONE);
            holder.imCrown.setVisibility(View.GONE);

            Glide.with(mContext)
                    .load(ResManager.getInstance(mContext).getImageInExternalStorage("null_image_reference.png"))
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.placeholder_tab)
                    .into(holder.imContent);
        } else {
            // A locally stored image takes precedence over the network thumbnail.
            if (ResManager.getInstance(mContext).checkImageInExternalStorage(contents.getIMAGE_NAME())) {
                // Position 4 never shows its own picture: it hides the content card and shows the
                // "more" card, which onClick maps to openColoringViewActivity.
                if (position != 4) {
                    Glide.with(mContext)
                            .load(ResManager.getInstance(mContext).getImageInExternalStorage(contents.getIMAGE_NAME()))
                            .placeholder(placeholder)
                            .into(holder.imContent);
                } else {
                    holder.txtMore.setText(mContext.getString(R.string.MORE) + "\n" + mContext.getString(R.string.CONTENTS));
                    holder.moreColoringPages.setVisibility(View.VISIBLE);
                    holder.contentContainer.setVisibility(View.GONE);
                }
            } else {


                // Example: content ID "ab_cd_ef" has underscores at 2 and 5, so lastIndex is 5,
                // the substring is "ab_cd" and the split gives ab and cd. A UCID "x.y.pack" yields
                // pack, so the URL is the prefix + ab/cd/pack/thumbnail_560/ + image name + .jpg.
                // A UCID without a dot is used whole, and an ID with fewer than two underscores
                // gives -1, so substring throws.
                int lastIndex = contents.getContentID().indexOf("_", (contents.getContentID().indexOf("_") + 1));
                String[] contentID = contents.getContentID().substring(0, lastIndex).split("_");
                String UCID_NAME = contents.getUCID().substring(contents.getUCID().lastIndexOf(".") + 1);
                String imgUrl = URL_PREFIX + contentID[0] + "/" + contentID[1] + "/" + UCID_NAME + "/" + THUMBNAIL_TYPE + "/" + contents.getIMAGE_NAME() + EXTENSION;


                if (position != 4) {

                    Glide.with(mContext)
                            .load(imgUrl)
                            .placeholder(placeholder)
                            .into(holder.imContent);

                } else {
                    holder.moreColoringPages.setVisibility(View.VISIBLE);
                    holder.contentContainer.setVisibility(View.GONE);
                }
            }

            // In a new category the first item is marked free on the model itself, so the crown
            // check below hides its crown and onClick lets anyone select it.
            if (isNewCategory && holderPosition == 0) {
                contents.setContentFree(true);
                holder.imFlagNew.setVisibility(View.VISIBLE);
            } else {
                holder.imFlagNew.setVisibility(View.GONE);
            }

            // Subscribers never see a crown; others see one only on items not marked free.
            if (!isSubscribed) {
                if (contents.isContentFree()) {
                    holder.imCrown.setVisibility(View.GONE);
                } else {
                    holder.imCrown.setVisibility(View.VISIBLE);
                }
            } else {
                holder.imCrown.setVisibility(View.GONE);
            }

            // While loading, only the item at loadingContentIndex is made visible and the others
            // keep their current visibility; once loading ends, each bound item hides the
            // animation.
            if (isLoading) {
                if (loadingContentIndex == holderPosition) {
                    holder.loadingView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.loadingView.setVisibility(View.GONE);
            }
        }

        // Phone sizing runs on every bind, so later setRvWidthNHeight values apply. With rvHeight
        // 600, margin is 10, elevation 10*2/3 = 6, the crown is 75 square and its right and bottom
        // margins are 15.
        if (!isTab) {
            int margin = rvHeight / 60;
            int crownSize = rvHeight / 8;

            holder.contentsParentView.getLayoutParams().width = rvWidth;
            holder.contentsParentView.getLayoutParams().height = rvHeight;

            holder.imFlagNew.getLayoutParams().width = rvWidth / 5;

            holder.contentContainer.setElevation(margin * 2 / 3);
            ((RelativeLayout.LayoutParams) holder.contentContainer.getLayoutParams()).setMargins(margin, margin, margin, margin);

            holder.imCrown.getLayoutParams().width = crownSize;
            holder.imCrown.getLayoutParams().height = crownSize;
            holder.imContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cast requires the crown's parent in the item layout to be a FrameLayout.
            FrameLayout.LayoutParams imCrownParam = ((FrameLayout.LayoutParams) holder.imCrown.getLayoutParams());
            imCrownParam.setMargins(0, 0, crownSize / 5, crownSize / 5);

        }
    }

    /**
     * Only holders created or bound after this call use the new size: tablet sizing is fixed in
     * the ViewHolder constructor, phone sizing in onBindViewHolder.
     */
    public void setRvWidthNHeight(int rv_width, int rv_height) {
        this.rvWidth = rv_width;
        this.rvHeight = rv_height;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list throws here; an empty list shows no items.
        return contentsArrayList.size();
    }


    // stores and recycles views as they are scrolled off screen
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

        @BindView(R.id.moreColoringPages)
        CardView moreColoringPages;

        @BindView(R.id.txtMore)
        TextView txtMore;


        /**
         * As an inner class the holder reads the adapter's fields, so tablet sizes are fixed from
         * rvWidth and rvHeight when the holder is created.
         */
        ViewHolder(View itemView) {

            super(itemView);
            // Binding must happen before any view field is touched below.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

            // With rvHeight 500 on a tablet, margin is 10, elevation 6, the crown 62 square with
            // 12 right and bottom margins, and the loading animation 125 square.
            if (isTab) {
                int margin = rvHeight / 50;
                int crownSize = rvHeight / 8;

                contentContainer.setCardElevation(margin * 2 / 3);
                ((RelativeLayout.LayoutParams) contentContainer.getLayoutParams()).setMargins(margin, margin, margin, margin);

                moreColoringPages.setCardElevation(margin * 2 / 3);
                ((RelativeLayout.LayoutParams) moreColoringPages.getLayoutParams()).setMargins(margin, margin, margin, margin);

                imFlagNew.getLayoutParams().width = rvWidth / 5;

                loadingView.getLayoutParams().width = rvHeight / 4;
                loadingView.getLayoutParams().height = rvHeight / 4;

                imCrown.getLayoutParams().width = crownSize;
                imCrown.getLayoutParams().height = crownSize;
                imContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
                FrameLayout.LayoutParams imCrownParam = ((FrameLayout.LayoutParams) imCrown.getLayoutParams());
                imCrownParam.setMargins(0, 0, crownSize / 5, crownSize / 5);
            } else {
                loadingView.getLayoutParams().width = rvHeight / 4;
                loadingView.getLayoutParams().height = rvHeight / 4;
            }
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored on null entries and while any item is loading; any exception, such
            // as from an unset listener, is printed and swallowed.
            try {

                if (contentsArrayList.get(getAdapterPosition()) != null && !isLoading) {
                    // Position 4 is the "more" card set up in onBindViewHolder, so it opens the
                    // coloring view instead of selecting an item.
                    if (getAdapterPosition() == 4) {
                        contentsClickListener.openColoringViewActivity();
                    } else {
                        // Subscribers can select any item and others only free ones; a tap on a
                        // locked item asks the listener to start a subscription.
                        if (isSubscribed) {
                            contentsClickListener.onContentSelect(getAdapterPosition(), contentsArrayList.get(getAdapterPosition()), THUMBNAIL_TYPE, EXTENSION);
                        } else {
                            if (contentsArrayList.get(getAdapterPosition()).isContentFree()) {
                                contentsClickListener.onContentSelect(getAdapterPosition(), contentsArrayList.get(getAdapterPosition()), THUMBNAIL_TYPE, EXTENSION);
                            } else {
                                contentsClickListener.onSubscriptionClicked();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
