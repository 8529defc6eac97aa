/*
 * Carries one message type, set to MSG_ALL_PRIVATE_ROOM in the constructor, with a recipient id,
 * an action code, a room id, a location and an ApplyInfo block describing the applicant. The
 * fields are plain holders, and nothing here checks that the recipient or the room is valid.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

/**
 * 全站消息：申请私密房间（服务端发送给 recipient_uid）
 */
public class CustomMsgAllApplyPrivateRoom extends CustomMsg {
    private String recipient_uid;
    /**
     * action is an int code, and nothing in this class gives its values a meaning, so sender and
     * receiver must agree on them.
     */
    private int action;
    /**
     * room_id is an int here while recipient_uid is a String.
     */
    private int room_id;
    private int location;
    private ApplyInfo apply_info;

    /**
     * Because the constructor sets the type, any instance built through it already reports the
     * private-room type.
     */
    public CustomMsgAllApplyPrivateRoom() {
        setType(LiveConstant.CustomMsgType.MSG_ALL_PRIVATE_ROOM);
    }

    public String getRecipient_uid() {
        return recipient_uid;
    }

    public void setRecipient_uid(String recipient_uid) {
        this.recipient_uid = recipient_uid;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public ApplyInfo getApply_info() {
        return apply_info;
    }

    public void setApply_info(ApplyInfo apply_info) {
        this.apply_info = apply_info;
    }

    /**
     * 申请人
     */
    public static class ApplyInfo {
        /**
         * Applicant profile fields: sex and age are ints that read 0 when unset, and the rest are
         * strings that read null.
         */
        private String user_nickname;
        private String avatar;
        private int sex;
        private int age;
        private String province;
        private String city;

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
