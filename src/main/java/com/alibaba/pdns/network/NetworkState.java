/*
 * Keeps one shared snapshot of the current network: a type code, the local IPv4 address, and
 * carrier or WiFi identity. getInstance(Context) stores the application context, creates the
 * singleton once and calls refresh. refresh hands a task to AsyncExecutor that recomputes the
 * fields through the static NetworkUtils helpers while holding the instance lock. describe and
 * getCarrierLabel take the same lock, so a reader never sees a refresh half applied. Every field
 * starts at -1111 and keeps that value until a refresh assigns it.
 */
package com.alibaba.pdns.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.pdns.AsyncExecutor;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

@SuppressLint("NewApi")
public class NetworkState extends NetworkInfoHelper {
    /**
     * SIM operator codes that getSimOperatorType compares against the value reported by
     * TelephonyManager.getSimOperator.
     */
    public static final String CHINA_MOBILE_46000 = "46000";
    public static final String CHINA_MOBILE_46002 = "46002";
    public static final String CHINA_MOBILE_46007 = "46007";
    public static final String CHINA_MOBILE_46020 = "46020";
    public static final String CHINA_UNICOM_46001 = "46001";
    public static final String CHINA_TELECOM_46003 = "46003";
    public static final String CHINA_UNICOM_46006 = "46006";
    public static final String CHINA_TELECOM_46005 = "46005";

    //-1111作为网络类型的初始值
    public int networkType = -1111;

    //网络类型的名字
    public String networkTypeName = "-1111";

    /**
     * For mobile networks this holds the code from getSimOperatorType. For WiFi it holds the
     * constant 0 from getCellularType.
     */
    public int carrierType = -1111;
    //如果networkType是1类型,即WIFI,则它是WIFI的SSID;如果是其他类型,则是运营商的名字
    public String carrierName = "-1111";

    //当前使用的内网IP
    public String intranetIp = "-1111";
    //这个是路由器的mac地址,如果是移动网络,则保持为-1111
    public String macAddress = "-1111";
    //当前使用的公网IP
    public String publicIp = "-1111";

    /**
     * Stays null until getInstance(Context) runs, so the no-argument getInstance can return null.
     */
    private static NetworkState instance = null;

    //单例对象初始
    public static NetworkState getInstance() {
        return instance;
    }

    //单例对象初始,进行一些必要信息的获取
    public static NetworkState getInstance(Context context) {
        // The context is stored before the null check, so NetworkUtils sees the latest application
        // context even when the instance already exists.
        setContext(context);
        if (instance == null) {
            instance = new NetworkState();
            instance.refresh();
        }
        return instance;
    }

    private static Context appContext;

    public static void setContext(Context context) {
        // Only the application context is kept, which is what the static NetworkUtils calls read
        // in place of the caller's context.
        Context appCtx = context.getApplicationContext();
        if (appContext == appCtx) {
            return;
        }
        appContext = appCtx;
    }

    /**
     * Builds a labelled multi-line text of all fields under the instance lock, so all values come
     * from the same completed refresh.
     */
    public synchronized String describe() {
        String describe = "";
        describe += "当前网络类型ID:" + networkType + "\n";
        describe += "当前网络类型名字:" + networkTypeName + "\n\n";

        describe += "当前服务商类型ID:" + carrierType + "\n";
        describe += "当前服务商类型名字:" + carrierName + "\n\n";

        describe += "内网IP:" + intranetIp + "\n";
        describe += "公网IP:" + publicIp + "\n";
        describe += "当前MAC:" + macAddress + "\n\n";

        return describe;
    }

