/*
 * Second real-name step. The user picks a front and a back ID photo, both are uploaded, and the
 * URLs are submitted with the name and ID number from the hosting activity's intent. Tapping a
 * card records its slot in selectIndex and opens the gallery. onActivityResult stores the picked
 * path in that slot and shows a preview. submit starts both uploads at once, and sendAuth runs
 * only after both URLs have arrived. A successful response posts AuthSendSuccessEvent.
 */
package com.dalvetec.voice.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseFragment;
import com.dalvetec.helper.UploadImageQiniuHelper;
import com.dalvetec.utils.GlideEngine;
import com.dalvetec.voice.event.AuthSendSuccessEvent;
import com.dalvetec.voice.inter.JsonCallback;
import com.dalvetec.voice.json.JsonRequest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yiyuan.xiangqin.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 实名认证第二步：选身份证正反面照片，上传后连同姓名、身份证号提交审核
 */
public class RealAuthSendImageFragment extends BaseFragment {

    /**
     * Index 0 is the front of the card and 1 is the back, the same as in paths and urls.
     */
    private ImageView[] cardViews = new ImageView[2];
    // 两张照片的本地路径和上传后的地址，下标 0 正面、1 反面
    private String[] paths = new String[2];
    private String[] urls = new String[2];
    /**
     * The slot of the card tapped last. onActivityResult reads it, so it must be set before the
     * gallery opens.
     */
    private int selectIndex;

    @Override
    protected int getRes() {
        return R.layout.fragment_real_auth_send_image;
    }

    @Override
    protected void initView(View view) {
        cardViews[0] = view.findViewById(R.id.iv_id_card_1);
        cardViews[1] = view.findViewById(R.id.iv_id_card_2);
        setOnclickListener(view, new int[]{R.id.iv_id_card_1, R.id.iv_id_card_2, R.id.btn_submit});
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
        if (v.getId() == R.id.btn_submit) {
            submit();
            return;
        }
        // Only three ids are registered, so any click that is not submit and not card 1 is card 2.
        selectIndex = v.getId() == R.id.iv_id_card_1 ? 0 : 1;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and a null result intent, such as when the picker is
        // dismissed.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || data == null) {
            return;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        if (list.isEmpty()) {
            return;
        }
        LocalMedia media = list.get(0);
        // On Android 10 and later, the copy path is used when the picker supplied one. Otherwise
        // the original path is used.
        paths[selectIndex] = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
        Glide.with(this).load(paths[selectIndex]).into(cardViews[selectIndex]);
    }

    private void submit() {
        // Both slots must be filled. Picking again for a slot overwrites its path, so a photo can
        // be replaced.
        if (paths[0] == null || paths[1] == null) {
            ToastUtils.showShort(R.string.real_auth_upload_card);
            return;
        }
        showLoadingDialog(getString(R.string.loading_upload_info));
        // URLs from an earlier attempt are cleared, so sendAuth waits for this attempt's two
        // uploads.
        urls[0] = null;
        urls[1] = null;
        // 每张照片各用一个 helper，地址按正反面对应
        for (int i = 0; i < 2; i++) {
            final int index = i;
            UploadImageQiniuHelper helper = new UploadImageQiniuHelper();
            helper.setUploadImageListener(new UploadImageQiniuHelper.UploadImageListener() {
                @Override
                public void onUploadComplete(List<String> uploadImageUrls) {
                    // Each listener writes only its own index, and whichever upload finishes
                    // second finds both set. For example, the back finishes first: urls[1] is set
                    // and urls[0] is still null, so it waits. Then the front finishes, both are
                    // set, and sendAuth runs.
                    urls[index] = uploadImageUrls.get(0);
                    if (urls[0] != null && urls[1] != null) {
                        sendAuth();
                    }
                }

                @Override
                public void onGetSignError() {
                    // Hides the loading dialog if either upload fails to get a sign. The other
                    // upload may still finish, but sendAuth does not run without both URLs.
                    hideLoadingDialog();
                }

                @Override
                public void onPublishProgress(long progress, long max) {
                }
            });
            helper.uploadImageFiles(Collections.singletonList(new File(paths[i])));
        }
    }

    private void sendAuth() {
        // name and id are the intent extras of the activity hosting this fragment, put there by
        // the previous step.
        Intent intent = getActivity().getIntent();
        Api.sendAuthInfo(intent.getStringExtra("name"), intent.getStringExtra("id"), urls[0], urls[1], new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                hideLoadingDialog();
                JsonRequest json = JsonRequest.getJsonObj(s);
                ToastUtils.showShort(json.getMsg());
                // Code 1 means success. The server message is shown as a toast in every case.
                if (json.getCode() == 1) {
                    // 两步的 OtherActivity 收到后都关闭
                    EventBus.getDefault().post(new AuthSendSuccessEvent());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideLoadingDialog();
            }
        });
    }
}
