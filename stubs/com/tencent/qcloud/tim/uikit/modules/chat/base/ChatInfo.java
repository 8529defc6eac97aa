// Stand-in for Tencent TUIKit (see com.tencent.qcloud.tim.uikit.TUIKit): the peer of a chat, with this kit's
// free-message quota for users who are not friends.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private TIMConversationType type = TIMConversationType.C2C;
    private String id;
    private String chatName;
    private boolean friend;
    private int sum;
    private int canUse;

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    /** Free messages a non-friend may send in all. */
    public void setSum(int sum) {
        this.sum = sum;
    }

    /** Free messages still left to a non-friend. */
    public int getCanUse() {
        return canUse;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }
}
