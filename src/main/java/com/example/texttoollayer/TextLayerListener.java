/*
 * Callbacks the layer fires when a text view is pressed, released, or background released.
 */
package com.example.texttoollayer;

public interface TextLayerListener {
    public void onLayerTouchUp();
    public void onLayerTouchDown();
    public void onLayerBackgroundTouchUp();
}
