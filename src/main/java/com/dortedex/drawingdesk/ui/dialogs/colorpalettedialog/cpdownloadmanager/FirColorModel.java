/*
 * Plain data holder for a palette: a title, an order index and a list of color code strings, each
 * with a getter and setter. The no-argument constructor leaves the title and codes null and the
 * index at zero. getCODES returns the stored list itself, so changes made through it change this
 * model.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.cpdownloadmanager;

import java.util.ArrayList;

public class FirColorModel
{

  private String TITLE;
  private int ORDER_INDEX;
  private ArrayList<String> CODES;
  /**
   * Starts as an empty string, and neither constructor sets it.
   */
  private String DEFAULT = "";

  public FirColorModel()
  {

  }

  public FirColorModel( String title, int orderIndex , ArrayList<String> codes)
  {

    this.TITLE = title;
    this.ORDER_INDEX = orderIndex;
    this.CODES = codes;

  }

  public String getTITLE()
  {
    return TITLE;
  }

  public void setTITLE( String TITLE )
  {
    this.TITLE = TITLE;
  }

  public int getORDER_INDEX()
  {
    return ORDER_INDEX;
  }

  public void setORDER_INDEX( int ORDER_INDEX )
  {
    this.ORDER_INDEX = ORDER_INDEX;
  }

  public ArrayList<String> getCODES()
  {
    return CODES;
  }

  public void setCODES( ArrayList<String> CODES )
  {
    this.CODES = CODES;
  }

  public String getDEFAULT()
  {
    return DEFAULT;
  }

  public void setDEFAULT( String DEFAULT )
  {
    this.DEFAULT = DEFAULT;
  }
}
