/*
 * Plays one video, named by the VIDEO_URL extra with an optional COVER_URL cover, in a
 * SampleCoverVideo player. onCreate runs initView, which wires the back button, finds the player,
 * sets up the orientation helper and configures the player lazily; initData and initSet do
 * nothing. Playback starts on the first onResume by clicking the player's start button, and later
 * pauses and resumes follow the lifecycle. The isPause and isPlay flags are shared between the
 * lifecycle callbacks and onConfigurationChanged.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalvetec.rtcroom.view.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.yiyuan.xiangqin.R;

public class VideoPlayereActivity extends AppCompatActivity {

    /*
     * player
     **/
    private SampleCoverVideo video;
    /**
     * Set in onPause and cleared in onResume, so onResume can tell the first start from a return.
     */
    private boolean isPause;
    private boolean isPlay;
    /**
     * Created disabled, so rotation follows only the fullscreen click and back handling, not the
     * sensor.
     */
    private OrientationUtils orientationUtils;
    private String cover_url;
    private ImageView im_back;
    private String video_url;
    private TextView donwoldTitle;
    private ProgressBar progressBar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        initView();
        initData();
        initSet();
    }

    public void initView() {
        im_back = findViewById(R.id.im_back);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The player must be found before initVideoPlayer, because OrientationUtils and the
        // fullscreen listener both use it.
        video = findViewById(R.id.videoplayer);
        donwoldTitle = findViewById(R.id.title);
//获取传值
        video_url = getIntent().getStringExtra("VIDEO_URL");
        cover_url = getIntent().getStringExtra("COVER_URL");
//播放器赋值
        initVideoPlayer();
//播放视频
        setVideo(video_url);

    }

    public void initSet() {

    }

    public void initData() {

    }

    protected void initPlayerDisplayData() {

    }

    /* ************************************ player ***************************** */
    private void initVideoPlayer() {
//外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, video);
//初始化不打开外部的旋转
        orientationUtils.setEnable(false);
//视频点击切换全屏
        video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//直接横屏
                orientationUtils.resolveByClick();
//第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                video.startWindowFullscreen(VideoPlayereActivity.this, true, true);
            }
        });
    }

    private void setVideo(String video_url) {
//使用系统播放器
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        // Without a cover URL no cover is loaded; the no_bac mipmap is the placeholder while the
        // cover loads.
        if (!TextUtils.isEmpty(cover_url)) {
//加载封面
            video.loadCoverImage(cover_url, R.mipmap.no_bac);
        }
        // Lazy setup defers preparing until start is pressed; true asks for caching while playing,
        // and the title text is passed even though the title view is hidden below.
        video.setUpLazy(video_url, true, null, null, getString(R.string.close_full_screen));
//隐藏title
        video.getTitleTextView().setVisibility(View.GONE);
//隐藏返回键
        video.getBackButton().setVisibility(View.GONE);
//隐藏全屏按键
        video.getFullscreenButton().setVisibility(View.GONE);
//是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效
        video.setAutoFullWithSize(true);
//音频焦点冲突时是否释放
        video.setReleaseWhenLossAudio(false);
//全屏动画
        video.setShowFullAnimation(true);
//小屏时不触摸滑动
        video.setIsTouchWiget(false);
//播放回调
        video.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // isPlay turns true only after the player is prepared; onConfigurationChanged
                // touches the player only after that.
                isPlay = true;
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
            }
        });
    }

    @Override
    public void onBackPressed() {
//先返回正常状态
        if (orientationUtils != null) {
            // Returns the orientation to portrait before any fullscreen window is closed.
            orientationUtils.backToProtVideo();
        }
//对于全屏有用
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
//手机上，暂停下
        video.getCurrentPlayer().onVideoPause();
        // isPause is set after pausing, so the next onResume resumes playback instead of pressing
        // start.
        super.onPause();
        isPause = true;

    }

    @Override
    protected void onResume() {
        video.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        // Tapping start starts playback when the screen first opens; on return, onVideoResume
        // continues playback.
        if (!isPause) {
            video.getStartButton().performClick();
        }
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released whether or not it reached the prepared state.
        video.getCurrentPlayer().release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded to the player only once it is prepared and while the screen is in
        // the foreground.
        if (isPlay & !isPause) {
            video.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }
    /* ************************************ player ***************************** */

}
