package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in for the app's REST server, which can't be had: every call listed in
 * shared/server-contract.md, served in memory from seed.json with the JDK's HttpServer and Gson.
 * Replies are always a JSON object, except the file downloads (uploaded files, video_data, the
 * APK). Calls other than login, the version check and the downloads need "Authorization: Token
 * <token>", else 401. Start it in-process with start(port) (port 0 picks a free one) and stop(),
 * or as a process: main [port], default 8194. It listens on the loopback address only.
 */
public class StubServer {
    public static final int DEFAULT_PORT = 8194;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store = new Store();
    private HttpServer server;
    private ExecutorService executor;
    private int pageSize = 10;

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer();
        stub.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stand-in server on http://127.0.0.1:" + stub.getPort() + "/");
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The version code the version check offers; the app updates when it is above its own. */
    public void setLatestVersionCode(int versionCode) {
        synchronized (store) {
            store.version.addProperty("newVersionCode", versionCode);
        }
    }

    /** Copies of the device records the app has POSTed, oldest first. */
    public List<JsonObject> devices() {
        synchronized (store) {
            List<JsonObject> copies = new ArrayList<>();
            store.devices.forEach(d -> copies.add(d.deepCopy()));
            return copies;
        }
    }

    /** Forgets every token issued, as an expired login: later calls get 401 until the next login. */
    public void dropTokens() {
        synchronized (store) {
            store.dropTokens();
        }
    }

