package com.dalvetec.voice.json.live;

import com.dalvetec.rtcroom.model.RtcRoomData;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder for a gift-sending result: recipient details, gift name, icon and animation
 * fields, counts, balances and an intimacy ranking list. Unlike the other beans it neither extends
 * JsonRequestBase nor parses itself, so its creator fills it through setters or a reflective JSON
 * library. Fields are declared in groups scattered between the accessors; their order has no
 * effect on behaviour.
 */
public class LiveGiftToBean {
    private int  to_user_is_vip;
    private int  to_user_sex;
    private String to_user_name;
    private String prop_name;

    public int getTo_user_is_vip() {
        return to_user_is_vip;
    }

    public void setTo_user_is_vip(int to_user_is_vip) {
        this.to_user_is_vip = to_user_is_vip;
    }

    public int getTo_user_sex() {
        return to_user_sex;
    }

    public void setTo_user_sex(int to_user_sex) {
        this.to_user_sex = to_user_sex;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public String getProp_name() {
        return prop_name;
    }

    public void setProp_name(String prop_name) {
        this.prop_name = prop_name;
    }

    private  String couples_avatar;
    private int couples_type;
    /**
     * is_svga is an int flag kept apart from the svga string. Nothing here keeps the two
     * consistent, so readers should check both.
     */
    private int is_svga;
    private String svga;


    public String getCouples_avatar() {
        return couples_avatar;
    }

    public void setCouples_avatar(String couples_avatar) {
        this.couples_avatar = couples_avatar;
    }

    public int getCouples_type() {
        return couples_type;
    }

    public void setCouples_type(int couples_type) {
        this.couples_type = couples_type;
    }

    public int getIs_svga() {
        return is_svga;
    }

    public void setIs_svga(int is_svga) {
        this.is_svga = is_svga;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    /*本次礼物送出的总和*/
    private int  num = 0;
    /*房间的总声望值*/
    private   int  love_sum = 0;
    /*亲密度排行榜数据*/
    private   List<RtcRoomData.WheatListBean.RankingListBean>  love_list = new ArrayList<>();

    private  String coin;
    private String from_msg;
    private  String from_score;
    /*主播票票数*/
    private String to_ticket;
    /*主播余额*/
    private int to_diamonds;
    /*请求操作状态,0代表失败,1代表成功*/
    private int  status;

    private String prop_icon;
    private String to_msg;
    /*房间的销售的总票数*/
    private  String total_ticket;
    private int  room_earnings;
    /*是否情侣*/
    private  int is_couples;
    /**
     * The ids here differ in type: prop_id is an int but to_user_id is a String.
     */
    private int prop_id;
    private String to_user_id;

    /**
     * love_sum starts at 0, so an unset value reads as zero rather than as missing.
     */
    public  int getLove_sum() {
        return love_sum;
    }

    public  void setLove_sum(int love_sum) {
        this.love_sum = love_sum;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getFrom_msg() {
        return from_msg;
    }

    public void setFrom_msg(String from_msg) {
        this.from_msg = from_msg;
    }

    public String getFrom_score() {
        return from_score;
    }

    public void setFrom_score(String from_score) {
        this.from_score = from_score;
    }

    /**
     * to_ticket and total_ticket are Strings, so any arithmetic on them needs parsing first and
     * can fail on non-numeric text.
     */
    public String getTo_ticket() {
        return to_ticket;
    }

    public void setTo_ticket(String to_ticket) {
        this.to_ticket = to_ticket;
    }

    public int getTo_diamonds() {
        return to_diamonds;
    }

    public void setTo_diamonds(int to_diamonds) {
        this.to_diamonds = to_diamonds;
    }

    /**
     * An unset status stays 0, which by the field's rule means failure, so a bean that was never
     * filled in reads as failed.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProp_id() {
        return prop_id;
    }

    public void setProp_id(int prop_id) {
        this.prop_id = prop_id;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getProp_icon() {
        return prop_icon;
    }

    public void setProp_icon(String prop_icon) {
        this.prop_icon = prop_icon;
    }

    public String getTo_msg() {
        return to_msg;
    }

    public void setTo_msg(String to_msg) {
        this.to_msg = to_msg;
    }

    public String getTotal_ticket() {
        return total_ticket;
    }

    public void setTotal_ticket(String total_ticket) {
        this.total_ticket = total_ticket;
    }

    /**
     * num starts at 0, so a count that was never set reads as nothing sent.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRoom_earnings() {
        return room_earnings;
    }

    public void setRoom_earnings(int room_earnings) {
        this.room_earnings = room_earnings;
    }

    public int getIs_couples() {
        return is_couples;
    }

    public void setIs_couples(int is_couples) {
        this.is_couples = is_couples;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this bean. The list
     * begins empty, not null, until it is replaced.
     */
    public List<RtcRoomData.WheatListBean.RankingListBean> getLove_list() {
        return love_list;
    }

    /**
     * Keeps the given reference, so the caller and this bean share one list afterwards. Null is
     * stored as is, and later getters then return null.
     */
    public void setLove_list(List<RtcRoomData.WheatListBean.RankingListBean> love_list) {
        this.love_list = love_list;
    }

    /*情侣名字*/
    private  String  couples_name;

    public String getCouples_name() {
        return couples_name;
    }

    /**
     * couples_name sits beside is_couples and couples_type, but this class does not link them, so
     * a name may be set without the flag.
     */
    public void setCouples_name(String couples_name) {
        this.couples_name = couples_name;
    }
}
