/*
 * Builds every dialog and touch listener of a drawing screen and wires their callbacks into its
 * shared state. A colour palette (tablet or phone variant), photo import, text tool, shapes,
 * subscription, rating, export, redo/clear, artworks, confirm and progress dialog are created once
 * in initDialog. Picked colours flow into selectedColor and the brush. Imported bitmaps and
 * finished text bitmaps become layers through layerManager, and layerOptionsRecyclerAdapter and
 * selectedLayerIndex are kept pointing at the same layer. isTab, the window sizes, deskColor,
 * isSubscribed and saveArt are read while the dialogs are built, so they must hold their final
 * values before initDialog runs.
 */
package com.dortedex.drawingdesk.ui.sketchdesk;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.StartupBrushColors;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.RedoDialog;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.xploreads.XploreInterstitialAdManager;
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.ExportDialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPalettePhone;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.ColorPaletteTab;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPColorClickListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.CPOnSignInListener;
import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.ColorModel;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.ArtworkSaveListener;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.shapescontentdialog.ShapesContentDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsRecyclerAdapter;
import com.example.importviewlib.ImportViewBase;
import com.example.importviewlib.PhotoPickerCallback;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.TextLayerListener;
import com.example.texttoollayer.TextOperationListener;
import com.example.texttoollayer.model.TextToolLayerModel;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Receives engine, image and purchase notifications plus long clicks and double taps. Most state
 * below is shared between the dialog callbacks, which all run later on the UI thread after
 * initDialog has returned.
 */
public class SketchDeskActivity extends ADEActivity implements View.OnLongClickListener,ADENotifier, ADEImageNotifier, IAPListener, DoubleTapListener {

    @BindView(R.id.btnColorPicker)
    ImageView btnColorPicker;
    @BindView(R.id.imUndo)
    ImageView imUndo;
    @BindView(R.id.imExport)
    ImageView imExport;
    @BindView(R.id.textLayer)
    TextLayer textLayer;
    @BindView(R.id.textLayerContainer)
    FrameLayout textLayerContainer;
    @BindView(R.id.textLayerThumb)
    TextLayer textLayerThumb;


    /**
     * Only one of the two palette fields is created, chosen by isTab; the other stays null.
     */
    private ColorPaletteTab colorPaletteTabDialog;
    private ColorPalettePhone colorPalettePhoneDialog;
    private NewExportDialog exportDialog;
    private NewRateDialog rateDialog;
    private CustomAlertDialog customAlertDialog;
    private RedoDialog redoDialog;
    private MyArtworksDialog myArtworksDialog;
    private ImportViewBase importViewBase;
    private SubscriptionDialog subscriptionDialog;
    private SubscriptionManager subscriptionManager;
    private ProgressHudDialog progressHudDialog;
    private TextLayerDialog textLayerDialog;
    private ShapesContentDialog shapesContentDialog;

    LayerOptionsRecyclerAdapter layerOptionsRecyclerAdapter;

    LayerManager layerManager;
    /**
     * Chooses the tablet or phone variant of the palette and is passed to every dialog
     * constructor.
     */
    boolean isTab;

    private SaveArt saveArt;

    /**
     * Index in the layer list of the layer the user has selected, which may be the text layer;
     * kept equal to what layerOptionsRecyclerAdapter highlights.
     */
    int selectedLayerIndex;

    /**
     * Current brush colour, handed to the palette at construction and replaced on every palette
     * click.
     */
    private int selectedColor = StartupBrushColors.colorPenBrush;

    private Point windowSize = new Point();
    private int windowWidth, windowHeight, topActionBarHeight;

    //flipping
    private boolean isLandscape = true;
    /**
     * Desk colour passed to the palettes, export dialog and recolour prompt; it is only read here.
     */
    private int deskColor = Color.parseColor("#87BD47");

    /**
     * Last selected drawing layer; a tap on the text layer and removal of the last text both fall
     * back to it.
     */
    private int selectedDrawingLayerIndex = 0;


    /**
     * Assigned near the end of initDialog, after the listeners that use it; those listeners only
     * run later, so it is set by the time they fire.
     */
    ConfirmDialog confirmDialog;

