/*
 * Describes a content pack: its name, title, store id, id, display order and desk colour, the ids
 * of the contents it holds, and the loaded Contents objects themselves. Gson maps the annotated
 * fields from JSON. The Context stored on the pack is what getCONTENTS_LIST(listener) hands to
 * CloudDBManager. The manager reports the pack's contents back through a callback, and the method
 * forwards them to the caller's listener.
 */
package com.dortedex.drawingdesk.model;

import android.content.Context;

import com.dortedex.drawingdesk.downloadmanager.huaweicloud.CloudDBManager;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerResponseListener;
import com.dortedex.drawingdesk.ui.dialogs.contentdialogs.EmptyContents;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class Packs {

    @SerializedName("name")
    private String packName;

    @SerializedName("playstore_id")
    private String PLAYSTORE_ID;

    @SerializedName("title")
    private String TITLE;

    private int orderIndex;

    @SerializedName("id")
    private String ID;

    /**
     * Holds ids only; the matching Contents objects live separately in CONTENTS_LIST, and nothing
     * here derives one from the other.
     */
    @SerializedName("contents")
    private ArrayList<String> contentsIDList;

    private HashMap<String, Object> CONTENTS;

    private ArrayList<Contents> CONTENTS_LIST;

    /**
     * Read only by getCONTENTS_LIST(listener), which passes it to CloudDBManager.getInstance; it
     * is set through Packs(Context) or setContext.
     */
    private Context context;

    private int deskColor;

    public Packs() {
    }

    public Packs(Context context) {
        this.context = context;
    }

    /**
     * Leaves packName, ID, orderIndex, deskColor and context unset, so a pack built this way would
     * pass a null context to CloudDBManager until setContext is called.
     */
    public Packs(String PLAYSTORE_ID, String TITLE, HashMap<String, Object> CONTENTS, ArrayList<String> contentsIDList, ArrayList<Contents> CONTENTS_LIST) {
        this.PLAYSTORE_ID = PLAYSTORE_ID;
        this.TITLE = TITLE;
        this.CONTENTS = CONTENTS;
        this.contentsIDList = contentsIDList;
        this.CONTENTS_LIST = CONTENTS_LIST;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPLAYSTORE_ID() {
        return PLAYSTORE_ID;
    }

    public void setPLAYSTORE_ID(String PLAYSTORE_ID) {
        this.PLAYSTORE_ID = PLAYSTORE_ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public HashMap<String, Object> getCONTENTS() {
        return CONTENTS;
    }

    public void setCONTENTS(HashMap<String, Object> CONTENTS) {
        this.CONTENTS = CONTENTS;
    }

    public ArrayList<String> getContentsIDList() {
        return contentsIDList;
    }

    public void setContentsIDList(ArrayList<String> contentsIDList) {
        this.contentsIDList = contentsIDList;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Calls the listener at once with the EmptyContents placeholder list, then asks CloudDBManager
     * for this pack's contents. When they arrive it calls the listener again with the returned
     * pack's CONTENTS_LIST, so a listener sees up to two lists and should replace rather than
     * append. On cancellation nothing more is sent, and the placeholder stays.
     */
    public void getCONTENTS_LIST(DBManagerListener<Contents> listener) {

        listener.onDataLoaded(EmptyContents.getEmptyContentsList());

        CloudDBManager.getInstance(context).getContentsByPack(new DBManagerResponseListener<Packs>() {
            @Override
            public void onDataLoaded(Packs object) {
                listener.onDataLoaded(object.getCONTENTS_LIST());
            }

            @Override
            public void onCancelled() {

            }
        },this);
    }

    public ArrayList<Contents> getCONTENTS_LIST() {
        return CONTENTS_LIST;
    }

    public void setCONTENTS_LIST(ArrayList<Contents> CONTENTS_LIST) {
        this.CONTENTS_LIST = CONTENTS_LIST;
    }

    public int getDeskColor() {
        return deskColor;
    }

    public void setDeskColor(int deskColor) {
        this.deskColor = deskColor;
    }
}
