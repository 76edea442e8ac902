/*
 * Builds a colour-picker AlertDialog from a tablet or phone layout with a picker view, brightness
 * slider, solid/gradient toggle, preview swatch and OK, delete and close buttons. The Builder's
 * constructors set sizes and orientation, then onCreate inflates and wires the views.
 * initLayoutSize and show move the picker into its frame and size it, and
 * onSimpleOrientationChanged rotates and resizes the content. Picked colours flow into the preview
 * through a listener, and OK hands the envelope, gradient flag and pure colour to the
 * ColorDialogListener and saves picker state. The mode flag and last colour are static, so all
 * builders share them.
 */
package com.dortedex.coloringview.ColorPicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import androidx.cardview.widget.CardView;

import com.dortedex.coloringview.ColorPalette.Bean.ColorBean;
import com.dortedex.coloringview.ColorPicker.Listeners.ColorDialogListener;
import com.dortedex.coloringview.ColorPicker.Listeners.ColorEnvelopeListener;
import com.dortedex.coloringview.ColorPicker.Listeners.ColorListener;
import com.dortedex.coloringview.ColorPicker.Listeners.ColorPickerViewListener;
import com.dortedex.coloringview.ColorPicker.Preference.ColorPickerPreferenceManager;
import com.dortedex.coloringview.ColorPicker.Sliders.BrightnessSlideBar;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.ScreenRotation;

/**
 * class that helps to pick color from a certain palette.
 */
public class ColorPickerDialog extends AlertDialog {

    /**
     * Static, so the solid/gradient choice is shared by all builders and carries over to the next
     * dialog; onCreate reads it to highlight a button, and initLayoutSize overwrites it from a
     * given ColorBean.
     */
    private static boolean isGradient;

    /**
     * Last colour reported by the picker listener; the solid and gradient buttons redraw the
     * preview from it. Being static, it starts as white only until the first pick.
     */
    private static int currentSelectedColor = Color.parseColor("#FFFFFF");


    public ColorPickerDialog(Context context) {
        super(context);
    }

    /**
     * Fluent builder that owns the inflated view tree and the state for one picker dialog; its
     * setter overrides return this Builder so chained calls keep the subtype.
     */
    public static class Builder extends AlertDialog.Builder {
        private ColorPickerView colorPickerView;
        /**
         * brightnessSlideBar decides in initLayoutSize and show whether the brightness slider
         * frame keeps its slider or is emptied.
         */
        private boolean alphaSlideBar = true, brightnessSlideBar = true;
        private ImageView picker_close;
        private ImageView colorView, picker_ok, picker_delete;

        private CardView colorViewCardView;
        private Button gradient, solid;

        private LinearLayout pickerContainer;
        private FrameLayout dialogContainer;
        private View parentView;
        private ColorDialogListener colorDialogListener;
        /**
         * Colour to restore in initLayoutSize; null, as with the one-argument constructor, skips
         * the restore.
         */
        private ColorBean selectedColorBean = null;

        /**
         * Reference length in pixels from which most view sizes here are divided; windowWidth is
         * set only by the seven-argument constructor.
         */
        private int windowWidth;
        private int windowHeight;
        /**
         * isTab picks the tablet layout and skips phone-only sizing and rotation; isLandscape
         * tracks the current orientation so onSimpleOrientationChanged acts only on a change.
         */
        private boolean isTab, isLandscape;

        /**
         * Takes windowHeight from the display metrics and leaves isTab and isLandscape false, so
         * onCreate uses the phone layout in portrait with a -90 rotation.
         */
        public Builder(Context context) {
            super(context);
            this.windowHeight = context.getResources().getDisplayMetrics().heightPixels;
            onCreate();
        }

        /**
         * The fields are assigned before onCreate because onCreate reads isTab, isLandscape and
         * windowHeight.
         */
        public Builder(Context context, int themeResId, int height, int width, boolean isTab, boolean isLandscape, ColorBean colorBean) {
            super(context);
            this.windowHeight = height;
            this.windowWidth = width;
            this.isTab = isTab;
            this.isLandscape = isLandscape;
            selectedColorBean = colorBean;
            onCreate();
        }

