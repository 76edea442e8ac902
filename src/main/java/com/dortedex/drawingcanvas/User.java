/*
 * Serializable holder for a user ID and a string array; the Point argument is accepted but not
 * stored.
 */
package com.dortedex.drawingcanvas;

import android.graphics.Point;

import java.io.Serializable;

public class User implements Serializable {

    private int userID ;
    private String[] stringArray ;

    public User(Point posstion  , int userID , String[] stringArray)
    {

        this.userID = userID ;
        this.stringArray = stringArray;
    }

}
