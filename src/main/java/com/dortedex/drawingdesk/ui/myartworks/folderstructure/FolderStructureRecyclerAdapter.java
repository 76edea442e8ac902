/*
 * Shows the folder list as a RecyclerView of rows sized from the window dimensions passed in, with
 * separate math for tablets and phones. Row sizes are fixed in the constructor or in
 * setRvWidthNHeight, and they are read when holders are created. The adapter holds three
 * positions: the highlighted options button, the open color palette and the folder being renamed.
 * Each setter stores one of them and rebinds every row, and onBindViewHolder applies them. User
 * actions in a row go out through FolderStructureListener, which must be set before any row is
 * clicked, tapped or edited.
 */
package com.dortedex.drawingdesk.ui.myartworks.folderstructure;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.fonttypemanager.FontTypeManager;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextChangeListener;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextTapUpListener;
import com.dortedex.drawingdesk.utils.etsingleclick.SingleClickEditText;
import com.divyanshu.colorseekbar.ColorSeekBar;

import java.util.ArrayList;

public class FolderStructureRecyclerAdapter extends RecyclerView.Adapter<FolderStructureRecyclerAdapter.ViewHolder> {

    private ArrayList<FolderModel> folderModelList;
    private FolderStructureListener folderStructureListener;
    private LayoutInflater mInflater;
    private Context mContext;
    private Activity activity;
    private boolean isLandscape = true;
    /**
     * -1 means no row. No adapter position is -1, so this value clears the highlight or hides the
     * palette on every row.
     */
    private int selectedOptionPosition = -1, selectedColorPalettePosition = -1;
    private boolean isTab;
    private int rvWidth, rvHeight, folderContainerWidth, windowWidth, windowHeight, topActionBarHeight;

    /**
     * The row whose name field is put into edit mode on bind, or -1 for none. The name change
     * listener clears it; the bind does not.
     */
    private int renamePosition = -1;
    /**
     * Shared by all rows. It is set when a palette color is picked and cleared when that pick is
     * reported on the next click.
     */
    private boolean colorSelected = false;

