/*
 * Runs a drawing screen. It imports a photo as a centred background layer, keeps the sticker and
 * text layers in step with their thumbnail twins, and handles activity results for purchases,
 * backups and uploads. It also keeps the brush size and opacity seek bars in step with the
 * selected brush. setBrushAdjustmentOptions loads the selected brush from ddDrawingTools into
 * ddBrushOptionsModel, turns its values into 0 to 100 progress, and installs listeners that turn
 * progress back into values and save them. Image scaling, centring and sticker placement all use
 * windowWidth and windowHeight, so those must be set before any import or sticker call.
 */
package com.dortedex.drawingdesk.ui.doodledesk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.iap.SubscriptionManager;
import com.dortedex.drawingdesk.iap.SubscriptionUtils;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.model.TextLayerModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDBrushOptionsModel;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDDrawingTools;
import com.dortedex.drawingdesk.managers.ddbrushmanager.DDRememberTools;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.ui.dialogs.myartworksdialog.MyArtworksDialog;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.stickerlayer.StickerLayer;
import com.bumptech.glide.Glide;
import com.example.texttoollayer.TextLayer;
import com.example.texttoollayer.model.TextToolLayerModel;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * Acts as the listener for long clicks, image and general notifications, double taps and purchase
 * events, so every callback runs on this one activity's state.
 */
