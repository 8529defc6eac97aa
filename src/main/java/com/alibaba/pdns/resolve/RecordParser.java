/*
 * Declares the two parsers for server replies, one for array bodies and one for object bodies;
 * both may throw.
 */
package com.alibaba.pdns.resolve;

import com.alibaba.pdns.model.DnsResult;

/**
 * 解析服务器应答的解析器
 */
public interface RecordParser {
    DnsResult parseJsonArray(String jsonArr, String type) throws Exception;

    DnsResult parseJsonObject(String jsonObj, String type) throws Exception;
}
