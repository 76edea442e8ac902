/*
 * Finds the app's channel string in the installed APK file through ChannelReader and keeps it in a
 * static cache. It then starts an OAID lookup through OaidUtils and, on a background thread, POSTs
 * a JSON report of app and device identifiers to eventApiUrl. The result goes to an optional
 * InitChannelListener. getChannelByV2 is tried first, and getChannelByV1 only when that gives
 * null. The nested Dev class gathers the identifiers. The static fields oaid, mKey and
 * mChannelCache are shared by callers, SDK callbacks and worker threads. Until an initChannel call
 * has run, getChannelInfo sends an empty channel_id and a sign with no key.
 */
package com.talletra.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.talletra.odutils.ASUSDeviceHelper;
import com.talletra.odutils.LenovoDeviceHelper;
import com.talletra.odutils.MeizuDeviceHelper;
import com.talletra.odutils.NubiaDeviceHelper;
import com.talletra.odutils.OaidAidlUtil;
import com.talletra.odutils.OnePlusDeviceHelper;
import com.talletra.odutils.OppoDeviceHelper;
import com.talletra.odutils.SamsungDeviceHelper;
import com.talletra.odutils.VivoDeviceHelper;
import com.talletra.odutils.ZTEDeviceHelper;
import com.talletra.reader.ChannelReader;

