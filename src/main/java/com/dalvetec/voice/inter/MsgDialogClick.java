/*
 * Two no-argument callbacks, one per dialog choice, both required of implementers.
 */
package com.dalvetec.voice.inter;

public interface MsgDialogClick {
    //对话框MsgDialog点击事件接口，实现这个监听器的目的是当点击确定或取消之后执行对应的方法内容
    void doYes();
    void doNo();
}
