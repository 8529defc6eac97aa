/*
 * Adds up the unread message counts of every conversation the Tencent IM manager currently lists;
 * with no conversations the result is 0.
 */
package com.dalvetec.utils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

/**
 * IM 工具
 */
public class IMUtils {

    /**
     * 所有会话的未读消息数之和
     */
    public static int getIMUnReadMessageCount() {
        int count = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            count += conversation.getUnreadMessageNum();
        }
        return count;
    }
}
