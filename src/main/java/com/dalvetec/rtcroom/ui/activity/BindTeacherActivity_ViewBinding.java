/*
 * Connects the fields of BindTeacherActivity to the views of its layout and sends clicks on three
 * views to the activity's single onViewClicked handler. The constructor looks up each view by
 * resource id, assigns it to the matching field of the target and attaches debounced click
 * listeners. unbind undoes this: it clears the target's fields, detaches the listeners and then
 * lets the base class release its own bindings. Only call unbind once, after the constructor has
 * run.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yiyuan.xiangqin.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class BindTeacherActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how unbind detects that
     * it has already run.
     */
    private BindTeacherActivity target;

    /**
     * These three hold the clickable views so unbind can still reach them to detach listeners
     * after the target's own fields have been nulled; two of them have no field on the target at
     * all.
     */
    private View view7f090264;
    private View view7f090539;
    private View view7f0905b5;

    @UiThread
    public BindTeacherActivity_ViewBinding(BindTeacherActivity target) {
        // With no explicit root, the window's decor view is searched, so every id below must exist
        // somewhere in the activity's current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindTeacherActivity_ViewBinding(final BindTeacherActivity target, View source) {
        // The base class binds its own fields first, so the subclass fields are assigned on top of
        // an already bound BaseActivity.
        super(target, source);

        this.target = target;

        target.qmuiTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'qmuiTopBar'", QMUITopBar.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // The view is looked up once, kept untyped for the click listener and cast separately for
        // the field; a missing id or a wrong view type throws here rather than leaving a null
        // field.
        View view = Utils.findRequiredView(source, R.id.iv_my_teacher, "field 'ivMyTeacher' and method 'onViewClicked'");
        target.ivMyTeacher = Utils.castView(view, R.id.iv_my_teacher, "field 'ivMyTeacher'", CircleImageView.class);
        view7f090264 = view;
        // The debouncing listener suppresses rapid repeat clicks; all three listeners call the
        // same onViewClicked, so the activity must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivYuelaoImg = Utils.findRequiredViewAsType(source, R.id.iv_yuelao_img, "field 'ivYuelaoImg'", ImageView.class);
        target.userDefaultView = Utils.findRequiredViewAsType(source, R.id.user_default_view, "field 'userDefaultView'", UserDefaultInfoView.class);
        target.llMyTeacher = Utils.findRequiredViewAsType(source, R.id.ll_my_teacher, "field 'llMyTeacher'", LinearLayout.class);
        target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.et_key_word, "field 'etKeyWord'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.rvRecommendTeacher = Utils.findRequiredViewAsType(source, R.id.rv_recommend_teacher, "field 'rvRecommendTeacher'", RecyclerView.class);
        target.llTeacherRecommend = Utils.findRequiredViewAsType(source, R.id.ll_teacher_recommend, "field 'llTeacherRecommend'", LinearLayout.class);
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
        target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
        // This view and tv_search are bound only for clicks and have no field on the target, so
        // the local view variable is reused for each of them.
        view = Utils.findRequiredView(source, R.id.tv_connect_teacher, "method 'onViewClicked'");
        view7f090539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view7f0905b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindTeacherActivity target = this.target;
        // A second unbind call fails here instead of dereferencing the already nulled listener
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qmuiTopBar = null;
        target.banner = null;
        target.ivMyTeacher = null;
        target.tvName = null;
        target.ivYuelaoImg = null;
        target.userDefaultView = null;
        target.llMyTeacher = null;
        target.etKeyWord = null;
        target.llSearch = null;
        target.rvRecommendTeacher = null;
        target.llTeacherRecommend = null;
        target.rvSearchResult = null;
        target.llSearchResult = null;

        // The listeners are removed because each anonymous listener captures the target activity;
        // leaving them attached would keep the activity reachable through its views.
        view7f090264.setOnClickListener(null);
        view7f090264 = null;
        view7f090539.setOnClickListener(null);
        view7f090539 = null;
        view7f0905b5.setOnClickListener(null);
        view7f0905b5 = null;

        // The base class is unbound last, mirroring the constructor, where it was bound first.
        super.unbind();
    }
}
