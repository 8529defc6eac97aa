/*
 * Drives the login choice screen end to end: each test starts at the splash screen, waits for it
 * to hand over to LoginSelectActivity, then taps the agreement dialog, the phone button, or the
 * WeChat and QQ buttons. Third-party authorisation is steered through the sharesdk.Wechat.userId
 * and sharesdk.QQ.userId system properties, which tests set before tapping and tearDown clears
 * afterwards. Accounts made on the test server outlive a single test, so ids come from
 * System.nanoTime() and mobiles from the shared counter. The WeChat tests continue through the
 * phone-binding screen via bindScreen and then bind.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.ui.CuckooAuthPhoneActivity;
import com.yiyuan.xiangqin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing a login and the agreement; WeChat/QQ login, binding a phone when the account has none. */
@RunWith(RobolectricTestRunner.class)
public class LoginSelectActivityTest {
    /**
     * Static and bumped before each use, so every generated mobile is new; the three prefixes keep
     * each test's range apart, e.g. with n at 0 the binding test builds 13812000001.
     */
    private static int n;

    @Before
    public void setUp() {
        // Each test starts with no saved user, so the splash screen leads on to the login choice
        // screen that open casts to.
        TestEnv.loggedOut();
    }

    @After
    public void tearDown() {
        // Cleared so that a later test setting no id, such as
        // cancelledWeChatAuthorisationStaysHere, isn't authorised with an id left over from an
        // earlier test.
        System.clearProperty("sharesdk.Wechat.userId");
        System.clearProperty("sharesdk.QQ.userId");
    }

    static LoginSelectActivity open(boolean agree) {
        Activity splash = TestEnv.launch();
        // The splash screen finishes only once the config has arrived, and the screen it queued is
        // then taken with TestEnv.next().
        TestEnv.waitFor("the config", splash::isFinishing);
        LoginSelectActivity a = (LoginSelectActivity) TestEnv.next();
        if (agree) {
            // Confirms the agreement dialog shown on opening; with agree false the dialog stays up
            // for the test to handle itself.
            TestEnv.clickText(a, "确定");
        }
        return a;
    }

    @Test
    public void phoneLoginOpensOnlyAfterAgreeing() {
        LoginSelectActivity a = open(false);
        assertNotNull(TestEnv.dialog());
        // Before agreeing, the phone button only shows the toast and starts nothing; once
        // confirmed, the dialog is gone and the same button opens LoginActivity.
        TestEnv.click(a, R.id.btn_submit);
        assertEquals("请先同意登录协议", TestEnv.toast());
        assertNull(TestEnv.nextStarted());
        TestEnv.clickText(a, "确定");
        assertNull(TestEnv.dialog());
        TestEnv.click(a, R.id.btn_submit);
        assertEquals(LoginActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());
    }

