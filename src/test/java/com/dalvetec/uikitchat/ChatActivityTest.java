/*
 * Drives the one-to-one chat screen as user A talking to user B, against the test server and its
 * IM back end. Each test first logs in a fresh pair and starts A's IM session. The tests then
 * check the free-message count the server keeps (10, going down by one per text), the report and
 * blacklist menu, sending a gift that makes the two friends, a gift arriving as a custom message
 * and shown on both sides, the used-up case and a stale login closing the screen.
 */
package com.dalvetec.uikitchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.ReportActivity;
import com.dalvetec.voice.json.live.LiveSendGiftBackBean;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.Common;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yiyuan.xiangqin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * The static counter survives across tests, so each setUp builds new numbers, e.g. 13730000001
     * for B and 13740000001 for A in the first run, and counts or blocks from an earlier test
     * never carry over.
     */
    private static int n;
    private UserModel a, b;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        b = TestEnv.login("1373000" + String.format("%04d", ++n));
        // A logs in last, so A is the user whose IM login is awaited below and who opens every
        // chat.
        a = TestEnv.login("1374000" + String.format("%04d", n));
        LoginUtils.doTCloudLogin();
        TestEnv.waitFor("IM login", () -> a.getId().equals(TIMManager.getInstance().getLoginUser()));
    }

    /** A opens a chat with B from B's id (as the feed's chat button does) and waits for the free-message count. */
    private ChatActivity open() {
        Common.startPrivatePage(RuntimeEnvironment.getApplication(), b.getId());
        ChatActivity chat = (ChatActivity) TestEnv.next();
        // The screen counts as ready once the chat info is loaded and no dialog is left open over
        // it.
        TestEnv.waitFor("chat ready", () -> info(chat) != null && TestEnv.dialog() == null);
        return chat;
    }

    private static ChatInfo info(ChatActivity chat) {
        // The current ChatInfo holds the free-message count (getCanUse) and the friend flag that
        // the tests read.
        return ((ChatLayout) chat.findViewById(R.id.chat_layout)).getChatManager().getCurrentChatInfo();
    }

    private static void send(ChatActivity chat, String text) {
        // This depends on the input layout's order: the bar is its first child and the text field
        // is the bar's first child.
        LinearLayout bar = (LinearLayout) ((ChatLayout) chat.findViewById(R.id.chat_layout)).getInputLayout().getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText(text);
        TestEnv.clickText(chat, "发送");
    }

    private String inboxOfB() {
        // Reads B's side of the C2C conversation with A, the last 20 messages, as a raw JSON
        // string, so a plain contains check can find the text.
        return TestEnv.im(b.getId(), "history", "conv", "C2C", "peer", a.getId(), "count", 20).getString("msgs");
    }

    @Test
    public void chatReportAndBlock() {
        ChatActivity chat = open();
        assertEquals(10, info(chat).getCanUse());
        send(chat, "你好");
        // Both the count going from 10 to 9 and the text reaching B's history are awaited, because
        // both arrive asynchronously.
        TestEnv.waitFor("B gets it", () -> info(chat).getCanUse() == 9 && inboxOfB().contains("你好"));
        TestEnv.chat(b.getId(), a.getId(), "在的");
        TestEnv.waitFor("reply shown", () -> TestEnv.find(chat.getWindow().getDecorView(), "在的") != null);

        // The right group of the title bar opens the menu holding the report and blacklist
        // entries.
        TestEnv.tap(((ChatLayout) chat.findViewById(R.id.chat_layout)).getTitleBar().getRightGroup());
        TestEnv.clickText(chat, "举报");
        Intent report = shadowOf(chat).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(b.getId(), report.getStringExtra("REPORT_USER_ID"));

        TestEnv.tap(((ChatLayout) chat.findViewById(R.id.chat_layout)).getTitleBar().getRightGroup());
        TestEnv.clickText(chat, "加入黑名单");
        // After the block, B's sends to A come back with code 20007; this is polled because the
        // block is applied asynchronously.
        TestEnv.waitFor("blocked", () -> TestEnv.im(b.getId(), "send", "conv", "C2C", "peer", a.getId(),
                "elems", JSON.parseArray("[{elem:'Text',text:'hi'}]")).getIntValue("code") == 20007);
        assertEquals(1, TestEnv.api("user_api/get_user_page_info", "uid", a.getId(), "token", a.getToken(), "touid", b.getId())
                .getJSONObject("data").getIntValue("is_black"));
    }

    @Test
    public void giftMakesFriends() throws Exception {
        TestEnv.coins(a.getId(), 100);
        ChatActivity chat = open();
        TestEnv.clickText(chat, "+");
        TestEnv.clickText(chat, chat.getString(R.string.test_custom_action));
        TestEnv.waitFor("gifts", () -> TestEnv.dialog() != null && TestEnv.find(TestEnv.dialog().getWindow().getDecorView(), "玫瑰") != null);
        TestEnv.clickText(chat, "玫瑰");
        // Sets OnMultiClickListener's static lastClickTime back to 0 before the next tap, so the
        // give tap that follows straight after the gift choice is measured from zero and not from
        // that choice.
        java.lang.reflect.Field last = com.dalvetec.rtcroom.ui.view.OnMultiClickListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        TestEnv.clickText(chat, "赠送");
        // One gift both makes the two friends, as the chat info shows, and puts the gift in B's
        // history.
        TestEnv.waitFor("gift sent", () -> info(chat).isFriend() && inboxOfB().contains("玫瑰"));
        // 100 coins less one rose at 10 leaves 90.
        assertEquals(90, TestEnv.api("page_data_api/get_wealth_page_info", "uid", a.getId(), "token", a.getToken()).getIntValue("coin"));
    }

    @Test
    public void freeMessagesAreCountedByTheServer() {
        ChatActivity chat = open();
        send(chat, "你好");
        TestEnv.waitFor("B gets it", () -> info(chat).getCanUse() == 9 && inboxOfB().contains("你好"));
        send(chat, "在吗");
        TestEnv.waitFor("B gets it", () -> info(chat).getCanUse() == 8 && inboxOfB().contains("在吗"));
        // The screen is finished and a new one opened, so the 8 (10 minus two texts) must come
        // from the server and not from the old screen.
        chat.finish();
        assertEquals(8, info(open()).getCanUse());
    }

    @Test
    public void giftShowsAsTheGiftInBothChats() {
        ChatActivity chat = open();
        // B's app gives two roses in its chat with A and sends the answer's gift as ChatLayoutHelper does
        TestEnv.coins(b.getId(), 100);
        // B's gift of two of gift 1 is made directly through the API; its JSON answer is what
        // ChatLayoutHelper would turn into the message.
        String answer = TestEnv.as(b, "gift_api/private_give_gift", "to_user_id", a.getId(), "room_id", "0", "gid", "1", "count", "2").toJSONString();
        // The first data entry, written out again with Gson, is the custom element's payload.
        String gift = new Gson().toJson(LiveSendGiftBackBean.objectFromData(answer).getData().get(0));
        TestEnv.im(b.getId(), "send", "conv", "C2C", "peer", a.getId(), "elems",
                new JSONArray().fluentAdd(new JSONObject().fluentPut("elem", "Custom").fluentPut("data", gift)));
        TestEnv.waitFor("A's chat shows the gift", () -> TestEnv.find(chat.getWindow().getDecorView(), "玫瑰 x2") != null);
        TestEnv.tap(TestEnv.find(chat.getWindow().getDecorView(), "玫瑰 x2"));
        // Tapping the gift bubble starts no screen.
        assertNull(TestEnv.nextStarted());

        // B becomes the app's user, logs in to IM and opens the chat with A, where the same gift
        // must be shown from history.
        TestEnv.loggedOut();
        TestEnv.login(b.getMobile());
        TestEnv.imLogin();
        Common.startPrivatePage(RuntimeEnvironment.getApplication(), a.getId());
        ChatActivity mine = (ChatActivity) TestEnv.next();
        TestEnv.waitFor("B's chat shows it", () -> TestEnv.find(mine.getWindow().getDecorView(), "玫瑰 x2") != null);
    }

    @Test
    public void freeMessagesUsedUp() {
        for (int i = 0; i < 10; i++) {
            // Ten calls use up the free allowance, taking it from 10 to 0 before the screen opens.
            TestEnv.api("user_api/add_no_friend_limit", "uid", a.getId(), "token", a.getToken(), "touid", b.getId());
        }
        ChatActivity chat = open();
        assertEquals(0, info(chat).getCanUse());
        send(chat, "你好");
        // At 0 a send is refused with a toast.
        assertEquals("免费消息已用完", TestEnv.toast());
    }

    @Test
    public void expiredLoginClosesChat() {
        TestEnv.api("login_api/code", "mobile", a.getMobile());
        // A new login of A made directly against the server leaves the app holding A's older
        // token, so the chat, once opened, finishes on its own.
        TestEnv.api("login_api/do_login", "mobile", a.getMobile(), "code", TestEnv.server().smsCode(a.getMobile()));
        Common.startPrivatePage(RuntimeEnvironment.getApplication(), b.getId());
        ChatActivity chat = (ChatActivity) TestEnv.next();
        TestEnv.waitFor("closed", chat::isFinishing);
    }
}
