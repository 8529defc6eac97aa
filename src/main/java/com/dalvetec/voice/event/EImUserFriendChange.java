/*
 * Event pairing an int type with a list of string ids. The setter stores the list reference as is,
 * and getList returns that same list.
 */
package com.dalvetec.voice.event;

import java.util.List;

/**
 * IM 好友变化：type 1 添加，2 删除；list 是对方用户 id
 */
public class EImUserFriendChange {
    private int type;
    private List<String> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
