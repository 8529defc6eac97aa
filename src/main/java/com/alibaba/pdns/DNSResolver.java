/*
 * Resolves hostnames on background threads and answers callers only from a cache. Init must run
 * first: it sets up the settings store, the server list, network state and the change receiver,
 * then installs the cache. Until then every lookup returns null and background resolution does
 * nothing. A lookup reads the cache with the current carrier label. On a miss, getPDnsDataAsync
 * adds the host to the resolver's in-flight list under that list's lock, resolves on AsyncExecutor
 * and hands any result to cache.buildRecord. Other classes read the static settings when they
 * build requests.
 */
package com.alibaba.pdns;

import android.content.Context;
import android.net.NetworkInfo;

import com.alibaba.pdns.cache.DnsCacheApi;
import com.alibaba.pdns.cache.DnsCacheManager;
import com.alibaba.pdns.cache.MemoryCache;
import com.alibaba.pdns.model.DnsRecord;
import com.alibaba.pdns.model.DnsResult;
import com.alibaba.pdns.model.IpInfo;
import com.alibaba.pdns.network.NetworkChangeReceiver;
import com.alibaba.pdns.network.NetworkState;
import com.alibaba.pdns.resolve.DnsServers;
import com.alibaba.pdns.resolve.Resolver;
import com.alibaba.pdns.resolve.ResolverChain;
import com.alibaba.pdns.sp.SPUtils;
import com.alibaba.pdns.speed.SpeedTestManager;

import java.net.URI;
import java.util.ArrayList;

/**
 * HTTPDNS 入口：在后台向解析服务器（设置 pdns.server）查询域名，结果按 TTL 缓存；
 * 查询只读缓存，未命中时返回 null 并在后台解析。
 */
public class DNSResolver {
    // 预解析的域名和类型
    public static String[] domains;
    /**
     * Query type for every background resolution, not just preloads; preLoadDomains overwrites it,
     * so after preloading with type 28 later misses also resolve as 28.
     */
    public static String qType = "1";
    public static boolean enableCache = true;
    public static int maxNegativeCache = 30;

    /**
     * Empty until Init; ResolverFactory sends it as the uid query parameter.
     */
    private static String accountId = "";
    private static boolean enableShort;
    private static boolean enableIPv6;
    private static boolean enableSpeedTest;
    private static boolean ispEnable = true;
    private static int maxTtlCache = 3600;
    private static int speedPort = 80;
    /**
     * Scheme that UrlBuilder puts in front of every resolve URL.
     */
    private static String schemaType = "http";

    private static DNSResolver instance;

    /**
     * Null until Init. It is volatile so background threads see the installed cache, and each
     * method copies it to a local once so the null check and the use see the same object.
     */
    private volatile DnsCacheApi cache;
    /**
     * Besides resolving, the chain owns the in-flight host list that getPDnsDataAsync uses for
     * deduplication and clear() empties.
     */
    private final Resolver resolver = new ResolverChain();

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized DNSResolver getInstance() {
        if (instance == null) {
            instance = new DNSResolver();
        }
        return instance;
    }

    public static void Init(Context context, String accountID) {
        // The application context is kept instead of the caller's, so no Activity is held here.
        Context app = context.getApplicationContext();
        accountId = accountID;
        SPUtils.init(app);
        DnsServers.load();
        NetworkState.getInstance(app);
        NetworkChangeReceiver.register(app);
        // Installed last, so lookups keep returning null until every other part has been set up.
        getInstance().cache = new DnsCacheManager(app);
    }

    public static String getAccountId() {
        return accountId;
    }

    public static void setEnableShort(boolean enable) {
        enableShort = enable;
    }

    public static boolean isEnableShort() {
        return enableShort;
    }

    public static void setEnableIPv6(boolean enable) {
        enableIPv6 = enable;
    }

    public static void setEnableCache(boolean enable) {
        enableCache = enable;
    }

    public static void setEnableSpeedTest(boolean enable) {
        enableSpeedTest = enable;
    }

    public static boolean isEnableSpeedTest() {
        return enableSpeedTest;
    }

    public static void setIspEnable(boolean enable) {
        ispEnable = enable;
    }

    public static boolean ispEnable() {
        return ispEnable;
    }

    public static void setMaxTtlCache(int seconds) {
        maxTtlCache = seconds;
    }

    public static int getMaxTtlCache() {
        return maxTtlCache;
    }

    public static void setMaxNegativeCache(int seconds) {
        maxNegativeCache = seconds;
    }

    public static void setSchemaType(String schema) {
        schemaType = schema;
    }