    /** Results per page of the record lists, the chats of a case and announcements (10 at start). */
    public void setPageSize(int pageSize) {
        synchronized (store) {
            this.pageSize = pageSize;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
            synchronized (store) {
                route(ex, ex.getRequestMethod() + " " + path, path, query, body, base);
            }
        } catch (RuntimeException e) {
            sendJson(ex, 400, error(400, "请求有误：" + e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String call, String path, Map<String, String> q, byte[] body, String base)
            throws IOException {
        // Without a token: login, the version check and the downloads.
        if (call.startsWith("GET ") && store.files.containsKey(path)) {
            sendFile(ex, store.files.get(path), path);
            return;
        }
        switch (call) {
            case "POST v1/login/": {
                JsonObject in = json(body);
                JsonObject reply = store.login(Store.text(in, "username"), Store.text(in, "password"));
                sendJson(ex, 200, reply != null ? reply : error(1, "用户名或密码错误"));
                return;
            }
            case "GET v1/tools/version/": {
                Integer current = intParam(q, "versionCode");
                JsonObject version = store.version;
                if (Store.num(version, "newVersionCode") > (current == null ? 0 : current)) {
                    JsonObject data = version.deepCopy();
                    data.remove("file");
                    data.addProperty("url", base + Store.text(version, "file"));
                    sendJson(ex, 200, ok(data));
                } else {
                    sendJson(ex, 200, error(1, ""));
                }
                return;
            }
            case "GET v1/record/video_data/": {
                String file = q.getOrDefault("file_path", "");
                if (store.files.containsKey(file)) {
                    sendFile(ex, store.files.get(file), file);
                } else {
                    sendJson(ex, 404, error(404, "文件不存在"));
                }
                return;
            }
            default:
                break;
        }

        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject user = auth != null && auth.startsWith("Token ") ? store.user(auth.substring(6).trim()) : null;
        if (user == null) {
            sendJson(ex, 401, error(401, "身份认证信息未提供或已失效"));
            return;
        }
        Integer groupId = intParam(q, "group_id");

        switch (call) {
            case "GET v1/tongji/delay_war/":
                sendJson(ex, 200, ok(store.delayWarning(groupId)));
                return;
            case "GET v1/tongji/day_amount/": {
                String start = q.getOrDefault("date_start", Store.today());
                String end = q.getOrDefault("date_end", Store.today());
                JsonArray data = new JsonArray();
                store.dayAmount(groupId, start, end).forEach((type, count) -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("case_type", type);
                    item.addProperty("count", count);
                    data.add(item);
                });
                sendJson(ex, 200, ok(data));
                return;
            }
            case "GET v1/device/device/": {
                // The announcements (Urls.getAnnounceDataUrl), newest first.
                List<JsonObject> notices = store.list("announcements");
                notices.sort((a, b) -> Store.text(b, "time").compareTo(Store.text(a, "time")));
                JsonArray data = new JsonArray();
                page(notices, q).forEach(n -> data.add(withUrl(n, base, "v1/device/device/", "id")));
                sendJson(ex, 200, ok(data));
                return;
            }
            case "POST v1/device/device/": {
                JsonObject device = withUrl(store.addDevice(json(body)), base, "v1/device/device/", "obj_id");
                // The app reads this reply's weight into a whole number.
                if (device.has("tare_weight")) {
                    device.addProperty("tare_weight", Math.round(device.get("tare_weight").getAsDouble()));
                }
                sendJson(ex, 200, ok(device));
                return;
            }
            case "GET v1/record/record/": {
                List<JsonObject> records = store.records(groupId, intParam(q, "case_status"));
                sendJson(ex, 200, ok(pageOf(records, r -> record(r, base), base, path, q)));
                return;
            }
            case "POST v1/record/record/":
                sendJson(ex, 200, ok(record(store.createRecord(json(body), user), base)));
                return;
            case "GET v1/record/chats/": {
                Integer recordId = intParam(q, "record_id");
                List<JsonObject> chats = store.chats(recordId == null ? 0 : recordId);
                sendJson(ex, 200, ok(pageOf(chats, c -> chat(c, base), base, path, q)));
                return;
            }
            case "POST v1/record/chats/": {
                JsonObject in = json(body);
                JsonObject record = Store.byId(store.records, "obj_id", Store.num(in, "record_id"));
                if (record == null) {
                    sendJson(ex, 404, error(404, "案件不存在"));
                } else {
                    sendJson(ex, 200, ok(chat(store.addChat(record, in), base)));
                }
                return;
            }
            case "GET v1/record/finish/": {
                Integer recordId = intParam(q, "record_id");
                JsonObject record = Store.byId(store.records, "obj_id", recordId == null ? 0 : recordId);
                if (record == null) {
                    sendJson(ex, 404, error(404, "案件不存在"));
                } else {
                    store.finish(record);
                    sendJson(ex, 200, ok(record(record, base)));
                }
                return;
            }
            case "POST v1/upload/":
                sendJson(ex, 200, ok(new JsonPrimitive(upload(ex, body))));
                return;
            case "GET v1/users/recorder/":
                sendJson(ex, 200, ok(all(store.list("recorders"), base, "v1/users/recorder/")));
                return;
            case "GET v1/record/checked_cases_types/": {
                JsonArray data = new JsonArray();
                where(store.list("case_types"), q, "aim_group").forEach(t -> {
                    JsonObject item = new JsonObject();
                    item.add("check_id", t.get("check_id"));
                    item.add("check_name", t.get("check_name"));
                    data.add(item);
                });
                sendJson(ex, 200, ok(data));
                return;
            }
            case "GET v1/record/punish_base/":
                sendJson(ex, 200, ok(array(where(store.list("bases"), q, "check_id", "aim_group"))));
                return;
            case "GET v1/record/case_types/":
                sendJson(ex, 200, ok(array(where(store.list("assessment_types"), q, "punish_id"))));
                return;
            case "GET v1/record/third_grade/":
                sendJson(ex, 200, ok(array(where(store.list("standards"), q, "punish_id", "type_id"))));
                return;
            case "GET v1/record/regulations/": {
                if (q.containsKey("users_id")) {
                    sendJson(ex, 200, ok(store.search(q.getOrDefault("key_words", ""))));
                } else {
                    // The app sends the assessment type's id as check_id.
                    Map<String, String> byType = new LinkedHashMap<>(q);
                    byType.put("type_id", q.get("check_id"));
                    JsonObject data = new JsonObject();
                    data.add("regulation", array(where(store.list("regulations"), byType, "type_id", "punish_id")));
                    sendJson(ex, 200, ok(data));
                }
                return;
            }
            case "GET v1/record/fourth_detail/":
                sendJson(ex, 200, ok(array(where(store.list("details"), q, "type_id", "punish_id", "third_grade"))));
                return;
            case "GET v1/base/coding/":
                sendJson(ex, 200, ok(array(codings(q))));
                return;
            case "GET v1/org/organization/": {
                String coding = q.getOrDefault("coding_like", "");
                String name = q.getOrDefault("name", "");
                JsonArray results = all(store.find("estates", e -> Store.text(e, "coding").startsWith(coding)
                        && Store.text(e, "name").contains(name)), base, "v1/org/organization/");
                sendJson(ex, 200, ok(listOf(results, results.size(), null, null)));
                return;
            }
            case "GET v1/record/rubbish_type/":
                sendJson(ex, 200, ok(array(store.list("waste_types"))));
                return;
            default:
                break;
        }
        if (call.startsWith("PATCH v1/record/record/")) {
            JsonObject record = Store.byId(store.records, "obj_id",
                    Integer.parseInt(path.substring("v1/record/record/".length()).replace("/", "")));
            if (record == null) {
                sendJson(ex, 404, error(404, "案件不存在"));
            } else {
                sendJson(ex, 200, ok(record(store.patchRecord(record, json(body)), base)));
            }
            return;
        }
        sendJson(ex, 404, error(404, "没有这个接口：" + call));
    }

    // ---- calls' parts

    /** coding=: that coding itself; coding_like=: the codings one grade below it. */
    private List<JsonObject> codings(Map<String, String> q) {
        if (q.containsKey("coding")) {
            return store.find("codings", c -> Store.text(c, "coding").equals(q.get("coding")));
        }
        String parent = q.getOrDefault("coding_like", "");
        JsonObject found = store.find("codings", c -> Store.text(c, "coding").equals(parent)).stream()
                .findFirst().orElse(null);
        int grade = found == null ? 0 : Store.num(found, "grade") + 1;
        return store.find("codings", c -> Store.text(c, "coding").startsWith(parent)
                && Store.num(c, "grade") == grade);
    }

    /** Multipart: "filemkdir", then one "file" part per file; replies with the paths joined by "&". */
    private String upload(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        String folder = "";
        List<String> paths = new ArrayList<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headerParam(headers, "name");
            if ("filemkdir".equals(name)) {
                folder = new String(content, StandardCharsets.UTF_8).trim();
            } else if ("file".equals(name)) {
                String fileName = headerParam(headers, "filename");
                paths.add(store.storeFile(folder, fileName == null ? "file" : fileName, content));
            }
            at = next;
        }
        return String.join("&", paths);
    }

    private static String headerParam(String headers, String param) {
        Matcher m = Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private JsonObject record(JsonObject record, String base) {
        return withUrl(record, base, "v1/record/record/", "obj_id");
    }

    private JsonObject chat(JsonObject chat, String base) {
        JsonObject reply = withUrl(chat, base, "v1/record/chats/", "obj_id");
        reply.addProperty("record", base + "v1/record/record/" + Store.num(chat, "record_id") + "/");
        return reply;
    }

    /** A copy with its own link, as the app's lists carry a url per item. */
    private static JsonObject withUrl(JsonObject item, String base, String path, String idKey) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("url", base + path + Store.num(item, idKey) + "/");
        return copy;
    }

    private static JsonArray all(List<JsonObject> items, String base, String path) {
        JsonArray array = new JsonArray();
        items.forEach(i -> array.add(withUrl(i, base, path, "obj_id")));
        return array;
    }

    /** Items whose members equal the query's values for the given keys (keys not asked for pass). */
    private static List<JsonObject> where(List<JsonObject> items, Map<String, String> q, String... keys) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            boolean match = true;
            for (String key : keys) {
                Integer wanted = intParam(q, key);
                match &= wanted == null || Store.num(item, key) == wanted;
            }
            if (match) {
                found.add(item);
            }
        }
        return found;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** A paged list's data: count, next, previous, results. */
    private static JsonObject listOf(JsonArray results, int count, String next, String previous) {
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        data.addProperty("next", next);
        data.addProperty("previous", previous);
        data.add("results", results);
        return data;
    }

