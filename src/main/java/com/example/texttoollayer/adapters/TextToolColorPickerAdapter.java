/*
 * Shows a list of color swatches: each string in colorList is parsed as a color and painted as the
 * background of one card. Tapping a card passes that item's position to the ItemPositionListner
 * set through setItemPositionListner. The click handler calls the listener directly, so the
 * listener must be set before the user can tap a card. Each card's size comes from the window
 * width and height given to the constructor.
 */
package com.example.texttoollayer.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.texttoollayer.R;

import java.util.ArrayList;

public class TextToolColorPickerAdapter extends RecyclerView.Adapter<TextToolColorPickerAdapter.ViewHolder> {

    /**
     * Receives the tapped position; the other two picker adapters use the same interface.
     */
    private ItemPositionListner itemPositionListner;
    private Context context;
    private ArrayList<String> colorList;
    /**
     * Window size in pixels; each swatch card is sized from these values when its holder is
     * created.
     */
    private int windowHeight,windowWidth;
    private boolean isTab,isLandScape;

    public TextToolColorPickerAdapter(ArrayList<String> colorList, Context context,int width,int height,boolean isTab,boolean isLandScape){
        this.colorList=colorList;
        this.context=context;
        this.windowHeight=height;
        this.windowWidth=width;
        this.isLandScape=isLandScape;
        this.isTab=isTab;
        Log.d("SIZESIZE",String.valueOf(colorList.size()));
    }

    public void setItemPositionListner(ItemPositionListner itemPositionListner){
        this.itemPositionListner=itemPositionListner;
    }

    /**
     * Callback that receives the list index of a tapped swatch, font or pattern.
     */
    public interface ItemPositionListner{
        void getPosition(int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_item_color_picker_text_tool , parent , false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on any string it cannot parse, so every entry must be in one of
        // those forms.
        holder.colorCard.setCardBackgroundColor(Color.parseColor(colorList.get(position)));
        holder.colorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, not the holder's current
                // adapter position.
                itemPositionListner.getPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView colorCard;
        ImageView imageItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            colorCard=itemView.findViewById(R.id.colorCard);
            imageItem=itemView.findViewById(R.id.imageItem);
            // With a 1080 px tall window the card is 540 px high; with a 1920 px wide window it is
            // 1920/25 = 76 px wide (integer division).
            colorCard.getLayoutParams().height=windowHeight/2;
            colorCard.getLayoutParams().width=windowWidth/25;

        }

        @Override
        public void onClick(View view) {
            itemPositionListner.getPosition(getAdapterPosition());
        }
    }
}
