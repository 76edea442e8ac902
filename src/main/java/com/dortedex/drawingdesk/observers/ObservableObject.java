/*
 * Process-wide Observable that passes any object given to updateValue on to all registered
 * observers. SubscriptionStatusReceiver feeds it broadcast intents.
 */
package com.dortedex.drawingdesk.observers;

import java.util.Observable;

public class ObservableObject extends Observable {

    private static ObservableObject instance = new ObservableObject();

    public static ObservableObject getInstance() {
        if (instance == null) instance = new ObservableObject();
        return instance;
    }

    private ObservableObject() {

    }

    public void updateValue(Object data) {
        synchronized (this) {
            // notifyObservers does nothing unless the changed flag is set, so setChanged must come
            // first.
            setChanged();
            notifyObservers(data);
        }
    }

    public void removeObservableObject() {
        instance = null;
    }

}
