/*
 * Screen for creating a chat group from a name, a notice, an introduction and a square avatar
 * image. Tapping the avatar opens a gallery picker with a 1:1 crop, and the crop path is kept in
 * imgFilePath. Submitting validates the inputs, uploads the image through UploadImageQiniuHelper
 * and, when onUploadComplete fires, posts the form and the first uploaded URL to the server. On a
 * successful reply that carries a group id, the id is saved to shared preferences and to the user
 * model, a custom creation notice is sent to the group conversation, and the screen closes whether
 * or not that send succeeds.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.helper.UploadImageQiniuHelper;
import com.dalvetec.rtcroom.json.JsonCreateIMGroup;
import com.dalvetec.utils.CuckooSharedPreUtil;
import com.dalvetec.utils.GlideEngine;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.UserModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 创建IM群组
 */
public class CreateImGroupActivity extends BaseActivity implements UploadImageQiniuHelper.UploadImageListener {

    private static final String TAG = "CreateImGroupActivity";
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_notice)
    MaterialEditText etNotice;
    @BindView(R.id.et_introduction)
    MaterialEditText etIntroduction;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.bg)
    View bg;
    /**
     * Path of the cropped avatar; it stays null until a pick succeeds, and submitInfo refuses to
     * continue without it.
     */
    private String imgFilePath;

    /**
     * Starts the screen without extras; all input is gathered on the screen itself.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CreateImGroupActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_create_im_group;
    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void initView() {
        getTopBar().setTitle(getString(R.string.create_group_chat));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    /**
     * The avatar and the submit button share this handler and are told apart by view id.
     */
    @Override
    @OnClick({R.id.iv_avatar, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                selectPhoto();
                break;
            case R.id.btn_submit:
                submitInfo();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so with every field empty only
     * the name message is shown.
     */
    private void submitInfo() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToastMsg(getString(R.string.reg_nickname_not_empty));
            return;
        }

        if (TextUtils.isEmpty(etNotice.getEditableText().toString())) {
            showToastMsg(getString(R.string.group_notice_is_not_empty));
            return;
        }

        if (TextUtils.isEmpty(etIntroduction.getEditableText().toString())) {
            showToastMsg(getString(R.string.group_introduction_is_not_empty));
            return;
        }
        if (TextUtils.isEmpty(imgFilePath)) {
            showToastMsg(getString(R.string.reg_plase_upload_headimg));
            return;
        }

        // The path may be stale if the cropped file was removed after picking, so existence is
        // checked before uploading.
        File file = new File(imgFilePath);
        if (!file.exists()) {
            showToastMsg(getString(R.string.file_not_fount));
            return;
        }
        // The loading dialog stays up until onGetSignError or onUploadComplete hides it.
        showLoadingDialog(getString(R.string.loading_now_upload_video));
        UploadImageQiniuHelper mHelper = new UploadImageQiniuHelper();

        List<File> files = new ArrayList<>();
        files.add(file);
        // A single file is uploaded, so onUploadComplete is expected to return one URL.
        mHelper.uploadImageFiles(files);
        mHelper.setUploadImageListener(this);
    }

    /**
     * Single selection with a fixed 1:1 crop; rotation and scaling are disabled in the crop step,
     * and the result returns to onActivityResult under CHOOSE_REQUEST.
     */
    private void selectPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .enableCrop(true)
                .hideBottomControls(false)
                .freeStyleCropEnabled(false)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .withAspectRatio(1, 1)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or another request code leaves imgFilePath and the shown avatar
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 裁剪成功回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList.size() > 0) {
                    // The cropped path is used, not the original, so the uploaded image is the
                    // square crop shown in the preview.
                    imgFilePath = selectList.get(0).getCutPath();
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFilePath);
                    ivAvatar.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    public void onGetSignError() {
        hideLoadingDialog();
    }

    @Override
    public void onPublishProgress(long loadedSize, long totalSize) {
        //加载大小 加载总大小
    }

    @Override
    public void onUploadComplete(List<String> imageUrls) {
        hideLoadingDialog();
        requestSubmit(imageUrls);
    }


    /**
     * Only the first URL is sent as the avatar; an empty list would throw at imageUrls.get(0).
     */
    private void requestSubmit(List<String> imageUrls) {
        showLoadingDialog(getString(R.string.loading_upload_data));
        Api.doSendCreateGroupInfo(etName.getText().toString(), imageUrls.get(0), etIntroduction.getEditableText().toString(), etNotice.getEditableText().toString(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideLoadingDialog();

                //解析Json
                JsonCreateIMGroup jsonObj = JsonCreateIMGroup.getJsonObj(s, JsonCreateIMGroup.class);
                showToastMsg(jsonObj.getMsg());
                if (jsonObj.isOk()) {
                    // 存储本地群组Id
                    if (!TextUtils.isEmpty(jsonObj.getPublic_group())) {
                        LogUtils.d("======>群组： " + jsonObj.getPublic_group());
                        // The group id is stored in both shared preferences under "public_group"
                        // and the cached user model, and refreshUserConfig saves the updated
                        // model.
                        CuckooSharedPreUtil.put(CreateImGroupActivity.this, "public_group", jsonObj.getPublic_group());
                        UserModel userInfo = SaveData.getInstance().getUserInfo();
                        userInfo.setPublic_group(jsonObj.getPublic_group());
                        SaveData.refreshUserConfig(userInfo);
                        // The notice text is built by formatting the creator's nickname into the
                        // user_create_group string.
                        MessageInfo messageInfo = MessageInfoUtil.buildGroupCustomMessage("group_create", String.format(CuckooApplication.getInstances().getString(R.string.user_create_group), SaveData.getInstance().getUserInfo().getUser_nickname()));
                        //发送通知信息
                        final TIMConversation timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, jsonObj.getPublic_group());
                        // This blocks the callback's thread for 200 ms before the notice is sent.
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Both outcomes call finish, so a failed notice only leads to a log entry.
                        sendTipsMessage(timConversation, messageInfo.getTIMMessage(), new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                finish();
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                LogUtils.e("sendTipsMessage failed, code: " + errCode + "|desc: " + errMsg);
                                finish();
                            }
                        });
                    }

                }
            }

            // A network or HTTP failure hides the dialog and shows a generic upload error; the
            // inputs are kept for another attempt.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideLoadingDialog();
                showToastMsg(getString(R.string.upload_data_error));
            }
        });
    }

    /**
     * 发送贴士消息
     *
     * @param conversation
     * @param timMessage
     */
    public static void sendTipsMessage(final TIMConversation conversation, TIMMessage timMessage, final IUIKitCallBack callBack) {
        // Forwards the send result to callBack, which may be null; on error, TAG is passed as the
        // module name.
        conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.i(TAG, "sendTipsMessage fail:" + code + "=" + desc);
                if (callBack != null) {
                    callBack.onError(TAG, code, desc);
                }
            }

            /**
             * 当一条消息发送成功后，会收到回调。
             *
             * @param timMessage 消息体
             */
            @Override
            public void onSuccess(TIMMessage timMessage) {
                TUIKitLog.i(TAG, "sendTipsMessage onSuccess");
                if (callBack != null) {
                    callBack.onSuccess(timMessage);
                }
            }
        });
    }
}
