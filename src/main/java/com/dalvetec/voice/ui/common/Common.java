/*
 * Static helpers that build Intents for the room viewer, the user home page and one-to-one chat.
 * Each ends in start(), which adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.dalvetec.voice.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalvetec.CuckooApplication;
import com.dalvetec.rtcroom.ui.activity.LiveRtcBaseActivity;
import com.dalvetec.rtcroom.ui.activity.LiveRtcViewerActivity;
import com.dalvetec.rtcroom.ui.activity.UserHomePageActivity;
import com.dalvetec.uikitchat.ChatActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 页面跳转
 */
public class Common {

    /**
     * 以观众页进入房间；role 20 上麦，21 观看；location 为麦位
     */
    public static void enterRtcRoom(Context context, int roomType, int roomId, int role, int location) {
        enterRtcRoom(context, roomType, roomId, role, location, false);
    }

    /**
     * isFinish 为 true 时关闭发起的 Activity
     */
    public static void enterRtcRoom(Context context, int roomType, int roomId, int role, int location, boolean isFinish) {
        Intent intent = new Intent(context, LiveRtcViewerActivity.class);
        intent.putExtra(LiveRtcBaseActivity.KEY_ROOM_ID, roomId);
        intent.putExtra(LiveRtcBaseActivity.KEY_ROLE, role);
        intent.putExtra(LiveRtcBaseActivity.KEY_UP_MIC_LOCATION, location);
        // 1 相亲、2 专属相亲为三人房，其余为七人房
        intent.putExtra(LiveRtcBaseActivity.KEY_ROOM_MAX_USER, roomType == 1 || roomType == 2 ? 3 : 7);
        start(context, intent);
        // Finishing happens after startActivity. It is skipped silently for a non-Activity context
        // even when isFinish is true.
        if (isFinish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 用户主页
     */
    public static void jumpUserPage(Context context, String userId) {
        Intent intent = new Intent(context, UserHomePageActivity.class);
        // The user id travels under the generic extra key str, so the home page must read it with
        // the same key.
        intent.putExtra("str", userId);
        start(context, intent);
    }

    /**
     * 与 userId 单聊
     */
    public static void startImC2CChat(String userId, String nickname) {
        // Uses the application context, so start() adds FLAG_ACTIVITY_NEW_TASK.
        startChat(CuckooApplication.getInstances(), userId, nickname);
    }

    /**
     * 私信：只有 id 时标题用 id
     */
    public static void startPrivatePage(Context context, String userId) {
        startChat(context, userId, userId);
    }

    private static void startChat(Context context, String userId, String nickname) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(userId);
        chatInfo.setChatName(nickname);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // On Android, starting an Activity from a non-Activity context without
            // FLAG_ACTIVITY_NEW_TASK makes startActivity throw.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
