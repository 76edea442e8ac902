// Part of the stand-in for the social sign-in/share SDK (com.mobvista.socialsdk, a vendor AAR no
// registry serves). The stand-in rebuilds no sign-in service: a login reports a fixed signed-in
// test user, a share reports done.
// share() keeps the request in the static manager the relay activity reads (names as the relay
// activity spells them), tells the listener the share started, and opens the relay activity with
// KEY_ACTION_TYPE 1; the platform then answers through the wrapper OooO0OO, which adds the
// "complete" state, closes the relay and forgets the request.
package com.mobvista.socialsdk.core.manager;

import android.app.Activity;
import android.content.Intent;

import app.social.sdk.base.platform.SharePlatform;
import app.social.sdk.base.util.Logger2;

import com.mobvista.socialsdk.core.listener.OnShareStateListener;
import com.mobvista.socialsdk.core.model.ShareObj;
import com.mobvista.socialsdk.core.model.ShareResult;

import java.lang.ref.WeakReference;

public class ShareManager {
    /** The share in progress, or null. */
    public static _InternalMgr OooO00o_4;

    public static final class _InternalMgr {
        /** The caller's listener. */
        public OnShareStateListener OooO00o_4;
        /** The share target (200 QQ, 201 WeChat), -1 when invalid. */
        public int OooO0OO_2 = -1;
        /** What is shared. */
        public ShareObj OooO0Oo;
        /** The activity that asked for the share. */
        public WeakReference<Activity> OooO0oO;
        /** The relay activity, once it runs. */
        public WeakReference<Activity> OooO0o;
        /** The wrapper handed to the platform. */
        public OooO0OO OooO0O0;
    }

    /** Wraps the caller's listener for the platform: a final state is followed by "complete". */
    public static final class OooO0OO implements OnShareStateListener {
        private final OnShareStateListener listener;

        public OooO0OO(OnShareStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onState(Activity activity, ShareResult result) {
            listener.onState(activity, result);
            if (result.state == ShareResult.STATE_SUCCESS || result.state == ShareResult.STATE_FAIL
                    || result.state == ShareResult.STATE_CANCEL) {
                listener.onState(activity, ShareResult.stateOf(ShareResult.STATE_COMPLETE, result.getTarget(), result.getShareObj()));
                _InternalMgr mgr = ShareManager.OooO00o_4;
                Activity relay = mgr == null || mgr.OooO0o == null ? null : mgr.OooO0o.get();
                ShareManager.OooO00o_4 = null;
                if (relay != null && !relay.isFinishing()) {
                    relay.finish();
                }
            }
        }
    }

    public static void share(Activity activity, int target, ShareObj obj, OnShareStateListener listener) {
        _InternalMgr mgr = new _InternalMgr();
        mgr.OooO00o_4 = listener;
        mgr.OooO0OO_2 = (target == LoginManager.TARGET_QQ || target == LoginManager.TARGET_WX) ? target : -1;
        mgr.OooO0Oo = obj;
        mgr.OooO0oO = new WeakReference<>(activity);
        OooO00o_4 = mgr;
        Logger2.platform = new SharePlatform();
        if (listener != null) {
            listener.onState(activity, ShareResult.stateOf(ShareResult.STATE_START, target, obj));
        }
        Intent intent = new Intent().setClassName(activity, "app.social.relay.RelayActivity");
        intent.putExtra("KEY_ACTION_TYPE", 1);
        activity.startActivity(intent);
    }
}
