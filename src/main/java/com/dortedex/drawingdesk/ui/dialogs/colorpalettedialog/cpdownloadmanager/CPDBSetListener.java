/*
 * Callback that reports either success with a title and flag, or an exception.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.cpdownloadmanager;

public interface CPDBSetListener
{

    void    onSetValueSuccess(String title, boolean s);

    void    onSetValueFailure(Exception e);

}
