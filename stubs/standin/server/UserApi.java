// Stand-in for the app's server (not served): login, accounts, profiles, relations, lists, matchmakers, pay.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;

import static standin.server.AppServer.ok;
import static standin.server.Store.fail;

class UserApi {
    static final int CANCEL_DAYS = 7, FREE_CHATS = 10;

    static void mount(AppServer s) {
        Store st = s.st;
        // ---- login and account ----
        s.on("login_api/code", false, q -> {
            String mobile = q.s("mobile");
            if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            String code = String.format("%06d", new Random().nextInt(1000000));
            st.codes.put(mobile, code);
            System.out.println("SMS code for " + mobile + ": " + code);
            return ok().fluentPut("msg", "验证码已发送");
        });
        s.on("login_api/do_login", false, q -> {
            String mobile = q.s("mobile");
            checkCode(st, mobile, q.s("code"));
            purge(st);
            JSONObject u = st.byKey("mobile", mobile);
            if (u == null) u = st.newUser(mobile, "");
            return login(st, u);
        });
        s.on("login_api/auth_login", false, q -> {
            if (q.s("plat_id").isEmpty()) throw fail("授权失败");
            purge(st);
            JSONObject u = st.byKey("plat_id", q.s("plat_id"));
            return login(st, u == null ? st.newUser("", q.s("plat_id")) : u);
        });
        s.on("login_api/appeal_cancellation_status", false, q -> {
            purge(st);
            JSONObject u = account(st, q), d = new JSONObject().fluentPut("status", 0);
            if (u != null && u.getIntValue("banned") == 1) d.fluentPut("status", 2).fluentPut("message", "该账号已被封禁");
            else if (u != null && u.getLongValue("cancel_at") > 0) d.fluentPut("status", 1).fluentPut("time", Store.date(u.getLongValue("cancel_at")));
            return ok("data", d);
        });
        s.on("login_api/resume_account", false, q -> {
            JSONObject u = account(st, q);
            if (u == null || u.getLongValue("cancel_at") == 0) throw fail("该账号没有注销申请");
            u.remove("cancel_at");
            return ok().fluentPut("msg", "账号已恢复，请重新登录");
        });
        s.on("app_api/cancellation_information", true, q -> ok("data", new JSONObject()
                .fluentPut("cancellation_content", "<p>注销后账号的资料、金币和收益将被清空且无法找回。</p><p>申请后" + CANCEL_DAYS + "天内登录可恢复账号。</p>")
                .fluentPut("cancellation_time", CANCEL_DAYS).fluentPut("coin", q.me.getString("coin")).fluentPut("income", q.me.getString("income"))));
        s.on("app_api/apply_account_cancellation", true, q -> {
            if (!q.s("mobile").equals(q.me.getString("mobile"))) throw fail("请使用绑定的手机号");
            checkCode(st, q.s("mobile"), q.s("code"));
            q.me.put("cancel_at", Store.now() + CANCEL_DAYS * 86400L);
            q.me.remove("token");
            return ok().fluentPut("msg", "已申请注销");
        });
        s.on("user_api/binging_mobile", true, q -> {
            checkCode(st, q.s("mobile"), q.s("code"));
            JSONObject other = st.byKey("mobile", q.s("mobile"));
            if (other != null && other != q.me) throw fail("该手机号已绑定其他账号");
            q.me.put("mobile", q.s("mobile"));
            return ok().fluentPut("msg", "绑定成功");
        });
        s.on("user_api/is_binding_mobile", true, q -> ok("is_binding_mobile", q.me.getString("mobile").isEmpty() ? 0 : 1,
                "mobile", q.me.getString("mobile"), "is_auth", q.me.get("is_auth"), "is_wx", q.me.get("is_wx")));
        s.on("user_api/is_bingding_wx", true, q -> {
            JSONObject other = st.byKey("plat_id", q.s("plat_id"));
            if (q.s("plat_id").isEmpty() || other != null && other != q.me) throw fail("该微信已绑定其他账号");
            q.me.fluentPut("plat_id", q.s("plat_id")).fluentPut("is_wx", 1);
            return ok().fluentPut("msg", "绑定成功");
        });
        s.on("user_api/refresh_city", false, q -> {
            st.user(q.s("uid")).fluentPut("lng", q.s("longitude")).fluentPut("lat", q.s("latitude"));
            return ok();
        });
        s.on("app_api/config", false, q -> ok("data", config(st)));
        // 注册完善资料时还没保存登录，上传头像不带 uid/token
        s.on("app_api/get_qiniu_upload_token", false, q -> {
            String token = "upload-" + UUID.randomUUID();
            s.uploadTokens.add(token);
            return ok("token", token, "domain", st.base + "/files");
        });
        // ---- profile ----
        s.on("user_api/vue_perfect_information", true, q -> {
            if (q.s("user_nickname").trim().isEmpty() || q.i("sex") < 1 || q.i("age") < 1) throw fail("请完善资料");
            q.me.fluentPut("user_nickname", q.s("user_nickname").trim()).fluentPut("avatar", q.s("avatar")).fluentPut("age", q.i("age"))
                    .fluentPut("sex", q.i("sex")).fluentPut("province", q.s("province")).fluentPut("city", q.s("city")).fluentPut("is_reg_perfect", 1);
            st.im.setProfile(q.uid(), q.me.getString("user_nickname"), q.me.getString("avatar"));
            return ok("data", st.self(q.me));
        });
        s.on("user_api/personals_post", true, q -> {
            if (q.i("age") <= 0) throw fail("请选择年龄");
            q.me.fluentPut("want_address", q.s("address")).fluentPut("want_age", q.i("age"))
                    .fluentPut("personals", "希望TA" + (q.s("address").isEmpty() ? "" : "来自" + q.s("address") + "，") + q.i("age") + "岁左右");
            return ok();
        });
        s.on("user_api/get_user_page_info", true, q -> {
            JSONObject u = st.user(q.s("touid"));
            JSONObject d = u == q.me ? st.self(u) : st.pub(u);
            int posts = 0, filled = 0;
            for (JSONObject p : st.posts.values()) if (p.getString("uid").equals(u.getString("id"))) posts++;
            for (String k : new String[]{"avatar", "signature", "province", "city", "personals"}) if (!u.getString(k).isEmpty()) filled++;
            d.fluentPut("is_black", st.blacked(q.uid(), u.getString("id")) ? 1 : 0).fluentPut("bzone_sum", posts)
                    .fluentPut("info", (filled + (u.getIntValue("sex") > 0 ? 1 : 0) + (u.getIntValue("age") > 0 ? 1 : 0)) * 100 / 7)
                    .fluentPut("is_auth_video", u.get("is_auth_video")).fluentPut("all_auth", u.getIntValue("is_auth") == 1 ? 1 : 0)
                    .fluentPut("img", u.getString("avatar").isEmpty() ? new JSONArray() : new JSONArray().fluentAdd(new JSONObject().fluentPut("img", u.getString("avatar"))))
                    .fluentPut("is_couples", 0).fluentPut("glory_label", 0).fluentPut("glamour_label", 0).fluentPut("is_stealth", u.get("is_stealth"));
            return ok("data", d);
        });
        s.on("user_api/get_user_information", true, q -> {
            JSONObject u = st.user(q.s("touid"));
            JSONArray giftList = new JSONArray(), groups = new JSONArray();
            Set<Integer> seen = new HashSet<>();
            for (JSONObject g : st.gifts) if (g.getString("to").equals(u.getString("id")) && seen.add(g.getIntValue("gid"))) giftList.add(st.gift(g.getIntValue("gid")));
            for (JSONObject g : st.groups.values()) if (g.getJSONArray("members").contains(u.getString("id"))) groups.add(FeedApi.group(st, g));
            JSONObject info = new JSONObject().fluentPut("personals", u.get("personals"));
            for (String k : new String[]{"height", "diploma", "monthly_income", "professional", "marriage"}) info.put(k, "");
            return ok("data", new JSONObject().fluentPut("user", info).fluentPut("public_group", groups).fluentPut("gift_list", giftList));
        });
        s.on("user_api/is_auth", true, q -> ok("is_auth", q.me.getString("is_auth"), "is_auth_video", q.me.getString("is_auth_video")));
        s.on("user_api/request_submit_auth_info", true, q -> {
            if (q.s("nickname").isEmpty() || !q.s("id_number").matches("\\d{17}[\\dXx]")) throw fail("请填写正确的姓名和身份证号");
            if (q.s("auth_id_card_img_url1").isEmpty() || q.s("auth_id_card_img_url2").isEmpty()) throw fail("请上传身份证照片");
            q.me.fluentPut("is_auth", 0).put("auth_info", new JSONObject().fluentPut("name", q.s("nickname")).fluentPut("id_number", q.s("id_number"))
                    .fluentPut("img1", q.s("auth_id_card_img_url1")).fluentPut("img2", q.s("auth_id_card_img_url2")));
            return ok().fluentPut("msg", "提交成功，请等待审核");
        });
        s.on("user_api/video_auth", true, q -> {
            if (q.s("video_url").isEmpty()) throw fail("请上传认证视频");
            q.me.fluentPut("is_auth_video", 0).put("auth_video", new JSONObject().fluentPut("video_url", q.s("video_url")).fluentPut("cover_url", q.s("cover_url")));
            return ok().fluentPut("msg", "提交成功，请等待审核");
        });
        s.on("room_index_api/vip_stealth", true, q -> {
            if (q.me.getIntValue("is_vip") != 1) throw fail("开通VIP后才能隐身");
            q.me.put("is_stealth", 1 - q.me.getIntValue("is_stealth"));
            return ok("is_stealth", q.me.get("is_stealth"));
        });
        // ---- relations ----
        s.on("personal_api/click_attention", true, q -> {
            st.user(q.s("id"));
            boolean on = toggle(q.me.getJSONArray("follows"), q.s("id"));
            return ok("follow", on ? 1 : 0).fluentPut("msg", on ? "关注成功" : "已取消关注");
        });
        s.on("personal_api/black_user", true, q -> {
            st.user(q.s("to_user_id"));
            boolean on = toggle(q.me.getJSONArray("blacks"), q.s("to_user_id"));
            return ok("is_black", on ? 1 : 0).fluentPut("msg", on ? "已拉黑" : "已取消拉黑");
        });
        s.on("personal_api/is_user_black", true, q -> {
            if (st.blacked(q.s("to_user_id"), q.uid())) throw fail("对方已将你拉黑");
            return ok();
        });
        s.on("page_data_api/black_list", true, q -> ok("list", pubs(st, Store.page(new ArrayList<>(q.me.getJSONArray("blacks").toJavaList(String.class)), q.i("page")))));
        s.on("page_data_api/get_report_type", false, q -> ok("list", st.tables.getJSONArray("report_types")));
        s.on("user_api/do_report_user", true, q -> {
            st.user(q.s("to_user_id"));
            if (q.i("type") == 0 && q.s("content").isEmpty()) throw fail("请选择举报类型");
            JSONArray imgs = new JSONArray();
            String id = st.id();
            for (Map.Entry<String, byte[]> f : q.files.entrySet()) {
                s.files.put("report/" + id + "_" + f.getKey(), f.getValue());
                imgs.add(st.base + "/files/report/" + id + "_" + f.getKey());
            }
            st.reports.add(new JSONObject().fluentPut("id", id).fluentPut("uid", q.uid()).fluentPut("to_user_id", q.s("to_user_id"))
                    .fluentPut("type", q.i("type")).fluentPut("content", q.s("content")).fluentPut("img", imgs).fluentPut("addtime", Store.now()));
            return ok().fluentPut("msg", "举报成功");
        });
        s.on("user_api/no_friend_limit", true, q -> ok("data", chat(st, q, 0)));
        s.on("user_api/add_no_friend_limit", true, q -> ok("data", chat(st, q, 1)));
        // ---- user lists and search ----
        // 推荐与附近：新注册的在前
        s.on("page_data_api/user_recommend", true, q -> {
            List<String> ids = others(st, q, 0);
            Collections.reverse(ids);
            return ok("list", pubs(st, Store.page(ids, q.i("page"))));
        });
        s.on("page_data_api/nearby_user_list", true, q -> {
            List<String> ids = others(st, q, 0);
            Collections.reverse(ids);
            ids.sort(Comparator.comparing(id -> st.user(id).getString("city").equals(q.me.getString("city")) ? 0 : 1));
            return ok("list", pubs(st, Store.page(ids, q.i("page"))));
        });
        s.on("room_index_api/acquain", true, q -> {
            List<String> ids = new ArrayList<>();
            for (String id : others(st, q, 0)) if (st.friends(q.uid(), id)) ids.add(id);
            return ok("data", pubs(st, Store.page(ids, q.i("page"))));
        });
        s.on("page_data_api/get_lobby", true, q -> ok("list", pubs(st, Store.page(others(st, q, q.i("sex")), q.i("page")))));
        s.on("room_api/get_friends", true, q -> {
            List<String> ids = new ArrayList<>();
            for (String id : others(st, q, q.i("sex"))) if (st.friends(q.uid(), id)) ids.add(id);
            return ok("list", pubs(st, Store.page(ids, q.i("page"))));
        });
        s.on("page_data_api/search_log", true, q -> {
            JSONArray l = new JSONArray();
            for (Object k : q.me.getJSONArray("searches")) l.add(new JSONObject().fluentPut("name", k));
            return ok("list", l);
        });
        s.on("page_data_api/search_empty", true, q -> {
            q.me.getJSONArray("searches").clear();
            return ok().fluentPut("msg", "已清空");
        });
        s.on("page_data_api/request_search", true, q -> {
            String key = q.s("key_word").trim();
            if (key.isEmpty()) throw fail("请输入搜索内容");
            JSONArray log = q.me.getJSONArray("searches");
            log.remove(key);
            log.add(0, key);
            while (log.size() > 10) log.remove(10);
            JSONArray l = new JSONArray();
            for (String id : others(st, q, 0)) {
                JSONObject u = st.user(id);
                if (!id.equals(key) && !u.getString("user_nickname").contains(key)) continue;
                JSONObject o = st.pub(u);
                JSONObject g = st.groups.get(u.getString("public_group"));
                o.put("is_in_group", g != null && g.getJSONArray("members").contains(q.uid()) ? 1 : 0);
                if (g != null) o.fluentPut("groupid", g.get("groupid")).fluentPut("public_group_name", g.get("name")).fluentPut("add_group_coin", g.get("coin"));
                l.add(o);
            }
            return ok("list", l);
        });
        s.on("page_data_api/search_room_user_most", true, q -> {
            List<String> ids = new ArrayList<>();
            for (JSONObject r : st.rooms.values()) if (r.getIntValue("closed") == 0 && !ids.contains(r.getString("uid"))) ids.add(r.getString("uid"));
            return ok("list", pubs(st, ids.subList(0, Math.min(8, ids.size()))));
        });
        s.on("room_index_api/room_like", true, q -> {
            JSONArray l = new JSONArray();
            for (String id : Store.page(new ArrayList<>(q.me.getJSONArray("follows").toJavaList(String.class)), q.i("page"))) {
                JSONObject u = st.user(id), o = st.pub(u);
                boolean single = false;
                for (Set<String> t : st.tuans.values()) single |= t.contains(id);
                l.add(o.fluentPut("title", u.get("signature")).fluentPut("live_in", o.getString("live_in")).fluentPut("is_single", single ? 1 : 0));
            }
            return ok("data", l);
        });
        s.on("room_index_api/room_invit", true, q -> {
            List<JSONObject> mine = new ArrayList<>();
            for (int i = st.invites.size() - 1; i >= 0; i--) if (st.invites.get(i).getString("to").equals(q.uid())) mine.add(st.invites.get(i));
            JSONArray l = new JSONArray();
            for (JSONObject v : Store.page(mine, q.i("page")))
                l.add(st.pub(st.user(v.getString("from"))).fluentPut("time", Store.date(v.getLongValue("time")))
                        .fluentPut("room_id", v.get("room_id")).fluentPut("room_type", v.get("room_type")));
            return ok("data", l);
        });
        s.on("system_message_api/unread_messages", true, q -> {
            int likes = 0, replies = 0;
            String like = "", reply = "";
            for (JSONObject p : st.posts.values()) {
                if (!p.getString("uid").equals(q.uid())) continue;
                for (Object l : p.getJSONArray("likes")) if (!l.equals(q.uid())) {
                    likes++;
                    like = st.user((String) l).getString("user_nickname") + "赞了你的动态";
                }
                for (Object r : p.getJSONArray("replies")) if (!((JSONObject) r).getString("uid").equals(q.uid())) {
                    replies++;
                    reply = ((JSONObject) r).getString("body");
                }
            }
            return ok("data", new JSONObject().fluentPut("system_message", "").fluentPut("system_message_sum", 0)
                    .fluentPut("bzone_message", reply).fluentPut("bzone_reply_sum", replies).fluentPut("like_message", like).fluentPut("bzone_like_sum", likes));
        });
        // ---- matchmaker, training, mentor ----
        s.on("user_api/add_matchmaker_yuelao", true, q -> {
            if (q.me.getIntValue("matchmaker_yuelao_id") == 0) {
                if (q.me.getIntValue("exam_status") != 1) throw fail("请先通过红娘考试");
                q.me.fluentPut("matchmaker_yuelao_id", 1).fluentPut("matchmaker_since", Store.now());
            }
            return ok("matchmaker_yuelao_id", 1).fluentPut("msg", "恭喜你成为红娘");
        });
        s.on("user_api/get_matchmaker_yuelao_permissions", true, q -> {
            int mm = q.me.getIntValue("matchmaker_yuelao_id") == 0 ? 0 : 1;
            boolean ban = q.me.getIntValue("banned") == 1;
            return ok("data", new JSONObject().fluentPut("ban_seal_status", ban ? 1 : 0).fluentPut("ban_seal_text", ban ? "你的开播权限已被封禁" : "")
                    .fluentPut("genre1", mm).fluentPut("genre2", mm).fluentPut("genre3", mm));
        });
        s.on("user_api/get_matchmaker_yuelao", true, q -> ok("data", task(st, q.me)));
        s.on("match_apply_api/video_index", true, q -> {
            JSONArray l = new JSONArray();
            for (Object o : st.tables.getJSONArray("videos"))
                l.add(Store.copy(o).fluentPut("is_look", q.me.getJSONArray("watched").contains(((JSONObject) o).getInteger("id")) ? 1 : 0));
            return ok("data", l);
        });
        s.on("match_apply_api/video_info", true, q -> {
            if (!q.me.getJSONArray("watched").contains(q.i("id"))) q.me.getJSONArray("watched").add(q.i("id"));
            return ok();
        });
        s.on("match_apply_api/answer_index", true, q -> {
            JSONArray answers = new JSONArray();
            for (Object o : st.tables.getJSONArray("questions")) answers.add(Store.copy(o).fluentPut("selectNum", -1));
            return ok("status", q.me.get("exam_status"), "answer", answers, "data", new JSONObject().fluentPut("exam_status", q.me.get("exam_status"))
                    .fluentPut("remaining", q.me.get("remaining")).fluentPut("exam_type", "单选题").fluentPut("exam_num", String.valueOf(answers.size()))
                    .fluentPut("exam_time", 10).fluentPut("exam_ture", 2).fluentPut("exam_unit", "每天可考试3次"));
        });
        s.on("match_apply_api/answer_info", true, q -> {
            if (q.me.getIntValue("exam_status") == 1) return ok();
            if (q.i("status") == 1) q.me.put("exam_status", 1);
            else q.me.put("remaining", Math.max(0, q.me.getIntValue("remaining") - 1));
            return ok();
        });
        s.on("master_worker_api/master_index", true, q -> {
            JSONArray tl = new JSONArray();
            for (JSONObject u : st.users.values())
                if (u.getIntValue("matchmaker_yuelao_id") > 0 && u != q.me) tl.add(teacher(st, u));
            String m = q.me.getString("matchmaker_teacher");
            return ok("master", "0".equals(m) ? null : teacher(st, st.user(m)), "tacher", tl, "banner", new JSONArray());
        });
        s.on("master_worker_api/master_search", true, q -> {
            JSONObject u = st.users.get(q.s("teacher"));
            if (u == null) u = st.byKey("user_nickname", q.s("teacher"));
            if (u == null || u.getIntValue("matchmaker_yuelao_id") == 0) throw fail("没有找到该导师");
            return ok("data", teacher(st, u).fluentPut("nickname", u.get("user_nickname")));
        });
        s.on("master_worker_api/master_worker", true, q -> {
            JSONObject u = st.user(q.s("teacher"));
            if (u == q.me || u.getIntValue("matchmaker_yuelao_id") == 0) throw fail("只能绑定其他红娘为导师");
            if (!"0".equals(q.me.getString("matchmaker_teacher"))) throw fail("你已绑定导师");
            q.me.put("matchmaker_teacher", u.getString("id"));
            return ok().fluentPut("msg", "绑定成功");
        });
        // ---- pay: every order stays unpaid ----
        s.on("Userinfo_api/vue_wallet", true, q -> ok("data", new JSONObject().fluentPut("coin", q.me.get("coin"))
                .fluentPut("list", st.tables.getJSONArray("charge")).fluentPut("pay_list", st.tables.getJSONArray("pay_list"))));
        // pid is the pay_list id: 1 hands an Alipay order string to the app, 2 a WeChat Pay request, any other a web page
        AppServer.Handler pay = q -> {
            String order = "order" + st.id();
            JSONObject p = new JSONObject().fluentPut("is_wap", 0).fluentPut("type", q.s("pid")).fluentPut("post_url", "");
            if ("1".equals(q.s("pid"))) {
                p.put("pay_info", "out_trade_no=" + order + "&product_id=" + q.s("rid"));
            } else if ("2".equals(q.s("pid"))) {
                p.put("pay_info", new JSONObject().fluentPut("appid", "standin").fluentPut("partnerid", "standin").fluentPut("prepayid", order)
                        .fluentPut("package", "Sign=WXPay").fluentPut("noncestr", order).fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                        .fluentPut("sign", "").toJSONString());
            } else {
                p.fluentPut("is_wap", 1).fluentPut("pay_info", "").fluentPut("post_url", st.base + "/h5/unpaid?order_id=" + order);
            }
            return ok("pay", p, "order_id", order);
        };
        s.on("pay_api/pay", true, pay);
        s.on("pay_api/pay_vip", true, pay);
        s.on("pay_api/check_pay_pal_order_status", true, q -> {
            throw fail("订单未支付");
        });
    }

