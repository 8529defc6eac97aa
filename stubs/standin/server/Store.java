// Stand-in for the app's server (not served): its in-memory state, user views and fixed tables.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;

/** Everything the server remembers. AppServer calls the handlers under one lock on this object. */
class Store {
    static final int START_COIN = 0;
    static final String BROADCAST_GROUP = "site_broadcast";
    /** Fixed lists that the app only reads; {base} becomes the server's base URL. */
    static final String TABLES = "{"
            + "gifts:[{id:1,name:'玫瑰',coin:10,type:1},{id:2,name:'爱心',coin:20,type:1},{id:3,name:'棒棒糖',coin:50,type:1},"
            + "{id:4,name:'钻戒',coin:520,type:1,is_couples_mark:1,couples_type:1},{id:5,name:'城堡',coin:1314,type:1},"
            + "{id:11,name:'皇冠',coin:300,type:2},{id:12,name:'跑车',coin:1000,type:2},{id:100,name:'鲜花',coin:1,type:1,is_virtual_coin:1}],"
            + "charge:[{id:1,money:6,coin:60,xq_card:0},{id:2,money:30,coin:300,xq_card:1},{id:3,money:98,coin:980,xq_card:3}],"
            + "pay_list:[{id:1,pay_name:'支付宝',icon:''},{id:2,pay_name:'微信',icon:''}],"
            + "report_types:[{id:1,title:'色情低俗'},{id:2,title:'政治敏感'},{id:3,title:'广告骚扰'},{id:4,title:'诈骗'},{id:5,title:'其他'}],"
            + "shift_out_types:[{id:1,title:'发布广告',is_reason:'0'},{id:2,title:'骚扰群成员',is_reason:'0'},{id:3,title:'其他原因',is_reason:'1'}],"
            + "topics:[{id:1,name:'相亲交友'},{id:2,name:'晒晒日常'},{id:3,name:'情感话题'}],"
            + "wish_rule:[{num:1,title:'1个'},{num:5,title:'5个'},{num:10,title:'10个'},{num:66,title:'66个'}],"
            + "ban_seal:[{id:1,title:'封禁1天'},{id:2,title:'封禁7天'},{id:3,title:'永久封禁'}],"
            + "videos:[{id:1,title:'红娘入门',time:'05:00',url:'{base}/files/videos/1.mp4',img:''},"
            + "{id:2,title:'如何主持相亲',time:'08:00',url:'{base}/files/videos/2.mp4',img:''}],"
            + "questions:[{title:'相亲房间里嘉宾上麦需要谁同意？',select:['红娘','任何观众','系统'],ans_num:0},"
            + "{title:'发现嘉宾发布广告应该怎么做？',select:['置之不理','提醒并处理','一起发广告'],ans_num:1},"
            + "{title:'红娘的主要工作是？',select:['唱歌','聊天','帮助单身男女牵线'],ans_num:2}]}";

    final String base;
    final JSONObject tables;
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();          // mobile -> last SMS code
    final Map<Integer, JSONObject> rooms = new LinkedHashMap<>();
    final Map<String, JSONObject> groups = new LinkedHashMap<>(); // IM public groups by group id
    final List<JSONObject> gifts = new ArrayList<>();             // every gift given
    final Map<String, JSONObject> packets = new LinkedHashMap<>();
    final Map<String, JSONObject> posts = new LinkedHashMap<>();
    final List<JSONObject> reports = new ArrayList<>();
    final Map<String, JSONArray> wishes = new HashMap<>();       // host id -> wishes
    final Map<String, Set<String>> tuans = new HashMap<>();      // host id -> single-group members
    final Map<String, Integer> chats = new HashMap<>();          // "from>to" -> free messages used
    final List<JSONObject> invites = new ArrayList<>();
    int nextUser = 100000, nextRoom = 1000, nextId = 1;
    ImRelay im;

    Store(String base) {
        this.base = base;
        tables = JSON.parseObject(TABLES.replace("{base}", base));
    }

