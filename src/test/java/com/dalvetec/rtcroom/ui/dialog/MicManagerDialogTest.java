/*
 * Robolectric tests of the host's seat-manager dialog, run against TestEnv. host() logs the host
 * in, opens a room and shows the host screen. Other users enter or apply through server calls and
 * IM group messages. The tests then tap rows in the dialog and check two things: the IM messages
 * the guest received, and the seat list the server reports. host() fills the shared host, room and
 * activity fields, so it must run before id(), seats() or micManager(). The last test shows the
 * dialog in a plain FragmentActivity, recreates that activity, and expects the restored fragment
 * to be gone.
 */
package com.dalvetec.rtcroom.ui.dialog;

import static com.dalvetec.TestEnv.enter;
import static com.dalvetec.TestEnv.msg;
import static com.dalvetec.TestEnv.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.LiveRtcCreaterActivity;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The host's side: applications, accept, mute a guest, hang up; invite from the online list; a restored dialog. */
@RunWith(RobolectricTestRunner.class)
public class MicManagerDialogTest {
    private UserModel host;
    private JSONObject room;
    private LiveRtcCreaterActivity a;

    /**
     * Logs in with this mobile, opens a room with the argument 1, and shows it on the host's
     * screen, filling all three fields used below.
     */
    private void host(String mobile) {
        host = TestEnv.loggedIn(mobile);
        room = TestEnv.openRoom(host, 1);
        a = TestEnv.hostRoom(room);
    }

    private String id() {
        return room.getJSONObject("room_info").getString("id");
    }

    /**
     * Fetches the seat list as the host, using the host's uid and token. The tests read the first
     * list entry as the seated guest and read adopt after the hang-up.
     */
    private JSONObject seats() {
        return TestEnv.api("room_api/get_wheat_list?type=2&room_id=" + id(), "uid", host.getId(), "token", host.getToken());
    }

    /**
     * Scans everything the user received and keeps the last message of this type, so a repeated
     * message replaces the earlier one. It returns null when none arrived, which the waitFor
     * checks rely on.
     */
    private static JSONObject last(UserModel u, int type) {
        JSONObject m = null;
        for (JSONObject o : TestEnv.received(u.getId())) if (o.getIntValue("type") == type) m = o;
        return m;
    }

    /** Clicks a view of the row of this user in the open dialog's shown list. */
    private void row(View root, UserModel u, int id) {
        // Waits for the nickname text because the list fills after a server call. The tapped view
        // is looked up under that text's parent, so the button must sit in the same row layout as
        // the nickname.
        TestEnv.waitFor(u.getUser_nickname() + "'s row", () -> TestEnv.find(root, u.getUser_nickname()) != null);
        TestEnv.tap(((View) TestEnv.find(root, u.getUser_nickname()).getParent()).findViewById(id));
        TestEnv.idle();
    }

    /**
     * Opens the dialog through the link-mic button and jumps to a page without animation: page 0
     * lists applications and page 1 lists guests on a mic. The tag must match the one the activity
     * shows the dialog under, or d is null.
     */
    private View micManager(int page) {
        TestEnv.click(a, R.id.rl_linkmic);
        MicManagerDialog d = (MicManagerDialog) a.getSupportFragmentManager().findFragmentByTag("micManagerDialog");
        View root = d.getDialog().getWindow().getDecorView();
        ((ViewPager) root.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        TestEnv.idle();
        return root;
    }

    @Test
    public void hostAcceptsMutesAndHangsUpGuest() {
        UserModel man = user("13960000001", 1);
        TestEnv.coins(man.getId(), 10); // a seat
        host("13860000001");
        enter(man, room);
        TestEnv.api("room_api/application_wheat?room_id=" + id(), "uid", man.getId(), "token", man.getToken());
        // The server call only records the application. The host screen's waiting label updates
        // from the group message of type 93 sent here.
        TestEnv.groupMsg(man.getId(), room.getJSONObject("room_info").getString("group_id"), msg(93, man));
        TestEnv.waitFor("the waiting count", () -> "1人等待".contentEquals(((android.widget.TextView) a.findViewById(R.id.tv_linkmic)).getText()));

        row(micManager(0), man, R.id.btn_status);
        TestEnv.waitFor("the accept message", () -> last(man, 94) != null);
        // The accept message carries the seat given, 2 here, and the host's seat list now shows
        // the guest first.
        assertEquals(2, last(man, 94).getIntValue("location"));
        assertEquals(man.getId(), seats().getJSONArray("list").getJSONObject(0).getString("id"));

        View onMic = micManager(1);
        // The same root serves both the mute tap and the hang-up tap, since the dialog stays open
        // between them.
        row(onMic, man, R.id.iv_mic_on);
        TestEnv.waitFor("the mute message", () -> last(man, 302) != null);
        assertEquals(1, last(man, 302).getIntValue("is_ban_voice"));
        assertEquals(man.getId(), last(man, 302).getJSONObject("user").getString("user_id"));
        // After the mute, the message's is_ban_voice and the server seat's is_open both read 1.
        assertEquals(1, seats().getJSONArray("list").getJSONObject(0).getIntValue("is_open"));

        row(onMic, man, R.id.btn_status);
        TestEnv.waitFor("the hang-up message", () -> last(man, 97) != null);
        assertEquals(man.getId(), last(man, 97).getJSONObject("user").getString("user_id"));
        assertEquals(0, seats().getIntValue("adopt"));
    }

    @Test
    public void hostInvitesViewerFromOnlineList() {
        UserModel woman = user("13960000002", 2);
        host("13860000002");
        enter(woman, room);
        // The online count must read 1 before the list is opened, so the viewer's row is there to
        // tap.
        TestEnv.waitFor("the online count", () -> "1".contentEquals(((android.widget.TextView) a.findViewById(R.id.tv_online_user_num)).getText()));
        TestEnv.click(a, R.id.tv_online_user_num);
        android.app.Dialog list = TestEnv.dialog();
        row(list.getWindow().getDecorView(), woman, R.id.tv_btn);
        // Inviting closes the list. The invite (type 666) in the viewer's inbox should name seat 3
        // and this room.
        TestEnv.waitFor("the list closing", () -> !list.isShowing());
        JSONObject info = last(woman, 666).getJSONObject("invite_info");
        assertEquals(3, info.getIntValue("location"));
        assertEquals(id(), info.getString("room_id"));
    }

    @Test
    public void aRestoredDialogCloses() {
        host("13860000003");
        // A bare FragmentActivity hosts the dialog, so recreate() restores the fragment without
        // the host activity behind it.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        new MicManagerDialog(a, a.getCreaterBusiness(), false).show(c.get().getSupportFragmentManager(), "micManagerDialog");
        TestEnv.idle();
        c.recreate();
        TestEnv.idle();
        assertNull(c.get().getSupportFragmentManager().findFragmentByTag("micManagerDialog"));
    }
}
