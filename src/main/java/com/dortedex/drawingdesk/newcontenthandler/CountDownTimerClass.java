/*
 * Runs one shared countdown at a time and passes each tick and the finish to a single listener.
 * Starting a new countdown cancels any running one, and each callback reads the listener field
 * when it fires, so the listener can be set or replaced at any time.
 */
package com.dortedex.drawingdesk.newcontenthandler;

import android.os.CountDownTimer;

public class CountDownTimerClass {

    private CountDownTimer countDownTimer;
    private static CountDownTimerClass _instance;
    private CountDownTimerListener listener;

    private CountDownTimerClass () {
    }

    public static synchronized CountDownTimerClass getInstance(){
        if(_instance == null){
            _instance = new CountDownTimerClass();
        }
        return _instance;
    }

    public void setListener(CountDownTimerListener listener){
        this.listener = listener;
    }

    public void setCountDownTimer(long futureDate) {
        if(countDownTimer != null)
            countDownTimer.cancel();
        // The value is passed as the countdown's length in milliseconds, not as an absolute time,
        // and ticks arrive roughly once a second.
        countDownTimer = new CountDownTimer(futureDate, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(listener != null)
                    listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if(listener != null){
                    listener.onFinish();
                }
            }
        }.start();
    }
}
