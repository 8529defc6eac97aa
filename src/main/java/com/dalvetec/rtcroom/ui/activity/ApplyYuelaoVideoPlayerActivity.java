/*
 * Plays one video passed in through the VIDEO_URL, COVER_URL and VIDEO_ID intent extras, using
 * GSYVideoPlayer with the system player core. onCreate calls initView, which reads the extras,
 * prepares the rotation helper in initVideoPlayer and then calls setVideo, which registers the
 * playback callbacks and starts playback. Screen rotation stays off until the video reports it is
 * prepared. When playback runs to its end, the video id is reported through Api.videoWatchStatus
 * and the activity closes on every outcome of that request. The lifecycle methods pause, resume
 * and release the current player, and release the rotation listener.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.ui.videolayout.SimpleCoverVideo;
import com.dalvetec.voice.json.JsonRequestBase;
import com.lzy.okgo.callback.StringCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.yiyuan.xiangqin.R;

import okhttp3.Call;
import okhttp3.Response;

public class ApplyYuelaoVideoPlayerActivity extends AppCompatActivity {

    /**
     * Set only in onPrepared.
     */
    private boolean isPlay;
    private boolean isPause;

    private SimpleCoverVideo video;
    private ImageView im_back;

    /**
     * Created disabled in initVideoPlayer and enabled from onPrepared; onBackPressed and onDestroy
     * null-check it because they can run on paths where it was never assigned.
     */
    private OrientationUtils orientationUtils;
    private String video_url;
    private String cover_url;
    /**
     * Defaults to 0 when the VIDEO_ID extra is absent; it is only read when playback completes, to
     * report the watch status.
     */
    private int videoId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_detail_player);

        // initView must run first because it finds the views and already starts playback; initData
        // and initSet run after that and are empty here.
        initView();
        initData();
        initSet();
    }

    /**
     * Empty hooks that onCreate calls after initView; initPlayerDisplayData is not called anywhere
     * in this class.
     */
    public  void initData(){};
    protected void initPlayerDisplayData(){};

    protected void initSet(){
    };

    public void initView() {
        im_back = findViewById(R.id.video_play_close);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        video = findViewById(R.id.videoplayer);
        // Any of these extras may be absent: a null cover skips the cover image, and a null url is
        // passed to the player unchanged.
        video_url = getIntent().getStringExtra("VIDEO_URL");
        cover_url = getIntent().getStringExtra("COVER_URL");
        videoId = getIntent().getIntExtra("VIDEO_ID",0);

        //设置旋转
        initVideoPlayer();

        setVideo(video_url);
    }

    /**
     * Must run before setVideo, because the onPrepared callback registered there dereferences
     * orientationUtils.
     */
    private void initVideoPlayer() {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, video);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // The action bar and status bar are hidden while in full screen, and full screen follows
        // the video's size.
        video.setFullHideActionBar(true);
        video.setFullHideStatusBar(true);
        video.setAutoFullWithSize(true);
        //设置锁定旋转
        video.setLockLand(true);
    }

    private void setVideo(String url) {
        //系统内核模式
        PlayerFactory.setPlayManager(SystemPlayerManager.class);

        // The cover is loaded only for a non-empty URL, with R.mipmap.no_bac as the placeholder;
        // onPrepared hides it once playback is ready.
        if (!TextUtils.isEmpty(cover_url)){
            video.loadCoverImage(cover_url, R.mipmap.no_bac);
        }

        // Lazy setup with play-while-caching turned on, no cache path and no headers; the title
        // slot receives the close-full-screen string.
        video.setUpLazy(url, true, null, null, getString(R.string.close_full_screen));
        video.setAutoFullWithSize(true);
        // Keeps the player alive when audio focus is lost, instead of releasing it.
        video.setReleaseWhenLossAudio(false);
        video.setShowFullAnimation(true);
        video.setIsTouchWiget(false);

        video.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Rotation is switched on only here, so the helper cannot rotate the screen before
                // the stream is prepared.
                ApplyYuelaoVideoPlayerActivity.this.orientationUtils.setEnable(true);
                ApplyYuelaoVideoPlayerActivity.this.isPlay = true;

                ApplyYuelaoVideoPlayerActivity.this.video.hideCoverImg();
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

                // Sent only after natural completion; onSuccess finishes on both branches and
                // onError also finishes, so the screen closes once the request returns.
                Api.videoWatchStatus(ApplyYuelaoVideoPlayerActivity.this.videoId, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JsonRequestBase jsonObj = JsonRequestBase.getJsonObj(s,JsonRequestBase.class);

                        if (jsonObj.isOk()){
                            finish();
                        }else {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        finish();
                    }
                });

            }


        });

        video.startPlayLogic();


    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Returns to portrait first; backFromWindowFull then consumes the press while the
            // player is leaving full screen, and only otherwise does the activity handle back.
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The player is paused before the activity itself pauses, and onResume mirrors this by
        // resuming it before super.onResume.
        video.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        video.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released whether or not it reached onPrepared.
        if (video != null) {
            // Releasing the current player also covers the case where a full-screen player has
            // replaced the inline one.
            video.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }
}
