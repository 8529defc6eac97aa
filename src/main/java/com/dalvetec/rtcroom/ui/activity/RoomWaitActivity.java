/*
 * Full-screen portrait loading screen that waits until the app-wide isInRoom flag is false and
 * then joins the requested room. onCreate reads the room id, mic position, room type and role from
 * the extras, then starts a repeating BGTimedTaskManage task with this activity as its callback.
 * onRunTask checks the flag on each tick; the first time it is clear, it stops the task and calls
 * Common.enterRtcRoom. onDestroy stops the task if it is still running.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.helper.BGTimedTaskManage;
import com.dalvetec.voice.ui.common.Common;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;

/**
 * 快速匹配的加载页面,每秒检查一次,不在房间中后再进入房间
 */

public class RoomWaitActivity extends Activity implements BGTimedTaskManage.BGTimeTaskRunnable {
    /**
     * Callers must use these keys; missing extras fall back to 0, and a missing role falls back to
     * the TRTC audience role.
     */
    public static final String KEY_ROOM_ID = "room_id";
    public static final String KEY_ROOM_TYPE = "room_type";
    public static final String KEY_UP_MIC_LOCATION = "key_up_mic_location";
    public static final String KEY_ROLE = "key_role";
    private int roomId;
    private int location; //麦位
    private int room_type; //房间类型
    private int role;

    private BGTimedTaskManage bgTimedTaskManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.dialog_loading);
        roomId = getIntent().getIntExtra(KEY_ROOM_ID, 0);
        location = getIntent().getIntExtra(KEY_UP_MIC_LOCATION, 0);
        room_type = getIntent().getIntExtra(KEY_ROOM_TYPE, 0);
        role = getIntent().getIntExtra(KEY_ROLE, TRTCCloudDef.TRTCRoleAudience);
        bgTimedTaskManage = new BGTimedTaskManage();
        bgTimedTaskManage.setTimeTaskRunnable(this);
        // Together with the class comment, this sets the once-a-second check.
        bgTimedTaskManage.setTime(1000);
        bgTimedTaskManage.startRunnable(true);
    }

    @Override
    public void onRunTask() {
        // The null test turns any tick after the stop below into a no-op, so enterRtcRoom is
        // called once.
        if (!CuckooApplication.getInstances().isInRoom && bgTimedTaskManage != null) {
            //当没有占麦进入房间之后,才继续申请后续的麦位
            LogUtils.d("========>enterRtcRoom  " + CuckooApplication.getInstances().isInRoom + "  bgTimedTaskManage" + bgTimedTaskManage);
            if (bgTimedTaskManage != null) {
                bgTimedTaskManage.stopRunnable();
                // Clearing the callback also drops the timer's reference to this activity.
                bgTimedTaskManage.setTimeTaskRunnable(null);
            }
            bgTimedTaskManage = null;
            Common.enterRtcRoom(RoomWaitActivity.this, room_type, roomId, role, location, true);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops polling if the screen closes before the room was entered.
        if (bgTimedTaskManage != null) {
            bgTimedTaskManage.stopRunnable();
        }
        bgTimedTaskManage = null;
        super.onDestroy();
    }
}
