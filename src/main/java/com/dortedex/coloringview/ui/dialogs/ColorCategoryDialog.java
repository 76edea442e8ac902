/*
 * Pop-up dialog with four category rows (gradient, solid, colorgram, my palettes) and a
 * surrounding parent area. Its size comes from window dimensions passed in by the caller: a
 * quarter of the width and height on tablets, and a square of half the window height otherwise.
 * showDialog positions the window, shows it (the first show runs onCreate, which binds views and
 * sizes the rows), rotates the card for portrait and bolds the selected row. Tapping a row reports
 * 1 to 4 to ColorCategoryListener and dismisses the dialog, and tapping the parent area only
 * dismisses it. While showing, an orientation change dismisses the dialog and asks
 * DialogReopenListener to reopen it.
 */
package com.dortedex.coloringview.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortedex.coloringview.DialogReopenListener;
import com.dortedex.drawingdesk.cn.R;

public class ColorCategoryDialog extends Dialog {

    /**
     * Set by casting the constructor's context, so that context must be an Activity. It supplies
     * assets and the system UI flags to copy.
     */
    public Activity activity;
    public Context context;
    @BindView(R.id.tvSolid)
    TextView tvSolid;
    @BindView(R.id.imGradient)
    ImageView imGradient;
    @BindView(R.id.tvMyPalettes)
    TextView tvMyPalettes;
    @BindView(R.id.tvColorgram)
    TextView tvColorgram;
    @BindView(R.id.containerImSolid)
    RelativeLayout containerImSolid;
    @BindView(R.id.btnColorgram)
    LinearLayout btnColorgram;
    @BindView(R.id.btnMyPalettes)
    LinearLayout btnMyPalettes;
    @BindView(R.id.containerImGradient)
    RelativeLayout containerImGradient;
    @BindView(R.id.btnGradient)
    LinearLayout btnGradient;
    @BindView(R.id.imSolid)
    ImageView imSolid;
    @BindView(R.id.btnSolid)
    LinearLayout btnSolid;
    @BindView(R.id.containerImColorgram)
    RelativeLayout containerImColorgram;
    @BindView(R.id.imColorgram)
    ImageView imColorgram;
    @BindView(R.id.containerImMyPalettes)
    RelativeLayout containerImMyPalettes;
    @BindView(R.id.containerChild)
    CardView containerChild;
    @BindView(R.id.tvGradient)
    TextView tvGradient;
    @BindView(R.id.imMyPalettes)
    ImageView imMyPalettes;
    @BindView(R.id.containerParent)
    RelativeLayout containerParent;
    /**
     * These are the caller's window dimensions, not measured ones. All sizes and offsets in this
     * class are derived from them.
     */
    private int windowWidth;
    private ColorCategoryListener colorCategoryListener;
    private int dialogWidth;
    private int dialogHeight;
    private boolean isTab;
    /**
     * Set by showDialog and flipped by onSimpleOrientationChanged. It is compared there so that
     * each real orientation change triggers one reopen.
     */
    private boolean isLandscape;
    private int windowHeight;
    private int deskColor;
    private boolean isStickerEnable;
    private boolean isTextEnable;
    private DialogReopenListener dialogReopenListener;

    /**
     * Example: a tablet with window 1600x1200 gets a 400x300 dialog, and a phone with window
     * height 1920 gets a 960x960 dialog.
     */
    public ColorCategoryDialog(Context context, boolean isTab, int windowWidth, int windowHeight, int deskColor, ColorCategoryListener colorCategoryListener) {
        // The dialog uses the PopupDialogTheme style.
        super(context, R.style.PopupDialogTheme);
        this.activity = (Activity) context;
        this.context = context;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.deskColor = deskColor;
        this.colorCategoryListener = colorCategoryListener;
        this.isStickerEnable = true;
        this.isTextEnable = true;
        if (isTab) {
            dialogWidth = windowWidth / 4;
            dialogHeight = windowHeight / 4;
        } else {
            dialogHeight = dialogWidth = windowHeight / 2;
        }
    }

