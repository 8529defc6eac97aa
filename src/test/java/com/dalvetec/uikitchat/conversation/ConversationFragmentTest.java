/*
 * Tests the messages tab as the main hub shows it, hosted on its own in a bare FragmentActivity.
 * Each setUp logs in a fresh B and A, starts A's IM session and has B send A a message, so a
 * conversation row exists. The test then checks the like and comment notices that B's actions on
 * A's post produce, that tapping the conversation opens a chat with B, and that the title bar's
 * right button opens the group list.
 */
package com.dalvetec.uikitchat.conversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalvetec.TestEnv;
import com.dalvetec.uikitchat.contact.GroupListActivity;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.yiyuan.xiangqin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {
    /**
     * The static counter gives each test fresh numbers, e.g. 13750000001 for B and 13760000001 for
     * A.
     */
    private static int n;
    private UserModel a, b;
    private FragmentActivity host;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        b = TestEnv.login("1375000" + String.format("%04d", ++n));
        a = TestEnv.login("1376000" + String.format("%04d", n));
        LoginUtils.doTCloudLogin();
        TestEnv.waitFor("IM login", () -> a.getId().equals(TIMManager.getInstance().getLoginUser()));
        // Sent before the tab opens, so open() can wait for this text to appear as the
        // conversation row.
        TestEnv.chat(b.getId(), a.getId(), "你好");
    }

    /** The messages tab as the main hub shows it. */
    private View open() {
        // A bare FragmentActivity stands in for the hub; getInstance(true) builds the fragment
        // added to its content view.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ConversationFragment.getInstance(true)).commitNow();
        View root = host.getWindow().getDecorView();
        TestEnv.waitFor("conversation", () -> TestEnv.find(root, "你好") != null);
        return root;
    }

    @Test
    public void conversationsAndNotices() {
        // A posts, then B likes and comments, so each notice shows a count of 1 and the comment
        // shows its text.
        String zone = TestEnv.api("bzone_api/add_dynamic_new", "uid", a.getId(), "token", a.getToken(), "msg_content", "周末爬山").getString("id");
        TestEnv.api("bzone_api/request_like", "uid", b.getId(), "token", b.getToken(), "zone_id", zone);
        TestEnv.api("bzone_api/add_dynamic_reply", "uid", b.getId(), "token", b.getToken(), "zone_id", zone, "body", "不错");
        View root = open();
        TestEnv.waitFor("notices", () -> TestEnv.text(root).contains("评论 (1)  不错") && TestEnv.text(root).contains("点赞 (1)"));

        TestEnv.clickText(host, "你好");
        // The chat intent is read from the application's shadow, while the title-bar tap below is
        // read from the host's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(b.getId(), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());

        TestEnv.tap(((ConversationLayout) host.findViewById(R.id.conversation_layout)).getTitleBar().getRightGroup());
        assertEquals(GroupListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
