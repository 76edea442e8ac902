/*
 * Shows saved artworks as fixed-size thumbnail rows and tracks which positions are selected. Each
 * bind loads the artwork's thumbnail file through Glide, keyed by a shared signature value, and
 * shows a stroke on rows whose position is in the selection list. A click either toggles that
 * position in the list (select mode) or replaces the list with that single position. It then
 * rebinds every row and reports the list and the artwork list to the registered listener. Callers
 * supply state through the setters, and all holders share the selection list, the select flag and
 * the signature.
 */
package com.dortedex.drawingdesk.ui.dialogs.myartworksdialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;

public class KidsMyArtworksListRecyclerAdapter extends RecyclerView.Adapter<KidsMyArtworksListRecyclerAdapter.ViewHolder> {

    private LayoutInflater mInflater;

    private Context mContext;
    private Activity activity;

    private ArrayList<SaveArt> artList;
    private boolean isLandscape = true;
    private boolean isTab;

    private int rvWidth;
    private int rvHeight;
    private int windowWidth;
    private int windowHeight;
    private int orientation = Configuration.ORIENTATION_LANDSCAPE;
    private ImageView selectedItem;

    private final SharedPref sharedPref;

    /**
     * Holds positions, not artworks: entries are indexes into artList as it was at click time, so
     * replacing artList without resetting this list keeps the same positions selected.
     */
    private ArrayList<Integer> selectedArtworkPositionsArrayList = new ArrayList<>();
    /**
     * Used as the Glide signature for every thumbnail load, so a different value gives each load a
     * different cache key.
     */
    private long imageSignature = System.currentTimeMillis();

    // data is passed into the constructor
    public KidsMyArtworksListRecyclerAdapter(
            Context context,
            ArrayList<SaveArt> artList,
            int windowWidth, int windowHeight, boolean isTab, int rvWidth, int rvHeight) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        // The context must be an Activity; any other Context type fails here with a
        // ClassCastException.
        this.activity = (Activity) context;

        this.artList = artList;

        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;

        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;

        this.sharedPref = SharedPref.getInstance(this.mContext);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Inflating against the parent without attaching gives the view layout params from the
        // parent. The next two lines then overwrite their size, so every cell takes the width and
        // height passed to the constructor.
        view = mInflater.inflate(R.layout.rv_item_kids_my_artworks, parent, false);

        view.getLayoutParams().height = rvHeight;
        view.getLayoutParams().width = rvWidth;

