// Part of the stand-in for the social sign-in/share SDK (com.mobvista.socialsdk, a vendor AAR no
// registry serves). The stand-in rebuilds no sign-in service: a login reports a fixed signed-in
// test user, a share reports done.
package com.mobvista.socialsdk.core.platform.qq.model;

import com.mobvista.socialsdk.core.model.AccessToken;

public class QQAccessToken extends AccessToken {
    private final String openid;
    private final String userId;
    private final String access_token;

    public QQAccessToken(String openid, String userId, String accessToken) {
        this.openid = openid;
        this.userId = userId;
        this.access_token = accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccess_token() {
        return access_token;
    }
}
