/*
 * Declares the operations of a two-layer DNS record cache: lookups by provider, domain and key
 * suffix; listings of stale, in-memory or stored records; building and saving records; clearing
 * either layer; and storing IP lists.
 */
package com.alibaba.pdns.cache;

import com.alibaba.pdns.model.DnsRecord;
import com.alibaba.pdns.model.DnsResult;
import com.alibaba.pdns.model.IpInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * DNS cache access
 */
public interface DnsCacheApi {

  /**
   * Get the cached data.
   */
  DnsRecord getRecord(String serviceProvider, String domain, String spi);

  CopyOnWriteArrayList<DnsRecord> getStaleRecords();

  CopyOnWriteArrayList<DnsRecord> getAllRecords();

  CopyOnWriteArrayList<DnsRecord> getDbRecords();

  CopyOnWriteArrayList<IpInfo> getDbIpList();

  void clearDbAsync();

  void clearMemory();

  DnsRecord buildRecord(DnsResult dnsResult);

  CopyOnWriteArrayList<DnsRecord> loadDbRecords(boolean loadIps);

  void setCacheSize(int dnsCachSize);

  /**
   * Writes one record into the in-memory layer under the given key.
   */
  void saveRecord(String key, DnsRecord record);

  void saveIpList(CopyOnWriteArrayList<IpInfo> ipList);

}
