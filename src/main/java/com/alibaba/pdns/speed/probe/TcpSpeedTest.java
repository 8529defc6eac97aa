/*
 * Measures TCP connect latency to an IP on the port configured in DNSResolver, with up to five
 * connect samples. The per-instance port and timeout are reset at the start of each measure call.
 * Each sample records a time in ms, -1 for a timeout or -2 for another I/O error. measureHost
 * stops early on two failures of the same kind in a row and otherwise averages the successful
 * samples.
 */
package com.alibaba.pdns.speed.probe;

import android.text.TextUtils;

import com.alibaba.pdns.DNSResolver;
import com.alibaba.pdns.log.Log2;
import com.alibaba.pdns.speed.SpeedTester;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class TcpSpeedTest extends SpeedTester {
    private static final String TAG = "b";

    private static final int SAMPLE_COUNT = 5;

    private int speedPort;

    /**
     * Starts at 6000 ms and grows by 4000 ms per timed-out sample; it is set back to 6000 ms at the
     * start of each measure call.
     */
    private int timeoutMillis = 3000 * 2;

    private static final String MSG_TIMEOUT = "DNS解析正常,连接超时,TCP建立失败";
    private static final String MSG_IO_ERROR = "DNS解析正常,IO异常,TCP建立失败";
    private static final String MSG_HOST_UNREACHABLE = "DNS解析失败,主机地址不可达";

    @Override
    public int measure(String ip, String siteName) {
        // The port is read again on every call, so a change in DNSResolver applies to the next
        // measurement.
        speedPort = DNSResolver.getSpeedPort();
        timeoutMillis = 3000 * 2;
        return measureHost(ip);
    }

    @Override
    public boolean isEnabled() {
        return DNSResolver.isEnableSpeedTest();
    }

    @Override
    public int getPriority() {
        return 10;
    }

    private int measureHost(String host) {
        // An empty host skips all sampling and returns -1.
        if (!TextUtils.isEmpty(host)) {
            InetSocketAddress isa = new InetSocketAddress(host, speedPort);
            long[] tcpRttResults = new long[SAMPLE_COUNT];
            int errResult = 0;
            Log2.debug(TAG,"-----------------------------------------------------");
            Log2.info(TAG,"Connect to host: " + host + "...\n");
            for(int i = 0; i < tcpRttResults.length; ++i) {
                connectAndRecord(isa, tcpRttResults, timeoutMillis, i );
                if (tcpRttResults[i] == -1L){
                    Log2.info(TAG,(i + 1) + "'s time=TimeOut,  \n");
                    Log2.info(TAG,MSG_TIMEOUT +"\n");
                    // Each timeout gives the next sample a longer limit; for example, samples
                    // after two timeouts would use 6000, 10000, 14000 ms. Only back-to-back
                    // timeouts stop the loop.
                    timeoutMillis += 4000;
                    // 连续两次超时则放弃
                    if (i > 0 && tcpRttResults[i - 1] == -1L){
                        errResult = -1;
                        break;
                    }
                } else if (tcpRttResults[i] == -2L){
                    Log2.info(TAG,(i + 1) + "'s time=IOException\n");
                    // A timeout followed by an I/O error, or the reverse, does not stop the loop;
                    // only two of the same kind do.
                    if (i > 0 && tcpRttResults[i-1] == -2L){
                        errResult = -2;
                        break;
                    }
                } else {
                    Log2.info(TAG,(i + 1) + "'s time=" + tcpRttResults[i] + "ms,  \n");
                }
            }

            if (errResult == -1) {
                Log2.info(TAG,MSG_TIMEOUT);
                return -1;
            } else if (errResult == -2) {
                Log2.info(TAG,MSG_IO_ERROR);
                return -1;
            }
            long total = 0L;
            int available = 0;
            // Only positive samples are averaged. For example, 20, -1, 30, 40, 50 gives 140 / 4 =
            // 35 ms. A sample of exactly 0 ms is left out.
            for (int i = 0; i < tcpRttResults.length; i++) {
                if (tcpRttResults[i] > 0) {
                    total += tcpRttResults[i];
                    available++;
                }
            }
            if(available > 0) {
                long result = total / available;
                Log2.info(TAG,"average=" + result + "ms\n");
                return (int) result;
            } else {
                return -1;
            }
        }
        Log2.info(TAG,MSG_HOST_UNREACHABLE);
        return -1;
    }


    /**
     * Writes its result into tcpRtt[index] instead of returning it. The socket is closed in every
     * case, and errors during close are ignored.
     */
    private void connectAndRecord(InetSocketAddress isa, long[] tcpRtt,int timeoutMillis, int index) {
        Socket socket = null;
        try {
            socket = new Socket();
            long start = System.currentTimeMillis();
            socket.connect(isa, timeoutMillis);
            tcpRtt[index] = System.currentTimeMillis() - start;
        } catch ( SocketTimeoutException e){
            tcpRtt[index] = -1;
        } catch (IOException e) {
            tcpRtt[index] = -2;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {

                }
            }
        }
    }
}
