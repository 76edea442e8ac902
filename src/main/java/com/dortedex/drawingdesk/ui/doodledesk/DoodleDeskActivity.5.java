/*
 * Rebuilds a saved doodle's layers from image files stored under the artwork path and keeps the
 * layer options list in step with the drawing engine. addExistingLayers loads the numbered layer
 * files one per step, 500 ms apart, then the background image, and finally hands over to
 * setLayerData. setLayerData copies the saved opacity and visibility onto the matching layers and
 * restores the selected layer. onLayerImageReady refreshes layer thumbnails when the engine
 * reports a rendered image. layerManager, saveArt, the adapter and the selection indices are
 * shared by all of these methods.
 */
package com.dortedex.drawingdesk.ui.doodledesk;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.dortedex.drawingdesk.ADEActivity;
import com.dortedex.drawingdesk.ADEImageNotifier;
import com.dortedex.drawingdesk.ADENotifier;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;
import com.dortedex.drawingdesk.managers.artworksmanager.model.DrawingLayerModel;
import com.dortedex.drawingdesk.managers.layermanager.LayerManager;
import com.dortedex.drawingdesk.resourcemanager.ResManager;
import com.dortedex.drawingdesk.utils.horizontalpoplayout.DoubleTapListener;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsModel;
import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsRecyclerAdapter;

public class DoodleDeskActivity extends ADEActivity implements View.OnLongClickListener, ADENotifier, ADEImageNotifier, DoubleTapListener, IAPListener {

    /**
     * Position in layerManager's layer list. setLayerData sets it from the saved selection, and
     * the adapter uses it to mark the selected row.
     */
    int selectedLayerIndex;
    private SaveArt saveArt;
    private int deskColor = Color.parseColor("#E965A1");
    LayerManager layerManager;
    /**
     * Layer-list position of the most recently selected drawing layer.
     */
    private int selectedDrawingLayerIndex = 0;
    LayerOptionsRecyclerAdapter layerOptionsRecyclerAdapter;
    /**
     * Number of the next saved layer file to load. It persists between the delayed calls, so each
     * call of addExistingLayers resumes where the previous one stopped.
     */
    private int oldArtworkLayerID = 0;

    // Restores saved layers one at a time, then the background image, then applies the saved layer state.
    private void addExistingLayers() {

        // If there is no layer 0 file, only the background is tried. If neither file exists,
        // setLayerData never runs and the saved opacity, visibility and selection are not applied.
        if(ResManager.getInstance(this).checkImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-saved-layer" + 0 + ".png")) {
            if (ResManager.getInstance(this).checkImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-saved-layer" + oldArtworkLayerID + ".png")) {
                // File 0 fills the layer model that already sits at position 0, while every later
                // file gets a new layer. For example, files 0, 1 and 2 fill model 0 and then add
                // two layers.
                if (oldArtworkLayerID == 0) {
                    layerManager.getLayerModel(0).setLayerImage(ResManager.getInstance(this).getImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-saved-layer" + 0 + ".png"));
                }else {
                    int drawableLayerId = layerManager.addNewLayer(0);
                    layerManager.getLayerModel(drawableLayerId).setLayerImage(ResManager.getInstance(this).getImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-saved-layer" + oldArtworkLayerID + ".png"));
                }
                layerOptionsRecyclerAdapter.notifyDataSetChanged();

                // The counter must advance before the next step is scheduled, or the same file
                // would be loaded again forever.
                oldArtworkLayerID++;

                // The chain ends at the first missing file number. For example, with files 0 to 2,
                // calls at 0, 500 and 1000 ms load them, and the call at 1500 ms finds no file 3
                // and moves on to the background.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addExistingLayers();
                    }
                }, 500);
            }else if (ResManager.getInstance(this).checkImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-background.png")) {
                int backgroundId = layerManager.addNewLayer(3);
                // Marks the list as having an image layer, which setLayerData relies on when it
                // treats list position 0 as the background.
                layerManager.setHasImageLayer(true);
                layerManager.getLayerModel(backgroundId).setLayerImage(ResManager.getInstance(this).getImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-background.png"));
                setLayerData();
            } else {
                setLayerData();
            }
        }else if (ResManager.getInstance(this).checkImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-background.png")) {
            int backgroundId = layerManager.addNewLayer(3);
            layerManager.setHasImageLayer(true);
            layerManager.getLayerModel(backgroundId).setLayerImage(ResManager.getInstance(this).getImageInExternalStorageFromPath(saveArt.getArtworkPath() + "save/temp-background.png"));
            setLayerData();
        }
    }

