/*
 * Binds parallel lists of cover image paths, titles and item counts to album cards in a
 * RecyclerView, loading each cover with Glide from a local file path. The photos list sets the
 * item count, so title and totalCount must hold at least as many entries, with matching indexes. A
 * tap on a card passes its adapter position to the AlbumStructureListener, which must be set with
 * setListener first. Card and image sizes come from the constructor's values, which
 * setRvWidthNHeight can replace before a full rebind. Tablets are sized once in the view holder's
 * constructor, phones on every bind.
 */
package com.example.importviewlib.phoneGalleryNew;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.importviewlib.R;
import com.example.importviewlib.datastore.PhotoPickerDB;

import java.util.ArrayList;

public class GalleryAlbumAdapterNew extends RecyclerView.Adapter<GalleryAlbumAdapterNew.GalleryAlbumViewHolder> {
    TextView title1, count;
    TextView tv_title;
    RelativeLayout overlay;
    ImageView photo;
    CardView photoBase;
    boolean isSelected;
    private final Context context;
    private final ArrayList<String> photos;
    PhotoPickerDB.CHOICE_MODE choiceMode;
    ArrayList<Boolean> selectedList;
    private int selectedPosition, unSelectedPosition;
    private int selectedID = 0;
    private boolean isSelectedVisible = false;
    private AlbumStructureListener albumStructureListener;
    private int windowWidth;
    private int windowHeight;
    private final ArrayList<String> title;
    private final ArrayList<String> totalCount;
    private boolean isAlbum;
    private int orientation;
    private boolean isTab;
    private boolean isPHD;
    private boolean isLandscape;
    int rvWidth, rvHeight, imageWidth;


    /**
     * The lists are stored by reference, so the caller's later edits show up at the next bind. The
     * choice mode is read from the PhotoPickerDB singleton once, here.
     */
    public GalleryAlbumAdapterNew(boolean isTab, Context context, int cardsResavoirId, ArrayList<String> photos, ArrayList<String> title,
                                  ArrayList<String> totalCount, int windowWidth, int windowHeight, boolean isAlbum, int orientation,
                                  boolean isPHD, boolean isLandscape, int rvWidth, int rvHeight, int imageWidth) {
        this.context = context;
        this.photos = photos;
        choiceMode = PhotoPickerDB.getInstance().getChoice_mode();
        selectedList = new ArrayList<>();
        this.windowHeight = windowHeight;
        this.windowWidth = windowWidth;
        this.title = title;
        this.totalCount = totalCount;
        this.isAlbum = isAlbum;
        this.orientation = orientation;
        this.isTab = isTab;
        this.isPHD = isPHD;
        this.isLandscape = isLandscape;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.imageWidth = imageWidth;

    }

    @Override
    public GalleryAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.card_item_view_albums, parent, false);
        return new GalleryAlbumViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GalleryAlbumViewHolder holder, final int position) {
        // Marks the holder non-recyclable so RecyclerView does not reuse it for another position
        // while its sizes and click handler are bound to this one.
        holder.setIsRecyclable(false);

        // The count string from totalCount gets a fixed suffix after a space, so "12" is shown as
        // "12 项目".
        holder.tvCount.setText(totalCount.get(position) + " 项目");
        holder.tvTitle.setText(title.get(position));

        Glide.with(context).load(Uri.parse("file://" + photos.get(position))).centerCrop().placeholder(R.drawable.placeholder_import).into(holder.imImage);


        holder.cardItem.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the position captured at bind time. The listener is used without a
                        // null check, so setListener must be called before any tap.
                        albumStructureListener.onAlbumClick(position);
                    }
                });

        // Phone layout: sizes are scaled against a reference screen height of 1242
        if (!isTab) {

            // A phone card is 40 px taller than rvHeight. The square image side is imageWidth
            // scaled by windowHeight against 1242, for example 300 * 2484 / 1242 = 600. Integer
            // division truncates the result.
            holder.cardItem.getLayoutParams().height = rvHeight+40;
            holder.cardItem.getLayoutParams().width = rvWidth;
            holder.imImage.getLayoutParams().width = (imageWidth * windowHeight) / 1242;
            holder.imImage.getLayoutParams().height =(imageWidth * windowHeight) / 1242;
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public class GalleryAlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView imImage;
        TextView tvTitle, tvCount;
        RelativeLayout cardItem;


        public GalleryAlbumViewHolder(View itemView) {
            super(itemView);

            imImage = itemView.findViewById(R.id.imImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCount = itemView.findViewById(R.id.tvCount);
            cardItem = itemView.findViewById(R.id.cardItem);

            // With isPHD set, the title and count text are drawn in white.
            if (isPHD) {
                tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                tvCount.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // Tablet sizing runs once, when the holder is created, against a reference height of
            // 1688, for example 300 * 1688 / 1688 = 300. The card gets rvHeight with no extra 40
            // px.
            if (isTab) {
                cardItem.getLayoutParams().height = rvHeight;
                cardItem.getLayoutParams().width = rvWidth;
                imImage.getLayoutParams().width = (imageWidth * windowHeight) / 1688;
                imImage.getLayoutParams().height = (imageWidth * windowHeight) / 1688;
            }
        }
    }


    public void setSelectedPosition(int selectedPosition) {
      this.selectedPosition = selectedPosition;
    }

    public void setListener(AlbumStructureListener albumStructureListener) {
        this.albumStructureListener = albumStructureListener;
    }

    public void orientationChanged(int orientation) {

    }

    /**
     * Replaces the sizing inputs and calls notifyDataSetChanged so every item is bound again.
     * windowWidth and windowHeight keep their constructor values.
     */
    public void setRvWidthNHeight(int rvWidth, int rvHeight, int imageWidth, boolean isLandscape) {
        this.isLandscape = isLandscape;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.imageWidth = imageWidth;
        notifyDataSetChanged();
    }

    /**
     * Receives the adapter position of the tapped album card.
     */
    public interface AlbumStructureListener {
        void onAlbumClick(int position);

    }
}
