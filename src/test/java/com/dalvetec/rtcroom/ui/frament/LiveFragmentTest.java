/*
 * Robolectric tests of the hub's live tab: rooms opened by other accounts on the test server must
 * show up in the match-room and multi-person lists, and a tap on a row must start the right room
 * screen. The started intent is checked for its target, room id, role and seat count. Rooms are
 * opened before the hub is, so the lists load them on first show. list() selects a page through
 * its tab and returns that page's RecyclerView. A room in the list that the user opened as host
 * must open as anchor; any other room opens as audience.
 */
package com.dalvetec.rtcroom.ui.frament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.model.RtcRoomData;
import com.dalvetec.rtcroom.ui.activity.LiveRtcCreaterActivity;
import com.dalvetec.rtcroom.ui.activity.LiveRtcViewerActivity;
import com.dalvetec.voice.modle.UserModel;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live tab's room lists (match rooms with the top list, multi-person rooms) and entering a room. */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {
    /**
     * A static counter shared by every test in the class, so each mobile() call returns a new
     * number.
     */
    private static int n;

    static String mobile() {
        // Pads the counter to five digits: the first call gives 18662000001, the twelfth
        // 18662000012.
        return String.format("186620%05d", ++n);
    }

    /** The live tab, chosen in the hub's bottom bar, and the list of one of its pages, chosen by its tab. */
    static View list(Activity hub, Class<? extends Fragment> page) {
        TestEnv.clickText(hub, "直播");
        // Walks the hub's top-level fragments to the LiveFragment, then its child pages. The
        // page's title is clicked in tab1 to select it before its list is read.
        for (Fragment f : ((FragmentActivity) hub).getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(c)) {
                        TestEnv.clickTextIn(f.getView().findViewById(R.id.tab1), ((com.dalvetec.base.BaseFragment) c).getTitle());
                        return c.getView().findViewById(R.id.rv_content_list);
                    }
                }
            }
        }
        // Reached only when no child page is an instance of the requested class.
        throw new AssertionError("no live page " + page.getSimpleName());
    }

    @Test
    public void roomListsShowRoomsAndATapEntersTheRoom() {
        // Starts with no saved login, so the three hosts below exist only on the server.
        TestEnv.loggedOut();
        UserModel matchHost = TestEnv.user(mobile(), "直播红娘", "上海");
        // Type 1 is the match room, type 3 the multi-person room and type 2 the exclusive room;
        // the intents below show 3 seats for type 1 and 7 for type 3.
        int matchRoom = TestEnv.openRoom(matchHost, 1).getJSONObject("room_info").getIntValue("id");
        UserModel sevenHost = TestEnv.user(mobile(), "直播七人", "上海");
        int sevenRoom = TestEnv.openRoom(sevenHost, 3).getJSONObject("room_info").getIntValue("id");
        TestEnv.openRoom(TestEnv.user(mobile(), "直播专属", "上海"), 2);
        UserModel me = TestEnv.loggedIn(mobile());
        Activity hub = TestEnv.openHub();

        View matchList = list(hub, HasHeadMatchRoomListFragment.class);
        // Rows are titled with the host's nickname followed by 的相亲房 or 的交友房, and they arrive
        // asynchronously.
        TestEnv.waitFor("the match rooms", () -> TestEnv.text(matchList).contains("直播红娘的相亲房"));
        String matchTab = TestEnv.text(matchList);
        // The match tab must also show its top-list header (魅力榜) and one of the three named
        // entries; the assert message is the whole tab text, so a failure prints it.
        assertTrue(matchTab, matchTab.contains("魅力榜") && matchTab.matches("(?s).*(七人交友|七人相亲|造星场).*"));
        View multiList = list(hub, MakeFriendRoomListFragment.class);
        TestEnv.waitFor("the multi-person rooms", () -> TestEnv.text(multiList).contains("直播七人的交友房"));

        // Reads and drops the last started intent before the tap, so the intent read after the tap
        // is the one checked.
        TestEnv.startedLast();
        TestEnv.clickTextIn(list(hub, MakeFriendRoomListFragment.class), "直播七人的交友房");
        Intent seven = TestEnv.startedLast();
        assertEquals(sevenRoom, seven.getIntExtra("room_id", 0));
        // A type 3 room is entered with room_max_user 7; the match room below is entered with 3.
        assertEquals(7, seven.getIntExtra("room_max_user", 0));

        TestEnv.clickTextIn(list(hub, HasHeadMatchRoomListFragment.class), "直播红娘的相亲房");
        Intent enter = TestEnv.startedLast();
        assertEquals(LiveRtcViewerActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(matchRoom, enter.getIntExtra("room_id", 0));
        assertEquals(TRTCCloudDef.TRTCRoleAudience, enter.getIntExtra("role", 0));
        assertEquals(3, enter.getIntExtra("room_max_user", 0));
        // the home tab's shortcut to the exclusive rooms
        TestEnv.clickText(hub, "首页");
        TestEnv.startedLast();
        TestEnv.clickText(hub, "专属相亲");
        // The exclusive-room list is its own activity, started from the intent the home tab's
        // shortcut fired.
        Activity exclusive = TestEnv.start(TestEnv.startedLast());
        TestEnv.waitFor("the exclusive rooms", () -> TestEnv.text(exclusive.findViewById(R.id.rv_content_list)).contains("直播专属的相亲房"));

        // the viewer screen enters the room on the server: the host sees me among the viewers
        TestEnv.start(enter);
        // The host polls the server's viewer list until my id appears. The id is quoted, so a
        // longer id that merely contains it cannot match.
        TestEnv.waitFor("me in the room", () -> TestEnv.as(matchHost, "room_api/in_user_lists", "room_id", "" + matchRoom).getJSONArray("data").toString().contains("\"" + me.getId() + "\""));
    }

    @Test
    public void matchRoomRowShowsTheProvinceWhenTheCityIsEmpty() {
        TestEnv.loggedOut();
        // This host's profile has an empty city and a province, which the row must fall back to.
        UserModel host = TestEnv.login(mobile());
        TestEnv.as(host, "user_api/vue_perfect_information", "user_nickname", "直播浙江", "sex", "2", "age", "26", "province", "浙江", "city", "");
        TestEnv.openRoom(host, 1);
        // rooms opened later come first and fill the header, so this room is a row of the list below it
        for (int i = 0; i < 4; i++) {
            TestEnv.openRoom(TestEnv.user(mobile(), "直播后开" + i, "上海"), 1);
        }
        TestEnv.loggedIn(mobile());
        Activity hub = TestEnv.openHub();
        View matchList = list(hub, HasHeadMatchRoomListFragment.class);
        // Polls until reveal finds the row's title; the row is the title's parent view.
        TestEnv.waitFor("her room", () -> TestEnv.reveal(matchList, "直播浙江的相亲房") != null);
        View row = (View) TestEnv.reveal(matchList, "直播浙江的相亲房").getParent();
        TextView address = row.findViewById(R.id.tv_address);
        assertEquals("浙江", address.getText().toString());
        TestEnv.tappable(address);
    }

    @Test
    public void myOwnRoomOpensAsHost() {
        UserModel me = TestEnv.loggedIn(mobile());
        // A type 3 room opened by the logged-in user, so the list shows my own room.
        JSONObject room = TestEnv.openRoom(me, 3);
        String name = room.getJSONObject("room_info").getString("room_name");
        Activity hub = TestEnv.openHub();
        View multiList = list(hub, MakeFriendRoomListFragment.class);
        TestEnv.waitFor("my room", () -> TestEnv.text(multiList).contains(name));
        TestEnv.startedLast();
        TestEnv.clickTextIn(list(hub, MakeFriendRoomListFragment.class), name);
        // The host screen starts asynchronously after the tap, so the test waits for a started
        // activity before reading it.
        TestEnv.waitFor("the host screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent host = TestEnv.startedLast();
        assertEquals(LiveRtcCreaterActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(TRTCCloudDef.TRTCRoleAnchor, host.getIntExtra("role", 0));
        // The anchor screen gets the whole room object as room_data instead of a bare room_id
        // extra.
        assertEquals(room.getJSONObject("room_info").getIntValue("id"), ((RtcRoomData) host.getSerializableExtra("room_data")).getId());
    }
}
