/*
 * Bottom menu of room tools. initView shows or hides each entry based on the room role in
 * LiveInformation and the admin flag, and points all of them to onClick. onClick closes the menu
 * and passes the choice to the callback set through setmCallback.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.voice.dialog.CuckooBaseDialogFragment;
import com.yiyuan.xiangqin.R;

/**
 * 房间工具菜单：房主有邀请上麦、许愿、转私密房；麦上的人有美颜；系统管理员有管理
 */
public class RtcRoomToolsDialogFragment extends CuckooBaseDialogFragment implements View.OnClickListener {

    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it false.
     */
    private boolean isSysAdmin;
    private RoomToolsDialogFragmentCallBack mCallback;

    /**
     * Used when the system recreates the fragment; in that case onCreate dismisses it straight
     * away.
     */
    public RtcRoomToolsDialogFragment() {
    }

    public RtcRoomToolsDialogFragment(boolean isSysAdmin) {
        this.isSysAdmin = isSysAdmin;
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state means the system rebuilt the dialog. The flag and the callback are not
        // restored then, so the menu closes instead of showing entries that would do nothing.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public void setmCallback(RoomToolsDialogFragmentCallBack mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rtc_room_tools;
    }

    @Override
    public void initView(View view) {
        // Invite, wish and private-room appear only for the room creator, beauty only for the
        // anchor, red packet always, and admin only when the flag is set.
        boolean creater = LiveInformation.getInstance().isCreater();
        setTool(view, R.id.tv_tools_invite, creater);
        setTool(view, R.id.tv_tools_wish, creater);
        setTool(view, R.id.tv_tools_private, creater);
        setTool(view, R.id.tv_tools_beauty, LiveInformation.getInstance().isAnchor());
        setTool(view, R.id.tv_tools_red_packet, true);
        setTool(view, R.id.tv_tools_sys_admin, isSysAdmin);
    }

    private void setTool(View root, int id, boolean visible) {
        View v = root.findViewById(id);
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Hidden entries get the listener too, but views set to GONE cannot be tapped.
        v.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so any tap closes the menu even when no callback is set.
        dismiss();
        if (mCallback == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_tools_invite:
                mCallback.onToolsInvite();
                break;
            case R.id.tv_tools_wish:
                mCallback.onToolsWish();
                break;
            case R.id.tv_tools_private:
                mCallback.onToolsChangePrivate();
                break;
            case R.id.tv_tools_beauty:
                mCallback.onToolsBeauty();
                break;
            case R.id.tv_tools_red_packet:
                mCallback.onToolsSendRedPacket();
                break;
            case R.id.tv_tools_sys_admin:
                mCallback.onToolsSysAdmin();
                break;
        }
    }

    public interface RoomToolsDialogFragmentCallBack {
        void onToolsWish();

        void onToolsSendRedPacket();

        void onToolsChangePrivate();

        void onToolsBeauty();

        void onToolsSysAdmin();

        void onToolsInvite();
    }
}
