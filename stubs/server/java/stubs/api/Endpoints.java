/*
 * Part of the stand-in for the app's HTTP back-end: the answer of every path under /app.php
 * that api/TaskMethod names, computed from the state in Store. Envelope, codes and data shapes
 * follow what the client's parsers read (api/analyze/SimpleJsonFactory, api/json/*).
 */
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

import stubs.api.Store.Act;
import stubs.api.Store.Comment;
import stubs.api.Store.Follow;
import stubs.api.Store.Img;
import stubs.api.Store.Service;
import stubs.api.Store.SysMessage;
import stubs.api.Store.User;
import stubs.api.Store.Visit;

final class Endpoints {

    /** An answer with a non-200 statusCode. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final String LOGIN_FIRST = "请先登录！";
    static final int DEFAULT_SIZE = 10;

    private final Store store;
    private final ApiServer server;
    private final Random random = new Random();

    Endpoints(Store store, ApiServer server) {
        this.store = store;
        this.server = server;
    }

    /** The envelope for the call, or null for a path the back-end does not have. */
    JsonObject handle(Request r) {
        try {
            return route(r);
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        }
    }

    private JsonObject route(Request r) {
        switch (r.path) {
            case "/system/config": return ok(store.ref.get("system_config"));
            case "/user/getcaptcha": return getCaptcha(r);
            case "/user/register": return register(r);
            case "/user/login": return login(r);
            case "/user/loginout": return logout(r);
            case "/user/userinfo": return userInfo(r);
            case "/user/useredit": return userEdit(r);
            case "/user/editheadimg": return editHeadImg(r);
            case "/user/getchildregion": return children(r, "regions", "region_id", "region_name");
            case "/user/getchildindustry": return children(r, "industries", "industry_id", "industry_name");
            case "/user/getcompanytypes": return ok(array(store.rows("company_types")));
            case "/user/getreporttype": return ok(array(store.rows("report_types")));
            case "/service/operatemode": return ok(array(store.rows("operate_modes")));
            case "/user/usertyperights": return ok(store.typeRights(me(r).typeId));
            case "/service/update": return update();
            case "/user/whoreadme": return whoReadMe(r);
            case "/user/businesscardinfo": return businessCard(r);
            case "/user/modifypwd": return modifyPwd(r);
            case "/user/userfriend": return userFriend(r, r.has("friend_type") ? r.p("friend_type") : "1");
            case "/user/useraddresslist": return userFriend(r, "3");
            case "/user/editfriendsstatus": return editFriendsStatus(r);
            case "/user/enterusercenter": return enterUserCenter(r);
            case "/user/searchrecomuser": return searchRecomUser(r);
            case "/user/getverifyinfo": return getVerifyInfo(r);
            case "/user/submitverifyinfo": return submitVerifyInfo(r);
            case "/user/userreport": return userReport(r);
            case "/user/multiuserinfo": return multiUserInfo(r);
            case "/user/forgetpwdsendmsg": return forgetPwdSendMsg(r);
            case "/user/forgetpwdchange": return forgetPwdChange(r);
            case "/user/saveuserextend": return saveUserExtend(r);
            case "/service/serviceselect": return serviceSelect(r);
            case "/service/servicedel": return serviceDel(r);
            case "/service/serviceinfo": return serviceInfo(r);
            case "/service/serviceadd": return serviceAddEdit(r, false);
            case "/service/serviceedit": return serviceAddEdit(r, true);
            case "/service/clickcollect": return clickCollect(r);
            case "/service/clickadmire": return clickAdmire(r);
            case "/service/clickshare": return click(r, store.shares);
            case "/service/clickread": return click(r, store.reads);
            case "/service/clickforward": return clickForward(r);
            case "/service/clickcomment": return clickComment(r);
            case "/service/commentlist": return commentList(r);
            case "/service/admirelist": return actList(r, store.admires, Store.M_ADMIRE);
            case "/service/sharelist": return actList(r, store.shares, null);
            case "/service/forwardlist": return actList(r, store.forwards, null);
            case "/service/readlist": return actList(r, store.reads, null);
            case "/service/myproduct": return myList(r, "product_list", Store.PRODUCT);
            case "/service/myservice": return myList(r, "service_list", Store.SUPPLY, Store.DEMAND,
                    Store.RECRUITMENT, Store.PURCHASE);
            case "/service/mycollect": return myCollect(r);
            case "/service/sysmessage": return sysMessage(r);
            case "/service/sendfeedback": return sendFeedback(r);
            default: return null;
        }
    }

