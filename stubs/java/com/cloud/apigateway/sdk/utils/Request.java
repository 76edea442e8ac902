// Stand-in for the API-gateway signing SDK's request holder (com.cloud.apigateway.sdk.utils.Request),
// which no registry serves. It keeps what the caller sets; Client.signOkhttp turns it into a signed
// okhttp3.Request.
package com.cloud.apigateway.sdk.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    private String key;
    private String secret;
    private String method = "GET";
    private String url;
    private String body = "";
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void setKey(String key) { this.key = key; }
    public void setSecret(String secret) { this.secret = secret; }
    public void setMethod(String method) { this.method = method.toUpperCase(); }
    public void setUrl(String url) { this.url = url; }
    public void setBody(String body) { this.body = body == null ? "" : body; }
    public void addHeader(String name, String value) { headers.put(name, value); }

    public String getKey() { return key; }
    public String getSecret() { return secret; }
    public String getMethod() { return method; }
    public String getUrl() { return url; }
    public String getBody() { return body; }
    public Map<String, String> getHeaders() { return headers; }
}
