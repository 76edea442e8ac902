/*
 * Shows a popup of actions for one drawing layer (delete, clear, merge, opacity and others), sized
 * from the window dimensions it is given and tinted with the desk color. The constructor stores
 * sizes and the listener; onCreate picks a tablet or phone layout, binds the views and scales
 * every row in initViews. showDialog stores the layer model and index, shows the window, then
 * pushes the layer's opacity and rotation into the views and enables or greys out actions for that
 * layer type. User choices go back through LayerSettingsListener with the stored model and index,
 * and onSimpleOrientationChanged keeps the card's rotation in step with the device while shown.
 */
package com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.DeskID;
import com.dortedex.drawingdesk.constants.ScreenRotation;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsModel;
import com.dortedex.drawingdesk.utils.layeroptions.LayerSettingsListener;

/**
 * This is Dialog for Layer Setting PopUp
 */
public class LayerSettingsDialog extends Dialog {

    /**
     * Views bound by ButterKnife in onCreate, so they stay null until the dialog is first shown.
     * Action rows are built from an icon, a label, a container around the icon, a divider line in
     * the desk color and the clickable row layout that initViews resizes.
     */
    @BindView(R.id.imDelete)
    ImageView imDelete;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.containerDeleteImage)
    RelativeLayout containerDeleteImage;
    @BindView(R.id.breakLine1)
    View breakLine1;
    @BindView(R.id.btnDelete)
    LinearLayout btnDelete;
    @BindView(R.id.imFill)
    ImageView imFill;
    @BindView(R.id.tvFill)
    TextView tvFill;
    @BindView(R.id.containerFillImage)
    RelativeLayout containerFillImage;
    @BindView(R.id.breakLine2)
    View breakLine2;
    @BindView(R.id.btnFill)
    LinearLayout btnFill;
    @BindView(R.id.imColorConvert)
    ImageView imColorConvert;
    @BindView(R.id.tvColorConvert)
    TextView tvColorConvert;
    @BindView(R.id.containerColorConvertImage)
    RelativeLayout containerColorConvertImage;
    @BindView(R.id.breakLine3)
    View breakLine3;
    @BindView(R.id.btnColorConvert)
    LinearLayout btnColorConvert;
    @BindView(R.id.imInsertImage)
    ImageView imInsertImage;
    @BindView(R.id.tvInsertImage)
    TextView tvInsertImage;
    @BindView(R.id.containerInsertImageImage)
    RelativeLayout containerInsertImageImage;
    @BindView(R.id.breakLine4)
    View breakLine4;
    @BindView(R.id.btnInsertImage)
    LinearLayout btnInsertImage;
    @BindView(R.id.imFlipVertical)
    ImageView imFlipVertical;
    @BindView(R.id.tvFlipVertical)
    TextView tvFlipVertical;
    @BindView(R.id.containerFlipVerticalImage)
    RelativeLayout containerFlipVerticalImage;
    @BindView(R.id.breakLine5)
    View breakLine5;
    @BindView(R.id.btnFlipVertical)
    LinearLayout btnFlipVertical;
    @BindView(R.id.imFlipHorizontal)
    ImageView imFlipHorizontal;
    @BindView(R.id.tvFlipHorizontal)
    TextView tvFlipHorizontal;
    @BindView(R.id.containerFlipHorizontalImage)
    RelativeLayout containerFlipHorizontalImage;
    @BindView(R.id.breakLine6)
    View breakLine6;
    @BindView(R.id.btnFlipHorizontal)
    LinearLayout btnFlipHorizontal;
    @BindView(R.id.imClear)
    ImageView imClear;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.containerClearImage)
    RelativeLayout containerClearImage;
    @BindView(R.id.breakLine7)
    View breakLine7;
    @BindView(R.id.btnClear)
    LinearLayout btnClear;
    @BindView(R.id.imDuplicate)
    ImageView imDuplicate;
    @BindView(R.id.tvDuplicate)
    TextView tvDuplicate;
    @BindView(R.id.containerDuplicateImage)
    RelativeLayout containerDuplicateImage;
    @BindView(R.id.breakLine8)
    View breakLine8;
    @BindView(R.id.btnDuplicate)
    LinearLayout btnDuplicate;
    @BindView(R.id.imMerge)
    ImageView imMerge;
    @BindView(R.id.tvMerge)
    TextView tvMerge;
    @BindView(R.id.containerMergeImage)
    RelativeLayout containerMergeImage;
    @BindView(R.id.viewMerge)
    View viewMerge;
    @BindView(R.id.btnMerge)
    LinearLayout btnMerge;
    @BindView(R.id.imOpacity)
    ImageView imOpacity;
    @BindView(R.id.tvOpacity)
    TextView tvOpacity;
    @BindView(R.id.containerOpacityImage)
    RelativeLayout containerOpacityImage;
    @BindView(R.id.breakLine10)
    View breakLine10;
    @BindView(R.id.seekBarOpacity)
    AppCompatSeekBar seekBarOpacity;
    @BindView(R.id.tvOpacityValue)
    TextView tvOpacityValue;
    @BindView(R.id.btnOpacity)
    LinearLayout btnOpacity;
    @BindView(R.id.imUnlockAlpha)
    ImageView imUnlockAlpha;
    @BindView(R.id.tvUnlockAlpha)
    TextView tvUnlockAlpha;
    @BindView(R.id.containerUnlockAlphaImage)
    RelativeLayout containerUnlockAlphaImage;
    @BindView(R.id.breakLine11)
    View breakLine11;
    @BindView(R.id.switchUnlockAlpha)
    SwitchCompat switchUnlockAlpha;
    @BindView(R.id.btnUnlockAlpha)
    LinearLayout btnUnlockAlpha;
    @BindView(R.id.layerSettingsDialogParent)
    LinearLayout layerSettingsDialogParent;
    @BindView(R.id.layerSettingsDialogContainer)
    CardView layerSettingsDialogContainer;
    @BindView(R.id.imLockLayer)
    ImageView imLockLayer;
    @BindView(R.id.tvLockLayer)
    TextView tvLockLayer;
    @BindView(R.id.containerLockLayer)
    RelativeLayout containerLockLayer;
    @BindView(R.id.switchLockLayer)
    SwitchCompat switchLockLayer;
    @BindView(R.id.btnLockLayer)
    LinearLayout btnLockLayer;
    /**
     * Obtained by casting the constructor's context; used for colors and to copy the activity's
     * system UI visibility in showDialog.
     */
    public Activity activity;
    public Context context;
    private boolean isTab;
    private int windowWidth;
    private int windowHeight;
    private int deskColor;
    private int deskID;
    /**
     * Index of the layer the dialog was opened for, handed back unchanged in every listener call;
     * replaced only by showDialog.
     */
    private int layerIndex = 0;
    private LayerSettingsListener layerSettingsListener;

    // orientation
    private boolean isLandscape;
    /**
     * Null until showDialog; initStartupViews and the seek bar and click listeners read it, so
     * none of them may run before it is set.
     */
    private LayerOptionsModel layerOptionsModel;


    /**
     * This is Constructor For Layer Settings Dialog
     */
    public LayerSettingsDialog(Context context, boolean isTab, int windowWidth, int windowHeight, int deskID, int deskColor, LayerSettingsListener layerSettingsListener) {
        super(context, R.style.PopupDialogTheme);
        // The context must be an Activity, otherwise this cast throws ClassCastException and the
        // dialog is never built.
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.deskColor = deskColor;
        this.deskID = deskID;
        this.layerSettingsListener = layerSettingsListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //set the layout according to the device type
        if (isTab) {
            setContentView(R.layout.dialog_layer_settings_tab);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = windowWidth / 3;
            getWindow().setAttributes(layoutParams);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            setContentView(R.layout.dialog_layer_settings_phone);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = windowWidth;
            layoutParams.height = windowHeight;
            getWindow().setAttributes(layoutParams);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        //initialize butterknife variable to the dialog
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        /*
         * merge option is hidden.
         */
        btnMerge.setVisibility(View.GONE);
        viewMerge.setVisibility(View.GONE);

        /*
         * apply design to views according to desk resolution.
         */
        int width;
        // Row height comes from the window height: a tablet with height 1200 gives 80, a phone
        // with height 800 gives 100 and a card width of 640 (four fifths of the height).
        if (isTab) {
            width = windowHeight / 15;
        } else {
            width = windowHeight / 8;
            layerSettingsDialogContainer.getLayoutParams().width = (windowHeight * 4) / 5;
        }

        // Rows get the row height, icon containers the same value as a square width, and icons
        // half of it, e.g. 100 gives 50-pixel icons.
        btnDelete.getLayoutParams().height = width;
        btnFill.getLayoutParams().height = width;
        btnColorConvert.getLayoutParams().height = width;
        btnInsertImage.getLayoutParams().height = width;
        btnFlipVertical.getLayoutParams().height = width;
        btnFlipHorizontal.getLayoutParams().height = width;
        btnClear.getLayoutParams().height = width;
        btnDuplicate.getLayoutParams().height = width;
        btnMerge.getLayoutParams().height = width;
        btnOpacity.getLayoutParams().height = width;
        btnUnlockAlpha.getLayoutParams().height = width;
        btnLockLayer.getLayoutParams().height = width;

        containerDeleteImage.getLayoutParams().width = width;
        containerFillImage.getLayoutParams().width = width;
        containerColorConvertImage.getLayoutParams().width = width;
        containerInsertImageImage.getLayoutParams().width = width;
        containerFlipVerticalImage.getLayoutParams().width = width;
        containerFlipHorizontalImage.getLayoutParams().width = width;
        containerClearImage.getLayoutParams().width = width;
        containerDuplicateImage.getLayoutParams().width = width;
        containerMergeImage.getLayoutParams().width = width;
        containerOpacityImage.getLayoutParams().width = width;
        containerUnlockAlphaImage.getLayoutParams().width = width;
        containerLockLayer.getLayoutParams().width = width;

        imDelete.getLayoutParams().width = width / 2;
        imFill.getLayoutParams().width = width / 2;
        imColorConvert.getLayoutParams().width = width / 2;
        imInsertImage.getLayoutParams().width = width / 2;
        imFlipVertical.getLayoutParams().width = width / 2;
        imFlipHorizontal.getLayoutParams().width = width / 2;
        imClear.getLayoutParams().width = width / 2;
        imDuplicate.getLayoutParams().width = width / 2;
        imMerge.getLayoutParams().width = width / 2;
        imOpacity.getLayoutParams().width = width / 2;
        imUnlockAlpha.getLayoutParams().width = width / 2;
        imLockLayer.getLayoutParams().width = width / 2;

        tvOpacityValue.getLayoutParams().width = width;
        tvOpacityValue.setTextColor(deskColor);

        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvOpacityValue.setText(progress + "%");
                layerSettingsListener.onLayerOpacityChange(layerOptionsModel, progress, layerIndex);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                layerSettingsListener.onLayerOpacityStopTrackingNotify(layerIndex);
            }
        });

        //apply doodle specific colors to SeekBar.
        if (deskID == DeskID.DOODLE_DESK) {
            seekBarOpacity.getProgressDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.colorDoodleDesk), PorterDuff.Mode.MULTIPLY);
            seekBarOpacity.getThumb().setColorFilter(ContextCompat.getColor(activity, R.color.colorDoodleDesk), PorterDuff.Mode.SRC_ATOP);
        }

        viewMerge.setBackgroundColor(deskColor);
        breakLine1.setBackgroundColor(deskColor);
        breakLine2.setBackgroundColor(deskColor);
        breakLine3.setBackgroundColor(deskColor);
        breakLine4.setBackgroundColor(deskColor);
        breakLine5.setBackgroundColor(deskColor);
        breakLine6.setBackgroundColor(deskColor);
        breakLine7.setBackgroundColor(deskColor);
        breakLine8.setBackgroundColor(deskColor);
        breakLine10.setBackgroundColor(deskColor);
        breakLine11.setBackgroundColor(deskColor);
    }


    /**
     * This method is used to show Dialog and its related initialization
     */
    public void showDialog(LayerOptionsModel layerOptionsModel, int layerIndex, boolean isLandscape) {

        // A second call while already showing is ignored, so the stored model, index and
        // orientation are not replaced.
        if (!isShowing()) {
            this.layerIndex = layerIndex;
            this.isLandscape = isLandscape;
            this.layerOptionsModel = layerOptionsModel;
            //make the window not focusable before showing the dialog
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            //Show the Dialog
            show();

            setLayerData(layerOptionsModel, isLandscape);

            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());

            //Clear the flags
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            //set The Flag to be FullScreen
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            initStartupViews();
        }
    }


    /**
     * this method is used to rotate the dialog container when orientation is changed
     *
     * @param orientation is the orientation of device (1: portrait, 2: landscape)
     */
    public void onSimpleOrientationChanged(int orientation) {
        // Exceptions are printed and swallowed, so a failure leaves the rotation and isLandscape
        // as they were.
        try {

            if (isShowing()) {
                // Only a change of state acts: landscape while not landscape turns the card to 0,
                // portrait while landscape turns it to -90; repeated or other orientation values
                // do nothing.
                if (orientation == ScreenRotation.LANDSCAPE) {
                    if (!isLandscape) {
                        rotateView(0, 90, true);
                        isLandscape = true;
                    }
                } else if (orientation == ScreenRotation.PORTRAIT) {
                    if (isLandscape) {
                        rotateView(0, -90, false);
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }


    /**
     * This method is used to rotate view
     */
    private void rotateView(float fromAngle, float endAngle, boolean isLandscape) {
        // Rotates around the card's center. The zero duration means the animation only serves to
        // fire onAnimationEnd, which clears it and sets the lasting rotation.
        RotateAnimation rotate = new RotateAnimation(fromAngle, endAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(0);
        rotate.setInterpolator(new LinearInterpolator());

        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (layerSettingsDialogContainer != null) {
                    layerSettingsDialogContainer.clearAnimation();
                    // Reads the method parameter, not the field of the same name; landscape ends
                    // at 0 degrees and portrait at -90, matching setLayerData.
                    if (isLandscape) {
                        layerSettingsDialogContainer.setRotation(0);
                    } else {
                        layerSettingsDialogContainer.setRotation(-90);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        if (layerSettingsDialogContainer != null)
            layerSettingsDialogContainer.startAnimation(rotate);
    }


    /**
     * enables or disables the delete, merge and clear options according to the layer index and type.
     */
    private void initStartupViews() {
        try {
            // Delete and merge are disabled for engine layer 0 that is not an image layer (nothing
            // lies below it to merge into); sticker, text and image layers never merge.
            if (layerOptionsModel.getEngineLayerIndex() == 0 && !layerOptionsModel.isImageLayer()) {
                // Disabling is shown by a grey tint and by setClickable(false); the enabled branch
                // restores both in case a previous layer had greyed them out.
                imDelete.setColorFilter(ContextCompat.getColor(context, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
                tvDelete.setTextColor(ContextCompat.getColor(context, R.color.disableSeekBarColor));
                btnDelete.setClickable(false);

                imMerge.setColorFilter(ContextCompat.getColor(context, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
                tvMerge.setTextColor(ContextCompat.getColor(context, R.color.disableSeekBarColor));
                btnMerge.setClickable(false);
            } else {
                imDelete.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
                tvDelete.setTextColor(ContextCompat.getColor(context, R.color.enableSeekBarColor));
                btnDelete.setClickable(true);

                imMerge.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
                tvMerge.setTextColor(ContextCompat.getColor(context, R.color.enableSeekBarColor));
                btnMerge.setClickable(true);
            }


            if (layerOptionsModel.isStickerLayer() || layerOptionsModel.isTextLayer()) {
                imMerge.setColorFilter(ContextCompat.getColor(context, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
                tvMerge.setTextColor(ContextCompat.getColor(context, R.color.disableSeekBarColor));
                btnMerge.setClickable(false);
            }


            // Image layers can never be cleared or merged.
            if (layerOptionsModel.isImageLayer()) {
                imClear.setColorFilter(ContextCompat.getColor(context, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
                tvClear.setTextColor(ContextCompat.getColor(context, R.color.disableSeekBarColor));
                btnClear.setClickable(false);

                imMerge.setColorFilter(ContextCompat.getColor(context, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
                tvMerge.setTextColor(ContextCompat.getColor(context, R.color.disableSeekBarColor));
                btnMerge.setClickable(false);
            } else {
                imClear.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
                tvClear.setTextColor(ContextCompat.getColor(context, R.color.enableSeekBarColor));
                btnClear.setClickable(true);
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * This method is used to Dismiss Dialog
     */
    public void dismissDialog() {
        // Guarded so calling it when the dialog is already hidden does nothing.
        if (isShowing()) {
            dismiss(); // dismiss dialog
        }
    }


    /**
     * this method is used to set current layer status to dialog views.
     */
    private void setLayerData(LayerOptionsModel layerOptionsModel, boolean isLandscape) {
        // Null checks cover a call before the views are bound; the rotation set here is the one
        // onSimpleOrientationChanged later compares against through isLandscape.
        if (seekBarOpacity != null) {
            seekBarOpacity.setProgress(layerOptionsModel.getLayerOpacity());
        }
        if (layerSettingsDialogContainer != null) {
            if (isLandscape) {
                layerSettingsDialogContainer.setRotation(0);
            } else {
                layerSettingsDialogContainer.setRotation(-90);
            }
        }
    }

    /**
     * Routes row clicks by view id; only clear, delete and merge reach the listener, and any other
     * bound id falls through the switch without action. A row disabled with setClickable(false)
     * does not deliver its click here.
     */
    @OnClick(value = {2131362089, 2131362131, 2131362061, 2131362158, 2131362133, 2131362132, 2131362054, 2131362095,
            2131362184})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnClear:
                layerSettingsListener.onLayerClear(layerOptionsModel, layerIndex);
                break;
            case R.id.btnDelete:
                layerSettingsListener.onLayerDelete(layerOptionsModel, layerIndex);
                break;

            case R.id.btnMerge:
                layerSettingsListener.onLayerMerge(layerOptionsModel, layerIndex);
                break;
        }
    }

    @OnClick(R.id.layerSettingsDialogParent)
    @Optional
    public void onLayerSettingsDialogParentViewClicked() {
        dismiss();
    }
}
