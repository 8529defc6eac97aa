/*
 * Describes one live-room message as a plain data object. Its int type code decides which of the
 * many optional fields carry meaning: text for chat and faces, the gift fields for gifts, and the
 * is_set flags for admin, mic and message-ban changes. Overloaded constructors and static
 * factories build events. Every factory except sysMsg reads the stored UserModel from SaveData
 * into a SenderBean, so user info must be saved before those factories are called. The nested
 * UserBean holds the target of an event and SenderBean holds its sender.
 */
package com.dalvetec.voice.ui.live.service;

import android.text.TextUtils;
import android.util.Log;

import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.RoomInfoBean;
import com.dalvetec.voice.modle.UserModel;
import com.google.gson.Gson;

public class LiveRoomEvent {

    /**
     * Type codes kept in type; the values are not consecutive, so compare against these constants
     * rather than against ranges.
     */
    public static final int MSG_TEXT = 0;

    public static final int SEND_GIF = 1;
    public static final int MSG_FORBID_SEND_MSG = 4;
    public static final int MSG_VIEWER_JOIN = 5;
    public static final int MSG_VIEWER_QUIT = 6;

    public static final int ROOM_MSG = 42;

    public static final int MSG_CAN_SEND_MSG = 40;      //解除禁言
    public static final int SYS_MSG = 41;               //系统通知.

    public static final int MSG_ACCEPT_LINK = 57;      //接受
    public static final int MSG_CHANGR_ROOM_DETAIL = 47;
    public static final int MSG_FACE = 66;      //表情
    public static final int MSG_REQUEST_LINK = 55;      //申请第N麦连麦
    public static final int MSG_CANCEL_REQUEST_LINK = 56;      //取消第N麦连麦

    public static final int MSG_REJECT_LINK = 58;      //拒绝

    public static final int MSG_SELF_START_LINK = 59;   //开始自己连麦
    public static final int MSG_SELF_STOP_LINK = 60;    //停止自己连麦

    public static final int MSG_FORCE_LINK = 61;

    public static final int MSG_UPDATE_WHEAT_STATE = 62;  //更新麦位状态

    public static final int MSG_KICK_OUT_USER = 63;  //踢出房间

    public static final int MSG_ROOM_ADMIN = 64;    //设置管理员

    public static final int MSG_FORCE_CLOSEMIC = 65;       //设置麦位禁麦

    public static final int CLEAR_RANK = 92;       //清空排行榜


    private int type;
    private int prop_id;
    private int num;
    /**
     * These three fields are package-private, unlike the rest; they are filled only by the gift
     * constructor and their setters.
     */
    String gift_name;
    String gift_num;
    String icon;
    private String text;
    private String wheat_id;
    private String wheat_type;
    private String gift_earnings;
    private String svga;
    private String total_ticket;
    private String to_user_id;
    /**
     * Filled from is_set in the six-argument constructor when type is MSG_FORBID_SEND_MSG, not by
     * a kick-out type.
     */
    private int is_kick_out;
    private SenderBean sender;
    private UserBean user;
    private int is_admin;
    private int is_ban_voice;
    private String voice_title;
    private String voice_bg;
    private String voice_avatar;

    /**
     * Filled from the divide argument of the gift constructor; stays 0 for every other event.
     */
    private int room_divide_info;



    public int getRoom_divide_info() {
        return room_divide_info;
    }

    public void setRoom_divide_info(int room_divide_info) {
        this.room_divide_info = room_divide_info;
    }

    public int getIs_kick_out() {
        return is_kick_out;
    }

    public void setIs_kick_out(int is_kick_out) {
        this.is_kick_out = is_kick_out;
    }

    public int getIs_ban_voice() {
        return is_ban_voice;
    }

