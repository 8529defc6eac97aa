/*
 * Exercises the partner-requirements screen in its two entry modes, chosen by whether the
 * USER_LOGIN_INFO extra holds a user or null. With a user from a fresh SMS login it is a
 * registration step: there is no close button, age is required, and on submit it saves that login
 * and goes on to video auth. With null it uses the saved login, shows close and finishes after
 * submit; with a stale saved token it toasts the expiry message and stays. me() reads back the
 * personals sentence that the server built from the choices.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Partner requirements, as the last registration step and from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequirementActivityTest {
    /**
     * Gives each test a fresh number, 13814000001, 13814000002 and so on, so every account starts
     * without requirements.
     */
    private static int n;
    private String mobile;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        mobile = String.format("1381400%04d", ++n);
    }

    private static Activity open(UserModel user) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FriendRequirementActivity.class);
        i.putExtra("USER_LOGIN_INFO", user);
        return TestEnv.start(i);
    }

    private static JSONObject me(UserModel u) {
        // Asks for one's own page (touid equals uid) and returns its data object, where personals
        // holds the requirement text.
        return TestEnv.api("user_api/get_user_page_info", "uid", u.getId(), "token", u.getToken(), "touid", u.getId()).getJSONObject("data");
    }

    @Test
    public void registrationStepSavesLoginAndGoesToVideoAuth() {
        TestEnv.api("login_api/code", "mobile", mobile);
        // Logs in with the code the test server recorded for this number, and turns the login data
        // into a UserModel through a JSON round-trip.
        JSONObject d = TestEnv.api("login_api/do_login", "mobile", mobile, "code", TestEnv.server().smsCode(mobile)).getJSONObject("data");
        UserModel user = JSON.parseObject(d.toJSONString(), UserModel.class);
        Activity a = open(user);
        assertEquals(View.GONE, a.findViewById(R.id.iv_close).getVisibility());
        TestEnv.click(a, R.id.btn_submit);
        // Age is required: submitting before picking one only toasts.
        assertEquals("请选择年龄", TestEnv.toast());
        TestEnv.click(a, R.id.ll_age);
        TestEnv.pickRow(a, "25");
        TestEnv.click(a, R.id.ll_city);
        TestEnv.pickRow(a, "天津市");
        TestEnv.click(a, R.id.btn_submit);
        TestEnv.waitFor("the submit", a::isFinishing);

        Intent next = TestEnv.nextStarted();
        assertEquals(VideoAuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FROM_LOGIN", false));
        assertEquals(user.getId(), SaveData.getInstance().getId());
        // The server sentence joins both picks, city 天津市 and age 25.
        assertEquals("希望TA来自天津市，25岁左右", me(user).getString("personals"));
    }

    @Test
    public void fromMineTabSubmitsForTheSavedUserAndCloses() {
        UserModel u = TestEnv.loggedIn(mobile);
        Activity a = open(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_close).getVisibility());
        TestEnv.click(a, R.id.ll_age);
        TestEnv.pickRow(a, "30");
        TestEnv.click(a, R.id.btn_submit);
        TestEnv.waitFor("the submit", a::isFinishing);
        // No city was picked, so the sentence says 不限.
        assertEquals("希望TA来自不限，30岁左右", me(u).getString("personals"));
    }

    @Test
    public void expiredLoginIsShownAndTheScreenStays() {
        UserModel u = TestEnv.loggedIn(mobile);
        // Saving a changed token makes the submit go out with one the server rejects.
        u.setToken("stale");
        SaveData.getInstance().saveData(u);
        Activity a = open(null);
        TestEnv.click(a, R.id.ll_age);
        TestEnv.pickRow(a, "30");
        TestEnv.click(a, R.id.btn_submit);
        TestEnv.waitFor("the answer", () -> "登录已过期，请重新登录".equals(TestEnv.toast()));
        assertFalse(a.isFinishing());
    }
}
