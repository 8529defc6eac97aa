/*
 * Shows the details of one red packet, identified by the id extra. A header gives the sender,
 * type, message, totals and claimed count, with the list of claim entries below it. The list is
 * fetched once during view setup, into a list object shared with the adapter. The screen is opened
 * for a result: the send button returns RESULT_OK to the caller, while back returns no result.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.rtcroom.adapter.RedPacketDetailListAdapter;
import com.dalvetec.rtcroom.json.JsonRedPacketDetail;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RedPacketDetailActivity extends BaseActivity  {

    @BindView(R.id.sender_name)
    TextView senderName;
    @BindView(R.id.luck_tep)
    TextView luckTep;
    @BindView(R.id.get_detail)
    TextView getDetail;
    @BindView(R.id.get_num)
    TextView getNum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private String id;
    /**
     * The same list object is handed to the adapter; requestGetData refills it in place rather
     * than replacing it.
     */
    private List<JsonRedPacketDetail.DataBean.RedEnvelopeBean> bodyDatas = new ArrayList<>();
    private  RedPacketDetailListAdapter redPacketDetailListAdapter;

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_red_packet_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setHasFixedSize(true);
        //创建并设置Adapter
        rvList.setLayoutManager(linearLayoutManager);
        redPacketDetailListAdapter = new RedPacketDetailListAdapter(bodyDatas);
        redPacketDetailListAdapter.notifyDataSetChanged();
        rvList.setAdapter(redPacketDetailListAdapter);
        // Runs after the adapter is attached, so the response fills the list the adapter shows.
        requestGetData();

    }


    /**
     * Fetches the details for id behind a loading dialog. The header and list change only when the
     * code is 1, while the dialog is hidden on every response and on error.
     */
    private void requestGetData() {
        showLoadingDialog("");
        Api.getRedPacketDetail( id, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRedPacketDetail jsonRedPacketDetail = JsonRedPacketDetail.getJsonObj(s, JsonRedPacketDetail.class);
                if (jsonRedPacketDetail.getCode() == 1) {
                    // Type 1 is labelled as a packet for all members, and any other type as a
                    // guest packet.
                    senderName.setText(jsonRedPacketDetail.getData().getSend().getUser_nickname() + "的" +
                            (jsonRedPacketDetail.getData().getSend().getType() == 1?"全员红包":"嘉宾红包"));
                    luckTep.setText(jsonRedPacketDetail.getData().getSend().getCenter());
                    getDetail.setText("共"+jsonRedPacketDetail.getData().getSend().getEntries()+"个,总玫瑰"+jsonRedPacketDetail.getData().getSend().getCoin()+"朵");
                    // The claimed count is entries minus surplus_entries; for 10 entries with 3
                    // left it shows 7.
                    getNum.setText("已领取"+(jsonRedPacketDetail.getData().getSend().getEntries()-jsonRedPacketDetail.getData().getSend().getSurplus_entries())+"个");
                    bodyDatas.clear();
                    bodyDatas.addAll(jsonRedPacketDetail.getData().getRed_envelope());
                    // An empty result shows the shared empty layout instead of rows.
                    if (bodyDatas.size()==0){
                        redPacketDetailListAdapter.setEmptyView(R.layout.layout_empty,rvList);
                    }
                    redPacketDetailListAdapter.notifyDataSetChanged();


                }
                hideLoadingDialog();
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void initSet() {

    }

    /**
     * The caller receives the result under request code 301.
     */
    public static void start(Activity activity,String id) {
        Intent intent = new Intent(activity, RedPacketDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent,301);
    }

    @OnClick({R.id.back, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send:
                // Only this path sets RESULT_OK; back finishes with the default result.
                setResult(RESULT_OK,new Intent());
                finish();
                break;
        }
    }
}
