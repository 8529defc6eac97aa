// Stand-in for the app's server (not served): rooms, seats, gifts, bags, red packets, wishes, single groups, rankings.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;

import static standin.server.AppServer.ok;
import static standin.server.Store.fail;

class RoomApi {
    static final int SEAT_COIN = 10, MUTES_A_DAY = 5, PACKET_MIN = 10, PACKET_MAX_COUNT = 20;

    static void mount(AppServer s) {
        Store st = s.st;
        // ---- room lists ----
        s.on("room_index_api/public_broadcast", true, q -> {
            JSONArray l = new JSONArray();
            for (JSONObject r : Store.page(open(st, q.i("type")), q.i("page"))) {
                JSONObject host = st.user(r.getString("uid")), o = st.pub(host);
                int guests = r.getJSONArray("seats").size() - 1;
                l.add(o.fluentPut("id", r.get("id")).fluentPut("uid", r.get("uid")).fluentPut("room_name", r.get("room_name"))
                        .fluentPut("room_avatar", host.get("avatar")).fluentPut("room_type", r.get("room_type"))
                        .fluentPut("is_type", guests == 0 ? 1 : guests < r.getIntValue("max") - 1 ? 2 : 0));
            }
            return ok("data", new JSONObject().fluentPut("list", l));
        });
        s.on("room_index_api/many_people_room", true, q -> ok("data", new JSONObject().fluentPut("list", many(st, Store.page(open(st, 3), q.i("page"))))));
        s.on("page_data_api/room_top_list", true, q -> {
            List<JSONObject> rs = open(st, 3);
            rs.sort(Comparator.comparing(r -> -given(st, r.getString("uid"), 86400)));
            return ok("data", new JSONObject().fluentPut("list", many(st, rs.subList(0, Math.min(2, rs.size())))));
        });
        // ---- create, enter, leave ----
        s.on("room_api/start_room", true, q -> {
            int type = q.i("type");
            if (type < 1 || type > 5) throw fail("房间类型错误");
            if (q.me.getIntValue("matchmaker_yuelao_id") == 0) throw fail("成为红娘后才能开播");
            if (q.me.getIntValue("banned") == 1) throw fail("你的开播权限已被封禁");
            JSONObject old = st.roomOf(q.uid());
            if (old != null) leave(st, old, q.uid());
            JSONObject r = newRoom(st, q.me, type, null);
            st.im.createGroup(r.getString("group_id"), q.uid(), r.getString("room_name"));
            return room(st, r, q.me);
        });
        s.on("room_api/in_room", true, q -> {
            JSONObject r = room(st, q.i("room_id"));
            if (r.getJSONArray("kicked").contains(q.uid())) throw fail("你已被踢出该房间");
            JSONObject old = st.roomOf(q.uid()), seat = seat(r, q.uid());
            if (old != null && old != r) leave(st, old, q.uid());
            if (seat != null) seat.remove("reentry");
            if (!r.getString("uid").equals(q.uid()) && !r.getJSONArray("viewers").contains(q.uid())) r.getJSONArray("viewers").add(q.uid());
            return room(st, r, q.me);
        });
        s.on("room_api/exit_room", true, q -> {
            JSONObject r = st.rooms.get(q.i("room_id"));
            if (r == null) throw fail("房间不存在");
            JSONObject seat = seat(r, q.uid());
            if (seat != null && seat.containsKey("reentry")) r.getJSONArray("viewers").remove(q.uid());
            else if (r.getIntValue("closed") == 0) leave(st, r, q.uid());
            return ok();
        });
        s.on("app_api/interval", true, q -> {
            if (q.i("room_id") > 0 && st.roomOf(q.uid()) != room(st, q.i("room_id"))) throw fail("你已不在该房间");
            return ok();
        });
        s.on("room_api/get_room_wheat_list", true, q -> room(st, room(st, q.i("room_id")), q.me));
        s.on("room_api/in_user_lists", true, q -> {
            JSONObject r = room(st, q.i("room_id"));
            JSONArray l = new JSONArray();
            for (String id : Store.page(r.getJSONArray("viewers").toJavaList(String.class), q.i("page"))) {
                JSONObject u = st.user(id);
                if (q.i("type") == 0 || u.getIntValue("sex") == q.i("type"))
                    l.add(st.pub(u).fluentPut("is_wheat", seat(r, id) != null ? 1 : 0));
            }
            return ok("data", l);
        });
        s.on("room_api/select_user_information", true, q -> {
            JSONObject r = room(st, q.i("room_id")), u = st.user(q.s("touid"));
            String id = u.getString("id");
            String couple = "";
            JSONArray c = r.getJSONArray("couple");
            if (c != null && c.contains(id)) {
                JSONObject other = st.user(c.getString(c.getString(0).equals(id) ? 1 : 0));
                couple = new JSONObject().fluentPut("avatar", other.get("avatar")).fluentPut("type", 1).fluentPut("user_nickname", other.get("user_nickname")).toJSONString();
            }
            return ok("data", new JSONObject().fluentPut("status", seat(r, id) != null ? 1 : r.getJSONArray("applicants").contains(id) ? 0 : -1)
                    .fluentPut("is_friends", st.friends(q.uid(), id) ? 1 : 0).fluentPut("is_vip", u.get("is_vip"))
                    .fluentPut("couples", couple).fluentPut("guardian", new JSONArray()).fluentPut("user", st.pub(u)));
        });
        s.on("room_api/wheat_user_information", true, q -> {
            JSONObject r = room(st, q.i("room_id")), seat = seat(r, q.s("touid"));
            if (seat == null) throw fail("该用户不在麦上");
            return ok("data", wheat(st, r, seat, q.uid()));
        });
        s.on("room_api/end_room_count", true, q -> {
            JSONObject r = st.rooms.get(q.i("room_id"));
            if (r == null) throw fail("房间不存在");
            long end = r.getLongValue("end") > 0 ? r.getLongValue("end") : Store.now();
            return ok("xq_card", 0, "gift_profit", String.valueOf(roomGifts(st, r, null)), "room_time", end - r.getLongValue("start"));
        });
        s.on("room_api/room_high_praise", true, q -> {
            JSONObject r = st.rooms.get(q.i("room_id"));
            if (r == null) throw fail("房间不存在");
            if (!q.s("star").isEmpty()) {
                if (q.i("star") < 1 || q.i("star") > 5) throw fail("请选择评分");
                r.getJSONArray("stars").add(q.i("star"));
            }
            if (!q.s("advice").trim().isEmpty()) r.getJSONArray("advices").add(new JSONObject().fluentPut("uid", q.uid()).fluentPut("advice", q.s("advice").trim()));
            else if (q.s("star").isEmpty()) throw fail("请输入内容");
            return ok().fluentPut("msg", "提交成功");
        });
        // ---- the host's and the admin's powers ----
        s.on("room_api/kick_out_room", true, q -> {
            JSONObject r = hosted(st, q);
            String to = q.s("touid");
            if (to.equals(q.uid())) throw fail("不能踢出自己");
            r.getJSONArray("kicked").add(to);
            st.toGroup(q.uid(), r.getString("group_id"), st.msg(98, q.me, "user", st.pub(st.user(to)), "room_id", r.get("id")));
            drop(r, to);
            return ok().fluentPut("msg", "已踢出房间");
        });
        s.on("room_api/ban_seal_user", true, q -> {
            admin(q);
            JSONObject r = room(st, q.i("room_id")), host = st.user(q.s("to_user_id"));
            if (q.i("id") == 3) {
                host.put("banned", 1);
                st.toUser("admin", host.getString("id"), st.msg(779, null, "user_id", host.getString("id")));
            }
            close(st, r, 1, "房间因违规已被关闭");
            return ok().fluentPut("msg", "已封禁");
        });
        s.on("room_api/warning_user_text", true, q -> {
            admin(q);
            JSONObject r = room(st, q.i("room_id"));
            if (q.i("type") == 2) close(st, r, 1, "房间因违规已被关闭"); // 2 关播（管理菜单），1 警告
            else st.toGroup("admin", r.getString("group_id"), st.msg(7, null, "classification", 3, "message", "系统警告：请文明直播，违规将被封禁"));
            return ok().fluentPut("msg", "已处理");
        });
        s.on("room_api/upd_automatic_recommended", true, q -> {
            JSONObject r = hosted(st, q);
            r.put("automatic_recommended", 1 - r.getIntValue("automatic_recommended"));
            return ok("automatic_recommended", r.get("automatic_recommended"));
        });
        s.on("room_api/locking_couples", true, q -> {
            JSONObject r = hosted(st, q);
            if (seat(r, q.s("touid1")) == null || seat(r, q.s("touid2")) == null) throw fail("两位嘉宾都在麦上才能锁定");
            r.put("couple", new JSONArray().fluentAdd(q.s("touid1")).fluentAdd(q.s("touid2")));
            return ok().fluentPut("msg", "锁定成功");
        });
        s.on("room_api/star_sign", true, q -> {
            JSONObject r = hosted(st, q);
            if (r.getIntValue("room_type") != 5 || seat(r, q.s("touid")) == null) throw fail("只能给造星场麦上的嘉宾签约");
            r.put("star", q.s("touid"));
            return ok().fluentPut("msg", "签约成功");
        });
        s.on("room_api/apply_switch_room", true, q -> {
            JSONObject r = room(st, q.i("room_id"));
            if (r.getIntValue("room_type") != 1 || r.getJSONArray("seats").size() < 2) throw fail("嘉宾上麦后才能转为专属房");
            return ok();
        });
        s.on("room_api/switch_private_room", true, q -> {
            JSONObject r = hosted(st, q);
            if (r.getIntValue("room_type") != 1 || r.getJSONArray("seats").size() < 2) throw fail("嘉宾上麦后才能转为专属房");
            JSONObject p = newRoom(st, q.me, 2, r.getString("group_id"));
            p.put("seats", r.getJSONArray("seats"));
            StringBuilder ids = new StringBuilder();
            for (Object o : p.getJSONArray("seats")) {
                String id = ((JSONObject) o).getString("user_id");
                ids.append(ids.length() == 0 ? "" : ",").append(id);
                if (!id.equals(q.uid())) p.getJSONArray("viewers").add(id);
            }
            r.fluentPut("closed", 1).fluentPut("end", Store.now());
            long time = Store.now() - r.getLongValue("start");
            return ok("data", new JSONObject().fluentPut("id", p.get("id")).fluentPut("uid", q.uid()).fluentPut("room_type", "2").fluentPut("title", p.get("room_name"))
                    .fluentPut("group_id", p.get("group_id")).fluentPut("wheat_list", ids.toString()).fluentPut("live_in", 1)
                    .fluentPut("online_num", r.getJSONArray("viewers").size()).fluentPut("online_number", r.getJSONArray("viewers").size())
                    .fluentPut("gift_profit", String.valueOf(roomGifts(st, r, null))).fluentPut("room_time", time).fluentPut("room_coin", String.valueOf(SEAT_COIN))
                    .fluentPut("starttime", p.get("start")).fluentPut("addtime", p.get("start")));
        });
        s.on("room_api/get_deduction", true, q -> {
            JSONObject r = room(st, q.i("room_id"));
            if (r.getIntValue("room_type") != 2 || q.me.getIntValue("sex") == 2 || r.getString("uid").equals(q.uid())) return ok("coin", q.me.getString("coin"));
            st.coins(q.me, -SEAT_COIN);
            JSONObject host = st.user(r.getString("uid"));
            host.put("income", host.getIntValue("income") + SEAT_COIN);
            if (q.me.getIntValue("coin") < 2 * SEAT_COIN) st.toUser("admin", q.uid(), st.msg(301, null, "room_id", r.get("id")));
            return ok("coin", q.me.getString("coin"));
        });
        s.on("rank_api/room_rank", true, q -> {
            String[] day = rank(st, q.s("touid"), 86400), week = rank(st, q.s("touid"), 7 * 86400);
            return ok("data", new JSONObject().fluentPut("day", day[0]).fluentPut("diff", day[1]).fluentPut("week", week[0]).fluentPut("unit", "玫瑰"));
        });
        // ---- seats ----
        s.on("room_api/application_wheat", true, q -> {
            JSONObject r = room(st, q.i("room_id"));
            if (seat(r, q.uid()) != null) throw fail("你已在麦上");
            seatCost(st, r, q.me, false);
            if (!r.getJSONArray("applicants").contains(q.uid())) r.getJSONArray("applicants").add(q.uid());
            if (r.getIntValue("room_type") == 2)
                st.toUser(q.uid(), r.getString("uid"), st.msg(555, q.me, "action", 1, "recipient_uid", r.get("uid"), "room_id", r.get("id"), "apply_info", st.pub(q.me)));
            return ok().fluentPut("msg", "申请成功，等待红娘同意");
        });
        s.on("room_api/get_wheat_list", true, q -> {
            JSONObject r = room(st, q.i("room_id"));
            JSONArray l = new JSONArray();
            int type = q.i("type");
            if (type != 2) for (Object id : r.getJSONArray("applicants")) l.add(st.pub(st.user((String) id)).fluentPut("status", 0).fluentPut("is_open", 0));
            if (type != 1) for (Object o : r.getJSONArray("seats")) {
                JSONObject seat = (JSONObject) o;
                if (!seat.getString("user_id").equals(r.getString("uid")))
                    l.add(st.pub(st.user(seat.getString("user_id"))).fluentPut("status", 1).fluentPut("is_open", seat.get("is_open")));
            }
            return ok("list", l, "applying", r.getJSONArray("applicants").size(), "adopt", r.getJSONArray("seats").size() - 1);
        });
        AppServer.Handler agree = q -> {
            JSONObject r = hosted(st, q);
            String to = q.s("to_uid").isEmpty() ? q.s("touid") : q.s("to_uid");
            if (!r.getJSONArray("applicants").contains(to)) throw fail("该用户没有申请上麦");
            sit(st, r, st.user(to), q.i("location"));
            if (q.s("to_uid").isEmpty()) { // the app leaves its room and enters this one on the seat: kept for that re-entry
                seat(r, to).put("reentry", 1);
                st.toUser(q.uid(), to, st.msg(555, q.me, "action", 2, "recipient_uid", to, "room_id", r.get("id"), "location", q.i("location")));
            }
            return ok();
        };
        s.on("room_api/agree_wheat", true, agree);
        s.on("room_api/agree_wheat_message", true, agree);
        s.on("room_api/invitation_user", true, q -> {
            JSONObject r = hosted(st, q);
            String[] to = q.s("to_uid").split(","), loc = q.s("location").split(",");
            if (to.length != loc.length || q.s("to_uid").isEmpty()) throw fail("参数错误");
            for (int i = 0; i < to.length; i++) {
                JSONObject u = st.user(to[i]);
                r.getJSONObject("invited").put(to[i], Integer.parseInt(loc[i].trim()));
                st.invites.add(new JSONObject().fluentPut("from", q.uid()).fluentPut("to", to[i]).fluentPut("room_id", r.get("id"))
                        .fluentPut("room_type", r.get("room_type")).fluentPut("time", Store.now()));
                JSONObject info = new JSONObject().fluentPut("matchmaker_id", q.uid()).fluentPut("matchmaker_name", q.me.get("user_nickname"))
                        .fluentPut("matchmaker_avatar", q.me.get("avatar")).fluentPut("matchmaker_sex", q.me.get("sex")).fluentPut("matchmaker_age", q.me.get("age"))
                        .fluentPut("matchmaker_province", q.me.get("province")).fluentPut("matchmaker_city", q.me.get("city"))
                        .fluentPut("wheat_id", to[i]).fluentPut("wheat_name", u.get("user_nickname")).fluentPut("wheat_avatar", u.get("avatar"))
                        .fluentPut("wheat_age", u.getString("age")).fluentPut("wheat_province", u.get("province")).fluentPut("wheat_city", u.get("city"))
                        .fluentPut("room_id", r.get("id")).fluentPut("room_type", r.get("room_type")).fluentPut("room_coin", String.valueOf(SEAT_COIN))
                        .fluentPut("room_title", r.get("room_name")).fluentPut("location", Integer.parseInt(loc[i].trim()));
                st.toUser(q.uid(), to[i], st.msg(666, q.me, "recipient", new JSONObject().fluentPut("uid", to[i]).fluentPut("star_number", 0),
                        "invite_info", info, "sending_time", Store.now()));
            }
            return ok().fluentPut("msg", "邀请已发送");
        });
        s.on("room_api/intval_cheat", true, q -> {
            JSONObject r = room(st, q.i("id"));
            Integer loc = r.getJSONObject("invited").getInteger(q.uid());
            if (loc == null) throw fail("邀请已失效");
            sit(st, r, q.me, q.i("location") > 0 ? q.i("location") : loc);
            r.getJSONObject("invited").remove(q.uid());
            if (!r.getJSONArray("viewers").contains(q.uid())) r.getJSONArray("viewers").add(q.uid());
            return ok();
        });
        s.on("room_api/below_wheat", true, q -> {
            JSONObject r = room(st, q.i("room_id"));
            String to = q.s("to_uid").isEmpty() ? q.uid() : q.s("to_uid");
            if (!to.equals(q.uid()) && !r.getString("uid").equals(q.uid())) throw fail("只有红娘可以让嘉宾下麦");
            if (to.equals(r.getString("uid"))) throw fail("红娘不能下麦");
            r.getJSONArray("seats").remove(seat(r, to));
            r.getJSONArray("applicants").remove(to);
            return ok("sex", st.user(to).getIntValue("sex"));
        });
        s.on("room_index_api/open_mrc", true, q -> {
            JSONObject r = room(st, q.i("room_id")), seat = seat(r, q.uid());
            if (seat == null) throw fail("你不在麦上");
            String today = Store.date(Store.now()).substring(0, 10);
            if (!today.equals(q.me.getString("mute_day"))) q.me.fluentPut("mute_day", today).fluentPut("mute_count", 0);
            if (seat.getIntValue("is_open") == 0) {
                if (q.me.getIntValue("mute_count") >= MUTES_A_DAY) throw fail("今日闭麦次数已用完");
                q.me.put("mute_count", q.me.getIntValue("mute_count") + 1);
            }
            seat.put("is_open", 1 - seat.getIntValue("is_open"));
            return ok("type", seat.get("is_open"), "data", new JSONObject().fluentPut("count", q.me.get("mute_count")).fluentPut("num", MUTES_A_DAY));
        });
        s.on("room_index_api/close_mrc", true, q -> {
            JSONObject r = hosted(st, q), seat = seat(r, q.s("touid"));
            if (seat == null) throw fail("该用户不在麦上");
            seat.put("is_open", 1 - seat.getIntValue("is_open"));
            return ok("type", seat.get("is_open"));
        });
        // ---- the host's single group ----
        s.on("room_index_api/single_group", true, q -> {
            Set<String> t = st.tuans.computeIfAbsent(q.s("touid"), k -> new LinkedHashSet<>());
            JSONArray l = new JSONArray();
            for (String id : Store.page(new ArrayList<>(t), q.i("page"))) l.add(st.pub(st.user(id)));
            return ok("data", l, "num", t.size(), "is_me", t.contains(q.uid()) ? 1 : 0);
        });
        s.on("room_index_api/add_single", true, q -> tuan(st, q, true));
        s.on("room_index_api/del_single", true, q -> tuan(st, q, false));
        // ---- gifts, bag, tickets ----
        s.on("page_data_api/get_gift_list", true, q -> {
            JSONArray l = new JSONArray();
            for (Object o : st.tables.getJSONArray("gifts"))
                if (((JSONObject) o).getIntValue("type") == (q.i("type") == 2 ? 2 : 1)) l.add(st.gift((JSONObject) o));
            return ok("data", l);
        });
        s.on("page_data_api/get_bag_list", true, q -> {
            JSONArray l = new JSONArray();
            for (Map.Entry<String, Object> e : q.me.getJSONObject("bag").entrySet())
                if ((Integer) e.getValue() > 0) l.add(st.gift(Integer.parseInt(e.getKey())).fluentPut("giftnum", e.getValue()));
            return ok("list", l);
        });
        s.on("page_data_api/get_wealth_page_info", true, q -> ok("coin", q.me.getString("coin"), "income", q.me.getString("income")));
        s.on("user_api/get_xq_card_list", true, q -> {
            JSONArray l = new JSONArray();
            if (q.me.getIntValue("xq_card") > 0) l.add(new JSONObject().fluentPut("sum", q.me.get("xq_card")).fluentPut("day", 7));
            return ok("data", new JSONObject().fluentPut("list", l));
        });
        s.on("page_data_api/register_blind_date_card", true, q -> {
            int got = q.me.getIntValue("first_card") == 0 ? 1 : 0;
            q.me.fluentPut("first_card", 1).put("xq_card", q.me.getIntValue("xq_card") + got);
            return ok("data", new JSONObject().fluentPut("xq_card", got));
        });
        s.on("gift_api/room_gift_giving_wheat", true, q -> give(st, q, false));
        s.on("gift_api/private_give_gift", true, q -> give(st, q, false));
        s.on("gift_api/send_bag_gift", true, q -> give(st, q, true));
        s.on("Guardian_api/get_guardian_gift_coin", true, q -> {
            Map<String, JSONObject> by = new LinkedHashMap<>();
            for (JSONObject g : st.gifts) {
                if (!g.getString("to").equals(q.s("touid")) || g.getLongValue("time") < Store.now() - 15 * 86400L) continue;
                JSONObject row = by.computeIfAbsent(g.getString("from"), id -> st.pub(st.user(id)).fluentPut("gift_coin", 0)
                        .fluentPut("is_guardian", 0).fluentPut("gift_list", new JSONArray()).fluentPut("gifts", new JSONObject()));
                row.put("gift_coin", row.getIntValue("gift_coin") + g.getIntValue("coin"));
                JSONObject per = row.getJSONObject("gifts");
                per.put(g.getString("gid"), per.getIntValue(g.getString("gid")) + g.getIntValue("count"));
            }
            List<JSONObject> rows = new ArrayList<>(by.values());
            rows.sort(Comparator.comparing(r -> -r.getIntValue("gift_coin")));
            for (JSONObject row : rows)
                for (Map.Entry<String, Object> e : ((JSONObject) row.remove("gifts")).entrySet())
                    row.getJSONArray("gift_list").add(new JSONObject().fluentPut("img", st.gift(Integer.parseInt(e.getKey())).get("img")).fluentPut("gift_count", e.getValue()));
            return ok("data", Store.page(rows, q.i("page")));
        });
        // ---- wishes ----
        s.on("room_index_api/wish_rule", true, q -> ok("data", st.tables.getJSONArray("wish_rule")));
        s.on("room_index_api/wish_list", true, q -> {
            JSONObject r = st.rooms.get(q.i("id"));
            JSONArray l = new JSONArray();
            if (r != null) for (Object o : wishes(st, r.getString("uid"))) {
                JSONObject w = Store.copy(o);
                JSONArray top = new JSONArray();
                for (Object id : w.getJSONArray("givers")) top.add(new JSONObject().fluentPut("head_image", st.user((String) id).get("avatar")));
                w.remove("givers");
                l.add(w.fluentPut("top_user", top));
            }
            return ok("data", l);
        });
        s.on("room_index_api/add_wish", true, q -> {
            JSONArray ws = wishes(st, q.uid());
            if (ws.size() >= 3) throw fail("每天最多发布3个心愿");
            if (q.i("num") < 1) throw fail("请选择数量");
            JSONObject g = st.gift(q.i("gid"));
            ws.add(new JSONObject().fluentPut("id", Integer.parseInt(st.id())).fluentPut("g_id", g.get("id")).fluentPut("g_name", g.get("name"))
                    .fluentPut("img", g.get("img")).fluentPut("g_num", q.i("num")).fluentPut("g_now_num", 0).fluentPut("givers", new JSONArray()));
            wishChanged(st, q.me, 1);
            return ok().fluentPut("msg", "心愿已发布");
        });
        s.on("room_index_api/del_wish", true, q -> {
            if (!wishes(st, q.uid()).removeIf(w -> ((JSONObject) w).getIntValue("id") == q.i("id"))) throw fail("心愿不存在");
            wishChanged(st, q.me, 2);
            return ok().fluentPut("msg", "已删除");
        });
        // ---- red packets ----
        s.on("room_api/get_red_envelope", true, q -> ok("data", new JSONObject().fluentPut("coin", q.me.get("coin"))
                .fluentPut("red_envelope_minimum_sum", PACKET_MIN).fluentPut("red_envelope_biggest_number", PACKET_MAX_COUNT)
                .fluentPut("user_best_luck", "唱一首歌,表白一次,讲个笑话")));
        s.on("room_api/send_red_envelope", true, q -> {
            JSONObject r = room(st, q.i("room_id"));
            int sum = q.i("red_envelope_sum"), count = q.i("red_envelope_count");
            if (sum < PACKET_MIN) throw fail("红包金额不能少于" + PACKET_MIN);
            if (count < 1 || count > PACKET_MAX_COUNT || count > sum) throw fail("红包个数不正确");
            st.coins(q.me, -sum);
            JSONArray parts = new JSONArray();
            Random rnd = new Random();
            for (int left = sum, i = count; i > 0; i--) {
                int part = i == 1 ? left : 1 + rnd.nextInt(Math.max(1, 2 * (left - i) / i + 1));
                parts.add(part);
                left -= part;
            }
            String id = st.id();
            JSONObject p = new JSONObject().fluentPut("id", id).fluentPut("room_id", r.get("id")).fluentPut("uid", q.uid()).fluentPut("type", q.i("type") == 2 ? 2 : 1)
                    .fluentPut("coin", sum).fluentPut("entries", count).fluentPut("parts", parts).fluentPut("grabs", new JSONArray())
                    .fluentPut("center", q.s("user_best_luck")).fluentPut("addtime", Store.now());
            st.packets.put(id, p);
            st.toGroup(q.uid(), r.getString("group_id"), st.msg(100, q.me, "user", st.pub(q.me), "red_envelope",
                    new JSONObject().fluentPut("id", id).fluentPut("type", p.get("type")).fluentPut("coin", sum).fluentPut("entries", count)));
            return ok("coin", q.me.get("coin")).fluentPut("msg", "红包已发出");
        });
        s.on("room_api/receive_red_packet", true, q -> {
            JSONObject p = st.packets.get(q.s("red_envelope_id"));
            if (p == null) throw fail("红包不存在");
            JSONObject r = st.rooms.get(p.getIntValue("room_id"));
            if (r == null || r.getIntValue("closed") == 1 || st.roomOf(q.uid()) != r) throw fail("只有房间里的用户可以领取");
            if (p.getIntValue("type") == 2 && seat(r, q.uid()) == null) throw fail("嘉宾红包只有麦上嘉宾可以领取");
            for (Object g : p.getJSONArray("grabs")) if (((JSONObject) g).getString("uid").equals(q.uid())) throw fail("你已经领取过了");
            if (p.getJSONArray("parts").isEmpty()) throw fail("红包已被抢完");
            int money = (Integer) p.getJSONArray("parts").remove(0);
            st.coins(q.me, money);
            p.getJSONArray("grabs").add(new JSONObject().fluentPut("uid", q.uid()).fluentPut("profit", money).fluentPut("time", Store.now()));
            return ok("money", money).fluentPut("msg", "领取成功");
        });
        s.on("room_api/get_red_envelope_list", true, q -> {
            List<JSONObject> mine = new ArrayList<>();
            int total = 0;
            for (JSONObject p : st.packets.values()) if (p.getString("uid").equals(q.uid())) {
                mine.add(0, new JSONObject().fluentPut("id", p.get("id")).fluentPut("type", p.get("type")).fluentPut("coin", p.get("coin"))
                        .fluentPut("addtime", p.get("addtime")).fluentPut("status", p.getJSONArray("parts").isEmpty() ? 2 : 1));
                total += p.getIntValue("coin");
            }
            return ok("data", new JSONObject().fluentPut("coin", total).fluentPut("count", mine.size()).fluentPut("red_envelope", Store.page(mine, q.i("page"))));
        });
        s.on("room_api/get_user_red_envelope_log", true, q -> {
            List<JSONObject> mine = new ArrayList<>();
            int total = 0, best = 0;
            for (JSONObject p : st.packets.values())
                for (Object o : p.getJSONArray("grabs")) {
                    JSONObject g = (JSONObject) o;
                    if (!g.getString("uid").equals(q.uid())) continue;
                    mine.add(0, new JSONObject().fluentPut("id", p.get("id")).fluentPut("user_nickname", st.user(p.getString("uid")).get("user_nickname"))
                            .fluentPut("create_time", g.get("time")).fluentPut("profit", g.get("profit")));
                    total += g.getIntValue("profit");
                    if (g == bestGrab(p)) best++;
                }
            return ok("data", new JSONObject().fluentPut("profit", total).fluentPut("count", mine.size()).fluentPut("is_solidifying", best)
                    .fluentPut("red_envelope", Store.page(mine, q.i("page"))));
        });
        s.on("room_api/receive_red_packet_log", true, q -> {
            JSONObject p = st.packets.get(q.s("red_envelope_id"));
            if (p == null) throw fail("红包不存在");
            JSONArray l = new JSONArray();
            for (Object o : p.getJSONArray("grabs")) {
                JSONObject g = (JSONObject) o, u = st.user(g.getString("uid"));
                l.add(new JSONObject().fluentPut("avatar", u.get("avatar")).fluentPut("user_nickname", u.get("user_nickname"))
                        .fluentPut("profit", g.get("profit")).fluentPut("is_solidifying", g == bestGrab(p) ? 1 : 0));
            }
            JSONObject send = new JSONObject().fluentPut("user_nickname", st.user(p.getString("uid")).get("user_nickname")).fluentPut("type", p.get("type"))
                    .fluentPut("center", p.get("center")).fluentPut("entries", p.get("entries")).fluentPut("coin", p.get("coin"))
                    .fluentPut("surplus_entries", p.getJSONArray("parts").size());
            return ok("data", new JSONObject().fluentPut("send", send).fluentPut("red_envelope", l));
        });
    }

