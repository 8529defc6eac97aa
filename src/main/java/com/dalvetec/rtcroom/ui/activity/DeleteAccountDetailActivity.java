/*
 * Shows the account-deletion notice for the record passed in the launching Intent under "data",
 * filling in its cancellation time, coin and income values. Moving on to the code-entry screen is
 * gated behind an agreement checkbox. The isAgree flag, the checkbox image and the proceed
 * button's background and clickability all change together in onViewClicked, so they stay in step.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.voice.json.JsonRequestDeleteAccountAgreement;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yiyuan.xiangqin.R;

public class DeleteAccountDetailActivity extends BaseActivity {

    @BindView(R.id.tv_coin)
    TextView tv_coin;

    @BindView(R.id.tv_income)
    TextView tv_income;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_btn)
    TextView tv_btn;

    @BindView(R.id.iv_check)
    ImageView iv_check;

    private QMUITopBar qmuiTopBar;

    /**
     * Starts false, so the proceed button is inactive until the checkbox has been tapped once;
     * each later tap flips it.
     */
    private boolean isAgree = false;

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        qmuiTopBar = findViewById(R.id.qmui_top_bar);
        qmuiTopBar.addLeftImageButton(R.drawable.icon_back_black, R.id.all_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qmuiTopBar.setTitle("申请注销账号");
        // The proceed button starts unclickable, which matches isAgree starting false.
        tv_btn.setClickable(false);
        // Expects a Parcelable stored under "data" by the launching screen; its cancellation time
        // fills the placeholder in the notice string.
        JsonRequestDeleteAccountAgreement.DataBean dataBean = getIntent().getParcelableExtra("data");
        String content = String.format(getString(R.string.delete_account_notice), dataBean.getCancellation_time());
        tv_content.setText(content);
        tv_coin.setText(dataBean.getCoin());
        tv_income.setText(dataBean.getIncome());
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_delete_account_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @OnClick({R.id.iv_check, R.id.tv_agree, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // The branch reads the old value of isAgree. If the user had already agreed, it
                // restores the unselected look and disables the button; otherwise it shows the
                // selected look and enables it. The flag is flipped only after the branch.
                if (isAgree) {
                    iv_check.setImageResource(R.mipmap.ic_delete_account_unselect);
                    tv_btn.setBackgroundResource(R.drawable.bg_grey_btn_r20);
                    tv_btn.setClickable(false);
                } else {
                    iv_check.setImageResource(R.mipmap.ic_delete_account_selected);
                    tv_btn.setBackgroundResource(R.drawable.bg_red_r20);
                    tv_btn.setClickable(true);
                }
                isAgree = !isAgree;
                break;
            case R.id.tv_btn:
                // A second guard: even if the button receives a click, nothing opens without
                // agreement, and a toast asks the user to agree first.
                if (!isAgree) {
                    ToastUtils.showShort("请先同意并阅读注销协议");
                    return;
                }
                startActivity(new Intent(this, DeleteAccountSendCodeActivity.class));
                break;
            case R.id.tv_agree:
                // Tapping tv_agree closes this screen rather than moving forward.
                finish();
                break;
        }
    }
}