    static void checkCode(Store st, String mobile, String code) {
        if (code.isEmpty() || !code.equals(st.codes.get(mobile))) throw fail("验证码错误");
        st.codes.remove(mobile);
    }

    static JSONObject login(Store st, JSONObject u) {
        if (u.getIntValue("banned") == 1) throw fail("该账号已被封禁");
        if (u.getLongValue("cancel_at") > 0) throw fail("该账号已申请注销，请先恢复账号");
        u.put("token", UUID.randomUUID().toString().replace("-", ""));
        st.im.setProfile(u.getString("id"), u.getString("user_nickname"), u.getString("avatar")); // 会话列表的昵称、头像
        return ok("data", st.self(u)).fluentPut("msg", "登录成功");
    }

    /** An account named by mobile or plat_id. */
    static JSONObject account(Store st, AppServer.Req q) {
        JSONObject u = st.byKey("mobile", q.s("mobile"));
        return u != null ? u : st.byKey("plat_id", q.s("plat_id"));
    }

    /** Accounts whose cancellation time has passed are gone, and told so (779). */
    static void purge(Store st) {
        st.users.values().removeIf(u -> {
            boolean gone = u.getLongValue("cancel_at") > 0 && u.getLongValue("cancel_at") < Store.now();
            if (gone) st.toUser("admin", u.getString("id"), st.msg(779, null, "user_id", u.getString("id")));
            return gone;
        });
    }

