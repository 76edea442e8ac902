/*
 * Callback contract for a layer settings panel: opacity changes and the end of an opacity drag,
 * alpha and layer locking, and clear, merge or delete of the layer at an index.
 */
package com.dortedex.drawingdesk.utils.layeroptions;

public interface LayerSettingsListener {
    void onLayerOpacityChange(LayerOptionsModel layer, int index, int opacity);

    void onLayerUnlockAlpha(boolean isLocked);

    void onLayerOpacityStopTrackingNotify(int layerIndex);

    void onLayerLockLayer(int layerIndex);

    void onLayerClear(LayerOptionsModel layer, int index);

    void onLayerMerge(LayerOptionsModel layer, int index);

    void onLayerDelete(LayerOptionsModel layer, int index);
}
