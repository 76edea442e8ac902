package com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.drawingdesk.cn.R;

/**
 * Popup of the Doodle and Sketch desks for adding a layer: image, sticker, text or drawing. The
 * sticker and text rows are greyed out while the desk already has that layer, and the drawing row
 * once the maximum number of drawing layers is reached; a greyed row does nothing when tapped.
 * AddNewImageLayerDialog is its near-copy for picking an image source.
 */
public class AddNewLayerDialog extends Dialog {

    @BindView(R.id.imAddDrawingLayer)
    ImageView imAddDrawingLayer;
    @BindView(R.id.containerAddDrawingLayer)
    RelativeLayout containerAddDrawingLayer;
    @BindView(R.id.tvAddDrawingLayer)
    TextView tvAddDrawingLayer;
    @BindView(R.id.btnAddDrawingLayer)
    LinearLayout btnAddDrawingLayer;
    @BindView(R.id.imAddStickerLayer)
    ImageView imAddStickerLayer;
    @BindView(R.id.containerAddStickerLayer)
    RelativeLayout containerAddStickerLayer;
    @BindView(R.id.tvAddStickerLayer)
    TextView tvAddStickerLayer;
    @BindView(R.id.btnAddStickerLayer)
    LinearLayout btnAddStickerLayer;
    @BindView(R.id.imAddTextLayer)
    ImageView imAddTextLayer;
    @BindView(R.id.containerAddTextLayer)
    RelativeLayout containerAddTextLayer;
    @BindView(R.id.tvAddTextLayer)
    TextView tvAddTextLayer;
    @BindView(R.id.btnAddTextLayer)
    LinearLayout btnAddTextLayer;
    @BindView(R.id.imAddImageLayer)
    ImageView imAddImageLayer;
    @BindView(R.id.containerAddImageLayer)
    RelativeLayout containerAddImageLayer;
    @BindView(R.id.tvAddImageLayer)
    TextView tvAddImageLayer;
    @BindView(R.id.btnAddImageLayer)
    LinearLayout btnAddImageLayer;
    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;
    @BindView(R.id.view0)
    View view0;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;

    private final Activity activity;
    private final Context context;
    private final boolean isTab;
    private final int windowWidth;
    private final int windowHeight;
    private final int deskColor;
    private final int deskId;
    private final AddNewLayerListener addNewLayerListener;
    private int dialogWidth;
    private int dialogHeight;
    private boolean isLandscape;
    private boolean isStickerEnable = true;
    private boolean isTextEnable = true;
    private boolean isDrawingLayerEnable = true;

    /**
     * The context must be the desk activity. The sizes are the desk's window size in pixels.
     */
    public AddNewLayerDialog(Context context, boolean isTab, int windowWidth, int windowHeight,
                             int deskColor, int deskId, AddNewLayerListener addNewLayerListener) {
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.deskColor = deskColor;
        this.deskId = deskId;
        this.addNewLayerListener = addNewLayerListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp;
        if (isTab) {
            setContentView(R.layout.dialog_add_new_layer_tab);
            dialogWidth = windowWidth / 7;
            lp = getWindow().getAttributes();
            lp.width = dialogWidth;
        } else {
            setContentView(R.layout.dialog_add_new_layer_phone);
            dialogWidth = windowWidth / 4;
            dialogHeight = dialogWidth * 4 / 5;
            lp = getWindow().getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
        }
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
        view0.setBackgroundColor(deskColor);
        view1.setBackgroundColor(deskColor);
        view2.setBackgroundColor(deskColor);
    }

    /**
     * Does nothing if the dialog is already showing. The row states are applied on every show.
     */
    public void showDialog(boolean isLandscape, View anchorView, int width, boolean hasStickerLayer,
                           boolean hasTextLayer, boolean isDrawingLayerEnabled) {
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            setRowEnabled(imAddStickerLayer, tvAddStickerLayer, !hasStickerLayer);
            isStickerEnable = !hasStickerLayer;
            setRowEnabled(imAddTextLayer, tvAddTextLayer, !hasTextLayer);
            isTextEnable = !hasTextLayer;
            setRowEnabled(imAddDrawingLayer, tvAddDrawingLayer, isDrawingLayerEnabled);
            isDrawingLayerEnable = isDrawingLayerEnabled;
            setRowEnabled(imAddImageLayer, tvAddImageLayer, true);
            setDialogLocationOnWindow(anchorView, width);
            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    private void setRowEnabled(ImageView icon, TextView label, boolean enabled) {
        int color = ContextCompat.getColor(context, enabled ? R.color.enableSeekBarColor : R.color.disableSeekBarColor);
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        label.setTextColor(color);
    }

    /**
     * Opens beside the anchor: to its left on tablets and landscape phones (the layer list sits at
     * the right edge), rotated beside it on portrait phones.
     */
    private void setDialogLocationOnWindow(View view, int width) {
        try {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            if (isTab || isLandscape) {
                dialogContainer.setRotation(0);
                wlp.gravity = Gravity.TOP | Gravity.END;
                wlp.x = width;
                wlp.y = location[1];
                wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                dialogContainer.setRotation(-90);
                wlp.gravity = Gravity.TOP | Gravity.START;
                wlp.x = location[0] - dialogWidth / 3;
                wlp.y = width;
                wlp.height = dialogWidth;
            }
            wlp.width = dialogWidth;
            getWindow().setAttributes(wlp);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    @OnClick({R.id.btnAddImageLayer, R.id.btnAddDrawingLayer, R.id.btnAddStickerLayer, R.id.btnAddTextLayer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddImageLayer:
                addNewLayerListener.addImageLayer();
                break;
            case R.id.btnAddStickerLayer:
                if (isStickerEnable) addNewLayerListener.addStickerLayer();
                break;
            case R.id.btnAddTextLayer:
                if (isTextEnable) addNewLayerListener.addTextLayer();
                break;
            case R.id.btnAddDrawingLayer:
                if (isDrawingLayerEnable) addNewLayerListener.addDrawingLayer();
                break;
        }
    }

    public interface AddNewLayerListener {
        void addImageLayer();

        void addTextLayer();

        void addStickerLayer();

        void addDrawingLayer();
    }
}
