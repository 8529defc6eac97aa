/*
 * Sends DNS lookup requests over HTTP GET and returns the response body as text. It also has
 * helpers that fetch raw bytes and upload a file as a multipart POST. query and queryWithHost only
 * turn an optional host name into a host header and pass it to doQuery, which counts successes and
 * failures per host in SPUtils and sends each failure to ErrorReporter. On a connect timeout,
 * doQuery rebuilds the URL for another server and recurses through queryWithHost, and retryCount
 * on this instance limits how far that goes. doQuery and fetchBytes each take a client from a new
 * DnsHttpRequester, so their calls share no connection pool.
 */
package com.alibaba.pdns.http;

import com.alibaba.pdns.DNSResolver;
import com.alibaba.pdns.UrlBuilder;
import com.alibaba.pdns.log.ErrorReporter;
import com.alibaba.pdns.log.Log2;
import com.alibaba.pdns.resolve.DnsServers;
import com.alibaba.pdns.sp.SPUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;

public class DnsHttpRequester extends HttpClientFactory implements DnsRequester {

    /**
     * Counts timeout retries across the nested calls on this instance. It is only ever
     * incremented, so once it passes maxRetries this instance no longer retries on any later call.
     */
    private int retryCount = 0;

    private final static String TAG = "b";

    /**
     * Public, so a caller can change it before querying; retryCount is compared against it on each
     * connect timeout.
     */
    public int maxRetries = 3;

    @Override
	public String query(String requestUrl) {
        // With an empty host, queryWithHost passes a null header map, and the SPUtils counters are
        // stored under keys with an empty host prefix.
        return queryWithHost(requestUrl, "");
    }

    @Override
    public String queryWithHost(String requestUrl, String host) {
        HashMap<String, String> header = null;
        // A null host and an empty host both skip the header, but the value is still passed on, so
        // counter keys start with "null" for a null host and with nothing for an empty one.
        if (host != null && !host.equals("")) {
            header = new HashMap<String, String>();
            header.put("host", host);
        }
        return doQuery(requestUrl, header,host);
    }

    @Override
	public   String doQuery(String requestUrl,HashMap<String, String> header,String host){
    	BufferedReader reader = null;
        String result = null;
        HttpClient httpClient = null;
        try {
            // A new instance has a null httpClient, so this builds a separate client for this
            // request alone, which the finally block shuts down.
            httpClient = new DnsHttpRequester().getClient();
            HttpGet get = new HttpGet();
            if (header != null && !header.isEmpty()) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    Log2.debug(TAG,  entry.getKey() + "  -  " + entry.getValue() );
                    get.addHeader(entry.getKey(), entry.getValue());
                }
            }
            // A malformed URL throws URISyntaxException here, which lands in the generic Exception
            // catch and leaves result null.
            get.setURI(new URI(requestUrl));
            long start = System.nanoTime();
            HttpResponse response = httpClient.execute(get);
            long end = System.nanoTime();
            // Only 200 counts as success; the client does not follow redirects, so a 3xx response
            // also takes the error branch.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                reader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));
                StringBuffer strBuffer = new StringBuffer("");

