/*
 * Abstract DialogFragment base. onCreateView inflates getLayoutId() without attaching it to the
 * container, binds ButterKnife views into the subclass, and then calls initView with the new view.
 * onDestroyView releases that binding.
 */
package com.dalvetec.voice.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 对话框页面基类：加载 getLayoutId() 的布局并绑定控件，然后调用 initView。
 * initView 在对话框设置内容之前运行，可以在其中 requestWindowFeature。
 */
public abstract class CuckooBaseDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    /**
     * 构造时的初始化，子类在构造方法中调用
     */
    protected void init() {
        setCancelable(true);
    }

    protected abstract int getLayoutId();

    public void initView(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can null the bound views. Binding happens before
        // initView so bound fields are already set there.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a later onDestroyView without a new bind does nothing.
            unbinder = null;
        }
    }
}