import java.io.File;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelUtils {

    public static final String TAG = ChannelUtils.class.getSimpleName();
    /**
     * Dev.getIMEI and Dev.getAndroidId return these fields when they are non-empty. Otherwise they
     * query the system each time and do not store the result.
     */
    private static String imei;
    private static String androidID;
    /**
     * Written by the OaidUtils callback in upChannel, by the reflective and direct lookups in
     * Dev.getOaid, and by the callback in getFormNewThread, so it may change on any of those
     * threads. getChannelInfo prefers it over Dev.getOaid whenever it is non-null.
     */
    private static String oaid;
    /**
     * Null until the first initChannel call. After that the channel lookup is skipped, and a null
     * value is sent as an empty channel_id.
     */
    private static String mChannelCache;
    /**
     * Replaced on every upChannel call, including with null. getChannelInfo appends it to the
     * signed text only when it is non-null.
     */
    private static String mKey = null;
    private static boolean needOaidResult = false;
    /**
     * Target of every report POST made by upChannel.
     */
    private static String eventApiUrl = "https://app.tracking.example/event";

    private static String sdkVersion = "2.0";

    private static  String test_url = "https://demoapi.tracking.example/install";

    private static String url = "https://app.tracking.example/event";

    /**
     * Returns the installed APK's sourceDir. Returns null when getApplicationInfo gives null or
     * throws.
     */
    private static String getApkPath(Context context) {
        String apkPath = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return apkPath;
            }
            apkPath = applicationInfo.sourceDir;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return apkPath;
    }

    /**
     * Builds a File from the APK path and lets ChannelReader.getChannelByV1 read the channel.
     * initChannel uses this only when getChannelByV2 returned null.
     */
    private static String getChannelByV1(Context context) {
        String apkPath = getApkPath(context);
        File apkFile = new File(apkPath);
        return ChannelReader.getChannelByV1(apkFile);
    }

    private static String getChannelByV2(Context context) {
        String apkPath = getApkPath(context);
        File apkFile = new File(apkPath);
        return ChannelReader.getChannelByV2(apkFile);
    }


    /**
     * The ChannelReader lookups run only while mChannelCache is null, so every later call reuses
     * the first result. Each call still runs upChannel and sends a fresh report. Passing no key
     * resets mKey to null.
     */
    public static void initChannel(Context context) {
        if (mChannelCache == null) {
            mChannelCache = getChannelByV2(context);
            if (mChannelCache == null) {
                mChannelCache = getChannelByV1(context);
            }
        }
        upChannel(context, null, null);
    }

    /**
     * Same lookup as the other overloads. listener receives the channel and the POST outcome from
     * the report thread.
     */
    public static void initChannel(Context context, InitChannelListener listener) {
        if (mChannelCache == null) {
            mChannelCache = getChannelByV2(context);
            if (mChannelCache == null) {
                mChannelCache = getChannelByV1(context);
            }
        }
        upChannel(context, null, listener);
    }

    /**
     * key is stored in mKey and becomes the suffix of the signed text in getChannelInfo. No
     * listener is notified.
     */
    public static void initChannel(Context context, String key) {
        if (mChannelCache == null) {
            mChannelCache = getChannelByV2(context);
            if (mChannelCache == null) {
                mChannelCache = getChannelByV1(context);
            }
        }
        upChannel(context, key, null);
    }

    public static void initChannel(Context context, String key, InitChannelListener listener) {
        if (mChannelCache == null) {
            mChannelCache = getChannelByV2(context);
            if (mChannelCache == null) {
                mChannelCache = getChannelByV1(context);
            }
        }
        upChannel(context, key, listener);
    }

    /**
     * Exactly one of the two threads below sends the report when the OAID callback fires once.
     * Example: getDeviceIds returns true and the callback fires later. The callback then sees
     * state[0] and state[1] true and sends, while the caller sees firedEarly false and skips. If
     * the callback fires before getDeviceIds returns, the callback sees state[0] false, and the
     * caller sends. If getDeviceIds returns true and the callback never fires, no report is sent.
     */
    private static void upChannel(final Context context, String key, final InitChannelListener listener) {
        mKey = key;
        // The callback may run on another thread and may fire before getDeviceIds returns; it only
        // posts if this call's getDeviceIds has already returned true at that moment.
        // Per call: [0] getDeviceIds has returned, [1] its result, [2] the callback has fired.
        final boolean[] state = new boolean[3];
        OaidUtils oaidUtils = new OaidUtils(new OaidUtils.OaidUpdater() {
            @Override
            public void OnOaidIdAvalid(String _oaid) {

                // Stored even when it is null, before the send decision. In that case
                // getChannelInfo falls back to Dev.getOaid.
                oaid = _oaid;
                // If getDeviceIds has not returned yet, the caller sends the report instead.
                boolean send;
                synchronized (state) {
                    state[2] = true;
                    send = state[0] && state[1];
                }
                if (send) {
                    try {
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    String sendMsg = getChannelInfo(context);
                                    // postMethodReq returns 0 when the request throws, so a
                                    // network failure reaches the listener as "add channel error
                                    // code:0".
                                    int code = HttpUrlConnectionUtils.postMethodReq(eventApiUrl, sendMsg);
                                    if (listener != null) {
                                        // getChannel is always called before success or failure,
                                        // with whatever mChannelCache holds, which may be null.
                                        listener.getChannel(mChannelCache);
                                        if (code == 200) {
                                            listener.initChannelSuccess();
                                        } else {
                                            listener.initChannelFailed("add channel error code:" + code);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Runs on the caller's thread. The OaidUtils callback can fire during this call or later.
        boolean result = oaidUtils.getDeviceIds(context);
        boolean firedEarly;
        synchronized (state) {
            state[0] = true;
            state[1] = result;
            firedEarly = state[2];
        }
        needOaidResult = result;
        Log.d(TAG, "needOaidResult:" + needOaidResult);
        // The caller sends when no callback is expected (result false) or when the callback has
        // already fired. Otherwise the callback's own branch sends.
        if (!needOaidResult || firedEarly) {
            try {
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            String sendMsg = getChannelInfo(context);
                            int code = HttpUrlConnectionUtils.postMethodReq(eventApiUrl, sendMsg);
                            if (listener != null) {
                                listener.getChannel(mChannelCache);
                                if (code == 200) {
                                    listener.initChannelSuccess();
                                } else {
                                    listener.initChannelFailed("add channel error code:" + code);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the report as a JSON string from the package info, the cached channel, the Dev
     * collectors and a signed timestamp. It is called on the report threads in upChannel, and the
     * order of fields has no effect on the result.
     */
    public static String getChannelInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            // Dev.getPackageInfo returns null on failure. packageInfo.versionCode then throws
            // NullPointerException, and the inner catch writes empty strings.
            PackageInfo packageInfo = Dev.getPackageInfo(context);
            try {
                json.put("version_code", packageInfo.versionCode);
                json.put("version_name", packageInfo.versionName);
            } catch (Exception e) {
                json.put("version_code", "");
                json.put("version_name", "");
            }

            if (mChannelCache == null) {
                json.put("channel_id", "");
            } else {
                json.put("channel_id", mChannelCache);
            }
            json.put("source_id", context.getPackageName());
            json.put("android_id", Dev.getAndroidId(context));
            json.put("imei", Dev.getIMEI(context));

            Log.d(TAG, "inner_oaid:" + oaid);
            // Dev.getOaid runs even when oaid is already set, because its result is logged. On
            // some devices it starts a background lookup that later writes oaid.
            String default_oaid = Dev.getOaid(context);
            Log.d(TAG, "default_oaid:" + default_oaid);

            if (oaid != null) {
                json.put("oaid", oaid);
            } else {
                json.put("oaid", default_oaid);
            }
            json.put("os_version", Dev.getOsVersion());
            json.put("ua", Dev.getUserAgent(context));
            json.put("uuid", Dev.getUUID(context));
            json.put("mac", Dev.getMac());
            json.put("sn", Dev.getSN());
            json.put("sdk_version", Dev.getSdkVersion());
            // Milliseconds since the epoch, as a string. The same string is sent as stime and used
            // in the signed text.
            String time = "" + (System.currentTimeMillis());
            json.put("stime", time);

            // Example: package "a.b", time "1000", key "k" gives md5Hex("a.b1000k"). With mKey
            // null it gives md5Hex("a.b1000").
            String sign = null;
            if (mKey != null) {
                sign = context.getPackageName() + time + mKey;
            } else {
                sign = context.getPackageName() + time;
            }
            json.put("sign", Md5Utils.md5Hex(sign));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private final static void spUpdateUUID(Context context, String uuid) {
        // Uses the private "app" preferences file, the same one getUUID reads. apply() writes to
        // disk asynchronously.
        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Dev_UUID", uuid).apply();
    }

    /**
     * Accepts only lowercase hex in the 8-4-4-4-12 form that UUID.toString produces. matches()
     * requires the whole string to fit, so uppercase or surrounding text fails.
     */
    private static boolean vaildUUID(String uuid) {
        Pattern uuidRegExp = Pattern.compile("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}");
        return uuidRegExp.matcher(uuid).matches();
    }

    /**
     * getFormNewThread's callback uses only onOaidResult. Its onOaidObtained does nothing.
     */
    public interface OaidCallback {
        void onOaidObtained(String oaid);

        void onOaidResult(String oaid, boolean flag);
    }

    /**
     * Static collectors for the report. Each reads or writes the ChannelUtils static fields and
     * turns failures into empty strings or null rather than throwing.
     */
    public static class Dev {
        private Dev() {
        }

        private static String getAndroidId(Context context) {
            if (androidID != null && !androidID.equals("")) {
                return androidID;
            }
            try {
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * Any Throwable, such as a missing permission or a null TelephonyManager, is swallowed,
         * and the result is then an empty string.
         */
        private static String getIMEI(Context context) {
            if (imei != null && !imei.equals("")) {
                return imei;
            }
            String deviceImei = "";
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = telephonyManager.getDeviceId();
                if (deviceId != null) {
                    deviceImei = deviceId;
                }
            } catch (Throwable th) {
            }
            return deviceImei;
        }

        /**
         * Uses the WebView default user agent on API 17 and later. Falls back to the "http.agent"
         * system property, which can be null, when that is unavailable, fails or is empty.
         */
        private static String getUserAgent(Context context) {
            String userAgent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Exception e) {
                    userAgent = null;
                }
            }
            if (userAgent == null || userAgent.equals("")) {
                return getSystemUserAgent();
            }
            return userAgent;
        }

        /**
         * The first call creates a random UUID and stores it under "Dev_UUID". Later calls return
         * the stored value while it passes vaildUUID.
         */
        private static String getUUID(Context context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
            String uuid = "";
            if (!sharedPreferences.contains("Dev_UUID")) {
                uuid = UUID.randomUUID().toString();
            } else {
                String storedUuid = sharedPreferences.getString("Dev_UUID", "");
                if (vaildUUID(storedUuid)) {
                    return storedUuid;
                }
            }
            ChannelUtils.spUpdateUUID(context, uuid);
            return uuid;
        }

        private static String getSystemUserAgent() {
            return System.getProperty("http.agent");
        }

        private static String getOsVersion() {
            return Build.VERSION.RELEASE;
        }

        /**
         * Only the interface named "wlan0" (case-insensitive) is used. Each byte is formatted as
         * two uppercase hex digits plus a colon, and the trailing colon is removed. For example,
         * bytes 0x0A and 0xFF give "0A:FF". Returns an empty string when no such interface has an
         * address, or on SocketException.
         */
        private static String getMac() {
            try {
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    if (nif != null && !TextUtils.isEmpty(nif.getName()) && "wlan0".equalsIgnoreCase(nif.getName())) {
                        byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes != null && macBytes.length > 0) {
                            StringBuilder sb = new StringBuilder();

                            for (byte b : macBytes) {
                                sb.append(String.format("%02X:", b));
                            }

                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }

                            return sb.toString();
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }

            return "";
        }

        private static PackageInfo getPackageInfo(Context context) {
            PackageInfo info = null;
            try {
                PackageManager manager = context.getPackageManager();
                info = manager.getPackageInfo(context.getPackageName(), 0);
            } catch (Throwable e) {

            }
            return info;
        }

        public static String getSdkVersion() {
            return sdkVersion;
        }

        /**
         * Returns oaid when it is cached, or the result of the reflective IdProviderImpl.getOAID
         * call when that is non-null. Otherwise it picks a manufacturer-specific helper and
         * returns an empty string. The helper's value appears in the oaid field, which later calls
         * read. The listed manufacturers are served on a new thread, and two others synchronously.
         */
        private static String getOaid(Context context) {

            if (oaid != null && !oaid.equals("")) {
                return oaid;
            }

            try {
                try {
                    Class cls = Class.forName("com.android.id.impl.IdProviderImpl");
                    Method method = cls.getMethod("getOAID", Context.class);
                    // Method.invoke ignores its receiver argument for a static method, so the
                    // Class object is passed in its place.
                    Object result = method.invoke(cls, context);
                    oaid = (String) result;
                } catch (Exception e) {
                }

                if (oaid != null)
                    return oaid;

                String manufacturer = Build.MANUFACTURER;
                // The two system-property checks replace Build.MANUFACTURER. Both replacement
                // names are routed to ZTEDeviceHelper in getFormNewThread.
                if (isFreeMeOS())
                    manufacturer = "FERRMEOS";
                else if (isSSUIOS())
                    manufacturer = "SSUI";

                if (manufacturer != null && !manufacturer.equals("")) {

                    manufacturer = manufacturer.toUpperCase();

                    // Every entry here has a matching branch in getFormNewThread. A name added
                    // here without a branch would start a thread that does nothing.
                    List lst = Arrays.asList("ASUS", "HUAWEI", "OPPO", "ONEPLUS", "ZTE", "FERRMEOS", "SSUI", "SAMSUNG", "MEIZU", "MOTOLORA", "LENOVO");
                    if (lst.contains(manufacturer)) {
                        getFormNewThread(context, manufacturer);
                    } else {
                        if ("VIVO".equals(manufacturer))
                            oaid = new VivoDeviceHelper(context).getOaid();
                        else if ("NUBIA".equals(manufacturer))
                            oaid = new NubiaDeviceHelper(context).getOaid();
                    }

                }
            } catch (Throwable th) {

            }
            return "";
        }

        /**
         * Runs the helper's requestOaid on a new thread. The callback writes ChannelUtils.oaid
         * from onOaidResult whatever the flag is.
         */
        private static void getFormNewThread(Context context, String manufacturer) {
            Thread thread = new Thread(

                    new Runnable() {
                        public final void run() {
                            OaidCallback callback = new OaidCallback() {
                                public final void onOaidResult(String oaid, boolean flag) {
                                    ChannelUtils.oaid = oaid;
                                }

                                public final void onOaidObtained(String s) {
                                }
                            };
                            if ("ASUS".equals(manufacturer))
                                new ASUSDeviceHelper(context).requestOaid(callback);
                            else if ("OPPO".equals(manufacturer))
                                new OppoDeviceHelper(context).requestOaid(callback);
                            else if ("ONEPLUS".equals(manufacturer))
                                new OnePlusDeviceHelper(context).requestOaid(callback);
                            else if ("ZTE".equals(manufacturer) || "FERRMEOS".equals(manufacturer) || "SSUI".equals(manufacturer))
                                new ZTEDeviceHelper(context).requestOaid(callback);
                            else if ("HUAWEI".equals(manufacturer))
                                new OaidAidlUtil(context).requestOaid(callback);
                            else if ("SAMSUNG".equals(manufacturer))
                                new SamsungDeviceHelper(context).requestOaid(callback);
                            else if ("LENOVO".equals(manufacturer) || "MOTOLORA".equals(manufacturer))
                                new LenovoDeviceHelper(context).requestOaid(callback);
                            else if ("MEIZU".equals(manufacturer))
                                new MeizuDeviceHelper(context).requestOaid(callback);
                        }
                    }

            );
            thread.start();
        }

        /**
         * Calls the hidden SystemProperties.get(key, "unknown") through reflection. An unset
         * property gives "unknown", and a reflection failure gives null.
         */
        private static String getProperty(String property) {
            String value = null;
            try {
                Class cls = Class.forName("android.os.SystemProperties");
                Class[] typeArgs = new Class[2];
                typeArgs[0] = String.class;
                typeArgs[1] = String.class;
                Method method = cls.getMethod("get", typeArgs);
                Object[] valueArgs = new Object[2];
                valueArgs[0] = property;
                valueArgs[1] = "unknown";
                Object result = method.invoke(cls, valueArgs);
                return (String) result;
            } catch (Exception e) {
                return value;
            }
        }

        /**
         * True only when the property equals "FREEMEOS", ignoring case.
         */
        private static boolean isFreeMeOS() {
            String value = getProperty("ro.build.freeme.label");
            if (value == null || value.equals("") || !value.equalsIgnoreCase("FREEMEOS")) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * True for any value other than null, empty or "unknown".
         */
        private static boolean isSSUIOS() {
            String value = getProperty("ro.ssui.product");
            if (value == null || value.equals("") || value.equalsIgnoreCase("unknown")) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Tries Build.SERIAL first, then the "ro.serialno" property. If both are empty or
         * "unknown", it uses Build.getSerial() on API 26 and later, where an exception leaves "".
         * On older releases it uses the property value. Any exception leaves the value reached so
         * far.
         */
        public static String getSN() {
            String sn = "";
            try {
                String serialNumber = Build.SERIAL;
                if (!serialNumber.equals("") && !serialNumber.equals("unknown")) {
                    return serialNumber;
                }
            } catch (Exception e) {
            }

            try {
                Class cls = Class.forName("android.os.SystemProperties");
                String serialNo = (String) cls.getMethod("get", String.class).invoke(cls, "ro.serialno");
                if (!serialNo.equals("") && !serialNo.equals("unknown"))
                    return serialNo;
                sn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : serialNo;
            } catch (Exception e) {
            }

            return sn;

        }

    }

}
