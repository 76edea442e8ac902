/*
 * Holds a list of DataId entries; the constructor and setter store the given list itself and
 * getData returns that same reference.
 */
package com.example.importviewlib.instagram.instagramModel;

import java.util.ArrayList;
import java.util.List;

public class MediaId {

    List <DataId> data = new ArrayList<>();


    public MediaId(List<DataId> id)
    {
        this.data=id;
    }


    public List<DataId> getData() {
        return data;
    }

    public void setData(List<DataId> data) {
        this.data = data;
    }

}
