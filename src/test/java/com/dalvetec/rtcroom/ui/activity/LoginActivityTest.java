/*
 * Covers SMS login from a cold launch. open() goes through splash, accepts the agreement on the
 * next screen and reaches LoginActivity, and sendCode and submit type into its fields. A new
 * number goes on to profile completion with its login. A known number with a profile opens the
 * main hub, saves the user and logs into IM. Bad input is refused by toasts with no next screen,
 * and an account pending cancellation can be restored from the dialog and then log in. One more
 * test checks that the device id follows ANDROID_ID.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.tencent.imsdk.TIMManager;
import com.yiyuan.xiangqin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Phone + SMS code login and the device id it sends; restoring an account that is pending cancellation. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Gives each test a new number, 13811000001, 13811000002 and so on, and every test starts
     * logged out.
     */
    private static int n;
    private String mobile;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        mobile = String.format("1381100%04d", ++n);
    }

    private LoginActivity open() {
        Activity splash = TestEnv.launch();
        // Splash finishing shows that its config step is done.
        TestEnv.waitFor("the config", splash::isFinishing);
        Activity select = TestEnv.next();
        TestEnv.clickText(select, "确定"); // the agreement
        TestEnv.click(select, R.id.btn_submit);
        return (LoginActivity) TestEnv.next();
    }

    private void sendCode(LoginActivity a) {
        TestEnv.type(a, R.id.et_mobile, mobile);
        TestEnv.click(a, R.id.tv_send_code);
        TestEnv.waitFor("the code", () -> "验证码已发送".equals(TestEnv.toast()));
        assertFalse(a.findViewById(R.id.tv_send_code).isEnabled());
    }

    private void submit(LoginActivity a, String code) {
        TestEnv.type(a, R.id.et_code, code);
        TestEnv.click(a, R.id.btn_submit);
    }

    @Test
    public void twoPhonesOfOneModelSendTwoDeviceIds() {
        ContentResolver phone = RuntimeEnvironment.getApplication().getContentResolver();
        // Two ANDROID_ID values on the same device model must give two different derived ids.
        Settings.Secure.putString(phone, Settings.Secure.ANDROID_ID, "1a2b3c4d5e6f7081");
        String one = Utils.getUniquePsuedoID();
        Settings.Secure.putString(phone, Settings.Secure.ANDROID_ID, "8f7e6d5c4b3a2910");
        assertNotEquals(one, Utils.getUniquePsuedoID());
    }

    @Test
    public void newNumberLogsInAndGoesOnToTheProfile() {
        LoginActivity a = open();
        sendCode(a);
        // The code comes from the test server's record for this number, as a user would read it
        // from the SMS.
        submit(a, TestEnv.server().smsCode(mobile));
        TestEnv.waitFor("the login", a::isFinishing);
        Intent next = TestEnv.nextStarted();
        assertEquals(PerfectRegisterInfoNewActivity.class.getName(), next.getComponent().getClassName());
        // USER_LOGIN_INFO is the same extra key that the requirements tests pass.
        UserModel u = next.getParcelableExtra("USER_LOGIN_INFO");
        assertEquals(mobile, u.getMobile());
        assertFalse(u.getToken().isEmpty());
    }

    @Test
    public void knownNumberWithProfileOpensTheHubAndLogsIntoIm() {
        // Registering through TestEnv gives the number an account with a profile; logging out then
        // leaves only the server side.
        String id = TestEnv.loggedIn(mobile).getId();
        TestEnv.loggedOut();
        LoginActivity a = open();
        sendCode(a);
        submit(a, TestEnv.server().smsCode(mobile));
        TestEnv.waitFor("the login", a::isFinishing);
        assertEquals(MainActivityNewActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());
        assertEquals(id, SaveData.getInstance().getId());
        TestEnv.waitFor("the IM login", () -> id.equals(TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void wrongInputIsRefused() {
        LoginActivity a = open();
        TestEnv.type(a, R.id.et_mobile, "12345");
        TestEnv.click(a, R.id.tv_send_code);
        assertEquals(a.getString(R.string.mobile_login_mobile_error), TestEnv.toast());
        // A bad number sends nothing, so the button stays enabled.
        assertTrue(a.findViewById(R.id.tv_send_code).isEnabled());
        sendCode(a);
        // The empty code is checked at once with no wait, so the refusal comes before any answer
        // from the server.
        submit(a, "");
        assertEquals(a.getString(R.string.mobile_login_code_not_empty), TestEnv.toast());
        // Picks a code that is sure to be wrong: 111111 if the real one is 000000, otherwise
        // 000000.
        submit(a, "000000".equals(TestEnv.server().smsCode(mobile)) ? "111111" : "000000");
        TestEnv.waitFor("the answer", () -> "验证码错误".equals(TestEnv.toast()));
        assertFalse(a.isFinishing());
        // No screen was started, so a wrong code keeps the user on login.
        assertNull(TestEnv.nextStarted());
    }

    @Test
    public void accountPendingCancellationIsRestoredThenLogsInAndStays() {
        UserModel u = TestEnv.loggedIn(mobile);
        TestEnv.api("login_api/code", "mobile", mobile);
        // A second code is requested and used to apply for cancellation, which puts the account
        // into the pending state.
        TestEnv.api("app_api/apply_account_cancellation", "uid", u.getId(), "token", u.getToken(), "mobile", mobile, "code", TestEnv.server().smsCode(mobile));
        TestEnv.loggedOut();
        LoginActivity a = open();
        sendCode(a);
        String code = TestEnv.server().smsCode(mobile);
        submit(a, code);
        TestEnv.waitFor("the status", () -> TestEnv.dialog("该账号已申请注销") != null);
        JSONObject status = TestEnv.api("login_api/appeal_cancellation_status", "mobile", mobile).getJSONObject("data");
        // The dialog embeds the time the server reports, so the text is built from the status call
        // rather than fixed.
        assertNotNull(TestEnv.find(TestEnv.dialog().getWindow().getDecorView(),
                "该账号已申请注销，点击恢复账号可撤销申请，如不恢复" + status.getString("time") + "将自动注销账号，清空所有数据"));
        TestEnv.clickText(a, "恢复账号");
        TestEnv.waitFor("the restore", () -> "账号已恢复，请重新登录".equals(TestEnv.toast()));
        // status 0 shows that the restore was recorded.
        assertEquals(0, TestEnv.api("login_api/appeal_cancellation_status", "mobile", mobile).getJSONObject("data").getIntValue("status"));
        // Submits again with the code still in the field.
        TestEnv.click(a, R.id.btn_submit);
        TestEnv.waitFor("the login", a::isFinishing);
        TestEnv.next(); // the main hub logs in to IM
        // Waits for either the IM login or the saved id being cleared, so the assertion below can
        // tell which one happened.
        TestEnv.waitFor("the IM login", () -> u.getId().equals(TIMManager.getInstance().getLoginUser()) || SaveData.getInstance().getId().isEmpty());
        TestEnv.settle(3000); // the IM notices waiting for the user arrive
        // The saved id survives, so the restored account stays logged in.
        assertEquals(u.getId(), SaveData.getInstance().getId());
    }
}
