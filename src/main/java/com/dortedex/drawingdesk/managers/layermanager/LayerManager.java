/*
 * Keeps the ordered list of layer entries for a drawing and decides where each new layer goes. The
 * list is built ending with an add-new entry, and every insertion lands before it: drawing layers
 * sit below the sticker and text layers, and an image layer is placed at index 0. The three
 * has-flags record which special layers exist, and every insertion index is computed from them and
 * the list size. The flags must therefore change only together with the list, as addNewLayer,
 * removeLayer and clearLayers do. Removing a drawing layer renumbers the engine indices of the
 * drawing layers left.
 */
package com.dortedex.drawingdesk.managers.layermanager;

import android.content.Context;
import android.widget.Toast;

import com.dortedex.drawingdesk.utils.layeroptions.LayerOptionsModel;

import java.util.ArrayList;

public class LayerManager {

    private Context mContext;

    /**
     * Entries in display order; a position in this list is the layerIndex taken by the getters and
     * setters below. getLayerList returns this live list itself.
     */
    private ArrayList<LayerOptionsModel> layerList;

    /**
     * These flags tell addNewLayer and removeLayer how many fixed entries sit above the drawing
     * layers (sticker, text) or below them (image).
     */
    private boolean hasStickerLayer = false;
    private boolean hasTextLayer = false;
    private boolean hasImageLayer = false;

    /**
     * Stored and returned as given; addNewLayer and removeLayer leave it unchanged.
     */
    private int selectedLayerIndex = 0;

    /**
     * Starts with one drawing layer at index 0 and the add-new entry after it, the same state
     * clearLayers rebuilds.
     */
    public LayerManager(Context context) {

        mContext = context;

        layerList = new ArrayList<>();

        layerList.add(newLayer(LayerID.drawingLayer, 0));
        layerList.add(newLayer(LayerID.addNewLayer, LayerID.addNewLayer));

    }

    /**
     * Assigns a new list instead of emptying the old one, so a list obtained earlier from
     * getLayerList keeps its old entries.
     */
    public void clearLayers() {

        setHasStickerLayer(false);
        setHasTextLayer(false);
        setHasImageLayer(false);

        selectedLayerIndex = 0;

        layerList = new ArrayList<>();
        layerList.add(newLayer(LayerID.drawingLayer, 0));
        layerList.add(newLayer(LayerID.addNewLayer, LayerID.addNewLayer));

    }

    public ArrayList<LayerOptionsModel> getLayerList() {
        return layerList;
    }

    /**
     * layerIndex is a position in layerList; ArrayList.get throws IndexOutOfBoundsException
     * outside 0..size-1, and the visibility and opacity methods behave the same way.
     */
    public LayerOptionsModel getLayerModel(int layerIndex) {
        return layerList.get(layerIndex);
    }

    public void setLayerVisibility(int layerIndex, boolean state) {
        layerList.get(layerIndex).setLayerVisible(state);
    }

    public boolean getLayerVisibility(int layerIndex) {
        return layerList.get(layerIndex).isLayerVisible();
    }

    public void setLayerOpacity(int layerIndex, int opacity) {
        layerList.get(layerIndex).setLayerOpacity(opacity);
    }

    public int getSelectedLayerIndex() {
        return selectedLayerIndex;
    }

    public void setSelectedLayerIndex(int selectedLayerIndex) {
        this.selectedLayerIndex = selectedLayerIndex;
    }

