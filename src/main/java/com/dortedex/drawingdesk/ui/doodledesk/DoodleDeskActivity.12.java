/*
 * Keeps a landscape drawing screen usable however the phone is held: the orientation callback
 * forwards each reported code to every open dialog and the colour adapter, then turns the controls
 * instead of the window. Code 2 reached while in portrait layout runs rotateLandscape, and code 1
 * reached while in landscape layout runs rotatePortrait. Both rotate the icon sets, flip the
 * action bar, mirror the brush panel and move the layer panel through delayed handler posts. They
 * share the isLandscape, isLayerOptionClose and isOPenToolTip flags, the window and action-bar
 * sizes, and startRotateTime.
 */
package com.dortedex.drawingdesk.ui.doodledesk;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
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
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.RedoDialog;
import com.dortedex.drawingdesk.managers.viewanimatemanager.ViewAnimateManager;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewImageLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPalettePhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stampcontentdialog.StampContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.LayerSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;
import com.dortedex.drawingdesk.cn.R;
import java.util.Calendar;

/**
 * The views below are bound by ButterKnife, so they are only usable once binding has run; every
 * rotation method dereferences them without null checks except layerParentContainer in
 * rotateLayerAdjustmentView.
 */
public class DoodleDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, DoubleTapListener, IAPListener {


    @BindView(R.id.imUndo)
    ImageView imUndo;

    @BindView(R.id.imGallery)
    ImageView imGallery;

    @BindView(R.id.imLayers)
    ImageView imLayers;

    @BindView(R.id.imShapes)
    ImageView imShapes;

    @BindView(R.id.imMore)
    ImageView imMore;

    @BindView(R.id.imFullScreen)
    ImageView imFullScreen;

    @BindView(R.id.imExport)
    ImageView imExport;

    @BindView(R.id.imSettings)
    ImageView imSettings;

    @BindView(R.id.imClearCanvas)
    ImageView imClearCanvas;

    @BindView(R.id.imImageLayer)
    ImageView imImageLayer;

    @BindView(R.id.imLetters)
    ImageView imLetters;

    @BindView(R.id.imBrushAdjustments)
    ImageView imBrushAdjustments;

    @BindView(R.id.imBack)
    ImageView imBack;
    @BindView(R.id.imPremium)
    ImageView imPremium;
    @BindView(R.id.imFullScreenExpand)
    ImageView imFullScreenExpand;


    @BindView(R.id.imStampContents)
    ImageView imStampContents;

    @BindView(R.id.imStickerContents)
    ImageView imStickerContents;

    @BindView(R.id.imBrushContents)
    ImageView imBrushContents;


    @BindView(R.id.topActionBarChild)
    LinearLayout topActionBarChild;

    @BindView(R.id.topActionBarMoreLayout)
    CardView topActionBarMoreLayout;

    @BindView(R.id.layerContainer)
    LinearLayout layerContainer;

    @BindView(R.id.layerPortrait)
    RelativeLayout layerPortrait;

    @BindView(R.id.layerLandscape)
    RelativeLayout layerLandscape;

    @BindView(R.id.layerParentContainer)
    RelativeLayout layerParentContainer;


    @BindView(R.id.brushContainerBG)
    LinearLayout brushContainerBG;

    @BindView(R.id.fillBucket)
    HorizontalPopFrameLayout fillBucket;

    @BindView(R.id.angledHighlighterBrush)
    HorizontalPopFrameLayout angledHighlighterBrush;

    @BindView(R.id.watercolorBrush)
    HorizontalPopFrameLayout watercolorBrush;

    @BindView(R.id.baICSizeContainer)
    RelativeLayout baICSizeContainer;

    @BindView(R.id.baICOpacityContainer)
    RelativeLayout baICOpacityContainer;

    @BindView(R.id.previewView)
    CardView previewView;

    @BindView(R.id.imBAClose)
    ImageView imBAClose;

    /**
     * Pixel sizes used only in the layer panel height formulas; while they are still zero the
     * panel height comes out as zero.
     */
    private int topActionBarHeight, windowHeight, windowWidth;
    /**
     * isLandscape starts true, matching the unrotated layout; isLayerOptionClose true means the
     * layer container is not slid out and back around a move.
     */
    private boolean isLandscape = true, isLayerOptionClose = true;
    private NewExportDialog exportDialog;
    private NewRateDialog rateDialog;
    private LayerSettingsDialog layerSettingsDialog;
    private DoodleCPRecyclerAdapter doodleCPRecyclerAdapter;
    private SubscriptionDialog subscriptionDialog;
    ConfirmDialog confirmDialog;
    private CustomAlertDialog customAlertDialog;
    private AddNewLayerDialog addNewLayerDialog;
    private AddNewImageLayerDialog addNewImageLayerDialog;
    private ProgressHudDialog progressHudDialog;