                String line = null;
                // readLine strips line breaks, so a body of two lines "a" and "b" comes back as
                // the single string "ab".
                while ((line = reader.readLine()) != null) {
                    strBuffer.append(line);
                }
                String key = host + "_sucess";
                // Read-modify-write of a stored counter: host "a.com" with 4 stored successes
                // stores 5 under "a.com_sucess".
                SPUtils.putInt(key, SPUtils.getInt(key, 0) + 1);
                result = strBuffer.toString();

            }else{

                // A non-200 response leaves result null and is reported with the same fixed
                // message whatever the status code was.
                String key = host + "_erro";
                SPUtils.putInt(key, SPUtils.getInt(key, 0) + 1);
                ErrorReporter.getInstance().report(1, host, "pdns_erraccoundid", "用户应用accoutId未授权", true);
            }
            // Divides nanoseconds by 1000 to log microseconds, e.g. 2,500,000 ns logs 2500μs; this
            // only runs when execute returned without throwing.
            Log2.info("DNS服务请求耗时时间：" + (end - start) / 1000 + "μs");

        } catch (ConnectTimeoutException cte) {

            // This catch has to come before the IOException one because ConnectTimeoutException is
            // an IOException subtype. Every connect timeout also turns IPv6 off in DNSResolver
            // before any retry.
            DNSResolver.setEnableIPv6(false);
            // The first three timeouts retry against a randomly chosen primary server, the fourth
            // against the first backup server, and later ones do not retry. This call returns what
            // the retry returns, and the timeout is still reported below.
            if (retryCount < maxRetries) {
                retryCount++;
                // Picks a random index from 0 to size-1: with 3 primary servers and Math.random()
                // = 0.7, 0.7 * 3 = 2.1 truncates to 2.
                requestUrl = UrlBuilder.buildUrl(DnsServers.primaryServers.get((int) (Math.random() * DnsServers.primaryServers.size())), null, requestUrl);
                Log2.info("reLoad", requestUrl);
                // Recursion goes through queryWithHost on this same instance, so retryCount keeps
                // rising across nested calls, and the nested result replaces the null here.
                result = queryWithHost(requestUrl, host);
            } else if (retryCount == maxRetries) {
                retryCount++;
                // Only the first backup server is tried, and only once, because retryCount then
                // exceeds maxRetries.
                requestUrl = UrlBuilder.buildUrl(DnsServers.backupServers.get(0), null, requestUrl);
                Log2.info("reLoad", requestUrl);
                result = queryWithHost(requestUrl, host);
            }

            ErrorReporter.getInstance().report(1, host, "pdns_erraccoundid", cte.getMessage(), true);
        } catch (IOException ex) {

            // Other I/O failures, socket read timeouts among them, are reported without a retry
            // and return null.
            ErrorReporter.getInstance().report(1, host, "pdns_erraccoundid", ex.getMessage(), true);
        } catch (IllegalStateException e) {

            ErrorReporter.getInstance().report(1, host, "pdns_erraccoundid", e.getMessage(), true);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(1, host, "pdns_erraccoundid", e.getMessage(), true);

        } finally {
            // The reader is only set on the 200 path, so it stays null after errors and non-200
            // responses.
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException ex) {
                    ErrorReporter.getInstance().report(1, host, "pdns_erraccoundid", ex.getMessage(), true);

                }
            // Runs after the body has been read, so shutting down this call's own client cannot
            // cut off the response.
            if (httpClient != null)
                httpClient.getConnectionManager().shutdown();
        }
        return result;


    }



	/**
	 * Returns the body bytes without checking the status code, so an error page comes back as
	 * data. Any exception, including one from a null entity, yields null.
	 */
	@Override
    public byte[] fetchBytes(String url, HashMap<String,String> header) {

        byte[] result = null;
        try {
            HttpClient httpClient = new DnsHttpRequester().getClient();
            HttpGet get = new HttpGet();
            if (null != header && !header.isEmpty()) {
                for (Map.Entry<String,String> entry : header.entrySet()) {
                    Log2.debug(TAG,  entry.getKey() + "  -  " + entry.getValue() );
                    get.addHeader(entry.getKey(), entry.getValue());
                }
            }
            get.setURI(new URI(url));
            HttpResponse response = httpClient.execute(get);
            result = readBytes(response.getEntity().getContent());
        } catch (Exception e) {
        }
        return result;
    }

   /**
    * Copies the stream in 1024-byte chunks until read returns -1. If reading fails partway, the
    * bytes read so far are returned, or an empty array if none were read. The input stream is
    * closed only when the copy completes.
    */
   public static byte[] readBytes(InputStream inStream)   {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        try {

        byte[] buffer = new byte[1024];
        int len = 0;
            while( (len=inStream.read(buffer)) != -1){
                outStream.write(buffer, 0, len);
            }

            outStream.close();
            inStream.close();

       }catch (Exception e) {}
        Log2.debug(TAG , " outStream.toByteArray()="+outStream.toByteArray());

        return outStream.toByteArray();
    }


	/**
	 * Posts one file as a single multipart/form-data part named "file" and returns true only for
	 * HTTP 200. Null arguments, a missing or empty file, and any exception all give false.
	 */
	public static boolean uploadFile(String url, File file) {

		if (url == null || file == null)
			return false;

		DataOutputStream outStream = null;
		DataInputStream inStream = null;
		try {
			if (!file.exists() || file.length() < 1)
				return false;

			URL uploadUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) uploadUrl.openConnection();

			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");

			// Ten dashes followed by the current millisecond time, e.g. time 1234 gives
			// ----------1234; the body's opening line adds two dashes in front of it.
			String boundary = "----------" + System.currentTimeMillis();
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			StringBuilder buffer = new StringBuilder();
			buffer.append("--").append(boundary).append("\r\n");
			buffer.append("Content-Disposition: form-data;name=\"file\";filename=\"");
			buffer.append(file.getName()).append("\"\r\n");
			buffer.append("Content-Type:application/octet-stream").append("\r\n\r\n");

			// The part header is the boundary line, Content-Disposition with the file name, the
			// content type, then a blank line before the raw file bytes.
			byte[] fileHeader = buffer.toString().getBytes("utf-8");
			outStream = new DataOutputStream(conn.getOutputStream());
			//向服务器写post的文件头
			outStream.write(fileHeader);

			inStream = new DataInputStream(new FileInputStream(file));
			byte[] buffer2 = new byte[1024];
			int len = 0;
			while ((len=inStream.read(buffer2)) != -1) {
				outStream.write(buffer2, 0, len);
			}
			inStream.close();

			//向服务器写post的文件尾
			String end_string = "\r\n--" + boundary + "--\r\n";
			// Closing delimiter: CRLF, two dashes, the boundary, then two more dashes, which ends
			// the multipart body.
			outStream.write(end_string.getBytes("utf-8"));
			outStream.flush();
			outStream.close();

			// getResponseCode sends the finished body and reads the status, so it runs only after
			// the output stream is written and closed.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
		} finally {
			// The streams may already be closed on the success path; closing them again here
			// covers exits by exception.
			try { if (inStream != null) inStream.close(); } catch (IOException e) {}
			try { if (outStream != null) outStream.close(); } catch (IOException e) {}
		}
		return false;
	}

}
