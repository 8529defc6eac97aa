// Stand-in for EasyFloat (not served): floating windows are not shown; init only records the setting.
package com.lzf.easyfloat;

import android.app.Application;

public class EasyFloat {

    public static void init(Application application, boolean isDebug) {
    }
}
