/*
 * Maps numeric network and carrier codes to display names, returning a fallback name for any code
 * not listed.
 */
package com.alibaba.pdns.network;

/**
 * 网络类型、运营商类型的名字
 */
public class NetworkInfoHelper {

    /**
     * 1 gives WIFI, 2 to 4 give the cellular generations and -1 gives NONE; for example, 0 or 5
     * gives UNKNOWN.
     */
    public static String getNetworkTypeName(int networkType) {
        switch (networkType) {
            case 1:
                return "WIFI";
            case 2:
                return "2G";
            case 3:
                return "3G";
            case 4:
                return "4G";
            case -1:
                return "NONE";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Codes 3, 4 and 5 map to the three carrier names; any other code, including 0, gives the
     * unknown label.
     */
    public static String getCarrierName(int carrierType) {
        switch (carrierType) {
            case 4:
                return "中国移动";
            case 5:
                return "中国联通";
            case 3:
                return "中国电信";
            default:
                return "未知";
        }
    }
}