    static JSONObject newRoom(Store st, JSONObject host, int type, String group) {
        int id = ++st.nextRoom;
        if (group == null) group = "room_" + id;
        JSONObject r = new JSONObject().fluentPut("id", id).fluentPut("uid", host.getString("id")).fluentPut("room_type", type)
                .fluentPut("max", type <= 2 ? 3 : 7).fluentPut("group_id", group).fluentPut("start", Store.now())
                .fluentPut("room_name", host.getString("user_nickname") + (type <= 2 ? "的相亲房" : "的交友房")).fluentPut("closed", 0)
                .fluentPut("automatic_recommended", 0).fluentPut("invited", new JSONObject());
        for (String k : new String[]{"viewers", "applicants", "kicked", "stars", "advices"}) r.put(k, new JSONArray());
        r.put("seats", new JSONArray().fluentAdd(new JSONObject().fluentPut("location", 1).fluentPut("user_id", host.getString("id")).fluentPut("is_open", 0)));
        st.rooms.put(id, r);
        return r;
    }

    static JSONObject room(Store st, int id) {
        JSONObject r = st.rooms.get(id);
        if (r == null || r.getIntValue("closed") == 1) throw fail("房间已关闭");
        return r;
    }

    /** The caller's own open room named by room_id (or the one it hosts). */
    static JSONObject hosted(Store st, AppServer.Req q) {
        JSONObject r = q.s("room_id").isEmpty() ? st.roomOf(q.uid()) : room(st, q.i("room_id"));
        if (r == null || !r.getString("uid").equals(q.uid())) throw fail("只有红娘可以操作");
        return r;
    }

