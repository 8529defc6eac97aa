// Stand-in for Tencent TUIKit (see com.tencent.qcloud.tim.uikit.TUIKit): the shared manager of one-to-one chats.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;

public class C2CChatManagerKit extends ChatManagerKit {
    private static final C2CChatManagerKit INSTANCE = new C2CChatManagerKit();

    public static C2CChatManagerKit getInstance() {
        return INSTANCE;
    }
}
