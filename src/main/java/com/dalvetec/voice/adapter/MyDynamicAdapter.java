/*
 * Binds each row through DynamicAdapter, then gives video players this class's play tag and
 * registers the more button as a child click on every row.
 */
package com.dalvetec.voice.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvetec.rtcroom.view.SampleCoverVideo;
import com.dalvetec.voice.R;
import com.dalvetec.voice.modle.DynamicListModel;

import java.util.List;

/**
 * 我的动态：行同 DynamicAdapter，播放标记用本类名，另有"更多"按钮
 */
public class MyDynamicAdapter extends DynamicAdapter {
    public static final String TAG = "MyDynamicAdapter";

    public MyDynamicAdapter(Context mContext, @Nullable List<DynamicListModel> data, boolean isShowDelete) {
        super(mContext, data, isShowDelete);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListModel data) {
        // Base binding runs first, so the changes below are applied on top of it.
        super.convert(helper, data);
        if (!TextUtils.isEmpty(data.getVideo_url())) {
            SampleCoverVideo videoView = helper.getView(R.id.videoplayer);
            videoView.setPlayTag(TAG);
        }
        // Taps on ll_more reach the adapter's child-click listener on every row, with or without a
        // video.
        helper.addOnClickListener(R.id.ll_more);
    }
}
