package com.dortedex.drawingdesk.downloadmanager.listener;

import java.util.ArrayList;

/**
 * Result of a cloud request that yields a list.
 */
public interface DBManagerListener<T> {
    void onDataLoaded(ArrayList<T> result);

    void onCancelled();
}
