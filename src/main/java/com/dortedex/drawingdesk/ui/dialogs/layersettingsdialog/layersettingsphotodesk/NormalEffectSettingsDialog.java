/*
 * Shows a floating bar with undo, redo, fill and a brush-size slider next to an anchor view.
 * Button taps and slider moves made by the user go straight to the listener. Unlike in
 * LiveEffectDialog, taps here do not refresh the tints, so changeUndoRedoIconColor and
 * changeFillIcon have to be called from outside after the listener acts. onCreate sizes the card.
 * showDialogLiveEffect shows the window, places it against the anchor, tints the icons and matches
 * the activity's system UI. The last fill state is stored here and handed back to the listener on
 * each fill tap.
 */
package com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.ui.photodesk.utils.EditingSurface;

/**
 * Floating magic-brush toolbar shown beside the magic stick button: undo and redo of effect
 * strokes, fill the whole photo with the effect (or reset it), and the effect brush size.
 * Placement and sizing follow DrawingLayerDialog and LiveEffectDialog.
 */
public class NormalEffectSettingsDialog extends Dialog {

    private final Activity activity;
    /**
     * Used for color lookups in the tint methods.
     */
    private final Context context;
    private final boolean isTab;
    private final int windowWidth;
    private final int windowHeight;
    /**
     * The surface given at construction. The desk replaces its surface on every import, so
     * currentSurface() looks the live one up in the desk's surface container first.
     */
    private final EditingSurface surface;
    private final NormalEffectDialogPhotoDeskListener listener;
    private boolean isLandscape;
    /**
     * Kept so that an orientation change can place the window against the same anchor again.
     */
    private View anchorView;
    private int dialogWidth;
    private int dialogHeight;

    private CardView dialogContainer;
    private ImageView imUndo;
    private ImageView imRedo;
    private ImageView imFill;
    private SeekBar seekBarBrushSize;
    /**
     * Set only by showDialogLiveEffect and changeFillIcon; a fill tap passes it on but does not
     * change it.
     */
    private boolean isFullFill;

