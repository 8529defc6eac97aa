/*
 * Shows a user's progress toward becoming the role whose name comes from the server, and lets them
 * request that upgrade. Task info is fetched once when the view is set up, and setView fills each
 * section. It hides any section whose target value is zero. setView also decides whether to show a
 * create-group button and stores that choice in isNeedCreateGroup. requestUpMatchMaker later reads
 * that field to pick the screen to open after a successful upgrade. Any error or non-OK reply
 * while loading closes the screen.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.rtcroom.json.JsonMatchMakerTask;
import com.dalvetec.rtcroom.json.JsonMatchMakerUp;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.manage.SaveData;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class MatchMakerUpActivity extends BaseActivity {

    @BindView(R.id.bg)
    ScrollView bg;
    @BindView(R.id.im_img)
    ImageView imImg;
    @BindView(R.id.ll_item_1_tv_time)
    TextView llItem1TvTime;
    @BindView(R.id.ll_item_1_tv_pingjia)
    TextView llItem1TvPingjia;
    @BindView(R.id.ll_item_2_tv_1)
    TextView llItem2Tv1;
    @BindView(R.id.ll_item_2_tv_2)
    TextView llItem2Tv2;
    @BindView(R.id.ll_item_2_tv_3)
    TextView llItem2Tv3;
    @BindView(R.id.ll_item_3_tv_coin)
    TextView llItem3TvCoin;
    @BindView(R.id.ll_item_4_tv_time)
    TextView llItem4TvTime;
    @BindView(R.id.ll_item_4_tv_pingjia)
    TextView llItem4TvPingjia;
    @BindView(R.id.ll_item_4_tv_coin)
    TextView llItem4TvCoin;
    @BindView(R.id.btn_up)
    Button btnUp;
    @BindView(R.id.btn_create_group)
    Button btnCreateGroup;
    @BindView(R.id.ll_item_1)
    LinearLayout llItem1;
    @BindView(R.id.ll_item_2)
    LinearLayout llItem2;
    @BindView(R.id.ll_item_4)
    LinearLayout llItem4;
    @BindView(R.id.ll_item_5)
    LinearLayout llItem5;
    @BindView(R.id.ll_item_5_tv_1)
    TextView llItem5Tv1;
    @BindView(R.id.ll_item_5_tv_2)
    TextView llItem5Tv2;
    @BindView(R.id.ll_item_4_title)
    TextView llItem4Title;
    /**
     * Set by setView and read by requestUpMatchMaker; false until task info has loaded.
     */
    private boolean isNeedCreateGroup;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MatchMakerUpActivity.class));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_match_maker_up;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        requestData();
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Hides the loading dialog on both success and error. A failed or non-OK load shows the
     * message and finishes, because the screen cannot be filled without the data.
     */
    private void requestData() {
        showLoadingDialog("");
        Api.getTaskInfo(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideLoadingDialog();
                JsonMatchMakerTask json = JsonMatchMakerTask.getJsonObj(s, JsonMatchMakerTask.class);
                if (json.isOk()) {
                    setView(json.getData());
                } else {
                    showToastMsg(json.getMsg());
                    finish();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideLoadingDialog();
                showToastMsg(e.getMessage());
                finish();
            }
        });
    }

    /**
     * Each section depends on its own total: a zero total hides the related rows, and a non-zero
     * total shows them with the done and remaining values.
     */
    private void setView(JsonMatchMakerTask.DataBean data) {
        getTopBar().setTitle("成为" + data.getName());

        BGViewUtil.loadImg(data.getImg(), imImg);

        // A complete_hours of 0 hides the hours breakdown and both time lines.
        if (data.getComplete_hours() == 0) {
            llItem2.setVisibility(View.GONE);
            llItem1TvTime.setVisibility(View.GONE);
            llItem4TvTime.setVisibility(View.GONE);
        } else {
            llItem2.setVisibility(View.VISIBLE);
            llItem1TvTime.setVisibility(View.VISIBLE);
            llItem4TvTime.setVisibility(View.VISIBLE);

            llItem1TvTime.setText("累计完成时间:" + data.getOver_hours());
            llItem2Tv1.setText("直播时间:" + data.getHours_sum());

            llItem2Tv2.setText("造星场积分抵扣时间:" + data.getStar_sum());
            llItem2Tv3.setText("锁定情侣抵扣时间:" + data.getLocking_sum());

            llItem4TvTime.setText("成为" + data.getName() + "还需:" + data.getSurplus_hours());
        }

        // A times of 0 hides the end-time row; otherwise the row shows the end time and the days
        // remaining.
        if (data.getTimes() == 0) {
            llItem5.setVisibility(View.GONE);
        } else {
            llItem5.setVisibility(View.VISIBLE);
            llItem5Tv1.setText(data.getEndtime());
            llItem5Tv2.setText("剩余" + data.getRemaining() + "天");
        }

        if (data.getReceived_several() == 0) {
            llItem1TvPingjia.setVisibility(View.GONE);
            llItem4TvPingjia.setVisibility(View.GONE);
        } else {
            llItem1TvPingjia.setVisibility(View.VISIBLE);
            llItem4TvPingjia.setVisibility(View.VISIBLE);
            // The done count is the total minus the remaining count: received_several 10 and
            // evaluation 3 give "收获好评:7个" and "再收获好评:3个".
            llItem1TvPingjia.setText("收获好评:" + (data.getReceived_several() - data.getEvaluation()) + "个");
            llItem4TvPingjia.setText("再收获好评:" + data.getEvaluation() + "个");
        }

        if (data.getCoin() == 0) {
            llItem3TvCoin.setVisibility(View.GONE);
            llItem4TvCoin.setVisibility(View.GONE);
        } else {
            llItem3TvCoin.setVisibility(View.VISIBLE);
            llItem4TvCoin.setVisibility(View.VISIBLE);
            // Income uses the same split: coin 500 and earnings 200 show 300 earned and 200 still
            // to earn.
            llItem3TvCoin.setText("赚取收益:" + (data.getCoin() - data.getEarnings()));
            llItem4TvCoin.setText("再赚取收益:" + data.getEarnings());
        }

        // The create-group button appears only when is_public_groupid is 0 and the cached user's
        // matchmaker_yuelao_id is positive.
        if (data.getIs_public_groupid() == 0 && SaveData.getInstance().getUserInfo().getMatchmaker_yuelao_id() > 0) {
            isNeedCreateGroup = true;
            btnCreateGroup.setVisibility(View.VISIBLE);
        } else {
            isNeedCreateGroup = false;
            btnCreateGroup.setVisibility(View.GONE);
        }

        btnUp.setText("成为" + data.getName());
        llItem4Title.setText("成为" + data.getName() + "还需要");
    }

    @OnClick({R.id.btn_create_group, R.id.btn_up})
    public void onViewClicked(View view) {
        // The create-group button opens CreateImGroupActivity and closes this screen. The upgrade
        // button sends the request and keeps the screen open until the reply arrives.
        switch (view.getId()) {
            case R.id.btn_create_group:
                CreateImGroupActivity.start(this);
                finish();
                break;
            case R.id.btn_up:
                requestUpMatchMaker();
                break;
        }
    }

    private void requestUpMatchMaker() {
        Api.requestBecomeMatchMaker(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonMatchMakerUp json = JsonMatchMakerUp.getJsonObj(s, JsonMatchMakerUp.class);
                if (json.isOk()) {
                    // After success, the success screen opens when a group is still needed or the
                    // user's matchmaker_yuelao_id is 0; otherwise only the server message is
                    // shown. This screen closes in both cases.
                    if (isNeedCreateGroup || SaveData.getInstance().getUserInfo().getMatchmaker_yuelao_id() == 0) {
                        BecomeMatchMakerSuccessActivity.start(MatchMakerUpActivity.this);
                        finish();
                    } else {
                        ToastUtils.showShort(json.getMsg());
                        finish();
                    }

                } else {
                    // A non-OK reply only shows the message and keeps the screen open.
                    ToastUtils.showShort(json.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // An error only shows the exception message; the screen stays open.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}
