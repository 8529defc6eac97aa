/*
 * Composes and publishes a dynamic post: text with either up to 9 images or one video, an optional
 * topic, and the app's current city and coordinates. Media is chosen through PictureSelector and
 * arrives in onActivityResult. doPublish first uploads any media through the Qiniu helpers, whose
 * listener callbacks then call requestPush with the uploaded URLs. A post with no media goes
 * straight to requestPush. Text and topic are kept in fields because the push runs later from
 * those async callbacks. On success, a refresh event is posted and the screen closes.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.helper.UploadImageQiniuHelper;
import com.dalvetec.helper.UploadVideoQiniuHelper;
import com.dalvetec.utils.GlideEngine;
import com.dalvetec.utils.ImageUtil;
import com.dalvetec.voice.adapter.FullyGridLayoutManager;
import com.dalvetec.voice.adapter.GridImageAdapter;
import com.dalvetec.voice.event.RefreshMessageEvent;
import com.dalvetec.voice.inter.MenuDialogClick;
import com.dalvetec.voice.json.JsonRequestBase;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发布动态：文字加最多 9 张图片或一个视频，可选话题，带上定位城市
 */
public class PushDynamicActivity extends BaseActivity implements UploadImageQiniuHelper.UploadImageListener, UploadVideoQiniuHelper.UploadVideoListener {

    /**
     * Request codes that tell the image picker result apart from the video picker result in
     * onActivityResult.
     */
    private static final int REQUEST_IMAGE = 101;
    private static final int REQUEST_VIDEO = 102;

    private EditText etContent;
    private RecyclerView rvPic;
    private ImageView ivVideoCover;
    private TextView tvTopic;
    private GridImageAdapter adapter;
    /**
     * Chosen images. The grid adapter is given this list, so adding or clearing items here and
     * notifying the adapter updates the grid. It is emptied when a video is chosen.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Non-null means the post is a video post. coverFile holds the saved thumbnail that is
     * uploaded with it.
     */
    private File videoFile;
    private File coverFile;
    /**
     * An empty string means no topic. The value is sent as-is with the post.
     */
    private String topic = "";
    /**
     * Trimmed text captured in doPublish and read by requestPush after the upload completes.
     */
    private String content;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_push_dynamic;
    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initPlayerDisplayData() {
    }

    @Override
    protected void initView() {
        etContent = findViewById(R.id.et_content);
        rvPic = findViewById(R.id.rv_select_pic);
        ivVideoCover = findViewById(R.id.iv_video_cover);
        tvTopic = findViewById(R.id.tv_topic);
        rvPic.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelector.create(PushDynamicActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9 - selectList.size())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(REQUEST_IMAGE);
            }

