/*
 * Checks the security centre, reached from Settings or the Mine tab. The screen loads the phone,
 * WeChat and real-name status from the server, and `open` waits until the WeChat status has text.
 * WeChat binding reads the account id from the system property "sharesdk.Wechat.userId"; tests set
 * it and `tearDown` clears it. The tests cover binding a phone to an account that lacks one and
 * refusing a WeChat id owned by another account. They also check that a stale token toasts, clears
 * the saved id and opens `LoginSelectActivity`.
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
import com.dalvetec.voice.ui.CuckooAuthPhoneActivity;
import com.yiyuan.xiangqin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The security centre: phone and WeChat binding, real-name status. */
@RunWith(RobolectricTestRunner.class)
public class CuckooAccountLinkActivityTest {
    /**
     * Bumped once per test, giving each test a new phone number, "13815000001" first.
     */
    private static int n;
    private String mobile;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        mobile = String.format("1381500%04d", ++n);
    }

    @After
    public void tearDown() {
        // Clearing the property stops one test's WeChat id from leaking into the next.
        System.clearProperty("sharesdk.Wechat.userId");
    }

    /** As the Mine tab (isMine) or Settings opens it, once the status has arrived. */
    private static CuckooAccountLinkActivity open(boolean isMine) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CuckooAccountLinkActivity.class).putExtra("isMine", isMine);
        CuckooAccountLinkActivity a = (CuckooAccountLinkActivity) TestEnv.start(i);
        TestEnv.waitFor("the status", () -> a.tvWxStatus.getText().length() > 0);
        return a;
    }

    /** A WeChat account without a phone, saved as logged in. */
    private static UserModel weChatUser(String wx) {
        // Logs in through the WeChat path with only a platform id, so the account has no phone.
        JSONObject d = TestEnv.api("login_api/auth_login", "plat_id", wx).getJSONObject("data");
        // The `data` object is turned back into JSON text and parsed into a `UserModel`, which is
        // then saved as the current login.
        UserModel u = JSON.parseObject(d.toJSONString(), UserModel.class);
        SaveData.getInstance().saveData(u);
        return u;
    }

    @Test
    public void securityCentreFromSettingsShowsStatusAndBindsWeChat() {
        UserModel u = TestEnv.loggedIn(mobile);
        Activity settings = TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivityNew.class));
        TestEnv.clickText(settings, "安全中心");
        CuckooAccountLinkActivity a = (CuckooAccountLinkActivity) TestEnv.next();
        TestEnv.waitFor("the status", () -> "未绑定".contentEquals(a.tvWxStatus.getText()));
        // The middle digits are masked: "13815000001" gives "138" + "****" + "0001".
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), a.tvPhone.getText().toString());
        assertEquals("未认证", a.tvAuthStatus.getText().toString());
        // Opened from Settings, the delete-account row shows; opened with `isMine` true, it is
        // hidden, as 258 checks.
        assertEquals(View.VISIBLE, a.ll_delete_account.getVisibility());
        TestEnv.click(a, R.id.ll_phone);
        // With a phone already bound, the row only shows a toast.
        assertEquals("已绑定手机号", TestEnv.toast());

        // `nanoTime` makes the WeChat id new, so no other account owns it and binding succeeds.
        System.setProperty("sharesdk.Wechat.userId", "wx" + System.nanoTime());
        TestEnv.click(a, R.id.ll_wx);
        TestEnv.waitFor("the binding", () -> "已绑定".contentEquals(a.tvWxStatus.getText()));
        // The server's `is_wx` flag of 1 confirms the binding was stored, not only shown.
        assertEquals(1, TestEnv.api("user_api/is_binding_mobile", "uid", u.getId(), "token", u.getToken()).getIntValue("is_wx"));
        TestEnv.click(a, R.id.ll_wx);
        // A second click on a bound WeChat row only shows a toast.
        assertEquals("微信已绑定", TestEnv.toast());
    }

    @Test
    public void verificationRowFollowsTheServerState() {
        UserModel u = TestEnv.loggedIn(mobile);
        CuckooAccountLinkActivity a = open(true);
        assertEquals(View.GONE, a.ll_delete_account.getVisibility());
        assertEquals("未认证", a.tvAuthStatus.getText().toString());
        TestEnv.click(a, R.id.ll_auth);
        // An unverified account opens the verification start screen.
        assertEquals(ReadyRealAuthActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());
        // Submits verification details straight to the server. The screen is then opened again at
        // 263 because it reads the status only on load.
        TestEnv.api("user_api/request_submit_auth_info", "uid", u.getId(), "token", u.getToken(), "nickname", "张三", "id_number", "11010119900101123X", "auth_id_card_img_url1", "a.png", "auth_id_card_img_url2", "b.png");
        a = open(true);
        assertEquals("审核中", a.tvAuthStatus.getText().toString());
        TestEnv.click(a, R.id.ll_auth);
        // While the review is pending, the row shows a toast instead of opening anything.
        assertEquals("认证中", TestEnv.toast());
    }

    @Test
    public void accountWithoutPhoneBindsOneHere() {
        UserModel u = weChatUser("wx" + System.nanoTime());
        CuckooAccountLinkActivity a = open(false);
        // No phone, so the bound-phone tick stays hidden.
        assertEquals(View.GONE, a.ivAuthPhoneComplete.getVisibility());
        TestEnv.click(a, R.id.ll_phone);
        Activity bind = TestEnv.next();
        assertTrue(bind instanceof CuckooAuthPhoneActivity);
        // The binding screen stays open for input rather than closing at once.
        assertFalse(bind.isFinishing());
        TestEnv.type(bind, R.id.et_phone, mobile);
        TestEnv.click(bind, R.id.tv_send_code);
        // The code is read from the test server once it has been sent.
        TestEnv.waitFor("the code", () -> TestEnv.server().smsCode(mobile) != null);
        TestEnv.type(bind, R.id.ed_code, TestEnv.server().smsCode(mobile));
        TestEnv.click(bind, R.id.btn_submit);
        TestEnv.waitFor("the binding", bind::isFinishing);
        TestEnv.toasted("绑定成功");
        // The server now reports the new phone for the WeChat account.
        assertEquals(mobile, TestEnv.api("user_api/is_binding_mobile", "uid", u.getId(), "token", u.getToken()).getString("mobile"));
    }

    @Test
    public void weChatOfAnotherAccountIsRefused() {
        String taken = "wx" + System.nanoTime();
        // Creates a WeChat account with this id first, so the id is already taken.
        TestEnv.api("login_api/auth_login", "plat_id", taken);
        TestEnv.loggedIn(mobile);
        CuckooAccountLinkActivity a = open(false);
        System.setProperty("sharesdk.Wechat.userId", taken);
        TestEnv.click(a, R.id.ll_wx);
        TestEnv.waitFor("the answer", () -> "该微信已绑定其他账号".equals(TestEnv.toast()));
        // The refusal leaves the row unbound.
        assertEquals("未绑定", a.tvWxStatus.getText().toString());
    }

    @Test
    public void expiredLoginLogsOut() {
        UserModel u = TestEnv.loggedIn(mobile);
        // A token the server will reject, saved as the current login before the screen loads.
        u.setToken("stale");
        SaveData.getInstance().saveData(u);
        TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), CuckooAccountLinkActivity.class));
        TestEnv.waitFor("the answer", () -> "登录已过期，请重新登录".equals(TestEnv.toast()));
        assertEquals(LoginSelectActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());
        // Logging out empties the saved user id.
        assertTrue(SaveData.getInstance().getId().isEmpty());
    }
}
