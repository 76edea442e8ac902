package com.dortedex.drawingdesk.ui.photodesk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import com.dortedex.drawingcanvas.undo.UndoCallback;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.viewanimatemanager.ViewAnimateManager;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.DrawingLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.LiveEffectDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.NormalEffectSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskColorPickerRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLiveEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;
import com.dortedex.drawingdesk.ui.photodesk.utils.EditingSurface;
import com.dortedex.drawingdesk.utils.SimpleOrientationListener;
import com.dortedex.drawingdesk.utils.StopWatchTimer;
import com.example.importviewlib.PhotoPickerCallback;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import java.util.ArrayList;
import java.util.Calendar;

public class PhotoDeskActivity extends DrawingDeskBaseActivity implements EditingSurface.CanvasChangeCallback, EditingSurface.UndoRedoListner, PhotoDeskEffectAdapter.EffectChangeListner, PhotoDeskLiveEffectAdapter.SelectLiveEffectListner, PhotoPickerCallback, PhotoDeskColorPickerRecycleViewAdapter.ColorSelectListener, IAPListener, UndoCallback {

    private StickerContentDialogPhone stickerContentDialogPhone;
    private StickerContentDialogTab stickerContentDialogTab;
    private boolean isTab = true;
    private boolean isLandscape = true;
    private ConfirmDialog confirmDialog;
    private DrawingLayerDialog drawingLayerDialog;
    private NewExportDialog exportDialog;
    private LiveEffectDialog liveEffectDialog;
    private NormalEffectSettingsDialog normalEffectSettingsDialog;
    private SubscriptionDialog subscriptionDialog;
    private CustomAlertDialog customAlertDialog;
    private CustomAlertDialog alertDialog;

    private PhotoDeskLiveEffectAdapter photoDeskLiveEffectAdapter;
    private PhotoDeskEffectAdapter photoDeskEffectAdapter;

    ArrayList<LayerListModel> layersList;
    private SaveArt art;
    private boolean isNewArtwork = true;
    private boolean isSubscribed = false;
    private long startRotateTime = 0;
    @BindView(R.id.imFrame)
    ImageView imFrame;
    @BindView(R.id.imPhoto)
    ImageView imPhoto;

    @BindView(R.id.surfaceContainer)
    RelativeLayout surfaceContainer;
    @BindView(R.id.surfaceContainerBase)
    RelativeLayout surfaceContainerBase;
    @BindView(R.id.imSettings)
    ImageView imSettings;
    @BindView(R.id.btnLayers)
    RelativeLayout btnLayers;
    @BindView(R.id.imBack)
    ImageView imBack;
    @BindView(R.id.imPremium)
    ImageView imPremium;
    @BindView(R.id.imMore)
    ImageView imMore;
    @BindView(R.id.imHeart)
    ImageView imHeart;
    @BindView(R.id.imExport)
    ImageView imExport;
    @BindView(R.id.imUndo)
    ImageView imUndo;
    @BindView(R.id.imGallery)
    ImageView imGallery;
    @BindView(R.id.imMagicStick)
    ImageView imMagicStick;
    @BindView(R.id.btnPremium)
    RelativeLayout btnPremium;

    /**
     * get Device rotation
     */

