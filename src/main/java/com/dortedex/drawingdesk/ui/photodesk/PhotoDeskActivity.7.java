package com.dortedex.drawingdesk.ui.photodesk;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dortedex.drawingcanvas.DrawingCanvas;
import com.dortedex.drawingcanvas.brush.BrushType;
import com.dortedex.drawingcanvas.undo.UndoCallback;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.xploreads.XploreInterstitialAdManager;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.dialogs.DialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.ExportDialogDismissListener;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewImageLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialogPhotoDesk;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialogRecyclerAdapter;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.framecontentdialog.FrameContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.framecontentdialog.FrameContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.stickercontentdialog.StickerContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.ArtworkSaveListener;
import com.dortedex.drawingdesk.ui.dialogs.exportdialog.NewExportDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.DrawingLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.LiveEffectDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.NormalEffectSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressDialog;
import com.dortedex.drawingdesk.ui.dialogs.progressdialog.ProgressHudDialog;
import com.dortedex.drawingdesk.ui.dialogs.ratedialog.NewRateDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskColorPickerRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLayerSelectedRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLiveEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;
import com.dortedex.drawingdesk.ui.photodesk.utils.EditingSurface;
import com.dortedex.stickerlayer.BitmapUtils;
import com.example.importviewlib.ImportViewBase;
import com.example.importviewlib.PhotoPickerCallback;
import com.example.importviewlib.utils.Constants;
import java.util.ArrayList;

/**
 * Photo editing screen that wires the editing surface, the drawing canvas, the photo picker and
 * the subscription flow to a set of dialogs it builds in initDialog.
 */
