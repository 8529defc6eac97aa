// Stand-in for Qiniu's UploadManager (cloud upload, fixed hosts): posts the file to <xiangqin.server>/qiniu/upload.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {
    private static final OkHttpClient client = new OkHttpClient();

    // 后台线程上传，主线程回调
    public void put(final File file, final String key, final String token, final UpCompletionHandler handler, UploadOptions options) {
        // options is ignored, so no progress, cancel signal or extra params from UploadOptions
        // take effect; if xiangqin.server is unset the URL is rejected and the handler gets status
        // -1.
        new Thread(() -> {
            ResponseInfo info;
            JSONObject res = null;
            try {
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .addFormDataPart("key", key)
                        .addFormDataPart("token", token)
                        .build();
                Request req = new Request.Builder().url(System.getProperty("xiangqin.server") + "/qiniu/upload").post(body).build();
                try (Response r = client.newCall(req).execute()) {
                    String s = r.body().string();
                    info = new ResponseInfo(r.code(), r.isSuccessful() ? null : s);
                    if (r.isSuccessful()) {
                        res = new JSONObject(s);
                    }
                }
            } catch (Exception e) {
                info = new ResponseInfo(-1, String.valueOf(e));
            }
            final ResponseInfo fi = info;
            final JSONObject fr = res;
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, fi, fr));
        }, "qiniu-upload").start();
    }
}
