package com.dortedex.drawingdesk.ui.photodesk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dortedex.drawingcanvas.DrawingCanvas;
import com.dortedex.drawingcanvas.undo.UndoCallback;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.constants.PhotoDeskConstants;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.SavedArtworksManager;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.managers.dialogmanager.CustomAlertDialog;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewImageLayerDialog;
import com.dortedex.drawingdesk.ui.dialogs.addnewlayerdialog.AddNewLayerDialogPhotoDesk;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.framecontentdialog.FrameContentDialogPhone;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.framecontentdialog.FrameContentDialogTab;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.LiveEffectDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.NormalEffectSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskColorPickerRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLayerSelectedRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLiveEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.model.LayerListModel;
import com.dortedex.drawingdesk.ui.photodesk.utils.EditingSurface;
import com.dortedex.drawingdesk.ui.settings.SettingsActivityPhone;
import com.dortedex.drawingdesk.ui.settings.SettingsActivityTab;
import com.dortedex.drawingdesk.utils.SlidingOption;
import com.example.importviewlib.PhotoPickerCallback;
import com.example.texttoollayer.utils.CenterSmoothScroller;
import java.util.ArrayList;

/**
 * Photo editing screen: hosts the drawing canvas, a wrap-around colour picker, normal and live
 * effect panels, layers, export and the side "more" bar. Three flags (isClickEffectButton,
 * isClickLiveEffectButton, isClickDrawingToolButton) record which tool is active; initIconColor
 * clears all three before one is set again.
 */
