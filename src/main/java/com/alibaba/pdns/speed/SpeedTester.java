package com.alibaba.pdns.speed;

/**
 * 测速策略
 */
public abstract class SpeedTester {
    /**
     * 执行测速,单位毫秒
     * @return RTT
     */
    public abstract int measure(String ip,String siteName);

    /**
     * 获取优先级
     */
    public abstract int getPriority();

    /**
     * 是否启用此测速策略
     */
    public abstract boolean isEnabled();
}
