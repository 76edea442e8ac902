/*
 * Shared public static values: three source codes and a tab key.
 */
package com.example.importviewlib.utils;

public class Constants {
    public static  int GALLERY = 1,CAMERA=2,FILE=3;
    public static  String SELECTED_TAB = "selectTab";
}
