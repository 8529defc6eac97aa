/*
 * Checks the mentor-binding screen from search to chat. Each test first makes a fresh teacher
 * account, promotes it to matchmaker through the server API, and logs in a second account, `me`.
 * `open()` and `search()` wait for the loading dialog to close before returning, so the assertions
 * after them see the server's answer. The bound teacher's "contact" button must start
 * `ChatActivity` with the teacher's id.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalvetec.TestEnv;
import com.dalvetec.uikitchat.ChatActivity;
import com.dalvetec.voice.modle.UserModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yiyuan.xiangqin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Find a matchmaker by id, bind them as mentor, then contact them. */
@RunWith(RobolectricTestRunner.class)
public class BindTeacherActivityTest {
    /**
     * Shared by every test in the class. Each `setUp` bumps it once, so each test gets new phone
     * numbers.
     */
    private static int n;
    private UserModel teacher, me;

    @Before
    public void setUp() {
        // For the first test n is 1, which gives "15970400001". The matching `me` number at 36 is
        // "15970410001".
        teacher = TestEnv.loggedIn(String.format("1597040%04d", ++n));
        String[] auth = {"uid", teacher.getId(), "token", teacher.getToken()};
        // These two calls turn the teacher into a matchmaker. `me` never gets them, and the second
        // test relies on that when it searches for `me` and finds nothing.
        TestEnv.api("match_apply_api/answer_info?status=1", auth);
        TestEnv.api("user_api/add_matchmaker_yuelao", auth);
        // Logged in last, so the screen under test runs as this account and not as the teacher.
        me = TestEnv.loggedIn(String.format("1597041%04d", n));
    }

    private static BindTeacherActivity open() {
        BindTeacherActivity a = Robolectric.buildActivity(BindTeacherActivity.class).setup().get();
        // The screen counts as loaded once no dialog is showing.
        TestEnv.waitFor("mentor page", () -> TestEnv.dialog() == null);
        return a;
    }

    private static void search(BindTeacherActivity a, String key) {
        TestEnv.type(a, R.id.et_key_word, key);
        TestEnv.click(a, R.id.tv_search);
        TestEnv.waitFor("search", () -> TestEnv.dialog() == null);
    }

    @Test
    public void bindFoundMentorThenContactThem() {
        BindTeacherActivity a = open();
        // Nothing is bound yet, so the "my teacher" block starts hidden.
        assertEquals(View.GONE, a.llMyTeacher.getVisibility());
        search(a, teacher.getId());
        // A search replaces the recommendation list with the results.
        assertEquals(View.GONE, a.llTeacherRecommend.getVisibility());
        assertNotNull(TestEnv.find(a.rvSearchResult, teacher.getUser_nickname()));
        // The first "确定" is the one in the found teacher's result row. The second, at 60, confirms
        // the dialog whose text is checked at 59.
        TestEnv.clickText(a, "确定");
        assertNotNull(TestEnv.find(TestEnv.dialog().getWindow().getDecorView(), "确定绑定「" + teacher.getUser_nickname() + "」为师傅吗？"));
        TestEnv.clickText(a, "确定");
        // Binding is asynchronous: wait until the "my teacher" block appears, which also hides the
        // search at 63.
        TestEnv.waitFor("bound", () -> a.llMyTeacher.getVisibility() == View.VISIBLE);
        assertEquals(teacher.getUser_nickname(), a.tvName.getText().toString());
        assertEquals(View.GONE, a.llSearch.getVisibility());

        TestEnv.click(a, R.id.tv_connect_teacher);
        // Takes the intent that the contact click queued on the application.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(teacher.getId(), ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
    }

    @Test
    public void searchNeedsAnIdAndFindsOnlyMatchmakers() {
        BindTeacherActivity a = open();
        // A key made only of spaces counts as empty. The screen shows a toast instead of
        // searching.
        TestEnv.type(a, R.id.et_key_word, "  ");
        TestEnv.click(a, R.id.tv_search);
        assertEquals("请输入要搜索的师傅id", TestEnv.toast());
        search(a, me.getId());
        // `me` is an ordinary user, so an exact id search still shows the empty-result row.
        assertNotNull(TestEnv.find(a.rvSearchResult, "没有找到相关结果"));
    }
}