    /*
     * handler to show app bars
     * when all of these undo redo images edit text
     * will be shown , but it should return to false
     * on 2 sec, after user touches the canvas
     * */
    private boolean isBarsShowing = true;
    /**
     * Pending "show bars" callbacks are posted here so they can be cancelled together with
     * removeCallbacksAndMessages(null).
     */
    private Handler barDelayHandler = new Handler();

    //time of the last canvas touch, used to delay showing the bars
    private long startCanvasClickTime;

    /**
     * When true, picking another artwork without drawing deletes the current artwork record, and
     * the text dialog's item count is reset to 0.
     */
    private boolean isNewArtwork = true;

    /**
     * Decides whether opening another artwork first asks to save the current drawing.
     */
    private boolean isDrawnOnce = false;
    private boolean isSubscribed = false;

    /**
     * Colour and slot the user tried to sync from a palette before signing in; both palette
     * sign-in listeners store them and close the palette.
     */
    private int toSyncColorPosition;
    private ColorModel toSyncColorModel;

    /**
     * Text models kept in the same order as the texts in textLayer, so a position from a text
     * callback indexes this list, textLayer and textLayerThumb alike.
     */
    private ArrayList<TextLayerModel> textLayerModelArrayList = new ArrayList<>();
    /**
     * Delete clicks on text items are ignored unless this is true.
     */
    private boolean isEnableTextView = false;


