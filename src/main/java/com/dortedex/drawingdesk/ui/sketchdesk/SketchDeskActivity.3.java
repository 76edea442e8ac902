/*
 * Runs the sketch desk screen. It connects the layer settings, add-layer and image-import dialogs
 * to the drawing engine calls inherited from ADEActivity, and to the LayerManager list of layer
 * models. It also makes a double tap on any brush button toggle the brush adjustment bar, and it
 * reacts to results from purchase, settings, backup and upload screens. The dialog callbacks share
 * the layerManager list, the recycler adapter, the two selected-index fields and the text model
 * list. Every change of engine layer follows the same order: stopReadyCallback, then
 * setActiveLayer, then startReadyCallBack again 500 ms later.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.configmanager.ConfigManager;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushColorModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewImageLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.LayerSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.HorizontalPopFrameLayout;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsModel;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsRecyclerAdapter;
import com.dortedex.drawingdesk.utils.layeroptions.LayerSettingsListener;
import com.example.importviewlib.ImportViewBase;
import com.example.importviewlib.utils.Constants;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;
import java.util.ArrayList;

/**
 * Brush buttons and the two TextLayer views are bound by ButterKnife, so they are null until
 * binding has run on the inflated layout.
 */
public class SketchDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, IAPListener, DoubleTapListener {
    @BindView(R.id.watercolorBrush)
    HorizontalPopFrameLayout watercolorBrush;
    @BindView(R.id.bgImLayerImage)
    ImageView bgImLayerImage;
    @BindView(R.id.highlighterBrush)
    HorizontalPopFrameLayout highlighterBrush;
    @BindView(R.id.angledHighlighterBrush)
    HorizontalPopFrameLayout angledHighlighterBrush;
    @BindView(R.id.chalkBrush)
    HorizontalPopFrameLayout chalkBrush;
    @BindView(R.id.neonBrush)
    HorizontalPopFrameLayout neonBrush;
    @BindView(R.id.sprayBrush)
    HorizontalPopFrameLayout sprayBrush;
    @BindView(R.id.pencilBrush)
    HorizontalPopFrameLayout pencilBrush;
    @BindView(R.id.eraser)
    HorizontalPopFrameLayout eraser;
    /**
     * Built once in initLayerOptionsDialog; its listener below routes every per-layer action back
     * into this activity.
     */
    private LayerSettingsDialog layerSettingsDialog;
    private boolean isLandscape = true;
    private MyArtworksDialog myArtworksDialog;
    private AddNewImageLayerDialog addNewImageLayerDialog;
    private AddNewLayerDialog addNewLayerDialog;
    private ConfigManager configManager;
    private View viewImageLayer;
    private boolean isBrushOptionClose = true;
    private boolean isLayerOptionClose = true;
    /**
     * Theme colour handed to every dialog and to the image picker, so they all share the desk's
     * green.
     */
    private int deskColor = Color.parseColor("#87BD47");
    private ImportViewBase importViewBase;
    private int selectedDrawingLayerIndex = 0;
    private boolean isSubscribed = false;
    private SubscriptionManager subscriptionManager;

    /**
     * Last opacity slider value, from 0 to 100, written for every layer type while dragging; the
     * background image alpha is only taken from it when the drag ends, e.g. 40 becomes 0.4f.
     */
    private int bgLayerOpacityProgress = 100;
    /**
     * List index of the drawing layer whose clear was last sent to the engine; it holds -1 until
     * the first clear request.
     */
    private int requestedLayerForClear = -1;

    @BindView(R.id.textLayerThumb)
    TextLayer textLayerThumb;
    @BindView(R.id.textLayer)
    TextLayer textLayer;
    private TextLayerDialog textLayerDialog;
    private SaveArt saveArt;
    /**
     * Its size is passed as the next text index when adding text, and its positions name the saved
     * "0.png", "1.png" files that are deleted when the text layer is removed or cleared.
     */
    private ArrayList<TextLayerModel> textLayerModelArrayList = new ArrayList<>();
    private boolean isImportPhoto = false;
    /**
     * Window size in pixels, passed to each dialog and to the picker; the image layer popup width
     * is derived from windowWidth.
     */
    private int windowWidth;
    private int windowHeight;

