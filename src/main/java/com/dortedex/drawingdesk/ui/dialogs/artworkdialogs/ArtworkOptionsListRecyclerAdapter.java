/*
 * Shows a list of folders as fixed-height rows, dims folders that cannot take a move, and tracks
 * one highlighted row. A click goes through the holder's onClick, which updates selectedIndex,
 * tells the FolderSelectListener and redraws every row so that onBindViewHolder repaints the
 * highlight. Row height and icon sizes all come from dialogHeight, which the constructor computes
 * once from the window height.
 */
package com.dortedex.drawingdesk.ui.dialogs.artworkdialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.ui.myartworks.folderstructure.FolderModel;

import java.util.ArrayList;

public class ArtworkOptionsListRecyclerAdapter extends RecyclerView.Adapter<ArtworkOptionsListRecyclerAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<FolderModel> folderModelArrayList;
    private FolderSelectListener folderSelectListener;
    private boolean isTab;
    private int windowWidth;
    private int windowHeight;
    /**
     * Position of the highlighted row, or -1 for none; onBindViewHolder compares each row's
     * position against it.
     */
    private int selectedIndex = -1;
    /**
     * Row height shared by onCreateViewHolder and the holder's icon sizing.
     */
    private int dialogHeight;

    public ArtworkOptionsListRecyclerAdapter(Context context, ArrayList<FolderModel> folderModels, int windowWidth, int windowHeight, boolean isTab){
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        // The caller's list is kept as is, not copied, so changes to it show only after a notify
        // call.
        this.folderModelArrayList = folderModels;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;

        // A tablet uses a fifteenth of the window height and a phone an eighth; for example 1500
        // gives 100 on a tablet and 1080 gives 135 on a phone.
        if (isTab){
            dialogHeight = this.windowHeight/15;
        }else {
            dialogHeight = this.windowHeight/8;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.rv_item_folders_list, parent, false);
        // Overrides the inflated layout height so each row is dialogHeight tall whatever the XML
        // says.
        v.getLayoutParams().height = dialogHeight;
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads the holder's current adapter position instead of the value passed in.
        position = holder.getAdapterPosition();
        FolderModel folderModel = folderModelArrayList.get(position);

        holder.tvFolderName.setText(folderModel.getFolderName());
        // Folders whose canMove() is false are drawn at 40% opacity; onClick also refuses to
        // select them.
        if (!folderModel.canMove()){
            holder.adapterParentView.setAlpha(0.4f);
        }else {
            holder.adapterParentView.setAlpha(1f);
        }

        // Every bind sets a background, because a recycled holder keeps the colour of the row it
        // showed before.
        if(selectedIndex == position) {
            holder.adapterParentView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.movedFolderSelectedColor));
        }else {
            holder.adapterParentView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }

    }

    /**
     * Only stores the index; rows repaint at their next bind, so a caller who wants an immediate
     * change must also notify.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setFolderSelectListener(FolderSelectListener folderSelectListener) {
        this.folderSelectListener = folderSelectListener;
    }

    @Override
    public int getItemCount() {
        return folderModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imIcon)
        ImageView imIcon;
        @BindView(R.id.iconContainer)
        RelativeLayout iconContainer;
        @BindView(R.id.tvFolderName)
        TextView tvFolderName;
        @BindView(R.id.textViewContainer)
        RelativeLayout textViewContainer;
        @BindView(R.id.adapterParentView)
        LinearLayout adapterParentView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
            // Square icon area as wide as the row is tall, with the icon a third of that; a row
            // height of 135 gives 135 and 45.
            iconContainer.getLayoutParams().width = dialogHeight;
            imIcon.getLayoutParams().width = dialogHeight/3;
        }

        @Override
        public void onClick(View v) {
            // A holder already removed from the adapter reports NO_POSITION, and the click is
            // ignored.
            if(getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if(folderModelArrayList.get(getAdapterPosition()).canMove()){
                selectedIndex = getAdapterPosition();
                if(folderSelectListener != null) folderSelectListener.onFolderSelect(folderModelArrayList.get(getAdapterPosition()));
                // Full refresh so that both the old and the new highlighted rows repaint.
                notifyDataSetChanged();
            }else {
                // Clicking a folder that cannot be moved clears the selection and reports
                // onDefaultFolderSelect instead.
                selectedIndex = -1;
                folderSelectListener.onDefaultFolderSelect();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the list and refreshes all rows; selectedIndex is kept, so the same position stays
     * highlighted in the new list.
     */
    public void setFolderModelArrayList(ArrayList<FolderModel> folderModelArrayList) {
        this.folderModelArrayList = folderModelArrayList;
        notifyDataSetChanged();
    }


    public interface FolderSelectListener{
        void onFolderSelect(FolderModel folderModel);
        void onDefaultFolderSelect();
    }
}
