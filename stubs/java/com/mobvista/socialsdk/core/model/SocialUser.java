// Part of the stand-in for the social sign-in/share SDK (com.mobvista.socialsdk, a vendor AAR no
// registry serves). The stand-in rebuilds no sign-in service: a login reports a fixed signed-in
// test user, a share reports done.
package com.mobvista.socialsdk.core.model;

public class SocialUser {
    private final String userNickName;
    private final String userHeadUrl;

    public SocialUser(String userNickName, String userHeadUrl) {
        this.userNickName = userNickName;
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }
}
