/*
 * Test-side stand-in for one private step of the Facebook SDK's com.facebook.GraphRequest, as a
 * Robolectric shadow (the SDK itself is the real, served 7.1.0). GraphRequest.createConnection
 * opens every Graph connection with setChunkedStreamingMode(0). Android's HttpURLConnection
 * ignores the streaming mode of a request without a body, but the JDK's (which runs the tests)
 * treats any streaming mode as a body to send: getResponseCode on a GET then calls
 * getOutputStream and fails with "ProtocolException: cannot write to a URLConnection if
 * doOutput=false". This opens the connection with the same headers and no streaming mode; a POST
 * body is then buffered and sent with its length.
 */
package com.facebook;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GraphRequest.class, isInAndroidSdk = false)
public class ShadowGraphRequest {

    @Implementation
    protected static HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("User-Agent", "FBAndroidSDK." + FacebookSdk.getSdkVersion());
        connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
        return connection;
    }
}