        /**
         * Same as the seven-argument form without a width, so windowWidth stays 0.
         */
        public Builder(Context context, int themeResId, int height, boolean isTab, boolean isLandscape, ColorBean colorBean) {
            super(context);
            this.windowHeight = height;
            this.isTab = isTab;
            this.isLandscape = isLandscape;
            selectedColorBean = colorBean;
            onCreate();
        }

        /**
         * Inflates the layout, looks up the child views, wires the buttons and the picker
         * listener, applies phone sizing and the initial rotation, then sets the tree as the
         * dialog view. The OK, delete and close handlers call colorDialogListener directly, so
         * setColorDialogListener must run before the user taps them.
         */
        private void onCreate() {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (isTab) parentView = layoutInflater.inflate(R.layout.layout_dialog_colorpicker_tab, null);
            else parentView = layoutInflater.inflate(R.layout.layout_dialog_colorpicker_phone, null);

            //attach views
            colorPickerView = parentView.findViewById(R.id.ColorPickerView);
            colorView = parentView.findViewById(R.id.colorView);
            colorViewCardView = parentView.findViewById(R.id.colorViewCardView);
            pickerContainer = parentView.findViewById(R.id.pickerContainer);
            dialogContainer = parentView.findViewById(R.id.dialogContainer);
            gradient = parentView.findViewById(R.id.gradient);
            solid = parentView.findViewById(R.id.solid);
            picker_ok = parentView.findViewById(R.id.picker_ok);
            picker_delete = parentView.findViewById(R.id.picker_delete);
            picker_close = parentView.findViewById(R.id.close);

            // Reports the envelope with true, the static gradient flag and the pure colour, then
            // persists the picker state.
            picker_ok.setOnClickListener(v -> {
                colorDialogListener.onColorSelected(colorPickerView.getColorEnvelope(),true,isGradient,colorPickerView.getPureColor());
                if (getColorPickerView() != null) { // save picker data
                    ColorPickerPreferenceManager.getInstance(getContext()).saveColorPickerData(getColorPickerView());
                }
            });

            // Delete and close only forward to the listener; nothing else happens here.
            picker_delete.setOnClickListener(v -> colorDialogListener.onColorDeleted());

            picker_close.setOnClickListener(v -> colorDialogListener.onDialogClose());
            //attach bightness slider
            BrightnessSlideBar brightnessSlider = parentView.findViewById(R.id.BrightnessSlideBar);
            colorPickerView.attachBrightnessSlider(brightnessSlider);
            if (!isTab) {
                // Sized from windowHeight. Example: a height of 1200 gives a 100 px slider. With
                // the one-argument constructor windowHeight is the display height.
                brightnessSlider.getLayoutParams().height = windowHeight / 12;
                // Phone only: the container's width follows its content instead of the layout's
                // value.
                dialogContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogContainer.requestLayout();
            }
            // The lambda's isGradient parameter shadows the static field, so the field is named
            // through ColorPickerDialog. The preview becomes a two-stop radial gradient from the
            // picked colour to its manipulateColor result, or a flat fill.
            colorPickerView.setColorListener((ColorEnvelopeListener) (envelope, fromUser, isGradient, pureColor, pickedFromCP) -> {
                currentSelectedColor = Color.parseColor(envelope.getHexCode());
                if (ColorPickerDialog.isGradient) {
                    colorView.setImageDrawable(getGradientDrawable(new int[]{currentSelectedColor, manipulateColor(currentSelectedColor, 0.5f)}));
                } else {
                    colorView.setImageDrawable(new ColorDrawable(currentSelectedColor));
                }
            });

            //Selecting button for color selection
            if (ColorPickerDialog.isGradient) {
                highlightButton(gradient, solid);
            } else {
                highlightButton(solid, gradient);
            }
            // Switching mode redraws the preview from currentSelectedColor and stores the choice
            // in the static flag, which the OK button and later dialogs read.
            gradient.setOnClickListener(v -> {
                colorView.setImageDrawable(getGradientDrawable(new int[]{currentSelectedColor, manipulateColor(currentSelectedColor, 0.5f)}));
                ColorPickerDialog.isGradient = true;
                highlightButton(gradient, solid);
            });

            solid.setOnClickListener(v -> {
                colorView.setImageDrawable(new ColorDrawable(currentSelectedColor));
                ColorPickerDialog.isGradient = false;
                highlightButton(solid, gradient);
            });


            //SetColorView Size
            if (!isTab) {
                // Landscape keeps the container upright; portrait turns it -90 degrees; each
                // branch then resizes the buttons for that orientation.
                if (isLandscape) {
                    dialogContainer.setRotation(0);
                    rotateLandscape();
                } else {
                    dialogContainer.setRotation(-90);
                    rotatePortrait();
                }
            }
            super.setView(parentView);
        }