    /**
     * This must be set before an orientation change reaches onSimpleOrientationChanged while the
     * dialog is showing, because that method calls it.
     */
    public void setDialogReopenListener(DialogReopenListener dialogReopenListener) {
        this.dialogReopenListener = dialogReopenListener;
    }

    /**
     * This runs on the first show(). It recomputes the same sizes as the constructor and writes
     * them into the window attributes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isTab) {
            setContentView(R.layout.dialog_color_category);
            dialogWidth = windowWidth / 4;
            dialogHeight = windowHeight / 4;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Tablet dialogs anchor to the bottom-start corner. setDialogLocationOnWindow later
            // adds a y offset from the bottom.
            params.gravity = Gravity.BOTTOM | Gravity.START;
            params.width = dialogWidth;
            params.height = dialogHeight;
            getWindow().setAttributes(params);
            // The transparent window background leaves only the card's own drawing visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            setContentView(R.layout.dialog_color_category);
            dialogWidth = windowHeight / 2;
            dialogHeight = windowHeight / 2;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The top-start gravity makes the x and y offsets in setDialogLocationOnWindow count
            // from the window's top-left corner.
            params.gravity = Gravity.TOP | Gravity.START;

            params.width = dialogWidth;
            params.height = dialogHeight;
            getWindow().setAttributes(params);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Views are bound only after the content view exists. initViews needs the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * This acts only while the dialog is showing and only when the orientation differs from the
     * last one recorded, so repeated callbacks with the same orientation do nothing. Values other
     * than landscape or portrait are ignored. Any exception is printed and swallowed.
     */
    public void onSimpleOrientationChanged(int orientation) {
        try {
            if (isShowing()) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (!isLandscape) {
                        dismissDialog();
                        dialogReopenListener.onDialogReopen(true);
                        // The new orientation is recorded after the reopen callback, so the next
                        // change is compared against it.
                        isLandscape = true;
                    }
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (isLandscape) {
                        dismissDialog();
                        dialogReopenListener.onDialogReopen(false);
                        isLandscape = false;
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Example for a phone with dialogHeight 960: the padding is 96, the card is 864x864, each row
     * is 216 tall, each icon is 129 wide, and the elevation is 32. A 400x300 tablet dialog gives
     * padding 30, a 370x270 card, rows of 67, icons of 40 and elevation 10.
     */
    private void initViews() {
        int paddingFactor = (dialogHeight / 10);
        int height = (dialogHeight - paddingFactor);
        int width = (dialogWidth - paddingFactor);
        // The four rows split the card height equally, and any remainder from integer division is
        // dropped.
        int itemHeight = height / 4;

        containerChild.getLayoutParams().width = width;
        containerChild.getLayoutParams().height = height;
        containerChild.setCardElevation(dialogHeight / 30);

        btnGradient.getLayoutParams().height = itemHeight;
        // Each icon container is a square as wide as its row is tall, and the icon takes three
        // fifths of that width.
        containerImGradient.getLayoutParams().width = itemHeight;
        imGradient.getLayoutParams().width = ((itemHeight * 3) / 5);

        btnSolid.getLayoutParams().height = itemHeight;
        containerImSolid.getLayoutParams().width = itemHeight;
        imSolid.getLayoutParams().width = ((itemHeight * 3) / 5);

        btnColorgram.getLayoutParams().height = itemHeight;
        containerImColorgram.getLayoutParams().width = itemHeight;
        imColorgram.getLayoutParams().width = ((itemHeight * 3) / 5);

        btnMyPalettes.getLayoutParams().height = itemHeight;
        containerImMyPalettes.getLayoutParams().width = itemHeight;
        imMyPalettes.getLayoutParams().width = ((itemHeight * 3) / 5);
    }

    /**
     * This does nothing if the dialog is already showing, so the stored orientation and position
     * change only on a fresh show.
     */
    public void showDialog(boolean isLandscape, View view, int selectedColorPost) {
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            setDialogLocationOnWindow(view);
            // The window is shown without focus so the activity's system UI visibility can be
            // copied onto it first. The flag is then cleared so the dialog can take input.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Portrait turns the card by -90 degrees. Landscape resets its rotation to 0 in case
            // an earlier portrait show rotated it.
            if (isLandscape) {
                containerChild.setRotation(0);
            } else {
                containerChild.setRotation(-90);
            }
            // A failure while marking the selection, such as a missing font asset, is only logged,
            // and the dialog stays open.
            try {
                setSelectedColorCategory(selectedColorPost);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All four labels are reset to regular, then one is bolded. The mapping is 0 for gradient, 1
     * for solid, 2 for colorgram and 3 for my palettes, which differs from the 1 to 4 values sent
     * by onViewClicked. Any other value leaves every label regular.
     */
    private void setSelectedColorCategory(int selectedColorPost) {
        Typeface boldFont = Typeface.createFromAsset(activity.getAssets(), "fonts/aktiv_grotesk_bold.ttf");
        setNormalFont();
        switch (selectedColorPost) {
            case 0:
                tvGradient.setTypeface(boldFont);
                break;
            case 1:
                tvSolid.setTypeface(boldFont);
                break;
            case 2:
                tvColorgram.setTypeface(boldFont);
                break;
            case 3:
                tvMyPalettes.setTypeface(boldFont);
                break;
        }
    }

    private void setNormalFont() {
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/aktiv_grotesk_regular.ttf");
        tvSolid.setTypeface(font);
        tvGradient.setTypeface(font);
        tvColorgram.setTypeface(font);
        tvMyPalettes.setTypeface(font);
    }

    /**
     * The offsets are written into the window attributes before showDialog calls show(). On
     * tablets, a window height of 1200 gives height 80 and y = 80 + 112 = 192 above the bottom
     * edge. On phones in landscape, an anchor at x=900 that is 100 wide with dialogWidth 400 gives
     * x=600, which lines up the right edges, and y is set to the anchor's height. On phones in
     * portrait, the dialog sits just left of the anchor at the top: an anchor at x=1000 with
     * dialogWidth 960 gives x=40.
     */
    private void setDialogLocationOnWindow(View view) {
        try {
            if (isTab) {
                int height = (windowHeight / 15);
                int y = height + ((height * 7) / 5);

                WindowManager.LayoutParams p = getWindow().getAttributes();
                p.gravity = Gravity.BOTTOM | Gravity.START;
                p.y = y;

            } else {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int x = location[0];
                int y = location[1];

                if (isLandscape) {
                    WindowManager.LayoutParams p = getWindow().getAttributes();
                    p.gravity = Gravity.TOP | Gravity.START;

                    p.x = x - (dialogWidth - view.getWidth());
                    p.y = view.getHeight();
                    containerChild.setRotation(0);

                } else {

                    WindowManager.LayoutParams p = getWindow().getAttributes();
                    p.gravity = Gravity.TOP | Gravity.START;

                    p.x = x - dialogWidth;
                    p.y = 0;

                    containerChild.setRotation(-90);
                }
            }
        }catch (Exception e){
            System.out.println("ERROR_FROM_CAT_DIALOG   " + e.getMessage());
        }

    }

    /**
     * This is a no-op when the dialog is hidden, so the click and orientation paths can call it
     * without checking first.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Bound by ButterKnife.bind in onCreate. The listener is notified before the dialog is
     * dismissed, and a tap on the parent area dismisses the dialog without notifying it.
     */
    @OnClick({R.id.btnGradient, R.id.btnSolid, R.id.btnColorgram, R.id.btnMyPalettes, R.id.containerParent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGradient:
                colorCategoryListener.onColorCategoryClicked(1);
                dismissDialog();
                break;
            case R.id.btnSolid:
                colorCategoryListener.onColorCategoryClicked(2);
                dismissDialog();
                break;
            case R.id.btnColorgram:
                colorCategoryListener.onColorCategoryClicked(3);
                dismissDialog();
                break;
            case R.id.btnMyPalettes:
                colorCategoryListener.onColorCategoryClicked(4);
                dismissDialog();
                break;
            case R.id.containerParent:
                dismissDialog();
                break;
        }
    }

    /**
     * onColorCategoryClicked receives 1 for gradient, 2 for solid, 3 for colorgram and 4 for my
     * palettes.
     */
    public interface ColorCategoryListener {
        void onColorCategoryClicked(int pos);

        void onDialogDismissed();
    }
}
