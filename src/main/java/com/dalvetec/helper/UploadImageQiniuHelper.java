/*
 * Uploads a batch of image files to Qiniu storage and reports the resulting URLs. uploadImageFiles
 * resets the per-batch state. It then either fetches an upload token and domain through
 * Api.doRequestGetOSSInfo or reuses the ones cached from an earlier call, and starts one Qiniu
 * upload per file. Each completion handler appends domain + "/" + key. The listener gets
 * onUploadComplete once the URL count equals the file count, or onGetSignError on a sign or upload
 * failure. The token, the URL list, the file list and the failure flag are instance fields shared
 * by all handlers of the current batch.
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class UploadImageQiniuHelper {

    /**
     * Cached after a successful sign request and reused by later batches; the credentials are
     * fetched again only while this is null.
     */
    private JsonDoRequestGetOssInfo jsonDoRequestGetOssInfo;

    private UploadImageListener uploadImageListener;
    private List<String> uploadImageUrls = new ArrayList<>();
    /**
     * Lets only the first failed upload of a batch reach the listener.
     */
    private boolean uploadFailed;

    private List<File> imageFiles = new ArrayList<>();

    /**
     * An empty list returns at once, after the reset, without any listener call.
     */
    public void uploadImageFiles(List<File> imageFiles) {
        this.imageFiles = imageFiles;
        uploadImageUrls = new ArrayList<>();
        uploadFailed = false;
        if (imageFiles.isEmpty()){
            return;
        }
        if (jsonDoRequestGetOssInfo == null) {
            doRequestGetSign();
        } else {
            doUploadFiles();
        }
    }


    private void doRequestGetSign() {
        // Requests Qiniu upload credentials using the saved user id and token.
        Api.doRequestGetOSSInfo(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonDoRequestGetOssInfo jsonDoRequestGetOssInfo = JsonRequestBase.getJsonObj(s, JsonDoRequestGetOssInfo.class);
                // The response counts as success only when StringUtils.toInt of its code gives 1,
                // and only then is it cached.
                if (StringUtils.toInt(jsonDoRequestGetOssInfo.getCode()) == 1) {
                    UploadImageQiniuHelper.this.jsonDoRequestGetOssInfo = jsonDoRequestGetOssInfo;
                    doUploadFiles();
                } else {
                    // A non-1 code shows a toast and reports the error to the listener.
                    ToastUtils.showLong(jsonDoRequestGetOssInfo.getMsg());
                    if (uploadImageListener != null) {
                        uploadImageListener.onGetSignError();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network or HTTP error is reported the same way as a rejected sign request.
                super.onError(call, response, e);
                if (uploadImageListener != null) {
                    uploadImageListener.onGetSignError();
                }
            }
        });

    }

    private void doUploadFiles() {
        // Each upload is started without waiting for the previous one to finish.
        for (File imageFile : imageFiles) {
            doUploadImage(imageFile);
        }
    }


    private void doUploadImage(File file) {
        // The key is IMG_DIR, the current milliseconds, an underscore and the file name, for
        // example IMG_DIR + "<millis>_a.jpg"; the same key becomes the URL path.
        final String upkey = LiveConstant.IMG_DIR + System.currentTimeMillis() + "_" + file.getName();
        final String token = jsonDoRequestGetOssInfo.getToken();
        UploadManager uploadManager = new UploadManager();
        final UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, final ResponseInfo info, JSONObject res) {
                // The URL is added only when the upload in info succeeded. URLs come in completion
                // order, not input order. Each call starts a new list.
                if (!info.isOK()) {
                    if (!uploadFailed) {
                        uploadFailed = true;
                        if (uploadImageListener != null) {
                            uploadImageListener.onGetSignError();
                        }
                    }
                    return;
                }
                uploadImageUrls.add( jsonDoRequestGetOssInfo.getDomain() + "/" + upkey);
                // Completion is counted by successful URLs, so after any failure the count never
                // reaches imageFiles.size() and onUploadComplete is not called for that batch.
                if (uploadImageUrls.size() == imageFiles.size() && uploadImageListener !=null){
                    uploadImageListener.onUploadComplete(uploadImageUrls);
                }
            }
        };
        // Passing null options uses the SDK defaults and registers no progress handler.
        uploadManager.put(file, upkey, token, upCompletionHandler, null);
    }

    public void setUploadImageListener(UploadImageListener uploadImageListener) {
        this.uploadImageListener = uploadImageListener;
    }

    /**
     * onGetSignError covers a failed sign request and the first failed upload of a batch alike.
     */
    public interface UploadImageListener {
        void onUploadComplete(List<String> uploadImageUrls);

        void onGetSignError();

        void onPublishProgress(long progress, long max);

    }
}
