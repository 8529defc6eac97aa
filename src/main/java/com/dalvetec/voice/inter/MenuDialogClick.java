package com.dalvetec.voice.inter;

import android.content.DialogInterface;

/***************页面接口声明***************/
public interface MenuDialogClick {
    //对话框MenuDialog点击事件接口，实现这个监听器的目的是当点击menu后可以去执行对应的方法内容
    void OnMenuItemClick(DialogInterface dialogInterface, int id);
}
