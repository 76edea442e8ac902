// Local replacement of the photo import library's web APIs (stand-in: the real services cannot be
// reached here): the Pixabay and Unsplash searches and the Facebook Graph calls for albums and
// photos. They answer from the seed images in object storage (<bucket>/<a>/<b>/<type>/original_original/
// <name>.png), whose public URLs the local server serves too:
//   pixabay.com        GET /api/?q=<term>            {"total","totalHits","hits":[{"webformatURL"}]}
//   api.unsplash.com   GET /search/photos?query=<term> {"total","total_pages","results":[{"id","urls":{"regular"}}]}
//   graph.facebook.com GET /<version>/me?fields=albums... {"id","albums":{"data":[{"id","name","count","picture":{"data":{"url"}}}]}}
//                      GET /<version>/<album>/photos   {"data":[{"id","picture"}]}
//                      GET /<version>/<photo>          {"id","source"}
//                      anything else (the SDK's settings and event calls): {}
// A search matches images whose name contains the term; an empty term matches all. Albums are the
// seed's <a>_<b> folders. Graph calls need an access_token parameter (any value: sign-in is not
// rebuilt), else 400 as Graph answers.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class WebApiHandler {
    private static final String BUCKET = "drawingdesk-storage-cn";
    private static final String BASE = "https://" + BUCKET + ".obs.cn-north-4.myhuaweicloud.com/";

    private final File bucketDir;

    WebApiHandler(File obsDir) {
        this.bucketDir = new File(obsDir, BUCKET);
    }

    void handle(HttpExchange ex, String host) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String path = ex.getRequestURI().getPath();
        JsonObject reply = new JsonObject();
        if (host.equals("pixabay.com")) {
            JsonArray hits = new JsonArray();
            // The key parameter that Pixabay requires is ignored, as are its paging parameters,
            // and each hit carries only webformatURL; the real API rejects a request without a
            // key.
            for (String[] image : images(q.getOrDefault("q", ""))) {
                JsonObject hit = new JsonObject();
                hit.addProperty("webformatURL", image[2]);
                hits.add(hit);
            }
            reply.addProperty("total", hits.size());
            reply.addProperty("totalHits", hits.size());
            reply.add("hits", hits);
        } else if (host.equals("api.unsplash.com")) {
            JsonArray results = new JsonArray();
            // The authorization that Unsplash requires is never checked, and every match comes
            // back in a single page, whereas the real API pages results and refuses unauthorized
            // calls.
            for (String[] image : images(q.getOrDefault("query", ""))) {
                JsonObject urls = new JsonObject();
                urls.addProperty("regular", image[2]);
                JsonObject photo = new JsonObject();
                photo.addProperty("id", image[0] + "_" + image[1]);
                photo.add("urls", urls);
                results.add(photo);
            }
            reply.addProperty("total", results.size());
            reply.addProperty("total_pages", 1);
            reply.add("results", results);
        } else {
            reply = graph(path, q);
            if (reply == null) {
                LocalServer.send(ex, 400, "application/json",
                        "{\"error\":{\"message\":\"An active access token must be used\",\"type\":\"OAuthException\",\"code\":2500}}"
                                .getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        LocalServer.send(ex, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Graph: /<version>/me, /<version>/<album>/photos, /<version>/<photo>; null without a token. */
    private JsonObject graph(String path, Map<String, String> q) {
        String[] parts = path.replaceAll("^/+", "").split("/+");   // the SDK keeps a path's leading "/": v7.0//<id>
        int i = parts.length > 0 && parts[0].matches("v\\d+\\.\\d+") ? 1 : 0;
        String node = parts.length > i ? parts[i] : "";
        String edge = parts.length > i + 1 ? parts[i + 1] : "";
        JsonObject reply = new JsonObject();
        boolean userCall = node.equals("me") || node.startsWith("album_") || node.startsWith("photo_");
        if (!userCall) return reply;
        if (q.getOrDefault("access_token", "").isEmpty()) return null;
        Map<String, List<String[]>> albums = new TreeMap<>();
        for (String[] image : images("")) albums.computeIfAbsent(image[0], k -> new ArrayList<>()).add(image);
        if (node.equals("me")) {
            reply.addProperty("id", "fb_test_user");
            JsonArray data = new JsonArray();
            for (Map.Entry<String, List<String[]>> album : albums.entrySet()) {
                JsonObject url = new JsonObject();
                url.addProperty("url", album.getValue().get(0)[2]);
                JsonObject picture = new JsonObject();
                picture.add("data", url);
                JsonObject a = new JsonObject();
                a.addProperty("id", "album_" + album.getKey());
                a.addProperty("name", album.getKey().replace('_', '-'));
                a.addProperty("count", album.getValue().size());
                a.add("picture", picture);
                data.add(a);
            }
            JsonObject list = new JsonObject();
            list.add("data", data);
            reply.add("albums", list);
        } else if (node.startsWith("album_") && edge.equals("photos")) {
            JsonArray data = new JsonArray();
            for (String[] image : albums.getOrDefault(node.substring(6), new ArrayList<>())) {
                JsonObject photo = new JsonObject();
                photo.addProperty("id", "photo_" + image[0] + "_" + image[1]);
                photo.addProperty("picture", image[2]);
                data.add(photo);
            }
            reply.add("data", data);
        } else if (node.startsWith("photo_")) {
            // An id that matches no seed image still gets a 200 with an empty object, whereas
            // Graph answers an unknown id with an error.
            for (String[] image : images("")) {
                if (node.equals("photo_" + image[0] + "_" + image[1])) {
                    reply.addProperty("id", node);
                    reply.addProperty("source", image[2]);
                }
            }
        }
        return reply;
    }

    /** Seed images whose name contains the term: {"<a>_<b>", name, public URL}, in path order. */
    private List<String[]> images(String term) {
        List<String[]> found = new ArrayList<>();
        String t = term.trim().toLowerCase(Locale.US);
        TreeMap<String, File> files = new TreeMap<>();
        collect(bucketDir, "", files);
        for (Map.Entry<String, File> e : files.entrySet()) {
            String[] p = e.getKey().split("/");
            // <a>/<b>/<type>/original_original/<name>.png
            if (p.length != 5 || !p[3].equals("original_original") || !p[4].endsWith(".png")) continue;
            String name = p[4].substring(0, p[4].length() - 4);
            if (name.contains(t)) found.add(new String[]{p[0] + "_" + p[1], name, BASE + e.getKey()});
        }
        return found;
    }

    private static void collect(File dir, String prefix, Map<String, File> out) {
        File[] list = dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            if (f.isDirectory()) collect(f, prefix + f.getName() + "/", out);
            else out.put(prefix + f.getName(), f);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }
}
