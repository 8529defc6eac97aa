/*
 * Robolectric tests of room chat between a viewer on this app and the host, whose messages are
 * injected through TestEnv into the room's IM group. watch() must run first, since it sets the
 * host and group fields the other calls read. Messages the viewer sends are checked on the host's
 * side with texts(). Lines the host sends are checked in the chat list's text. One test sends a
 * single IM message of two elements and checks that its words appear in the list only once.
 */
package com.dalvetec.rtcroom.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.LiveRtcViewerActivity;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room chat between a viewer (this app) and the host (its app), through the room's IM group; a message of several elements. */
@RunWith(RobolectricTestRunner.class)
public class RoomMsgRecylerViewTest {
    /**
     * Set by watch(); the host's id receives the viewer's lines, and group is the room's IM group
     * id.
     */
    private UserModel host;
    private String group;

    /**
     * The argument keeps each test's accounts apart. With "1" the host is 13850000001 and the
     * viewer 13950000001. The viewer logs in last and enters the host's type 1 room.
     */
    private LiveRtcViewerActivity watch(String n) {
        host = TestEnv.loggedIn("1385000000" + n);
        JSONObject room = TestEnv.openRoom(host, 1);
        group = room.getJSONObject("room_info").getString("group_id");
        TestEnv.loggedIn("1395000000" + n);
        TestEnv.started();
        return TestEnv.enterRoom(room);
    }

    /**
     * Counts the host's received messages of type 0 whose text equals the argument; a null
     * argument counts every type 0 message.
     */
    private long texts(String text) {
        return TestEnv.received(host.getId()).stream().filter(m -> m.getIntValue("type") == 0 && (text == null || text.equals(m.getString("text")))).count();
    }

    @Test
    public void viewerAndHostChat() {
        LiveRtcViewerActivity v = watch("1");
        RoomMsgRecylerView chat = v.findViewById(R.id.msg_recy);
        // A one-element array, so the anonymous observer can set the flag from inside.
        boolean[] told = new boolean[1];
        // The observer records an insertion even while auto-scroll is off, showing the list was
        // told of the new line.
        chat.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] = true;
            }
        });
        chat.auto = false; // the viewer is scrolling the chat
        // The group payload is JSON of type 0 with the text and a sender holding the host's id and
        // nickname.
        TestEnv.groupMsg(host.getId(), group, new JSONObject().fluentPut("type", 0).fluentPut("text", "欢迎来到相亲房")
                .fluentPut("sender", new JSONObject().fluentPut("user_id", host.getId()).fluentPut("user_nickname", host.getUser_nickname())));
        TestEnv.waitFor("the host's line", () -> TestEnv.text(chat).contains("欢迎来到相亲房"));
        assertTrue("the list is told of the new line", told[0]);

        TestEnv.click(v, R.id.tv_input_msg);
        Dialog input = TestEnv.dialog();
        ((EditText) input.findViewById(R.id.msg_ed)).setText("红娘你好");
        TestEnv.click(input, R.id.msg_send);
        // Exactly one copy must reach the host; a second send of the same line would fail this
        // wait.
        TestEnv.waitFor("my line at the host", () -> texts("红娘你好") == 1);
        // The input dialog closes after a successful send.
        assertFalse(input.isShowing());
        TestEnv.waitFor("my line in my chat", () -> TestEnv.text(chat).contains("红娘你好"));
    }

    @Test
    public void aLineOfTwoElementsShowsOnce() {
        LiveRtcViewerActivity v = watch("3");
        RoomMsgRecylerView chat = v.findViewById(R.id.msg_recy);
        JSONObject sender = new JSONObject().fluentPut("user_id", host.getId()).fluentPut("user_nickname", host.getUser_nickname());
        // One group message carrying two elements, a Custom element whose data is the JSON line as
        // a string and a Text element with the same words.
        TestEnv.im(host.getId(), "send", "conv", "Group", "peer", group, "elems", new JSONArray()
                .fluentAdd(new JSONObject().fluentPut("elem", "Custom").fluentPut("data", new JSONObject().fluentPut("type", 0).fluentPut("text", "一条消息").fluentPut("sender", sender).toJSONString()))
                .fluentAdd(new JSONObject().fluentPut("elem", "Text").fluentPut("text", "一条消息")));
        // A later plain message; once it is shown, the test can count the copies of the earlier
        // line.
        TestEnv.groupMsg(host.getId(), group, new JSONObject().fluentPut("type", 0).fluentPut("text", "下一条").fluentPut("sender", sender));
        TestEnv.waitFor("the next line", () -> TestEnv.text(chat).contains("下一条"));
        // Splitting with limit -1 keeps trailing empty parts, so the part count minus one is the
        // number of copies. For the text 一条消息 followed by a newline and 下一条, the split gives 2
        // parts, so 1 copy.
        assertEquals(1, TestEnv.text(chat).split("一条消息", -1).length - 1);
    }

    @Test
    public void emptyLineIsNotSent() {
        LiveRtcViewerActivity v = watch("2");
        TestEnv.click(v, R.id.tv_input_msg);
        Dialog input = TestEnv.dialog();
        // Taps send with the input box still empty.
        TestEnv.click(input, R.id.msg_send);
        TestEnv.idle();
        // An empty line shows the 说点什么吧 toast, keeps the dialog open and sends the host nothing.
        assertEquals("说点什么吧", TestEnv.toast());
        assertTrue(input.isShowing());
        assertEquals(0, texts(null));
    }
}
