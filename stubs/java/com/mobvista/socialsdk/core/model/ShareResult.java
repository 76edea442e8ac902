// Part of the stand-in for the social sign-in/share SDK (com.mobvista.socialsdk, a vendor AAR no
// registry serves). The stand-in rebuilds no sign-in service: a login reports a fixed signed-in
// test user, a share reports done.
// state: 0 start, 2 success, 3 fail, 4 cancel, 5 complete, 6 active.
package com.mobvista.socialsdk.core.model;

import com.mobvista.socialsdk.core.exception.SocialError;

public class ShareResult {
    public static final int STATE_START = 0;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAIL = 3;
    public static final int STATE_CANCEL = 4;
    public static final int STATE_COMPLETE = 5;
    public static final int STATE_ACTIVE = 6;

    public int state;
    private int target;
    private ShareObj shareObj;
    private SocialError error;

    public static ShareResult stateOf(int state, int target, ShareObj obj) {
        ShareResult r = new ShareResult();
        r.state = state;
        r.target = target;
        r.shareObj = obj;
        return r;
    }

    public static ShareResult failOf(int target, ShareObj obj, SocialError error) {
        ShareResult r = stateOf(STATE_FAIL, target, obj);
        r.error = error;
        return r;
    }

    public int getTarget() {
        return target;
    }

    public ShareObj getShareObj() {
        return shareObj;
    }

    public SocialError getError() {
        return error;
    }
}
