/*
 * Nests room data in three parts: a UserBean with one is_admin flag, a VoiceBean with a user_id
 * and a wheat_type list, and an even_wheat list of user entries each carrying an int location. No
 * field is initialised, so each getter returns null, false or 0 until its setter runs. Callers
 * must therefore null-check the user, voice and list getters before walking them.
 */
package com.dalvetec.voice.modle;

import java.util.List;

public class RoomInfoBean {
    private UserBean user;
    private VoiceBean voice;
    /**
     * Package-private, unlike its private siblings, so same-package code can reach it without the
     * getter; it is null until set.
     */
    List<EvenWheatBean> even_wheat;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public VoiceBean getVoice() {
        return voice;
    }

    public void setVoice(VoiceBean voice) {
        this.voice = voice;
    }

    public List<EvenWheatBean> getEven_wheat() {
        return even_wheat;
    }

    public void setEven_wheat(List<EvenWheatBean> even_wheat) {
        this.even_wheat = even_wheat;
    }

    public static class UserBean {
        private boolean is_admin;

        /**
         * Named getIs_admin rather than isIs_admin; the boolean is false when never set.
         */
        public boolean getIs_admin() {
            return is_admin;
        }

        public void setIs_admin(boolean is_admin) {
            this.is_admin = is_admin;
        }
    }

    public static class VoiceBean {
        private String user_id;
        /**
         * Each WheatTypeBean pairs a wheat_id with a type, both Strings, so comparing either
         * against a number needs parsing.
         */
        private List<WheatTypeBean> wheat_type;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public List<WheatTypeBean> getWheat_type() {
            return wheat_type;
        }

        public void setWheat_type(List<WheatTypeBean> wheat_type) {
            this.wheat_type = wheat_type;
        }

        public static class WheatTypeBean {
            private String wheat_id;
            private String type;

            public String getWheat_id() {
                return wheat_id;
            }

            public void setWheat_id(String wheat_id) {
                this.wheat_id = wheat_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    public static class EvenWheatBean {
        private String user_id;
        private String user_nickname;
        private String avatar;
        /**
         * Package-private int that defaults to 0, so a missing location cannot be told apart from
         * location 0.
         */
        int location;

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

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }
    }
}
