// Part of the stand-in for the social sign-in/share SDK (com.mobvista.socialsdk, a vendor AAR no
// registry serves). The stand-in rebuilds no sign-in service: a login reports a fixed signed-in
// test user, a share reports done.
// login() keeps the request in the static manager the relay activity reads (names as the relay
// activity spells them), tells the listener the login started, and opens the relay activity with
// KEY_ACTION_TYPE 0; the platform then answers through the wrapper OooO0O0, which adds the
// "complete" state, closes the relay and forgets the request.
package com.mobvista.socialsdk.core.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.social.sdk.base.platform.SharePlatform;
import app.social.sdk.base.util.Logger2;

import com.mobvista.socialsdk.core.exception.SocialError;
import com.mobvista.socialsdk.core.listener.OnLoginStateListener;
import com.mobvista.socialsdk.core.model.LoginResult;

import java.lang.ref.WeakReference;

public class LoginManager {
    public static final int TARGET_QQ = 200;
    public static final int TARGET_WX = 201;

    /** The login in progress, or null. */
    public static _InternalMgr OooO00o_4;

    public static final class _InternalMgr {
        /** The caller's listener. */
        public OnLoginStateListener OooO00o_4;
        /** The login target (200 QQ, 201 WeChat), -1 when invalid. */
        public int OooO0OO_2 = -1;
        /** The activity that asked for the login. */
        public WeakReference<Activity> OooO0o0;
        /** The relay activity, once it runs. */
        public WeakReference<Activity> OooO0Oo;
        /** The wrapper handed to the platform. */
        public OooO0O0 OooO0O0;
    }

    /** Wraps the caller's listener for the platform: a final state is followed by "complete". */
    public static final class OooO0O0 implements OnLoginStateListener {
        private final OnLoginStateListener listener;

        public OooO0O0(OnLoginStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onState(Activity activity, LoginResult result) {
            listener.onState(activity, result);
            if (result.state == LoginResult.STATE_SUCCESS || result.state == LoginResult.STATE_FAIL
                    || result.state == LoginResult.STATE_CANCEL) {
                listener.onState(activity, LoginResult.stateOf(LoginResult.STATE_COMPLETE, result.getTarget()));
                _InternalMgr mgr = LoginManager.OooO00o_4;
                Activity relay = mgr == null || mgr.OooO0Oo == null ? null : mgr.OooO0Oo.get();
                LoginManager.OooO00o_4 = null;
                if (relay != null && !relay.isFinishing()) {
                    relay.finish();
                }
            }
        }
    }

    public static void login(int target, OnLoginStateListener listener) {
        Activity activity = listener instanceof Activity ? (Activity) listener : null;
        if (activity == null) {
            Logger2.log("LoginManager", "login needs an activity listener");
            if (listener != null) {
                listener.onState(null, LoginResult.failOf(target, SocialError.make(101, "activity invalid")));
            }
            return;
        }
        _InternalMgr mgr = new _InternalMgr();
        mgr.OooO00o_4 = listener;
        mgr.OooO0OO_2 = (target == TARGET_QQ || target == TARGET_WX) ? target : -1;
        mgr.OooO0o0 = new WeakReference<>(activity);
        OooO00o_4 = mgr;
        Logger2.platform = new SharePlatform();
        listener.onState(activity, LoginResult.stateOf(LoginResult.STATE_START, target));
        Intent intent = new Intent().setClassName(activity, "app.social.relay.RelayActivity");
        intent.putExtra("KEY_ACTION_TYPE", 0);
        activity.startActivity(intent);
    }

    /** The stand-in keeps no tokens; this forgets any login in progress. */
    public static void clearAllToken(Context context) {
        OooO00o_4 = null;
    }
}
