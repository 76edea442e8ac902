package com.dortedex.drawingdesk.ui.photodesk;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.Property;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dortedex.drawingcanvas.DrawingCanvas;
import com.dortedex.drawingcanvas.undo.UndoCallback;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.dialogmanager.ConfirmDialog;
import com.dortedex.drawingdesk.ui.DrawingDeskBaseActivity;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.LiveEffectDialog;
import com.dortedex.drawingdesk.ui.dialogs.layersettingsdialog.layersettingsphotodesk.NormalEffectSettingsDialog;
import com.dortedex.drawingdesk.ui.dialogs.subscriptiondialog.SubscriptionDialog;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskColorPickerRecycleViewAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.adapters.PhotoDeskLiveEffectAdapter;
import com.dortedex.drawingdesk.ui.photodesk.gpuimage.GPUImageHalfToneFilter;
import com.dortedex.drawingdesk.ui.photodesk.gpuimage.GPUImagePixelationFilter2;
import com.dortedex.drawingdesk.ui.photodesk.gpuimage.GPUImagePolkaDotFilter;
import com.dortedex.drawingdesk.ui.photodesk.gpuimage.GPUImageZoomBlur;
import com.dortedex.drawingdesk.ui.photodesk.model.NormalEffectModel;
import com.dortedex.drawingdesk.ui.photodesk.utils.BaseView;
import com.dortedex.drawingdesk.ui.photodesk.utils.EditingSurface;
import com.dortedex.stickerlayer.BitmapUtils;
import com.dortedex.stickerlayer.StickerLayer;
import com.example.importviewlib.PhotoPickerCallback;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.ui.dialogs.TextLayerDialog;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class PhotoDeskActivity extends DrawingDeskBaseActivity implements  EditingSurface.CanvasChangeCallback,
        EditingSurface.UndoRedoListner, PhotoDeskEffectAdapter.EffectChangeListner,
        PhotoDeskLiveEffectAdapter.SelectLiveEffectListner,
        PhotoPickerCallback,
        PhotoDeskColorPickerRecycleViewAdapter.ColorSelectListener,
        IAPListener, UndoCallback {
    private RelativeLayout.LayoutParams surfaceParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


    @BindView(R.id.pictureEffectRecycleView)
    RecyclerView pictureEffectRecycleView;
    @BindView(R.id.drawingLayout)
    DrawingCanvas drawingLayout;
    @BindView(R.id.stickerLayerLayout)
    StickerLayer stickerLayerLayout;
    @BindView(R.id.textLayerLayout)
    TextLayer textLayerLayout;


    private BaseView baseView;
    private PhotoDeskEffectAdapter photoDeskEffectAdapter;

    private Bitmap bitmapOriginal, oldArtWorkLiveBrush, bitmapCroped;

    GPUImage gpuImage;
    GPUImage mGpuImage;
    ArrayList<NormalEffectModel> normalEffectModel;
    String[] title;

    @BindView(R.id.imUndo)
    ImageView imUndo;

    private int undoCount = 0;
    private SubscriptionDialog subscriptionDialog;
    private boolean isLandscape = true;
    private TextLayerDialog addTextToolDialog;
    private NormalEffectSettingsDialog normalEffectSettingsDialog;
    private LiveEffectDialog liveEffectDialog;
    private boolean isNewArtwork = true;
    private boolean isFullFill = false;
    private Handler pHandler;
    @BindView(R.id.btnUndo)
    RelativeLayout btnUndo;
    public int windowWidth;
    private int[] liveEffects;
    @BindView(R.id.surfaceContainerBase)
    RelativeLayout surfaceContainerBase;
    @BindView(R.id.surfaceContainer)
    RelativeLayout surfaceContainer;
    private EditingSurface surface;
    private ConfirmDialog confirmDialog;
    private boolean canClear = false;
    private int livePos = 1;
    private int effectId;
    private int selectedPositionInEffect = 1;
    private int curFilter;
    private boolean isDrawOnce = false;


    /**
     * Builds one thumbnail per effect, in the same order as the effect ids in changeEffect, so
     * list position N must stay effect id N. Adding, removing or reordering an entry here without
     * doing the same in the switch shifts every later thumbnail onto the wrong filter.
     */
    private void saveEffectThumbs(Bitmap normalBitmap) {
        if(normalBitmap != null) {


            // Thumbnails are rendered from a square copy sized to an eighth of the window width,
            // for example 1024 / 8 = 128 by 128, rather than from the full image.
            Bitmap bitmaptwo = BitmapUtils.resizeBitmap(normalBitmap, windowWidth / 8,windowWidth / 8);
            normalEffectModel = new ArrayList<>();
            // The effects_name array must hold at least 21 entries, because titles 0 to 20 are
            // read below.
            title = getResources().getStringArray(R.array.effects_name);

            // One GPUImage holds the small copy and is reused for every thumbnail. Each setFilter
            // replaces the previous filter, so every bitmap below shows exactly one effect.
            mGpuImage = new GPUImage(this);
            mGpuImage.setImage(bitmaptwo);
            //Normal -0
            normalEffectModel.add(new NormalEffectModel(normalBitmap, title[0], false));

            // sepia -1
            mGpuImage.setFilter(new GPUImageSepiaFilter());
            Bitmap b1 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b1, title[1], false));

            // PIXILATE - 2
            mGpuImage.setFilter(new GPUImagePixelationFilter2(7));
            Bitmap b2 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b2, title[2], false));

            // TOON - 3
            mGpuImage.setFilter(new GPUImageToonFilter(0.2f, 10.0f));
            Bitmap b3 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b3, title[3], true));

            // SKETCH - 4
            mGpuImage.setFilter(new GPUImageSketchFilter());
            Bitmap b4 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b4, title[4], true));

            //NEGETIVE - 5
            mGpuImage.setFilter(new GPUImageColorInvertFilter());
            Bitmap b5 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b5, title[5], false));
            // POLKADOT
            mGpuImage.setFilter(new GPUImagePolkaDotFilter(7));
            Bitmap b6 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b6, title[6], true));

            // LOOKUP_WARMING
            GPUImageLookupFilter filterSweden = new GPUImageLookupFilter();
            // Each lookup filter decodes its table bitmap from resources on every call. The same
            // drawables are used again in changeEffect, so the thumbnail and the applied effect
            // stay matched.
            filterSweden.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_warming));
            mGpuImage.setFilter(filterSweden);
            Bitmap b8 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b8, title[7], false));

            // LOOKUP VINTAGE B
            GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
            lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vintage_b));
            mGpuImage.setFilter(lookupFilter);
            Bitmap bInitial = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(bInitial, title[8], true));

            // grayscale thumb is kept for index 15
            mGpuImage.setFilter(new GPUImageGrayscaleFilter());
            // The grayscale thumbnail is rendered here but added only after entry 14, so that it
            // lands at index 15. The halftone result takes index 9.
            Bitmap b14 = mGpuImage.getBitmapWithFilterApplied();
            mGpuImage.setFilter(new GPUImageHalfToneFilter(7));
            Bitmap b13 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b13, title[9], false));

            //Vignette - 10
            PointF centerVignette = new PointF();
            centerVignette.x = 0.5f;
            centerVignette.y = 0.5f;
            mGpuImage.setFilter(new GPUImageVignetteFilter(centerVignette, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f));
            Bitmap b10 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b10, title[10], true));

            //LOOKUP EMERALD
            GPUImageLookupFilter h1 = new GPUImageLookupFilter();
            h1.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.green_emarald));
            mGpuImage.setFilter(h1);

            Bitmap b101 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b101, title[11], false));
            // LOOKUPVINTAGE
            GPUImageLookupFilter filterVintage = new GPUImageLookupFilter();
            filterVintage.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vintage_e));
            mGpuImage.setFilter(filterVintage);
            Bitmap b22 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b22, title[12], true));

            // 3D CARTOON
            mGpuImage.setFilter(new GPUImageToonFilter(0.4f, 10.0f));
            Bitmap b11 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b11, title[13], false));

            // LOOKUP BROWNIES
            GPUImageLookupFilter filterbrownies = new GPUImageLookupFilter();
            filterbrownies.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brownies));
            mGpuImage.setFilter(filterbrownies);
            Bitmap bx = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(bx, title[14], true));

            // Adds the grayscale bitmap from above at index 15, matching case 15 in changeEffect.
            normalEffectModel.add(new NormalEffectModel(b14, title[15], false));

            //zoomBlur-16
            mGpuImage.setFilter(new GPUImageZoomBlur(1));
            Bitmap b15 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b15, title[16], true));

            //EMBOSS-17
            mGpuImage.setFilter(new GPUImageEmbossFilter(1.5f));
            Bitmap b17 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b17, title[17], false));

            // MONOCHROME - 18
            mGpuImage.setFilter(new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f}));
            Bitmap bOriginal2 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(bOriginal2, title[18], true));


            // LOOKUP_FILTER - 19
            GPUImageLookupFilter filterLookup = new GPUImageLookupFilter();
            filterLookup.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.orange_filter));
            mGpuImage.setFilter(filterLookup);
            Bitmap b19 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b19, title[19], false));


            //LOOK VINTAGE A
            GPUImageLookupFilter filterVintageA = new GPUImageLookupFilter();
            filterVintageA.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vintage_a));
            mGpuImage.setFilter(filterVintageA);
            Bitmap b21 = mGpuImage.getBitmapWithFilterApplied();
            normalEffectModel.add(new NormalEffectModel(b21, title[20], true));

            pictureEffectRecycleView.setAdapter(photoDeskEffectAdapter);
            // Position 1 is marked as chosen, which matches the initial value of
            // selectedPositionInEffect.
            if (photoDeskEffectAdapter != null) {
                photoDeskEffectAdapter.setChoosedPosition(1);
                photoDeskEffectAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Requests the whole set when any one of storage write, storage read or camera is missing. The
     * network permissions are included in the same request. Code 123 identifies this request in
     * the permission result.
     */
    private void requestPermission() {

        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) || !(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) || !(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            // If selfPermission has not been granted, request it.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE
            }, 123);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        enableFullScreen();
        refreshWithSubscription();
        // Lets an open text tool dialog refresh its state when the activity returns to the
        // foreground.
        if (addTextToolDialog.isShowing()) {
            if (addTextToolDialog != null)
                addTextToolDialog.getOnResume();
        }
    }

    /**
     * Slides the sidebar by a seventh of the window width plus 10 pixels, for example 1400 / 7 +
     * 10 = 210, over 250 ms. Closing runs the same distance back to 0.
     */
    private void toggleSidebar(boolean opening, View sidebar) {

        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setTarget(sidebar);
        objectAnimator.setDuration(250);
        objectAnimator.setProperty(Property.of(View.class, Float.class, "translationX"));
        if (opening) {
            objectAnimator.setFloatValues(0, windowWidth / 7 + 10);
            objectAnimator.start();
        } else {
            objectAnimator.setFloatValues(windowWidth / 7 + 10, 0);
            objectAnimator.start();
        }
    }


    /**
     * Forwards each pan or zoom of the photo surface to the sticker, text and drawing layers, so
     * that the overlays stay aligned with the picture. Each layer is skipped when it is null.
     */
    @Override
    public void onCanvasChanged(float transX, float transY, float scale, float focusX, float focusY, Matrix matrix) {
        if (this.stickerLayerLayout != null) {
            this.stickerLayerLayout.changeScale(scale, transX, transY, focusX, focusY);
        }
        if (this.textLayerLayout != null) {
            this.textLayerLayout.changeScale(scale, transX, transY, focusX, focusY);
        }

        if (this.drawingLayout != null) {
            this.drawingLayout.changeScale(scale, transX, transY, focusX, focusY);
        }

    }

    /**
     * Applies effect id 0 to 20 to the full-size original. Id 0 has no case, so no new filter is
     * set for it. The photo is then reset to the original only inside the isFullFill branch.
     */
    public void changeEffect(int effectId) {
        // Nothing can be filtered until an image has been loaded.
        if (bitmapOriginal == null) {
            return;
        }
        // The image is set again on every call, so filters are always applied to the original,
        // never stacked on an earlier result.
        gpuImage.setImage(bitmapOriginal);


        // Stored before the switch, so curFilter holds the requested id even when no case matches.
        curFilter = effectId;
        switch (effectId) {
            case 1:
                GPUImageSepiaFilter sepiaFilter = new GPUImageSepiaFilter();
                gpuImage.setFilter(sepiaFilter);
                break;
            case 2:
                GPUImagePixelationFilter2 pixelationFilter = new GPUImagePixelationFilter2(7f);
                gpuImage.setFilter(pixelationFilter);
                break;
            case 3:
                GPUImageToonFilter toonFilter = new GPUImageToonFilter(0.2f, 10.0f);
                gpuImage.setFilter(toonFilter);
                break;
            case 4:
                GPUImageSketchFilter sketchFilter = new GPUImageSketchFilter();
                gpuImage.setFilter(sketchFilter);
                break;
            case 5:
                GPUImageColorInvertFilter colorInvertFilter = new GPUImageColorInvertFilter();
                gpuImage.setFilter(colorInvertFilter);
                break;
            case 6:
                GPUImagePolkaDotFilter polkaDotFilter = new GPUImagePolkaDotFilter(7f);
                gpuImage.setFilter(polkaDotFilter);
                break;
            case 7:
                GPUImageLookupFilter filterSweden = new GPUImageLookupFilter();
                filterSweden.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_warming));
                gpuImage.setFilter(filterSweden);
                break;
            case 8:
                GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vintage_b));
                gpuImage.setFilter(lookupFilter);
                break;
            case 9:
                mGpuImage.setFilter(new GPUImageGrayscaleFilter());
                gpuImage.getBitmapWithFilterApplied();
                gpuImage.setFilter(new GPUImageHalfToneFilter(7));
                break;
            case 10:
                PointF centerVignette = new PointF();
                centerVignette.x = 0.5f;
                centerVignette.y = 0.5f;
                gpuImage.setFilter(new GPUImageVignetteFilter(centerVignette, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f));
                break;
            case 11:
                GPUImageLookupFilter h1 = new GPUImageLookupFilter();
                h1.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.green_emarald));
                gpuImage.setFilter(h1);
                break;
            case 12:
                GPUImageLookupFilter filterVintage = new GPUImageLookupFilter();
                filterVintage.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vintage_e));
                gpuImage.setFilter(filterVintage);
                break;
            case 13:
                gpuImage.setFilter(new GPUImageToonFilter(0.4f, 10.0f));
                break;
            case 14:
                GPUImageLookupFilter filterbrownies = new GPUImageLookupFilter();
                filterbrownies.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brownies));
                gpuImage.setFilter(filterbrownies);
                break;
            case 15:
                gpuImage.setFilter(new GPUImageGrayscaleFilter());
                break;
            case 16:
                GPUImageZoomBlur gpuImageZoomBlur = new GPUImageZoomBlur(3.0f);
                gpuImage.setFilter(gpuImageZoomBlur);
                break;
            case 17:
                GPUImageEmbossFilter embossFilter = new GPUImageEmbossFilter();
                gpuImage.setFilter(embossFilter);
                break;
            case 18:

                // Uses the same intensity and colour as the monochrome thumbnail.
                gpuImage.setFilter(new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f}));
                break;
            case 19:
                GPUImageLookupFilter filterLookup = new GPUImageLookupFilter();
                filterLookup.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.orange_filter));
                gpuImage.setFilter(filterLookup);
                break;
            case 20:
                GPUImageLookupFilter filterVintageA = new GPUImageLookupFilter();
                filterVintageA.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vintage_a));
                gpuImage.setFilter(filterVintageA);
                break;
        }

        // In full-fill mode the filtered bitmap is pushed to the surface immediately. For id 0,
        // both the surface and the base view are then overwritten with the unfiltered original.
        if (isFullFill) {
            surface.setBitmap(gpuImage.getBitmapWithFilterApplied());
            if (effectId == 0) {
                surface.setBitmap(bitmapOriginal);
                baseView.setBitmap(bitmapOriginal);
            }
        }

        // For non-zero ids, the filtered result is also handed off through applyFilteredBitmap on
        // the handler. The 1 ms delay defers that step to a later pass of the message loop instead
        // of running it inside this call.
        if (effectId != 0) {
            pHandler.postDelayed(applyFilteredBitmap, 1);
        }

    }

    /**
     * Runs when a stroke ends. It records that drawing has happened and turns the undo button on
     * and white.
     */
    @Override
    public void actionUpListener() {
        isDrawOnce = true;
        canClear = true;
        btnUndo.setClickable(true);
        imUndo.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
    }


    @Override
    public void clearAllUndoNormal() {
        clearAllNormalEffects();
    }

    /**
     * A new artwork clears its live effects directly. For an existing artwork the user must
     * confirm first.
     */
    @Override
    public void clearAllUndoLive() {
        if (isNewArtwork) {
            clearAllLiveEffects();
        } else {

            confirmDialog.showDialog(getString(R.string.DONTSAVE_AND_REPLACE), getString(R.string.LIVE_BRUSH_CLEAR_MESSEGE), getString(R.string.NO), getString(R.string.YES), isLandscape, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onButtonClick(int id) {
                    switch (id) {
                        case 1:
                            confirmDialog.dismissDialog();
                            break;
                        // Confirmed: the live strokes are dropped and the live layer is restored
                        // to the bitmap held in oldArtWorkLiveBrush. The undo count is reset to 0
                        // so that undo state matches the empty list.
                        case 2:
                            surface.clearLiveList();
                            surface.setLiveBitmapLayer(oldArtWorkLiveBrush);
                            liveEffectDialog.changeUndoRedoIconColor();
                            undoCount = 0;
                            break;
                    }
                }
            });
        }
    }


    /**
     * Rebuilds the editing surface and base view for a newly cropped image. It resets the effect
     * id to 0 and regenerates the thumbnails and the side list.
     */
    private void changeImage() {
        showProgressDialog();
        effectId = 0;
        surfaceContainer.removeAllViews();
        surfaceContainerBase.removeView(baseView);
        surface = new EditingSurface(PhotoDeskActivity.this, this);
        // The base view is built before bitmapOriginal is reassigned, so it receives the previous
        // original. The surface, by contrast, receives the cropped bitmap.
        baseView = new BaseView(PhotoDeskActivity.this, bitmapOriginal, surface);
        surface.resetSurface();
        surface.setOriginalBitmap(bitmapCroped);
        // From here on, the cropped image is the original that every effect in changeEffect starts
        // from.
        bitmapOriginal = bitmapCroped;
        surfaceContainer.removeView(surface);
        surfaceContainer.addView(surface, surfaceParams);
        surfaceContainerBase.addView(baseView, surfaceParams);

        saveEffectThumbs(bitmapCroped);
        initSideRecycleView(bitmapOriginal);
        // Reapplies the live effect that was last selected, so a new image keeps the current live
        // brush. livePos must be a valid index into liveEffects.
        Bitmap live = BitmapFactory.decodeResource(getResources(), liveEffects[livePos]);

        surface.setLiveBitmap(live, livePos);
        hideProgressDialog();


    }


    @Override
    public void changingEffect(int id) {
        // Id 1000 is a marker, not an effect. It opens the subscription dialog instead of changing
        // the effect.
        if (id != 1000) {
            selectedPositionInEffect = id;
            surface.getSelectedPosition(id);
            changeEffect(id);
            // Id 0 also writes the original into the surface's edited bitmap and into the base
            // view, undoing any applied filter.
            if (id == 0) {
                surface.setEditedBitmap(bitmapOriginal);
                baseView.setBitmap(bitmapOriginal);
            }
        } else {
            subscriptionDialog.showDialog(this, isLandscape);
            Handler handler = new Handler();
            // Both effect dialogs are closed 100 ms after the subscription dialog is shown, rather
            // than in the same pass.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    liveEffectDialog.dismissDialog();
                    normalEffectSettingsDialog.dismissDialog();
                }
            }, 100);
        }
    }


    @Override
    public void changeLiveEffect(int pos) {
        // As with effects, position 1000 opens the subscription dialog. Any other value must index
        // liveEffects and is saved in livePos, which changeImage reuses.
        if (pos != 1000) {
            livePos = pos;
            Bitmap live = BitmapFactory.decodeResource(getResources(), liveEffects[pos]);
            surface.setLiveBitmap(live, pos);
        } else {
            subscriptionDialog.showDialog(this, isLandscape);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    liveEffectDialog.dismissDialog();
                    normalEffectSettingsDialog.dismissDialog();
                }
            }, 100);
        }
    }


}
