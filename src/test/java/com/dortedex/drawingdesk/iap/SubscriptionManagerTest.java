/*
 * Checks the subscription refresh a screen runs. SubscriptionManager.refreshSubscription reports
 * to a Screen listener, which stores the verdict both in its own field and in SharedPref.
 * Purchases come from Iap's test list, which only the test that needs them fills. The list is
 * emptied after each test, so a subscriber cannot leak into the next.
 */
package com.dortedex.drawingdesk.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dortedex.drawingdesk.constants.Constants;
import com.dortedex.drawingdesk.iap.listener.IAPListener;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The refresh a screen runs at resume: without a purchase the user stays unpaid; with a valid
 * subscription (set here, by test code only) the screen is told and the paid state is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SubscriptionManagerTest {

    /** Does what the desks' IAPListener does with the owned purchases. */
    static class Screen implements IAPListener {
        final Activity activity;
        /**
         * Stays null until a callback runs, so the Boolean.FALSE check also proves that the
         * refresh answered.
         */
        Boolean isSubscribed;

        Screen(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void showProducts(List<ProductInfo> productInfoList) {
        }

        @Override
        public void updateProductStatus(OwnedPurchasesResult result) {
            // Only the first entry of SUBSCRIPTION_PRODUCT is checked against the owned purchases.
            isSubscribed = SubscriptionUtils.shouldOfferService(result, Constants.SUBSCRIPTION_PRODUCT[0]);
            SharedPref.getInstance(activity).setSubscriptionStatus(isSubscribed);
        }

        @Override
        public void updateXploreSubscriptionStatus(boolean subscribed) {
            isSubscribed = subscribed;
            SharedPref.getInstance(activity).setSubscriptionStatus(subscribed);
        }
    }

    @After
    public void clearPurchases() {
        // The list is static and outlives the test, so without this the subscriber added below
        // could make a later unpaid test see a subscription.
        Iap.ownedPurchaseDataSetByTests.clear();
    }

    private static Screen refresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Screen screen = new Screen(activity);
        new SubscriptionManager(activity).refreshSubscription(screen);
        // Runs callbacks posted to the main looper, so the Screen's fields are set before refresh
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void nonSubscriberStaysUnpaid() {
        Screen screen = refresh();
        assertEquals(Boolean.FALSE, screen.isSubscribed);
        assertFalse(SharedPref.getInstance(screen.activity).getSubscriptionStatus());
    }

    @Test
    public void subscriberSetByTestIsPaid() {
        // A purchase record for that product with purchaseState 0 and subIsvalid true is what the
        // test expects to count as a valid subscription.
        Iap.ownedPurchaseDataSetByTests.add("{\"productId\":\"" + Constants.SUBSCRIPTION_PRODUCT[0]
                + "\",\"purchaseState\":0,\"subIsvalid\":true}");
        Screen screen = refresh();
        assertEquals(Boolean.TRUE, screen.isSubscribed);
        assertTrue(SharedPref.getInstance(screen.activity).getSubscriptionStatus());
    }
}
