/*
 * Tests of leaving rooms: a host closing one, a seated guest leaving, rating and sending advice,
 * the end screen for an unknown room, and a viewer moved to another room when its host grants a
 * seat. started() empties the application's queue of started intents and keeps the last one of the
 * wanted class, then launches it, so earlier unrelated starts don't hide it. The switching tests
 * go from the first viewer screen to RoomWaitActivity, then to a new LiveRtcViewerActivity. They
 * destroy the first viewer through its controller and idle the main looper between steps. The
 * LiveInformation singleton is polled to tell which room is loaded.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.Common;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Closing a room, the end summary and rating, feedback, and switching rooms. */
@RunWith(RobolectricTestRunner.class)
public class RoomEndActivityTest {
    private static int n;

    /** Starts the activity of this class that the app started last (other started intents are skipped). */
    private static Activity started(Class<?> type) {
        // A one-element array lets the lambda store its result, since locals captured by a lambda
        // must be effectively final.
        Intent[] found = new Intent[1];
        TestEnv.waitFor(type.getSimpleName(), () -> {
            // Each poll drains the queue: a matching intent replaces found[0], while a
            // non-matching or component-less one leaves it. With two matches the later wins, and
            // once set the value carries over to later polls.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()) ? i : found[0];
            }
            return found[0] != null;
        });
        return TestEnv.start(found[0]);
    }

    @Test
    public void hostClosesRoom() {
        // With n at 1 the host number is "13713001001"; other prefixes reuse the same n for the
        // guest and the second host.
        UserModel host = TestEnv.loggedIn("1371300" + (1000 + ++n));
        JSONObject room = TestEnv.openRoom(host, 1);
        LiveRtcCreaterActivity a = TestEnv.hostRoom(room);
        TestEnv.click(a, R.id.im_close);
        // The close button asks for confirmation, and 确定 confirms it.
        TestEnv.clickText(a, "确定");
        Activity end = started(RoomEndActivity.class);
        // The live time contains a colon once the summary has been filled in.
        TestEnv.waitFor("the summary", () -> ((TextView) end.findViewById(R.id.tv_live_time)).getText().toString().contains(":"));
        // The room had no income, so the summary shows 0.
        assertEquals("0", ((TextView) end.findViewById(R.id.tv_live_income)).getText().toString());
        assertTrue(a.isFinishing());
        // The server now answers the seat list request for this room with 房间已关闭, which shows the
        // close reached it.
        assertEquals("房间已关闭", TestEnv.as(host, "room_api/get_room_wheat_list?room_id=" + room.getJSONObject("room_info").get("id")).getString("msg"));
    }

    @Test
    public void guestLeavesRatesAndAdvises() {
        UserModel host = TestEnv.loggedIn("1371300" + (1000 + ++n));
        JSONObject room = TestEnv.openRoom(host, 1);
        String id = room.getJSONObject("room_info").getString("id");
        UserModel guest = TestEnv.loggedIn("1371301" + (1000 + n));
        TestEnv.coins(guest.getId(), 10); // a seat
        // The guest applies for a seat and the host grants location 2 before the viewer screen
        // opens, so the guest is seated when ll_end_call is tapped.
        TestEnv.as(guest, "room_api/application_wheat?room_id=" + id);
        TestEnv.as(host, "room_api/agree_wheat?location=2&room_id=" + id + "&to_uid=" + guest.getId());
        LiveRtcViewerActivity a = TestEnv.enterRoom(room);
        TestEnv.click(a, R.id.ll_end_call);
        Activity end = started(RoomEndActivity.class);
        // The creator's data block is not shown to a guest.
        assertTrue(end.findViewById(R.id.ll_room_create_data).getVisibility() != android.view.View.VISIBLE);

        TestEnv.click(end, R.id.ll_idea);
        Activity advice = TestEnv.next();
        // Empty advice is refused with a toast and the screen stays open; after text is typed, the
        // send finishes it.
        TestEnv.click(advice, R.id.send_btn);
        TestEnv.toasted("内容不能为空");
        TestEnv.type(advice, R.id.edit_text, "灯光太暗");
        TestEnv.click(advice, R.id.send_btn);
        TestEnv.waitFor("the advice sent", advice::isFinishing);

        ((RatingBar) end.findViewById(R.id.mRatingBar)).setRating(4);
        TestEnv.click(end, R.id.close);
        TestEnv.toasted("提交成功");
        assertTrue(end.isFinishing());
    }

    @Test
    public void summaryOfUnknownRoomCloses() {
        TestEnv.loggedIn("1371300" + (1000 + ++n));
        // For a creator asking about room 999999 the screen toasts 房间不存在 and finishes.
        Activity end = TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), RoomEndActivity.class)
                .putExtra("isCreater", true).putExtra("roomId", 999999));
        TestEnv.toasted("房间不存在");
        assertTrue(end.isFinishing());
    }

    @Test
    public void switchesToPrivateRoomWhenSeated() {
        UserModel hostA = TestEnv.loggedIn("1371300" + (1000 + ++n));
        JSONObject roomA = TestEnv.openRoom(hostA, 1);
        UserModel hostB = TestEnv.login("1371302" + (1000 + n));
        // Room B is type 2, which the later isPrivate check expects.
        JSONObject roomB = TestEnv.openRoom(hostB, 2);
        String idB = roomB.getJSONObject("room_info").getString("id");
        UserModel viewer = TestEnv.loggedIn("1371301" + (1000 + n));
        TestEnv.coins(viewer.getId(), 10); // a seat
        // Read before entering room A so that the next startedLast returns the intent enterRtcRoom
        // starts.
        TestEnv.started();
        JSONObject infoA = roomA.getJSONObject("room_info");
        Common.enterRtcRoom(RuntimeEnvironment.getApplication(), 1, infoA.getIntValue("id"), TRTCCloudDef.TRTCRoleAudience, 0);
        ActivityController<LiveRtcViewerActivity> a = Robolectric.buildActivity(LiveRtcViewerActivity.class, TestEnv.startedLast()).setup();
        // A non-null group id marks room A's data as loaded.
        TestEnv.waitFor("room A loaded", () -> LiveInformation.getInstance().getGroupId() != null);
        TestEnv.as(viewer, "room_api/application_wheat?room_id=" + idB);
        // Host B grants seat 2 with agree_wheat_message while the viewer is still in room A, which
        // starts the wait screen.
        TestEnv.as(hostB, "room_api/agree_wheat_message?location=2&room_id=" + idB + "&touid=" + viewer.getId());

        Activity wait = started(RoomWaitActivity.class);
        // Room A's viewer screen is finishing as soon as the wait screen starts.
        assertTrue(a.get().isFinishing());
        // Room A is torn down through its controller before looking for room B, and the one-second
        // idle lets delayed main-thread work run.
        a.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity b = started(LiveRtcViewerActivity.class);
        assertTrue(wait.isFinishing());
        // Room B counts as loaded only when the singleton's room id, as a string, equals idB and
        // the room is private.
        TestEnv.waitFor("room B loaded", () -> idB.equals(String.valueOf(LiveInformation.getInstance().getRoomId())) && LiveInformation.getInstance().isPrivate());
        // The granted seat 2 reaches the new viewer screen as key_up_mic_location.
        assertEquals(2, b.getIntent().getIntExtra("key_up_mic_location", 0));
    }

    @Test
    public void reentersPrivateRoomOnTheGrantedSeat() {
        UserModel host = TestEnv.loggedIn("1371300" + (1000 + ++n));
        String id = TestEnv.openRoom(host, 2).getJSONObject("room_info").getString("id");
        UserModel viewer = TestEnv.loggedIn("1371301" + (1000 + n));
        TestEnv.coins(viewer.getId(), 30); // the private room's minutes and a seat
        TestEnv.started();
        // Camera and microphone are granted before entering, so no permission request interrupts
        // the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        Common.enterRtcRoom(RuntimeEnvironment.getApplication(), 2, Integer.parseInt(id), TRTCCloudDef.TRTCRoleAudience, 0);
        ActivityController<LiveRtcViewerActivity> a = Robolectric.buildActivity(LiveRtcViewerActivity.class, TestEnv.startedLast()).setup();
        TestEnv.waitFor("room B loaded", () -> LiveInformation.getInstance().getGroupId() != null);
        TestEnv.as(viewer, "room_api/application_wheat?room_id=" + id);
        TestEnv.as(host, "room_api/agree_wheat_message?location=2&room_id=" + id + "&touid=" + viewer.getId());

        started(RoomWaitActivity.class);
        a.pause().stop().destroy();
        TestEnv.settle(500); // its leave reaches the server
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity b = started(LiveRtcViewerActivity.class);
        // tv_linkmic reads 连麦中 once the viewer is back on the mic.
        TestEnv.waitFor("连麦中", () -> "连麦中".contentEquals(((TextView) b.findViewById(R.id.tv_linkmic)).getText()));
        JSONObject seat = TestEnv.as(viewer, "room_api/wheat_user_information?room_id=" + id + "&touid=" + viewer.getId());
        assertEquals("成功", seat.getString("msg"));
        // The server also places the viewer at location 2, the seat granted before re-entering.
        assertEquals(2, seat.getJSONObject("data").getIntValue("location"));
    }
}
