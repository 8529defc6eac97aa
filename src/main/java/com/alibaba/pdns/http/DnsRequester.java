/*
 * Contract for fetching DNS answers over HTTP as text, with an optional host header, or as raw
 * bytes.
 */
package com.alibaba.pdns.http;

import java.util.HashMap;

public interface DnsRequester {
	
	public String query(String requestUrl);
	
	public String queryWithHost(String requestUrl, String host);

	public String doQuery(String requestUrl, HashMap<String,String> header,String host);

	public byte[] fetchBytes(String url, HashMap<String,String> header);
	
}
