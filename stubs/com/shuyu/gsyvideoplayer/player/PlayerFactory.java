// Stand-in for GSYVideoPlayer (not served): the chosen player kernel; every player uses MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    public static void setPlayManager(Class<? extends SystemPlayerManager> manager) {
    }
}
