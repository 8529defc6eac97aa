/*
 * Checks that HttpClientFactory hands out one shared client and that this client returns a
 * redirect as it is instead of following it. The test uses an in-process JDK HTTP server on a free
 * port.
 */
package com.alibaba.pdns.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The HTTP-DNS client's transport, with httpclient beside android-all's partial copy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpClientFactoryTest {

    @Test
    public void clientIsReusedAndDoesNotFollowRedirects() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /d answers 200 with a small JSON body of known length.
        server.createContext("/d", ex -> {
            byte[] b = "{\"Status\":0}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(b); }
        });
        server.createContext("/moved", ex -> {
            ex.getResponseHeaders().add("Location", "/d");
            // A 302 with length -1 sends no body, and its Location points at /d.
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        server.start();
        try {
            HttpClientFactory factory = new HttpClientFactory();
            HttpClient client = factory.getClient();
            // A second getClient returns the same instance.
            assertSame(client, factory.getClient());
            String base = "http://127.0.0.1:" + server.getAddress().getPort();

            HttpResponse ok = client.execute(new HttpGet(base + "/d"));
            assertEquals(200, ok.getStatusLine().getStatusCode());
            assertEquals("{\"Status\":0}", EntityUtils.toString(ok.getEntity()));

            HttpResponse moved = client.execute(new HttpGet(base + "/moved"));
            // Status 302, not the 200 that /d gives, shows the redirect was not followed.
            // Consuming the entity frees the connection.
            assertEquals(302, moved.getStatusLine().getStatusCode());
            EntityUtils.consume(moved.getEntity());
        } finally {
            // stop(0) closes the server at once, even when an assertion failed.
            server.stop(0);
        }
    }
}
