/*
 * Tests the mine tab of the main hub against the server. A helper opens the tab and waits for
 * given text, another taps an entry and checks the screen started (and the web page name for web
 * pages), and a third fires the refresh listener as a pull would. One test checks a plain user's
 * header, balances, hidden matchmaker entries, each entry's target and copying the id; the other
 * makes the user a matchmaker and checks their entries and a balance refreshed after spending.
 */
package com.dalvetec.voice.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.BindTeacherActivity;
import com.dalvetec.rtcroom.ui.activity.CuckooAccountLinkActivity;
import com.dalvetec.rtcroom.ui.activity.DynamicListActivity;
import com.dalvetec.rtcroom.ui.activity.FriendRequirementActivity;
import com.dalvetec.rtcroom.ui.activity.SettingActivityNew;
import com.dalvetec.rtcroom.ui.activity.UserHomePageActivity;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The mine tab: my header and balances from the server, and where each entry leads. */
@RunWith(RobolectricTestRunner.class)
public class MainMineFragmentTest {
    private static int n;

    static String mobile() {
        // Numbers come from a static counter, e.g. 18667000001, so each user is new.
        return String.format("186670%05d", ++n);
    }

    /** The hub on the mine tab, once the server's data is shown. */
    static Activity mine(String shows) {
        Activity hub = TestEnv.openHub();
        TestEnv.clickText(hub, "我的");
        TestEnv.waitFor("my data", () -> TestEnv.text(hub.findViewById(R.id.swip)).contains(shows));
        return hub;
    }

    /** Taps the view and checks the screen the app opens, with the web address when it is a web page. */
    static Intent opens(Activity hub, View v, Class<?> screen, String url) {
        // startedLast is read once and thrown away before the tap, so the intent read after it is
        // the one this tap started.
        TestEnv.startedLast();
        TestEnv.tap(v);
        TestEnv.idle();
        Intent i = TestEnv.startedLast();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        if (url != null) {
            // A web entry must point at the server's h5 page of that name with the uid first, e.g.
            // …/h5/recharge_url?uid=…
            assertTrue(i.getStringExtra("url"), i.getStringExtra("url").startsWith(TestEnv.server().baseUrl() + "/h5/" + url + "?uid="));
        }
        return i;
    }

    /** What pulling the list down does: the refresh listener runs. */
    static void pull(View swipe) {
        try {
            // The listener is private to SwipeRefreshLayout, so it is read by reflection; the
            // spinner is turned on first, as a pull would do, before onRefresh is called directly.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout) swipe).setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A reflection failure would mean the field has gone, so it fails the test.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void headerBalancesAndEntries() {
        UserModel me = TestEnv.loggedIn(mobile());
        TestEnv.coins(me.getId(), 100);
        // The 100 coins show as "100朵".
        Activity hub = mine("100朵");
        String shown = TestEnv.text(hub.findViewById(R.id.swip));
        // The default nickname is "用户" plus the mobile from index 7, e.g. 18667000001 gives
        // 用户0001, followed by the id.
        assertTrue(shown, shown.contains("用户" + me.getMobile().substring(7) + "\n" + me.getId() + "\n") && shown.contains("0元")
                && shown.contains("VIP中心\n未开通") && shown.contains("认证中心\n未完成"));
        // a man who is not a matchmaker has no mentor entry and no matchmaker centre
        assertEquals(View.GONE, hub.findViewById(R.id.groupListView3).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.ll_center).getVisibility());

        // My-posts opens the post list with the MY_DYNAMIC type.
        assertEquals(DynamicListActivity.Type.MY_DYNAMIC, opens(hub, hub.findViewById(R.id.item_my_dynamic), DynamicListActivity.class, null).getSerializableExtra("type"));
        opens(hub, hub.findViewById(R.id.item_invite_friends), WebViewActivity.class, "invitation_url");
        assertTrue(opens(hub, hub.findViewById(R.id.item_auth), CuckooAccountLinkActivity.class, null).getBooleanExtra("isMine", false));
        opens(hub, hub.findViewById(R.id.item_vip), WebViewActivity.class, "memberCenter_url");
        opens(hub, hub.findViewById(R.id.item_setting), SettingActivityNew.class, null);
        opens(hub, hub.findViewById(R.id.ll_mine_coin), WebViewActivity.class, "recharge_url");
        opens(hub, hub.findViewById(R.id.ll_mine_income), WebViewActivity.class, "wallet_url");
        opens(hub, hub.findViewById(R.id.ll_mine_user_profile), WebViewActivity.class, "personal_url");
        opens(hub, hub.findViewById(R.id.ll_mine_requirement), FriendRequirementActivity.class, null);
        // The header opens my own home page, with my id in "str".
        assertEquals(me.getId(), opens(hub, hub.findViewById(R.id.ll_head_go_right), UserHomePageActivity.class, null).getStringExtra("str"));
        TestEnv.click(hub, R.id.tv_copy_id);
        ClipboardManager cm = (ClipboardManager) hub.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.getId(), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", TestEnv.toast());
    }

    @Test
    public void matchmakerEntriesAndRefreshAfterSpending() {
        TestEnv.loggedOut();
        UserModel friend = TestEnv.login(mobile());
        UserModel me = TestEnv.loggedIn(mobile());
        TestEnv.coins(me.getId(), 100);
        // Sex 2 and age 45 with a nickname, together with owning a group below, are the setup
        // under which the matchmaker entries are expected to show.
        TestEnv.as(me, "user_api/vue_perfect_information", "user_nickname", "个人红娘",
                "sex", "2", "age", "45");
        TestEnv.group(me, "个人的群");
        Activity hub = mine("个人红娘");
        assertEquals(View.VISIBLE, hub.findViewById(R.id.groupListView3).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_center).getVisibility());
        opens(hub, hub.findViewById(R.id.ll_center), WebViewActivity.class, "matchmaker_url");
        opens(hub, hub.findViewById(R.id.item_bind_teacher), BindTeacherActivity.class, null);

        // coins spent elsewhere show after a pull to refresh
        TestEnv.as(me, "gift_api/private_give_gift", "gid", "3", "count", "1", "to_user_id", friend.getId());
        pull(hub.findViewById(R.id.swip));
        TestEnv.waitFor("the new balance", () -> TestEnv.text(hub.findViewById(R.id.swip)).contains("50朵"));
        // The spinner is off again once the refreshed data is shown.
        assertTrue(!((SwipeRefreshLayout) hub.findViewById(R.id.swip)).isRefreshing());
    }
}
