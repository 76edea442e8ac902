// Stand-in for the API-gateway signing SDK's client (com.cloud.apigateway.sdk.utils.Client), which
// no registry serves. signOkhttp builds the okhttp3.Request (URL, method, headers, text body) and
// signs it with the request's key and secret: an "SDK-HMAC-SHA256" Authorization header over the
// method, path, query, the signed headers and the SHA-256 of the body, dated by X-Sdk-Date.
package com.cloud.apigateway.sdk.utils;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Client {
    public static final String ALGORITHM = "SDK-HMAC-SHA256";

    public static okhttp3.Request signOkhttp(Request request) throws Exception {
        if (request.getKey() == null || request.getSecret() == null) {
            throw new IllegalArgumentException("key and secret are required");
        }
        URI uri = new URI(request.getUrl());
        String host = uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = format.format(new Date());

        // header names lower-cased and sorted; host and date are always signed
        TreeMap<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
            signed.put(e.getKey().toLowerCase(Locale.US), e.getValue().trim());
        }
        signed.put("host", host);
        signed.put("x-sdk-date", date);

        String signature = signature(request.getSecret(), request.getMethod(), uri, signed, date, request.getBody());
        String authorization = ALGORITHM + " Access=" + request.getKey()
                + ", SignedHeaders=" + String.join(";", signed.keySet())
                + ", Signature=" + signature;

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        builder.header("X-Sdk-Date", date);
        builder.header("Authorization", authorization);

        String method = request.getMethod();
        if (method.equals("GET") || method.equals("HEAD") || method.equals("DELETE") && request.getBody().isEmpty()) {
            builder.method(method, null);
        } else {
            String type = request.getHeaders().get("Content-Type");
            builder.method(method, RequestBody.create(MediaType.parse(type != null ? type : "text/plain"),
                    request.getBody().getBytes(StandardCharsets.UTF_8)));
        }
        return builder.build();
    }

    /** Hex HMAC-SHA256 of the string to sign; the same computation checks a received request. */
    public static String signature(String secret, String method, URI uri, TreeMap<String, String> signedHeaders,
                                   String date, String body) throws Exception {
        String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        if (!path.endsWith("/")) path = path + "/";
        List<String> query = new ArrayList<>();
        if (uri.getRawQuery() != null) {
            for (String part : uri.getRawQuery().split("&")) query.add(part.contains("=") ? part : part + "=");
            query.sort(null);
        }
        StringBuilder canonicalHeaders = new StringBuilder();
        for (Map.Entry<String, String> e : signedHeaders.entrySet()) {
            canonicalHeaders.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        }
        String canonicalRequest = method + "\n" + path + "\n" + String.join("&", query) + "\n"
                + canonicalHeaders + "\n" + String.join(";", signedHeaders.keySet()) + "\n"
                + hex(sha256(body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8)));
        String stringToSign = ALGORITHM + "\n" + date + "\n" + hex(sha256(canonicalRequest.getBytes(StandardCharsets.UTF_8)));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return hex(mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] sha256(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
