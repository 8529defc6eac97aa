/*
 * Defines the live-room constants: server limits, numeric codes for custom IM messages,
 * private-chat item types, a push type, SDK ids and tags, video quality levels and upload folder
 * prefixes. The static initializer fills mapCustomMsgClass once, when the class is first
 * initialised, pairing 33 of the CustomMsgType codes with the message class for each. Code that
 * receives a custom message can then look up its class by code. A code with no entry in the map
 * gets null back from a lookup.
 */
package com.dalvetec.voice;

import com.dalvetec.rtcroom.msg.CustomLiveRequestChangePrivate;
import com.dalvetec.rtcroom.msg.CustomLiveResponseChangePrivate;
import com.dalvetec.rtcroom.msg.CustomLiveRoomChangeDanshenTuan;
import com.dalvetec.rtcroom.msg.CustomLiveRoomChangePrivate;
import com.dalvetec.rtcroom.msg.CustomLiveRoomChangeRank;
import com.dalvetec.rtcroom.msg.CustomLiveRoomChangeWish;
import com.dalvetec.rtcroom.msg.CustomLiveRoomMute;
import com.dalvetec.rtcroom.msg.CustomMsgAllApplyPrivateRoom;
import com.dalvetec.rtcroom.msg.CustomMsgAllInviteDialog;
import com.dalvetec.rtcroom.msg.CustomMsgApplyLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgChangeGuard;
import com.dalvetec.rtcroom.msg.CustomMsgCreaterAcceptLinkMicApply;
import com.dalvetec.rtcroom.msg.CustomMsgDislinkCouple;
import com.dalvetec.rtcroom.msg.CustomMsgKickOutRoom;
import com.dalvetec.rtcroom.msg.CustomMsgNeedCharge;
import com.dalvetec.rtcroom.msg.CustomMsgRedPacket;
import com.dalvetec.rtcroom.msg.CustomMsgStopLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgSystemCloseLive;
import com.dalvetec.rtcroom.msg.CustomMsgViewerAcceptLinkMicInvite;
import com.dalvetec.rtcroom.msg.CustomMsgViewerJoin;
import com.dalvetec.rtcroom.msg.CustomMsgViewerQuit;
import com.dalvetec.voice.bean.CustomLiveGiftMsg;
import com.dalvetec.voice.modle.custommsg.CustomMsgAllBecomeGuard;
import com.dalvetec.voice.modle.custommsg.CustomMsgAllGift;
import com.dalvetec.voice.modle.custommsg.CustomMsgAllWishComplete;
import com.dalvetec.voice.modle.custommsg.CustomMsgAutoText;
import com.dalvetec.voice.modle.custommsg.CustomMsgGetTicket;
import com.dalvetec.voice.modle.custommsg.CustomMsgLogout;
import com.dalvetec.voice.modle.custommsg.CustomMsgOpenVip;
import com.dalvetec.voice.modle.custommsg.CustomMsgPrivateGift;
import com.dalvetec.voice.modle.custommsg.CustomMsgText;
import com.dalvetec.voice.modle.custommsg.CustomMsgZaDan;
import com.dalvetec.voice.modle.custommsg.CustomMsgZhuanpanGift;

import java.util.HashMap;

/**
 * Holds only static members, grouped into nested classes by topic; nothing here is meant to be
 * instantiated.
 */
public class LiveConstant {
    /**
     * server data define
     */
    public static class DATA_DEFINE {
        // 最多选择个数
        public static final int MAX_SELECT_LABEL_NUM = 3;
        /**
         * A second, lower selection cap (2 against the 3 above), so each selection screen must
         * check against its own constant.
         */
        public static final int MAX_SELECT_SELF_LABEL_NUM = 2;
        // 页数
        public static final int PAGE_COUNT = 20;
    }