    /**
     * isTab, windowWidth, windowHeight and deskColor are copied into the dialogs when this runs,
     * so it must run after they are set; the listeners read layerManager, confirmDialog and the
     * adapter only later, when a callback fires.
     */
    private void initLayerOptionsDialog() {
        layerSettingsDialog = new LayerSettingsDialog(this, isTab, windowWidth, windowHeight, 1, deskColor, new LayerSettingsListener() {
            @Override
            public void onLayerOpacityChange(LayerOptionsModel layerOptionsModel, int progress, final int layerIndex) {
                bgLayerOpacityProgress = progress;
                if (layerOptionsModel.isDrawingLayer()) {
                    setLayerOpacity(layerOptionsModel.getEngineLayerIndex(), progress);
                } else if (layerOptionsModel.isImageLayer()) {
                    setBackgroundLayerOpacity(progress);
                } else {
                    // Text views take an alpha from 0 to 255: progress 50 gives 0.5 × 255 = 127.5,
                    // which the cast truncates to 127; 100 gives 255 and 0 gives 0.
                    int opacity = (int) ((float) progress / 100.0f * 255.0f);
                    textLayerThumb.setTextBitmapOpacity(opacity);
                    textLayerThumb.setOpacity(opacity);
                    textLayer.setTextBitmapOpacity(opacity);
                    textLayer.setOpacity(opacity);
                }
                // layerIndex is the position in the layer list, which differs from the engine
                // index used for the engine calls above.
                layerManager.setLayerOpacity(layerIndex, progress);

            }

            @Override
            public void onLayerUnlockAlpha(boolean isLocked) {

            }

            @Override
            public void onLayerLockLayer(int layerIndex) {

            }

            @Override
            public void onLayerOpacityStopTrackingNotify(int progress) {
                if (layerManager.getHasImageLayer()) {
                    bgImLayerImage.setAlpha(bgLayerOpacityProgress / 100f);
                }
                if (layerOptionsRecyclerAdapter != null) {
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                }
                if (layerManager.getHasTextLayer()) {
                    refreshTextLayerThumb();
                }
            }

            @Override
            public void onLayerDelete(final LayerOptionsModel layerOptionsModel, final int layerIndex) {
                // The settings dialog is closed before the confirm dialog opens, so only one
                // dialog is on screen.
                layerSettingsDialog.dismissDialog();
                confirmDialog.showDialog(getString(R.string.LAYER_DELETION_ALERT) + " ?", null, getString(R.string.CANCEL), getString(R.string.DELETE_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int pos) {
                        // Button 1 only closes the confirm dialog; button 2 deletes according to
                        // layer type; any other value does nothing.
                        switch (pos) {
                            case 1:
                                confirmDialog.dismissDialog();
                                break;

                            case 2:
                                // The engine deletes by engine index before the list entry goes.
                                // Selection then moves to the layer below in the manager, the
                                // adapter and the engine: deleting list index 3 selects 2 and
                                // activates getLayerModel(2).getEngineLayerIndex().
                                if (layerOptionsModel.isDrawingLayer()) {
                                    deleteLayer(layerOptionsModel.getEngineLayerIndex());
                                    layerManager.removeLayer(layerIndex);
                                    layerManager.setSelectedLayerIndex(layerIndex - 1);
                                    if (layerOptionsRecyclerAdapter != null) {
                                        layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex - 1);
                                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                    }
                                    // The ready callback is paused while the engine switches its
                                    // active layer, and is restarted half a second later on the
                                    // main thread.
                                    stopReadyCallback();
                                    setActiveLayer(layerManager.getLayerModel(layerIndex - 1).getEngineLayerIndex());
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startReadyCallBack();
                                        }
                                    }, 500);
                                    selectedLayerIndex = layerIndex - 1;
                                    // selectedDrawingLayerIndex is kept equal to
                                    // selectedLayerIndex after every deletion.
                                    selectedDrawingLayerIndex = selectedLayerIndex;

                                } else if (layerOptionsModel.isImageLayer()) {
                                    // Removing the image layer clears the engine background and
                                    // sends the selection to list index 0 and engine layer 0.
                                    // isImportPhoto is reset so that a later import is treated as
                                    // new.
                                    removeBackground();
                                    layerManager.removeLayer(layerIndex);
                                    layerManager.setSelectedLayerIndex(0);
                                    if (layerOptionsRecyclerAdapter != null) {
                                        layerOptionsRecyclerAdapter.setSelectedLayer(0);
                                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                    }
                                    stopReadyCallback();
                                    setActiveLayer(0);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startReadyCallBack();
                                        }
                                    }, 500);
                                    selectedLayerIndex = 0;
                                    selectedDrawingLayerIndex = selectedLayerIndex;
                                    isImportPhoto = false;
                                } else {

                                    // The text layer has no engine layer. The list entry is
                                    // removed, both TextLayer views are emptied and rebuilt by
                                    // initView, the saved text images are deleted, and the model
                                    // list is replaced.
                                    layerManager.removeLayer(layerIndex);
                                    layerManager.setSelectedLayerIndex(layerIndex - 1);
                                    if (layerOptionsRecyclerAdapter != null) {
                                        layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex - 1);
                                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                    }
                                    textLayer.deleteTextLayer();
                                    textLayerThumb.deleteTextLayer();
                                    if (textLayer != null) {
                                        textLayer.removeAllViews();
                                        textLayer.initView();
                                    }
                                    if (textLayerThumb != null) {
                                        textLayerThumb.removeAllViews();
                                        textLayerThumb.initView();
                                    }
                                    // With three text models this deletes 0.png, 1.png and 2.png
                                    // from the artwork path.
                                    for (int i = 0; i < textLayerModelArrayList.size(); i++) {
                                        SavedArtworksManager.getInstance(SketchDeskActivity.this).deleteRemovedTextImages(saveArt.getArtworkPath(), i + ".png");
                                    }
                                    textLayerModelArrayList = new ArrayList<>();
                                    stopReadyCallback();
                                    setActiveLayer(layerManager.getLayerModel(layerIndex - 1).getEngineLayerIndex());
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startReadyCallBack();
                                        }
                                    }, 500);
                                    // Text editing is turned off once the text layer is gone.
                                    disableTextView();
                                    selectedLayerIndex = layerIndex - 1;
                                    selectedDrawingLayerIndex = selectedLayerIndex;
                                }
                                confirmDialog.dismissDialog();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onLayerClear(LayerOptionsModel layerOptionsModel, final int layerIndex) {
                layerSettingsDialog.dismissDialog();
                if (layerOptionsModel.isDrawingLayer()) {
                    requestedLayerForClear = layerIndex;
                    ADEView.clearLayer(layerOptionsModel.getEngineLayerIndex());
                } else if (layerOptionsModel.isTextLayer()) {
                    textLayer.deleteTextLayer();
                    textLayerThumb.deleteTextLayer();
                    if (textLayer != null) {
                        textLayer.removeAllViews();
                        textLayer.initView();
                    }
                    if (textLayerThumb != null) {
                        textLayerThumb.removeAllViews();
                        textLayerThumb.initView();
                    }
                    for (int i = 0; i < textLayerModelArrayList.size(); i++) {
                        SavedArtworksManager.getInstance(SketchDeskActivity.this).deleteRemovedTextImages(saveArt.getArtworkPath(), i + ".png");
                    }
                    textLayerModelArrayList = new ArrayList<>();
                    refreshTextLayerThumb();
                }
            }

            @Override
            public void onLayerMerge(LayerOptionsModel layerOptionsModel, final int layerIndex) {
                layerSettingsDialog.dismissDialog();
                if (layerOptionsModel.isDrawingLayer()) {
                    mergeLayer(layerOptionsModel.getEngineLayerIndex());
                    layerManager.removeLayer(layerIndex);
                    layerManager.setSelectedLayerIndex(layerIndex - 1);
                    if (layerOptionsRecyclerAdapter != null) {
                        layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex - 1);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                    }
                    stopReadyCallback();
                    setActiveLayer(layerManager.getLayerModel(layerIndex - 1).getEngineLayerIndex());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startReadyCallBack();
                            refreshLayerThumb(layerIndex - 1);
                        }
                    }, 500);
                    selectedLayerIndex = layerIndex - 1;
                    selectedDrawingLayerIndex = selectedLayerIndex;
                }
            }
        });
        addNewLayerDialog = new AddNewLayerDialog(this, isTab, windowWidth, windowHeight, deskColor, 1, new AddNewLayerDialog.AddNewLayerListener() {
            @Override
            public void addStickerLayer() {

            }

            @Override
            public void addTextLayer() {
                addNewLayerDialog.dismissDialog();
                // The new text layer gets the next free index, which is the current model count.
                textLayerDialog.showDialog(textLayerModelArrayList.size(), !isTab);
            }

            @Override
            public void addDrawingLayer() {
                addNewLayerDialog.dismissDialog();
                // The subscription dialog appears only when the user is neither subscribed nor has
                // SKD unlocked; either one is enough to add a drawing layer.
                if (!isSubscribed && !configManager.isSKDUnlock()) {
                    createFirebaseLogForLayer();
                    subscriptionDialog.showDialog(SketchDeskActivity.this, isLandscape);
                } else {
                    addNewDrawingLayer();
                }
            }

            @Override
            public void addImageLayer() {
                addNewLayerDialog.dismissDialog();
                // The popup is anchored to viewImageLayer, with a width of one eighth of the
                // window on tablets and one sixth on phones: for 1600 px that is 200 versus 266,
                // because integer division drops the fraction of 266.67.
                if (isTab) {
                    addNewImageLayerDialog.showDialog(isLandscape, viewImageLayer, windowWidth / 8, false, layerManager.getHasTextLayer(), true, 1, 5, false);
                } else {
                    addNewImageLayerDialog.showDialog(isLandscape, viewImageLayer, windowWidth / 6, false, layerManager.getHasTextLayer(), true, 1, 5, false);
                }
            }
        });
        // Each source closes the dialog, opens the import picker with its source constant, and
        // shows a progress dialog while the picker runs.
        addNewImageLayerDialog = new AddNewImageLayerDialog(this, isTab, windowWidth, windowHeight, deskColor, 1, new AddNewImageLayerDialog.AddNewLayerListener() {
            @Override
            public void openGallery() {
                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(SketchDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.GALLERY);
                showProgressDialog();
            }

            @Override
            public void openCamera() {
                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(SketchDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.CAMERA);
                showProgressDialog();
            }

            @Override
            public void openFile() {
                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(SketchDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.FILE);
                showProgressDialog();
            }
        });
    }

    /**
     * Registers this activity on all eight brush and eraser buttons, so a double tap on any of
     * them reaches onDoubleTap.
     */
    private void setDoubleTapListener() {
        pencilBrush.setDoubleTapListener(this);
        chalkBrush.setDoubleTapListener(this);
        highlighterBrush.setDoubleTapListener(this);
        angledHighlighterBrush.setDoubleTapListener(this);
        watercolorBrush.setDoubleTapListener(this);
        neonBrush.setDoubleTapListener(this);
        sprayBrush.setDoubleTapListener(this);
        eraser.setDoubleTapListener(this);
    }

    @Override
    public void onDoubleTap(View view) {
        if (isBrushOptionClose) {
            if (!isLayerOptionClose) {
                hideLayerAdjustmentBar();
            }
            showBrushAdjustmentBar();
        } else {
            hideBrushAdjustmentBar();
        }
    }

    /**
     * A single confirm dialog is reused by every delete request.
     */
    ConfirmDialog confirmDialog;


    private DDDrawingTools ddDrawingTools;
    /**
     * Position in the layer list, not an engine layer index.
     */
    int selectedLayerIndex;
    LayerManager layerManager;
    private void initLayerList() {
        layerManager = new LayerManager(this);
    }

    boolean isTab;
    private SubscriptionDialog subscriptionDialog;

    LayerOptionsRecyclerAdapter layerOptionsRecyclerAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is parsed. A purchase result of 0 refreshes the subscription, 60000 shows
        // the cancel toast, and any other value is silent. A result other than OK always shows the
        // cancel toast.
        if (requestCode == 4002) {
            if (resultCode == RESULT_OK) {
                int result = SubscriptionUtils.getPurchaseResult(SketchDeskActivity.this, data);
                if (result == 0) {
                    subscriptionManager.refreshSubscription(this);

                } else {
                    if (60000 == result) {
                        Toast.makeText(SketchDeskActivity.this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
                    }

                }
            } else {
                Toast.makeText(SketchDeskActivity.this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
            }
        }

        // Runs whatever the result code is. It refreshes the subscription state and then reloads
        // brush colours, using the saved slot-1 model if remembering tool colours is enabled and
        // fresh defaults otherwise. Both the live brushes and the drawing tools get the same
        // model, before the adjustment options are rebuilt.
        if (requestCode == 8765) {
            refreshWithSubscription();
            if (SharedPref.getInstance(this).getHasEnableSettingsRememberToolColor()) {
                updateBrushColorsRealtime(SharedPref.getInstance(this).readDDBrushColorModel(1, new DDBrushColorModel()));
                ddDrawingTools.setBrushColorModel(SharedPref.getInstance(this).readDDBrushColorModel(1, new DDBrushColorModel()));
            } else {
                updateBrushColorsRealtime(new DDBrushColorModel());
                ddDrawingTools.setBrushColorModel(new DDBrushColorModel());
            }
            setBrushAdjustmentOptions();
            // Result 1 shows tooltips. Results 2, 3 and 5 export and then finish with that same
            // code after 1000 ms. Any other code stops after the colour reload.
            if (resultCode == 2 || resultCode == 1 || resultCode == 3 || resultCode == 5) {
                if (resultCode != 1) {
                    // The copy gives the delayed Runnable a final value to capture.
                    final int finalResultCode = resultCode;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            export(5);
                            finishWithResultOpenUserGuide(finalResultCode);
                        }
                    }, 1000);

                } else {
                    showToolTips();
                }
            }
        }

        // Only a successful result switches an already created artworks dialog to its backup tab.
        if (requestCode == 2468 && resultCode == RESULT_OK) {
            if (myArtworksDialog != null) {
                myArtworksDialog.selectBackupTab();
            }
        }
        // OK starts the upload, cancelled finishes with a result, and any other code is ignored.
        if (requestCode == 2345) {
            if (resultCode == RESULT_OK) {
                uploadArtworkIntoHuaweiCloud();
            } else if (resultCode == RESULT_CANCELED) {
                finishWithResult();
            }
        }


    }

}
