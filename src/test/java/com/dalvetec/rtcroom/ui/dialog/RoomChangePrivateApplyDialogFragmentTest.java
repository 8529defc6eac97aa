/*
 * Robolectric tests of switching a match room to private, seen from both ends, against TestEnv. On
 * the host's side, room() seats a guest through server calls, logs the host in again, opens the
 * host screen and taps the private option. apply() confirms the prompt and checks that the guest
 * got the request (type 303); answer() posts the guest's reply (type 304) to the group. The tests
 * check LiveInformation's room type and private flag and the server's room. The last test plays
 * the guest, who agrees on the consent dialog and then follows the switch message (type 305).
 */
package com.dalvetec.rtcroom.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.ui.activity.LiveRtcCreaterActivity;
import com.dalvetec.rtcroom.ui.activity.LiveRtcViewerActivity;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.Common;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host turns a match room private once the guest on a mic agrees. */
@RunWith(RobolectricTestRunner.class)
public class RoomChangePrivateApplyDialogFragmentTest {
    /**
     * One more per setup, so each test logs in new mobile numbers, for example 13712001001 and
     * 13712011001 first.
     */
    private static int n;
    private UserModel host;
    private UserModel guest;
    private String roomId;
    private String group;
    private LiveRtcCreaterActivity a;

    /** The host's screen of a match room, with a guest on seat 2 when seated. */
    private void room(boolean seated) {
        n++;
        host = TestEnv.loggedIn("1371200" + (1000 + n));
        JSONObject room = TestEnv.openRoom(host, 1);
        roomId = room.getJSONObject("room_info").getString("id");
        group = room.getJSONObject("room_info").getString("group_id");
        guest = TestEnv.login("1371201" + (1000 + n));
        if (seated) {
            // Seating takes four steps. The guest enters and applies, and the host agrees on seat
            // 2. The guest then joins the IM group so it gets the group's messages, which apply()
            // checks for type 303.
            TestEnv.coins(guest.getId(), 10); // a seat
            TestEnv.as(guest, "room_api/in_room?room_id=" + roomId);
            TestEnv.as(guest, "room_api/application_wheat?room_id=" + roomId);
            TestEnv.as(host, "room_api/agree_wheat?location=2&room_id=" + roomId + "&to_uid=" + guest.getId());
            TestEnv.im(guest.getId(), "group/join", "group", group);
        }
        // Logging out and back in as the host, after the guest's calls, leaves the host as the
        // logged-in user when the host screen opens.
        TestEnv.loggedOut();
        host = TestEnv.login(host.getMobile());
        // The host screen is built from a fresh room and seat fetch, so it sees the guest already
        // seated.
        a = TestEnv.hostRoom(TestEnv.as(host, "room_api/get_room_wheat_list?room_id=" + roomId));
        TestEnv.click(a, R.id.iv_tools);
        TestEnv.click(TestEnv.dialog(), R.id.tv_tools_private);
        TestEnv.idle();
    }

    private void apply() {
        // Confirming the prompt sends the request, and the consent dialog then waits on the host's
        // screen.
        TestEnv.clickText(a, "确定");
        TestEnv.waitFor("the consent dialog", () -> a.getSupportFragmentManager().findFragmentByTag("changePrivateApplyDialogFragment") != null);
        assertTrue(TestEnv.received(guest.getId()).stream().anyMatch(m -> m.getIntValue("type") == 303));
    }

    private void answer(int agree) {
        // The reply is built by hand: type 304 and isAgree 1 or 0, with a sender carrying the
        // guest's ids and nickname. The rejection toast starts with that nickname.
        TestEnv.groupMsg(guest.getId(), group, new JSONObject().fluentPut("type", 304).fluentPut("isAgree", agree)
                .fluentPut("sender", new JSONObject().fluentPut("id", guest.getId()).fluentPut("user_id", guest.getId()).fluentPut("user_nickname", guest.getUser_nickname())));
    }

