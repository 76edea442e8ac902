/*
 * Hands each received broadcast Intent unchanged to the shared ObservableObject, so its observers
 * get the Intent as their update data.
 */
package com.dortedex.drawingdesk.observers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SubscriptionStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ObservableObject.getInstance().updateValue(intent);
    }
}
