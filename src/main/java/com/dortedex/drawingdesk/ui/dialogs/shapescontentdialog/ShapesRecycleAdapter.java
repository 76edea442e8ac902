/*
 * Shows one cell per ShapesMainModel, each displaying the model's drawable, and a tap shows a
 * short Toast. Cell sizes come from the window width the outer adapter passes in, applied once per
 * holder in its constructor. setChoosedPosition and getSubcriberStatus only store values; neither
 * triggers a redraw.
 */
package com.dortedex.drawingdesk.ui.dialogs.shapescontentdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;

import java.util.ArrayList;

public class ShapesRecycleAdapter extends
        RecyclerView.Adapter<ShapesRecycleAdapter.ShapesRecycleAdapterViewHolder> {

    SelectLiveEffectListner selectLiveEffectListner;
    int selectedPosition = 0;
    ArrayList<ShapesMainModel> shapesMainModel;
    String[] title;
    int choosed = 0;
    Context context;
    private Activity activity;
    int imageSize;

    private int windowWidth;
    private int cardBorderColor = Color.parseColor("#7431a3");
    private int cardBorderColorinit = Color.parseColor("#454545");
    private boolean isLandscape;
    private boolean isTab;
    private int orientation = 2;
    private boolean isSubscribe;

    /**
     * This is a callback contract that receives a cell position.
     */
    public interface SelectLiveEffectListner {
        public void changeLiveEffect(int position);
    }

    public ShapesRecycleAdapter(ArrayList<ShapesMainModel> shapesMainModel, Context context,
                                Activity activity, int windowWidth,
                                boolean isLandscape, boolean isTab, boolean isSubscribe) {
        this.shapesMainModel = shapesMainModel;
        this.title = title;
        this.context = context;
        this.activity = activity;
        this.windowWidth = windowWidth;
        this.isLandscape = isLandscape;
        this.isTab = isTab;
        this.isSubscribe = isSubscribe;
    }

    @Override
    public ShapesRecycleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated against the parent without attaching it, so RecyclerView can add it
        // with matching layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.shape_dialog_item,parent, false);
        ShapesRecycleAdapter.ShapesRecycleAdapterViewHolder viewHolder = new ShapesRecycleAdapter.ShapesRecycleAdapterViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ShapesRecycleAdapterViewHolder holder, int position) {

        // The Integer id is unboxed here, so a null id throws.
        holder.shapeItem.setImageResource(shapesMainModel.get(position).getShapeView());
        // Each bind sets a new listener, replacing the one left on a recycled view. The click
        // reads the model at the position captured during this bind.
        holder.shapeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "shape"+shapesMainModel.get(position), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return shapesMainModel.size();
    }

    /**
     * Stores the index only; no item is rebound.
     */
    public void setChoosedPosition(int position){
        this.selectedPosition = position;

    }


    public void getSubcriberStatus(boolean isSubscribed) {
        this.isSubscribe = isSubscribed;
    }

    public class ShapesRecycleAdapterViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.shapeItem)
        ImageView shapeItem;
        @BindView(R.id.mainLayout)
        RelativeLayout mainLayout;

        /**
         * Binding must come before the size lines below, which dereference the bound views.
         */
        public ShapesRecycleAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // With windowWidth 2400, the image is 92 high by 200 wide and the cell is 100 high by
            // (1200 - 48) / 4 = 288 wide. Four cells then span 1152, just under the dialog's
            // half-width panel of 1200.
            shapeItem.getLayoutParams().height = windowWidth/26;
            shapeItem.getLayoutParams().width = windowWidth/12;

            mainLayout.getLayoutParams().height = windowWidth/24;
            mainLayout.getLayoutParams().width = (windowWidth/2-windowWidth/50)/4;
        }
    }
}
