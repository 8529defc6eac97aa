/*
 * Keeps resolved DNS records in two layers: an in-memory MemoryCache in front of a DnsIpDatabase.
 * getRecord reads memory first, falls back to the database, copies database hits into memory, then
 * applies expiry with a grace margin that still serves the record but starts an asynchronous
 * refresh. buildRecord turns a resolver DnsResult into a DnsRecord, stores it in the database when
 * ISP mode is on, caches it in memory and may hand it to speed testing. The database handle is
 * static and set by the constructor; until then the database-backed methods return null or do
 * nothing.
 */
package com.alibaba.pdns.cache;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.pdns.DNSResolver;
import com.alibaba.pdns.log.Log2;
import com.alibaba.pdns.task.TaskExecutor;
import com.alibaba.pdns.model.DnsRecord;
import com.alibaba.pdns.model.DnsResult;
import com.alibaba.pdns.model.IpInfo;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * DNS cache coordinator
 */
public class DnsCacheManager implements DnsCacheApi {

  /**
   * Shared by every instance; a later constructor call replaces it with the instance returned for
   * its own context.
   */
  private static volatile DnsIpDatabase dbCache = null;

  private static final ThreadLocal<DnsRecord> lastRecord = new ThreadLocal<>();

  /**
   * Seconds past TTL during which getRecord still returns a record. With ttl 60 created at t=0: at
   * t=70 it is expired but within 60+30, so it is returned and refreshed; at t=95 getRecord
   * returns null.
   */
  public static int refreshMarginSeconds = 30;

  /**
   * Floor for a built record's TTL, because buildRecord's Math.max starts from it: IP TTLs 30 and
   * 120 give 120, while 30 alone gives 60.
   */
  public static int defaultTtlSeconds = 60;

  /**
   * Keys whose cached entries are never replaced
   */
  private static CopyOnWriteArrayList<String> protectedKeys = null;

  public DnsCacheManager(Context context) {
    if (context == null) {
      throw new RuntimeException("DnsCacheManager init; context can not be null!!!");
    }
    // Static and rebuilt on each construction from the resolver's configured domains and query
    // type; saveRecord refuses to replace existing entries under these keys.
    protectedKeys = MemoryCache.buildKeys(DNSResolver.domains, DNSResolver.qType);
    dbCache = DnsIpDatabase.getInstance(context);
  }

  @Override
  public DnsRecord getRecord(final String serviceProvider, final String domain, final String spi) {
    try {
      // buildRecord stores under host_carrier, so a lookup hits only when spi matches the carrier
      // the record was saved with.
      final String key = domain + "_" + spi;
      final long time = System.nanoTime();
      // With caching disabled every call clears the resolver's state and misses.
      if (!DNSResolver.enableCache) {  // Cancel cache if disabled
        DNSResolver.getInstance().clear();
        return null;
      }
      DnsRecord record = null;
      
      // Transient memory read
      if (MemoryCache.get(key) != null) {
        record = (DnsRecord) MemoryCache.get(key).getValue();
      }
      Log2.debug("data from pdnscache time:" + (System.nanoTime() - time) / 1000 + "μs");

      // Persistent layer read
      if (record == null) {
        final long time2 = System.nanoTime();
        // Get data from the database
        CopyOnWriteArrayList<DnsRecord> records =
            dbCache.queryDomainsByDomainAndSp(key, serviceProvider);
        if (records != null && records.size() != 0) {
          // The last record of the query result is the one used.
          record = records.get(records.size() - 1);
          Log2.debug("data from db time:" + (System.nanoTime() - time2) / 1000 + "μs");
        }
        if (record != null &&  record.ipList != null) {
          // Promotes the database hit into memory so the next lookup avoids the database; records
          // without an IP list stay database-only.
          saveRecord(key, record);
        }
      }
      // Expiry is checked in seconds: elapsed time greater than ttl means expired, greater than
      // ttl plus refreshMarginSeconds means unusable.
      if (record != null) {
        // Expired record
        if (isExpired(record, 0)) {
          // Within the refresh margin the stale record is still returned
          if (isExpired(record, DnsCacheManager.refreshMarginSeconds)) {
            // Past the margin the caller gets a miss and must resolve afresh.
            record = null;
          } else {
            // Refresh stale data
            DNSResolver.getInstance().getPDnsDataAsync(domain, spi);
          }
        }
      }
      return record;
    } catch (Exception ignored) {
    }
    // Any exception during lookup is swallowed and reported as a miss.
    return null;
  }

