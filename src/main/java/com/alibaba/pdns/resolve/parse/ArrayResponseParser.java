/*
 * Turns a JSON array of address strings into a DnsResult with one IpRecord per element, each given
 * the requested type and a fixed 60-second TTL. The object form is not handled and returns null.
 */
package com.alibaba.pdns.resolve.parse;

import com.alibaba.pdns.log.Log2;
import com.alibaba.pdns.model.DnsResult;
import com.alibaba.pdns.resolve.RecordParser;

import org.json.JSONArray;

/**
 *  Array Response Parser
 */
public class ArrayResponseParser implements RecordParser {
  private final static int DEFAULT_TTL = 60;

  @Override
  public DnsResult parseJsonArray(String jsonArr, String type) throws Exception {
    if (jsonArr == null) return null;
    DnsResult dnsResult = new DnsResult();
    JSONArray tempJsonArray = new JSONArray(jsonArr);
    Log2.debugWithTag("JSonStr", jsonArr);
    if (tempJsonArray.toString() == null || "".equals(tempJsonArray.toString())) {
      return dnsResult;
    }
    // An empty array "[]" yields a zero-length records array, which ResolverChain treats as no
    // result.
    dnsResult.records = new DnsResult.IpRecord[tempJsonArray.length()];
    for (int i = 0; i < tempJsonArray.length(); i++) {
      dnsResult.records[i] = new DnsResult.IpRecord();
      dnsResult.records[i].ip = tempJsonArray.optString(i);
      dnsResult.records[i].type = type;
      dnsResult.records[i].ttl = DEFAULT_TTL;
      // The raw text is stored on every pass; it only matters for non-empty arrays.
      dnsResult.rawResponse = jsonArr;
    }
    return dnsResult;
  }

  @Override
  public DnsResult parseJsonObject(String jsonObject, String type)
      throws Exception {
    return null;
  }
}
