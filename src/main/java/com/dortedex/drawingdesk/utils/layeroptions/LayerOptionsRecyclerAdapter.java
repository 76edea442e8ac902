/*
 * RecyclerView adapter that shows one fixed-size card per LayerOptionsModel, with the last model
 * acting as an add-new button. Binding reads each model for its thumbnail, opacity, visibility
 * icon and whether it is the selected position. Taps on the card, the settings button and the
 * visibility button become LayerOptionsListener calls carrying the adapter position. The list,
 * listener and selected position are set from outside and only stored; the caller must ask
 * RecyclerView to rebind after changing them.
 */
package com.dortedex.drawingdesk.utils.layeroptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.LayerSettingsDialog;

import java.util.ArrayList;

public class LayerOptionsRecyclerAdapter extends RecyclerView.Adapter<LayerOptionsRecyclerAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ArrayList<LayerOptionsModel> layerOptionsList;
    private LayerOptionsListener layerOptionsListener;
    private Context mContext;
    private boolean isTab;
    /**
     * Position drawn with the deskColor highlight; starts at 0.
     */
    private int selectedLayerPosition;
    private int rvWidth, rvHeight, windowWidth, windowHeight, deskColor, deskID;
    private LayerSettingsDialog layerSettingsDialog;
    /**
     * Cap on drawing layers used by checkIsMaximumDrawingLayers.
     */
    private static final int MAX_LAYERS = 10;

    public LayerOptionsRecyclerAdapter(Context context, ArrayList<LayerOptionsModel> layersList, int windowWidth, int windowHeight, int bitmapWidth, int bitmapHeight, boolean isTab, int deskColor, int deskID, LayerSettingsDialog layerSettingsDialog) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.layerOptionsList = layersList;
        this.isTab = isTab;
        // The bitmap size passed in becomes the size of every item view.
        this.rvWidth = bitmapWidth;
        this.rvHeight = bitmapHeight;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.deskColor = deskColor;
        this.deskID = deskID;
        this.layerSettingsDialog = layerSettingsDialog;
        selectedLayerPosition = 0;
    }

    /**
     * Replaces the backing list without notifying RecyclerView; call a notify method afterwards.
     */
    public void setLayerOptionsList(ArrayList<LayerOptionsModel> layersList) {
        this.layerOptionsList = layersList;
    }

    public void setLayerOptionsListener(LayerOptionsListener listener) {
        this.layerOptionsListener = listener;
    }

    public void setSelectedLayer(int selectedLayerPosition) {
        this.selectedLayerPosition = selectedLayerPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(R.layout.rv_item_layer_options, parent, false);
        // Every item is forced to rvWidth by rvHeight, overriding the layout file's size.
        mView.getLayoutParams().height = rvHeight;
        mView.getLayoutParams().width = rvWidth;
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are never reused. Without this, a holder that showed the add-new entry would
        // keep its hidden buttons and visible add container when rebound to a normal layer, since
        // the else branch only shows rvItemContainer.
        holder.setIsRecyclable(false);

        int pos = holder.getAdapterPosition();
        LayerOptionsModel layerOptionsModel = layerOptionsList.get(pos);
        if (layerOptionsModel.isLast()) {
            holder.addNewContainer.setVisibility(View.VISIBLE);
            holder.btnLayerSettings.setVisibility(View.GONE);
            holder.btnLayerVisible.setVisibility(View.GONE);
        } else {
            holder.rvItemContainer.setVisibility(View.VISIBLE);
        }
        if (layerOptionsModel.getLayerImage()!=null) {
            holder.imLayerImage.setImageBitmap(layerOptionsModel.getLayerImage());
        }
        // Only the doodle desk tints the default border; other desks keep the layout's colour.
        if(deskID == DeskID.DOODLE_DESK){
            holder.defaultStroke.setBackgroundColor(deskColor);
        }
        if(pos == selectedLayerPosition){
            holder.selectedStroke.setBackgroundColor(deskColor);
        } else {
            holder.selectedStroke.setBackgroundColor(ContextCompat.getColor(mContext,android.R.color.transparent));
        }

        // Opacity is a percent, so 60 gives alpha 0.6; other layer kinds keep the thumbnail's
        // existing alpha.
        if(layerOptionsModel.isDrawingLayer() || layerOptionsModel.isImageLayer()){
            float alpha = ((float) layerOptionsModel.getLayerOpacity() / 100);
            holder.imLayerImage.setAlpha(alpha);
        }

        if (layerOptionsModel.isLayerVisible()) {
            holder.imLayerVisible.setImageResource(R.drawable.ic_layer_visible);
        } else {
            holder.imLayerVisible.setImageResource(R.drawable.ic_layer_invisible);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the trailing add-new entry.
        return layerOptionsList.size();
    }

    /**
     * Returns true while fewer than MAX_LAYERS drawing layers exist: 9 gives true, 10 gives false.
     * The result is passed as onLayerAdded's isMaximumLayerCreated argument.
     */
    private boolean checkIsMaximumDrawingLayers() {

        boolean isMaximumLayers = false;
        int count = 0;
        for (LayerOptionsModel layerOptionsModel : layerOptionsList) {
            if (layerOptionsModel.isDrawingLayer()) {
                count++;
            }
        }
        if (count < MAX_LAYERS) {
            isMaximumLayers = true;
        }
        return isMaximumLayers;
    }

    /**
     * Holds one item's bound views and sets its click handlers and sizes once, at creation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.selectedStroke)
        RelativeLayout selectedStroke;
        @BindView(R.id.defaultStroke)
        RelativeLayout defaultStroke;

        @BindView(R.id.imAddNew)
        ImageView imAddNew;
        @BindView(R.id.addNewContainer)
        RelativeLayout addNewContainer;


        @BindView(R.id.imLayerVisible)
        ImageView imLayerVisible;
        @BindView(R.id.btnLayerVisible)
        RelativeLayout btnLayerVisible;
        @BindView(R.id.imLayerSettings)
        ImageView imLayerSettings;
        @BindView(R.id.btnLayerSettings)
        RelativeLayout btnLayerSettings;
        @BindView(R.id.rvItemContainer)
        CardView rvItemContainer;
        @BindView(R.id.imLayerImage)
        ImageView imLayerImage;
        @BindView(R.id.layerImageContainer)
        RelativeLayout layerImageContainer;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips taps that arrive while the holder has no adapter position, such as
                    // during removal.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    LayerOptionsModel layerOptionsModel = layerOptionsList.get(getAdapterPosition());
                    // The add-new entry asks to add a layer; image layers ignore the tap, and
                    // other layers are selected. The listener must already be set, because it is
                    // called without a null check.
                    if (layerOptionsModel.isLast()) {
                        layerOptionsListener.onLayerAdded(itemView, checkIsMaximumDrawingLayers());
                    } else {
                        if(!layerOptionsList.get(getAdapterPosition()).isImageLayer()){
                            layerOptionsListener.onLayerSelect(getAdapterPosition());
                        }
                    }
                }
            });

            btnLayerSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    layerOptionsListener.onLayerSettingsClicked(layerOptionsList.get(getAdapterPosition()), getAdapterPosition());
                }
            });

            btnLayerVisible.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    layerOptionsListener.onLayerVisibleClicked(getAdapterPosition());
                }
            });

            // Example: rvWidth 300 gives side margins of 10 px and top and bottom margins of 5 px.
            // The cast requires rvItemContainer's parent to be a FrameLayout.
            int margin = (rvWidth) / 30;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rvItemContainer.getLayoutParams();
            layoutParams.setMargins(margin, margin / 2, margin, margin / 2);

            // Example: rvHeight 240 makes both buttons 80 px square, with icons 40 px wide.
            int width = (rvHeight) / 3;
            btnLayerVisible.getLayoutParams().width = width;
            btnLayerVisible.getLayoutParams().height = width;
            imLayerVisible.getLayoutParams().width = width / 2;

            btnLayerSettings.getLayoutParams().width = width;
            btnLayerSettings.getLayoutParams().height = width;
            imLayerSettings.getLayoutParams().width = width / 2;

            // With rvWidth 300 the add icon is 75 px wide.
            imAddNew.getLayoutParams().width = rvWidth / 4;

        }
    }
}