  @Override
  public CopyOnWriteArrayList<DnsRecord> getStaleRecords() {
    // Cancel cache if disabled
    if (!DNSResolver.enableCache) {
      DNSResolver.getInstance().clear();
      // Unlike the normal path, which returns a possibly empty list, the disabled case returns
      // null, so callers must handle both.
      return null;
    }
    CopyOnWriteArrayList<DnsRecord> records = new CopyOnWriteArrayList<>();
    try {
      DnsRecord record = null;
      if (MemoryCache.getAll() != null) {
        for (Map.Entry<String, CacheEntry> entry : MemoryCache.getAll()
            .entrySet()) {
          record = null;
          // Each entry is re-read from MemoryCache by key; entries removed meanwhile give null,
          // which isStale rejects.
          if (MemoryCache.get(entry.getKey()) != null && MemoryCache.get(entry.getKey()).getValue() != null) {
            record = (DnsRecord) MemoryCache.get(entry.getKey()).getValue();
          }
          // Stale means within three seconds of TTL end or past it, e.g. ttl 60 counts once more
          // than 57 seconds have elapsed, so refreshes can begin before expiry.
          if (isStale(record)) {
            records.add(record);
          }
        }
      }
    } catch (Exception ignored) {
    }
    return records;
  }

  @Override
  public CopyOnWriteArrayList<DnsRecord> getAllRecords() {
    // Unlike getStaleRecords, this listing ignores the enableCache switch.
    CopyOnWriteArrayList<DnsRecord> records = new CopyOnWriteArrayList<>();
    try {
      DnsRecord record = null;
      if (MemoryCache.getAll() != null) {
        for (Map.Entry<String, CacheEntry> entry : MemoryCache.getAll()
            .entrySet()) {
          record = null;
          if (MemoryCache.get(entry.getKey()) != null && MemoryCache.get(entry.getKey()).getValue() != null) {
            record = (DnsRecord) MemoryCache.get(entry.getKey()).getValue();
          }
          if (record != null) {
            records.add(record);
          }
        }
      }
    } catch (Exception ignored) {
    }
    return records;
  }

  @Override
  public CopyOnWriteArrayList<DnsRecord> getDbRecords() {
    if (dbCache == null) {
      return null;
    }
    return dbCache.queryAllDomains();
  }

