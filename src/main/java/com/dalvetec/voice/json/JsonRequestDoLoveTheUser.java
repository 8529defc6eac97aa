/*
 * Adds one follow integer to JsonRequestBase, reachable both directly and through its accessors.
 */
package com.dalvetec.voice.json;

public class JsonRequestDoLoveTheUser extends JsonRequestBase{
    /*关注状态*/
    public  int  follow;

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
