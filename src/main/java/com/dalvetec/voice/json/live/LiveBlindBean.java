/*
 * Gson-backed response model: objectFromData turns a JSON string into this type, with the
 * inherited base fields beside a count and a nested DataBean. Gson fills private fields by name,
 * so the snake_case names must match the JSON keys.
 */
package com.dalvetec.voice.json.live;

import com.dalvetec.voice.json.JsonRequestBase;
import com.google.gson.Gson;

public class LiveBlindBean extends JsonRequestBase {

    private DataBean data;
    /**
     * Stays 0 when the JSON has no count key.
     */
    private int count;

    /**
     * Creates a new Gson on each call; malformed JSON throws rather than producing an error
     * object.
     */
    public static LiveBlindBean objectFromData(String str) {

        return new Gson().fromJson(str, LiveBlindBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Static nested, so Gson can build it without an enclosing LiveBlindBean; data is null when
     * its key is absent.
     */
    public static class DataBean {

        private int room_id;
        private String user_nickname;
        private String nickname_two;
        private String host_name;
        private String avatar;

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getNickname_two() {
            return nickname_two;
        }

        public void setNickname_two(String nickname_two) {
            this.nickname_two = nickname_two;
        }

        public String getHost_name() {
            return host_name;
        }

        public void setHost_name(String host_name) {
            this.host_name = host_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
