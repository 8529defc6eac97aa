/*
 * Shows one dynamic post above its paged comment list and lets the user like the post and publish
 * comments. The post comes from the "DYNAMIC_DATA" extra. A DynamicAdapter renders it inside a
 * nested RecyclerView, which is added as the header of the comment adapter. Comment pages are
 * fetched by requestCommonList using the shared `page` field: load-more increments it, and a
 * published comment resets it to 1. Like and comment counts are changed on the shared `dynamic`
 * object only after the server reports success, and then the header adapter is refreshed.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvetec.api.Api;
import com.dalvetec.utils.StringUtils;
import com.dalvetec.voice.adapter.DynamicAdapter;
import com.dalvetec.voice.adapter.DynamicCommonAdapter;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.DynamicCommonListModel;
import com.dalvetec.voice.modle.DynamicListModel;
import com.dalvetec.voice.ui.common.Common;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 动态详情：动态在顶部，下面是评论，可点赞、发评论
 */
public class DynamicDetailActivity extends FragmentActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView rv_common_list;
    EditText et_input;
    View bg;

    private Unbinder unbinder;
    /**
     * The single post on screen. The header adapter's list holds this same object, so changing its
     * counts in place and calling notifyDataSetChanged updates the header.
     */
    private DynamicListModel dynamic;
    private DynamicAdapter dynamicAdapter;
    private DynamicCommonAdapter commonAdapter;
    /**
     * Backing list of commonAdapter. A page-1 response replaces its contents and later pages are
     * appended.
     */
    private List<DynamicCommonListModel> commonList = new ArrayList<>();
    /**
     * 1-based number of the comment page most recently requested. It is incremented before a
     * load-more and stepped back when that page fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        unbinder = ButterKnife.bind(this);
        // The caller must supply this extra, because requestCommonList at the end of onCreate
        // calls dynamic.getId() straight away.
        dynamic = getIntent().getParcelableExtra("DYNAMIC_DATA");
        dynamicAdapter = new DynamicAdapter(this, new ArrayList<>(Collections.singletonList(dynamic)), false);
        dynamicAdapter.setOnItemChildClickListener(this);
        // 动态本身用列表页的条目，作为评论列表的头部
        RecyclerView header = new RecyclerView(this);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The inner list only sizes itself to its one item through WRAP_CONTENT, so scrolling is
        // left to the outer comment list.
        header.setNestedScrollingEnabled(false);
        header.setLayoutManager(new LinearLayoutManager(this));
        header.setAdapter(dynamicAdapter);
        commonAdapter = new DynamicCommonAdapter(commonList);
        commonAdapter.addHeaderView(header);
        // Scrolling the comment list to its end makes the adapter call onLoadMoreRequested.
        commonAdapter.setOnLoadMoreListener(this, rv_common_list);
        rv_common_list.setLayoutManager(new LinearLayoutManager(this));
        rv_common_list.setAdapter(commonAdapter);
        requestCommonList();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    private void requestCommonList() {
        // 回来的是请求时那一页（发评论后重载第 1 页时，之前的加载更多可能还没回来）
        final int requested = page;
        Api.doRequestGetDynamicCommonList(dynamic.getId(), SaveData.getInstance().getId(), SaveData.getInstance().getToken(), page, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject obj = JSON.parseObject(s);
                if (obj.getIntValue("code") != 1) {
                    // Roll back only if no newer request has moved page and it is above 1. For
                    // example, page 3 fails while page is still 3, so page goes back to 2 and the
                    // next scroll asks for 3 again. Page 1 is never decremented.
                    if (page == requested && requested > 1) {
                        page--;
                    }
                    // Marks the load-more as failed so the adapter lets the user retry it.
                    commonAdapter.loadMoreFail();
                    ToastUtils.showShort(obj.getString("msg"));
                    return;
                }
                List<DynamicCommonListModel> list = obj.getJSONArray("list").toJavaList(DynamicCommonListModel.class);
                // Keyed on the captured page rather than the field, so only a page-1 reply clears
                // the list.
                if (requested == 1) {
                    commonList.clear();
                }
                commonList.addAll(list);
                commonAdapter.notifyDataSetChanged();
                // An empty page stops further load-more calls. A non-empty page re-arms load-more
                // for the next scroll.
                if (list.isEmpty()) {
                    commonAdapter.loadMoreEnd();
                } else {
                    commonAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network failures use the same rollback rule as a non-1 code.
                if (page == requested && requested > 1) {
                    page--;
                }
                commonAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the call so requestCommonList captures the new page number.
        page++;
        requestCommonList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_publish_common) {
            return;
        }
        // Trimmed first, so input made only of whitespace is rejected as empty.
        String body = et_input.getText().toString().trim();
        if (TextUtils.isEmpty(body)) {
            ToastUtils.showShort(R.string.des_content_not_empty);
            return;
        }
        Api.doRequestPublishCommon(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), body, dynamic.getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase base = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                // The server message is shown whether or not the comment was accepted.
                ToastUtils.showShort(base.getMsg());
                if (base.isOk()) {
                    et_input.setText("");
                    // The count is stored as a String, so it is parsed, incremented and written
                    // back. For example, "4" becomes "5".
                    dynamic.setComment_count(String.valueOf(StringUtils.toInt(dynamic.getComment_count()) + 1));
                    dynamicAdapter.notifyDataSetChanged();
                    // Reloads from page 1 so the new comment appears. The requested == 1 branch
                    // clears the old list first.
                    page = 1;
                    requestCommonList();
                }
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.rl_item_iv_avatar) {
            Common.jumpUserPage(this, dynamic.getUserInfo().getId());
        } else if (view.getId() == R.id.ll_item_iv_like_count) {
            // The same request is used to like and to unlike. The local flag and count flip only
            // after the server reports success.
            Api.doRequestDynamicLike(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), dynamic.getId(), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (JsonRequestBase.getJsonObj(s, JsonRequestBase.class).isOk()) {
                        // is_like "1" means the post is currently liked. It is set to "0" and the
                        // count drops by 1; any other value switches to "1" and adds 1.
                        if (StringUtils.toInt(dynamic.getIs_like()) == 1) {
                            dynamic.setIs_like("0");
                            dynamic.decLikeCount(1);
                        } else {
                            dynamic.setIs_like("1");
                            dynamic.plusLikeCount(1);
                        }
                        dynamicAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
