/*
 * Connects the layer-settings, add-layer and add-image-layer dialogs to the layer list, the
 * drawing engine and the sticker and text overlays. A user action in a dialog arrives in a
 * listener here. The listener then calls inherited engine methods such as mergeLayer, deleteLayer
 * and setActiveLayer, updates LayerManager and the options adapter, and changes each overlay
 * together with its thumbnail twin. The callbacks share selectedLayerIndex,
 * selectedDrawingLayerIndex, textLayerModelArrayList and bgLayerOpacityProgress. Whenever the
 * engine's active layer changes, the ready callback is stopped first and restarted 500 ms later.
 */
package com.dortedex.drawingdesk.ui.doodledesk;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.ADEView;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewImageLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.LayerSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsModel;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsRecyclerAdapter;
import com.dortedex.drawingdesk.utils.layeroptions.LayerSettingsListener;
import com.dortedex.stickerlayer.StickerLayer;
import com.example.importviewlib.ImportViewBase;
import com.example.importviewlib.utils.Constants;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;
import java.util.ArrayList;

/**
 * Receives long clicks, engine and image notifications, double taps and in-app purchase events,
 * and holds the state that the layer dialogs' listeners read and change.
 */
public class DoodleDeskActivity extends ADEActivity implements View.OnLongClickListener,
        ADENotifier, ADEImageNotifier, DoubleTapListener, IAPListener {

    /**
     * Shows the background image layer; its alpha comes from bgLayerOpacityProgress when opacity
     * tracking stops with selectedLayer equal to -1.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.bgImLayerImage)
    ImageView bgImLayerImage;

    /**
     * Ordered list of layer models. The indices used with it are list positions, which differ from
     * the engine indices returned by getEngineLayerIndex.
     */
    LayerManager layerManager;
    /**
     * May be null; every use below checks for null before selecting a layer or refreshing the
     * list.
     */
    LayerOptionsRecyclerAdapter layerOptionsRecyclerAdapter;

    boolean isTab;
    /**
     * Read when the dialogs are constructed and again when a picker opens or the image-layer
     * dialog is sized.
     */
    private int windowWidth, windowHeight;
    /**
     * Passed to every showDialog call so the dialogs match the current orientation.
     */
    private boolean isLandscape = true;

    private LayerSettingsDialog layerSettingsDialog;
    private AddNewLayerDialog addNewLayerDialog;
    private AddNewImageLayerDialog addNewImageLayerDialog;

    private SubscriptionDialog subscriptionDialog;
    @BindView(com.dortedex.drawingdesk.cn.R.id.imStickerContents)
    ImageView imStickerContents;

    /**
     * List position of the selected layer of any kind; after a merge or delete it moves to the
     * entry below the removed one.
     */
    int selectedLayerIndex;

    /**
     * Each overlay has a thumbnail twin, and every opacity, clear and delete step below is applied
     * to both so the layer list preview stays in step.
     */
    @BindView(com.dortedex.drawingdesk.cn.R.id.stickerLayer) StickerLayer stickerLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.stickerLayerThumb) StickerLayer stickerLayerThumb;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayer) TextLayer textLayer;
    @BindView(com.dortedex.drawingdesk.cn.R.id.textLayerThumb) TextLayer textLayerThumb;

    private TextLayerDialog textLayerDialog;

    private StickerContentDialogTab stickerContentDialogTab;
    private StickerContentDialogPhone stickerContentDialogPhone;

    ConfirmDialog confirmDialog;

    private View viewImageLayer;

    private ImportViewBase importViewBase;

    private SaveArt saveArt;

    /**
     * Theme colour passed to every dialog and used to tint imStickerContents when the sticker
     * picker opens.
     */
    private int deskColor = Color.parseColor("#E965A1");

    /**
     * List position of the drawing layer last made active. Deleting a text layer updates it only
     * when the entry below is a drawing layer.
     */
    private int selectedDrawingLayerIndex = 0;

    /**
     * -1 means no clear is pending. onLayerClear stores the list position here before asking the
     * engine to clear that layer.
     */
    private int requestedLayerForClear = -1;

    /**
     * Controls whether addDrawingLayer adds a layer or shows the subscription dialog, and is
     * passed to the sticker content dialogs.
     */
    private boolean isSubscribed = false;

    /**
     * Percentage from 0 to 100 holding the last value passed to onLayerOpacityChange. It is
     * divided by 100 to give the background image alpha.
     */
    private int bgLayerOpacityProgress = 100;

    /**
     * Its size is the index given to the next new text item. Saved text images are named by
     * position ("0.png", "1.png", ...), so clearing deletes one file per entry.
     */
    private ArrayList<TextLayerModel> textLayerModelArrayList = new ArrayList<>();

    /**
     * Set back to false when the image layer is deleted.
     */
    private boolean isImportPhoto = false;

    /**
     * The dialog constructors capture isTab, the window size and deskColor, so those must be set
     * before this runs. The listener bodies read the other fields, such as importViewBase,
     * confirmDialog and textLayerDialog, only when an event fires.
     */
    private void initLayerOptionsDialog() {
        layerSettingsDialog = new LayerSettingsDialog(this, isTab, windowWidth, windowHeight, 3, deskColor, new LayerSettingsListener() {
            @Override
            public void onLayerMerge(final LayerOptionsModel layerOptionsModel, final int layerIndex) {
                // The settings dialog is closed before the merge so the list it shows is not left
                // stale.
                layerSettingsDialog.dismissDialog();

                // Only drawing layers can merge; for any other kind this callback does nothing.
                if (layerOptionsModel.isDrawingLayer()) {
                    // The engine merges by engine index first, and only then is the list entry
                    // removed. The layer below, at layerIndex - 1, becomes selected; for example,
                    // merging position 3 selects position 2. This assumes layerIndex is at least
                    // 1.
                    mergeLayer(layerOptionsModel.getEngineLayerIndex());
                    layerManager.removeLayer(layerIndex);
                    layerManager.setSelectedLayerIndex(layerIndex - 1);
                    if (layerOptionsRecyclerAdapter != null) {
                        layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex - 1);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                    }

                    // The ready callback stays off while the engine switches layers. The Handler,
                    // bound to the calling thread's Looper, restarts it after 500 ms and then
                    // redraws the merged layer's thumbnail.
                    stopReadyCallback();
                    setActiveLayer(layerManager.getLayerModel(layerIndex - 1).getEngineLayerIndex());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startReadyCallBack();
                            refreshLayerThumb(layerIndex - 1);
                        }
                    }, 500);
                    // After a merge, the general and drawing selections both point to the same
                    // list position.
                    selectedLayerIndex = layerIndex - 1;
                    selectedDrawingLayerIndex = selectedLayerIndex;
                }
            }

            @Override
            public void onLayerOpacityStopTrackingNotify(int selectedLayer) {
                // -1 stands for the background image. The stored percentage becomes a 0–1 alpha,
                // for example 40 gives 0.4.
                if (selectedLayer == -1) {
                    bgImLayerImage.setAlpha((float) (bgLayerOpacityProgress) / ((float) 100));
                } else {
                    // For other layers the list is redrawn, and the overlay thumbnails are
                    // refreshed only if those layers exist.
                    if (layerOptionsRecyclerAdapter != null) {
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                    }
                    if (layerManager.getHasTextLayer()) {
                        refreshTextLayerThumb();
                    }

                    if (layerManager.getHasStickerLayer()) {
                        refreshStickerThumb();
                    }
                }
            }

            @Override
            public void onLayerLockLayer(int engineIndex) {

            }

            @Override
            public void onLayerUnlockAlpha(boolean isLockFlag) {

            }

            @Override
            public void onLayerOpacityChange(LayerOptionsModel layerOptionsModel, int opacityProgress, int engineIndex) {
                // Stored here whatever kind of layer sent the change.
                bgLayerOpacityProgress = opacityProgress;
                if (layerOptionsModel.isDrawingLayer()) {
                    setLayerOpacity(layerOptionsModel.getEngineLayerIndex(), opacityProgress);
                } else if (layerOptionsModel.isImageLayer()) {
                    setBackgroundLayerOpacity(opacityProgress);
                } else if (layerOptionsModel.isStickerLayer()) {
                    // Converts the percentage to the 0–255 range by truncating: 50 gives (int)
                    // 127.5 = 127 and 100 gives 255.
                    int tempProgress = (int) (((float) opacityProgress / (float) 100) * 255);
                    // The bitmap opacity and the view opacity are set on the thumbnail and on the
                    // main overlay alike.
                    stickerLayerThumb.setStickerBitmapOpacity(tempProgress);
                    stickerLayerThumb.setOpacity(tempProgress);
                    stickerLayer.setStickerBitmapOpacity(tempProgress);
                    stickerLayer.setOpacity(tempProgress);
                } else if (layerOptionsModel.isTextLayer()) {
                    // Uses the same 0–255 conversion as stickers, applied to both text overlays.
                    int tempProgress = (int) (((float) opacityProgress / (float) 100) * 255);
                    textLayerThumb.setTextBitmapOpacity(tempProgress);
                    textLayerThumb.setOpacity(tempProgress);
                    textLayer.setTextBitmapOpacity(tempProgress);
                    textLayer.setOpacity(tempProgress);
                }
                // The layer list keeps the raw percentage, keyed by engine index, for every kind
                // of layer.
                layerManager.setLayerOpacity(engineIndex, opacityProgress);
            }

            @Override
            public void onLayerClear(LayerOptionsModel layerOptionsModel, final int layerIndex) {
                layerSettingsDialog.dismissDialog();
                if (layerOptionsModel.isDrawingLayer()) {
                    // The list position is saved before the engine clears the layer by its engine
                    // index; the list entry itself stays in place.
                    requestedLayerForClear = layerIndex;
                    ADEView.clearLayer(layerOptionsModel.getEngineLayerIndex());
                } else if (layerOptionsModel.isStickerLayer()) {
                    // Sticker overlays are emptied and re-initialised rather than removed. Only
                    // the twin is flagged as a thumbnail.
                    if (stickerLayer != null) {
                        stickerLayer.removeAllViews();
                        stickerLayer.initView();
                        stickerLayer.setIsThumbnail(false);
                    }
                    if (stickerLayerThumb != null) {
                        stickerLayerThumb.removeAllViews();
                        stickerLayerThumb.initView();
                        stickerLayerThumb.setIsThumbnail(true);
                    }
                    refreshStickerThumb();
                } else if (layerOptionsModel.isTextLayer()) {
                    // Text overlays drop their content and views and are re-initialised so new
                    // text can be added to the same layer.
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

                    // Deletes one saved image per model, named by position under the artwork path;
                    // for example, three models remove 0.png, 1.png and 2.png. The list is then
                    // replaced so the next text starts at index 0.
                    for (int i = 0; i < textLayerModelArrayList.size(); i++) {
                        SavedArtworksManager.getInstance(DoodleDeskActivity.this).deleteRemovedTextImages(saveArt.getArtworkPath(), i + ".png");
                    }

                    textLayerModelArrayList = new ArrayList<>();
                    refreshTextLayerThumb();
                }
            }

            @Override
            public void onLayerDelete(final LayerOptionsModel layerOptionsModel, final int layerIndex) {
                layerSettingsDialog.dismissDialog();
                // Deletion needs confirmation. Action 1 only closes the dialog, action 2 deletes,
                // and any other value leaves the dialog open.
                confirmDialog.showDialog(getString(com.dortedex.drawingdesk.cn.R.string.LAYER_DELETION_ALERT) + " ?", null, getString(com.dortedex.drawingdesk.cn.R.string.CANCEL), getString(com.dortedex.drawingdesk.cn.R.string.DELETE_TEXT), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int actionType) {

                        switch (actionType) {
                            case 1:
                                confirmDialog.dismissDialog();
                                break;

                            case 2:
                                // Follows the same steps as a merge, but deleteLayer discards the
                                // engine layer and no thumbnail is redrawn.
                                if (layerOptionsModel.isDrawingLayer()) {
                                    deleteLayer(layerOptionsModel.getEngineLayerIndex());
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
                                        }
                                    }, 500);
                                    selectedLayerIndex = layerIndex - 1;
                                    selectedDrawingLayerIndex = selectedLayerIndex;
                                } else if (layerOptionsModel.isImageLayer()) {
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
                                } else if (layerOptionsModel.isStickerLayer()) {
                                    layerManager.removeLayer(layerIndex);
                                    layerManager.setSelectedLayerIndex(layerIndex - 1);
                                    if (layerOptionsRecyclerAdapter != null) {
                                        layerOptionsRecyclerAdapter.setSelectedLayer(layerIndex - 1);
                                        layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                    }

                                    stickerLayer.setStickerBitmapOpacity(255);
                                    stickerLayer.deleteStickersLayer();
                                    stickerLayer.removeAllViews();

                                    stickerLayerThumb.setStickerBitmapOpacity(255);
                                    stickerLayerThumb.deleteStickersLayer();
                                    stickerLayerThumb.removeAllViews();

                                    stopReadyCallback();
                                    setActiveLayer(layerManager.getLayerModel(layerIndex - 1).getEngineLayerIndex());
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startReadyCallBack();
                                        }
                                    }, 500);
                                    disableStickerView();
                                    selectedLayerIndex = layerIndex - 1;
                                    selectedDrawingLayerIndex = selectedLayerIndex;

                                    // Re-initialising after disableStickerView leaves both sticker
                                    // overlays empty but ready to take a new sticker layer.
                                    stickerLayer.initView();
                                    stickerLayer.setIsThumbnail(false);

                                    stickerLayerThumb.initView();
                                    stickerLayerThumb.setIsThumbnail(true);
                                } else if (layerOptionsModel.isTextLayer()) {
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

                                    for (int i = 0; i < textLayerModelArrayList.size(); i++) {
                                        SavedArtworksManager.getInstance(DoodleDeskActivity.this).deleteRemovedTextImages(saveArt.getArtworkPath(), i + ".png");
                                    }

                                    textLayerModelArrayList = new ArrayList<>();

                                    // What happens next depends on the layer now below. A drawing
                                    // layer is activated in the engine, a sticker layer gets its
                                    // view enabled, and in every case the text view is disabled.
                                    if (layerManager.getLayerModel(layerIndex - 1).isDrawingLayer()) {
                                        stopReadyCallback();
                                        setActiveLayer(layerManager.getLayerModel(layerIndex - 1).getEngineLayerIndex());
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                startReadyCallBack();
                                            }
                                        }, 500);
                                        selectedDrawingLayerIndex = layerIndex - 1;
                                    } else if (layerManager.getLayerModel(layerIndex - 1).isStickerLayer()) {
                                        enableStickerView();
                                    }
                                    disableTextView();
                                    selectedLayerIndex = layerIndex - 1;
                                }

                                // Reached after any action-2 branch, even when the layer kind
                                // matched none of them.
                                confirmDialog.dismissDialog();
                                break;
                        }
                    }
                });

            }
        });

        addNewLayerDialog = new AddNewLayerDialog(this, isTab, windowWidth, windowHeight, deskColor, 3, new AddNewLayerDialog.AddNewLayerListener() {
            @Override
            public void addImageLayer() {
                addNewLayerDialog.dismissDialog();
                // The image-layer dialog gets a width of windowWidth / 8 on tablets and
                // windowWidth / 6 on phones, so a 1600-pixel window gives 200 or 266. Every other
                // argument is the same, including whether a text layer exists.
                if (isTab) {
                    addNewImageLayerDialog.showDialog(isLandscape, viewImageLayer, windowWidth / 8,
                            false,
                            layerManager.getHasTextLayer(),
                            true,
                            3,
                            5,
                            false);
                } else {
                    addNewImageLayerDialog.showDialog(isLandscape, viewImageLayer, windowWidth / 6,
                            false,
                            layerManager.getHasTextLayer(),
                            true,
                            3,
                            5,
                            false);
                }
            }

            @Override
            public void addTextLayer() {
                addNewLayerDialog.dismissDialog();
                // The next text item's index is the current number of text models.
                textLayerDialog.showDialog(textLayerModelArrayList.size() , false);
            }

            @Override
            public void addStickerLayer() {
                addNewLayerDialog.dismissDialog();
                // Tablets and phones use different sticker dialogs, but both tint
                // imStickerContents with the desk colour.
                if (isTab) {
                    stickerContentDialogTab.showDialog(isLandscape, isSubscribed);
                    imStickerContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                } else {
                    stickerContentDialogPhone.showDialog(isLandscape, isSubscribed);
                    imStickerContents.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                }
            }

            @Override
            public void addDrawingLayer() {
                // Extra drawing layers need a subscription. Without one, the event is logged and
                // the subscription dialog is shown if it exists, while the add-layer dialog stays
                // open.
                if (isSubscribed) {
                    addNewLayerDialog.dismissDialog();
                    addNewDrawingLayer();
                } else {
                    createFirebaseLogForLayer();
                    if (subscriptionDialog != null)
                        subscriptionDialog.showDialog(DoodleDeskActivity.this, isLandscape);
                }
            }
        });

        // Each source option closes this dialog, opens the import picker with the matching source
        // constant and the current window size, and then shows a progress dialog.
        addNewImageLayerDialog = new AddNewImageLayerDialog(this, isTab, windowWidth, windowHeight, deskColor, 1, new AddNewImageLayerDialog.AddNewLayerListener() {
            @Override
            public void openCamera() {
                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(DoodleDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.CAMERA);
                showProgressDialog();
            }

            @Override
            public void openGallery() {
                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(DoodleDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.GALLERY);
                showProgressDialog();
            }

            @Override
            public void openFile() {
                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(DoodleDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.FILE);
                showProgressDialog();
            }
        });
    }
}
