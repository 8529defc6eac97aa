/*
 * Holds one resolved address as public fields; DNSResolver reads ip and writes rtt after a speed
 * test, and counters and times are kept as strings.
 */
package com.alibaba.pdns.model;

/**
 * 一个 IP（数据库 ip 表）
 */
public class IpInfo {
    public int id;
    public int dId;
    public int port;
    public int ttl;
    public int rtt;
    public String ip;
    public String sp;
    public String priority;
    public String successNum;
    public String errNum;
    public String finallySuccessTime;
    public String finallyFailTime;
    public String type;
    public String carrier;
}