    /**
     * The fields are not assigned in this method itself but inside the task given to
     * AsyncExecutor.execute. Code that reads them right after calling refresh should not assume
     * they are already updated.
     */
    public void refresh() {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Locking on the instance matches the synchronized readers, so describe and
                // getCarrierLabel wait until the whole update has been written.
                synchronized (NetworkState.this) {
                //更新网络类型
                networkType = NetworkUtils.getNetworkType();

                //根据不同的网络类型,更新相应的信息
                switch (networkType) {
                    // Only this WiFi case sets macAddress to the router BSSID; otherwise it is reset
                    // to -1111.
                    case 1:
                        // WiFi: the IP address, the router BSSID and carrierType 0 are recorded
                        // here. The SSID is filled in further down.
                        intranetIp = NetworkUtils.getLocalIp();
                        macAddress = NetworkUtils.getWifiBssid();
                        carrierType = NetworkUtils.getCellularType();
                        break;
                    // Mobile values from getNetworkType; carrierType, intranetIp and macAddress are
                    // updated here.
                    case 2:
                    case 3:
                    case 4:
                        // Mobile type codes 2 to 4 share this branch, which clears macAddress and
                        // takes carrierType from the SIM operator.
                        intranetIp = NetworkUtils.getLocalIp();
                        macAddress = "-1111";
                        carrierType = NetworkUtils.getSimOperatorType();
                        break;
                    // Codes 0 and -1 land here. Only macAddress is reset, so intranetIp and
                    // carrierType keep their previous values.
                    default:
                        macAddress = "-1111";
                        break;
                }

                //更新网络类型的名字
                networkTypeName = getNetworkTypeName(networkType);

                //更新carrier类型的名字
                if (networkType != 1) {
                    //wifi除外,根据运营商类型得到名字
                    carrierName = getCarrierName(carrierType);
                } else {
                    //wifi时使用SSID
                    carrierName = NetworkUtils.getWifiSsid(appContext);
                }
                }
            }
        });
    }

    /**
     * Static probes that read the stored appContext. They return placeholder values such as "0", 0
     * or -1 instead of throwing when data is unavailable.
     */
    public static class NetworkUtils {
        /**
         * Walks every interface in enumeration order and returns the first non-loopback address
         * whose text form is IPv4. It returns "0" if there is none or if a SocketException occurs.
         */
        public static String getLocalIp() {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface intf : interfaces) {
                    List<InetAddress> addrs = Collections.list(intf.getInetAddresses());

                    for (InetAddress addr : addrs) {
                        if (!addr.isLoopbackAddress()) {
                            String sAddr = addr.getHostAddress();
                            boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr);
                            if (isIPv4) {
                                return sAddr;
                            }
                        }
                    }
                }
            } catch (SocketException ex) {
            }
            return "0";
        }

        /**
         * Returns "0" when there is no connection info or the platform denies access with a
         * SecurityException.
         */
        public static String getWifiBssid() {
            try {
                WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    return connectionInfo.getBSSID();
                }
                return "0";
            } catch (SecurityException se) {
                return "0";
            }
        }

        /**
         * Always returns 0.
         */
        public static int getCellularType() {
            return 0;
        }

        /**
         * Maps the SIM operator code to 4, 5 or 3 by the three groups of constants. It returns 0
         * when there is no context, no match, a null operator or any exception.
         */
        public static int getSimOperatorType() {
            if (appContext != null) {
                try {
                    TelephonyManager tm = (TelephonyManager) appContext
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    String operator = tm.getSimOperator();
                    if (operator != null) {
                        if (TextUtils.equals(operator, CHINA_MOBILE_46000)
                                || TextUtils.equals(operator, CHINA_MOBILE_46002)
                                || TextUtils.equals(operator, CHINA_MOBILE_46007)
                                || TextUtils.equals(operator, CHINA_MOBILE_46020)) {
                            // 中国移动
                            return 4;
                        } else if (TextUtils.equals(operator, CHINA_UNICOM_46001)
                                || TextUtils.equals(operator, CHINA_UNICOM_46006)) {
                            // 中国联通
                            return 5;
                        } else if (TextUtils.equals(operator, CHINA_TELECOM_46003)
                                || TextUtils.equals(operator, CHINA_TELECOM_46005)) {
                            // 中国电信
                            return 3;
                        }
                    }
                } catch (Exception ex) {
                }
            }
            return 0;
        }

        /**
         * Result codes: -1 for no context, no active network, not connected, or an exception. 0
         * for no ConnectivityManager, a network that is neither WiFi nor mobile, or an unlisted
         * mobile subtype. 1 for WiFi. 2, 3 and 4 for the three mobile subtype groups below.
         */
        public static int getNetworkType() {
            try {
                if (appContext != null) {
                    ConnectivityManager connManager = (ConnectivityManager) appContext
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connManager == null) {
                        return 0;
                    }
                    NetworkInfo netInfo = connManager.getActiveNetworkInfo();

                    if (netInfo == null) {
                        return -1;
                    }
                    // A network must be both available and connected. Otherwise the result is -1,
                    // even if an active network exists.
                    if (netInfo.isAvailable() && netInfo.isConnected()) {
                        if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            return 1;

                        } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            // For example, an HSPA link returns 3 and an LTE link returns 4. Any
                            // subtype not listed falls to the default and returns 0.
                            switch (netInfo.getSubtype()) {
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                    return 2;

                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    return 3;

                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    return 4;

                                default:
                                    return 0;
                            }

                        } else {
                            return 0;
                        }
                    } else {
                        return -1;
                    }

                } else {
                    return -1;
                }

            } catch (Exception ex) {
                return -1;
            }
        }

        //获取当前连接的WIFI的SSID
        public static String getWifiSsid(Context ctx) {
            WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                return wifiInfo.getSSID();
            }
            return null;
        }
    }

    /**
     * On WiFi this returns the stored SSID. Otherwise it returns the carrier code as text; for
     * example, carrierType 4 gives "4".
     */
    public synchronized String getCarrierLabel() {
        if (networkType == 1) {
            return carrierName;
        }
        return String.valueOf(carrierType);
    }
}
