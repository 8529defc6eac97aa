/*
 * Shows a recharge panel: requestData fetches charge rules, payment types and the coin balance
 * into two lists that back a three-column grid and a horizontal row. Tapping an item records the
 * chosen rule id or pay-type id, and the charge button sends both ids with the saved user id and
 * token. A reply with code 1 goes to payService, which opens a web page or starts Alipay or WeChat
 * payment with the Activity from setActivity. Both selections stay at -1 until tapped, and the
 * button does not send while either is -1.
 */
package com.dalvetec.rtcroom.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.alipay.AlipayService;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.adapter.ChargePayTypeListAdapter;
import com.dalvetec.rtcroom.adapter.ChargeRuleListAdapter;
import com.dalvetec.rtcroom.model.ChargeDataModel;
import com.dalvetec.utils.StringUtils;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.JsonRequestRecharge;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.wxpay.WChatPayService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description : 直播间充值界面
 */
public class LiveRoomChargeView extends LinearLayout {

    @BindView(R.id.tv_diamonds)
    TextView tv_diamonds;

    @BindView(R.id.rv_content_list)
    RecyclerView rv_content_list;
    private ChargeRuleListAdapter chargeRuleListAdapter;
    /**
     * Backs chargeRuleListAdapter directly; requestData clears and refills this same instance, so
     * the adapter keeps seeing the current rules.
     */
    private ArrayList<ChargeDataModel.DataBean.ListBean> ruleList = new ArrayList<>();
    /**
     * -1 means no amount chosen yet; the charge button checks it before sending.
     */
    private int selectRuleId = -1;

    @BindView(R.id.rv_pay_type_list)
    RecyclerView rv_pay_type_list;
    private ChargePayTypeListAdapter chargePayTypeListAdapter;
    private ArrayList<ChargeDataModel.DataBean.PayListBean> payTypeList = new ArrayList<>();
    /**
     * Same -1 sentinel for the payment type; it is checked before selectRuleId, so with neither
     * picked only the payment-type toast shows.
     */
    private int selectPayTypeId = -1;
    @BindView(R.id.tv_charge)
    TextView tv_charge;

    /**
     * Set only by setActivity and passed to both payment services, so setActivity has to be called
     * before a charge reply arrives.
     */
    private Activity mActivity;

    public LiveRoomChargeView(@NonNull Context context) {
        super(context);
        init();
    }

    public LiveRoomChargeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveRoomChargeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor; inflates the layout and binds the four views first, because
     * the list setup and button listener below use rv_content_list, rv_pay_type_list and
     * tv_charge.
     */
    protected void init() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_live_room_charge, null, false);
        addView(view,
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);

        rv_content_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        chargeRuleListAdapter = new ChargeRuleListAdapter(ruleList, getContext());
        rv_content_list.setAdapter(chargeRuleListAdapter);

        chargeRuleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the rule's server id, not its position: tapping position 2 whose rule has
                // id 15 sets selectRuleId to 15, later sent as "15".
                selectRuleId = ruleList.get(position).getId();
                // onSelect lets the adapter mark the tapped cell; a later tap replaces both the
                // stored id and the mark.
                chargeRuleListAdapter.onSelect(position);
            }
        });


        rv_pay_type_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        chargePayTypeListAdapter = new ChargePayTypeListAdapter(payTypeList, getContext());
        rv_pay_type_list.setAdapter(chargePayTypeListAdapter);

        chargePayTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same pattern as the rule grid: the pay type's id is kept and later sent as a
                // string.
                selectPayTypeId = payTypeList.get(position).getId();
                chargePayTypeListAdapter.onSelect(position);
            }
        });

        tv_charge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPayTypeId == -1) {
                    ToastUtils.showShort("请选择支付方式");
                    return;
                }
                if (selectRuleId == -1) {
                    ToastUtils.showShort("请选择充值金额");
                    return;
                }

                // Sends user id, token, rule id and pay-type id; only the success path acts on the
                // reply, and a failed request does nothing beyond the superclass handling.
                Api.doRequestCharge(
                        SaveData.getInstance().getId(),
                        SaveData.getInstance().getToken(),
                        String.valueOf(selectRuleId),
                        String.valueOf(selectPayTypeId),
                        new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JsonRequestRecharge jsonRequestRecharge = JsonRequestBase.getJsonObj(s, JsonRequestRecharge.class);
                                // Code 1 means the order was created; any other code shows the
                                // server's msg.
                                if (jsonRequestRecharge.getCode() == 1) {
                                    payService(jsonRequestRecharge);
                                } else {
                                    ToastUtils.showShort(jsonRequestRecharge.getMsg());
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        }
                );
            }
        });
    }

    /**
     * Picks a payment path from the pay block: is_wap equal to 1 opens post_url through
     * Utils.openWeb; otherwise type 1 passes pay_info as a string to Alipay, and any other type
     * parses pay_info as a JSON object for WeChat. For example is_wap "0" with type "2" takes the
     * WeChat branch.
     */
    private void payService(JsonRequestRecharge recharge) {
        if (StringUtils.toInt(recharge.getPay().getIs_wap()) == 1) {
            Utils.openWeb(getContext(), recharge.getPay().getPost_url());
        } else {
            if (StringUtils.toInt(recharge.getPay().getType()) == 1) {
                new AlipayService(mActivity).payV2(recharge.getPay().getPay_info());
            } else {
                new WChatPayService(mActivity).callWxPay(JSON.parseObject(recharge.getPay().getPay_info()));
            }
        }
    }

    /**
     * Loads the panel data; both lists start empty, so nothing can be picked until this succeeds.
     * On code 1 both lists are replaced in place, the coin balance is set and both adapters
     * redraw; other codes toast msg and keep the old data.
     */
    public void requestData() {
        Api.getChargeDataList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ChargeDataModel chargeDataModel = new Gson().fromJson(s, ChargeDataModel.class);
                if (chargeDataModel.getCode() == 1) {
                    ruleList.clear();
                    ruleList.addAll(chargeDataModel.getData().getList());

                    payTypeList.clear();
                    payTypeList.addAll(chargeDataModel.getData().getPay_list());

                    tv_diamonds.setText(chargeDataModel.getData().getCoin());

                    chargePayTypeListAdapter.notifyDataSetChanged();
                    chargeRuleListAdapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showShort(chargeDataModel.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("服务器数据异常");
            }
        });
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }
}
