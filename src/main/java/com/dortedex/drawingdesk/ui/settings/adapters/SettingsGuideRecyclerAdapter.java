/*
 * Lists setting names in a RecyclerView and marks the row last tapped with bold text and a visible
 * right-hand image. Rows are sized from a width and height supplied by the caller, with margins
 * scaled from that width. A tap reports the row's setting id to the listener, records it as
 * selected and redraws every row. The setters replace the list, the subscription flag and the size
 * without notifying, so the caller has to refresh the list after using them.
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

public class SettingsGuideRecyclerAdapter extends RecyclerView.Adapter<SettingsGuideRecyclerAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ArrayList<SettingsModel> settingList;
    private Context mContext;
    /**
     * -1 matches no row, so no row is bold until the first tap.
     */
    private int selectedPosition = -1;

    private boolean isSubscribed;
    private boolean isTab;
    private int dialogWidth, dialogHeight;

    private ItemClickListener listener;

    // data is passed into the constructor
    public SettingsGuideRecyclerAdapter(Context context, ArrayList<SettingsModel> settingList, int width, int height, boolean isTab, boolean isSubscribed, ItemClickListener clickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.settingList = settingList;
        this.isTab = isTab;
        this.isSubscribed = isSubscribed;
        this.dialogWidth = width;
        this.dialogHeight = height;
        this.listener = clickListener;
    }

    // inflates the cell layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.rv_item_settings_list, parent, false);
        // Every row, on phone or tablet, gets the supplied height.
        view.getLayoutParams().height = this.dialogHeight;
        if (isTab) {
            view.getLayoutParams().height = this.dialogHeight;
        }
        return new ViewHolder(view);
    }

    public void setSettingList(ArrayList<SettingsModel> settingList) {
        this.settingList = settingList;
    }

    public void setIsSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    // binds the data to the TextView in each cell
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are kept out of the recycle pool, so scrolling builds new rows through
        // onCreateViewHolder instead of reusing old ones.
        holder.setIsRecyclable(false);
        // Uses the holder's current adapter position in place of the one passed in.
        position = holder.getAdapterPosition();

        if (selectedPosition == position) {
            holder.tvSettingsDetails.setTypeface(FontTypeManager.getBoldTypeFace(mContext));
            holder.imageRight.setVisibility(View.VISIBLE);
        } else {
            holder.tvSettingsDetails.setTypeface(FontTypeManager.getRegularTypeFace(mContext));
            holder.imageRight.setVisibility(View.GONE);
        }

        // On tablets the parent view keeps its inflated size; on phones it takes the supplied
        // width and height.
        if (!isTab) {
            holder.adapterParentView.getLayoutParams().width = dialogWidth;
            holder.adapterParentView.getLayoutParams().height = dialogHeight;
        }

        holder.tvSettingsDetails.setText(settingList.get(position).getSettingName());
    }

    /**
     * Affects only rows created or bound afterwards; nothing is redrawn here.
     */
    public void setRvWidthNHeight(int width, int height) {
        this.dialogWidth = width;
        this.dialogHeight = height;
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return settingList.size();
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
            } else {
                tvSettingsDetails.setTextAppearance(R.style.text_size_14);
            }
            tvSettingsDetails.setTypeface(FontTypeManager.getRegularTypeFace(mContext));

            int nameMargin, imageWidth;
            if (isTab) {
                // Margins and image width scale with the dialog width using integer division. On a
                // tablet, a width of 796 gives a margin of 100 and an image of 22, and a width of
                // 398 gives 50 and 11.
                nameMargin = dialogWidth * 100 / 796;
                imageWidth = dialogWidth * 22 / 796;
            } else {
                // On phones the base is 1462, so a width of 731 gives a margin of 65 and an image
                // of 14.
                nameMargin = dialogWidth * 130 / 1462;
                imageWidth = dialogWidth * 28 / 1462;
            }
            imageRight.getLayoutParams().width = imageWidth;
            ((RelativeLayout.LayoutParams) tvSettingsDetails.getLayoutParams()).setMargins(nameMargin, 0, 0, 0);
            ((RelativeLayout.LayoutParams) imageRight.getLayoutParams()).setMargins(0, 0, nameMargin, 0);
        }

        @Override
        public void onClick(View view) {
            // Ignores taps on a row that has no current adapter position, which would otherwise
            // index the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onButtonClicked("name", settingList.get(getAdapterPosition()).getSettingID());
            selectedPosition = getAdapterPosition();
            // Redraws all rows so the previously selected one loses its bold text and image.
            notifyDataSetChanged();
        }
    }

    public interface ItemClickListener {
        void onButtonClicked(String name, int settingId);
    }
}
