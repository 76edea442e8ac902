package com.example.importviewlib.utils;

/**
 * Event object posted when a photo is picked (true) or the pick is undone (false).
 */
public class PhotoSelectEvent {
    public boolean isSelected;

    public PhotoSelectEvent(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
