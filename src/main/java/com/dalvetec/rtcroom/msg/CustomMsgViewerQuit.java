/*
 * A message typed MSG_VIEWER_QUIT at construction, whose equality depends only on the sender. Two
 * quit messages from equal senders therefore match in equals-based lookups such as List.contains
 * or List.remove.
 */
package com.dalvetec.rtcroom.msg;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

public class CustomMsgViewerQuit extends CustomMsg {
    /**
     * 观众退出聊天室
     */
    public CustomMsgViewerQuit() {
        setType(LiveConstant.CustomMsgType.MSG_VIEWER_QUIT);
    }

    /**
     * Returns false for null, for objects that are not CustomMsgViewerQuit, and when the other
     * message has no sender. Otherwise it defers to UserModel.equals against this message's sender
     * and ignores all other fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CustomMsgViewerQuit)) {
            return false;
        }
        UserModel userModel = ((CustomMsgViewerQuit) obj).getSender();
        if (userModel == null) {
            return false;
        }
        if (!userModel.equals(getSender())) {
            return false;
        }
        return true;
    }
}
