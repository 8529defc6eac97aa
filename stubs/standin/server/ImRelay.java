// Stand-in for Tencent IM's cloud: relays IM messages, groups and profiles between the IM
// stand-in clients (com.tencent.imsdk in stubs/) and lets the server stand-in push messages.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Every user has one queue of items (messages and friend changes) with rising sequence numbers.
 * All calls are POST /im/<name> with a JSON body; answers are {"code":0,...} or {"code":n,"desc":..}.
 */
public class ImRelay {
    private final Map<String, List<JSONObject>> boxes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Long> acked = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, String> groupNames = new HashMap<>();
    private final Map<String, String> owners = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> blacks = new HashMap<>();
    private final Map<String, JSONObject> profiles = new HashMap<>();
    private final Map<String, Long> readSeq = new HashMap<>();
    private long seq;

    /** Adds the relay's /im/... contexts to the server. Call it before start(): long polls need an executor with many threads. */
    public void mount(HttpServer server) {
        if (server.getExecutor() == null) {
            server.setExecutor(Executors.newCachedThreadPool());
        }
        server.createContext("/im/", this::handle);
    }

    /** Sends a custom message (TIMCustomElem data) from one user to another. */
    public synchronized void sendC2C(String fromUserId, String toUserId, String customData) {
        deliver(fromUserId, "C2C", toUserId, custom(customData));
    }

    /** Sends a custom message (TIMCustomElem data) to every member of a group. */
    public synchronized void sendGroup(String fromUserId, String groupId, String customData) {
        deliver(fromUserId, "Group", groupId, custom(customData));
    }

    public synchronized void createGroup(String groupId, String ownerId, String name) {
        groups.computeIfAbsent(groupId, k -> new LinkedHashSet<>()).add(ownerId);
        groupNames.put(groupId, name);
        owners.put(groupId, ownerId);
    }

    /** A group nobody created yet is made on first join. */
    public synchronized void joinGroup(String groupId, String userId) {
        // A group that does not exist is created with this user as its first member, unlike
        // Tencent IM, where joining a group that does not exist fails with an error.
        groups.computeIfAbsent(groupId, k -> new LinkedHashSet<>()).add(userId);
    }

    public synchronized void quitGroup(String groupId, String userId) {
        Set<String> m = groups.get(groupId);
        if (m != null) {
            m.remove(userId);
        }
    }

    public synchronized void dismissGroup(String groupId) {
        groups.remove(groupId);
    }

    /** The IM nickname and avatar (conversation titles, getUsersProfile); the server may set them too. */
    synchronized void setProfile(String userId, String nick, String faceUrl) {
        profiles.put(userId, new JSONObject().fluentPut("identifier", userId).fluentPut("nickName", nick).fluentPut("faceUrl", faceUrl));
    }

