/*
 * Runs the probe strategies in the order they were added, TCP first and then ping. It returns the
 * first non-negative round-trip time. Disabled strategies are skipped. Priority is only logged and
 * does not change the order.
 */
package com.alibaba.pdns.speed;

import com.alibaba.pdns.log.Log2;
import com.alibaba.pdns.speed.probe.PingSpeedTest;
import com.alibaba.pdns.speed.probe.TcpSpeedTest;

import java.util.concurrent.CopyOnWriteArrayList;

public class SpeedTestManager implements SpeedTest {
    private static final String TAG = "c";

    public static final int UNREACHABLE_RTT = 9999;

    public static final int RESULT_FAILED = -1;
    private CopyOnWriteArrayList<SpeedTester> strategies = new CopyOnWriteArrayList<>();
    public SpeedTestManager() {

        strategies.add(new TcpSpeedTest());
        strategies.add(new PingSpeedTest());
    }
    @Override
    public int measure(String ip, String siteName) {
        for (SpeedTester strategy : strategies) {
            Log2.debug(TAG,"测速模块" + strategy.getClass().getSimpleName()+ "启动," +
                    "\n优先级是：" + strategy.getPriority()+
                    "\n该模块是否开启：" + strategy.isEnabled());
            if (!strategy.isEnabled()){
                continue;
            }
            int rtt = strategy.measure(ip,siteName);
            Log2.debug(TAG,"测速模块" + strategy.getClass().getSimpleName() + "结束," +
                            "测速的结果是(RTT)："
                    + rtt + "ms");
            // 0 counts as a success here, so any result of 0 or more stops the loop.
            if (rtt > -1) {
                return rtt;
            }
        }
        // Reached when every strategy is disabled or each one reports a negative result.
        return -1;
    }
}
