/*
 * Drives the post detail screen under Robolectric against the server that TestEnv reaches. setUp
 * creates two fresh accounts, has one of them post and the other comment, then opens the detail
 * screen by tapping the post in the poster's own list. The helpers screen, row and shown find a
 * text on the detail screen, climb to its RecyclerView row and read a sibling field there. The
 * tests use them to wait for counts to change after each tap.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {
    /**
     * Bumped once per setUp, so the numbers differ per test: the first run logs in 13616000001 and
     * 13617000001, the second 13616000002 and 13617000002.
     */
    private static int n;
    private UserModel me;
    private String zone;
    private Activity detail;

    /** My post with B's comment "不错", opened from my posts as a person taps it. */
    @Before
    public void setUp() {
        TestEnv.loggedOut();
        UserModel b = TestEnv.login("1361600" + String.format("%04d", ++n));
        me = TestEnv.login("1361700" + String.format("%04d", n));
        // The post id is kept in zone for the reply-list queries the tests make later.
        zone = TestEnv.api("bzone_api/add_dynamic_new", "uid", me.getId(), "token", me.getToken(), "msg_content", "爬山").getString("id");
        TestEnv.api("bzone_api/add_dynamic_reply", "uid", b.getId(), "token", b.getToken(), "zone_id", zone, "body", "不错");
        // A bare Activity is the launching context, so the intent that startWithTitle fires can be
        // read back with shadowOf and started by hand.
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicListActivity.startWithTitle(tab, DynamicListActivity.Type.MY_DYNAMIC, "我的动态");
        Activity mine = TestEnv.start(shadowOf(tab).getNextStartedActivity());
        TestEnv.waitFor("my post", () -> TestEnv.find(mine.getWindow().getDecorView(), "爬山") != null);
        // The tap goes to the whole list row containing the text, found by row().
        TestEnv.tap(row(TestEnv.find(mine.getWindow().getDecorView(), "爬山")));
        detail = TestEnv.start(shadowOf(mine).getNextStartedActivity());
        // setUp returns only after B's comment is on screen, so each test starts with one reply
        // loaded.
        TestEnv.waitFor("comments", () -> TestEnv.reveal(screen(), "不错") != null);
    }

    private View screen() {
        return detail.getWindow().getDecorView();
    }

    /** The list row a view is in. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Returns the text of the view with this id in the same row as text, or null while text is not
     * revealed, so waitFor predicates can just compare and retry.
     */
    private String shown(String text, int id) {
        TextView t = TestEnv.reveal(screen(), text);
        return t == null ? null : ((TextView) row(t).findViewById(id)).getText().toString();
    }

    @Test
    public void commentAndLike() {
        TestEnv.type(detail, R.id.et_input, "谢谢");
        TestEnv.click(detail, R.id.btn_publish_common);
        // The post row's comment count goes from 1, B's comment, to 2 once mine is added.
        TestEnv.waitFor("my comment", () -> TestEnv.reveal(screen(), "谢谢") != null && "2".equals(shown("爬山", R.id.item_tv_common_count)));

        // The comment and the post use different like buttons, ll_like in a comment row and
        // ll_item_iv_like_count in the post row, but both counts are read from item_tv_like_count.
        TestEnv.tap(row(TestEnv.reveal(screen(), "不错")).findViewById(R.id.ll_like));
        TestEnv.waitFor("comment liked", () -> "1".equals(shown("不错", R.id.item_tv_like_count)));
        TestEnv.tap(row(TestEnv.reveal(screen(), "爬山")).findViewById(R.id.ll_item_iv_like_count));
        TestEnv.waitFor("post liked", () -> "1".equals(shown("爬山", R.id.item_tv_like_count)));

        JSONObject replies = TestEnv.api("bzone_api/get_reply_list", "uid", me.getId(), "token", me.getToken(), "zone_id", zone);
        assertEquals("谢谢", replies.getJSONArray("list").getJSONObject(0).getString("body"));
        assertEquals(1, replies.getJSONArray("list").getJSONObject(1).getIntValue("is_reply_like"));
    }

    @Test
    public void emptyCommentRefused() {
        TestEnv.click(detail, R.id.btn_publish_common);
        assertEquals(detail.getString(R.string.des_content_not_empty), TestEnv.toast());
        // Only B's comment is still on the server, so the refused publish added no reply.
        assertEquals(1, TestEnv.api("bzone_api/get_reply_list", "uid", me.getId(), "token", me.getToken(), "zone_id", zone).getJSONArray("list").size());
    }
}