    @Test
    public void guestAgrees() {
        room(true);
        apply();
        answer(1);
        // After agreement the room type reads "2" and the room-info dialog is open. The server's
        // room also reports room_type 2, and the guest has the switch message 305.
        TestEnv.waitFor("the private room", () -> LiveInformation.getInstance().isPrivate());
        assertEquals("2", LiveInformation.getInstance().getRoomType());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("roomInfoDialogFragment") != null);
        JSONObject now = TestEnv.as(host, "room_api/get_room_wheat_list?room_id=" + LiveInformation.getInstance().getRoomId());
        assertEquals(2, now.getJSONObject("room_info").getIntValue("room_type"));
        assertTrue(TestEnv.received(guest.getId()).stream().anyMatch(m -> m.getIntValue("type") == 305));
    }

    @Test
    public void guestRejects() {
        room(true);
        apply();
        answer(0);
        TestEnv.toasted(guest.getUser_nickname() + "拒绝了");
        TestEnv.waitFor("the dialog closed", () -> a.getSupportFragmentManager().findFragmentByTag("changePrivateApplyDialogFragment") == null);
        // On rejection the type stays "1", and a fetch with the old room id reads code 1.
        assertEquals("1", LiveInformation.getInstance().getRoomType());
        assertEquals(1, TestEnv.as(host, "room_api/get_room_wheat_list?room_id=" + roomId).getIntValue("code"));
    }

    @Test
    public void refusedWithoutGuest() {
        // With no guest seated, picking the private option is refused at once by toast.
        room(false);
        TestEnv.toasted("没有嘉宾在麦位上");
    }

    @Test
    public void seatedGuestConsents() {
        // The setup is done by hand because this test needs the guest's own screen. The guest
        // takes seat 2 through an invitation and the intval_cheat call.
        n++;
        host = TestEnv.loggedIn("1371200" + (1000 + n));
        JSONObject room = TestEnv.openRoom(host, 1);
        roomId = room.getJSONObject("room_info").getString("id");
        group = room.getJSONObject("room_info").getString("group_id");
        guest = TestEnv.loggedIn("1371201" + (1000 + n));
        TestEnv.coins(guest.getId(), 10); // a seat
        TestEnv.as(host, "room_api/invitation_user?location=2&to_uid=" + guest.getId());
        TestEnv.as(guest, "room_api/intval_cheat?location=2&id=" + roomId);
        TestEnv.started();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // Enters as an anchor on seat 2 with camera and audio already granted. TestEnv.next hands
        // back the viewer activity this starts.
        Common.enterRtcRoom(RuntimeEnvironment.getApplication(), 1, Integer.parseInt(roomId), TRTCCloudDef.TRTCRoleAnchor, 2);
        LiveRtcViewerActivity v = (LiveRtcViewerActivity) TestEnv.next();
        // Two entries in the wheat list, host and guest, show the room has loaded.
        TestEnv.waitFor("the room", () -> LiveInformation.getInstance().getWheatList().size() == 2);
        // The host's side is played by hand. The switch is applied on the server for both seats,
        // then the request 303 is posted with the host as sender.
        TestEnv.as(host, "room_api/apply_switch_room?room_id=" + roomId + "&wheat=" + host.getId() + "," + guest.getId());
        JSONObject sender = new JSONObject().fluentPut("id", host.getId()).fluentPut("user_id", host.getId());
        TestEnv.groupMsg(host.getId(), group, new JSONObject().fluentPut("type", 303).fluentPut("sender", sender));
        TestEnv.waitFor("the consent dialog", () -> v.getSupportFragmentManager().findFragmentByTag("changePrivateApplyDialogFragment") != null);
        DialogFragment f = (DialogFragment) v.getSupportFragmentManager().findFragmentByTag("changePrivateApplyDialogFragment");
        TestEnv.click(f.getDialog(), R.id.tv_agree);
        // Tapping agree must send the host a 304 with isAgree 1.
        TestEnv.waitFor("the answer (IM 304)", () -> TestEnv.received(host.getId()).stream().anyMatch(m -> m.getIntValue("type") == 304 && m.getIntValue("isAgree") == 1));

        // The switch call returns the new room, which goes into the 305 message. The guest's
        // LiveInformation must then carry its id, with the screen still open.
        JSONObject now = TestEnv.as(host, "room_api/switch_private_room?room_id=" + roomId).getJSONObject("data");
        TestEnv.groupMsg(host.getId(), group, new JSONObject().fluentPut("type", 305).fluentPut("room_info", now).fluentPut("sender", sender));
        TestEnv.waitFor("the private room", () -> LiveInformation.getInstance().isPrivate());
        assertEquals(now.getIntValue("id"), LiveInformation.getInstance().getRoomId());
        assertTrue(!v.isFinishing());
    }
}
