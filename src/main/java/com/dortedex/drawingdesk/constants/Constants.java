package com.dortedex.drawingdesk.constants;

import java.util.ArrayList;

/**
 * App-wide values shared by the screens and the cloud managers.
 */
public class Constants {

    /**
     * Huawei IAP subscription product ids. A user owning any of them counts as subscribed.
     */
    public static String[] SUBSCRIPTION_PRODUCT = {
            "com.dortedex.drawingdesk.onboardyearly2.cn.huawei"
    };

    /**
     * Xplore H5 subscription SKUs, sent as "sku" with createOrder. The subscription dialog buys
     * index 0 (daily), 2 (monthly) and 3 (yearly).
     */
    public static String[] XPLORE_SUBSCRIPTION_PRODUCT = {"daily", "weekly", "monthly", "yearly"};

    /**
     * Ids of the published contents the signed-in user likes; CloudDBManager replaces and edits
     * this list, the community adapters read it.
     */
    public static ArrayList<String> USER_LIKE_PUBLISH_CONTENT_ARRAY_LIST = new ArrayList<>();

    /**
     * User ids the signed-in user follows; CloudDBManager replaces and edits this list.
     */
    public static ArrayList<String> FOLLOWING_IDS_ARRAY_LIST = new ArrayList<>();
}
