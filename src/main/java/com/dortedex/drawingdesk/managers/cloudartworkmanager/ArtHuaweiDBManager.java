package com.dortedex.drawingdesk.managers.cloudartworkmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.dortedex.drawingdesk.cn.R;
import com.cloud.apigateway.sdk.utils.Client;
import com.cloud.apigateway.sdk.utils.Request;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * A singleton sends asynchronous signed HTTP requests for user records and published artwork to
 * one fixed base URL, and reports each outcome through HuaweiDBListener. Every public method fills
 * a gateway Request with the key and secret from getReqKey/getReqSecretKey, a method, a path, and
 * the Content-Type and X-Stage headers. It then gets a fresh OkHttpClient from getOkHttpClient,
 * which trusts only a bundled certificate, and executes the request on a background thread.
 * Callers first obtain the instance through getInstance. The only shared state is that instance,
 * its application context (used to open the certificate resource) and the stage header value.
 */
public class ArtHuaweiDBManager {

    /**
     * Set once by getInstance and returned to every later caller.
     */
    private static ArtHuaweiDBManager datastore;
    /**
     * Holds the application context rather than the caller's context, so the singleton can outlive
     * an Activity; getOkHttpClient uses it to open the certificate resource.
     */
    private Context context;
    /**
     * Sent as the X-Stage header on every request; the constructor fixes it to "RELEASE" and
     * nothing in this class changes it.
     */
    private String X_STAGE_HEADER;
    /**
     * Each request normally ends in exactly one of these calls. If onRequestSuccess itself throws,
     * the surrounding catch then calls onRequestFailed, so a listener can receive both. Both calls
     * arrive on the background thread, not the main thread.
     */
    public interface HuaweiDBListener{
        /**
         * Receives the raw response body, or only the extracted "pId" value for the backup and
         * name-update methods.
         */
        void onRequestSuccess(String result);
        /**
         * Carries no detail, so a listener cannot tell a client-setup failure, a non-200 status or
         * an exception apart.
         */
        void onRequestFailed();
    }

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private ArtHuaweiDBManager(Context context) {
        this.context = context.getApplicationContext();
        X_STAGE_HEADER = "RELEASE";
    }

    /**
     * Only the first caller's application context is kept. Later calls return the existing
     * instance and ignore the context they pass in.
     */
    public static ArtHuaweiDBManager getInstance(Context context) {
        if (datastore != null) {
            return datastore;
        }

        datastore = new ArtHuaweiDBManager(context);
        return datastore;
    }

    /**
     * Every endpoint path is appended directly to this value, so it must end with a slash; for
     * example, "getuserdetails/" plus userID "42" gives the base followed by "getuserdetails/42".
     */
    private final String BASE_URL = "https://art-sync.example/";

