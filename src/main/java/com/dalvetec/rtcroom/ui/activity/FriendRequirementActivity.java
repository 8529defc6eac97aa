/*
 * Lets the user pick a preferred age and province and submit them to the server. start passes an
 * optional UserModel. initData reads it, and whether it is present decides whether the close
 * button shows, which id and token are sent, and what follows a successful save. showAge and
 * onAddressPicker open bottom menu lists and store the chosen item in age and mProvince, which
 * submitInfo sends through Api.doSendFriendsRequirement. Success either hands the user to
 * LoginUtils.doPerfectRegisterInfoComplete or closes the screen.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.listener.MenuDialogClick;
import com.dalvetec.rtcroom.json.ProvinceName;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.ui.common.LoginUtils;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FriendRequirementActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView iv_close;

    /**
     * Extra key shared by start and initData.
     */
    public static final String USER_LOGIN_INFO = "USER_LOGIN_INFO";
    /**
     * Zero means no age has been chosen; the age menu only yields values from 18 to 100.
     */
    private int age = 0;
    /**
     * Sent unchanged if the user never opens the province menu.
     */
    private String mProvince = "不限";

    /**
     * Null when the screen is opened without a UserModel; submitInfo then uses the stored login id
     * and token instead.
     */
    private UserModel userModel;
    /**
     * Kept as a field so the menu callback can look up the picked name by position.
     */
    public String[] nameItems;

    public static void start(Context context, UserModel userModel) {
        Intent intent = new Intent(context, FriendRequirementActivity.class);
        intent.putExtra(USER_LOGIN_INFO, userModel);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_city)
    TextView tv_city;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        userModel = getIntent().getParcelableExtra(USER_LOGIN_INFO);
        // The close button shows only when there is no passed-in user.
        if (userModel == null) {
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.GONE);
        }
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_friend_require;
    }

    @Override
    protected void initSet() {

    }


    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    @OnClick({R.id.ll_age, R.id.btn_submit, R.id.iv_close, R.id.ll_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_submit:
                submitInfo();
                break;
            case R.id.ll_age:
                showAge();
                break;
            case R.id.ll_city:
                onAddressPicker();
                break;
        }

    }

    public void onAddressPicker() {

        // Parses the province.json asset into ProvinceName objects. A read error is only printed
        // and leaves the list empty, so the toast and early return below cover both a failed read
        // and an empty file.
        List<ProvinceName> list = new ArrayList<>();
        try {
            list.addAll(JSON.parseArray(ConvertUtils.toString(getAssets().open("province.json")), ProvinceName.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (list.isEmpty()) {
            ToastUtils.showShort("数据错误");
            return;
        }

        List<String> provinceNames = new ArrayList<>();
        for (ProvinceName name : list) {
            provinceNames.add(name.getProvinceName());
        }
        // The array is filled in the order of the list, so a menu position maps straight to a
        // province name.
        nameItems = new String[provinceNames.size()];
        nameItems = provinceNames.toArray(nameItems);
        BGViewUtil.showBottomMenuListDialog(this, null, nameItems, false, 0, new MenuDialogClick() {
            @Override
            public void OnMenuItemClick(DialogInterface dialog, int itemPosition) {
                // The label and mProvince get the same string, so what is shown is what will be
                // sent.
                tv_city.setText(nameItems[itemPosition]);
                mProvince = nameItems[itemPosition];
            }
        }).build().show();
    }



    private void submitInfo() {
        // Stops submission until an age is picked; no request is made and no loading dialog
        // appears.
        if (age <= 0) {
            ToastUtils.showShort("请选择年龄");
            return;
        }
        // Each callback hides this dialog, on success and on error.
        showLoadingDialog(this.getString(R.string.loading_upload_data));
        // The passed-in user's id and token are used when present, otherwise those in the SaveData
        // singleton.
        Api.doSendFriendsRequirement(
                userModel == null ? SaveData.getInstance().getId() : userModel.getId()
                , userModel == null ? SaveData.getInstance().getToken() : userModel.getToken()
                , mProvince, age, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideLoadingDialog();
                        JsonRequestBase json = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                        // On success a passed-in user goes on through LoginUtils, otherwise the
                        // screen closes; on failure the server's message is shown and the screen
                        // stays open.
                        if (json.isOk()) {
                            if (userModel != null) {
                                LoginUtils.doPerfectRegisterInfoComplete(FriendRequirementActivity.this, userModel);
                            } else {
                                finish();
                            }
                        } else {
                            ToastUtils.showShort(json.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideLoadingDialog();
                        ToastUtils.showShort(FriendRequirementActivity.this.getString(R.string.upload_data_error));
                    }
                });
    }


    /**
     * Rebuilt on each showAge call and read by its menu callback.
     */
    private String[] ageItems;

    private void showAge() {
        List<String> list = new ArrayList<>();
        // Builds 83 entries, 18 through 100; position 0 is "18" and position 5 is "23".
        for (int i = 18; i <= 100; i++) {
            list.add(String.valueOf(i));
        }
        ageItems = new String[list.size()];
        ageItems = list.toArray(ageItems);
        BGViewUtil.showBottomMenuListDialog(this, null, ageItems, false, 0, new MenuDialogClick() {
            @Override
            public void OnMenuItemClick(DialogInterface dialog, int itemPosition) {
                tv_age.setText(ageItems[itemPosition] + "岁");
                // The picked string is parsed back to a number, so position 2 gives "20" and sets
                // age to 20, while the label adds a suffix for display only.
                age = Integer.parseInt(ageItems[itemPosition]);
            }
        }).build().show();

    }

}
