/*
 * Holds one list entry: its author as a UserModel, its text and time as strings, a like flag and a
 * reply_sum counter that can be adjusted in place. plusLikeCount and decLikeCount change
 * reply_sum, and no separate like count exists.
 */
package com.dalvetec.voice.modle;

public class DynamicCommonListModel {
    private String id;
    private String zone_id;
    private UserModel userInfo;
    private String body;
    private String addtime;
    /**
     * Int flag, 0 when absent; nothing here keeps it in step with reply_sum, so callers must
     * update both.
     */
    private int is_reply_like;
    private int reply_sum;

    /**
     * Adds num to reply_sum; for example 3 with num 1 gives 4, and a negative num subtracts.
     */
    public void plusLikeCount(int num) {
        reply_sum += num;
    }

    /**
     * Not clamped: reply_sum 0 with num 1 gives -1.
     */
    public void decLikeCount(int num) {
        reply_sum -= num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public UserModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserModel userInfo) {
        this.userInfo = userInfo;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getIs_reply_like() {
        return is_reply_like;
    }

    public void setIs_reply_like(int is_reply_like) {
        this.is_reply_like = is_reply_like;
    }

    public int getReply_sum() {
        return reply_sum;
    }

    public void setReply_sum(int reply_sum) {
        this.reply_sum = reply_sum;
    }
}
