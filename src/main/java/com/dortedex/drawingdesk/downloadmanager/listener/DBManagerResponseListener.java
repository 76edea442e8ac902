package com.dortedex.drawingdesk.downloadmanager.listener;

/**
 * Result of a cloud request that yields one object.
 */
public interface DBManagerResponseListener<T> {
    void onDataLoaded(T result);

    void onCancelled();
}
