/*
 * Holds one domain's resolution as plain public fields with no logic of its own. DNSResolver reads
 * ipList from it and speedDomainModel sorts that list in place by rtt.
 */
package com.alibaba.pdns.model;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一个域名的解析记录（内存缓存和数据库 domain 表）
 */
public class DnsRecord {
    public long id;
    public String domain;
    public String sp;
    public String type;
    public String resloverType;
    public String ipArrayStr;
    public String host;
    public String clientIp;
    public String source;
    public String carrier;
    public String ipString;
    public int ttl;
    public int time;
    public int successNum;
    public int errorNum;
    public int rtt;
    public int hitCount;
    public int missCount;
    public int originTtl;
    // 秒
    public int createTime;
    // 数据库 ip 表读出的 IP
    public CopyOnWriteArrayList<IpInfo> ipInfoList;
    // 解析得到的 IP
    public CopyOnWriteArrayList<IpInfo> ipList;
}
