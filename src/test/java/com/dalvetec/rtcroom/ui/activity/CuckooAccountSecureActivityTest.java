/*
 * Checks the other account-security screen: a logged-in user whose verification was submitted
 * through the API sees the phone number and an "applying" status. The verification row then stops
 * responding to clicks, while the phone row still opens the phone-binding screen, which stays
 * open.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.CuckooAuthPhoneActivity;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The other account-security screen: phone and real-name rows from the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class CuckooAccountSecureActivityTest {

    @Test
    public void submittedVerificationShowsApplyingAndPhoneRowOpensBinding() {
        UserModel u = TestEnv.loggedIn("13816000001");
        // Submits verification before the screen opens, so the first load already shows the
        // pending status.
        TestEnv.api("user_api/request_submit_auth_info", "uid", u.getId(), "token", u.getToken(), "nickname", "李四", "id_number", "110101199001011234", "auth_id_card_img_url1", "a.png", "auth_id_card_img_url2", "b.png");
        CuckooAccountSecureActivity a = (CuckooAccountSecureActivity) TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), CuckooAccountSecureActivity.class));
        // The screen is loaded once the mobile status has text.
        TestEnv.waitFor("the status", () -> a.tv_mobile_status.getText().length() > 0);
        // Unlike the security centre, this screen shows the number unmasked.
        assertEquals("13816000001", a.tv_mobile_status.getText().toString());
        assertEquals(a.getString(R.string.applying), a.tv_user_info_status.getText().toString());
        // A pending verification makes the row non-clickable.
        assertFalse(a.ll_user_info.isClickable());
        TestEnv.click(a, R.id.ll_mobile);
        Intent i = TestEnv.nextStarted();
        assertEquals(CuckooAuthPhoneActivity.class.getName(), i.getComponent().getClassName());
        // The binding screen must stay open even though the account already has a phone.
        assertTrue(!TestEnv.start(i).isFinishing());
    }
}
