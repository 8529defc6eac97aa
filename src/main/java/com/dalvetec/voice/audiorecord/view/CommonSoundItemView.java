/*
 * Builds a row holding a play icon and a seconds label in code and toggles playback of an audio
 * URL on click. A MediaPlayer exists only while playing: a click creates it and prepares it
 * asynchronously. A second click, completion, a setup error, new data or detaching from the window
 * releases it and restores the play icon.
 */
package com.dalvetec.voice.audiorecord.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvetec.voice.audiorecord.entity.AudioEntity;

/**
 * 语音条：点击播放/停止；没有语音地址时不显示
 */
public class CommonSoundItemView extends LinearLayout implements View.OnClickListener {
    private ImageView ivPlay;
    private TextView tvDuration;
    private AudioEntity audioEntity;
    /**
     * Non-null exactly while playback is set up or running; onClick uses it as the playing flag.
     */
    private MediaPlayer mediaPlayer;

    public CommonSoundItemView(Context context) {
        this(context, null);
    }

    public CommonSoundItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ivPlay = new ImageView(context);
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        addView(ivPlay);
        tvDuration = new TextView(context);
        addView(tvDuration);
        setOnClickListener(this);
    }

    public void setSoundData(AudioEntity audioEntity) {
        // Stops before swapping data, so audio from the previous entry does not keep playing on a
        // reused view.
        stop();
        this.audioEntity = audioEntity;
        if (audioEntity == null || TextUtils.isEmpty(audioEntity.getUrl())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The duration is divided by 1000 and followed by a quote mark; zero or less leaves the
        // label empty.
        tvDuration.setText(audioEntity.getDuration() > 0 ? audioEntity.getDuration() / 1000 + "\"" : "");
    }

    @Override
    public void onClick(View v) {
        if (mediaPlayer != null) {
            stop();
            return;
        }
        // A fresh player for each playback, because stop releases the old one and a released
        // player cannot be reused.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only after asynchronous preparation finishes.
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        try {
            mediaPlayer.setDataSource(audioEntity.getUrl());
            mediaPlayer.prepareAsync();
            // The pause icon appears as soon as preparation is requested, before any sound plays.
            ivPlay.setImageResource(android.R.drawable.ic_media_pause);
        } catch (Exception e) {
            // Any setup failure releases the player and restores the play icon.
            stop();
        }
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the player when the view leaves the window, so the audio stops and its
        // resources are freed.
        stop();
    }
}
