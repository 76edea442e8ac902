// Part of the stand-in for the social sign-in/share SDK (app.social.sdk, a vendor AAR no registry
// serves; names as the relay activity spells them).
// Holds the platform the relay activity works with, and logs.
package app.social.sdk.base.util;

import android.app.Activity;
import android.util.Log;

import app.social.sdk.base.platform.SocialPlatform;

public final class Logger2 {
    /** The platform of the login or share in progress, or null. */
    public static SocialPlatform platform;

    private Logger2() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Drops the platform. */
    public static void clear() {
        platform = null;
    }

    /** Detaches the platform from this activity, if it is the one attached. */
    public static void unbind(Activity activity) {
        if (platform != null) {
            platform.detach(activity);
        }
    }
}
