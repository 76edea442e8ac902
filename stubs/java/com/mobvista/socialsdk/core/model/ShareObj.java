// Part of the stand-in for the social sign-in/share SDK (com.mobvista.socialsdk, a vendor AAR no
// registry serves). The stand-in rebuilds no sign-in service: a login reports a fixed signed-in
// test user, a share reports done.
// What is shared: a title and a local file (an image).
package com.mobvista.socialsdk.core.model;

public class ShareObj {
    private final String title;
    private final String filePath;

    public ShareObj(String title, String filePath) {
        this.title = title;
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }
}
