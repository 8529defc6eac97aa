/*
 * Walks a paid group join: one user creates a group, a second user with 100 coins finds it in the
 * recommended list, taps join, confirms the 10-coin fee and sees the my-groups header appear. The
 * server balance and a successful IM send to the group confirm the join. Tapping the group then
 * starts the chat screen for that group.
 */
package com.dalvetec.uikitchat.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dalvetec.TestEnv;
import com.dalvetec.uikitchat.ChatActivity;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

    @Test
    public void joinPaidGroupThenChat() {
        TestEnv.loggedOut();
        // The group belongs to a different user from the one who joins it; gid is its IM group id.
        String gid = TestEnv.group(TestEnv.login("13770000001"), "北京相亲群");
        UserModel a = TestEnv.login("13780000001");
        TestEnv.coins(a.getId(), 100);
        LoginUtils.doTCloudLogin();
        // The IM session must be A's before the list opens, as the group send below goes through
        // it.
        TestEnv.waitFor("IM login", () -> a.getId().equals(TIMManager.getInstance().getLoginUser()));
        GroupListActivity groups = (GroupListActivity) TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class));
        View root = groups.getWindow().getDecorView();
        TestEnv.waitFor("recommended", () -> TestEnv.find(root, "北京相亲群") != null);
        // The join button is looked up in the row that holds the group's name, i.e. the name
        // text's parent.
        TestEnv.tap(((View) TestEnv.find(root, "北京相亲群").getParent()).findViewById(R.id.ll_add));
        TestEnv.waitFor("fee asked", () -> TestEnv.dialog() != null && TestEnv.text(TestEnv.dialog().getWindow().getDecorView()).contains("加入该群需支付10金币"));
        TestEnv.clickText(groups, "确定");
        TestEnv.waitFor("my groups", () -> groups.findViewById(R.id.tv_my_group).getVisibility() == View.VISIBLE);
        // 100 coins less the 10-coin fee leaves 90.
        assertEquals(90, TestEnv.api("page_data_api/get_wealth_page_info", "uid", a.getId(), "token", a.getToken()).getIntValue("coin"));
        // Code 0 from the group send shows that A is now a member on the IM side.
        assertEquals(0, TestEnv.im(a.getId(), "send", "conv", "Group", "peer", gid,
                "elems", com.alibaba.fastjson.JSON.parseArray("[{elem:'Text',text:'大家好'}]")).getIntValue("code"));

        TestEnv.clickText(groups, "北京相亲群");
        Intent chat = org.robolectric.Shadows.shadowOf(groups).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        // The started intent carries a ChatInfo of Group type whose id is the joined group's id.
        assertTrue(info.getType() == TIMConversationType.Group && gid.equals(info.getId()));
    }
}
