/*
 * Shows the summary screen when a room ends, and for non-hosts collects a star rating before
 * leaving. start() puts the host flag and the room id into the intent, and initView reads them
 * back to choose a layout. For a host it requests the room's stats (duration, gift income, ticket
 * count); for others it shows the rating row. The rating listener stores the chosen star count.
 * The close button, the go-back button and the Back key all run clickBack, which uploads a nonzero
 * rating before finishing.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.rtcroom.json.JsonEndRoomData;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.json.JsonRequestBase;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class RoomEndActivity extends BaseActivity {
    @BindView(R.id.bg)
    RelativeLayout bg;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_live_income)
    TextView tvLiveIncome;
    @BindView(R.id.mRatingBar)
    RatingBar mRatingBar;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.tv_idea)
    TextView tvIdea;
    @BindView(R.id.ll_room_create_data)
    LinearLayout llRoomCreateData;

    @BindView(R.id.ll_ticket)
    LinearLayout ll_ticket;
    @BindView(R.id.tv_ticket)
    TextView tv_ticket;


    /**
     * Set once in initView from the intent; decides which layout branch is shown.
     */
    private boolean isCreater;
    private int roomId;
    /**
     * Last rating picked on the bar, as a whole number; stays 0 until the user rates, and 0 makes
     * clickBack finish without uploading.
     */
    private int star;

    /**
     * The extra keys here must match the ones initView reads back, or the screen falls back to the
     * viewer layout with room id 0.
     */
    public static void start(Context context, boolean isCreater, int roomId) {
        Intent intent = new Intent(context, RoomEndActivity.class);
        //记录是主播还是普通
        intent.putExtra("isCreater", isCreater);
        //记录主播房间id
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_host_live_end;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        BGViewUtil.initTransP(bg);
        tvIdea.setText("给" + getString(R.string.app_name) + "提提意见");
        // A missing extra gives false and 0, so an intent built without start() shows the viewer
        // layout.
        isCreater = getIntent().getBooleanExtra("isCreater", false);
        roomId = getIntent().getIntExtra("roomId", 0);
        if (isCreater) {
            llRoomCreateData.setVisibility(View.VISIBLE);
            llStar.setVisibility(View.GONE);
            //主播
            Api.doGetEndRoomData(roomId, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JsonEndRoomData jsonEndRoomData = JsonEndRoomData.getJsonObj(s, JsonEndRoomData.class);
                    if (jsonEndRoomData.isOk()) {
                        // room_time is passed to formattedTime as a count of seconds, so 3725
                        // shows as 01:02:05.
                        tvLiveTime.setText(formattedTime(jsonEndRoomData.getRoom_time()));
                        tvLiveIncome.setText(jsonEndRoomData.getGift_profit());

                        // The ticket row is shown only for a positive count; zero or a negative
                        // value hides it.
                        if (jsonEndRoomData.getXq_card() > 0) {
                            ll_ticket.setVisibility(View.VISIBLE);
                            tv_ticket.setText(String.valueOf(jsonEndRoomData.getXq_card()));
                        } else {
                            ll_ticket.setVisibility(View.GONE);
                        }
                    } else {
                        // When the reply is not OK, the server message is shown and the screen
                        // closes instead of showing empty stats.
                        ToastUtils.showShort(jsonEndRoomData.getMsg());
                        finish();
                    }
                }
            });
        } else {
            llRoomCreateData.setVisibility(View.GONE);
            llStar.setVisibility(View.VISIBLE);
            ll_ticket.setVisibility(View.GONE);
        }
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops any fraction, so a rating of 3.5 is stored as 3.
                star = (int) rating;
            }
        });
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.close, R.id.rl_goback, R.id.ll_idea})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                clickBack();
                break;

            case R.id.rl_goback:
                clickBack();
                break;
            case R.id.ll_idea:
                Intent intent = new Intent(RoomEndActivity.this, AppAdviceActivity.class);
                // Passes the ended room's id to the feedback screen under the key "ROOM_ID".
                intent.putExtra("ROOM_ID", roomId);
                startActivity(intent);
                break;
        }
    }

    private void clickBack() {
        // A rating is sent only if the user picked at least one star.
        if (star > 0) {
            Api.doSendRoomStar(roomId, star, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JsonRequestBase jsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                    // Finishes whatever code the server returns and then shows its message, so the
                    // user is never held on this screen by a rejected rating.
                    finish();
                    ToastUtils.showShort(jsonRequestBase.getMsg());
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // A failed upload still closes the screen; the rating is simply lost.
                    finish();
                }
            });
        } else {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击两个功能相同，统一用一个方法执行
            clickBack();
            // super is not called for Back, so the default back handling is skipped and clickBack
            // alone decides when the screen closes, after any rating upload.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //秒数格式化为 时:分:秒
    public String formattedTime(long totalSeconds) {
        // Worked example: 3725 s gives hours 1, rest 125, minutes 2, seconds 5.
        long hours = totalSeconds / 3600;  //小时
        long rest = totalSeconds % 3600;   //剩下的秒数
        long minutes = rest / 60;   //分
        long seconds = rest % 60;   //秒

        String hh;
        String mm;
        String ss;
        // Values below 10 get a leading zero; hours of 100 or more keep all their digits, so
        // 360000 s shows as 100:00:00.
        if (hours < 10) {
            hh = "0" + hours;
        } else {
            hh = "" + hours;
        }
        if (minutes < 10) {
            mm = "0" + minutes;
        } else {
            mm = "" + minutes;
        }
        if (seconds < 10) {
            ss = "0" + seconds;
        } else {
            ss = "" + seconds;
        }

        return hh + ":" + mm + ":" + ss;
    }

}
