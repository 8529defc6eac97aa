/*
 * Tests the start-room gate and the three-seat match room set-up. The main test first builds its
 * guests on the server: a man with coins whom the host follows, and a woman who joins the host's
 * group. It fills the left seat from the friend list and the right seat through the group's member
 * list, delivering each nested activity result back up by hand. The other tests cover a refused
 * camera permission, which shows a dialog and opens nothing, and a user who isn't a matchmaker,
 * who is offered the become-matchmaker dialog instead.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.dialog.BecomeMatchMakerDialog;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The start-room gate, then a 3-seat match room with a guest from my friends and one from my group. */
@RunWith(RobolectricTestRunner.class)
public class ReadyToCreateMatchRoomActivityTest {

    @Test
    public void createMatchRoomWithTwoGuests() {
        UserModel man = TestEnv.user("13910000001", 1), woman = TestEnv.user("13910000002", 2);
        TestEnv.coins(man.getId(), 10); // a seat
        UserModel host = TestEnv.matchmaker("13810000001");
        String[] auth = {"uid", host.getId(), "token", host.getToken()};
        // The host follows the man, which puts him in the list the left seat picks from.
        TestEnv.api("personal_api/click_attention?id=" + man.getId(), auth);
        // Creates the host's group, which the woman then joins, so she appears among its members.
        TestEnv.api("user_api/create_user_group?name=红娘群", auth);
        TestEnv.api("room_api/add_public_group?touid=" + host.getId(), "uid", woman.getId(), "token", woman.getToken());
        // Granted up front; the refused-camera test below shows that without this, submitting asks
        // for permissions first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        TestEnv.started();

        TestEnv.roomMenu(TestEnv.startRoomButton(), "发布相亲");
        ReadyToCreateMatchRoomActivity ready = (ReadyToCreateMatchRoomActivity) TestEnv.next();
        // left seat: a friend from the list's head
        TestEnv.click(ready, R.id.im_add_user_left);
        ShadowActivity.IntentForResult pick = shadowOf(ready).getNextStartedActivityForResult();
        Activity leftSeatList = TestEnv.start(pick.intent);
        TestEnv.invite(leftSeatList, man);
        shadowOf(ready).receiveResult(pick.intent, shadowOf(leftSeatList).getResultCode(), shadowOf(leftSeatList).getResultIntent());
        // right seat: a woman of my group
        TestEnv.click(ready, R.id.im_add_user_right);
        pick = shadowOf(ready).getNextStartedActivityForResult();
        Activity rightSeatList = TestEnv.start(pick.intent);
        TestEnv.waitFor("my group", () -> TestEnv.find(rightSeatList.getWindow().getDecorView(), "红娘群") != null);
        // Opens the group's member list for a result, one level below the seat list.
        TestEnv.click(rightSeatList, R.id.tv_enter_group);
        ShadowActivity.IntentForResult pickGroup = shadowOf(rightSeatList).getNextStartedActivityForResult();
        Activity members = TestEnv.start(pickGroup.intent);
        TestEnv.invite(members, woman);
        // The inner result must be delivered first: the member list's result goes to the seat
        // list, and only then is the seat list's result handed to the set-up screen.
        shadowOf(rightSeatList).receiveResult(pickGroup.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        shadowOf(ready).receiveResult(pick.intent, shadowOf(rightSeatList).getResultCode(), shadowOf(rightSeatList).getResultIntent());
        // The woman's nickname on the set-up screen shows the pick travelled back through both
        // levels.
        assertTrue(TestEnv.text(ready.getWindow().getDecorView()).contains(woman.getUser_nickname()));

        TestEnv.click(ready, R.id.btn_submit);
        TestEnv.waitFor("the room", ready::isFinishing);
        // peekNextStartedActivity reads the room screen queued on the application without
        // consuming it.
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(LiveRtcCreaterActivity.class.getName(), room.getComponent().getClassName());
        // both guests were invited to their seats: each can take it
        int id = room.getIntExtra("room_id", 0);
        assertEquals(1, TestEnv.api("room_api/intval_cheat?id=" + id, "uid", man.getId(), "token", man.getToken()).getIntValue("code"));
        assertEquals(1, TestEnv.api("room_api/intval_cheat?id=" + id, "uid", woman.getId(), "token", woman.getToken()).getIntValue("code"));
        JSONObject seats = TestEnv.api("room_api/get_wheat_list?type=2&room_id=" + id, auth);
        // Both guests taking their seats leaves 2 adopted on the host's seat list.
        assertEquals(2, seats.getIntValue("adopt"));
    }

    @Test
    public void cameraRefusedOpensNoRoom() {
        TestEnv.matchmaker("13810000003");
        // No permissions are granted here, so submitting asks for them.
        TestEnv.started();
        TestEnv.roomMenu(TestEnv.startRoomButton(), "发布相亲");
        ReadyToCreateMatchRoomActivity ready = (ReadyToCreateMatchRoomActivity) TestEnv.next();
        TestEnv.click(ready, R.id.btn_submit);
        String[] asked = shadowOf(ready).getLastRequestedPermission().requestedPermissions;
        // Consumed so the final null check sees only what starts after the denial.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's permission prompt
        // Answers the request with both permissions denied, matching the two asked.
        ready.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Lets 500 ms pass so the dialog that follows the denial can show.
        TestEnv.settle(500);
        assertNotNull(TestEnv.dialog("去设置")); // the hub's notices may show on top
        assertTrue(!ready.isFinishing() && shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }

    @Test
    public void notMatchmakerGetsInvitationToBecomeOne() {
        TestEnv.loggedIn("13810000002");
        // For a user who isn't a matchmaker, the start-room button itself brings up the dialog.
        TestEnv.startRoomButton();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BecomeMatchMakerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
