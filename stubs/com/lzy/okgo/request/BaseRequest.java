// Stand-in for OkGo 2.x (not served): request builder, sent through okhttp.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;

    protected BaseRequest(String url) {
        this.url = url;
        params.put(OkGo.getInstance().getCommonParams());
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    public R tag(Object tag) {
        // The tag only reaches the okhttp Request; there is no cancelTag here to cancel requests
        // by it, as OkGo has.
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        // Only DEFAULT and NO_CACHE exist here, and they just pick the okhttp client; OkGo's modes
        // that fall back to or first return cached data are absent.
        this.cacheMode = cacheMode;
        return (R) this;
    }

    protected abstract Request.Builder build();

    // onBefore 在发送前；onSuccess/onError 与 onAfter 在主线程
    public void execute(StringCallback cb) {
        // 不传回调时（如刷新定位）只发请求
        final StringCallback callback = cb != null ? cb : new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        };
        final OkGo okGo = OkGo.getInstance();
        callback.onBefore(this);
        Call call;
        try {
            call = okGo.getClient(cacheMode).newCall(build().tag(tag).build());
        } catch (IllegalArgumentException e) {
            deliver(callback, null, null, null, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.request().url());
                    }
                    deliver(callback, call, response, response.body().string(), null);
                } catch (IOException e) {
                    deliver(callback, call, response, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(StringCallback callback, Call call, Response response, String body, Exception e) {
        if (e != null) {
            OkGo.getInstance().log("request failed", e);
        }
        OkGo.getInstance().getDelivery().post(() -> {
            if (e == null) {
                callback.onSuccess(body, call, response);
            } else {
                callback.onError(call, response, e);
            }
            callback.onAfter(body, e);
        });
    }
}
