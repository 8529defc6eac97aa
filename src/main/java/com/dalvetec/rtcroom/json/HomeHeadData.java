/*
 * Holder that pairs an int type with two optional list items, one from JsonGertMatchRoomList and
 * one from JsonGertMakeFriendRoomList. The setters accept any combination, so only callers keep
 * type in step with whichever item is filled.
 */
package com.dalvetec.rtcroom.json;

public class HomeHeadData {
    /**
     * Starts at 0 when setType is never called.
     */
    private int type = 0;
    private JsonGertMatchRoomList.DataBean.ListBean matchData;
    private JsonGertMakeFriendRoomList.DataBean.ListBean makeFriendData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JsonGertMatchRoomList.DataBean.ListBean getMatchData() {
        return matchData;
    }

    public void setMatchData(JsonGertMatchRoomList.DataBean.ListBean matchData) {
        this.matchData = matchData;
    }

    public JsonGertMakeFriendRoomList.DataBean.ListBean getMakeFriendData() {
        return makeFriendData;
    }

    public void setMakeFriendData(JsonGertMakeFriendRoomList.DataBean.ListBean makeFriendData) {
        this.makeFriendData = makeFriendData;
    }
}
