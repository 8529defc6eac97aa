/*
 * Holds what a received IM message resolved to: the conversation peer, whether it is a one-to-one
 * chat, and at most one parsed custom message with its type code. Only subclasses can set the
 * custom message, through setCustomMsg, which keeps the type and the object together. TIMMsgModel
 * is the subclass that fills these from a TIMMessage.
 */
package com.dalvetec.voice.modle.custommsg;

import com.dalvetec.rtcroom.msg.CustomMsgApplyLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgCreaterAcceptLinkMicApply;
import com.dalvetec.rtcroom.msg.CustomMsgKickOutRoom;
import com.dalvetec.rtcroom.msg.CustomMsgRedPacket;
import com.dalvetec.rtcroom.msg.CustomMsgStopLinkMic;
import com.dalvetec.rtcroom.msg.CustomMsgSystemCloseLive;
import com.dalvetec.rtcroom.msg.CustomMsgViewerAcceptLinkMicInvite;
import com.dalvetec.rtcroom.msg.CustomMsgViewerJoin;
import com.dalvetec.rtcroom.msg.CustomMsgViewerQuit;
import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.bean.CustomLiveGiftMsg;

/**
 * 收到的一条 IM 消息：会话对方（用户 id 或群 id）和解析出的自定义消息。
 * 各 getCustomXxx 按 getCustomMsgType() 取用，类型不符会抛 ClassCastException。
 */
public class MsgModel {
    private String conversationPeer;
    private boolean privateMsg;
    /**
     * Starts as MSG_NONE and changes only through setCustomMsg.
     */
    private int customMsgType = LiveConstant.CustomMsgType.MSG_NONE;
    private CustomMsg customMsg;

    public String getConversationPeer() {
        return conversationPeer;
    }

    public void setConversationPeer(String conversationPeer) {
        this.conversationPeer = conversationPeer;
    }

    /** 单聊消息 */
    public boolean isPrivateMsg() {
        return privateMsg;
    }

    public void setPrivateMsg(boolean privateMsg) {
        this.privateMsg = privateMsg;
    }

    /** 没有自定义消息时为 MSG_NONE */
    public int getCustomMsgType() {
        return customMsgType;
    }

    /** 没有自定义消息时为 null */
    public CustomMsg getCustomMsg() {
        return customMsg;
    }

    /**
     * Sets both fields in one call so the type and the object cannot drift apart. It is protected
     * so outside code cannot replace a parsed message.
     */
    protected void setCustomMsg(int type, CustomMsg customMsg) {
        this.customMsgType = type;
        this.customMsg = customMsg;
    }

    public CustomMsgText getCustomMsgText() {
        // Casting null yields null, so each typed getter returns null rather than throwing when no
        // custom message was parsed.
        return (CustomMsgText) customMsg;
    }

    public CustomLiveGiftMsg getCustomLiveGiftMsg() {
        return (CustomLiveGiftMsg) customMsg;
    }

    public CustomMsgAutoText getCustomMsgAutoText() {
        return (CustomMsgAutoText) customMsg;
    }

    public CustomMsgViewerJoin getCustomMsgViewerJoin() {
        // The rtcroom getters below work the same way. Each one is valid only when
        // getCustomMsgType() is the code that LiveConstant.mapCustomMsgClass maps to that class.
        return (CustomMsgViewerJoin) customMsg;
    }

    public CustomMsgViewerQuit getCustomMsgViewerQuit() {
        return (CustomMsgViewerQuit) customMsg;
    }

    public CustomMsgSystemCloseLive getCustomMsgSystemCloseLive() {
        return (CustomMsgSystemCloseLive) customMsg;
    }

    public CustomMsgApplyLinkMic getCustomMsgApplyLinkMic() {
        return (CustomMsgApplyLinkMic) customMsg;
    }

    public CustomMsgCreaterAcceptLinkMicApply getCustomMsgAcceptLinkMic() {
        return (CustomMsgCreaterAcceptLinkMicApply) customMsg;
    }

    public CustomMsgViewerAcceptLinkMicInvite getCustomMsgViewerAcceptLinkMicInvite() {
        return (CustomMsgViewerAcceptLinkMicInvite) customMsg;
    }

    public CustomMsgStopLinkMic getCustomMsgStopLinkMic() {
        return (CustomMsgStopLinkMic) customMsg;
    }

    public CustomMsgKickOutRoom getCustomMsgKickOutRoom() {
        return (CustomMsgKickOutRoom) customMsg;
    }

    public CustomMsgRedPacket getCustomMsgRedPacket() {
        return (CustomMsgRedPacket) customMsg;
    }
}
