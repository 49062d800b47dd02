package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in server's data, all in memory: the catalogue from seed.json, and the records, chats,
 * device records, files and tokens, seeded ones included. Case status: 0 waits for the checked
 * unit's rectification, 1 waits for the inspector's review, 2 is closed.
 */
class Store {
    static final int WAIT_RECTIFY = 0;
    static final int WAIT_CHECK = 1;
    static final int COMPLETED = 2;
    static final int CHAT_RETURN = 1;
    static final int CHAT_RECTIFY = 2;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Text fields of a record the app reads without a null check, so they are never left out. */
    private static final String[] RECORD_TEXTS = {"zhenggai_group", "limit_time", "pic_list", "video_list",
            "punish_base", "check_type", "regulations", "regulations_id", "address", "case_name", "case_detail",
            "case_types", "kp_type", "recorder"};
    private static final String[] CHAT_TEXTS = {"content", "content2", "pic_list", "video_list",
            "zhenggai_pic_list", "zhenggai_video_list"};

    private final JsonObject seed;
    final JsonObject version;
    final Map<String, byte[]> files = new HashMap<>();
    final List<JsonObject> records;
    final List<JsonObject> chats;
    final List<JsonObject> devices = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private int fileCount;

    Store() {
        seed = JsonParser.parseReader(new InputStreamReader(Store.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        version = seed.getAsJsonObject("version");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        records = list("records");
        records.forEach(this::derive);
        chats = list("chats");
        chats.forEach(chat -> fillTexts(chat, CHAT_TEXTS));
    }

    /** A seed array as a list of its (live) objects. */
    List<JsonObject> list(String key) {
        List<JsonObject> items = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> items.add(e.getAsJsonObject()));
        return items;
    }

    List<JsonObject> find(String key, Predicate<JsonObject> test) {
        return list(key).stream().filter(test).collect(Collectors.toList());
    }

    static JsonObject byId(List<JsonObject> items, String idKey, int id) {
        return items.stream().filter(o -> num(o, idKey) == id).findFirst().orElse(null);
    }

    // ---- users and tokens

    /** The login reply: the user's fields at the top level, or null for a wrong user or password. */
    JsonObject login(String username, String password) {
        JsonObject user = list("users").stream()
                .filter(u -> text(u, "username").equals(username) && text(u, "password").equals(password))
                .findFirst().orElse(null);
        if (user == null) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "");
        reply.addProperty("token", token);
        for (String key : new String[]{"user_id", "username", "nickname", "role", "level", "address", "phone",
                "isLimitTime", "coding"}) {
            reply.add(key, user.get(key));
        }
        JsonArray aims = new JsonArray();
        user.getAsJsonArray("aim_groups").forEach(id -> aims.add(byId(list("aim_groups"), "aim_group", id.getAsInt())));
        reply.add("aim_list", aims);
        reply.add("limit_time", user.get("limit_time"));
        JsonArray caseTypes = new JsonArray();
        user.getAsJsonArray("case_types").forEach(id -> {
            JsonObject type = byId(list("case_types"), "check_id", id.getAsInt());
            JsonObject item = new JsonObject();
            item.add("check_id", type.get("check_id"));
            item.add("check_name", type.get("check_name"));
            caseTypes.add(item);
        });
        reply.add("cases_types", caseTypes);
        return reply;
    }

    JsonObject user(String token) {
        return token == null ? null : tokens.get(token);
    }

    void dropTokens() {
        tokens.clear();
    }

    /** The user of the inspecting group whose id (a user's role) is given, or null. */
    private JsonObject groupUser(int groupId) {
        return list("users").stream().filter(u -> num(u, "role") == groupId).findFirst().orElse(null);
    }

    // ---- records and chats

