// Stand-in for Tencent TUIKit (see com.tencent.qcloud.tim.uikit.TUIKit): base of custom input panels.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatLayout;

public class BaseInputFragment extends Fragment {
    /** The stand-in's InputLayout hosts no custom input panel, so none is ever attached to a chat. */
    public IChatLayout getChatLayout() {
        return null;
    }
}
