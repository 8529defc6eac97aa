/*
 * Plays queued SVGA animations at full size, one at a time. addSvgaGiftMsg gets the animation URL
 * from a gift or viewer-join message and appends it to urlList. playNext decodes and plays the
 * head of the queue only while the view is started and idle. onFinished also runs after a failed
 * decode; it clears isPlaying and moves to the next URL. Nothing plays until startSvgaHandel is
 * called. stopSvgaHandel stops playback, clears the queue and blocks further playback.
 */
package com.dalvetec.voice.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalvetec.rtcroom.msg.CustomMsgViewerJoin;
import com.dalvetec.voice.bean.CustomLiveGiftMsg;
import com.dalvetec.voice.modle.custommsg.CustomMsg;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.LinkedList;

/**
 * 房间全屏 SVGA 动画：礼物动画、VIP 进场特效，排队逐个播放
 */
public class LiveSvgaView extends FrameLayout implements SVGACallback {
    /**
     * URLs waiting to play. Messages added before startSvgaHandel wait here, and stopSvgaHandel
     * empties the list.
     */
    private final LinkedList<String> urlList = new LinkedList<>();
    private SVGAImageView svgaImageView;
    /**
     * Compared by reference, so only the same object added twice in a row is skipped. An equal but
     * separate message still plays.
     */
    private CustomMsg lastMsg;
    /**
     * isRunning gates the whole queue. isPlaying is true from the start of a decode until the
     * animation finishes or fails.
     */
    private boolean isRunning;
    private boolean isPlaying;

    public LiveSvgaView(Context context) {
        this(context, null);
    }

    public LiveSvgaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        svgaImageView = new SVGAImageView(context);
        // A single loop makes onFinished fire after one play, which moves the queue on.
        svgaImageView.setLoops(1);
        svgaImageView.setCallback(this);
        addView(svgaImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 礼物取 svga，进场取发送者的 vip_special；没有动画地址的消息（如心愿完成）不播放。
     * 同一条消息连续加入只排一次
     */
    public void addSvgaGiftMsg(CustomMsg msg) {
        if (msg == lastMsg) {
            return;
        }
        lastMsg = msg;
        String url = null;
        if (msg instanceof CustomLiveGiftMsg) {
            url = ((CustomLiveGiftMsg) msg).getInfo().getSvga();
        } else if (msg instanceof CustomMsgViewerJoin) {
            url = msg.getSender().getVip_special();
        }
        if (!TextUtils.isEmpty(url)) {
            urlList.add(url);
            playNext();
        }
    }

    public void startSvgaHandel() {
        isRunning = true;
        playNext();
    }

    public void stopSvgaHandel() {
        isRunning = false;
        isPlaying = false;
        urlList.clear();
        svgaImageView.stopAnimation(true);
    }

    private void playNext() {
        if (!isRunning || isPlaying || urlList.isEmpty()) {
            return;
        }
        isPlaying = true;
        try {
            // poll removes the head before decoding. A malformed URL throws, and the catch skips
            // it through onFinished.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(urlList.poll()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // If stopSvgaHandel ran during the decode, isPlaying is false and the decoded
                    // animation is dropped.
                    if (isPlaying) {
                        svgaImageView.setVideoItem(videoItem);
                        svgaImageView.startAnimation();
                    }
                }

                @Override
                public void onError() {
                    onFinished();
                }
            });
        } catch (Exception e) {
            onFinished();
        }
    }

    @Override
    public void onFinished() {
        isPlaying = false;
        playNext();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
