// Part of the local replacement server (stand-in for the object storage service the app's OBS
// client talks to): virtual-host style buckets, objects stored as files under <store>/obs/<bucket>/<key>.
// PUT stores, GET/HEAD return, DELETE removes; "?apiversion" answers x-obs-api: 3.0 for the client's
// signature negotiation. Writes need an Authorization header; reads are public, as for the app's
// public thumbnail URLs.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class ObjectStorageHandler {
    private final File root;

    ObjectStorageHandler(File root) {
        this.root = root;
    }

    void handle(HttpExchange exchange, String host) throws Exception {
        String method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        exchange.getResponseHeaders().set("x-obs-request-id", Long.toHexString(System.nanoTime()));
        exchange.getResponseHeaders().set("x-obs-api", "3.0");
        exchange.getResponseHeaders().set("Server", "OBS");

        int dot = host.indexOf(".obs.");
        String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
        String bucket;
        String key;
        if (dot > 0) {                       // bucket.obs.region...
            bucket = host.substring(0, dot);
            key = path.substring(1);
        } else {                             // path style: /bucket/key
            String rest = path.substring(1);
            int slash = rest.indexOf('/');
            bucket = slash < 0 ? rest : rest.substring(0, slash);
            key = slash < 0 ? "" : rest.substring(slash + 1);
        }
        key = URLDecoder.decode(key, StandardCharsets.UTF_8.name());
        String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();

        // A bucket-level request gets an empty 200 body here, whereas the real service answers a
        // bucket GET with an XML listing of its objects.
        if (query.contains("apiversion") || key.isEmpty()) {
            if (bucket.isEmpty() || !new File(root, bucket).isDirectory()) {
                error(exchange, 404, "NoSuchBucket", bucket);
            } else {
                LocalServer.send(exchange, 200, "application/xml", new byte[0]);
            }
            return;
        }
        if (key.contains("..")) {
            error(exchange, 400, "InvalidURI", key);
            return;
        }
        File file = new File(new File(root, bucket), key);
        switch (method) {
            case "PUT": {
                // Only the presence of the header is checked; the real service verifies the
                // request signature and rejects a bad one.
                if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                    error(exchange, 403, "AccessDenied", key);
                    return;
                }
                byte[] data = readAll(exchange.getRequestBody());
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), data);
                exchange.getResponseHeaders().set("ETag", etag(data));
                LocalServer.send(exchange, 200, null, null);
                return;
            }
            case "GET":
            case "HEAD": {
                if (!file.isFile()) {
                    error(exchange, 404, "NoSuchKey", key);
                    return;
                }
                byte[] data = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("ETag", etag(data));
                exchange.getResponseHeaders().set("Last-Modified", httpDate(file.lastModified()));
                if (method.equals("HEAD")) {
                    exchange.getResponseHeaders().set("Content-Type", contentType(key));
                    exchange.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
                    exchange.sendResponseHeaders(200, -1);
                } else {
                    // The whole object is always sent because a Range header is ignored, unlike
                    // the real service, which answers ranged requests with 206 and the requested
                    // bytes.
                    LocalServer.send(exchange, 200, contentType(key), data);
                }
                return;
            }
            case "DELETE": {
                if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                    error(exchange, 403, "AccessDenied", key);
                    return;
                }
                file.delete();
                LocalServer.send(exchange, 204, null, null);
                return;
            }
            default:
                error(exchange, 405, "MethodNotAllowed", key);
        }
    }

    private static void error(HttpExchange exchange, int code, String errorCode, String resource) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + errorCode + "</Code><Message>"
                + errorCode + "</Message><Resource>" + resource.replace("&", "&amp;").replace("<", "&lt;")
                + "</Resource></Error>";
        LocalServer.send(exchange, code, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The type comes from the key's extension, whereas the real service returns the content type
     * stored with the object at upload, which this stub never keeps from a PUT.
     */
    private static String contentType(String key) {
        String k = key.toLowerCase(Locale.US);
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".json")) return "application/json";
        if (k.endsWith(".zip")) return "application/zip";
        return "binary/octet-stream";
    }

    private static String etag(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder("\"");
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
        return sb.append('"').toString();
    }

    private static String httpDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(millis));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
