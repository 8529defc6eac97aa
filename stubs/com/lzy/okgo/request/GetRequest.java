// Stand-in for OkGo 2.x (not served): GET, parameters in the query.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest<T> extends BaseRequest<GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build() {
        HttpUrl u = HttpUrl.parse(url);
        if (u == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder b = u.newBuilder();
        for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
            b.addQueryParameter(p.getKey(), p.getValue());
        }
        // No headers are set: OkGo's HttpHeaders have no counterpart here.
        return new Request.Builder().url(b.build()).get();
    }
}
