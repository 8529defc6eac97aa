/*
 * Pays one order through PayTask on a thread started for each call, then switches to the
 * activity's UI thread to show a toast. Only on success does it also post EPayResultSuccess on the
 * default EventBus.
 */
package com.dalvetec.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.voice.event.EPayResultSuccess;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝支付：把服务端下发的订单串交给 PayTask，结果在主线程提示。
 */
public class AlipayService {
    private final Activity mActivity;

    public AlipayService(Activity activity) {
        mActivity = activity;
    }

    // PayTask 会阻塞，须在子线程调用
    public void payV2(final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
            // "9000" is treated as success and "6001" as cancelled; any other value, including a
            // missing status, counts as failure.
            final String status = result.get("resultStatus");
            mActivity.runOnUiThread(() -> {
                if ("9000".equals(status)) {
                    ToastUtils.showShort("支付成功");
                    EventBus.getDefault().post(new EPayResultSuccess());
                } else if ("6001".equals(status)) {
                    ToastUtils.showShort("支付已取消");
                } else {
                    ToastUtils.showShort("支付失败");
                }
            });
        }).start();
    }
}
