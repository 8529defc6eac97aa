/*
 * Checks the own-posts list. setUp seeds four posts from two fresh accounts, with my 爬山 and the
 * other user's post carrying a topic unique to this run. myPosts opens the list through
 * startWithTitle and waits for my three posts, newest first. The test deletes the top post through
 * its confirm dialog, then opens the topic page from a tag and checks that it lists both users'
 * posts. It ends by checking the publish button and that a pause and resume reloads the list.
 * posts flattens the visible texts into one string, so each wait compares a whole ordering.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.TestEnv;
import com.dalvetec.voice.modle.UserModel;
import com.yiyuan.xiangqin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DynamicListActivityTest {
    /**
     * Makes the phone numbers and the topic name, such as 话题1 or 话题2, unique for each test in one
     * JVM.
     */
    private static int n;
    private UserModel me;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        UserModel other = TestEnv.login("1361400" + String.format("%04d", ++n));
        me = TestEnv.login("1361500" + String.format("%04d", n));
        post(me, "爬山", "话题" + n);
        post(me, "看书", "");
        post(other, "别人的日常", "话题" + n);
        // Posted last so it is the newest and sits in row 0, the row the test deletes.
        post(me, "删掉的", "");
    }

    private static String post(UserModel u, String text, String topic) {
        return TestEnv.api("bzone_api/add_dynamic_new", "uid", u.getId(), "token", u.getToken(), "msg_content", text, "topic", topic).getString("id");
    }

    /** The texts of the posts, top down, as a person scrolls through them. */
    private static String posts(Activity a) {
        StringBuilder b = new StringBuilder();
        // Each text is followed by ';', so three posts give 删掉的;看书;爬山; with a trailing separator.
        for (String t : TestEnv.rows(a.findViewById(R.id.rv_content_list), R.id.item_tv_content)) b.append(t).append(';');
        return b.toString();
    }

    private static ActivityController<DynamicListActivity> myPosts() {
        Activity mineTab = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicListActivity.startWithTitle(mineTab, DynamicListActivity.Type.MY_DYNAMIC, "我的动态");
        // Built through an ActivityController so the test can later drive pause and resume itself.
        ActivityController<DynamicListActivity> c = Robolectric.buildActivity(DynamicListActivity.class, shadowOf(mineTab).getNextStartedActivity()).setup();
        TestEnv.waitFor("my posts", () -> posts(c.get()).equals("删掉的;看书;爬山;"));
        return c;
    }

    @Test
    public void deleteMineThenOpenTopic() {
        ActivityController<DynamicListActivity> c = myPosts();
        Activity mine = c.get();
        RecyclerView list = mine.findViewById(R.id.rv_content_list);
        // getChildAt(0) is the top visible row, the newest post 删掉的.
        TestEnv.tap(list.getChildAt(0).findViewById(R.id.item_del));
        TestEnv.clickText(mine, "确定");
        TestEnv.waitFor("deleted", () -> posts(mine).equals("看书;爬山;"));
        // The server agrees: the ou list for myself now holds two posts.
        assertEquals(2, TestEnv.api("bzone_api/get_list_3x", "uid", me.getId(), "token", me.getToken(), "action", "ou", "to_user_id", me.getId())
                .getJSONArray("list").size());

        // Topic tags render as #topic#, so run 3 taps #话题3#.
        TestEnv.tap(TestEnv.reveal(list, "#话题" + n + "#"));
        Activity topic = TestEnv.start(shadowOf(mine).getNextStartedActivity());
        assertEquals("#话题" + n + "#", ((TextView) topic.findViewById(R.id.title)).getText().toString());
        // The publish button is hidden on the topic page but is used on my own list below.
        assertEquals(View.GONE, topic.findViewById(R.id.iv_dynamic).getVisibility());
        TestEnv.waitFor("topic posts", () -> posts(topic).equals("别人的日常;爬山;"));

        TestEnv.click(mine, R.id.iv_dynamic);
        assertEquals(PushDynamicActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        // back from publishing: my posts reload from the first page
        post(me, "新发的", "");
        // Only a reload on resume can bring in 新发的, since it was created straight through the API.
        c.pause().resume();
        TestEnv.waitFor("the new post", () -> posts(mine).equals("新发的;看书;爬山;"));
    }
}
