/*
 * Queries a content URI and returns the "value" column of its first row as the OAID. It returns
 * null when the query gives no cursor, no row or no such column, or when it throws. The cursor is
 * closed on every path.
 */
package com.talletra.odutils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the OAID from the vivo ID provider synchronously; null when the provider or the row is
 * missing.
 */
public final class VivoDeviceHelper {
    private Context context;

    public VivoDeviceHelper(Context context) {
        this.context = context;
    }

    public final String getOaid() {
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("value");
                // getColumnIndex returns -1 for a missing column, so the check avoids reading a
                // bad index.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
