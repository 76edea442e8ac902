/*
 * Shows a list of setting names in rows sized to a dialog and reports each tapped row to a
 * listener. In tab mode the row height is set when the row is inflated. Otherwise the row's parent
 * layout takes the dialog width and height on every bind. The holder constructor sets text style,
 * font, arrow width and side margins from the dialog width at that moment, so those values stay
 * fixed for each holder. A tap calls the listener with the item and its position, then redraws the
 * whole list.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.fonttypemanager.FontTypeManager;
import com.dortedex.drawingdesk.ui.settings.utils.SettingsModel;

import java.util.ArrayList;

public class SettingsHelpRecyclerAdapter extends RecyclerView.Adapter<SettingsHelpRecyclerAdapter.ViewHolder> {

    private ArrayList<SettingsModel> settingList;
    private boolean isTab;
    /**
     * Holds the last tapped adapter position; -1 until a row is tapped.
     */
    private int selectedPosition = -1;
    private LayoutInflater mInflater;
    private ItemClickListener listener;
    private Context mContext;
    /**
     * Assigned straight to layout parameters, so these are pixel sizes.
     */
    private int dialogWidth, dialogHeight;
    private boolean isSubscribed;

    public SettingsHelpRecyclerAdapter(Context context, ArrayList<SettingsModel> settingList,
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
        if (isTab) {
            view.getLayoutParams().height = dialogHeight;
        }
        return new ViewHolder(view);
    }

    /**
     * Swaps the backing list without notifying RecyclerView, so the caller must trigger a notify
     * for rows to change.
     */
    public void setSettingList(ArrayList<SettingsModel> settingList) {
        this.settingList = settingList;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A holder marked not recyclable is not handed to another position, so later rows get new
        // holders, each running the constructor's sizing again.
        holder.setIsRecyclable(false);
        // The item is read at the holder's adapter position, not at the position argument.
        int lastIndex = holder.getAdapterPosition();

        holder.tvSettingsDetails.setText(settingList.get(lastIndex).getSettingName());

        if (!isTab) {
            holder.adapterParentView.getLayoutParams().width = dialogWidth;
            holder.adapterParentView.getLayoutParams().height = dialogHeight;
        }
    }

    /**
     * Affects only holders created afterwards and non-tab rows on their next bind; margins already
     * set on existing holders keep their old values.
     */
    public void setRvWidthNHeight(int width, int height) {
        this.dialogWidth = width;
        this.dialogHeight = height;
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

            if (isTab) {
                // Margin and arrow width scale with the dialog width. A 796 px dialog gives 100
                // and 22, and a 500 px one gives 62 and 13 after integer division.
                leftMargin = dialogWidth * 100 / 796;
                imageWidth = dialogWidth * 22 / 796;
            } else {
                // The non-tab ratios give 130 and 28 for a 1462 px dialog.
                leftMargin = dialogWidth * 130 / 1462;
                imageWidth = dialogWidth * 28 / 1462;
            }

            // The same leftMargin becomes the text's left margin and the arrow's right margin, so
            // both ends of the row are inset equally.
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
            // The listener sees the item before the selection is recorded and the list is redrawn.
            listener.onButtonClicked(settingList.get(getAdapterPosition()), getAdapterPosition());
            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
        }

    }

}
