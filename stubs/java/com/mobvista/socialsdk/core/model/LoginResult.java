// Part of the stand-in for the social sign-in/share SDK (com.mobvista.socialsdk, a vendor AAR no
// registry serves). The stand-in rebuilds no sign-in service: a login reports a fixed signed-in
// test user, a share reports done.
// state: 0 start, 2 success, 3 fail, 4 cancel, 5 complete, 6 active, 7/8 WeChat code received/scanned.
package com.mobvista.socialsdk.core.model;

import com.mobvista.socialsdk.core.exception.SocialError;

public class LoginResult {
    public static final int STATE_START = 0;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAIL = 3;
    public static final int STATE_CANCEL = 4;
    public static final int STATE_COMPLETE = 5;
    public static final int STATE_ACTIVE = 6;

    public int state;
    private int target;
    private SocialError error;
    private SocialUser socialUser;
    private AccessToken accessToken;
    private String wxAuthCode;

    public static LoginResult stateOf(int state, int target) {
        LoginResult r = new LoginResult();
        r.state = state;
        r.target = target;
        return r;
    }

    public static LoginResult failOf(int target, SocialError error) {
        LoginResult r = stateOf(STATE_FAIL, target);
        r.error = error;
        return r;
    }

    public static LoginResult successOf(int target, SocialUser user, AccessToken token, String wxAuthCode) {
        LoginResult r = stateOf(STATE_SUCCESS, target);
        r.socialUser = user;
        r.accessToken = token;
        r.wxAuthCode = wxAuthCode;
        return r;
    }

    public int getTarget() {
        return target;
    }

    public SocialError getError() {
        return error;
    }

    public SocialUser getSocialUser() {
        return socialUser;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public String getWxAuthCode() {
        return wxAuthCode;
    }
}
