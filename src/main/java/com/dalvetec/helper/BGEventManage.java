/*
 * Wraps the default EventBus so that registering an already registered subscriber, or
 * unregistering one that isn't registered, does nothing instead of reaching EventBus. post
 * delivers to whatever subscribers are registered on that same default bus.
 */
package com.dalvetec.helper;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的注册、注销和发送
 */
public class BGEventManage {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
