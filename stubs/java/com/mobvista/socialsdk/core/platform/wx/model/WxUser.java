// Part of the stand-in for the social sign-in/share SDK (com.mobvista.socialsdk, a vendor AAR no
// registry serves). The stand-in rebuilds no sign-in service: a login reports a fixed signed-in
// test user, a share reports done.
package com.mobvista.socialsdk.core.platform.wx.model;

import com.mobvista.socialsdk.core.model.SocialUser;

public class WxUser extends SocialUser {
    private final String unionId;

    public WxUser(String unionId, String userNickName, String userHeadUrl) {
        super(userNickName, userHeadUrl);
        this.unionId = unionId;
    }

    public String getUnionId() {
        return unionId;
    }
}
