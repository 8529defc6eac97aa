// Stand-in for Tencent TUIKit (see com.tencent.qcloud.tim.uikit.TUIKit): what an input fragment may ask of the chat.
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IChatLayout {
    void sendMessage(MessageInfo msg, boolean retry);
}
