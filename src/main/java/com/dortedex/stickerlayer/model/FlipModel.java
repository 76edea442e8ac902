/*
 * Holds two independent flip flags, horizontal and vertical, both false unless set through the
 * two-argument constructor or the setters. Because it is Serializable, the pair can be written out
 * with Java serialization.
 */
package com.dortedex.stickerlayer.model;

import java.io.Serializable;

public class FlipModel implements Serializable{

    /**
     * Neither flag constrains the other, so both may be true at once.
     */
    private boolean flipHorizontalStatus=false;
    private boolean flipVerticalStatus=false;


    public FlipModel() {
    }

    public FlipModel(boolean flipHorizontalStatus, boolean flipVerticalStatus) {
        this.flipHorizontalStatus = flipHorizontalStatus;
        this.flipVerticalStatus = flipVerticalStatus;
    }


    public boolean isFlipHorizontalStatus() {
        return flipHorizontalStatus;
    }

    public void setFlipHorizontalStatus(boolean flipHorizontalStatus) {
        this.flipHorizontalStatus = flipHorizontalStatus;
    }

    public boolean isFlipVerticalStatus() {
        return flipVerticalStatus;
    }

    public void setFlipVerticalStatus(boolean flipVerticalStatus) {
        this.flipVerticalStatus = flipVerticalStatus;
    }

}
