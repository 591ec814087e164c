/*
 * Stand-in for the app's HTTP back-end: the server that api/TaskMethod's hosts name, which
 * cannot be had here. It serves the same paths under /app.php on a loopback port, keeps its state
 * in memory (Store) and answers every call from that state (Endpoints). Uploaded images are
 * served back under /uploads/. The app reaches it when the system property huangye.api.host is
 * set to baseUrl(). Tests start it in-process; main() starts it for manual runs.
 */
package stubs.api;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ApiServer {

    /** The path prefix of every API route, as in TaskMethod's hosts. */
    public static final String API_PREFIX = "/app.php";
    private static final String UPLOADS = "/uploads/";
    private static final int SMALL_SIDE = 200;

    private final Store store = new Store();
    private final Endpoints endpoints = new Endpoints(store, this);
    private HttpServer http;
    private ExecutorService pool;

    public ApiServer() {
    }

    /** Starts serving on 127.0.0.1; port 0 takes a free port. */
    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the huangye.api.host property: the client appends paths like /user/login. */
    public String baseUrl() {
        return root() + API_PREFIX;
    }

    /** Scheme, host and port, without a path. */
    String root() {
        return "http://127.0.0.1:" + getPort();
    }

    public static void main(String[] args) throws IOException {
        final ApiServer server = new ApiServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[ApiServer] serving " + server.baseUrl()
                + " (run the app with -Dhuangye.api.host=" + server.baseUrl() + ")");
    }

    // ---- state for tests: setup and checks

    /** The code last sent to the mobile (register or forgotten password), or null. */
    public String captchaFor(String mobile) {
        synchronized (store) {
            return store.captchas.get(mobile);
        }
    }

    /** A registered user with a complete-enough profile (name set); set more fields on the result. */
    public Store.User addUser(String mobile, String password, String name) {
        synchronized (store) {
            if (store.userByMobile(mobile) != null) {
                throw new IllegalArgumentException("mobile already registered: " + mobile);
            }
            Store.User u = store.createUser(mobile, password);
            u.name = name;
            return u;
        }
    }

    /** A post of the given s_type owned by the user; set more fields on the result. */
    public Store.Service addService(String userId, String sType, String content) {
        synchronized (store) {
            Store.Service s = store.createService(userId, sType);
            s.sContent = content;
            return s;
        }
    }

    /** A system message to one user, or to everyone with toUserId "0". */
    public Store.SysMessage addSystemMessage(String toUserId, String content) {
        synchronized (store) {
            Store.SysMessage m = new Store.SysMessage();
            m.id = store.newId();
            m.toUserId = toUserId;
            m.content = content;
            m.pushTime = Store.now();
            store.messages.add(m);
            return m;
        }
    }

    /** Makes fromUserId follow toUserId, as editfriendsstatus edit_type=1 does. */
    public void follow(String fromUserId, String toUserId) {
        synchronized (store) {
            if (store.follow(fromUserId, toUserId) == null) {
                Store.Follow f = new Store.Follow();
                f.fromId = fromUserId;
                f.toId = toUserId;
                f.addTime = Store.now();
                store.follows.add(f);
            }
        }
    }

    /** A new session for the user, as login gives (the PHPSESSID value). */
    public String newSession(String userId) {
        synchronized (store) {
            return store.newSession(userId);
        }
    }

    /** Ends every session of the user, so its next call gets -3. */
    public void endSessions(String userId) {
        synchronized (store) {
            Iterator<Map.Entry<String, String>> it = store.sessions.entrySet().iterator();
            while (it.hasNext()) {
                if (it.next().getValue().equals(userId)) {
                    it.remove();
                }
            }
        }
    }

    /** The user a session belongs to, or null. */
    public String sessionUser(String sessionId) {
        synchronized (store) {
            return store.sessions.get(sessionId);
        }
    }

    /** The review step of verification: 2 verified, or 3 rejected. */
    public void reviewVerify(String userId, boolean pass) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            u.verifyStatus = pass ? 2 : 3;
            u.verifyMsg = "";
        }
    }

    public Store.User user(String userId) {
        synchronized (store) {
            return store.users.get(userId);
        }
    }

    public Store.User userByMobile(String mobile) {
        synchronized (store) {
            return store.userByMobile(mobile);
        }
    }

    public Store.Service service(String serviceId) {
        synchronized (store) {
            return store.services.get(serviceId);
        }
    }

    /** Every post, deleted (is_enable "0") and forwarded copies included, oldest first. */
    public List<Store.Service> services() {
        synchronized (store) {
            return Store.copy(new ArrayList<Store.Service>(store.services.values()));
        }
    }

    public int admireCount(String serviceId) {
        synchronized (store) {
            return Store.count(store.admires, serviceId);
        }
    }

    public int collectCount(String serviceId) {
        synchronized (store) {
            return Store.count(store.collects, serviceId);
        }
    }

    public boolean isCollected(String userId, String serviceId) {
        synchronized (store) {
            return Store.find(store.collects, userId, serviceId) != null;
        }
    }

    public int forwardCount(String serviceId) {
        synchronized (store) {
            return Store.count(store.forwards, serviceId);
        }
    }

    public int shareCount(String serviceId) {
        synchronized (store) {
            return Store.count(store.shares, serviceId);
        }
    }

    public int readCount(String serviceId) {
        synchronized (store) {
            return Store.count(store.reads, serviceId);
        }
    }

    public List<Store.Comment> comments(String serviceId) {
        synchronized (store) {
            List<Store.Comment> list = new ArrayList<Store.Comment>();
            for (Store.Comment c : store.comments) {
                if (c.serviceId.equals(serviceId)) {
                    list.add(c);
                }
            }
            return Store.copy(list);
        }
    }

    /** "0" none, "1" fromUserId follows toUserId, "2" both follow each other. */
    public String friendStatus(String fromUserId, String toUserId) {
        synchronized (store) {
            return store.friendStatus(fromUserId, toUserId);
        }
    }

    public List<Store.Visit> visits() {
        synchronized (store) {
            return Store.copy(store.visits);
        }
    }

    public List<Store.Report> reports() {
        synchronized (store) {
            return Store.copy(store.reports);
        }
    }

    public List<Store.Feedback> feedback() {
        synchronized (store) {
            return Store.copy(store.feedback);
        }
    }

    /** The version record /service/update answers with; change it to offer an update. */
    public JsonObject currentVersion() {
        return store.ref.getAsJsonObject("version");
    }

    /** The bytes served at an upload URL (absolute, or a /uploads/ path), or null. */
    public byte[] uploaded(String url) {
        int i = url.indexOf(UPLOADS);
        synchronized (store) {
            Store.Upload u = i < 0 ? null : store.uploads.get(url.substring(i));
            return u == null ? null : u.data;
        }
    }

    // ---- uploads

    /** Keeps an uploaded image and a small copy; returns their server paths {big, small}. */
    String[] saveImage(Multipart.Part part) {
        String name = part.filename == null ? "" : part.filename.toLowerCase();
        String type = part.contentType == null ? "" : part.contentType.toLowerCase();
        String ext = name.endsWith(".png") || type.contains("png") ? "png"
                : name.endsWith(".gif") || type.contains("gif") ? "gif" : "jpg";
        String id = store.newId();
        String big = UPLOADS + id + "." + ext;
        String small = UPLOADS + id + "_s." + ext;
        store.uploads.put(big, upload(ext, part.data));
        store.uploads.put(small, upload(ext, smallCopy(part.data, ext)));
        return new String[] {big, small};
    }

    private static Store.Upload upload(String ext, byte[] data) {
        Store.Upload u = new Store.Upload();
        u.contentType = ext.equals("jpg") ? "image/jpeg" : "image/" + ext;
        u.data = data;
        return u;
    }

    /** The image scaled down to fit SMALL_SIDE, or the same bytes when it is small or unreadable. */
    private static byte[] smallCopy(byte[] data, String ext) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img == null || Math.max(img.getWidth(), img.getHeight()) <= SMALL_SIDE) {
                return data;
            }
            double k = (double) SMALL_SIDE / Math.max(img.getWidth(), img.getHeight());
            int w = Math.max(1, (int) Math.round(img.getWidth() * k));
            int h = Math.max(1, (int) Math.round(img.getHeight() * k));
            BufferedImage out = new BufferedImage(w, h,
                    ext.equals("png") ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(img, 0, 0, w, h, null);
            g.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (!ImageIO.write(out, ext.equals("jpg") ? "jpeg" : ext, bytes)) {
                return data;
            }
            return bytes.toByteArray();
        } catch (Throwable e) {
            return data;
        }
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = decode(ex.getRequestURI().getRawPath());
            if (path.startsWith(UPLOADS)) {
                Store.Upload u;
                synchronized (store) {
                    u = store.uploads.get(path);
                }
                if (u == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, u.contentType, u.data);
                }
                return;
            }
            if (path.startsWith(API_PREFIX + "/")) {
                path = path.substring(API_PREFIX.length());
            }
            Request r = read(ex, path);
            JsonObject answer;
            synchronized (store) {
                answer = endpoints.handle(r);
            }
            if (answer == null) {
                System.out.println("[ApiServer] " + ex.getRequestMethod() + " " + path + " -> 404");
                send(ex, 404, "text/plain", "no such route".getBytes(StandardCharsets.UTF_8));
                return;
            }
            System.out.println("[ApiServer] " + ex.getRequestMethod() + " " + path + " -> "
                    + answer.get("statusCode").getAsInt());
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Request read(HttpExchange ex, String path) throws IOException {
        Request r = new Request(path);
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = Multipart.boundary(contentType);
        if (boundary != null) {
            for (Multipart.Part part : Multipart.parse(body, boundary)) {
                if (part.filename != null) {
                    r.files.add(part);
                } else {
                    r.params.put(part.name, part.text());
                }
            }
        } else if (body.length > 0 && contentType != null
                && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    int eq = cookie.indexOf('=');
                    if (eq > 0 && cookie.substring(0, eq).trim().equals("PHPSESSID")) {
                        r.sessionId = cookie.substring(eq + 1).trim();
                    }
                }
            }
        }
        return r;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.length() == 0) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decodeForm(key), decodeForm(value));
        }
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    /** Percent-decoding of a path ('+' stays '+'). */
    private static String decode(String s) {
        return s == null ? "" : decodeForm(s.replace("+", "%2B"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
