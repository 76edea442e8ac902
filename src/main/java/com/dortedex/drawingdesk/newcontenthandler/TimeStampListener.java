/*
 * Callbacks that tell whether the server-time request returned a time or was cancelled.
 */
package com.dortedex.drawingdesk.newcontenthandler;

public interface TimeStampListener {
    public void onTimeReceived();
    public void onCancelled();
}
