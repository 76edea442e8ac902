package com.dortedex.coloringview.Utils;

/**
 * Holds the listener the image savers (SaveTempImageAsync) report to when a write is done.
 */
public class SaveImageAsyn {

    public interface OnSaveFinishListener {
        /**
         * @param name the saved file name, or null when the write failed
         */
        void onSaveFinish(String name);
    }
}
