/*
 * Robolectric tests of the recommend list screen, whose view pager shows one list per page. Server
 * calls set up a host's room, a follow and an invitation. The screen is then driven and each row's
 * enter button is checked for the room it opens. The enter helper switches to a page and waits for
 * a named row. It climbs to the view holding the enter button, taps it and reads the room id from
 * the intent that starts. Other tests reach the screen from the hub's live tab and page through
 * thirty followed hosts, or check the toast shown for an expired login.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The hosts I follow (room likes) and the rooms I was invited to, and entering their rooms. */
@RunWith(RobolectricTestRunner.class)
public class RecommendUserListActivityTest {
    /**
     * Shared by all tests so every login uses a new number: with n at 1 the host is "13716001001"
     * and the viewer "13716011001".
     */
    private static int n;

    private static Activity open() {
        return TestEnv.start(new Intent(RuntimeEnvironment.getApplication(), RecommendUserListActivity.class));
    }

    /** Waits for the page's row of this name, taps its 进入房间 and answers the room id the app then opens. */
    private static int enter(Activity a, int page, String name) {
        ViewPager vp = a.findViewById(R.id.vp);
        // Passing false switches the page at once, without a scroll animation, before that page's
        // list is searched.
        vp.setCurrentItem(page, false);
        View list = ((FragmentPagerAdapter) vp.getAdapter()).getItem(page).getView();
        TestEnv.waitFor(name, () -> TestEnv.find(list, name) != null);
        View row = TestEnv.find(list, name);
        // The found view is the name text; its parents are climbed until one contains ll_live, the
        // row that holds the enter button.
        while (row.findViewById(R.id.ll_live) == null) {
            row = (View) row.getParent();
        }
        // Only rows on page 1, the invitations, must carry the invitation text; on page 0 any row
        // passes.
        assertTrue(page == 0 || TestEnv.text(row).contains("邀请你去相亲"));
        TestEnv.click(row, R.id.ll_live);
        Intent room = TestEnv.startedLast();
        assertEquals(LiveRtcViewerActivity.class.getName(), room.getComponent().getClassName());
        // The default 0 is returned when the intent has no room_id, and it would then fail the
        // comparison with a real room id.
        return room.getIntExtra("room_id", 0);
    }

    @Test
    public void likesAndInvites() {
        UserModel host = TestEnv.loggedIn("1371600" + (1000 + ++n));
        int roomId = TestEnv.openRoom(host, 1).getJSONObject("room_info").getIntValue("id");
        UserModel me = TestEnv.loggedIn("1371601" + (1000 + n));
        // Following puts the host on page 0, and the invitation at location 2 puts the host on
        // page 1, so both pages must lead to the same room.
        TestEnv.as(me, "personal_api/click_attention?id=" + host.getId());
        TestEnv.as(host, "room_api/invitation_user?location=2&to_uid=" + me.getId());
        Activity a = open();
        assertEquals(roomId, enter(a, 0, host.getUser_nickname()));
        assertEquals(roomId, enter(a, 1, host.getUser_nickname()));
    }

    @Test
    public void fromTheLiveTabEachHostOnce() {
        TestEnv.loggedOut();
        List<UserModel> hosts = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            hosts.add(TestEnv.login("1371602" + (1000 + ++n))); // a page of 20 and 10 more
        }
        // The viewer shares the last host's n but uses prefix 1371601, so its number never
        // collides with the 1371602 hosts.
        UserModel me = TestEnv.login("1371601" + (1000 + n));
        for (UserModel h : hosts) {
            TestEnv.as(me, "personal_api/click_attention?id=" + h.getId());
        }
        Activity hub = TestEnv.openHub();
        TestEnv.clickText(hub, "直播");
        TestEnv.click(hub, R.id.click_recommend);
        Intent opened = TestEnv.startedLast();
        assertEquals(RecommendUserListActivity.class.getName(), opened.getComponent().getClassName());
        // The intent the hub started is built into the activity through a controller so its
        // lifecycle can be paused and resumed later.
        ActivityController<RecommendUserListActivity> c = Robolectric.buildActivity(RecommendUserListActivity.class, opened).setup();
        RecyclerView list = ((FragmentPagerAdapter) ((ViewPager) c.get().findViewById(R.id.vp)).getAdapter()).getItem(0).getView().findViewById(R.id.rv_content_list);
        TestEnv.waitRunning("the first page", () -> TestEnv.text(list).contains(hosts.get(0).getUser_nickname()));
        list.scrollToPosition(20); // down to the list's end: the next page loads
        // Index 20 is the 21st host, the first one on the second page.
        TestEnv.waitRunning("the next page", () -> TestEnv.text(list).contains(hosts.get(20).getUser_nickname()));
        c.pause().resume(); // back from a host's page
        TestEnv.settle(500);
        // 31 is 30 hosts plus one end-of-list item; a higher count would mean rows were repeated
        // after the resume.
        assertEquals("30 hosts and the list's end", 31, list.getAdapter().getItemCount());
    }

    @Test
    public void expiredLogin() {
        UserModel me = TestEnv.loggedIn("1371601" + (1000 + ++n));
        // The test expects the token in the saved model to be stale after a second login on the
        // same mobile, so the screen's request gets the expired-login toast.
        TestEnv.login(me.getMobile());
        com.dalvetec.voice.manage.SaveData.getInstance().saveData(me);
        open();
        TestEnv.toasted("登录已过期，请重新登录");
    }
}
