/*
 * First real-name step. Reads a name and an ID number, checks that both are non-empty and that
 * IdCardUtil accepts the number, and then opens the photo step through OtherActivity.authSendImg.
 * A failed check shows a short toast and keeps the user on this screen.
 */
package com.dalvetec.voice.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.base.BaseFragment;
import com.dalvetec.utils.IdCardUtil;
import com.dalvetec.voice.ui.live.OtherActivity;
import com.yiyuan.xiangqin.R;

/**
 * 实名认证第一步：姓名和身份证号，校验后去上传身份证照片
 */
public class RealAuthFragment extends BaseFragment {

    private EditText edName;
    private EditText edId;

    @Override
    protected int getRes() {
        return R.layout.fragment_real_auth;
    }

    @Override
    protected void initView(View view) {
        edName = view.findViewById(R.id.ed_name);
        edId = view.findViewById(R.id.ed_id);
        // btn_next is the only click target registered, so onClick never checks the view id.
        setOnclickListener(view, new int[]{R.id.btn_next});
    }

    @Override
    protected void initDate(View view) {
    }

    @Override
    protected void initSet(View view) {
    }

    @Override
    protected void initDisplayData(View view) {
    }

    @Override
    public String getTitle() {
        return "实名认证";
    }

    @Override
    public void onClick(View v) {
        // Both inputs are trimmed, so input made only of spaces counts as empty.
        String name = edName.getText().toString().trim();
        String id = edId.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
            ToastUtils.showShort(R.string.real_auth_input);
            return;
        }
        IdCardUtil idCardUtil = new IdCardUtil(id);
        // isCorrect returns 0 for a valid number. Any other value is an error, and getErrMsg
        // supplies its message.
        if (idCardUtil.isCorrect() != 0) {
            ToastUtils.showShort(idCardUtil.getErrMsg());
            return;
        }
        // 第三个参数放在 "id" 里，下一步取出作为身份证号
        OtherActivity.authSendImg(getContext(), name, id);
    }
}
