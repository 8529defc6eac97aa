/*
 * Gift message that extends CustomMsg with a LiveGiftToBean payload and an int total. The no-arg
 * constructor calls setType with LiveConstant.CustomMsgType.MSG_GIFT, so every new instance starts
 * tagged as a gift message.
 */
package com.dalvetec.voice.bean;

import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.json.live.LiveGiftToBean;
import com.dalvetec.voice.modle.custommsg.CustomMsg;

/**
 * 房间礼物消息；total 是礼物条本地合并的连送数
 */
public class CustomLiveGiftMsg extends CustomMsg {
    private LiveGiftToBean info;
    private int total;

    public CustomLiveGiftMsg() {
        setType(LiveConstant.CustomMsgType.MSG_GIFT);
    }

    public LiveGiftToBean getInfo() {
        return info;
    }

    public void setInfo(LiveGiftToBean info) {
        this.info = info;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
