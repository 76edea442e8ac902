/*
 * Lazily created singleton that accumulates elapsed milliseconds: resume marks a start time, and
 * pause adds the span since that mark to the running total. For example, resume at 1000 followed
 * by pause at 4000 adds 3000.
 */
package com.dortedex.drawingdesk.utils;

public class StopWatchTimer {
    private static StopWatchTimer instance;
    private long startTime = 0L;
    private long waitingTime = 0L;

    private StopWatchTimer() {
        startTime = System.currentTimeMillis();
    }

    public static StopWatchTimer getInstance() {
        if (instance != null)
            return instance;
        instance = new StopWatchTimer();
        return instance;
    }

    public void pause() {
        long stopTime = System.currentTimeMillis();
        waitingTime = stopTime - startTime + waitingTime;
    }

    public void resume() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Clears only the total; startTime keeps its last mark.
     */
    public void reset() {
        waitingTime = 0L;
    }

    public void stop() {
    }

    public long getTimeDifferenceMilli() {
        return waitingTime;
    }
}
