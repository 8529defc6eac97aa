/*
 * Holds the resolve server lists. load empties both lists first, so calling it again replaces the
 * entries instead of adding to them, and a configured value fills both lists with the same single
 * entry.
 */
package com.alibaba.pdns.resolve;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 解析服务器，来自设置 pdns.server（host:port）；未设置时列表为空，不向任何解析服务器发请求
 */
public class DnsServers {
    public static final List<String> primaryServers = new CopyOnWriteArrayList<>();
    public static final List<String> backupServers = new CopyOnWriteArrayList<>();

    public static void load() {
        primaryServers.clear();
        backupServers.clear();
        // The value is trimmed, so a whitespace-only setting counts as unset.
        String server = System.getProperty("pdns.server", "").trim();
        if (!server.isEmpty()) {
            primaryServers.add(server);
            backupServers.add(server);
        }
    }
}