    static JSONObject config(Store st) {
        JSONObject h5 = new JSONObject();
        for (String k : new String[]{"recharge_url", "download_url", "service_agreement_url", "guard_url", "applyFor_url", "exchange_coin",
                "glamourlistSunday_url", "glamourlist_url", "honorlistSunday_url", "invitation_url", "love_list", "lovers_url", "matchmaker_url",
                "memberCenter_url", "personal_url", "privacy_agreement_url", "private_clause_url", "rewardCenterdaySubsidy_url",
                "share_withdrawal_url", "turntable_url", "user_feedback", "wallet_url"})
            h5.put(k, st.base + "/h5/" + k);
        return new JSONObject().fluentPut("app_h5", h5).fluentPut("ban_seal", st.tables.getJSONArray("ban_seal")).fluentPut("bogokj_beauty_sdk_key", "")
                .fluentPut("currency_name", "玫瑰").fluentPut("currency", "玫瑰").fluentPut("groupId", Store.BROADCAST_GROUP)
                .fluentPut("newBitGuideUrl", st.base + "/h5/new_bit_guide").fluentPut("member_contact_information", "客服微信：xiangqin_kefu")
                .fluentPut("open_login_qq", 1).fluentPut("open_login_wx", 1).fluentPut("star_field_coin", 1000)
                .fluentPut("registration_tips", "<p>欢迎使用相亲交友。请阅读并同意《用户协议》和《隐私政策》后开始使用。</p>")
                .fluentPut("system_message", "系统提示：请文明交友，谨防诈骗。").fluentPut("vip_avatar", "").fluentPut("virtual_coin_id", 100)
                // 最新版本（AppUpgradeHelper 比较 BuildConfig.VERSION_CODE）；-Dstandin.android_version 可设更高的
                .fluentPut("android_version", Integer.getInteger("standin.android_version", 2021060503)).fluentPut("android_version_info", "修复了一些问题");
    }