    @Test
    public void agreeingInTheDialogTicksTheCheckbox() {
        LoginSelectActivity a = open(false);
        TestEnv.click(a, R.id.btn_submit);
        assertEquals("请先同意登录协议", TestEnv.toast());
        TestEnv.clickText(a, "确定");
        // Confirming in the dialog must also switch the checkbox to its selected image, which is
        // checked through the resource id the drawable was created from.
        android.graphics.drawable.Drawable box = ((android.widget.ImageView) a.findViewById(R.id.iv_select)).getDrawable();
        assertNotNull("the checkbox shows no image after agreeing", box);
        assertEquals(R.mipmap.ic_agree_selected, shadowOf(box).getCreatedFromResId());
        TestEnv.click(a, R.id.btn_submit);
        assertEquals(LoginActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheConfiguredPagesAndDecliningCloses() {
        LoginSelectActivity a = open(false);
        TestEnv.clickText(a, "隐私协议");
        // The privacy link's address is the server's base url plus the configured page path,
        // passed to the next screen as the url extra; declining afterwards closes the login
        // screen.
        assertEquals(TestEnv.server().baseUrl() + "/h5/private_clause_url", TestEnv.nextStarted().getStringExtra("url"));
        TestEnv.clickText(a, "取消");
        assertTrue(a.isFinishing());
    }

    /** WeChat login of a new account: the phone-binding screen opens. */
    private static Activity bindScreen(String wx) {
        // WeChat authorisation returns this id, and because it is fresh, auth_login meets an
        // account that has no phone yet.
        System.setProperty("sharesdk.Wechat.userId", wx);
        LoginSelectActivity a = open(true);
        TestEnv.click(a, R.id.click_wx);
        // Waits until the progress dialog has closed and a screen has been queued, which together
        // mean auth_login has answered.
        TestEnv.waitFor("the auth login", () -> TestEnv.dialog() == null && shadowOf(a).peekNextStartedActivity() != null);
        Activity bind = TestEnv.next();
        assertTrue(bind instanceof CuckooAuthPhoneActivity);
        return bind;
    }

    private static void bind(Activity bind, String mobile) {
        TestEnv.type(bind, R.id.et_phone, mobile);
        TestEnv.click(bind, R.id.tv_send_code);
        // Waits until the server has recorded a code for this mobile, then types that same code.
        TestEnv.waitFor("the code", () -> TestEnv.server().smsCode(mobile) != null);
        TestEnv.type(bind, R.id.ed_code, TestEnv.server().smsCode(mobile));
        TestEnv.click(bind, R.id.btn_submit);
    }

    @Test
    public void weChatWithoutPhoneBindsOneThenCompletesProfile() {
        String wx = "wx" + System.nanoTime(), mobile = String.format("1381200%04d", ++n);
        Activity bind = bindScreen(wx);
        bind(bind, mobile);
        TestEnv.waitFor("the binding", bind::isFinishing);
        assertTrue(TestEnv.next() instanceof PerfectRegisterInfoNewActivity);
        // Logging in again with the same WeChat id shows that the server now stores the bound
        // mobile on that account.
        assertEquals(mobile, TestEnv.api("login_api/auth_login", "plat_id", wx).getJSONObject("data").getString("mobile"));
    }

    @Test
    public void phoneOfAnotherAccountIsRefused() {
        String mobile = String.format("1381202%04d", ++n);
        // Registers the mobile to another account and logs out again, so binding it to the new
        // WeChat account must be refused while the binding screen stays open.
        TestEnv.loggedIn(mobile);
        TestEnv.loggedOut();
        Activity bind = bindScreen("wx" + System.nanoTime());
        bind(bind, mobile);
        TestEnv.waitFor("the answer", () -> "该手机号已绑定其他账号".equals(TestEnv.toast()));
        assertFalse(bind.isFinishing());
        assertNull(TestEnv.nextStarted());
    }

    @Test
    public void qqAccountWithPhoneAndProfileGoesStraightToTheHub() {
        String qq = "qq" + System.nanoTime(), mobile = String.format("1381201%04d", ++n);
        // Builds the account on the server first: auth_login with the QQ id creates it, then a
        // code is requested, the mobile is bound with that code and the profile is completed,
        // leaving the client nothing to ask.
        JSONObject u = TestEnv.api("login_api/auth_login", "plat_id", qq).getJSONObject("data");
        TestEnv.api("login_api/code", "mobile", mobile);
        TestEnv.api("user_api/binging_mobile", "uid", u.getString("id"), "token", u.getString("token"), "mobile", mobile, "code", TestEnv.server().smsCode(mobile));
        TestEnv.api("user_api/vue_perfect_information", "uid", u.getString("id"), "token", u.getString("token"), "user_nickname", "小乔", "sex", "2", "age", "25");
        System.setProperty("sharesdk.QQ.userId", qq);
        LoginSelectActivity a = open(true);
        TestEnv.click(a, R.id.click_qq);
        // With phone and profile already present, the login screen finishes, queues the main
        // screen directly and saves the account's id.
        TestEnv.waitFor("the auth login", a::isFinishing);
        assertEquals(MainActivityNewActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());
        assertEquals(u.getString("id"), SaveData.getInstance().getId());
    }

    @Test
    public void cancelledWeChatAuthorisationStaysHere() {
        LoginSelectActivity a = open(true);
        // No id property is set here, so authorisation doesn't complete and the screen stays open
        // with nothing started.
        TestEnv.click(a, R.id.click_wx);
        assertNull(TestEnv.nextStarted());
        assertFalse(a.isFinishing());
    }
}