public class PhotoDeskActivity extends DrawingDeskBaseActivity implements EditingSurface.CanvasChangeCallback,
                                                                    EditingSurface.UndoRedoListner,
                                                                    PhotoDeskEffectAdapter.EffectChangeListner,
                                                                    PhotoDeskLiveEffectAdapter.SelectLiveEffectListner, PhotoPickerCallback,
        PhotoDeskColorPickerRecycleViewAdapter.ColorSelectListener, IAPListener, UndoCallback {

    final SnapHelper snapHelper = new LinearSnapHelper();

    @BindView(R.id.btnHeart)
    RelativeLayout btnHeart;
    @BindView(R.id.btnMagicStick)
    RelativeLayout btnMagicStick;


    @BindView(R.id.drawingLayout)
    DrawingCanvas drawingLayout;
    @BindView(R.id.colorPickerRecycleView)
    RecyclerView colorPickerRecycleView;
    @BindView(R.id.layerSelectRecycleView)
    RecyclerView layerSelectRecycleView;
    @BindView(R.id.sideActionBarMoreLayout)
    LinearLayout sideActionBarMoreLayout;


    @BindView(R.id.imUndo)
    ImageView imUndo;
    @BindView(R.id.imSettings)
    ImageView imSettings;
    @BindView(R.id.imExport)
    ImageView imExport;
    @BindView(R.id.imHeart)
    ImageView imHeart;
    @BindView(R.id.imMagicStick)
    ImageView imMagicStick;
    @BindView(R.id.imGallery)
    ImageView imGallery;
    @BindView(R.id.imLayers)
    ImageView imLayers;
    @BindView(R.id.imMore)
    ImageView imMore;

    @BindView(R.id.viewImHeart)
    ImageView viewImHeart;
    @BindView(R.id.viewImLayer)
    ImageView viewImLayer;
    @BindView(R.id.viewImMagicStick)
    ImageView viewImMagicStick;
    @BindView(R.id.viewImMore)
    ImageView viewImMore;


    private EditingSurface surface;
    private Bitmap bitmapOriginal;

    private MyArtworksDialog myArtworksDialog;
    private FrameContentDialogTab frameContentDialogTab;
    private FrameContentDialogPhone frameContentDialogPhone;
    private LiveEffectDialog liveEffectDialog;
    private NormalEffectSettingsDialog normalEffectSettingsDialog;
    private AddNewImageLayerDialog addNewImageLayerDialog;
    private AddNewLayerDialogPhotoDesk addNewLayerDialogPhotoDesk;
    private CustomAlertDialog alertDialog;
    private SubscriptionDialog subscriptionDialog;
    private ConfirmDialog confirmDialog;

    private PhotoDeskColorPickerRecycleViewAdapter photoDeskColorPickerRecycleViewAdapter;
    private PhotoDeskConstants photoDeskConstants;
    private PhotoDeskEffectAdapter photoDeskEffectAdapter;
    private PhotoDeskLayerSelectedRecycleViewAdapter photoDeskLayerSelectedRecycleViewAdapter;

    ArrayList<LayerListModel> layersList;


    @BindView(R.id.imBack)
    ImageView imBack;

    private SaveArt art;





    public int windowWidth;
    public int windowHeight;


    private int undoCount = 0;
    private boolean isTab = true;
    private String selectedColorBrush;
    private boolean isMoreOptionShow = false;
    private boolean isLandscape = true;


    private boolean isNewArtwork = true;

    private Bitmap oldArtWorkLiveBrush;
    private boolean isSubscribed = false;

    private boolean isClickEffectButton = false;
    private boolean isClickLiveEffectButton = false;
    private boolean isClickDrawingToolButton = false;
    private boolean isFullFill = false;
    private boolean canClear = false;

    private int deskColor = Color.parseColor("#A252CF");
    private int effectId;
    private int selectedPositionInEffect = 1 ;





    private boolean isDrawOnce = false;

    private boolean isShowNormalEffectDialog = false;



    private void initDrawingLayer(){

        LinearLayoutManager mLayoutManager = new LinearLayoutManager( this);

        photoDeskColorPickerRecycleViewAdapter = new PhotoDeskColorPickerRecycleViewAdapter( this, photoDeskConstants.getColors(), getApplicationContext(), windowWidth, windowHeight, isTab);
        colorPickerRecycleView.setAdapter(photoDeskColorPickerRecycleViewAdapter);


        // Starts the picker two thirds into the colour list, so there is room to scroll both ways
        // before the wrap jump fires. With 30 colours this is position 20.
        mLayoutManager.scrollToPosition(photoDeskConstants.getColors().size() * 2 /3);
        colorPickerRecycleView.setLayoutManager(mLayoutManager);

        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(this);
        photoDeskColorPickerRecycleViewAdapter.setItemPositionListner(new PhotoDeskColorPickerRecycleViewAdapter.ItemPositionListner() {
            @Override
            public void getPosition(int position) {
                smoothScroller.setTargetPosition(position);
                mLayoutManager.startSmoothScroll(smoothScroller);
            }
        });

        // Responsible for sending colour index to main canvas so its color is changed
        colorPickerRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                // Log.d rejects a null message, so selectedColorBrush must be set before the first
                // scroll event, or this line throws.
                Log.d("selectedColorBrush", selectedColorBrush);
                // Cleared once the list has just been wrapped back at its end
                boolean isx = true;
                // Scrolling down: pick up the centre colour, then jump back into the list once its
                // end is reached, giving an endless loop.
                if (dy > 0){

                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                    // The colour follows the scroll only while the drawing tool is active;
                    // otherwise scrolling just moves the list.
                    if (isClickDrawingToolButton){

                        try {
                            // The middle of the first and last visible positions counts as the
                            // centred colour. First 10 and last 14 give 12. When nothing is
                            // visible both are -1, so this is -1; List.get then throws
                            // IndexOutOfBoundsException, which the ArrayIndexOutOfBoundsException
                            // handler below does not catch.
                            int newposition = (((mLayoutManager.findFirstVisibleItemPosition() + mLayoutManager.findLastVisibleItemPosition()) / 2));
                            selectedColorBrush = photoDeskConstants.getColors().get(newposition);
                            drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                        }catch (ArrayIndexOutOfBoundsException e){
                            Log.d("ArrayIndption" , e.getMessage());

                        }

                    }

                    // Last item reached: jump back to two thirds in. Integer division runs first,
                    // so 31 colours give 31/3*2 = 20.
                    if (visibleItemCount + pastVisibleItems >= totalItemCount) {

                        int position = photoDeskConstants.getColors().size()/3 * 2 ;
                        mLayoutManager.scrollToPositionWithOffset(position, 0);
                        // Stops the upward wrap below from also firing in this callback after the
                        // downward jump.
                        isx = false;
                    }
                }


                // Scrolling up: same centre colour pickup, and a jump to one third in when the top
                // is reached.
                if (dy < 0){

                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();


                     if (isClickDrawingToolButton){

                         try {
                             int newposition = (((mLayoutManager.findFirstVisibleItemPosition() + mLayoutManager.findLastVisibleItemPosition()) / 2));

                             selectedColorBrush = photoDeskConstants.getColors().get(newposition);
                             drawingLayout.setDrawingColor(Color.parseColor(selectedColorBrush));
                         }catch (ArrayIndexOutOfBoundsException e){
                             Log.d("ArrayIndexOut" , e.getMessage());

                         }
                     }


                    if (isx) {
                        if (pastVisibleItems <= 0) {

                            // With 30 colours this is position 10. Landing there leaves the same
                            // colours in view but with items above, so upward scrolling can go on.
                            int position = ((photoDeskConstants.getColors().size()/3 )) * 1;
                            mLayoutManager.scrollToPositionWithOffset(position, 0);
                        }

                    }
                }


            }
        });

        // The snap helper settles the list on a single item, so the centre-of-visible-range rule
        // above lands on the snapped colour.
        snapHelper.attachToRecyclerView(colorPickerRecycleView);


    }


    /**
     * Resets every toolbar icon and indicator to its idle state and clears the three tool flags.
     * Callers then highlight the button that was tapped, so this must run before that highlight.
     */
    private void initIconColor(){

        btnHeart.setClickable(true);
        btnMagicStick.setClickable(true);
        isClickLiveEffectButton = false;
        isClickEffectButton = false;
        isClickDrawingToolButton = false;


        // The tablet layout has a layers indicator; the phone layout has a "more" indicator
        // instead, so each branch hides only views that exist in its layout.
        if(isTab){
            imLayers.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
            viewImHeart.setVisibility(View.GONE);
            viewImMagicStick.setVisibility(View.GONE);
            viewImLayer.setVisibility(View.GONE);

        }
        else {
            viewImHeart.setVisibility(View.GONE);
            viewImMagicStick.setVisibility(View.GONE);
            viewImMore.setVisibility(View.GONE);


            // Keeps the "more" icon highlighted while the side bar is still open.
            if(!isMoreOptionShow){
                imMore.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));

            }

        }

        imGallery.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        imExport.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        imSettings.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        imHeart.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        imMagicStick.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        imBack.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));

        // Undo stays greyed until something has been drawn.
        if (!isDrawOnce) {
            imUndo.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.darker_gray));
        }




        if (photoDeskLayerSelectedRecycleViewAdapter != null) {
            photoDeskLayerSelectedRecycleViewAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Asks for confirmation before clearing live effects, and only when the surface has a live
     * undo to reverse. Button 1 only closes the dialog; button 2 clears everything live.
     */
    private void clearAllLiveEffects() {

        if (surface.canUndoLive()) {
            confirmDialog.showDialog(getString(R.string.DONTSAVE_AND_REPLACE), getString(R.string.LIVE_BRUSH_CLEAR_MESSEGE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onButtonClick(int whichButton) {
                    switch (whichButton) {

                        case 1:
                            confirmDialog.dismissDialog();
                            break;
                        case 2:
                            // Clears the live list and the live bitmap layer together, then
                            // updates the dialog icons and resets the cached artwork and
                            // undoCount, so the undo state matches the empty surface.
                            surface.clearLiveList();
                            surface.setLiveBitmapLayer(null);
                            liveEffectDialog.changeUndoRedoIconColor();
                            oldArtWorkLiveBrush = null;
                            undoCount = 0;

                            break;
                    }
                }
            });
        }
    }

    /**
     * Restores the unedited bitmap and drops all normal-effect undo history, then applies the
     * selected effect again so the preview is not left bare.
     */
    private void clearAllNormalEffects() {

        confirmDialog.showDialog(getString(R.string.WARNING), getString(R.string.ARE_YOU_SURE_CLEAR_NORMAL_EFFECTS), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onButtonClick(int whichButton) {
                switch (whichButton) {

                    case 1:
                        confirmDialog.dismissDialog();
                        break;
                    case 2:

                        surface.setBitmap(bitmapOriginal);
                        surface.clearAllUndo();

                        normalEffectSettingsDialog.changeUndoRedoIconColor();

                        changeEffect(selectedPositionInEffect);


                        break;
                }
            }
        });


    }

    /**
     * "Don't save and replace": button 2 saves the current image, then after a fixed 10 s delay
     * starts a new artwork record and loads bitmapOriginal as a new import. The delay is the only
     * wait for the background save.
     */
    private void clearAllEffects() {

        confirmDialog.showDialog(getString(R.string.DONTSAVE_AND_REPLACE), getString(R.string.WARNING_MESSGAE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onButtonClick(int whichButton) {
                switch (whichButton) {

                    case 1:
                        // Button 1 closes alertDialog, not confirmDialog, and sets the undo icon
                        // back to white.
                        alertDialog.dismissDialog();
                        imUndo.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        break;
                    case 2:

                        showProgressDialog();
                        saveImageInBackground();

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                art = new SaveArt();

                                // createArtwork's result replaces the SaveArt built just above.
                                art = SavedArtworksManager.getInstance(getApplicationContext()).createArtwork(5);
                                // Marks the artwork as new, so leaving without drawing deletes it
                                // again (see btnBack).
                                isNewArtwork = true;

                                hideProgressDialog();
                                importImage(bitmapOriginal);

                            }

                        }, 10000);

                        break;
                }
            }
        });

    }



    /**
     * Applies the effect first, then records its id and moves the adapter selection, so the list
     * highlight always matches the effect shown.
     */
    private void requestChangeEffect(int effectId) {
        Log.d("DD Application", "Requesting change effect");

        changeEffect(effectId);
        this.effectId = effectId;
        photoDeskEffectAdapter.setChoosedPosition(effectId);
        photoDeskEffectAdapter.notifyDataSetChanged();
    }








    @OnClick({R.id.btnSettings, R.id.btnMore, R.id.btnPremium, R.id.btnBack, R.id.btnFrame, R.id.btnGallery, R.id.btnUndo, R.id.btnExport, R.id.btnPhoto, R.id.btnLayers, R.id.btnHeart, R.id.btnMagicStick})
    @Optional
    void onMoreClickPhone(View view) {
        switch (view.getId()) {

            case R.id.btnSettings:

                    Intent intent;
                    if (isTab) {
                        intent = new Intent(this, SettingsActivityTab.class);
                    } else {
                        intent = new Intent(this, SettingsActivityPhone.class);
                    }

                    // REORDER_TO_FRONT reuses a running settings screen instead of stacking a new
                    // one. 2468 is the request code that comes back in onActivityResult.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("isSubscribed", isSubscribed);
                    intent.putExtra("isLandscape", isLandscape);
                    startActivityForResult(intent, 2468);
                    overridePendingTransition(R.anim.item_animation_from_left, R.anim.hold);


                break;
            case R.id.btnGallery:

                myArtworksDialog.showDialog(isLandscape, isSubscribed, art);

                break;

            case R.id.btnMore:

                // Reset the icons before toggling, so only the "more" state is highlighted
                // afterwards.
                initIconColor();

                if (isMoreOptionShow) {

                    sideActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(sideActionBarMoreLayout));
                    imMore.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                    isMoreOptionShow  = false;

                    // The side bar animation can bring the system bars back, so full screen mode
                    // is applied again in both branches.
                    enableFullScreen();
                } else {

                    sideActionBarMoreLayout.startAnimation(SlidingOption.leftToRightAnimation(sideActionBarMoreLayout));
                    imMore.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                    viewImMore.setVisibility(View.INVISIBLE);
                    isMoreOptionShow  = true;


                     // Undo lights up only when canClear is set.
                     if (canClear) {
                        imUndo.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    }

                    enableFullScreen();
                }


                break;

            case R.id.btnPhoto:
                // Closes the side bar first, so it does not overlap the photo dialog.
                if (isMoreOptionShow) {

                    sideActionBarMoreLayout.startAnimation(SlidingOption.rightToLeftAnimation(sideActionBarMoreLayout));
                    imMore.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                    isMoreOptionShow  = false;
                    enableFullScreen();
                }

                if (isTab) {
                    // Tablets anchor the dialog at the top with an eighth of the window width;
                    // phones anchor it on the left with a sixth.
                    addNewImageLayerDialog.showDialog(isLandscape, view, windowWidth / 8, false, true, true, 5, Gravity.TOP, false);

                } else {
                    addNewImageLayerDialog.showDialog(isLandscape, view, windowWidth / 6, false, true, true, 5, Gravity.LEFT, false);
                 }


                break;

            case R.id.btnLayers:

                addNewLayerDialogPhotoDesk.showDialog(isLandscape, view, windowWidth / 8, layersList);

                // initIconColor runs after the dialog opens and before the layers icon is tinted;
                // reversing the order would wipe the highlight.
                initIconColor();

                imLayers.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                viewImLayer.setVisibility(View.VISIBLE);

                break;


            case R.id.btnPremium:

                // The premium dialog opens only in landscape and only once it has been created.
                if (isLandscape) {
                    if (subscriptionDialog != null) {
                        subscriptionDialog.showDialog(this,isLandscape);
                    }
                }

                break;



            case R.id.btnFrame:

                if (isTab)
                    frameContentDialogTab.showDialog(isLandscape, isSubscribed);
                else
                    frameContentDialogPhone.showDialog(isLandscape, isSubscribed);

                break;
            case R.id.btnExport:

                exportImage();

                break;


            case R.id.btnBack:



                // After drawing, the back routine runs; otherwise a new artwork record that was
                // never used is deleted before leaving.
                if (isDrawOnce) {
                    btnBackFunction();


                } else {

                    if(isNewArtwork)
                        SavedArtworksManager.getInstance(this).deleteArtwork(art);

                    finishActivityWithoutDelay();

                }


                break;
            case R.id.btnUndo:

                clearAllEffects();
                break;


            case R.id.btnHeart:


                liveEffectDialog.showDialogLiveEffect(isLandscape, view, windowWidth / 8);

                // The live and normal effect panels are never open together.
                if(normalEffectSettingsDialog.isShowing()){
                    normalEffectSettingsDialog.dismissDialog();
                }

                // The live surface is set up only on the first tap while live is not active; more
                // taps just show the dialog again.
                if (!isClickLiveEffectButton) {


                    // Live mode must be on before the side list is built, since that list works on
                    // the live surface.
                    surface.enableLive();
                    initIconColor();

                    sideRecycleViewLiveEffect();

                    viewImHeart.setVisibility(View.VISIBLE);
                    imHeart.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);

                    isClickLiveEffectButton = true;
                    drawingLayout.getIsSelected(false);

                    layerSelectRecycleView.setAdapter(photoDeskLayerSelectedRecycleViewAdapter);
                }


                break;
            case R.id.btnMagicStick:


                // The dialog opens on every tap, but the effect is reapplied and live mode turned
                // off only when switching in from another tool.
                normalEffectSettingsDialog.showDialogLiveEffect(isLandscape, view, windowWidth / 8,isFullFill );
                isShowNormalEffectDialog = true;


                if (!isClickEffectButton  ) {


                    // The selected normal effect is applied before live mode is turned off and the
                    // side list is rebuilt from the original bitmap.
                    changeEffect(selectedPositionInEffect);

                    surface.disableLive();
                    initSideRecycleView(bitmapOriginal);

                    initIconColor();

                    imMagicStick.setColorFilter(deskColor, PorterDuff.Mode.SRC_ATOP);
                    viewImMagicStick.setVisibility(View.VISIBLE);

                    drawingLayout.getIsSelected(false);

                    isClickEffectButton = true;

                    layerSelectRecycleView.setAdapter(photoDeskLayerSelectedRecycleViewAdapter);

                }

                break;

        }
    }




}
