/*
 * Shows one palette's color slots, a ColorModel's color codes, in a RecyclerView, draws filled and
 * empty slots differently and marks every slot equal to currentColor. Taps and long presses become
 * color reports to up to two optional listeners, the theme listener also receiving the palette.
 * setColorModel and setCurrentColor replace their state and rebind every row, and each row's
 * height comes from the rvWidth and rvHeight given at construction.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.cn.R;

/**
 * The color slots of one palette. Listeners get color values, not positions: a tap on a filled
 * slot reports its color; a tap on an empty slot of an editable palette stores the current color
 * there and reports 0, which tells the receivers to redraw.
 */
public class CPRecyclerAdapter extends RecyclerView.Adapter<CPRecyclerAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private ColorModel colorModel;
    private final int rvWidth;
    private final int rvHeight;
    /**
     * The color marked in the grid and written into empty slots; 0 means none, so taps on empty
     * slots then do nothing.
     */
    private int currentColor;
    private CPColorClickListener cpColorClickListener;
    private CPThemeColorClickListener cpThemeColorClickListener;

    public CPRecyclerAdapter(Context context, ColorModel colorModel, int windowWidth, int windowHeight,
                             boolean isTab, int rvWidth, int rvHeight, int currentColor) {
        this.mInflater = LayoutInflater.from(context);
        this.colorModel = colorModel;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.currentColor = currentColor;
    }

    public void setCpColorClickListener(CPColorClickListener cpColorClickListener) {
        this.cpColorClickListener = cpColorClickListener;
    }

    public void setCpThemeColorClickListener(CPThemeColorClickListener cpThemeColorClickListener) {
        this.cpThemeColorClickListener = cpThemeColorClickListener;
    }

    /**
     * Rebinds all rows, since the mark may move to any slot.
     */
    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
        notifyDataSetChanged();
    }

    /**
     * Switches to another palette; the item count follows the new model's list.
     */
    public void setColorModel(ColorModel colorModel) {
        this.colorModel = colorModel;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent so its layout params exist; the height then set is min(rvWidth /
        // 6, rvHeight / 5) but at least 1, e.g. 600 x 400 gives min(100, 80) = 80 px.
        View view = mInflater.inflate(R.layout.rv_item_color_palette, parent, false);
        // 6 slots a row and 5 rows fill the grid.
        view.getLayoutParams().height = Math.max(1, Math.min(rvWidth / 6, rvHeight / 5));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int color = colorModel.getColorCodes().get(position);
        // An empty slot never shows the mark, even when currentColor is 0.
        if (color == 0) {
            holder.cpItemColor.setBackgroundResource(R.drawable.dlg_cp_item_empty);
            holder.cpItemSelected.setVisibility(View.GONE);
        } else {
            holder.cpItemColor.setBackgroundColor(color);
            // Every slot equal to currentColor is marked, so duplicate colors all show it.
            holder.cpItemSelected.setVisibility(color == currentColor ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // 30 for palettes built from CPConstants.getEmptyColorPalette.
        return colorModel.getColorCodes().size();
    }

    /**
     * Either listener may be null; when both are set, both get each report.
     */
    private void reportClick(int color) {
        if (cpColorClickListener != null)
            cpColorClickListener.onColorClick(color);
        if (cpThemeColorClickListener != null)
            cpThemeColorClickListener.onColorClick(color, colorModel);
    }

    private void reportLongClick(int color) {
        if (cpColorClickListener != null)
            cpColorClickListener.onColorLongClick(color);
        if (cpThemeColorClickListener != null)
            cpThemeColorClickListener.onColorLongClick(color, colorModel);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        final View cpItemColor;
        final View cpItemSelected;

        ViewHolder(View itemView) {
            super(itemView);
            cpItemColor = itemView.findViewById(R.id.cpItemColor);
            cpItemSelected = itemView.findViewById(R.id.cpItemSelected);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION while the row is removed or not yet laid out; such taps are dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            int color = colorModel.getColorCodes().get(position);
            if (color != 0) {
                reportClick(color);
            } else if (colorModel.isEditable() && currentColor != 0) {
                colorModel.getColorCodes().set(position, currentColor);
                notifyItemChanged(position);
                // Reported only after the slot is written and its row redraws.
                reportClick(0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return false;
            // Long presses report any slot, empty ones as 0, and always consume the event.
            reportLongClick(colorModel.getColorCodes().get(position));
            return true;
        }
    }
}
