package com.dortedex.drawingdesk.resourcemanager.listener;

import com.dortedex.drawingdesk.managers.artworksmanager.SaveArt;

/**
 * Result of a coloring page download: the folder holding the unzipped page, the page name and the
 * artwork to open it with.
 */
public interface GetSVGListener {
    void onContentSuccess(String svgPath, String doodleName, SaveArt artwork);

    void onContentFailure(Exception e);
}
