/*
 * Holds one post of a feed and can be passed between Android components as a Parcelable. Instead
 * of writing fields one by one, it writes its whole state as a single fastjson string, and CREATOR
 * parses that string back, so any property with a getter and setter survives the trip and new
 * properties need no Parcel code. plusLikeCount and decLikeCount adjust like_count in place.
 */
package com.dalvetec.voice.modle;

import android.os.Parcel;
import android.os.Parcelable;
import com.alibaba.fastjson.JSON;
import java.util.List;

public class DynamicListModel implements Parcelable {
    private String id;
    private UserModel userInfo;
    private String msg_content;
    private String city;
    private String topic;
    private String time_difference;
    private String comment_count;
    /**
     * The only count stored as an int; comment_count is a string and the like helpers leave it
     * alone.
     */
    private int like_count;
    /**
     * A string, while like_count is an int; the helpers below change only like_count, so callers
     * keep the two in step.
     */
    private String is_like;
    private int is_vip;
    private List<LikeUser> like_list;
    /**
     * Picture addresses as strings; null when the key is absent.
     */
    private List<String> thumbnail_picture;
    private String audio_file;
    private String video_url;
    private String cover_url;
    private String room_id;
    private String room_type;

    /**
     * fastjson creates instances through this no-argument constructor, the only one declared.
     */
    public DynamicListModel() {
    }

    /**
     * Example: like_count 5 with num 1 gives 6; no bound is applied.
     */
    public void plusLikeCount(int num) {
        like_count += num;
    }

    /**
     * Not clamped, so 0 minus 1 gives -1.
     */
    public void decLikeCount(int num) {
        like_count -= num;
    }

    // 以 JSON 文本写入 Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serialises through the getters, so a property without a public getter is lost; flags is
        // ignored, and userInfo and like_list are written as nested JSON and come back as new
        // objects.
        dest.writeString(JSON.toJSONString(this));
    }

    @Override
    public int describeContents() {
        // 0 because only one string is written and no file descriptors.
        return 0;
    }

    public static final Creator<DynamicListModel> CREATOR = new Creator<DynamicListModel>() {
        @Override
        public DynamicListModel createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel, so the two must stay in step; a
            // null string yields a null result.
            return JSON.parseObject(in.readString(), DynamicListModel.class);
        }

        @Override
        public DynamicListModel[] newArray(int size) {
            return new DynamicListModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserModel userInfo) {
        this.userInfo = userInfo;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTime_difference() {
        return time_difference;
    }

    public void setTime_difference(String time_difference) {
        this.time_difference = time_difference;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public List<String> getThumbnail_picture() {
        return thumbnail_picture;
    }

    public void setThumbnail_picture(List<String> thumbnail_picture) {
        this.thumbnail_picture = thumbnail_picture;
    }

    public List<LikeUser> getLike_list() {
        return like_list;
    }

    public void setLike_list(List<LikeUser> like_list) {
        this.like_list = like_list;
    }

    public String getAudio_file() {
        return audio_file;
    }

    public void setAudio_file(String audio_file) {
        this.audio_file = audio_file;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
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
