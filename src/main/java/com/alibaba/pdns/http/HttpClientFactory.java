/*
 * Builds an Apache HttpClient with a short connect timeout, a long read timeout and no redirect
 * following. The client is cached in the httpClient field, so later getClient calls on the same
 * instance reuse it. DnsHttpRequester calls getClient on a new instance whenever it wants a fresh
 * client.
 */
package com.alibaba.pdns.http;

import org.apache.http.client.HttpClient;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientFactory
{
    /**
     * Milliseconds: up to 60 s of waiting for data on an open socket.
     */
    private static final int SOCKET_TIMEOUT = 60000;
    /**
     * Milliseconds: 3 s to establish a connection; going over it raises ConnectTimeoutException,
     * which DnsHttpRequester retries.
     */
    private static final int CONNECT_TIMEOUT = 3000;
    private static final int BUFFER_SIZE = 8192;
    /**
     * Public and filled lazily; once it is set, getClient returns it unchanged and ignores the
     * parameters built on that call.
     */
    public DefaultHttpClient httpClient;

    public HttpClient getClient()
    {

        HttpParams httpParams = new BasicHttpParams();
        // Redirects are not followed, so a 3xx response reaches the caller as is.
        httpParams.setParameter(ClientPNames.HANDLE_REDIRECTS, false);
        HttpConnectionParams.setStaleCheckingEnabled(httpParams, true);
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);
        HttpConnectionParams.setSocketBufferSize(httpParams, BUFFER_SIZE);
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        // At most 50 pooled connections overall and 4 per route.
        ConnManagerParams.setMaxTotalConnections(httpParams, 50);

        ConnPerRouteBean connPerRoute = new ConnPerRouteBean();
        connPerRoute.setDefaultMaxPerRoute(4);
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams, connPerRoute);
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
        sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));

        ClientConnectionManager cm = new ThreadSafeClientConnManager(httpParams, schemeRegistry);


        // The client reuses tempClient's params and scheme registry but gets a thread-safe
        // connection manager, so one client can serve several threads.
        if (httpClient == null)
        {
            DefaultHttpClient tempClient = new DefaultHttpClient(httpParams);

            ClientConnectionManager mgr = tempClient.getConnectionManager();
            HttpParams params = tempClient.getParams();
            httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, mgr.getSchemeRegistry()), params);
        }
        return httpClient;
    }
}
