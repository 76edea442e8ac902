package com.talletra.odutils;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Reads the OAID from the Nubia identity provider synchronously through its "getOAID" call; the
 * answer carries code 0 and the id on success. Returns null otherwise.
 */
public final class NubiaDeviceHelper {
    private Context context;

    public NubiaDeviceHelper(Context context) {
        this.context = context;
    }

    public final String getOaid() {
        ContentProviderClient client = null;
        try {
            Uri uri = Uri.parse("content://cn.nubia.identity/identity");
            client = this.context.getContentResolver().acquireContentProviderClient(uri);
            if (client == null) {
                return null;
            }
            Bundle bundle = client.call("getOAID", null, null);
            if (bundle != null && bundle.getInt("code", -1) == 0) {
                return bundle.getString("id");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (client != null) {
                client.close();
            }
        }
        return null;
    }
}
