/*
 * Declares one pluggable lookup step and whether it currently applies.
 */
package com.alibaba.pdns.resolve;

import com.alibaba.pdns.model.DnsResult;

/**
 * ResolverChain 中的一种解析方式；lookup 失败返回 null
 */
public interface ResolverStep {
    boolean isEnabled();

    DnsResult lookup(String host, String qType);
}
