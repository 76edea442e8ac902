/*
 * Shows backed-up artworks as cards with a thumbnail, a selection stroke and an editable title,
 * and reports taps and renames to an ArtworkListener. onCreateViewHolder inflates a row, and the
 * holder constructor sizes its parts from the item and window dimensions. onBindViewHolder fills
 * the title and thumbnail, then shows the stroke or opens rename editing according to
 * selectedArtworkPosition and renamePosition. The setters for those positions and for the list
 * each redraw every row, while a row click updates selection in place. Title edits and taps flow
 * back from the holder to the listener.
 */
package com.dortedex.drawingdesk.ui.myartworks;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtworkBackupModel;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextChangeListener;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextTapUpListener;
import com.dortedex.drawingdesk.utils.etsingleclick.SingleClickEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;

public class MyArtworksBackupListRecyclerAdapter extends RecyclerView.Adapter<MyArtworksBackupListRecyclerAdapter.ViewHolder> {
    private ArrayList<ArtworkBackupModel> artworkBackupModelArrayList;
    private Context mContext;
    private Activity activity;
    /**
     * Index of the row that shows its selection stroke; -1 means none, since no adapter position
     * equals -1.
     */
    private int selectedArtworkPosition = -1;
    private ArtworkListener artworkListener;
    private String storageReferenceUrl;
    /**
     * Stroke view of the most recently selected row, kept so a click can hide the previous stroke
     * directly instead of redrawing all rows.
     */
    private ImageView selectedItem;
    /**
     * rvHeight and rvWidth are the pixel size of one item as passed in; windowHeight sets the
     * tablet name-bar height in the holder.
     */
    private int rvHeight, windowWidth, windowHeight;
    private int rvWidth;
    private boolean isTab;
    private final SharedPref sharedPref;
    /**
     * Row whose title opens for editing on its next bind; -1 means none, and a finished edit
     * resets it to -1.
     */
    private int renamePosition = -1;
    private LayoutInflater mInflater;