public class DoodleDeskActivity extends ADEActivity
        implements View.OnLongClickListener,
        ADENotifier, ADEImageNotifier, DoubleTapListener, IAPListener {

    @BindView(R.id.seekBarSize)
    AppCompatSeekBar seekBarSize;
    @BindView(R.id.seekBarOpacity)
    AppCompatSeekBar seekBarOpacity;

    @BindView(R.id.tvBrushSize)
    TextView tvBrushSize;
    @BindView(R.id.tvBrushOpacity)
    TextView tvBrushOpacity;


    @BindView(R.id.textLayer)
    TextLayer textLayer;
    @BindView(R.id.textLayerThumb)
    TextLayer textLayerThumb;
    @BindView(R.id.stickerLayerThumb)
    StickerLayer stickerLayerThumb;
    @BindView(R.id.stickerLayer)
    StickerLayer stickerLayer;
    @BindView(R.id.stickerLayerContainer)
    FrameLayout stickerLayerContainer;
    @BindView(R.id.stickerLayerVisibilityClickBG)
    FrameLayout stickerLayerVisibilityClickBG;


    /**
     * Holds the bitmap from the most recent addTextLayerData call.
     */
    private Bitmap textItemBitmap;


    private Bitmap stickerBitmap;
    /**
     * Thumbnail sticker bitmap that setStickerBitmap uses once and then clears, while
     * stickerBitmap stays set.
     */
    private Bitmap stickerBitmapThumb;

    private String stickerPath;
    private String stickerPathThumb;

    /**
     * Index of the current brush. 15 and 16 skip colour application, 10 skips the remembered
     * colour, and 16 loads its preview from a path instead of a resource id.
     */
    private int selectedBrush = 0;


    private DDBrushOptionsModel ddBrushOptionsModel;
    private DDDrawingTools ddDrawingTools;
    DDRememberTools ddRememberTools;

    private MyArtworksDialog myArtworksDialog;
    private SubscriptionManager subscriptionManager;

    private int windowHeight;
    private int windowWidth;


    /**
     * When true, setBrushAdjustmentOptions selects the fill bucket again with 3 and reapplies
     * selectedColor after the seek bars are set.
     */
    private boolean isFillBucketSelect = false;

    /**
     * Starting colour, equal to the first entry of getCPArrayList.
     */
    private int selectedColor = Color.parseColor("#002646");

    private SaveArt saveArt;

    private boolean isStickerViewEnable = false;
    private boolean isDrawnOnce = false;
    private ArrayList<TextLayerModel> textLayerModelArrayList = new ArrayList<>();

    /**
     * Applied to the main sticker layer each time setStickerBitmap adds a sticker.
     */
    private float scaleFactor = 1;
    private boolean isImportPhoto = false;
    /**
     * One-shot flag, cleared the first time remembered size and opacity are applied in
     * setBrushAdjustmentOptions.
     */
    private boolean isFirstTimeOpen;


    /**
     * Updates the model colour always, but persists it only once ddDrawingTools exists, so
     * ddBrushOptionsModel must already be set when this runs.
     */
    private void setBrushColors(int color) {
        this.ddBrushOptionsModel.setBrushColor(color);
        if (ddDrawingTools != null)
            ddDrawingTools.saveBrushColorModel();
    }

    /**
     * Fits only the longer side of the image to the window and keeps the aspect ratio. For a
     * 1080x1920 window, a 1000x2000 image becomes 960x1920 and a 2000x1000 image becomes 1080x540.
     * A 1500x2000 image becomes 1440x1920 and overhangs the width, so the overlay clips it. Square
     * images are not scaled at all.
     */
    private void addImageView(Bitmap bitmapImage) {
        if (bitmapImage != null) {

            int realwidth = bitmapImage.getWidth();
            int relheight = bitmapImage.getHeight();
            if (relheight > realwidth) {
                bitmapImage = Bitmap.createScaledBitmap(bitmapImage,
                        (int) ((windowHeight * realwidth) / relheight), windowHeight, false);
            }
            if (relheight < realwidth) {
                bitmapImage = Bitmap.createScaledBitmap(bitmapImage,
                        windowWidth, (int) ((relheight * windowWidth) / realwidth), false);
            }
            // Draws the scaled image centred onto a new transparent window-sized ARGB_8888 bitmap,
            // so the layer always has the window's size.
            bitmapImage = overlayForImageLayer(Bitmap.createBitmap(windowWidth, windowHeight, Bitmap.Config.ARGB_8888), bitmapImage);
            addImageLayer(bitmapImage);
            // The composited bitmap is saved to a file first, and its returned name becomes the
            // background.
            String imagePath = ResManager.getInstance(this).saveAndGetImageFileName(bitmapImage, "background_image");
            setBackground(imagePath);
            showProgressDialog();
            // After an import, sticker and text interaction are both switched off and
            // isImportPhoto records that a photo was brought in.
            disableStickerView();
            disableTextView();
            isImportPhoto = true;
        }

    }

    /**
     * Writes the text bitmap as id.png through saveArt and points the model at the artwork path
     * with id.png appended directly.
     */
    private void addTextLayerData(Bitmap bitmap, int id, TextToolLayerModel textToolLayerModel) {

        ResManager.getInstance(this).saveTextData(bitmap, id + ".png", saveArt);

        TextLayerModel
                textLayerModel = new TextLayerModel(textToolLayerModel);
        textLayerModel.setId(id);
        textLayerModel.setTextImagePath(saveArt.getArtworkPath() + id + ".png");
        // The id goes to both the main and thumbnail text layers so the two stay in step.
        textLayer.addTextID(id);
        textLayerThumb.addTextID(id);
        textItemBitmap = bitmap;
        // Inserts at position id and shifts later entries. The id must be between 0 and the list
        // size, or the call throws IndexOutOfBoundsException.
        textLayerModelArrayList.add(id, textLayerModel);

    }


    /**
     * Copies bmp1 at the origin, then centres bmp2 using the window size rather than bmp1's size.
     * The result is centred only when bmp1 is window-sized, as it is in addImageView. For example,
     * a 960-wide bmp2 in a 1080-wide window is drawn at x = 60.
     */
    public Bitmap overlayForImageLayer(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, (windowWidth - bmp2.getWidth()) / 2, ((windowHeight - bmp2.getHeight()) / 2), null);

        return bmOverlay;
    }


    /**
     * Looks the name up in the app's private files directory. Any exception gives null, and
     * decodeFile can also return null for unreadable data, so callers must check for null.
     */
    public Bitmap getImageInExternalStorage(String imageId) {
        try {
            File imgFile = getFileStreamPath(imageId);
            // opening the stream fails when the file does not exist
            FileInputStream fis = new FileInputStream(imgFile);
            Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            return bmp;

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Unlocks stickers and marks the canvas as drawn on. The main layer is cleared of controllers
     * before the sticker is added, so repeat calls replace it instead of stacking. The thumbnail
     * sticker is added once and then cleared.
     */
    private void setStickerBitmap() {
        enableStickerView();
        isDrawnOnce = true;
        if (stickerBitmap != null) {
            stickerLayer.removeAllControllers();
            stickerLayer.addStickerView(stickerBitmap, windowWidth, windowHeight, stickerPath);
            stickerLayer.setStickerScaleFactor(scaleFactor);
        }
        if (stickerBitmapThumb != null) {
            stickerLayerThumb.addStickerView(stickerBitmapThumb, windowWidth, windowHeight, stickerPathThumb);
            stickerBitmapThumb = null;
            refreshStickerThumb();
        }
    }

    /**
     * Makes the background, container and layer clickable and focusable, brings controllers to the
     * front and unlocks stickers, so touches reach the stickers.
     */
    private void enableStickerView() {
        isStickerViewEnable = true;
        stickerLayerVisibilityClickBG.setClickable(true);
        stickerLayerVisibilityClickBG.setFocusable(true);
        stickerLayerContainer.setClickable(true);
        stickerLayerContainer.setFocusable(true);
        stickerLayer.setClickable(true);
        stickerLayer.setFocusable(true);
        stickerLayer.setControllersToFront();
        stickerLayer.unlockStickers();
    }

    /**
     * Does the reverse of enableStickerView: removes the controllers and locks the stickers, so
     * touches no longer change them.
     */
    private void disableStickerView() {
        isStickerViewEnable = false;
        stickerLayerVisibilityClickBG.setClickable(false);
        stickerLayerVisibilityClickBG.setFocusable(false);
        stickerLayerContainer.setClickable(false);
        stickerLayerContainer.setFocusable(false);
        stickerLayer.setClickable(false);
        stickerLayer.setFocusable(false);
        stickerLayer.removeControllers();
        stickerLayer.lockStickers();
    }


    /**
     * The request-code blocks are separate ifs, so one result can pass through several of them.
     * 2468 is handled twice: the backup tab is selected only on RESULT_OK, and
     * refreshWithSubscription runs for every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4002) {// verify pay result
            if (resultCode == RESULT_OK) {
                // parse pay result
                int purchaseResult = SubscriptionUtils.getPurchaseResult(this, data);
                // A RESULT_OK purchase result that is neither 0 nor 60000 falls through with no
                // message.
                if (purchaseResult == 0) { // subscribe success
                    subscriptionManager.refreshSubscription(this);
                    return;
                }
                if (60000 == purchaseResult) { // user cancelled the payment
                    Toast.makeText(this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(this, R.string.CANCEL_TEXT, Toast.LENGTH_SHORT).show();
            }

        }

        if (requestCode == 2468 && RESULT_OK == resultCode) {
            if (myArtworksDialog != null) {
                myArtworksDialog.selectBackupTab();
            }

        }

        // For 2345, result codes other than OK and CANCELED are ignored.
        if (requestCode == 2345) {
            if (resultCode == RESULT_OK) {
                uploadArtworkIntoHuaweiCloud();
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }

        if (requestCode == 2468) {
            refreshWithSubscription();
            // RESULT_OK is -1, so these codes never overlap the earlier RESULT_OK branch for 2468.
            if (resultCode == 2 || resultCode == 1 || resultCode == 3 || resultCode == 5) {


                if (resultCode == 3) {
                    this.showToolTips();
                } else {
                    // Codes 1, 2 and 5 wait one second, export with 5, then finish and pass the
                    // same code back. Code 3 only shows tool tips and stays open.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            export(5);
                            finishWithResultOpenUserGuide(resultCode);

                        }
                    }, 1000);
                }
            }
        }
    }


    /**
     * Builds a new list on every call, with ten palette colours in a fixed order.
     */
    private ArrayList<Integer> getCPArrayList() {
        ArrayList<Integer> cpArrayList = new ArrayList<>();
        cpArrayList.add(Color.parseColor("#002646"));
        cpArrayList.add(Color.parseColor("#124559"));
        cpArrayList.add(Color.parseColor("#339989"));
        cpArrayList.add(Color.parseColor("#7de2d1"));
        cpArrayList.add(Color.parseColor("#b1f8ec"));
        cpArrayList.add(Color.parseColor("#fdca40"));
        cpArrayList.add(Color.parseColor("#f79824"));
        cpArrayList.add(Color.parseColor("#d86f05"));
        cpArrayList.add(Color.parseColor("#b44000"));
        cpArrayList.add(Color.parseColor("#b43514"));

        return cpArrayList;
    }


    @BindView(R.id.imBrushOption)
    ImageView imBrushOption;

    @BindView(R.id.previewView)
    CardView previewView;

    /**
     * Requires ddDrawingTools to be set, because the selected brush options are read from it
     * first.
     */
    private void setBrushAdjustmentOptions() {
        ddBrushOptionsModel = ddDrawingTools.getSelectedBrushOptions();
        if (!isFillBucketSelect) {
            setBrushSize((int) ddBrushOptionsModel.getCurrentSize());
        }
        setBrushSize((int) ddBrushOptionsModel.getCurrentSize());

        int seekBarProgressSize = 0;
        int seekBarProgressOpacity = 0;

        // Brushes 15 and 16 keep whatever colour was set before. For the others, the remembered
        // colour is used only when the setting is on, and brush 10 keeps selectedColor.
        if (selectedBrush != 15 && selectedBrush != 16) {
            if (SharedPref.getInstance(this).getHasEnableSettingsRememberToolColor()) {
                if (selectedBrush != 10) {
                    selectedColor = ddBrushOptionsModel.getBrushColor();
                    setBrushColor(selectedColor);
                    checkSelectedColorBox(selectedColor);
                }

            } else {
                setBrushColor(selectedColor);
            }

        }


        // Remembered size and opacity apply only on first open, with the remember setting on, and
        // not for brush 10. They are applied now and again 300 ms later, so anything set in
        // between is overwritten.
        if (isFirstTimeOpen
                && SharedPref.getInstance(this).getHasEnableSettingsRememberToolColor() && selectedBrush != 10) {
            isFirstTimeOpen = false;


            setBrushOpacity(ddRememberTools.getBrushOpacity());
            setBrushSize(ddRememberTools.getBrushSize());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setBrushOpacity(ddRememberTools.getBrushOpacity());
                    setBrushSize(ddRememberTools.getBrushSize());
                }
            }, 300);
            // seekbar


            seekBarProgressSize = (int) (((ddRememberTools.getBrushSize() - ddBrushOptionsModel.getMinimumSize())
                    / (ddBrushOptionsModel.getMaximumSize()
                    - ddBrushOptionsModel.getMinimumSize())) * 100d);
            tvBrushSize.setText(seekBarProgressSize + "%");
            seekBarProgressOpacity = (int) (((ddRememberTools.getBrushOpacity() - ddBrushOptionsModel.getOpacityMinimumValue())
                    / (ddBrushOptionsModel.getOpacityMaximumValue()
                    - ddBrushOptionsModel.getOpacityMinimumValue())) * 100d);
            tvBrushOpacity.setText(seekBarProgressOpacity + "%");

            // Writes the remembered values back into the model so the listeners and later saves
            // start from them.
            ddBrushOptionsModel.setOpacityCurrentValue(ddRememberTools.getBrushOpacity());
            ddBrushOptionsModel.setCurrentSize(ddRememberTools.getBrushSize());

            // seekbar - END


        } else {


            setBrushOpacity((float) ddBrushOptionsModel.getOpacityCurrentValue());
            // seekbar
            seekBarProgressSize = (int) (((ddBrushOptionsModel.getCurrentSize() - ddBrushOptionsModel.getMinimumSize())
                    / (ddBrushOptionsModel.getMaximumSize()
                    - ddBrushOptionsModel.getMinimumSize())) * 100d);
            tvBrushSize.setText(seekBarProgressSize + "%");
            seekBarProgressOpacity = (int) (((ddBrushOptionsModel.getOpacityCurrentValue() - ddBrushOptionsModel.getOpacityMinimumValue())
                    / (ddBrushOptionsModel.getOpacityMaximumValue()
                    - ddBrushOptionsModel.getOpacityMinimumValue())) * 100d);
            tvBrushOpacity.setText(seekBarProgressOpacity + "%");
            // seekbar - END
        }


        // Listeners from an earlier call are still attached at this point. They read the
        // ddBrushOptionsModel field, so a changed progress runs them against the newly selected
        // brush and saves its values.
        seekBarSize.setProgress(seekBarProgressSize);
        seekBarOpacity.setProgress(seekBarProgressOpacity);

        if (ddBrushOptionsModel.isSizeAdjustmentEnabled()) {
            setSizeSeekBarEnable(true);
        } else {
            setSizeSeekBarEnable(false);
        }

        if (ddBrushOptionsModel.isOpacityAdjustmentEnabled()) {
            setOpacitySeekBarEnable(true);
        } else {
            setOpacitySeekBarEnable(false);
        }

        setBrushOpacity((float) ddBrushOptionsModel.getOpacityCurrentValue());

        if (isFillBucketSelect) {
            selectFillBucket(3);
            setBrushColor(selectedColor);
        }

        // Brush 16 loads its preview from a file path and clears the tint. Other brushes load a
        // resource id and tint the preview with selectedColor.
        if (selectedBrush == 16) {
            if (!ddBrushOptionsModel.getBrushPreviewThumbPath().equals(""))
                Glide.with(this).load(ddBrushOptionsModel.getBrushPreviewThumbPath()).into(imBrushOption);

            imBrushOption.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        } else {
            if (ddBrushOptionsModel.getBrushPreviewThumbID() != -1)
                Glide.with(this).load(ddBrushOptionsModel.getBrushPreviewThumbID()).into(imBrushOption);

            imBrushOption.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
        }

        // The preview width is reset to the brush minimum before changeBrushPreviewSize adjusts it
        // for the current progress.
        imBrushOption.getLayoutParams().width = ddBrushOptionsModel.getMinPreviewSize();

        changeBrushPreviewSize(seekBarProgressSize);


        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float valueRange = (float) (ddBrushOptionsModel.getMaximumSize() - ddBrushOptionsModel.getMinimumSize());
                // Inverse of the progress mapping. With min 2, max 52 and progress 50, 2 + 50 *
                // 0.5 gives 27. The brush gets the truncated int, while the model keeps the float.
                float size = (float) (ddBrushOptionsModel.getMinimumSize() + (valueRange * (progress / 100F)));
                setBrushSize((int) size);
                ddBrushOptionsModel.setCurrentSize(size);
                tvBrushSize.setText(progress + "%");
                changeBrushPreviewSize(progress);
                // Every change saves both size and opacity, so the remembered pair always matches
                // the last slider move.
                ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The preview card is shown only while a finger is dragging the slider.
                previewView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                previewView.setVisibility(View.GONE);
            }
        });

        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float valueRange = (float) (ddBrushOptionsModel.getOpacityMaximumValue()
                        - ddBrushOptionsModel.getOpacityMinimumValue());
                // Same mapping for opacity. With min 0, max 1 and progress 40, the opacity is 0.4.
                float opacity = (float) (ddBrushOptionsModel.getOpacityMinimumValue() + (valueRange * (progress / 100F)));
                setBrushOpacity(opacity);

                System.out.println("SEEKBAR_VALUE seekBarOpacity " + opacity);
                ddBrushOptionsModel.setOpacityCurrentValue(opacity);
                tvBrushOpacity.setText(progress + "%");
                changeBrushPreviewOpacity(progress, ddBrushOptionsModel);

                // Saves the current size together with the new opacity, the same as the size
                // listener.
                ddDrawingTools.saveRememberToolModel((int) ddBrushOptionsModel.getCurrentSize(), (float) ddBrushOptionsModel.getOpacityCurrentValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                previewView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                previewView.setVisibility(View.GONE);
            }
        });
    }


}
