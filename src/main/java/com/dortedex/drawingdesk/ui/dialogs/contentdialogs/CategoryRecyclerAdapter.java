/*
 * Shows content categories as selectable rows, marking the selected one with a tinted indicator
 * and bold text, and reports taps to a listener. Before any row is shown, the constructor
 * translates the caller's category models in place to Chinese names. Row sizes come from rvWidth
 * and rvHeight: the ViewHolder constructor sets heights and margins once, and onBindViewHolder
 * reapplies the width. Binding and clicks share selectedCategory; a tap updates it, calls the
 * listener, then rebinds every row so the indicator moves.
 */
package com.dortedex.drawingdesk.ui.dialogs.contentdialogs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.ContentCategoryLocalizationManager;
import com.dortedex.drawingdesk.managers.fonttypemanager.FontTypeManager;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.model.ContentCategoryModel;
import com.dortedex.drawingdesk.utils.ChinaLocalization;

import java.util.ArrayList;

public class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerAdapter.ViewHolder> {
    /**
     * Adapter position of the highlighted row, which is the first row by default.
     */
    private int selectedCategory = 0;
    private ContentCategoryListener contentCategoryListener;
    private ArrayList<ContentCategoryModel> categoryName;
    private boolean isTab;
    private boolean isLandscape = true;
    private LayoutInflater mInflater;
    private Context mContext;
    private int rvWidth, rvHeight, windowWidth, windowHeight, deskColor;
    private boolean isSticker;

    public CategoryRecyclerAdapter(Context context, ArrayList<ContentCategoryModel> categoryName, int windowWidth, int windowHeight, boolean isTab, int rvWidth, int rvHeight, int deskColor, boolean isSticker) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
        this.categoryName = categoryName;
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.deskColor = deskColor;
        this.isSticker = isSticker;

        // Replace English category names with their Chinese localization
        for (int i = 0; i < this.categoryName.size(); i++) {
            for (ChinaLocalization presenter : ContentCategoryLocalizationManager.getCategoryLocalization()) {
                // Models are changed in place, so the caller's list sees the Chinese names. Names
                // with no match in the table stay as they are.
                if (this.categoryName.get(i).getCategoryName().equals(presenter.getEnglishName())) {
                    this.categoryName.get(i).setCategoryName(presenter.getChinaName());
                    // Stopping at the first match keeps the new Chinese name from being compared
                    // against the remaining English names.
                    break;
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.rv_item_content_category, parent, false);
        // Sticker rows keep the width from the layout, while other rows take rvWidth.
        if (!isSticker)
            view.getLayoutParams().width = rvWidth;
        return new ViewHolder(view);
    }

    public void setContentCategoryListener(ContentCategoryListener contentCategoryListener) {
        this.contentCategoryListener = contentCategoryListener;
    }

    public void setRvWidth(int rvWidth) {
        // Only rows bound after this call pick up the new width, because nothing is refreshed
        // here.
        this.rvWidth = rvWidth;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        // Reads the holder's current adapter position rather than the position argument.
        int pos = holder.getAdapterPosition();

        holder.categoryName.setText(categoryName.get(pos).getCategoryName());
        if (selectedCategory == pos) {
            holder.imCategorySelected.setVisibility(View.VISIBLE);
            holder.categoryName.setTypeface(null, Typeface.BOLD);
        } else {
            holder.imCategorySelected.setVisibility(View.INVISIBLE);
            holder.categoryName.setTypeface(null, Typeface.NORMAL);
        }
        // The model's own desk color replaces the deskColor tint set when the holder was built.
        holder.imCategorySelected.setColorFilter(categoryName.get(pos).getDeskColor(), PorterDuff.Mode.SRC_ATOP);
        if (!isTab && !isSticker) holder.rvItemContainer.getLayoutParams().width = rvWidth;
    }

    public void setSelectedPosition(int pos) {
        // Does not redraw any rows, so the new highlight appears on the next bind.
        this.selectedCategory = pos;
    }

    @Override
    public int getItemCount() {
        return categoryName.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imTopMargin)
        RelativeLayout imTopMargin;
        @BindView(R.id.rvItemContainer)
        FrameLayout rvItemContainer;
        @BindView(R.id.categoryName)
        TextView categoryName;
        @BindView(R.id.imCategorySelected)
        ImageView imCategorySelected;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

            // Example: with rvHeight 200, the indicator and top spacer are 20 px tall, sticker
            // margins are 100 and 66 by integer division, and other rows get 33.
            imCategorySelected.getLayoutParams().height = rvHeight / 10;
            imTopMargin.getLayoutParams().height = rvHeight / 10;

            // Casting to LinearLayout.LayoutParams requires both views to sit directly in a
            // LinearLayout in the row layout.
            if (isSticker) {
                ((LinearLayout.LayoutParams) categoryName.getLayoutParams()).setMargins(rvHeight / 2, 0, rvHeight / 2, 0);
                ((LinearLayout.LayoutParams) imCategorySelected.getLayoutParams()).setMargins(rvHeight / 3, 0, rvHeight / 3, 0);
            } else
                ((LinearLayout.LayoutParams) categoryName.getLayoutParams()).setMargins(rvHeight / 6, 0, rvHeight / 6, 0);

            imCategorySelected.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
            if (isTab)
                categoryName.setTextAppearance(R.style.text_size_16);
            else
                categoryName.setTextAppearance(R.style.text_size_14);
            categoryName.setTypeface(FontTypeManager.getRegularTypeFace(mContext));
        }

        @Override
        public void onClick(View view) {

            int pos = getAdapterPosition();
            // Ignores taps while the row has no adapter position, and taps on the row that is
            // already selected.
            if (pos != RecyclerView.NO_POSITION && selectedCategory != pos) {
                selectedCategory = pos;
                // The listener must be set before any tap reaches this point.
                contentCategoryListener.onCategorySelect(selectedCategory);
                notifyDataSetChanged();
            }
        }
    }

    public interface ContentCategoryListener {
        void onCategorySelect(int pos);
    }
}
