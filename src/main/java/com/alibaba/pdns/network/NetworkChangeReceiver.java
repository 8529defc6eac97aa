/*
 * Reacts to connectivity broadcasts by refreshing the shared NetworkState and passing the active
 * NetworkInfo to DNSResolver. register must be called with a Context first. NetworkState must
 * already exist through its Context overload, because onReceive does nothing while
 * NetworkState.getInstance() returns null.
 */
package com.alibaba.pdns.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.pdns.DNSResolver;

/**
 * 网络连接变化时刷新网络状态并通知DNSResolver
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public static final String TAG = "a";

    /**
     * Returns null for a null context or a missing ConnectivityManager; otherwise returns the
     * active network info, which is null when no network is active.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }

    //注册
    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(new NetworkChangeReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
            return;
        }
        NetworkInfo networkInfo = getNetworkInfo(context);
        // Losing all connectivity gives null info here, so only changes that leave a network
        // active reach NetworkState and DNSResolver.
        if (networkInfo == null || NetworkState.getInstance() == null) {
            return;
        }
        NetworkState.getInstance().refresh();
        if (DNSResolver.getInstance() != null) {
            DNSResolver.getInstance().onNetworkStatusChanged(networkInfo);
        }
    }
}
