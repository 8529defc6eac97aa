/*
 * Tests publishing a post from the user's own post list. setUp logs in a new user, opens the
 * my-posts list from a bare host activity and taps its publish button, keeping both screens. push
 * is acted on, and mine is checked afterwards for the refreshed list. lastPost and get read back
 * from the server what was published, down to the bytes of the uploaded files.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class PushDynamicActivityTest {
    /**
     * Static counter, so setUp logs in with a new mobile each test, e.g. 13618000001.
     */
    private static int n;
    private UserModel me;
    private Activity mine, push;

    /** "Publish" from my posts. */
    @Before
    public void setUp() {
        TestEnv.loggedOut();
        me = TestEnv.login("1361800" + String.format("%04d", ++n));
        // A bare Activity only provides the context that startWithTitle needs; the list screen it
        // queues is then started for real.
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicListActivity.startWithTitle(tab, DynamicListActivity.Type.MY_DYNAMIC, "我的动态");
        mine = TestEnv.start(shadowOf(tab).getNextStartedActivity());
        TestEnv.click(mine, R.id.iv_dynamic);
        push = TestEnv.start(shadowOf(mine).getNextStartedActivity());
    }

    private JSONObject lastPost() {
        // Lists the user's own posts (action ou, to_user_id set to the same user) and takes the
        // first entry as the latest post.
        return TestEnv.api("bzone_api/get_list_3x", "uid", me.getId(), "token", me.getToken(), "action", "ou", "to_user_id", me.getId())
                .getJSONArray("list").getJSONObject(0);
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void publishPicturesWithTopic() throws Exception {
        TestEnv.type(push, R.id.et_content, "周末去爬山");
        RecyclerView pics = push.findViewById(R.id.rv_select_pic);
        // Tapping the first child of the grid's first item opens the picker, which answers with
        // both files; their contents tell them apart later.
        TestEnv.pick(push, () -> TestEnv.tap(((ViewGroup) pics.getChildAt(0)).getChildAt(0)),
                TestEnv.file("a.jpg", new byte[]{1, 1}), TestEnv.file("b.jpg", new byte[]{2, 2}));
        TestEnv.click(push, R.id.tv_topic);
        TestEnv.waitFor("topics", () -> TestEnv.dialog() != null);
        // Taps the row that holds the topic text, not the text view itself.
        TestEnv.tap(((View) TestEnv.find(TestEnv.dialog().getWindow().getDecorView(), "晒晒日常").getParent()));
        // The chosen topic is shown wrapped in # marks but stored without them.
        assertEquals("#晒晒日常#", ((TextView) push.findViewById(R.id.tv_topic)).getText().toString());
        TestEnv.click(push, R.id.btn_publish);
        TestEnv.waitFor("published", push::isFinishing);

        JSONObject post = lastPost();
        assertEquals("周末去爬山", post.getString("msg_content"));
        assertEquals("晒晒日常", post.getString("topic"));
        // 地址按上传完成的先后排列
        byte[] first = get(post.getJSONArray("thumbnail_picture").getString(0)), second = get(post.getJSONArray("thumbnail_picture").getString(1));
        // The files begin with bytes 1 and 2, so the sum is 3 whichever upload finished first.
        assertEquals(3, first[0] + second[0]);
        // Publishing also refreshes the list screen underneath so that it shows the new text.
        TestEnv.waitFor("my posts refreshed", () -> TestEnv.find(mine.getWindow().getDecorView(), "周末去爬山") != null);
    }

    @Test
    public void publishVideo() throws Exception {
        File video = TestEnv.file("v.mp4", new byte[]{9, 9, 9});
        // Registers a frame for the video's path so that a cover picture can be taken from it.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        TestEnv.pick(push, () -> TestEnv.click(push, R.id.tv_select_video), video);
        TestEnv.click(push, R.id.btn_publish);
        TestEnv.waitFor("published", push::isFinishing);
        JSONObject post = lastPost();
        // The stored video must hold exactly the picked bytes, while the cover only has to be
        // non-empty.
        assertArrayEquals(new byte[]{9, 9, 9}, get(post.getString("video_url")));
        assertTrue(get(post.getString("cover_url")).length > 0);
    }

    @Test
    public void emptyPostRefused() {
        TestEnv.click(push, R.id.btn_publish);
        assertEquals(push.getString(R.string.des_content_not_empty), TestEnv.toast());
        // An empty list shows the refused post never reached the server.
        assertEquals(0, TestEnv.api("bzone_api/get_list_3x", "uid", me.getId(), "token", me.getToken(), "action", "ou", "to_user_id", me.getId())
                .getJSONArray("list").size());
    }
}
