/*
 * Lists settings in dialog-sized rows, shows an arrow on rows that have sub-views, and highlights
 * at most one setting with a distinct background and bold font. The selection is kept as a setting
 * ID, not a position, and -1 means none. A tap updates the selection, calls the listener, then
 * redraws every row; the owner can also set or clear the selection directly. Tab rows get their
 * height on inflation, and non-tab rows have their parent resized to the dialog on each bind.
 */
package com.dortedex.drawingdesk.ui.settings.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.fonttypemanager.FontTypeManager;
import com.dortedex.drawingdesk.ui.settings.utils.SettingsModel;

import java.util.ArrayList;

public class SettingsRecyclerAdapter extends RecyclerView.Adapter<SettingsRecyclerAdapter.ViewHolder> {

    private ArrayList<SettingsModel> settingList;
    private boolean isTab;
    /**
     * Compared with each bound item's setting ID; -1 leaves every row unhighlighted.
     */
    private int selectedSettingID = -1;
    private LayoutInflater mInflater;
    private ItemClickListener listener;
    private Context mContext;
    private int dialogWidth, dialogHeight;
    private boolean isSubscribed;

    public SettingsRecyclerAdapter(Context context, ArrayList<SettingsModel> settingList,
                                   int dialogWidth, int dialogHeight, boolean isTab,
                                   boolean isSubscribed,
                                   ItemClickListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.settingList = settingList;
        this.isTab = isTab;
        this.isSubscribed = isSubscribed;
        this.dialogWidth = dialogWidth;
        this.dialogHeight = dialogHeight;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.rv_item_settings_list, parent, false);
        // Only the height is fixed here; the width comes from the layout.
        if (isTab) {
            view.getLayoutParams().height = dialogHeight;
        }
        return new ViewHolder(view);
    }

    /**
     * Does not notify RecyclerView, so rows change only after the caller triggers a refresh.
     */
    public void setSettingList(ArrayList<SettingsModel> settingList) {
        this.settingList = settingList;
    }

    /**
     * New sizes reach only holders created later and non-tab parents on their next bind; margins
     * of existing holders stay as they were.
     */
    public void setRvWidthNHeight(int width, int height) {
        this.dialogWidth = width;
        this.dialogHeight = height;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder is not reused for other positions, so later rows get new holders built with
        // the current dialog width.
        holder.setIsRecyclable(false);
        int lastIndex = holder.getAdapterPosition();
        SettingsModel settingsModel = settingList.get(lastIndex);

        // Both branches set background and font, so no highlight from an earlier bind stays on a
        // row that is no longer selected.
        if (selectedSettingID == settingsModel.getSettingID()) {
            holder.settingsItemBG.setBackgroundColor(ContextCompat.getColor(mContext, com.mbridge.msdk.R.color.white));

            holder.tvSettingsDetails.setTypeface(
                    FontTypeManager
                            .getBoldTypeFace(mContext)
            );
        }else {
            holder.settingsItemBG.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.settingsAshColor));

            holder.tvSettingsDetails.setTypeface(
                    FontTypeManager
                            .getRegularTypeFace(mContext)
            );
        }

        // GONE also removes the arrow's space from the row layout, not just its image.
        if (settingsModel.isHasSubViews()) {
            holder.imageRight.setVisibility(View.VISIBLE);
        } else {
            holder.imageRight.setVisibility(View.GONE);
        }

        if (!isTab) {
            holder.adapterParentView.getLayoutParams().width = dialogWidth;
            holder.adapterParentView.getLayoutParams().height = dialogHeight;
        }

        holder.tvSettingsDetails.setText(settingsModel.getSettingName());
    }

    @Override
    public int getItemCount() {
        return settingList.size();
    }


    public interface ItemClickListener {
        void onButtonClicked(SettingsModel settingModel, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvSettingsDetails)
        TextView tvSettingsDetails;
        @BindView(R.id.imageRight)
        ImageView imageRight;
        @BindView(R.id.settingsItemBG)
        RelativeLayout settingsItemBG;
        @BindView(R.id.adapterParentView)
        LinearLayout adapterParentView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);


            if (isTab) {
                tvSettingsDetails.setTextAppearance(R.style.text_size_15);
            }else {
                tvSettingsDetails.setTextAppearance(R.style.text_size_14);
            }

            tvSettingsDetails.setTypeface(
                    FontTypeManager.getRegularTypeFace(mContext));


            int leftMargin, imageWidth;

            // Both modes use the same ratios here. A 796 px dialog gives margin 100 and arrow 22,
            // and 1000 px gives 125 and 27 after integer division.
            leftMargin = dialogWidth * 100 / 796;
            imageWidth = dialogWidth * 22 / 796;

            imageRight.getLayoutParams().width = imageWidth;

            ((RelativeLayout.LayoutParams) tvSettingsDetails.getLayoutParams())
                    .setMargins(leftMargin, 0, 0, 0);
            ((RelativeLayout.LayoutParams) imageRight.getLayoutParams()).setMargins(0, 0, leftMargin, 0);

        }


        @Override
        public void onClick(View v) {
            // A tap while the refresh from the previous tap is pending has no position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            int tabID = settingList.get(getAdapterPosition()).getSettingID();

            // Resetting first means a tap on any other setting drops the earlier highlight; after
            // 6 is highlighted, tapping 2 leaves -1.
            selectedSettingID = -1;

            // only these settings stay highlighted after being clicked
            if (tabID == 3 ||
                    tabID == 6 ||
                    tabID == 7){
                selectedSettingID = tabID;
            }

            // The listener runs after the selection is updated. If it calls setSelectedSettingID
            // or deselectAllSelectedTabs, its value is the one the final redraw shows.
            listener.onButtonClicked(settingList.get(getAdapterPosition()), getAdapterPosition());
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the highlight from every row and redraws them all.
     */
    public void deselectAllSelectedTabs() {
        selectedSettingID = -1;
        notifyDataSetChanged();
    }

    /**
     * Selects by ID without a tap, so any ID works here, not only those a tap keeps highlighted.
     */
    public void setSelectedSettingID(int selectedSettingID) {
        this.selectedSettingID = selectedSettingID;
        notifyDataSetChanged();
    }
}
