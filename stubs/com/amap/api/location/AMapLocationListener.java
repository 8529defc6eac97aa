// Stand-in for AMap's AMapLocationListener (location service).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