    static boolean toggle(JSONArray l, String id) {
        if (l.remove(id)) return false;
        l.add(id);
        return true;
    }

    /** Other users with a finished profile, optionally of one sex, that I have not blocked. */
    static List<String> others(Store st, AppServer.Req q, int sex) {
        List<String> ids = new ArrayList<>();
        for (JSONObject u : st.users.values())
            if (u != q.me && u.getIntValue("is_reg_perfect") == 1 && (sex == 0 || u.getIntValue("sex") == sex) && !st.blacked(q.uid(), u.getString("id")))
                ids.add(u.getString("id"));
        return ids;
    }

    static JSONArray pubs(Store st, List<String> ids) {
        JSONArray l = new JSONArray();
        for (String id : ids) if (st.users.containsKey(id)) l.add(st.pub(st.user(id)));
        return l;
    }

    /** Free messages to a non-friend: {is_friends, sum, user_sum}; add counts one more. */
    static JSONObject chat(Store st, AppServer.Req q, int add) {
        st.user(q.s("touid"));
        boolean friend = st.friends(q.uid(), q.s("touid"));
        String key = q.uid() + ">" + q.s("touid");
        int used = st.chats.getOrDefault(key, 0);
        if (add > 0 && !friend) {
            if (used >= FREE_CHATS) throw fail("免费聊天次数已用完，送礼物加好友后可继续聊天");
            st.chats.put(key, ++used);
        }
        return new JSONObject().fluentPut("is_friends", friend ? 1 : 0).fluentPut("sum", FREE_CHATS).fluentPut("user_sum", used);
    }

