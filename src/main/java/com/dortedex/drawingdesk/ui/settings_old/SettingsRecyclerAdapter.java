/*
 * Supplies a RecyclerView with one row per string in settingList and sizes every row from the
 * window height. A row is a fourteenth of that height on tablets and an eighth otherwise. Each row
 * shows its string and has an arrow image sized from the row height. A tap on a row goes to the
 * registered SettingsListener with that row's adapter position.
 */
package com.dortedex.drawingdesk.ui.settings_old;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;

import java.util.ArrayList;

public class SettingsRecyclerAdapter extends RecyclerView.Adapter<SettingsRecyclerAdapter.ViewHolder> {

    /**
     * Written in onCreateViewHolder just before the ViewHolder constructor reads it to size the
     * arrow.
     */
    private int cellHeight;
    private ArrayList<String> settingList;
    private LayoutInflater mInflater;
    private SettingsListener listener;
    private Context mContext;
    private boolean isTab;
    private Point windowSize;
    private int windowWidth;
    private int windowHeight;
    private boolean isSubscribed;

    // data is passed into the constructor
    public SettingsRecyclerAdapter(Context context, ArrayList<String> list, Point windowSize, boolean isTab, boolean isSubscribed) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.settingList = list;
        this.isTab = isTab;
        this.isSubscribed = isSubscribed;
        this.windowSize = windowSize;
        this.windowWidth = windowSize.x;
        this.windowHeight = windowSize.y;
    }

    public void setIsSubscribed(boolean isSub) {
        this.isSubscribed = isSub;
    }

    /**
     * Only swaps the reference. No notify call is made here, so the caller must tell the
     * RecyclerView that the data changed.
     */
    public void setSettingList(ArrayList<String> list) {
        this.settingList = list;
    }

    // inflates the rv_item_settings_list layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.rv_item_settings_list, parent, false);

        // Integer division: a window height of 1600 gives 114 px rows on tablets and 200 px rows
        // otherwise.
        if (isTab)
            cellHeight = windowHeight /14;
        else
            cellHeight = windowHeight /8;

        // Inflating with the parent but without attaching gives the view layout params that can be
        // changed here.
        view.getLayoutParams().height = cellHeight;

        // This must come after cellHeight is set, because the constructor computes the arrow width
        // from it.
        return new ViewHolder(view);
    }

    public void setListener(SettingsListener listener) {
        this.listener = listener;
    }

    // binds the data to the TextView in each cell
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Holders are never reused after they scroll away, so each row shown runs
        // onCreateViewHolder again.
        holder.setIsRecyclable(false);

        int pos = holder.getAdapterPosition();
        holder.tvSettingsDetails.setText(settingList.get(pos));

    }

    // total number of cells
    @Override
    public int getItemCount() {
        return settingList.size();
    }

    // holds the views of one settings row
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvSettingsDetails)
        TextView tvSettingsDetails;
        @BindView(R.id.imageRight)
        ImageView imageRight;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            // The holder itself handles clicks on the whole row, not just on the text.
            itemView.setOnClickListener(this);
            if (isTab) {
                tvSettingsDetails.setTextAppearance(R.style.text_size_15);
            } else {
                tvSettingsDetails.setTextAppearance(R.style.text_size_14);
            }

            // Arrow width is a third of the row height, for example 114 / 3 = 38 px.
            imageRight.getLayoutParams().width = cellHeight/3;
        }


        @Override
        public void onClick(View view) {
            // Taps that happen before setListener is called are ignored.
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the item is being
                // removed or changed.
                listener.onSettingsItemClick(view, getAdapterPosition());
            }
        }
    }

    // callback for clicks on a settings item
    public interface SettingsListener {
        void onSettingsItemClick(View view, int position);
    }
}