        return new ViewHolder(view);
    }

    public void setSelectedArtworkPositionsArrayList(ArrayList<Integer> selectedArtworkPositionsArrayList) {
        // Stores a copy, so later edits by the caller don't change the selection, and clicks here
        // don't change the caller's list.
        this.selectedArtworkPositionsArrayList = new ArrayList<>(selectedArtworkPositionsArrayList);
    }

    public void setImageSignatureValue(long signatureValue) {
        // A new value gives every later thumbnail load a new cache key, so earlier cached results
        // are not reused; it takes effect only when rows are next bound, for example after
        // notifyDataSetChanged.
        imageSignature = signatureValue;
    }

    public void setArtList(ArrayList<SaveArt> artList) {
        // Swaps the reference without notifying; the caller must refresh the adapter for the new
        // list to be shown.
        this.artList = artList;
    }

    private boolean isEnableSelect = false;

    public void setEnableSelect(boolean enableSelect) {
        isEnableSelect = enableSelect;
    }

    private ArtworkListener artworkListener;

    public void setArtworkListener(ArtworkListener artworkListener) {
        this.artworkListener = artworkListener;
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder is kept out of the recycled pool, so rows coming into view are freshly
        // inflated instead of taken from the pool.
        holder.setIsRecyclable(false);

        // Reads the holder's current adapter position rather than the position argument; this
        // index is also what the selection check below compares against.
        int index = holder.getAdapterPosition();

        SaveArt saveArt = artList.get(index);

        // Looks for thumb.png first and falls back to tumb.png in the same folder; if neither
        // exists, no image is loaded into the row.
        if (ResManager.getInstance(mContext).checkFileInExternalStorage(saveArt.getArtworkPath() + "thumb.png")) {
            Glide.with(mContext).load(ResManager.getInstance(activity).getArtworkImageFileFromExternalStorage(saveArt.getArtworkPath() + "thumb.png"))
                    .signature(new ObjectKey(Long.toString(imageSignature)))
                    .into(holder.imDrawnImage);
        } else if (ResManager.getInstance(mContext).checkFileInExternalStorage(saveArt.getArtworkPath() + "tumb.png")) {
            Glide.with(mContext).load(ResManager.getInstance(activity).getArtworkImageFileFromExternalStorage(saveArt.getArtworkPath() + "tumb.png"))
                    .signature(new ObjectKey(Long.toString(imageSignature)))
                    .into(holder.imDrawnImage);
        }

        // contains boxes the int and compares by value; the most recently bound selected row's
        // stroke is remembered in selectedItem.
        if (selectedArtworkPositionsArrayList.contains(index)) {
            selectedItem = holder.selectedStroke;
            holder.selectedStroke.setVisibility(View.VISIBLE);
        } else {
            holder.selectedStroke.setVisibility(View.GONE);
        }
    }

    public void orientationChanged(int orientation) {
        // Only landscape and portrait update the stored state; any other value leaves it unchanged
        // but still rebinds every row.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.orientation = orientation;
            isLandscape = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.orientation = orientation;
            isLandscape = false;
        }
        notifyDataSetChanged();
    }

    public void setListener(ArtworkListener artworkListener) {
        this.artworkListener = artworkListener;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return artList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imDrawnImage)
        ImageView imDrawnImage;

        @BindView(R.id.selectedStroke)
        ImageView selectedStroke;

        @BindView(R.id.imDrawnImageContainer)
        CardView imDrawnImageContainer;

        @BindView(R.id.imDrawnImageChildContainer)
        CardView imDrawnImageChildContainer;

        @BindView(R.id.rvItemContainer)
        LinearLayout rvItemContainer;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

            if (isTab) {
            }
        }

        @Override
        public void onClick(View view) {
            // In select mode a click toggles membership: with selection [2, 5], a click at 5 finds
            // index 1 and removes it, leaving [2], while a click at 3 gives [2, 5, 3].
            if (isEnableSelect) {
                if (selectedArtworkPositionsArrayList.contains(getAdapterPosition())) {
                    int indexValue = selectedArtworkPositionsArrayList.indexOf(getAdapterPosition());
                    // indexValue is a primitive int, so this removes by index rather than removing
                    // the Integer value.
                    selectedArtworkPositionsArrayList.remove(indexValue);
                } else {
                    selectedArtworkPositionsArrayList.add(getAdapterPosition());
                }

                // All rows are rebound so the strokes match the new selection before the listener
                // runs. The listener gets the adapter's own list, which later toggles keep editing
                // in place.
                notifyDataSetChanged();
                artworkListener.onArtClick(view, selectedArtworkPositionsArrayList, artList, isEnableSelect);
            } else {
                // Outside select mode a new one-element list replaces the selection, so a list
                // handed to the listener on an earlier click keeps its contents.
                selectedArtworkPositionsArrayList = new ArrayList<>();
                selectedArtworkPositionsArrayList.add(getAdapterPosition());

                notifyDataSetChanged();
                // A listener must have been set through setArtworkListener or setListener before
                // any click, because both branches call it without a check.
                artworkListener.onArtClick(view, selectedArtworkPositionsArrayList, artList, isEnableSelect);
            }
        }
    }

    /**
     * Receives the selected positions, the full artwork list and whether select mode was on when
     * the click happened.
     */
    public interface ArtworkListener {
        void onArtClick(View v, ArrayList<Integer> selectedArtworkPositions, ArrayList<SaveArt> artworkArrayList, boolean isEnableSelect);
    }
}
