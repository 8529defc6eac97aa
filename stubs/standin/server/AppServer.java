// Stand-in for the app's server (not served): HTTP plumbing, routing and the answer envelope.
package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's server at /mapi/public/index.php/api/&lt;area&gt;/&lt;name&gt; (GET query or POST form,
 * paths case-insensitive), Qiniu-style uploads at /qiniu/upload, files at /files/&lt;key&gt;, plain
 * pages for the H5 links at /h5/&lt;name&gt;, and the IM relay's /im/... contexts.
 */
public class AppServer {
    static final String API = "/mapi/public/index.php/api/";

    interface Handler {
        JSONObject handle(Req q);
    }

    /** One request: its parameters, uploaded files and the caller once the token is checked. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        JSONObject me;

        String s(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String uid() {
            return me.getString("id");
        }
    }

    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool();
    final ImRelay imRelay = new ImRelay();
    final Store st;
    final Map<String, Handler> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        st = new Store("http://localhost:" + http.getAddress().getPort());
        st.im = imRelay;
        UserApi.mount(this);
        RoomApi.mount(this);
        FeedApi.mount(this);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        imRelay.mount(http);
        imRelay.createGroup(Store.BROADCAST_GROUP, "admin", "全站广播");
        http.start();
    }

    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    public String baseUrl() {
        return st.base;
    }

    /** The IM relay, through which the server pushes (tests push through it too). */
    public ImRelay im() {
        return imRelay;
    }

    /** A user's record as the server holds it (tests check what a screen sent). */
    public synchronized JSONObject user(String id) {
        return st.users.get(id);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to a mobile, for tests that log in (a person reads it on stdout). */
    public synchronized String smsCode(String mobile) {
        return st.codes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("server stand-in listening on " + s.baseUrl());
    }

    /** Registers a handler; with auth the uid/token pair must match a logged-in user. */
    void on(String path, boolean auth, Handler h) {
        String key = path.toLowerCase(Locale.ROOT);
        routes.put(key, h);
        if (!auth) open.add(key);
    }

    static JSONObject ok(Object... kv) {
        JSONObject o = new JSONObject().fluentPut("code", 1).fluentPut("msg", "成功");
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                Req q = parse(ex);
                send(ex, 200, "application/json", api(path.substring(API.length()), q).toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/qiniu/upload")) {
                send(ex, 200, "application/json", upload(parse(ex)).toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7).replaceFirst("^/+", ""))) {
                send(ex, 200, type(path), files.get(path.substring(7).replaceFirst("^/+", "")));
            } else if (path.startsWith("/h5/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + path.substring(4) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JSONObject api(String name, Req q) {
        String key = name.toLowerCase(Locale.ROOT).replaceAll("/+$", "");
        Handler h = routes.get(key);
        if (h == null) return new JSONObject().fluentPut("code", 0).fluentPut("msg", "接口不存在: " + name);
        if (!open.contains(key)) {
            JSONObject u = st.users.get(q.s("uid"));
            if (u == null || q.s("token").isEmpty() || !q.s("token").equals(u.getString("token")))
                return new JSONObject().fluentPut("code", 10001).fluentPut("msg", "登录已过期，请重新登录");
            q.me = u;
        }
        try {
            return h.handle(q);
        } catch (Store.Fail f) {
            return new JSONObject().fluentPut("code", f.code).fluentPut("msg", f.getMessage());
        }
    }

    private synchronized JSONObject upload(Req q) {
        byte[] data = q.files.get("file");
        // Accepts a token only by its presence in uploadTokens and reports failure with status
        // 200; Qiniu verifies the token's signature, scope and deadline and answers a bad token
        // with an HTTP error status such as 401.
        if (data == null || !uploadTokens.contains(q.s("token")))
            return new JSONObject().fluentPut("error", "invalid upload token or no file");
        // Without a key the file is stored under upload/ plus a new id, whereas Qiniu, unless its
        // upload policy sets a saveKey, names the file by its content hash.
        String key = q.s("key").isEmpty() ? "upload/" + st.id() : q.s("key");
        files.put(key, data);
        try {
            StringBuilder hash = new StringBuilder();
            // The hash is the plain hex SHA-1 of the bytes, not Qiniu's etag, which is a URL-safe
            // Base64 of a prefix byte and a SHA-1 (of block hashes for large files).
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) hash.append(String.format("%02x", b));
            return new JSONObject().fluentPut("key", key).fluentPut("hash", hash.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String type(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".mp4") ? "video/mp4" : p.endsWith(".mp3") || p.endsWith(".aac") ? "audio/mpeg" : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Query string, urlencoded form and multipart form (text fields and files). */
    private static Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        form(q, ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/form-data")) {
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep);
                String value = part.substring(sep + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                String name = attr(head, "name");
                if (name == null) continue;
                if (attr(head, "filename") != null) q.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                else q.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (body.length > 0) {
            form(q, new String(body, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void form(Req q, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.params.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
