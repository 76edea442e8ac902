/*
 * Supplies a RecyclerView with square color palette items, each showing a color from the list and
 * a check mark on the item whose index matches the selected index. Item size comes from rvWidth,
 * and the check mark is sized to half of it. Selection and orientation changes are pushed in
 * through setCurrentSelectedColor and orientationChanged, and each redraws every item. Item clicks
 * go to the listener with the color value and its position.
 */
package com.dortedex.drawingdesk.ui.doodledesk;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;

import java.util.ArrayList;

public class DoodleCPRecyclerAdapter extends RecyclerView.Adapter<DoodleCPRecyclerAdapter.ViewHolder> {

    private LayoutInflater mInflater;

    private Context mContext;
    private ArrayList<Integer> colorList;
    /**
     * An index into colorList, not a color value; starting at 0 marks the first item as selected.
     */
    private int currentSelectedColor = 0;
    private boolean isTab;
    private int windowWidth;
    private int windowHeight;
    private int rvWidth;
    private int rvHeight;

    private boolean isLandscape = true;
    private int orientation = Configuration.ORIENTATION_LANDSCAPE;

    private OnDoodleColorSelectListener colorSelectListener;

    public DoodleCPRecyclerAdapter(Context context, ArrayList<Integer> colorList, int windowWidth, int windowHeight,
                                   boolean isTab, int rvWidth, boolean isLandscape,
                                   OnDoodleColorSelectListener colorSelectListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.colorList = colorList;
        this.isTab = isTab;
        this.rvWidth = rvWidth;
        // Height is set from the width, so every item is square.
        this.rvHeight = rvWidth;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.colorSelectListener = colorSelectListener;
        this.isLandscape = isLandscape;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.rv_item_doodle_color_palette, parent, false);
        // Overrides the inflated layout's size with the square size passed to the constructor.
        view.getLayoutParams().height = rvHeight;
        view.getLayoutParams().width = rvWidth;
        return new ViewHolder(view);
    }

    /**
     * colorIndex must be a position in colorList; every item is rebound so the old check mark
     * disappears.
     */
    public void setCurrentSelectedColor(int colorIndex, boolean isLandscape) {
        currentSelectedColor = colorIndex;
        this.isLandscape = isLandscape;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are kept out of the recycled pool, so a holder is never rebound with a drawable
        // left over from another position.
        holder.setIsRecyclable(false);
        int pos = holder.getAdapterPosition();

        // A list entry of 0 skips setting a drawable, so that item keeps whatever image its layout
        // defines.
        if (colorList.get(pos) != 0) {
            holder.cpColor.setImageDrawable(new ColorDrawable(colorList.get(pos)));
        }
        if (currentSelectedColor == pos) {
            holder.tikImage.setVisibility(View.VISIBLE);
        } else {
            holder.tikImage.setVisibility(View.GONE);
        }

        // Portrait turns the check mark by -90 degrees; landscape resets it to 0.
        if (isLandscape) {
            holder.tikImage.setRotation(0);
        } else {
            holder.tikImage.setRotation(-90);
        }

    }

    private void rotateView(float fromDegrees, float toDegrees, final View view, final float rotation) {
        final RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    view.clearAnimation();
                    view.setRotation(rotation);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(rotateAnimation);
    }

    /**
     * Values other than landscape or portrait leave the stored state unchanged, but all items are
     * still rebound.
     */
    public void orientationChanged(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.orientation = orientation;
            isLandscape = true;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.orientation = orientation;
            isLandscape = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    /**
     * Inner class because it reads the adapter's rvHeight, colorList and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.cpColor)
        ImageView cpColor;
        @BindView(R.id.tikImage)
        ImageView tikImage;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(this);
            // The check mark takes half the item size, e.g. rvWidth 120 gives a 60 by 60 mark.
            tikImage.getLayoutParams().width = rvHeight / 2;
            tikImage.getLayoutParams().height = rvHeight / 2;
        }

        @Override
        public void onClick(View view) {

            int pos = getAdapterPosition();
            // Guards clicks that arrive while the item is being removed or laid out, when it has
            // no adapter position.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // The adapter does not change its own selection here; the listener must call
            // setCurrentSelectedColor for the check mark to move.
            colorSelectListener.onColorClicked(colorList.get(pos), pos);
        }
    }

    public interface OnDoodleColorSelectListener {
        void onColorClicked(int color, int position);
    }
}
