/*
 * Callback that reports a write result: a key on success, otherwise the exception.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.cpdownloadmanager;

public interface CPFirSetListener
{
    void onSetValueSuccess(String key);

    void onSetValueFailure(Exception e);


}
