/*
 * Callbacks the layer-strip adapter fires for taps on the add entry, visibility and settings
 * buttons, and layer items.
 */
package com.dortedex.drawingdesk.utils.layeroptions;

import android.view.View;

public interface LayerOptionsListener {

    void onLayerAdded(View addNewButton, boolean isMaximumLayerCreated);

    void onLayerVisibleClicked(int position);

    void onLayerSettingsClicked(LayerOptionsModel layerOptionsModel, int position);

    void onLayerSelect(int position);
}