    private void getDeviceRotation() {
        SimpleOrientationListener orientationListener = new SimpleOrientationListener(this) {
            @Override
            public void onSimpleOrientationChanged(int orientation) {
                if (photoDeskEffectAdapter != null) {
                    photoDeskEffectAdapter.orientationChanged(orientation);
                }
                if (photoDeskLiveEffectAdapter != null) {
                    photoDeskLiveEffectAdapter.orientationChanged(orientation);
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
                if (alertDialog != null) {
                    alertDialog.onSimpleOrientationChanged(orientation);
                }
                if (exportDialog != null) {
                    exportDialog.onSimpleOrientationChanged(orientation);
                }
                if (liveEffectDialog != null) {
                    liveEffectDialog.onSimpleOrientationChanged(orientation);
                }
                if (normalEffectSettingsDialog != null) {
                    normalEffectSettingsDialog.onSimpleOrientationChanged(orientation);
                }
                // Orientation 2 is treated as landscape; the isLandscape check means the rotation
                // runs only once per change, not on every repeated callback.
                if (orientation == 2) {
                    if (!isLandscape) {
                        // In portrait the back and premium icons swap images, so this swaps them
                        // back to their landscape places.
                        imBack.setImageResource(R.drawable.pd_btn_back);
                        imPremium.setImageResource(R.drawable.dd_btn_premium_icon);
                        rotateView(-90.0f, 0.0f, true);
                        // The containers are animated from their current -90 degree tilt back to
                        // upright, so the animation rotates +90 over 500 ms.
                        RotateAnimation anim = new RotateAnimation(0.0f, 90.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(500);
                        anim.setInterpolator(new LinearInterpolator());
                        surfaceContainer.startAnimation(anim);
                        surfaceContainerBase.startAnimation(anim);
                        // The animation does not change the view's rotation property, so the final
                        // angle is set once the 500 ms animation ends; otherwise the view would
                        // jump back to -90.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                surfaceContainer.setRotation(0f);
                                surfaceContainerBase.setRotation(0f);
                            }
                        }, 500);
                        // Milliseconds since the previous orientation callback, for example 1500
                        // when the last call was 1.5 s ago.
                        long mills = Calendar.getInstance().getTimeInMillis() - startRotateTime;
                        if (1000 < mills) {
                            System.out.println();
                        }
                        isLandscape = true;
                    }
                } else if (orientation == 1) {
                    if (isLandscape) {
                        imPremium.setImageResource(R.drawable.pd_btn_back);
                        imBack.setImageResource(R.drawable.dd_btn_premium_icon);
                        rotateView(0.0f, -90.0f, false);
                        // Same 500 ms linear spin as the landscape branch, but from 0 to -90
                        // degrees.
                        RotateAnimation anim = new RotateAnimation(0.0f, -90.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(500);
                        anim.setInterpolator(new LinearInterpolator());
                        surfaceContainer.startAnimation(anim);
                        surfaceContainerBase.startAnimation(anim);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Keeps the containers at -90 after the animation, matching the
                                // end angle of the animation above.
                                surfaceContainer.setRotation(-90f);
                                surfaceContainerBase.setRotation(-90f);
                            }
                        }, 500);
                    }
                    // Set on every portrait callback, while the landscape branch only sets its
                    // flag inside its check.
                    isLandscape = false;
                }

