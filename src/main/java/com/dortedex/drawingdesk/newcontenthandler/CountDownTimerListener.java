/*
 * Callbacks for the shared countdown: the remaining milliseconds on each tick, then its end.
 */
package com.dortedex.drawingdesk.newcontenthandler;

public interface CountDownTimerListener{
    public void onTick(long currentTimeInMillis);
    public void onFinish();
}
