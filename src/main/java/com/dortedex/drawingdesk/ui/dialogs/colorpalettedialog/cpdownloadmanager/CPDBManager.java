/*
 * Holds one shared manager for color palette data, reached through getInstance; building it also
 * fetches or creates the shared CPFirDBManager. Callers hand it listener interfaces from this
 * package to get results back.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.cpdownloadmanager;

import com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.utils.ColorModel;

import java.util.ArrayList;

public class CPDBManager
{

    /**
     * Set once in the constructor to the shared CPFirDBManager.
     */
    private CPFirDBManager cpFirDBManager;
    private static CPDBManager instance;

    private CPDBManager()
    {
        cpFirDBManager = CPFirDBManager.getInstance();

    }

    /**
     * The first call creates the instance and later calls return that same object.
     */
    public static CPDBManager getInstance()
    {
        if( instance != null  )
            return instance;

        return instance = new CPDBManager();
    }


    public void setUserColorPalettes(CPDBSetListener cpdbSetListener,
                                     String title,
                                     String order_index,
                                     FirColorModel firColorModel)
    {

    }

    ArrayList<ColorModel> customCPList;

    public void getCustomCPList(String uid, CPDBManagerListener<ColorModel> cpdbGetlistener)
    {



        // Each call replaces customCPList with a new empty list, dropping whatever it held before.
        customCPList = new ArrayList<>();

    }



}
