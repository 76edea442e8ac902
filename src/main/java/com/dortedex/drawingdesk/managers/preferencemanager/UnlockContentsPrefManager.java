/*
 * Persists two values in the app's private SharedPreferences file named after the package: an int
 * counter and a list of strings stored as one JSON text via Gson. getInstance hands out one lazily
 * created shared instance. Writes go through apply(), so they are visible to later reads at once
 * while the disk write happens in the background.
 */
package com.dortedex.drawingdesk.managers.preferencemanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class UnlockContentsPrefManager {
    private static UnlockContentsPrefManager instance;
    private SharedPreferences mSharedPref;
    private final String VIEW_COUNT = "unlock_content_count";
    private final String UNLOCKED_CONTENTS_LIST = "unlocked_contents_list";

    public UnlockContentsPrefManager(Context context) {
        init(context);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static UnlockContentsPrefManager getInstance(Context context) {
        if (instance == null) {
            instance = new UnlockContentsPrefManager(context);
        }
        return instance;
    }

    private void init(Context context) {
        if (mSharedPref == null) {
            mSharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    public void putUnlockContentDialogOpenCount(int viewCount) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putInt(VIEW_COUNT, viewCount);
        editor.apply();
    }

    public int getUnlockContentDialogOpenCount() {
        // Returns 0 when the counter has never been written.
        return mSharedPref.getInt(VIEW_COUNT, 0);
    }

    public void putUnlockedContentsList(ArrayList<String> contentsList) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        // The whole list is replaced by a single JSON array string, so callers write back the full
        // list after each change.
        editor.putString(UNLOCKED_CONTENTS_LIST, new Gson().toJson(contentsList));
        editor.apply();
    }

    public ArrayList<String> getUnlockedContentsList() {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<String>, which erasure
        // would otherwise lose, so Gson builds a list of Strings.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // The default is an empty list serialized as "[]", so a key that was never written yields
        // a new empty list instead of null; each call returns a fresh list that is not linked to
        // storage.
        return new Gson().fromJson(mSharedPref.getString(UNLOCKED_CONTENTS_LIST, new Gson().toJson(getEmptyArray())), type);
    }

    private ArrayList<String> getEmptyArray() {
        return new ArrayList<>();
    }
}