                // Recorded after every callback, so the elapsed time above is measured between
                // consecutive callbacks.
                startRotateTime = Calendar.getInstance().getTimeInMillis();
                // Lock to the matching landscape side briefly, then return to sensor landscape
                if (orientation == 4) {
                    // Each lock is released after 500 ms, so the activity can follow the sensor
                    // between both landscape sides again.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        }
                    }, 500);
                } else if (orientation == 3) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        }
                    }, 500);
                }
            }
        };
        // The listener only reports changes once enabled, and it is never disabled here.
        orientationListener.enable();
    }

    /**
     * Plays one shared animation on every toolbar icon so they all turn in step; the layers button
     * exists only on tablets.
     */
    private void rotateView(float value1, float value2, boolean isLandscape) {
        // The isLandscape parameter is not read here; the angles alone decide the direction.
        RotateAnimation rotateAnimation = ViewAnimateManager.rotateIcons(value1, value2);
        if (isTab) {
            btnLayers.startAnimation(rotateAnimation);
        }
        imUndo.startAnimation(rotateAnimation);
        imGallery.startAnimation(rotateAnimation);
        imMagicStick.startAnimation(rotateAnimation);
        imMore.startAnimation(rotateAnimation);
        imHeart.startAnimation(rotateAnimation);
        imExport.startAnimation(rotateAnimation);
        imFrame.startAnimation(rotateAnimation);
        imSettings.startAnimation(rotateAnimation);

        imUndo.startAnimation(rotateAnimation);
        imExport.startAnimation(rotateAnimation);

        imPhoto.startAnimation(rotateAnimation);
        imBack.startAnimation(rotateAnimation);
        imPremium.startAnimation(rotateAnimation);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared stopwatch while the activity is not in the foreground.
        StopWatchTimer.getInstance().pause();
    }


    @Override
    public void onPhotoReady(final Bitmap image) {
        confirmDialog.showDialog(getString(R.string.DONTSAVE_AND_REPLACE), getString(R.string.ARE_YOU_SURE_WANT_TO_CLEAR_DRAWING), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onButtonClick(int tag) {
                // Tag 1 is the first button (NO) and only closes the dialog; tag 2 (YES) replaces
                // the photo.
                switch (tag) {
                    case 1:
                        confirmDialog.dismissDialog();
                        break;

                    case 2:
                        showProgressDialog();
                        saveImageInBackground();
                        // The new image is imported only after a fixed 10 second delay, during
                        // which the progress dialog stays visible.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                importImage(image);
                                art = new SaveArt();
                                // A new artwork record is created for desk id 5, so the next save
                                // goes to a fresh artwork rather than the one being replaced.
                                art = SavedArtworksManager.getInstance(getApplicationContext()).createArtwork(5);
                                isNewArtwork = true;
                                hideProgressDialog();
                            }
                        }, 10000);
                        break;
                }
            }
        });
    }

    @Override
    public void onPhotoFailed(String message) {
        hideProgressDialog();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fullscreen is restored whenever focus returns, as dialogs and other windows can bring
        // the system bars back.
        enableFullScreen();
        Log.d("AAAAA", String.valueOf(surfaceContainerBase.getWidth()));
        Log.d("AAAAA", String.valueOf(surfaceContainerBase.getHeight()));
    }

    /**
     * Reads the stored subscription status and pushes it to every adapter and dialog that exists;
     * null checks are needed because each is created lazily.
     */
    private void refreshWithSubscription() {
        isSubscribed = SharedPref.getInstance(this).getSubscriptionStatus();
        if (isSubscribed) {
            // The layers dialog is closed once subscribed so it reopens with its unlocked content.
            if (drawingLayerDialog != null && drawingLayerDialog.isShowing()) {
                drawingLayerDialog.dismissDialog();
            }
        }
        if (photoDeskEffectAdapter != null) {
            photoDeskEffectAdapter.getSubcriberStatus(isSubscribed);
            // The adapters redraw their items so lock badges follow the new status.
            photoDeskEffectAdapter.notifyDataSetChanged();
        }
        if (photoDeskLiveEffectAdapter != null) {
            photoDeskLiveEffectAdapter.getSubcriberStatus(isSubscribed);
            photoDeskLiveEffectAdapter.notifyDataSetChanged();
        }
        if (drawingLayerDialog != null) {
            drawingLayerDialog.getSubcriberStatus(isSubscribed);
        }
        if (stickerContentDialogPhone != null) {
            stickerContentDialogPhone.setIsSubscribed(isSubscribed);
        }
        if (stickerContentDialogTab != null) {
            stickerContentDialogTab.setIsSubscribed(isSubscribed);
        }
        if (exportDialog != null) {
            exportDialog.setIsSubscribed(isSubscribed);
        }
        if (isSubscribed) {
            btnPremium.setVisibility(View.GONE);
        } else {
            btnPremium.setVisibility(View.VISIBLE);
        }
        if (isSubscribed) {
            // A subscription dialog still on screen is closed as soon as the purchase is seen.
            if (subscriptionDialog != null) {
                subscriptionDialog.dismissDialog();
            }
        }
    }

    /**
     * Hands the artwork path and desk id back to the caller with result code 240, then finishes
     * after 500 ms so the progress dialog can show first.
     */
    private void finishWithOpenNewArtWork(SaveArt artworks) {
        try {
            Intent openActivity = new Intent();
            // A null artwork throws here and ends up in the toast below instead of finishing.
            openActivity.putExtra("previous_artwork", artworks.getArtworkPath());
            openActivity.putExtra("deskID", artworks.getDeskId());
            setResult(240, openActivity);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        } catch (Exception e) {
            Toast.makeText(PhotoDeskActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActionUpListner() {
        actionUpListener();
    }

    /**
     * Returns the index of the last layer whose name contains "Drawing Layer"; when none matches
     * it falls back to index 2.
     */
    private int getDrawingLayerPosition() {
        int position = 2;
        for (int i = 0; i < layersList.size(); i++) {
            if (layersList.get(i).getLayerName().contains("Drawing Layer")) {
                position = i;
            }
        }
        return position;
    }

    @Override
    public void updateProductStatus(OwnedPurchasesResult ownedPurchasesResult) {
        // Stops at the first product that grants service; each product that does not grant it
        // stores false and refreshes, so the final state is false only when no product matched.
        for (String token : com.dortedex.drawingdesk.constants.Constants.SUBSCRIPTION_PRODUCT) {
            if (SubscriptionUtils.shouldOfferService(ownedPurchasesResult, token)) {
                isSubscribed = true;
                SharedPref.getInstance(PhotoDeskActivity.this).setSubscriptionStatus(true);
                refreshWithSubscription();
                break;
            } else {
                isSubscribed = false;
                SharedPref.getInstance(PhotoDeskActivity.this).setSubscriptionStatus(false);
                refreshWithSubscription();
            }
        }
    }

    @Override
    public void updateXploreSubscriptionStatus(boolean status) {
        isSubscribed = status;
        SharedPref.getInstance(PhotoDeskActivity.this).setSubscriptionStatus(status);
        refreshWithSubscription();
    }

    @Override
    public void onPhotoReady() {
        hideProgressDialog();
    }


    private void saveImageInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                processImage();
            }
        });
    }
}
