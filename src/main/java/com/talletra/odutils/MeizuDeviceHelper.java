package com.talletra.odutils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.talletra.helper.ChannelUtils;

/**
 * Reads the OAID from the Flyme open ID content provider; the row's "value" column holds it.
 */
public final class MeizuDeviceHelper {
    private Context context;

    public MeizuDeviceHelper(Context context) {
        this.context = context;
    }

    /**
     * Answers only when the provider exists and returns a row; the second argument is always
     * false, as for the other vendors.
     */
    public final void requestOaid(ChannelUtils.OaidCallback callback) {
        try {
            if (this.context.getPackageManager().resolveContentProvider("com.meizu.flyme.openidsdk", 0) == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(uri, null, null, new String[]{"oaid"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("value");
                String oaid = index >= 0 ? cursor.getString(index) : null;
                if (callback != null) {
                    callback.onOaidResult(oaid, false);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
