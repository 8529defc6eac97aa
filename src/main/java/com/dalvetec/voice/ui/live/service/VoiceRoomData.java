/*
 * Holds the state of one voice room: its LiveRoomInfoBean, the McUser list and the chat history as
 * LiveRoomEvent objects. The getters return the live lists, so a caller that changes them changes
 * this state. Mute, reverb and ear settings are read each time from the "voice" SPUtils store,
 * with defaults false, 0 and false.
 */
package com.dalvetec.voice.ui.live.service;

import com.blankj.utilcode.util.SPUtils;
import com.dalvetec.voice.modle.LiveRoomInfoBean;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomData {
    private LiveRoomInfoBean roomInfo;
    private List<McUser> users = new ArrayList<>();

    private ArrayList<LiveRoomEvent> textMsgs = new ArrayList<>();

    public LiveRoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public List<McUser> getUsers() {
        return users;
    }

    public void setUsers(List<McUser> users) {
        this.users = users;
    }

    public ArrayList<LiveRoomEvent> getTextMsgs() {
        return textMsgs;
    }

    public void setTextMsgs(ArrayList<LiveRoomEvent> textMsgs) {
        this.textMsgs = textMsgs;
    }


    /**
     * 是否静音
     */
    public boolean getMute() {
        return SPUtils.getInstance("voice").getBoolean("muteMe", false);
    }

    /**
     * 混响
     */
    public int getVoiceRever() {
        return SPUtils.getInstance("voice").getInt("getVoiceRever", 0);
    }

    public boolean getEarSet() {
        return SPUtils.getInstance("voice").getBoolean("ear_set", false);
    }

    /**
     * 添加消息，超过1000条时移除最早的100条
     */
    public void addIMMsg(LiveRoomEvent msg) {
        textMsgs.add(msg);
        // Once the list grows past 1000, the 100 oldest entries go. For example, adding the 1001st
        // message leaves 901, and the next trim comes 100 adds later. removeAll drops every
        // element equal to one of those 100, and LiveRoomEvent keeps Object identity equality, so
        // if the same instance was added again further down, that later entry is removed as well.
        if (textMsgs.size() > 1000) {
            ArrayList<LiveRoomEvent> temp = new ArrayList<>();
            for (int i = 0; i < 100; i++) {
                temp.add(textMsgs.get(i));
            }
            textMsgs.removeAll(temp);
        }
    }

    public void clearMsg() {
        textMsgs.clear();
    }
}
