/*
 * Loads the pack lists for eight mode and type categories from CloudDBManager and keeps each in
 * memory, so later requests are answered without another query. Every download method follows one
 * pattern. If its flag is set, it hands the cached list to the listener at once. Otherwise it asks
 * getCategoryData for the key built from the mode id, an underscore and the type id, copies the
 * result, stamps a category desk color on every Packs, notifies the listener, and only then sets
 * the flag. The three sticker methods use DBManagerStickerListener, whose extra boolean is true
 * for a cached answer and false for a fresh one.
 */
package com.dortedex.drawingdesk.downloadmanager.huaweicloud;

import android.content.Context;
import android.graphics.Color;

import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerStickerListener;
import com.dortedex.drawingdesk.model.ContentObject;
import com.dortedex.drawingdesk.model.Packs;

import java.util.ArrayList;

public class CloudContentLibrary {

    /**
     * Lazily created singleton, shared by every caller of getInstance.
     */
    private static CloudContentLibrary instance;
    /**
     * Obtained once in the constructor and used for every category query.
     */
    private final CloudDBManager cloudDBManager;

    /**
     * Each category pairs a cached list with a flag. The list starts empty and the flag false
     * until the first successful load replaces the list and sets the flag.
     */
    private ArrayList<Packs> arrayDDDoodles = new ArrayList<>();
    private boolean isDDDoodlesDownloaded = false;

    private ArrayList<Packs> arrayDDStamps = new ArrayList<>();
    private boolean isDDStampsDownloaded = false;

    private ArrayList<Packs> arrayDDBrushes = new ArrayList<>();
    private boolean isDDBrushesDownloaded = false;

    private ArrayList<Packs> arrayDDStickers = new ArrayList<>();
    private boolean isDDStickersDownloaded = false;

    private ArrayList<Packs> arrayKDStickers = new ArrayList<>();
    private boolean isKDStickersDownloaded = false;

    private ArrayList<Packs> arrayKDStencils = new ArrayList<>();
    private boolean isKDStencilsDownloaded = false;

    private ArrayList<Packs> arrayPDStickers = new ArrayList<>();
    private boolean isPDStickersDownloaded = false;

    private ArrayList<Packs> arrayPDFrames = new ArrayList<>();
    private boolean isPDFramesDownloaded = false;


    private CloudContentLibrary(Context context) {
        cloudDBManager = CloudDBManager.getInstance(context);
    }

