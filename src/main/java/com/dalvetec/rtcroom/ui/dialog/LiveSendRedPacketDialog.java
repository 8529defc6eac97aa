/*
 * Lets the user send a red envelope of coins in a live room. On construction it requests the
 * sender's limits and balance, then builds a radio group of "best luck" labels from the reply: a
 * custom entry first, followed by the comma-separated labels from the server. The two tabs set
 * isAll, the chosen label is held in selectType, and the send button checks the inputs against the
 * stored reply before posting them with the room id. The dialog closes once the server reports
 * success.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.json.JsonGetRedEnvelope;
import com.dalvetec.rtcroom.model.UserBestLuckResultType;
import com.dalvetec.rtcroom.ui.activity.RedPacketHistoryListActivity;
import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.modle.ConfigModel;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发送红包弹窗
 */

public class LiveSendRedPacketDialog extends LiveBaseDialog implements View.OnClickListener{

    @BindView(R.id.radio_all)
    TextView radioAll;
    @BindView(R.id.bg_line_radio_all)
    View bgLineRadioAll;
    @BindView(R.id.radio_user)
    TextView radioUser;
    @BindView(R.id.bg_line_radio_user)
    View bgLineRadioUser;
    @BindView(R.id.ed_total_coin)
    EditText edTotalCoin;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.ed_packet_num)
    EditText edPacketNum;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    private Activity activity;
    private JsonGetRedEnvelope data;
    /**
     * True until the radio_user tab is clicked; it is sent as type 1 when true and 2 when false.
     */
    private boolean isAll = true;
    /**
     * Entries behind the radio buttons; after a successful reply, index 0 is the custom entry with
     * id -1.
     */
    private ArrayList<UserBestLuckResultType> list = new ArrayList<>();
    /**
     * Null until a label is picked, and reset to null when custom input is cancelled;
     * sendRedPacket refuses to send while it is null.
     */
    private UserBestLuckResultType selectType;
    /**
     * Paints of the two tab labels, kept so the selected tab can be drawn in fake bold.
     */
    private TextPaint tpAll;
    private TextPaint tpUser;

    public LiveSendRedPacketDialog(Activity context) {
        super(context);
        activity = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_live_send_red_packet);
        this.padding(0, 0, 0, 0);
        this.setCanceledOnTouchOutside(true);
        // These lines need radioAll and radioUser to be set already; requestData comes last
        // because its reply fills the views and list.
        tpAll = radioAll.getPaint();
        tpUser = radioUser.getPaint();
        requestData();

    }

    @OnClick({R.id.radio_all, R.id.radio_user, R.id.tv_red_type_select, R.id.tv_get_money, R.id.tv_btn_send})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; the five ids match those registered in the @OnClick
        // annotation.
        switch (view.getId()) {
            case R.id.radio_all:
                // The selected tab gets 18sp fake-bold text and a visible underline, and the other
                // gets 16sp plain text and an INVISIBLE underline, which keeps its space in the
                // layout.
                isAll = true;
                bgLineRadioAll.setVisibility(View.VISIBLE);
                bgLineRadioUser.setVisibility(View.INVISIBLE);
                radioAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tpAll.setFakeBoldText(true);
                radioUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tpUser.setFakeBoldText(false);
                break;
            case R.id.radio_user:
                isAll = false;
                bgLineRadioAll.setVisibility(View.INVISIBLE);
                bgLineRadioUser.setVisibility(View.VISIBLE);
                radioAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tpAll.setFakeBoldText(false);
                radioUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tpUser.setFakeBoldText(true);
                break;
            case R.id.tv_red_type_select://红包记录
                // Opens the history list in its RECEIVE mode and closes this dialog.
                RedPacketHistoryListActivity.start(activity, RedPacketHistoryListActivity.Type.RECEIVE);
                dismiss();
                break;
            case R.id.tv_get_money:
                // Opens the recharge H5 page from the init config, titled with the coin name, and
                // closes this dialog.
                WebViewActivity.openH5Activity(getContext(), true, CuckooApplication.getInstances().getString(R.string.coin_name), ConfigModel.getInitData().getApp_h5().getRecharge_url());
                dismiss();
                break;
            case R.id.tv_btn_send:
                sendRedPacket();
                break;
        }
    }

    private void sendRedPacket() {
        // Checks run in order and stop at the first failure with a toast: empty amount, empty
        // count, no label, amount above the balance, amount below the minimum, count above the
        // maximum. With balance 100, minimum 10 and maximum 20, an amount of 5 stops at the
        // minimum check, and an amount of 50 with a count of 30 stops at the maximum check.
        if (TextUtils.isEmpty(edTotalCoin.getText().toString())) {
            ToastUtils.showShort("请输入玫瑰数量");
            return;
        }
        if (TextUtils.isEmpty(edPacketNum.getText().toString())) {
            ToastUtils.showShort("请输入红包个数");
            return;
        }
        if (selectType == null) {
            ToastUtils.showShort("请选择手气最佳");
            return;
        }

        if (Integer.parseInt(edTotalCoin.getText().toString()) > data.getData().getCoin()) {
            ToastUtils.showShort("余额不足，请先充值");
            return;
        }

        if (Integer.parseInt(edTotalCoin.getText().toString()) < data.getData().getRed_envelope_minimum_sum()) {
            ToastUtils.showShort("玫瑰数量至少" + data.getData().getRed_envelope_minimum_sum() + "朵");
            return;
        }

        if (Integer.parseInt(edPacketNum.getText().toString()) > data.getData().getRed_envelope_biggest_number()) {
            ToastUtils.showShort("红包个数最大" + data.getData().getRed_envelope_biggest_number() + "个");
            return;
        }
        // Sends the room id, 1 for the all tab or 2 otherwise, the raw amount and count text, and
        // the label name; for the custom entry, the name is the text the user typed.
        Api.sendRedEnvelope(getLiveActivity().getRoomId(), isAll ? 1 : 2, edTotalCoin.getText().toString(), edPacketNum.getText().toString(), selectType.getName(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase jsonObj = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                // Only a successful reply closes the dialog, but the server's message is toasted
                // either way.
                if (jsonObj.isOk()) {
                    dismiss();

                }
                ToastUtils.showShort(jsonObj.getMsg());

            }
        });
    }

    /**
     * Replaces any earlier buttons with one per entry, using the list index as the view id, so the
     * custom entry at index 0 gets view id 0; check(-1) at the end leaves no button selected.
     */
    public void addRadioGropItem(final List<UserBestLuckResultType> userBestLuckResultTypeList) {
        radioGroup.removeAllViews();
        for (int i = 0; i < userBestLuckResultTypeList.size(); i++) {
            final int index = i;
            RadioButton radioButton = new RadioButton(activity);
            radioButton.setId(i);
            radioButton.setBackgroundResource(R.drawable.selector_bg_button_radio);
            // setButtonDrawable(0) removes the radio circle, so only the selector background shows
            // the checked state.
            radioButton.setButtonDrawable(0);
            radioButton.setPadding(20, 10, 20, 10);
            radioButton.setText(userBestLuckResultTypeList.get(i).getName());
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is captured per button so each listener picks its own entry; an entry
                    // with id -1 opens a text dialog for a custom label.
                    selectType = userBestLuckResultTypeList.get(index);
                    if (selectType.getId() == -1) {// 自定义
                        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(activity);
                        builder.setTitle("自定义手气最佳").setInputType(InputType.TYPE_CLASS_TEXT)
                                .addAction(CuckooApplication.getInstances().getString(cn.tillusory.tiui.R.string.cancel), new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        // Cancel clears both the checked button and selectType, so
                                        // sending stays blocked until another label is chosen.
                                        radioGroup.check(-1);
                                        selectType = null;
                                        dialog.dismiss();
                                        KeyboardUtils.hideSoftInput(activity);
                                    }
                                })
                                .addAction("确认", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        final CharSequence textStr = builder.getEditText().getText().toString();
                                        // Empty input keeps the dialog open with a toast;
                                        // otherwise the typed text replaces both the entry's name
                                        // and the button's text.
                                        if (TextUtils.isEmpty(textStr)) {
                                            ToastUtils.showShort("不能设置空字段");
                                        } else {
                                            selectType.setName(textStr.toString());
                                            radioButton.setText(textStr.toString());
                                            dialog.dismiss();
                                            KeyboardUtils.hideSoftInput(activity);
                                        }
                                    }
                                })
                                .show();
                        // setMaxEms limits the field's width, not the length of the text. QMUI 2 makes the field when the dialog is built.
                        builder.getEditText().setMaxEms(10);
                    }
                }
            });
            radioGroup.addView(radioButton, layoutParams);
        }
        radioGroup.check(-1);
    }

    /**
     * Runs once from init. A successful reply rebuilds list from scratch, so a label string of A,B
     * gives the entries custom (-1), A (0) and B (1). A failed reply only shows its message and
     * leaves the form unfilled.
     */
    private void requestData() {
        Api.getRedEnvelope(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                data = JsonGetRedEnvelope.getJsonObj(s, JsonGetRedEnvelope.class);
                if (data.isOk()) {
                    list.clear();
                    list.add(new UserBestLuckResultType(-1, "自定义", false));
                    String[] split = data.getData().getUser_best_luck().split(",");
                    for (int i = 0; i < split.length; i++) {
                        UserBestLuckResultType resultType = new UserBestLuckResultType(i, split[i], false);
                        list.add(resultType);
                    }
                    addRadioGropItem(list);
                    // The hints and the balance line show the same minimum, maximum and coin
                    // values that sendRedPacket later checks against.
                    edTotalCoin.setHint("至少" + data.getData().getRed_envelope_minimum_sum() + "朵");
                    edPacketNum.setHint("最大" + data.getData().getRed_envelope_biggest_number() + "个");
                    tvCoin.setText("我的玫瑰 " + data.getData().getCoin());
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }

        });
    }

}
