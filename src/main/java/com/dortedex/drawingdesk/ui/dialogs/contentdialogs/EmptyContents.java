package com.dortedex.drawingdesk.ui.dialogs.contentdialogs;

import com.dortedex.drawingdesk.model.Contents;

import java.util.ArrayList;

/**
 * Placeholder contents shown while a pack's real contents load. Each null entry stands for one
 * placeholder cell.
 */
public class EmptyContents {

    /**
     * Returns a new mutable list on every call, so callers can fill or replace it.
     */
    public static ArrayList<Contents> getEmptyContentsList() {
        ArrayList<Contents> emptyList = new ArrayList<>();
        emptyList.add(null);
        emptyList.add(null);
        emptyList.add(null);
        emptyList.add(null);
        emptyList.add(null);
        return emptyList;
    }
}