  @Override
  public void clearDbAsync() {
    if (dbCache == null) {
      return;
    }
    // Runs on TaskExecutor, so both layers may still hold data when this returns; the database is
    // cleared before memory.
    TaskExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        dbCache.clearAll();
        MemoryCache.clear();
      }
    });
  }

  @Override
  public void clearMemory() {
    MemoryCache.clear();
  }

  /**
   * Build the DnsRecord object and save the Dns analysis results to Cache and DB.
   * @param result parse result
   * */
  @Override
  public DnsRecord buildRecord(final DnsResult result) {
    final DnsRecord record = new DnsRecord();
    record.host = record.domain = result.host;
    record.clientIp = result.clientIp;
    record.hitCount = result.hitCount;
    record.missCount = result.missCount;
    record.originTtl = result.ttl;
    record.source = result.source;
    record.carrier = result.carrier;
    // Seconds since the epoch, the same unit isExpired compares against.
    record.createTime = (int) (System.currentTimeMillis() / 1000);
    record.ipList = new CopyOnWriteArrayList<>();
    int recordTtl = defaultTtlSeconds;
    StringBuilder ips = new StringBuilder();
    for (DnsResult.IpRecord ipResult : result.records) {
      if (ipResult != null) {
        // Entries with blank IPs are skipped below but still raise the TTL here.
        recordTtl = Math.max(recordTtl, ipResult.ttl);
        // ipv4/v6 ip
        if (!TextUtils.isEmpty(ipResult.ip)) {
          IpInfo info = new IpInfo();
          info.ip = ipResult.ip;
          info.ttl = ipResult.ttl;
          info.type = ipResult.type;
          // Port is fixed at 80 for every address.
          info.port = 80;
          info.carrier = record.carrier;
          ips.append(info.ip).append(";");
          record.ipList.add(info);
        }
      }
    }

    record.ttl = recordTtl;
    if (ips.length() > 1) {
      record.ipArrayStr = record.ipString = ips.substring(0, ips.length() - 1);
    }

    if (record.ipList != null) {
      DnsRecord savedRecord = record;
      // Persistence layer store data, with the carrier name
      if (dbCache != null && DNSResolver.ispEnable()) {
        // The record returned by insertDomain replaces the built one for caching, keying and speed
        // testing.
        savedRecord = dbCache.insertDomain(result.carrier, record);
      }
      // Prefer the persisted record when available, then cache it in memory
      saveRecord(result.host + "_" + savedRecord.carrier, savedRecord);
      // Save the result of the analysis to speed test
      if (DNSResolver.isEnableSpeedTest()) {
        // Speed testing receives the same record instance that was cached.
        DNSResolver.getInstance().speedDomainModel(savedRecord);
      }
      return savedRecord;
    }
    return record;
  }

  @Override
  public CopyOnWriteArrayList<DnsRecord> loadDbRecords(final boolean loadIps) {
    if (dbCache == null) {
      return null;
    }
    // loadIps is passed through to the database query unchanged.
    return dbCache.queryDomains(loadIps);
  }

  @Override
  public CopyOnWriteArrayList<IpInfo> getDbIpList() {
    if (dbCache == null) {
      return null;
    }
    return dbCache.queryAllIps();
  }

  @Override
  public void setCacheSize(int cacheSize) {
    MemoryCache.setMaxSize(cacheSize);
  }

  /**
   * Single data for domain name and ISP
   */
  @Override
  public void saveRecord(String key, DnsRecord record) {
    try {
      // An existing key whose entry holds a null value is left untouched and the new record is
      // dropped.
      if (MemoryCache.get(key) != null) {
        if (MemoryCache.get(key).getValue() == null) {
          return;
        }
        // Protected keys keep their first stored record; only unprotected keys are removed and
        // replaced.
        if (key == null || protectedKeys.contains(key)) {
          return;
        }
        MemoryCache.remove(key);
      }
      // A key not yet present is stored directly, even when protected.
      MemoryCache.put(key, record);
    } catch (Exception ignored) {
    }
  }

  private boolean isStale(DnsRecord record) {
    return isExpired(record, -3);
  }


  /**
   * A null record is never expired; delta widens (positive) or narrows (negative) the TTL window.
   */
  private boolean isExpired(DnsRecord record, int delta) {
    if (record != null) {
      int recordTime = record.createTime;
      int recordTTl = record.ttl;
      int nowTime = (int) (System.currentTimeMillis() / 1000);
      if (nowTime - recordTime > recordTTl + delta) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void saveIpList(final CopyOnWriteArrayList<IpInfo> ipList) {
    if (dbCache != null) {
      // Runs on TaskExecutor; a null list is ignored inside the task, and nothing is queued while
      // the database handle is unset.
      TaskExecutor.getInstance().execute(new Runnable() {
        @Override
        public void run() {
          if (ipList != null) {
            dbCache.updateIps(ipList);
          }
        }
      });
    }
  }
}
