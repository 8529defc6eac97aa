/*
 * Declares the persistent store for resolved records and their IPs: records are inserted per
 * carrier, queried by domain and carrier or all at once, and IPs are updated in bulk.
 */
package com.alibaba.pdns.cache;

import com.alibaba.pdns.model.DnsRecord;
import com.alibaba.pdns.model.IpInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 解析结果的持久存储（DnsIpDatabase）
 */
public interface IpStore {
    DnsRecord insertDomain(String carrier, DnsRecord domain);

    CopyOnWriteArrayList<DnsRecord> queryDomainsByDomainAndSp(String domainName, String sp);

    CopyOnWriteArrayList<DnsRecord> queryDomains(boolean loadIps);

    CopyOnWriteArrayList<IpInfo> queryAllIps();

    void updateIps(CopyOnWriteArrayList<IpInfo> ipInfos);

    void clearAll();
}