    /**
     * Integer codes carried by custom messages; every code here except MSG_NONE and
     * MSG_LIVE_SYSTEM has a class in mapCustomMsgClass. A new code needs its own put in the static
     * block, or lookups for it return null. Codes must also stay distinct, since they are map
     * keys.
     */
    public static final class CustomMsgType {
        /**
         * The negative codes lie below every registered code, so they cannot clash with one;
         * neither is put into the map.
         */
        public static final int MSG_NONE = -1;
        public static final int MSG_LIVE_SYSTEM = -2;
        // 接收到的 消息
        public static final int MSG_TEXT = 0;      // 文本 消息
        public static final int MSG_GIFT = 1;      // 礼物 自定义消息
        public static final int MSG_PRIVATE_GIFT = 23;      // 私信礼物

        /**
         * Site-wide codes (555, 666, 777 to 780, 999, 223) are spread over several ranges, so a
         * value alone does not show whether a message is site-wide.
         */
        public static final int MSG_ALL_PRIVATE_ROOM = 555;      // 全站 自定义消息 申请私密房间
        public static final int MSG_KICK_OUT_ROOM = 98;      // 踢出直播间
        public static final int MSG_ALL_GIFT = 777;          // 全站 自定义消息 礼物
        public static final int MSG_ALL_WISH_COMPLETE = 223;          // 全站 自定义消息 心愿完成公告
        public static final int MSG_GET_TICKET = 780;          // 全站 自定义消息 领券公告
        public static final int MSG_ALL_INVITE_DIALOG = 666;          // 全站 自定义消息 邀请弹窗公告
        public static final int MSG_ALL_OPEN_VIP = 778;          // 全站 自定义消息 开通vip公告
        public static final int MSG_ALL_LOGOUT = 779;          // 全站 自定义消息 注销账号公告
        public static final int MSG_ZHUANPAN_GIFT = 444;          // 转盘 自定义消息 礼物
        public static final int MSG_RED_PACKET = 100;          // 红包 自定义消息
        public static final int MSG_NEED_CHARGE = 301;          // 清设置收费价格
        /**
         * 302 is registered to CustomLiveRoomMute, while 303, 304 and 305 form a request, response
         * and change set for the room's private state.
         */
        public static final int MSG_REQUEST_CHANGE_ROOM_MUTE = 302;          // 预请求改变房间禁言
        public static final int MSG_REQUEST_CHANGE_ROOM_PRIVATE = 303;          // 预请求改变房间
        public static final int MSG_RESPONSE_CHANGE_ROOM_PRIVATE = 304;          // 预响应改变房间
        public static final int MSG_LIVE_CHANGE_ROOM_PRIVATE = 305;          // 改变房间私密状态


        public static final int MSG_ZADAN = 90;            // 砸蛋

        public static final int MSG_VIEWER_JOIN = 5;       // 观众加入 系统消息
        public static final int MSG_VIEWER_QUIT = 6;       // 观众退出 系统消息
        public static final int MSG_SYSTEM_CLOSE_LEAVE = 7; // 系统关闭房间
        //连麦相关
        public static final int MSG_APPLY_LINK_MIC = 93;       // 观众申请连麦
        public static final int MSG_CREATER_ACCEPT_LINK_MIC_APPLY = 94;       // 主播同意申请
        public static final int MSG_VIEWER_ACCEPT_LINK_MIC_INVITE = 96;       // 观众同意连麦邀请
        public static final int MSG_STOP_LINK_MIC = 97;       // 停止连麦


        // 榜单相关
        public static final int MSG_LIVE_ROOM_CREATER_RANK = 201;   // 房间榜单
        // 守护团相关
        public static final int MSG_GUARD_CHANGE = 202;   // 改变守护团

        /**
         * Site-wide broadcast, registered to CustomMsgAllBecomeGuard.
         */
        public static final int MSG_ALL_BECOMR_GUARD = 999;   //  全站广播谁达成守护条件

        public static final int MSG_ROOM_DANSHEN = 205;   //  团长改变
        public static final int MSG_ROOM_WISH_CHANGE = 206;   //  愿望值变化

