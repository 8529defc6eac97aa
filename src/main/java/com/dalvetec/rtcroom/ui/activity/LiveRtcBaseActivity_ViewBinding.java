/*
 * Connects a LiveRtcBaseActivity to its layout through ButterKnife: the constructor finds each
 * required view by resource id, casts it to the field's type and stores it on the activity, then
 * attaches a debounced click listener on iv_zhuanpan that calls onZhuanpanClick. unbind reverses
 * this, nulling every field it set and removing the listener, and works only once per binding. The
 * base class binding is set up first and torn down last.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.dalvetec.rtcroom.ui.videolayout.TRTCVideoLayoutManager;
import com.dalvetec.rtcroom.ui.view.LiveRoomWishView;
import com.dalvetec.rtcroom.ui.view.RoomMsgRecylerView;
import com.dalvetec.voice.widget.GiftItemView;
import com.dalvetec.voice.widget.LiveSvgaView;
import com.dalvetec.voice.widget.MarqueeTextView;
import com.yiyuan.xiangqin.R;

public class LiveRtcBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which also uses it to detect that bindings were
     * already cleared.
     */
    private LiveRtcBaseActivity target;
    /**
     * Kept only so unbind can detach the click listener; this view is not stored on the activity.
     */
    private View ivZhuanpanView;

    /**
     * Uses the window's decor view as the search root, so each id below must exist somewhere in
     * the activity's window hierarchy.
     */
    @UiThread
    public LiveRtcBaseActivity_ViewBinding(LiveRtcBaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveRtcBaseActivity_ViewBinding(final LiveRtcBaseActivity target, View source) {
        // Binds the base activity's views first, so a failure there happens before any field of
        // this class is assigned.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source, with the quoted text naming the
        // field in the error; a view of another class also fails at the cast, so layout and field
        // types must agree.
        target.mTRTCVideoLayout = Utils.findRequiredViewAsType(source, R.id.trtc_video_view_layout, "field 'mTRTCVideoLayout'", TRTCVideoLayoutManager.class);
        target.ll_rank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'll_rank'", LinearLayout.class);
        target.wish_view = Utils.findRequiredViewAsType(source, R.id.wish_view, "field 'wish_view'", LiveRoomWishView.class);
        target.giftItemView = Utils.findRequiredViewAsType(source, R.id.gift_item_first, "field 'giftItemView'", GiftItemView.class);
        target.svga_view = Utils.findRequiredViewAsType(source, R.id.svga_view, "field 'svga_view'", LiveSvgaView.class);
        target.msg_recy = Utils.findRequiredViewAsType(source, R.id.msg_recy, "field 'msg_recy'", RoomMsgRecylerView.class);
        target.rl_msg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rl_msg'", RelativeLayout.class);
        target.tv_week_rank = Utils.findRequiredViewAsType(source, R.id.tv_week_rank, "field 'tv_week_rank'", TextView.class);
        target.tv_day_rank = Utils.findRequiredViewAsType(source, R.id.tv_day_rank, "field 'tv_day_rank'", MarqueeTextView.class);
        target.tv_before_rank = Utils.findRequiredViewAsType(source, R.id.tv_before_rank, "field 'tv_before_rank'", TextView.class);
        target.rl_mute = Utils.findRequiredViewAsType(source, R.id.rl_mute, "field 'rl_mute'", RelativeLayout.class);
        target.tv_mute_time = Utils.findRequiredViewAsType(source, R.id.tv_mute_time, "field 'tv_mute_time'", TextView.class);
        target.tv_un_read_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_un_read_msg_count, "field 'tv_un_read_msg_count'", TextView.class);
        target.trtc_ll_controller_panel = Utils.findRequiredViewAsType(source, R.id.trtc_ll_controller_panel, "field 'trtc_ll_controller_panel'", RelativeLayout.class);
        target.ll_private = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'll_private'", RelativeLayout.class);
        target.im_head_user = Utils.findRequiredViewAsType(source, R.id.im_head_user, "field 'im_head_user'", ImageView.class);
        target.tv_head_name = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'tv_head_name'", TextView.class);
        target.tv_head_user_id = Utils.findRequiredViewAsType(source, R.id.tv_head_user_id, "field 'tv_head_user_id'", TextView.class);
        target.im_head_danshen = Utils.findRequiredViewAsType(source, R.id.im_head_danshen, "field 'im_head_danshen'", ImageView.class);
        target.iv_first = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'iv_first'", ImageView.class);
        target.iv_second = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'iv_second'", ImageView.class);
        target.iv_third = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'iv_third'", ImageView.class);
        target.tv_online_user_num = Utils.findRequiredViewAsType(source, R.id.tv_online_user_num, "field 'tv_online_user_num'", TextView.class);
        target.tv_tuan_user_num = Utils.findRequiredViewAsType(source, R.id.tv_tuan_user_num, "field 'tv_tuan_user_num'", TextView.class);
        target.ll_top_user_list = Utils.findRequiredViewAsType(source, R.id.ll_top_user_list, "field 'll_top_user_list'", LinearLayout.class);
        target.rl_private_beauty = Utils.findRequiredViewAsType(source, R.id.rl_private_beauty, "field 'rl_private_beauty'", RelativeLayout.class);
        // Looked up without a cast, so bg holds whatever View class the layout declares.
        target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
        target.trtc_beauty_view = Utils.findRequiredViewAsType(source, R.id.trtc_beauty_view, "field 'trtc_beauty_view'", LinearLayout.class);
        target.ll_creater_info = Utils.findRequiredViewAsType(source, R.id.ll_creater_info, "field 'll_creater_info'", LinearLayout.class);
        target.trtc_iv_beauty = Utils.findRequiredViewAsType(source, R.id.trtc_iv_beauty, "field 'trtc_iv_beauty'", ImageView.class);
        // Used only to attach the click handler, so its description names the method instead of a
        // field.
        view = Utils.findRequiredView(source, R.id.iv_zhuanpan, "method 'onZhuanpanClick'");
        ivZhuanpanView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a rapid double tap reaches onZhuanpanClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onZhuanpanClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveRtcBaseActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these lets the old views be collected even if the activity object lives on; any
        // read after unbind sees null.
        target.mTRTCVideoLayout = null;
        target.ll_rank = null;
        target.wish_view = null;
        target.giftItemView = null;
        target.svga_view = null;
        target.msg_recy = null;
        target.rl_msg = null;
        target.tv_week_rank = null;
        target.tv_day_rank = null;
        target.tv_before_rank = null;
        target.rl_mute = null;
        target.tv_mute_time = null;
        target.tv_un_read_msg_count = null;
        target.trtc_ll_controller_panel = null;
        target.ll_private = null;
        target.im_head_user = null;
        target.tv_head_name = null;
        target.tv_head_user_id = null;
        target.im_head_danshen = null;
        target.iv_first = null;
        target.iv_second = null;
        target.iv_third = null;
        target.tv_online_user_num = null;
        target.tv_tuan_user_num = null;
        target.ll_top_user_list = null;
        target.rl_private_beauty = null;
        target.bg = null;
        target.trtc_beauty_view = null;
        target.ll_creater_info = null;
        target.trtc_iv_beauty = null;

        // Removing the listener drops the view's reference to the activity held through target.
        ivZhuanpanView.setOnClickListener(null);
        ivZhuanpanView = null;

        // Base bindings are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
