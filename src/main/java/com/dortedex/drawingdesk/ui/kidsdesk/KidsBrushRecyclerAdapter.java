/*
 * Feeds a RecyclerView of brush buttons from a KDBrushOptionsModel. Each row shows the brush image
 * at the same index of the model's image list and, in wow-brush mode, an extra tinted shape icon.
 * The adapter tracks one selected button in currentSelectedBrush. It marks that button on bind
 * from the model's selected ID, and swaps it on click before reporting to the ItemClickListener.
 * setClickListener must be called before any row is clicked. setIsSubscribed decides whether tools
 * other than IDs 0, 1, 3 and 4 can be picked or are reported as locked.
 */
package com.dortedex.drawingdesk.ui.kidsdesk;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.soundmanager.SoundManager;
import com.dortedex.drawingdesk.utils.VerticalPopFrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class KidsBrushRecyclerAdapter extends RecyclerView.Adapter<KidsBrushRecyclerAdapter.ViewHolder> {


    private LayoutInflater mInflater;

    private boolean isWowBrush;
    private int wowBrushID;

    private SoundManager sm;
    private ItemClickListener mClickListener;

    private Context mContext;

    private KDBrushOptionsModel kdBrushOptionsModel;

    private ArrayList<Integer> brushImageList;

    /**
     * The button last marked selected, by bind or by click. It is null before any selection and
     * after deselectSelectedBrush.
     */
    private VerticalPopFrameLayout currentSelectedBrush = null;


    private int toolID;
    private int brushContainerWidth;
    /**
     * Width in pixels of every row. It is fixed in the constructor and used both for the item
     * layout params and for the sizes set inside each ViewHolder.
     */
    private int btnWidth;
    private boolean isTab, isSubscribed;


    public KidsBrushRecyclerAdapter(Context context, KDBrushOptionsModel kdBrushOptionsModel, int brushContainerWidth, int toolID, boolean isTab, boolean isWowBrush) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;

        this.kdBrushOptionsModel = kdBrushOptionsModel;
        brushImageList = kdBrushOptionsModel.getImageIDList();
        this.brushContainerWidth = brushContainerWidth;
        this.toolID = toolID;
        this.isTab = isTab;
        this.isWowBrush = isWowBrush;
        // Tablets get more, narrower buttons. A 1100 px container gives 2200 / 33 = 66 px on a
        // tablet, and a 1080 px container gives 2160 / 27 = 80 px otherwise; integer division
        // rounds down.
        if (isTab)
            btnWidth = (brushContainerWidth * 2) / 33;
        else
            btnWidth = (brushContainerWidth * 2) / 27;
        sm = SoundManager.getInstance(context);
    }


    /**
     * Swaps in a new model and tool without notifying the RecyclerView, so visible rows change
     * only after the caller triggers a notify. btnWidth and isTab keep their constructor values.
     */
    public void setImageListArray(KDBrushOptionsModel kdBrushOptionsModel, int toolID, boolean isWowBrush, int wowBrushID) {
        this.kdBrushOptionsModel = kdBrushOptionsModel;
        brushImageList = kdBrushOptionsModel.getImageIDList();
        this.toolID = toolID;
        this.isWowBrush = isWowBrush;
        this.wowBrushID = wowBrushID;
    }


    @Override
    public KidsBrushRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.rv_item_kids_brushes, parent, false);
        // Row width is forced to btnWidth, so the number of buttons across the container follows
        // the divisor chosen in the constructor.
        view.getLayoutParams().width = btnWidth;
        return new KidsBrushRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final KidsBrushRecyclerAdapter.ViewHolder holder, final int position) {
        // Holders stay out of the recycle pool, so each one stays with the row it was bound for,
        // along with any select state on its button.
        holder.setIsRecyclable(false);
        // Compared with the model's selected ID below; the image and the tint use the position
        // argument instead.
        final int actualBrushID = holder.getAdapterPosition();

        Glide.with(mContext)
                .load(brushImageList.get(position))
                .apply(new RequestOptions().override(108, 239))
                .into(holder.kdBrushImage);

        if (isWowBrush) {
            holder.kdBrushIconImage.setVisibility(View.VISIBLE);

            // The shape drawable is looked up by name at run time. Every row uses the same
            // wowBrushID, and only the tint differs from row to row.
            String drawableName = "shape_mask_brushes_" + wowBrushID;
            Glide.with(mContext)
                    .load(getDrawable(drawableName))
                    .apply(new RequestOptions().override(108, 239))
                    .into(holder.kdBrushIconImage);
            // Row 0 takes color case 1 and row 24 takes case 25; rows from 25 on fall to the
            // default color.
            holder.kdBrushIconImage.setColorFilter(getColor(position + 1));

        } else
            holder.kdBrushIconImage.setVisibility(View.GONE);

        // Only the match is marked here; clearing the old mark happens in onClick and in
        // deselectSelectedBrush.
        if (actualBrushID == kdBrushOptionsModel.getSelectedBrushID()) {
            holder.kdBrushBtn.select();
            currentSelectedBrush = holder.kdBrushBtn;
        }
    }

    /**
     * Maps a 1-based index to a fixed tint. Any value outside 1 to 25, including 0 or a negative,
     * returns the default.
     */
    private int getColor(int position) {
        switch (position) {
            case 1:
                return Color.parseColor("#ec247c");
            case 2:
                return Color.parseColor("#F17EA6");
            case 3:
                return Color.parseColor("#F7BBCF");
            case 4:
                return Color.parseColor("#D8ADD0");
            case 5:
                return Color.parseColor("#1C5279");
            case 6:
                return Color.parseColor("#00C1F0");
            case 7:
                return Color.parseColor("#B0E0E9");
            case 8:
                return Color.parseColor("#CDECF8");
            case 9:
                return Color.parseColor("#BAE1D5");
            case 10:
                return Color.parseColor("#71C8BE");
            case 11:
                return Color.parseColor("#88B744");
            case 12:
                return Color.parseColor("#C7DC74");
            case 13:
                return Color.parseColor("#D3DD4D");
            case 14:
                return Color.parseColor("#FFED95");
            case 15:
                return Color.parseColor("#FFDD12");
            case 16:
                return Color.parseColor("#F9A41B");
            case 17:
                return Color.parseColor("#ED6545");
            case 18:
                return Color.parseColor("#EF5C72");
            case 19:
                return Color.parseColor("#D91E40");
            case 20:
                return Color.parseColor("#CE9F60");
            case 21:
                return Color.parseColor("#9F632C");
            case 22:
                return Color.parseColor("#D4D5D4");
            case 23:
                return Color.parseColor("#A0A1A6");
            case 24:
                return Color.parseColor("#363639");
            case 25:
                return Color.parseColor("#7863A0");
            default:
                return Color.parseColor("#D91E40");

        }
    }

    /**
     * Resolves a drawable resource ID by name in this app's package; Resources.getIdentifier
     * returns 0 when no such drawable exists.
     */
    private int getDrawable(String drawableName) {
        return mContext.getResources()
                .getIdentifier(drawableName, "drawable", mContext.getPackageName());
    }


    @Override
    public int getItemCount() {
        return brushImageList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.kdBrushImage)
        ImageView kdBrushImage;
        @BindView(R.id.kdBrushIconImage)
        ImageView kdBrushIconImage;
        @BindView(R.id.kdBrushBtn)
        VerticalPopFrameLayout kdBrushBtn;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

            // All sizes derive from btnWidth. For 80 px, the button pops by 20, the brush height
            // is 48, and the icon gets a 16 px bottom margin and is 40 px square.
            kdBrushBtn.setTranslationValues(btnWidth / 4);

            int brushHeight = (btnWidth * 300) / 500;
            int brushLiftMargin = brushHeight / 3;
            int iconWidth = btnWidth / 2;

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) kdBrushIconImage.getLayoutParams();
            params.setMargins(0, 0, 0, brushLiftMargin);

            kdBrushIconImage.getLayoutParams().width = iconWidth;
            kdBrushIconImage.getLayoutParams().height = iconWidth;
        }

        @Override
        public void onClick(View view) {
            // Ignores clicks that arrive while the row has no adapter position, such as during a
            // data change.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // These four tool IDs need no subscription; any other ID goes through the subscription
            // check below.
            if (toolID == 4 || toolID == 0 || toolID == 3 || toolID == 1) {
                // Tapping the brush that is already selected does nothing: no sound, no visual
                // change and no callback.
                if (kdBrushOptionsModel.getSelectedBrushID() != getAdapterPosition()) {
                    sm.playSound(SoundManager.Sounds.PENCIL_SELECT);
                    if (currentSelectedBrush != null) {
                        currentSelectedBrush.deselect();
                    }
                    kdBrushBtn.select();
                    currentSelectedBrush = kdBrushBtn;
                    // The listener gets the position and the tool. This method does not write the
                    // new ID into the model.
                    mClickListener.onBrushClick(view, getAdapterPosition(), toolID);
                }
            } else {
                // other tools are only selectable with a subscription
                if (isSubscribed) {
                    if (kdBrushOptionsModel.getSelectedBrushID() != getAdapterPosition()) {
                        sm.playSound(SoundManager.Sounds.PENCIL_SELECT);
                        if (currentSelectedBrush != null) {
                            currentSelectedBrush.deselect();
                        }
                        kdBrushBtn.select();
                        currentSelectedBrush = kdBrushBtn;
                        mClickListener.onBrushClick(view, getAdapterPosition(), toolID);
                    }
                } else {
                    // Without a subscription the button state is left alone, and only the tool ID
                    // is reported.
                    mClickListener.onLockedBrushClick(toolID);
                }
            }
        }
    }


    /**
     * Callbacks for a picked brush, with its position and tool, and for a tap on a tool that needs
     * a subscription.
     */
    public interface ItemClickListener {
        void onBrushClick(View view, int position, int toolID);

        void onLockedBrushClick(int toolID);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Read on each click, so a change takes effect on the next tap without a rebind.
     */
    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void deselectSelectedBrush() {
        if (currentSelectedBrush != null) {
            currentSelectedBrush.deselect();
            currentSelectedBrush = null;
        }
        // -1 matches no adapter position. So no row is marked on the next bind, and a click on any
        // brush counts as a new choice.
        kdBrushOptionsModel.setSelectedBrushID(-1);
    }
}
