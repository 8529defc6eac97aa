// Stand-in for Tencent TUIKit (see com.tencent.qcloud.tim.uikit.TUIKit): builds messages to send.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return build(elem);
    }

    public static MessageInfo buildCustomMessage(String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        return build(elem);
    }

    /** A group tip: custom data {"action":..,"content":..}. */
    public static MessageInfo buildGroupCustomMessage(String action, String message) {
        return buildCustomMessage(new JSONObject().fluentPut("action", action).fluentPut("content", message).toJSONString());
    }

    /**
     * Only the element is wrapped here. The kit's builders also fill the MessageInfo's own fields,
     * such as sender, time, self flag and message type.
     */
    private static MessageInfo build(TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return new MessageInfo(msg);
    }
}
