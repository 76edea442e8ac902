/*
 * Shows each color palette from CPManager as a row of a RecyclerView, and each row holds its own
 * grid of swatches driven by a nested CPRecyclerAdapter. onBindViewHolder rebuilds a row from
 * colorList and from shared state: CPManager's selected palette id, deleteCPPosition,
 * renamePosition, currentColor and spanCount. The public setters and the click handlers change
 * that state and call notifyDataSetChanged so that every row is rebound. Row actions go to the
 * listeners given through the set methods. Only the call in onTextChange checks its listener for
 * null, so the others must be set before their buttons or gestures are used.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.fonttypemanager.FontTypeManager;
import com.dortedex.drawingdesk.utils.etdoubleclick.DoubleClickEditText;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextChangeListener;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextDoubleTapListener;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextTapUpListener;

import java.util.ArrayList;

public class CPListRecyclerAdapterPhone extends RecyclerView.Adapter<CPListRecyclerAdapterPhone.ViewHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Filled from CPManager at construction; getItemCount and every bind read it, and rows write
     * sync state and titles into its models.
     */
    private ArrayList<ColorModel> colorList;
    private ArrayList<String> stringColorCodes;
    private final CPManager cpManager;
    private CPListColorClickListener cpListColorClickListener;
    private CPDeleteListener cpDeleteListener;
    private CPListSyncClickListener cpListSyncClickListener;
    private CPTextChangeListener cpTextChangeListener;
    private EditTextTapUpListener editTextTapUpListener;
    private CPDefaultPaletteClickListener cpDefaultPaletteClickListener;
    private int cellHeight;
    private int cellWidth;
    private int rvWidth;
    private int rvHeight;
    /**
     * Passed to each nested swatch adapter; setCurrentColor changes it and rebinds all rows.
     */
    private int currentColor;
    private int rvMargin;
    /**
     * Used as the default badge's background and as the set-default label's text color.
     */
    private int deskColor;
    private Activity activity;

    private boolean isPortrait = false;
    private boolean isTab = false;
    /**
     * Number of swatch columns per row: 6 in portrait and 10 in landscape. It takes effect because
     * a new GridLayoutManager is created on every bind.
     */
    private int spanCount = 10;
    /**
     * Row that shows the delete button instead of its default buttons, or -1 for none; a long
     * press on a non-selected palette sets it, and a swatch click or a delete clears it.
     */
    private int deleteCPPosition = -1;
    /**
     * Row whose title opens for editing with the keyboard on its next bind, or -1 for none; it is
     * reset when the title's text-change callback fires.
     */
    private int renamePosition = -1;
    private int windowWidth;
    private int windowHeight;

    private CPCustomColorPalette cpCustomColorPalette;
    private int dialogActionbarHeight;
    private int dialogWidth;

    public CPListRecyclerAdapterPhone(Context mContext, int windowWidth, int windowHeight, boolean isTab,
                                      int rvWidth, int rvHeight, int rvMargin, int currentColor, int deskColor) {
        this.cpManager = CPManager.getInstance (mContext);
        this.mInflater = LayoutInflater.from (mContext);
        this.mContext = mContext;
        // The context must be an Activity or this cast throws; the activity's window is later used
        // to set the soft-input mode.
        this.activity = (Activity) mContext;
        this.colorList = cpManager.getColorPalletsList ();
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.currentColor = currentColor;
        this.deskColor = deskColor;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        cpCustomColorPalette = CPCustomColorPalette.getInstance ();

        // One tenth of the window height plus 2; e.g. windowHeight 1080 gives 110, and with
        // windowWidth 1920 the dialog width is 1920 - 220 = 1700.
        dialogActionbarHeight = (windowHeight / 10) + 2;
        dialogWidth = windowWidth - (dialogActionbarHeight * 2);

        this.rvMargin = rvMargin;
    }

    /**
     * Switches the swatch grids to 6 columns and the titles to portrait width;
     * notifyDataSetChanged rebinds every row so both take effect.
     */
    public void setPortrait () {
        isPortrait = true;
        spanCount = 6;
        notifyDataSetChanged ();
    }

    public void setLandscape () {
        isPortrait = false;
        spanCount = 10;
        notifyDataSetChanged ();
    }

    public void addCustomColorPalette () {
        // Adds an empty palette in CPManager, saves the list, then rebinds all rows.
        cpManager.addEmptyPalette ();
        cpManager.saveColorPalletsList ();
        notifyDataSetChanged ();
    }

    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
        notifyDataSetChanged ();
    }

    // Title Rename Position
    public void setTitleRenamePosition (int position) {
        // On the next bind, the row at this position opens its title for editing, but only if that
        // palette is editable.
        renamePosition = position;
        notifyDataSetChanged ();
    }

    public void setCpDeleteClickListener (CPDeleteListener listener) {
        this.cpDeleteListener = listener;
    }

    public void setCpListColorClickListener (CPListColorClickListener listener) {
        this.cpListColorClickListener = listener;
    }

    public void setCpListSyncClickListener (CPListSyncClickListener listener) {
        this.cpListSyncClickListener = listener;
    }

    public void setDefaultPaletteClickListener (CPDefaultPaletteClickListener listener) {
        this.cpDefaultPaletteClickListener = listener;
    }

    public void setCpTextChangeListener (CPTextChangeListener listener) {
        this.cpTextChangeListener = listener;
    }

    public void setCpTextOnSingleTapListener (EditTextTapUpListener listener) {
        this.editTextTapUpListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.rv_item_color_palette_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        stringColorCodes = new ArrayList<> ();
        ColorModel colorModel = colorList.get (holder.getAdapterPosition ());
        // Captured once at bind time for the listeners below; the double-tap handler instead reads
        // getAdapterPosition when the tap happens.
        final int holderPosition = holder.getAdapterPosition ();
        for (int color : colorModel.getColorCodes ()) {
            // A color of 0 is recorded as "0"; any other color keeps only its low 24 bits as six
            // hex digits, so alpha is dropped, e.g. 0xFF3366CC becomes "#3366CC".
            if (color == 0) {
                stringColorCodes.add ("0");
            } else {
                stringColorCodes.add (String.format("#%06X", (0xFFFFFF & color)));
            }
        }

        // An empty title sets the field's text to null rather than to an empty string.
        if (colorModel.getTitle ().equals ("")) {
            holder.paletteTitle.setText (null);
        } else {
            holder.paletteTitle.setText (colorModel.getTitle ());
        }

        // Stores the row index in the model so the grid callbacks can find this palette in
        // colorList.
        colorModel.setPositionInThemeViewList (holderPosition);

        // A fresh nested adapter is built on every bind, so currentColor and palette changes reach
        // the swatch grid after any notifyDataSetChanged.
        final CPRecyclerAdapter adapter = new CPRecyclerAdapter(mContext, colorModel, windowWidth, windowHeight, isTab, rvWidth, rvHeight, currentColor);
        adapter.setCurrentColor (currentColor);
        adapter.setCpThemeColorClickListener (new CPThemeColorClickListener () {
            @Override
            public void onColorClick(int position, ColorModel colorModel) {
                // Any swatch click hides a pending delete button; a click on swatch 0 also marks
                // this palette unsynced and rebinds before the position is forwarded.
                deleteCPPosition = -1;
                if (position == 0) {
                    colorList.get (colorModel.getPositionInThemeViewList ()).setSynced (false);
                    notifyDataSetChanged ();
                }
                cpListColorClickListener.onColorClick (position);
            }

            @Override
            public void onColorLongClick(int position, ColorModel colorModel) {
                // A long press inside the selected palette sends a null palette to the
                // default-palette listener; inside any other palette it marks that row for
                // deletion and rebinds.
                if (cpManager.getSelectedPalletId () == holderPosition) {
                    cpDefaultPaletteClickListener.onPaletteClick (null);
                } else {
                    deleteCPPosition = colorModel.getPositionInThemeViewList ();
                    notifyDataSetChanged ();
                }
            }
        });

        holder.rvCPInsideList.setLayoutManager (new GridLayoutManager (mContext, spanCount));
        holder.rvCPInsideList.setAdapter (adapter);

        // The selected palette shows the default badge; every other row shows the set-default
        // button.
        if (cpManager.getSelectedPalletId () == holderPosition) {
            holder.btnDefault.setVisibility (View.VISIBLE);
            holder.btnSetDefault.setVisibility (View.GONE);
        } else {
            holder.btnDefault.setVisibility (View.GONE);
            holder.btnSetDefault.setVisibility (View.VISIBLE);
        }

        // This runs after the selection check, so a row marked for deletion hides both default
        // buttons whether or not it is selected.
        if (deleteCPPosition == holderPosition) {
            holder.btnDefault.setVisibility (View.GONE);
            holder.btnSetDefault.setVisibility (View.GONE);
            holder.btnDelete.setVisibility (View.VISIBLE);
        } else {
            holder.btnDelete.setVisibility (View.GONE);
        }

        if (colorModel.isSynced ()) {
            // Clearing here stops any spin started by rotateSyncButton whenever the row is
            // rebound.
            holder.imSync.clearAnimation ();
            holder.imSync.setImageResource (R.drawable.dd_color_palette_synced);
        } else {
            holder.imSync.clearAnimation ();
            holder.imSync.setImageResource (R.drawable.dd_color_palette_refresh);
        }

        if (cpManager.getDefaultPalletCount () - 1 < holderPosition) {
            holder.btnSync.setVisibility (View.GONE);
        } else {
            holder.btnSync.setVisibility (View.GONE);
        }

        // Only editable palettes accept title taps and get title listeners; the others get
        // setClickableET(false).
        if (colorModel.isEditable ()) {
            holder.paletteTitle.setClickableET (true);
            holder.paletteTitle.setTextChangeListener (new EditTextChangeListener () {
                @Override
                public void onTextChange() {
                    // The old and new titles are compared before the model is updated: a changed
                    // title marks the palette unsynced and rebinds, then the model stores the
                    // text, the listener is told, and the pending rename is cleared.
                    if (!colorModel.getTitle ().equals (holder.paletteTitle.getText ().toString ())) {
                        colorList.get (holderPosition).setSynced (false);
                        notifyDataSetChanged ();
                    }
                    colorModel.setTitle (holder.paletteTitle.getText ().toString ());
                    if (cpTextChangeListener != null) {
                        cpTextChangeListener.onColorTitleChange (colorModel);
                    }
                    renamePosition = -1;
                }
            });

            holder.paletteTitle.setEditTextDoubleTapListener (new EditTextDoubleTapListener () {
                @Override
                public void onDoubleTap() {
                    // Reports the holder's position at tap time; cpTextChangeListener is not
                    // null-checked here.
                    cpTextChangeListener.onColorTitleClicked (holder.getAdapterPosition ());
                }
            });

            // Compared with the bind-time position parameter, not with the holder's current
            // position.
            if (renamePosition == position) {
                holder.paletteTitle.enableEditTextOnButtonClick ();
                // The focus and keyboard request is posted to run after this bind returns, and the
                // keyboard is shown only if requestFocus succeeds.
                holder.paletteTitle.post (new Runnable() {
                    @Override
                    public void run() {
                        if (holder.paletteTitle.requestFocus()) {
                            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            InputMethodManager imm = (InputMethodManager) holder.paletteTitle.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(holder.paletteTitle, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                });
            }
        } else {
            holder.paletteTitle.setClickableET (false);
        }

        // The title is half the window height in portrait and half of dialogWidth in landscape. In
        // both cases the three buttons become windowHeight / 4 wide (e.g. 1080 gives 270), which
        // replaces the dialogWidth / 4 width set in the ViewHolder constructor.
        if (isPortrait) {
            holder.paletteTitle.getLayoutParams ().width = windowHeight / 2;
            holder.btnDefault.getLayoutParams ().width = windowHeight / 4;
            holder.btnSetDefault.getLayoutParams ().width = windowHeight / 4;
            holder.btnDelete.getLayoutParams ().width = windowHeight / 4;
        } else {
            holder.paletteTitle.getLayoutParams ().width = dialogWidth / 2;
            holder.btnDefault.getLayoutParams ().width = windowHeight / 4;
            holder.btnSetDefault.getLayoutParams ().width = windowHeight / 4;
            holder.btnDelete.getLayoutParams ().width = windowHeight / 4;
        }

    }

    /**
     * Spins the image one full turn every 800 ms around its own center, with no end, until
     * clearAnimation runs on the next bind.
     */
    private void rotateSyncButton(ImageView btnSync) {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        btnSync.startAnimation(rotate);
    }

    @Override
    public int getItemCount() {
        // One row per palette in colorList.
        return colorList.size ();
    }

    /**
     * Row views are bound by ButterKnife. The constructor sizes and styles the row once from the
     * adapter's dimensions, and the four buttons share one click handler.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvDefault)
        TextView tvDefault;
        @BindView(R.id.tvSetDefault)
        TextView tvSetDefault;
        @BindView(R.id.tvDelete)
        TextView tvDelete;
        @BindView(R.id.paletteTitle)
        DoubleClickEditText paletteTitle;
        @BindView(R.id.rvCPInsideList)
        RecyclerView rvCPInsideList;
        @BindView(R.id.rvContainerInsideList)
        RelativeLayout rvContainerInsideList;
        @BindView(R.id.imSync)
        ImageView imSync;
        @BindView(R.id.btnSync)
        RelativeLayout btnSync;
        @BindView(R.id.btnDefault)
        CardView btnDefault;
        @BindView(R.id.btnSetDefault)
        CardView btnSetDefault;
        @BindView(R.id.btnDelete)
        CardView btnDelete;
        @BindView(R.id.rvListDetailsContainer)
        RelativeLayout rvListDetailsContainer;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before the code below, which uses the bound fields.
            ButterKnife.bind (this, itemView);

            // These casts assume the parents are a LinearLayout and a RelativeLayout; any other
            // parent type makes them throw.
            LinearLayout.LayoutParams rvContainerInsideListLayoutParams = (LinearLayout.LayoutParams)rvContainerInsideList.getLayoutParams ();
            rvContainerInsideListLayoutParams.setMargins (rvMargin, 0, rvMargin, rvMargin / 2);

            RelativeLayout.LayoutParams rvCPInsideListLayoutParams = (RelativeLayout.LayoutParams) rvCPInsideList.getLayoutParams ();
            rvCPInsideListLayoutParams.setMargins (rvMargin / 2, rvMargin / 2, rvMargin / 2, rvMargin / 2);

            // One and a half action-bar heights, e.g. 110 gives 165; each button then gets 4/5 of
            // that, 132.
            int rvListDetailsHeight = (dialogActionbarHeight * 3) / 2;
            LinearLayout.LayoutParams rvListDetailsLayoutParams = (LinearLayout.LayoutParams) rvListDetailsContainer.getLayoutParams ();
            rvListDetailsLayoutParams.setMargins (rvMargin * 3 / 2, 0, rvMargin * 3 / 2, 0);
            rvListDetailsContainer.getLayoutParams ().height = rvListDetailsHeight;
            btnSync.getLayoutParams ().width = dialogActionbarHeight;
            imSync.getLayoutParams ().width = dialogActionbarHeight / 2;

            btnDefault.getLayoutParams ().height = (rvListDetailsHeight * 4) / 5;
            btnSetDefault.getLayoutParams ().height = (rvListDetailsHeight * 4) / 5;
            btnDelete.getLayoutParams ().height = (rvListDetailsHeight * 4) / 5;
            btnDefault.getLayoutParams ().width = dialogWidth / 4;
            btnSetDefault.getLayoutParams ().width = dialogWidth / 4;
            btnDelete.getLayoutParams ().width = dialogWidth / 4;

            tvDefault.setTextAppearance (R.style.text_size_13);
            tvSetDefault.setTextAppearance (R.style.text_size_13);
            tvDelete.setTextAppearance (R.style.text_size_13);
            paletteTitle.setTextAppearance (R.style.text_size_14);

            tvDefault.setTypeface (FontTypeManager.getBoldTypeFace (mContext));
            tvSetDefault.setTypeface (FontTypeManager.getBoldTypeFace (mContext));
            tvDelete.setTypeface (FontTypeManager.getBoldTypeFace (mContext));
            paletteTitle.setTypeface (FontTypeManager.getBoldTypeFace (mContext));

            btnDefault.setCardBackgroundColor (deskColor);
            tvSetDefault.setTextColor (deskColor);

            // Only these four views route to onClick; the text views get no listener.
            btnSetDefault.setOnClickListener (this);
            btnDefault.setOnClickListener (this);
            btnSync.setOnClickListener (this);
            btnDelete.setOnClickListener (this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId ()) {
                // Stores the row index as the selected palette id in CPManager, passes the palette
                // to the listener, then rebinds so the badge and buttons swap.
                case R.id.btnSetDefault:
                    cpManager.setSelectedPalletId (getAdapterPosition ());
                    cpDefaultPaletteClickListener.onPaletteClick (colorList.get (getAdapterPosition ()));
                    notifyDataSetChanged ();
                    break;
                case R.id.btnSync:
                    // Acts only while the palette is unsynced: it starts the spin and passes the
                    // palette and its index; a tap on a synced palette does nothing.
                    if (!colorList.get (getAdapterPosition ()).isSynced ()) {
                        rotateSyncButton (imSync);
                        cpListSyncClickListener.onSyncClick (colorList.get (getAdapterPosition ()), getAdapterPosition ());
                    }
                    break;
                case R.id.btnDelete:
                    // Clears the delete mark, passes the palette to the delete listener, then
                    // saves; this handler does not call notifyDataSetChanged.
                    deleteCPPosition = -1;
                    cpDeleteListener.onPaletteDeleted (colorList.get (getAdapterPosition ()));
                    cpManager.saveColorPalletsList ();
                    break;
            }
        }
    }
}
