/*
 * Tests the HTTP-DNS resolver under Robolectric against a local resolver server. A host resolves,
 * the URL is rewritten to its IP, and the answer is cached in memory and stored in the database.
 * Further cases cover expired records refreshed in the background, negative caching of unknown
 * hosts, and the fall back to local DNS when the server is down. Lookups finish asynchronously, so
 * each case polls with await.
 */
package com.alibaba.pdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.alibaba.pdns.cache.CacheEntry;
import com.alibaba.pdns.cache.DnsIpDatabase;
import com.alibaba.pdns.cache.MemoryCache;
import com.alibaba.pdns.model.DnsRecord;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.pdns.PdnsServer;

/** HTTP-DNS for the API host, through the resolver stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DNSResolverTest {
    private static final String URL = "http://localhost:8080/mapi/public/index.php/api";
    private PdnsServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port, and the pdns.server property points the resolver at it.
        server = PdnsServer.start(0);
        System.setProperty("pdns.server", "127.0.0.1:" + server.port());
        app = RuntimeEnvironment.getApplication();
        // as CuckooApplication.onCreate, up to preLoadDomains
        DNSResolver.Init(app, "YOUR_HTTPDNS_ACCOUNT_ID");
        DNSResolver.setEnableShort(false);
        DNSResolver.setEnableIPv6(false);
        DNSResolver.setEnableCache(true);
        DNSResolver.setEnableSpeedTest(false);
        DNSResolver.setIspEnable(true);
        DNSResolver.setMaxTtlCache(3600);
        DNSResolver.setMaxNegativeCache(30);
        DNSResolver.setSchemaType("http");
        DNSResolver.setSpeedPort(80);
        DNSResolver.getInstance().setMaxCacheSize(100);
        // Clearing the cache keeps one test's cached records out of the next.
        DNSResolver.getInstance().clear();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("pdns.server");
    }

    @Test
    public void apiHostResolvesThroughStandInIsCachedAndStored() throws Exception {
        DNSResolver.getInstance().preLoadDomains("1", new String[]{"aliyun.com", "localhost"});

        DomainInfo info = await(() -> DNSResolver.getInstance().getIPV4DInfoByUrl(URL));
        // localhost is replaced by its IP while the port and the path stay the same.
        assertEquals("http://127.0.0.1:8080/mapi/public/index.php/api", info.url);
        assertEquals(info.url, DNSResolver.getInstance().getIPV4DInfoByUrl(URL).url);
        // The second lookup came from the cache, so the server saw a single query.
        assertEquals(1, server.queries("localhost"));
        DnsRecord row = await(() -> DnsIpDatabase.getInstance(app).queryDomains(false).stream()
                .filter(r -> "localhost".equals(r.domain)).findFirst().orElse(null));
        assertEquals("127.0.0.1", row.ipArrayStr);
    }

    @Test
    public void expiredRecordIsServedWithinMarginWhileRefreshedThenDropped() throws Exception {
        DnsRecord first = resolve();
        // Ages the record 1 s past its TTL. It is still served, and the lookup starts a refresh
        // that replaces the cached record, which makes a second query.
        first.createTime -= first.ttl + 1;
        assertNotNull(DNSResolver.getInstance().getIPV4DInfoByUrl(URL));
        DnsRecord second = await(() -> cached() != first ? cached() : null);
        assertEquals(2, server.queries("localhost"));

        // At 31 s past the TTL the record is no longer served: the call returns null, and a third
        // query refreshes it.
        second.createTime -= second.ttl + 31;
        assertNull(DNSResolver.getInstance().getIPV4DInfoByUrl(URL));
        await(() -> DNSResolver.getInstance().getIPV4DInfoByUrl(URL));
        assertEquals(3, server.queries("localhost"));
    }

    @Test
    public void unknownHostIsNegativelyCached() throws Exception {
        String url = "http://no-such-host.invalid/api";
        assertNull(DNSResolver.getInstance().getIPV4DInfoByUrl(url));
        DnsRecord record = await(() -> cached("no-such-host.invalid"));
        assertNull(DNSResolver.getInstance().getIPV4DInfoByUrl(url));
        // Gives any extra query time to arrive before counting. The empty record answered both
        // lookups.
        Thread.sleep(300);
        assertEquals(1, server.queries("no-such-host.invalid"));
        assertEquals(0, record.ipList.size());
    }

    @Test
    public void serverDownFallsBackToLocalDns() throws Exception {
        server.stop();
        // With the server stopped, the record comes from the system resolver, marked local, and it
        // still rewrites the URL.
        assertEquals("local", resolve().source);
        assertEquals("http://127.0.0.1:8080/mapi/public/index.php/api",
                DNSResolver.getInstance().getIPV4DInfoByUrl(URL).url);
    }

    private static DnsRecord resolve() throws Exception {
        DNSResolver.getInstance().getIPV4ByHost("localhost");
        return await(DNSResolverTest::cached);
    }

    private static DnsRecord cached() {
        return cached("localhost");
    }

    /**
     * Scans the memory cache for the record of this host, or returns null.
     */
    private static DnsRecord cached(String host) {
        for (CacheEntry e : MemoryCache.getAll().values()) {
            DnsRecord r = (DnsRecord) e.getValue();
            if (host.equals(r.host)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), until the call returns non-null, else
     * fails.
     */
    private static <T> T await(Callable<T> c) throws Exception {
        for (int i = 0; i < 200; i++) {
            T v = c.call();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