        /**
         * The result depends only on color: each RGB channel is scaled to 0..1, reduced by 0.5,
         * scaled back, truncated toward zero and floored at 0, with alpha kept. Example: 255 gives
         * 0.5*255 = 127.5, so 127; 100 gives about -27.5, truncated to -27, then 0. White becomes
         * (127,127,127).
         */
        private int manipulateColor(int color, float factor) {
            int a = Color.alpha(color);
            double r = (Color.red(color)) / 255.0 - 0.5;
            double g = (Color.green(color)) / 255.0 - 0.5;
            double b = (Color.blue(color)) / 255.0 - 0.5;
            return Color.argb(a, Math.max((int) (r * 255), 0), Math.max((int) (g * 255), 0), Math.max((int) (b * 255), 0));
        }

        /**
         * Moves the picker into its frame, sizes it and the buttons from windowHeight, restores
         * selectedColorBean, sizes the toggle text and sets the delete button state. Example with
         * windowHeight 1200: picker 400 px tall, phone buttons 171 px (tablet 120), swatch card
         * 150 px with radius 75, so the card is a circle.
         */
        public Builder initLayoutSize(boolean isElementFulfillExist) {
            if (colorPickerView != null) {
                FrameLayout viewParent = parentView.findViewById(R.id.colorPickerViewFrame);
                // Clearing the frame first detaches the picker if it is already there, since
                // adding a view that still has a parent throws.
                viewParent.removeAllViews();
                viewParent.addView(colorPickerView);
                if (!isTab) {
                    dialogContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    dialogContainer.requestLayout();
                    colorPickerView.getLayoutParams().height = windowHeight / 3;
                    picker_delete.getLayoutParams().width = windowHeight / 7;
                    picker_delete.getLayoutParams().height = windowHeight / 7;
                    picker_ok.getLayoutParams().width = windowHeight / 7;
                    picker_ok.getLayoutParams().height = windowHeight / 7;
                    colorViewCardView.getLayoutParams().height = windowHeight / 8;
                    colorViewCardView.getLayoutParams().width = windowHeight / 8;
                    colorViewCardView.setRadius(windowHeight / 16f);
                } else {
                    colorPickerView.getLayoutParams().height = windowHeight / 3;
                    picker_delete.getLayoutParams().width = windowHeight / 10;
                    picker_delete.getLayoutParams().height = windowHeight / 10;
                    picker_ok.getLayoutParams().width = windowHeight / 10;
                    picker_ok.getLayoutParams().height = windowHeight / 10;
                    colorViewCardView.getLayoutParams().height = windowHeight / 8;
                    colorViewCardView.getLayoutParams().width = windowHeight / 8;
                    colorViewCardView.setRadius(windowHeight / 16f);
                }
                // Re-parents the slider into its own frame, then re-attaches whatever view the
                // tree now holds under the slider id.
                if (this.brightnessSlideBar && colorPickerView.getBrightnessSlider() != null) {
                    FrameLayout viewParentBr = parentView.findViewById(R.id.brightnessSlideBarFrame);
                    viewParentBr.removeAllViews();
                    viewParentBr.addView(colorPickerView.getBrightnessSlider());
                    colorPickerView.attachBrightnessSlider(parentView.findViewById(R.id.BrightnessSlideBar));
                }
            }
            // The restore sets the static gradient flag from the bean; an exception here, such as
            // from an empty colour array in the solid branch, is caught and printed and the method
            // carries on.
            try {
                if (selectedColorBean != null) {
                    isGradient = selectedColorBean.isGradient();
                    if (isGradient) {
                        colorView.setImageDrawable(getGradientDrawable(selectedColorBean.getColors()));
                        highlightButton(gradient, solid);
                    } else {
                        colorView.setImageDrawable(new ColorDrawable(selectedColorBean.getColors()[0]));
                        highlightButton(solid, gradient);
                    }
                    // Posted to the calling thread's looper, so the selection runs 500 ms later,
                    // after this method has returned; it uses the bean's first colour and passes
                    // false.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            colorPickerView.selectByHsv(selectedColorBean.getColors()[0], false);
                        }
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Text size scales with height: 1200 gives about 13.3, in the scaled-pixel unit that
            // setTextSize uses by default.
            gradient.setTextSize(windowHeight / 90f);
            solid.setTextSize(windowHeight / 90f);

            // With the slider turned off, its frame is emptied so no brightness control shows.
            if (!brightnessSlideBar) {
                FrameLayout viewParent = parentView.findViewById(R.id.brightnessSlideBarFrame);
                viewParent.removeAllViews();
            }
            super.setView(parentView);

            // Delete is enabled with its normal icon only when isElementFulfillExist is true;
            // otherwise it is disabled and shows the hidden icon.
            if (isElementFulfillExist) {
                picker_delete.setImageResource(R.drawable.color_picker_delete);
                picker_delete.setEnabled(true);
            } else {
                picker_delete.setImageResource(R.drawable.color_picker_delete_hide);
                picker_delete.setEnabled(false);
            }

            return this;
        }

        /**
         * Values other than LANDSCAPE and PORTRAIT are ignored, and an exception only prints its
         * message. isTab is not checked here, so a tablet dialog is rotated and resized as well.
         */
        public void onSimpleOrientationChanged(int orientation) {
            try {
                // Each branch acts only when the orientation really changes, so a repeated value is
                // a no-op.
                if (orientation == ScreenRotation.LANDSCAPE) {
                    if (!isLandscape) {
                        rotateView(0, 90, true);
                        isLandscape = true;
                        rotateLandscape();
                    }
                } else if (orientation == ScreenRotation.PORTRAIT) {
                    if (isLandscape) {
                        rotateView(0, -90, false);
                        isLandscape = false;
                        rotatePortrait();
                    }
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        /**
         * Zero-duration rotation about the centre; the lasting turn is set in onAnimationEnd as
         * rotation 0 for landscape or -90 for portrait, so endAngle matters only while the
         * animation runs.
         */
        private void rotateView(float startAngle, float endAngle, boolean landscape) {
            RotateAnimation anim = new RotateAnimation(startAngle, endAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(0);
            anim.setInterpolator(new LinearInterpolator());
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Do nothing here
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // clearAnimation drops the finished animation so only setRotation decides the
                    // final angle.
                    if (dialogContainer != null) {
                        dialogContainer.clearAnimation();

                        if (landscape) {
                            dialogContainer.setRotation(0);
                        } else {
                            dialogContainer.setRotation(-90);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Do nothing here
                }
            });
            if (dialogContainer != null) dialogContainer.startAnimation(anim);
        }

        public void setColorDialogListener(ColorDialogListener dg) {
            colorDialogListener = dg;
        }

        /**
         * Active button text turns blue and the other black; swapping the arguments switches the
         * highlight.
         */
        private void highlightButton(Button active, Button inActive) {
            active.setTextColor(getContext().getResources().getColor(R.color.colorBlue));
            inActive.setTextColor(getContext().getResources().getColor(com.mbridge.msdk.R.color.black));
        }

        /**
         * Landscape sizing: the container wraps its content, buttons are windowHeight/7 and the
         * card windowHeight/8 with half that as radius. Example 1200: 171, 150 and 75.
         */
        private void rotateLandscape() {
            dialogContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogContainer.requestLayout();
            picker_delete.getLayoutParams().width = windowHeight / 7;
            picker_delete.getLayoutParams().height = windowHeight / 7;
            picker_ok.getLayoutParams().width = windowHeight / 7;
            picker_ok.getLayoutParams().height = windowHeight / 7;
            picker_delete.requestLayout();
            picker_ok.requestLayout();
            colorViewCardView.getLayoutParams().height = windowHeight / 8;
            colorViewCardView.getLayoutParams().width = windowHeight / 8;
            colorViewCardView.setRadius(windowHeight / 16f);
        }

        /**
         * Portrait sizing: container width windowHeight*7/9 (1200 gives 8400/9 = 933) and buttons
         * windowHeight/11 (109); the swatch card keeps its last size.
         */
        private void rotatePortrait() {
            dialogContainer.getLayoutParams().width  = windowHeight*7 / 9 ;
            dialogContainer.requestLayout();
            picker_delete.getLayoutParams().width = windowHeight / 11;
            picker_delete.getLayoutParams().height = windowHeight / 11;
            picker_delete.requestLayout();
            picker_ok.getLayoutParams().width = windowHeight / 11;
            picker_ok.getLayoutParams().height = windowHeight / 11;
            picker_ok.requestLayout();
        }

        /**
         * Radial gradient whose radius is half the preview's current height; before the preview is
         * laid out that height is 0.
         */
        private GradientDrawable getGradientDrawable(int[] colors) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
            gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            gradientDrawable.setGradientRadius(colorView.getHeight() / 2f);
            return gradientDrawable;
        }

        public ColorPickerView getColorPickerView() {
            return colorPickerView;
        }

        /**
         * Replaces the picker view; it enters the layout only when initLayoutSize or show runs,
         * and the colour listener set in onCreate stays on the old view.
         */
        public Builder setColorPickerView(ColorPickerView colorPickerView) {
            this.colorPickerView = colorPickerView;
            return this;
        }

        public Builder attachAlphaSlideBar(boolean attachAlphaSlideBar) {
            this.alphaSlideBar = attachAlphaSlideBar;
            return this;
        }

        /**
         * Read by initLayoutSize and show; false empties the slider frame.
         */
        public Builder attachBrightnessSlideBar(boolean attachBrightnessSlideBar) {
            this.brightnessSlideBar = attachBrightnessSlideBar;
            return this;
        }

        /**
         * Takes effect only while a picker view is set.
         */
        public Builder setPreferenceName(String preferenceName) {
            if (getColorPickerView() != null) {
                getColorPickerView().setPreferenceName(preferenceName);
            }
            return this;
        }

        /**
         * Wraps the listener so the positive button reports the picker colour and saves picker
         * data.
         */
        public Builder setPositiveButton(int textId, final ColorPickerViewListener colorListener) {
            super.setPositiveButton(textId, getOnClickListener(colorListener));
            return this;
        }

        public Builder setPositiveButton(CharSequence text, final ColorPickerViewListener colorListener) {
            super.setPositiveButton(text, getOnClickListener(colorListener));
            return this;
        }

        /**
         * Alias of setPositiveButton with text and a ColorPickerViewListener.
         */
        public Builder setOKButton(CharSequence text, final ColorPickerViewListener colorListener) {
            super.setPositiveButton(text, getOnClickListener(colorListener));
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(textId, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Dispatches on the listener's type: ColorListener gets the int colour,
         * ColorEnvelopeListener also gets the gradient flag, pure colour and pick source; any
         * other type gets no callback, but picker data is still saved.
         */
        private DialogInterface.OnClickListener getOnClickListener(final ColorPickerViewListener colorListener) {
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    if (colorListener instanceof ColorListener) {
                        ((ColorListener) colorListener).onColorSelected(colorPickerView.getColor(), true);
                    } else if (colorListener instanceof ColorEnvelopeListener) {
                        ((ColorEnvelopeListener) colorListener).onColorSelected(colorPickerView.getColorEnvelope(), true, isGradient, colorPickerView.getPureColor(), colorPickerView.getIsPickFromCP());
                    }
                    if (getColorPickerView() != null) { // save picker data
                        ColorPickerPreferenceManager.getInstance(getContext()).saveColorPickerData(getColorPickerView());
                    }
                }
            };

            return onClickListener;
        }

        /**
         * Repeats the frame move and sizing of initLayoutSize without the phone/tablet branch,
         * sets parentView again and shows. Example 1200: picker 400 px tall, card 150 px with
         * radius 75.
         */
        @Override
        public AlertDialog show() {
            if (colorPickerView != null) {
                FrameLayout viewParent = parentView.findViewById(R.id.colorPickerViewFrame);
                viewParent.removeAllViews();
                viewParent.addView(colorPickerView);
                colorPickerView.getLayoutParams().height = windowHeight / 3;

                colorViewCardView.getLayoutParams().height = windowHeight / 8;
                colorViewCardView.getLayoutParams().width = windowHeight / 8;
                colorViewCardView.setRadius(windowHeight / 16f);

                if (this.brightnessSlideBar && colorPickerView.getBrightnessSlider() != null) {

                    FrameLayout viewParentBr = parentView.findViewById(R.id.brightnessSlideBarFrame);
                    viewParentBr.removeAllViews();
                    viewParentBr.addView(colorPickerView.getBrightnessSlider());
                    colorPickerView.attachBrightnessSlider(parentView.findViewById(R.id.BrightnessSlideBar));
                }
            }

            if (!brightnessSlideBar) {
                FrameLayout viewParent = parentView.findViewById(R.id.brightnessSlideBarFrame);
                viewParent.removeAllViews();
            }
            super.setView(parentView);


            return super.show();
        }

        /**
         * The overrides from here only delegate to AlertDialog.Builder and return this Builder so
         * chained calls keep the subtype.
         */
        @Override
        public Builder setTitle(int titleId) {
            super.setTitle(titleId);
            return this;
        }

        @Override
        public Builder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setCustomTitle(View customTitleView) {
            super.setCustomTitle(customTitleView);
            return this;
        }

        /**
         * Resolves the string id here and passes the text on.
         */
        @Override
        public Builder setMessage(int messageId) {
            super.setMessage(getContext().getString(messageId));
            return this;
        }

        @Override
        public Builder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public Builder setIcon(int iconId) {
            super.setIcon(iconId);
            return this;
        }

        @Override
        public Builder setIcon(Drawable icon) {
            super.setIcon(icon);
            return this;
        }

        @Override
        public Builder setIconAttribute(int attrId) {
            super.setIconAttribute(attrId);
            return this;
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            super.setOnCancelListener(onCancelListener);
            return this;
        }

        @Override
        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            super.setOnDismissListener(onDismissListener);
            return this;
        }

        @Override
        public Builder setOnKeyListener(OnKeyListener onKeyListener) {
            super.setOnKeyListener(onKeyListener);
            return this;
        }

        @Override
        public Builder setPositiveButton(int textId, OnClickListener listener) {
            super.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public Builder setNeutralButton(int textId, OnClickListener listener) {
            super.setNeutralButton(textId, listener);
            return this;
        }

        @Override
        public Builder setNeutralButton(CharSequence text, OnClickListener listener) {
            super.setNeutralButton(text, listener);
            return this;
        }

        @Override
        public Builder setItems(int itemsId, OnClickListener listener) {
            super.setItems(itemsId, listener);
            return this;
        }

        @Override
        public Builder setItems(CharSequence[] items, OnClickListener listener) {
            super.setItems(items, listener);
            return this;
        }

        @Override
        public Builder setAdapter(ListAdapter adapter, OnClickListener listener) {
            super.setAdapter(adapter, listener);
            return this;
        }

        @Override
        public Builder setCursor(Cursor cursor, OnClickListener listener, String labelColumn) {
            super.setCursor(cursor, listener, labelColumn);
            return this;
        }

        @Override
        public Builder setMultiChoiceItems(int itemsId, boolean[] checkedItems, OnMultiChoiceClickListener listener) {
            super.setMultiChoiceItems(itemsId, checkedItems, listener);
            return this;
        }

        @Override
        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, OnMultiChoiceClickListener listener) {
            super.setMultiChoiceItems(items, checkedItems, listener);
            return this;
        }

        @Override
        public Builder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn, OnMultiChoiceClickListener listener) {
            super.setMultiChoiceItems(cursor, isCheckedColumn, labelColumn, listener);
            return this;
        }

        @Override
        public Builder setSingleChoiceItems(int itemsId, int checkedItem, OnClickListener listener) {
            super.setSingleChoiceItems(itemsId, checkedItem, listener);
            return this;
        }

        @Override
        public Builder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn, OnClickListener listener) {
            super.setSingleChoiceItems(cursor, checkedItem, labelColumn, listener);
            return this;
        }

        @Override
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, OnClickListener listener) {
            super.setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }

        @Override
        public Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem, OnClickListener listener) {
            super.setSingleChoiceItems(adapter, checkedItem, listener);
            return this;
        }

        @Override
        public Builder setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
            super.setOnItemSelectedListener(listener);
            return this;
        }

        /**
         * Replacing the view drops the picker layout until initLayoutSize or show sets parentView
         * again.
         */
        @Override
        public Builder setView(int layoutResId) {
            super.setView(layoutResId);
            return this;
        }

        @Override
        public Builder setView(View view) {
            super.setView(view);
            return this;
        }
    }
}