    /**
     * Must run after isTab, window sizes, layerManager and saveArt are set, because the
     * constructors below capture these values at creation time.
     */
    private void initDialog() {


        //color
        if (isTab) {
            // The tablet palette gets no isLandscape argument, unlike the phone palette below.
            colorPaletteTabDialog = new ColorPaletteTab(this, isTab, windowSize, windowWidth, windowHeight, selectedColor, deskColor, new CPColorClickListener() {
                @Override
                public void onColorClick(int color) {
                    // A palette click updates four places in order: the stored colour, the swatch
                    // on the picker button, and the brush colours through changeBrushColors and
                    // setBrushColor.
                    selectedColor = color;
                    btnColorPicker.setImageDrawable(new ColorDrawable(selectedColor));
                    changeBrushColors(selectedColor);
                    setBrushColor(selectedColor);
                }

                // Long clicks on a colour do nothing.
                @Override
                public void onColorLongClick(int color) {

                }
            });
            colorPaletteTabDialog.setShowSignInListener(new CPOnSignInListener() {
                @Override
                public void onSignInClick(ColorModel colorModel, int position) {
                    toSyncColorModel = colorModel;
                    toSyncColorPosition = position;
                    colorPaletteTabDialog.dismiss();
                }
            });
        } else {
            colorPalettePhoneDialog = new ColorPalettePhone(this, isTab, windowSize, windowWidth, windowHeight, selectedColor, isLandscape, deskColor, new CPColorClickListener() {
                @Override
                public void onColorClick(int color) {
                    selectedColor = color;
                    btnColorPicker.setImageDrawable(new ColorDrawable(selectedColor));
                    changeBrushColors(selectedColor);
                    setBrushColor(selectedColor);
                }

                @Override
                public void onColorLongClick(int color) {

                }
            });

            colorPalettePhoneDialog.setShowSignInListener(new CPOnSignInListener() {
                @Override
                public void onSignInClick(ColorModel colorModel, int position) {
                    toSyncColorModel = colorModel;
                    toSyncColorPosition = position;
                    colorPalettePhoneDialog.dismiss();
                }
            });
        }


        // Photo picker sized to the window; its callback decides which layer the picked bitmap
        // lands in.
        importViewBase = ImportViewBase.getInstance(this, windowWidth, windowHeight);
        importViewBase.setCallback(new PhotoPickerCallback() {
            @Override
            public void onPhotoReady(Bitmap bitmap) {
                // An image layer that exists but is hidden must be made visible first, so the user
                // is asked; with no image layer, or a visible one, the bitmap is added at once.
                if (layerManager.getHasImageLayer()) {
                    if (!layerManager.getImageLayer().isLayerVisible()) {
                        confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE)
                                , getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE)
                                , getString(R.string.OK_TEXT)
                                , getString(R.string.CANCEL_TEXT)
                                , isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                                    @Override
                                    public void onButtonClick(int index) {
                                        switch (index) {
                                            // Button 1 is the first label passed, OK: layer 0 is
                                            // made visible, the list is refreshed and the photo is
                                            // added; button 2 (Cancel) only closes the dialog.
                                            case 1:

                                                layerManager.setLayerVisibility(0, true);
                                                layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                                addImageView(bitmap);

                                                confirmDialog.dismissDialog();
                                                break;
                                            case 2:
                                                confirmDialog.dismissDialog();
                                                break;
                                        }
                                    }
                                });
                    } else {
                        addImageView(bitmap);

                    }
                } else {
                    addImageView(bitmap);

                }
            }

            @Override
            public void onPhotoFailed(String error) {
                // On phones, a finished or failed pick returns the screen to landscape and records
                // it in isLandscape; tablets keep their orientation.
                if (!isTab) {
                    rotateLandscape();
                    isLandscape = true;
                }
            }

            @Override
            public void onPhotoReady() {
                if (!isTab) {
                    rotateLandscape();
                    isLandscape = true;
                }
            }
        });


        //textLayer
        textLayerDialog = new TextLayerDialog(this, isTab, windowSize, windowWidth, windowHeight, new TextLayerDialog.TextToolListener() {
            @Override
            public void onTextToolOK(Bitmap bitmap, int id, TextToolLayerModel model, ArrayList<Matrix> matrices) {

                // First text ever: the model is stored, a layer of type 2 is created and selected
                // in both layerManager and the adapter, and the container is shown before the
                // bitmap is drawn into it.
                if (!layerManager.getHasTextLayer()) {

                    addTextLayerData(bitmap, id, model);

                    //visible add layer item to io options adapter base on active pos
                    int newLayerActivePos = layerManager.addNewLayer(2); //2 is textlayer

                    // addNewLayer returns the list position of the new layer; the same value is
                    // written to layerManager, the adapter and selectedLayerIndex so all three
                    // agree.
                    layerManager.setSelectedLayerIndex(newLayerActivePos);
                    layerOptionsRecyclerAdapter.setSelectedLayer(newLayerActivePos);
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();


                    selectedLayerIndex = newLayerActivePos;


                    textLayerContainer.setVisibility(View.VISIBLE);
                    setTextToolBitmap(matrices, id);


                } else {
                    // A text layer exists: its position is looked up by type 2, and its visibility
                    // decides between adding straight away and asking first.
                    int textActiveLayerIndex = layerManager.getLayerIndex(2);
                    if (layerManager.getLayerVisibility(textActiveLayerIndex)) {

                        addTextLayerData(bitmap, id, model);

                        layerManager.setSelectedLayerIndex(textActiveLayerIndex);
                        layerOptionsRecyclerAdapter.setSelectedLayer(textActiveLayerIndex);
                        layerOptionsRecyclerAdapter.notifyDataSetChanged();

                        selectedLayerIndex = textActiveLayerIndex;

                        setTextToolBitmap(matrices, id);

                    } else {
                        confirmDialog.showDialog(getString(R.string.MAKE_LAYER_VISIBLE)
                                , getString(R.string.MAKE_LAYER_VISIBLE_MESSAGE)
                                , getString(R.string.OK_TEXT)
                                , getString(R.string.CANCEL_TEXT)
                                , isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                                    @Override
                                    public void onButtonClick(int index) {
                                        switch (index) {
                                            case 1:


                                                // After OK the same steps run as for a visible
                                                // layer, then the layer is made visible, the
                                                // container shown and the list refreshed again so it
                                                // shows the new visibility.
                                                if (layerOptionsRecyclerAdapter != null) {

                                                    addTextLayerData(bitmap, id, model);

                                                    layerManager.setSelectedLayerIndex(textActiveLayerIndex);
                                                    layerOptionsRecyclerAdapter.setSelectedLayer(textActiveLayerIndex);
                                                    layerOptionsRecyclerAdapter.notifyDataSetChanged();

                                                    selectedLayerIndex = textActiveLayerIndex;

                                                    setTextToolBitmap(matrices, id);

                                                    layerManager.setLayerVisibility(selectedLayerIndex, true);
                                                    textLayerContainer.setVisibility(View.VISIBLE);

                                                    layerOptionsRecyclerAdapter.notifyDataSetChanged();

                                                }

                                                confirmDialog.dismissDialog();
                                                break;
                                            case 2:
                                                confirmDialog.dismissDialog();
                                                break;
                                        }
                                    }
                                });
                    }
                }
            }
        });

        {

            // Each time a text finger lifts, a check runs 100 ms later to bring the action bars
            // back, so they return at least 2 seconds after the last canvas touch.
            textLayer.setLayerListener(new TextLayerListener() {
                @Override
                public void onLayerTouchUp() {
                    new android.os.Handler().postDelayed(() -> {
                        if (!isBarsShowing) {
                            //user tapped the screen , show the action bars
                            //check if the user tapped from 2 sec
                            long currentTouchTime = Calendar.getInstance().getTimeInMillis();
                            //if more than 2 sec
                            if ((currentTouchTime - startCanvasClickTime) > 2 * 1000) {
                                showBars(false);
                            } else {
                                barDelayHandler.removeCallbacksAndMessages(null);
                                delayShowBars(2000 - (Calendar.getInstance().getTimeInMillis() - startCanvasClickTime));
                            }
                        }
                    }, 100);
                }

                @Override
                public void onLayerBackgroundTouchUp() {

                }

                @Override
                public void onLayerTouchDown() {

                }

            });


            // A tap on the text layer background hands selection back to the last drawing layer
            // and disables text editing.
            textLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layerOptionsRecyclerAdapter.setSelectedLayer(selectedDrawingLayerIndex);
                    selectedLayerIndex = selectedDrawingLayerIndex;
                    disableTextView();
                }
            });


            if (textLayer != null) {
                textLayer.setTextOperationListener(new TextOperationListener() {
                    // Per-listener state for spotting a second tap: textPosition holds the last
                    // text touched and touchCount becomes 2 only when onEdit sees the same
                    // position twice in a row.
                    int textPosition;
                    int touchCount;

                    @Override
                    public void onTouch(int position) {
                        // On a second tap the text's stored settings are loaded into the edit
                        // dialog, then the text is removed from the list and both views;
                        // confirming the dialog later adds it back through onTextToolOK.
                        if (touchCount == 2) {
                            // Any exception from a stale position or from the dialog is printed
                            // and swallowed, so the text is left untouched.
                            try {
                                textLayerDialog.editAddedText(false, textLayer.getTextMatrix(), textLayerModelArrayList.get(position).getId(), textLayerModelArrayList.get(position).getText(),
                                        textLayerModelArrayList.get(position).getTextColor(), textLayerModelArrayList.get(position).getTextAlpha(),
                                        textLayerModelArrayList.get(position).getTextSize(), textLayerModelArrayList.get(position).getFontFamily(),
                                        textLayerModelArrayList.get(position).getTextSpace(), textLayerModelArrayList.get(position).getLineSpace(),
                                        textLayerModelArrayList.get(position).getTextPattern(), textLayerModelArrayList.get(position).getTexturePosition(), textLayerModelArrayList.get(position).getFontType(),
                                        textLayerModelArrayList.get(position).isClickColorPicker());

                                Log.d("textLayerModelsEDT", textLayerModelArrayList.get(position).getText());
                                Log.d("textLayerModelsEDT", String.valueOf(textLayerModelArrayList.get(position).getId()));

                                textLayerModelArrayList.remove(position);
                                textLayer.deleteText(position);
                                textLayerThumb.deleteText(position);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onEdit(int position) {
                        for (TextLayerModel textLayerModel : textLayerModelArrayList) {
                            Log.d("textLayerModels", textLayerModel.getText());
                            Log.d("textLayerModels", String.valueOf(textLayerModel.getId()));
                        }

                        Log.d("textLayerModels", String.valueOf(position));

                        touchCount = 1;
                        // textPosition starts at 0, so the first onEdit for position 0 already
                        // counts as a repeat and sets touchCount to 2.
                        if (textPosition == position) {
                            touchCount = 2;
                        } else {
                            touchCount = 0;
                        }
                        textPosition = position;

                        // The thumbnail is redrawn after every edit event so it keeps matching
                        // textLayer.
                        refreshTextLayerThumb();
                    }

                    @Override
                    public void onDeleteClick(int position) {
                        if (isEnableTextView) {
                            // Deletion removes the same position from textLayer, textLayerThumb
                            // and the model list, and deletes the stored "<position>.png" file for
                            // the artwork.
                            textLayer.deleteText(position);
                            textLayerThumb.deleteText(position);
                            textLayerModelArrayList.remove(position);
                            SavedArtworksManager.getInstance(SketchDeskActivity.this)
                                    .deleteRemovedTextImages(saveArt.getArtworkPath(), position + ".png");
                            // When the last text goes, the text layer is removed and selection
                            // moves to the layer just below it; for example, a text layer at
                            // position 3 leaves position 2 selected.
                            if (textLayerModelArrayList.size() == 0) {

                                int activeTextLayerPos = layerManager.getLayerIndexes(2);

                                layerManager.removeLayer(activeTextLayerPos);
                                layerManager.setHasTextLayer(false);

                                //select new layer
                                layerManager.setSelectedLayerIndex(activeTextLayerPos - 1);

                                if (layerOptionsRecyclerAdapter != null) {
                                    layerOptionsRecyclerAdapter.setSelectedLayer(activeTextLayerPos - 1);
                                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                                }

                                //stop the ready callback , b/c we will change
                                //the active layer index
                                stopReadyCallback();

                                //this is the current active layer after removal
                                //and re-order of the stack.
                                int currentActiveEngineLayerIndex = layerManager.getLayerModel(activeTextLayerPos - 1).getEngineLayerIndex();

                                //set the new active layer
                                setActiveLayer(currentActiveEngineLayerIndex);

                                new android.os.Handler().postDelayed(() -> {
                                    //we can now safely enable ready callback
                                    startReadyCallBack();
                                }, 500);


                                selectedLayerIndex = activeTextLayerPos - 1;
                                // Both selection fields now point at the layer below, so later
                                // text taps fall back to it.
                                selectedDrawingLayerIndex = selectedLayerIndex;

                                disableTextView();


                            } else {
                                //refresh image
                                refreshTextLayerThumb();
                            }

                        }

                    }
                });
            }

        }
        // A new artwork starts the text dialog's item count at 0; otherwise the dialog keeps its
        // existing count.
        if (isNewArtwork) {
            textLayerDialog.getTextItemCountFromOldArtWork(0);
        }


        // All three shapes dialog callbacks are empty, so nothing here reacts to them.
        shapesContentDialog = new ShapesContentDialog(this, isTab, windowWidth, windowHeight, new ShapesContentDialog.ShapesContentDialogListener() {
            @Override
            public void onContentSelected() {

            }

            @Override
            public void onDialogDismissed() {

            }

            @Override
            public void onSubscriptionClicked() {

            }
        });

        subscriptionManager = new SubscriptionManager(this);
        // A subscription change is kept in the field, saved to preferences, then applied to the
        // screen through refreshWithSubscription.
        subscriptionDialog = new SubscriptionDialog(this, isTab, windowWidth, windowHeight, subscriptionManager, isSubscribed -> {
            this.isSubscribed = isSubscribed;
            SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
            refreshWithSubscription();
        });

        rateDialog = new NewRateDialog(this, isTab, windowWidth, windowHeight, new DialogDismissListener() {
            @Override
            public void onDialogDismissed() {
            }
        });


        exportDialog = new NewExportDialog(this, isTab, windowSize,
                windowWidth, windowHeight,
                new ExportDialogDismissListener() {
                    @Override
                    public void onDialogDismissed(boolean isSaved) {

                        // Closing the export dialog resets the export icon tint whether or not
                        // anything was saved.
                        imExport.setColorFilter(ContextCompat.getColor(SketchDeskActivity.this,
                                R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);

                        // The stored counter decides between the rate dialog and an ad: above 3
                        // with a save, the rate dialog opens and the counter resets to 0;
                        // otherwise it grows by one, with an ad on saves for non-subscribers.
                        // Example: stored 4 plus a save shows the rate dialog and stores 0; stored
                        // 2 stores 3.
                        int rateDialogCount = SharedPref.getInstance(SketchDeskActivity.this).getRateDialogShowCount();
                        if (rateDialogCount > 3 && isSaved) {
                            rateDialog.showDialog(isLandscape, isSubscribed, false);
                            rateDialogCount = 0;
                        } else {
                            if (isSaved && !isSubscribed) {
                                //show interstitial ad
                                XploreInterstitialAdManager.getInstance(SketchDeskActivity.this)
                                        .showAds(SketchDeskActivity.this, isSubscribed);
                            }
                            rateDialogCount += 1;
                        }
                        SharedPref.getInstance(SketchDeskActivity.this).setRateDialogShowCount(rateDialogCount);
                    }
                }
                , subscriptionDialog, isSubscribed, 1, deskColor);
        exportDialog.setArtworkSaveListener(new ArtworkSaveListener() {
            @Override
            public void artworkSaveClicked(Bitmap bitmap) {
                // Save to device and the export dialog's save both call export with code 7.
                export(7);
            }
        });

        //redo dialog
        customAlertDialog = new CustomAlertDialog(this, isTab, windowWidth, windowHeight, isLandscape);

        // The redo dialog sits below the top action bar, so topActionBarHeight must be measured
        // before initDialog.
        redoDialog = new RedoDialog(this, topActionBarHeight, isTab, isLandscape, new RedoDialog.RedoDialogListener() {
            @Override
            public void onRedoClick() {
                setRedo();
            }

            @Override
            public void onClearClick() {
                // Labels are passed as NO then YES, so index 2 is YES: the stored artwork preview
                // stamp is bumped to the current time, progress is shown, export runs with code 6
                // and clearing is disabled before the dialog closes.
                confirmDialog.showDialog(getString(R.string.WARNING)
                        , getString(R.string.WARNING_MESSGAE)
                        , getString(R.string.NO)
                        , getString(R.string.YES)
                        , isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onButtonClick(int index) {
                                switch (index) {
                                    case 1:
                                        break;
                                    case 2:
                                        SharedPref.getInstance(SketchDeskActivity.this).putLocalArtworkGlideVersion(System.currentTimeMillis());
                                        showProgressDialog();
                                        export(6);
                                        redoDialog.setClearEnable(false);
                                        redoDialog.dismissDialog();

                                        break;

                                }
                            }
                        });
            }

            @Override
            public void onDismissDialog() {
                // Closing the redo dialog resets the undo icon tint.
                imUndo.setColorFilter(ContextCompat.getColor(SketchDeskActivity.this,
                        R.color.actionBarIconColor), PorterDuff.Mode.SRC_ATOP);
            }
        });


        //artwork dialog
        myArtworksDialog = new MyArtworksDialog(SketchDeskActivity.this, isTab, windowWidth, windowHeight, 1, isSubscribed, saveArt, new MyArtworksDialog.MyArtworkDialogListener() {
            @Override
            public void onRecolorClicked(SaveArt saveArt) {
                // Once something has been drawn the user is asked first: index 1 does nothing,
                // index 2 closes the list, exports with code 5 and opens the chosen artwork.
                if (isDrawnOnce) {
                    customAlertDialog.showDialog(null, null, null, getString(R.string.SAVE_AND_CREATENEW), getString(R.string.CANCEL_TEXT),
                            isLandscape, deskColor, index -> {
                                switch (index) {
                                    case 1:

                                        break;
                                    case 2:
                                        myArtworksDialog.dismissDialog();
                                        export(5);

                                        finishWithOpenNewArtWork(saveArt);

                                        break;
                                }
                            });
                } else {
                    // Nothing drawn: a new, still empty artwork record is deleted before the
                    // chosen one opens; an existing artwork is kept.
                    if (isNewArtwork) {
                        SavedArtworksManager.getInstance(SketchDeskActivity.this).deleteArtwork(
                                SketchDeskActivity.this.saveArt
                        );
                    }

                    finishWithOpenNewArtWork(saveArt);
                }
            }

            @Override
            public void onImageSaveToDevice() {
                export(7);
            }

            @Override
            public void onDialogDismissed() {

            }
        });


        //cleardialog
        confirmDialog = new ConfirmDialog(this, isTab, windowWidth, windowHeight, isLandscape);


        progressHudDialog = new ProgressHudDialog(this, isTab, windowWidth, windowHeight);

    }

}