    private void handle(HttpExchange ex) throws IOException {
        JSONObject out;
        try {
            JSONObject in = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            out = call(ex.getRequestURI().getPath().substring("/im/".length()), in == null ? new JSONObject() : in);
        } catch (RuntimeException | InterruptedException e) {
            out = err(6017, String.valueOf(e));
        }
        byte[] b = out.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private synchronized JSONObject call(String name, JSONObject in) throws InterruptedException {
        String user = in.getString("user");
        JSONObject ok = new JSONObject().fluentPut("code", 0);
        if (user == null || user.isEmpty()) {
            return err(6014, "not logged in");
        }
        switch (name) {
            // Any non-empty user logs in here with no signature check, unlike Tencent IM, where
            // login needs a valid UserSig for that user; a new login replaces the stored session
            // and wakes waiting polls, which then answer 6208.
            case "login":
                String session = UUID.randomUUID().toString();
                sessions.put(user, session);
                notifyAll();
                return ok.fluentPut("session", session).fluentPut("seq", acked.getOrDefault(user, 0L));
            case "logout":
                if (in.getString("session") != null && in.getString("session").equals(sessions.get(user))) {
                    sessions.remove(user);
                    notifyAll();
                }
                return ok;
            case "poll":
                return poll(user, in.getString("session"), in.getLongValue("after"), in.getLongValue("wait"));
            case "send":
                return send(user, in.getString("conv"), in.getString("peer"), in.getJSONArray("elems"));
            case "conversations":
                return ok.fluentPut("list", conversations(user));
            case "history":
                List<JSONObject> h = new ArrayList<>();
                for (JSONObject o : box(user)) {
                    if (o.getBooleanValue("chat") && o.getString("conv").equals(in.getString("conv"))
                            && o.getString("peer").equals(in.getString("peer"))) {
                        h.add(o);
                    }
                }
                return ok.fluentPut("msgs", h.subList(Math.max(0, h.size() - in.getIntValue("count")), h.size()));
            case "read":
                readSeq.put(user + "|" + in.getString("conv") + "|" + in.getString("peer"), seq);
                return ok;
            case "group/join":
                joinGroup(in.getString("group"), user);
                return ok;
            case "group/quit":
                quitGroup(in.getString("group"), user);
                return ok;
            case "group/kick":
                if (!user.equals(owners.get(in.getString("group")))) {
                    return err(10004, "only the group owner may remove members");
                }
                JSONArray results = new JSONArray();
                for (String m : in.getJSONArray("members").toJavaList(String.class)) {
                    quitGroup(in.getString("group"), m);
                    results.add(new JSONObject().fluentPut("user", m).fluentPut("result", 1));
                }
                return ok.fluentPut("results", results);
            case "friends":
                return ok.fluentPut("list", set(friends, user));
            case "friend/add":
            case "black/add":
            case "black/del":
                return friendship(name, user, in.getJSONArray("peers").toJavaList(String.class));
            case "profile":
                JSONArray list = new JSONArray();
                for (String id : in.getJSONArray("ids").toJavaList(String.class)) {
                    list.add(profile(id));
                }
                return ok.fluentPut("list", list);
            case "profile/set":
                setProfile(user, in.getString("nick"), in.getString("face"));
                return ok;
            default:
                return err(6013, "unknown call " + name);
        }
    }

    // Answers at once when the queue has items past `after`, else waits up to `wait` ms; the user's own
    // messages are skipped, except room messages to a group (the room shows its own lines, gifts and
    // seat changes when they come back). A session that is no longer the user's gets 6208.
    private JSONObject poll(String user, String session, long after, long wait) throws InterruptedException {
        long end = System.currentTimeMillis() + wait;
        List<JSONObject> box = box(user);
        while (session != null && session.equals(sessions.get(user))) {
            acked.put(user, after);
            if (last(box) > after || System.currentTimeMillis() >= end) {
                JSONArray msgs = new JSONArray();
                for (JSONObject o : box) {
                    if (o.getLongValue("seq") > after && !("msg".equals(o.getString("kind")) && user.equals(o.getString("from"))
                            && (o.getBooleanValue("chat") || !"Group".equals(o.getString("conv"))))) {
                        msgs.add(o);
                    }
                }
                return new JSONObject().fluentPut("code", 0).fluentPut("seq", Math.max(after, last(box))).fluentPut("msgs", msgs);
            }
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return err(6208, "logged in elsewhere");
    }

    private JSONObject send(String from, String conv, String peer, JSONArray elems) {
        if ("Group".equals(conv) && !groups.containsKey(peer)) {
            return err(10010, "group " + peer + " does not exist");
        }
        if ("Group".equals(conv) && !groups.get(peer).contains(from)) {
            return err(10007, "not a member of group " + peer);
        }
        if ("C2C".equals(conv) && set(blacks, peer).contains(from)) {
            return err(20007, "blocked by " + peer);
        }
        return deliver(from, conv, peer, elems);
    }

    // Puts the message in the queue of every receiver and a copy in the sender's (for history).
    private JSONObject deliver(String from, String conv, String peer, JSONArray elems) {
        long time = System.currentTimeMillis() / 1000;
        Set<String> to = new LinkedHashSet<>();
        if ("C2C".equals(conv)) {
            to.add(peer);
        } else if (groups.containsKey(peer)) {
            to.addAll(groups.get(peer));
        }
        to.add(from);
        boolean chat = isChat(elems);
        for (String u : to) {
            push(u, new JSONObject().fluentPut("kind", "msg").fluentPut("from", from).fluentPut("conv", conv)
                    .fluentPut("peer", "C2C".equals(conv) && !u.equals(from) ? from : peer)
                    .fluentPut("elems", elems).fluentPut("time", time).fluentPut("chat", chat));
        }
        return new JSONObject().fluentPut("code", 0).fluentPut("seq", seq).fluentPut("time", time);
    }

    // Friends are mutual; blocking someone also ends the friendship. Both sides hear of a change.
    private JSONObject friendship(String name, String user, List<String> peers) {
        JSONArray results = new JSONArray();
        for (String p : peers) {
            if (name.equals("black/del")) {
                set(blacks, user).remove(p);
            } else {
                boolean add = name.equals("friend/add");
                if (!add) {
                    set(blacks, user).add(p);
                }
                if (add != set(friends, user).contains(p)) {
                    for (String[] pair : new String[][]{{user, p}, {p, user}}) {
                        if (add) {
                            set(friends, pair[0]).add(pair[1]);
                        } else {
                            set(friends, pair[0]).remove(pair[1]);
                        }
                        push(pair[0], new JSONObject().fluentPut("kind", add ? "friend_add" : "friend_del")
                                .fluentPut("users", new String[]{pair[1]}));
                    }
                }
            }
            results.add(new JSONObject().fluentPut("identifier", p).fluentPut("resultCode", 0));
        }
        return new JSONObject().fluentPut("code", 0).fluentPut("results", results);
    }

    // Chat conversations, newest first; room and notice messages (custom data with a "type") are not listed.
    private List<JSONObject> conversations(String user) {
        Map<String, JSONObject> last = new LinkedHashMap<>();
        Map<String, Long> unread = new HashMap<>();
        for (JSONObject o : box(user)) {
            if (!o.getBooleanValue("chat")) {
                continue;
            }
            String key = o.getString("conv") + "|" + o.getString("peer");
            last.remove(key);
            last.put(key, o);
            if (!user.equals(o.getString("from")) && o.getLongValue("seq") > readSeq.getOrDefault(user + "|" + key, 0L)) {
                unread.merge(key, 1L, Long::sum);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : last.entrySet()) {
            JSONObject o = e.getValue();
            String title = "Group".equals(o.getString("conv")) ? groupNames.get(o.getString("peer"))
                    : profile(o.getString("peer")).getString("nickName");
            list.add(0, new JSONObject().fluentPut("conv", o.getString("conv")).fluentPut("peer", o.getString("peer"))
                    .fluentPut("title", title == null ? o.getString("peer") : title)
                    .fluentPut("unread", unread.getOrDefault(e.getKey(), 0L)).fluentPut("last", o));
        }
        return list;
    }

    private void push(String user, JSONObject item) {
        box(user).add(item.fluentPut("seq", ++seq));
        notifyAll();
    }

    private List<JSONObject> box(String user) {
        return boxes.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private static long last(List<JSONObject> box) {
        return box.isEmpty() ? 0 : box.get(box.size() - 1).getLongValue("seq");
    }

    private static Set<String> set(Map<String, Set<String>> map, String user) {
        return map.computeIfAbsent(user, k -> new HashSet<>());
    }

    private JSONObject profile(String id) {
        JSONObject p = profiles.get(id);
        return p != null ? p : new JSONObject().fluentPut("identifier", id).fluentPut("nickName", id).fluentPut("faceUrl", "");
    }

    private static JSONArray custom(String data) {
        return new JSONArray().fluentAdd(new JSONObject().fluentPut("elem", "Custom").fluentPut("data", data));
    }

    // Text, or custom data that is not a room/notice message (those carry a numeric "type").
    private static boolean isChat(JSONArray elems) {
        for (int i = 0; i < elems.size(); i++) {
            JSONObject e = elems.getJSONObject(i);
            if ("Text".equals(e.getString("elem"))) {
                return true;
            }
            try {
                Object data = JSON.parse(e.getString("data"));
                if (!(data instanceof JSONObject) || !((JSONObject) data).containsKey("type")) {
                    return true;
                }
            } catch (RuntimeException notJson) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject err(int code, String desc) {
        return new JSONObject().fluentPut("code", code).fluentPut("desc", desc);
    }
}
