/*
 * Keeps one shared instance, created on the first getInstance call; the private constructor stops
 * other classes from making more.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.cpdownloadmanager;

public class CPFirDBManager
{

  private static CPFirDBManager instance;

  private CPFirDBManager()
  {

  }

  public static CPFirDBManager getInstance()
  {
    if( instance != null )
      return instance;

    return instance = new CPFirDBManager();
  }

}
