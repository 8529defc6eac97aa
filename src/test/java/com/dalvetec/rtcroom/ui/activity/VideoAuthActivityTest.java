/*
 * Drives VideoAuthActivity under Robolectric against TestEnv's test server. Each test logs in a
 * fresh account and builds the screen with the IS_FROM_LOGIN extra, then checks what the screen
 * shows, what it starts and what the server stores. The upload test first registers a fake frame
 * and duration for the picked file with Robolectric's media shadows. It then follows the preview
 * intent into VideoPlayereActivity, sends the video and reads the user back from the server. The
 * other tests cover the screen before any video is picked and the skip path.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.yiyuan.xiangqin.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Video verification: pick a video, preview it, send it; from registration it then opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoAuthActivityTest {
    /**
     * Static so it survives the new instance JUnit makes for each test; every setUp bumps it, so
     * no two tests share an account.
     */
    private static int n;
    private UserModel me;

    @Before
    public void setUp() {
        // The counter fills four zero-padded digits: the first test logs in as 15970700001, the
        // second as 15970700002, and the account is kept for the server lookups.
        me = TestEnv.loggedIn(String.format("1597070%04d", ++n));
    }

    /** The screen as LoginUtils opens it after registration (true) or the choice screen does (false). */
    private static VideoAuthActivity open(boolean fromLogin) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoAuthActivity.class).putExtra("IS_FROM_LOGIN", fromLogin);
        // setup() runs create, start and resume, so the returned screen is laid out and its views
        // can be clicked at once.
        return Robolectric.buildActivity(VideoAuthActivity.class, i).setup().get();
    }

    @Test
    public void pickedVideoIsPreviewedAndSubmitted() throws Exception {
        File video = TestEnv.photo("me.mp4", 50000);
        // Robolectric's retriever knows no frames for an unknown path; this registers an 8x8 one
        // at time 1 so a frame can be read from the picked file.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // MediaInfo(6000, 0) gives this path a 6000 ms duration and no preparation delay, so a
        // player given the file can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(6000, 0));
        VideoAuthActivity a = open(true);
        // Before this pick the send button is not shown, as nothingIsSentWithoutAVideo checks.
        TestEnv.gallery(a, R.id.btn_record, video);
        assertEquals(View.VISIBLE, a.tvSend.getVisibility());

        TestEnv.click(a, R.id.video_view);
        // The preview is only recorded as an intent, so the test builds VideoPlayereActivity from
        // that same intent to see it play.
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(video.getAbsolutePath(), preview.getStringExtra("VIDEO_URL"));
        VideoPlayereActivity p = Robolectric.buildActivity(VideoPlayereActivity.class, preview).setup().get();
        // Lets the player's queued work run so it can reach the playing state.
        TestEnv.idle();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, ((StandardGSYVideoPlayer) p.findViewById(R.id.videoplayer)).getCurrentState());

        TestEnv.click(a, R.id.tv_send);
        // Polls until the screen finishes, which ends the submit; only then are the toast and next
        // intent read.
        TestEnv.waitFor("submitted", a::isFinishing);
        assertEquals(a.getString(R.string.submit_success), TestEnv.toast());
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivityNewActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TASK is one bit among the intent's flags, so it is masked rather than compared
        // with equality.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        JSONObject u = TestEnv.server().user(me.getId());
        // After a submit the field reads 0; an account that sent nothing reads 2.
        assertEquals(0, u.getIntValue("is_auth_video"));
        // The stored video must be byte for byte the picked file.
        assertArrayEquals(Files.readAllBytes(video.toPath()), TestEnv.fetch(u.getJSONObject("auth_video").getString("video_url")));
        assertTrue(TestEnv.fetch(u.getJSONObject("auth_video").getString("cover_url")).length > 0);
    }

    @Test
    public void nothingIsSentWithoutAVideo() {
        VideoAuthActivity a = open(false);
        assertEquals(View.GONE, a.tvSkip.getVisibility());
        assertFalse("no send button before a video is picked", a.tvSend.isShown());
        assertFalse(a.isFinishing());
        // 2 is what a fresh account carries, unchanged because nothing was sent.
        assertEquals(2, TestEnv.server().user(me.getId()).getIntValue("is_auth_video"));
    }

    @Test
    public void skippingAfterRegistrationOpensTheMainScreen() {
        VideoAuthActivity a = open(true);
        TestEnv.click(a, R.id.tv_skip);
        // Skipping finishes this screen as well as starting the main one.
        assertTrue(a.isFinishing());
        assertEquals(MainActivityNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
