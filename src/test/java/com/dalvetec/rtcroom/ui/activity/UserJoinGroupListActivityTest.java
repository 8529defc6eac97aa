/*
 * Tests of joining a group from the joinable group list and from the groups page, with and without
 * the coin fee. setUp creates an owner with a group named after n, logs in a second user a, and
 * waits until the IM SDK reports a as its login user. clickJoin opens the list, finds the group's
 * row by name and taps its ll_add. status() asks the server whether a is in the owner's public
 * group: 1 means a member, 0 not.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvetec.TestEnv;
import com.dalvetec.uikitchat.contact.GroupListActivity;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.tencent.imsdk.TIMManager;
import com.yiyuan.xiangqin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserJoinGroupListActivityTest {
    /**
     * n feeds the numbers and the group name: with n at 1 the owner is "13790000001", a is
     * "13791000001" and the group is "上海交友群1", so every test gets its own group.
     */
    private static int n;
    private UserModel owner, a;
    private UserJoinGroupListActivity list;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        owner = TestEnv.login("1379000" + String.format("%04d", ++n));
        TestEnv.group(owner, "上海交友群" + n);
        a = TestEnv.login("1379100" + String.format("%04d", n));
        // The IM login is started and awaited until TIMManager reports a's id, so no test acts
        // before that.
        LoginUtils.doTCloudLogin();
        TestEnv.waitFor("IM login", () -> a.getId().equals(TIMManager.getInstance().getLoginUser()));
    }

    private void clickJoin() {
        list = (UserJoinGroupListActivity) TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), UserJoinGroupListActivity.class));
        View root = list.getWindow().getDecorView();
        TestEnv.waitFor("groups", () -> TestEnv.find(root, "上海交友群" + n) != null);
        // The name's parent is the row, which holds the ll_add button.
        TestEnv.tap(((View) TestEnv.find(root, "上海交友群" + n).getParent()).findViewById(R.id.ll_add));
    }

    private int status() {
        return TestEnv.api("room_api/is_public_group", "uid", a.getId(), "token", a.getToken(), "touid", owner.getId())
                .getJSONObject("data").getIntValue("status");
    }

    @Test
    public void notEnoughCoins() {
        TestEnv.coins(a.getId(), 5); // fewer than the fee
        clickJoin();
        // The fee question must appear with 确定; confirming it with too few coins is refused, and
        // status stays 0.
        TestEnv.waitFor("fee asked", () -> TestEnv.dialog() != null && TestEnv.find(TestEnv.dialog().getWindow().getDecorView(), "确定") != null);
        TestEnv.clickText(list, "确定");
        TestEnv.waitFor("refused", () -> "余额不足，请充值".equals(TestEnv.toast()));
        assertEquals(0, status());
    }

    @Test
    public void joinAndQuitOnTheGroupsPageCountMe() {
        // The profile the server returns with sex 2 is saved on the device, so the app reads the
        // new sex.
        SaveData.getInstance().saveData(JSON.parseObject(TestEnv.api("user_api/vue_perfect_information", "uid", a.getId(), "token", a.getToken(),
                "user_nickname", "小丽", "sex", "2", "age", "27").getString("data"), UserModel.class)); // women join without the fee question
        Activity groups = TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class));
        TestEnv.waitFor("recommended", () -> TestEnv.find(groups.getWindow().getDecorView(), "上海交友群" + n) != null);
        TestEnv.clickText(groups, "上海交友群" + n);
        Activity page = TestEnv.next();
        TextView members = page.findViewById(R.id.tv_group_members);
        // A count of one is the owner alone, shown while the join button is visible.
        TestEnv.waitFor("the join button", () -> "群成员（1人）".contentEquals(members.getText())
                && page.findViewById(R.id.btn_group_action).getVisibility() == View.VISIBLE);
        TestEnv.click(page, R.id.btn_group_action);
        // After joining the count is two and the quit button replaces the join button.
        TestEnv.waitFor("me among the members", () -> "群成员（2人）".contentEquals(members.getText())
                && page.findViewById(R.id.btn_group_quit).getVisibility() == View.VISIBLE);
        assertEquals(1, status());
        TestEnv.click(page, R.id.btn_group_quit);
        TestEnv.click(TestEnv.dialog(), R.id.btn_right); // 确定
        // Quitting brings the count back to one, and the server shows a is no longer a member.
        TestEnv.waitFor("me no longer counted", () -> "群成员（1人）".contentEquals(members.getText()));
        assertEquals(0, status());
    }

    @Test
    public void womenJoinFree() {
        TestEnv.coins(a.getId(), 100);
        UserModel me = JSON.parseObject(TestEnv.api("user_api/vue_perfect_information", "uid", a.getId(), "token", a.getToken(),
                "user_nickname", "小美", "sex", "2", "age", "28").getString("data"), UserModel.class);
        SaveData.getInstance().saveData(me);
        clickJoin();
        TestEnv.waitFor("joined without asking", () -> status() == 1);
        // The balance stays at 100, so no fee was charged.
        assertEquals(100, TestEnv.api("page_data_api/get_wealth_page_info", "uid", a.getId(), "token", a.getToken()).getIntValue("coin"));
    }
}