    private RedoDialog redoDialog;
    private ColorPalettePhone colorPalettePhoneDialog;
    private StampContentDialogPhone stampContentDialogPhone;
    private MyArtworksDialog myArtworksDialog;

    private StampContentDialogPhone brushContentDialogPhone;
    private StickerContentDialogPhone stickerContentDialogPhone;


    /**
     * Stamped on every orientation callback and compared against the clock in rotateLandscape.
     */
    private long startRotateTime = 0;
/**
 * While true, a layout rotation is skipped, but the two branches differ: code 2 still sets
 * isLandscape, so that change is never replayed, while code 1 leaves the flag alone, so the next
 * code 1 will rotate.
 */
private boolean isOPenToolTip = false;
    /**
     * Each call builds and enables a fresh listener held only in a local variable.
     */
    private void getDeviceRotation() {

        SimpleOrientationListener mOrientationListener = new SimpleOrientationListener(this) {
            // Dialogs and the adapter are told first, so they reorient even when the tooltip flag
            // suppresses the layout rotation below.
            public void onSimpleOrientationChanged(int orientation) {
                try {
                    if (exportDialog != null) {

                        exportDialog.onSimpleOrientationChanged(orientation);
                    }
                    if (rateDialog != null) {
                        rateDialog.onSimpleOrientationChanged(orientation);

                    }

                    if (layerSettingsDialog != null) {
                        layerSettingsDialog.onSimpleOrientationChanged(orientation);

                    }
                    if (doodleCPRecyclerAdapter != null) {

                        doodleCPRecyclerAdapter.orientationChanged(orientation);
                    }

                    if (colorPalettePhoneDialog != null) {

                        colorPalettePhoneDialog.onSimpleOrientationChanged(orientation);
                    }
                    if (stampContentDialogPhone != null) {
                        stampContentDialogPhone.onSimpleOrientationChanged(orientation);
                    }
                    if (myArtworksDialog != null) {
                        myArtworksDialog.onSimpleOrientationChanged(orientation);
                    }
                    if (brushContentDialogPhone != null) {
                        brushContentDialogPhone.onSimpleOrientationChanged(orientation);
                    }
                    if (stickerContentDialogPhone != null) {
                        stickerContentDialogPhone.onSimpleOrientationChanged(orientation);
                    }
                    if (subscriptionDialog != null) {
                        subscriptionDialog.onSimpleOrientationChanged(orientation);

                    }
                    if (customAlertDialog != null) {
                        customAlertDialog.onSimpleOrientationChanged(orientation);

                    }
                    if (confirmDialog != null) {
                        confirmDialog.onSimpleOrientationChanged(orientation);

                    }
                    if (progressHudDialog != null) {
                        progressHudDialog.onSimpleOrientationChanged(orientation);
                    }

                    // Only a change rotates: repeated code 2 callbacks while already landscape, or
                    // code 1 while already portrait, do nothing here.
                    if (orientation == 2) {
                        if (!isLandscape) {
                            if (!isOPenToolTip) {
                                rotateLandscape();
                            }
                            isLandscape = true;
                        }
                    } else {
                        if (orientation == 1) {
                            if (isLandscape && !isOPenToolTip) {
                                rotatePortrait();
                            }
                        }
                    }
                    // Set for every code, including 3 and 4, which only adjust the requested
                    // orientation.
                    startRotateTime = Calendar.getInstance().getTimeInMillis();

                    // Briefly lock to the reported landscape side, then hand back to the sensor.
                    if (orientation == 4) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

                        // Example: code 4 locks REVERSE_LANDSCAPE, and 500 ms later
                        // SENSOR_LANDSCAPE lets the sensor pick either landscape side again; code
                        // 3 does the same with LANDSCAPE.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }
                        }, 500);
                    } else {
                        if (orientation == 3) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                }
                            }, 500);
                        }
                    }
                } catch (Exception e) {

                }
            }

        };

        mOrientationListener.enable();

    }

    /**
     * Undoes the portrait transform: icons animate from -90 back to 0, the action bar returns to
     * 0, and a scaleY of 1 removes the brush panel mirror.
     */
    private void rotateLandscape() {

        rotateView(-90, 0, true);
        rotateBrushAdjustmentView(-90, 0, true);
        flipActionBar(0);
        brushContainerBG.setScaleY(1);
        fillBucket.setScaleY(1);
        angledHighlighterBrush.setScaleY(1);
        watercolorBrush.setScaleY(1);

        if (redoDialog != null) {
            redoDialog.rotateRedoViews(true);
        }
        animateLayerView(true);
        // Only the elapsed time since the last callback is measured here; the outcome changes no
        // state.
        if (1000 < (Calendar.getInstance().getTimeInMillis() - startRotateTime)) {
            System.out.println();
        }

        isLandscape = true;
        // The adapter is told the landscape code explicitly, since this path can run without the
        // callback's own forward.
        if (doodleCPRecyclerAdapter != null) {
            doodleCPRecyclerAdapter.orientationChanged(2);
        }


    }

    /**
     * Icons animate from 0 to -90 while the action bar containers and icons get a static 180
     * rotation. The brush panel and three brush tools get scaleY -1, so their content is not shown
     * upside down inside the flipped bar.
     */
    private void rotatePortrait() {
        rotateView(0, -90, false);
        rotateBrushAdjustmentView(0, -90, false);
        flipActionBar(180);
        brushContainerBG.setScaleY(-1);
        fillBucket.setScaleY(-1);
        angledHighlighterBrush.setScaleY(-1);
        watercolorBrush.setScaleY(-1);

        if (redoDialog != null) {

            redoDialog.rotateRedoViews(false);
        }
        animateLayerView(false);


        isLandscape = false;

        if (doodleCPRecyclerAdapter != null) {
            doodleCPRecyclerAdapter.orientationChanged(1);
        }
    }

    /**
     * Dismisses the add-layer dialogs, then slides an open layer container out. After 250 ms, the
     * same length as the slide, it resizes or rotates layerParentContainer, and 5 ms later places
     * it and slides the container back in. The parameter shadows the field, and the field is set
     * by the caller, not here.
     */
    private void animateLayerView(boolean isLandscape) {

        if (addNewLayerDialog != null) {
            addNewLayerDialog.dismissDialog();
        }
        if (addNewImageLayerDialog != null) {
            addNewImageLayerDialog.dismissDialog();
        }
        if (isLandscape) {
            if (!isLayerOptionClose) {
                layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer, 250));
            }
            new Handler().postDelayed(() -> {
                // Division binds first. Example: windowHeight 1080 and topActionBarHeight 100 give
                // 1080 - 20 = 1060.
                layerParentContainer.getLayoutParams().height = windowHeight - topActionBarHeight / 5;
                layerParentContainer.requestLayout();
                new Handler().postDelayed(() -> {
                    // Placed at the landscape anchor's position with no rotation, so the anchor
                    // views must already be laid out.
                    layerParentContainer.setY(layerLandscape.getY());
                    layerParentContainer.setX(layerLandscape.getX());
                    layerParentContainer.setRotation(0);
                    if (!isLayerOptionClose)
                        layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer, 250));

                }, 5);
            }, 250);

        } else {

            if (!isLayerOptionClose) {
                layerContainer.startAnimation(SlidingOption.leftToRightAnimationRight(layerContainer, 250));
            }
            new Handler().postDelayed(() -> {
                // Rotation comes first; position and height follow in a second post 5 ms later.
                layerParentContainer.setRotation(-90);
                new Handler().postDelayed(() -> {
                    // Uses the negated Y of the portrait anchor together with its plain X.
                    layerParentContainer.setY(-layerPortrait.getY());
                    layerParentContainer.setX(layerPortrait.getX());
                    // Example: windowWidth 1920 and topActionBarHeight 100 give 1920 - 100 - 20 =
                    // 1800.
                    layerParentContainer.getLayoutParams().height = windowWidth - topActionBarHeight - topActionBarHeight / 5;
                    layerParentContainer.requestLayout();
                    if (!isLayerOptionClose)
                        layerContainer.startAnimation(SlidingOption.rightToLeftAnimationRight(layerContainer, 250));
                }, 5);

            }, 250);
        }
    }

    /**
     * Sets the rotation property, which persists and combines with any fill-after animation on the
     * same view. imFullScreenExpand is animated in rotateView but is not flipped here.
     */
    private void flipActionBar(float rotation) {


        imUndo.setRotation(rotation);
        imGallery.setRotation(rotation);
        imLayers.setRotation(rotation);
        imShapes.setRotation(rotation);
        imMore.setRotation(rotation);
        imFullScreen.setRotation(rotation);
        imExport.setRotation(rotation);
        imLetters.setRotation(rotation);
        imBrushAdjustments.setRotation(rotation);
        imSettings.setRotation(rotation);
        imBrushContents.setRotation(rotation);
        imStickerContents.setRotation(rotation);
        imStampContents.setRotation(rotation);
        imPremium.setRotation(rotation);
        imBack.setRotation(rotation);
        imImageLayer.setRotation(rotation);
        imClearCanvas.setRotation(rotation);
        topActionBarMoreLayout.setRotation(rotation);
        topActionBarChild.setRotation(rotation);
    }

    /**
     * A zero-duration, fill-after rotation about the view centre, so the view jumps straight to
     * toDegrees and stays there.
     */
    private void rotateView(float fromDegrees, float toDegrees, boolean isLandscape, View view) {
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(0);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setFillAfter(true);
        view.startAnimation(rotate);


    }

    /**
     * One RotateAnimation from ViewAnimateManager is shared by every icon, so they all run on the
     * same timing and end at toDegrees together.
     */
    private void rotateView(float fromDegrees, float toDegrees, boolean isLandscape) {

        RotateAnimation rotate = ViewAnimateManager.rotateIcons(fromDegrees, toDegrees);
        imUndo.startAnimation(rotate);
        imGallery.startAnimation(rotate);
        imLayers.startAnimation(rotate);
        imShapes.startAnimation(rotate);
        imMore.startAnimation(rotate);
        imFullScreen.startAnimation(rotate);
        imExport.startAnimation(rotate);
        imLetters.startAnimation(rotate);
        imBrushAdjustments.startAnimation(rotate);
        imSettings.startAnimation(rotate);
        imBrushContents.startAnimation(rotate);
        imStickerContents.startAnimation(rotate);
        imStampContents.startAnimation(rotate);
        imBack.startAnimation(rotate);
        imPremium.startAnimation(rotate);
        imImageLayer.startAnimation(rotate);
        imClearCanvas.startAnimation(rotate);
        imFullScreenExpand.startAnimation(rotate);

    }

    /**
     * The size and opacity containers and close icon are animated, but previewView gets a fixed
     * rotation: 0 in landscape, -90 in portrait.
     */
    private void rotateBrushAdjustmentView(float fromDegrees, float toDegrees, boolean isLandscape) {
        RotateAnimation rotate = ViewAnimateManager.rotateIcons(fromDegrees, toDegrees);
        imBAClose.startAnimation(rotate);
        baICSizeContainer.startAnimation(rotate);
        baICOpacityContainer.startAnimation(rotate);

        if (isLandscape) {
            previewView.setRotation(0);
        } else {
            previewView.setRotation(-90);
        }
    }

    /**
     * Runs a 400 ms fill-after rotation on the layer panel. On its end the animation is cleared
     * and the same final angle is set as a real rotation, so the panel keeps its turn without the
     * animation transform.
     */
    private void rotateLayerAdjustmentView(float fromDegrees, float toDegrees, boolean isLandscape) {
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(400);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The null check guards the delayed end callback; the start at the bottom is
                // guarded the same way.
                if (layerParentContainer != null) {

                    layerParentContainer.clearAnimation();
                    if (isLandscape) {
                        layerParentContainer.setRotation(0);
                    } else {
                        layerParentContainer.setRotation(-90);

                        // In portrait the panel is placed and resized 5 ms after the rotation is
                        // applied, with the same formula as animateLayerView.
                        new Handler().postDelayed(() -> {
                            layerParentContainer.setY(-layerPortrait.getY());
                            layerParentContainer.setX(layerPortrait.getX());
                            layerParentContainer.getLayoutParams().height = windowWidth - topActionBarHeight - topActionBarHeight / 5;
                            layerParentContainer.requestLayout();

                        }, 5);


                    }

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (layerParentContainer != null)
            layerParentContainer.startAnimation(rotate);
    }

    /**
     * Closes the layer settings and add-layer dialogs before moving the panel. Landscape resizes
     * and places the panel first, then rotates it 5 ms later. Portrait rotates first, and
     * placement waits for the animation's end callback, so the two orders must not be swapped.
     */
    private void transformLayerAdjustmentView(float fromDegrees, float toDegrees, boolean isLandscape) {
        if (layerSettingsDialog != null) {
            layerSettingsDialog.dismissDialog();
        }
        if (addNewLayerDialog != null) {
            addNewLayerDialog.dismissDialog();
        }
        if (isLandscape) {

            layerParentContainer.getLayoutParams().height = windowHeight - topActionBarHeight / 5;
            layerParentContainer.requestLayout();
            new Handler().postDelayed(() -> {
                layerParentContainer.setY(layerLandscape.getY());
                layerParentContainer.setX(layerLandscape.getX());
                rotateLayerAdjustmentView(fromDegrees, toDegrees, isLandscape);
            }, 5);


        } else {
            rotateLayerAdjustmentView(fromDegrees, toDegrees, isLandscape);
        }
    }






}
