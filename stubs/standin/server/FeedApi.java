// Stand-in for the app's server (not served): the feed (posts, comments, likes) and public IM groups.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;

import static standin.server.AppServer.ok;
import static standin.server.Store.fail;

class FeedApi {
    static final int GROUP_COIN = 10;

    static void mount(AppServer s) {
        Store st = s.st;
        // ---- feed ----
        s.on("bzone_api/get_list_3x", true, q -> {
            List<JSONObject> l = new ArrayList<>();
            String action = q.s("action");
            for (JSONObject p : st.posts.values()) {
                String by = p.getString("uid");
                if (st.blacked(q.uid(), by) || !q.s("topic").isEmpty() && !q.s("topic").equals(p.getString("topic"))) continue;
                if ("ou".equals(action) && !by.equals(q.s("to_user_id"))) continue;
                if ("friends".equals(action) && !st.follows(q.uid(), by) && !by.equals(q.uid())) continue;
                l.add(0, post(st, p, q.uid()));
            }
            return ok("list", Store.page(l, q.i("page")));
        });
        s.on("bzone_api/get_dynamic_details", true, q -> ok("data", post(st, post(st, q), q.uid())));
        s.on("bzone_api/request_like", true, q -> {
            boolean on = UserApi.toggle(post(st, q).getJSONArray("likes"), q.uid());
            return ok("is_like", on ? 1 : 0).fluentPut("msg", on ? "点赞成功" : "已取消点赞");
        });
        s.on("bzone_api/del_dynamic", true, q -> {
            if (!post(st, q).getString("uid").equals(q.uid())) throw fail("只能删除自己的动态");
            st.posts.remove(q.s("zone_id"));
            return ok().fluentPut("msg", "删除成功");
        });
        s.on("Bzone_api/bzone_topic", true, q -> ok("list", st.tables.getJSONArray("topics")));
        s.on("bzone_api/add_dynamic_new", true, q -> {
            boolean video = q.i("type") != 0, audio = q.i("is_audio") == 1;
            JSONArray files = new JSONArray();
            if (!video) for (String f : q.s("file").split(",")) if (!f.trim().isEmpty()) files.add(f.trim());
            if (q.s("msg_content").trim().isEmpty() && files.isEmpty() && q.s("video_url").isEmpty() && q.s("audio_url").isEmpty())
                throw fail("请输入动态内容");
            String id = st.id();
            st.posts.put(id, new JSONObject().fluentPut("id", id).fluentPut("uid", q.uid()).fluentPut("msg_content", q.s("msg_content"))
                    .fluentPut("files", files).fluentPut("type", video ? 1 : 0).fluentPut("video_url", video ? q.s("video_url") : "")
                    .fluentPut("cover_url", video ? q.s("cover_url") : "").fluentPut("is_audio", audio ? 1 : 0)
                    .fluentPut("audio_file", audio ? q.s("audio_url") : "").fluentPut("duration", audio ? q.i("duration") : 0)
                    .fluentPut("city", q.s("city")).fluentPut("topic", q.s("topic")).fluentPut("lat", q.s("lat")).fluentPut("lng", q.s("lng"))
                    .fluentPut("addtime", Store.now()).fluentPut("likes", new JSONArray()).fluentPut("replies", new JSONArray()));
            return ok("id", id).fluentPut("msg", "发布成功");
        });
        s.on("bzone_api/get_reply_list", true, q -> {
            JSONObject p = post(st, q);
            List<JSONObject> l = new ArrayList<>();
            for (Object o : p.getJSONArray("replies")) {
                JSONObject r = (JSONObject) o;
                l.add(0, new JSONObject().fluentPut("id", r.get("id")).fluentPut("zone_id", p.get("id")).fluentPut("body", r.get("body"))
                        .fluentPut("addtime", Store.ago(r.getLongValue("addtime"))).fluentPut("userInfo", st.pub(st.user(r.getString("uid"))))
                        .fluentPut("is_reply_like", r.getJSONArray("likes").contains(q.uid()) ? 1 : 0).fluentPut("reply_sum", r.getJSONArray("likes").size()));
            }
            return ok("list", Store.page(l, q.i("page")));
        });
        s.on("bzone_api/add_dynamic_reply", true, q -> {
            if (q.s("body").trim().isEmpty()) throw fail("请输入评论内容");
            post(st, q).getJSONArray("replies").add(new JSONObject().fluentPut("id", st.id()).fluentPut("uid", q.uid())
                    .fluentPut("body", q.s("body").trim()).fluentPut("addtime", Store.now()).fluentPut("likes", new JSONArray()));
            return ok().fluentPut("msg", "评论成功");
        });
        s.on("bzone_api/request_like_reply", true, q -> {
            for (Object o : post(st, q).getJSONArray("replies"))
                if (((JSONObject) o).getString("id").equals(q.s("reply_id"))) {
                    boolean on = UserApi.toggle(((JSONObject) o).getJSONArray("likes"), q.uid());
                    return ok("is_reply_like", on ? 1 : 0);
                }
            throw fail("评论不存在");
        });
        // ---- public IM groups ----
        s.on("user_api/create_user_group", true, q -> {
            if (q.me.getIntValue("matchmaker_yuelao_id") == 0) throw fail("成为红娘后才能创建群");
            if (!q.me.getString("public_group").isEmpty()) throw fail("你已经创建过群了");
            if (q.s("name").trim().isEmpty()) throw fail("请输入群名称");
            String gid = "group_" + q.uid();
            st.groups.put(gid, new JSONObject().fluentPut("groupid", gid).fluentPut("uid", q.uid()).fluentPut("name", q.s("name").trim())
                    .fluentPut("img", q.s("img")).fluentPut("introduction", q.s("introduction")).fluentPut("notification", q.s("notification"))
                    .fluentPut("coin", String.valueOf(GROUP_COIN)).fluentPut("members", new JSONArray().fluentAdd(q.uid())).fluentPut("removed", new JSONArray()));
            q.me.put("public_group", gid);
            st.im.createGroup(gid, q.uid(), q.s("name").trim());
            return ok("public_group", gid).fluentPut("msg", "创建成功");
        });
        s.on("user_api/update_public_group", true, q -> {
            JSONObject g = st.groups.get(q.me.getString("public_group"));
            if (g == null) throw fail("你还没有创建群");
            for (String k : new String[]{"name", "img", "introduction", "notification"}) if (!q.s(k).isEmpty()) g.put(k, q.s(k));
            return ok().fluentPut("msg", "修改成功");
        });
        s.on("user_api/get_user_public_list", true, q -> {
            JSONArray l = new JSONArray();
            for (JSONObject g : st.groups.values()) if (g.getJSONArray("members").contains(q.uid())) l.add(group(st, g));
            return ok("list", l);
        });
        s.on("room_api/get_broadcast_chat_group", true, q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject g : st.groups.values()) if (!g.getJSONArray("members").contains(q.uid())) l.add(0, group(st, g));
            return ok("list", Store.page(l, q.i("page")));
        });
        s.on("user_api/get_broadcast_chat_group", true, q -> ok("data", group(st, owned(st, q.s("group_owner_id")))));
        s.on("user_api/get_public_group_user_list", true, q -> {
            List<String> ids = new ArrayList<>();
            for (Object id : owned(st, q.s("group_owner_id")).getJSONArray("members"))
                if (q.i("sex") == 0 || st.user((String) id).getIntValue("sex") == q.i("sex")) ids.add((String) id);
            return ok("data", UserApi.pubs(st, Store.page(ids, q.i("page"))));
        });
        s.on("room_api/is_public_group", true, q -> {
            JSONObject g = owned(st, q.s("touid"));
            return ok("data", new JSONObject().fluentPut("status", g.getJSONArray("members").contains(q.uid()) ? 1 : 0).fluentPut("coin", g.get("coin")));
        });
        s.on("room_api/add_public_group", true, q -> {
            JSONObject g = owned(st, q.s("touid"));
            if (g.getJSONArray("members").contains(q.uid())) return ok().fluentPut("msg", "你已在群中");
            if (g.getJSONArray("removed").contains(q.uid())) throw fail("你已被移出该群");
            int fee = g.getIntValue("coin");
            if (fee > 0 && q.me.getIntValue("sex") != 2) {
                st.coins(q.me, -fee);
                JSONObject owner = st.user(g.getString("uid"));
                owner.put("income", owner.getIntValue("income") + fee);
            }
            g.getJSONArray("members").add(q.uid());
            return ok().fluentPut("msg", "加入成功");
        });
        s.on("room_api/delete_user_public_group", true, q -> {
            JSONObject g = owned(st, q.s("touid"));
            if (g.getString("uid").equals(q.uid())) throw fail("群主不能退出自己的群");
            if (!g.getJSONArray("members").remove(q.uid())) throw fail("你不在该群中");
            return ok().fluentPut("msg", "已退出群聊");
        });
        s.on("user_api/get_shift_out_type", false, q -> ok("list", st.tables.getJSONArray("shift_out_types")));
        s.on("user_api/shift_out_user", true, q -> {
            JSONObject g = st.groups.get(q.me.getString("public_group"));
            if (g == null) throw fail("你还没有创建群");
            if (q.s("touid").equals(q.uid()) || !g.getJSONArray("members").remove(q.s("touid"))) throw fail("该用户不在群中");
            JSONArray imgs = new JSONArray();
            for (int i = 0; q.params.containsKey("img" + i); i++) imgs.add(q.s("img" + i));
            g.getJSONArray("removed").add(q.s("touid"));
            st.reports.add(new JSONObject().fluentPut("id", st.id()).fluentPut("uid", q.uid()).fluentPut("group", g.get("groupid"))
                    .fluentPut("to_user_id", q.s("touid")).fluentPut("type", q.i("shift_out_id")).fluentPut("content", q.s("why"))
                    .fluentPut("img", imgs).fluentPut("addtime", Store.now()));
            return ok().fluentPut("msg", "已移出群聊");
        });
    }

    static JSONObject post(Store st, AppServer.Req q) {
        JSONObject p = st.posts.get(q.s("zone_id"));
        if (p == null) throw fail("动态不存在");
        return p;
    }

    /** A post as DynamicListModel: the author, the content and the likes as seen by the viewer. */
    static JSONObject post(Store st, JSONObject p, String viewer) {
        JSONObject author = st.user(p.getString("uid")), o = Store.copy(p);
        JSONArray likes = (JSONArray) o.remove("likes"), likeList = new JSONArray();
        for (int i = likes.size() - 1; i >= 0 && likeList.size() < 3; i--) {
            JSONObject u = st.user(likes.getString(i));
            likeList.add(new JSONObject().fluentPut("id", u.get("id")).fluentPut("avatar", u.get("avatar")).fluentPut("user_nickname", u.get("user_nickname")));
        }
        JSONObject by = st.pub(author);
        return o.fluentPut("userInfo", by).fluentPut("thumbnail_picture", o.remove("files")).fluentPut("comment_count", ((JSONArray) o.remove("replies")).size())
                .fluentPut("like_count", likes.size()).fluentPut("is_like", likes.contains(viewer) ? 1 : 0).fluentPut("like_list", likeList)
                .fluentPut("time_difference", Store.ago(p.getLongValue("addtime"))).fluentPut("is_vip", author.get("is_vip"))
                .fluentPut("room_id", by.get("room_id")).fluentPut("room_type", by.get("room_type"));
    }

    static JSONObject owned(Store st, String owner) {
        JSONObject g = st.groups.get(st.user(owner).getString("public_group"));
        if (g == null) throw fail("该用户还没有创建群");
        return g;
    }

    /** A group as GroupInfoBean / JsonGetGroupInfo.DataBean. */
    static JSONObject group(Store st, JSONObject g) {
        return new JSONObject().fluentPut("id", g.get("groupid")).fluentPut("groupid", g.get("groupid")).fluentPut("uid", g.get("uid"))
                .fluentPut("name", g.get("name")).fluentPut("img", g.get("img")).fluentPut("introduction", g.get("introduction"))
                .fluentPut("notification", g.get("notification")).fluentPut("coin", g.get("coin")).fluentPut("sum", g.getJSONArray("members").size());
    }
}