    static void admin(AppServer.Req q) {
        if (q.me.getIntValue("is_admin") != 1) throw fail("没有管理权限");
    }

    static List<JSONObject> open(Store st, int type) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : st.rooms.values())
            if (r.getIntValue("closed") == 0 && (type == 3 ? r.getIntValue("room_type") >= 3 : r.getIntValue("room_type") == type)) l.add(0, r);
        return l;
    }

    static JSONArray many(Store st, List<JSONObject> rooms) {
        JSONArray l = new JSONArray();
        for (JSONObject r : rooms) {
            JSONArray users = new JSONArray();
            for (Object o : r.getJSONArray("seats")) users.add(st.pub(st.user(((JSONObject) o).getString("user_id"))));
            l.add(new JSONObject().fluentPut("id", r.get("id")).fluentPut("uid", r.get("uid")).fluentPut("room_type", r.get("room_type"))
                    .fluentPut("room_name", r.get("room_name")).fluentPut("room_avatar", st.user(r.getString("uid")).get("avatar")).fluentPut("user", users));
        }
        return l;
    }

    static JSONObject seat(JSONObject r, String uid) {
        for (Object o : r.getJSONArray("seats")) if (((JSONObject) o).getString("user_id").equals(uid)) return (JSONObject) o;
        return null;
    }

    /** Seats a user: a guest who is not a woman pays a ticket or the seat price in a match room. */
    static void sit(Store st, JSONObject r, JSONObject u, int location) {
        String uid = u.getString("id");
        if (seat(r, uid) != null) return;
        if (location < 2 || location > r.getIntValue("max")) throw fail("麦位不存在");
        for (Object o : r.getJSONArray("seats")) if (((JSONObject) o).getIntValue("location") == location) throw fail("该麦位已有人");
        seatCost(st, r, u, true);
        r.getJSONArray("seats").add(new JSONObject().fluentPut("location", location).fluentPut("user_id", uid).fluentPut("is_open", 0));
        r.getJSONArray("applicants").remove(uid);
    }

    static void seatCost(Store st, JSONObject r, JSONObject u, boolean pay) {
        if (r.getIntValue("room_type") > 2 || u.getIntValue("sex") == 2 || r.getString("uid").equals(u.getString("id"))) return;
        if (u.getIntValue("xq_card") > 0) {
            if (pay) u.put("xq_card", u.getIntValue("xq_card") - 1);
        } else if (pay) st.coins(u, -SEAT_COIN);
        else if (u.getIntValue("coin") < SEAT_COIN) throw new Store.Fail(10002, "上麦需要" + SEAT_COIN + "玫瑰，余额不足");
    }

    static void drop(JSONObject r, String uid) {
        r.getJSONArray("viewers").remove(uid);
        r.getJSONArray("applicants").remove(uid);
        r.getJSONArray("seats").remove(seat(r, uid));
    }

    /** Leaving: a host closes the room, anyone else just goes. */
    static void leave(Store st, JSONObject r, String uid) {
        if (r.getString("uid").equals(uid)) close(st, r, 1, "直播已结束");
        else drop(r, uid);
    }

    static void close(Store st, JSONObject r, int classification, String message) {
        if (r.getIntValue("closed") == 1) return;
        r.fluentPut("closed", 1).fluentPut("end", Store.now());
        st.toGroup("admin", r.getString("group_id"), st.msg(7, null, "classification", classification, "message", message, "room_id", r.get("id")));
        st.im.dismissGroup(r.getString("group_id"));
    }

    static JSONObject room(Store st, JSONObject r, JSONObject me) {
        JSONObject host = st.user(r.getString("uid"));
        JSONArray wheat = new JSONArray();
        for (Object o : r.getJSONArray("seats")) wheat.add(wheat(st, r, (JSONObject) o, me.getString("id")));
        JSONObject info = new JSONObject().fluentPut("id", r.get("id")).fluentPut("uid", r.get("uid")).fluentPut("room_type", r.get("room_type"))
                .fluentPut("room_name", r.get("room_name")).fluentPut("title", r.get("room_name")).fluentPut("group_id", r.get("group_id"))
                .fluentPut("avatar", host.get("avatar")).fluentPut("user_nickname", host.get("user_nickname")).fluentPut("room_avatar", host.get("avatar"))
                .fluentPut("mrc_num", MUTES_A_DAY).fluentPut("wheat_list", wheat).fluentPut("online_num", r.getJSONArray("viewers").size() + 1)
                .fluentPut("room_coin", String.valueOf(SEAT_COIN)).fluentPut("gift_profit", String.valueOf(roomGifts(st, r, null)));
        JSONObject seat = seat(r, me.getString("id"));
        String today = Store.date(Store.now()).substring(0, 10);
        JSONArray c = r.getJSONArray("couple");
        JSONObject user = new JSONObject().fluentPut("mrc_num", MUTES_A_DAY - (today.equals(me.getString("mute_day")) ? me.getIntValue("mute_count") : 0))
                .fluentPut("is_open", seat == null ? 0 : seat.get("is_open")).fluentPut("is_admin", me.get("is_admin")).fluentPut("star_number", 0)
                .fluentPut("guardian", "").fluentPut("couples", "").fluentPut("couples_uid", "").fluentPut("glamour_label", 0).fluentPut("glory_label", 0)
                .fluentPut("vip_avatar", me.get("vip_avatar")).fluentPut("is_vip", me.get("is_vip")).fluentPut("is_new", me.get("is_new"))
                .fluentPut("mk_vip", 0).fluentPut("shua_ke", 0).fluentPut("user_border", 0).fluentPut("vip_special", "")
                .fluentPut("is_ban_room", "0").fluentPut("is_kick_out", "0");
        if (c != null && c.contains(me.getString("id"))) {
            JSONObject other = st.user(c.getString(c.getString(0).equals(me.getString("id")) ? 1 : 0));
            user.fluentPut("couples", other.get("user_nickname")).fluentPut("couples_uid", other.get("id"));
        }
        return ok("room_info", info, "user", user, "coin", me.getString("coin"));
    }

    /** A seat as the app's WheatListBean: the user, the seat and what it received in this room. */
    static JSONObject wheat(Store st, JSONObject r, JSONObject seat, String viewer) {
        String uid = seat.getString("user_id");
        JSONObject u = st.user(uid);
        int got = roomGifts(st, r, uid);
        JSONArray ranking = new JSONArray();
        for (String id : givers(st, r, uid)) {
            ranking.add(st.pub(st.user(id)));
            if (ranking.size() == 3) break;
        }
        return st.pub(u).fluentPut("location", seat.get("location")).fluentPut("is_open", seat.get("is_open"))
                .fluentPut("stream_id", r.get("id") + "_" + uid).fluentPut("birthday", u.getString("age"))
                .fluentPut("is_friends", st.friends(viewer, uid) ? "1" : "0").fluentPut("ranking_list", ranking)
                .fluentPut("earnings", got).fluentPut("love_sum", got).fluentPut("gift_sum", got).fluentPut("is_ban_room", 0).fluentPut("is_kick_out", 0);
    }

    /** Coins given in a room, to one user or (uid null) to anyone. */
    static int roomGifts(Store st, JSONObject r, String uid) {
        int sum = 0;
        for (JSONObject g : st.gifts)
            if (g.getIntValue("room_id") == r.getIntValue("id") && (uid == null || g.getString("to").equals(uid))) sum += g.getIntValue("coin");
        return sum;
    }

    /** Who gave most to a user in a room, best first. */
    static List<String> givers(Store st, JSONObject r, String uid) {
        Map<String, Integer> by = new HashMap<>();
        for (JSONObject g : st.gifts)
            if (g.getIntValue("room_id") == r.getIntValue("id") && g.getString("to").equals(uid)) by.merge(g.getString("from"), g.getIntValue("coin"), Integer::sum);
        List<String> l = new ArrayList<>(by.keySet());
        l.sort(Comparator.comparing(id -> -by.get(id)));
        return l;
    }

    /** Coins given in the rooms that a host hosted during the last period seconds. */
    static int given(Store st, String host, long period) {
        int sum = 0;
        for (JSONObject g : st.gifts) {
            JSONObject r = st.rooms.get(g.getIntValue("room_id"));
            if (r != null && r.getString("uid").equals(host) && g.getLongValue("time") > Store.now() - period) sum += g.getIntValue("coin");
        }
        return sum;
    }

    /** A host's place among hosts by coins given in their rooms, and how far behind the one above. */
    static String[] rank(Store st, String host, long period) {
        Set<String> hosts = new HashSet<>();
        for (JSONObject r : st.rooms.values()) hosts.add(r.getString("uid"));
        int mine = given(st, host, period), place = 1, above = Integer.MAX_VALUE;
        if (mine == 0) return new String[]{"99+", "0"};
        for (String h : hosts) {
            int g = given(st, h, period);
            if (g > mine) {
                place++;
                above = Math.min(above, g);
            }
        }
        return new String[]{place > 99 ? "99+" : String.valueOf(place), place == 1 ? "0" : String.valueOf(above - mine)};
    }

    /** Gifts from coins or from the bag to one or more users, in a room or a private chat. */
    static JSONObject give(Store st, AppServer.Req q, boolean bag) {
        JSONObject g = st.gift(q.i("gid"));
        int count = Math.max(1, q.i("count")), roomId = q.i("room_id");
        JSONObject r = roomId > 0 ? room(st, roomId) : null;
        List<JSONObject> to = new ArrayList<>();
        for (String id : q.s("to_user_id").split(",")) if (!id.trim().isEmpty()) to.add(st.user(id.trim()));
        if (to.isEmpty()) throw fail("请选择送礼对象");
        if (g.getIntValue("type") == 2 && q.me.getIntValue("is_vip") != 1) throw fail("购买VIP才能发VIP礼物");
        if (g.getIntValue("is_couples_mark") == 1 && to.size() > 1) throw fail("情侣礼物只能送给单人");
        int cost = g.getIntValue("coin") * count;
        if (bag) {
            JSONObject b = q.me.getJSONObject("bag");
            if (b.getIntValue(g.getString("id")) < count * to.size()) throw fail("背包礼物数量不足");
            b.put(g.getString("id"), b.getIntValue(g.getString("id")) - count * to.size());
        } else st.coins(q.me, -cost * to.size());
        JSONArray data = new JSONArray();
        for (JSONObject u : to) {
            u.put("income", u.getIntValue("income") + cost);
            st.gifts.add(new JSONObject().fluentPut("from", q.uid()).fluentPut("to", u.getString("id")).fluentPut("gid", g.get("id"))
                    .fluentPut("count", count).fluentPut("coin", cost).fluentPut("room_id", roomId).fluentPut("time", Store.now()));
            JSONArray love = new JSONArray();
            if (r != null) {
                for (String id : givers(st, r, u.getString("id"))) if (love.size() < 3) love.add(st.pub(st.user(id)));
                wish(st, r, u, g, count, q.me);
            }
            data.add(new JSONObject().fluentPut("to_user_id", u.get("id")).fluentPut("to_user_name", u.get("user_nickname")).fluentPut("to_user_sex", u.get("sex"))
                    .fluentPut("to_user_is_vip", u.get("is_vip")).fluentPut("prop_id", g.get("id")).fluentPut("prop_name", g.get("name"))
                    .fluentPut("prop_icon", g.get("img")).fluentPut("svga", g.get("svga")).fluentPut("is_svga", 0).fluentPut("num", count)
                    .fluentPut("coin", String.valueOf(cost)).fluentPut("to_diamonds", cost).fluentPut("total_ticket", String.valueOf(u.getIntValue("income")))
                    .fluentPut("to_ticket", String.valueOf(cost)).fluentPut("from_score", String.valueOf(cost)).fluentPut("status", 1)
                    .fluentPut("from_msg", "送给" + u.getString("user_nickname") + g.getString("name") + "x" + count).fluentPut("to_msg", "")
                    .fluentPut("room_earnings", r == null ? 0 : roomGifts(st, r, u.getString("id"))).fluentPut("is_couples", g.get("is_couples_mark"))
                    .fluentPut("couples_type", g.get("couples_type")).fluentPut("couples_name", "").fluentPut("couples_avatar", "").fluentPut("love_list", love));
        }
        if (r != null) {
            String[] day = rank(st, r.getString("uid"), 86400);
            st.toGroup("admin", r.getString("group_id"), st.msg(201, null, "room_info", new JSONObject().fluentPut("room_id", r.get("id"))
                    .fluentPut("order_num", day[0]).fluentPut("diff", day[1])));
        }
        return ok("coin", q.me.getString("coin"), "data", data).fluentPut("msg", "赠送成功");
    }

    static JSONArray wishes(Store st, String host) {
        String today = Store.date(Store.now()).substring(0, 10);
        if (!today.equals(st.user(host).getString("wish_day"))) {
            st.user(host).put("wish_day", today);
            st.wishes.put(host, new JSONArray());
        }
        return st.wishes.computeIfAbsent(host, k -> new JSONArray());
    }

    /** A gift to the host counts towards the host's wishes for that gift. */
    static void wish(Store st, JSONObject r, JSONObject to, JSONObject g, int count, JSONObject from) {
        if (!r.getString("uid").equals(to.getString("id"))) return;
        for (Object o : wishes(st, to.getString("id"))) {
            JSONObject w = (JSONObject) o;
            if (w.getIntValue("g_id") != g.getIntValue("id") || w.getIntValue("g_now_num") >= w.getIntValue("g_num")) continue;
            w.put("g_now_num", Math.min(w.getIntValue("g_num"), w.getIntValue("g_now_num") + count));
            if (!w.getJSONArray("givers").contains(from.getString("id"))) w.getJSONArray("givers").add(from.getString("id"));
            wishChanged(st, to, 3);
            if (w.getIntValue("g_now_num") >= w.getIntValue("g_num"))
                st.toGroup("admin", Store.BROADCAST_GROUP, st.msg(223, from, "news_type", 3, "to_user_id", to.get("id"), "gift_name", g.get("name"),
                        "gift_img", g.get("img"), "live_name", to.get("user_nickname"), "live_avater", to.get("avatar"),
                        "room_id", r.getString("id"), "room_type", r.getString("room_type")));
            return;
        }
    }

    static void wishChanged(Store st, JSONObject host, int status) {
        JSONObject r = st.roomOf(host.getString("id"));
        if (r != null && r.getString("uid").equals(host.getString("id")))
            st.toGroup(host.getString("id"), r.getString("group_id"), st.msg(206, host, "wish_status", status, "live_name", host.get("user_nickname"),
                    "send_msg", status == 3 ? "心愿有新进展" : "红娘更新了心愿单"));
    }

    static JSONObject tuan(Store st, AppServer.Req q, boolean join) {
        JSONObject host = st.user(q.s("touid"));
        if (host == q.me) throw fail("不能加入自己的单身团");
        Set<String> t = st.tuans.computeIfAbsent(q.s("touid"), k -> new LinkedHashSet<>());
        if (join ? !t.add(q.uid()) : !t.remove(q.uid())) throw fail(join ? "你已在单身团中" : "你不在单身团中");
        JSONObject r = st.roomOf(host.getString("id"));
        if (r != null && r.getString("uid").equals(host.getString("id")))
            st.toGroup(q.uid(), r.getString("group_id"), st.msg(205, q.me, "single_id", host.get("id"), "single_status", join ? 1 : 2,
                    "single_name", host.getString("user_nickname"), "send_msg", (join ? "加入了" : "离开了") + host.getString("user_nickname") + "的单身团"));
        return ok().fluentPut("msg", join ? "加入成功" : "已退出");
    }

    static JSONObject bestGrab(JSONObject p) {
        if (!p.getJSONArray("parts").isEmpty()) return null;
        JSONObject best = null;
        for (Object o : p.getJSONArray("grabs"))
            if (best == null || ((JSONObject) o).getIntValue("profit") > best.getIntValue("profit")) best = (JSONObject) o;
        return best;
    }
}
