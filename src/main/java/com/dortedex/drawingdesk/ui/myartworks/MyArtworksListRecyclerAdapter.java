/*
 * Shows saved artworks as RecyclerView rows, each with a thumbnail read from external storage, an
 * editable name and a selection stroke. onCreateViewHolder inflates a row and, on tablets, forces
 * it to rvWidth by rvHeight; the ViewHolder constructor sizes the row's parts from those same
 * figures. The artwork list, the selected position and the rename position are adapter state.
 * Their setters change it and call notifyDataSetChanged, so onBindViewHolder reapplies it to every
 * row. Row clicks, name taps and finished name edits go out through ArtworkListener, which must be
 * set before those events arrive, since only onClick checks it for null.
 */
package com.dortedex.drawingdesk.ui.myartworks;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextChangeListener;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextTapUpListener;
import com.dortedex.drawingdesk.utils.etsingleclick.SingleClickEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class MyArtworksListRecyclerAdapter extends RecyclerView.Adapter<MyArtworksListRecyclerAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private boolean isLandscape = true;
    private ArrayList<SaveArt> artList;
    private Context mContext;
    /**
     * Sizes passed in by the caller and used directly as layout-param values, which are in pixels.
     */
    private int rvHeight, rvWidth, windowWidth, windowHeight;
    private int orientation = Configuration.ORIENTATION_LANDSCAPE;
    private boolean isTab;
    private MyArtworksListRecyclerAdapter.ArtworkListener artworkListener;
    /**
     * -1 means no row is selected; any other value is the adapter position whose stroke is shown.
     */
    private int selectedArtworkPosition = -1;
    private Activity activity;
    private int currentSelectedColor = 0;
    private ImageView previouslySelectedStroke;
    /**
     * The stroke view currently made visible, so the next click can hide it without rebinding all
     * rows.
     */
    private ImageView selectedItem;
    /**
     * Position whose name opens for editing on the next bind; onTextChange sets it back to -1.
     */
    private int renamePosition = -1;
    private final SharedPref sharedPref;
    /**
     * mContext is cast to Activity, so passing any other Context throws ClassCastException here.
     */
    public MyArtworksListRecyclerAdapter(Context mContext, ArrayList<SaveArt> artList, int windowWidth, int windowHeight, boolean isTab, int rvWidth, int rvHeight) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.activity = (Activity) mContext;
        this.artList = artList;
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        sharedPref = SharedPref.getInstance(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflating with the parent but without attaching gives the view the parent's layout
        // params, so getLayoutParams below is not null.
        view = mInflater.inflate(R.layout.rv_item_my_artworks, parent, false);
        if (isTab) {
            view.getLayoutParams().height = rvHeight;
            view.getLayoutParams().width = rvWidth;
        }
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The holder is marked not recyclable, so RecyclerView makes new holders rather than
        // rebinding this one. That keeps selectedItem and the posted focus request tied to the row
        // they were set for.
        holder.setIsRecyclable(false);
        final int adapterPosition = holder.getAdapterPosition();

        boolean currentThemeIsDark = isTab;
        // An empty name shows the placeholder hint instead of a blank field.
        if (artList.get(position).getArtworkName().equals("")) {
            holder.drawnImageName.setHint("无标题");
        }
        holder.drawnImageName.setText(artList.get(position).getArtworkName());
        //set drawn Image in Drawn Image Imageview
        SaveArt data = artList.get(adapterPosition);
        // Looks for thumb.png in the artwork folder first, then tumb.png; if neither exists, no
        // image is loaded into the row. Disk and memory caching are off, so each bind reads the
        // file again and shows a thumbnail rewritten under the same path.
        if (ResManager.getInstance(mContext).checkFileInExternalStorage(data.getArtworkPath() + "thumb.png")) {
            Glide.with(mContext).load(ResManager.getInstance(activity).getArtworkImageFileFromExternalStorage(data.getArtworkPath() + "thumb.png")).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.imDrawnImage);
        } else if (ResManager.getInstance(mContext).checkFileInExternalStorage(data.getArtworkPath() + "tumb.png")) {
            Glide.with(mContext).load(ResManager.getInstance(activity).getArtworkImageFileFromExternalStorage(data.getArtworkPath() + "tumb.png")).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.imDrawnImage);
        }
        // Restores the stroke after a notifyDataSetChanged, and records it as selectedItem so a
        // later click on another row can hide it.
        if (selectedArtworkPosition == adapterPosition) {
            selectedItem = holder.selectedStroke;
            holder.selectedStroke.setVisibility(View.VISIBLE);
        } else {
            holder.selectedStroke.setVisibility(View.GONE);
        }

        if (renamePosition == position) {
            holder.drawnImageName.enableEditTextOnButtonClick();
            // Posting defers focus until after the current layout pass, when the rebuilt row is
            // attached and can take focus. The keyboard opens only if focus is granted.
            holder.drawnImageName.post(new Runnable() {
                @Override
                public void run() {
                    if (holder.drawnImageName.requestFocus()) {
                        activity.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        InputMethodManager imm = (InputMethodManager) holder.drawnImageName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(holder.drawnImageName, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });

        }
    }

    /**
     * The rotation has zero duration, so it ends at once. The end listener then clears the
     * animation and sets degree3 as the view's lasting rotation.
     */
    private void rotateView(float degree1, float degree2, View view, final float degree3) {
        RotateAnimation rotateAnimation = new RotateAnimation(degree1, degree2, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    view.clearAnimation();
                    view.setRotation(degree3);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(rotateAnimation);
    }


    /**
     * Values other than landscape or portrait leave the stored orientation unchanged, but the rows
     * are still rebound.
     */
    public void orientationChanged(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.orientation = orientation;
            isLandscape = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.orientation = orientation;
            isLandscape = false;
        }
        notifyDataSetChanged();
    }

    public void setListener(MyArtworksListRecyclerAdapter.ArtworkListener artworkListener) {
        this.artworkListener = artworkListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.selectedStroke)
        ImageView selectedStroke;
        @BindView(R.id.imDrawnImage)
        ImageView imDrawnImage;
        @BindView(R.id.imDrawnImageContainer)
        CardView imDrawnImageContainer;
        @BindView(R.id.imDrawnImageChildContainer)
        CardView imDrawnImageChildContainer;
        @BindView(R.id.drawnImageName)
        SingleClickEditText drawnImageName;
        @BindView(R.id.drawnImageNameContainer)
        RelativeLayout drawnImageNameContainer;
        @BindView(R.id.rvItemContainer)
        LinearLayout rvItemContainer;

        /**
         * Binding must run first, because every sizing line below reads the fields ButterKnife
         * fills.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            if (isTab) {
                // On tablets, sizes come from a band of windowHeight/18. For example, windowHeight
                // 1800 gives a band of 100 and padding (100*2)/3 = 66. With rvHeight 600 and
                // rvWidth 500, the image is 600-(100+66) = 434 high and 500-66 = 434 wide. The
                // corner radius is 16.67, the elevation 13.2, imMore is 50 high and both margins
                // are 33.
                int allowForLayoutLeftPadding = ((windowHeight / 18) * 2) / 3;
                int imageHeight = (rvHeight) - ((windowHeight / 18) + allowForLayoutLeftPadding);
                int imageWidth = rvWidth - allowForLayoutLeftPadding;
                drawnImageNameContainer.getLayoutParams().height = windowHeight / 18;
                btnHamburger.getLayoutParams().width = windowHeight / 18;
                imMore.getLayoutParams().height = windowHeight / 18/2;
                imDrawnImageContainer.getLayoutParams().height = imageHeight;
                imDrawnImageContainer.getLayoutParams().width = imageWidth;
                imDrawnImageContainer.setRadius((windowHeight / 18) / 6.0f);
                imDrawnImageContainer.setCardElevation(allowForLayoutLeftPadding / 5.0f);
                imDrawnImageChildContainer.setRadius((windowHeight / 18) / 6.0f);
                ((RelativeLayout.LayoutParams) drawnImageName.getLayoutParams()).setMargins((allowForLayoutLeftPadding / 2), 0, 0, 0);
                ((RelativeLayout.LayoutParams) imMore.getLayoutParams()).setMargins(0,0,(allowForLayoutLeftPadding / 2),0);
            } else {
                // On phones, the band is rvHeight/7, and the row container itself is set to
                // rvWidth by rvHeight. For example, rvHeight 700 gives a band of 100 and padding
                // 66, so the image is 700-166 = 534 high. Here imMore takes the padding, 66, as
                // its height instead of half the band.
                int allowForLayoutLeftPadding = (((rvHeight) / 7) * 2) / 3;
                int imageHeight = (rvHeight) - (((rvHeight) / 7) + allowForLayoutLeftPadding);
                int imageWidth = rvWidth - allowForLayoutLeftPadding;
                rvItemContainer.getLayoutParams().width = rvWidth;
                rvItemContainer.getLayoutParams().height = rvHeight;
                drawnImageNameContainer.getLayoutParams().height = (rvHeight) / 7;
                btnHamburger.getLayoutParams().width = (rvHeight) / 7;
                imMore.getLayoutParams().height = (allowForLayoutLeftPadding);
                imDrawnImageContainer.getLayoutParams().height = imageHeight;
                imDrawnImageContainer.getLayoutParams().width = imageWidth;
                imDrawnImageContainer.setRadius((rvHeight / 7) / 6.0f);
                imDrawnImageContainer.setCardElevation(allowForLayoutLeftPadding / 5.0f);
                imDrawnImageChildContainer.setRadius((rvHeight / 7) / 6.0f);
                ((RelativeLayout.LayoutParams) drawnImageName.getLayoutParams()).setMargins((allowForLayoutLeftPadding / 2), 0, 0, 0);
                ((RelativeLayout.LayoutParams) imMore.getLayoutParams()).setMargins(0,0,(allowForLayoutLeftPadding / 2),0);
            }
            drawnImageName.setTextChangeListener(new EditTextChangeListener() {
                @Override
                public void onTextChange() {
                    if (drawnImageName.getText().toString().equals("")) {
                        drawnImageName.setHint("无标题");
                    }
                    // getAdapterPosition() can be -1 while a change is pending, and then the
                    // row's position from the last layout, the one on screen, is used.
                    int namePosition = getAdapterPosition();
                    if (namePosition == RecyclerView.NO_POSITION) {
                        namePosition = getLayoutPosition();
                    }
                    // Passes the edited text, the row position and that row's SaveArt; the
                    // listener must already be set.
                    artworkListener.onArtworkNameChanged(drawnImageName.getText().toString(), namePosition, artList.get(namePosition));
                    // Clearing the rename position stops the next rebind from opening this name
                    // for editing again.
                    renamePosition = -1;

                }
            });

            drawnImageName.setTextTapListener(new EditTextTapUpListener() {
                @Override
                public void onSingleTap() {
                    // Uses the current adapter position, which can be RecyclerView.NO_POSITION
                    // while a data change is pending.
                    artworkListener.onArtworkNameClicked(getAdapterPosition());
                }
            });

            btnHamburger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        @BindView(R.id.btnHamburger)
        RelativeLayout btnHamburger;
        @BindView(R.id.imMore)
        ImageView imMore;

        /**
         * Only one stroke stays visible: the one recorded in selectedItem is hidden before this
         * row's stroke is shown. The position is recorded so that rebinding keeps the same row
         * marked.
         */
        @Override
        public void onClick(View view) {
            if (selectedItem != null) {
                selectedItem.setVisibility(View.GONE);

            }
            selectedItem = selectedStroke;
            selectedArtworkPosition = getAdapterPosition();
            selectedStroke.setVisibility(View.VISIBLE);
            if (artworkListener != null) {
                artworkListener.onArtClick(itemView, getAdapterPosition(), artList.get(getAdapterPosition()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return artList.size();
    }

    /**
     * The adapter keeps the caller's list reference and redraws every row from it.
     */
    public void setArtworkArrayList(ArrayList<SaveArt> artList) {
        this.artList = artList;
        notifyDataSetChanged();
    }

    /**
     * Passing -1 clears the selection on the rebind, because no row's position matches.
     */
    public void setSelectedItemPosition(int selectedArtworkPosition) {
        this.selectedArtworkPosition = selectedArtworkPosition;
        notifyDataSetChanged();
    }

    public interface ArtworkListener {
        void onArtClick(View view, int position, SaveArt data);

        void onArtworkNameClicked(int position);

        void onArtworkNameChanged(String name, int position, SaveArt data);

    }

    /**
     * The row at this position opens its name for editing, with the keyboard shown, when the
     * rebind reaches it.
     */
    public void setFolderRenamePosition(int renamePosition) {
        this.renamePosition = renamePosition;
        notifyDataSetChanged();
    }
}
