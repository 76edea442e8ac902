package com.dortedex.drawingdesk.resourcemanager.listener;

/**
 * Result of an SVG archive or fill log download; localPath is where the file was written.
 */
public interface SVGManagerListener {
    void onSVGDownloadSuccess(String localPath);

    void onSVGDownloadFailure(Exception e);
}
