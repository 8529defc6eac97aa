// Stand-in for OkGo 2.x (not served): POST as a form, multipart when a file is given.
package com.lzy.okgo.request;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> extends BaseRequest<PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    @Override
    protected Request.Builder build() {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
                b.add(p.getKey(), p.getValue());
            }
            body = b.build();
        } else {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
                b.addFormDataPart(p.getKey(), p.getValue());
            }
            for (Map.Entry<String, File> f : params.fileParamsMap.entrySet()) {
                // Every file goes as application/octet-stream, where OkGo guesses the type from
                // the file name.
                b.addFormDataPart(f.getKey(), f.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f.getValue()));
            }
            body = b.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