    JsonObject createRecord(JsonObject body, JsonObject user) {
        JsonObject record = body.deepCopy();
        int id = records.stream().mapToInt(r -> num(r, "obj_id")).max().orElse(0) + 1;
        record.addProperty("obj_id", id);
        record.remove("code_num");
        record.addProperty("case_status", WAIT_RECTIFY);
        if (!record.has("group_id")) {
            record.add("group_id", user.get("role"));
        }
        record.addProperty("creator", text(user, "username"));
        record.addProperty("name", text(user, "nickname"));
        String now = now();
        record.addProperty("create_time", now);
        record.addProperty("update_time", now);
        derive(record);
        records.add(record);
        return record;
    }

    JsonObject patchRecord(JsonObject record, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!List.of("obj_id", "code_num", "case_status", "create_time", "creator").contains(e.getKey())) {
                record.add(e.getKey(), e.getValue());
            }
        }
        record.addProperty("update_time", now());
        derive(record);
        return record;
    }

    /**
     * Fills the fields the server works out: the case number, names from ids (the case type's only
     * when none is sent), the creator (for seeded records, the group's user) and empty texts for
     * those left out.
     */
    private void derive(JsonObject record) {
        if (!record.has("code_num")) {
            record.add("code_num", record.get("obj_id"));
        }
        JsonObject groupUser = groupUser(num(record, "group_id"));
        if (!record.has("creator") && groupUser != null) {
            record.add("creator", groupUser.get("username"));
            record.add("name", groupUser.get("nickname"));
        }
        record.addProperty("group", groupUser == null ? "" : text(groupUser, "group"));
        JsonObject aim = byId(list("aim_groups"), "aim_group", num(record, "checked_group_id"));
        if (aim != null) {
            record.add("zhenggai_group", aim.get("aim_name"));
        }
        JsonObject caseType = byId(list("case_types"), "check_id", num(record, "check_id"));
        if (caseType != null && !record.has("case_types")) {
            record.add("case_types", caseType.get("check_name"));
        }
        JsonObject recorder = list("recorders").stream()
                .filter(r -> text(r, "recorder").equals(text(record, "recorder"))).findFirst().orElse(null);
        record.addProperty("recorder_id", recorder == null ? 0 : num(recorder, "obj_id"));
        fillTexts(record, RECORD_TEXTS);
    }

    /** Records of a group, in one status or (status null) all, newest first. */
    List<JsonObject> records(Integer groupId, Integer status) {
        return records.stream()
                .filter(r -> groupId == null || num(r, "group_id") == groupId)
                .filter(r -> status == null || num(r, "case_status") == status)
                .sorted(NEWEST_FIRST)
                .collect(Collectors.toList());
    }

    List<JsonObject> chats(int recordId) {
        return chats.stream().filter(c -> num(c, "record_id") == recordId).sorted(NEWEST_FIRST)
                .collect(Collectors.toList());
    }

    /** A return (chat_type 1) sends the case back to the unit; a rectification (2) on to review. */
    JsonObject addChat(JsonObject record, JsonObject body) {
        JsonObject chat = body.deepCopy();
        chat.addProperty("obj_id", chats.stream().mapToInt(c -> num(c, "obj_id")).max().orElse(0) + 1);
        chat.addProperty("record_id", num(record, "obj_id"));
        String now = now();
        chat.addProperty("create_time", now);
        chat.addProperty("update_time", now);
        fillTexts(chat, CHAT_TEXTS);
        chats.add(chat);
        int type = num(chat, "chat_type");
        if (type == CHAT_RETURN || type == CHAT_RECTIFY) {
            record.addProperty("case_status", type == CHAT_RETURN ? WAIT_RECTIFY : WAIT_CHECK);
            record.addProperty("update_time", now);
        }
        return chat;
    }

    /**
     * Closes a case. The rectification it closes on is stamped with the same time: the completed
     * case's detail page shows that chat's update_time as the check time.
     */
    void finish(JsonObject record) {
        String now = now();
        record.addProperty("case_status", COMPLETED);
        record.addProperty("update_time", now);
        chats(num(record, "obj_id")).stream().filter(c -> num(c, "chat_type") == CHAT_RECTIFY).findFirst()
                .ifPresent(c -> c.addProperty("update_time", now));
    }

    // ---- counts

    /**
     * A group's counts from start to end (yyyy-MM-dd, both included): cases uploaded then, cases
     * closed then, and cases that came up for review then and are still waiting.
     */
    Map<String, Integer> dayAmount(Integer groupId, String start, String end) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        List<JsonObject> mine = records(groupId, null);
        counts.put("已上传案件", count(mine, r -> inRange(text(r, "create_time"), start, end)));
        counts.put("已完成案件", count(mine, r -> num(r, "case_status") == COMPLETED
                && inRange(text(r, "update_time"), start, end)));
        counts.put("待审核案件", count(mine, r -> num(r, "case_status") == WAIT_CHECK
                && inRange(text(r, "update_time"), start, end)));
        return counts;
    }

    /** Home counts: cases waiting for review, and those of them waiting since before today. */
    JsonObject delayWarning(Integer groupId) {
        List<JsonObject> waiting = records(groupId, WAIT_CHECK);
        JsonObject data = new JsonObject();
        data.addProperty("wait_check_count", waiting.size());
        data.addProperty("count", count(waiting, r -> text(r, "update_time").compareTo(today()) < 0));
        JsonObject groupUser = groupId == null ? null : groupUser(groupId);
        data.addProperty("name", groupUser == null ? "" : text(groupUser, "group"));
        return data;
    }

    private static int count(List<JsonObject> items, Predicate<JsonObject> test) {
        return (int) items.stream().filter(test).count();
    }

    private static boolean inRange(String time, String start, String end) {
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return day.compareTo(start) >= 0 && day.compareTo(end) <= 0;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    // ---- regulation search, files, device records

    /** Regulation items whose text holds the keyword, with their assessment types and bases. */
    JsonObject search(String keyword) {
        List<JsonObject> items = new ArrayList<>(list("regulations"));
        items.addAll(list("details"));
        JsonArray regulation = new JsonArray();
        JsonArray types = new JsonArray();
        JsonArray punishs = new JsonArray();
        for (JsonObject item : items) {
            if (!text(item, "detail").contains(keyword)) {
                continue;
            }
            regulation.add(item);
            JsonObject type = byId(list("assessment_types"), "obj_id", num(item, "type_id"));
            if (type != null && !types.contains(type)) {
                types.add(type);
            }
            JsonObject base = byId(list("bases"), "obj_id", num(item, "punish_id"));
            if (base != null && !punishs.contains(base)) {
                punishs.add(base);
            }
        }
        JsonObject data = new JsonObject();
        data.add("types", types);
        data.add("punishs", punishs);
        data.add("regulation", regulation);
        return data;
    }

    /** Stores an uploaded file under its folder and returns its relative path. */
    String storeFile(String folder, String fileName, byte[] content) {
        String safeFolder = folder.replaceAll("[^A-Za-z0-9_-]", "");
        String path = (safeFolder.isEmpty() ? "files" : safeFolder) + "/" + (++fileCount) + "_"
                + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, content);
        return path;
    }

    JsonObject addDevice(JsonObject body) {
        JsonObject device = body.deepCopy();
        device.addProperty("obj_id", devices.size() + 1);
        String now = now();
        device.addProperty("create_time", now);
        device.addProperty("update_time", now);
        devices.add(device);
        return device;
    }

    // ---- helpers

    private static final Comparator<JsonObject> NEWEST_FIRST = Comparator
            .comparing((JsonObject o) -> text(o, "create_time"))
            .thenComparingInt(o -> num(o, "obj_id")).reversed();

    private static void fillTexts(JsonObject o, String[] keys) {
        for (String key : keys) {
            if (!o.has(key) || o.get(key).isJsonNull()) {
                o.addProperty(key, "");
            }
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** An int member, or 0 when it is missing or not a number. */
    static int num(JsonObject o, String key) {
        try {
            return o.get(key).getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
