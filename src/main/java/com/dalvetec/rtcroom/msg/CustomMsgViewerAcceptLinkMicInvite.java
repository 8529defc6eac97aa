/*
 * A message typed MSG_VIEWER_ACCEPT_LINK_MIC_INVITE at construction, carrying one int location. It
 * reads 0 until setLocation runs, so an unset value and an explicit 0 look the same.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

public class CustomMsgViewerAcceptLinkMicInvite extends CustomMsg {

    public CustomMsgViewerAcceptLinkMicInvite() {
        setType(LiveConstant.CustomMsgType.MSG_VIEWER_ACCEPT_LINK_MIC_INVITE);
    }

    /**
     * 同意和谈话观众连麦邀请
     */

    private int location;//	是	int	观众被邀请的麦位
    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