    // Sticker and text layers stay on top, just before the trailing "add new" entry;
    // an image layer always sits at index 0.
    public int addNewLayer(int layerType) {

        // The method returns the position the new entry went to. For an image layer this stays 0,
        // also when an image layer already exists and nothing is inserted.
        int layerIndex = 0;

        // A sticker goes just below the text layer if there is one, else just below the add-new
        // entry. Example: [draw, text, addNew] has size 3, so the sticker is inserted at 1, giving
        // [draw, sticker, text, addNew].
        if(layerType == LayerID.stickerLayer) {

            if(getHasTextLayer()) {
                layerIndex = layerList.size() - 2;
            } else {
                layerIndex = layerList.size() - 1;
            }

            layerList.add(layerIndex, new LayerOptionsModel(newLayer(layerType, layerIndex)));

            setHasStickerLayer(true);

        } else if(layerType == LayerID.textLayer) {

            // Text always goes directly before the add-new entry, so it ends up above a sticker
            // added earlier.
            layerIndex = layerList.size() - 1;

            layerList.add(layerIndex, new LayerOptionsModel(newLayer(layerType, layerIndex)));

            setHasTextLayer(true);

        } else if(layerType == LayerID.imageLayer) {

            if(!getHasImageLayer()) {
                layerList.add(0, new LayerOptionsModel(newLayer(layerType, 0)));
                setHasImageLayer(true);
            }

        } else {

            // Every other type reaches this branch. Its insert position is the size minus one for
            // the add-new entry, minus one more for each sticker or text layer present, which puts
            // it on top of the existing drawing layers.
            if (getHasImageLayer()) {
                if(getHasStickerLayer() && getHasTextLayer()) {

                    // With an image layer the drawing layers start at index 1, so the engine index
                    // passed is one less than the list position. Example: [image, draw, sticker,
                    // text, addNew] has size 5, which gives layerIndex 2 and drawingLayerIndex 1.
                    layerIndex = layerList.size() - 3;
                    int drawingLayerIndex = layerList.size() - 4;

                    layerList.add(layerIndex, new LayerOptionsModel(newLayer(layerType, layerIndex, drawingLayerIndex)));

                } else if((getHasTextLayer() && !getHasStickerLayer()) || (!getHasTextLayer() && getHasStickerLayer())) {

                    layerIndex = layerList.size() - 2;
                    int drawingLayerIndex = layerList.size() - 3;

                    layerList.add(layerIndex, new LayerOptionsModel(newLayer(layerType, layerIndex, drawingLayerIndex)));

                } else if (!getHasTextLayer() && !getHasStickerLayer()) {

                    layerIndex = layerList.size() - 1;
                    int drawingLayerIndex = layerList.size() - 2;

                    layerList.add(layerIndex, new LayerOptionsModel(newLayer(layerType, layerIndex, drawingLayerIndex)));
                }
            } else {
                if(getHasStickerLayer() && getHasTextLayer()) {

                    // Without an image layer only the list position is passed. Example: [draw,
                    // sticker, text, addNew] has size 4, so the new entry is inserted at 1,
                    // directly above the existing drawing layer.
                    layerIndex = layerList.size() - 3;

                    layerList.add(layerIndex, new LayerOptionsModel(newLayer(layerType, layerIndex)));

                } else if((getHasTextLayer() && !getHasStickerLayer()) || (!getHasTextLayer() && getHasStickerLayer())) {

                    layerIndex = layerList.size() - 2;

                    layerList.add(layerIndex, new LayerOptionsModel(newLayer(layerType, layerIndex)));

                } else if (!getHasTextLayer() && !getHasStickerLayer()) {

                    layerIndex = layerList.size() - 1;

                    layerList.add(layerIndex, new LayerOptionsModel(newLayer(layerType, layerIndex)));
                }
            }
        }

        return layerIndex;
    }

    // 0 = Drawing
    // 1 = Sticker
    // 2 = Text
    // 3 = Image
    // -1 = Add New (last entry)
    private LayerOptionsModel newLayer(int layerType, int index) {

        // Each known type builds a model from index and sets the one flag that matches layerType;
        // the add-new type sets the last flag instead.
        if (layerType == LayerID.drawingLayer) {
            LayerOptionsModel model = new LayerOptionsModel(index);
            model.setDrawingLayer(true);
            return model;
        } else if (layerType == LayerID.stickerLayer) {
            LayerOptionsModel model = new LayerOptionsModel(index);
            model.setStickerLayer(true);
            return model;
        } else if (layerType == LayerID.textLayer) {
            LayerOptionsModel model = new LayerOptionsModel(index);
            model.setTextLayer(true);
            return model;
        } else if (layerType == LayerID.imageLayer) {
            LayerOptionsModel model = new LayerOptionsModel(index);
            model.setImageLayer(true);
            return model;
        } else if (layerType == LayerID.addNewLayer) {
            LayerOptionsModel model = new LayerOptionsModel(index);
            model.setLast(true);
            return model;
        } else {
            // For an unknown type a toast is shown and a model from the no-argument constructor is
            // returned.
            Toast.makeText(mContext, "This Called!", Toast.LENGTH_SHORT).show();
            return new LayerOptionsModel();
        }
    }

    /**
     * This variant also carries the engine index of a drawing layer, for use when an image layer
     * occupies index 0. Only the drawing type gets a flagged model; any other type gets a
     * no-argument model.
     */
    private LayerOptionsModel newLayer(int layerType, int layerIndex, int drawingLayerIndex) {

        if (layerType == LayerID.drawingLayer) {
            LayerOptionsModel model = new LayerOptionsModel(layerIndex, drawingLayerIndex);
            model.setDrawingLayer(true);
            return model;
        } else {
            return new LayerOptionsModel();
        }
    }

