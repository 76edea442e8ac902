/*
 * Counts the load requests recorded in InterstitialAd's static loadRequests counter around two
 * showAds calls. With the subscriber flag true, no load may be requested. With it false, exactly
 * one load must be requested once the main looper has run.
 */
package com.dortedex.drawingdesk.managers.xploreads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.huawei.hms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An interstitial is asked for a non-subscriber and never for a subscriber. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XploreInterstitialAdManagerTest {

    @Test
    public void adOnlyForNonSubscribers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XploreInterstitialAdManager manager = XploreInterstitialAdManager.getInstance(activity);
        // The counter is static and may already be non-zero, so the test compares against this
        // baseline rather than against zero.
        int before = InterstitialAd.loadRequests;

        manager.showAds(activity, true);
        assertEquals(before, InterstitialAd.loadRequests);

        manager.showAds(activity, false);
        // Idling lets any load request posted to the main looper run before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, InterstitialAd.loadRequests);
    }
}
