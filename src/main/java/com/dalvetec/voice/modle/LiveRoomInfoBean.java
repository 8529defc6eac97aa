/*
 * Adds seat lookups to room info. even_wheat lists the users currently on seats, and
 * getVoice().getWheat_type() lists the seat definitions. An occupant's location is a 1-based index
 * into that seat list, with location 1 the top seat, so most methods subtract one before indexing.
 * The current user is found by comparing user ids with SaveData's stored id. Misses are reported
 * as null, "" or 0, depending on the method.
 */
package com.dalvetec.voice.modle;

import android.util.Log;

import com.dalvetec.voice.manage.SaveData;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomInfoBean extends RoomInfoBean {

    /**
     * The argument is offset by two: 0 matches the occupant at location 2, the first seat after
     * the top one.
     */
    public EvenWheatBean getEvenBean(int location) {
        for (EvenWheatBean evenWheatBean : getEven_wheat()) {
            if (location == evenWheatBean.getLocation()-2) {
                return evenWheatBean;
            }
        }
        return null;
    }


    public EvenWheatBean getTopEvenBean() {
        for (EvenWheatBean evenWheatBean : getEven_wheat()) {
            if (1 == evenWheatBean.getLocation()) {
                return evenWheatBean;
            }
        }
        return null;
    }

    /**
     * uid must be non-null, since equals is called on it.
     */
    public EvenWheatBean getEvenBean(String uid) {
        for (EvenWheatBean evenWheatBean : getEven_wheat()) {
            if (uid.equals(evenWheatBean.getUser_id())) {
                return evenWheatBean;
            }
        }
        return null;
    }

    public EvenWheatBean findMe() {
        for (EvenWheatBean evenWheatBean : getEven_wheat()) {
            // Appending "" turns a null user id into the string "null", so isMe always gets a
            // string.
            if (isMe(evenWheatBean.getUser_id()+"")) {
                return evenWheatBean;
            }
        }
        return null;
    }

    public boolean isMe(String uid) {
        Log.i("语音服务","isMe: "+uid+","+SaveData.getInstance().getId());
        // Relies on SaveData's id being non-null.
        return SaveData.getInstance().getId().equals(uid);
    }

    //根据wheat_id获取用户位置
    public int getLocationFromWheat_id(String wheat_id){
        for (int i = 0; i < getVoice().getWheat_type().size(); i++) {
            VoiceBean.WheatTypeBean wheatTypeBean = getVoice().getWheat_type().get(i);
            if(wheatTypeBean.getWheat_id().equals(wheat_id)) return i+1;
        }
        return 0;
    }

    //根据wheat_id获取wheatbean
    public VoiceBean.WheatTypeBean getWheatBeanForWID(String wheat_id){
        for (VoiceBean.WheatTypeBean wheatTypeBean : getVoice().getWheat_type()) {
            if(wheat_id.equals(wheatTypeBean.getWheat_id())) return wheatTypeBean;
        }
        return null;
    }


    //获取自己的wheatid
    public String getMeWid(){
        EvenWheatBean me = findMe();
        if(me!=null){
            // Indexes the seat list with location-1; returns "" when the current user holds no
            // seat.
            return getVoice().getWheat_type().get(me.getLocation()-1).getWheat_id();
        }else return "";
    }


    public void delEvenWheatBeanForUID(String uid){
        // Matches are collected first and removed after the loop, because removing during a
        // for-each would throw ConcurrentModificationException; every entry with this uid is
        // removed.
        List<EvenWheatBean> ews = new ArrayList<>();
        String log = "ids:";
        for (EvenWheatBean evenWheatBean : even_wheat) {
            log = log + evenWheatBean.getUser_id()+ ",";
            if(evenWheatBean.getUser_id().equals(uid)){
                ews.add(evenWheatBean);
            }
        }
        even_wheat.removeAll(ews);
        Log.i("删除","delEvenWheatBeanForUID: "+ ews.size() + log+" del:"+uid);
    }


    public boolean isOnMic(String uid){
        for (EvenWheatBean evenWheatBean : even_wheat) {
            if(evenWheatBean.getUser_id().equals(uid)){
                return true;
            }
        }
        return false;
    }


    public boolean postionIsEmpt(String postion){
        for (EvenWheatBean evenWheatBean : even_wheat) {
            // The string is compared with each occupant's zero-based index, so an occupant at
            // location 3 fills "2".
            if(postion.equals((evenWheatBean.getLocation()-1) + "")){
                return false;
            }
        }
        return true;
    }


    //获取申请麦位的麦位列表
    public List<VoiceBean.WheatTypeBean> getApplyEmptList(){

        List<VoiceBean.WheatTypeBean> returns = new ArrayList<>();
        Log.i("getApplyEmptList", "getApplyEmptList: "+getVoice().getWheat_type());
        for (VoiceBean.WheatTypeBean wheatTypeBean : getVoice().getWheat_type()) {
            Log.i("getApplyEmptList", "getApplyEmptList: "+wheatTypeBean.getWheat_id() + ","+wheatTypeBean.getType());
            // A seat qualifies when its wheat id string matches no occupant's zero-based index,
            // its type is "1", and its wheat id is not "1".
            if(postionIsEmpt(wheatTypeBean.getWheat_id())&&wheatTypeBean.getType().equals("1")&&!wheatTypeBean.getWheat_id().equals("1"))
                returns.add(wheatTypeBean);
        }
        return returns;
    }


    public boolean isMC(){
        // Compares the voice's user id with the current user's id; the other overload takes any
        // uid.
        return getVoice().getUser_id().equals(SaveData.getInstance().getId());
    }


    public boolean isMC(String uid){
        return getVoice().getUser_id().equals(uid);
    }


    /**
     * 获取空麦 中麦顺序
     */
    public String getEmptWheatId(){

        // Searches only while there are fewer than 9 occupants: with 8, 9<10 allows the search,
        // and with 9 it returns "". Starting at index 1 means the top seat is never returned; the
        // first index that no occupant fills at location i+1 wins.
        if(even_wheat.size()+1<10){
            for (int i = 1; i < getVoice().getWheat_type().size(); i++) {
                VoiceBean.WheatTypeBean wheatType = getVoice().getWheat_type().get(i);
                String wid = wheatType.getWheat_id();
                boolean isEmpt = true;
                for (EvenWheatBean ew : even_wheat) {
                    if((ew.getLocation()-1)==i){
                        isEmpt = false;
                    }
                }
                if(isEmpt) return wid;
            }
        }
        return "";
    }

    /**
     * 根据麦位位置获取wheatId
     */
    public String getWheatIdByPos(int position){
        // position is a zero-based index straight into the seat list, unlike location, and throws
        // when it is out of range.
        return getVoice().getWheat_type().get(position).getWheat_id();
    }

    /**
     * Returns null when there is no match, unlike getMeWid, which returns "".
     */
    public String getWidForUid(String uid){
        for (EvenWheatBean ew : even_wheat) {
            if(ew.getUser_id().equals(uid)){
                return getVoice().getWheat_type().get(ew.getLocation()-1).getWheat_id();
            }
        }
        return null;
    }


    public RoomInfoBean.EvenWheatBean getLocationUser(int location){
        for (RoomInfoBean.EvenWheatBean evenWheatBean : even_wheat) {
            // Compares the raw location field without shifting it, and skips the current user's
            // own entry.
            if(location == evenWheatBean.location && !isMe(evenWheatBean.getUser_id())){
                return evenWheatBean;
            }
        }
        return null;
    }

}
