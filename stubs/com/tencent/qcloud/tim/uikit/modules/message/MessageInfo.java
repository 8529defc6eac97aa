// Stand-in for Tencent TUIKit (see com.tencent.qcloud.tim.uikit.TUIKit): a message as the kit shows it.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;

public class MessageInfo {
    private final TIMMessage timMessage;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    /** A group tip (built by MessageInfoUtil.buildGroupCustomMessage), shown as a line of its own. */
    public boolean isGroupTips() {
        return tipContent() != null;
    }

    /** The text shown for the message: its text, a tip's content, a gift's name and count, or a placeholder for custom data. */
    public String getExtra() {
        TIMElem e = timMessage.getElement(0);
        if (e instanceof TIMTextElem) {
            return ((TIMTextElem) e).getText();
        }
        String tip = tipContent();
        return tip != null ? tip : isGift() ? data().getString("prop_name") + " x" + data().getIntValue("num") : "[自定义消息]";
    }

    /** A gift sent in a private chat: custom data of the gift's answer (LiveGiftToBean: prop_name, num...). */
    public boolean isGift() {
        return data() != null && data().containsKey("prop_name");
    }

    private String tipContent() {
        return data() != null && data().containsKey("action") ? data().getString("content") : null;
    }

    private JSONObject data() {
        TIMElem e = timMessage.getElement(0);
        if (!(e instanceof TIMCustomElem)) {
            return null;
        }
        try {
            Object o = JSON.parse(new String(((TIMCustomElem) e).getData(), StandardCharsets.UTF_8));
            return o instanceof JSONObject ? (JSONObject) o : null;
        } catch (RuntimeException notJson) {
            return null;
        }
    }
}
