/*
 * Four distinct int constants, 0 to 3, identifying sign-in views.
 */
package com.dortedex.drawingdesk.ui.signinview;

public class SignInViewIDs
{
    public static final int HOME_VIEW = 0;
    public static final int LOGIN_VIEW = 1;
    public static final int REGISTER = 2;
    public static final int FORGOT_VIEW = 3;
}
