/*
 * Shows a palette as rows of nine circular swatches and turns taps on them into color choices and
 * palette edits. Each row is one List<ColorBean> from colorList. A row is drawn from fixed colors,
 * or in "my palette" mode from editable slots with add and empty placeholders. Taps and long
 * presses go out through listeners held in static fields. The selected swatch is saved as a
 * category, row and slot triple. Every binding compares that triple with the current state to
 * decide where the tick mark goes, and each change in selection calls notifyDataSetChanged so
 * ticks in other rows are cleared.
 */
package com.dortedex.coloringview.ColorPalette;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.coloringview.ColorPalette.Bean.ColorBean;
import com.dortedex.coloringview.ColorPalette.Listeners.ColorClickListener;
import com.dortedex.coloringview.ColorPalette.Listeners.PaletteColorClickListener;
import com.dortedex.coloringview.ColorPalette.Listeners.TouchDownListener;
import com.dortedex.drawingdesk.cn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row holder is built with nine CardView, swatch and tick views. Binding and click code
 * index them 0 to 8, so a row shows at most nine colors.
 */
public class ColorPaletteRecyclerAdapter extends RecyclerView.Adapter<ColorPaletteRecyclerAdapter.MyViewHolder> {

    private final Context context;
    /**
     * These three listeners are static, so all adapter instances share them and the last setter
     * call wins. onBindViewHolder calls colorClickListener without a null check, so
     * setOnItemClickListener must run before the first bind.
     */
    private static ColorClickListener colorClickListener;
    private static PaletteColorClickListener paletteColorClickListener;
    private static TouchDownListener touchDownListener;
    /**
     * Side in pixels of each square swatch card. It is fixed in the constructor and also sets the
     * corner radius, margins and tick size.
     */
    private final int cardViewWidth;
    /**
     * The outer list holds one entry per row, and each inner list holds that row's swatches.
     * Outside my-palette mode each row needs at least nine beans, because binding reads indexes 0
     * to 8 directly.
     */
    private List<List<ColorBean>> colorList;
    private boolean isSubscribed;
    private boolean isMyPalette;
    private boolean isDDPalette;
    private boolean isTab;
    /**
     * Scratch flag shared between successive setMyPaletteDrawableImage calls within one bind. It
     * records whether slot 0 was empty, which hides the add slot that would otherwise follow it.
     */
    private boolean isFirst;
    private boolean isGradient;
    /**
     * The selection is the category, row and slot triple from here down to
     * selectedTikImagePosition. A tick is drawn only when selectedCategoryType equals the current
     * categoryType. Since all three default to 0, a fresh adapter with categoryType 0 ticks row 0,
     * slot 0.
     */
    private int selectedCategoryType;
    private int categoryType;
    private boolean isLandscape;
    private int selectedTikPosition = 0;
    private int selectedTikImagePosition = 0;
    private int windowHeight;

    /**
     * isDDPalette is not a constructor parameter, so it stays false until setColorList sets it.
     */
    public ColorPaletteRecyclerAdapter(List<List<ColorBean>> colorList, Context context, int windowHeight, boolean isTab, boolean isMyPalette, int categoryType, boolean isGradient, boolean isSubscribed, boolean isLandscape) {
        this.colorList = colorList;
        this.context = context;
        this.isTab = isTab;
        this.isMyPalette = isMyPalette;
        this.isGradient = isGradient;
        this.isSubscribed = isSubscribed;
        this.categoryType = categoryType;
        this.isLandscape = isLandscape;
        this.windowHeight = windowHeight;
        // The swatch size is a share of the window height, using integer math. For windowHeight
        // 960 a tablet gets 960 / 15 = 64 and a phone gets 960 * 5 / 48 = 100.
        if (isTab) {
            cardViewWidth = windowHeight / 15;
        } else {
            cardViewWidth = windowHeight * 5 / 48;
        }
    }

    /**
     * Only stores the flag; the new value affects clicks handled after this call and does not
     * redraw anything.
     */
    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setSelectedCategoryType(int selectedCategoryType) {
        this.selectedCategoryType = selectedCategoryType;
    }

