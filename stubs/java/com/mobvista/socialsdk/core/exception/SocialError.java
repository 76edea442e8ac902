// Part of the stand-in for the social sign-in/share SDK (com.mobvista.socialsdk, a vendor AAR no
// registry serves). The stand-in rebuilds no sign-in service: a login reports a fixed signed-in
// test user, a share reports done.
package com.mobvista.socialsdk.core.exception;

public class SocialError extends Exception {
    private final int code;

    public SocialError(int code, String message) {
        super(message);
        this.code = code;
    }

    public static SocialError make(int code, String message) {
        return new SocialError(code, message);
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "SocialError{code=" + code + ", msg=" + getMessage() + "}";
    }
}