public class PhotoDeskActivity extends DrawingDeskBaseActivity implements
        EditingSurface.CanvasChangeCallback,
        EditingSurface.UndoRedoListner,
        PhotoDeskEffectAdapter.EffectChangeListner,
        PhotoDeskLiveEffectAdapter.SelectLiveEffectListner,
        PhotoPickerCallback,
        PhotoDeskColorPickerRecycleViewAdapter.ColorSelectListener,
        IAPListener,
        UndoCallback {

    private ImportViewBase importViewBase;

    @BindView(R.id.viewImLayer) ImageView viewImLayer;
    @BindView(R.id.imLayers) ImageView imLayers;
    @BindView(R.id.drawingLayout) DrawingCanvas drawingLayout;


    private int deskColor = Color.parseColor("#A252CF");
    private Point windowSize = new Point();

    private CustomAlertDialog alertDialog;
    private ConfirmDialog confirmDialog;
    private ProgressDialog progressDialog;
    private LiveEffectDialog liveEffectDialog;
    private DrawingLayerDialog drawingLayerDialog;
    private NormalEffectSettingsDialog normalEffectSettingsDialog;
    private AddNewImageLayerDialog addNewImageLayerDialog;
    private AddNewLayerDialogPhotoDesk addNewLayerDialogPhotoDesk;
    private SubscriptionDialog subscriptionDialog;
    private SubscriptionManager subscriptionManager;
    private CustomAlertDialog customAlertDialog;
    private NewRateDialog rateDialog;
    private NewExportDialog exportDialog;
    private ProgressHudDialog progressHudDialog;
    private StickerContentDialogTab stickerContentDialogTab;
    private StickerContentDialogPhone stickerContentDialogPhone;
    private FrameContentDialogTab frameContentDialogTab;
    private FrameContentDialogPhone frameContentDialogPhone;
    private MyArtworksDialog myArtworksDialog;

    ArrayList<LayerListModel> layersList;
    private PhotoDeskLayerSelectedRecycleViewAdapter photoDeskLayerSelectedRecycleViewAdapter;


    private boolean isDrawOnce = false;
    private boolean isFullFill = false;
    private String selectedColorBrush;

    private Bitmap bitmapEdited;
    private Bitmap bitmapLive;
    private Bitmap bitmapCroped;
    private Bitmap frameBitmap;
    private Bitmap stickerBitmap;

    private SaveArt art;

    private String stickerPath;
    private String stickerPathThumb;
    private String stickePackName = "";

    private EditingSurface surface;

    private int undoCount = 0;
    private int topActionBarHeight;
    private int selectedPositionInEffect = 1;


    private boolean isSubscribed = false;


    public int windowHeight;
    public int windowWidth;
    private boolean isTab = true;
    private boolean isLandscape = true;
    private boolean isNewArtwork = true;



    /**
     * Builds every dialog once from windowWidth, windowHeight, isTab, isLandscape and isSubscribed
     * as they stand at call time, so those fields must be set before this runs; later changes to
     * them do not reach dialogs already built.
     */
    private void initDialog(){

        addNewLayerDialogPhotoDesk = new AddNewLayerDialogPhotoDesk(this, isTab,  windowWidth, windowHeight, new AddNewLayerDialogRecyclerAdapter.ChangeLayerPositionListener() {
            @Override
            public int[] getChangePosition(int toPosition, int fromPosition) {

                // The adapter is told about the move before changeLayerPosition runs, so the layer
                // strip reflects the new order when the surface is reordered; the empty array
                // returned carries no positions back to the dialog.
                photoDeskLayerSelectedRecycleViewAdapter.notifyItemMoved(toPosition, fromPosition);
                changeLayerPosition();
                return new int[0];
            }
        });

        addNewLayerDialogPhotoDesk.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the layer dialog always restores the layers button to white and hides
                // its highlight view, whichever way the dialog was dismissed.
                imLayers.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                viewImLayer.setVisibility(View.GONE);

            }
        });

        addNewImageLayerDialog = new AddNewImageLayerDialog(this, isTab, windowWidth, windowHeight, deskColor,5, new AddNewImageLayerDialog.AddNewLayerListener() {


            @Override
            public void openGallery() {

                // Each picker path dismisses this dialog before opening the picker and then shows
                // the progress dialog, which stays up until the picker result path hides it.
                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(PhotoDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.GALLERY);
                showProgressDialog();
            }

            @Override
            public void openCamera() {

                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(PhotoDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.CAMERA);
                showProgressDialog();

            }

            @Override
            public void openFile() {

                addNewImageLayerDialog.dismissDialog();
                importViewBase.openPicker(PhotoDeskActivity.this, windowWidth, windowHeight, isTab, deskColor, Constants.FILE);
                showProgressDialog();
            }
        });

        subscriptionManager = new SubscriptionManager(this);
        // A subscription change is kept in the field and in shared preferences before
        // refreshWithSubscription runs, so anything read during the refresh sees the new status.
        subscriptionDialog = new SubscriptionDialog(this, isTab, windowWidth, windowHeight, subscriptionManager, isSubscribed -> {
            this.isSubscribed = isSubscribed;
            SharedPref.getInstance(this).setSubscriptionStatus(isSubscribed);
            refreshWithSubscription();
        });

        // Sticker content gets a tablet or phone dialog depending on isTab, and only the one built
        // here is non-null; the frame tablet dialog is built only on tablets, while the frame
        // phone dialog below is built on both.
        if (isTab) {
            stickerContentDialogTab = new StickerContentDialogTab(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, 102, new StickerContentDialogTab.StickerContentDialogListener() {
                @Override
                public void onContentSelected(Bitmap bitmap, String imagePath) {
                    stickerBitmap = bitmap;
                    stickerPath = imagePath;
                    stickerPathThumb = imagePath;
                    // The sticker is applied first, then actionUpListener is called so the change
                    // is treated like a finished edit.
                    setStickerBitmap();
                    actionUpListener();
                }

                @Override
                public void onSubscriptionClicked() {
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                    }
                }

                @Override
                public void onDialogDismissed() {
                }
            }, isSubscribed);
            frameContentDialogTab = new FrameContentDialogTab(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, 102, new FrameContentDialogTab.StickerContentDialogListener() {
                @Override
                public void onContentSelected(Bitmap bitmap, String imagePath) {

                    // substring(60) throws StringIndexOutOfBoundsException for a path shorter than
                    // 60 characters, and this happens in the log call before the frame check is
                    // reached.
                    Log.d("imagePath",imagePath.substring(60));
                    // the basic frame removes the current frame instead of applying one
                    if (imagePath.substring(60).equals("Basic1.png")) {
                        surface.resetFrame();

                    } else {
                        frameBitmap = bitmap;
                        // The frame is applied at half its width and height; for example a 2000 by
                        // 1500 bitmap is applied as 1000 by 750, rounding down on odd sizes.
                        surface.applyFrame(BitmapUtils.resizeBitmap(frameBitmap, frameBitmap.getWidth() / 2, frameBitmap.getHeight() / 2));
                        actionUpListener();
                    }

                }

                @Override
                public void onSubscriptionClicked() {
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                    }

                }

                @Override
                public void onDialogDismissed() {
                }
            });
            // The sticker dialog opens on the pack named by stickePackName, which starts as an
            // empty string.
            stickerContentDialogTab.setCategory(stickePackName);

        } else {
            stickerContentDialogPhone = new StickerContentDialogPhone(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, 102, new StickerContentDialogPhone.StickerContentDialogListener() {
                @Override
                public void onContentSelected(Bitmap bitmap, String imagePath) {
                    stickerBitmap = bitmap;
                    stickerPath = imagePath;
                    stickerPathThumb = imagePath;
                    setStickerBitmap();
                    actionUpListener();
                }

                @Override
                public void onSubscriptionClicked() {
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                    }

                }

                @Override
                public void onDialogDismissed() {
                }
            }, isSubscribed);
            stickerContentDialogPhone.setCategory(stickePackName);

        }


        frameContentDialogPhone = new FrameContentDialogPhone(this, subscriptionDialog, isTab, windowWidth, windowHeight, topActionBarHeight, deskColor, 102, new FrameContentDialogPhone.StampContentDialogListener() {
            @Override
            public void onContentSelected(Bitmap bitmap, String imagePath) {


                Log.d("imagePath",imagePath.substring(60));
                // the basic frame removes the current frame instead of applying one
                if (imagePath.substring(60).equals("Basic1.png")) {
                    surface.resetFrame();
                } else {
                    frameBitmap = bitmap;
                   surface.applyFrame(BitmapUtils.resizeBitmap(frameBitmap, frameBitmap.getWidth() / 2, frameBitmap.getHeight() / 2));
                    actionUpListener();
                }

            }

            @Override
            public void onSubscriptionClicked() {
                if (subscriptionDialog != null) {
                    subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                }

            }

            @Override
            public void onDialogDismissed() {
            }
        });

        liveEffectDialog = new LiveEffectDialog(this, this, isTab, windowWidth, windowHeight, surface, new LiveEffectDialog.LiveEffectDialogPhotoDeskListener() {
            @Override
            public void undoLive() {
                // Each live undo passes the current count and then raises it, so successive calls
                // pass 0, 1, 2 and so on until closeLive clears the effects and resets the count
                // to 0.
                surface.undoLive( undoCount);
                undoCount++;
            }

            @Override
            public void closeLive() {
                clearAllLiveEffects();
                undoCount = 0;
            }
        });

        normalEffectSettingsDialog = new NormalEffectSettingsDialog(this, this, isTab, windowWidth, windowHeight, surface, new NormalEffectSettingsDialog.NormalEffectDialogPhotoDeskListener() {
            @Override
            public void undoNormalEffect() {
                surface.undo();
                // The dialog's undo and redo icons are refreshed after each step so they match
                // what the surface can still undo or redo.
                normalEffectSettingsDialog.changeUndoRedoIconColor();
            }

            @Override
            public void redoNormalEffect() {
                surface.redo();
                normalEffectSettingsDialog.changeUndoRedoIconColor();
            }

            @Override
            public void changeBrushSize(int progress) {
                surface.setEffectBrushSize(progress);
            }

            @Override
            public void addEffectFillFull(boolean isFillFull) {

                // The settings dialog is dismissed before the confirm dialog is shown, and
                // isFullFill, not the isFillFull argument, decides whether this is a fill or a
                // reset request.
                normalEffectSettingsDialog.dismissDialog();

                // Button 1 is the negative choice and button 2 the positive one, matching the NO
                // and YES labels passed in that order.
                if (!PhotoDeskActivity.this.isFullFill) {
                    confirmDialog.showDialog(getString(R.string.WARNING), getString(R.string.MAGIC_BRUSH_FILL_MESSEGE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onButtonClick(int buttonNumber) {
                            switch (buttonNumber) {
                                case 1:
                                    // This branch dismisses alertDialog, not the confirmDialog
                                    // that is showing.
                                    alertDialog.dismissDialog();
                                    break;
                                case 2:
                                    // When the selected effect position is not 0, the live layer
                                    // is captured before the surface is replaced with the edited
                                    // bitmap, so the live result is not lost by the swap.
                                    if (selectedPositionInEffect != 0) {
                                        bitmapLive = surface.getLiveLayer();
                                        surface.setBitmap(bitmapEdited);
                                        actionUpListener();
                                    }
                                    isFullFill = true;
                                    normalEffectSettingsDialog.changeFillIcon(isFullFill);
                                    break;
                            }
                        }
                    });

                } else {
                    confirmDialog.showDialog(getString(R.string.WARNING), getString(R.string.MAGIC_BRUSH_RESET_MESSEGE),getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onButtonClick(int buttonNumber) {
                            switch (buttonNumber) {
                                case 1:
                                    confirmDialog.dismissDialog();
                                    break;
                                case 2:
                                   // Resetting puts back the cropped bitmap and marks the surface
                                   // as first-time, so the next effect starts again from that
                                   // bitmap.
                                   surface.setBitmap(bitmapCroped);
                                    isFullFill = false;
                                    normalEffectSettingsDialog.changeFillIcon(isFullFill);
                                    surface.setIsFirstTime(true);
                                    break;
                            }
                        }
                    });
                }


            }
        });
        myArtworksDialog= new MyArtworksDialog(this, isTab, windowWidth, windowHeight, 5,isSubscribed,art, new MyArtworksDialog.MyArtworkDialogListener() {
            @Override
            public void onRecolorClicked(SaveArt md) {
                // Opening another artwork after drawing asks first; choice 2 saves in the
                // background and then opens the chosen artwork, and any other choice keeps the
                // current one open.
                if (isDrawOnce) {
                    customAlertDialog.showDialog(null, null, null, getString(R.string.SAVE_AND_CREATENEW), getString(R.string.CANCEL_TEXT), isLandscape, deskColor, which -> {
                        if (which == 2) {
                            myArtworksDialog.dismissDialog();
                            saveImageInBackground();
                            finishWithOpenNewArtWork(md);
                        }
                    });
                } else {
                    if (isNewArtwork) {
                        // When nothing was drawn on a new artwork, its saved entry is deleted
                        // before leaving, so an empty new artwork is not kept in the saved list.
                        SavedArtworksManager.getInstance(PhotoDeskActivity.this).deleteArtwork(art);
                    }
                    finishWithOpenNewArtWork(md);
                }
            }

            @Override
            public void onImageSaveToDevice() {

                // The gallery copy gets a watermark only when isHasWatermark is true;
                // saveImageInBackground still stores the artwork afterwards.
                Bitmap icon = isHasWatermark() ? imageWithWatermark(readyToPublish(), windowWidth, isTab) : readyToPublish();
                saveDrawingIntoGallery(icon);
                saveImageInBackground();



                showSavedToast(isLandscape);

            }

            @Override
            public void onDialogDismissed() {

            }
        });
        drawingLayerDialog = new DrawingLayerDialog(this, this, isTab, windowWidth, windowHeight,isSubscribed, new DrawingLayerDialog.DrawingLayerDialogPhotoDeskListener() {
            @Override
            public void selectBrush1() {
                //pen
                drawingLayout.changeBrush(BrushType.PEN);
                // Every brush change sets the colour again from selectedColorBrush, so that string
                // must hold a colour Color.parseColor accepts by then, or it throws
                // IllegalArgumentException.
                drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                // The drawing layer's icon follows the chosen brush, and the whole layer list is
                // refreshed so the icon shows.
                layersList.get(getDrawingLayerPosition()).setLayerIcon(R.drawable.pd_drawing_pen);
                photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();

            }

            @Override
            public void selectBrush2() {
                //chalk
                if (isSubscribed){
                    drawingLayout.changeBrush(BrushType.CHALK);
                    drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                    layersList.get(getDrawingLayerPosition()).setLayerIcon(R.drawable.pd_drawing_neon);
                    photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();
                }
                else {
                    subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                }

            }

            @Override
            public void selectBrush3() {
                //angled highlighter
                if (isSubscribed){
                    // The highlighter changes the brush and colour but not the layer icon.
                    drawingLayout.changeBrush(BrushType.ANGLEDHIGHLIGHTER);
                    drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                }
                else {
                    subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                }

            }

            @Override
            public void selectBrush4() {
                //pencil
                if (isSubscribed){
                    drawingLayout.changeBrush(BrushType.PENCIL);
                    drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                    layersList.get(getDrawingLayerPosition()).setLayerIcon(R.drawable.pd_drawing_pencil);
                    photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();
                }
                else {
                    subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                }

            }

            @Override
            public void selectEraser() {


                if (isSubscribed){
                    drawingLayout.changeBrush(BrushType.ERASER);
                    drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                    layersList.get(getDrawingLayerPosition()).setLayerIcon(R.drawable.pd_drawing_eraser);
                    photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();
                }
                else {
                    subscriptionDialog.showDialog(PhotoDeskActivity.this, isLandscape);
                }

            }

            @Override
            public void selectColor() {


            }

            @Override
            public void undo() {

                drawingLayout.undo();
            }

            @Override
            public void redo() {

                drawingLayout.redo();
            }

            @Override
            public void closeEffect() {
                confirmDialog.showDialog(getString(R.string.WARNING), getString(R.string.ARE_YOU_SURE_WANT_TO_CLEAR_DRAWING), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onButtonClick(int buttonNumber) {
                        switch (buttonNumber) {
                            case 1:
                                confirmDialog.dismissDialog();
                                break;
                            case 2:
                                // The drawing is cleared only after the user picks YES; NO just
                                // closes the confirm dialog.
                                drawingLayout.reset();
                                break;
                        }
                    }
                });

            }
        });


        // alertDialog, confirmDialog and customAlertDialog are built only here near the end, after
        // the callbacks above that use them, so those callbacks must not run before initDialog
        // returns.
        alertDialog=new CustomAlertDialog(this,isTab,windowWidth,windowHeight,isLandscape);
        confirmDialog=new ConfirmDialog(this,isTab,windowWidth,windowHeight,isLandscape);
        customAlertDialog=new CustomAlertDialog(this,isTab,windowWidth,windowHeight,isLandscape);
        progressDialog=new ProgressDialog(this,isTab,windowWidth,windowHeight);
        rateDialog=new NewRateDialog(this,isTab,windowWidth,windowHeight,new DialogDismissListener() {
            @Override
            public void onDialogDismissed() {

            }
        });

        exportDialog = new NewExportDialog(this, isTab, windowSize, windowWidth, windowHeight,new ExportDialogDismissListener() {
            @Override
            public void onDialogDismissed(boolean aBoolean) {
                SharedPref sharedPref = SharedPref.getInstance(PhotoDeskActivity.this);
                // The rate prompt waits until the stored count exceeds 3 and the export flag is
                // true; then the dialog is shown and the count is stored as 0.
                int saveForRateDialog = sharedPref.getRateDialogShowCount();
                // the counter restarts once the rate dialog has been shown
                if (saveForRateDialog > 3 && aBoolean){
                    rateDialog.showDialog(isLandscape,isSubscribed,false);
                    saveForRateDialog = 0;
                }else {
                    // Otherwise the count grows by one on every dismissal, including ones where
                    // the flag is false, and unsubscribed users who exported see an interstitial
                    // ad instead.
                    saveForRateDialog = saveForRateDialog + 1;
                    if (!isSubscribed && aBoolean) {

                        XploreInterstitialAdManager.getInstance(PhotoDeskActivity.this).showAds(PhotoDeskActivity.this, isSubscribed);
                    }
                }

                // The count is written back on every dismissal, and the progress dialog is hidden
                // whichever branch ran.
                SharedPref.getInstance(PhotoDeskActivity.this).setRateDialogShowCount(saveForRateDialog);
                hideProgressDialog();
            }
        },subscriptionDialog,isSubscribed,5,deskColor);
        exportDialog.setArtworkSaveListener(new ArtworkSaveListener() {
            @Override
            public void artworkSaveClicked(Bitmap bitmap) {
                // The bitmap passed in is not used; the saved image is always rebuilt from
                // readyToPublish, with a watermark when isHasWatermark is true.
                Bitmap icon = isHasWatermark() ? imageWithWatermark(readyToPublish(), windowWidth, isTab) : readyToPublish();
                saveDrawingIntoGallery(icon);
                saveImageInBackground();//save on background
                showSavedToast(isLandscape);

            }
        });

        progressHudDialog=new ProgressHudDialog(this,isTab,windowWidth,windowHeight);


    }
}
