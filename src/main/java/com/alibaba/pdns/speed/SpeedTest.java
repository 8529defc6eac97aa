package com.alibaba.pdns.speed;

/**
 * 测速接口</br>
 */
public interface SpeedTest {

    /**
     * 执行测速动作
     */
    public int measure(String ip,String siteName);

}
