/*
 * Covers a host's single group from inside a type-1 room. It checks a viewer joining and leaving
 * through the room button and LiveTuanUserListDialog, another user's join reaching the chat, and
 * the host's view of the member list. room() sets up a new host, room and second account per test
 * and shares the host and room through the fields. members() asks the server about the group as a
 * given user. Counts and lists are awaited on screen before the server state is asserted.
 */
package com.dalvetec.rtcroom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.LiveRtcBaseActivity;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host's single group: join, members, leave. */
@RunWith(RobolectricTestRunner.class)
public class LiveTuanUserListDialogTest {
    /**
     * Bumped by each room() call so every test uses new numbers.
     */
    private static int n;
    private UserModel host;
    private JSONObject room;

    /**
     * Creates the host and its room, then logs in the second account and returns it.
     */
    private UserModel room() {
        n++;
        host = TestEnv.loggedIn("1371100" + (1000 + n));
        room = TestEnv.openRoom(host, 1);
        // With n = 1 the host is 13711001001 and the returned user 13711011001.
        return TestEnv.login("1371101" + (1000 + n));
    }

    private int members(UserModel u, String key) {
        // Reads one field of page 1 of the host's group as u: is_me for membership, num for the
        // count.
        return TestEnv.as(u, "room_index_api/single_group?page=1&touid=" + host.getId()).getIntValue(key);
    }

    private static LiveTuanUserListDialog list(LiveRtcBaseActivity a, String member) {
        // In these tests a non-member's first tap joins; list() is called only after joining or as
        // the host, when the tap opens this dialog.
        TestEnv.click(a, R.id.im_head_danshen);
        LiveTuanUserListDialog d = (LiveTuanUserListDialog) TestEnv.dialog();
        TestEnv.waitFor("the members", () -> TestEnv.find(d.getWindow().getDecorView(), member) != null);
        return d;
    }

    @Test
    public void viewerJoinsAndLeaves() {
        UserModel viewer = room();
        LiveRtcBaseActivity a = TestEnv.enterRoom(room);
        // The button is awaited before the first tap, which then joins.
        TestEnv.waitFor("the single-group button", () -> a.findViewById(R.id.im_head_danshen).getVisibility() == View.VISIBLE);
        TestEnv.click(a, R.id.im_head_danshen);
        TestEnv.toasted("加入成功");
        assertEquals(1, members(viewer, "is_me"));
        // contentEquals compares the CharSequence the TextView holds without turning it into a
        // String.
        TestEnv.waitFor("the count", () -> "单身团1人".contentEquals(((TextView) a.findViewById(R.id.tv_tuan_user_num)).getText()));

        LiveTuanUserListDialog d = list(a, viewer.getUser_nickname());
        assertEquals("退出单身团", d.tv_btn.getText().toString());
        TestEnv.tap(d.tv_btn);
        TestEnv.toasted("已退出");
        // Leaving also closes the list.
        assertFalse(d.isShowing());
        assertEquals(0, members(viewer, "num"));
    }

    @Test
    public void anotherJoinShowsInChat() {
        UserModel other = room();
        // A third account logs in and enters, while the second joins over the API.
        TestEnv.loggedIn("1371102" + (1000 + n));
        LiveRtcBaseActivity a = TestEnv.enterRoom(room);
        TestEnv.as(other, "room_index_api/add_single?touid=" + host.getId());
        TestEnv.waitFor("the chat line (IM 205)", () -> TestEnv.text(a.findViewById(R.id.msg_recy)).contains("加入了"));
        String chat = TestEnv.text(a.findViewById(R.id.msg_recy));
        // The full chat line, including its trailing newline, names both the joiner and the host.
        assertTrue(chat, chat.contains(other.getUser_nickname() + " 加入了" + host.getUser_nickname() + "的单身团\n"));
        TestEnv.waitFor("the count", () -> "单身团1人".contentEquals(((TextView) a.findViewById(R.id.tv_tuan_user_num)).getText()));
    }

    @Test
    public void hostSeesMembersButNoButton() {
        UserModel member = room();
        TestEnv.as(member, "room_index_api/add_single?touid=" + host.getId());
        // Logs the member out and the host back in, so the host's own room is opened as the host.
        TestEnv.loggedOut();
        TestEnv.login(host.getMobile());
        LiveTuanUserListDialog d = list(TestEnv.hostRoom(room), member.getUser_nickname());
        // The host gets no join or leave button on its own group.
        assertTrue(d.tv_btn.getVisibility() != View.VISIBLE);
    }
}
