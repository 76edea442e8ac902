/*
 * Shows colour swatches in a RecyclerView, one CardView per hex colour string. Each ViewHolder
 * sizes its card from the window size passed to the constructor and checks that the activity
 * implements ColorSelectListener. Binding paints the card and wires a tap that reports the row's
 * position through the ItemPositionListner, which must be set with setItemPositionListner before
 * any tap.
 */
package com.dortedex.drawingdesk.ui.photodesk.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;

import java.util.ArrayList;

public class PhotoDeskColorPickerRecycleViewAdapter extends RecyclerView.Adapter<PhotoDeskColorPickerRecycleViewAdapter.ViewHolder> {

    private final LayoutInflater layoutInflater;
    /**
     * Static, so setSelectedItem shares one value across every instance of this adapter.
     */
    private static int selectedItem;
    private Context context;


    private int windowWidth;
    private int windowHeight;

    private boolean isTab;

    Activity activity;
    private ArrayList<String> colorList;
    private PhotoDeskColorPickerRecycleViewAdapter.ItemPositionListner itemPositionListner;


    int selectedPosition = 0;

    ColorSelectListener colorSelectListener;


    public PhotoDeskColorPickerRecycleViewAdapter(Activity activity, ArrayList<String> colorList, Context context, int windowWidth, int windowHeight, boolean isTab) {
        this.layoutInflater = LayoutInflater.from(context);
        this.colorList = colorList;


        this.context = context;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.isTab = isTab;
        this.activity = activity;
    }


    public void setItemPositionListner(PhotoDeskColorPickerRecycleViewAdapter.ItemPositionListner itemPositionListner) {
        this.itemPositionListner = itemPositionListner;
    }

    public interface ItemPositionListner {
        void getPosition(int position);
    }


    public static void setSelectedItem(int selectedItem) {
        Log.d("POSITION", String.valueOf(selectedItem));
        PhotoDeskColorPickerRecycleViewAdapter.selectedItem = selectedItem;
    }


    /**
     * Only swaps the list reference and notifies nothing, so the shown rows change only after the
     * caller's own refresh.
     */
    public void setArrayList(ArrayList<String> colorList) {
        this.colorList = colorList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.card_item_color_picker_photodesk, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; any other string throws
        // IllegalArgumentException during binding.
        holder.colorCard.setCardBackgroundColor(Color.parseColor(colorList.get(position)));

        holder.colorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time rather than getAdapterPosition().
                itemPositionListner.getPosition(position);
            }
        });
    }

    public interface ColorSelectListener {
        void changingEffect(String color);
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.colorCard)
        CardView colorCard;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            try {
                // The host activity must implement ColorSelectListener; otherwise creating a
                // holder throws a ClassCastException with the original exception as its cause.
                colorSelectListener = (ColorSelectListener) activity;
            } catch (ClassCastException e) {
                throw (ClassCastException) new ClassCastException(activity + " must implement ColorSelectListener").initCause(e);

            }

            // With a 1080 x 1920 window each card is 1080 / 8 = 135 px wide and 1920 / 16 = 120 px
            // high, on tablet and phone alike.
            colorCard.getLayoutParams().width = windowWidth / 8;
            if (isTab) {
                colorCard.getLayoutParams().height = windowHeight / 16;
            } else {
                colorCard.getLayoutParams().height = windowHeight / 16;
            }

        }
    }
}