    private void setLayerData() {
        try {
            // Saved models are matched to live layers by layer id with a nested scan. Visibility
            // is pushed to the view only when it is false.
            for (DrawingLayerModel drawingLayerModel : saveArt.getDrawingLayerModels()) {
                for (LayerOptionsModel layer : layerManager.getLayerList()) {
                    if (drawingLayerModel.getDrawingLayerId() == layer.getLayerID()) {
                        layer.setLayerOpacity(drawingLayerModel.getDrawingLayerOpacity());
                        layer.setLayerVisible(drawingLayerModel.getVisibility());

                        setLayerOpacity(layer.getLayerID(), layer.getLayerOpacity());
                        if (!layer.isLayerVisible()) {
                            setLayerVisibility(layer.getLayerID(), layer.isLayerVisible());
                        }
                    }
                }
            }
            if (layerManager.getHasImageLayer()) {
                // When an image layer exists, list position 0 is taken to be the background.
                layerManager.getLayerList().get(0).setLayerVisible(saveArt.getBackgroundLayerModel().getVisibility());
                layerManager.getLayerList().get(0).setLayerOpacity(saveArt.getBackgroundLayerModel().getDrawingLayerOpacity());
                setBackgroundLayerVisibility(saveArt.getBackgroundLayerModel().getVisibility());
                setBackgroundLayerOpacity(saveArt.getBackgroundLayerModel().getDrawingLayerOpacity());
            }
            // The saved selected id is used as a list position. If it is too large, the selection
            // falls back to 0.
            if(saveArt.getSelectedLayerId() < layerManager.getLayerList().size()){
                selectedLayerIndex = saveArt.getSelectedLayerId();
            }else {
                selectedLayerIndex = 0;
            }

            if (layerManager.getLayerModel(selectedLayerIndex).isDrawingLayer()) {
                // The ready callback is stopped while the engine's active layer changes and is
                // restarted 500 ms later.
                stopReadyCallback();
                setActiveLayer(layerManager.getLayerModel(selectedLayerIndex).getEngineLayerIndex());
                new Handler().postDelayed(this::startReadyCallBack, 500);
                selectedDrawingLayerIndex = selectedLayerIndex;
                disableStickerView();
                disableTextView();
            } else if (layerManager.getLayerModel(selectedLayerIndex).isStickerLayer()) {
                enableStickerView();
                disableTextView();
            } else if (layerManager.getLayerModel(selectedLayerIndex).isTextLayer()) {
                enableTextView();
                disableStickerView();
            }else if(layerManager.getHasImageLayer() && selectedLayerIndex == 0){
                selectedLayerIndex = 1;
                selectedDrawingLayerIndex = 1;
            }
            layerManager.setSelectedLayerIndex(selectedLayerIndex);
            layerOptionsRecyclerAdapter.setLayerOptionsList(layerManager.getLayerList());
            layerOptionsRecyclerAdapter.setSelectedLayer(selectedLayerIndex);
            layerOptionsRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            System.out.println("ERROR_OCCURED   "+e.getMessage());
            Toast.makeText(this, "index " + " error" + selectedLayerIndex, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onLayerImageReady(Bitmap image, int layerId) {
        // The engine may report from another thread, so the list update and adapter notification
        // run on the UI thread. Layers are matched by engine layer index, not by layer id.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (LayerOptionsModel layerOptionsModel : layerManager.getLayerList()) {
                        if (layerOptionsModel.isDrawingLayer() && layerOptionsModel.getEngineLayerIndex() == layerId) {
                            layerOptionsModel.setLayerImage(image);
                            // TODO: can optimise by notifying that position
                        }
                    }
                    layerOptionsRecyclerAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
            }
        });
    }


    private GradientDrawable seekBarThumb(int buttonSize) {
        // Both gradient colours are the desk colour, so the thumb is a solid square of buttonSize
        // with 30-pixel rounded corners and a 1-pixel white border.
        GradientDrawable thumb = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{deskColor, deskColor});
        thumb.setShape(GradientDrawable.RECTANGLE);
        thumb.setCornerRadius(30);
        thumb.setSize(buttonSize, buttonSize);
        thumb.setStroke(1, ContextCompat.getColor(this, com.dortedex.drawingdesk.cn.R.color.colorWhite));
        return thumb;
    }
}
