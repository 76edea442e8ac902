// Part of the stand-in for the social sign-in/share SDK (com.mobvista.socialsdk, a vendor AAR no
// registry serves). The stand-in rebuilds no sign-in service: a login reports a fixed signed-in
// test user, a share reports done.
package com.mobvista.socialsdk.core.listener;

import android.app.Activity;

import com.mobvista.socialsdk.core.model.ShareResult;

public interface OnShareStateListener {
    void onState(Activity activity, ShareResult result);
}
