package com.dalvetec.voice;

/**
 * 自定义消息体
 */

public interface ICustomMsg {
}
