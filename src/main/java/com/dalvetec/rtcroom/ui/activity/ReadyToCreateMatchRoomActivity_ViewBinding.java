/*
 * Connects ReadyToCreateMatchRoomActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each view by id from the source view and stores it into the
 * matching field. For every id the activity lists for onViewClicked, it also attaches a debouncing
 * listener that forwards the click. Those clicked views are kept in this object's own fields so
 * that unbind can detach their listeners after clearing the activity's fields. unbind runs after
 * the constructor, and a second call throws.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReadyToCreateMatchRoomActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound. unbind sets it to null, and that is how a repeat unbind is detected.
     */
    private ReadyToCreateMatchRoomActivity target;

    /**
     * Views that carry a click listener, kept only so unbind can remove it. Views bound without a
     * click handler are not stored here.
     */
    private View view7f0905d4;
    private View view7f0905d5;
    private View view7f0902d2;
    private View view7f0902d3;
    private View view7f0901ca;
    private View view7f0901cb;
    private View view7f0901e3;
    private View view7f0901e5;
    private View view7f0901e6;
    private View view7f0901e4;
    private View view7f0900ae;
    private View view7f0900e6;

    /**
     * Binds against the window's decor view, so every id is looked up across the whole activity
     * window.
     */
    @UiThread
    public ReadyToCreateMatchRoomActivity_ViewBinding(ReadyToCreateMatchRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadyToCreateMatchRoomActivity_ViewBinding(final ReadyToCreateMatchRoomActivity target, View source) {
        // The parent binding runs first and binds whatever the base activity declares.
        super(target, source);

        this.target = target;

        View view;
        // A view that is both a field and a click target is looked up once, cast to the field
        // type, and given a listener. The text names the field and method for the error raised
        // when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_type_normal, "field 'tv_type_normal' and method 'onViewClicked'");
        target.tv_type_normal = Utils.castView(view, R.id.tv_type_normal, "field 'tv_type_normal'", TextView.class);
        view7f0905d4 = view;
        // The debouncing listener drops quick repeat clicks before forwarding the clicked view to
        // onViewClicked, which tells views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_private, "field 'tv_type_private' and method 'onViewClicked'");
        target.tv_type_private = Utils.castView(view, R.id.tv_type_private, "field 'tv_type_private'", TextView.class);
        view7f0905d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are looked up and cast in one step and get no listener.
        target.imUserLeft = Utils.findRequiredViewAsType(source, R.id.im_user_left, "field 'imUserLeft'", CircleImageView.class);
        target.tvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tvNameLeft'", TextView.class);
        target.tvAgeLeft = Utils.findRequiredViewAsType(source, R.id.tv_age_left, "field 'tvAgeLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_info_user_left, "field 'llInfoUserLeft' and method 'onViewClicked'");
        target.llInfoUserLeft = Utils.castView(view, R.id.ll_info_user_left, "field 'llInfoUserLeft'", LinearLayout.class);
        view7f0902d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAddUserLeft = Utils.findRequiredViewAsType(source, R.id.ll_add_user_left, "field 'llAddUserLeft'", LinearLayout.class);
        target.imUserRight = Utils.findRequiredViewAsType(source, R.id.im_user_right, "field 'imUserRight'", CircleImageView.class);
        target.tvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'tvNameRight'", TextView.class);
        target.tvAgeRight = Utils.findRequiredViewAsType(source, R.id.tv_age_right, "field 'tvAgeRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_info_user_right, "field 'llInfoUserRight' and method 'onViewClicked'");
        target.llInfoUserRight = Utils.castView(view, R.id.ll_info_user_right, "field 'llInfoUserRight'", LinearLayout.class);
        view7f0902d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAddUserRight = Utils.findRequiredViewAsType(source, R.id.ll_add_user_right, "field 'llAddUserRight'", LinearLayout.class);
        // bg is typed as a plain View, so it is stored without a cast.
        target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
        target.tvAddressLeft = Utils.findRequiredViewAsType(source, R.id.tv_address_left, "field 'tvAddressLeft'", TextView.class);
        target.tvAddressRight = Utils.findRequiredViewAsType(source, R.id.tv_address_right, "field 'tvAddressRight'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        // The add, share, submit and close buttons have no field in the activity. They are looked
        // up only to attach the click forwarder, and the lookup still fails if the id is absent.
        view = Utils.findRequiredView(source, R.id.im_add_user_left, "method 'onViewClicked'");
        view7f0901ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_add_user_right, "method 'onViewClicked'");
        view7f0901cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_share_qq, "method 'onViewClicked'");
        view7f0901e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_share_wx, "method 'onViewClicked'");
        view7f0901e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_share_wx_friend, "method 'onViewClicked'");
        view7f0901e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_share_qzone, "method 'onViewClicked'");
        view7f0901e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Submit and close also route to onViewClicked, where submit leads to the permission check
        // and close finishes the activity.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view7f0900ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        view7f0900e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the binding in three steps: it clears the bound fields on the activity, detaches
     * each stored listener, then lets the parent unbind its own part.
     */
    @Override
    public void unbind() {
        ReadyToCreateMatchRoomActivity target = this.target;
        // target is nulled just below, so a second call finds it null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulls every field the constructor set on the activity, so the views are no longer held
        // through it.
        target.tv_type_normal = null;
        target.tv_type_private = null;
        target.imUserLeft = null;
        target.tvNameLeft = null;
        target.tvAgeLeft = null;
        target.llInfoUserLeft = null;
        target.llAddUserLeft = null;
        target.imUserRight = null;
        target.tvNameRight = null;
        target.tvAgeRight = null;
        target.llInfoUserRight = null;
        target.llAddUserRight = null;
        target.bg = null;
        target.tvAddressLeft = null;
        target.tvAddressRight = null;
        target.tv_address = null;

        // Removing each listener drops the anonymous class that holds target, and then the stored
        // view reference is cleared.
        view7f0905d4.setOnClickListener(null);
        view7f0905d4 = null;
        view7f0905d5.setOnClickListener(null);
        view7f0905d5 = null;
        view7f0902d2.setOnClickListener(null);
        view7f0902d2 = null;
        view7f0902d3.setOnClickListener(null);
        view7f0902d3 = null;
        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
        view7f0901cb.setOnClickListener(null);
        view7f0901cb = null;
        view7f0901e3.setOnClickListener(null);
        view7f0901e3 = null;
        view7f0901e5.setOnClickListener(null);
        view7f0901e5 = null;
        view7f0901e6.setOnClickListener(null);
        view7f0901e6 = null;
        view7f0901e4.setOnClickListener(null);
        view7f0901e4 = null;
        view7f0900ae.setOnClickListener(null);
        view7f0900ae = null;
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;

        // The parent unbind runs last, after this class has released its own views.
        super.unbind();
    }
}
