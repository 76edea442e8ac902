// Part of the stand-in for the social sign-in/share SDK (app.social.sdk, a vendor AAR no registry
// serves; names as the relay activity spells them).
// A share here sends nothing anywhere: it answers success on the main looper.
package app.social.sdk.base.platform;

import android.app.Activity;

import com.mobvista.socialsdk.core.listener.OnShareStateListener;
import com.mobvista.socialsdk.core.model.ShareObj;
import com.mobvista.socialsdk.core.model.ShareResult;

public class SharePlatform extends SocialPlatform {
    public OnShareStateListener shareListener;
    public int shareTarget;

    public void share(final Activity activity, final int target, final ShareObj obj) {
        final OnShareStateListener listener = shareListener;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onState(activity, ShareResult.stateOf(ShareResult.STATE_SUCCESS, target, obj));
            }
        });
    }
}
