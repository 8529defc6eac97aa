// Stand-in for Tencent TUIKit (see com.tencent.qcloud.tim.uikit.TUIKit): one row of the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ConversationInfo {
    private final TIMConversation conversation;
    private final boolean top;

    public ConversationInfo(TIMConversation conversation, boolean top) {
        this.conversation = conversation;
        this.top = top;
    }

    public String getId() {
        return conversation.getPeer();
    }

    /**
     * The group name is used as the title for every conversation type here, while the kit titles a
     * one-to-one chat by the other user.
     */
    public String getTitle() {
        return conversation.getGroupName();
    }

    public boolean isGroup() {
        return conversation.getType() == TIMConversationType.Group;
    }

    public boolean isTop() {
        return top;
    }

    public long getUnRead() {
        return conversation.getUnreadMessageNum();
    }

    public MessageInfo getLastMessage() {
        return new MessageInfo(conversation.getLastMsg());
    }
}
