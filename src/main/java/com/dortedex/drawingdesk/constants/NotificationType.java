/*
 * Lists five notification type strings, each equal to its own constant name, so a match needs the
 * exact upper case.
 */
package com.dortedex.drawingdesk.constants;

public class NotificationType {

    public static final String COMMENT = "COMMENT";
    public static final String LIKE = "LIKE";
    public static final String FOLLOW = "FOLLOW";
    public static final String EDITORS_CHOICE = "EDITORS_CHOICE";
    public static final String FEATURED = "FEATURED";
}
