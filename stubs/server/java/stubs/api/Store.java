/*
 * Stand-in for the data store of the app's HTTP back-end (the server behind api/TaskMethod's
 * hosts). Everything is kept in memory: the seeded reference tables read from
 * stubs/api/data.json, and the users, sessions, captchas, posts and interactions the calls create.
 * Written from the client code and shared/catalog/api.md.
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the reference tables once from data.json at construction and throws if that resource is
 * absent. Beside them it keeps maps and lists of users, sessions, captchas and services, and of
 * the admires, collects, shares, reads, forwards, comments, visits, follows, reports, feedback,
 * system messages and uploads tied to them. The ids of users, services and acts all come from one
 * counter, and lookups by mobile, follow edge, act or reference row scan these collections in
 * order.
 */
public class Store {

    /** s_type codes: 1 product, 2 supply, 3 demand, 4 recruitment, 5 purchase, 6 dynamic (the last inferred). */
    public static final String PRODUCT = "1";
    public static final String SUPPLY = "2";
    public static final String DEMAND = "3";
    public static final String RECRUITMENT = "4";
    public static final String PURCHASE = "5";
    public static final String DYNAMIC = "6";

    /** historyselect m_type codes. */
    public static final String M_FRIEND = "1";
    public static final String M_COMMENT = "2";
    public static final String M_ADMIRE = "3";
    public static final String M_CHAT = "4";
    public static final String M_WHO_READ_ME = "5";
    public static final String M_SYSTEM = "6";

    public static class User {
        public String id;
        public String mobile;
        public String password;
        public String name = "";
        public String eName = "";
        public String email = "";
        public String userIntro = "";
        /** Server paths of the avatar ("/uploads/..."), made absolute in answers. */
        public String headImg = "";
        public String headSimg = "";
        public String industryId = "";
        public String province = "";
        public String city = "";
        public String ctypeId = "";
        public String companyName = "";
        public String companyJob = "";
        public String typeId = "1";
        public String upgradeStartTime = "0";
        public String upgradeEndTime = "0";
        /** 0 not verified, 1 under review, 2 verified, 3 rejected. */
        public int verifyStatus = 0;
        public String verifyMsg = "";
        public String verifyPhoto = "";
        public String canPhoneContact = "1";
        public String canFreeSendmsg = "1";
        public boolean recommend = false;
        public long addTime;
        /** m_type to the last time the user opened that message list. */
        public final Map<String, Long> lastSeen = new HashMap<String, Long>();
    }

    public static class Img {
        public String imgId;
        public String serviceImg;
        public String serviceSimg;
        public String sortOrder;
    }

    public static class Service {
        public String id;
        public String userId;
        public String sType = "";
        public String sContent = "";
        public String productName = "";
        public String productDesc = "";
        public String industryId = "";
        public String modeId = "";
        public String province = "";
        public String city = "";
        public String price = "";
        public String priceUnit = "";
        public String minBuynum = "";
        public String upgradeTime = "";
        public String recommend = "0";
        public String isEnable = "1";
        public String isForward = "0";
        public String sourceId = "0";
        public String sourceUserId = "";
        public long addTime;
        public long lastUpdate;
        public final List<Img> images = new ArrayList<Img>();
    }

    public static class Comment {
        public String id;
        public String serviceId;
        public String userId;
        public String title;
        public String parentId = "0";
        public String targetId = "";
        public long addTime;
    }

    /** One admire, collect, share, read or forward of a service by a user. */
    public static class Act {
        public String id;
        public String userId;
        public String serviceId;
        public long addTime;
    }

    /** A visit of one user's card by another (who read me). */
    public static class Visit {
        public String id;
        public String visitorId;
        public String userId;
        public long addTime;
    }

    /** A directed follow edge. */
    public static class Follow {
        public String fromId;
        public String toId;
        public long addTime;
    }

    public static class Report {
        public String userId;
        public String targetId;
        public String reporttypeId;
        public String serviceId;
        public long addTime;
    }

    public static class Feedback {
        public String userId;
        public String content;
        public String email;
        public long addTime;
    }

    public static class SysMessage {
        public String id;
        public String content;
        /** "0" for everyone. */
        public String toUserId;
        public long pushTime;
    }

    public static class Upload {
        public String contentType;
        public byte[] data;
    }

    final JsonObject ref;
    final Map<String, User> users = new LinkedHashMap<String, User>();
    final Map<String, String> sessions = new HashMap<String, String>();
    final Map<String, String> captchas = new HashMap<String, String>();
    final Map<String, Service> services = new LinkedHashMap<String, Service>();
    final List<Comment> comments = new ArrayList<Comment>();
    final List<Act> admires = new ArrayList<Act>();
    final List<Act> collects = new ArrayList<Act>();
    final List<Act> shares = new ArrayList<Act>();
    final List<Act> reads = new ArrayList<Act>();
    final List<Act> forwards = new ArrayList<Act>();
    final List<Visit> visits = new ArrayList<Visit>();
    final List<Follow> follows = new ArrayList<Follow>();
    final List<Report> reports = new ArrayList<Report>();
    final List<Feedback> feedback = new ArrayList<Feedback>();
    final List<SysMessage> messages = new ArrayList<SysMessage>();
    final Map<String, Upload> uploads = new HashMap<String, Upload>();
    private int nextId = 0;

