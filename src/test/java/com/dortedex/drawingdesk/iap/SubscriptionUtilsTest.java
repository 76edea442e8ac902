/*
 * Checks how SubscriptionUtils.getPurchaseResult turns a purchase-result Intent into a code. Each
 * test builds a plain Robolectric activity, passes it Intents made by purchaseResult, and compares
 * the codes that come back. A return code of 0 counts as success only when the attached purchase
 * data marks the subscription valid; otherwise the result is -1.
 */
package com.dortedex.drawingdesk.iap;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.dortedex.drawingdesk.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The purchase result handler's reading of request 4002: 0 success, 60000 cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SubscriptionUtilsTest {

    /**
     * Builds the Intent the purchase screen would hand back. The return code is always set;
     * purchase JSON for the first subscription product is added only when subValid is non-null, so
     * null models a result that carries no purchase data.
     */
    private static Intent purchaseResult(int returnCode, Boolean subValid) {
        Intent data = new Intent().putExtra("returnCode", returnCode);
        if (subValid != null) {
            data.putExtra("inAppPurchaseData", "{\"productId\":\"" + Constants.SUBSCRIPTION_PRODUCT[0]
                    + "\",\"purchaseState\":0,\"subIsvalid\":" + subValid + "}");
        }
        return data;
    }

    @Test
    public void purchaseSuccessAndCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(0, SubscriptionUtils.getPurchaseResult(activity, purchaseResult(0, true)));
        // A cancel comes back unchanged even though no purchase data is attached.
        assertEquals(60000, SubscriptionUtils.getPurchaseResult(activity, purchaseResult(60000, null)));
    }

    @Test
    public void successWithoutAValidSubscriptionIsAFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A success code is downgraded to -1 both when subIsvalid is false and when there is no
        // purchase data at all.
        assertEquals(-1, SubscriptionUtils.getPurchaseResult(activity, purchaseResult(0, false)));
        assertEquals(-1, SubscriptionUtils.getPurchaseResult(activity, purchaseResult(0, null)));
    }
}
