/*
 * Robolectric tests of notices pushed over IM while the main hub is open: an invitation, a ticket
 * grant, a forced logout, a seat grant, a wish-complete banner and a login from another device.
 * Each test opens a fresh room with onHub() and then acts for the host or another account through
 * the server API or TestEnv's IM calls. The tests then check the dialog that appears, the started
 * activity, the saved login state or the UpMicEvent posted on EventBus.
 */
package com.dalvetec.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.ui.activity.LiveRtcViewerActivity;
import com.dalvetec.rtcroom.ui.activity.LoginSelectActivity;
import com.dalvetec.voice.event.UpMicEvent;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** IM notices (666, 555, 780, 779, forced offline) reach the open screen through BaseActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestEnv.PHONE)
public class SiteNoticeTest {
    /**
     * A static counter, so each onHub() call gives the host, me and any fan new accounts.
     */
    private static int n;
    private UserModel host;
    private UserModel me;
    private JSONObject room;
    private Activity hub;

    /** A matchmaker opens a room of this type; I start the app (saved login) and am on the main hub. */
    private void onHub(int roomType) {
        n++;
        host = TestEnv.loggedIn("1355510" + String.format("%04d", n));
        room = TestEnv.openRoom(host, roomType).getJSONObject("room_info");
        me = TestEnv.loggedIn("1355520" + String.format("%04d", n));
        hub = TestEnv.openHub();
    }

    /**
     * Builds the host's uid and token pair for the varargs calls below.
     */
    private String[] hostAuth() {
        return new String[]{"uid", host.getId(), "token", host.getToken()};
    }

    @Test
    public void inviteTicketAndLogoutReachTheOpenScreen() {
        onHub(1);
        // An invitation for seat 2 shows the 邀您相亲 dialog with the host's nickname; it is cancelled
        // before the next push.
        TestEnv.api("room_api/invitation_user?to_uid=" + me.getId() + "&location=2", hostAuth());
        TestEnv.waitFor("the invitation", () -> TestEnv.dialog(host.getUser_nickname() + "邀您相亲") != null);
        TestEnv.clickText(hub, "取消");
        // A type 780 push with xq_card 2 shows a 获得2张相亲券 notice.
        TestEnv.push(me.getId(), new JSONObject().fluentPut("type", 780).fluentPut("xq_card", 2));
        TestEnv.waitFor("the ticket notice", () -> TestEnv.dialog("获得2张相亲券") != null);
        TestEnv.clickText(hub, "确定");
        // A type 779 push naming me logs me out and opens login selection.
        TestEnv.push(me.getId(), new JSONObject().fluentPut("type", 779).fluentPut("user_id", me.getId()));
        TestEnv.waitFor("the logout", () -> !SaveData.getInstance().isLogin);
        assertTrue(TestEnv.next() instanceof LoginSelectActivity);
    }

    @Test
    public void privateRoomSeatOpensTheRoom() {
        onHub(2);
        int roomId = room.getIntValue("id");
        TestEnv.api("room_api/application_wheat?room_id=" + roomId, "uid", me.getId(), "token", me.getToken());
        TestEnv.api("room_api/agree_wheat?touid=" + me.getId() + "&location=2", hostAuth());
        // The room screen starts asynchronously, so the test waits for a started activity before
        // taking it.
        TestEnv.waitFor("the room", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveRtcViewerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(roomId, i.getIntExtra("room_id", 0));
        // The granted seat travels to the room screen as key_up_mic_location.
        assertEquals(2, i.getIntExtra("key_up_mic_location", 0));
    }

    /** Records the seat events the room screens take. */
    public static class Seats {
        /**
         * Events in the order received.
         */
        final List<UpMicEvent> taken = new ArrayList<>();

        /**
         * EventBus dispatches UpMicEvent to this method once the object is registered.
         */
        @Subscribe
        public void on(UpMicEvent e) {
            taken.add(e);
        }
    }

    @Test
    public void acceptingAnInviteTakesTheSeatInTheRoomIAmInOtherwiseEntersTheRoom() {
        onHub(1);
        int roomId = room.getIntValue("id");
        Seats seats = new Seats();
        EventBus.getDefault().register(seats);
        for (boolean inRoom : new boolean[]{true, false}) {
            LiveInformation.getInstance().setRoomId(inRoom ? roomId : 0);
            // Seat 2 for the first pass and seat 3 for the second, so each outcome can be told
            // apart.
            TestEnv.api("room_api/invitation_user?to_uid=" + me.getId() + "&location=" + (inRoom ? 2 : 3), hostAuth());
            TestEnv.waitFor("the invitation", () -> TestEnv.dialog("邀您相亲") != null);
            TestEnv.click(TestEnv.dialog(), R.id.tv_right); // 接受(9s)
            // Waits for the dialog to close before the next invitation, so the dialog lookup
            // cannot find the old one.
            TestEnv.waitFor("the answer", () -> TestEnv.dialog() == null);
        }
        // Only the first pass posts a seat event, for seat 2. Only the second starts the room
        // screen, with seat 3, and no other activity is started.
        assertEquals(1, seats.taken.size());
        assertEquals(2, seats.taken.get(0).getPosition());
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveRtcViewerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("key_up_mic_location", 0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wishCompleteBannerOpensTheRoom() {
        onHub(1);
        int roomId = room.getIntValue("id");
        // The host's wish is one of gift 1; the fan's single gift 1 meets it.
        TestEnv.as(host, "room_index_api/add_wish?gid=1&num=1");
        UserModel fan = TestEnv.login("1355530" + String.format("%04d", n));
        TestEnv.coins(fan.getId(), 10);
        TestEnv.as(fan, "gift_api/room_gift_giving_wheat", "gid", "1", "count", "1", "room_id", "" + roomId, "to_user_id", host.getId());
        View banner = hub.findViewById(R.id.view_all_wish_complete_danmu);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // frames as the clock goes, so the banner slides
        android.graphics.Rect r = new android.graphics.Rect();
        TestEnv.waitFor("去看看 on the banner", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the banner looks for notices every 9 s
            View look = TestEnv.find(banner, "去看看");
            // The banner must show 完成了, and 去看看 must be fully visible across its width, so the tap
            // lands after the slide ends.
            return TestEnv.find(banner, "完成了") != null && look != null && look.getGlobalVisibleRect(r) && r.width() >= look.getWidth();
        });
        TestEnv.clickTextIn(banner, "去看看");
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveRtcViewerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(roomId, i.getIntExtra("room_id", 0));
    }

    @Test
    public void loginElsewhereOffersOnlyLoggingOut() {
        onHub(1);
        // A login as me from elsewhere shows the 下线通知 dialog.
        TestEnv.im(me.getId(), "login");
        TestEnv.waitFor("the offline notice", () -> TestEnv.dialog("下线通知") != null);
        TestEnv.clickText(hub, "确定");
        // Its 确定 is the only way on offered; tapping it clears the saved login and opens login
        // selection.
        assertFalse(SaveData.getInstance().isLogin);
        assertTrue(TestEnv.next() instanceof LoginSelectActivity);
    }
}
