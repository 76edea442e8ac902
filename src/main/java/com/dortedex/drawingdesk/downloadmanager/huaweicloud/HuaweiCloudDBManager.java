/*
 * Wraps a set of HTTP endpoints on one backend in asynchronous methods. Each public request method
 * queues a task that builds a gateway Request from a fixed key and secret, a method, BASE_URL plus
 * a path, and the X-Stage header. The task signs the request with the gateway SDK's
 * Client.signOkhttp and executes it on an OkHttpClient that getOkHttpClient builds fresh for that
 * call, trusting a certificate bundled as a raw resource. Only HTTP 200 counts as success, and its
 * body text goes to onRequestSuccess; any other status, a null client or any exception ends in
 * onRequestFailed. The class is a lazily created singleton holding the Context that
 * getOkHttpClient needs, and every callback runs on the background thread rather than the main
 * thread.
 */
package com.dortedex.drawingdesk.downloadmanager.huaweicloud;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.dortedex.drawingdesk.cn.R;
import com.dortedex.drawingdesk.managers.cloudartworkmanager.ArtHuaweiDBManager;
import com.cloud.apigateway.sdk.utils.Client;
import com.cloud.apigateway.sdk.utils.Request;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Four methods report through the nested HuaweiCloudDBListener and the other twenty-one through
 * ArtHuaweiDBManager.HuaweiDBListener; in this class both are driven only by
 * onRequestSuccess(String) and onRequestFailed().
 */
public class HuaweiCloudDBManager
{
    /**
     * Set on the first getInstance call and never cleared here, so the first Context passed in is
     * the one kept from then on.
     */
    private static HuaweiCloudDBManager instance;
    /**
     * Used only by getOkHttpClient to open the raw certificate resource, so every request depends
     * on this Context still being able to reach app resources.
     */
    private final Context context;

    /**
     * Endpoint paths are appended directly with no separator added, so this value must keep its
     * trailing slash; "getservertime" becomes BASE_URL + "getservertime".
     */
    private final String BASE_URL = "https://canvasapp.example/";
    /**
     * Sent as the X-Stage header on every request; the constructor fixes it to "RELEASE" and
     * nothing else in this class changes it.
     */
    private String X_STAGE_HEADER;

    /**
     * Private, so instances come only through getInstance.
     */
    private HuaweiCloudDBManager(Context context) {
        this.context = context;
        X_STAGE_HEADER = "RELEASE";
    }
    /**
     * Returns the existing instance when there is one and then ignores the context argument;
     * otherwise it creates the instance with this context and keeps it.
     */
    public static HuaweiCloudDBManager getInstance(Context context)
    {
        if (null != instance)
        {
            return instance;
        }
        else
        {
            instance = new HuaweiCloudDBManager(context);
            return instance;
        }
    }

