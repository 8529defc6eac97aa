/*
 * Robolectric tests of the training video list and player. Each test logs in a new user, opens the
 * list, and play() taps the first video. It checks the VIDEO_ID extra, registers a 5-second media
 * entry for the video's URL with ShadowMediaPlayer so the player can prepare and finish, then
 * builds the player from the started intent. Playback is driven by advancing the main looper
 * clock. Watched state is read from the is_look field of the first item returned by video_index.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The training videos; a video watched to its end is reported and shows as watched. */
@RunWith(RobolectricTestRunner.class)
public class ApplyYuelaoVideoListActivityTest {
    private static int n;
    private UserModel me;

    @Before
    public void setUp() {
        // The 1597020 prefix differs from the exam tests' 1597030, so users from the two classes
        // never share a number.
        me = TestEnv.loggedIn(String.format("1597020%04d", ++n));
    }

    /**
     * Searches the list's whole view tree for the text; returns null when it is not shown.
     */
    private static View shown(ApplyYuelaoVideoListActivity a, String text) {
        return TestEnv.find(a.getWindow().getDecorView(), text);
    }

    /** Opens the list, taps the first video and starts the player for it (5 s long). */
    private ActivityController<ApplyYuelaoVideoPlayerActivity> play(ActivityController<ApplyYuelaoVideoListActivity> list) {
        ApplyYuelaoVideoListActivity a = list.get();
        TestEnv.waitFor("videos", () -> shown(a, "红娘入门") != null);
        TestEnv.clickText(a, "红娘入门");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(1, i.getIntExtra("VIDEO_ID", 0));
        // MediaInfo(5000, 0) means a 5000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(i.getStringExtra("VIDEO_URL")), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The list is paused and stopped as it would be behind the player, so a test can restart
        // it later and have it reload.
        list.pause().stop();
        return Robolectric.buildActivity(ApplyYuelaoVideoPlayerActivity.class, i).setup();
    }

    private int isLook() {
        JSONObject first = TestEnv.api("match_apply_api/video_index", "uid", me.getId(), "token", me.getToken()).getJSONArray("data").getJSONObject(0);
        return first.getIntValue("is_look");
    }

    @Test
    public void videoWatchedToTheEndIsReportedAndMarked() {
        ActivityController<ApplyYuelaoVideoListActivity> list = Robolectric.buildActivity(ApplyYuelaoVideoListActivity.class).setup();
        ApplyYuelaoVideoPlayerActivity p = play(list).get();
        // 6 s is past the 5 s duration, so playback reaches its end and the report is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestEnv.waitFor("watch report", p::isFinishing);
        assertEquals(1, isLook());

        // Bringing the list back to the foreground makes it fetch again; one video now shows as
        // watched while another still shows as unwatched.
        list.restart().start().resume();
        TestEnv.waitFor("list reloaded", () -> shown(list.get(), "已观看") != null);
        assertNotNull(shown(list.get(), "未观看"));
    }

    @Test
    public void closingThePlayerEarlyReportsNothing() {
        ActivityController<ApplyYuelaoVideoListActivity> list = Robolectric.buildActivity(ApplyYuelaoVideoListActivity.class).setup();
        ActivityController<ApplyYuelaoVideoPlayerActivity> p = play(list);
        // 2 s is short of the 5 s end, so the video has not completed when closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestEnv.click(p.get(), R.id.video_play_close);
        assertTrue(p.get().isFinishing());
        p.pause().stop().destroy();
        // Running the clock past the video's length after destroy shows that no completion report
        // fires late; TestEnv.idle then lets pending work settle before is_look is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestEnv.idle();
        assertEquals(0, isLook());
    }

    @Test
    public void expiredLoginShowsTheServerMessage() {
        // Saving a token the server rejects makes the list request fail; the activity stays open
        // and shows the server's message as a toast.
        me.setToken("stale");
        com.dalvetec.voice.manage.SaveData.getInstance().saveData(me);
        ApplyYuelaoVideoListActivity a = Robolectric.buildActivity(ApplyYuelaoVideoListActivity.class).setup().get();
        TestEnv.waitFor("answer", () -> TestEnv.toast() != null);
        assertEquals("登录已过期，请重新登录", TestEnv.toast());
        assertFalse(a.isFinishing());
    }
}