    public FolderStructureRecyclerAdapter(Context context, ArrayList<FolderModel> folderModelList, int windowWidth, int windowHeight, boolean isTab, boolean isLandScape) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
        // The Context must be an Activity or this cast throws; the Activity's window is used to
        // raise the keyboard on rename.
        activity = (Activity) context;
        this.folderModelList = folderModelList;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.isLandscape = isLandScape;
        // Tablet example: height 1600 gives bar 106 and rvHeight (1600 - 159) / 3 = 480, and width
        // 2688 gives rvWidth 480. folderContainerWidth stays 0 on this path because tablet holders
        // compute their own.
        if (isTab) {
            topActionBarHeight = windowHeight / 15;
            rvHeight = (windowHeight - (topActionBarHeight * 3 / 2)) / 3;
            rvWidth = windowWidth * 480 / 2688;
        } else {
            // Phone example: width 2400 and height 1080 give bar 135 and rvWidth (2400 - 270) / 4
            // = 532. The height always uses the landscape formula here and overwrites the
            // isLandScape value stored above.
            topActionBarHeight = windowHeight / 8;
            rvWidth = (windowWidth - topActionBarHeight * 2) / 4;
            setRvWidthNHeight(rvWidth, true);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;

        // Inflating with the parent but without attaching gives the view layout params of the
        // parent's type, which are then set to the precomputed row size.
        v = mInflater.inflate(R.layout.rv_item_folder_structure, parent, false);
        v.getLayoutParams().height = rvHeight;
        v.getLayoutParams().width = rvWidth;


        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {
        // A holder marked not recyclable is kept out of the recycled pool, so the per-row sizing
        // and listeners set in its constructor stay with its row.
        holder.setIsRecyclable(false);
        final int position = holder.getAdapterPosition();
        final FolderModel folderModel = folderModelList.get(position);
        holder.folderName.setText(folderModel.getFolderName());
        holder.tvFolderCreatedDate.setText(folderModel.getFolderDate());
        holder.folderBG.setColorFilter(folderModel.getFolderColor(), PorterDuff.Mode.SRC_ATOP);
        // Highlights the options button only on the recorded row. All other rows are reset,
        // because every setter rebinds every row.
        if (selectedOptionPosition == position) {
            holder.imMore.setColorFilter(ContextCompat.getColor(mContext, R.color.artworkBtnSelectedColor), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.imMore.setColorFilter(ContextCompat.getColor(mContext, R.color.settingsFontColorAsh), PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedColorPalettePosition == position) {
            holder.colorSeekBar.setVisibility(View.VISIBLE);
        } else {
            holder.colorSeekBar.setVisibility(View.GONE);
        }

        // Focus and the keyboard are requested in a posted Runnable so they run after the row is
        // laid out; if requestFocus fails, the keyboard is not shown.
        if (renamePosition == position) {
            holder.folderName.enableEditTextOnButtonClick();
            holder.folderName.post(new Runnable() {
                @Override
                public void run() {
                    if (holder.folderName.requestFocus()) {
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        InputMethodManager imm = (InputMethodManager) holder.folderName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(holder.folderName, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
    }

    /**
     * Recomputes row height and folder container width. Existing holders keep their sizes, since
     * only newly created holders read these fields. Landscape example: height 1080 gives rvHeight
     * 508, and width 2400 gives folderContainerWidth 375. Portrait uses (width - bar) * 4 / 13 for
     * the height and height * 555 / 1242 for the container.
     */
    public void setRvWidthNHeight(int rvWidth, boolean landScapeMode) {
        this.isLandscape = landScapeMode;
        this.rvWidth = rvWidth;
        if (landScapeMode) {
            rvHeight = windowHeight * 8 / 17;
            folderContainerWidth = windowWidth * 420 / 2688;
        } else {
            rvHeight = (windowWidth - topActionBarHeight) * 4 / 13;
            folderContainerWidth = windowHeight * 555 / 1242;
        }
    }

    public void setListener(FolderStructureListener folderStructureListener) {
        this.folderStructureListener = folderStructureListener;
    }

    /**
     * Each of these setters stores a position and calls notifyDataSetChanged, which rebinds every
     * row, so the previously marked row loses its state.
     */
    public void setSelectedOptionPosition(int selectedOptionPosition) {
        this.selectedOptionPosition = selectedOptionPosition;
        notifyDataSetChanged();
    }

    public void setSelectedColorPalettePosition(int selectedColorPalettePosition) {
        this.selectedColorPalettePosition = selectedColorPalettePosition;
        notifyDataSetChanged();
    }

    public void setFolderRenamePosition(int renamePosition) {
        this.renamePosition = renamePosition;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so color picks in a row change the caller's FolderModel
     * objects directly.
     */
    public void setFolderArrayList(ArrayList<FolderModel> folderModelList) {
        this.folderModelList = folderModelList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return folderModelList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.folderImagesContainer)
        RelativeLayout folderImagesContainer;
        @BindView(R.id.folderName)
        SingleClickEditText folderName;
        @BindView(R.id.folderNameContainer)
        RelativeLayout folderNameContainer;
        @BindView(R.id.tvFolderCreatedDate)
        TextView tvFolderCreatedDate;
        @BindView(R.id.btnHamburger)
        RelativeLayout btnHamburger;
        @BindView(R.id.folderContainer)
        LinearLayout folderContainer;
        @BindView(R.id.rvItemContainer)
        FrameLayout rvItemContainer;
        @BindView(R.id.folderBG)
        ImageView folderBG;
        @BindView(R.id.imMore)
        ImageView imMore;
        @BindView(R.id.colorSeekBar)
        ColorSeekBar colorSeekBar;
        @BindView(R.id.timerImage)
        ImageView timerImage;

        /**
         * Binds the views, routes clicks on the image area and the options button to onClick,
         * sizes the folder parts from the adapter's dimensions, and hooks up the name and color
         * listeners. Sizes are fixed here, so they reflect the adapter fields at the moment the
         * holder is created.
         */
        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            folderImagesContainer.setOnClickListener(this);
            btnHamburger.setOnClickListener(this);

            if (isTab) {
                // Tablet example: width 2388 gives container width 373. With rvHeight 480 the
                // height is 432, the image is 373 * 392 / 457 = 319 high, the spare margin is (432
                // - 319) / 2 = 56, the options icon is 37 and the timer is 28.
                int folderContainerWidth = windowWidth * 373 / 2388;
                int folderContainerHeight = rvHeight * 9 / 10;
                int folderImageWidth = folderContainerWidth;
                int folderImageHeight = folderImageWidth * 392 / 457;
                int centerVerticalMargin = (folderContainerHeight - folderImageHeight) / 2;
                folderContainer.getLayoutParams().width = folderContainerWidth;
                folderContainer.getLayoutParams().height = folderContainerHeight;
                folderImagesContainer.getLayoutParams().height = folderImageHeight;
                imMore.getLayoutParams().height = centerVerticalMargin * 2 / 3;
                timerImage.getLayoutParams().height = centerVerticalMargin / 2;
                folderName.setTextAppearance(R.style.text_size_15);
                tvFolderCreatedDate.setTextAppearance(R.style.text_size_12);

            } else {
                itemView.getLayoutParams().width = rvWidth;
                itemView.getLayoutParams().height = rvHeight;

                // Phone example: folderContainerWidth 375 and rvHeight 508 give height 457, image
                // 321, margin 68, options icon 34 and timer 22.
                int folderContainerHeight = rvHeight * 9 / 10;
                int folderImageHeight = folderContainerWidth * 392 / 457;
                int centerVerticalMargin = (folderContainerHeight - folderImageHeight) / 2;
                folderContainer.getLayoutParams().width = folderContainerWidth;
                folderContainer.getLayoutParams().height = folderContainerHeight;
                folderImagesContainer.getLayoutParams().height = folderImageHeight;
                imMore.getLayoutParams().height = centerVerticalMargin / 2;
                timerImage.getLayoutParams().height = centerVerticalMargin / 3;
                folderContainer.requestLayout();
                folderName.setTextAppearance(R.style.text_size_14);
                tvFolderCreatedDate.setTextAppearance(R.style.text_size_9);
            }
            folderName.setTypeface(FontTypeManager.getMediumTypeFace(mContext));
            tvFolderCreatedDate.setTypeface(FontTypeManager.getMediumTypeFace(mContext));
            folderName.setTextChangeListener(new EditTextChangeListener() {
                @Override
                public void onTextChange() {
                    // An emptied name shows a placeholder hint; the empty text is still reported
                    // to the listener.
                    if (folderName.getText().toString().equals("")) {
                        folderName.setHint("无标题");
                    }
                    // Requires a listener from setListener before any edit, or this call throws.
                    // While a change is pending getAdapterPosition() is -1, and the row's
                    // position from the last layout is used.
                    int namePosition = getAdapterPosition();
                    if (namePosition == RecyclerView.NO_POSITION) {
                        namePosition = getLayoutPosition();
                    }
                    folderStructureListener.onFolderNameChanged(folderName.getText().toString(), namePosition, folderModelList.get(namePosition));
                    // Clearing the rename row here keeps later rebinds from putting the field back
                    // into edit mode.
                    renamePosition = -1;
                }
            });
            folderName.setTextTapListener(new EditTextTapUpListener() {
                @Override
                public void onSingleTap() {
                    folderStructureListener.onFolderNameClicked(getAdapterPosition());
                }
            });
            colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int color) {
                    // The pick is written into the shared model and tinted at once, but it is
                    // reported only on the next click in this row, in onClick.
                    colorSelected = true;
                    folderModelList.get(getAdapterPosition()).setFolderColor(color);
                    folderBG.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
            });

        }

        @Override
        public void onClick(View v) {
            // While this row's palette is open, a click on the image or options button only closes
            // it. A picked color is reported with the whole list, the palette position is cleared
            // and the click goes no further. Example: pick a color, then tap the folder image;
            // onFolderColorChanged fires and onFolderClick does not.
            if (colorSeekBar.getVisibility() == View.VISIBLE) {
                if (colorSelected) {
                    folderStructureListener.onFolderColorChanged(folderModelList);
                    colorSelected = false;
                }
                colorSeekBar.setVisibility(View.GONE);
                selectedColorPalettePosition = -1;
                notifyDataSetChanged();
                return;
            }
            switch (v.getId()) {
                case R.id.folderImagesContainer:
                    folderStructureListener.onFolderClick(v, getAdapterPosition(), folderModelList.get(getAdapterPosition()));
                    break;
                case R.id.btnHamburger:
                    folderStructureListener.onMoreBtnClick(v, getAdapterPosition(), folderModelList.get(getAdapterPosition()));
                    // Set after the listener call; every row is then rebound so only this row's
                    // options button is highlighted.
                    selectedOptionPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Callbacks for row actions. Each receives the adapter position and model, except
     * onFolderNameClicked, which gets only a position, and onFolderColorChanged, which gets the
     * whole list.
     */
    public interface FolderStructureListener {
        void onFolderClick(View v, int position, FolderModel folderModel);

        void onMoreBtnClick(View v, int position, FolderModel folderModel);

        void onFolderNameChanged(String folderNameText, int position, FolderModel folderModel);

        void onFolderNameClicked(int position);

        void onFolderColorChanged(ArrayList<FolderModel> folderModelList);


    }

    /**
     * Hides an open palette without reporting the pick, and a color already chosen stays in the
     * model. Rebinds only when a palette was open.
     */
    public void refreshWithScroll() {
        if (selectedColorPalettePosition != -1) {
            selectedColorPalettePosition = -1;
            notifyDataSetChanged();
        }
    }


}
