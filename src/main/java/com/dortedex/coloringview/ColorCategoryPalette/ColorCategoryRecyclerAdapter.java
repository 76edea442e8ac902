/*
 * Shows a list of ColorBean swatches as image tiles and marks the selected tile with a dot. Each
 * tile is filled with either a solid color or a radial gradient. Tile size comes from the window
 * height given to the constructor, with a 3:2 ratio: when isTab is true the long side is the
 * width, otherwise the height. A tap passes the position to the CategoryColorClickListener, stores
 * it as selected and rebinds every item so only that tile shows the dot. setSelectedPosition moves
 * the dot the same way without calling the listener.
 */
package com.dortedex.coloringview.ColorCategoryPalette;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.coloringview.ColorCategoryPalette.Listeners.CategoryColorClickListener;
import com.dortedex.coloringview.ColorPalette.Bean.ColorBean;
import com.dortedex.drawingdesk.cn.R;

import java.util.List;

public class ColorCategoryRecyclerAdapter extends RecyclerView.Adapter<ColorCategoryRecyclerAdapter.MyViewHolder> {
    private final Context context;
    private final int cardViewWidth;
    private List<ColorBean> colorCategoryList;
    /**
     * Starts at 0, so the first tile carries the dot until another position is chosen.
     */
    private int selectedPosition = 0;
    private CategoryColorClickListener mListener;
    private boolean isTab;
    private int windowHeight;

    public ColorCategoryRecyclerAdapter(List<ColorBean> colorCategoryList, Context context,
                                        int windowHeight, boolean isTab) {
        this.context = context;
        this.isTab = isTab;
        this.colorCategoryList = colorCategoryList;
        this.windowHeight = windowHeight;
        if (isTab) {
            // Integer division: a window height of 1200 gives 80 when isTab is true and 150
            // otherwise.
            cardViewWidth = windowHeight / 15;
        } else {
            cardViewWidth = windowHeight / 8;
        }

    }

    /**
     * The click handler calls this listener without checking it, so it has to be set before the
     * first tap.
     */
    public void setOnColorClickListener(CategoryColorClickListener listener) {
        this.mListener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinding all items is what moves the dot from the old tile to the new one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (isTab) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_category_recycler_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_category_recycler_item, parent, false);
        }
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView keeps it out of its pool of reusable
        // views while the flag is set.
        holder.setIsRecyclable(false);
        final int adapterPosition = holder.getAdapterPosition();
        if (isTab) {
            // With cardViewWidth 80 the tile is 120 wide and 80 high, and the dot is 20 square. In
            // the other branch, with 150, the tile is 150 by 225 and the dot is 37.
            holder.colorImage.getLayoutParams().width = cardViewWidth * 3 / 2;
            holder.colorImage.getLayoutParams().height = cardViewWidth;
            holder.dotImage.getLayoutParams().width = cardViewWidth / 4;
            holder.dotImage.getLayoutParams().height = cardViewWidth / 4;

        } else {
            holder.colorImage.getLayoutParams().width = cardViewWidth;
            holder.colorImage.getLayoutParams().height = cardViewWidth * 3 / 2;
            holder.dotImage.getLayoutParams().width = cardViewWidth / 4;
            holder.dotImage.getLayoutParams().height = cardViewWidth / 4;

        }
        setDrawableImage(holder.colorImage, colorCategoryList.get(adapterPosition));
        setOnClick(adapterPosition, holder.colorImage);
        // The dot is hidden first and then shown only on the selected position. INVISIBLE keeps
        // its layout space, so tiles line up the same way whether or not they are selected.
        holder.dotImage.setVisibility(View.INVISIBLE);
        if (adapterPosition == selectedPosition) {
            holder.dotImage.setVisibility(View.VISIBLE);
        }
        System.out.println("COLOR CLICK POSITION onBindViewHolder " + selectedPosition);
    }

    /**
     * This does not notify the adapter, so the caller has to trigger a rebind for the new list to
     * appear.
     */
    public void setColorList(List<ColorBean> colorCategoryList) {
        this.colorCategoryList = colorCategoryList;
    }

    /**
     * A null or empty colors array throws inside the try block. The error is printed and the tile
     * keeps whatever drawable it had before.
     */
    private void setDrawableImage(ImageView image, ColorBean colorModelList) {
        try {
            if (colorModelList.isGradient()) {
                image.setImageDrawable(getGradientDrawable(colorModelList.getColors()));
            } else {
                image.setImageDrawable(new ColorDrawable(colorModelList.getColors()[0]));
            }
        } catch (Exception e) {
            System.out.println("error " + e.getMessage());
        }
    }

    private GradientDrawable getGradientDrawable(int[] colors) {
        GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
        GradientDrawable gd = new GradientDrawable(gradientOrientation, colors);
        gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // A window height of 1200 gives a radius of about 66.7 pixels. Corner radius 0 keeps the
        // tile square-cornered.
        gd.setGradientRadius(windowHeight / 18.0f);
        gd.setCornerRadius(0);
        return gd;
    }

    /**
     * The position is captured when the item is bound. Every click rebinds all items, so the
     * captured positions are refreshed afterwards.
     */
    private void setOnClick(final int position, final ImageView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("COLOR CLICK POSITION " + position);
                mListener.onCategoryColorClick(position);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorCategoryList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView colorImage, dotImage;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            colorImage = itemView.findViewById(R.id.imCategoryColor);
            dotImage = itemView.findViewById(R.id.tvCategoryTick);

        }
    }
}
