/*
 * Queries the first configured resolve server over HTTP and turns the reply into a DnsResult
 * stamped with the host and source pdns. It reports itself enabled only while the primary list has
 * a server.
 */
package com.alibaba.pdns.resolve.parse;

import com.alibaba.pdns.DNSResolver;
import com.alibaba.pdns.UrlBuilder;
import com.alibaba.pdns.http.DnsHttpRequester;
import com.alibaba.pdns.model.DnsResult;
import com.alibaba.pdns.resolve.DnsServers;
import com.alibaba.pdns.resolve.ResolverStep;

/**
 * 向解析服务器查询：GET /resolve?name=&type=&uid=，短格式(short=1)用 ArrayResponseParser，否则用 JsonResponseParser
 */
public class ResolverFactory implements ResolverStep {
    private static final ResolverFactory instance = new ResolverFactory();

    public static ResolverStep getInstance() {
        return instance;
    }

    @Override
    public boolean isEnabled() {
        return !DnsServers.primaryServers.isEmpty();
    }

    @Override
    public DnsResult lookup(String host, String qType) {
        boolean isShort = DNSResolver.isEnableShort();
        // For example, host a.com, type 1, uid 7 and short mode off give name=a.com&type=1&uid=7;
        // the values are joined as they are.
        String query = "name=" + host + "&type=" + qType + "&uid=" + DNSResolver.getAccountId() + (isShort ? "&short=1" : "");
        // buildUrl uses its url argument only when query is null, so null is passed here.
        String body = new DnsHttpRequester().query(UrlBuilder.buildUrl(DnsServers.primaryServers.get(0), query, null));
        try {
            // A null body from a failed request gives null without parsing; short mode picks the
            // array parser, otherwise the object parser is used.
            DnsResult result = body == null ? null : isShort ? new ArrayResponseParser().parseJsonArray(body, qType)
                    : new JsonResponseParser().parseJsonObject(body, qType);
            if (result != null) {
                result.host = host;
                result.source = "pdns";
            }
            return result;
        } catch (Exception e) {
            // A parse error also gives null, the same as a failed request.
            return null;
        }
    }
}