    public void setIs_ban_voice(int is_ban_voice) {
        this.is_ban_voice = is_ban_voice;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public String getVoice_title() {
        return voice_title;
    }

    public void setVoice_title(String voice_title) {
        this.voice_title = voice_title;
    }

    public String getVoice_bg() {
        return voice_bg;
    }

    public void setVoice_bg(String voice_bg) {
        this.voice_bg = voice_bg;
    }

    public String getVoice_avatar() {
        return voice_avatar;
    }

    public void setVoice_avatar(String voice_avatar) {
        this.voice_avatar = voice_avatar;
    }

    /**
     * Base form used by the wider constructors' callers; every field not listed keeps its default
     * (0 or null).
     */
    public LiveRoomEvent(int type, String text, String wheat_id, LiveRoomEvent.SenderBean sender, LiveRoomEvent.UserBean user) {
        this.type = type;
        this.text = text;
        this.wheat_id = wheat_id;
        this.sender = sender;
        this.user = user;
    }

    public LiveRoomEvent(int type, String text, String wheat_id, LiveRoomEvent.SenderBean sender, LiveRoomEvent.UserBean user, int is_set) {
        this.type = type;
        this.text = text;
        this.wheat_id = wheat_id;
        this.sender = sender;
        this.user = user;
        // is_set goes into exactly one flag chosen by type; for any other type it is dropped. For
        // example, type 64 with is_set 1 gives is_admin 1 while is_ban_voice and is_kick_out stay
        // 0.
        if(type==MSG_ROOM_ADMIN){
            this.is_admin = is_set;
        }else if(type==MSG_FORCE_CLOSEMIC){
            this.is_ban_voice = is_set;
        }else if(type==MSG_FORBID_SEND_MSG){
            this.is_kick_out = is_set;
        }

    }

    public LiveRoomEvent(int type, String text, String wheat_id, LiveRoomEvent.SenderBean sender, LiveRoomEvent.UserBean user, String earnings) {
        this.type = type;
        this.text = text;
        this.wheat_id = wheat_id;
        this.sender = sender;
        this.user = user;
        // Only gift_earnings is added on top of the base constructor; the gift name, count and
        // icon stay null.
        this.gift_earnings = earnings;
    }

    /**
     * The gift count goes to the gift_num string, so the int num stays 0.
     */
    public LiveRoomEvent(int type, String text, String wheat_id, LiveRoomEvent.SenderBean sender, LiveRoomEvent.UserBean user, String svga, String gift_name, String gift_num, int prop_id, String icon, String total_ticket, String to_user_id, int divide) {
        this.type = type;
        this.text = text;
        this.wheat_id = wheat_id;
        this.sender = sender;
        this.user = user;
        // svga, icon and total_ticket are stored as given, with no null or empty check.
        this.svga = svga;
        this.gift_name = gift_name;
        this.gift_num = gift_num;
        this.prop_id = prop_id;
        this.icon = icon;
        this.total_ticket = total_ticket;
        this.to_user_id = to_user_id;
        // divide is stored under the field name room_divide_info.
        this.room_divide_info = divide;

    }

    /**
     * Used by the static factories, which then fill fields through setters.
     */
    public LiveRoomEvent() {
    }

    /**
     * Builds an event sent as the local user, with only type and sender set. userinfo is logged as
     * JSON before use; a null UserModel logs as null and then fails at userinfo.getLevel().
     */
    public static LiveRoomEvent meEvent(int type) {
        LiveRoomEvent event = new LiveRoomEvent();
        event.setType(type);
        SaveData saveData = SaveData.getInstance();
        UserModel userinfo = saveData.getUserInfo();
        Log.i("MeEvent", "meEvent: "+new Gson().toJson(userinfo));
        // Argument order is level, id, nickname, avatar, the same order the other factories use.
        SenderBean sender = new SenderBean(userinfo.getLevel(), userinfo.getId(), userinfo.getUser_nickname(), userinfo.getAvatar());
        event.setSender(sender);
        return event;
    }


    /**
     * As in the other constructors, the id argument is stored as wheat_id.
     */
    public LiveRoomEvent(int type, String wheat_id, String wheat_type) {
        this.type = type;
        this.wheat_id = wheat_id;
        this.wheat_type = wheat_type;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTotal_ticket() {
        return total_ticket;
    }

    public void setTotal_ticket(String total_ticket) {
        this.total_ticket = total_ticket;
    }

    /**
     * Sets only type, for signals that carry no sender, user or text.
     */
    public LiveRoomEvent(int type) {
        this.type = type;
    }

    public String getWheat_type() {
        return wheat_type;
    }

    public void setWheat_type(String wheat_type) {
        this.wheat_type = wheat_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProp_id() {
        return prop_id;
    }

    public void setProp_id(int prop_id) {
        this.prop_id = prop_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getWheat_id() {
        return wheat_id;
    }

    public void setWheat_id(String wheat_id) {
        this.wheat_id = wheat_id;
    }

    public SenderBean getSender() {
        return sender;
    }

    public void setSender(SenderBean sender) {
        this.sender = sender;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getGift_earnings() {
        return gift_earnings;
    }

    public void setGift_earnings(String gift_earnings) {
        this.gift_earnings = gift_earnings;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    /**
     * Target side of an event; sendGifs fills it from the RoomInfoBean.EvenWheatBean passed in and
     * always leaves level as an empty string.
     */
    public static class UserBean {

        private String level;
        private String user_id;
        private String user_nickname;
        private String avatar;

        public UserBean() {
        }

        public UserBean(String level, String user_id, String user_nickname, String avatar) {
            this.level = level;
            this.user_id = user_id;
            this.user_nickname = user_nickname;
            this.avatar = avatar;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * The constructor sets only the four identity fields; img, sum, money and send_msg stay null
     * until their setters are called.
     */
    public static class SenderBean {
        private String img;
        private String sum;
        private String money;
        private String send_msg;
        private String level;
        private String user_id;
        private String user_nickname;
        private String avatar;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getSend_msg() {
            return send_msg;
        }

        public void setSend_msg(String send_msg) {
            this.send_msg = send_msg;
        }

        public SenderBean() {
        }

        public SenderBean(String level, String user_id, String user_nickname, String avatar) {
            this.level = level;
            this.user_id = user_id;
            this.user_nickname = user_nickname;
            this.avatar = avatar;
        }

        public String getLevel() {
            // A null or empty level is replaced with "1" and written back into the field, so after
            // the first read the sender always reports level "1" instead of empty. The
            // empty-string sender made by sysMsg reports level "1" this way.
            if (TextUtils.isEmpty(level)) {
                level = "1";
            }
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Chat text from the local user; the type is MSG_TEXT (0) and the message goes into text.
     */
    public static LiveRoomEvent sendMsg(String msg) {
        LiveRoomEvent liveRoomEvent = meEvent(MSG_TEXT);
        liveRoomEvent.setText(msg);
        return liveRoomEvent;
    }

    public static LiveRoomEvent sysMsg(String msg) {
        // Built without SaveData, so it works even when no user is stored; its sender holds only
        // empty strings.
        LiveRoomEvent liveRoomEvent = new LiveRoomEvent();
        liveRoomEvent.setType(SYS_MSG);
        liveRoomEvent.setText(msg);
        liveRoomEvent.setSender(new SenderBean("","","",""));
        return liveRoomEvent;
    }

    /**
     * CLEAR_RANK event: earnings goes into gift_earnings and user_id into to_user_id. The sender
     * is the local user, built inline rather than through meEvent, so no log line is written.
     */
    public static LiveRoomEvent clearRankMsg(String user_id, String earnings) {
        SaveData saveData = SaveData.getInstance();
        UserModel userinfo = saveData.getUserInfo();
        LiveRoomEvent liveRoomEvent = new LiveRoomEvent();
        liveRoomEvent.setType(CLEAR_RANK);
        liveRoomEvent.setGift_earnings(earnings);
        liveRoomEvent.setTo_user_id(user_id);
        liveRoomEvent.setSender(new SenderBean(userinfo.getLevel(), userinfo.getId(), userinfo.getUser_nickname(), userinfo.getAvatar()));
        return liveRoomEvent;
    }

    public static LiveRoomEvent sendGifs(RoomInfoBean.EvenWheatBean room, String text, String svga, String gift_name, String number, int prop_id, String icon, String total_ticket, int divide) {
        SaveData saveData = SaveData.getInstance();
        UserModel userinfo = saveData.getUserInfo();
        // The event goes through the gift constructor with wheat_id set to "". The receiver's id
        // from room is used twice, once in the UserBean and once as to_user_id. number becomes
        // gift_num, so num stays 0. A null room or a null stored user fails here.
        LiveRoomEvent liveRoomEvent = new LiveRoomEvent(SEND_GIF, text, "", new SenderBean(userinfo.getLevel(), userinfo.getId(), userinfo.getUser_nickname(), userinfo.getAvatar()), new UserBean("", room.getUser_id(), room.getUser_nickname(), room.getAvatar()), svga, gift_name, number, prop_id, icon, total_ticket, room.getUser_id(), divide);
        return liveRoomEvent;
    }

    /**
     * Same as sendMsg except the type is MSG_FACE (66), so text holds the face content instead of
     * chat text.
     */
    public static LiveRoomEvent sendEmoj(String text) {
        LiveRoomEvent liveRoomEvent = meEvent(MSG_FACE);
        liveRoomEvent.setText(text);
        return liveRoomEvent;
    }

}