    public static String getSchemaType() {
        return schemaType;
    }

    public static void setSpeedPort(int port) {
        speedPort = port;
    }

    public static int getSpeedPort() {
        return speedPort;
    }

    public void setMaxCacheSize(int size) {
        MemoryCache.setMaxSize(size);
    }

    public void preLoadDomains(String type, String[] hosts) {
        // Stored so onNetworkStatusChanged can replay the same hosts and type after reconnecting.
        qType = type;
        domains = hosts;
        for (String host : hosts) {
            // Each host is queued separately, and a host already in flight is skipped.
            getPDnsDataAsync(host, spi());
        }
    }

    /**
     * 缓存中的 IP；没有缓存时在后台解析并返回 null，解析失败的负缓存也返回 null
     */
    public String[] getIPV4ByHost(String host) {
        DnsCacheApi cache = this.cache;
        if (cache == null || host == null) {
            return null;
        }
        String spi = spi();
        // The current carrier label is passed as both carrier arguments, so which record comes
        // back depends on the network in use.
        DnsRecord record = cache.getRecord(spi, host, spi);
        if (record == null) {
            // The caller gets null now; once the background resolution stores a record, a later
            // call can hit.
            getPDnsDataAsync(host, spi);
            return null;
        }
        ArrayList<String> ips = new ArrayList<>();
        if (record.ipList != null) {
            for (IpInfo info : record.ipList) {
                ips.add(info.ip);
            }
        }
        // A record with no IPs gives null rather than an empty array, so callers only need one
        // check.
        return ips.isEmpty() ? null : ips.toArray(new String[0]);
    }

    /**
     * 把 url 的主机换成缓存的 IP（保留协议、端口、路径）；没有 IP 时返回 null
     */
    public DomainInfo getIPV4DInfoByUrl(String url) {
        try {
            URI uri = new URI(url);
            String[] ips = getIPV4ByHost(uri.getHost());
            if (ips == null) {
                return null;
            }
            return new DomainInfo(new URI(uri.getScheme(), uri.getUserInfo(), ips[0], uri.getPort(),
                    uri.getPath(), uri.getQuery(), uri.getFragment()).toString());
        } catch (Exception e) {
            return null;
        }
    }

    public void clear() {
        MemoryCache.clear();
        resolver.clearHosts();
    }

    /**
     * 后台解析 domain 并存入缓存；同一域名正在解析时不重复请求
     */
    public void getPDnsDataAsync(final String domain, String spi) {
        final DnsCacheApi cache = this.cache;
        final ArrayList<String> hosts = resolver.getHosts();
        // Checking and adding under the list's own lock makes deduplication atomic: of two
        // concurrent calls for one host, only the first queues a task, and nothing is queued
        // before Init.
        synchronized (hosts) {
            if (cache == null || hosts.contains(domain)) {
                return;
            }
            hosts.add(domain);
        }
        AsyncExecutor.execute(() -> {
            try {
                DnsResult result = resolver.resolve(domain, qType);
                // A null result stores nothing, so the next miss for this host tries again.
                if (result != null) {
                    cache.buildRecord(result);
                }
            } finally {
                synchronized (hosts) {
                    hosts.remove(domain);
                }
            }
        });
    }

    /**
     * 网络恢复或切换后重新解析预解析的域名
     */
    public void onNetworkStatusChanged(NetworkInfo info) {
        // Only a connected state triggers a replay, and it uses the type stored in qType.
        if (domains != null && info.isConnected()) {
            preLoadDomains(qType, domains);
        }
    }

    /**
     * 测速，按 RTT 从快到慢排列 IP
     */
    public void speedDomainModel(DnsRecord record) {
        // Measures each IP one after another on the calling thread, so the call lasts as long as
        // all measurements together; negative results become UNREACHABLE_RTT before sorting.
        SpeedTestManager speedTest = new SpeedTestManager();
        for (IpInfo info : record.ipList) {
            int rtt = speedTest.measure(info.ip, record.host);
            info.rtt = rtt < 0 ? SpeedTestManager.UNREACHABLE_RTT : rtt;
        }
        // Sorts the record's own list in place by ascending rtt, so later readers of ipList see
        // the fastest first; for example, rtts 80, 20, 50 become 20, 50, 80.
        record.ipList.sort((a, b) -> a.rtt - b.rtt);
    }

    // 运营商标识，与 ResolverChain 给结果的一致
    private static String spi() {
        // Before Init there is no NetworkState, and the empty label is used.
        NetworkState state = NetworkState.getInstance();
        return state == null ? "" : state.getCarrierLabel();
    }
}
