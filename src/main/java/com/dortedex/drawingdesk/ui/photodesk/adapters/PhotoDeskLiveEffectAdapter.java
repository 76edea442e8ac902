/*
 * Shows live effects as square cards, each with an image, a title and a crown badge for locked
 * effects when the user is not subscribed. Tapping an unlocked card reports its position to the
 * hosting activity through SelectLiveEffectListner and moves the highlight, while tapping a locked
 * one reports a fixed code instead. The view holder sizes its children from imageSize once, when
 * it is created, and binding sets highlight, content, crown and rotation. orientationChanged
 * records the new orientation and rebinds at once but updates isLandscape only 500 ms later, and
 * binding animates a card whenever the two disagree.
 */
package com.dortedex.drawingdesk.ui.photodesk.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.ui.photodesk.model.LiveEffectsModel;
import com.dortedex.drawingdesk.ui.photodesk.utils.EditingSurface;

import java.security.AccessController;
import java.util.ArrayList;

public class PhotoDeskLiveEffectAdapter extends RecyclerView.Adapter<PhotoDeskLiveEffectAdapter.PhotoDeskLiveEffectViewHolder> {
    String[] title;
    ArrayList<LiveEffectsModel> liveEffectsModels;
    SelectLiveEffectListner selectLiveEffectListner;
    Context context;
    int imageSize;
    private Activity activity;
    /**
     * Index of the highlighted card, set at construction, by taps and by setChoosedPosition.
     */
    int selectedPosition = 0;
    int choosed = 0;
    private int cardBorderColor = Color.parseColor("#7431a3");
    private int cardBorderColorinit = Color.parseColor("#454545");
    /**
     * Target orientation set by orientationChanged; it starts as landscape, and binding compares
     * it with isLandscape to decide whether to animate.
     */
    private int orientation = Configuration.ORIENTATION_LANDSCAPE;
    private boolean isTab;
    /**
     * Orientation the cards last settled in, which trails orientation by 500 ms after each change.
     */
    private boolean isLandscape;
    private boolean isSubscribe;
    private int windowWidth;
    private EditingSurface editingSurface;

    public PhotoDeskLiveEffectAdapter(ArrayList<LiveEffectsModel> liveEffectsModels, Context context, int selectedPosition, int imageSize, Activity activity, int windowWidth, boolean isLandscape, boolean isTab, boolean isSubscribe, EditingSurface editingSurface) {
        this.liveEffectsModels = liveEffectsModels;
        this.title = title;
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.imageSize = imageSize;
        this.activity = activity;
        this.windowWidth = windowWidth;
        this.isLandscape = isLandscape;
        this.isTab = isTab;
        this.isSubscribe = isSubscribe;
        this.editingSurface = editingSurface;
    }

