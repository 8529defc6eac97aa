/*
 * Tests of the settings screen: logout happens only after the confirmation is accepted, the black
 * list opens from settings, and the VIP stealth switch toggles. The stealth checks read which
 * drawable resource the switch image was created from, through Robolectric's shadow, and compare
 * it with R.drawable ids. Server state is set up and checked with direct API calls alongside the
 * UI.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.dalvetec.TestEnv;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.tencent.imsdk.TIMManager;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings, logging out, the black list. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityNewTest {

    private static Activity open() {
        return TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivityNew.class));
    }

    @Test
    public void logOutAsksFirstThenReturnsToLoginChoice() {
        TestEnv.loggedIn("13818000001");
        TestEnv.imLogin();
        Activity a = open();
        TestEnv.click(a, R.id.ll_logout);
        // Declining starts nothing and keeps the saved user's mobile, so the session survives.
        TestEnv.clickText(a, "不同意");
        assertNull(TestEnv.nextStarted());
        assertEquals("13818000001", SaveData.getInstance().getUserInfo().getMobile());
        TestEnv.click(a, R.id.ll_logout);
        TestEnv.clickText(a, "同意");
        // Accepting starts LoginSelectActivity, empties the saved id and leaves TIMManager with no
        // login user.
        assertEquals(LoginSelectActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());
        assertTrue(SaveData.getInstance().getId().isEmpty());
        assertNull(TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void blackListShowsBlockedUsersAndRemovesThem() {
        UserModel other = TestEnv.loggedIn("13818000003");
        UserModel me = TestEnv.loggedIn("13818000002");
        // The block is made on the server before settings open, so the black list has one entry to
        // show.
        TestEnv.api("personal_api/black_user", "uid", me.getId(), "token", me.getToken(), "to_user_id", other.getId());
        Activity settings = open();
        TestEnv.clickText(settings, "黑名单管理");
        Activity a = TestEnv.next();
        assertTrue(a instanceof BlackListActivity);
        TestEnv.waitFor("the list", () -> TestEnv.find(a.getWindow().getDecorView(), other.getUser_nickname()) != null);
        TestEnv.clickText(a, "移出黑名单");
        TestEnv.waitFor("the removal", () -> "已取消拉黑".equals(TestEnv.toast()));
        // After the removal the list shows its empty text, and the server's black list for this
        // user is empty too.
        assertNotNull(TestEnv.find(a.getWindow().getDecorView(), "暂无数据"));
        assertEquals(0, TestEnv.api("page_data_api/black_list", "uid", me.getId(), "token", me.getToken()).getJSONArray("list").size());
    }

    private static int stealthImage(Activity a) {
        ImageView iv = a.findViewById(R.id.switch_stealth).findViewById(R.id.iv_switch);
        // Returns the resource id the drawable came from: the assertions treat switch_nomal_room
        // as off and switch_private_room as on.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void vipStealthSwitchTogglesOnTheServer() {
        UserModel me = TestEnv.loggedIn("13818000004");
        // billing never pays: only a test makes a user VIP, on the server's record
        TestEnv.server().user(me.getId()).put("is_vip", 1);
        // The local model is marked VIP and saved to the user config too, so the screen sees VIP
        // when it opens.
        me.setIs_vip(1);
        SaveData.refreshUserConfig(me);
        Activity a = open();
        assertEquals(R.drawable.switch_nomal_room, stealthImage(a));
        TestEnv.click(a, R.id.switch_stealth);
        // Waits until is_stealth is 1 in the saved profile, once the server's answer has been
        // applied on the device.
        TestEnv.waitFor("the profile", () -> SaveData.getInstance().getUserInfo().getIs_stealth() == 1);
        assertEquals(R.drawable.switch_private_room, stealthImage(a));
        // The server's own record of the user shows stealth on as well.
        assertEquals(1, TestEnv.api("user_api/get_user_page_info", "uid", me.getId(), "token", me.getToken(), "touid", me.getId()).getJSONObject("data").getIntValue("is_stealth"));
    }

    @Test
    public void stealthIsRefusedWithoutVip() {
        TestEnv.loggedIn("13818000005");
        Activity a = open();
        TestEnv.click(a, R.id.switch_stealth);
        TestEnv.waitFor("the answer", () -> "开通VIP后才能隐身".equals(TestEnv.toast()));
        // Without VIP the toast appears and the switch image stays off.
        assertEquals(R.drawable.switch_nomal_room, stealthImage(a));
    }
}
