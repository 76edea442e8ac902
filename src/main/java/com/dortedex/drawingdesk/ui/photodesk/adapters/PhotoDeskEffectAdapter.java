/*
 * Lists photo effects as thumbnail cards in a RecyclerView and lets the user pick one. Binding
 * marks the selected card with a purple background and shows a crown on locked effects for
 * non-subscribers. A tap on an unlocked card reports its index to the host activity, moves the
 * selection and rebinds the list, while a tap on a locked card reports 1000 instead.
 * orientationChanged and onBindViewHolder share orientation and isLandscape: the first rebind
 * after a change animates each card's container a quarter turn, and 500 ms later isLandscape
 * catches up so later binds only set the rotation.
 */
package com.dortedex.drawingdesk.ui.photodesk.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.ui.photodesk.model.NormalEffectModel;
import com.dortedex.drawingdesk.ui.photodesk.utils.EditingSurface;

import java.security.AccessController;
import java.util.ArrayList;

public class PhotoDeskEffectAdapter extends RecyclerView.Adapter<PhotoDeskEffectAdapter.PhotoDeskEffectViewHolder> {


    /**
     * Index of the highlighted card; changed by taps and by setSelectedPosition.
     */
    int selectedPosition = 0;
    Context context;
    Activity activity;



    private ArrayList<NormalEffectModel> image;
    EffectChangeListner effectChangeListner;
    int imageSize;
    int window;
    private boolean isTab;
    private boolean isSubscribe;
    /**
     * Overwritten by every bind, so it holds the last position bound, which need not be the
     * selected one.
     */
    int holderPotions;

    private EditingSurface editingSurface;
    int selectedLayerPosition;



    private ArrayList<Integer> normalEffectLockedIds;
    String[] title;
    private ArrayList<Bitmap> resizeImage;






    /**
     * Implemented by the host activity; receives the effect index, or 1000 for a tap on a locked
     * card.
     */
    public interface EffectChangeListner {
        void changingEffect(int position);
    }



    public PhotoDeskEffectAdapter(Activity activity
            , Context context
            , ArrayList<NormalEffectModel> image
            , int selectedPosition
            , int imageSize
            , int window
            , boolean isLandscape
            , boolean isTab
            , boolean isSubscribe
            , EditingSurface editingSurface){

        this.context = context;
        this.image = image;
        this.selectedPosition = selectedPosition;
        this.imageSize = imageSize;
        this.window = window;
        this.activity = activity;
        this.isLandscape = isLandscape;
        this.isTab = isTab;
        this.isSubscribe = isSubscribe;
        this.editingSurface = editingSurface;

    }

