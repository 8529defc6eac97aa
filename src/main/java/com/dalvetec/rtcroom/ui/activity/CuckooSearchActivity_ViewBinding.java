/*
 * Connects CuckooSearchActivity to its layout. The constructor finds four views by id and stores
 * them in the activity's fields, and attaches a debounced click listener to five views, each
 * forwarding to the activity's onClick. Every listener view is also kept in a field of its own so
 * that unbind can detach it. Bindings must be cleared exactly once, because a second unbind
 * throws.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.dalvetec.voice.widget.FlowLayout;
import com.yiyuan.xiangqin.R;

public class CuckooSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CuckooSearchActivity target;

    private View view7f0905b5;
    private View view7f0900b5;
    private View view7f0900b6;
    private View view7f0901dd;
    private View view7f090138;

    @UiThread
    public CuckooSearchActivity_ViewBinding(CuckooSearchActivity target) {
        // Uses the activity's window decor view as the root to search for the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CuckooSearchActivity_ViewBinding(final CuckooSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // et_key_word is found and then cast in two steps, while the other fields use
        // findRequiredViewAsType to do both at once. Either way, a missing or wrongly typed view
        // fails here with an exception naming the field.
        view = Utils.findRequiredView(source, R.id.et_key_word, "field 'et_key_word'");
        target.et_key_word = (EditText) Utils.castView(view, R.id.et_key_word, "field 'et_key_word'", EditText.class);
        target.historyTableLayout = (FlowLayout) Utils.findRequiredViewAsType(source, R.id.history_table_layout, "field 'historyTableLayout'", FlowLayout.class);
        target.historyRecommend = (FlowLayout) Utils.findRequiredViewAsType(source, R.id.history_recommend, "field 'historyRecommend'", FlowLayout.class);
        target.rvResult = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
        // The listener view is kept so unbind can remove its listener, and each click is passed to
        // target.onClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view7f0905b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        view7f0900b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel2, "method 'onClick'");
        view7f0900b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_search_close, "method 'onClick'");
        view7f0901dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.emptying_search_history, "method 'onClick'");
        view7f090138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears target first, so a second call finds null and throws. It then nulls the activity's
     * fields and detaches and drops each listener view, and only after that lets the base class
     * unbind its own part.
     */
    @Override
    public void unbind() {
        CuckooSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_key_word = null;
        target.historyTableLayout = null;
        target.historyRecommend = null;
        target.rvResult = null;

        view7f0905b5.setOnClickListener(null);
        view7f0905b5 = null;
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        view7f0900b6.setOnClickListener(null);
        view7f0900b6 = null;
        view7f0901dd.setOnClickListener(null);
        view7f0901dd = null;
        view7f090138.setOnClickListener(null);
        view7f090138 = null;

        super.unbind();
    }
}
