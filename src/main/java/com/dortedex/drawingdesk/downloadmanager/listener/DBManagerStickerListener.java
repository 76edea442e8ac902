package com.dortedex.drawingdesk.downloadmanager.listener;

import java.util.ArrayList;

/**
 * Result of a sticker pack download; fromCache is true when CloudContentLibrary answered from its
 * cached packs, false after a new load.
 */
public interface DBManagerStickerListener<T> {
    void onDataLoaded(ArrayList<T> result, boolean fromCache);

    void onCancelled();
}
