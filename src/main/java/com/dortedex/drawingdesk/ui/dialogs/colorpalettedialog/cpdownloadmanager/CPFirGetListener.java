/*
 * Marker interface in this package that declares no methods.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.cpdownloadmanager;

public interface CPFirGetListener
{

}