    public NormalEffectSettingsDialog(Activity activity, Context ctx, boolean isTab, int windowWidth, int windowHeight,
                            EditingSurface surface, NormalEffectDialogPhotoDeskListener listener) {
        super(ctx, R.style.PopupDialogTheme);
        this.activity = activity;
        this.context = ctx;
        this.isTab = isTab;
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
        this.surface = surface;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal_effect_settings_photo_desk);
        dialogContainer = findViewById(R.id.dialogContainer);
        imUndo = findViewById(R.id.imUndo);
        imRedo = findViewById(R.id.imRedo);
        imFill = findViewById(R.id.imFill);
        seekBarBrushSize = findViewById(R.id.seekBarBrushSize);
        // The listener decides (with a confirm dialog) whether to fill or reset, and reports back
        // through changeFillIcon.
        findViewById(R.id.btnUndo).setOnClickListener(v -> listener.undoNormalEffect());
        findViewById(R.id.btnRedo).setOnClickListener(v -> listener.redoNormalEffect());
        // The lambda reads isFullFill at tap time, so it sends the latest value given to
        // changeFillIcon.
        findViewById(R.id.btnFill).setOnClickListener(v -> listener.addEffectFillFull(isFullFill));
        seekBarBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check keeps changes made in code from being sent back to the
                // listener as brush-size changes.
                if (fromUser) listener.changeBrushSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Three item slots and the size slider; the bar is as tall as DrawingLayerDialog's.
        dialogHeight = isTab ? windowHeight / 16 : windowHeight / 10;
        // Unlike LiveEffectDialog, the width follows the window width rather than the bar height.
        // A window 1920 wide gives 768. Math.max keeps it at least 1 for a tiny window.
        dialogWidth = Math.max(windowWidth * 2 / 5, 1);
        dialogContainer.getLayoutParams().height = dialogHeight;
        dialogContainer.getLayoutParams().width = dialogWidth;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        enableFullScreen();
    }

    /**
     * Does nothing if the dialog is already showing.
     */
    public void showDialogLiveEffect(boolean isLandscape, View anchorView, int width, boolean isFullFill) {
        if (!isShowing()) {
            this.isLandscape = isLandscape;
            // Stored before show() so the state is in place even though the fill icon only exists
            // after onCreate.
            this.isFullFill = isFullFill;
            this.anchorView = anchorView;
            // Shown non-focusable so the system bars stay hidden, as in DrawingLayerDialog.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            // Placement comes after show() because the first show runs onCreate, and dialogWidth
            // is 0 until then.
            setDialogLocationOnWindow(anchorView);
            changeUndoRedoIconColor();
            // Tinting waits for show() as well, since the icon views are null before onCreate.
            changeFillIcon(isFullFill);
            getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    private void setDialogLocationOnWindow(View view) {
        try {
            int[] pos = new int[2];
            view.getLocationInWindow(pos);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.START | Gravity.TOP;
            if (isTab || isLandscape) {
                dialogContainer.setRotation(0);
                // Starts the bar 1.2 anchor widths right of the anchor's left edge. An anchor at x
                // 40 and 100 wide gives x 160.
                params.x = pos[0] + view.getWidth() * 6 / 5;
                params.y = pos[1];
                params.width = dialogWidth;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                // Portrait phones show the bar rotated -90 degrees in a square window.
                dialogContainer.setRotation(-90);
                // The square window is dialogWidth on each side, so the full bar fits after the
                // -90 degree turn. A window 1080 wide gives x 16; an anchor top of 900 with
                // dialogWidth 432 gives y 468.
                params.x = windowWidth / 64;
                params.y = pos[1] - dialogWidth;
                params.width = dialogWidth;
                params.height = dialogWidth;
            }
            getWindow().setAttributes(params);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Undo and redo are white while the surface can undo or redo an effect stroke, grey otherwise.
     */
    public void changeUndoRedoIconColor() {
        // Before onCreate the views are null, so a call made before the first show does nothing.
        if (imUndo == null) return;
        EditingSurface s = currentSurface();
        // Uses the surface's general undo and redo state, not the live-stroke state that
        // LiveEffectDialog checks.
        imUndo.setColorFilter(ContextCompat.getColor(context, s != null && s.canUndo() ? R.color.white : R.color.darker_gray));
        imRedo.setColorFilter(ContextCompat.getColor(context, s != null && s.canRedo() ? R.color.white : R.color.darker_gray));
    }

    /**
     * Highlights the fill button while the whole photo carries the effect.
     */
    public void changeFillIcon(boolean isAlreadyFilled) {
        // The flag is stored before the null check, so a call made before onCreate still sets the
        // state that the next fill tap sends.
        isFullFill = isAlreadyFilled;
        if (imFill == null) return;
        // A fixed highlight color when filled, white otherwise.
        imFill.setColorFilter(isAlreadyFilled ? Color.parseColor("#7431a3") : ContextCompat.getColor(context, R.color.white));
    }

    public void onSimpleOrientationChanged(int value) {
        if (!isShowing() || dialogContainer == null) return;
        // Re-places the window only when the value differs from the stored orientation; repeats of
        // the same value do nothing.
        if (value == ORIENTATION_LANDSCAPE && !isLandscape) {
            isLandscape = true;
            setDialogLocationOnWindow(anchorView);
        } else if (value == ORIENTATION_PORTRAIT && isLandscape) {
            isLandscape = false;
            setDialogLocationOnWindow(anchorView);
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Returns the first EditingSurface child of the activity's surfaceContainer. It falls back to
     * the constructor's surface when the container is missing, is not a ViewGroup, or has no such
     * child.
     */
    private EditingSurface currentSurface() {
        View container = activity.findViewById(R.id.surfaceContainer);
        if (container instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) container;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof EditingSurface) return (EditingSurface) group.getChildAt(i);
            }
        }
        return surface;
    }

    private void enableFullScreen() {
        // Hides the navigation and status bars in sticky immersive mode, so a swipe shows them
        // only for a moment.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public interface NormalEffectDialogPhotoDeskListener {
        void undoNormalEffect();

        void redoNormalEffect();

        void changeBrushSize(int progress);

        /**
         * Receives the fill state last stored in the dialog, so the listener can choose between
         * filling and resetting.
         */
        void addEffectFillFull(boolean isFillFull);
    }
}