    // ---- envelope

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", 200);
        o.addProperty("statusMsg", "操作成功");
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("statusMsg", msg);
        o.add("data", new JsonObject());
        return o;
    }

    /** One page of rows with page, max_page and re_count; no_data=1 gives the count only. */
    private static <T> JsonObject paged(Request r, List<T> rows, Function<T, JsonElement> toJson) {
        long page = Math.max(1, r.num("page", 1));
        long size = r.num("size", DEFAULT_SIZE);
        if (size <= 0) {
            size = DEFAULT_SIZE;
        }
        JsonArray data = new JsonArray();
        if (!"1".equals(r.p("no_data"))) {
            long from = (page - 1) * size;
            for (long i = from; i < Math.min(rows.size(), from + size); i++) {
                data.add(toJson.apply(rows.get((int) i)));
            }
        }
        JsonObject o = ok(data);
        o.addProperty("page", page);
        o.addProperty("max_page", Math.max(1, (rows.size() + size - 1) / size));
        o.addProperty("re_count", rows.size());
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** Never a JSON null: the client's parsers throw on one. */
    static void put(JsonObject o, String key, Object value) {
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else {
            o.addProperty(key, value == null ? "" : String.valueOf(value));
        }
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row);
        }
        return a;
    }

    // ---- session and lookups

    private User viewer(Request r) {
        String userId = r.sessionId == null ? null : store.sessions.get(r.sessionId);
        return userId == null ? null : store.users.get(userId);
    }

    /** The session user; -3 when the session is missing or gone, which makes the app log in again. */
    private User me(Request r) {
        User u = viewer(r);
        if (u == null) {
            throw new Fail(-3, LOGIN_FIRST);
        }
        return u;
    }

    private User user(String id) {
        User u = store.users.get(id);
        if (u == null) {
            throw new Fail(-1, "用户不存在");
        }
        return u;
    }

    private Service service(Request r) {
        Service s = store.enabledService(r.p("service_id"));
        if (s == null) {
            throw new Fail(-1, "该信息不存在或已删除");
        }
        return s;
    }

    private String url(String path) {
        if (path == null || path.length() == 0 || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return server.root() + path;
    }

    /** A lower time bound in Unix seconds (a value in milliseconds is scaled). */
    private static long seconds(long t) {
        return t > 100000000000L ? t / 1000 : t;
    }

    /** Opening a message list (not just counting it) marks that category as seen. */
    private static void seen(Request r, User u, String mType) {
        if (!"1".equals(r.p("no_data"))) {
            u.lastSeen.put(mType, Store.now());
        }
    }

    private static boolean asc(Request r) {
        return "asc".equalsIgnoreCase(r.p("order"));
    }

    private static boolean contains(String keyword, String... values) {
        for (String v : values) {
            if (v != null && v.toLowerCase().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private String userName(String id) {
        User u = id == null ? null : store.users.get(id);
        return u == null ? "" : u.name;
    }

    // ---- JSON shapes

    private JsonObject extendJson(User u) {
        return obj("user_id", u.id, "can_phone_contact", u.canPhoneContact, "can_free_sendmsg", u.canFreeSendmsg);
    }

    private String info(User u, String sType) {
        Service s = store.latestOwn(u.id, sType);
        return s == null ? "" : s.sContent;
    }

    private JsonObject accountJson(User u, String sessionId) {
        JsonObject o = obj("user_id", u.id, "name", u.name, "e_name", u.eName, "head_img", url(u.headImg),
                "head_simg", url(u.headSimg), "user_intro", u.userIntro, "industry_id", u.industryId,
                "province", u.province, "city", u.city, "type_id", u.typeId,
                "user_province_cn", store.regionName(u.province), "user_city_cn", store.regionName(u.city),
                "user_industry_cn", store.industryName(u.industryId), "company_job", u.companyJob,
                "company_name", u.companyName, "ctype_id", u.ctypeId, "ctype_cn", store.ctypeName(u.ctypeId),
                "email", u.email, "users_extend", extendJson(u));
        if (sessionId != null) {
            put(o, "sessionid", sessionId);
        }
        JsonObject rights = new JsonObject();
        for (JsonElement row : store.typeRights(u.typeId)) {
            JsonObject right = row.getAsJsonObject();
            rights.add(right.get("val_name").getAsString(), right.get("value"));
        }
        o.add("type_rights", rights);
        JsonArray history = new JsonArray();
        for (String mType : Arrays.asList(Store.M_FRIEND, Store.M_COMMENT, Store.M_ADMIRE, Store.M_CHAT,
                Store.M_WHO_READ_ME, Store.M_SYSTEM)) {
            history.add(obj("m_type", mType, "add_time", store.lastSeen(u, mType)));
        }
        o.add("historyselect", history);
        return o;
    }

    private JsonObject userJson(User u, User viewer) {
        return obj("user_id", u.id, "name", u.name, "e_name", u.eName, "type_id", u.typeId,
                "upgrade_start_time", u.upgradeStartTime, "upgrade_end_time", u.upgradeEndTime,
                "company_name", u.companyName, "company_job", u.companyJob, "province", u.province,
                "city", u.city, "industry_id", u.industryId, "head_img", url(u.headImg),
                "head_simg", url(u.headSimg), "user_intro", u.userIntro,
                "friend_status", store.friendStatus(viewer == null ? null : viewer.id, u.id),
                "province_cn", store.regionName(u.province), "city_cn", store.regionName(u.city),
                "industry_cn", store.industryName(u.industryId),
                "user_province_cn", store.regionName(u.province), "user_city_cn", store.regionName(u.city),
                "user_industry_cn", store.industryName(u.industryId),
                "supply_info", info(u, Store.SUPPLY), "demand_info", info(u, Store.DEMAND),
                "purchase_info", info(u, Store.PURCHASE), "job_info", info(u, Store.RECRUITMENT),
                "pinyin", Store.initials(u.name), "verify_status", u.verifyStatus, "mobile", u.mobile,
                "ctype_id", u.ctypeId, "ctype_cn", store.ctypeName(u.ctypeId),
                "can_free_sendmsg", u.canFreeSendmsg, "can_phone_contact", u.canPhoneContact, "email", u.email);
    }

    private JsonArray imgJson(Service s) {
        JsonArray a = new JsonArray();
        for (Img img : s.images) {
            a.add(obj("img_id", img.imgId, "service_id", s.id, "service_img", url(img.serviceImg),
                    "service_simg", url(img.serviceSimg), "sort_order", img.sortOrder));
        }
        return a;
    }

    /** A post with its author, counters and the viewer's relation to both. */
    private JsonObject serviceJson(Service s, User viewer) {
        User author = store.users.get(s.userId);
        if (author == null) {
            author = new User();
            author.id = s.userId;
            author.mobile = "";
        }
        Img first = s.images.isEmpty() ? null : s.images.get(0);
        String viewerId = viewer == null ? null : viewer.id;
        JsonObject o = obj("service_id", s.id, "s_type", s.sType, "s_content", s.sContent,
                "product_img", first == null ? "" : url(first.serviceImg),
                "product_simg", first == null ? "" : url(first.serviceSimg),
                "collect_time", Store.count(store.collects, s.id), "comment_time", store.commentCount(s.id),
                "admire_time", Store.count(store.admires, s.id), "forward_time", Store.count(store.forwards, s.id),
                "share_time", Store.count(store.shares, s.id), "read_time", Store.count(store.reads, s.id),
                "add_time", s.addTime, "last_update", s.lastUpdate, "recommend", s.recommend,
                "is_enable", s.isEnable, "user_id", s.userId, "source_id", s.sourceId, "is_forward", s.isForward,
                "product_id", s.id, "product_name", s.productName, "industry_id", s.industryId,
                "mode_id", s.modeId, "mobile", author.mobile, "price", s.price, "price_unit", s.priceUnit,
                "min_buynum", s.minBuynum, "product_desc", s.productDesc, "province", s.province,
                "city", s.city, "upgrade_time", s.upgradeTime, "name", author.name,
                "head_img", url(author.headImg), "head_simg", url(author.headSimg), "type_id", author.typeId,
                "upgrade_start_time", author.upgradeStartTime, "upgrade_end_time", author.upgradeEndTime,
                "company_name", author.companyName, "company_job", author.companyJob,
                "verify_status", author.verifyStatus, "friend_status", store.friendStatus(viewerId, s.userId),
                "province_cn", store.regionName(s.province), "city_cn", store.regionName(s.city),
                "industry_cn", store.industryName(s.industryId), "industry_name", store.industryName(s.industryId),
                "mode_cn", store.modeName(s.modeId),
                "is_collect", viewerId != null && Store.find(store.collects, viewerId, s.id) != null ? "1" : "0",
                "user_industry_cn", store.industryName(author.industryId),
                "user_city_cn", store.regionName(author.city),
                "img_list", imgJson(s));
        if ("1".equals(s.isForward)) {
            put(o, "source_user_id", s.sourceUserId);
            put(o, "source_user_name", userName(s.sourceUserId));
        }
        return o;
    }

    private JsonObject commentJson(Comment c, User viewer) {
        User u = store.users.get(c.userId);
        return obj("service_id", c.serviceId, "comment_id", c.id, "comment_title", c.title,
                "is_own", viewer != null && viewer.id.equals(c.userId) ? "1" : "0", "parent_id", c.parentId,
                "add_time", c.addTime, "user_id", c.userId, "name", u == null ? "" : u.name,
                "e_name", u == null ? "" : u.eName, "head_img", u == null ? "" : url(u.headImg),
                "head_simg", u == null ? "" : url(u.headSimg), "type_id", u == null ? "1" : u.typeId,
                "upgrade_start_time", u == null ? "0" : u.upgradeStartTime,
                "upgrade_end_time", u == null ? "0" : u.upgradeEndTime,
                "target_id", c.targetId, "target_name", userName(c.targetId));
    }

    private JsonObject actJson(Act a) {
        User u = store.users.get(a.userId);
        Service s = store.services.get(a.serviceId);
        return obj("user_id", a.userId, "name", u == null ? "" : u.name, "e_name", u == null ? "" : u.eName,
                "head_img", u == null ? "" : url(u.headImg), "head_simg", u == null ? "" : url(u.headSimg),
                "service_id", a.serviceId, "s_content", s == null ? "" : s.sContent,
                "s_type", s == null ? "" : s.sType, "add_time", a.addTime);
    }

    /** Daily reads of the services over the last seven days, oldest first. */
    private JsonArray readList(Set<String> serviceIds) {
        JsonArray a = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat("MM-dd");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++) {
            long from = c.getTimeInMillis() / 1000;
            String label = day.format(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, 1);
            long to = c.getTimeInMillis() / 1000;
            int n = 0;
            for (Act read : store.reads) {
                if (serviceIds.contains(read.serviceId) && read.addTime >= from && read.addTime < to) {
                    n++;
                }
            }
            a.add(obj("val", n, "month_day", label));
        }
        return a;
    }

    // ---- system and reference data

    private JsonObject children(Request r, String table, String idKey, String nameKey) {
        String parent = r.has("parent_id") ? r.p("parent_id").trim() : "0";
        JsonArray a = new JsonArray();
        for (JsonObject row : store.rows(table)) {
            if (parent.equals(row.get("parent_id").getAsString())) {
                a.add(obj(idKey, row.get(idKey), nameKey, row.get(nameKey)));
            }
        }
        return ok(a);
    }

    private JsonObject update() {
        JsonObject v = store.ref.getAsJsonObject("version").deepCopy();
        for (String key : new String[] {"downloadUrl", "localdownloadUrl"}) {
            String value = v.get(key).getAsString();
            if (value.startsWith("/")) {
                v.addProperty(key, server.root() + value);
            }
        }
        return ok(v);
    }

    // ---- account

    private String newCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        store.captchas.put(mobile, code);
        System.out.println("[ApiServer] captcha for " + mobile + ": " + code);
        return code;
    }

    private JsonObject getCaptcha(Request r) {
        String mobile = r.p("mobile").trim();
        if (mobile.length() == 0) {
            throw new Fail(-1, "请输入手机号");
        }
        if (store.userByMobile(mobile) != null) {
            throw new Fail(-1, "该手机号已注册");
        }
        newCode(mobile);
        return ok(new JsonObject());
    }

    private JsonObject register(Request r) {
        String mobile = r.p("mobile").trim();
        if (mobile.length() == 0 || r.p("password").length() == 0) {
            throw new Fail(-1, "请输入手机号和密码");
        }
        if (store.userByMobile(mobile) != null) {
            throw new Fail(-1, "该手机号已注册");
        }
        String code = store.captchas.get(mobile);
        if (code == null || !code.equals(r.p("captcha").trim())) {
            throw new Fail(-1, "验证码错误");
        }
        store.captchas.remove(mobile);
        return ok(accountJson(store.createUser(mobile, r.p("password")), null));
    }

    private JsonObject login(Request r) {
        if (!r.has("username") && r.has("user_id")) {
            User u = me(r);
            if (!u.id.equals(r.p("user_id"))) {
                throw new Fail(-3, LOGIN_FIRST);
            }
            return ok(accountJson(u, r.sessionId));
        }
        User u = store.userByMobile(r.p("username").trim());
        if (u == null || !u.password.equals(r.p("password"))) {
            throw new Fail(-1, "用户名或密码错误");
        }
        return ok(accountJson(u, store.newSession(u.id)));
    }

    private JsonObject logout(Request r) {
        if (r.sessionId != null) {
            store.sessions.remove(r.sessionId);
        }
        return ok(new JsonObject());
    }

    private JsonObject userInfo(Request r) {
        User me = me(r);
        User u = me;
        if (r.has("user_id")) {
            u = store.users.get(r.p("user_id").trim());
        } else if (r.has("mobile")) {
            u = store.userByMobile(r.p("mobile").trim());
        }
        if (u == null) {
            throw new Fail(-1, "用户不存在");
        }
        return ok(userJson(u, me));
    }

    private JsonObject userEdit(Request r) {
        User u = me(r);
        Map<String, String> p = r.params;
        if (p.containsKey("name")) u.name = p.get("name");
        if (p.containsKey("e_name")) u.eName = p.get("e_name");
        if (p.containsKey("email")) u.email = p.get("email");
        if (p.containsKey("user_intro")) u.userIntro = p.get("user_intro");
        if (p.containsKey("industry_id")) u.industryId = p.get("industry_id");
        if (p.containsKey("company_job")) u.companyJob = p.get("company_job");
        if (p.containsKey("company_name")) u.companyName = p.get("company_name");
        if (p.containsKey("ctype_id")) u.ctypeId = p.get("ctype_id");
        if (p.containsKey("province")) u.province = p.get("province");
        if (p.containsKey("city")) u.city = p.get("city");
        return ok(accountJson(u, r.sessionId));
    }

    private JsonObject editHeadImg(Request r) {
        User u = me(r);
        Multipart.Part part = r.file("head_img");
        if (part == null || part.data.length == 0) {
            throw new Fail(-1, "请选择头像图片");
        }
        String[] paths = server.saveImage(part);
        u.headImg = paths[0];
        u.headSimg = paths[1];
        return ok(obj("head_img", url(u.headImg), "head_simg", url(u.headSimg)));
    }

    private JsonObject modifyPwd(Request r) {
        User u = me(r);
        if (!u.password.equals(r.p("old_pwd"))) {
            throw new Fail(-1, "原密码错误");
        }
        if (r.p("new_pwd").length() == 0) {
            throw new Fail(-1, "请输入新密码");
        }
        u.password = r.p("new_pwd");
        return ok(new JsonObject());
    }

    private JsonObject forgetPwdSendMsg(Request r) {
        String mobile = r.p("mobile").trim();
        if (store.userByMobile(mobile) == null) {
            throw new Fail(-1, "该手机号未注册");
        }
        newCode(mobile);
        return ok(new JsonPrimitive("验证码已发送"));
    }

    private JsonObject forgetPwdChange(Request r) {
        String mobile = r.p("mobile").trim();
        User u = store.userByMobile(mobile);
        if (u == null) {
            throw new Fail(-1, "该手机号未注册");
        }
        String code = store.captchas.get(mobile);
        if (code == null || !code.equals(r.p("captcha").trim())) {
            throw new Fail(-1, "验证码错误");
        }
        if (r.p("newpassword").length() == 0) {
            throw new Fail(-1, "请输入新密码");
        }
        store.captchas.remove(mobile);
        u.password = r.p("newpassword");
        return ok(new JsonPrimitive(""));
    }

    private JsonObject saveUserExtend(Request r) {
        User u = me(r);
        String val = r.p("val").trim();
        if (!val.equals("0") && !val.equals("1")) {
            throw new Fail(-1, "参数错误");
        }
        if (r.p("field").equals("can_phone_contact")) {
            u.canPhoneContact = val;
        } else if (r.p("field").equals("can_free_sendmsg")) {
            u.canFreeSendmsg = val;
        } else {
            throw new Fail(-1, "参数错误");
        }
        return ok(extendJson(u));
    }

    private static String verifyText(int status) {
        switch (status) {
            case 1: return "认证审核中，请耐心等待";
            case 2: return "您已通过认证";
            case 3: return "认证未通过，请重新上传";
            default: return "您尚未认证";
        }
    }

    private JsonObject verifyJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("verify_status", u.verifyStatus);
        o.addProperty("verify_msg", u.verifyMsg.length() > 0 ? u.verifyMsg : verifyText(u.verifyStatus));
        return o;
    }

    private JsonObject getVerifyInfo(Request r) {
        User me = me(r);
        return ok(verifyJson(r.has("to_userid") ? user(r.p("to_userid").trim()) : me));
    }

    private JsonObject submitVerifyInfo(Request r) {
        User u = me(r);
        Multipart.Part part = r.file("verify_photo");
        if (part == null || part.data.length == 0) {
            throw new Fail(-1, "请上传认证照片");
        }
        u.verifyPhoto = server.saveImage(part)[0];
        u.verifyStatus = 1;
        u.verifyMsg = "";
        return ok(verifyJson(u));
    }

    // ---- people

    private JsonObject businessCard(Request r) {
        User me = me(r);
        User u = r.has("user_id") ? user(r.p("user_id").trim()) : me;
        JsonObject o = obj("user_id", u.id, "mobile", u.mobile, "name", u.name, "e_name", u.eName,
                "email", u.email, "user_intro", u.userIntro, "head_img", url(u.headImg),
                "head_simg", url(u.headSimg), "friend_status", store.friendStatus(me.id, u.id),
                "type_id", u.typeId, "ctype_id", u.ctypeId, "industry_id", u.industryId,
                "company_job", u.companyJob, "company_name", u.companyName, "province", u.province,
                "city", u.city, "upgrade_start_time", u.upgradeStartTime, "upgrade_end_time", u.upgradeEndTime,
                "verify_status", u.verifyStatus, "is_me", u == me ? "1" : "0",
                "user_province_cn", store.regionName(u.province), "user_city_cn", store.regionName(u.city),
                "user_industry_cn", store.industryName(u.industryId),
                "supply_info", info(u, Store.SUPPLY), "demand_info", info(u, Store.DEMAND),
                "purchase_info", info(u, Store.PURCHASE), "job_info", info(u, Store.RECRUITMENT),
                "users_extend", extendJson(u));
        Service topic = store.latestOwn(u.id, Store.DYNAMIC);
        if (topic != null) {
            o.add("topic", obj("topic_id", topic.id, "user_id", u.id, "topic_content", topic.sContent,
                    "topic_imgs", imgJson(topic)));
        }
        JsonArray products = new JsonArray();
        for (Service s : sorted(mine(u, Store.PRODUCT), "last_update", false)) {
            JsonArray imgs = new JsonArray();
            for (Img img : s.images) {
                imgs.add(obj("img_id", img.imgId, "service_img", url(img.serviceImg),
                        "service_simg", url(img.serviceSimg), "sort_order", img.sortOrder));
            }
            products.add(obj("s_id", s.id, "user_id", u.id, "industry_name", store.industryName(s.industryId),
                    "product_name", s.productName, "product_desc", s.productDesc, "product_imgs", imgs));
        }
        o.add("products", products);
        return ok(o);
    }

    private JsonObject enterUserCenter(Request r) {
        User me = me(r);
        User u = user(r.p("to_userid").trim());
        if (u != me) {
            Visit v = new Visit();
            v.id = store.newId();
            v.visitorId = me.id;
            v.userId = u.id;
            v.addTime = Store.now();
            store.visits.add(v);
        }
        return ok(new JsonObject());
    }

    private JsonObject whoReadMe(Request r) {
        final User me = me(r);
        long since = seconds(r.num("add_time", 0));
        Map<String, Visit> latest = new LinkedHashMap<String, Visit>();
        for (Visit v : store.visits) {
            if (v.userId.equals(me.id) && v.addTime > since) {
                Visit old = latest.get(v.visitorId);
                if (old == null || v.addTime >= old.addTime) {
                    latest.put(v.visitorId, v);
                }
            }
        }
        List<Visit> rows = new ArrayList<Visit>(latest.values());
        final boolean asc = asc(r);
        Collections.sort(rows, new Comparator<Visit>() {
            @Override
            public int compare(Visit a, Visit b) {
                int c = Long.compare(a.addTime, b.addTime) != 0 ? Long.compare(a.addTime, b.addTime)
                        : Long.compare(Long.parseLong(a.id), Long.parseLong(b.id));
                return asc ? c : -c;
            }
        });
        seen(r, me, Store.M_WHO_READ_ME);
        return paged(r, rows, v -> {
            User u = store.users.get(v.visitorId);
            return obj("service_id", v.id, "user_id", u.id, "name", u.name, "head_img", url(u.headImg),
                    "head_simg", url(u.headSimg), "type_id", u.typeId, "verify_status", u.verifyStatus,
                    "company_name", u.companyName, "company_job", u.companyJob,
                    "user_industry_cn", store.industryName(u.industryId), "user_city_cn", store.regionName(u.city),
                    "friend_status", store.friendStatus(me.id, u.id), "readme_time", v.addTime,
                    "add_time", v.addTime, "last_update", v.addTime, "admire_time", 0, "comment_time", 0,
                    "forward_time", 0, "collect_time", 0, "share_time", 0, "is_collect", "0");
        });
    }

    /** friend_type 1: people I follow; 2: people who follow me; 3: both (contacts). */
    private JsonObject userFriend(Request r, String type) {
        final User me = me(r);
        final Map<String, Long> since = new LinkedHashMap<String, Long>();
        for (Follow f : store.follows) {
            String other = null;
            long time = f.addTime;
            if (type.equals("1") && f.fromId.equals(me.id)) {
                other = f.toId;
            } else if (type.equals("2") && f.toId.equals(me.id)) {
                other = f.fromId;
            } else if (type.equals("3") && f.fromId.equals(me.id)) {
                Follow back = store.follow(f.toId, me.id);
                if (back != null) {
                    other = f.toId;
                    time = Math.max(f.addTime, back.addTime);
                }
            }
            if (other != null && store.users.containsKey(other)) {
                since.put(other, time);
            }
        }
        long after = seconds(r.num("add_time", 0));
        String keyword = r.p("keyword").trim().toLowerCase();
        List<User> rows = new ArrayList<User>();
        for (Map.Entry<String, Long> e : since.entrySet()) {
            User u = store.users.get(e.getKey());
            if (e.getValue() > after && (keyword.length() == 0
                    || contains(keyword, u.name, u.eName, u.mobile, u.companyName))) {
                rows.add(u);
            }
        }
        final boolean asc = asc(r);
        Collections.sort(rows, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                int c = Long.compare(since.get(a.id), since.get(b.id));
                return asc ? c : -c;
            }
        });
        if (type.equals("2")) {
            seen(r, me, Store.M_FRIEND);
        }
        Function<User, JsonElement> toJson = u -> {
            JsonObject o = userJson(u, me);
            put(o, "friend_add_time", since.get(u.id));
            return o;
        };
        if (!r.has("page")) {
            JsonArray all = new JsonArray();
            for (User u : rows) {
                all.add(toJson.apply(u));
            }
            return ok(all);
        }
        return paged(r, rows, toJson);
    }

    private JsonObject editFriendsStatus(Request r) {
        User me = me(r);
        User t = user(r.p("target_id").trim());
        if (t == me) {
            throw new Fail(-1, "不能关注自己");
        }
        String editType = r.p("edit_type").trim();
        Follow f = store.follow(me.id, t.id);
        if (editType.equals("1")) {
            if (f == null) {
                f = new Follow();
                f.fromId = me.id;
                f.toId = t.id;
                f.addTime = Store.now();
                store.follows.add(f);
            }
        } else if (editType.equals("2")) {
            if (f != null) {
                store.follows.remove(f);
            }
        } else {
            throw new Fail(-1, "参数错误");
        }
        String status = store.friendStatus(me.id, t.id);
        JsonObject o = ok(obj("friend_status", status));
        o.addProperty("friend_status", status);
        o.addProperty("time", Store.now());
        return o;
    }

    private boolean industryMatches(String filter, String industryId) {
        return filter.equals(industryId)
                || filter.equals(store.parentOf("industries", "industry_id", industryId));
    }

    /** "" and "0" (the whole country / all industries entry) filter nothing. */
    private static String filter(Request r, String name) {
        String v = r.p(name).trim();
        return v.length() == 0 || v.equals("0") ? null : v;
    }

    private JsonObject searchRecomUser(Request r) {
        final User me = me(r);
        String keyword = r.p("keyword").trim().toLowerCase();
        String industry = filter(r, "industry_id");
        String city = filter(r, "city_id");
        boolean recommend = "1".equals(r.p("is_recommend"));
        Set<String> notIn = new HashSet<String>(Arrays.asList(r.p("is_recommend_notin").split(",")));
        List<User> rows = new ArrayList<User>();
        for (User u : store.users.values()) {
            if (u == me || u.name.length() == 0 || notIn.contains(u.id)) continue;
            if (keyword.length() > 0 && !contains(keyword, u.name, u.eName, u.mobile, u.companyName, u.companyJob)) continue;
            if (industry != null && !industryMatches(industry, u.industryId)) continue;
            if (city != null && !city.equals(u.city) && !city.equals(u.province)) continue;
            if (recommend && store.follow(me.id, u.id) != null) continue;
            rows.add(u);
        }
        // Recommendations put people of the same industry, then of the same city, first.
        Collections.sort(rows, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                int c = Integer.compare(score(b), score(a));
                return c != 0 ? c : Long.compare(Long.parseLong(b.id), Long.parseLong(a.id));
            }

            private int score(User u) {
                return (me.industryId.length() > 0 && me.industryId.equals(u.industryId) ? 2 : 0)
                        + (me.city.length() > 0 && me.city.equals(u.city) ? 1 : 0) + (u.recommend ? 4 : 0);
            }
        });
        return paged(r, rows, u -> userJson(u, me));
    }

    private JsonObject userReport(Request r) {
        User me = me(r);
        User target = user(r.p("target_id").trim());
        if (store.row("report_types", "reporttype_id", r.p("reporttype_id").trim()) == null) {
            throw new Fail(-1, "请选择举报类型");
        }
        Store.Report report = new Store.Report();
        report.userId = me.id;
        report.targetId = target.id;
        report.reporttypeId = r.p("reporttype_id").trim();
        report.serviceId = r.p("service_id").trim();
        report.addTime = Store.now();
        store.reports.add(report);
        return ok(new JsonObject());
    }

    private JsonObject multiUserInfo(Request r) {
        User me = me(r);
        JsonArray a = new JsonArray();
        Set<String> done = new HashSet<String>();
        for (String mobile : r.p("mobile").split(",")) {
            User u = store.userByMobile(mobile.trim());
            if (u != null && done.add(u.id)) {
                a.add(userJson(u, me));
            }
        }
        return ok(a);
    }

    // ---- posts

    private List<Service> mine(User u, String... types) {
        List<String> wanted = Arrays.asList(types);
        List<Service> list = new ArrayList<Service>();
        for (Service s : store.services.values()) {
            if (s.userId.equals(u.id) && wanted.contains(s.sType) && "1".equals(s.isEnable) && "0".equals(s.isForward)) {
                list.add(s);
            }
        }
        return list;
    }

    private long sortKey(Service s, String sort) {
        switch (sort) {
            case "add_time": return s.addTime;
            case "admire_time": return Store.count(store.admires, s.id);
            case "collect_time": return Store.count(store.collects, s.id);
            case "forward_time": return Store.count(store.forwards, s.id);
            case "share_time": return Store.count(store.shares, s.id);
            case "read_time": return Store.count(store.reads, s.id);
            case "comment_time": return store.commentCount(s.id);
            default: return s.lastUpdate;
        }
    }

    private List<Service> sorted(List<Service> list, final String sort, final boolean asc) {
        Collections.sort(list, new Comparator<Service>() {
            @Override
            public int compare(Service a, Service b) {
                int c = Long.compare(sortKey(a, sort), sortKey(b, sort));
                if (c == 0) {
                    c = Long.compare(Long.parseLong(a.id), Long.parseLong(b.id));
                }
                return asc ? c : -c;
            }
        });
        return list;
    }

    /** Unix seconds of a date parameter: seconds, milliseconds or yyyy-MM-dd; -1 if none. */
    private static long date(String value, boolean endOfDay) {
        value = value.trim();
        if (value.length() == 0) {
            return -1;
        }
        try {
            return seconds(Long.parseLong(value));
        } catch (NumberFormatException e) {
            try {
                Date d = new SimpleDateFormat("yyyy-MM-dd").parse(value);
                return d.getTime() / 1000 + (endOfDay ? 86399 : 0);
            } catch (java.text.ParseException e2) {
                return -1;
            }
        }
    }

    private JsonObject serviceSelect(Request r) {
        final User me = me(r);
        Set<String> types = new HashSet<String>();
        for (String t : r.p("s_type").split(",")) {
            if (t.trim().matches("\\d+")) {
                types.add(t.trim());
            }
        }
        String province = filter(r, "province");
        String city = filter(r, "city");
        String industry = filter(r, "industry_id");
        String keyword = r.p("keyword").trim().toLowerCase();
        String userId = r.p("user_id").trim();
        boolean friends = "1".equals(r.p("is_friend"));
        boolean noForward = "0".equals(r.p("show_forward"));
        long upTo = seconds(r.num("add_time", 0));
        long start = date(r.p("start_date"), false);
        long end = date(r.p("end_date"), true);
        List<Service> rows = new ArrayList<Service>();
        for (Service s : store.services.values()) {
            User author = store.users.get(s.userId);
            if (!"1".equals(s.isEnable) || author == null) continue;
            if (!types.isEmpty() && !types.contains(s.sType)) continue;
            if (userId.length() > 0 && !userId.equals(s.userId)) continue;
            if (noForward && "1".equals(s.isForward)) continue;
            if (friends && !s.userId.equals(me.id) && store.follow(me.id, s.userId) == null) continue;
            if (upTo > 0 && s.addTime > upTo) continue;
            if (start >= 0 && s.addTime < start) continue;
            if (end >= 0 && s.addTime > end) continue;
            // A post without its own region or industry (a dynamic) takes its author's.
            if (province != null && !province.equals(s.province.length() > 0 ? s.province : author.province)) continue;
            if (city != null && !city.equals(s.city.length() > 0 ? s.city : author.city)) continue;
            if (industry != null && !industryMatches(industry, s.industryId.length() > 0 ? s.industryId : author.industryId)) continue;
            if (keyword.length() > 0 && !contains(keyword, s.sContent, s.productName, s.productDesc,
                    author.name, author.companyName)) continue;
            rows.add(s);
        }
        sorted(rows, r.p("sort").trim(), asc(r));
        return paged(r, rows, s -> serviceJson(s, me));
    }

    private JsonObject serviceInfo(Request r) {
        User me = me(r);
        Service s = store.enabledService(r.p("service_id").trim());
        if (s == null) {
            JsonObject o = fail(-2, "该信息已删除或已停用");
            o.getAsJsonObject("data").addProperty("is_enable", 0);
            return o;
        }
        JsonObject o = serviceJson(s, me);
        JsonArray admires = new JsonArray();
        for (int i = store.admires.size() - 1; i >= 0; i--) {
            Act a = store.admires.get(i);
            User u = store.users.get(a.userId);
            if (a.serviceId.equals(s.id) && u != null) {
                admires.add(obj("head_img", url(u.headImg), "head_simg", url(u.headSimg), "user_id", u.id));
            }
        }
        o.add("admire_list", admires);
        JsonArray comments = new JsonArray();
        for (int i = store.comments.size() - 1; i >= 0; i--) {
            Comment c = store.comments.get(i);
            if (c.serviceId.equals(s.id)) {
                comments.add(commentJson(c, me));
            }
        }
        o.add("comment_list", comments);
        User author = store.users.get(s.userId);
        if (author != null) {
            o.add("users_extend", extendJson(author));
        }
        return ok(o);
    }

    private JsonObject serviceAddEdit(Request r, boolean edit) {
        User me = me(r);
        List<Multipart.Part> images = new ArrayList<Multipart.Part>();
        for (Multipart.Part part : r.files) {
            if (part.name.startsWith("service_img") && part.data.length > 0) {
                images.add(part);
            }
        }
        // service_img[0], service_img[1], ... in index order.
        Collections.sort(images, new Comparator<Multipart.Part>() {
            @Override
            public int compare(Multipart.Part a, Multipart.Part b) {
                return Long.compare(index(a.name), index(b.name));
            }

            private long index(String name) {
                String digits = name.replaceAll("\\D", "");
                return digits.length() == 0 ? 0 : Long.parseLong(digits);
            }
        });
        Service s;
        if (edit) {
            s = service(r);
            if (!s.userId.equals(me.id)) {
                throw new Fail(-1, "无权编辑该信息");
            }
        } else {
            if (!r.has("s_type")) {
                throw new Fail(-1, "请选择信息类型");
            }
            if (!r.has("s_content") && !r.has("product_name") && images.isEmpty()) {
                throw new Fail(-1, "请填写信息内容");
            }
            s = store.createService(me.id, r.p("s_type").trim());
        }
        Map<String, String> p = r.params;
        if (p.containsKey("s_type")) s.sType = p.get("s_type").trim();
        if (p.containsKey("s_content")) s.sContent = p.get("s_content");
        if (p.containsKey("product_name")) s.productName = p.get("product_name");
        if (p.containsKey("product_desc")) s.productDesc = p.get("product_desc");
        if (p.containsKey("industry_id")) s.industryId = p.get("industry_id");
        if (p.containsKey("mode_id")) s.modeId = p.get("mode_id");
        if (p.containsKey("province")) s.province = p.get("province");
        if (p.containsKey("city")) s.city = p.get("city");
        if (p.containsKey("price")) s.price = p.get("price");
        if (p.containsKey("price_unit")) s.priceUnit = p.get("price_unit");
        if (p.containsKey("min_buynum")) s.minBuynum = p.get("min_buynum");
        if (p.containsKey("upgrade_time")) s.upgradeTime = p.get("upgrade_time");
        // Images sent with an edit replace the old ones.
        if (!images.isEmpty()) {
            s.images.clear();
            for (int i = 0; i < images.size(); i++) {
                String[] paths = server.saveImage(images.get(i));
                Img img = new Img();
                img.imgId = store.newId();
                img.serviceImg = paths[0];
                img.serviceSimg = paths[1];
                img.sortOrder = String.valueOf(i);
                s.images.add(img);
            }
        }
        s.lastUpdate = Store.now();
        return ok(obj("service_id", s.id));
    }

    private JsonObject serviceDel(Request r) {
        User me = me(r);
        Service s = service(r);
        if (!s.userId.equals(me.id)) {
            throw new Fail(-1, "无权删除该信息");
        }
        s.isEnable = "0";
        return ok(new JsonObject());
    }

    private JsonObject click(Request r, List<Act> acts) {
        User me = me(r);
        store.addAct(acts, me.id, service(r).id);
        return ok(new JsonObject());
    }

    private JsonObject clickAdmire(Request r) {
        User me = me(r);
        Service s = service(r);
        if (Store.find(store.admires, me.id, s.id) != null) {
            throw new Fail(-1, "您已经赞过了");
        }
        store.addAct(store.admires, me.id, s.id);
        return ok(new JsonObject());
    }

    private JsonObject clickCollect(Request r) {
        User me = me(r);
        Service s = service(r);
        Act a = Store.find(store.collects, me.id, s.id);
        if ("0".equals(r.p("type").trim())) {
            if (a == null) {
                throw new Fail(-1, "您还没有收藏该信息");
            }
            store.collects.remove(a);
        } else {
            if (a != null) {
                throw new Fail(-1, "您已经收藏过了");
            }
            store.addAct(store.collects, me.id, s.id);
        }
        return ok(new JsonObject());
    }

    /** Counts the forward and puts a copy of the post, marked as forwarded, under the forwarder. */
    private JsonObject clickForward(Request r) {
        User me = me(r);
        Service s = service(r);
        store.addAct(store.forwards, me.id, s.id);
        Service source = "1".equals(s.isForward) && store.services.containsKey(s.sourceId)
                ? store.services.get(s.sourceId) : s;
        Service copy = store.createService(me.id, s.sType);
        copy.sContent = s.sContent;
        copy.productName = s.productName;
        copy.productDesc = s.productDesc;
        copy.industryId = s.industryId;
        copy.modeId = s.modeId;
        copy.province = s.province;
        copy.city = s.city;
        copy.price = s.price;
        copy.priceUnit = s.priceUnit;
        copy.minBuynum = s.minBuynum;
        copy.upgradeTime = s.upgradeTime;
        copy.isForward = "1";
        copy.sourceId = source.id;
        copy.sourceUserId = source.userId;
        for (Img img : s.images) {
            Img c = new Img();
            c.imgId = store.newId();
            c.serviceImg = img.serviceImg;
            c.serviceSimg = img.serviceSimg;
            c.sortOrder = img.sortOrder;
            copy.images.add(c);
        }
        return ok(new JsonObject());
    }

    private JsonObject clickComment(Request r) {
        User me = me(r);
        Service s = service(r);
        String title = r.p("comment_title");
        if (title.trim().length() == 0) {
            throw new Fail(-1, "请输入评论内容");
        }
        Comment parent = null;
        String parentId = r.p("parent_id").trim();
        if (parentId.length() > 0 && !parentId.equals("0")) {
            for (Comment c : store.comments) {
                if (c.id.equals(parentId) && c.serviceId.equals(s.id)) {
                    parent = c;
                }
            }
            if (parent == null) {
                throw new Fail(-1, "回复的评论不存在");
            }
        }
        Comment c = new Comment();
        c.id = store.newId();
        c.serviceId = s.id;
        c.userId = me.id;
        c.title = title;
        c.parentId = parent == null ? "0" : parent.id;
        c.targetId = parent == null ? s.userId : parent.userId;
        c.addTime = Store.now();
        store.comments.add(c);
        return ok(obj("comment_id", c.id));
    }

    /**
     * Comments of a post (service_id), or the comments that concern a user (user_id): those on
     * the user's posts and replies to the user, written by others.
     */
    private JsonObject commentList(Request r) {
        final User me = me(r);
        String serviceId = r.p("service_id").trim();
        String userId = r.p("user_id").trim();
        long since = seconds(r.num("add_time", 0));
        List<Comment> rows = new ArrayList<Comment>();
        for (Comment c : store.comments) {
            Service s = store.enabledService(c.serviceId);
            if (s == null || c.addTime <= since) continue;
            if (serviceId.length() > 0 && !serviceId.equals(c.serviceId)) continue;
            if (userId.length() > 0 && (c.userId.equals(userId)
                    || (!s.userId.equals(userId) && !c.targetId.equals(userId)))) continue;
            rows.add(c);
        }
        if (!asc(r)) {
            Collections.reverse(rows);
        }
        if (userId.equals(me.id)) {
            seen(r, me, Store.M_COMMENT);
        }
        return paged(r, rows, c -> commentJson(c, me));
    }

    /** Admires (shares, forwards, reads) of a post, or of a user's posts by others (user_id). */
    private JsonObject actList(Request r, List<Act> acts, String mType) {
        User me = me(r);
        String serviceId = r.p("service_id").trim();
        String userId = r.p("user_id").trim();
        Set<String> types = new HashSet<String>(Arrays.asList(r.p("s_type").split(",")));
        types.remove("");
        long since = seconds(r.num("add_time", 0));
        List<Act> rows = new ArrayList<Act>();
        for (Act a : acts) {
            Service s = store.enabledService(a.serviceId);
            if (s == null || a.addTime <= since) continue;
            if (serviceId.length() > 0 && !serviceId.equals(a.serviceId)) continue;
            if (userId.length() > 0 && (!s.userId.equals(userId) || a.userId.equals(userId))) continue;
            if (!types.isEmpty() && !types.contains(s.sType)) continue;
            rows.add(a);
        }
        if (!asc(r)) {
            Collections.reverse(rows);
        }
        if (mType != null && userId.equals(me.id)) {
            seen(r, me, mType);
        }
        return paged(r, rows, this::actJson);
    }

    private JsonObject myList(Request r, String listKey, String... types) {
        User me = me(r);
        List<Service> list = sorted(mine(me, types), "last_update", false);
        Set<String> ids = new HashSet<String>();
        JsonArray a = new JsonArray();
        for (Service s : list) {
            ids.add(s.id);
            a.add(serviceJson(s, me));
        }
        JsonObject o = new JsonObject();
        o.add("read_list", readList(ids));
        o.add(listKey, a);
        return ok(o);
    }

    private JsonObject myCollect(Request r) {
        User me = me(r);
        JsonArray a = new JsonArray();
        for (int i = store.collects.size() - 1; i >= 0; i--) {
            Act c = store.collects.get(i);
            Service s = store.enabledService(c.serviceId);
            if (c.userId.equals(me.id) && s != null) {
                a.add(serviceJson(s, me));
            }
        }
        return ok(a);
    }

    // ---- messages and feedback

    private JsonObject sysMessage(Request r) {
        User me = me(r);
        long since = seconds(r.num("add_time", 0));
        List<SysMessage> rows = new ArrayList<SysMessage>();
        for (SysMessage m : store.messages) {
            if ((m.toUserId.equals("0") || m.toUserId.equals(me.id)) && m.pushTime > since) {
                rows.add(m);
            }
        }
        if (!asc(r)) {
            Collections.reverse(rows);
        }
        seen(r, me, Store.M_SYSTEM);
        return paged(r, rows, m -> obj("sysinfo_push_id", m.id, "content", m.content,
                "push_time", m.pushTime, "to_userid", m.toUserId));
    }

    private JsonObject sendFeedback(Request r) {
        User u = viewer(r);
        if (r.p("fb_content").trim().length() == 0) {
            throw new Fail(-1, "请填写反馈内容");
        }
        Store.Feedback f = new Store.Feedback();
        f.userId = u == null ? "" : u.id;
        f.content = r.p("fb_content");
        f.email = r.p("email");
        f.addTime = Store.now();
        store.feedback.add(f);
        return ok(new JsonObject());
    }
}
