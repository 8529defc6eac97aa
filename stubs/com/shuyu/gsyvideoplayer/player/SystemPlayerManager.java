// Stand-in for GSYVideoPlayer (not served): names the system player (android.media.MediaPlayer), the only one stood in.
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
}
