/*
 * Tests the host's single action button in two room types, with the seats filled through server
 * calls before the host screen opens. room() creates a host and opens a room of the given type.
 * Each guest then buys seat coins, enters, applies for a mic, is agreed onto seat 2, 3 and so on,
 * and joins the IM group. Finally the host logs back in and the host screen opens. confirm taps
 * the action button and accepts its dialog. Type 1 with two guests locks a couple, type 5 crowns
 * the one guest left after five step down, and a last test locks a couple in a new type 1 room
 * after a star room closes.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The host locks the two guests as a couple, or crowns the last guest of a star room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRtcCreaterActivityCoupleTest {
    /**
     * For n=1 the host is 13715101001 and the guests are 13715201001, 13715211001 and so on, with
     * the seat index as the seventh digit.
     */
    private static int n;
    private UserModel host;
    private String roomId;
    private String group;
    /**
     * Filled by room() in seat order, so guests.get(0) is on seat 2 and guests.get(1) on seat 3;
     * each test gets a new instance, so the list starts empty.
     */
    private final List<UserModel> guests = new ArrayList<>();

    /** The host's screen of a room of this type with this many guests on seats 2, 3, ... */
    private LiveRtcCreaterActivity room(int type, int seated) {
        host = TestEnv.loggedIn("1371510" + (1000 + ++n));
        JSONObject room = TestEnv.openRoom(host, type);
        roomId = room.getJSONObject("room_info").getString("id");
        group = room.getJSONObject("room_info").getString("group_id");
        for (int i = 0; i < seated; i++) {
            UserModel g = TestEnv.login("137152" + i + (1000 + n));
            TestEnv.coins(g.getId(), 10); // a seat
            TestEnv.as(g, "room_api/in_room?room_id=" + roomId);
            TestEnv.as(g, "room_api/application_wheat?room_id=" + roomId);
            // location is i + 2, so the first guest sits on seat 2.
            TestEnv.as(host, "room_api/agree_wheat?room_id=" + roomId + "&to_uid=" + g.getId() + "&location=" + (i + 2));
            TestEnv.im(g.getId(), "group/join", "group", group);
            guests.add(g);
        }
        // Logging out and in again makes the host's login the last one made, after all the guests'
        // calls.
        TestEnv.loggedOut();
        host = TestEnv.login(host.getMobile());
        // The host screen opens with the seat list as the host fetches it.
        return TestEnv.hostRoom(TestEnv.as(host, "room_api/get_room_wheat_list?room_id=" + roomId));
    }

    private static void confirm(LiveRtcCreaterActivity a) {
        TestEnv.click(a, R.id.tv_creater_action_btn);
        TestEnv.clickText(a, "确定");
    }

    @Test
    public void lockCouple() {
        LiveRtcCreaterActivity a = room(1, 2);
        confirm(a);
        TestEnv.toasted("锁定成功");
        // After a lock the button hides; lockNeedsTwoGuests checks that it stays visible when no
        // lock happens.
        assertEquals(View.GONE, a.findViewById(R.id.tv_creater_action_btn).getVisibility());
        JSONObject card = TestEnv.as(host, "room_api/select_user_information?room_id=" + roomId + "&touid=" + guests.get(0).getId());
        // The first guest's couples field names the second guest by nickname.
        assertTrue(card.getJSONObject("data").getString("couples").contains(guests.get(1).getUser_nickname()));
    }

    @Test
    public void lockNeedsTwoGuests() {
        LiveRtcCreaterActivity a = room(1, 1);
        confirm(a);
        // No toast is awaited here, so a fixed settle gives any reply time to arrive before the
        // checks.
        TestEnv.settle(500);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_creater_action_btn).getVisibility());
        JSONObject card = TestEnv.as(host, "room_api/select_user_information?room_id=" + roomId + "&touid=" + guests.get(0).getId());
        // An empty couples string shows that nothing was locked.
        assertEquals("", card.getJSONObject("data").getString("couples"));
    }

    @Test
    public void crownStar() {
        LiveRtcCreaterActivity a = room(5, 6);
        // subList(1, 6) is guests two to six, so five step down and only guests.get(0) stays
        // seated.
        for (UserModel g : guests.subList(1, 6)) {
            TestEnv.as(g, "room_api/below_wheat?room_id=" + roomId);
            // Each step-down is also sent to the group as a type 97 message with the room id as a
            // number and the guest as both user and sender; the wait below needs these to reach
            // the host screen.
            TestEnv.groupMsg(g.getId(), group, new JSONObject().fluentPut("type", 97).fluentPut("room_id", Integer.parseInt(roomId))
                    .fluentPut("user", new JSONObject().fluentPut("user_id", g.getId()).fluentPut("sex", 1))
                    .fluentPut("sender", new JSONObject().fluentPut("id", g.getId()).fluentPut("user_id", g.getId())));
        }
        // Two entries are left: the host and the last guest, out of the seven on the mics.
        TestEnv.waitFor("one guest left", () -> com.dalvetec.rtcroom.LiveInformation.getInstance().getWheatList().size() == 2);
        confirm(a);
        TestEnv.toasted("签约成功");
        assertEquals(View.GONE, a.findViewById(R.id.tv_creater_action_btn).getVisibility());
    }

    @Test
    public void lockCoupleAfterStarRoom() {
        LiveRtcCreaterActivity star = room(5, 6); // seven on the mics: the star is started
        TestEnv.click(star, R.id.im_close);
        TestEnv.clickText(star, "确定");
        TestEnv.waitFor("the star room closed", star::isFinishing);
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(star); // Android then destroys the finished screen
        phone.callActivityOnStop(star);
        phone.callActivityOnDestroy(star);
        TestEnv.settle(500); // its leave messages go out
        // the same host, still logged in, opens a match room with two of the guests on seats 2 and 3
        String id = TestEnv.as(host, "room_api/start_room?type=1").getJSONObject("room_info").getString("id");
        // Only the first two guests rejoin, on seats 2 and 3, buying seat coins again for the new
        // room.
        for (int i = 0; i < 2; i++) {
            TestEnv.coins(guests.get(i).getId(), 10);
            TestEnv.as(guests.get(i), "room_api/in_room?room_id=" + id);
            TestEnv.as(guests.get(i), "room_api/application_wheat?room_id=" + id);
            TestEnv.as(host, "room_api/agree_wheat?room_id=" + id + "&to_uid=" + guests.get(i).getId() + "&location=" + (i + 2));
        }
        // A fresh host screen opens for the new room, since the star screen was destroyed above.
        LiveRtcCreaterActivity a = TestEnv.hostRoom(TestEnv.as(host, "room_api/get_room_wheat_list?room_id=" + id));
        confirm(a);
        TestEnv.toasted("锁定成功");
        JSONObject card = TestEnv.as(host, "room_api/select_user_information?room_id=" + id + "&touid=" + guests.get(0).getId());
        assertTrue(card.getJSONObject("data").getString("couples").contains(guests.get(1).getUser_nickname()));
    }
}
