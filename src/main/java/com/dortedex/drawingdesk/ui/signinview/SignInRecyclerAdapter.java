/*
 * Supplies RecyclerView rows that each show a Lottie animation and two lines of text, taken from a
 * list of SignInViewAnimationModel items. Every row is forced to the rvWidth by rvHeight size
 * given to the constructor. Each row's animation view is a square whose side is half of rvHeight.
 * Rows are marked non-recyclable when bound, so each row keeps the holder it was given.
 */
package com.dortedex.drawingdesk.ui.signinview;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dortedex.drawingdesk.cn.R;

import java.util.ArrayList;

public class SignInRecyclerAdapter extends RecyclerView.Adapter<SignInRecyclerAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Size in pixels applied to every row, and rvHeight also sets the animation size inside each
     * row.
     */
    private int rvHeight, rvWidth;
    private int cellWidth, cellHeight;
    private boolean isTab;
    /**
     * Stored by reference rather than copied. Changes made to this list elsewhere show up here
     * only after the adapter is notified.
     */
    ArrayList<SignInViewAnimationModel> textList;
    private Point windowSize;
    private int windowWidth, windowHeight;

    // data is passed into the constructor
    public SignInRecyclerAdapter(Context context, ArrayList<SignInViewAnimationModel> data,
                          Point windowSize, boolean isTab, int rvWidth, int rvHeight) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.textList = data;
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        this.rvHeight = rvHeight;
        this.windowSize = windowSize;
        this.windowWidth = windowSize.x;
        this.windowHeight = windowSize.y;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.rv_item_sign_in, parent, false);
        // Overrides whatever size the row XML declares. The layout params exist because the view
        // is inflated against parent without being attached to it.
        view.getLayoutParams().height = rvHeight;
        view.getLayoutParams().width = rvWidth;
        return new ViewHolder(view);
    }

    // binds the data to each TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Keeps this holder out of the reuse pool, so it is not rebound to another position. As a
        // result, rows scrolled into view get new holders from onCreateViewHolder.
        holder.setIsRecyclable(false);
        // The holder's adapter position is used instead of the position parameter, and the same
        // index feeds all three list lookups below.
        int currentPosition = holder.getAdapterPosition();
        holder.lottieView.setAnimation(textList.get(currentPosition).getAnimationJson());
        holder.text1.setText(textList.get(currentPosition).getText1());
        holder.text2.setText(textList.get(currentPosition).getText2());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count is the list's current size, so an empty list shows no rows.
        return textList.size();
    }

    // holds the views of one row
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text1)
        TextView text1;
        @BindView(butterknife.R.id.text2)
        TextView text2;
        @BindView(R.id.lottieView)
        LottieAnimationView lottieView;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills text1, text2 and lottieView from itemView, which must happen before the size
            // lines below dereference lottieView.
            ButterKnife.bind(this, itemView);

            // Lottie View size
            lottieView.getLayoutParams().width = (rvHeight * 3) / 6;
            // Width and height are both set to (rvHeight * 3) / 6 with integer division. For
            // example, rvHeight 600 gives 1800 / 6 = 300, and rvHeight 5 gives 15 / 6 = 2.
            lottieView.getLayoutParams().height = (rvHeight * 3) / 6;
        }
    }

}
