/*
 * Lists the shape categories, one item per ShapesContentModel. Each item shows the category title
 * and a nested horizontal grid of that category's shapes, driven by a new ShapesRecycleAdapter.
 * The window sizes and flags passed in by the dialog are forwarded to each inner adapter when an
 * item is bound. The holder sets the item heights so that four category cards fill the dialog's
 * list area.
 */
package com.dortedex.drawingdesk.ui.dialogs.shapescontentdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;

import java.util.ArrayList;

public class ShapesDialogMainRecycleAdapter extends
        RecyclerView.Adapter<ShapesDialogMainRecycleAdapter.ShapesRecycleAdapterViewHolder> {

    ArrayList<ShapesContentModel> shapesContentModel;
    String[] title;
    Context context;
    private Activity activity;

    private int windowWidth;
    private int windowHeight;
    private int cardBorderColor = Color.parseColor("#7431a3");
    private int cardBorderColorinit = Color.parseColor("#454545");
    private boolean isLandscape;
    private boolean isTab;
    private int orientation = 2;
    private boolean isSubscribe;

    public ShapesDialogMainRecycleAdapter(ArrayList<ShapesContentModel> shapesContentModel, Context context,
                                          Activity activity, int windowWidth, int windowHeight,
                                          boolean isLandscape, boolean isTab, boolean isSubscribe) {
        this.shapesContentModel = shapesContentModel;
        this.title = title;
        this.context = context;
        this.activity = activity;
        this.windowWidth = windowWidth;
        this.isLandscape = isLandscape;
        this.isTab = isTab;
        this.isSubscribe = isSubscribe;
        this.windowHeight = windowHeight;
    }

    @Override
    public ShapesRecycleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated against the parent without attaching it, so its layout params fit a
        // RecyclerView; RecyclerView adds the item itself.
        View view = LayoutInflater.from(context).inflate(R.layout.shape_dialog_main_item,parent, false);
        ShapesDialogMainRecycleAdapter.ShapesRecycleAdapterViewHolder viewHolder = new ShapesDialogMainRecycleAdapter.ShapesRecycleAdapterViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ShapesRecycleAdapterViewHolder holder, int position) {
        holder.shapesCategoryTitle.setText(shapesContentModel.get(position).getCategory());

        // Each bind creates a new inner adapter and layout manager, replacing whatever a recycled
        // holder showed before. The flags are read at bind time, so a value set through
        // getSubcriberStatus reaches only inner adapters created by later binds.
        ShapesRecycleAdapter shapesRecycleAdapter = new ShapesRecycleAdapter(shapesContentModel.get(position).getShapesMainModel(),
                context, activity, windowWidth,
                isLandscape, isTab, isSubscribe);
        holder.shapesItemsRv.setAdapter(shapesRecycleAdapter);
        // Two spans in a horizontal grid mean two rows that scroll sideways; eight shapes give
        // four columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
        holder.shapesItemsRv.setLayoutManager(gridLayoutManager);


    }

    /**
     * Only stores the flag; nothing is rebound here.
     */
    public void getSubcriberStatus(boolean isSubscribed) {
        this.isSubscribe = isSubscribed;
    }

    @Override
    public int getItemCount() {
        return shapesContentModel.size();
    }

    /**
     * Being a non-static inner class lets the holder read the adapter's windowHeight when sizing
     * its views.
     */
    public class ShapesRecycleAdapterViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.shapesCategoryTitle)
        TextView shapesCategoryTitle;
        @BindView(R.id.shapesItemsRv)
        RecyclerView shapesItemsRv;
        @BindView(R.id.shapesCategoryContainer)
        LinearLayout shapesCategoryContainer;
        @BindView(butterknife.R.id.title)
        RelativeLayout title;
        @BindView(R.id.shapesItems)
        RelativeLayout shapesItems;
        @BindView(R.id.mainContainer)
        CardView mainContainer;


        public ShapesRecycleAdapterViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because the next lines dereference title and mainContainer.
            ButterKnife.bind(this, itemView);
            title.getLayoutParams().height = windowHeight/20;
            // With windowHeight 1500, the title is 75 high and each card is (1500 - 100 - 150) / 4
            // = 312. This matches the dialog's tablet list height of 1250, so about four cards are
            // visible.
            mainContainer.getLayoutParams().height = (windowHeight - windowHeight/15-windowHeight/10)/4;
        }
    }
}
