// Stand-in for Umeng push UMessage (push service).
package com.umeng.message.entity;

public class UMessage {
    public String custom;
    public String text;
}