    @Override
    public PhotoDeskEffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout_view = LayoutInflater.from(context).inflate(R.layout.card_item_photo_desk_effect, parent, false);
        return new PhotoDeskEffectViewHolder(layout_view);
    }

    /**
     * Changes crown visibility only for rows bound after this call, since nothing is notified
     * here.
     */
    public void getSubcriberStatus(boolean isSubscribe)
    {
        this.isSubscribe = isSubscribe;
    }


    private int cardBorderColor = Color.parseColor("#7431a3");
    private int cardBorderColorinit = Color.parseColor("#454545");

    private int orientation = Configuration.ORIENTATION_LANDSCAPE;
    /**
     * Field initializers run before the constructor body, so the isLandscape argument replaces
     * this true default, while orientation always starts as landscape.
     */
    private boolean isLandscape = true;




    @Override
    public void onBindViewHolder(PhotoDeskEffectViewHolder holder, int position) {

        holderPotions  = position;

        if (selectedPosition == position) {
            holder.item_row_photo_desk.setBackgroundColor(cardBorderColor);
        } else {
            holder.item_row_photo_desk.setBackgroundColor(cardBorderColorinit);
        }

        holder.titleEffect.setText(image.get(position).getTitle());


        holder.imEffect.setImageBitmap(image.get(position).getImage());


        // The crown shows only for a locked effect while the user is not subscribed; subscribers
        // see every crown hidden.
        if (!isSubscribe)
        {
            if (image.get(position).isLock() )
            {
                 holder.imCrown.setVisibility(View.VISIBLE);
            } else
            {
                 holder.imCrown.setVisibility(View.GONE);
            }
        }else{
            holder.imCrown.setVisibility(View.GONE);
        }


        holder.item_row_photo_desk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The crown's visibility, set during binding, decides whether the tap selects the
                // effect or reports 1000.
                if (holder.imCrown.getVisibility() == View.GONE) {
                    effectChangeListner.changingEffect(position);
                    selectedPosition = position;
                    // Rebinding all rows moves the highlight from the old card to this one.
                    notifyDataSetChanged();

                } else {
                    effectChangeListner.changingEffect(1000);
                }

            }
        });

        // Going back to landscape from portrait animates 0 to 90 over 500 ms, then fixes the
        // rotation at 0 after 500 ms.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            // The view animation draws on top of the card's -90 rotation from portrait, so the
            // card visibly turns back to 0.
            if (isLandscape == false){
                holder.cardContainerPhotoDesk.startAnimation(animationLayout(0, 90, 500));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.cardContainerPhotoDesk.setRotation(0);
                    }
                }, 500);
            } else {
                holder.cardContainerPhotoDesk.setRotation(0);
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT){
            // The view animation draws on top of the card's 0 rotation, so it turns to -90; after
            // 500 ms setRotation holds it there once the animation has ended.
            if (isLandscape == true){
                holder.cardContainerPhotoDesk.startAnimation(animationLayout(0, -90, 500));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.cardContainerPhotoDesk.setRotation(-90);
                    }
                }, 500);
            } else {
                holder.cardContainerPhotoDesk.setRotation(-90);
            }
        }
    }

    @Override
    public int getItemCount() {
        return image.size();
    }







    /**
     * Values other than landscape or portrait leave orientation unchanged but still rebind. For a
     * switch to portrait, the rebind sees orientation = portrait while isLandscape is still true,
     * so each card animates; 500 ms later isLandscape becomes false, and a row bound after that is
     * set straight to -90.
     */
    public void orientationChanged(int orientation){
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            this.orientation = orientation;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT){
            this.orientation = orientation;
        }
        notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the parameter, not the field, so an unrecognised value leaves isLandscape
                // as it was.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                    isLandscape = true;
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT){
                    isLandscape = false;
                }
            }
        }, 500);
    }



    private Animation animationLayout(int degree1, int degree2, long duration){
        // A pivot at half the view's width and height turns the card about its own centre, at a
        // constant rate.
        RotateAnimation rotate = new RotateAnimation(degree1, degree2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    public void setChoosedPosition(int choosedPosition) {
        this.choosed = choosedPosition;
    }

    int choosed = 0;

    public class PhotoDeskEffectViewHolder extends RecyclerView.ViewHolder implements EditingSurface.CanvasChangeCallback {
        @BindView(R.id.imEffect)
        ImageView imEffect;
        @BindView(R.id.titleEffect)
        TextView titleEffect;
        @BindView(R.id.item_row_photo_desk)
        CardView item_row_photo_desk;
        @BindView(R.id.cardContainerPhotoDesk)
        LinearLayout cardContainerPhotoDesk;
        @BindView(R.id.imCrown)
        ImageView imCrown;

        public PhotoDeskEffectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // setTextSize(float) takes scaled pixels, so an imageSize of 200 gives 10 sp titles;
            // phones keep the layout's text size.
            if (isTab)
            {
                titleEffect.setTextSize((imageSize/20));
            }

            // For imageSize 200: thumbnail 200 x 200, crown 50 x 50 with 12 px right and bottom
            // padding, card 210 x 210, container bottom padding 10 and title top padding 8.
            imEffect.getLayoutParams().width = imageSize;
            imEffect.getLayoutParams().height = imageSize;

            imCrown.setPadding(0,0,imageSize/16,imageSize/16);
            imCrown.getLayoutParams().width=imageSize/4;
            imCrown.getLayoutParams().height=imageSize/4;

            item_row_photo_desk.getLayoutParams().width=(imageSize+(imageSize/20));
            item_row_photo_desk.getLayoutParams().height =(imageSize+(imageSize/20));
            cardContainerPhotoDesk.setPadding(0,0,0,(imageSize/20));
            titleEffect.setPadding(0,(imageSize/25),0,0);

            try
            {
                // The host activity must implement EffectChangeListner, or holder creation throws
                // ClassCastException.
                effectChangeListner = (EffectChangeListner) activity;
            } catch (ClassCastException e)
            {
                throw new ClassCastException(AccessController.getContext().toString());
            }

        }

        @Override
        public void onCanvasChanged(float dx, float dy, float scale, float rotate, float lastScaleFactor, Matrix canvasMatrix) {

        }
    }




}