    /**
     * Decodes a Base64 constant with Base64.DEFAULT and reads the bytes as UTF-8; the value is
     * decoded again on every call rather than cached, and each request passes it to
     * Request.setKey.
     */
    public String getReqKey() {
        return new String(Base64.decode("MmYwOWYxY2ZlZWY2NDQxYjg5MWI4YTAzNWU2ZWU3ODE=", Base64.DEFAULT), StandardCharsets.UTF_8);
    }
    /**
     * Same decoding as getReqKey, producing the value each request passes to Request.setSecret
     * alongside that key.
     */
    public String getReqSecretKey() {
        return new String(Base64.decode("NTBiMmQ3NjhjOTNiNDlkZjk5NzRlOTcxNWJjM2ZjODI=", Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * Requests GET getCategories with no path parameter and reports through the nested
     * HuaweiCloudDBListener.
     */
    public void getCategories(HuaweiCloudDBListener listener) {
        // Runs the whole request on a background thread through AsyncTask's default executor; this
        // method returns at once, and the listener is called later from that thread, so UI work
        // must be posted back by the listener.
        AsyncTask.execute(() -> {
            // A new Request per call, so concurrent calls never share request state.
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                // Paths are joined to BASE_URL without a leading slash, relying on the slash
                // BASE_URL already ends with.
                request.setUrl(BASE_URL + "getCategories");
                // Content-Type is text/plain even on GET requests with no body; every method here
                // sends the same two headers.
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                // A new client, with its own certificate load, is built for every request;
                // getOkHttpClient returns null instead of throwing, hence the check below.
                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    // Reports failure and returns without sending anything when no client could be
                    // built.
                    listener.onRequestFailed();
                    return;
                }
                // signOkhttp builds the OkHttp request from the key, secret, method, URL, headers
                // and body set above, so all of them must be in place before this line; execute()
                // then blocks this background thread until a response arrives or a 60-second
                // timeout fires.
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                // Only exactly 200 counts as success; a 201 or 204, for example, goes to
                // onRequestFailed even though it is a 2xx code.
                if (response.code() == 200) {
                    // The body is read fully into a String and handed over unparsed; interpreting
                    // it is left to the listener.
                    listener.onRequestSuccess(response.body().string());
                } else {
                    // Closes the unread response so its connection is released before failure is
                    // reported.
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                // Only the stack trace is logged; the listener gets no exception detail.
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * GET getContentsByPack/{packName}; packName is concatenated without URL encoding, so a name
     * containing a space or "/" reaches the URL unchanged.
     */
    public void getContentsByPack(HuaweiCloudDBListener listener, String packName) {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                // For example packName "basic" gives BASE_URL + "getContentsByPack/basic".
                request.setUrl(BASE_URL + "getContentsByPack/" + packName);
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * GET getallContents with no parameters; the path uses lowercase "all", unlike the capitalised
     * names of the two methods above, and is sent exactly as written.
     */
    public void getAllContents(HuaweiCloudDBListener listener) {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "getallContents");
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * GET getservertime; the body string is passed on as received, so its format is whatever the
     * server returns.
     */
    public void getServerTime(HuaweiCloudDBListener listener) {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "getservertime");
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    

    // Builds a client that trusts only the bundled server certificate; returns null on failure
    private OkHttpClient getOkHttpClient()
    {
        // Stays null if any step below throws, and that null is what the catch returns.
        OkHttpClient httpClient = null;
        try
        {
            // Parses the bundled raw resource as one X.509 certificate; a missing or malformed
            // resource throws and leads to a null result.
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            InputStream caInput = context.getResources().openRawResource(R.raw.drawingdesk_net);
            Certificate ca = certificateFactory.generateCertificate(caInput);
            // Closed once the certificate is parsed, since the stream is not needed afterwards.
            caInput.close();
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initialises an empty keystore; setCertificateEntry would throw on
            // an uninitialised one.
            keyStore.load(null, null);
            // The keystore holds just this one entry under alias "ca", so it is the only trust
            // anchor the trust manager below receives.
            keyStore.setCertificateEntry("ca", ca);
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
            trustManagerFactory.init(keyStore);
            // Takes the first trust manager the factory offers; the builder below casts it to
            // X509TrustManager, and a failed cast is caught like any other error here.
            TrustManager trustManager = trustManagerFactory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // No key managers and a null SecureRandom are passed, so no client certificate is
            // offered and the default random source is used.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // Connect, read and write timeouts are each 60 seconds; a call that stalls past one of
            // them throws, and the callers turn that into onRequestFailed.
            httpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManager)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            return httpClient;
        }
        catch (Exception exception)
        {
            // Always null at this point because httpClient is assigned only after a successful
            // build, which returns above; every caller checks for null.
            return httpClient;
        }
    }

    /**
     * Loads one page of listed contents: type 1001 selects getrecentcontents and any other value
     * selects getfeaturedcontents. For example, page 3 with type 1001 requests BASE_URL +
     * "getrecentcontents/3", while type 0 requests "getfeaturedcontents/3".
     */
    public void getPublishedContentsInCDCommunity(ArtHuaweiDBManager.HuaweiDBListener listener, int page, int type)
    {
        String caseName = "getfeaturedcontents";
        if (type == 1001)
        {
            caseName = "getrecentcontents";
        }

        // Copied into a final local because the lambda may capture only effectively final
        // variables, and caseName is reassigned above.
        String finalCaseName = caseName;
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                // page is appended as its decimal string with no range check, so -1 becomes "/-1".
                request.setUrl(BASE_URL + finalCaseName + "/" + page);
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * GET getfollowingartworks/{userID}; replies go to the listener type from ArtHuaweiDBManager,
     * as for every method from here down.
     */
    public void getFollowingContentsInCDCommunity(ArtHuaweiDBManager.HuaweiDBListener listener, String userID)
    {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "getfollowingartworks/" + userID);
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * Sends followRequest as the raw POST body to userfollow; its contents and format come
     * entirely from the caller, since nothing here checks or encodes it.
     */
    public void userFollow(ArtHuaweiDBManager.HuaweiDBListener listener, String followRequest) {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("POST");
                request.setUrl(BASE_URL + "userfollow");
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);
                // The body must be set before signOkhttp, which builds the OkHttp request from it.
                request.setBody(followRequest);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * Mirrors userFollow but posts to userunfollow, sending the caller's body string unchanged.
     */
    public void userUnfollow(ArtHuaweiDBManager.HuaweiDBListener listener, String followRequest) {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("POST");
                request.setUrl(BASE_URL + "userunfollow");
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);
                request.setBody(followRequest);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * GET getfollowings/{userID}; the 200 body is passed on as a raw string for the caller to
     * parse.
     */
    public void getUserFollowingIdList(ArtHuaweiDBManager.HuaweiDBListener listener, String userID)
    {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "getfollowings/" + userID);
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * Sends the same request as getUserFollowingIdList, getfollowings/{userID} with identical
     * headers and handling, so any difference between the two lies only in how callers use the
     * result.
     */
    public void getFollowingsUserList(ArtHuaweiDBManager.HuaweiDBListener listener, String userID)
    {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "getfollowings/" + userID);
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * GET getfollowers/{userID}; a null userID is concatenated as the text "null", producing
     * getfollowers/null rather than an error.
     */
    public void getFollowersUserList(ArtHuaweiDBManager.HuaweiDBListener listener, String userID)
    {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "getfollowers/" + userID);
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * GET getContentInfo/{userID}/{contentID}, joined in that order; userID "u1" and contentID
     * "c9" give getContentInfo/u1/c9.
     */
    public void getPublishedContentsByUser(ArtHuaweiDBManager.HuaweiDBListener listener, String userID, String contentID)
    {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "getContentInfo/" + userID + "/" + contentID);
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * GET getpublishcontentsbycontentid/{contentID}, keyed by the content ID alone, unlike
     * getPublishedContentsByUser, which also puts a user ID in the path.
     */
    public void getPublishedContentsByContentID(ArtHuaweiDBManager.HuaweiDBListener listener, String contentID)
    {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "getpublishcontentsbycontentid/" + contentID);
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * POSTs likeRequest unchanged to userlike; on success the callback carries whatever body the
     * server returns with the 200.
     */
    public void likePublishContent(ArtHuaweiDBManager.HuaweiDBListener listener, String likeRequest) {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("POST");
                request.setUrl(BASE_URL + "userlike");
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);
                request.setBody(likeRequest);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * Counterpart of likePublishContent, posting unlikeRequest to userunlike.
     */
    public void unlikePublishContent(ArtHuaweiDBManager.HuaweiDBListener listener, String unlikeRequest) {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("POST");
                request.setUrl(BASE_URL + "userunlike");
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);
                request.setBody(unlikeRequest);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * GET getuserLikes/{userID}; the path keeps its mixed case exactly as written, since endpoint
     * names here are sent without any normalisation.
     */
    public void getUserLikedPublishContentIdList(ArtHuaweiDBManager.HuaweiDBListener listener, String userID)
    {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "getuserLikes/" + userID);
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * Sends GET updatewatchcount/{artworkUid} with no body; artworkUid is the only input and goes
     * straight into the path.
     */
    public void updateWatchCount(ArtHuaweiDBManager.HuaweiDBListener listener, String artworkUid)
    {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "updatewatchcount/" + artworkUid);
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * GET getnotification/{userID}; as everywhere in this class, a non-200 reply is closed and
     * reported without its body, so the listener never sees the server's error text.
     */
    public void getUserNotificationList(ArtHuaweiDBManager.HuaweiDBListener listener, String userID)
    {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "getnotification/" + userID);
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * POSTs reportContent to report as text/plain; the listener receives either the 200 reply body
     * or a bare failure.
     */
    public void reportPublishedContent(ArtHuaweiDBManager.HuaweiDBListener listener, String reportContent) {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("POST");
                request.setUrl(BASE_URL + "report");
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);
                request.setBody(reportContent);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * GET getconfig/Android/{configType}; the Android segment is fixed, so configType "theme"
     * requests getconfig/Android/theme.
     */
    public void getConfigDetails(ArtHuaweiDBManager.HuaweiDBListener listener, String configType)
    {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "getconfig/Android/" + configType);
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }

    /**
     * GET getsubsPrice with no parameters; the data arrives as the raw 200 body string.
     */
    public void getXploreSubscriptionPrices(ArtHuaweiDBManager.HuaweiDBListener listener)
    {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "getsubsPrice");
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * POSTs the caller-built orderRequest to createOrder. A read timeout or network error after
     * the server has received the POST still yields onRequestFailed, so a failure here does not
     * show that no order was created.
     */
    public void createXploreOrder(ArtHuaweiDBManager.HuaweiDBListener listener, String orderRequest) {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("POST");
                request.setUrl(BASE_URL + "createOrder");
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);
                request.setBody(orderRequest);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * GET checkorderstatus/{subID}, with the same signing, headers and 200-only rule as
     * createXploreOrder.
     */
    public void checkXploreOrderStatus(ArtHuaweiDBManager.HuaweiDBListener listener, String subID) {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "checkorderstatus/" + subID);
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }


    /**
     * GET getcancelstatus/{uid}; uid goes into the path unencoded, like the other identifiers in
     * this class.
     */
    public void getCancelStatus(ArtHuaweiDBManager.HuaweiDBListener listener, String uid)
    {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("GET");
                request.setUrl(BASE_URL + "getcancelstatus/" + uid);
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }
    /**
     * POSTs cancelRequest to cancelacc; as with createXploreOrder, onRequestFailed means only that
     * no 200 reply arrived, not that the server took no action.
     */
    public void cancelAccount(ArtHuaweiDBManager.HuaweiDBListener listener, String cancelRequest) {
        AsyncTask.execute(() -> {
            Request request = new Request();
            try {
                request.setKey(getReqKey());
                request.setSecret(getReqSecretKey());
                request.setMethod("POST");
                request.setUrl(BASE_URL + "cancelacc");
                request.addHeader("Content-Type", "text/plain");
                request.addHeader("X-Stage", X_STAGE_HEADER);
                request.setBody(cancelRequest);

                OkHttpClient httpClient = getOkHttpClient();
                if (httpClient == null) {
                    listener.onRequestFailed();
                    return;
                }
                Response response = httpClient.newCall(Client.signOkhttp(request)).execute();
                if (response.code() == 200) {
                    listener.onRequestSuccess(response.body().string());
                } else {
                    response.close();
                    listener.onRequestFailed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });
    }

    /**
     * Callback used by getCategories, getContentsByPack, getAllContents and getServerTime; both
     * methods are invoked on the background thread that ran the request.
     */
    public interface HuaweiCloudDBListener {
        /**
         * Receives the full body of a 200 response as a String.
         */
        void onRequestSuccess(String response);
        /**
         * Called with no detail for a non-200 status, a client that could not be built, or any
         * exception; it can also follow onRequestSuccess when that callback throws.
         */
        void onRequestFailed();
    }
}
