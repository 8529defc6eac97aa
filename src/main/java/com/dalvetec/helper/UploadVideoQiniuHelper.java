/*
 * Uploads a video and then its cover image to Qiniu storage, in that order, and reports both URLs
 * together. uploadVideo stores the two files, then either fetches an upload token and domain
 * through Api.doRequestGetOSSInfo or reuses the cached ones. doUploadFile puts the video, and only
 * its successful completion starts uploadImg for the cover. The listener receives
 * onUploadVideoCommon with both URLs after the cover finishes. It receives onGetSignError when the
 * sign request fails, when the server code is not 1, or when either upload fails. The files and
 * the video URL live in fields that later steps read, so they must stay set until the cover upload
 * starts.
 */
package com.dalvetec.helper;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.utils.StringUtils;
import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.json.JsonDoRequestGetOssInfo;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.lzy.okgo.callback.StringCallback;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class UploadVideoQiniuHelper {

    private File videoFile;
    private File coverFile;

    /**
     * Set when the video upload succeeds and read when the cover succeeds, so both URLs are
     * reported in one call.
     */
    private String uploadFileVideoUrl;
    private String uploadCoverImgUrl;

    /**
     * Cached after the first successful sign request; later uploadVideo calls skip the request
     * while it is set.
     */
    private JsonDoRequestGetOssInfo jsonDoRequestGetOssInfo;


    private UploadVideoListener uploadVideoListener;


    public void uploadVideo(File videoFile, File coverFile) {
        this.videoFile = videoFile;
        this.coverFile = coverFile;
        // With cached credentials, the upload starts at once and no new sign request is made.
        if (jsonDoRequestGetOssInfo == null) {
            doRequestGetSign();
        } else {
            doUploadFile();
        }
    }

    private void doRequestGetSign() {
        Api.doRequestGetOSSInfo(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonDoRequestGetOssInfo jsonDoRequestGetOssInfo = JsonRequestBase.getJsonObj(s, JsonDoRequestGetOssInfo.class);
                // Only a code that StringUtils.toInt turns into 1 is cached and starts the upload.
                if (StringUtils.toInt(jsonDoRequestGetOssInfo.getCode()) == 1) {
                    UploadVideoQiniuHelper.this.jsonDoRequestGetOssInfo = jsonDoRequestGetOssInfo;
                    doUploadFile();
                } else {
                    // A non-1 code shows a toast and notifies the listener.
                    ToastUtils.showLong(jsonDoRequestGetOssInfo.getMsg());
                    if (uploadVideoListener != null) {
                        uploadVideoListener.onGetSignError();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network or HTTP error reaches the listener through the same onGetSignError as
                // a rejected code.
                super.onError(call, response, e);
                if (uploadVideoListener != null) {
                    uploadVideoListener.onGetSignError();
                }
            }
        });

    }

    private void doUploadFile() {
        // The key is VIDEO_DIR, the current milliseconds, an underscore and the file name, for
        // example VIDEO_DIR + "<millis>_clip.mp4"; it becomes the URL path after the domain.
        final String upkey = LiveConstant.VIDEO_DIR + System.currentTimeMillis() + "_" + videoFile.getName();
        final String token = jsonDoRequestGetOssInfo.getToken();
        UploadManager uploadManager = new UploadManager();
        final UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, final ResponseInfo info, JSONObject res) {
                // The URL is built from the domain and key only when info reports success.
                if (!info.isOK()) {
                    // A failed video upload ends the chain: the cover is never uploaded, and
                    // onUploadVideoCommon is not called.
                    if (uploadVideoListener != null) {
                        uploadVideoListener.onGetSignError();
                    }
                    return;
                }
                uploadFileVideoUrl = jsonDoRequestGetOssInfo.getDomain() + "/" + upkey;
                // The cover starts only after the video has succeeded, so the two uploads never
                // run at the same time.
                uploadImg();

            }
        };

        uploadManager.put(videoFile, upkey, token, upCompletionHandler, null);
    }

    private void uploadImg() {
        // The cover key sits under IMG_DIR, while the video sits under VIDEO_DIR; both uploads use
        // the same cached token.
        final String upkey = LiveConstant.IMG_DIR + System.currentTimeMillis() + "_" + coverFile.getName();
        final String token = jsonDoRequestGetOssInfo.getToken();
        UploadManager uploadManager = new UploadManager();
        final UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, final ResponseInfo info, JSONObject res) {
                // A cover failure reports onGetSignError even though the video is already stored;
                // its URL stays in uploadFileVideoUrl but is not passed on.
                if (!info.isOK()) {
                    if (uploadVideoListener != null) {
                        uploadVideoListener.onGetSignError();
                    }
                    return;
                }
                uploadCoverImgUrl = jsonDoRequestGetOssInfo.getDomain() + "/" + upkey;
                if (uploadVideoListener != null) {
                    uploadVideoListener.onUploadVideoCommon(uploadFileVideoUrl, uploadCoverImgUrl);
                }
            }
        };


        uploadManager.put(coverFile, upkey, token, upCompletionHandler, null);
    }

    public void setUploadVideoListener(UploadVideoListener uploadVideoListener) {
        this.uploadVideoListener = uploadVideoListener;
    }

    /**
     * onGetSignError stands for a sign-request failure and for a failed video or cover upload
     * alike.
     */
    public interface UploadVideoListener {
        void onUploadVideoCommon(String videoUrl, String coverUrl);

        void onGetSignError();

        void onPublishProgress(long progress, long max);

    }
}
