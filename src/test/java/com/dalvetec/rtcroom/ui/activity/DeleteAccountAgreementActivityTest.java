/*
 * Checks account deletion from the security centre, through agreement, details and SMS code.
 * `openSendCode` walks the chain and checks on the way that the detail step needs its box ticked
 * before it moves on. `status()` asks the server by phone number, so it still works after logout;
 * it is 0 before a request and 1 once deletion is pending. A right code logs the user out to
 * `LoginSelectActivity`; another number or a wrong code keeps the account and its status.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalvetec.TestEnv;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Deleting the account, agreement → detail → SMS code. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountAgreementActivityTest {
    private static int n;
    private String mobile;
    private UserModel me;

    @Before
    public void setUp() {
        // Bumped once per test, giving "13817000001" first.
        mobile = String.format("1381700%04d", ++n);
        me = TestEnv.loggedIn(mobile);
        TestEnv.coins(me.getId(), 100); // shown as what the deletion loses
    }

    /**
     * Looked up by phone number rather than token, so it still answers after the deletion logs the
     * user out.
     */
    private int status() {
        return TestEnv.api("login_api/appeal_cancellation_status", "mobile", mobile).getJSONObject("data").getIntValue("status");
    }

    /** From the security centre's delete row to the send-code screen. */
    private DeleteAccountSendCodeActivity openSendCode() {
        // The delete row only shows when `isMine` is false.
        Activity link = TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), CuckooAccountLinkActivity.class).putExtra("isMine", false));
        TestEnv.click(link, R.id.ll_delete_account);
        DeleteAccountAgreementActivity agree = (DeleteAccountAgreementActivity) TestEnv.next();
        // The agreement text arrives asynchronously; wait for its opening words.
        TestEnv.waitFor("the agreement", () -> agree.tv_content.getText().toString().startsWith("注销后账号的资料"));
        TestEnv.click(agree, R.id.tv_btn);
        DeleteAccountDetailActivity detail = (DeleteAccountDetailActivity) TestEnv.next();
        // The notice is filled with "7", and the coin count set in setUp shows at 534.
        assertEquals(detail.getString(R.string.delete_account_notice, "7"), detail.tv_content.getText().toString());
        assertEquals("100", detail.tv_coin.getText().toString());
        TestEnv.click(detail, R.id.tv_btn);
        assertEquals("请先同意并阅读注销协议", TestEnv.toast());
        // Without the ticked box a toast appears and no screen starts. The click at 538 ticks it.
        assertNull(TestEnv.nextStarted());
        TestEnv.click(detail, R.id.iv_check);
        TestEnv.click(detail, R.id.tv_btn);
        return (DeleteAccountSendCodeActivity) TestEnv.next();
    }

    private void submit(Activity a, String code) {
        TestEnv.type(a, R.id.ed_code, code);
        TestEnv.click(a, R.id.tv_btn);
        // Each submit also needs the confirmation dialog's "确定".
        TestEnv.clickText(a, "确定");
    }

    @Test
    public void confirmedDeletionLogsOutAndLeavesTheAccountPending() {
        DeleteAccountSendCodeActivity a = openSendCode();
        TestEnv.type(a, R.id.et_phone, mobile);
        TestEnv.click(a, R.id.tv_send_code);
        TestEnv.waitFor("the code", () -> TestEnv.server().smsCode(mobile) != null);
        submit(a, TestEnv.server().smsCode(mobile));
        // Deletion is done once the saved user id is empty.
        TestEnv.waitFor("the deletion", () -> SaveData.getInstance().getId().isEmpty());
        assertEquals(LoginSelectActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());
        assertEquals(1, status());
    }

    @Test
    public void otherNumberOrWrongCodeDeletesNothing() {
        DeleteAccountSendCodeActivity a = openSendCode();
        TestEnv.type(a, R.id.et_phone, "13900009999");
        TestEnv.click(a, R.id.tv_send_code);
        // The number must match the logged-in account. A mismatch only toasts, and the send button
        // stays enabled at 567.
        assertEquals("您输入的手机号和当前账号不符，请重新输入", TestEnv.toast());
        assertTrue(a.tv_send_code.isEnabled());
        TestEnv.type(a, R.id.et_phone, mobile);
        // Submits with a code that was never sent, "1", without asking for one.
        submit(a, "1");
        TestEnv.waitFor("the answer", () -> "验证码错误".equals(TestEnv.toast()));
        assertFalse(a.isFinishing());
        assertEquals(me.getId(), SaveData.getInstance().getId());
        // A refused code leaves the deletion status at 0.
        assertEquals(0, status());
    }
}
