/*
 * Callback that receives a list of loaded items of type T.
 */
package com.dortedex.drawingdesk.ui.dialogs.colorpalettedialog.cpdownloadmanager;

import java.util.ArrayList;

public interface CPDBManagerListener<T>
{

        void onDataLoaded(ArrayList<T> objectList);


}
