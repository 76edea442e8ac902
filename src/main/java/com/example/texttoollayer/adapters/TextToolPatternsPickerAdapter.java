/*
 * Shows a list of pattern thumbnails, one for each Integer in patternsList, using Glide to load
 * each one into the item's image. It reuses the color picker's card layout, so each item has both
 * a card and an image view. A tap on the image passes the item's position to the shared
 * ItemPositionListner, and that listener must be set before any tap. Card dimensions come from the
 * window size given to the constructor.
 */
package com.example.texttoollayer.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.texttoollayer.R;

import java.util.ArrayList;

public class TextToolPatternsPickerAdapter extends RecyclerView.Adapter<TextToolPatternsPickerAdapter.ViewHolder> {

    private TextToolColorPickerAdapter.ItemPositionListner itemPositionListner;
    private Context context;
    private ArrayList<Integer> patternsList;
    private int windowHeight,windowWidth;
    private boolean isTab,isLandScape;

    /**
     * The parameter is named colorList, but it holds the pattern entries stored in patternsList.
     */
    public TextToolPatternsPickerAdapter(ArrayList<Integer> colorList, Context context,int width,int height,boolean isTab,boolean isLandScape){
        this.patternsList=colorList;
        this.context=context;
        this.windowHeight=height;
        this.windowWidth=width;
        this.isLandScape=isLandScape;
        this.isTab=isTab;
        Log.d("SIZESIZE",String.valueOf(colorList.size()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the color picker's item layout, which supplies both colorCard and imageItem.
        View view = LayoutInflater.from(context).inflate(R.layout.card_item_color_picker_text_tool , parent , false);
        return new ViewHolder(view);
    }

    public void setItemPositionListner(TextToolColorPickerAdapter.ItemPositionListner itemPositionListner){
        this.itemPositionListner=itemPositionListner;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,@SuppressLint("RecyclerView") int position) {
        // Glide treats an Integer model as a drawable resource id and loads it asynchronously;
        // with into() on a recycled view, Glide replaces that view's earlier request.
        Glide.with(context)
                .load(patternsList.get(position))
                .into(holder.imageItem);
        // The click is set on the image, not the card, so a tap on the card area outside the image
        // is not reported.
        holder.imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemPositionListner.getPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return patternsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView colorCard;
        ImageView imageItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            colorCard=itemView.findViewById(R.id.colorCard);
            imageItem=itemView.findViewById(R.id.imageItem);
            // Shorter than the color swatches: a 1080 px tall window gives 135 px cards, and the
            // width is still one twenty-fifth of the window.
            colorCard.getLayoutParams().height=windowHeight/8;
            colorCard.getLayoutParams().width=windowWidth/25;

        }

    }
}
