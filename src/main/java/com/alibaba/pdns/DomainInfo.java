package com.alibaba.pdns;

/**
 * 解析结果：url 是把主机换成解析所得 IP 后的地址
 */
public class DomainInfo {
    public String url;

    public DomainInfo(String url) {
        this.url = url;
    }
}
