// Stand-in for Umeng analytics MobclickAgent (analytics service): records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    /**
     * Umeng's PageMode has more modes; only this one exists here.
     */
    public enum PageMode {
        LEGACY_AUTO
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
