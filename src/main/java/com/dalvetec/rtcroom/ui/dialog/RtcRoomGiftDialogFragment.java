/*
 * A bottom gift panel that hosts RtcRoomSendGiftView. The room id comes from the constructor, the
 * recipient from setToUser and the view callback from setmCallback, and all of them must be set
 * before initView copies them into the view once. Between onStart and onStop the fragment is
 * registered on EventBus and forwards the three gift-selection events to the view on the main
 * thread.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.ui.view.RtcRoomSendGiftView;
import com.dalvetec.voice.dialog.CuckooBaseDialogFragment;
import com.dalvetec.voice.ui.CuckooSelectGiftEvent;
import com.dalvetec.voice.ui.CuckooSelectMyGiftEvent;
import com.dalvetec.voice.ui.CuckooSelectVipGiftEvent;
import com.yiyuan.xiangqin.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Because of the non-default constructor, a recreated instance would have room_id 0, which is why
 * onCreate dismisses any instance restored from saved state.
 */
@SuppressLint("ValidFragment")
public class RtcRoomGiftDialogFragment extends CuckooBaseDialogFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rtc_gift_dialog;
    }

    private RtcRoomSendGiftView send_gift_view;
    /**
     * These values are read only in initView, so changing them after the view is set up has no
     * effect on it.
     */
    private int room_id;
    private RtcRoomSendGiftView.SendGiftViewCallback mCallback;
    private String to_user_id;
    private boolean isPrivate = false;
    private String avater;
    private int gid;

    public RtcRoomGiftDialogFragment() {
    }

    public RtcRoomGiftDialogFragment(int room_id) {
        this.room_id = room_id;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialogGift);
        // Restored from saved state: the constructor and setter values are lost, so the panel
        // closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        send_gift_view = view.findViewById(R.id.live_send_gift_view);
        send_gift_view.setRoomID(room_id);
        // If setToUser was never called, the view gets null ids, false and 0.
        send_gift_view.setToUser(to_user_id, isPrivate, avater, gid);
        send_gift_view.setCallback(mCallback);
    }


    public void setmCallback(RtcRoomSendGiftView.SendGiftViewCallback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // No height is set here, so the layout decides it. dimAmount 0 keeps the room behind
        // undimmed.
        params.dimAmount = 0f;// 去除遮罩
        window.setAttributes(params);
        window.setWindowAnimations(R.style.LiveGiftDialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Registering in onStart and unregistering in onStop keeps each registration paired with
        // one removal. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handlers run on the main thread because they update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCuckooSelectGiftEvent(CuckooSelectGiftEvent event) {
        send_gift_view.refreshGiftSelectStatus(event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCuckooSelectVipGiftEvent(CuckooSelectVipGiftEvent event) {
        send_gift_view.refreshVipGiftSelectStatus(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMyGiftEvent(CuckooSelectMyGiftEvent event) {
        send_gift_view.refreshMyGiftSelectStatus(event);
    }

    public void setToUser(String to_user_id, boolean isPrivate, String avater, int gid) {
        this.to_user_id = to_user_id;
        this.isPrivate = isPrivate;
        this.avater = avater;
        this.gid = gid;
    }

}
