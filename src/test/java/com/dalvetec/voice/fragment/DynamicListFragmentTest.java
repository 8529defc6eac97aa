/*
 * Tests the feed tab's default square page in a bare host screen. Each setUp logs in a fresh
 * author B who posts through the API; a second user then views the list. The tests check post
 * order, liking with the server's count, video playback through Robolectric's media player,
 * recycled rows not keeping another post's city, topic or likes, and a stale login ending in the
 * empty list with one toast per page.
 */
package com.dalvetec.voice.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.TestEnv;
import com.dalvetec.rtcroom.view.SampleCoverVideo;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DynamicListFragmentTest {
    /**
     * The static counter gives each test fresh numbers and a fresh text prefix, e.g. 13710000001
     * for the author and 13720000001 for the viewer.
     */
    private static int n;
    private UserModel b;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        b = TestEnv.login("1371000" + String.format("%04d", ++n));
    }

    /** The feed tab as the main hub shows it; returns the list of its default "square" page. */
    private static RecyclerView square() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicFragment feed = new DynamicFragment();
        // The feed fragment builds its pages as child fragments, so the host must commit it and
        // then idle before they exist.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        TestEnv.idle();
        for (Fragment f : feed.getChildFragmentManager().getFragments()) {
            // The square page is the child whose ACTION argument is "guangchang"; its list is
            // returned.
            if ("guangchang".equals(f.getArguments().getString(DynamicListFragment.ACTION))) return f.getView().findViewById(R.id.rv_content_list);
        }
        // Failing with an AssertionError makes a missing page a test failure and not a null.
        throw new AssertionError("no square page");
    }

    /** The text of a view in a row of the list as shown. */
    private static String text(RecyclerView list, int row, int id) {
        // Gives null when the row is not laid out or has no such view, so a wait can keep polling
        // without a crash.
        View v = list.getChildAt(row) == null ? null : list.getChildAt(row).findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void browseLikeAndPlay() {
        String files = TestEnv.server().baseUrl() + "/files/";
        TestEnv.api("bzone_api/add_dynamic_new", "uid", b.getId(), "token", b.getToken(), "msg_content", "看电影", "type", "1",
                "video_url", files + "v.mp4", "cover_url", files + "c.png");
        // The picture post is made last, so it is newest and shows in row 0, with the video post
        // in row 1.
        TestEnv.api("bzone_api/add_dynamic_new", "uid", b.getId(), "token", b.getToken(), "msg_content", "今天天气好", "file", files + "a.png");
        // Logging in as another user with the same n makes the viewer someone other than the
        // author.
        TestEnv.login("1372000" + String.format("%04d", n));
        RecyclerView list = square();
        TestEnv.waitFor("posts", () -> "今天天气好".equals(text(list, 0, R.id.item_tv_content)) && "看电影".equals(text(list, 1, R.id.item_tv_content)));
        TestEnv.tap(list.getChildAt(0).findViewById(R.id.ll_item_iv_like_count));
        TestEnv.waitFor("like", () -> "1".equals(text(list, 0, R.id.item_tv_like_count)));
        // The server's list, newest first, must also count the like on the picture post.
        assertEquals(1, TestEnv.api("bzone_api/get_list_3x", "uid", b.getId(), "token", b.getToken()).getJSONArray("list").getJSONObject(0).getIntValue("like_count"));

        // Registers the video's data source with ShadowMediaPlayer, 5000 ms long and with no
        // preparation delay, so the player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(files + "v.mp4")),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        SampleCoverVideo player = list.getChildAt(1).findViewById(R.id.videoplayer);
        TestEnv.tap(player.getStartButton());
        TestEnv.idle();
        assertEquals(SampleCoverVideo.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    @Test
    public void scrolledRowsShowOnlyTheirOwnCityTopicAndLikes() {
        // Five plain posts carry this test's prefix, e.g. 平常20 to 平常24 when n is 2, so only this
        // test's rows are counted below.
        for (int i = 0; i < 5; i++) {
            TestEnv.api("bzone_api/add_dynamic_new", "uid", b.getId(), "token", b.getToken(), "msg_content", "平常" + n + i);
        }
        // Posted last, this one is newest and shows in row 0, with a city, a topic and, after the
        // like below, one like.
        String zone = TestEnv.api("bzone_api/add_dynamic_new", "uid", b.getId(), "token", b.getToken(), "msg_content", "杭州一日",
                "city", "杭州", "topic", "晒晒日常").getString("id");
        TestEnv.api("bzone_api/request_like", "uid", b.getId(), "token", b.getToken(), "zone_id", zone);
        TestEnv.login("1372000" + String.format("%04d", n));
        RecyclerView list = square();
        TestEnv.waitFor("the posts", () -> "杭州一日".equals(text(list, 0, R.id.item_tv_content)));
        String first = TestEnv.text(list.getChildAt(0));
        assertTrue(first, first.contains("杭州") && first.contains("#晒晒日常#") && first.contains("1人点赞"));
        // scrolling down, the rows that leave the screen are reused for the plain posts below
        java.util.Set<String> seen = new java.util.HashSet<>();
        // Scrolls half a screen at a time until five different plain posts are seen or the list
        // can go no further.
        while (seen.size() < 5 && list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 2);
            TestEnv.idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                String row = TestEnv.text(list.getChildAt(i));
                if (row.contains("平常" + n)) {
                    seen.add(text(list, i, R.id.item_tv_content));
                    // A recycled row must not keep the city, topic or like text of the post it
                    // last showed.
                    assertFalse(row, row.contains("杭州") || row.contains("晒晒日常") || row.contains("人点赞"));
                }
            }
        }
        assertEquals(5, seen.size());
    }

    @Test
    public void expiredLoginShowsMessage() {
        TestEnv.api("login_api/code", "mobile", b.getMobile());
        // A new login of B made directly against the server leaves the app holding an older token.
        TestEnv.api("login_api/do_login", "mobile", b.getMobile(), "code", TestEnv.server().smsCode(b.getMobile()));
        RecyclerView list = square();
        // both pages (square, friends) answer; a late answer would toast in the next test
        TestEnv.waitFor("message", () -> "登录已过期，请重新登录".equals(TestEnv.toast()) && ShadowToast.shownToastCount() == 2);
        assertEquals("还没有动态", TestEnv.text(list).trim());
    }
}
