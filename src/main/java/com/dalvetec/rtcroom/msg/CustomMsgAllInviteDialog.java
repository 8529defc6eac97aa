/*
 * Carries an invitation in three parts: a sending_time, a recipient held as a DataBean with uid
 * and star_number, and an invite_info held as an InviteInfo describing a matchmaker, a wheat party
 * and a room. Each part is set and read through plain accessors, and nothing in the class fills
 * one part from another, so a sender must call each setter it needs. Both nested types are
 * non-static inner classes, so building one needs an enclosing dialog instance first, as in
 * dialog.new InviteInfo().
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.modle.custommsg.CustomMsg;

/**
 * No constructor here calls setType, so any message type on an instance comes from CustomMsg's own
 * construction or from a later setType call.
 */
public class CustomMsgAllInviteDialog extends CustomMsg {
    /**
     * A long, so values beyond the int range fit. It reads 0 until setSending_time runs.
     */
    private long sending_time;

    public long getSending_time() {
        return sending_time;
    }

    public void setSending_time(long sending_time) {
        this.sending_time = sending_time;
    }

    /**
     * Null until set, so readers of getRecipient must handle a message built without a recipient.
     */
    private DataBean recipient;

    public DataBean getRecipient() {
        return recipient;
    }

    public void setRecipient(DataBean recipient) {
        this.recipient = recipient;
    }

    /**
     * Null until set. getInvite_info returns the stored reference itself, so changes made through
     * it show up in this message.
     */
    private InviteInfo invite_info;

    public InviteInfo getInvite_info() {
        return invite_info;
    }

    public void setInvite_info(InviteInfo invite_info) {
        this.invite_info = invite_info;
    }

    /**
     * The matchmaker_ fields describe one person, the wheat_ fields another, and the room_ fields
     * plus location the room. Every int reads 0 and every String reads null until its setter runs.
     */
    public class InviteInfo {

        private String matchmaker_id;
        private String matchmaker_name;
        private String matchmaker_avatar;
        private int matchmaker_sex;
        private int matchmaker_age;
        private String matchmaker_province;
        private String matchmaker_city;
        private String wheat_id;
        private String wheat_name;
        private String wheat_avatar;
        /**
         * Held as a String, unlike the int matchmaker_age, so comparing the two ages means parsing
         * this one first.
         */
        private String wheat_age;
        private String wheat_province;
        private String wheat_city;
        private int room_id;
        private int room_type;
        /**
         * room_coin is a String while room_id and room_type are ints, so any numeric use of it
         * needs a parse.
         */
        private String room_coin;
        private String room_title;
        /**
         * Reads 0 until setLocation runs, so an unset location and an explicit 0 look the same.
         */
        private int location;

        public String getMatchmaker_id() {
            return matchmaker_id;
        }

        public void setMatchmaker_id(String matchmaker_id) {
            this.matchmaker_id = matchmaker_id;
        }

        public String getMatchmaker_name() {
            return matchmaker_name;
        }

        public void setMatchmaker_name(String matchmaker_name) {
            this.matchmaker_name = matchmaker_name;
        }

        public String getMatchmaker_avatar() {
            return matchmaker_avatar;
        }

        public void setMatchmaker_avatar(String matchmaker_avatar) {
            this.matchmaker_avatar = matchmaker_avatar;
        }

        public int getMatchmaker_sex() {
            return matchmaker_sex;
        }

        public void setMatchmaker_sex(int matchmaker_sex) {
            this.matchmaker_sex = matchmaker_sex;
        }

        public int getMatchmaker_age() {
            return matchmaker_age;
        }

        public void setMatchmaker_age(int matchmaker_age) {
            this.matchmaker_age = matchmaker_age;
        }

        public String getMatchmaker_province() {
            return matchmaker_province;
        }

        public void setMatchmaker_province(String matchmaker_province) {
            this.matchmaker_province = matchmaker_province;
        }

        public String getMatchmaker_city() {
            return matchmaker_city;
        }

        public void setMatchmaker_city(String matchmaker_city) {
            this.matchmaker_city = matchmaker_city;
        }

        public String getWheat_id() {
            return wheat_id;
        }

        public void setWheat_id(String wheat_id) {
            this.wheat_id = wheat_id;
        }

        public String getWheat_name() {
            return wheat_name;
        }

        public void setWheat_name(String wheat_name) {
            this.wheat_name = wheat_name;
        }

        public String getWheat_avatar() {
            return wheat_avatar;
        }

        public void setWheat_avatar(String wheat_avatar) {
            this.wheat_avatar = wheat_avatar;
        }

        public String getWheat_age() {
            return wheat_age;
        }

        public void setWheat_age(String wheat_age) {
            this.wheat_age = wheat_age;
        }

        public String getWheat_province() {
            return wheat_province;
        }

        public void setWheat_province(String wheat_province) {
            this.wheat_province = wheat_province;
        }

        public String getWheat_city() {
            return wheat_city;
        }

        public void setWheat_city(String wheat_city) {
            this.wheat_city = wheat_city;
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public int getRoom_type() {
            return room_type;
        }

        public void setRoom_type(int room_type) {
            this.room_type = room_type;
        }

        public String getRoom_coin() {
            return room_coin;
        }

        public void setRoom_coin(String room_coin) {
            this.room_coin = room_coin;
        }

        public String getRoom_title() {
            return room_title;
        }

        public void setRoom_title(String room_title) {
            this.room_title = room_title;
        }

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }
    }

    /**
     * Non-static like InviteInfo. It pairs a String uid with an int star_number, which reads 0
     * until set, so a recipient without star data shows zero.
     */
    public class DataBean {
        private String uid;
        private int star_number;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getStar_number() {
            return star_number;
        }

        public void setStar_number(int star_number) {
            this.star_number = star_number;
        }
    }
}
