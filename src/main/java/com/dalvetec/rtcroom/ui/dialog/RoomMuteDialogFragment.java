/*
 * A 300dp bottom panel showing the signed-in user's avatar, an animated volume wave and a mic
 * button. Tapping the mic sends one server request that toggles self-mute. The reply decides the
 * new state, which is stored in the LiveInformation singleton, reported through the callback and
 * redrawn by setMuteView. The leave button notifies the callback and closes the panel. The
 * annotated views come from the generated binding, so initView and setMuteView must run after
 * binding.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.ui.activity.LiveRtcBaseActivity;
import com.dalvetec.rtcroom.ui.view.VolumeWaveView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.SDViewUtil;
import com.dalvetec.voice.dialog.CuckooBaseDialogFragment;
import com.dalvetec.voice.json.JsonRequest;
import com.dalvetec.voice.json.live.LiveMuteSelfBean;
import com.dalvetec.voice.manage.SaveData;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The non-default constructor supplies activity and callback. A system-recreated instance would
 * lack them, which is why onCreate dismisses any instance restored from saved state.
 */
@SuppressLint("ValidFragment")
public class RoomMuteDialogFragment extends CuckooBaseDialogFragment {
    @BindView(R.id.tv_mute)
    TextView tv_mute;
    @BindView(R.id.iv_mic)
    ImageView ivMic;
    @BindView(R.id.volume_view_top)
    VolumeWaveView volumeView;
    @BindView(R.id.img)
    CircleImageView img;
    private RoomMuteDialogFragmentCallback callback;
    private LiveRtcBaseActivity activity;
    /**
     * The remaining mute allowance, changed only through setMuteNum.
     */
    private int canMuteNum;

    public RoomMuteDialogFragment() {
    }

    public RoomMuteDialogFragment(LiveRtcBaseActivity activity, RoomMuteDialogFragmentCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialogGift);
        // Restored from saved state: activity and callback are missing here, so the panel closes
        // at once.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        volumeView.setDuration(6000);
        volumeView.setSpeed(1 * 1000);
        volumeView.setInitialRadius(SDViewUtil.dp2px(40));
        volumeView.setMaxRadius(SDViewUtil.dp2px(60));
        volumeView.setStyle(Paint.Style.FILL);
        volumeView.setColor(getResources().getColor(R.color.vol_bg));
        volumeView.setInterpolator(new LinearOutSlowInInterpolator());
        // The avatar shown belongs to the signed-in user read from SaveData, not to another room
        // member.
        BGViewUtil.loadUserIcon(SaveData.getInstance().getUserInfo().getAvatar(), img);
        setMuteView();
    }

    /**
     * Reads the mute state from the LiveInformation singleton rather than from a field here. It
     * runs once from initView and again after each successful toggle, so the views always follow
     * the shared state.
     */
    public void setMuteView() {
        if (LiveInformation.getInstance().isMute()) {
            tv_mute.setVisibility(View.VISIBLE);
            volumeView.setCloseMic();
            ivMic.setImageResource(R.mipmap.ic_mic_off);

        } else {
            tv_mute.setVisibility(View.GONE);
            volumeView.setOpenMic();
            ivMic.setImageResource(R.mipmap.ic_mic_on);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed 300dp height, with dimAmount 0 so the room behind stays undimmed.
        params.height = SDViewUtil.dp2px(300);
        params.dimAmount = 0f;// 去除遮罩
        window.setAttributes(params);
        window.setWindowAnimations(R.style.LiveGiftDialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCancelable(true);// 外部触摸
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_mute_dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.iv_mic, R.id.tv_leave_mic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mic:
                // canMuteNum holds whatever setMuteNum last supplied, and 0 if it was never
                // called. So without it, tapping the mic to mute shows the limit notice and no
                // request is sent. Unmuting is not limited.
                if (!LiveInformation.getInstance().isMute() && canMuteNum <= 0) {
                    // Only the right button is set and both callbacks are empty, so this dialog
                    // just informs the user and then closes.
                    ConfirmDialog dialog = new ConfirmDialog(activity).setTitle("闭麦提示")
                            .setContent("今日闭麦次数已经达到上限")
                            .setRightButton("我知道了").setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                                @Override
                                public void onClickLeft() {

                                }

                                @Override
                                public void onClickRight() {

                                }
                            });
                    dialog.show();
                    return;
                }
                // The same request serves both mute and unmute. Local state stays untouched until
                // the server replies with success.
                Api.open_mrc(LiveInformation.getInstance().getRoomId(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JsonRequest request = JsonRequest.getJsonObj(s);
                        // Code 1 means success. Any other code shows the server's message and
                        // leaves the mute state and views unchanged.
                        if (request.getCode() == 1) {
                            LiveMuteSelfBean muteSelfBean = LiveMuteSelfBean.objectFromData(s);
                            // The server's type decides the new state, with 1 meaning muted and
                            // any other value meaning unmuted.
                            LiveInformation.getInstance().setMute(muteSelfBean.getType() == 1);
                            if (callback != null) {
                                // count and num are passed through from the response as they are.
                                // canMuteNum is not updated here, so a new limit takes effect only
                                // if the caller passes it back through setMuteNum.
                                callback.onMute(muteSelfBean.getData().getCount(), muteSelfBean.getData().getNum());
                            }
                            setMuteView();
                        } else {
                            ToastUtils.showShort(request.getMsg());
                        }
                    }
                });
                break;
            case R.id.tv_leave_mic:
                if (callback != null) {
                    callback.onLeaveMic();
                }
                // The callback is notified first and the panel is closed afterwards.
                dismiss();
                break;
        }
    }

    public interface RoomMuteDialogFragmentCallback {
        void onLeaveMic();

        void onMute(int count, int num);
    }

    public void setMuteNum(int canMuteNum) {
        this.canMuteNum = canMuteNum;
    }
}