        /**
         * Registered to CustomMsgAutoText.
         */
        public static final int MSG_CREATER_AUTO_TEXT = 330;


        //共鸣
        public static final int MSG_COUPLE_DISLINK = 252;

    }

    /**
     * Item types come in pairs, one pair per kind: even values are left, odd are right, and value
     * / 2 picks the kind. For example, 5 / 2 = 2 (image) with 5 % 2 = 1 (right), giving
     * MSG_IMAGE_RIGHT.
     */
    public static final class PrivateMsgType {
        // 接收到的 消息
        public static final int MSG_TEXT_LEFT = 0;      // 文本 消息
        public static final int MSG_TEXT_RIGHT = 1;      // 文本 消息
        // 接收到的 消息
        public static final int MSG_VOICE_LEFT = 2;      // 语音 消息
        public static final int MSG_VOICE_RIGHT = 3;      // 语音 消息
        // 接收到的 消息
        public static final int MSG_IMAGE_LEFT = 4;      // 图片 消息
        public static final int MSG_IMAGE_RIGHT = 5;      // 图片 消息

        public static final int MSG_GIFT_LEFT = 6;      // 礼物 消息
        public static final int MSG_GIFT_RIGHT = 7;      // 礼物 消息
    }

    /**
     * Push codes are separate from CustomMsgType; 12 is not used by any custom message code.
     */
    public static final class PushType {
        public static final int VIDEO_CALL = 12;      // 视频聊天
    }

    /**
     * Not final, so any code can change it at runtime, and every reader sees the current value.
     */
    public static boolean IS_CLIENT_PUSH_MESSAGE = true;
    /**
     * Keyed by CustomMsgType code. The reference is final, but the HashMap itself can still be
     * changed and is not synchronized. get returns null for an unregistered code, so callers must
     * handle null.
     */
    public static final HashMap<Integer, Class<? extends ICustomMsg>> mapCustomMsgClass = new HashMap<>();
    /**
     * Kept as a name string, to be passed wherever a charset name is taken.
     */
    public static final String DEFAULT_CHARSET = "UTF-8";
    public static final String LEVEL_SPAN_KEY = "level";
    /**
     * Every folder prefix ends in "/", so a file name is simply appended: IMG_DIR + "a.jpg" gives
     * "upload_img/a.jpg". These fields are not final and can be reassigned.
     */
    public static String IMG_DIR = "upload_img/";
    public static String AUTH_IMG_DIR = "auth_id_card/";
    public static String AUDIO_DIR = "audio/";
    public static String VIDEO_DIR = "video/";

