/*
 * Runs one shared countdown at a time, reporting the remaining time every second as day, hour,
 * minute and second strings, then signalling the finish. Starting a new countdown cancels the
 * running one first.
 */
package com.dalvetec.utils;

import android.os.CountDownTimer;

/**
 * 房间内倒计时（如禁麦），同一时间只有一个
 */
public class LiveRoomCountDownTimerUtils {

    private static CountDownTimer timer;

    public static void StartToCountDown(int millis, final OnCountDownTimerListener listener) {
        StopCountDown();
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 90061 seconds left gives 90061/86400 = 1 day, 90061/3600%24 = 1 hour,
                // 90061/60%60 = 1 minute and 1 second, reported as 01, 01, 01, 01.
                long s = millisUntilFinished / 1000;
                // 天、时、分、秒，各两位
                listener.onNext(new String[]{two(s / 86400), two(s / 3600 % 24), two(s / 60 % 60), two(s % 60)});
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so StopCountDown called from onFinish does
                // nothing, and a countdown started from onFinish is not wiped afterwards.
                timer = null;
                listener.onFinish();
            }
        };
        timer.start();
    }

    public static void StopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static String two(long n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    public interface OnCountDownTimerListener {
        void onNext(String[] timeArray);

        void onFinish();
    }
}
