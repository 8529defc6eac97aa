package com.dalvetec.voice.audiorecord;

/**
 * Callbacks a hold-to-record control raises on press, record, stop, cancel and slide-up.
 */
public interface IRecordAudioListener {
    //按下
    void onFingerPress();
    //录音前的检测
    boolean onRecordPrepare();
    //开启录音
    String onRecordStart();
    //停止录音
    boolean onRecordStop();
    //取消录音
    boolean onRecordCancel();
    //上滑取消
    void onSlideTop();



}
