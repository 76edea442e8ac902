/*
 * Adapts the drawing screen to portrait and landscape. It turns the toolbar icons and
 * brush-adjustment controls, and moves, rotates and resizes the layer panel in timed stages. It
 * also composites one bitmap over another and returns to full screen whenever window focus
 * changes. The window size and top bar height fields are shared by the layout and overlay
 * arithmetic. isLayerOptionClose decides whether the layer list slides out before a move and back
 * in after it.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewImageLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialog;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;

public class SketchDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, IAPListener, DoubleTapListener {
    /**
     * Pixel sizes used in the layer panel height formulas and in the overlay centring; as ints
     * they stay 0 until assigned, so the results are only meaningful after they are set.
     */
    private int windowWidth, windowHeight, topActionBarHeight;
    private AddNewLayerDialog addNewLayerDialog;
    private AddNewImageLayerDialog addNewImageLayerDialog;
    @BindView(R.id.imUndo)
    ImageView imUndo;
    @BindView(R.id.imFullScreen)
    ImageView imFullScreen;
    @BindView(R.id.imBack)
    ImageView imBack;
    @BindView(R.id.topActionBarChild)
    LinearLayout topActionBarChild;
    @BindView(R.id.topActionBarMoreLayout)
    CardView topActionBarMoreLayout;
    @BindView(R.id.imLayers)
    ImageView imLayers;
    @BindView(R.id.previewView)
    CardView previewView;

    @BindView(R.id.layerParentContainer)
    RelativeLayout layerParentContainer;
    @BindView(R.id.layerPortrait)
    RelativeLayout layerPortrait;
    @BindView(R.id.layerLandscape)
    RelativeLayout layerLandscape;
    @BindView(R.id.baICSizeContainer)
    RelativeLayout baICSizeContainer;
    @BindView(R.id.baICOpacityContainer)
    RelativeLayout baICOpacityContainer;
    @BindView(R.id.imImageLayer)
    ImageView imImageLayer;
    /**
     * When false, the layer list is open, so animateLayerView slides it out before moving the
     * panel and slides it back in once the panel is in place.
     */
    private boolean isLayerOptionClose = true;
    @BindView(R.id.layerContainer)
    LinearLayout layerContainer;


    @BindView(R.id.imClearCanvas)
    ImageView imClearCanvas;
    @BindView(R.id.imShapes)
    ImageView imShapes;
    @BindView(R.id.imFullScreenExpand)
    ImageView imFullScreenExpand;
    @BindView(R.id.imMore)
    ImageView imMore;
    @BindView(R.id.imBrushAdjustments)
    ImageView imBrushAdjustments;
    @BindView(R.id.imBAClose)
    ImageView imBAClose;
    @BindView(R.id.imLetters)
    ImageView imLetters;
    @BindView(R.id.imGallery)
    ImageView imGallery;
    @BindView(R.id.imExport)
    ImageView imExport;
    @BindView(R.id.imPremium)
    ImageView imPremium;
    @BindView(R.id.imSettings)
    ImageView imSettings;

    /**
     * Any add-layer dialog is dismissed before the panel moves. Portrait mode resizes first and
     * then moves the panel to layerLandscape's position with rotation 0. Landscape mode rotates by
     * -90 first and then moves and resizes. For example, with windowWidth 1080 and
     * topActionBarHeight 150, the landscape height is (1080 - 150) - 150 / 5 = 930 - 30 = 900.
     */
    private void animateLayerView(boolean isPortrait) {
        if (addNewLayerDialog != null) {
            addNewLayerDialog.dismissDialog();
        }
        if (addNewImageLayerDialog != null) {
            addNewImageLayerDialog.dismissDialog();
        }
        if (isPortrait) {
            if (!isLayerOptionClose) {
                layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer, 250));
            }
            // The 250 ms delay matches the 250 ms slide-out, so the panel changes only after the
            // open layer list has left the screen.
            new Handler().postDelayed(() -> {
                // Integer division: with windowHeight 1920 and topActionBarHeight 150 the height
                // becomes 1920 - 30 = 1890.
                layerParentContainer.getLayoutParams().height = (windowHeight - (topActionBarHeight / 5));
                layerParentContainer.requestLayout();
                // Coordinates and rotation are set in a later main-thread message, 5 ms after the
                // height change has been requested.
                new Handler().postDelayed(() -> {
                    layerParentContainer.setY(layerLandscape.getY());
                    layerParentContainer.setX(layerLandscape.getX());
                    layerParentContainer.setRotation(0);
                    if (!isLayerOptionClose) {
                        layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer, 250));
                    }
                }, 5);
            }, 250);
        } else {
            if (!isLayerOptionClose) {
                layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer, 250));
            }
            new Handler().postDelayed(() -> {
                layerParentContainer.setRotation(-90);
                new Handler().postDelayed(() -> {
                    // The Y offset is negated because the panel is now rotated by -90.
                    layerParentContainer.setY(-layerPortrait.getY());
                    layerParentContainer.setX(layerPortrait.getX());
                    layerParentContainer.getLayoutParams().height = (windowWidth - topActionBarHeight) - (topActionBarHeight / 5);
                    layerParentContainer.requestLayout();
                    if (!isLayerOptionClose) {
                        layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer, 250));
                    }
                }, 5);
            }, 250);
        }
    }

    /**
     * The result takes bmp1's width, height and config, with bmp1 drawn unscaled at the origin.
     * bmp2 is centred against the window size rather than bmp1's size: with a 1080x1920 window and
     * a 400x300 bmp2, it lands at left 340, top 810. A bmp2 larger than the window gets negative
     * offsets and is clipped.
     */
    public Bitmap overlayForImageLayer(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight()
                , bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, (windowWidth - bmp2.getWidth()) / 2, (windowHeight - bmp2.getHeight()) / 2, null);
        return bmOverlay;
    }

    /**
     * Sets the rotation property directly, so the angle persists and affects layout bounds and
     * touch handling. This list includes the two action bar containers but not imFullScreenExpand.
     */
    private void flipActionBar(float angle) {
        imUndo.setRotation(angle);
        imGallery.setRotation(angle);
        imLayers.setRotation(angle);
        imShapes.setRotation(angle);
        imMore.setRotation(angle);
        imFullScreen.setRotation(angle);
        imExport.setRotation(angle);
        imLetters.setRotation(angle);
        imBrushAdjustments.setRotation(angle);
        imSettings.setRotation(angle);
        imPremium.setRotation(angle);
        imBack.setRotation(angle);
        imImageLayer.setRotation(angle);
        imClearCanvas.setRotation(angle);
        topActionBarMoreLayout.setRotation(angle);
        topActionBarChild.setRotation(angle);
    }

    private void rotateView(float fromAngle, float toAngle, boolean isClose) {

        // Rotation is about each view's centre, given as half of its own width and height.
        RotateAnimation rotateAnimation = new RotateAnimation(
                fromAngle,
                toAngle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        // Zero duration with fill-after applies toAngle at once and keeps it after the animation
        // ends. This turns only the drawn image, not the view's bounds, and one animation instance
        // is shared by all the icons.
        rotateAnimation.setDuration(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        imUndo.startAnimation(rotateAnimation);
        imGallery.startAnimation(rotateAnimation);
        imLayers.startAnimation(rotateAnimation);
        imShapes.startAnimation(rotateAnimation);
        imMore.startAnimation(rotateAnimation);
        imFullScreen.startAnimation(rotateAnimation);
        imExport.startAnimation(rotateAnimation);
        imLetters.startAnimation(rotateAnimation);
        imBrushAdjustments.startAnimation(rotateAnimation);
        imSettings.startAnimation(rotateAnimation);
        imPremium.startAnimation(rotateAnimation);
        imBack.startAnimation(rotateAnimation);
        imImageLayer.startAnimation(rotateAnimation);
        imClearCanvas.startAnimation(rotateAnimation);
        imFullScreenExpand.startAnimation(rotateAnimation);
    }

    /**
     * Turns the close button and both slider containers instantly, in the same way as rotateView.
     * previewView is rotated through its property instead, 0 when closing and -90 otherwise.
     */
    private void rotateBrushAdjustmentView(float fromAngle, float toAngle, boolean isClose) {
        RotateAnimation rotateAnimation = new RotateAnimation(
                fromAngle,
                toAngle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);

        imBAClose.startAnimation(rotateAnimation);
        baICSizeContainer.startAnimation(rotateAnimation);
        baICOpacityContainer.startAnimation(rotateAnimation);

        if (isClose) {
            previewView.setRotation(0);
        } else {
            previewView.setRotation(-90);
        }
    }

    /**
     * This runs on both gaining and losing focus, so full screen is reapplied each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        enableFullScreen();
    }

    /**
     * Delegates to initDrawingView.
     */
    private void initializeDrawingView() {
        initDrawingView();
    }
}
