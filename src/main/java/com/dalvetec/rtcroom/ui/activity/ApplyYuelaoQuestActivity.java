/*
 * Runs a timed multiple-choice exam from question data passed in the launching intent. initView
 * loads the questions and turns the exam length from minutes into seconds, and initData starts a
 * one-second countdown. onViewClicked lets the user pick one answer per question and move back and
 * forth, while setAnswerView redraws the current question and can add to the correct count.
 * checkResult compares that count with the pass mark and shows a pass, limit-reached, time-out or
 * fail dialog. The pass flag set there is reported to the server from onDestroy.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.rtcroom.json.JsonRequestApplyYuelaoAnswerData;
import com.dalvetec.rtcroom.model.ApplyYuelaoAnswerBean;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

// 月老申请培训答题页
public class ApplyYuelaoQuestActivity extends BaseActivity {

    @BindView(R.id.qmui_top_bar)
    QMUITopBar qmuiTopBar;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.iv_answer_1)
    ImageView ivAnswer1;
    @BindView(R.id.tv_answer_1)
    TextView tvAnswer1;
    @BindView(R.id.ll_answer_1)
    LinearLayout llAnswer1;
    @BindView(R.id.iv_answer_2)
    ImageView ivAnswer2;
    @BindView(R.id.tv_answer_2)
    TextView tvAnswer2;
    @BindView(R.id.ll_answer_2)
    LinearLayout llAnswer2;
    @BindView(R.id.iv_answer_3)
    ImageView ivAnswer3;
    @BindView(R.id.tv_answer_3)
    TextView tvAnswer3;
    @BindView(R.id.ll_answer_3)
    LinearLayout llAnswer3;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.ll_go_back)
    LinearLayout llGoBack;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_go_next)
    LinearLayout llGoNext;

    /**
     * Reused for every dialog on this screen; each new dialog replaces the previous reference.
     */
    private ConfirmDialog confirmDialog;
    JsonRequestApplyYuelaoAnswerData answerData;
    /**
     * Remaining seconds: set in initView, decremented once per timer tick, and formatted by
     * getTime.
     */
    private int time;
    /**
     * Correct answers so far; it grows only when an answer is first chosen, so going back to an
     * answered question never counts it again.
     */
    private int count = 0;
    private CountDownTimer timer;

    /**
     * Position in answer of the question on screen; the back and next handlers keep it between 0
     * and answer.size() - 1.
     */
    private int nowIndex = 0;

    private List<ApplyYuelaoAnswerBean> answer = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_apply_yuelao_quest;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initView() {
        qmuiTopBar.addLeftImageButton(R.drawable.icon_back_black, R.id.all_backbtn)
                .setOnClickListener(this);
        qmuiTopBar.setTitle("培训答题");

        // The launching intent must carry the serialized question data under the "Answer" key; the
        // question list is taken from it.
        answerData = (JsonRequestApplyYuelaoAnswerData) getIntent().getSerializableExtra("Answer");
        answer = answerData.getAnswer();

        // Exam time arrives in minutes, for example 30 becomes 1800 seconds, which getTime shows
        // as 00:30:00.
        time = answerData.getData().getExam_time() * 60;

        setAnswerView(false);
    }

    /**
     * Redraws the question at nowIndex. checkResult is true only right after a new selection, and
     * then a selectNum equal to ans_num adds one to count. Navigation passes false, so showing an
     * already answered question again leaves count unchanged.
     */
    private void setAnswerView(boolean checkResult) {
        tvAnswer.setText(answer.get(nowIndex).getTitle());
        // Each option row is shown only if the question has that many options; with two options
        // the third row is hidden but still takes up its space (INVISIBLE, not GONE).
        if (answer.get(nowIndex).getSelect().size() > 0) {
            llAnswer1.setVisibility(View.VISIBLE);
            tvAnswer1.setText(answer.get(nowIndex).getSelect().get(0));
        } else {
            llAnswer1.setVisibility(View.INVISIBLE);
        }

        if (answer.get(nowIndex).getSelect().size() > 1) {
            llAnswer2.setVisibility(View.VISIBLE);
            tvAnswer2.setText(answer.get(nowIndex).getSelect().get(1));
        } else {
            llAnswer2.setVisibility(View.INVISIBLE);
        }

        if (answer.get(nowIndex).getSelect().size() > 2) {
            llAnswer3.setVisibility(View.VISIBLE);
            tvAnswer3.setText(answer.get(nowIndex).getSelect().get(2));
        } else {
            llAnswer3.setVisibility(View.INVISIBLE);
        }

        // All rows and marks are reset first so that colours and icons from the previous question
        // do not carry over.
        llAnswer1.setBackgroundResource(R.drawable.bg_answer_nomal);
        llAnswer2.setBackgroundResource(R.drawable.bg_answer_nomal);
        llAnswer3.setBackgroundResource(R.drawable.bg_answer_nomal);

        ivAnswer1.setVisibility(View.INVISIBLE);
        ivAnswer1.setImageResource(0);
        ivAnswer2.setVisibility(View.INVISIBLE);
        ivAnswer2.setImageResource(0);
        ivAnswer3.setVisibility(View.INVISIBLE);
        ivAnswer3.setImageResource(0);

        // A selectNum of -1 means unanswered. Once an answer exists, the correct row (ans_num)
        // gets the tick, and a different choice also gets a cross. For example, ans_num 2 with
        // selectNum 0 puts the tick on row 3 and the cross on row 1.
        if (answer.get(nowIndex).getSelectNum() >= 0) {
            if (answer.get(nowIndex).getAns_num() == 0) {
                llAnswer1.setBackgroundResource(R.drawable.bg_answer_ok);
                ivAnswer1.setVisibility(View.VISIBLE);
                ivAnswer1.setImageResource(R.mipmap.answer_result_duihao);
            } else if (answer.get(nowIndex).getAns_num() == 1) {
                llAnswer2.setBackgroundResource(R.drawable.bg_answer_ok);
                ivAnswer2.setVisibility(View.VISIBLE);
                ivAnswer2.setImageResource(R.mipmap.answer_result_duihao);
            } else if (answer.get(nowIndex).getAns_num() == 2) {
                llAnswer3.setBackgroundResource(R.drawable.bg_answer_ok);
                ivAnswer3.setVisibility(View.VISIBLE);
                ivAnswer3.setImageResource(R.mipmap.answer_result_duihao);
            }

            if (answer.get(nowIndex).getSelectNum()
                    == answer.get(nowIndex).getAns_num()) {
                if (checkResult) {
                    count++;
                }
            } else {
                if (answer.get(nowIndex).getSelectNum() == 0) {
                    llAnswer1.setBackgroundResource(R.drawable.bg_answer_no);
                    ivAnswer1.setVisibility(View.VISIBLE);
                    ivAnswer1.setImageResource(R.mipmap.answer_result_cuohao);
                } else if (answer.get(nowIndex).getSelectNum() == 1) {
                    llAnswer2.setBackgroundResource(R.drawable.bg_answer_no);
                    ivAnswer2.setVisibility(View.VISIBLE);
                    ivAnswer2.setImageResource(R.mipmap.answer_result_cuohao);
                } else if (answer.get(nowIndex).getSelectNum() == 2) {
                    llAnswer3.setBackgroundResource(R.drawable.bg_answer_no);
                    ivAnswer3.setVisibility(View.VISIBLE);
                    ivAnswer3.setImageResource(R.mipmap.answer_result_cuohao);
                }
            }
        }

        // On the last question the next control is replaced by the finish button, which is why
        // nowIndex cannot move past the end.
        if (nowIndex == answer.size() - 1) {
            llGoNext.setVisibility(View.GONE);
            tvComplete.setVisibility(View.VISIBLE);
        } else {
            llGoNext.setVisibility(View.VISIBLE);
            tvComplete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void initData() {
        tvCountDown.setText("倒计时：" + getTime());
        // Ticks every 1000 ms over time * 1000 ms. Each tick lowers time, and the label is not
        // rewritten once time reaches 0; onFinish then grades the exam as timed out.
        timer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                time--;
                if (time > 0) {
                    tvCountDown.setText("倒计时：" + getTime());
                }
            }

            @Override
            public void onFinish() {
                checkResult(true);
            }
        };

        timer.start();
    }

    /**
     * Set only in the pass branch of checkResult; onDestroy reports it as 1 or 0.
     */
    private boolean isOk;

    private void checkResult(boolean isTimeEnd) {
        // Passing needs count to reach exam_ture from the data, for example 8 correct with a mark
        // of 8 passes. This branch ignores isTimeEnd, so a time-out with enough correct answers
        // still passes.
        if (count >= answerData.getData().getExam_ture()) {
            isOk = true;
            confirmDialog = new ConfirmDialog(getNowContext())
                    .setCancelable(false)
                    .setContent("答对" + count + "道题（共" + answer.size() + "道题）")
                    .setTitle("恭喜您，答题通过!")
                    .setLeftButton("")
                    .setImage(R.mipmap.answer_result_ok)
                    .setRightButton("我知道了")
                    .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                        @Override
                        public void onClickRight() {
                            finish();
                        }

                        @Override
                        public void onClickLeft() {
                        }
                    });
            confirmDialog.show();
        } else {
            // On failure, a remaining value of 1 shows the daily-limit notice with a single close
            // button instead of the retry options.
            if (answerData.getData().getRemaining() == 1) {
                confirmDialog = new ConfirmDialog(getNowContext())
                        .setCancelable(false)
                        .setContent("今日考试次数已达上限\n明天再来吧")
                        .setTitle("温馨提示")
                        .setLeftButton("")
                        .setRightButton("我知道了")
                        .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                            @Override
                            public void onClickRight() {
                                finish();
                            }

                            @Override
                            public void onClickLeft() {

                            }
                        });
                confirmDialog.show();
            } else {
                // The time-out and early-finish failure dialogs differ only in wording and image.
                // Both offer ApplyYuelaoVideoListActivity or a restart through
                // ApplyYuelaoQuestTopActivity, and both finish this screen.
                if (isTimeEnd) {
                    confirmDialog = new ConfirmDialog(getNowContext())
                            .setCancelable(false)
                            .setContent("很抱歉，您的答题时间已用完\n答题未完成，重新再来一次吧~")
                            .setTitle("温馨提示")
                            .setLeftButton("去观看视频")
                            .setRightButton("再来一次")
                            .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                                @Override
                                public void onClickLeft() {
                                    Intent intent = new Intent(getNowContext(), ApplyYuelaoVideoListActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onClickRight() {
                                    Intent intent = new Intent(getNowContext(), ApplyYuelaoQuestTopActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    confirmDialog.show();
                } else {
                    confirmDialog = new ConfirmDialog(getNowContext())
                            .setCancelable(false)
                            .setContent("答对" + count + "道题（共" + answer.size() + "道题）")
                            .setTitle("很遗憾，考试未通过!")
                            .setImage(R.mipmap.answer_result_no)
                            .setLeftButton("重新学习视频")
                            .setRightButton("再来一次")
                            .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                                @Override
                                public void onClickLeft() {
                                    Intent intent = new Intent(getNowContext(), ApplyYuelaoVideoListActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onClickRight() {
                                    Intent intent = new Intent(getNowContext(), ApplyYuelaoQuestTopActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    confirmDialog.show();
                }
            }
        }
    }

    private String getTime() {
        // Splits time into zero-padded hours, minutes and seconds; for example 3725 gives hour 1,
        // minute (3725-3600)/60 = 2 and second 125-120 = 5, shown as 01:02:05.
        long hour = time / 3600;
        long minute = (time - hour * 3600) / 60;
        long second = time - hour * 3600 - minute * 60;
        String h = (hour < 10 ? "0" : "") + hour;
        String m = (minute < 10 ? "0" : "") + minute;
        String s = (second < 10 ? "0" : "") + second;
        return h + ":" + m + ":" + s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_backbtn:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key and the top-bar back button both ask for confirmation. Ending
        // cancels the timer before grading, so onFinish cannot grade the exam a second time.
        confirmDialog = new ConfirmDialog(getNowContext())
                .setCancelable(false)
                .setContent("当前考试还未完成，是否确定提前结束？")
                .setTitle("温馨提示")
                .setLeftButton("继续答题")
                .setRightButton("结束答题")
                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onClickRight() {
                        if (timer != null) {
                            timer.cancel();
                        }
                        checkResult(false);
                    }

                    @Override
                    public void onClickLeft() {

                    }
                });
        confirmDialog.show();
    }

    @OnClick({R.id.ll_answer_1, R.id.ll_answer_2, R.id.ll_answer_3, R.id.tv_complete, R.id.ll_go_back, R.id.ll_go_next})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_answer_1:
                // A choice is accepted only while the question is unanswered, so it cannot be
                // changed and count rises at most once per question.
                if (answer.get(nowIndex).getSelectNum() == -1) {
                    answer.get(nowIndex).setSelectNum(0);
                    setAnswerView(true);
                }
                break;
            case R.id.ll_answer_2:
                if (answer.get(nowIndex).getSelectNum() == -1) {
                    answer.get(nowIndex).setSelectNum(1);
                    setAnswerView(true);
                }
                break;
            case R.id.ll_answer_3:
                if (answer.get(nowIndex).getSelectNum() == -1) {
                    answer.get(nowIndex).setSelectNum(2);
                    setAnswerView(true);
                }
                break;
            case R.id.ll_go_back:
                // Going back needs no answer and does nothing on the first question.
                if (nowIndex > 0) {
                    nowIndex--;
                    setAnswerView(false);
                }
                break;
            case R.id.ll_go_next:
                // Moving forward is blocked until the current question has an answer, so every
                // question before nowIndex is answered.
                if (answer.get(nowIndex).getSelectNum() == -1) {
                    ToastUtils.showShort("请选择答案");
                } else {
                    nowIndex++;
                    setAnswerView(false);
                }
                break;
            case R.id.tv_complete:
                // Finishing cancels the timer and grades with isTimeEnd false; unanswered
                // questions simply add nothing to count.
                if (timer != null) {
                    timer.cancel();
                }
                checkResult(false);
        }
    }

    /**
     * Runs whenever the screen is destroyed, so quitting, failing or leaving for a retry or the
     * videos is reported as 0; the server reply is ignored.
     */
    @Override
    protected void onDestroy() {
        // 上报本次答题是否通过
        Api.changeAnswerStatus(isOk ? 1 : 0, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
            }
        });

        // Cancelling stops further ticks from updating the countdown label after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
