/*
 * Shows the palettes held by CPManager as rows, each with an editable title, a nested six-column
 * grid of its colors and default, set-default, delete and sync controls. The adapter-wide state is
 * colorList, the selected palette id kept by the manager, deleteCPPosition and currentColor, and
 * every change to them calls notifyDataSetChanged so that all rows rebind. Taps in a nested grid
 * come back through CPThemeColorClickListener, and taps on row buttons go through
 * ViewHolder.onClick. Both paths forward events to listeners set through the setters. The color,
 * default-palette and delete listeners are called without null checks, so they must be set before
 * rows can be tapped.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.utils.etdoubleclick.DoubleClickEditText;
import com.dortedex.drawingdesk.utils.etdoubleclick.EditTextChangeListener;

import java.util.ArrayList;

public class CPListRecyclerAdapterTab extends RecyclerView.Adapter<CPListRecyclerAdapterTab.ViewHolder> {

    private int rvHeight, rvWidth;
    private boolean isTab;
    /**
     * A value of -1 means that no row shows its delete button. A long press stores that row's
     * index here.
     */
    private int deleteCPPosition = -1;

    private CPCustomColorPalette cpCustomColorPalette;
    private final CPManager cpManager;
    /**
     * Taken once from cpManager in the constructor. getItemCount and every bind read from this
     * list.
     */
    private ArrayList<ColorModel> colorList;
    private LayoutInflater mInflater;
    private Context mContext;
    private int currentColor, deskColor;
    private CPTextChangeListener cpTextChangeListener;

    private int windowWidth, windowHeight;

    private CPListColorClickListener cpListColorClickListener;
    private CPDefaultPaletteClickListener cpDefaultPaletteClickListener;
    private CPListSyncClickListener cpListSyncClickListener;
    private CPDeleteListener cpDeleteListener;

    /**
     * The window size sizes each row in ViewHolder, and rvWidth, rvHeight and isTab are passed on
     * to every nested grid adapter. deskColor tints the default button and the set-default label.
     */
    public CPListRecyclerAdapterTab(
            Context context, int windowWidth, int windowHeight, boolean isTab, int rvWidth,
            int rvHeight, int currentColor, int deskColor) {
        this.cpManager = CPManager.getInstance(context);
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        colorList = cpManager.getColorPalletsList();
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.currentColor = currentColor;
        this.deskColor = deskColor;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        cpCustomColorPalette = CPCustomColorPalette.getInstance();
    }

    /**
     * Only stores the row index; nothing is rebound here, so the change shows on the next
     * notifyDataSetChanged.
     */
    public void setDeleteCPPosition(int position) {
        this.deleteCPPosition = position;
    }

    /**
     * Appends an empty palette through the manager and saves the list before rebinding, so the new
     * row is already stored when it appears.
     */
    public void addCustomColorPalette() {
        cpManager.addEmptyPalette();
        cpManager.saveColorPalletsList();
        notifyDataSetChanged();
    }

    /**
     * The nested grids receive this color when they are rebuilt, which happens on the full rebind
     * that follows.
     */
    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
        notifyDataSetChanged();
    }

    public void setCpDeleteClickListener(CPDeleteListener cpDeleteClickListener) {
        this.cpDeleteListener = cpDeleteClickListener;
    }

    public void setCpListColorClickListener(CPListColorClickListener cpListColorClickListener) {
        this.cpListColorClickListener = cpListColorClickListener;
    }

    public void setDefaultPaletteClickListener(CPDefaultPaletteClickListener cpDefaultPaletteClickListener) {
        this.cpDefaultPaletteClickListener = cpDefaultPaletteClickListener;
    }

    public void setCpListSyncClickListener(CPListSyncClickListener cpListSyncClickListener) {
        this.cpListSyncClickListener = cpListSyncClickListener;
    }

    public void setCpTextChangeListener(CPTextChangeListener cpTextChangeListener) {
        this.cpTextChangeListener = cpTextChangeListener;
    }

    @Override
    public CPListRecyclerAdapterTab.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.rv_item_color_palette_list, parent, false);
        return new CPListRecyclerAdapterTab.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are not recycled, so a holder whose listeners captured holderPosition is never
        // handed to another position.
        holder.setIsRecyclable(false);
        ColorModel colorModel = colorList.get(holder.getAdapterPosition());
        final int holderPosition = holder.getAdapterPosition();
        if (colorModel.getTitle().equals("")) {
            holder.paletteTitle.setText("");
        } else {
            holder.paletteTitle.setText(colorModel.getTitle());
        }
        // The row index is stored in the model because the nested grid's callbacks receive only
        // the model and use it to find this row again.
        colorModel.setPositionInThemeViewList(holderPosition);
        // A new nested adapter is built on every bind, so each rebind rebuilds every palette's
        // grid with the latest currentColor.
        CPRecyclerAdapter cpRecyclerAdapter = new CPRecyclerAdapter(
                mContext, colorModel, windowWidth, windowHeight,
                isTab, rvWidth, rvHeight, currentColor);
        cpRecyclerAdapter.setCurrentColor(currentColor);
        cpRecyclerAdapter.setCpThemeColorClickListener(new CPThemeColorClickListener() {
            @Override
            public void onColorClick(int pos, ColorModel clickedPalette) {
                deleteCPPosition = -1;
                // Every tap clears the delete row, but without a rebind that only shows later. A
                // tap on the first cell also marks the palette unsynced and rebinds, so its icon
                // switches to refresh. The listener receives only the cell position.
                if (pos == 0) {
                    colorList.get(clickedPalette.getPositionInThemeViewList()).setSynced(false);
                    notifyDataSetChanged();
                }
                cpListColorClickListener.onColorClick(pos);
            }

            @Override
            public void onColorLongClick(int pos, ColorModel clickedPalette) {
                // A long press on the selected palette's row passes null to the default-palette
                // listener. On any other row, that row becomes the delete row: with selected id 2,
                // a long press in row 4 sets deleteCPPosition to 4 and the rebind shows btnDelete
                // on row 4 only.
                if (cpManager.getSelectedPalletId() == holderPosition) {
                    cpDefaultPaletteClickListener.onPaletteClick(null);
                } else {
                    deleteCPPosition = clickedPalette.getPositionInThemeViewList();
                    notifyDataSetChanged();
                }
            }
        });
        // Each palette's colors are laid out six per row.
        holder.rvCPInsideList.setLayoutManager(new GridLayoutManager(mContext, 6));
        holder.rvCPInsideList.setAdapter(cpRecyclerAdapter);
        // The manager's selected id is compared with the row index, so it is treated as a list
        // position.
        if (cpManager.getSelectedPalletId() == holderPosition) {
            holder.btnDefault.setVisibility(View.VISIBLE);
            holder.btnSetDefault.setVisibility(View.GONE);
        } else {
            holder.btnDefault.setVisibility(View.GONE);
            holder.btnSetDefault.setVisibility(View.VISIBLE);
        }
        // This runs after the default check, so the delete state overrides it and hides both
        // default buttons.
        if (deleteCPPosition == holderPosition) {
            holder.btnDefault.setVisibility(View.GONE);
            holder.btnSetDefault.setVisibility(View.GONE);
            holder.btnDelete.setVisibility(View.VISIBLE);
        } else {
            holder.btnDelete.setVisibility(View.GONE);
        }
        // Both branches clear the animation, which stops any spin started by rotateSyncButton once
        // the row rebinds.
        if (colorModel.isSynced()) {
            holder.imSync.clearAnimation();
            holder.imSync.setImageResource(R.drawable.dd_color_palette_synced);
        } else {
            holder.imSync.clearAnimation();
            holder.imSync.setImageResource(R.drawable.dd_color_palette_refresh);
        }
        // The sync button is hidden in both cases
        if (cpManager.getDefaultPalletCount() - 1 < holderPosition)
            holder.btnSync.setVisibility(View.GONE);
        else
            holder.btnSync.setVisibility(View.GONE);
        // Only editable palettes get a clickable title and a change listener.
        if (colorModel.isEditable()) {
            holder.paletteTitle.setClickableET(true);
            holder.paletteTitle.setTextChangeListener(new EditTextChangeListener() {
                @Override
                public void onTextChange() {
                    // The stored title is compared with the field before it is overwritten, so
                    // only a real change marks the palette unsynced. The title is still saved and
                    // reported on every callback.
                    if (!colorModel.getTitle().equals(holder.paletteTitle.getText().toString())) {
                        colorList.get(holderPosition).setSynced(false);
                        notifyDataSetChanged();
                    }
                    colorModel.setTitle(holder.paletteTitle.getText().toString());
                    if (cpTextChangeListener != null) {
                        cpTextChangeListener.onColorTitleChange(colorModel);
                    }
                }
            });
        } else {
            holder.paletteTitle.setClickableET(false);
        }
    }

    /**
     * Spins the icon around its own center, one turn every 800 ms, until a rebind calls
     * clearAnimation.
     */
    private void rotateSyncButton(ImageView imageView) {
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration((long) 800);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(rotateAnimation);
    }

    @Override
    public int getItemCount() {
        // The row count follows colorList directly, so any change to that list needs a notify call
        // to stay consistent.
        return colorList.size();
    }

    /**
     * The holder is an inner class, so it reads the adapter's window size, deskColor, listeners
     * and colorList.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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
        @BindView(R.id.tvSetDefault)
        TextView tvSetDefault;
        @BindView(R.id.rvListDetailsContainer)
        RelativeLayout rvListDetailsContainer;

        /**
         * Derived from the window height in the constructor and used there for the row height.
         */
        int dialogHeight;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Sizes come from the window. For 1920x1200: svHeightFactor is 100, dialogHeight is
            // 1200-200-25=975, rvListHeight is 975/14+2=71, dialogWidth is 640 and margin is 16.
            int svHeightFactor = windowHeight / 12;
            dialogHeight = windowHeight - 2 * svHeightFactor - svHeightFactor / 4;
            int rvListHeight = dialogHeight / 14 + 2;
            int dialogWidth = windowWidth / 3;

            // The margin is 1/40 of the dialog width, and the container uses twice that on its
            // sides. The title field takes half the dialog width.
            int margin = dialogWidth / 40;
            paletteTitle.getLayoutParams().width = dialogWidth / 2;
            ((LinearLayout.LayoutParams) rvContainerInsideList.getLayoutParams()).setMargins(2 * margin, margin, 2 * margin, margin);
            ((RelativeLayout.LayoutParams) rvCPInsideList.getLayoutParams()).setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
            ((LinearLayout.LayoutParams) rvListDetailsContainer.getLayoutParams()).setMargins(2 * margin, 0, 2 * margin, 0);

            // With rvListHeight 71, the buttons are 71*4/5=56 high and dialogWidth/4=160 wide. The
            // sync area is 71 wide and its icon 35 wide.
            rvListDetailsContainer.getLayoutParams().height = rvListHeight;
            btnSync.getLayoutParams().width = rvListHeight;
            imSync.getLayoutParams().width = rvListHeight / 2;
            btnDefault.getLayoutParams().height = rvListHeight * 4 / 5;
            btnSetDefault.getLayoutParams().height = rvListHeight * 4 / 5;
            btnDelete.getLayoutParams().height = rvListHeight * 4 / 5;
            btnDefault.getLayoutParams().width = dialogWidth / 4;
            btnSetDefault.getLayoutParams().width = dialogWidth / 4;
            btnDelete.getLayoutParams().width = dialogWidth / 4;
            btnDefault.setCardBackgroundColor(deskColor);
            tvSetDefault.setTextColor(deskColor);

            // All four buttons share one handler that switches on the view id.
            btnSetDefault.setOnClickListener(this);
            btnDefault.setOnClickListener(this);
            btnSync.setOnClickListener(this);
            btnDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, so each action uses the row's current
            // position rather than the one it had at bind.
            switch (v.getId()) {
                case R.id.btnSync:
                    if (cpListSyncClickListener != null) {
                        // Only an unsynced palette starts a sync. Its icon spins until a later
                        // rebind clears it.
                        if (!colorList.get(getAdapterPosition()).isSynced()) {
                            rotateSyncButton(imSync);
                            cpListSyncClickListener.onSyncClick(colorList.get(getAdapterPosition()), getAdapterPosition());
                        }
                    }
                    break;
                case R.id.btnDelete:
                    // Clears the delete row, hands the palette to the delete listener and then
                    // saves the list. The adapter does not rebind here itself.
                    deleteCPPosition = -1;
                    cpDeleteListener.onPaletteDeleted(colorList.get(getAdapterPosition()));
                    cpManager.saveColorPalletsList();
                    break;
                case R.id.btnSetDefault:
                    // The selected id is set to this row before the listener receives the palette,
                    // and the rebind then moves the default marker.
                    cpManager.setSelectedPalletId(getAdapterPosition());
                    cpDefaultPaletteClickListener.onPaletteClick(colorList.get(getAdapterPosition()));
                    notifyDataSetChanged();
                    break;
            }
        }
    }
}
