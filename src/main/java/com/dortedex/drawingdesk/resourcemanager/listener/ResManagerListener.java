package com.dortedex.drawingdesk.resourcemanager.listener;

/**
 * Result of a file download into local storage.
 */
public interface ResManagerListener {
    void onContentSuccess();

    void onContentFailure(Exception e);
}
