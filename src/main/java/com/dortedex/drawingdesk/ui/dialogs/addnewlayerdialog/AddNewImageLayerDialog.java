/*
 * Shows a small popup offering three import sources, gallery, files and camera, and forwards each
 * tap to an AddNewLayerListener. The constructor only records the device type, window size, desk
 * color, desk id and listener. The first show() runs onCreate, which picks the tablet or phone
 * layout, sizes the window, binds the views and calls initViews to relabel and recolor the option
 * rows. Callers use showDialog, which shows the window, positions it beside an anchor view through
 * setDialogLocationOnWindow and copies the activity's system UI state. The sticker row and its
 * divider end up hidden for every desk id.
 */
package com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.DeskID;

public class AddNewImageLayerDialog extends Dialog {

    @BindView(R.id.btnAddImageLayer)
    LinearLayout btnAddImageLayer;
    @BindView(R.id.btnAddDrawingLayer)
    LinearLayout btnAddDrawingLayer;
    @BindView(R.id.btnAddStickerLayer)
    LinearLayout btnAddStickerLayer;
    @BindView(R.id.btnAddTextLayer)
    LinearLayout btnAddTextLayer;
    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;
    @BindView(R.id.imAddImageLayer)
    ImageView imAddImageLayer;
    @BindView(R.id.imAddDrawingLayer)
    ImageView imAddDrawingLayer;
    @BindView(R.id.imAddStickerLayer)
    ImageView imAddStickerLayer;
    @BindView(R.id.imAddTextLayer)
    ImageView imAddTextLayer;
    @BindView(R.id.containerAddImageLayer)
    RelativeLayout containerAddImageLayer;
    @BindView(R.id.containerAddDrawingLayer)
    RelativeLayout containerAddDrawingLayer;
    @BindView(R.id.containerAddStickerLayer)
    RelativeLayout containerAddStickerLayer;
    @BindView(R.id.containerAddTextLayer)
    RelativeLayout containerAddTextLayer;
    @BindView(R.id.tvAddImageLayer)
    TextView tvAddImageLayer;
    @BindView(R.id.tvAddDrawingLayer)
    TextView tvAddDrawingLayer;
    @BindView(R.id.tvAddStickerLayer)
    TextView tvAddStickerLayer;
    @BindView(R.id.tvAddTextLayer)
    TextView tvAddTextLayer;
    @BindView(R.id.view0)
    View view0;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.card_dialog_add_new_layer)
    CardView card_dialog_add_new_layer;
    public Activity activity;
    public Context context;
    private boolean isFromToolBar;
    private boolean isTab;
    /**
     * windowWidth and windowHeight come from the caller. dialogWidth and dialogHeight are computed
     * only on the phone path of onCreate and stay 0 on tablets.
     */
    private int windowWidth, windowHeight, dialogHeight, dialogWidth;
    private boolean isLandscape;
    /**
     * isStickerEnable, isTextEnable and isDrawingLayerEnable start true in the constructor, while
     * isImageEnable keeps the default false. Only the enable and disable helpers change them.
     */
    private boolean isStickerEnable;
    private boolean isTextEnable;
    private boolean isDrawingLayerEnable;
    private boolean isImageEnable;
    private int deskId;
    private int deskColor;
    /**
     * Used only for the photo desk in initViews: the rows and card are dark gray, and labels,
     * icons and dividers are white.
     */
    private int phdDeskColor = Color.parseColor("#4D4D4D");
    private int colorWhite = Color.parseColor("#FFFFFF");

    private AddNewLayerListener addNewLayerListener;

    public AddNewImageLayerDialog(Context context, boolean isTab,
                                  int windowWidth, int windowHeight,
                                  int deskColor,
                                  int deskId,
                                  AddNewLayerListener addNewLayerListener) {
        super(context, R.style.PopupDialogTheme);
        // The cast throws ClassCastException if the dialog is built from a non-Activity context.
        // The activity is needed later for strings, drawables and the system UI flags.
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.deskColor = deskColor;
        this.addNewLayerListener = addNewLayerListener;
        isStickerEnable = true;
        isTextEnable = true;
        isDrawingLayerEnable = true;
        this.deskId = deskId;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTab) {
            setContentView(R.layout.dialog_add_new_layer_tab);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // On tablets only the width is fixed, for example windowWidth 1400 gives 200 px. The
            // height comes from the layout.
            lp.width = windowWidth / 7;
            getWindow().setAttributes(lp);
            // Replaces the theme's window background with transparent, so only the layout's own
            // drawing shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            setContentView(R.layout.dialog_add_new_layer_phone);
            // On phones the window is a 5:2 strip. For example windowWidth 1920 gives dialogWidth
            // 480 and dialogHeight 480*2/5 = 192.
            dialogWidth = windowWidth / 4;
            dialogHeight = dialogWidth * 2 / 5;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            getWindow().setAttributes(lp);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        }
        // Binding needs the content view set just above, because the views are looked up in the
        // window's decor view. Every @BindView field is null until this line runs.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        // Hides the sticker row on the sketch desk. Lines further down hide it again for every
        // desk.
        if (deskId == DeskID.SKETCH_DESK) {
            btnAddStickerLayer.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        // Repurposes the rows: the image row becomes gallery, the text row camera and the drawing
        // row files. This matches the callbacks chosen in onViewClicked.
        tvAddImageLayer.setText(activity.getString(R.string.GALLERY));
        tvAddTextLayer.setText(activity.getString(R.string.CAMERA));
        tvAddDrawingLayer.setText(activity.getString(R.string.FILES));
        imAddImageLayer.setImageDrawable(activity.getDrawable(R.drawable.ic_import_gallery));
        imAddDrawingLayer.setImageDrawable(activity.getDrawable(R.drawable.ic_my_art_navigation_1));
        imAddTextLayer.setImageDrawable(activity.getDrawable(R.drawable.ic_import_camera));

        if (isTab) {
            // Integer steps for the tablet row size: windowWidth 1600 gives 200, then 400/3 = 133,
            // then 66. Each icon is half of that, 33 px wide.
            int height = (windowWidth / 8) * 2 / 3 / 2;
            // initViews runs inside onCreate before the first layout pass, so editing the layout
            // params in place takes effect without requestLayout.
            btnAddImageLayer.getLayoutParams().height = height;
            containerAddImageLayer.getLayoutParams().width = height;
            imAddImageLayer.getLayoutParams().width = height / 2;

            btnAddDrawingLayer.getLayoutParams().height = height;
            containerAddDrawingLayer.getLayoutParams().width = height;
            imAddDrawingLayer.getLayoutParams().width = height / 2;

            btnAddStickerLayer.getLayoutParams().height = height;
            containerAddStickerLayer.getLayoutParams().width = height;
            imAddStickerLayer.getLayoutParams().width = height / 2;

            btnAddTextLayer.getLayoutParams().height = height;
            containerAddTextLayer.getLayoutParams().width = height;
            imAddTextLayer.getLayoutParams().width = height / 2;
        } else {
            // The phone row height is half the dialog height minus 10. For example dialogHeight
            // 192 gives 86, and the icon width is 43.
            int height = (dialogHeight / 2) - 10;
            btnAddImageLayer.getLayoutParams().height = height;
            containerAddImageLayer.getLayoutParams().width = height;
            imAddImageLayer.getLayoutParams().width = height / 2;

            btnAddDrawingLayer.getLayoutParams().height = height;
            containerAddDrawingLayer.getLayoutParams().width = height;
            imAddDrawingLayer.getLayoutParams().width = height / 2;

            btnAddStickerLayer.getLayoutParams().height = height;
            containerAddStickerLayer.getLayoutParams().width = height;
            imAddStickerLayer.getLayoutParams().width = height / 2;

            btnAddTextLayer.getLayoutParams().height = height;
            containerAddTextLayer.getLayoutParams().width = height;
            imAddTextLayer.getLayoutParams().width = height / 2;
        }

        // The dividers take the desk color by default. The photo-desk block below overrides this,
        // so it must stay after these calls.
        view0.setBackgroundColor(deskColor);
        view1.setBackgroundColor(deskColor);
        view2.setBackgroundColor(deskColor);
        // Runs for every desk id, so the sticker option is never visible.
        view2.setVisibility(View.GONE);
        btnAddStickerLayer.setVisibility(View.GONE);

        if (deskId == DeskID.PHOTO_DESK)
        {
            view0.setBackgroundColor(colorWhite);
            view1.setBackgroundColor(colorWhite);
            view2.setBackgroundColor(colorWhite);

            btnAddDrawingLayer.setBackgroundColor(phdDeskColor);
            btnAddTextLayer.setBackgroundColor(phdDeskColor);
            btnAddImageLayer.setBackgroundColor(phdDeskColor);
            card_dialog_add_new_layer.setCardBackgroundColor(phdDeskColor);

            tvAddImageLayer.setTextColor(colorWhite);
            tvAddTextLayer.setTextColor(colorWhite);
            tvAddDrawingLayer.setTextColor(colorWhite);

            // setColorFilter(int) tints in SRC_ATOP mode, turning each icon fully white while
            // keeping its shape.
            imAddImageLayer.setColorFilter(colorWhite);
            imAddTextLayer.setColorFilter(colorWhite);
            imAddDrawingLayer.setColorFilter(colorWhite);

            btnAddStickerLayer.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
    }


    /**
     * Each enable/disable helper sets its flag and tints that row's icon and label with the enable
     * or disable color resource. SRC_ATOP keeps the icon's transparency but replaces its colors.
     */
    private void enableDrawingLayer() {
        isDrawingLayerEnable = true;
        imAddDrawingLayer.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        tvAddDrawingLayer.setTextColor(ContextCompat.getColor(context, R.color.enableSeekBarColor));
    }

    private void disableDrawingLayer() {
        isDrawingLayerEnable = false;
        imAddDrawingLayer.setColorFilter(ContextCompat.getColor(context, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        tvAddDrawingLayer.setTextColor(ContextCompat.getColor(context, R.color.disableSeekBarColor));
    }

    private void enableStickerView() {
        isStickerEnable = true;
        imAddStickerLayer.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        tvAddStickerLayer.setTextColor(ContextCompat.getColor(context, R.color.enableSeekBarColor));
    }

    private void disableStickerView() {
        isStickerEnable = false;
        imAddStickerLayer.setColorFilter(ContextCompat.getColor(context, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        tvAddStickerLayer.setTextColor(ContextCompat.getColor(context, R.color.disableSeekBarColor));
    }

    private void enableImageView() {
        isImageEnable = true;
        imAddImageLayer.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        tvAddImageLayer.setTextColor(ContextCompat.getColor(context, R.color.enableSeekBarColor));
    }

    private void disableImageView() {
        isImageEnable = false;
        imAddImageLayer.setColorFilter(ContextCompat.getColor(context, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        tvAddImageLayer.setTextColor(ContextCompat.getColor(context, R.color.disableSeekBarColor));
    }

    private void enableTextView() {
        isTextEnable = true;
        imAddTextLayer.setColorFilter(ContextCompat.getColor(context, R.color.enableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        tvAddTextLayer.setTextColor(ContextCompat.getColor(context, R.color.enableSeekBarColor));
    }

    private void disableTextView() {
        isTextEnable = false;
        imAddTextLayer.setColorFilter(ContextCompat.getColor(context, R.color.disableSeekBarColor), PorterDuff.Mode.SRC_ATOP);
        tvAddTextLayer.setTextColor(ContextCompat.getColor(context, R.color.disableSeekBarColor));
    }

    /**
     * Starts as TOP and is overwritten with gravity2 on every positioning call.
     */
    int gravity = Gravity.TOP;

    /**
     * Does nothing while the dialog is already showing. On the first call, show() triggers
     * onCreate, which computes dialogWidth and binds dialogContainer; positioning therefore has to
     * come after show().
     */
    public void showDialog(boolean isLandscape,
                           View viewReference,
                           int topPadding1,
                           boolean isDrawingLayerEnabled,
                           boolean isStickerViewEnabled,
                           boolean isImageViewEnabled,
                           int gravity, int gravity2, boolean flip) {
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            // Keeping the window not focusable while it appears stops it from taking input focus.
            // Focus is given back only after the activity's system UI flags have been copied onto
            // the dialog.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            setDialogLocationOnWindow(viewReference, topPadding1, gravity, gravity2, flip);

            View v = getWindow().getDecorView();
            // Gives the dialog's decor view the same system UI visibility flags as the activity,
            // so the bars hidden in the activity stay hidden while the popup is up.
            v.setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());

            // clearFlags and setFlags each pass the window's whole attribute object to the window
            // manager. That also applies the gravity, x, y and size that setDialogLocationOnWindow
            // wrote into getAttributes() without calling setAttributes.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    /**
     * Works from the anchor view's position in the window and writes the result straight into the
     * window's attribute object. The parameter gravity shadows the field, which receives gravity2
     * here, so later checks on gravity read the argument, not the field.
     */
    private void setDialogLocationOnWindow(View view, int topPadding1, int gravity, int gravity2, boolean flip) {
        this.gravity = gravity2;
        try {
            if (isTab) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int x = location[0];
                int y = location[1];
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                // By default the tablet popup hangs from the top-end corner at the anchor's y,
                // with topPadding1 as the offset from the end edge. When gravity2 is TOP it is
                // placed instead at the anchor's x, windowHeight/15 from the top; windowHeight
                // 1200 gives y = 80.
                wlp.gravity = Gravity.TOP | Gravity.END;
                wlp.y = y;
                wlp.x = topPadding1;
                if (gravity2 == Gravity.TOP) {
                    wlp.gravity = Gravity.TOP | Gravity.START;
                    wlp.y = windowHeight / 15;
                    wlp.x = x;
                }
            } else {
                if (!isLandscape) {
                    // Portrait phone: the container is rotated to stay aligned with the toolbar
                    if (dialogContainer != null) {
                        dialogContainer.setRotation(-90);
                    }
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    int x = location[0];
                    int y = location[1];
                    WindowManager.LayoutParams wlp = getWindow().getAttributes();
                    // With flip, x moves left by three quarters of the anchor's height: x 500 and
                    // height 120 give 410. Otherwise it moves left by a third of dialogWidth: 500
                    // - 480/3 = 340.
                    if (flip) {
                        wlp.gravity = Gravity.TOP | Gravity.START;
                        wlp.y = topPadding1;
                        wlp.x = x - (view.getHeight() * 3 / 4);
                    } else {
                        wlp.gravity = Gravity.TOP | Gravity.START;
                        wlp.y = topPadding1;
                        wlp.x = x - dialogWidth / 3;
                    }
                    // In portrait the window is made square, dialogWidth on each side, instead of
                    // the dialogWidth × dialogHeight set in onCreate.
                    wlp.width = dialogWidth;
                    wlp.height = dialogWidth;
                } else {
                    if (dialogContainer != null) {
                        dialogContainer.setRotation(0);
                    }
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    int x = location[0];
                    int y = location[1];
                    WindowManager.LayoutParams wlp = getWindow().getAttributes();
                    // Gravity RIGHT or flip places the popup just right of the anchor, x = anchor
                    // x + anchor width. Otherwise it hangs from the top-end corner, topPadding1
                    // from the end edge. Both cases align y to the anchor's top and let the height
                    // wrap the content.
                    if (gravity == Gravity.RIGHT) {
                        wlp.gravity = Gravity.TOP | Gravity.START;
                        wlp.x = x + view.getWidth();
                    } else if (flip) {
                        wlp.gravity = Gravity.TOP | Gravity.START;
                        wlp.x = x + view.getWidth();
                    } else {
                        wlp.gravity = Gravity.TOP | Gravity.END;
                        wlp.x = topPadding1;
                    }
                    wlp.y = y;
                    wlp.width = dialogWidth;
                    wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Exception ex) {
            // Any failure, for example a NullPointerException from a null anchor view, is only
            // printed. The window keeps whatever attributes were written before it.
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * One callback per visible row; the sticker row has none.
     */
    public interface AddNewLayerListener {
        void openGallery();

        void openCamera();

        void openFile();
    }

    /**
     * The text button opens the camera and the drawing button opens files. The sticker id matches
     * no case, so its tap does nothing. The listener is not null-checked, so a null listener
     * throws on the first tap.
     */
    @OnClick({R.id.btnAddImageLayer, R.id.btnAddDrawingLayer, R.id.btnAddStickerLayer, R.id.btnAddTextLayer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddImageLayer:
                addNewLayerListener.openGallery();
                break;
            case R.id.btnAddDrawingLayer:
                addNewLayerListener.openFile();
                break;
            case R.id.btnAddTextLayer:
                addNewLayerListener.openCamera();
                break;
        }
    }
}