    /**
     * Decodes a constant from Base64 and reads the bytes as UTF-8 on every call. Each request
     * calls this, so the value is rebuilt for each request.
     */
    public String getReqKey(){
        byte[] decodedBytes = Base64.decode("MmYwOWYxY2ZlZWY2NDQxYjg5MWI4YTAzNWU2ZWU3ODE=", Base64.DEFAULT);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }
    /**
     * Decoded the same way as getReqKey; each request passes the two values together to the
     * Request.
     */
    public String getReqSecretKey(){
        byte[] decodedBytes = Base64.decode("NTBiMmQ3NjhjOTNiNDlkZjk5NzRlOTcxNWJjM2ZjODI=", Base64.DEFAULT);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    //method to create user entry
    public void addUserData(final ArtHuaweiDBManager.HuaweiDBListener listener, final String message)
    {
        // The static AsyncTask.execute(Runnable) uses the default serial executor, so this request
        // and every other request from this class run one after another on a background thread; a
        // slow call delays the ones queued behind it.
        AsyncTask.execute(() -> {
            Request req = new Request();
            try {
                req.setKey(getReqKey());
                req.setSecret(getReqSecretKey());
                req.setMethod("POST");
                req.setUrl(this.BASE_URL + "addUserInfo");
                req.addHeader("Content-Type", "text/plain");
                req.addHeader("X-Stage", X_STAGE_HEADER);
                // Sends the caller's string unchanged as the body, so the caller must supply
                // whatever format the endpoint expects.
                req.setBody(message);

                // Builds a new client for each request and reloads the certificate each time. A
                // null client means trust setup failed, and the listener is told of failure
                // without any request being sent.
                OkHttpClient okHttpClient = getOkHttpClient();
                if(okHttpClient == null){
                    listener.onRequestFailed();
                } else {
                    // Client.signOkhttp turns the filled Request into an OkHttp request; execute()
                    // blocks this background thread until a response or an exception arrives.
                    okhttp3.Response response = okHttpClient.newCall(Client.signOkhttp(req)).execute();
                    // Only status 200 counts as success; any other code, including 201 or 204,
                    // goes to onRequestFailed.
                    if (response.code() == 200) {
                        // Reading the body with string() consumes it and closes the response, so
                        // this branch needs no explicit close.
                        listener.onRequestSuccess(response.body().string());
                    } else {
                        // This branch never reads the body, so it closes the response to release
                        // the connection before reporting failure.
                        response.close();
                        listener.onRequestFailed();
                    }
                }
            } catch (Exception e) {
                // Any exception from building, signing, sending or reading the request ends here,
                // as does any exception thrown by the listener's success callback.
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });


    }

    //method to create entry of preview and details of other users
    public void addOtherUsersData(final ArtHuaweiDBManager.HuaweiDBListener listener, final String message)
    {
        // Follows the same flow as addUserData, but posts to the addotherusers path and passes the
        // raw body back on success.
        AsyncTask.execute(()->{
            Request req = new Request();
            try {
                req.setKey(getReqKey());
                req.setSecret(getReqSecretKey());
                req.setMethod("POST");
                req.setUrl(this.BASE_URL +"addotherusers");
                req.addHeader("Content-Type", "text/plain");
                req.addHeader("X-Stage", X_STAGE_HEADER);
                req.setBody(message);

                OkHttpClient okHttpClient = getOkHttpClient();
                if(okHttpClient == null){
                    listener.onRequestFailed();
                } else {
                    okhttp3.Response response = okHttpClient.newCall(Client.signOkhttp(req)).execute();
                    if (response.code() == 200) {
                        listener.onRequestSuccess(response.body().string());
                    } else {
                        response.close();
                        listener.onRequestFailed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });


    }

    //method to update user data
    public void updateUserData(final ArtHuaweiDBManager.HuaweiDBListener listener, final String message)
    {
        // Follows the same flow, posting the caller's message to the updateusers path.
        AsyncTask.execute(()->{
            Request req = new Request();
            try {
                req.setKey(getReqKey());
                req.setSecret(getReqSecretKey());
                req.setMethod("POST");
                req.setUrl(this.BASE_URL +"updateusers");
                req.addHeader("Content-Type", "text/plain");
                req.addHeader("X-Stage", X_STAGE_HEADER);
                req.setBody(message);

                OkHttpClient okHttpClient = getOkHttpClient();
                if(okHttpClient == null){
                    listener.onRequestFailed();
                } else {
                    okhttp3.Response response = okHttpClient.newCall(Client.signOkhttp(req)).execute();
                    if (response.code() == 200) {
                        listener.onRequestSuccess(response.body().string());
                    } else {
                        response.close();
                        listener.onRequestFailed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }

        });
    }

    //method to get user details
    public void getUserDetails(final ArtHuaweiDBManager.HuaweiDBListener listener, final String userID){
       // Sends a GET with no body, so the only input is the user ID embedded in the path.
       AsyncTask.execute(()->{

            Request req = new Request();
            try {
                req.setKey(getReqKey());
                req.setSecret(getReqSecretKey());

                req.setMethod("GET");
                // The ID is appended without URL encoding, so a '/' or '?' inside userID changes
                // the path or query that the server sees.
                req.setUrl(this.BASE_URL +"getuserdetails/"+userID);
                // The Content-Type header is still added even though the GET carries no body,
                // keeping the headers identical across all methods.
                req.addHeader("Content-Type", "text/plain");
                req.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient okHttpClient = getOkHttpClient();
                if(okHttpClient == null){
                    listener.onRequestFailed();
                } else {
                    okhttp3.Response response = okHttpClient.newCall(Client.signOkhttp(req)).execute();
                    if (response.code() == 200) {
                        listener.onRequestSuccess(response.body().string());
                    } else {
                        response.close();
                        listener.onRequestFailed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }

        });

    }

    //get all published artworks of loggedin user
    public void getAllPublishedContentsByUser(final ArtHuaweiDBManager.HuaweiDBListener listener, final String userID, final String contentID){

        AsyncTask.execute(()->{

            Request req = new Request();
            try {
                req.setKey(getReqKey());
                req.setSecret(getReqSecretKey());

                req.setMethod("GET");
                // Places two path segments in order; for example, userID "u1" and contentID "c9"
                // give getContentInfo/u1/c9.
                req.setUrl(this.BASE_URL + "getContentInfo/"+userID+"/"+contentID);
                req.addHeader("Content-Type", "text/plain");
                req.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient okHttpClient = getOkHttpClient();
                if(okHttpClient == null){
                    listener.onRequestFailed();
                } else {
                    okhttp3.Response response = okHttpClient.newCall(Client.signOkhttp(req)).execute();
                    if (response.code() == 200) {
                        listener.onRequestSuccess(response.body().string());
                    } else {
                        response.close();
                        listener.onRequestFailed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }

        });

    }

    /**
     * Posts the caller's message to addPublishContents. Unlike the user methods, success reports
     * only the new "pId" value, not the whole body.
     */
    public void createArtworkBackup(final ArtHuaweiDBManager.HuaweiDBListener listener, final String message){

        AsyncTask.execute(() -> {
            Request req = new Request();
            try {
                req.setKey(getReqKey());
                req.setSecret(getReqSecretKey());

                req.setMethod("POST");
                req.setUrl(this.BASE_URL +"addPublishContents");
                req.addHeader("Content-Type", "text/plain");
                req.addHeader("X-Stage", X_STAGE_HEADER);
                req.setBody(message);

                OkHttpClient okHttpClient = getOkHttpClient();
                if(okHttpClient == null){
                    listener.onRequestFailed();
                } else {
                    okhttp3.Response response = okHttpClient.newCall(Client.signOkhttp(req)).execute();
                    if (response.code() == 200) {
                        String responseBody = response.body().string();
                        // If the 200 body is not JSON or has no "pId" string, getString throws a
                        // JSONException, which the catch block turns into onRequestFailed even
                        // though the server reported success.
                        listener.onRequestSuccess(new JSONObject(responseBody).getString("pId"));
                    } else {
                        response.close();
                        listener.onRequestFailed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });

    }
    //method to get publish content id
    public void getPublishContentID(final ArtHuaweiDBManager.HuaweiDBListener listener){

        // Requests an ID from getpId with no parameters and no body.
        AsyncTask.execute(()->{
            Request req = new Request();
            try {
                req.setKey(getReqKey());
                req.setSecret(getReqSecretKey());

                req.setMethod("GET");
                req.setUrl(this.BASE_URL +"getpId");
                req.addHeader("Content-Type", "text/plain");
                req.addHeader("X-Stage", X_STAGE_HEADER);

                OkHttpClient okHttpClient = getOkHttpClient();
                if(okHttpClient == null){
                    listener.onRequestFailed();
                } else {
                    okhttp3.Response response = okHttpClient.newCall(Client.signOkhttp(req)).execute();
                    if (response.code() == 200) {
                        // trim() strips surrounding whitespace, such as a trailing newline in the
                        // body, so the listener receives the bare ID.
                        listener.onRequestSuccess(response.body().string().trim());
                    } else {
                        response.close();
                        listener.onRequestFailed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }

        });

    }
    //method to update artwork back up
    public void updateArtworkBackup(final ArtHuaweiDBManager.HuaweiDBListener listener, final String message){

        // Posts the caller's message to updateContentInfo and, like createArtworkBackup, reports
        // only the "pId" field from the reply.
        AsyncTask.execute(()-> {
            Request req = new Request();
            try {
                req.setKey(getReqKey());
                req.setSecret(getReqSecretKey());

                req.setMethod("POST");
                req.setUrl(this.BASE_URL +"updateContentInfo");
                req.addHeader("Content-Type", "text/plain");
                req.addHeader("X-Stage", X_STAGE_HEADER);
                req.setBody(message);

                OkHttpClient okHttpClient = getOkHttpClient();
                if(okHttpClient == null){
                    listener.onRequestFailed();
                } else {
                    okhttp3.Response response = okHttpClient.newCall(Client.signOkhttp(req)).execute();
                    if (response.code() == 200) {
                        String responseBody = response.body().string();
                        listener.onRequestSuccess(new JSONObject(responseBody).getString("pId"));
                    } else {
                        response.close();
                        listener.onRequestFailed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }

        });

    }
    //  method to update artwork name
    public void updateArtworkName(final ArtHuaweiDBManager.HuaweiDBListener listener, final String message){

        // Uses the same endpoint and the same "pId" handling as updateArtworkBackup; only the
        // message the caller builds tells the two operations apart.
        AsyncTask.execute(()-> {
            Request req = new Request();
            try {
                req.setKey(getReqKey());
                req.setSecret(getReqSecretKey());

                req.setMethod("POST");
                req.setUrl(this.BASE_URL +"updateContentInfo");
                req.addHeader("Content-Type", "text/plain");
                req.addHeader("X-Stage", X_STAGE_HEADER);
                req.setBody(message);

                OkHttpClient okHttpClient = getOkHttpClient();
                if(okHttpClient == null){
                    listener.onRequestFailed();
                } else {
                    okhttp3.Response response = okHttpClient.newCall(Client.signOkhttp(req)).execute();
                    if (response.code() == 200) {
                        String responseBody = response.body().string();
                        listener.onRequestSuccess(new JSONObject(responseBody).getString("pId"));
                    } else {
                        response.close();
                        listener.onRequestFailed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }

        });

    }

    //  method to delete artwork from backup
    public void deleteBackupArtwork(final ArtHuaweiDBManager.HuaweiDBListener listener, final String pId){

        AsyncTask.execute(()-> {
            Request req = new Request();
            try {
                req.setKey(getReqKey());
                req.setSecret(getReqSecretKey());

                req.setMethod("POST");
                req.setUrl(this.BASE_URL +"deleteContent");
                req.addHeader("Content-Type", "text/plain");
                req.addHeader("X-Stage", X_STAGE_HEADER);
                // Builds the body here instead of taking it from the caller: a JSON object with
                // one key, for example pId "17" becomes {"publishContentID":"17"}. String.valueOf
                // turns a null pId into the text "null" rather than failing.
                req.setBody(new JSONObject().put("publishContentID", String.valueOf(pId)).toString());

                OkHttpClient okHttpClient = getOkHttpClient();
                if(okHttpClient == null){
                    listener.onRequestFailed();
                } else {
                    okhttp3.Response response = okHttpClient.newCall(Client.signOkhttp(req)).execute();
                    if (response.code() == 200) {
                        listener.onRequestSuccess(response.body().string());
                    } else {
                        response.close();
                        listener.onRequestFailed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onRequestFailed();
            }
        });

    }

    /**
     * Builds a client whose TLS trust is limited to the single certificate in the raw resource.
     * Any failure along the way returns null, which every caller treats as a request failure.
     */
    private OkHttpClient getOkHttpClient(){
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // Load the bundled certificate
            InputStream caInput = context.getResources().openRawResource(R.raw.drawingdesk_net);
            Certificate ca = cf.generateCertificate(caInput);
            caInput.close();

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null arguments creates an empty key store; the store must be loaded
            // before setCertificateEntry will accept an entry.
            keyStore.load(null, null);
            // This is the store's only entry, so the bundled certificate is the sole trust anchor
            // and the platform's default CAs are not included.
            keyStore.setCertificateEntry("ca", ca);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // Takes the first trust manager the factory returns. If it is not an X509TrustManager,
            // the cast throws, and the method falls through to the catch and returns null.
            X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];

            // Create an SSLContext that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // leaves the choice of random source to the default implementation.
            sslContext.init(null, new TrustManager[]{trustManager}, null);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // Passing the trust manager together with the socket factory lets OkHttp check server
            // certificates against the same single-certificate trust used by the socket factory.
            builder.sslSocketFactory(sslSocketFactory, trustManager);

            return builder.build();
        } catch (Exception e){
            // The exception is discarded without logging, so callers see only the null result.
            return null;
        }
    }
}
