package com.dalvetec.voice.modle.custommsg;

/**
 * Invalid is declared first, so it has ordinal 0.
 */
public enum ConversationType{
        Invalid,      //无效的,
        C2C,        //单聊
        Group,     //群聊
        System    //系统
    }
