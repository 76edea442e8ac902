// Part of the local replacement server (stand-in for the app's two signed JSON gateways: content and
// community, and art-sync for accounts and backups). Every request must carry the signer's
// Authorization header ("SDK-HMAC-SHA256 Access=..., SignedHeaders=..., Signature=...") and X-Sdk-Date.
// The catalogue (categories, packs, contents, config, prices) is read from the seed; everything the
// app writes goes to the Store's tables and is answered from them.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

final class GatewayHandler {
    private static final int PAGE = 10;
    private static final AtomicLong ID_COUNTER = new AtomicLong();

    private final Store store;
    private final File catalogue;
    private final Gson gson = new Gson();

    GatewayHandler(Store store, File catalogue) {
        this.store = store;
        this.catalogue = catalogue;
    }

    void handle(HttpExchange exchange) throws Exception {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Only the header's shape is checked here: the access key and the signature are never
        // verified and any X-Sdk-Date value passes, unlike a signing gateway, which recomputes the
        // HMAC over the signed headers and rejects a mismatch.
        if (auth == null || !auth.startsWith("SDK-HMAC-SHA256 Access=") || !auth.contains("Signature=")
                || exchange.getRequestHeaders().getFirst("X-Sdk-Date") == null) {
            text(exchange, 401, "{\"error_msg\":\"Incorrect app authentication information\"}");
            return;
        }
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getRawPath().substring(1).split("/");
        for (int i = 0; i < path.length; i++) path[i] = URLDecoder.decode(path[i], StandardCharsets.UTF_8.name());
        String body = new String(ObjectStorageHandler.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String name = path[0];
        String arg = path.length > 1 ? path[1] : null;

        synchronized (store) {
            if (method.equals("GET")) get(exchange, name, arg, path);
            else if (method.equals("POST")) post(exchange, name, body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
            else text(exchange, 405, "method not allowed");
        }
    }

    /** POST /event: the install/event report (a JSON object) is kept in the "events" table. */
    void handleEvent(HttpExchange exchange) throws Exception {
        String body = new String(ObjectStorageHandler.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        if (!exchange.getRequestMethod().equals("POST") || !exchange.getRequestURI().getPath().equals("/event")) {
            notFound(exchange);
            return;
        }
        JsonElement event;
        try {
            event = JsonParser.parseString(body);
        } catch (RuntimeException e) {
            event = null;
        }
        if (event == null || !event.isJsonObject()) {
            badRequest(exchange);
            return;
        }
        synchronized (store) {
            append("events", event.getAsJsonObject());
        }
        ok(exchange);
    }

    private void get(HttpExchange ex, String name, String arg, String[] path) throws Exception {
        switch (name) {
            case "getCategories": {
                // each value goes out as a string holding the pack array
                JsonObject categories = catalogue("categories.json").getAsJsonObject();
                JsonObject reply = new JsonObject();
                for (Map.Entry<String, JsonElement> e : categories.entrySet()) reply.addProperty(e.getKey(), e.getValue().toString());
                json(ex, reply);
                return;
            }
            case "getContentsByPack": {
                JsonElement pack = arg == null ? null : catalogue("packs.json").getAsJsonObject().get(arg);
                if (pack == null) notFound(ex); else json(ex, pack);
                return;
            }
            case "getallContents":
                json(ex, catalogue("contents.json"));
                return;
            case "getservertime":
                text(ex, 200, String.valueOf(System.currentTimeMillis()));
                return;
            case "getconfig": {
                JsonElement value = path.length > 2 ? catalogue("config.json").getAsJsonObject().get(path[2]) : null;
                if (value == null) notFound(ex); else text(ex, 200, value.toString());
                return;
            }
            case "getsubsPrice": {
                JsonArray prices = new JsonArray();
                for (Map.Entry<String, JsonElement> e : catalogue("prices.json").getAsJsonObject().entrySet()) {
                    JsonObject p = new JsonObject();
                    p.addProperty("type", e.getKey());
                    p.add("amount", e.getValue());
                    prices.add(p);
                }
                json(ex, prices);
                return;
            }
            case "getrecentcontents":
            case "getfeaturedcontents": {
                List<JsonObject> posts = rows("published", r -> "COMMUNITY".equals(str(r, "publishType")));
                Comparator<JsonObject> newest = Comparator.comparingLong(r -> -num(r, "publishDate"));
                posts.sort(name.equals("getrecentcontents") ? newest
                        : Comparator.<JsonObject>comparingLong(r -> -num(r, "total_likes")).thenComparing(newest));
                int offset = arg == null ? 0 : Integer.parseInt(arg);
                json(ex, array(posts.subList(Math.min(offset, posts.size()), Math.min(offset + PAGE, posts.size()))));
                return;
            }
            case "getfollowingartworks": {
                List<String> followed = new ArrayList<>();
                for (JsonObject f : rows("follows", r -> arg.equals(str(r, "by_userId")))) followed.add(str(f, "received_userId"));
                List<JsonObject> posts = rows("published", r -> "COMMUNITY".equals(str(r, "publishType"))
                        && followed.contains(str(r, "publishUserID")));
                posts.sort(Comparator.comparingLong(r -> -num(r, "publishDate")));
                json(ex, array(posts));
                return;
            }
            case "getfollowings":
            case "getfollowers": {
                boolean followings = name.equals("getfollowings");
                JsonArray users = new JsonArray();
                for (JsonObject f : rows("follows", r -> arg.equals(str(r, followings ? "by_userId" : "received_userId")))) {
                    JsonObject user = user(str(f, followings ? "received_userId" : "by_userId"));
                    if (user != null) users.add(user);
                }
                json(ex, users);
                return;
            }
            case "getContentInfo": {
                String type = path.length > 2 ? path[2] : "";
                List<JsonObject> posts = rows("published", r -> arg.equals(str(r, "publishUserID")) && type.equals(str(r, "publishType")));
                posts.sort(Comparator.comparingLong(r -> -num(r, "publishDate")));
                json(ex, array(posts));
                return;
            }
            case "getpublishcontentsbycontentid":
                json(ex, array(rows("published", r -> "COMMUNITY".equals(str(r, "publishType")) && arg.equals(str(r, "contentID")))));
                return;
            case "getuserLikes": {
                JsonArray ids = new JsonArray();
                for (JsonObject l : rows("likes", r -> arg.equals(str(r, "by_userId")))) ids.add(str(l, "published_contentId"));
                json(ex, ids);
                return;
            }
            case "updatewatchcount": {
                JsonArray published = store.table("published");
                JsonObject post = find(published, "publishContentID", arg);
                if (post == null) {
                    notFound(ex);
                    return;
                }
                post.addProperty("watch_count", num(post, "watch_count") + 1);
                store.save("published", published);
                bumpUser(str(post, "publishUserID"), "watch_count", 1);
                json(ex, post);
                return;
            }
            case "getnotification": {
                List<JsonObject> notes = rows("notifications", r -> arg.equals(str(r, "received_userId")));
                notes.sort(Comparator.comparingLong(r -> -num(r, "publishedTimeStamp")));
                json(ex, array(notes));
                return;
            }
            case "checkorderstatus": {
                // active only for an order of this user that the payment side marked paid; nothing here pays
                boolean active = !rows("orders", r -> arg.equals(str(r, "trader_id")) && r.has("paid") && r.get("paid").getAsBoolean()).isEmpty();
                JsonObject reply = new JsonObject();
                reply.addProperty("is_active", active ? "TRUE" : "FALSE");
                json(ex, reply);
                return;
            }
            case "getcancelstatus":
                text(ex, 200, String.valueOf(!rows("cancellations", r -> arg.equals(str(r, "userId"))).isEmpty()));
                return;
            case "getuserdetails": {
                JsonObject user = arg == null ? null : user(arg);
                if (user == null) notFound(ex); else json(ex, user);
                return;
            }
            case "getpId":
                text(ex, 200, newId("A"));
                return;
            default:
                notFound(ex);
        }
    }

    private void post(HttpExchange ex, String name, JsonObject body) throws Exception {
        switch (name) {
            case "userfollow":
            case "userunfollow": {
                String by = str(body, "by_userId"), to = str(body, "received_userId");
                if (by == null || to == null) {
                    badRequest(ex);
                    return;
                }
                JsonArray follows = store.table("follows");
                JsonObject existing = null;
                for (JsonElement e : follows) {
                    JsonObject f = e.getAsJsonObject();
                    if (by.equals(str(f, "by_userId")) && to.equals(str(f, "received_userId"))) existing = f;
                }
                boolean follow = name.equals("userfollow");
                if (follow && existing == null) {
                    JsonObject f = new JsonObject();
                    f.addProperty("by_userId", by);
                    f.addProperty("received_userId", to);
                    follows.add(f);
                    bumpUser(by, "following_no", 1);
                    bumpUser(to, "followers_no", 1);
                    notify(body, "FOLLOW", to, null);
                } else if (!follow && existing != null) {
                    follows.remove(existing);
                    bumpUser(by, "following_no", -1);
                    bumpUser(to, "followers_no", -1);
                }
                store.save("follows", follows);
                ok(ex);
                return;
            }
            case "userlike":
            case "userunlike": {
                String by = str(body, "by_userId"), pcId = str(body, "published_contentId");
                JsonArray published = store.table("published");
                JsonObject post = pcId == null ? null : find(published, "publishContentID", pcId);
                if (by == null || post == null) {
                    notFound(ex);
                    return;
                }
                JsonArray likes = store.table("likes");
                JsonObject existing = null;
                for (JsonElement e : likes) {
                    JsonObject l = e.getAsJsonObject();
                    if (by.equals(str(l, "by_userId")) && pcId.equals(str(l, "published_contentId"))) existing = l;
                }
                boolean like = name.equals("userlike");
                String owner = str(post, "publishUserID");
                if (like && existing == null) {
                    JsonObject l = new JsonObject();
                    l.addProperty("by_userId", by);
                    l.addProperty("received_userId", owner);
                    l.addProperty("published_contentId", pcId);
                    likes.add(l);
                    post.addProperty("total_likes", num(post, "total_likes") + 1);
                    bumpUser(owner, "total_likes", 1);
                    notify(body, "LIKE", owner, pcId);
                } else if (!like && existing != null) {
                    likes.remove(existing);
                    post.addProperty("total_likes", Math.max(0, num(post, "total_likes") - 1));
                    bumpUser(owner, "total_likes", -1);
                }
                store.save("likes", likes);
                store.save("published", published);
                ok(ex);
                return;
            }
            case "report":
                append("reports", body);
                ok(ex);
                return;
            case "cancelacc":
                if (str(body, "userId") == null) {
                    badRequest(ex);
                    return;
                }
                append("cancellations", body);
                ok(ex);
                return;
            case "createOrder": {
                String sku = str(body, "sku"), trader = str(body, "trader_id");
                JsonObject prices = catalogue("prices.json").getAsJsonObject();
                if (trader == null || sku == null || !prices.has(sku)) {
                    badRequest(ex);
                    return;
                }
                long now = System.currentTimeMillis();
                JsonObject order = body.deepCopy();
                order.addProperty("trade_no", newId("T"));
                order.addProperty("amount", prices.get(sku).getAsString());
                order.addProperty("timestamp", now);
                order.addProperty("sign", sha256(str(order, "trade_no") + "|" + str(order, "amount") + "|" + now));
                order.addProperty("paid", false);
                append("orders", order);
                JsonObject reply = new JsonObject();
                for (String k : new String[]{"trade_no", "sign", "amount", "timestamp"}) reply.add(k, order.get(k));
                json(ex, reply);
                return;
            }
            case "addUserInfo": {
                String uid = str(body, "userID");
                if (uid == null) {
                    badRequest(ex);
                    return;
                }
                JsonArray users = store.table("users");
                JsonObject existing = find(users, "userID", uid);
                if (existing == null) {
                    users.add(body);
                } else {
                    // a returning user keeps the counts; the profile fields are refreshed
                    for (String k : new String[]{"email", "name", "photo_url"}) if (body.has(k)) existing.add(k, body.get(k));
                }
                store.save("users", users);
                ok(ex);
                return;
            }
            case "addotherusers": {
                if (str(body, "userID") == null) {
                    badRequest(ex);
                    return;
                }
                JsonArray others = store.table("otherusers");
                JsonObject existing = find(others, "userID", str(body, "userID"));
                if (existing != null) others.remove(existing);
                others.add(body);
                store.save("otherusers", others);
                ok(ex);
                return;
            }
            case "updateusers": {
                JsonArray users = store.table("users");
                JsonObject user = str(body, "userID") == null ? null : find(users, "userID", str(body, "userID"));
                if (user == null) {
                    notFound(ex);
                    return;
                }
                for (Map.Entry<String, JsonElement> e : body.entrySet()) user.add(e.getKey(), e.getValue());
                store.save("users", users);
                json(ex, user);
                return;
            }
            case "addPublishContents": {
                String owner = str(body, "publishUserID");
                if (owner == null || user(owner) == null) {
                    badRequest(ex);
                    return;
                }
                String id = str(body, "publishContentID");
                if (id == null) id = newId("A");
                JsonArray published = store.table("published");
                JsonObject old = find(published, "publishContentID", id);
                if (old != null) published.remove(old);
                JsonObject row = body.deepCopy();
                row.addProperty("publishContentID", id);
                row.addProperty("publishDate", System.currentTimeMillis());
                row.addProperty("watch_count", 0);
                row.addProperty("total_likes", 0);
                published.add(row);
                store.save("published", published);
                if (old == null) bumpUser(owner, "COMMUNITY".equals(str(row, "publishType")) ? "community_published_no" : "published_no", 1);
                JsonObject reply = new JsonObject();
                reply.addProperty("pId", id);
                json(ex, reply);
                return;
            }
            case "updateContentInfo": {
                // a rename sends the content's id under "publishUserID", beside the title alone
                boolean rename = !body.has("publishContentID");
                String id = str(body, rename ? "publishUserID" : "publishContentID");
                JsonArray published = store.table("published");
                JsonObject row = id == null ? null : find(published, "publishContentID", id);
                if (row == null) {
                    notFound(ex);
                    return;
                }
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    if (!e.getKey().equals("publishDate") && !(rename && e.getKey().equals("publishUserID"))) row.add(e.getKey(), e.getValue());
                }
                store.save("published", published);
                JsonObject reply = new JsonObject();
                reply.addProperty("pId", id);
                json(ex, reply);
                return;
            }
            case "deleteContent": {
                String id = str(body, "publishContentID");
                JsonArray published = store.table("published");
                JsonObject row = id == null ? null : find(published, "publishContentID", id);
                if (row == null) {
                    notFound(ex);
                    return;
                }
                published.remove(row);
                store.save("published", published);
                JsonArray likes = store.table("likes");
                JsonArray kept = new JsonArray();
                for (JsonElement e : likes) if (!id.equals(str(e.getAsJsonObject(), "published_contentId"))) kept.add(e);
                store.save("likes", kept);
                bumpUser(str(row, "publishUserID"), "COMMUNITY".equals(str(row, "publishType")) ? "community_published_no" : "published_no", -1);
                // the artwork's files go with it
                File folder = new File(store.objectsDir(), "drawingdesk-storage-cn/PublishedContents/" + id);
                File[] files = folder.listFiles();
                if (files != null) for (File f : files) f.delete();
                folder.delete();
                ok(ex);
                return;
            }
            default:
                notFound(ex);
        }
    }

    // ---- store helpers ----

    private List<JsonObject> rows(String table, Predicate<JsonObject> filter) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.table(table)) if (filter.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject user(String uid) throws IOException {
        return find(store.table("users"), "userID", uid);
    }

    private void bumpUser(String uid, String field, int delta) throws IOException {
        JsonArray users = store.table("users");
        JsonObject user = uid == null ? null : find(users, "userID", uid);
        if (user == null) return;
        user.addProperty(field, Math.max(0, num(user, field) + delta));
        store.save("users", users);
    }

    private void notify(JsonObject by, String type, String receiver, String pcId) throws IOException {
        if (receiver == null || receiver.equals(str(by, "by_userId"))) return;
        JsonObject note = new JsonObject();
        note.addProperty("activity_type", type);
        note.addProperty("by_userName", str(by, "by_userName"));
        note.addProperty("by_userPhotoUrl", str(by, "by_userPhotoUrl"));
        note.addProperty("by_userId", str(by, "by_userId"));
        note.addProperty("publish_contentId", pcId);
        note.addProperty("publishedTimeStamp", System.currentTimeMillis());
        note.addProperty("received_userId", receiver);
        append("notifications", note);
    }

    private void append(String table, JsonObject row) throws IOException {
        JsonArray rows = store.table(table);
        JsonObject copy = row.deepCopy();
        if (!copy.has("timestamp")) copy.addProperty("timestamp", System.currentTimeMillis());
        rows.add(copy);
        store.save(table, rows);
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            if (value.equals(str(r, key))) return r;
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    private JsonElement catalogue(String file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(catalogue, file).toPath()), StandardCharsets.UTF_8));
    }

    private static String newId(String prefix) {
        return prefix + System.currentTimeMillis() + "x" + ID_COUNTER.incrementAndGet();
    }

    private static String sha256(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // ---- replies ----

    private void json(HttpExchange ex, JsonElement body) throws IOException {
        LocalServer.send(ex, 200, "application/json;charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void ok(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        reply.add("result", new JsonPrimitive("success"));
        json(ex, reply);
    }

    private static void text(HttpExchange ex, int code, String body) throws IOException {
        LocalServer.send(ex, code, "text/plain;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        text(ex, 404, "{\"error\":\"not found\"}");
    }

    private static void badRequest(HttpExchange ex) throws IOException {
        text(ex, 400, "{\"error\":\"bad request\"}");
    }
}
