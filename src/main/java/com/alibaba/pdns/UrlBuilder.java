/*
 * Builds a resolve request address from the resolver's scheme, a server and a query string.
 */
package com.alibaba.pdns;

import java.net.URI;

public class UrlBuilder {
    /**
     * 解析请求地址 schema://server/resolve?query；query 为 null 时沿用 url 的参数（换服务器重试）
     */
    public static String buildUrl(String server, String query, String url) {
        if (query == null) {
            // The raw query keeps its percent-encoding when it is reused.
            query = URI.create(url).getRawQuery();
        }
        return DNSResolver.getSchemaType() + "://" + server + "/resolve?" + query;
    }
}
