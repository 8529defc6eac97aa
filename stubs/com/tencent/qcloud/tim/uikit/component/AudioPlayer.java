// Stand-in for Tencent TUIKit (see TUIKit): voice messages are not carried, so nothing ever plays.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return false;
    }

    public void stopPlay() {
    }

    public void stopRecord() {
    }
}
