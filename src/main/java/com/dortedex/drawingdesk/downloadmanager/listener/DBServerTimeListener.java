package com.dortedex.drawingdesk.downloadmanager.listener;

/**
 * Result of the server time request, in milliseconds.
 */
public interface DBServerTimeListener {
    void onDataLoaded(long timestamp);

    void onCancelled();
}
