// Stand-in for the Tencent IM SDK (see TIMManager): a message of elements, carried as JSON by the IM relay.
package com.tencent.imsdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Only Text and Custom elements survive the trip: elemsJson drops other element types, and
 * fromJson turns every non-Text entry into a Custom element.
 */
public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private String sender = "";
    /**
     * Until sent or fromJson runs, sender is empty, so isSelf is false on a new message.
     */
    private long time = System.currentTimeMillis() / 1000;
    private TIMConversation conversation;

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public long timestamp() {
        return time;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void sent(String sender, long time, TIMConversation conversation) {
        this.sender = sender;
        this.time = time;
        this.conversation = conversation;
    }

    JSONArray elemsJson() {
        JSONArray a = new JSONArray();
        for (TIMElem e : elems) {
            if (e instanceof TIMCustomElem) {
                a.add(new JSONObject().fluentPut("elem", "Custom")
                        .fluentPut("data", new String(((TIMCustomElem) e).getData(), StandardCharsets.UTF_8)));
            } else if (e instanceof TIMTextElem) {
                a.add(new JSONObject().fluentPut("elem", "Text").fluentPut("text", ((TIMTextElem) e).getText()));
            }
        }
        return a;
    }

    static TIMMessage fromJson(JSONObject o) {
        if (o == null) {
            return null;
        }
        TIMMessage m = new TIMMessage();
        JSONArray a = o.getJSONArray("elems");
        for (int i = 0; i < a.size(); i++) {
            JSONObject e = a.getJSONObject(i);
            if ("Text".equals(e.getString("elem"))) {
                TIMTextElem t = new TIMTextElem();
                t.setText(e.getString("text"));
                m.addElement(t);
            } else {
                TIMCustomElem c = new TIMCustomElem();
                c.setData(e.getString("data").getBytes(StandardCharsets.UTF_8));
                m.addElement(c);
            }
        }
        m.sent(o.getString("from"), o.getLongValue("time"),
                new TIMConversation(TIMConversationType.valueOf(o.getString("conv")), o.getString("peer")));
        return m;
    }
}