    /**
     * Returns the position of the first sticker or text entry for those two types. For any other
     * type, or when there is no match, it returns size minus one, the last position. Compare
     * getLayerIndexes, which falls back to size minus two.
     */
    public int getLayerIndex(int layerType) {

        for(int i = 0; i < layerList.size(); i++) {
            if(layerType == LayerID.stickerLayer) {
                if(layerList.get(i).isStickerLayer()) {
                    return i;
                }
            } else if(layerType == LayerID.textLayer) {
                if(layerList.get(i).isTextLayer()) {
                    return i;
                }
            }
        }

        return layerList.size() - 1;

    }

    /**
     * Returns a new object constructed from the first sticker entry, not the entry held in
     * layerList, or null if there is none. getTextLayer and getImageLayer work the same way for
     * their kinds.
     */
    public LayerOptionsModel getStickerLayer() {

        for(LayerOptionsModel layerOptionsModel:layerList) {
            if(layerOptionsModel.isStickerLayer()) {
                return new LayerOptionsModel(layerOptionsModel);
            }
        }

        return null;
    }

    public LayerOptionsModel getTextLayer() {

        for(LayerOptionsModel layerOptionsModel:layerList) {
            if(layerOptionsModel.isTextLayer()) {
                return new LayerOptionsModel(layerOptionsModel);
            }
        }

        return null;
    }

    public LayerOptionsModel getImageLayer() {

        for(LayerOptionsModel layerOptionsModel:layerList) {
            if(layerOptionsModel.isImageLayer()) {
                return new LayerOptionsModel(layerOptionsModel);
            }
        }

        return null;
    }

    /**
     * For sticker, text and image entries the matching flag is cleared together with the removal,
     * so later insert positions are computed from the right count.
     */
    public void removeLayer(int index) {

        LayerOptionsModel model = layerList.get(index);

        if(model.isDrawingLayer()) {

            layerList.remove(index);

            // After a drawing layer is removed, lastIndex is the position just past the remaining
            // drawing layers. It is found by subtracting the entries that follow them: the add-new
            // entry plus any sticker and text entries.
            int lastIndex;

            if(getHasStickerLayer() && getHasTextLayer()) {
                lastIndex = layerList.size() - 3;
            } else if ((getHasTextLayer() && !getHasStickerLayer()) || (!getHasTextLayer() && getHasStickerLayer())) {
                lastIndex = layerList.size() - 2;
            } else {
                lastIndex = layerList.size() - 1;
            }

            // Renumber the remaining drawing layers; an image layer at index 0 is skipped
            if(getHasImageLayer()) {

                // Example with an image layer: after removal the list [image, draw, draw, addNew]
                // gives lastIndex 3, so positions 1 and 2 get engine indices 0 and 1.
                for(int i = 1; i < lastIndex; i++) {
                    int layerIndex = i - 1;
                    layerList.get(i).setEngineLayerIndex(layerIndex);
                }

            } else {

                // Example without special layers: [draw, draw, addNew] gives lastIndex 2, so
                // positions 0 and 1 get engine indices 0 and 1.
                for(int i = 0; i < lastIndex; i++) {
                    layerList.get(i).setEngineLayerIndex(i);
                }

            }

        } else if(model.isImageLayer()) {

            layerList.remove(index);

            setHasImageLayer(false);

        } else if(model.isStickerLayer()) {

            layerList.remove(index);

            setHasStickerLayer(false);

        } else if(model.isTextLayer()) {

            layerList.remove(index);

            setHasTextLayer(false);
        }

        System.out.println(layerList);

    }

    public void checkLists() {

        System.out.println(layerList);

        System.out.println(layerList);
    }

    /**
     * Does the same search as getLayerIndex, through getLayerList. When no sticker or text entry
     * matches, it returns size minus two, the position just before the last entry.
     */
    public int getLayerIndexes(int layerType) {
        for(int i = 0; i < getLayerList().size(); i++) {
            if(layerType == LayerID.stickerLayer) {
                if (getLayerList().get(i).isStickerLayer()) {
                    return i;
                }
            } else if(layerType == LayerID.textLayer) {
                if (getLayerList().get(i).isTextLayer()) {
                    return i;
                }
            }
        }

        return getLayerList().size() - 2;
    }

    public boolean getHasStickerLayer() {
        return hasStickerLayer;
    }

    /**
     * The public flag setters change only the flag, not layerList; the insert and renumber
     * arithmetic then relies on the new value.
     */
    public void setHasStickerLayer(boolean hasStickerLayer) {
        this.hasStickerLayer = hasStickerLayer;
    }

    public boolean getHasTextLayer() {
        return this.hasTextLayer;
    }

    public void setHasTextLayer(boolean hasTextLayer) {
        this.hasTextLayer = hasTextLayer;
    }

    public boolean getHasImageLayer() {
        return this.hasImageLayer;
    }

    public void setHasImageLayer(boolean hasImageLayer) {
        this.hasImageLayer = hasImageLayer;
    }
}
