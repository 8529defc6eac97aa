/*
 * Robolectric tests of the training exam, its rules screen and the attempt count kept on the
 * server. Each test logs in a new user so server-side attempts and results never carry over
 * between tests. A test opens the rules screen, taps start and builds the exam from the intent the
 * rules screen started. It answers through the three option views with next and submit between
 * them, then reads the result from the shown dialog. Server state is checked by polling
 * answer_index with the user's uid and token.
 */
package com.dalvetec.rtcroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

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

/** The training exam (3 questions, 2 right to pass, 3 attempts a day on the server stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ApplyYuelaoQuestActivityTest {
    /**
     * A pick of 0 taps the first option view, 1 the second, 2 the third.
     */
    private static final int[] OPTIONS = {R.id.ll_answer_1, R.id.ll_answer_2, R.id.ll_answer_3};
    /**
     * Incremented in every setUp, so each test gets its own number, e.g. n = 3 gives
     * "15970300003".
     */
    private static int n;
    private UserModel me;

    @Before
    public void setUp() {
        me = TestEnv.loggedIn(String.format("1597030%04d", ++n));
    }

    private JSONObject exam(String path, String... status) {
        // status is an empty string unless one is given; only the answer_info calls pass one.
        return TestEnv.api(path, "uid", me.getId(), "token", me.getToken(), "status", status.length > 0 ? status[0] : "");
    }

    private ApplyYuelaoQuestTopActivity rules() {
        ApplyYuelaoQuestTopActivity top = Robolectric.buildActivity(ApplyYuelaoQuestTopActivity.class).setup().get();
        // Waits because the rule texts are filled in from a server reply after setup returns.
        TestEnv.waitFor("rules", () -> "答对2道题".contentEquals(top.tvAnswerTiaojian.getText()));
        assertEquals("10分钟", top.tvAnswerTime.getText().toString());
        return top;
    }

    /** From the rules screen's start button into the exam. */
    private ActivityController<ApplyYuelaoQuestActivity> begin() {
        ApplyYuelaoQuestTopActivity top = rules();
        TestEnv.click(top, R.id.tv_start);
        // Robolectric records the start request but launches nothing, so the exam is built from
        // the intent the rules screen issued.
        return Robolectric.buildActivity(ApplyYuelaoQuestActivity.class, shadowOf(top).getNextStartedActivity()).setup();
    }

    /** Picks these options (0-based), one per question, with 下一题 between them, then 提交答案. */
    private static void answer(ApplyYuelaoQuestActivity q, int... picks) {
        // For picks {0, 1, 0} this taps option 1, next, option 2, next, option 1, then submit: one
        // fewer next than picks.
        for (int i = 0; i < picks.length; i++) {
            if (i > 0) {
                TestEnv.click(q, R.id.ll_go_next);
            }
            TestEnv.click(q, OPTIONS[picks[i]]);
        }
        TestEnv.click(q, R.id.tv_complete);
    }

    private static void dialogShows(String text) {
        // Looks for the text inside the current dialog's window; the text doubles as the failure
        // message.
        assertNotNull(text, TestEnv.find(TestEnv.dialog().getWindow().getDecorView(), text));
    }

    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void passingTheExamIsRecordedAndNotRepeated() {
        ActivityController<ApplyYuelaoQuestActivity> c = begin();
        ApplyYuelaoQuestActivity q = c.get();
        assertEquals("相亲房间里嘉宾上麦需要谁同意？", q.tvAnswer.getText().toString());
        // This sequence scores 2 of 3, which meets the pass mark checked on the next lines.
        answer(q, 0, 1, 0);
        dialogShows("恭喜您，答题通过!");
        dialogShows("答对2道题（共3道题）");
        TestEnv.clickText(q, "我知道了");
        assertTrue(q.isFinishing());
        // The result reaches the server asynchronously, so the test polls rather than reading
        // answer_index once.
        c.pause().stop().destroy();
        TestEnv.waitFor("exam passed", () -> exam("match_apply_api/answer_index").getJSONObject("data").getIntValue("exam_status") == 1);

        ApplyYuelaoQuestTopActivity top = rules();
        TestEnv.click(top, R.id.tv_start);
        // A passed user is refused at the rules screen with a toast, and no exam activity is
        // started.
        assertEquals("考试合格，无需继续答题", TestEnv.toast());
        assertNull(shadowOf(top).getNextStartedActivity());
    }

    @Test
    public void failedExamCostsAnAttemptAndLeadsBackToTheVideos() {
        ActivityController<ApplyYuelaoQuestActivity> c = begin();
        ApplyYuelaoQuestActivity q = c.get();
        // Next with no option chosen only shows a toast and keeps the first question.
        TestEnv.click(q, R.id.ll_go_next);
        assertEquals("请选择答案", TestEnv.toast());
        // Scores 0 of 3, one attempt used: remaining falls from 3 to 2.
        answer(q, 1, 0, 0);
        dialogShows("很遗憾，考试未通过!");
        dialogShows("答对0道题（共3道题）");
        TestEnv.clickText(q, "重新学习视频");
        assertEquals(ApplyYuelaoVideoListActivity.class.getName(), started(q));
        c.pause().stop().destroy();
        TestEnv.waitFor("attempt used", () -> exam("match_apply_api/answer_index").getJSONObject("data").getIntValue("remaining") == 2);
    }

    @Test
    public void lastAttemptFailedEndsTheDay() {
        // Two failures recorded straight through answer_info with status "0" leave one attempt,
        // which the exam below uses up.
        exam("match_apply_api/answer_info", "0");
        exam("match_apply_api/answer_info", "0");
        ActivityController<ApplyYuelaoQuestActivity> c = begin();
        // When the failed attempt is the last, the limit dialog is shown instead of the usual
        // failure dialog.
        answer(c.get(), 2, 2, 0);
        dialogShows("今日考试次数已达上限\n明天再来吧");
        TestEnv.clickText(c.get(), "我知道了");
        c.pause().stop().destroy();
        TestEnv.waitFor("no attempts left", () -> exam("match_apply_api/answer_index").getJSONObject("data").getIntValue("remaining") == 0);

        ApplyYuelaoQuestTopActivity top = rules();
        TestEnv.click(top, R.id.tv_start);
        assertEquals("今日考试次数已达上限,明天再来吧", TestEnv.toast());
        assertNull(shadowOf(top).getNextStartedActivity());
    }

    @Test
    public void goingBackShowsThePreviousQuestion() {
        ApplyYuelaoQuestActivity q = begin().get();
        // An option is picked first because next is refused without one.
        TestEnv.click(q, R.id.ll_answer_1);
        TestEnv.click(q, R.id.ll_go_next);
        assertEquals("发现嘉宾发布广告应该怎么做？", q.tvAnswer.getText().toString());
        TestEnv.clickText(q, "上一题");
        assertEquals("相亲房间里嘉宾上麦需要谁同意？", q.tvAnswer.getText().toString());
    }

    @Test
    public void timeRunningOutEndsTheExam() {
        ApplyYuelaoQuestActivity q = begin().get();
        TestEnv.click(q, R.id.ll_answer_1);
        // Advances the looper clock 1 s past the 10-minute limit shown on the rules screen, firing
        // the exam timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(1));
        dialogShows("很抱歉，您的答题时间已用完\n答题未完成，重新再来一次吧~");
        TestEnv.clickText(q, "再来一次");
        // Retrying leads back to the rules screen, not straight into a new exam.
        assertEquals(ApplyYuelaoQuestTopActivity.class.getName(), started(q));
    }
}
