/*
 * Binds VideoAuthActivity's views and click handlers through ButterKnife's helper classes. The
 * constructor looks up each required view in the source, assigns it to the matching activity field
 * and routes clicks through a DebouncingOnClickListener to target.onClick, which switches on the
 * view id. The clickable views are also kept here so unbind can detach their listeners, clear the
 * activity's fields and then call the base unbind. unbind may run only once.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

/**
 * @Desc 视频认证
 */
public class VideoAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind and used to detect a second unbind.
     */
    private VideoAuthActivity target;

    /**
     * Kept only so unbind can remove the click listeners; btn_record has no field in the activity,
     * so this binding holds its only reference.
     */
    private View cancelView;
    private View tvSkipView;
    private View tvSendView;
    private View videoViewWidget;
    private View btnRecordView;

    @UiThread
    public VideoAuthActivity_ViewBinding(VideoAuthActivity target) {
        // The window's decor view is used as the root, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoAuthActivity_ViewBinding(final VideoAuthActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, with a message naming the field and
        // method; castView then checks that the view is an ImageView.
        target.cancel = Utils.castView(view=Utils.findRequiredView(
                source,R.id.cancel,"field "+"'cancel' and method 'onClick'"),R.id.cancel, "field 'cancel'", ImageView.class);
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvSkip = Utils.castView(view = Utils.findRequiredView(
                source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'"), R.id.tv_skip, "field 'tvSkip'", TextView.class);
        this.tvSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSend = Utils.castView(view = Utils.findRequiredView(
                source,R.id.tv_send,"field "+"'tvSend' and method 'onClick'"
                ),R.id.tv_send, "field 'tvSend'", TextView.class);
        this.tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_video has no click handler, so it gets a typed lookup only and no stored view.
        target.tv_video = Utils.findRequiredViewAsType(source,
                R.id.tv_video,"field 'tv_video'",TextView.class);

        target.videoView = Utils.castView(view = Utils.findRequiredView(
                source,R.id.video_view,"field "+"'videoView' and method 'onClick'"),R.id.video_view, "field 'videoView'", ImageView.class);
        this.videoViewWidget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // btn_record is bound for its click only; onClick's btn_record case opens the video
        // picker.
        this.btnRecordView = view = Utils.findRequiredView(
                source,R.id.btn_record,"method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


    }

    @Override
    public void unbind(){
        VideoAuthActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;
        target.cancel = null;
        target.tvSkip = null;
        target.tvSend = null;
        target.tv_video = null;
        target.videoView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.tvSkipView.setOnClickListener(null);
        this.tvSkipView = null;
        this.tvSendView.setOnClickListener(null);
        this.tvSendView = null;
        this.videoViewWidget.setOnClickListener(null);
        this.videoViewWidget=null;
        this.btnRecordView.setOnClickListener(null);
        this.btnRecordView=null;
        // The base unbind runs last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
