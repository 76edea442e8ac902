// Part of the stand-in for Huawei HMS IAP (no registry serves HMS): the client behind
// Iap.getIapClient. Owned purchases are empty (unless test code set some), no product is on sale,
// and a purchase result is read from the intent extras the purchase screen would have set.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.iap.entity.IsSandboxActivatedReq;
import com.huawei.hms.iap.entity.IsSandboxActivatedResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

import java.util.ArrayList;
import java.util.List;

final class StandInIapClient implements IapClient {

    @Override
    public Task<IsSandboxActivatedResult> isSandboxActivated(IsSandboxActivatedReq req) {
        TaskCompletionSource<IsSandboxActivatedResult> source = new TaskCompletionSource<>();
        // The task is already complete when it is returned, whereas the SDK completes it only
        // after HMS Core answers.
        source.setResult(new IsSandboxActivatedResult());
        return source.getTask();
    }

    @Override
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> data = new ArrayList<>(Iap.ownedPurchaseDataSetByTests);
        List<String> signatures = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Each signature is an empty string, unlike the SDK, where every owned purchase comes
            // with the store's signature over its data.
            signatures.add("");
        }
        OwnedPurchasesResult result = new OwnedPurchasesResult();
        result.setReturnCode(OrderStatusCode.ORDER_STATE_SUCCESS);
        result.setInAppPurchaseDataList(data);
        result.setInAppSignature(signatures);
        TaskCompletionSource<OwnedPurchasesResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    @Override
    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        ProductInfoResult result = new ProductInfoResult();
        result.setReturnCode(OrderStatusCode.ORDER_STATE_SUCCESS);
        result.setProductInfoList(new ArrayList<>());
        TaskCompletionSource<ProductInfoResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    @Override
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        PurchaseResultInfo info = new PurchaseResultInfo();
        if (data == null) {
            info.setReturnCode(OrderStatusCode.ORDER_STATE_FAILED);
            return info;
        }
        info.setReturnCode(data.getIntExtra("returnCode", OrderStatusCode.ORDER_STATE_FAILED));
        info.setErrMsg(data.getStringExtra("errMsg"));
        info.setInAppPurchaseData(data.getStringExtra("inAppPurchaseData"));
        info.setInAppDataSignature(data.getStringExtra("inAppPurchaseDataSignature"));
        return info;
    }
}
