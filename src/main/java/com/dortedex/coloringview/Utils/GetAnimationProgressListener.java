/*
 * Callback that receives an animation's current progress as a float.
 */
package com.dortedex.coloringview.Utils;

public interface GetAnimationProgressListener {
    void getProgress(float current);
}
