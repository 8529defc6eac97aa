// Stand-in for the HTTP-DNS resolver server that com.alibaba.pdns asks (not to be had): names resolved on this machine.
package standin.pdns;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * GET /resolve?name=&type=1|28[&short=1]: {"Status":0|3,"Answer":[{name,type,TTL,data}],"Authority":[SOA]},
 * or with short=1 the array of IPs.
 */
public class PdnsServer {
    private final HttpServer server;
    private final Map<String, AtomicInteger> queries = new ConcurrentHashMap<>();

    private PdnsServer(HttpServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        PdnsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("pdns stand-in listening on 127.0.0.1:" + s.port());
    }

    public static PdnsServer start(int port) throws IOException {
        PdnsServer s = new PdnsServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        s.server.createContext("/resolve", s::resolve);
        s.server.setExecutor(Executors.newCachedThreadPool());
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** How many times a name was asked. */
    public int queries(String name) {
        AtomicInteger n = queries.get(name);
        return n == null ? 0 : n.get();
    }

    private void resolve(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        String name = q.get("name");
        if (name == null || name.isEmpty()) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        queries.computeIfAbsent(name, k -> new AtomicInteger()).incrementAndGet();
        // Any type other than 28 is answered as type 1; a real resolver answers other record types
        // such as CNAME or TXT.
        int type = "28".equals(q.get("type")) ? 28 : 1;
        List<String> ips = new ArrayList<>();
        boolean known = true;
        try {
            for (InetAddress a : InetAddress.getAllByName(name)) {
                if ((a instanceof Inet6Address) == (type == 28)) {
                    ips.add(a.getHostAddress());
                }
            }
        } catch (UnknownHostException e) {
            known = false;
        }
        Object body = ips;
        if (!"1".equals(q.get("short"))) {
            List<Map<String, Object>> answers = new ArrayList<>();
            for (String ip : ips) {
                // TTL is fixed at 600 and no CNAME records precede the addresses, unlike a real
                // resolver's answer.
                answers.add(record(name + ".", type, 600, ip));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Status", known ? 0 : 3);
            m.put("Answer", answers);
            if (ips.isEmpty()) {
                // This SOA is a placeholder with empty data, where a real resolver gives the
                // zone's SOA fields.
                m.put("Authority", List.of(record(".", 6, 60, "")));
            }
            body = m;
        }
        byte[] b = JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static Map<String, Object> record(String name, int type, int ttl, String data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("name", name);
        r.put("type", type);
        r.put("TTL", ttl);
        r.put("data", data);
        return r;
    }
}
