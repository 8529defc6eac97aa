/*
 * Extends ILiveInfo, so implementers supply all of its room queries plus openSendMsg.
 */
package com.dalvetec.rtcroom.inter;

public interface ILiveActivity extends ILiveInfo {
    void openSendMsg(String msg);
}
