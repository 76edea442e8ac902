/*
 * Wraps the Xplore subscription requests sent through HuaweiCloudDBManager: loading price tiers,
 * checking whether the stored user's subscription is active, and building and registering an
 * order. Every request is asynchronous, and each JSON response is parsed here before the result
 * goes to the caller's listener. Creating an order takes two steps: CloudArtworkManager first
 * supplies the user record, then the filled XploreOrderModel is serialized with Gson and sent, and
 * the server's trade number, sign, amount and timestamp are copied onto that same model. A single
 * process-wide instance keeps the application context and the database manager.
 */
package com.dortedex.drawingdesk.managers.xploremanager;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.downloadmanager.huaweicloud.HuaweiCloudDBManager;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerListener;
import com.dortedex.drawingdesk.downloadmanager.listener.DBManagerResponseListener;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.CloudArtworkManager;
import com.dortedex.drawingdesk.managers.preferencemanager.SharedPref;
import com.dortedex.drawingdesk.managers.xploremanager.model.XploreOrderModel;
import com.dortedex.drawingdesk.managers.xploremanager.model.XploreTypeModel;
import com.dortedex.drawingdesk.model.HuaweiUsers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XploreManager {

    /**
     * The single shared instance, built on the first getInstance call and returned unchanged on
     * every later call.
     */
    private static XploreManager manager;

    private Context mContext;
    /**
     * Performs the network requests; its callbacks deliver raw response strings, which the methods
     * below parse.
     */
    private final HuaweiCloudDBManager huaweiCloudDBManager;

    private XploreManager(Context context) {
        this.mContext = context.getApplicationContext();
        this.huaweiCloudDBManager=HuaweiCloudDBManager.getInstance(mContext);
    }

    /**
     * Once the instance exists, the context argument is ignored.
     */
    public static XploreManager getInstance(Context context) {
        if (manager == null) {
            // Only the application context of the first caller's context is kept for the life of
            // the process, so no activity is held.
            manager = new XploreManager(context);
        }
        return manager;
    }

    /**
     * Loads the price tiers and passes them to onDataLoaded as a list parsed from a JSON array; a
     * failed request becomes onCancelled. A parse exception is only printed, and then the listener
     * gets no callback.
     */
    public void getXploreSubscriptionPrices(DBManagerListener<XploreTypeModel> xploreTypeModelDBManagerListener) {
        this.huaweiCloudDBManager.getXploreSubscriptionPrices(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    // Gson builds the list from the TypeToken's generic type, and it uses
                    // ArrayList for List, so the cast to ArrayList holds; a null or empty response
                    // string gives null, which is passed on unchanged.
                    ArrayList<XploreTypeModel> result = gson.fromJson(response, new TypeToken<List<XploreTypeModel>>() {
                    }.getType());
                    // The listener may be null, in which case the request still runs and its
                    // result is dropped.
                    if (xploreTypeModelDBManagerListener != null) {
                        xploreTypeModelDBManagerListener.onDataLoaded(result);
                    }


                } catch (Exception e) {
                    System.out.println(e.getMessage());
                    System.out.println(e.getMessage());
                }
            }

            @Override
            public void onRequestFailed() {
                if (xploreTypeModelDBManagerListener != null) {
                    xploreTypeModelDBManagerListener.onCancelled();
                }
            }
        });
    }

    /**
     * Callback pair for checkorderstatus: a parsed active flag on success, or one failure signal
     * for every other outcome.
     */
    public interface XploreStatusListener {
        void updateXploreSubscriptionStatus(boolean status);
        void onRequestFailed();
    }

    /**
     * Asks the server whether the user ID stored in SharedPref has an active subscription; with no
     * stored ID it fails at once and sends no request. Unlike getXploreSubscriptionPrices, this
     * method calls the listener without a null check.
     */
    public void checkorderstatus(XploreStatusListener xploreStatusListener) {
        if(SharedPref.getInstance(mContext).getUserID()!=null){
        this.huaweiCloudDBManager.checkXploreOrderStatus(new ArtHuaweiDBManager.HuaweiDBListener() {
            @Override
            public void onRequestSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The flag is read as text and only the exact string TRUE counts as active, so
                    // "true" or "1" gives false; a missing is_active key throws JSONException and
                    // is reported as a failure.
                    String status = jsonObject.getString("is_active");
                    xploreStatusListener.updateXploreSubscriptionStatus(status.equals("TRUE") ? true : false);
                } catch (JSONException e) {
                    xploreStatusListener.onRequestFailed();
                }
            }

            @Override
            public void onRequestFailed() {
                System.out.println("FAILED");
                xploreStatusListener.onRequestFailed();
            }
        }, SharedPref.getInstance(mContext).getUserID());}
        else{
            xploreStatusListener.onRequestFailed();
        }
    }

    /**
     * Registers an order for productSKU. It loads the user record, fills the request fields, sends
     * them as JSON, and on success returns the same model with the server-issued fields added. If
     * the user lookup gives null, neither listener callback fires.
     */
    public void createXploreOrder(String productSKU, String productType, DBManagerResponseListener<XploreOrderModel> xploreOrderModelDBManagerResponseListener) {
        CloudArtworkManager.getInstance(mContext).getUserDetails(new DBManagerResponseListener<HuaweiUsers>() {
            @Override
            public void onDataLoaded(HuaweiUsers result) {
                // Order will be created here
                if (result != null) {
                    XploreOrderModel xploreOrderModel = new XploreOrderModel();
                    xploreOrderModel.setAppid("YOUR_APP_ID");
                    xploreOrderModel.setSku(productSKU);
                    xploreOrderModel.setProduct_desc(productType);
                    // The app_name_xplore_social_login string is joined directly to productType
                    // with no separator, so a productType of "monthly" puts "monthly" right after
                    // the last character of that string.
                    xploreOrderModel.setTrader_name(mContext.getString(R.string.app_name_xplore_social_login) + productType);
                    xploreOrderModel.setTrader_id(result.getUserID());
                    // Worked out on the callback's own thread by walking the device's network
                    // interfaces, as getIPV4Address does.
                    xploreOrderModel.setUser_ip(getIPV4Address());
                    Gson gson = new Gson();
                    // Serialized before the request is sent, so Gson by default leaves out the
                    // still-null trade_no, sign and amount, while the primitive timestamp goes out
                    // as 0.
                    String jsonString = gson.toJson(xploreOrderModel);
                    System.out.println(jsonString);
                    huaweiCloudDBManager.createXploreOrder(new ArtHuaweiDBManager.HuaweiDBListener() {
                        @Override
                        public void onRequestSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String tradeNo = jsonObject.getString("trade_no");
                                String sign = jsonObject.getString("sign");
                                String amount = jsonObject.getString("amount");
                                // All four keys are read before any setter runs, so a missing or
                                // unconvertible key sends control to onCancelled and leaves the
                                // model as it was sent.
                                long timeStamp = jsonObject.getLong("timestamp");
                                xploreOrderModel.setTrade_no(tradeNo);
                                xploreOrderModel.setSign(sign);
                                xploreOrderModel.setAmount(amount);
                                xploreOrderModel.setTimestamp(timeStamp);
                                // The listener receives the same instance that was serialized, now
                                // carrying the server fields.
                                xploreOrderModelDBManagerResponseListener.onDataLoaded(xploreOrderModel);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                xploreOrderModelDBManagerResponseListener.onCancelled();
                            }
                        }

                        @Override
                        public void onRequestFailed() {
                            xploreOrderModelDBManagerResponseListener.onCancelled();
                        }
                    }, jsonString);
                }
            }

            @Override
            public void onCancelled() {
                // Inform failure to create order
                xploreOrderModelDBManagerResponseListener.onCancelled();
            }
        });
    }

    public void getIPAddress() {
        WifiManager manager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        Formatter.formatIpAddress(info.getIpAddress());
    }

    public String getIPV4Address() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                List<InetAddress> inetAddresses = Collections.list(networkInterface.getInetAddresses());
                for (InetAddress inetAddress : inetAddresses) {
                    if (!inetAddress.isLoopbackAddress()) {
                        String sAddress = inetAddress.getHostAddress();
                        boolean isIPv4 = sAddress.indexOf(':') < 0;
                        if(isIPv4) {
                            return sAddress;
                        }
                    }
                }
            }
        } catch (Exception e) { }

        return "192.168.1.1";
    }
}
