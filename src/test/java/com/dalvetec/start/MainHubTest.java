/*
 * Robolectric tests of the main hub that opens after a saved login. The tests check the five tabs
 * and the pages they show, the card notice, and that is_auth is saved. They also check that a late
 * answer for one tab does not pull the pager off the tab the user chose, and that the update
 * notice shows only when the server offers a higher version code. hub() runs the full start: the
 * splash screen, the main activity, then the IM login.
 */
package com.dalvetec.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalvetec.TestEnv;
import com.dalvetec.voice.BuildConfig;
import com.dalvetec.rtcroom.ui.activity.MainActivityNewActivity;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.tencent.imsdk.TIMManager;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main hub after a saved login: five tabs from the server, the tab bar, is_auth, the card notice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestEnv.PHONE)
public class MainHubTest {

    /**
     * Launches the splash screen and waits until it finishes. The next activity must be
     * MainActivityNewActivity. Returns only after the IM SDK reports this user as logged in.
     */
    static Activity hub(UserModel me) {
        Activity splash = TestEnv.launch();
        TestEnv.waitFor("the config", splash::isFinishing);
        Activity main = TestEnv.next();
        assertTrue(main instanceof MainActivityNewActivity);
        TestEnv.waitFor("the IM login", () -> me.getId().equals(TIMManager.getInstance().getLoginUser()));
        return main;
    }

    @Test
    public void tabsShowWhatTheServerAnswers() {
        // b makes the post, the room and the chat line that the tabs must show to a, who logs in
        // last.
        UserModel b = TestEnv.loggedIn("13555000011");
        TestEnv.api("bzone_api/add_dynamic_new", "uid", b.getId(), "token", b.getToken(), "msg_content", "今天去爬山了");
        TestEnv.openRoom(b, 1);
        UserModel a = TestEnv.loggedIn("13555000012");
        TestEnv.chat(b.getId(), a.getId(), "你好，认识一下");
        Activity main = hub(a);
        // The card notice must be closed with 确定 before the tabs can be driven.
        TestEnv.waitFor("the card notice", () -> TestEnv.dialog("获得1张相亲券") != null);
        TestEnv.clickText(main, "确定");
        // Reads is_auth straight from the server, then waits until the saved user's auth status
        // holds the same value.
        String isAuth = TestEnv.api("user_api/is_auth", "uid", a.getId(), "token", a.getToken()).getString("is_auth");
        TestEnv.waitFor("is_auth saved", () -> isAuth.equals(SaveData.getInstance().getUserInfo().getUser_auth_status()));
        ViewPager vp = main.findViewById(R.id.vp);
        // Pairs of tab title and text that page must show; the pair's index is also the pager
        // position the click must select.
        String[][] tabs = {{"首页", "用户0011"}, {"动态", "今天去爬山了"}, {"直播", "用户0011的相亲房"}, {"消息", "你好，认识一下"}, {"我的", "用户0012"}};
        for (int i = 0; i < tabs.length; i++) {
            // Each page may open a loading dialog, and the next tab is clicked only after it
            // closes.
            TestEnv.waitFor("the next page's loading dialog to close", () -> TestEnv.dialog() == null);
            TestEnv.clickText(main, tabs[i][0]);
            assertEquals(i, vp.getCurrentItem());
            // The loop index is copied to a final local for the lambda.
            int page = i;
            TestEnv.waitFor(tabs[i][1], () -> TestEnv.text(((FragmentPagerAdapter) vp.getAdapter()).getItem(page).getView()).contains(tabs[page][1]));
        }
    }

    @Test
    public void homeWhileMineIsLoading() {
        TestEnv.loggedIn("13555000014");
        Activity main = TestEnv.openHub();
        TestEnv.waitFor("the home page's loading dialog to close", () -> TestEnv.dialog() == null);
        synchronized (TestEnv.server()) { // a slow server: 我的's answers are pending
            TestEnv.clickText(main, "我的");
            // Back closes 我的's loading dialog while its answers are still held.
            TestEnv.dialog().onBackPressed(); // the loading dialog
            TestEnv.clickText(main, "首页");
        }
        // The 500 ms let the held answers come in; the pager must still be on 首页 at index 0.
        TestEnv.settle(500);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void updateNoticeOnlyWhenTheServerOffersANewerVersion() {
        UserModel me = TestEnv.loggedIn("13555000013");
        hub(me);
        // Waits 500 ms first, so a late update dialog would already be showing when its absence is
        // checked.
        TestEnv.settle(500);
        assertNull(TestEnv.dialog("发现新版本"));
        // Sets the property to one above the app's version code, then clears it in finally so
        // later tests see no newer version.
        System.setProperty("standin.android_version", String.valueOf(BuildConfig.VERSION_CODE + 1));
        try {
            hub(me);
        } finally {
            System.clearProperty("standin.android_version");
        }
        assertNotNull(TestEnv.dialog("发现新版本"));
    }
}