    /**
     * The context must be an Activity, because it is cast to one here for keyboard control during
     * renames; the list is kept by reference.
     */
    public MyArtworksBackupListRecyclerAdapter(Context context, ArrayList<ArtworkBackupModel> availableArtworkModelArrayList, int windowWidth, int windowHeight, boolean isTab, int rvItemWidth, int rvItemHeight) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.activity = (Activity) context;
        artworkBackupModelArrayList = availableArtworkModelArrayList;
        this.isTab = isTab;
        this.rvWidth = rvItemWidth;
        this.rvHeight = rvItemHeight;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        sharedPref = SharedPref.getInstance(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.rv_item_my_artworks_backup, parent, false);
        // On tablets the inflated root takes the given item size; on phones the holder constructor
        // sizes the inner rvItemContainer instead.
        if (isTab) {
            view.getLayoutParams().height = rvHeight;
            view.getLayoutParams().width = rvWidth;
        }
        return new ViewHolder(view);
    }

    /**
     * Marks a row for title editing and redraws all rows so onBindViewHolder can open the editor
     * on it.
     */
    public void setFolderRenamePosition(int renamePosition) {
        this.renamePosition = renamePosition;
        notifyDataSetChanged();
    }

  @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The model is looked up by the holder's adapter position, while the rename check below
        // compares the position argument.
        int adapterPosition = holder.getAdapterPosition();
        int placeHolderSampleType;
        if (isTab)
            placeHolderSampleType = R.drawable.placeholder_tab;
        else
            placeHolderSampleType = R.drawable.placeholder_phone;
        ArtworkBackupModel artworkBackupModel = artworkBackupModelArrayList.get(adapterPosition);
        if (artworkBackupModel != null) {
            // Clearing first matters because holders are recycled: without it an untitled row
            // would keep the previous item's text and its Untitled hint would stay hidden.
            holder.drawnImageName.setText("");
            if (artworkBackupModel.getTITLE() != null) {
                if (artworkBackupModel.getTITLE().equals("")) {
                    holder.drawnImageName.setHint("Untitled");
                } else {
                    holder.drawnImageName.setText(artworkBackupModel.getTITLE());
                }
            } else {
                holder.drawnImageName.setHint("Untitled");
            }
            // Resolved on each bind into a shared field, so it holds only the last bound row's
            // URL.
            storageReferenceUrl = artworkBackupModel.getThumbnailReferenceUrl(mContext);
            if (storageReferenceUrl == null) {
                // With no thumbnail URL, an image file from external storage is loaded instead,
                // showing the tablet or phone placeholder until it arrives.
                Glide.with(mContext)
                        .load(ResManager.getInstance(mContext).getImageInExternalStorage("null_image_reference.png"))
                        .priority(Priority.HIGH)
                        .placeholder(placeHolderSampleType)
                        .into(holder.imDrawnImage);
            } else {
                // The signature adds the stored backup Glide version to the cache key, so raising
                // that version reloads every cached thumbnail even when the URL is unchanged.
                Glide.with(mContext)
                        .load(storageReferenceUrl)
                        .priority(Priority.HIGH)
                        .signature(new ObjectKey(Long.toString(sharedPref.getBackupArtworkGlideVersion())))
                        .placeholder(placeHolderSampleType)
                        .into(holder.imDrawnImage);
            }
            // Binding the selected row also records its stroke in selectedItem, so a later click
            // can hide it.
            if (selectedArtworkPosition == adapterPosition) {
                selectedItem = holder.selectedStroke;
                holder.selectedStroke.setVisibility(View.VISIBLE);
            } else {
                holder.selectedStroke.setVisibility(View.GONE);
            }
        }
        if (renamePosition == position) {
            holder.drawnImageName.enableEditTextOnButtonClick();
            // Focus and keyboard are requested after the current bind has finished; the keyboard
            // is shown only if the field actually takes focus.
            holder.drawnImageName.post(new Runnable() {
                @Override
                public void run() {
                    if (holder.drawnImageName.requestFocus()) {
                        activity.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        InputMethodManager imm = (InputMethodManager) holder.drawnImageName.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(holder.drawnImageName, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
    }


    public void setListener(ArtworkListener artworkListener) {
        this.artworkListener = artworkListener;
    }

    /**
     * Changes the selection and redraws all rows; passing -1 hides the stroke on every row.
     */
    public void setSelectedItemPosition(int position) {
        this.selectedArtworkPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list by reference and redraws; getItemCount reads its size, so the list must
     * not be null.
     */
    public void setArtworkBackupModelArrayList(ArrayList<ArtworkBackupModel> artworkBackupModelArrayList) {
        this.artworkBackupModelArrayList = artworkBackupModelArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return artworkBackupModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imDrawnImageContainer)
        CardView imDrawnImageContainer;
        @BindView(R.id.imDrawnImageChildContainer)
        CardView imDrawnImageChildContainer;
        @BindView(R.id.imDrawnImage)
        ImageView imDrawnImage;
        @BindView(R.id.drawnImageName)
        SingleClickEditText drawnImageName;
        @BindView(R.id.selectedStroke)
        ImageView selectedStroke;
        @BindView(R.id.drawnImageNameContainer)
        RelativeLayout drawnImageNameContainer;
        @BindView(R.id.rvItemContainer)
        LinearLayout rvItemContainer;

        /**
         * Sizes the row's parts from the item size: first the name-bar height, then a margin of
         * two thirds of it, and the thumbnail card gets the space that remains.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            int imDrawnImageVerticalMargin;
            int imDrawnImageHorizontalWidth, nameContainerHeight;
            int imDrawnImageHorizontalHeight;
            if (isTab) {
                // Tablet example: a windowHeight of 1800 gives a name bar of 100 and a margin of
                // 66; a 400x500 item then gets a 334x334 thumbnail, corner radius about 16.7 and
                // elevation 13.2.
                nameContainerHeight = windowHeight / 18;
                imDrawnImageVerticalMargin = nameContainerHeight * 2 / 3;
                imDrawnImageHorizontalHeight = rvHeight - nameContainerHeight - imDrawnImageVerticalMargin;
                imDrawnImageHorizontalWidth = rvWidth - imDrawnImageVerticalMargin;
                drawnImageNameContainer.getLayoutParams().height = nameContainerHeight;
                imDrawnImageContainer.getLayoutParams().height = imDrawnImageHorizontalHeight;
                imDrawnImageContainer.getLayoutParams().width = imDrawnImageHorizontalWidth;
                imDrawnImageContainer.setRadius(nameContainerHeight / 6f);
                imDrawnImageContainer.setCardElevation(imDrawnImageVerticalMargin / 5f);
                imDrawnImageChildContainer.setRadius(nameContainerHeight / 6f);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) drawnImageName.getLayoutParams();
                layoutParams.setMargins(imDrawnImageVerticalMargin / 2, 0, 0, 0);
            } else {
                // Phone example: a 700-high item gives a name bar of 100 and a margin of 66, so
                // the thumbnail is 534 high; here the row container is also set to the item size.
                nameContainerHeight = rvHeight / 7;
                imDrawnImageVerticalMargin = nameContainerHeight * 2 / 3;
                imDrawnImageHorizontalHeight = rvHeight - nameContainerHeight - imDrawnImageVerticalMargin;
                imDrawnImageHorizontalWidth = rvWidth - imDrawnImageVerticalMargin;
                rvItemContainer.getLayoutParams().width = rvWidth;
                rvItemContainer.getLayoutParams().height = rvHeight;
                drawnImageNameContainer.getLayoutParams().height = nameContainerHeight;
                imDrawnImageContainer.getLayoutParams().height = imDrawnImageHorizontalHeight;
                imDrawnImageContainer.getLayoutParams().width = imDrawnImageHorizontalWidth;
                imDrawnImageContainer.setRadius(nameContainerHeight / 6f);
                imDrawnImageContainer.setCardElevation(imDrawnImageVerticalMargin / 5f);
                imDrawnImageChildContainer.setRadius(nameContainerHeight / 6f);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) drawnImageName.getLayoutParams();
                layoutParams.setMargins(imDrawnImageVerticalMargin / 2, 0, 0, 0);
            }
            // When an edit finishes, an emptied title falls back to the Untitled hint before the
            // new text is passed to the listener.
            drawnImageName.setTextChangeListener(new EditTextChangeListener() {
                @Override
                public void onTextChange() {
                    if (drawnImageName.getText().toString().equals("")) {
                        drawnImageName.setHint("Untitled");
                    }
                    // artworkListener has no null check here, unlike in onClick. Finishing an edit
                    // also clears renamePosition so that a rebind does not reopen editing. While a
                    // change is pending getAdapterPosition() is -1, and the row's position from
                    // the last layout is used.
                    int namePosition = getAdapterPosition();
                    if (namePosition == RecyclerView.NO_POSITION) {
                        namePosition = getLayoutPosition();
                    }
                    artworkListener.onArtworkNameChanged(drawnImageName.getText().toString(),
                            namePosition, artworkBackupModelArrayList.get(namePosition));
                    renamePosition = -1;
                }
            });
            // A single tap on the title only reports the row position to the listener.
            drawnImageName.setTextTapListener(new EditTextTapUpListener() {
                @Override
                public void onSingleTap() {
                    artworkListener.onArtworkNameClicked(getAdapterPosition());
                }
            });
        }

        /**
         * Selection is updated in place with no redraw: the previous stroke is hidden through
         * selectedItem, and this row's stroke is shown and remembered.
         */
        @Override
        public void onClick(View v) {
            if (selectedItem != null) {
                selectedItem.setVisibility(View.GONE);
            }
            selectedItem = selectedStroke;
            selectedArtworkPosition = getAdapterPosition();
            selectedStroke.setVisibility(View.VISIBLE);
            // The listener is called only when it is set and the row's model is not null; the
            // selection change above happens either way.
            ArtworkBackupModel artworkBackupModel = artworkBackupModelArrayList.get(getAdapterPosition());
            if (artworkListener != null && artworkBackupModel != null) {
                artworkListener.onArtClick(itemView, getAdapterPosition(), artworkBackupModel);
            }
        }
    }

    /**
     * Callbacks out of the adapter: a row click with its view, a finished title with its row and
     * model, and a single tap on a title.
     */
    public interface ArtworkListener {
        void onArtClick(View view, int position, ArtworkBackupModel artworkBackupModel);

        void onArtworkNameChanged(String title, int position, ArtworkBackupModel artworkBackupModel);

        void onArtworkNameClicked(int position);
    }
}
