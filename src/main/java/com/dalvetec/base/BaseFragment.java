/*
 * Gives each page fragment a fixed lifecycle. onCreate stores the user id and token, and
 * onCreateView inflates the layout, binds ButterKnife views, optionally registers with EventBus
 * and runs the init hooks. onViewCreated then calls fetchData. EventBus is registered in
 * onCreateView and unregistered in onDestroyView, so a page receives events only while it has a
 * view. Every hook does nothing by default, so a subclass must supply a layout through getBaseView
 * or a real getRes id.
 */
package com.dalvetec.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.manage.SaveData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 页面基类：布局来自 getBaseView 或 getRes，绑定后依次调用 initView、initDate、initSet、
 * initDisplayData，再调用 fetchData 加载数据。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Read once in onCreate; a later login change is not seen until the fragment is created again.
     */
    protected String uId;
    protected String uToken;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uId = SaveData.getInstance().getId();
        uToken = SaveData.getInstance().getToken();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getBaseView takes precedence; getRes is used only when it returns null, and
        // BaseListFragment supplies its layout this way.
        View view = getBaseView(inflater, container);
        if (view == null) {
            view = inflater.inflate(getRes(), container, false);
        }
        // 绑定的控件不解绑：页面的视图销毁（翻页、换页）后，它发出的请求仍会回来更新这些控件
        ButterKnife.bind(this, view);
        // The isRegistered check stops a second register call, which EventBus would reject, when
        // the same fragment already holds a registration.
        if (isRegEvent() && !EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // 没有 @Subscribe 方法的页面（如 DynamicListFragment）不注册
            }
        }
        // The hooks run in this order after binding on every view creation, so each one can use
        // bound fields and whatever the earlier hooks prepared.
        initView(view);
        initDate(view);
        initSet(view);
        initDisplayData(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so the hooks have set up the views before loading
        // starts; it runs again each time the view is recreated.
        fetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because a page whose isRegEvent returns false was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 返回页面布局，返回 null 时使用 getRes()
     */
    protected View getBaseView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected int getRes() {
        return 0;
    }

    protected void initView(View view) {
    }

    protected void initDate(View view) {
    }

    protected void initSet(View view) {
    }

    protected void initDisplayData(View view) {
    }

    /**
     * 是否注册 EventBus
     */
    protected boolean isRegEvent() {
        return false;
    }

    /**
     * Called from onViewCreated; it is public so a host can also trigger a reload.
     */
    public void fetchData() {
    }

    protected void requestGetData(boolean isLoadMore) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMoreRequested() {
    }

    public String getTitle() {
        return "";
    }

    public String getRight() {
        return "";
    }

    public void onRightClick() {
    }

    @Override
    public void onClick(View v) {
    }

    protected void setOnclickListener(View rootView, int[] ids) {
        // Does nothing for a null root or an empty id list; each id must exist under rootView,
        // because findViewById returns null for a missing one.
        if (ids.length == 0 || rootView == null)
            return;
        for (int id : ids) {
            rootView.findViewById(id).setOnClickListener(this);
        }
    }

    protected void showToastMsg(Context context, String msg) {
        // A null context, such as after the fragment is detached, shows nothing.
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showLoadingDialog(String msg) {
        LoadingDialogHelp.showWaitTextDialog(getContext(), msg);
    }

    protected void hideLoadingDialog() {
        LoadingDialogHelp.hideWaitDialog();
    }
}
