/*
 * Lets the user remove one member from a group, giving a reason and photo evidence. initData reads
 * the member and group from the launching intent and loads removal reasons from the server into
 * radio buttons. The user adds up to three gallery images and, for some reasons, a text reason.
 * doSubmit checks these inputs and hands the image files to the upload helper, whose
 * onUploadComplete callback passes the uploaded image list to the server removal request. Only
 * when that request returns code 1 is the member deleted from the IM group, and then the screen
 * closes.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.helper.UploadImageQiniuHelper;
import com.dalvetec.rtcroom.json.JsonRequstGetDeleteGroupUserReasonList;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.GlideEngine;
import com.dalvetec.voice.adapter.FullyGridLayoutManager;
import com.dalvetec.voice.adapter.GridImageAdapter;
import com.dalvetec.voice.json.JsonRequestBase;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DeleteGroupUserActivity extends BaseActivity implements UploadImageQiniuHelper.UploadImageListener {
    /**
     * Intent extra keys. initData reads the user id, name, image and group id. getStringExtra
     * yields null for any that the caller left out.
     */
    public static final String DELETE_USER_ID = "DELETE_USER_ID";
    public static final String DELETE_USER_NAME = "DELETE_USER_NAME";
    public static final String DELETE_USER_IMG = "DELETE_USER_IMG";
    public static final String GROUP_ID = "GROUP_ID";
    public static final String DELETE_GROUP_OWNER_ID = "DELETE_GROUP_OWNER_ID";

    @BindView(R.id.im_avater)
    CircleImageView imAvater;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.edit_text)
    MaterialEditText editText;
    @BindView(R.id.rv_select_pic)
    RecyclerView mRvSelectImage;
    @BindView(R.id.send_btn)
    Button sendBtn;

    /**
     * selectList feeds the image grid. imgs holds the matching local file paths, which doSubmit
     * turns into files to upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    private List<JsonRequstGetDeleteGroupUserReasonList.ListBean> mReportList = new ArrayList<>();
    /**
     * Holds the id of the chosen reason. -1 means no reason is chosen, and doSubmit refuses to
     * submit while it stays -1.
     */
    private int selectType = -1;
    /**
     * True when the chosen reason's is_reason field equals "1". In that case doSubmit requires a
     * non-empty text reason.
     */
    private boolean isNeedInputReason = false;
    private ArrayList<String> imgs = new ArrayList<>();
    private UploadImageQiniuHelper uploadImageQiniuHelper;
    /**
     * content is captured in doSubmit before the upload starts, and requestSubmitAuth sends it
     * only after the upload finishes.
     */
    private String toUserId,user_name,user_img,group_id,content;
    private String img0, img1, img2;

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            // The gallery limit shrinks with each image already picked. For example, with one path
            // in imgs it allows 3 - 1 = 2 more.
            PictureSelector.create(DeleteGroupUserActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(3 - imgs.size())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }

        @Override
        public void onPicDelete(String path) {
            // Drops the first equal path from imgs, so doSubmit no longer uploads that image.
            imgs.remove(path);
        }
    };

    @Override
    protected void initView() {

    }

    @Override
    protected void initSet() {
        getTopBar().setTitle(R.string.activity_delete_group_user);
        // A three-column grid, matching the cap of three images set just below and in the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        mRvSelectImage.setAdapter(adapter);
        mRvSelectImage.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        toUserId = getIntent().getStringExtra(DELETE_USER_ID);
        user_name = getIntent().getStringExtra(DELETE_USER_NAME);
        group_id = getIntent().getStringExtra(GROUP_ID);
        user_img = getIntent().getStringExtra(DELETE_USER_IMG);
        tvUserName.setText(user_name);
        BGViewUtil.loadImg(user_img, imAvater);
        // The listener is registered before any upload can start, so upload results reach this
        // activity.
        uploadImageQiniuHelper = new UploadImageQiniuHelper();
        uploadImageQiniuHelper.setUploadImageListener(this);
        requestGetReportList();
    }


    @Override
    protected void initPlayerDisplayData() {

    }

    /**
     * Rebuilds the reason buttons from the list. An empty list leaves no buttons and leaves
     * selectType unchanged. Each button's click copies that reason's id and text requirement into
     * selectType and isNeedInputReason.
     */
    public void addRadioGropItem(final List<JsonRequstGetDeleteGroupUserReasonList.ListBean> mReportList) {
        radioGroup.removeAllViews();
        if (mReportList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mReportList.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setButtonDrawable(R.drawable.selector_button_radio);

            radioButton.setPadding(50, 0, 50, 0);
            radioButton.setText(mReportList.get(i).getTitle());

            radioButton.getPaint().setFakeBoldText(true);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);

            // Anonymous classes can capture only effectively final locals, so the loop index is
            // copied.
            final int finalI = i;
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType = mReportList.get(finalI).getId();
                    isNeedInputReason = "1".equals(mReportList.get(finalI).getIs_reason());
                }
            });

            // RadioGroup gives a generated id to a child added without one, so the first child has
            // a usable id for check below.
            radioGroup.addView(radioButton, layoutParams);

        }


        radioGroup.check(radioGroup.getChildAt(0).getId());  //设置第一项为选中状态
        // check does not run the buttons' click listeners, so the first reason's id and text flag
        // are copied by hand.
        selectType = mReportList.get(0).getId();
        isNeedInputReason = "1".equals(mReportList.get(0).getIs_reason());
    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_delete_group_user;
    }

    @OnClick({R.id.send_btn})
    @Override
    public void onClick(View v) {
        // Only send_btn is bound by the annotation. left_btn is handled here if a click for it is
        // routed to this method.
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.send_btn:
                doSubmit();
                break;
        }
    }

    /**
     * The loading dialog is hidden on both success and error. On error the screen closes, because
     * no reason could be chosen. Reasons are appended with addAll, so a repeated call would list
     * them twice.
     */
    private void requestGetReportList() {
        showLoadingDialog("");
        Api.doGetDeleteGroupUserReasonList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                JsonRequstGetDeleteGroupUserReasonList obj = JsonRequstGetDeleteGroupUserReasonList.getJsonObj(s, JsonRequstGetDeleteGroupUserReasonList.class);

                // Code 1 means success. Any other code shows the server's message and builds no
                // buttons.
                if (obj.getCode() == 1) {

                    mReportList.addAll(obj.getList());

                    addRadioGropItem(mReportList);

                } else {
                    ToastUtils.showShort(obj.getMsg());
                }
                hideLoadingDialog();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideLoadingDialog();
                finish();
            }
        });
    }
    /**
     * Checks run in a fixed order: images, then reason, then text. For example, with no images and
     * no reason, only the image prompt is shown.
     */
    private void doSubmit() {
        content = editText.getText().toString();
        List<File> files = new ArrayList<>();

        for (String path:imgs){
            files.add(new File( path));
        }

        if (files.size() == 0) {
            showToastMsg(getString(R.string.please_upload_delete_group_user_img));
            return;
        }
        if (selectType == -1) {
            showToastMsg(getString(R.string.please_chose_delete_group_user_type));
            return;
        }
        if (isNeedInputReason && TextUtils.isEmpty(content)) {
            showToastMsg(getString(R.string.des_content_not_empty));
            return;
        }
        // The dialog stays up until a callback hides it: onGetSignError, or onUploadComplete.
        showLoadingDialog(getString(R.string.loading_now_upload_video));

        // The upload runs asynchronously. Its results arrive through the listener methods below.
        uploadImageQiniuHelper.uploadImageFiles(files);
    }

    /**
     * Removes one user from group_id through the IM SDK. On failure it logs and toasts the code
     * and description, and the screen stays open. On success it toasts and closes the screen.
     */
    public void removeGroupMembers(String user_id) {
        List<String> userIDList = new ArrayList<>();
        userIDList.add(user_id);
        TIMGroupManager.DeleteMemberParam param = new TIMGroupManager
                .DeleteMemberParam(group_id, userIDList);
        //执行群踢人任务
        TIMGroupManager.getInstance().deleteGroupMember(param, new TIMValueCallBack<List<TIMGroupMemberResult>>() {

            @Override
            public void onError(int code, String desc) {

                LogUtils.e("removeGroupMembers failed, code: " + code + "|desc: " + desc);
                ToastUtils.showShort("removeGroupMembers failed, code: " + code + "|desc: " + desc);

            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                ToastUtils.showShort(getString(R.string.remove_group_member_success));

                finish();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled pick changes nothing.
        if (resultCode == RESULT_OK) {

            if (requestCode == PictureConfig.CHOOSE_REQUEST) {  //选择图片结果回调
                // This pick is added to the pictures shown, and its paths to imgs.
                List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : picked) {
                    Log.i("图片-----》", "" + media.getPath());
                }
                selectList.addAll(picked);
                adapter.setList(selectList);
                for (LocalMedia media : picked) {
                    // On Android Q and later the path from getAndroidQToPath is stored, and on
                    // older versions the one from getPath. The stored path is what doSubmit wraps
                    // in a File.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imgs.add(media.getAndroidQToPath());
                    } else {
                        imgs.add(media.getPath());
                    }
                }
                // setList has already replaced the grid's list, and this call redraws the grid
                // with the new picks.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetSignError() {
        hideLoadingDialog();
    }

    @Override
    public void onPublishProgress(long uploadedBytes, long totalBytes) {

    }

    @Override
    public void onUploadComplete(List<String> imgsList) {
        hideLoadingDialog();
        requestSubmitAuth(imgsList);
    }

    /**
     * Sends the member id, reason id, text and uploaded image list. A non-1 code shows the server
     * message and keeps the screen open. A network error shows a failure message and closes the
     * screen.
     */
    private void requestSubmitAuth(List<String> imgsList) {
        showLoadingDialog("");
        Api.doDeleteGroupUser(toUserId, selectType,content, imgsList, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                hideLoadingDialog();
                JsonRequestBase obj = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (obj.getCode() == 1) {

                    removeGroupMembers(toUserId);
                } else {
                    showToastMsg(obj.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideLoadingDialog();
                showToastMsg(getString(R.string.report_fail));
                finish();
            }
        });
    }


    @Override
    protected Context getNowContext() {
        return this;
    }
}
