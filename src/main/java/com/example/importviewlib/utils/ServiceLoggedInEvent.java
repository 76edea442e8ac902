/*
 * Event object holding one integer service ID, given at construction.
 */
package com.example.importviewlib.utils;

public class ServiceLoggedInEvent {
    public int serviceID=0;

    public ServiceLoggedInEvent(int serviceID) {
        this.serviceID = serviceID;
    }
}
