/*
 * Tests the user card LiveUserInfoDialog from both sides of a room and the online-user list.
 * card() finds a viewer's join line in the host's chat, taps its avatar and returns the last card
 * shown. The host's tests use statically imported TestEnv helpers to create viewers with a sex and
 * bring them into the room. They check the @-mention, kicking and the sex filter. The viewer's
 * test checks that a kick sent through the host's API closes the room.
 */
package com.dalvetec.rtcroom.ui.dialog;

import static com.dalvetec.TestEnv.enter;
import static com.dalvetec.TestEnv.roomMenu;
import static com.dalvetec.TestEnv.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.LiveRtcCreaterActivity;
import com.dalvetec.rtcroom.ui.activity.LiveRtcViewerActivity;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A user's card in a room (@, kick out) and the online-user list. */
@RunWith(RobolectricTestRunner.class)
public class LiveUserInfoDialogTest {

    /** The host's card of a viewer, opened from the viewer's avatar on its join line. */
    private static Dialog card(LiveRtcCreaterActivity a, UserModel u) {
        ViewGroup chat = a.findViewById(R.id.msg_recy);
        TestEnv.waitFor("the join line", () -> TestEnv.text(chat).contains(u.getUser_nickname()));
        // Taps every row naming the viewer; with several matches several cards may open, and the
        // last one shown is returned.
        for (int i = 0; i < chat.getChildCount(); i++)
            if (TestEnv.text(chat.getChildAt(i)).contains(u.getUser_nickname())) TestEnv.tap(chat.getChildAt(i).findViewById(R.id.rl_avatar));
        TestEnv.waitFor("the card", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LiveUserInfoDialog
                && TestEnv.find(d.getWindow().getDecorView(), u.getUser_nickname()) != null));
        // reduce keeps the last element, the newest LiveUserInfoDialog among those shown.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LiveUserInfoDialog).reduce((x, y) -> y).get();
    }

    @Test
    public void hostMentionsAndKicksViewer() {
        // Created before the host logs in, so the host stays the logged-in user; sex 1 is the man
        // in onlineListFiltersBySex.
        UserModel viewer = user("13980000001", 1);
        UserModel host = TestEnv.loggedIn("13880000001");
        JSONObject room = TestEnv.openRoom(host, 1);
        LiveRtcCreaterActivity a = TestEnv.hostRoom(room);
        // The viewer joins over the helper while the host's screen is open, so a join line appears
        // in its chat.
        enter(viewer, room);

        Dialog c = card(a, viewer);
        assertEquals("邀请\n上麦", ((TextView) c.findViewById(R.id.tv_wheat)).getText().toString());
        TestEnv.click(c, R.id.tv_at);
        TestEnv.idle();
        // The @ action opens the input dialog with @nickname and a trailing space.
        assertEquals("@" + viewer.getUser_nickname() + " ", ((EditText) TestEnv.dialog().findViewById(R.id.msg_ed)).getText().toString());
        // Dismissed so the later dialog lookups find the card, not the input.
        TestEnv.dialog().dismiss();

        // A new card is opened for the kick.
        c = card(a, viewer);
        TestEnv.click(c, R.id.tv_more);
        roomMenu(a, "踢出直播间");
        // The kicked viewer gets an IM of type 98 whose user id is its own.
        TestEnv.waitFor("the kick message", () -> TestEnv.received(viewer.getId()).stream().anyMatch(m -> m.getIntValue("type") == 98
                && viewer.getId().equals(m.getJSONObject("user").getString("id"))));
        assertFalse(c.isShowing());
        String id = room.getJSONObject("room_info").getString("id");
        // The server refuses the kicked viewer's return to the room.
        assertEquals("你已被踢出该房间", TestEnv.api("room_api/in_room?room_id=" + id, "uid", viewer.getId(), "token", viewer.getToken()).getString("msg"));
    }

    @Test
    public void kickedViewerLeaves() {
        UserModel host = TestEnv.loggedIn("13880000002");
        JSONObject room = TestEnv.openRoom(host, 1);
        UserModel me = TestEnv.loggedIn("13980000002");
        TestEnv.started();
        LiveRtcViewerActivity v = TestEnv.enterRoom(room);
        // the host's card of me, seen from my side, offers no host actions
        TestEnv.click(v, R.id.im_head_user);
        TestEnv.waitFor("the host's card", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LiveUserInfoDialog
                && TestEnv.find(d.getWindow().getDecorView(), host.getUser_nickname()) != null));
        // findFirst suffices here, since only the host's card is opened.
        Dialog c = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LiveUserInfoDialog).findFirst().get();
        // Seen from the viewer's side, the host's card offers no invite to the mic.
        assertFalse(c.findViewById(R.id.tv_wheat).getVisibility() == View.VISIBLE);
        // The kick goes straight to the server as the host, and the viewer's screen must react to
        // it.
        TestEnv.api("room_api/kick_out_room?touid=" + me.getId(), "uid", host.getId(), "token", host.getToken());
        TestEnv.waitFor("leaving the room", v::isFinishing);
        assertEquals("你被房主踢出了房间", TestEnv.toast());
    }

    @Test
    public void onlineListFiltersBySex() {
        // Sex 1 and sex 2 are the two sides of the filter below.
        UserModel man = user("13980000003", 1), woman = user("13980000004", 2);
        UserModel host = TestEnv.loggedIn("13880000003");
        JSONObject room = TestEnv.openRoom(host, 1);
        LiveRtcCreaterActivity a = TestEnv.hostRoom(room);
        enter(man, room);
        enter(woman, room);
        // The count reads 2, the two viewers who entered.
        TestEnv.waitFor("the online count", () -> "2".contentEquals(((TextView) a.findViewById(R.id.tv_online_user_num)).getText()));
        TestEnv.click(a, R.id.tv_online_user_num);
        View list = TestEnv.dialog().getWindow().getDecorView();
        TestEnv.waitFor("both viewers", () -> TestEnv.text(list).contains(man.getUser_nickname()) && TestEnv.text(list).contains(woman.getUser_nickname()));
        TestEnv.click(list, R.id.ll_filter);
        // Runs pending main-looper work so the filter options are on screen before tv_female is
        // clicked.
        TestEnv.idle();
        TestEnv.click(list, R.id.tv_female);
        // Waits until the man drops out; the woman must remain.
        TestEnv.waitFor("only women", () -> !TestEnv.text(list).contains(man.getUser_nickname()));
        assertTrue(TestEnv.text(list).contains(woman.getUser_nickname()));
    }
}