    static JSONObject teacher(Store st, JSONObject u) {
        int count = 0;
        for (JSONObject o : st.users.values()) if (u.getString("id").equals(o.getString("matchmaker_teacher"))) count++;
        return st.pub(u).fluentPut("count", count).fluentPut("is_official", 0).fluentPut("reference", count > 0 ? 1 : 0).fluentPut("is_online", 1);
    }

    /** The task centre: what becoming 初级红娘 requires (hours, good reviews, earnings) and what is still needed. */
    static JSONObject task(Store st, JSONObject u) {
        long secs = 0;
        int times = 0, good = 0, couples = 0;
        for (JSONObject r : st.rooms.values()) {
            if (!r.getString("uid").equals(u.getString("id"))) continue;
            times++;
            secs += (r.getLongValue("end") > 0 ? r.getLongValue("end") : Store.now()) - r.getLongValue("start");
            for (Object s : r.getJSONArray("stars")) if ((Integer) s >= 4) good++;
            if (r.containsKey("couple")) couples++;
        }
        int hours = (int) (secs / 3600), done = hours + couples, need = 20, goodNeed = 10, incomeNeed = 1000; // a locked couple counts an hour
        return new JSONObject().fluentPut("id", u.get("matchmaker_yuelao_id")).fluentPut("name", "初级红娘").fluentPut("img", u.get("matchmaker_yuelao_img"))
                .fluentPut("complete_hours", need).fluentPut("over_hours", String.valueOf(done)).fluentPut("hours_sum", String.valueOf(hours))
                .fluentPut("surplus_hours", String.valueOf(Math.max(0, need - done))).fluentPut("times", times).fluentPut("received_several", goodNeed)
                .fluentPut("evaluation", Math.max(0, goodNeed - good)).fluentPut("coin", incomeNeed).fluentPut("earnings", Math.max(0, incomeNeed - u.getIntValue("income")))
                .fluentPut("locking_couples", String.valueOf(couples)).fluentPut("locking_sum", String.valueOf(couples)).fluentPut("star_integral", "0")
                .fluentPut("star_sum", "0").fluentPut("genre1", 1).fluentPut("genre2", 1).fluentPut("genre3", 1).fluentPut("genre4", 0)
                .fluentPut("addtime", u.getLongValue("matchmaker_since")).fluentPut("sort", 1).fluentPut("remaining", "30")
                .fluentPut("endtime", Store.date(u.getLongValue("matchmaker_since") + 30 * 86400L))
                .fluentPut("is_public_groupid", u.getString("public_group").isEmpty() ? 0 : 1);
    }
}
