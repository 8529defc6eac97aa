/*
 * Lets the user pick one video from the gallery, shows a frame of it as a preview, uploads it and
 * submits it for verification. The record button opens the picker, and onActivityResult stores the
 * chosen file, saves a thumbnail as a cover file and reveals the send button. Send hands both
 * files to the upload helper, whose onUploadVideoCommon callback passes the returned video and
 * cover URLs to requestSubmitAuth. The IS_FROM_LOGIN extra read in initView must be set before
 * initSet and the submit callback use it: it shows the skip button and, after a successful submit,
 * routes to the main screen in a fresh task.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.helper.UploadVideoQiniuHelper;
import com.dalvetec.utils.GlideEngine;
import com.dalvetec.utils.ImageUtil;
import com.dalvetec.voice.json.JsonRequestBase;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Desc 视频认证
 */
public class VideoAuthActivity extends BaseActivity implements UploadVideoQiniuHelper.UploadVideoListener {
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.video_view)
    ImageView videoView;
    private boolean isLogin;
    /**
     * Passed to the picker's videoMinSecond as the lower bound on clip length, so clips shorter
     * than 5 seconds cannot be chosen.
     */
    private int minDuration = 5;
    /**
     * videoFile stays null until a pick succeeds, and both the preview click and uploadVideo check
     * it; coverFile is the saved thumbnail sent with the video.
     */
    private File videoFile, coverFile;
    private Bitmap coverImg;
    private UploadVideoQiniuHelper uploadVideoHelp;

    /**
     * The extra key must match the one read in initView, or isLogin falls back to false.
     */
    public static void start(Context context, boolean isLogin) {
        Intent intent = new Intent(context, VideoAuthActivity.class);
        intent.putExtra("IS_FROM_LOGIN", isLogin);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasTopBar() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_video_auth;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initView() {
        // A launch without the extra is treated as not coming from login, so skip stays hidden.
        isLogin = getIntent().getBooleanExtra("IS_FROM_LOGIN", false);
    }

    @Override
    protected void initSet() {
        // Cancel is visible in both branches; only the skip button depends on isLogin.
        if (isLogin) {
//            用户从登录跳转过来 显示跳过按钮
            tvSkip.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        } else {
//            从平台跳转过来的 不显示跳过按钮 显示取消按钮
            tvSkip.setVisibility(View.GONE);
            cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Registering this activity as listener is what routes upload results to onGetSignError
        // and onUploadVideoCommon.
        uploadVideoHelp = new UploadVideoQiniuHelper();
        uploadVideoHelp.setUploadVideoListener(this);
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @OnClick({R.id.btn_record,
            R.id.tv_skip, R.id.tv_send, R.id.video_view, R.id.cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_record:
//                开始
                selectVideo();
                break;
            case R.id.video_view:
//              预览
                if (videoFile == null || TextUtils.isEmpty(videoFile.getAbsolutePath())) {
                    return;
                }
                Intent intent = new Intent(VideoAuthActivity.this, VideoPlayereActivity.class);
                intent.putExtra("VIDEO_URL", videoFile.getAbsolutePath());
                startActivity(intent);
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.tv_skip:
                Intent mainIntent = new Intent(this, MainActivityNewActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so back from the main screen
                // cannot return to this screen or to login.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                finish();
                break;
            case R.id.tv_send:
                uploadVideo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, leaving any earlier selection in
        // place.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST)
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // On Android Q and later the path from getAndroidQToPath is used; older versions
                // use the plain path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    videoFile = new File(result.get(0).getAndroidQToPath());
                else
                    videoFile = new File(result.get(0).getPath());
                // Send appears only once a video exists, and the prompt text is hidden in favour
                // of the thumbnail.
                tvSend.setVisibility(View.VISIBLE);
                tv_video.setVisibility(View.GONE);
//                获取视频缩略图
                coverImg = getVideoThumb(videoFile.getAbsolutePath());
                // The current time in milliseconds names the cover file, so each pick writes a
                // file under a new name.
                String name = System.currentTimeMillis() + "";
                coverFile = ImageUtil.saveBitmapFile(coverImg, name);
                videoView.setImageBitmap(coverImg);
            }
    }

    /**
     * 获取视频的缩略图
     *
     * @param videoPath 视频的路径
     * @return 视频中的一帧
     */
    public static Bitmap getVideoThumb(String videoPath) {
        // A fresh retriever per call; setDataSource reads the file at the given path.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            // getFrameAtTime with no time argument lets the retriever choose the frame.
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 选择视频
     */
    private void selectVideo() {
        //选择视频
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .videoMinSecond(minDuration)
                .previewVideo(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // Tapping send before any pick only shows a prompt asking to choose or record a video.
        if (videoFile == null) {
            ToastUtils.showShort("请选择或拍摄视频");
            return;
        }
        // This dialog is closed by onGetSignError or onUploadVideoCommon.
        showLoadingDialog(getString(R.string.loading_now_upload_video));
        uploadVideoHelp.uploadVideo(videoFile, coverFile);
    }

    @Override
    public void onGetSignError() {
        hideLoadingDialog();
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {

    }

    @Override
    public void onUploadVideoCommon(String video_url, String cover_url) {
        // The upload dialog is closed before requestSubmitAuth opens its own.
        hideLoadingDialog();
//        提交认证信息 暂不需要填写其他信息
        requestSubmitAuth(video_url, cover_url, "");

    }

    /**
     * 提交认证
     *
     * @param videoUrl
     * @param coverUrl
     * @param title
     */
    private void requestSubmitAuth(String videoUrl, String coverUrl, String title) {
        showLoadingDialog(getString(R.string.loading_upload_data));
        Api.doSubmitAuthVideo(uId, uToken, videoUrl, coverUrl, title, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideLoadingDialog();
                JsonRequestBase jsonObj = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                // A reply that is not ok shows the server message and keeps the screen open, so
                // the user can tap send again.
                if (jsonObj.isOk()) {
                    showToastMsg(getString(R.string.submit_success));
                    // From login, success opens the main screen with a cleared task; otherwise
                    // finish returns to the caller.
                    if (isLogin) {
                        Intent mainIntent = new Intent(VideoAuthActivity.this, MainActivityNewActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIntent);
                    }
                    finish();
                } else {
                    showToastMsg(jsonObj.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failure keeps videoFile and coverFile, so a retry uploads the same files
                // again.
                hideLoadingDialog();
                showToastMsg(getString(R.string.submit_fail));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