    /**
     * Constructs the library on the first call only. Later calls return the existing instance and
     * ignore their context argument.
     */
    public static CloudContentLibrary getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            instance = new CloudContentLibrary(context);
            return instance;
        }
    }

    /**
     * Only the doodle cache can be reset from outside. Passing false makes the next
     * downloadDDDoodles call query again. Passing true before any load makes it answer with the
     * current list, which starts empty.
     */
    public void setDoodleDownloadFlag(boolean isDDDoodlesDownloaded) {
        this.isDDDoodlesDownloaded = isDDDoodlesDownloaded;
    }

    public void downloadDDDoodles(DBManagerListener<Packs> dbManagerListener) {
        // On the cached path the listener runs synchronously, before this method returns. It
        // receives the same list object the cache holds, so any changes the caller makes to it
        // stay in the cache.
        if (isDDDoodlesDownloaded) {
            if (dbManagerListener != null) {
                dbManagerListener.onDataLoaded(arrayDDDoodles);
            }
        } else {
            cloudDBManager.getCategoryData(new DBManagerListener<Packs>() {
                @Override
                public void onDataLoaded(ArrayList<Packs> arrayList) {
                    // The copy separates the cache from the list object the manager passed in. The
                    // Packs elements themselves are shared, so setDeskColor below changes those
                    // same objects.
                    arrayDDDoodles = new ArrayList<>(arrayList);

                    // This color is used only for doodles. Stamps, brushes and DOODLEDESK stickers
                    // share a different one.
                    int deskColor = Color.parseColor("#F5A623");
                    for (Packs ob : arrayDDDoodles) {
                        ob.setDeskColor(deskColor);
                    }

                    if (dbManagerListener != null) {
                        dbManagerListener.onDataLoaded(arrayDDDoodles);
                    }

                    // The flag is set only after the listener returns, so if the listener throws,
                    // the category stays unflagged and the next call queries again. Until this
                    // line runs, each further call also starts its own query.
                    isDDDoodlesDownloaded = true;
                }

                // Cancellation leaves the list and the flag untouched and sends the caller no
                // callback. A cancelled load is therefore retried on the next call.
                @Override
                public void onCancelled() {

                }
            }, ContentObject.MODE.DOODLEDESK.id() + "_" + ContentObject.TYPE.DOODLES.id());
        }
    }

    /**
     * Follows the same pattern as downloadDDDoodles, with the STAMPS type.
     */
    public void downloadDDStamps(DBManagerListener<Packs> dbManagerListener) {
        if (isDDStampsDownloaded) {
            if (dbManagerListener != null) {
                dbManagerListener.onDataLoaded(arrayDDStamps);
            }
        } else {
            cloudDBManager.getCategoryData(new DBManagerListener<Packs>() {
                @Override
                public void onDataLoaded(ArrayList<Packs> arrayList) {
                    arrayDDStamps = new ArrayList<>(arrayList);

                    int deskColor = Color.parseColor("#E965A1");
                    for (Packs ob : arrayDDStamps) {
                        ob.setDeskColor(deskColor);
                    }

                    if (dbManagerListener != null) {
                        dbManagerListener.onDataLoaded(arrayDDStamps);
                    }

                    isDDStampsDownloaded = true;
                }

                @Override
                public void onCancelled() {

                }
            }, ContentObject.MODE.DOODLEDESK.id() + "_" + ContentObject.TYPE.STAMPS.id());
        }
    }

    /**
     * Follows the same pattern as downloadDDDoodles, with the BRUSHES type. It shares the stamp
     * desk color.
     */
    public void downloadDDBrushes(DBManagerListener<Packs> dbManagerListener) {
        if (isDDBrushesDownloaded) {
            if (dbManagerListener != null) {
                dbManagerListener.onDataLoaded(arrayDDBrushes);
            }
        } else {
            cloudDBManager.getCategoryData(new DBManagerListener<Packs>() {
                @Override
                public void onDataLoaded(ArrayList<Packs> arrayList) {
                    arrayDDBrushes = new ArrayList<>(arrayList);

                    int deskColor = Color.parseColor("#E965A1");
                    for (Packs ob : arrayDDBrushes) {
                        ob.setDeskColor(deskColor);
                    }

                    if (dbManagerListener != null) {
                        dbManagerListener.onDataLoaded(arrayDDBrushes);
                    }

                    isDDBrushesDownloaded = true;
                }

                @Override
                public void onCancelled() {

                }
            }, ContentObject.MODE.DOODLEDESK.id() + "_" + ContentObject.TYPE.BRUSHES.id());
        }
    }

    public void downloadDDStickers(DBManagerStickerListener<Packs> dbManagerListener) {
        if (isDDStickersDownloaded) {
            if (dbManagerListener != null) {
                // true tells the sticker listener that the list came from the cache. The
                // fresh-load path below passes false for the same list object.
                dbManagerListener.onDataLoaded(arrayDDStickers, true);
            }
        } else {
            cloudDBManager.getCategoryData(new DBManagerListener<Packs>() {
                @Override
                public void onDataLoaded(ArrayList<Packs> arrayList) {
                    arrayDDStickers = new ArrayList<>(arrayList);

                    int deskColor = Color.parseColor("#E965A1");
                    for (Packs ob : arrayDDStickers) {
                        ob.setDeskColor(deskColor);
                    }

                    if (dbManagerListener != null) {
                        // false marks this delivery as a fresh load. Any later call that finds the
                        // flag set gets true.
                        dbManagerListener.onDataLoaded(arrayDDStickers, false);
                    }

                    isDDStickersDownloaded = true;
                }

                @Override
                public void onCancelled() {

                }
            }, ContentObject.MODE.DOODLEDESK.id() + "_" + ContentObject.TYPE.STICKERS.id());
        }
    }

    /**
     * Follows the sticker pattern with the KIDSDESK mode. Its desk color is shared with
     * downloadKDStencils.
     */
    public void downloadKDStickers(DBManagerStickerListener<Packs> dbManagerListener) {
        if (isKDStickersDownloaded) {
            if (dbManagerListener != null) {
                dbManagerListener.onDataLoaded(arrayKDStickers, true);
            }
        } else {
            cloudDBManager.getCategoryData(new DBManagerListener<Packs>() {
                @Override
                public void onDataLoaded(ArrayList<Packs> arrayList) {
                    arrayKDStickers = new ArrayList<>(arrayList);

                    int deskColor = Color.parseColor("#00B0FF");
                    for (Packs ob : arrayKDStickers) {
                        ob.setDeskColor(deskColor);
                    }

                    if (dbManagerListener != null) {
                        dbManagerListener.onDataLoaded(arrayKDStickers, false);
                    }

                    isKDStickersDownloaded = true;
                }

                @Override
                public void onCancelled() {

                }
            }, ContentObject.MODE.KIDSDESK.id() + "_" + ContentObject.TYPE.STICKERS.id());
        }
    }

    /**
     * Follows the same pattern with a plain DBManagerListener, so no cached-or-fresh boolean
     * reaches the caller.
     */
    public void downloadKDStencils(DBManagerListener<Packs> dbManagerListener) {
        if (isKDStencilsDownloaded) {
            if (dbManagerListener != null) {
                dbManagerListener.onDataLoaded(arrayKDStencils);
            }
        } else {
            cloudDBManager.getCategoryData(new DBManagerListener<Packs>() {
                @Override
                public void onDataLoaded(ArrayList<Packs> arrayList) {
                    arrayKDStencils = new ArrayList<>(arrayList);

                    int deskColor = Color.parseColor("#00B0FF");
                    for (Packs ob : arrayKDStencils) {
                        ob.setDeskColor(deskColor);
                    }

                    if (dbManagerListener != null) {
                        dbManagerListener.onDataLoaded(arrayKDStencils);
                    }

                    isKDStencilsDownloaded = true;
                }

                @Override
                public void onCancelled() {

                }
            }, ContentObject.MODE.KIDSDESK.id() + "_" + ContentObject.TYPE.STENCILS.id());
        }
    }

    /**
     * Follows the sticker pattern with the PHOTODESK mode, passing the same cached-or-fresh
     * boolean as the other sticker methods. Its desk color is shared with downloadPDFrames.
     */
    public void downloadPDStickers(DBManagerStickerListener<Packs> dbManagerListener) {
        if (isPDStickersDownloaded) {
            if (dbManagerListener != null) {
                dbManagerListener.onDataLoaded(arrayPDStickers, true);
            }
        } else {
            cloudDBManager.getCategoryData(new DBManagerListener<Packs>() {
                @Override
                public void onDataLoaded(ArrayList<Packs> arrayList) {
                    arrayPDStickers = new ArrayList<>(arrayList);

                    int deskColor = Color.parseColor("#A252CE");
                    for (Packs ob : arrayPDStickers) {
                        ob.setDeskColor(deskColor);
                    }

                    if (dbManagerListener != null) {
                        dbManagerListener.onDataLoaded(arrayPDStickers, false);
                    }

                    isPDStickersDownloaded = true;
                }

                @Override
                public void onCancelled() {

                }
            }, ContentObject.MODE.PHOTODESK.id() + "_" + ContentObject.TYPE.STICKERS.id());
        }
    }

    /**
     * Follows the plain-listener pattern for the FRAMES type under the PHOTODESK mode. Like every
     * category here, a cancelled load notifies no one and is retried on the next call.
     */
    public void downloadPDFrames(DBManagerListener<Packs> dbManagerListener) {
        if (isPDFramesDownloaded) {
            if (dbManagerListener != null) {
                dbManagerListener.onDataLoaded(arrayPDFrames);
            }
        } else {
            cloudDBManager.getCategoryData(new DBManagerListener<Packs>() {
                @Override
                public void onDataLoaded(ArrayList<Packs> arrayList) {
                    arrayPDFrames = new ArrayList<>(arrayList);

                    int deskColor = Color.parseColor("#A252CE");
                    for (Packs ob : arrayPDFrames) {
                        ob.setDeskColor(deskColor);
                    }
                    if (dbManagerListener != null) {
                        dbManagerListener.onDataLoaded(arrayPDFrames);
                    }

                    isPDFramesDownloaded = true;
                }

                @Override
                public void onCancelled() {

                }
            }, ContentObject.MODE.PHOTODESK.id() + "_" + ContentObject.TYPE.FRAMES.id());
        }
    }
}
