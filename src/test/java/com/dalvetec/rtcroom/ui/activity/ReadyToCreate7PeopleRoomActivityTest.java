/*
 * Tests the seven-seat room set-up screen reached from the start-room menu. pick fills one invite
 * slot: it opens the user list for a result, invites a user there and delivers that result back.
 * The first test uses it to invite two followed users, then checks room type and seats on the
 * server; the second opens a star room with no guests. Camera and audio permissions are granted
 * before the start-room button is used.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A 7-seat match room with invited guests; a guest picked twice is refused. */
@RunWith(RobolectricTestRunner.class)
public class ReadyToCreate7PeopleRoomActivityTest {

    private static void pick(ReadyToCreate7PeopleRoomActivity ready, UserModel u) {
        // Always taps the avatar in the grid's first cell, which opens the user list for a result.
        ViewGroup grid = ready.findViewById(R.id.rv_select_user);
        TestEnv.tap(grid.getChildAt(0).findViewById(R.id.im_user_avater));
        ShadowActivity.IntentForResult p = shadowOf(ready).getNextStartedActivityForResult();
        Activity list = TestEnv.start(p.intent);
        TestEnv.invite(list, u);
        // Feeds the list's result code and intent back into the set-up screen as its activity
        // result.
        shadowOf(ready).receiveResult(p.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void createSevenSeatRoomWithGuests() {
        UserModel a = TestEnv.user("13930000001", 1), b = TestEnv.user("13930000002", 2);
        UserModel host = TestEnv.matchmaker("13830000001");
        String[] auth = {"uid", host.getId(), "token", host.getToken()};
        // The host follows both users, so both can be found in the host's list when picking.
        TestEnv.api("personal_api/click_attention?id=" + a.getId(), auth);
        TestEnv.api("personal_api/click_attention?id=" + b.getId(), auth);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        TestEnv.started();

        TestEnv.roomMenu(TestEnv.startRoomButton(), "多人交友");
        ReadyToCreate7PeopleRoomActivity ready = (ReadyToCreate7PeopleRoomActivity) TestEnv.next();
        // Selects the match mode, whose room is checked below as room_type 4.
        TestEnv.click(ready, R.id.radio_7_make_match);
        pick(ready, a);
        // Picking the same user a second time is refused with a toast, and b then takes the next
        // slot.
        pick(ready, a);
        assertEquals("该用户已在邀请名单中", TestEnv.toast());
        pick(ready, b);
        TestEnv.click(ready, R.id.btn_submit);
        TestEnv.waitFor("the room", ready::isFinishing);

        Intent room = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(LiveRtcCreaterActivity.class.getName(), room.getComponent().getClassName());
        // The room screen receives the seat count 7 and the new room's id as extras.
        assertEquals(7, room.getIntExtra("room_max_user", 0));
        int id = room.getIntExtra("room_id", 0);
        assertEquals("4", TestEnv.api("room_api/get_room_wheat_list?room_id=" + id, auth).getJSONObject("room_info").getString("room_type"));
        // the guests were invited to seats 2 and 3, in the order picked
        assertEquals(1, TestEnv.api("room_api/intval_cheat?id=" + id + "&location=3", "uid", b.getId(), "token", b.getToken()).getIntValue("code"));
        assertEquals(1, TestEnv.api("room_api/intval_cheat?id=" + id, "uid", a.getId(), "token", a.getToken()).getIntValue("code"));
        // Both guests taking their seats leaves 2 adopted on the host's seat list.
        assertEquals(2, TestEnv.api("room_api/get_wheat_list?type=2&room_id=" + id, auth).getIntValue("adopt"));
    }

    @Test
    public void hostMayCreateStarRoom() {
        UserModel host = TestEnv.matchmaker("13830000002"); // a matchmaker may open star rooms (genre3)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        TestEnv.started();

        TestEnv.roomMenu(TestEnv.startRoomButton(), "多人交友");
        ReadyToCreate7PeopleRoomActivity ready = (ReadyToCreate7PeopleRoomActivity) TestEnv.next();
        // The star mode gives room_type 5, checked below.
        TestEnv.click(ready, R.id.radio_7_make_star);
        TestEnv.click(ready, R.id.btn_submit);
        TestEnv.waitFor("the room", ready::isFinishing);

        Intent room = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(LiveRtcCreaterActivity.class.getName(), room.getComponent().getClassName());
        int id = room.getIntExtra("room_id", 0);
        assertEquals("5", TestEnv.as(host, "room_api/get_room_wheat_list?room_id=" + id).getJSONObject("room_info").getString("room_type"));
    }
}
