/*
 * Resolves a host through the platform's own resolver with InetAddress.getAllByName and keeps only
 * addresses whose family matches qType. Each kept record gets ttl 60 and the result gets source
 * local.
 */
package com.alibaba.pdns.resolve.parse;

import com.alibaba.pdns.model.DnsResult;
import com.alibaba.pdns.resolve.ResolverStep;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * 解析服务器没有设置或没有应答时，用本机 DNS 解析（qType 28 取 IPv6，其余取 IPv4）
 */
public class FallbackResolver implements ResolverStep {

    @Override
    public boolean isEnabled() {
        // Enabled regardless of any setting.
        return true;
    }

    @Override
    public DnsResult lookup(String host, String qType) {
        try {
            ArrayList<DnsResult.IpRecord> records = new ArrayList<>();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                // Compares two booleans: IPv6 addresses are kept only when qType is "28" and IPv4
                // addresses only otherwise, so with qType "1" an IPv6 address is dropped.
                if ((address instanceof Inet6Address) == "28".equals(qType)) {
                    DnsResult.IpRecord record = new DnsResult.IpRecord();
                    record.ip = address.getHostAddress();
                    record.ttl = 60;
                    record.type = qType;
                    records.add(record);
                }
            }
            DnsResult result = new DnsResult();
            result.host = host;
            result.source = "local";
            // A host with no address of the wanted family yields a result with an empty records
            // array, not null.
            result.records = records.toArray(new DnsResult.IpRecord[0]);
            return result;
        } catch (Exception e) {
            // An unknown host makes getAllByName throw, which ends here as null.
            return null;
        }
    }
}
