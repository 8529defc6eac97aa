/*
 * Base for live-room business objects; it keeps the ILiveActivity passed to the constructor so
 * subclasses can read room data such as the room id.
 */
package com.dalvetec.rtcroom.business;

import com.dalvetec.rtcroom.inter.ILiveActivity;

public abstract class LiveBaseBusiness extends BaseBusiness {

    private ILiveActivity mLiveActivity;

    public LiveBaseBusiness(ILiveActivity activity) {
        mLiveActivity = activity;
    }

    public ILiveActivity getLiveActivity() {
        return mLiveActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
