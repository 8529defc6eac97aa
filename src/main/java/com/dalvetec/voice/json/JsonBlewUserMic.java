/*
 * Response type that adds one int sex to the base code and msg.
 */
package com.dalvetec.voice.json;

public class JsonBlewUserMic extends JsonRequestBase {
    private int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
