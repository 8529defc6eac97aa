/*
 * Public data holder for one DNS resolution result and its IP records, with defaults such as error
 * code "0" and TTL 60.
 */
package com.alibaba.pdns.model;

public class DnsResult {
		public String  host;
		public String errorCode = "0";
		public String clientIp = "";   //  client ip
		public String extra = "";
		public IpRecord[] records = null;
		public String carrier = "";
		public String version = "1";
		public int hitCount = 0;
		public int missCount = 0;
		public String source = "";
		public int ttl = 60;
		public String rawResponse = "";  // 服务器应答原文
		

		public static class IpRecord {

			public String ip = "";
			public int ttl = 0;
			public String type = "";
			
			/**
			 * Builds a four-line text dump of the record, each line ending in a newline.
			 */
			public String describe() {
				
				String description = "IP class \n";
				description+="ip:"+this.ip+"\n";
				description+="ttl:"+this.ttl+"\n";
				description+="type:"+this.type+"\n";
				
				return description;
				
			}
		}
	}
