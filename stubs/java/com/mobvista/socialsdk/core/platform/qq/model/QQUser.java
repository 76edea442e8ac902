// Part of the stand-in for the social sign-in/share SDK (com.mobvista.socialsdk, a vendor AAR no
// registry serves). The stand-in rebuilds no sign-in service: a login reports a fixed signed-in
// test user, a share reports done.
package com.mobvista.socialsdk.core.platform.qq.model;

import com.mobvista.socialsdk.core.model.SocialUser;

public class QQUser extends SocialUser {
    private final String openId;

    public QQUser(String openId, String userNickName, String userHeadUrl) {
        super(userNickName, userHeadUrl);
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
