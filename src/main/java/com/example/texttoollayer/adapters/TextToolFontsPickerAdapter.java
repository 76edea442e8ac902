/*
 * Lists font names, drawing each name in its own typeface, which is loaded from the app assets as
 * the name plus ".ttf". The row at selectedPosition gets the highlight color and every other row
 * is white. Both getSelectedPosition and setSelectedFontPosition change that index and rebind
 * every row. A tap passes the row's position to the listener, which uses the interface from the
 * color picker adapter.
 */
package com.example.texttoollayer.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.texttoollayer.R;

import java.util.ArrayList;

public class TextToolFontsPickerAdapter extends RecyclerView.Adapter<TextToolFontsPickerAdapter.ViewHolder> {

    private TextToolColorPickerAdapter.ItemPositionListner itemPositionListner;
    private Context context;
    /**
     * selectedPosition starts at 0, so the first font is highlighted until one of the selection
     * setters is called.
     */
    private int windowHeight,windowWidth,selectedPosition;
    private ArrayList<String> fontsList;
    private boolean isTab,isLandScape;

    /**
     * Stores the highlighted index and calls notifyDataSetChanged, so every visible row is rebound
     * and recolored.
     */
    public void getSelectedPosition(int position){
        this.selectedPosition=position;
        notifyDataSetChanged();
    }

    public TextToolFontsPickerAdapter(ArrayList<String> fontsList, Context context,int width,int height,boolean isTab,boolean isLandScape){
        this.fontsList=fontsList;
        this.context=context;
        this.windowHeight=height;
        this.windowWidth=width;
        this.isLandScape=isLandScape;
        this.isTab=isTab;
        // Reads the first element, so the list must hold at least one font name or this throws
        // IndexOutOfBoundsException.
        Log.d("SIZESIZE",String.valueOf(fontsList.get(0)));
    }

    public void setItemPositionListner(TextToolColorPickerAdapter.ItemPositionListner itemPositionListner){
        this.itemPositionListner=itemPositionListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_item_fonts_picker_text_tool , parent , false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.fontsCard.setText(fontsList.get(position));
        // The asset name is the list entry plus ".ttf": "Roboto" loads "Roboto.ttf".
        // Typeface.createFromAsset throws if the asset is missing, and it runs again on every
        // bind.
        holder.fontsCard.setTypeface(Typeface.createFromAsset(context.getAssets(), fontsList.get(position) + ".ttf"));
        // Only the row whose index equals selectedPosition gets the highlight color; every other
        // row is reset to white, which matters because row views are recycled.
        if(position==selectedPosition){
            holder.fontsCard.setTextColor(context.getResources().getColor(R.color.textToolSelectd,null));
        }
        else {
            holder.fontsCard.setTextColor(context.getResources().getColor(R.color.white,null));
        }
        holder.fontsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the bind-time position; the caller decides whether to pass it back
                // through a selection setter.
                itemPositionListner.getPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView fontsCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fontsCard=itemView.findViewById(R.id.fontsCard);
            // Each cell takes one sixth of the window in each direction, for example 1080/6 = 180
            // px high.
            fontsCard.getLayoutParams().height=windowHeight/6;
            fontsCard.getLayoutParams().width=windowWidth/6;

        }
    }

    /**
     * Does the same as getSelectedPosition: it stores the index and rebinds all rows.
     */
    public void setSelectedFontPosition(int position){
        this.selectedPosition=position;
        notifyDataSetChanged();
    }
}