    String id() {
        return String.valueOf(nextId++);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JSONObject copy(Object o) {
        return (JSONObject) ((JSONObject) o).clone();
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    /** An error answer: thrown by handlers, written by AppServer as {code, msg}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    JSONObject newUser(String mobile, String platId) {
        String id = String.valueOf(++nextUser);
        JSONObject u = new JSONObject();
        u.put("id", id);
        u.put("user_id", id);
        u.put("mobile", mobile);
        u.put("plat_id", platId);
        u.put("user_nickname", "用户" + id);
        u.put("avatar", "");
        u.fluentPut("sex", 0).fluentPut("age", 0).fluentPut("province", "").fluentPut("city", "").fluentPut("signature", "");
        u.fluentPut("coin", START_COIN).fluentPut("income", 0).fluentPut("level", "1").fluentPut("luck", 0);
        u.fluentPut("is_vip", 0).fluentPut("vip_avatar", "").fluentPut("is_new", 1).fluentPut("is_reg_perfect", 0);
        u.fluentPut("is_auth", 2).fluentPut("is_auth_video", 2).fluentPut("is_wx", platId.isEmpty() ? 0 : 1);
        u.fluentPut("matchmaker_yuelao_id", 0).fluentPut("matchmaker_yuelao_img", "").fluentPut("matchmaker_teacher", "0");
        u.fluentPut("personals", "").fluentPut("public_group", "").fluentPut("is_stealth", 0).fluentPut("xq_card", 0);
        u.fluentPut("exam_status", 0).fluentPut("remaining", 3).fluentPut("is_admin", isAdmin(mobile) ? 1 : 0);
        u.put("follows", new JSONArray());
        u.put("blacks", new JSONArray());
        u.put("bag", new JSONObject());
        u.put("searches", new JSONArray());
        u.put("watched", new JSONArray());
        users.put(id, u);
        return u;
    }

    static boolean isAdmin(String mobile) {
        return isListed("standin.admins", mobile);
    }

    /** The mobile is in the setting's comma-separated list. */
    static boolean isListed(String setting, String mobile) {
        return !mobile.isEmpty() && Arrays.asList(System.getProperty(setting, "").split(",")).contains(mobile);
    }

    JSONObject user(String id) {
        JSONObject u = users.get(id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    JSONObject byKey(String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JSONObject u : users.values()) if (value.equals(u.getString(key))) return u;
        return null;
    }

    /** The room a user is in now (as host or viewer), or null. */
    JSONObject roomOf(String uid) {
        for (JSONObject r : rooms.values())
            if (r.getIntValue("closed") == 0 && (uid.equals(r.getString("uid")) || r.getJSONArray("viewers").contains(uid))) return r;
        return null;
    }

    /** A user as other users see it. */
    JSONObject pub(JSONObject u) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"id", "user_id", "user_nickname", "avatar", "sex", "age", "province", "city", "signature",
                "level", "luck", "is_vip", "vip_avatar", "is_new", "is_auth", "matchmaker_yuelao_id", "matchmaker_yuelao_img", "personals"})
            o.put(k, u.get(k));
        o.put("address", u.getString("province") + u.getString("city"));
        o.put("is_online", "1");
        o.put("live_in", "0");
        JSONObject r = roomOf(u.getString("id"));
        if (r != null) {
            o.put("room_id", r.getIntValue("id"));
            o.put("room_type", r.getIntValue("room_type"));
            o.put("live_in", "1");
        }
        return o;
    }

    /** The user's own full record, without the server's bookkeeping lists. */
    JSONObject self(JSONObject u) {
        JSONObject o = pub(u);
        for (Map.Entry<String, Object> e : u.entrySet())
            if (!(e.getValue() instanceof JSONArray) && !(e.getValue() instanceof JSONObject)) o.put(e.getKey(), e.getValue());
        o.put("user_sig", u.getString("token"));
        o.put("wallet", u.getIntValue("income") / 10);
        return o;
    }

    boolean follows(String a, String b) {
        return user(a).getJSONArray("follows").contains(b);
    }

    boolean friends(String a, String b) {
        return follows(a, b) || follows(b, a);
    }

    boolean blacked(String a, String b) {
        return user(a).getJSONArray("blacks").contains(b);
    }

    void coins(JSONObject u, int delta) {
        if (u.getIntValue("coin") + delta < 0) throw new Fail(10002, "余额不足，请充值");
        u.put("coin", u.getIntValue("coin") + delta);
    }

    JSONObject gift(int id) {
        for (Object o : tables.getJSONArray("gifts")) if (((JSONObject) o).getIntValue("id") == id) return gift((JSONObject) o);
        throw fail("礼物不存在");
    }

    JSONObject gift(JSONObject g) {
        JSONObject o = new JSONObject();
        o.fluentPut("img", base + "/files/gifts/" + g.get("id") + ".png").fluentPut("svga", "").fluentPut("is_select", 0)
                .fluentPut("is_couples_mark", 0).fluentPut("couples_type", 0).fluentPut("is_new", 0)
                .fluentPut("room_divide_info", 0).fluentPut("is_virtual_coin", 0).putAll(g);
        return o;
    }

    /** Page n (1-based; 0 counts as 1) of 20. */
    static <T> List<T> page(List<T> all, int n) {
        int from = Math.max(0, n - 1) * 20;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 20)));
    }

    /** A custom IM message: the type number, a sender and the fields given. */
    JSONObject msg(int type, JSONObject sender, Object... kv) {
        JSONObject m = new JSONObject().fluentPut("type", type);
        m.put("sender", sender != null ? pub(sender) : new JSONObject().fluentPut("id", "admin").fluentPut("user_id", "admin").fluentPut("user_nickname", "系统消息"));
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    void toGroup(String from, String group, JSONObject m) {
        im.sendGroup(from, group, m.toJSONString());
    }

    void toUser(String from, String to, JSONObject m) {
        im.sendC2C(from, to, m.toJSONString());
    }

    static String date(long secs) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(secs * 1000));
    }

    static String ago(long secs) {
        long d = now() - secs;
        return d < 60 ? "刚刚" : d < 3600 ? d / 60 + "分钟前" : d < 86400 ? d / 3600 + "小时前" : date(secs);
    }
}
