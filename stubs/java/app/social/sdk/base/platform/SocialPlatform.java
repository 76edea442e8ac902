// Part of the stand-in for the social sign-in/share SDK (app.social.sdk, a vendor AAR no registry
// serves; names as the relay activity spells them).
// A login here rebuilds no sign-in service: it answers, on the main looper, success with a fixed
// test user (WeChat: WxUser with an auth code; QQ: QQUser with a QQAccessToken).
package app.social.sdk.base.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mobvista.socialsdk.core.exception.SocialError;
import com.mobvista.socialsdk.core.listener.OnLoginStateListener;
import com.mobvista.socialsdk.core.model.LoginResult;
import com.mobvista.socialsdk.core.platform.qq.model.QQAccessToken;
import com.mobvista.socialsdk.core.platform.qq.model.QQUser;
import com.mobvista.socialsdk.core.platform.wx.model.WxUser;

import java.lang.ref.WeakReference;

public class SocialPlatform {
    public static final String TEST_USER_ID = "test_user_0001";
    public static final String TEST_USER_NAME = "Test User";

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> attached;

    public void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    public void detach(Activity activity) {
        if (attached != null && attached.get() == activity) {
            attached = null;
        }
    }

    public Activity getAttached() {
        return attached == null ? null : attached.get();
    }

    public void login(final Activity activity, final int target, Object params, final OnLoginStateListener listener) {
        mainHandler.post(() -> {
            if (target == 201) {
                listener.onState(activity, LoginResult.successOf(target,
                        new WxUser(TEST_USER_ID, TEST_USER_NAME, ""), null, "test_wx_auth_code"));
            } else if (target == 200) {
                listener.onState(activity, LoginResult.successOf(target,
                        new QQUser(TEST_USER_ID, TEST_USER_NAME, ""),
                        new QQAccessToken(TEST_USER_ID, TEST_USER_ID, "test_qq_access_token"), null));
            } else {
                listener.onState(activity, LoginResult.failOf(target, SocialError.make(101, "login target error")));
            }
        });
    }

    /** A result handed over by the relay activity; the stand-in's answers need none. */
    public void onResult(Object result) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