    Store() {
        InputStream in = Store.class.getResourceAsStream("/stubs/api/data.json");
        if (in == null) {
            throw new IllegalStateException("stubs/api/data.json is not on the class path");
        }
        try {
            ref = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            in.close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    // ---- users and relations

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User createUser(String mobile, String password) {
        User u = new User();
        u.id = newId();
        u.mobile = mobile;
        u.password = password;
        u.addTime = now();
        users.put(u.id, u);
        return u;
    }

    Follow follow(String fromId, String toId) {
        for (Follow f : follows) {
            if (f.fromId.equals(fromId) && f.toId.equals(toId)) {
                return f;
            }
        }
        return null;
    }

    /** Relation of the viewer to the user: "0" none, "1" the viewer follows, "2" both follow. */
    String friendStatus(String viewerId, String userId) {
        if (viewerId == null || viewerId.equals(userId) || follow(viewerId, userId) == null) {
            return "0";
        }
        return follow(userId, viewerId) != null ? "2" : "1";
    }

    String newSession(String userId) {
        String sid = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, userId);
        return sid;
    }

    long lastSeen(User u, String mType) {
        Long t = u.lastSeen.get(mType);
        return t != null ? t : u.addTime;
    }

    // ---- services

    Service createService(String userId, String sType) {
        Service s = new Service();
        s.id = newId();
        s.userId = userId;
        s.sType = sType;
        s.addTime = now();
        s.lastUpdate = s.addTime;
        services.put(s.id, s);
        return s;
    }

    Service enabledService(String id) {
        Service s = id == null ? null : services.get(id);
        return s != null && "1".equals(s.isEnable) ? s : null;
    }

    static int count(List<Act> acts, String serviceId) {
        int n = 0;
        for (Act a : acts) {
            if (a.serviceId.equals(serviceId)) {
                n++;
            }
        }
        return n;
    }

    static Act find(List<Act> acts, String userId, String serviceId) {
        for (Act a : acts) {
            if (a.userId.equals(userId) && a.serviceId.equals(serviceId)) {
                return a;
            }
        }
        return null;
    }

    Act addAct(List<Act> acts, String userId, String serviceId) {
        Act a = new Act();
        a.id = newId();
        a.userId = userId;
        a.serviceId = serviceId;
        a.addTime = now();
        acts.add(a);
        return a;
    }

    int commentCount(String serviceId) {
        int n = 0;
        for (Comment c : comments) {
            if (c.serviceId.equals(serviceId)) {
                n++;
            }
        }
        return n;
    }

    /** The user's newest enabled, own (not forwarded) post of the type, or null. */
    Service latestOwn(String userId, String sType) {
        Service best = null;
        for (Service s : services.values()) {
            if (s.userId.equals(userId) && s.sType.equals(sType) && "1".equals(s.isEnable)
                    && "0".equals(s.isForward) && (best == null || s.lastUpdate >= best.lastUpdate)) {
                best = s;
            }
        }
        return best;
    }

    // ---- reference data

    List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        JsonElement e = ref.get(table);
        if (e != null && e.isJsonArray()) {
            for (JsonElement row : e.getAsJsonArray()) {
                list.add(row.getAsJsonObject());
            }
        }
        return list;
    }

    JsonObject row(String table, String idKey, String id) {
        if (id == null || id.length() == 0) {
            return null;
        }
        for (JsonObject row : rows(table)) {
            if (id.equals(row.get(idKey).getAsString())) {
                return row;
            }
        }
        return null;
    }

    String name(String table, String idKey, String nameKey, String id) {
        JsonObject row = row(table, idKey, id);
        return row == null ? "" : row.get(nameKey).getAsString();
    }

    String regionName(String id) {
        return name("regions", "region_id", "region_name", id);
    }

    String industryName(String id) {
        return name("industries", "industry_id", "industry_name", id);
    }

    String ctypeName(String id) {
        return name("company_types", "ctype_id", "ctype_name", id);
    }

    String modeName(String id) {
        return name("operate_modes", "mode_id", "mode_name", id);
    }

    String parentOf(String table, String idKey, String id) {
        JsonObject row = row(table, idKey, id);
        return row == null ? "" : row.get("parent_id").getAsString();
    }

    /** The rights rows of a member type (type 1 when the type has none). */
    JsonArray typeRights(String typeId) {
        JsonObject all = ref.getAsJsonObject("user_type_rights");
        JsonElement rows = all.get(typeId);
        if (rows == null) {
            rows = all.get("1");
        }
        return rows.getAsJsonArray();
    }

    // ---- names

    private static final int[] GB_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * Upper-case initials of a name for the contacts index: Latin letters as they are, and for
     * the common Chinese characters the initial of their reading, found from their GB2312 code
     * (the first level of GB2312 is ordered by reading). Other characters are left out.
     */
    static String initials(String name) {
        StringBuilder sb = new StringBuilder();
        Charset gb = Charset.isSupported("GB2312") ? Charset.forName("GB2312") : null;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(Character.toUpperCase(c));
            } else if (gb != null && c >= 0x4E00 && c <= 0x9FA5) {
                byte[] b = String.valueOf(c).getBytes(gb);
                if (b.length == 2) {
                    int code = ((b[0] & 0xFF) << 8) | (b[1] & 0xFF);
                    for (int k = 0; k < GB_LETTERS.length(); k++) {
                        if (code >= GB_STARTS[k] && code < GB_STARTS[k + 1]) {
                            sb.append(GB_LETTERS.charAt(k));
                            break;
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    static <T> List<T> copy(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
    }
}
