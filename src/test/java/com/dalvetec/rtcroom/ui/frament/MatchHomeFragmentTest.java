/*
 * Robolectric tests of the hub's home tab and its three user lists. Users created on the server
 * must appear in the right lists, and each part of a row must open the right screen: the profile
 * page, a chat, or the room of a user who is live. A following relation set up beforehand decides
 * who counts as an acquaintance. A second test checks that a refresh with an expired login shows
 * the expiry toast, opens login selection and clears the saved login. page() finds a home-tab page
 * by its class, and list() and shown() read from that page.
 */
package com.dalvetec.rtcroom.ui.frament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.ui.activity.LiveRtcViewerActivity;
import com.dalvetec.rtcroom.ui.activity.LoginSelectActivity;
import com.dalvetec.rtcroom.ui.activity.UserHomePageActivity;
import com.dalvetec.uikitchat.ChatActivity;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The home tab's three user lists (recommended, nearby, acquaintances) and what a row opens. */
@RunWith(RobolectricTestRunner.class)
public class MatchHomeFragmentTest {
    /**
     * A static counter, so every mobile() call in the class gets a new number.
     */
    private static int n;

    static String mobile() {
        // The first call gives 18661000001; the counter is padded to five digits.
        return String.format("186610%05d", ++n);
    }

    /**
     * Looks only inside a MatchHomeFragment's child fragments; other top-level fragments get an
     * empty list. Returns the first child of the requested class and fails the test if there is
     * none.
     */
    static Fragment page(Activity hub, Class<? extends Fragment> page) {
        for (Fragment f : ((FragmentActivity) hub).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f instanceof MatchHomeFragment ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (page.isInstance(c)) {
                    return c;
                }
            }
        }
        throw new AssertionError("no home page " + page.getSimpleName());
    }

    /** The list of this home tab page, laid out. */
    static View list(Activity hub, Class<? extends Fragment> page) {
        // The page must already have a view; before that, getView() is null and this throws.
        return page(hub, page).getView().findViewById(R.id.rv_content_list);
    }

    /**
     * All visible text of that page's list, used by the waits below.
     */
    static String shown(Activity hub, Class<? extends Fragment> page) {
        return TestEnv.text(list(hub, page));
    }

    @Test
    public void listsShowUsersAndRowsOpenProfileChatOrRoom() {
        TestEnv.loggedOut();
        UserModel friend = TestEnv.user(mobile(), "首页好友", "北京");
        UserModel host = TestEnv.user(mobile(), "首页红娘", "北京");
        int room = TestEnv.openRoom(host, 1).getJSONObject("room_info").getIntValue("id");
        UserModel me = TestEnv.loggedIn(mobile());
        TestEnv.as(me, "personal_api/click_attention", "id", friend.getId());
        Activity hub = TestEnv.openHub();
        TestEnv.waitFor("the recommended users", () -> shown(hub, HomeRecommendListFragment.class).contains("首页红娘"));
        // The trailing newline makes the name end a line of its own.
        assertTrue(shown(hub, HomeRecommendListFragment.class).contains("首页好友\n"));
        TestEnv.waitFor("the nearby users", () -> shown(hub, HomeNearyListFragment.class).contains("首页好友"));
        TestEnv.waitFor("the acquaintances", () -> shown(hub, HomeShurenListFragment.class).contains("首页好友"));
        assertFalse(shown(hub, HomeShurenListFragment.class).contains("首页红娘"));

        View recommended = list(hub, HomeRecommendListFragment.class);
        // Reads and drops the last started intent so the one read after the tap is from that tap.
        TestEnv.startedLast();
        TestEnv.clickTextIn(recommended, "首页好友");
        Intent page = TestEnv.startedLast();
        assertEquals(UserHomePageActivity.class.getName(), page.getComponent().getClassName());
        // The profile page receives the user id in the extra named str.
        assertEquals(friend.getId(), page.getStringExtra("str"));

        // the row button: chat with a user who is not in a room, enter the room of one who is
        View row = TestEnv.find(recommended, "首页好友");
        // ll_btn is looked up in the row holding the name view. The friend has no room, so it
        // starts a chat with the friend's id in chatInfo.
        TestEnv.tap(((View) row.getParent()).findViewById(R.id.ll_btn));
        Intent chat = TestEnv.startedLast();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(friend.getId(), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        row = TestEnv.find(recommended, "首页红娘");
        // The host has a live room, so the same button enters it as audience with 3 seats.
        TestEnv.tap(((View) row.getParent()).findViewById(R.id.ll_btn));
        Intent enter = TestEnv.startedLast();
        assertEquals(LiveRtcViewerActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals(room, enter.getIntExtra("room_id", 0));
        assertEquals(TRTCCloudDef.TRTCRoleAudience, enter.getIntExtra("role", 0));
        assertEquals(3, enter.getIntExtra("room_max_user", 0));
    }

    @Test
    public void expiredLoginOnRefreshLogsOut() {
        String mine = mobile();
        TestEnv.loggedIn(mine);
        Activity hub = TestEnv.openHub();
        // The login is expired on the server after the hub has loaded, so only the refresh below
        // meets it.
        TestEnv.expire(mine);
        TestEnv.startedLast();
        ((HomeRecommendListFragment) page(hub, HomeRecommendListFragment.class)).onRefresh(); // pull to refresh
        // The refresh answer arrives asynchronously, so the test polls until this toast shows.
        TestEnv.waitFor("the answer", () -> "登录已过期，请重新登录".equals(TestEnv.toast()));
        assertEquals(LoginSelectActivity.class.getName(), TestEnv.startedLast().getComponent().getClassName());
        // After the expiry the saved login is cleared and the last started screen is login
        // selection.
        assertFalse(SaveData.getInstance().isLogin);
    }
}
