/*
 * Runs a pending share or login request inside a short-lived activity. On create it reads
 * KEY_ACTION_TYPE from the launching intent (0 for login, 1 for share), takes the request held in
 * the static ShareManager or LoginManager state, stores itself there through a weak reference, and
 * hands the target, object and a wrapped listener to the platform in Logger2.platform. Problems
 * such as a target of -1 or a missing platform are sent to the listener as fail results with error
 * 101. The platform is attached on create and on new intents, and receives activity results. The
 * activity finishes after an activity result or on its second resume.
 */
package app.social.relay;

import app.social.sdk.base.util.Logger2;
import app.social.sdk.base.platform.SharePlatform;
import app.social.sdk.base.platform.SocialPlatform;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.mobvista.socialsdk.core.exception.SocialError;
import com.mobvista.socialsdk.core.listener.OnLoginStateListener;
import com.mobvista.socialsdk.core.listener.OnShareStateListener;
import com.mobvista.socialsdk.core.manager.LoginManager;
import com.mobvista.socialsdk.core.manager.ShareManager;
import com.mobvista.socialsdk.core.model.LoginResult;
import com.mobvista.socialsdk.core.model.ShareObj;
import com.mobvista.socialsdk.core.model.ShareResult;

import java.lang.ref.WeakReference;

public class RelayActivity extends Activity {
    // Set on the first resume; any later resume finishes the activity.
    public boolean resumed = false;

    /**
     * Reads Logger2.platform on every call. When it is null, the activity is finished without
     * clearing before null is returned, so a caller seeing null has already ended the activity.
     */
    public final SocialPlatform getPlatform() {
        final SocialPlatform platform = Logger2.platform;
        if (platform == null) {
            finishActivity(false);
            return null;
        } else
            return platform;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getPlatform() != null)
            getPlatform().attach(this);
        // A missing extra gives -1 and ends onCreate here, so the activity stays open until a
        // later resume or activity result finishes it.
        int intExtra = getIntent().getIntExtra("KEY_ACTION_TYPE", -1);
        if (intExtra == -1) {
            return;
        }
        // 0 takes the login branch and 1 the share branch; any other value starts nothing.
        if (intExtra != 0) {
            if (intExtra == 1) {
                ShareManager._InternalMgr shareMgr = ShareManager.OooO00o_4;
                if (shareMgr != null) {
                    // Before any check, the listener in OooO00o_4 gets a state 6 result carrying
                    // the pending target and share object, delivered to the context held in
                    // OooO0oO.
                    shareMgr.OooO00o_4.onState(shareMgr.OooO0oO.get(),
                            ShareResult.stateOf(6, shareMgr.OooO0OO_2, shareMgr.OooO0Oo));
                    // Held weakly so the manager's reference does not keep this activity alive
                    // once it is destroyed.
                    shareMgr.OooO0o = new WeakReference<>(this);
                    int target = shareMgr.OooO0OO_2;
                    OnShareStateListener listener;
                    ShareResult result;
                    // A target of -1 is rejected, and the fail result is delivered through the
                    // shared onState call after the branch.
                    if (target == -1) {
                        Logger2.log("ShareManager", "shareTarget Type invalid");
                        listener = shareMgr.OooO00o_4;
                        result = ShareResult.failOf(shareMgr.OooO0OO_2, shareMgr.OooO0Oo,
                                SocialError.make(101, "share target error"));
                    } else {
                        ShareObj obj = shareMgr.OooO0Oo;
                        if (obj == null) {
                            shareMgr.OooO00o_4.onState(this,
                                    ShareResult.failOf(target, null, SocialError.make(101, "share object error")));
                            return;
                        }
                        listener = shareMgr.OooO00o_4;
                        if (listener != null) {
                            SocialPlatform platform = Logger2.platform;
                            if (platform == null) {
                                listener.onState(this,
                                        ShareResult.failOf(target, obj,
                                                SocialError.make(101, "created platform invalid")));
                                return;
                            }
                            // The wrapped listener is stored both on the manager and on the
                            // platform, and the target is set, before share is called. The cast
                            // requires the Logger2 platform to be a SharePlatform, or a
                            // ClassCastException is thrown.
                            ShareManager.OooO0OO shareListener = shareMgr.OooO0O0 = new ShareManager.OooO0OO(listener);
                            SharePlatform sharePlatform = (SharePlatform) platform;
                            sharePlatform.shareListener = shareListener;
                            sharePlatform.shareTarget = target;
                            sharePlatform.share(this, target, obj);
                            return;
                        }
                        result = ShareResult.failOf(target, obj, SocialError.make(101, "not set share listener"));
                    }
                    listener.onState(this, result);
                }
            }
        } else {
            LoginManager._InternalMgr loginMgr = LoginManager.OooO00o_4;
            if (loginMgr != null) {
                // Mirrors the share path: a state 6 result goes to the context in OooO0o0, then
                // this activity is stored weakly.
                loginMgr.OooO00o_4.onState(loginMgr.OooO0o0.get(), LoginResult.stateOf(6, loginMgr.OooO0OO_2));
                loginMgr.OooO0Oo = new WeakReference<>(this);
                int target = loginMgr.OooO0OO_2;
                if (target == -1) {
                    loginMgr.OooO00o_4.onState(this,
                            LoginResult.failOf(target, SocialError.make(101, "login target error")));
                } else {
                    OnLoginStateListener listener = loginMgr.OooO00o_4;
                    if (listener == null) {
                        listener.onState(this,
                                LoginResult.failOf(target, SocialError.make(101, "Login is not set listener")));
                    } else {
                        SocialPlatform platform = Logger2.platform;
                        if (platform == null) {
                            listener.onState(this,
                                    LoginResult.failOf(target,
                                            SocialError.make(101, "The created platform is invalid")));
                        } else {
                            // The listener is wrapped in LoginManager.OooO0O0, kept in the
                            // manager's OooO0O0 field and passed to login with null as the third
                            // argument.
                            platform.login(this, target, null, loginMgr.OooO0O0 = new LoginManager.OooO0O0(listener));
                        }
                    }
                }
            }
        }
    }

    /**
     * When the platform is null, getPlatform has already finished the activity, and the later
     * finishActivity returns early because isFinishing is true.
     */
    public void finishWithResult(Object obj) {
        final SocialPlatform platform = getPlatform();
        if (platform != null) {
            platform.onResult(obj);
        }
        finishActivity(false);
    }

    /**
     * Returns early once finishing, or on API 17 and above also once destroyed, because
     * isDestroyed only exists from that level. Logger2.clear therefore runs only on the call that
     * actually begins finishing.
     */
    public void finishActivity(boolean clear) {
        final int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (clear) {
                Logger2.clear();
            }
        } else {
            if (isFinishing()) {
                return;
            }
            if (clear) {
                Logger2.clear();
            }
        }
        finish();
        // Zero resources turn off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getPlatform() != null) {
            getPlatform().onActivityResult(this, requestCode, resultCode, data);
        }
        // Finishes whether or not a platform was present to take the result.
        finishActivity(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.unbind(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one; the action dispatch
        // in onCreate does not run again.
        setIntent(intent);
        if (getPlatform() != null)
            getPlatform().attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is never reset, so the first resume only marks it, and every later resume
        // reattaches the platform and finishes with Logger2.clear.
        if (resumed) {
            if (getPlatform() != null)
                getPlatform().attach(this);
            finishActivity(true);
        } else {
            resumed = true;
        }
    }

}
