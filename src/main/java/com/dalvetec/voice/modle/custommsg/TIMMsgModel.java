/*
 * Builds a MsgModel from one Tencent IM TIMMessage. The constructor records the peer and the chat
 * type, then, if asked, passes the first custom element's UTF-8 text to parseCustom. parseCustom
 * looks up the class for the JSON type, parses the text into that class and stores the result with
 * setCustomMsg. Any early return or failure leaves the model at MSG_NONE.
 */
package com.dalvetec.voice.modle.custommsg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.voice.ICustomMsg;
import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.modle.UserModel;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;

/**
 * 把 TIMMessage 解析成 MsgModel：第一个自定义元素的 JSON 按其 type 解析成 LiveConstant.mapCustomMsgClass
 * 里对应的类。没有 type、type 未登记或不是 JSON 的（如私信礼物、文字聊天）没有自定义消息。
 */
public class TIMMsgModel extends MsgModel {

    /**
     * @param isParseCustom 是否解析自定义消息
     */
    public TIMMsgModel(TIMMessage msg, boolean isParseCustom) {
        setConversationPeer(msg.getConversation().getPeer());
        // Group and other conversation types give false; only C2C counts as private.
        setPrivateMsg(msg.getConversation().getType() == TIMConversationType.C2C);
        if (isParseCustom) {
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem instanceof TIMCustomElem) {
                    parseCustom(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8), msg.getSender());
                    // Stops at the first custom element, so any later custom elements in the same
                    // message are ignored.
                    break;
                }
            }
        }
    }

    private void parseCustom(String data, String imSender) {
        try {
            Object json = JSON.parse(data);
            // A JSON array or scalar, or an object without type, is skipped silently; for example
            // [1,2] parses to a JSONArray and returns here.
            if (!(json instanceof JSONObject) || !((JSONObject) json).containsKey("type")) {
                return;
            }
            JSONObject obj = (JSONObject) json;
            int type = obj.getIntValue("type");
            Class<? extends ICustomMsg> clazz = LiveConstant.mapCustomMsgClass.get(type);
            if (clazz == null) {
                return;
            }
            // 按文本解析：toJavaObject 建不了非静态内部类（如 CustomMsgAllInviteDialog.InviteInfo）
            CustomMsg customMsg = (CustomMsg) JSON.parseObject(data, clazz);
            // Writes the type back so that getType() agrees with the stored customMsgType.
            customMsg.setType(type);
            // 服务端推送可能不带 sender，用 IM 的发送者
            if (!obj.containsKey("sender")) {
                UserModel sender = new UserModel();
                sender.setUser_id(imSender);
                sender.setId(imSender);
                customMsg.setSender(sender);
            }
            setCustomMsg(type, customMsg);
        } catch (RuntimeException e) {
            LogUtils.e("自定义消息解析失败: " + data, e);
        }
    }
}