    @NonNull
    @Override
    public PhotoDeskLiveEffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_item_photo_desk_effect, parent, false);
        return new PhotoDeskLiveEffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoDeskLiveEffectViewHolder holder, final int position) {
        if (selectedPosition == position) {
            holder.item_row_photo_desk.setBackgroundColor(cardBorderColor);
        } else {
            holder.item_row_photo_desk.setBackgroundColor(cardBorderColorinit);
        }

        holder.titleEffect.setText(liveEffectsModels.get(position).getTitle());
        holder.imEffect.setImageBitmap(liveEffectsModels.get(position).getImage());

        // The crown shows only for locked effects while the user is not subscribed, so subscribers
        // never see it.
        if (!isSubscribe) {
            if (liveEffectsModels.get(position).isLock()) {
                holder.imCrown.setVisibility(View.VISIBLE);
            } else {
                holder.imCrown.setVisibility(View.GONE);
            }
        } else {
            holder.imCrown.setVisibility(View.GONE);
        }

        holder.item_row_photo_desk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lockedness is read from the crown's visibility, so a locked effect becomes
                // selectable once the user is subscribed.
                if (holder.imCrown.getVisibility() == View.GONE) {
                    selectLiveEffectListner.changeLiveEffect(position);
                    // Storing the position and rebinding every card lets the previously selected
                    // card lose its highlight while this one gains it.
                    selectedPosition = position;
                    notifyDataSetChanged();
                } else {
                    // 1000 tells the listener that a locked effect was tapped
                    selectLiveEffectListner.changeLiveEffect(1000);
                }
            }
        });

        // During the 500 ms after orientationChanged, orientation and isLandscape disagree and
        // each rebound card turns a quarter turn. Once they agree the card just takes its fixed
        // rotation: 0 in landscape, -90 in portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isLandscape) {
                // A view animation is drawn on top of the view's own rotation, so a card sitting
                // at -90 ends upright after this 0 to 90 turn.
                final RotateAnimation rotateAnimation = new RotateAnimation(
                        0,
                        90,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);
                // The 90 degree turn animates over 500 ms, matching the portrait case below.
                rotateAnimation.setDuration(500);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                holder.cardContainerPhotoDesk.startAnimation(rotateAnimation);

                // The animation leaves no lasting change when it ends, so the upright rotation is
                // set at the same 500 ms mark to keep it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        holder.cardContainerPhotoDesk.setRotation(0f);
                    }
                }, 500);
            } else {
                holder.cardContainerPhotoDesk.setRotation(0f);
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isLandscape) {
                // Mirror of the landscape case: an upright card turns to -90, and that rotation is
                // then kept.
                final RotateAnimation rotateAnimation = new RotateAnimation(
                        0,
                        -90,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);
                rotateAnimation.setDuration(500);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                holder.cardContainerPhotoDesk.startAnimation(rotateAnimation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.cardContainerPhotoDesk.setRotation(-90f);
                    }
                }, 500);
            } else {
                holder.cardContainerPhotoDesk.setRotation(-90f);
            }
        }
    }

    /**
     * Only stores the index; the highlight moves on screen after the caller triggers a rebind.
     */
    public void setChoosedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Stores the subscription flag; crown visibility changes on the next bind.
     */
    public void getSubcriberStatus(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    @Override
    public int getItemCount() {
        return liveEffectsModels.size();
    }

    /**
     * Any value other than landscape or portrait leaves the stored orientation as it was but still
     * rebinds.
     */
    public void orientationChanged(final int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.orientation = orientation;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.orientation = orientation;
        }
        notifyDataSetChanged();
        // isLandscape changes only after the 500 ms animations, so the rebind just requested still
        // sees the old value and animates.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    isLandscape = true;
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    isLandscape = false;
                }
            }
        }, 500);

    }

    /**
     * Holds one card's views and applies sizes derived from imageSize once in its constructor, so
     * binding never resizes.
     */
    public class PhotoDeskLiveEffectViewHolder extends RecyclerView.ViewHolder implements EditingSurface.CanvasChangeCallback {


        @BindView(R.id.imEffect)
        ImageView imEffect;
        @BindView(R.id.imCrown)
        ImageView imCrown;
        @BindView(R.id.titleEffect)
        TextView titleEffect;
        @BindView(R.id.item_row_photo_desk)
        CardView item_row_photo_desk;
        @BindView(R.id.cardContainerPhotoDesk)
        LinearLayout cardContainerPhotoDesk;


        public PhotoDeskLiveEffectViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // Sizes use integer division. For imageSize 200 the title text is 10, the crown is 50
            // by 50 with 12 padding right and bottom, the card is 210 by 210, the container bottom
            // padding is 10 and the title top padding is 8.
            if (isTab) {
                titleEffect.setTextSize(imageSize / 20);
            }
            imEffect.getLayoutParams().width = imageSize;
            imEffect.getLayoutParams().height = imageSize;

            imCrown.setPadding(0, 0, imageSize / 16, imageSize / 16);

            imCrown.getLayoutParams().width = imageSize / 4;
            imCrown.getLayoutParams().height = imageSize / 4;
            item_row_photo_desk.getLayoutParams().width = imageSize + (imageSize / 20);
            item_row_photo_desk.getLayoutParams().height = imageSize + (imageSize / 20);
            cardContainerPhotoDesk.setPadding(0, 0, 0, imageSize / 20);
            titleEffect.setPadding(0, imageSize / 25, 0, 0);

            try {
                // The hosting activity must implement SelectLiveEffectListner, or creating the
                // first holder throws ClassCastException. The listener is kept on the adapter, so
                // it is set before any card can be tapped.
                selectLiveEffectListner = (SelectLiveEffectListner) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(AccessController.getContext().toString());
            }
        }

        @Override
        public void onCanvasChanged(float tX, float tY, float cX, float cY, float angleInDegrees, Matrix matrix) {

        }

    }

    /**
     * Receives the tapped card's position, or the locked-effect code when the card shows a crown.
     */
    public interface SelectLiveEffectListner {
        void changeLiveEffect(int idToUse);
    }
}
