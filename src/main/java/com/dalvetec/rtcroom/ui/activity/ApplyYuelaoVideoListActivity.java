/*
 * Shows a list of videos and opens a player for the one tapped. initView connects a RecyclerView
 * to an adapter built over yuelaoVideoBeans. Each onResume fetches the list through Api and
 * replaces both that list and the adapter's data with the result, in the same order. A tapped
 * row's position is then used to index yuelaoVideoBeans, so the local list and the adapter must
 * stay in step.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.rtcroom.adapter.ApplyYuelaoVideoAdapter;
import com.dalvetec.rtcroom.json.JsonRequestApplyYuelaoVideoList;
import com.dalvetec.rtcroom.model.ApplyYuelaoVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ApplyYuelaoVideoListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.qmui_top_bar)
    QMUITopBar qmuiTopBar;
    @BindView(R.id.group_list)
    RecyclerView group_list;
    /**
     * Local copy of the current rows. onItemClick reads it by position, so its order must match
     * what the adapter shows.
     */
    private List<ApplyYuelaoVideoBean> yuelaoVideoBeans = new ArrayList<>();
    private ApplyYuelaoVideoAdapter applyYuelaoVideoAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_apply_yuelao_video_list;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initView() {
        qmuiTopBar.addLeftImageButton(R.drawable.icon_back_black, R.id.all_backbtn).setOnClickListener(this);
        qmuiTopBar.setTitle("申请成为红娘");

        group_list.setLayoutManager(new LinearLayoutManager(getNowContext()));
        // The adapter starts with this same, still-empty list, so nothing shows until the first
        // response arrives.
        applyYuelaoVideoAdapter = new ApplyYuelaoVideoAdapter(yuelaoVideoBeans);
        group_list.setAdapter(applyYuelaoVideoAdapter);
        applyYuelaoVideoAdapter.setOnItemClickListener(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.all_backbtn) {
            finish();
        }
    }

    private void requestData() {
        Api.requestApplyYueLaoVideoList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestApplyYuelaoVideoList jsonObj = JsonRequestApplyYuelaoVideoList.getJsonObj(s, JsonRequestApplyYuelaoVideoList.class);
                if (jsonObj.getCode() == 1) {
                    // Clearing before adding replaces the rows rather than appending, so repeated
                    // resumes do not duplicate them.
                    yuelaoVideoBeans.clear();
                    yuelaoVideoBeans.addAll(jsonObj.getData());
                    // The adapter gets the response list, while the local list holds the same
                    // entries in the same order, so positions line up.
                    applyYuelaoVideoAdapter.setNewData(jsonObj.getData());
                } else {
                    // On a non-success code the shown rows are left as they were, and the server's
                    // message is shown.
                    applyYuelaoVideoAdapter.loadMoreFail();
                    showToastMsg(jsonObj.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request leaves the current rows unchanged and shows no message.
                applyYuelaoVideoAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter and indexes the local list, which holds the same
        // rows.
        ApplyYuelaoVideoBean yuelaoVideoBean = yuelaoVideoBeans.get(position);
        Intent intent = new Intent(ApplyYuelaoVideoListActivity.this, ApplyYuelaoVideoPlayerActivity.class);
        // Passes the URL, cover image and id as string-keyed extras for the player screen.
        intent.putExtra("VIDEO_URL", yuelaoVideoBean.getUrl());
        intent.putExtra("COVER_URL", yuelaoVideoBean.getImg());
        intent.putExtra("VIDEO_ID", yuelaoVideoBean.getId());
        startActivity(intent);
    }

    /**
     * Helper for callers: it opens this screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ApplyYuelaoVideoListActivity.class);
        context.startActivity(starter);
    }
}
