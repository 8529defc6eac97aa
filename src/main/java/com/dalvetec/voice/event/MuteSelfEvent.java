/*
 * Event carrying two counts, nowNum and totalNum, as unchecked ints.
 */
package com.dalvetec.voice.event;

public class MuteSelfEvent {
    // 已用次数与总次数
    private int nowNum;
    /**
     * Nothing here keeps nowNum at or below totalNum, so readers must check it themselves.
     */
    private int totalNum;

    public int getNowNum() {
        return nowNum;
    }

    public void setNowNum(int nowNum) {
        this.nowNum = nowNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
