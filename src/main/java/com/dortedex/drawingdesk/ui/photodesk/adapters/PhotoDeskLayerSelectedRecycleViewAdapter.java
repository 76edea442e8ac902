/*
 * Shows a row of layer action icons. It picks the tablet or phone row layout and sizes the icons
 * from the window height on tablets and from the window width on phones. A tap reports the tapped
 * item's layer id and view to the ClickOpenLayerListner passed in the constructor.
 * drawTooltipBorder marks one row with a border background until it is set back to -1.
 */
package com.dortedex.drawingdesk.ui.photodesk.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;

import java.util.ArrayList;

public class PhotoDeskLayerSelectedRecycleViewAdapter extends RecyclerView.Adapter<PhotoDeskLayerSelectedRecycleViewAdapter.ViewHolder> {

    private final LayoutInflater layoutInflater;
    private ArrayList<LayerListModel> layerList;
    private Context context;
    private boolean isTab;
    ClickOpenLayerListner clickOpenLayerListner;
    int selectedPosition = 0;

    private int deskColor = Color.parseColor("#7431a3");
    /**
     * -1 means no row carries the tooltip border; otherwise it is an adapter position.
     */
    private int positionForToolTip = -1;


    private int windowWidth;
    private int windowHeight;


    public PhotoDeskLayerSelectedRecycleViewAdapter(ArrayList<LayerListModel> layerList, Context context, int windowWidth, int windowHeight, boolean isTab, ClickOpenLayerListner clickOpenLayerListner) {
        this.layoutInflater = LayoutInflater.from(context);
        this.layerList = layerList;
        this.context = context;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.isTab = isTab;
        this.clickOpenLayerListner = clickOpenLayerListner;
    }

    public interface ClickOpenLayerListner {
        void getLayersEvent(int positionName, View view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (isTab) {
            view = layoutInflater.inflate(R.layout.row_item_add_new_layer_photodesk_side_action_bar_tab, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.row_item_add_new_layer_photodesk_side_action_bar_phone, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.imLayerItem.setImageResource(layerList.get(position).getLayerIcon());
        // Recycled holders may still hold the border from an earlier row, so every other row is
        // reset with resource 0.
        if (position == positionForToolTip) {
            holder.itemView.setBackgroundResource(R.layout.tool_tip_border_photo_desk_tab);
        } else {
            holder.itemView.setBackgroundResource(0);
        }
        if (positionForToolTip == -1) {
            holder.itemView.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return layerList.size();
    }


    /**
     * Swaps the list reference without notifying, so the caller must refresh the rows.
     */
    public void setArrayList(ArrayList<LayerListModel> layerList) {
        this.layerList = layerList;
    }

    public void drawTooltipBorder(int position) {
        // Rebinding every row moves the border in one pass; pass -1 to clear it.
        positionForToolTip = position;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imLayerItem)
        ImageView imLayerItem;
        @BindView(R.id.cardContainer)
        CardView cardContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Icons start tinted white; a later tap on layer id 2 replaces this tint with the desk
            // colour.
            imLayerItem.setColorFilter(ContextCompat.getColor(context, R.color.white));

            if (isTab) {
                // Tablet example: windowHeight 1600 gives 40 px icons in 80 px cards. Phone
                // example: windowWidth 2200 gives 55 px icons in 100 px cards.
                imLayerItem.getLayoutParams().width = windowHeight / 40;
                imLayerItem.getLayoutParams().height = windowHeight / 40;

                cardContainer.getLayoutParams().width = windowHeight / 20;
                cardContainer.getLayoutParams().height = windowHeight / 20;



            } else {
                imLayerItem.getLayoutParams().width = windowWidth / 40;
                imLayerItem.getLayoutParams().height = windowWidth / 40;

                cardContainer.getLayoutParams().width = windowWidth / 22;
                cardContainer.getLayoutParams().height = windowWidth / 22;


            }

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Lookups use getAdapterPosition() so the id matches the row's current place in the
            // list. SRC_ATOP tints only the icon's opaque pixels.
            if (layerList.get(getAdapterPosition()).getId() == 2) {
                imLayerItem.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
            }
            if(layerList.size()!=0){
                // The listener gets the layer's id, not its position.
                clickOpenLayerListner.getLayersEvent(layerList.get(getAdapterPosition()).getId(), view);
            }

        }
    }
}
