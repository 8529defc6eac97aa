/*
 * Base for business classes that report progress. Subclasses supply a callback, and showProgress
 * and hideProgress forward to it only when one is present, so with a null callback the calls are
 * dropped.
 */
package com.dalvetec.rtcroom.business;

/**
 * 业务类的基类：通过回调让页面显示或隐藏进度
 */
public abstract class BaseBusiness {

    protected abstract BaseBusinessCallback getBaseBusinessCallback();

    public void showProgress(String msg) {
        if (getBaseBusinessCallback() != null) {
            getBaseBusinessCallback().onBsShowProgress(msg);
        }
    }

    public void hideProgress() {
        if (getBaseBusinessCallback() != null) {
            getBaseBusinessCallback().onBsHideProgress();
        }
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void onDestroy() {
    }

    public interface BaseBusinessCallback {
        void onBsShowProgress(String msg);

        void onBsHideProgress();
    }
}