    static {

        // HashMap.put replaces an existing key, so reusing a code here would silently drop the
        // earlier class. All 33 codes put in this block are currently distinct.
        mapCustomMsgClass.put(CustomMsgType.MSG_PRIVATE_GIFT, CustomMsgPrivateGift.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_ALL_GIFT, CustomMsgAllGift.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_ALL_WISH_COMPLETE, CustomMsgAllWishComplete.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_ALL_INVITE_DIALOG, CustomMsgAllInviteDialog.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_ALL_OPEN_VIP, CustomMsgOpenVip.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_ALL_LOGOUT, CustomMsgLogout.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_GET_TICKET, CustomMsgGetTicket.class);

        // Covers egg smashing and the viewer join, quit and system close events, codes 90, 5, 6
        // and 7.
        mapCustomMsgClass.put(CustomMsgType.MSG_ZADAN, CustomMsgZaDan.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_VIEWER_JOIN, CustomMsgViewerJoin.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_VIEWER_QUIT, CustomMsgViewerQuit.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_SYSTEM_CLOSE_LEAVE, CustomMsgSystemCloseLive.class);

        // Link-mic flow: the viewer applies (93), the host accepts (94), the viewer accepts an
        // invite (96), and the link stops (97). Code 95 is not defined here.
        mapCustomMsgClass.put(CustomMsgType.MSG_APPLY_LINK_MIC, CustomMsgApplyLinkMic.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_CREATER_ACCEPT_LINK_MIC_APPLY, CustomMsgCreaterAcceptLinkMicApply.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_VIEWER_ACCEPT_LINK_MIC_INVITE, CustomMsgViewerAcceptLinkMicInvite.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_STOP_LINK_MIC, CustomMsgStopLinkMic.class);

        mapCustomMsgClass.put(CustomMsgType.MSG_TEXT, CustomMsgText.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_CREATER_AUTO_TEXT, CustomMsgAutoText.class);
        // Unlike most entries, gift code 1 maps to a class in the bean package.
        mapCustomMsgClass.put(CustomMsgType.MSG_GIFT, CustomLiveGiftMsg.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_ALL_PRIVATE_ROOM, CustomMsgAllApplyPrivateRoom.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_KICK_OUT_ROOM, CustomMsgKickOutRoom.class);

        // Red packet, guard broadcast, charge prompt, private-state triple, mute and rank entries,
        // in that order. Order does not matter for a HashMap.
        mapCustomMsgClass.put(CustomMsgType.MSG_RED_PACKET, CustomMsgRedPacket.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_ALL_BECOMR_GUARD, CustomMsgAllBecomeGuard.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_NEED_CHARGE, CustomMsgNeedCharge.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_REQUEST_CHANGE_ROOM_PRIVATE, CustomLiveRequestChangePrivate.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_RESPONSE_CHANGE_ROOM_PRIVATE, CustomLiveResponseChangePrivate.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_LIVE_CHANGE_ROOM_PRIVATE, CustomLiveRoomChangePrivate.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_REQUEST_CHANGE_ROOM_MUTE, CustomLiveRoomMute.class);
        mapCustomMsgClass.put(CustomMsgType.MSG_LIVE_ROOM_CREATER_RANK, CustomLiveRoomChangeRank.class);
        //配置守护团
        mapCustomMsgClass.put(CustomMsgType.MSG_GUARD_CHANGE, CustomMsgChangeGuard.class);
        // 团长
        mapCustomMsgClass.put(CustomMsgType.MSG_ROOM_DANSHEN, CustomLiveRoomChangeDanshenTuan.class);
        // 愿望值
        mapCustomMsgClass.put(CustomMsgType.MSG_ROOM_WISH_CHANGE, CustomLiveRoomChangeWish.class);
        // 配置 转盘 消息
        mapCustomMsgClass.put(CustomMsgType.MSG_ZHUANPAN_GIFT, CustomMsgZhuanpanGift.class);
        // 配置 解除情侣 消息
        mapCustomMsgClass.put(CustomMsgType.MSG_COUPLE_DISLINK, CustomMsgDislinkCouple.class);

    }

    /**
     * Numeric SDK ids paired with the LiveSdkTag strings: 0 goes with tag_sdk_tencent and 1 with
     * tag_sdk_ksy. Keep both classes in step when adding an SDK.
     */
    public static final class LiveSdkType {
        public static final int TENCENT = 0;      // 腾讯云直播sdk
        public static final int KSY = 1;          // 金山云直播sdk
    }

    public static final class LiveSdkTag {
        public static final String TAG_SDK_TENCENT = "tag_sdk_tencent";
        public static final String TAG_SDK_KSY = "tag_sdk_ksy";
    }

    /**
     * Levels rise from 0 (standard) to 2 (super), so comparing values orders them by quality.
     */
    public static final class VideoQualityType {
        public static final int VIDEO_QUALITY_STANDARD = 0;  // 标清
        public static final int VIDEO_QUALITY_HIGH = 1;      // 高清
        public static final int VIDEO_QUALITY_SUPER = 2;          // 超清
    }

    /**
     * Limit on the number of simultaneous link-mic connections, currently 3.
     */
    public static final int MAX_LINK_MIC_COUNT = 3;      // 最大连麦数
}
