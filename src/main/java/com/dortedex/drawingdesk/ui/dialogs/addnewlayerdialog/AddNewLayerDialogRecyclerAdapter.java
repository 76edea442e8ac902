/*
 * Shows one row per layer, with its icon and name, over a list it holds by reference rather than
 * copying. When a row is dragged it moves entries in that list. setLayerList swaps the list in,
 * and moveLayer edits it, redraws the move and passes both positions to the listener.
 */
package com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;

import java.util.ArrayList;

/**
 * Rows of the Photo Desk's layer dialog: each layer's icon and name, in stacking order (first on
 * top). The list is the desk's own layer list, so a move here reorders the desk's layers too.
 */
public class AddNewLayerDialogRecyclerAdapter extends RecyclerView.Adapter<AddNewLayerDialogRecyclerAdapter.ViewHolder> {

    private final LayoutInflater layoutInflater;
    /**
     * Not final, because setLayerList replaces it; any edit made here changes the caller's list
     * object.
     */
    private ArrayList<LayerListModel> layerList;
    private final ChangeLayerPositionListener changeLayerPositionListener;

    public AddNewLayerDialogRecyclerAdapter(Context context, ArrayList<LayerListModel> layerList,
                                            ChangeLayerPositionListener changeLayerPositionListener) {
        this.layoutInflater = LayoutInflater.from(context);
        this.layerList = layerList;
        this.changeLayerPositionListener = changeLayerPositionListener;
    }

    public void setLayerList(ArrayList<LayerListModel> layerList) {
        this.layerList = layerList;
        notifyDataSetChanged();
    }

    /**
     * Moves the layer within the shared list, shows the move, and tells the desk.
     */
    public void moveLayer(int fromPosition, int toPosition) {
        // Removing and then inserting gives the final order directly: [A, B, C] moved from 0 to 2
        // becomes [B, C] and then [B, C, A].
        layerList.add(toPosition, layerList.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        // The listener gets the destination first and the source second, the reverse of this
        // method's parameters. Its int[] result is not used.
        changeLayerPositionListener.getChangePosition(toPosition, fromPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.rv_item_add_new_layer_photo_desk, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LayerListModel layer = layerList.get(position);
        // A layer without an icon clears the image, so a recycled row doesn't keep the previous
        // layer's icon.
        if (layer.getLayerIcon() != null) {
            holder.imLayerIcon.setImageResource(layer.getLayerIcon());
        } else {
            holder.imLayerIcon.setImageDrawable(null);
        }
        holder.tvLayerName.setText(layer.getLayerName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return layerList == null ? 0 : layerList.size();
    }

    /**
     * Looks the icon and name views up once per row view, so binding doesn't search the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imLayerIcon;
        final TextView tvLayerName;

        ViewHolder(View itemView) {
            super(itemView);
            imLayerIcon = itemView.findViewById(R.id.imLayerIcon);
            tvLayerName = itemView.findViewById(R.id.tvLayerName);
        }
    }

    /**
     * Called once per drag step with the (to, from) positions.
     */
    public interface ChangeLayerPositionListener {
        int[] getChangePosition(int toPosition, int fromPosition);
    }
}