            @Override
            public void onPicDelete(String path) {
            }
        });
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        rvPic.setAdapter(adapter);
        ((TextView) findViewById(R.id.tv_city)).setText(CuckooApplication.getInstances().getCity());
        setOnclickListener(R.id.tv_select_video, R.id.iv_video_cover, R.id.tv_topic, R.id.btn_publish);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initSet() {
        getTopBar().setTitle(R.string.push_dynamic_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_video:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(1)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(REQUEST_VIDEO);
                break;
            case R.id.iv_video_cover:
                // 点封面去掉视频，回到选图片
                setVideo(null, null);
                break;
            case R.id.tv_topic:
                requestTopics();
                break;
            case R.id.btn_publish:
                doPublish();
                break;
        }
    }

    /**
     * A null video clears the video mode: the cover image is cleared, the cover view hides and the
     * image grid shows again. With a video, the thumbnail is saved to a file named after the
     * current milliseconds so it can be uploaded, and the grid is hidden.
     */
    private void setVideo(File video, Bitmap cover) {
        videoFile = video;
        coverFile = cover == null ? null : ImageUtil.saveBitmapFile(cover, String.valueOf(System.currentTimeMillis()));
        ivVideoCover.setImageBitmap(cover);
        ivVideoCover.setVisibility(video == null ? View.GONE : View.VISIBLE);
        rvPic.setVisibility(video == null ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches the topic list on every tap and shows each entry's "name" in a menu. Picking one
     * stores the topic and shows it wrapped as "#topic#".
     */
    private void requestTopics() {
        Api.getDynamicTopic(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject obj = getJson(s);
                if (obj.getIntValue("code") != 1) {
                    showToastMsg(obj.getString("msg"));
                    return;
                }
                JSONArray list = obj.getJSONArray("list");
                final String[] names = new String[list.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = list.getJSONObject(i).getString("name");
                }
                showMenuDialog(names, new MenuDialogClick() {
                    @Override
                    public void OnMenuItemClick(DialogInterface dialog, int which) {
                        topic = names[which];
                        tvTopic.setText("#" + topic + "#");
                    }
                });
            }
        });
    }

    private void doPublish() {
        content = etContent.getText().toString().trim();
        // Rejects the post only when text, images and video are all absent.
        if (TextUtils.isEmpty(content) && selectList.isEmpty() && videoFile == null) {
            showToastMsg(getString(R.string.des_content_not_empty));
            return;
        }
        // The dialog is hidden by requestPush's callbacks, or by onGetSignError if the upload
        // cannot start.
        showLoadingDialog(getString(R.string.loading_upload_data));
        // A video takes precedence over images, then images, then a text-only post.
        if (videoFile != null) {
            UploadVideoQiniuHelper helper = new UploadVideoQiniuHelper();
            helper.setUploadVideoListener(this);
            helper.uploadVideo(videoFile, coverFile);
        } else if (!selectList.isEmpty()) {
            List<File> files = new ArrayList<>();
            for (LocalMedia media : selectList) {
                // Each image is uploaded from the path chosen by path(media).
                files.add(new File(path(media)));
            }
            UploadImageQiniuHelper helper = new UploadImageQiniuHelper();
            helper.setUploadImageListener(this);
            helper.uploadImageFiles(files);
        } else {
            // A text-only post sends an empty image list, no video or cover, and isVideo 0.
            requestPush(new ArrayList<String>(), "", "", 0);
        }
    }

    private void requestPush(List<String> images, String videoUrl, String coverUrl, int isVideo) {
        CuckooApplication app = CuckooApplication.getInstances();
        // isVideo is 1 for a video post and 0 otherwise. City, latitude and longitude are read
        // from the application at push time.
        Api.doRequestPushDynamic(uId, uToken, content, 0, images, videoUrl, "", isVideo, coverUrl, 0,
                app.getCity(), app.getLat(), app.getLng(), topic, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideLoadingDialog();
                        JsonRequestBase base = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                        showToastMsg(base.getMsg());
                        if (base.isOk()) {
                            // Posts a RefreshMessageEvent carrying "refresh_dynamic_list" on the
                            // default EventBus before closing.
                            EventBus.getDefault().post(new RefreshMessageEvent("refresh_dynamic_list"));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideLoadingDialog();
                    }
                });
    }

    private static String path(LocalMedia media) {
        // On Android Q and later, getAndroidQToPath is used when it is non-empty. Otherwise, and
        // on older versions, getPath is used.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (requestCode == REQUEST_IMAGE) {
            // New picks are appended to the earlier ones. The picker limit set in onAddPicClick
            // keeps the total at no more than 9.
            selectList.addAll(result);
            adapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_VIDEO && !result.isEmpty()) {
            String video = path(result.get(0));
            // If no thumbnail can be made, a toast is shown and no video is set.
            Bitmap cover = VideoAuthActivity.getVideoThumb(video);
            if (cover == null) {
                showToastMsg(getString(R.string.file_not_fount));
                return;
            }
            // Choosing a video drops any chosen images so the post is video-only.
            selectList.clear();
            adapter.notifyDataSetChanged();
            setVideo(new File(video), cover);
        }
    }

    @Override
    public void onUploadComplete(List<String> uploadImageUrls) {
        // Image upload finished, so the post is pushed with the uploaded URLs and isVideo 0.
        requestPush(uploadImageUrls, "", "", 0);
    }

    @Override
    public void onUploadVideoCommon(String videoUrl, String coverUrl) {
        // Video upload finished, so the post is pushed with no images and isVideo 1.
        requestPush(new ArrayList<String>(), videoUrl, coverUrl, 1);
    }

    @Override
    public void onGetSignError() {
        // Upload could not start, so the loading dialog is closed and nothing is pushed.
        hideLoadingDialog();
    }

    @Override
    public void onPublishProgress(long progress, long max) {
    }
}
