/*
 * Tests the matchmaker task screen and the success screen it leads to, against the test server,
 * with a freshly logged-in user for each test. Server state is set up through api, which signs
 * calls with the current user's uid and token. open builds the task screen and waits until its
 * data has loaded or it has closed. The success screen's ten-second countdown is driven by idling
 * Robolectric's main looper.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Apply to become a matchmaker from the task screen, then the success screen. */
@RunWith(RobolectricTestRunner.class)
public class MatchMakerUpActivityTest {
    /**
     * Static and incremented in setUp, so each test logs in with a new mobile such as 15970100001.
     */
    private static int n;
    private UserModel me;

    @Before
    public void setUp() {
        me = TestEnv.loggedIn(String.format("1597010%04d", ++n));
    }

    private JSONObject api(String path) {
        // Signs every call with me's uid and token, so me must be reassigned whenever the login
        // changes.
        return TestEnv.api(path, "uid", me.getId(), "token", me.getToken());
    }

    private MatchMakerUpActivity open() {
        MatchMakerUpActivity a = Robolectric.buildActivity(MatchMakerUpActivity.class).setup().get();
        // Either outcome ends the wait: the button label appears once the task info has loaded,
        // and isFinishing covers the expired-login case, where the screen closes instead.
        TestEnv.waitFor("task info", () -> a.isFinishing() || "成为初级红娘".contentEquals(a.btnUp.getText()));
        return a;
    }

    @Test
    public void passedExamBecomesMatchmakerThenCreatesGroup() {
        // Marks the exam as passed on the server before the screen reads the task info.
        api("match_apply_api/answer_info?status=1");
        MatchMakerUpActivity a = open();
        TestEnv.click(a, R.id.btn_up);
        TestEnv.waitFor("answer", a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BecomeMatchMakerSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The server's matchmaker record id reads 1 once the application succeeds, against 0 in
        // the refused case below.
        assertEquals(1, api("user_api/get_matchmaker_yuelao").getJSONObject("data").getIntValue("id"));

        BecomeMatchMakerSuccessActivity s = Robolectric.buildActivity(BecomeMatchMakerSuccessActivity.class, next).setup().get();
        TestEnv.click(s, R.id.bg);
        assertEquals(CreateImGroupActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // 点过之后倒计时已取消，不会再开一次建群页
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void successScreenOpensGroupCreationAfterTenSeconds() {
        BecomeMatchMakerSuccessActivity s = Robolectric.buildActivity(BecomeMatchMakerSuccessActivity.class).setup().get();
        // Nothing has started at 9 seconds, but 2 more (11 in all) bring up group creation, so the
        // countdown fires between the two checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(shadowOf(s).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(CreateImGroupActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyingWithoutPassedExamIsRefusedAndScreenStays() {
        MatchMakerUpActivity a = open();
        // Without a passed exam, the create-group button stays hidden.
        assertEquals(View.GONE, a.btnCreateGroup.getVisibility());
        TestEnv.click(a, R.id.btn_up);
        TestEnv.waitFor("answer", () -> TestEnv.toast() != null);
        assertEquals("请先通过红娘考试", TestEnv.toast());
        assertFalse(a.isFinishing());
        assertEquals(0, api("user_api/get_matchmaker_yuelao").getJSONObject("data").getIntValue("id"));
    }

    @Test
    public void matchmakerWithoutGroupIsOfferedGroupCreation() {
        api("match_apply_api/answer_info?status=1");
        api("user_api/add_matchmaker_yuelao");
        // Logs in again so the saved user carries the new matchmaker status before the screen
        // opens.
        me = TestEnv.loggedIn(me.getMobile());
        MatchMakerUpActivity a = open();
        assertEquals(View.VISIBLE, a.btnCreateGroup.getVisibility());
        TestEnv.click(a, R.id.btn_create_group);
        assertEquals(CreateImGroupActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void taskCentreShowsWhatIsStillNeededAfterRatedRooms() {
        // Opens a room as me; three new users then rate it 5, 4 and 2 stars, their mobiles built
        // from n*10+i so they differ per test, e.g. n at 5 gives 15970110050 to 15970110052.
        String room = TestEnv.openRoom(me, 1).getJSONObject("room_info").getString("id");
        int[] stars = {5, 4, 2};
        for (int i = 0; i < stars.length; i++) {
            TestEnv.as(TestEnv.login(String.format("1597011%04d", n * 10 + i)), "room_api/room_high_praise?room_id=" + room + "&star=" + stars[i]);
        }
        // Logs me back in after the raters' logins.
        me = TestEnv.login(me.getMobile());
        String shown = TestEnv.text(open().getWindow().getDecorView());
        for (String line : new String[]{"累计完成时间:0", "成为初级红娘还需:20", "收获好评:2个", "再收获好评:8个", "赚取收益:0", "再赚取收益:1000"}) {
            // Each expected line must end in a newline, so a value such as 1000 can't match the
            // start of a longer one such as 10000.
            assertTrue(shown, shown.contains(line + "\n"));
        }
    }

    @Test
    public void expiredLoginClosesTaskScreen() {
        // Saving a stale token makes the screen's first request fail, which shows the
        // expired-login toast and closes the screen.
        me.setToken("stale");
        SaveData.getInstance().saveData(me);
        MatchMakerUpActivity a = open();
        assertEquals("登录已过期，请重新登录", TestEnv.toast());
        assertTrue(a.isFinishing());
    }
}
