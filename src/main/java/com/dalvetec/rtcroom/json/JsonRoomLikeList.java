/*
 * Holds a list of DataBean entries. Each pairs a user's id, nickname and avatar with room data: a
 * title, the ints is_single and live_in, and the strings room_id and room_type. Every member is a
 * plain field with a getter and setter, with nothing derived or checked.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonRoomLikeList extends JsonRequestBase {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id and room_id are separate Strings, so one should not be passed where the other is
         * expected.
         */
        private String id;
        private String user_nickname;
        private String avatar;
        private String title;
        /**
         * is_single and live_in are ints with no constants here, and each reads 0 when unset.
         */
        private int is_single;
        private int live_in;
        /**
         * room_id is a String here but an int in JsonInviteHistoryList, so a room id passed
         * between those two lists must be converted.
         */
        private String room_id;
        private String room_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIs_single() {
            return is_single;
        }

        public void setIs_single(int is_single) {
            this.is_single = is_single;
        }

        public int getLive_in() {
            return live_in;
        }

        public void setLive_in(int live_in) {
            this.live_in = live_in;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }
    }
}
