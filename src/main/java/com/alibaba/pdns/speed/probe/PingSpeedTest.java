/*
 * Measures reachability by running the system ping command once and timing the whole process. The
 * result counts as valid only if the output shows a reply line. isEnabled returns false, so
 * SpeedTestManager skips this strategy.
 */
package com.alibaba.pdns.speed.probe;

import android.text.TextUtils;

import com.alibaba.pdns.speed.SpeedTester;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 *  ping法测速
 */
public class PingSpeedTest extends SpeedTester {
    @Override
    public int measure(String ip, String siteName) {
        try {
            // Sends one ping with a one-byte payload and a one-second deadline, using the standard
            // ping flags -c, -s and -w.
            String cmd = "ping -c1 -s1 -w1 " + ip;
            return PingExecutor.execute(cmd);
        }catch (Exception e){
            // Any failure, such as exec being unable to start ping, becomes -1.
            return -1;
        }
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public static class PingExecutor {
        private static final String REPLY_PREFIX = "bytes from ";

        /**
         * 执行ping命令
         * @param cmd ping命令,例如 "ping -c1 -s1 -w1 203.0.113.1"
         * @return 耗时, 单位毫秒, 若ping不通返回 -1
         */
        public static int execute(String cmd) throws Exception {
            Runtime runtime = Runtime.getRuntime();
            // The time is taken before exec and after waitFor, so it includes process startup and
            // teardown, not only the network round trip.
            final long startTime = System.currentTimeMillis();
            Process process = runtime.exec(cmd.trim());

            process.waitFor();
            long execTime = System.currentTimeMillis() - startTime;

            // Output is read only after the process ends. Lines are joined without separators and
            // lowercased before the reply check.
            InputStream is = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder content = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
            reader.close();
            String response = content.toString().toLowerCase().trim();
            if (containsReply(response)){
                return (int)execTime;
            }
            return -1;
        }

        /**
         * 判断ping命令执行结果
         * @return true ping通, false ping不通
         */
        private static boolean containsReply(String content) {
            // Requires "bytes from " to appear after the first character of the output. An empty
            // or null output counts as no reply.
            return null != content && !TextUtils.isEmpty(content) && content.indexOf(REPLY_PREFIX) > 0;
        }

    }
}
