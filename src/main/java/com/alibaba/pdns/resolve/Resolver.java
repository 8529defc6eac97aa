/*
 * Declares the resolver DNSResolver calls; getHosts returns the shared list that callers lock to
 * deduplicate requests.
 */
package com.alibaba.pdns.resolve;

import com.alibaba.pdns.model.DnsResult;

import java.util.ArrayList;

public interface Resolver {
    DnsResult resolve(String host, String qType);

    void clearHosts();

    /**
     * 正在解析中的域名
     */
    ArrayList<String> getHosts();
}
