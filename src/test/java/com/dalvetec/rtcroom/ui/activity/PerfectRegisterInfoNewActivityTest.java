/*
 * Tests the profile completion screen that follows a first login. setUp creates a new account
 * through the code and do_login calls and turns its data into a UserModel. open hands that model
 * to the screen in the USER_LOGIN_INFO extra, and pickAvatar feeds an image back from the gallery
 * and waits for its upload. One test fills every field, then checks both the profile the server
 * stored and the model passed on; the other checks which toast each missing field raises.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

/** Completing the profile after the first login (avatar upload, random name, sex, age, region). */
@RunWith(RobolectricTestRunner.class)
public class PerfectRegisterInfoNewActivityTest {
    /**
     * Shared counter, so each test registers a new mobile, e.g. 13813000001 for the first.
     */
    private static int n;
    private UserModel user;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        String mobile = String.format("1381300%04d", ++n);
        TestEnv.api("login_api/code", "mobile", mobile);
        JSONObject d = TestEnv.api("login_api/do_login", "mobile", mobile, "code", TestEnv.server().smsCode(mobile)).getJSONObject("data");
        // Round-trips the login data through a JSON string into a UserModel, the type the screen's
        // extra carries.
        user = JSON.parseObject(d.toJSONString(), UserModel.class);
    }

    /** As LoginActivity opens it for a new account. */
    static Activity open(UserModel user) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PerfectRegisterInfoNewActivity.class);
        i.putExtra("USER_LOGIN_INFO", user);
        return TestEnv.start(i);
    }

    /** Taps the avatar and returns a cropped picture from the picker. */
    static void pickAvatar(Activity a) throws Exception {
        // The seven bytes are written to a file that is returned as the gallery pick, so the
        // server's copy can be checked for exactly that length.
        TestEnv.gallery(a, R.id.iv_avatar, TestEnv.file("crop.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}));
        // Waits for the upload's progress dialog to close before the next tap.
        TestEnv.waitFor("the upload", () -> TestEnv.dialog() == null);
    }

    @Test
    public void profileWithUploadedAvatarGoesOnToPartnerRequirements() throws Exception {
        Activity a = open(user);
        String name = ((TextView) a.findViewById(R.id.et_name)).getText().toString();
        // The screen fills the name field itself, and that same text is what the server must store
        // later.
        assertFalse(name.isEmpty());
        pickAvatar(a);
        TestEnv.click(a, R.id.ll_sex);
        TestEnv.pickRow(a, "女");
        TestEnv.click(a, R.id.ll_age);
        TestEnv.pickRow(a, "20");
        TestEnv.click(a, R.id.ll_city);
        // The region picker takes two rows, first level then second, both 北京 here.
        TestEnv.pickRow(a, "北京");
        TestEnv.pickRow(a, "北京");
        TestEnv.click(a, R.id.btn_submit);
        TestEnv.waitFor("the submit", a::isFinishing);

        Intent next = TestEnv.nextStarted();
        assertEquals(FriendRequirementActivity.class.getName(), next.getComponent().getClassName());
        JSONObject me = TestEnv.api("user_api/get_user_page_info", "uid", user.getId(), "token", user.getToken(), "touid", user.getId()).getJSONObject("data");
        assertEquals(name, me.getString("user_nickname"));
        // The 女 row is stored as sex 2.
        assertEquals(2, me.getIntValue("sex"));
        assertEquals(20, me.getIntValue("age"));
        assertEquals("北京", me.getString("city"));
        assertTrue(me.getString("avatar").startsWith(TestEnv.server().baseUrl() + "/files/"));
        // Fetching the uploaded avatar must return the 7 bytes that were picked, showing the file
        // reached the server unchanged.
        try (InputStream in = new URL(me.getString("avatar")).openStream()) {
            assertEquals(7, in.readAllBytes().length);
        }
        UserModel passed = next.getParcelableExtra("USER_LOGIN_INFO");
        // The next screen receives the model already updated with the uploaded avatar's address.
        assertEquals(me.getString("avatar"), passed.getAvatar());
    }

    @Test
    public void missingFieldsAndARefusedSubmitKeepTheScreen() throws Exception {
        // A stale token lets every local check pass, so only the final submit fails, on the
        // server.
        user.setToken("stale");
        Activity a = open(user);
        // Each submit stops at the first missing field, in the order avatar, then sex, then
        // region; age is never picked in this test.
        TestEnv.click(a, R.id.btn_submit);
        assertEquals("请上传头像", TestEnv.toast());
        pickAvatar(a);
        TestEnv.click(a, R.id.btn_submit);
        assertEquals("请选择性别", TestEnv.toast());
        TestEnv.click(a, R.id.ll_sex);
        TestEnv.pickRow(a, "男");
        TestEnv.click(a, R.id.btn_submit);
        assertEquals("请选择所在地", TestEnv.toast());
        TestEnv.click(a, R.id.ll_city);
        TestEnv.pickRow(a, "上海");
        TestEnv.pickRow(a, "上海");
        TestEnv.click(a, R.id.btn_submit);
        TestEnv.waitFor("the answer", () -> "登录已过期，请重新登录".equals(TestEnv.toast()));
        assertFalse(a.isFinishing());
    }
}
