/*
 * Shows the entry screen for the exam. initView fills the avatar and nickname from the cached user
 * info in SaveData. Each onResume fetches the exam rules through Api and renders them into the
 * text views. Tapping tv_start checks the fetched data and opens ApplyYuelaoQuestActivity with it.
 * The request callback and the start click share jsonObj: the click reads whatever the last
 * response stored.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.rtcroom.json.JsonRequestApplyYuelaoAnswerData;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.manage.SaveData;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

public class ApplyYuelaoQuestTopActivity extends BaseActivity {


    @BindView(R.id.qmui_top_bar)
    QMUITopBar qmuiTopBar;
    @BindView(R.id.tv_answer_type)
    TextView tvAnswerType;
    @BindView(R.id.tv_answer_num)
    TextView tvAnswerNum;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;
    @BindView(R.id.tv_answer_tiaojian)
    TextView tvAnswerTiaojian;
    @BindView(R.id.tv_answer_count)
    TextView tvAnswerCount;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_start)
    TextView tv_start;

    /**
     * Set by each successful network callback and read by onViewClicked. It is passed as an Intent
     * extra, so its class is Serializable or Parcelable.
     */
    private JsonRequestApplyYuelaoAnswerData jsonObj;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_apply_yuelao_quest_top;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initView() {
        // The back button gets the id all_backbtn, which onClick matches to finish the screen.
        qmuiTopBar.addLeftImageButton(R.drawable.icon_back_black, R.id.all_backbtn).setOnClickListener(this);
        qmuiTopBar.setTitle("申请成为红娘");

        // Avatar and name come from locally cached user info, not from this screen's request.
        BGViewUtil.loadUserIcon(SaveData.getInstance().getUserInfo().getAvatar(), ivAvatar);
        tvName.setText(SaveData.getInstance().getUserInfo().getUser_nickname());

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.all_backbtn) {
            finish();
        }
    }

    /**
     * Shows a wait dialog and hides it on both success and error, so the dialog cannot stay up
     * after either outcome.
     */
    private void requestData() {
        LoadingDialogHelp.showWaitDialog(getNowContext());
        Api.requestApplyYueLaoAnswerData(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LoadingDialogHelp.hideWaitDialog();
                jsonObj = JsonRequestApplyYuelaoAnswerData.getJsonObj(s, JsonRequestApplyYuelaoAnswerData.class);
                // A code of 1 means success. Any other code shows the server's message and closes
                // the screen.
                if (jsonObj.getCode() == 1) {
                    tvAnswerType.setText(jsonObj.getData().getExam_type());
                    tvAnswerNum.setText(jsonObj.getData().getExam_num());
                    // The time and the correct-answer count are wrapped in fixed text before and
                    // after the server value.
                    tvAnswerTime.setText(jsonObj.getData().getExam_time() + "分钟");
                    tvAnswerTiaojian.setText("答对" + jsonObj.getData().getExam_ture() + "道题");
                    tvAnswerCount.setText(jsonObj.getData().getExam_unit());
                } else {
                    ToastUtils.showShort(jsonObj.getMsg());
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LoadingDialogHelp.hideWaitDialog();
                // A transport or parse failure shows a fixed message and closes the screen instead
                // of leaving empty fields.
                ToastUtils.showShort("服务器数据错误");
                finish();
            }
        });
    }

    /**
     * Refetching on every resume keeps the status and remaining-attempt count current when the
     * user comes back to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    @OnClick(R.id.tv_start)
    public void onViewClicked() {
        // A status of 1 blocks starting. For example, status 1 with 3 attempts remaining still
        // only shows the toast.
        if (jsonObj.getData().getExam_status() == 1) {
            ToastUtils.showShort("考试合格，无需继续答题");
            return;
        }
        // Zero remaining attempts blocks starting, even when the status is not 1.
        if (jsonObj.getData().getRemaining() == 0) {
            ToastUtils.showShort("今日考试次数已达上限,明天再来吧");
            return;
        }
        Intent intent = new Intent(getNowContext(), ApplyYuelaoQuestActivity.class);
        intent.putExtra("Answer", jsonObj);
        startActivity(intent);
        // Finishing here means going back from the quiz does not land on this screen again.
        finish();
    }

    /**
     * Helper for callers: it opens this screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ApplyYuelaoQuestTopActivity.class);
        context.startActivity(starter);
    }
}