    /** The asked page of the items, each as toJson writes it, with the links to the pages beside it. */
    private JsonObject pageOf(List<JsonObject> items, Function<JsonObject, JsonObject> toJson, String base,
                              String path, Map<String, String> q) {
        JsonArray results = new JsonArray();
        page(items, q).forEach(item -> results.add(toJson.apply(item)));
        int page = pageNumber(q);
        return listOf(results, items.size(),
                page * pageSize < items.size() ? pageUrl(base, path, q, page + 1) : null,
                page > 1 ? pageUrl(base, path, q, page - 1) : null);
    }

    private <T> List<T> page(List<T> items, Map<String, String> q) {
        int from = Math.min((pageNumber(q) - 1) * pageSize, items.size());
        return items.subList(from, Math.min(from + pageSize, items.size()));
    }

    private static int pageNumber(Map<String, String> q) {
        Integer page = intParam(q, "page");
        return page == null || page < 1 ? 1 : page;
    }

    private static String pageUrl(String base, String path, Map<String, String> q, int page) {
        Map<String, String> params = new LinkedHashMap<>(q);
        params.put("page", String.valueOf(page));
        List<String> pairs = new ArrayList<>();
        params.forEach((k, v) -> pairs.add(k + "=" + URLEncoder.encode(v, StandardCharsets.UTF_8)));
        return base + path + "?" + String.join("&", pairs);
    }

    // ---- requests and replies

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static Integer intParam(Map<String, String> q, String key) {
        try {
            return Integer.valueOf(q.get(key).trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = error(0, "");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendFile(HttpExchange ex, byte[] content, String path) throws IOException {
        String type = path.endsWith(".png") ? "image/png"
                : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg"
                : path.endsWith(".mp4") ? "video/mp4"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        send(ex, 200, content);
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
