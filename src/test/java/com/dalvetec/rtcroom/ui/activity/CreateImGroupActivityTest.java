/*
 * Checks group creation from the group list. Only a matchmaker account reaches the create screen;
 * the test promotes its user through the API, logs in again and waits for the IM login. The form,
 * together with a picked avatar file, is then checked against the server. It must hold the group's
 * name, the user's stored public group, the uploaded image bytes and a creation message in the
 * group's IM history. Two more tests cover an ordinary user being stopped by a dialog and a submit
 * without an avatar being refused.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CreateImGroupActivityTest {
    /**
     * Bumped once per test, so each test logs in with a new number, "13610000001" for the first.
     */
    private static int n;
    private UserModel me;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        me = TestEnv.login("1361000" + String.format("%04d", ++n));
    }

    /** The "create group" button under the group list. */
    private GroupListActivity clickCreate() {
        GroupListActivity groups = (GroupListActivity) TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class));
        TestEnv.click(groups, R.id.ll_add_group);
        return groups;
    }

    @Test
    public void matchmakerCreatesGroup() throws Exception {
        TestEnv.api("match_apply_api/answer_info", "uid", me.getId(), "token", me.getToken(), "status", "1");
        TestEnv.api("user_api/add_matchmaker_yuelao", "uid", me.getId(), "token", me.getToken());
        // Log in again after the promotion so the saved user carries the matchmaker role the list
        // checks.
        me = TestEnv.login(me.getMobile());
        LoginUtils.doTCloudLogin();
        // Creation needs an IM session, so wait until the IM login user is this account.
        TestEnv.waitFor("IM login", () -> me.getId().equals(TIMManager.getInstance().getLoginUser()));
        Activity create = TestEnv.start(shadowOf(clickCreate()).getNextStartedActivity());
        TestEnv.type(create, R.id.et_name, "杭州相亲群");
        TestEnv.type(create, R.id.et_notice, "文明交友");
        TestEnv.type(create, R.id.et_introduction, "杭州单身青年");
        // A tiny file whose exact bytes are compared, at 151, with what the server stores.
        File png = TestEnv.file("group.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Runs the avatar click and hands this file back as the picked image.
        TestEnv.pick(create, () -> TestEnv.click(create, R.id.iv_avatar), png);
        TestEnv.click(create, R.id.btn_submit);
        // The screen finishing is taken as the sign that creation succeeded.
        TestEnv.waitFor("created", create::isFinishing);

        // Looks up the group by its owner, which is this user.
        JSONObject g = TestEnv.api("user_api/get_broadcast_chat_group", "uid", me.getId(), "token", me.getToken(), "group_owner_id", me.getId()).getJSONObject("data");
        assertEquals("杭州相亲群", g.getString("name"));
        // Creating the group also updates the saved user's public group id.
        assertEquals(g.getString("id"), SaveData.getInstance().getUserInfo().getPublic_group());
        try (InputStream in = new URL(g.getString("img")).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
        // The group's last five IM messages must include the creation notice.
        assertTrue(TestEnv.im(me.getId(), "history", "conv", "Group", "peer", g.getString("id"), "count", 5).getString("msgs").contains("group_create"));
    }

    @Test
    public void onlyMatchmakersCreate() {
        GroupListActivity groups = clickCreate();
        assertTrue(TestEnv.text(TestEnv.dialog().getWindow().getDecorView()).contains("只有红娘/月老才能创建群组哦"));
        // The dialog replaces navigation, so the list starts nothing.
        assertNull(shadowOf(groups).getNextStartedActivity());
    }

    @Test
    public void avatarIsRequired() {
        // Started directly, skipping the list's role check, to test only the form's own
        // validation.
        Activity create = TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), CreateImGroupActivity.class));
        TestEnv.type(create, R.id.et_name, "杭州相亲群");
        TestEnv.type(create, R.id.et_notice, "文明交友");
        TestEnv.type(create, R.id.et_introduction, "杭州单身青年");
        TestEnv.click(create, R.id.btn_submit);
        assertEquals(create.getString(R.string.reg_plase_upload_headimg), TestEnv.toast());
        // The refused submit left the user with no public group.
        assertEquals(0, TestEnv.api("user_api/get_user_public_list", "uid", me.getId(), "token", me.getToken()).getJSONArray("list").size());
    }
}
