// Stand-in for OkGo 2.x (not served): requests over okhttp 3.12.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {
    private static Application context;
    private static OkGo instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final HttpParams commonParams = new HttpParams();
    private OkHttpClient cacheClient;
    private OkHttpClient noCacheClient;
    private Logger logger;
    private Level logLevel;
    private boolean logException;

    // 每个 Application 重新开始（缓存目录随之变化）
    public static synchronized void init(Application app) {
        context = app;
        instance = null;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo debug(String tag, Level level, boolean isLogException) {
        logger = Logger.getLogger(tag);
        logLevel = level;
        logException = isLogException;
        return this;
    }

    public OkGo addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public Handler getDelivery() {
        return delivery;
    }

    // DEFAULT 走 HTTP 缓存规则（应用缓存目录下的 okhttp Cache），NO_CACHE 不用缓存
    public synchronized OkHttpClient getClient(CacheMode mode) {
        if (noCacheClient == null) {
            OkHttpClient.Builder b = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request r = chain.request();
                log("--> " + r.method() + " " + r.url(), null);
                okhttp3.Response resp = chain.proceed(r);
                log("<-- " + resp.code() + " " + r.url(), null);
                return resp;
            });
            noCacheClient = b.build();
            // DEFAULT uses okhttp's HTTP cache here, not OkGo's own database cache; without init
            // there is no context, so DEFAULT requests are not cached at all.
            cacheClient = context == null ? noCacheClient
                    : b.cache(new Cache(new File(context.getCacheDir(), "okgo"), 10L * 1024 * 1024)).build();
        }
        return mode == CacheMode.DEFAULT ? cacheClient : noCacheClient;
    }

    /**
     * Only the request line and status code are logged, never headers or bodies as OkGo's debug
     * logging does.
     */
    public void log(String msg, Exception e) {
        if (logger == null) {
            return;
        }
        if (e == null) {
            logger.log(logLevel, msg);
        } else if (logException) {
            logger.log(logLevel, msg, e);
        }
    }
}
