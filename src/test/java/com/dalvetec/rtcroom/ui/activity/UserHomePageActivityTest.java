/*
 * Tests of a user's profile page opened through Common.jumpUserPage. page() opens it and waits
 * until the window text contains an expected string. blocked() asks the server, with the viewer's
 * session, whether the page's owner is marked is_black. One test builds a profile with a post, a
 * room, a group and preferences. It checks what is shown and the intents that the group, chat and
 * room taps start. Other tests block and unblock through the menu, view one's own page, and open
 * an unknown id.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.uikitchat.ChatActivity;
import com.dalvetec.voice.fragment.DynamicListFragment;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.Common;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user's profile page (Common.jumpUserPage): info, posts, chat, their room, block and unblock. */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageActivityTest {
    /**
     * Shared counter: with n at 1, mobile() returns "18664000001".
     */
    private static int n;

    static String mobile() {
        return String.format("186640%05d", ++n);
    }

    /** The page of this user, opened as the lists and cards open it, once its data is shown. */
    static Activity page(String userId, String shows) {
        Common.jumpUserPage(RuntimeEnvironment.getApplication(), userId);
        Activity p = TestEnv.next();
        TestEnv.waitFor("the profile", () -> TestEnv.text(p.getWindow().getDecorView()).contains(shows));
        return p;
    }

    static boolean blocked(UserModel me, UserModel who) {
        // fastjson's getIntValue reads a missing is_black as 0, so only an explicit 1 counts as
        // blocked.
        return TestEnv.as(me, "user_api/get_user_page_info", "touid", who.getId())
                .getJSONObject("data").getIntValue("is_black") == 1;
    }

    @Test
    public void profileShowsInfoAndPostsAndOpensChatAndRoom() {
        TestEnv.loggedOut();
        UserModel she = TestEnv.user(mobile(), "主页甲", "杭州");
        TestEnv.as(she, "bzone_api/add_dynamic_new", "msg_content", "主页周末去爬山", "type", "0");
        JSONObject room = TestEnv.openRoom(she, 1);
        TestEnv.group(she, "主页甲的群");
        TestEnv.as(she, "user_api/personals_post", "age", "30", "address", "杭州");
        // The viewer logs in after her setup, so the page is seen by another user.
        TestEnv.loggedIn(mobile());
        Activity p = page(she.getId(), "主页甲");
        String shown = TestEnv.text(p.getWindow().getDecorView());
        // The shown text is the failure message; the check covers her id, city, age label and a
        // post count of one.
        assertTrue(shown, shown.contains("ID: " + she.getId()) && shown.contains("杭州") && shown.contains("26岁") && shown.contains("动态1"));
        // Her preferences, age 30 and city 杭州, appear in the info tab as the wish text.
        TestEnv.waitFor("her info", () -> TestEnv.text(p.findViewById(R.id.vp)).contains("希望TA来自杭州，30岁左右"));
        TestEnv.clickTextIn(p.findViewById(R.id.rv_group), "主页甲的群");
        assertEquals(GroupInfoPageActivity.class.getName(), TestEnv.startedLast().getComponent().getClassName());
        // The posts list is found by fragment type and waited on through its own view.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) p).getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicListFragment) {
                TestEnv.waitFor("her posts", () -> TestEnv.text(f.getView()).contains("主页周末去爬山"));
            }
        }

        // Clears the group page's intent, so the next read gets only what the chat tap starts.
        TestEnv.startedLast();
        TestEnv.click(p, R.id.ll_chat);
        Intent chat = TestEnv.startedLast();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chatInfo extra carries her id and nickname.
        assertEquals(she.getId(), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        assertEquals("主页甲", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getChatName());

        TestEnv.click(p, R.id.iv_live_status);
        Intent enter = TestEnv.startedLast();
        assertEquals(LiveRtcViewerActivity.class.getName(), enter.getComponent().getClassName());
        // The room status icon opens her room, with its id as room_id.
        assertEquals(room.getJSONObject("room_info").getIntValue("id"), enter.getIntExtra("room_id", 0));
    }

    @Test
    public void blockThenUnblockFromTheMenu() {
        TestEnv.loggedOut();
        UserModel she = TestEnv.user(mobile(), "主页乙", "杭州");
        UserModel me = TestEnv.loggedIn(mobile());
        Activity p = page(she.getId(), "主页乙");
        TestEnv.click(p, R.id.float_meun);
        TestEnv.clickText(p, p.getString(R.string.add_black));
        TestEnv.waitFor("the block", () -> p.getString(R.string.action_success).equals(TestEnv.toast()));
        // Checked on the server, not only through the toast.
        assertTrue(blocked(me, she));
        // the menu now offers to unblock
        TestEnv.click(p, R.id.float_meun);
        TestEnv.clickText(p, p.getString(R.string.relieve_black));
        // Polled on the server until is_black is no longer 1.
        TestEnv.waitFor("the unblock", () -> !blocked(me, she));
    }

    @Test
    public void myOwnPageHasNoChatNorMenuAndUnknownUserCloses() {
        UserModel me = TestEnv.loggedIn(mobile());
        TestEnv.openRoom(me, 1);
        Activity p = page(me.getId(), "ID: " + me.getId());
        // On one's own page the chat button and the menu are both gone.
        assertEquals(View.GONE, p.findViewById(R.id.ll_chat).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.float_meun).getVisibility());
        TestEnv.startedLast();
        TestEnv.click(p, R.id.iv_live_status);
        // Tapping one's own room status starts nothing.
        assertNull(TestEnv.startedLast());

        Common.jumpUserPage(RuntimeEnvironment.getApplication(), "999999");
        Activity unknown = TestEnv.next();
        // An unknown id closes the page with the 用户不存在 toast.
        TestEnv.waitFor("the page to close", unknown::isFinishing);
        assertEquals("用户不存在", TestEnv.toast());
    }
}
