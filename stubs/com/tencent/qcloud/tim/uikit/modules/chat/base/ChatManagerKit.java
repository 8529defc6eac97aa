// Stand-in for Tencent TUIKit (see com.tencent.qcloud.tim.uikit.TUIKit): sends messages to the current chat.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatManagerKit {
    private ChatInfo currentChatInfo;

    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    public void setCurrentChatInfo(ChatInfo info) {
        currentChatInfo = info;
    }

    /** On success the callback gets the MessageInfo. */
    public void sendMessage(final MessageInfo info, boolean retry, final IUIKitCallBack callBack) {
        // retry is ignored here. TUIKit's ChatManagerKit uses it to resend a failed message in
        // place rather than add it as a new one.
        TIMManager.getInstance().getConversation(currentChatInfo.getType(), currentChatInfo.getId())
                .sendMessage(info.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        callBack.onError("ChatManagerKit", code, desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {
                        callBack.onSuccess(info);
                    }
                });
    }
}