    /**
     * Replaces the data and mode flags without calling notifyDataSetChanged, so the caller must
     * refresh the adapter afterwards. The selection triple is kept, so a tick reappears only if
     * the new categoryType matches selectedCategoryType.
     */
    public void setColorList(List<List<ColorBean>> colorList, int categoryType, boolean isMyPalette, boolean isGradient, boolean isDDPalette) {
        this.colorList = colorList;
        this.isMyPalette = isMyPalette;
        this.isGradient = isGradient;
        this.categoryType = categoryType;
        this.isDDPalette = isDDPalette;
    }

    /**
     * The tablet and phone layouts must both contain every view id looked up in MyViewHolder. Each
     * swatch card's layout params must also be LinearLayout.LayoutParams, because setImageParams
     * casts them.
     */
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView;
        if (isTab) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_tab, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false);
        }
        return new MyViewHolder(itemView);
    }

    /**
     * Same effect as setIsSubscribed.
     */
    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    /**
     * Only picks the tick rotation used by later binds; the swatch size does not change.
     */
    public void setRotation(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    /**
     * Rebuilds a whole row on every bind: ticks, sizes, drawables and fresh click handlers. The
     * handlers capture the row position and the copied bean list from this bind.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView will not hand it back for another
        // row.
        holder.setIsRecyclable(false);
        // Works on a shallow copy of the row, so later edits to colorList do not change the list
        // the handlers captured. The handlers still read the current colors through
        // colorList.get(position).
        final List<ColorBean> colorBeanList = new ArrayList<ColorBean>(colorList.get(position));
        // Reports the position of each row as it is bound, so after a layout pass the listener
        // holds the last row bound.
        int adapterPosition = holder.getAdapterPosition();
        ColorPaletteRecyclerAdapter.colorClickListener.currentRecyclerPosition(adapterPosition);
        invisibleTickImages(holder);
        // To save selected colorBean in recycler
        // when scrolled or refreshed
        // or when choosed new row of colors
        if (selectedCategoryType == categoryType && adapterPosition != RecyclerView.NO_POSITION) {
            // Starts by clearing all ticks, then sets one only for the saved row when the category
            // matches. Leaving the clear out would let a tick from an earlier bind stay visible.
            if (adapterPosition == selectedTikPosition) {
                setSelectedTickPostion(selectedTikImagePosition, holder);
            }
        }
        // Tick marks sit upright (0 degrees) in landscape and are turned -90 degrees in portrait.
        if (isLandscape) {
            rotateTikImage(holder,0);
        } else {
            rotateTikImage(holder, -90);
        }
        // Size and shape must be reapplied on each bind because the layout params come from the
        // XML, not from this adapter.
        setImageParams(holder.cardView1);
        setImageParams(holder.cardView2);
        setImageParams(holder.cardView3);
        setImageParams(holder.cardView4);
        setImageParams(holder.cardView5);
        setImageParams(holder.cardView6);
        setImageParams(holder.cardView7);
        setImageParams(holder.cardView8);
        setImageParams(holder.cardView9);

        setTikImageParams(holder.tikImage1);
        setTikImageParams(holder.tikImage2);
        setTikImageParams(holder.tikImage3);
        setTikImageParams(holder.tikImage4);
        setTikImageParams(holder.tikImage5);
        setTikImageParams(holder.tikImage6);
        setTikImageParams(holder.tikImage7);
        setTikImageParams(holder.tikImage8);
        setTikImageParams(holder.tikImage9);

        // Fixed palettes draw slots 0 to 8 straight from the beans. Editable palettes may hold
        // fewer beans, with null or colorless beans as empty slots.
        if (!isMyPalette) {
            setDrawableImage(holder.image1, colorBeanList.get(0));
            setDrawableImage(holder.image2, colorBeanList.get(1));
            setDrawableImage(holder.image3, colorBeanList.get(2));
            setDrawableImage(holder.image4, colorBeanList.get(3));
            setDrawableImage(holder.image5, colorBeanList.get(4));
            setDrawableImage(holder.image6, colorBeanList.get(5));
            setDrawableImage(holder.image7, colorBeanList.get(6));
            setDrawableImage(holder.image8, colorBeanList.get(7));
            setDrawableImage(holder.image9, colorBeanList.get(8));
        } else {
            // These calls must run in slot order, because each one reads the isFirst value left by
            // the slot before it.
            setMyPaletteDrawableImage(holder.image1, colorBeanList, 0);
            setMyPaletteDrawableImage(holder.image2, colorBeanList, 1);
            setMyPaletteDrawableImage(holder.image3, colorBeanList, 2);
            setMyPaletteDrawableImage(holder.image4, colorBeanList, 3);
            setMyPaletteDrawableImage(holder.image5, colorBeanList, 4);
            setMyPaletteDrawableImage(holder.image6, colorBeanList, 5);
            setMyPaletteDrawableImage(holder.image7, colorBeanList, 6);
            setMyPaletteDrawableImage(holder.image8, colorBeanList, 7);
            setMyPaletteDrawableImage(holder.image9, colorBeanList, 8);
        }
        // set onClick listeners

        setImageOnClick(holder.image1, holder, adapterPosition, 0, holder.tikImage1, colorBeanList);
        // position here is the adapter position read at bind time, and it may be
        // RecyclerView.NO_POSITION.
        setImageOnClick(holder.image2, holder, adapterPosition, 1, holder.tikImage2, colorBeanList);
        setImageOnClick(holder.image3, holder, adapterPosition, 2, holder.tikImage3, colorBeanList);
        setImageOnClick(holder.image4, holder, adapterPosition, 3, holder.tikImage4, colorBeanList);
        setImageOnClick(holder.image5, holder, adapterPosition, 4, holder.tikImage5, colorBeanList);
        setImageOnClick(holder.image6, holder, adapterPosition, 5, holder.tikImage6, colorBeanList);
        setImageOnClick(holder.image7, holder, adapterPosition, 6, holder.tikImage7, colorBeanList);
        setImageOnClick(holder.image8, holder, adapterPosition, 7, holder.tikImage8, colorBeanList);
        setImageOnClick(holder.image9, holder, adapterPosition, 8, holder.tikImage9, colorBeanList);

        // set longclick listeners

        setImageOnLongClickListener(holder.image1, holder, adapterPosition, 0, holder.tikImage1, colorBeanList);
        setImageOnLongClickListener(holder.image2, holder, adapterPosition, 1, holder.tikImage2, colorBeanList);
        setImageOnLongClickListener(holder.image3, holder, adapterPosition, 2, holder.tikImage3, colorBeanList);
        setImageOnLongClickListener(holder.image4, holder, adapterPosition, 3, holder.tikImage4, colorBeanList);
        setImageOnLongClickListener(holder.image5, holder, adapterPosition, 4, holder.tikImage5, colorBeanList);
        setImageOnLongClickListener(holder.image6, holder, adapterPosition, 5, holder.tikImage6, colorBeanList);
        setImageOnLongClickListener(holder.image7, holder, adapterPosition, 6, holder.tikImage7, colorBeanList);
        setImageOnLongClickListener(holder.image8, holder, adapterPosition, 7, holder.tikImage8, colorBeanList);
        setImageOnLongClickListener(holder.image9, holder, adapterPosition, 8, holder.tikImage9, colorBeanList);
    }

    /**
     * Applies the same angle to all nine tick images.
     */
    private void rotateTikImage(MyViewHolder holder, int value) {
        holder.tikImage1.setRotation(value);
        holder.tikImage2.setRotation(value);
        holder.tikImage3.setRotation(value);
        holder.tikImage4.setRotation(value);
        holder.tikImage5.setRotation(value);
        holder.tikImage6.setRotation(value);
        holder.tikImage7.setRotation(value);
        holder.tikImage8.setRotation(value);
        holder.tikImage9.setRotation(value);
    }

    /**
     * Picks one of three outcomes for a tap: select the swatch, report a locked feature, or hand
     * the slot to paletteColorClickListener to be filled or added. The boolean arguments passed to
     * that listener are what tell the first-slot, existing-slot and add-slot cases apart.
     */
    private void setImageOnClick(final ImageView imageView, final MyViewHolder holder, final int position, final int colorPosition, final ImageView tikImage, final List<ColorBean> colorBeanList) {

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMyPalette) {
                    // Slot 0 is handled apart from the others: when empty it is reported with the
                    // first flag true and the existing-slot flag false.
                    if (colorPosition == 0) {
                        ColorBean colorBean = colorBeanList.get(colorPosition);
                        // if colorBean is empty
                        if (colorBean == null || colorBean.getColors() == null) {
                            paletteColorClickListener.onPaletteColorClick(true, colorBeanList, position, colorPosition, false, false);
                        } else {
                            invisibleTickImages(holder);
                            tikImage.setVisibility(VISIBLE);
                            // The colors come from colorList, not from the captured copy. The
                            // bean's own gradient flag and the adapter-wide isGradient are both
                            // passed on.
                            colorClickListener.onColorClick(colorList.get(position).get(colorPosition).getColors(), position, colorList.get(position).get(colorPosition).isGradient(), isGradient);
                            selectedCategoryType = categoryType;
                            selectedTikPosition = position;
                            selectedTikImagePosition = colorPosition;
                            // A full refresh is needed here, because only this row's ticks were
                            // cleared above and the tick on the old selected row must also
                            // disappear.
                            notifyDataSetChanged();
                        }

                    } else if (colorPosition <= colorBeanList.size() - 1) {
                        // An empty slot inside the list, other than slot 0, is reported with the
                        // existing-slot flag true so the listener can fill that slot in place.
                        ColorBean colorBean = colorBeanList.get(colorPosition);
                        if (colorBean == null || colorBean.getColors() == null) {
                            paletteColorClickListener.onPaletteColorClick(false, colorBeanList, position, colorPosition, true, false);
                        } else {
                            invisibleTickImages(holder);
                            tikImage.setVisibility(VISIBLE);
                            colorClickListener.onColorClick(colorList.get(position).get(colorPosition).getColors(), position, colorList.get(position).get(colorPosition).isGradient(), isGradient);
                            selectedCategoryType = categoryType;
                            selectedTikPosition = position;
                            selectedTikImagePosition = colorPosition;
                            notifyDataSetChanged();
                        }
                    } else {
                        // only when the click is for last color(+)
                        boolean firstEmpty = colorBeanList.size() == 1 && (colorBeanList.get(0) == null || colorBeanList.get(0).getColors() == null);
                        // Only the slot just past the last bean acts as the add button, and only
                        // when the row is not a single empty first slot. For example, with three
                        // beans, slot 3 reports an add and slots 4 to 8 do nothing. With one empty
                        // bean, slot 1 does nothing.
                        if (!firstEmpty && colorPosition == colorBeanList.size()) {
                            paletteColorClickListener.onPaletteColorClick(false, colorBeanList, position, colorPosition, false, false);
                        }
                    }
                } else {
                    // Gradients are checked before the DD palette flag, so a gradient palette that
                    // is also a DD palette reports "Gradients" when locked.
                    if (isGradient) {
                        if (isSubscribed) {
                            invisibleTickImages(holder);
                            tikImage.setVisibility(VISIBLE);
                            colorClickListener.onColorClick(colorList.get(position).get(colorPosition).getColors(), position, colorList.get(position).get(colorPosition).isGradient(), isGradient);
                            selectedCategoryType = categoryType;
                            selectedTikPosition = position;
                            selectedTikImagePosition = colorPosition;
                            notifyDataSetChanged();
                        } else {
                            // A locked tap does not change the selection or the ticks.
                            colorClickListener.onLockedColorClicked("Gradients");
                        }

                    }
                    // check for dd palette is subscribed or not
                     else if (isDDPalette) {
                        // A DD palette is only selectable when subscribed; otherwise the tap is
                        // reported as locked under "DD Colors".
                        if (isSubscribed) {
                            invisibleTickImages(holder);
                            tikImage.setVisibility(VISIBLE);
                            colorClickListener.onColorClick(colorList.get(position).get(colorPosition).getColors(), position, colorList.get(position).get(colorPosition).isGradient(), isGradient);
                            selectedCategoryType = categoryType;
                            selectedTikPosition = position;
                            selectedTikImagePosition = colorPosition;
                            notifyDataSetChanged();
                        } else {
                            colorClickListener.onLockedColorClicked("DD Colors");
                        }
                    } else {
                        // Ordinary fixed palettes are always selectable.
                        invisibleTickImages(holder);
                        tikImage.setVisibility(VISIBLE);
                        colorClickListener.onColorClick(colorList.get(position).get(colorPosition).getColors(), position, colorList.get(position).get(colorPosition).isGradient(), isGradient);
                        selectedCategoryType = categoryType;
                        selectedTikPosition = position;
                        selectedTikImagePosition = colorPosition;
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Stores the result of an add or edit made through paletteColorClickListener and makes the
     * changed slot the selection. properArray must have an element at paletteViewBoxPosition.
     */
    public void updateChosenPaletteColors(boolean validParameters, List<ColorBean> properArray, int adapterPosition, int paletteViewBoxPosition, boolean checkAlreadyExist) {
        if (validParameters || checkAlreadyExist) {
            // Either flag routes to setExistingArrayItem, which is given the slot index; otherwise
            // setArrayItem is called without one. Whichever list PaletteColors returns becomes the
            // adapter's data.
            colorList = PaletteColors.setExistingArrayItem(adapterPosition, properArray.get(paletteViewBoxPosition), paletteViewBoxPosition);
        } else {
            colorList = PaletteColors.setArrayItem(adapterPosition, properArray.get(paletteViewBoxPosition));
        }
        // The edited swatch becomes the selection in the current category, and the full refresh
        // then draws its tick.
        selectedCategoryType = categoryType;
        selectedTikImagePosition = paletteViewBoxPosition;
        selectedTikPosition = adapterPosition;
        notifyDataSetChanged();
    }

    /**
     * Long presses act only in my-palette mode and only on slots that hold a bean. Add and hidden
     * slots are ignored.
     */
    private void setImageOnLongClickListener(final ImageView imageView, final MyViewHolder holder, final int position, final int colorPosition, final ImageView tikImage, final List<ColorBean> colorBeanList) {
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isMyPalette) {
                    if (colorBeanList.size() > colorPosition) {

                        // value is false when the pressed swatch is the saved row and slot, and
                        // true otherwise. The category is not compared here.
                        boolean value = colorPosition == selectedTikImagePosition && position == selectedTikPosition ? false : true;
                        paletteColorClickListener.onPaletteColorLongClick(false, colorBeanList, position, colorPosition, true, value);
                    }
                }
                // Returning true consumes the long press in all cases, so no click event follows
                // it.
                return true;
            }
        });

    }

    /**
     * Handles removal of one bean from a row. Indexes at or past the list size are ignored.
     */
    public void onColorDeleted(int position, int colorPosition, List<ColorBean> colorBeenList) {
        if (colorPosition <= colorBeenList.size() - 1) {
            // If the deleted swatch was selected, the selection moves down one slot. For example
            // slot 3 becomes 2, while slot 0 becomes -1, which matches no case in
            // setSelectedTickPostion, so no tick is drawn.
            if (selectedTikImagePosition == colorPosition && selectedTikPosition == position && selectedCategoryType == categoryType) {
                selectedTikImagePosition = --selectedTikImagePosition;
            }
            // PaletteColors supplies the new row data for that row and slot, and the refresh then
            // redraws every row.
            colorList = PaletteColors.replaceEmptyItem(position, colorPosition);
            notifyDataSetChanged();
        }
    }

    /**
     * Chooses one slot's image in my-palette mode: the bean's color, a selector image for an empty
     * or add slot, or a hidden image for unused slots.
     */
    private void setMyPaletteDrawableImage(ImageView imageView, List<ColorBean> colorBeanList, int position) {
        if (position <= colorBeanList.size() - 1) {
            ColorBean colorBean = colorBeanList.get(position);
            if (colorBean == null || colorBean.getColors() == null) {
                imageView.setImageDrawable(context.getDrawable(R.drawable.color_selector));
                // An empty slot 0 sets isFirst, which hides the add slot right after it. An empty
                // slot at any other index clears it.
                isFirst = position != 0 ? false : true;
            } else {
                isFirst = false;
                if (colorBean.isGradient()) {
                    imageView.setImageDrawable(getGradientDrawable(colorBean.getColors()));
                } else {
                    imageView.setImageDrawable(new ColorDrawable(colorBean.getColors()[0]));
                }
            }
        } else if (!isFirst && position == colorBeanList.size()) {
            // The slot right after the last bean shows the add image. For three filled beans that
            // is slot 3, while slots 4 to 8 are hidden.
            imageView.setImageDrawable(context.getDrawable(R.drawable.color_selector));
        } else {
            // Covers unused slots, plus the add slot when slot 0 was empty. For example, a row
            // holding one empty bean shows the selector at slot 0 and hides slot 1.
            imageView.setImageDrawable(context.getDrawable(R.drawable.color_selector_hide));
        }
    }

    /**
     * A gradient bean gets a radial gradient of all its colors; a solid bean uses only its first
     * color, so getColors must hold at least one entry.
     */
    private void setDrawableImage(ImageView imageView, ColorBean imageColors) {
        if (imageColors.isGradient()) {
            imageView.setImageDrawable(getGradientDrawable(imageColors.getColors()));
        } else {
            imageView.setImageDrawable(new ColorDrawable(imageColors.getColors()[0]));
        }
    }

    /**
     * Returns the array unchanged when it has entries, and a one-element black array when it is
     * empty.
     */
    private int[] setMyPaletteColor(int[] colors) {
        if (colors.length > 0) {
            return colors;
        } else {
            return new int[]{Color.BLACK};
        }
    }

    /**
     * Makes one of the nine ticks visible. It never hides the others, so invisibleTickImages must
     * run first, and any index outside 0 to 8 shows nothing.
     */
    private void setSelectedTickPostion(int selectedTikImagePosition, MyViewHolder holder) {
        switch (selectedTikImagePosition) {
            case 0:
                holder.tikImage1.setVisibility(VISIBLE);
                break;
            case 1:
                holder.tikImage2.setVisibility(VISIBLE);
                break;
            case 2:
                holder.tikImage3.setVisibility(VISIBLE);
                break;
            case 3:
                holder.tikImage4.setVisibility(VISIBLE);
                break;
            case 4:
                holder.tikImage5.setVisibility(VISIBLE);
                break;
            case 5:
                holder.tikImage6.setVisibility(VISIBLE);
                break;
            case 6:
                holder.tikImage7.setVisibility(VISIBLE);
                break;
            case 7:
                holder.tikImage8.setVisibility(VISIBLE);
                break;
            case 8:
                holder.tikImage9.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden ticks keep their space and the row layout
     * does not shift.
     */
    private void invisibleTickImages(MyViewHolder holder) {
        holder.tikImage1.setVisibility(INVISIBLE);
        holder.tikImage2.setVisibility(INVISIBLE);
        holder.tikImage3.setVisibility(INVISIBLE);
        holder.tikImage4.setVisibility(INVISIBLE);
        holder.tikImage5.setVisibility(INVISIBLE);
        holder.tikImage6.setVisibility(INVISIBLE);
        holder.tikImage7.setVisibility(INVISIBLE);
        holder.tikImage8.setVisibility(INVISIBLE);
        holder.tikImage9.setVisibility(INVISIBLE);
    }

    /**
     * Turns a card into a circle by making it square and setting the corner radius to half its
     * side. For a 100 px side that gives radius 50 and margins of 10 on every edge.
     */
    private void setImageParams(CardView cardView) {
        cardView.getLayoutParams().width = cardViewWidth;
        cardView.getLayoutParams().height = cardViewWidth;
        // The new width and height are written straight into the existing layout params object.
        cardView.setRadius(cardViewWidth / 2f);
        // This cast will fail unless the card's parent is a LinearLayout, as in the item layouts.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        params.setMargins(cardViewWidth / 10, cardViewWidth / 10, cardViewWidth / 10, cardViewWidth / 10);
    }

    /**
     * Ticks are two fifths of the swatch side, using integer math: 100 gives 40 and 64 gives 25.
     */
    private void setTikImageParams(ImageView imageView) {
        imageView.getLayoutParams().width = cardViewWidth * 2 / 5;
        imageView.getLayoutParams().height = cardViewWidth * 2 / 5;
    }

    @Override
    public int getItemCount() {
        // One item per row, not per color.
        return colorList.size();
    }

    /**
     * The listener is kept in a static field, so it replaces the one used by every instance of
     * this adapter.
     */
    public void setOnItemClickListener(ColorClickListener onItemClickListener) {
        ColorPaletteRecyclerAdapter.colorClickListener = onItemClickListener;
    }

    public void setOnPaletteItemClickListener(PaletteColorClickListener paletteColorClickListener) {
        ColorPaletteRecyclerAdapter.paletteColorClickListener = paletteColorClickListener;
    }

    public void setTouchDownListener(TouchDownListener touchDownListener) {
        ColorPaletteRecyclerAdapter.touchDownListener = touchDownListener;
    }

    /**
     * Builds a radial gradient whose radius follows the window height. For windowHeight 960 the
     * radius is 960 / 18 = 53.3 px, so the color spread is the same on every swatch of one
     * adapter.
     */
    private GradientDrawable getGradientDrawable(int[] colors) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
        gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gd.setGradientRadius(windowHeight / 18f);
        gd.setCornerRadius(0f);
        return gd;
    }

    /**
     * Caches the root layout and the nine card, swatch and tick views of a row so binding does not
     * look them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relativeLayout;
        CardView cardView1;
        CardView cardView2;
        CardView cardView3;
        CardView cardView4;
        CardView cardView5;
        CardView cardView6;
        CardView cardView7;
        CardView cardView8;
        CardView cardView9;

        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageView image4;
        ImageView image5;
        ImageView image6;
        ImageView image7;
        ImageView image8;
        ImageView image9;

        ImageView tikImage1;
        ImageView tikImage2;
        ImageView tikImage3;
        ImageView tikImage4;
        ImageView tikImage5;
        ImageView tikImage6;
        ImageView tikImage7;
        ImageView tikImage8;
        ImageView tikImage9;


        /**
         * All lookups are cast without null checks, so each id must exist in both item layouts.
         */
        MyViewHolder(View view) {
            super(view);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            image1 = (ImageView) view.findViewById(R.id.image1);
            image2 = (ImageView) view.findViewById(R.id.image2);
            image3 = (ImageView) view.findViewById(R.id.image3);
            image4 = (ImageView) view.findViewById(R.id.image4);
            image5 = (ImageView) view.findViewById(R.id.image5);
            image6 = (ImageView) view.findViewById(R.id.image6);
            image7 = (ImageView) view.findViewById(R.id.image7);
            image8 = (ImageView) view.findViewById(R.id.image8);
            image9 = (ImageView) view.findViewById(R.id.image9);

            cardView1 = (CardView) view.findViewById(R.id.view1);
            cardView2 = (CardView) view.findViewById(R.id.view2);
            cardView3 = (CardView) view.findViewById(R.id.view3);
            cardView4 = (CardView) view.findViewById(R.id.view4);
            cardView5 = (CardView) view.findViewById(R.id.view5);
            cardView6 = (CardView) view.findViewById(R.id.view6);
            cardView7 = (CardView) view.findViewById(R.id.view7);
            cardView8 = (CardView) view.findViewById(R.id.view8);
            cardView9 = (CardView) view.findViewById(R.id.view9);


            tikImage1 = (ImageView) view.findViewById(R.id.tick1);
            tikImage2 = (ImageView) view.findViewById(R.id.tick2);
            tikImage3 = (ImageView) view.findViewById(R.id.tick3);
            tikImage4 = (ImageView) view.findViewById(R.id.tick4);
            tikImage5 = (ImageView) view.findViewById(R.id.tick5);
            tikImage6 = (ImageView) view.findViewById(R.id.tick6);
            tikImage7 = (ImageView) view.findViewById(R.id.tick7);
            tikImage8 = (ImageView) view.findViewById(R.id.tick8);
            tikImage9 = (ImageView) view.findViewById(R.id.tick9);

            // The touch listener goes on the row root and on each swatch, so a press anywhere in
            // the row is reported.
            setTouchListener(view);
            setTouchListener(image1);
            setTouchListener(image2);
            setTouchListener(image3);
            setTouchListener(image4);
            setTouchListener(image5);
            setTouchListener(image6);
            setTouchListener(image7);
            setTouchListener(image8);
            setTouchListener(image9);



        }

        // for checking if view is touched
        private void setTouchListener(View view) {
            // Replaces any earlier touch listener on the view. touchDownListener must be set
            // before the user can touch a row, since it is called without a null check.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN is reported; move, up and cancel events are passed over.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchDownListener.onPaletteTouched();
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the view's own click and
                    // long-press handling still runs after the notification.
                    return false;
                }
            });
        }
    }
}
