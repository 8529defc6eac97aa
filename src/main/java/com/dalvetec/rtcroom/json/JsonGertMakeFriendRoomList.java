/*
 * Response model for a room list, nested as data, then list, then one ListBean per room. Each
 * ListBean holds an id, a uid, a name, an avatar, a room type and a list of users reduced to
 * avatars. JsonGetMatchRoomTopList reuses the DataBean here, so changing its fields changes both
 * responses. Field and accessor names match the server's snake_case keys, so renaming one breaks
 * the mapping.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.voice.json.JsonRequestBase;
import java.util.List;

public class JsonGertMakeFriendRoomList extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A level whose key is absent from the response stays null, so check data and list before
     * iterating.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * id is an int while uid is a string, so they can't be compared directly.
             */
            private int id;
            private String uid;
            private String room_name;
            private String room_avatar;
            private int room_type;
            /**
             * Each user entry carries only an avatar.
             */
            private List<UserBean> user;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_avatar() {
                return room_avatar;
            }

            public void setRoom_avatar(String room_avatar) {
                this.room_avatar = room_avatar;
            }

            public int getRoom_type() {
                return room_type;
            }

            public void setRoom_type(int room_type) {
                this.room_type = room_type;
            }

            public List<UserBean> getUser() {
                return user;
            }

            public void setUser(List<UserBean> user) {
                this.user = user;
            }

            public static class UserBean {
                private String avatar;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
