package com.dalvetec.ch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProbeCHTest {
    static void dump(View v, String ind) {
        String s = ind + v.getClass().getSimpleName() + (v.getId() > 0 ? " #" + name(v.getId()) : "") + (v.getVisibility() != 0 ? " vis=" + v.getVisibility() : "");
        if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'";
        if (v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null) s += " items=" + ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() + " h=" + v.getHeight();
        System.out.println(s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    static String name(int id) { try { return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);} catch (Exception e) { return "" + id; } }

    static JSONObject other(String mobile, String nick, int sex) {
        TestEnv.api("login_api/code", "mobile", mobile);
        JSONObject u = TestEnv.api("login_api/do_login", "mobile", mobile, "code", TestEnv.server().smsCode(mobile)).getJSONObject("data");
        return TestEnv.api("user_api/vue_perfect_information", "uid", u.getString("id"), "token", u.getString("token"),
                "user_nickname", nick, "sex", "" + sex, "age", "25", "province", "P", "city", "C").getJSONObject("data").fluentPut("token", u.getString("token"));
    }

    @Test
    public void probe() throws Exception {
        TestEnv.loggedOut();
        other("13550000001", "alice", 2);
        JSONObject host = other("13550000002", "hosty", 2);
        String[] auth = {"uid", host.getString("id"), "token", host.getString("token")};
        TestEnv.api("match_apply_api/answer_info", "status", "1", auth[0], auth[1], auth[2], auth[3]);
        TestEnv.api("user_api/add_matchmaker_yuelao", auth);
        System.out.println("PROBE room " + TestEnv.api("room_api/start_room", "type", "1", auth[0], auth[1], auth[2], auth[3]));
        TestEnv.loggedIn("13550000003");
        Activity splash = TestEnv.launch();
        TestEnv.waitFor("config", splash::isFinishing);
        Activity main = TestEnv.next();
        Thread.sleep(1000);
        TestEnv.idle();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        System.out.println("PROBE main " + main);
        dump(main.getWindow().getDecorView(), "");
        ViewPager vp = main.findViewById(R.id.vp);
        vp.setCurrentItem(2);
        TestEnv.idle();
        Thread.sleep(1000);
        TestEnv.idle();
        System.out.println("PROBE ====== tab 2");
        dump(main.getWindow().getDecorView(), "");
        vp.setCurrentItem(4);
        TestEnv.idle();
        Thread.sleep(1000);
        TestEnv.idle();
        System.out.println("PROBE ====== tab 4");
        dump(main.getWindow().getDecorView(), "");
        System.out.println("PROBE toast " + ShadowToast.getTextOfLatestToast());
    }
}
