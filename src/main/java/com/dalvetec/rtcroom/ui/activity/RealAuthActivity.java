/*
 * Collects a user's real name and ID card number, optionally with two ID card photos, and submits
 * them for real-name verification. Photos are picked from the gallery into slot 1 or 2 according
 * to selectCardNum, checked for size, previewed, and their local paths are kept. On submit the
 * number is validated first. If both photos are present, upload info is fetched, both files are
 * uploaded in parallel, and sendAuth runs only after both succeed; otherwise the details are
 * submitted straight away. The IS_FROM_LOGIN extra decides whether a skip link or a close button
 * is shown, and either one just finishes the screen.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.utils.FileUtil;
import com.dalvetec.utils.GlideEngine;
import com.dalvetec.utils.IdCardUtil;
import com.dalvetec.utils.StringUtils;
import com.dalvetec.voice.LiveConstant;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.inter.JsonCallback;
import com.dalvetec.voice.json.JsonDoRequestGetOssInfo;
import com.dalvetec.voice.json.JsonRequest;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yiyuan.xiangqin.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RealAuthActivity extends BaseActivity {
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_id)
    EditText edId;
    @BindView(R.id.iv_id_card_1)
    ImageView iv_id_card_1;
    @BindView(R.id.iv_id_card_2)
    ImageView iv_id_card_2;
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    /**
     * Trimmed values read from the two inputs at submit time; sendAuth sends these fields, so they
     * must be set before it runs.
     */
    private String id;
    private String name;
    /**
     * Read from the IS_FROM_LOGIN extra in initView; initSet relies on it being set first.
     */
    private boolean isLogin;
    /**
     * Local paths of the chosen front and back photos. Each stays null until a picked file passes
     * the 6 MB check, and both being non-null is what makes a submit upload first.
     */
    private String idCardIdImgFile1;
    private String idCardIdImgFile2;
    /**
     * Which slot the next gallery result fills: 1 fills the first card, and any other value writes
     * slot 2. It is set just before the picker opens.
     */
    private int selectCardNum = 1;

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_real_auth;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        isLogin = getIntent().getBooleanExtra("IS_FROM_LOGIN", false);
    }

    @Override
    protected void initPlayerDisplayData() {
    }

    /**
     * Launches this screen; pass true when coming from login so that the skip link replaces the
     * close button.
     */
    public static void start(Context context, boolean isLogin) {
        Intent intent = new Intent(context, RealAuthActivity.class);
        intent.putExtra("IS_FROM_LOGIN", isLogin);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasTopBar() {
        return false;
    }

    @Override
    protected void initSet() {
        if (isLogin) {
            tvSkip.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.GONE);
        } else {
            tvSkip.setVisibility(View.GONE);
            cancel.setVisibility(View.VISIBLE);
        }
        // Built from IDCARD, which is an instance field and so is already initialized here even
        // though it is declared further down.
        List<String> idCardList = Arrays.asList(IDCARD);
        //身份证
        InputFilter iDCardEncodeFilter = new InputFilter() {
            // Rejects the whole insertion by returning an empty string if any character is not a
            // digit or x/X; returning null keeps the input unchanged. X is accepted only once the
            // field already holds 17 characters, so it can only be the 18th. Example: X typed
            // after 17 digits goes in, X typed into a 5-character field is dropped, and pasting
            // "12a" inserts nothing.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = 0; i < source.toString().length(); i++) {
                    if (!idCardList.contains(String.valueOf(source.charAt(i)))) {
                        return "";
                    }
                    // Checks the field's current length, not dstart, so the X rule depends on how
                    // much is already typed rather than on where the cursor is.
                    if (edId.getText().toString().length() < 17) {
                        if ("x".equals(String.valueOf(source.charAt(i))) || "X".equals(String.valueOf(source.charAt(i)))) {
                            return "";
                        }
                    }
                }
                return null;
            }
        };

        // LengthFilter comes first and caps the number at 18 characters before the character check
        // runs.
        edId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), iDCardEncodeFilter});
    }

    String[] IDCARD = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X"};

    @OnClick({R.id.cancel, R.id.go_auth, R.id.rl_add_id_card_1, R.id.rl_add_id_card_2, R.id.tv_skip})
    @Override
    public void onClick(View view) {
        // All five bound views arrive here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.rl_add_id_card_1:
                // The slot is recorded before the picker opens because onActivityResult reads it
                // when the gallery returns.
                selectCardNum = 1;
                clickSelectIdCardImg();
                break;
            case R.id.rl_add_id_card_2:
                selectCardNum = 2;
                clickSelectIdCardImg();
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.go_auth:
                name = edName.getText().toString().trim();
                id = edId.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToastMsg("请输入你的真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    showToastMsg("请输入你的身份证号码");
                    return;
                }
                // isRealIDCard shows its own toast for an invalid number, so nothing more is shown
                // here when it returns false.
                boolean realIDCard = isRealIDCard(id);

                if (realIDCard) {
                    // 两张照片都选了就先上传，传完再提交
                    if (idCardIdImgFile1 != null && idCardIdImgFile2 != null) {
                        getUploadOssSign();
                    } else {
                        // With fewer than two photos the form is submitted at once; the URL fields
                        // still hold whatever earlier uploads set, or null if none completed.
                        sendAuth();
                    }
                }
                break;
            case R.id.tv_skip:
                finish();
                break;
        }
    }

    /**
     * Kept as a field but only read inside isRealIDCard, which rebuilds it on each call.
     */
    private IdCardUtil idCardUtil;

    /**
     * Returns false for null without a toast. Otherwise it returns true only when
     * IdCardUtil.isCorrect gives 0, and any other code toasts that util's error message.
     */
    public boolean isRealIDCard(String id) {
        if (id != null) {
            idCardUtil = new IdCardUtil(id);
        } else {
            return false;
        }
        int code = idCardUtil.isCorrect();
        if (code == 0) {
            return true;
        } else {
            ToastUtils.showShort(idCardUtil.getErrMsg());
        }
        return false;
    }

    /**
     * Opens the image gallery for a single picture; the choice comes back through onActivityResult
     * under CHOOSE_REQUEST.
     */
    private void clickSelectIdCardImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部、图片、视频、音频
                .maxSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Shows the loading dialog and requests upload info with the stored user id and token; on code
     * 1 it starts both uploads at once. The dialog stays up until the uploads finish or fail, and
     * this method hides it on a non-1 code or a request error.
     */
    private void getUploadOssSign() {
        showLoadingDialog(getString(R.string.loading_upload_info));
        Api.doRequestGetOSSInfo(SaveData.getInstance().getId(),
                SaveData.getInstance().getToken(),
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JsonDoRequestGetOssInfo json = JsonRequestBase.getJsonObj(s, JsonDoRequestGetOssInfo.class);
                        if (StringUtils.toInt(json.getCode()) == 1) {
                            // Reset before each attempt so that a retry after a failure can count
                            // to 2 again and show its own failure toast.
                            uploadIdCardImgSuccessCount = 0;
                            uploadIdCardImgFailed = false;
                            uploadIdCardImg(json, new File(idCardIdImgFile1));
                            uploadIdCardImg(json, new File(idCardIdImgFile2));
                        } else {
                            hideLoadingDialog();
                            showToastMsg("获取上传信息失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Public URLs of the uploaded photos, set in the upload callback and sent by sendAuth.
     */
    private String uploadFileIdCardImgUrl1;
    private String uploadFileIdCardImgUrl2;
    /**
     * Shared by both upload callbacks: the count reaching 2 triggers submission, and the flag lets
     * only the first failure toast.
     */
    private int uploadIdCardImgSuccessCount = 0;
    private boolean uploadIdCardImgFailed = false;

    /**
     * Uploads one file with Qiniu under the key LiveConstant.AUTH_IMG_DIR + current millis + "_" +
     * file name. For file a.jpg at millis 123 the key is AUTH_IMG_DIR + "123_a.jpg", and the
     * stored URL becomes domain + "/" + that key. A new UploadManager is created per call, and no
     * upload options are passed.
     */
    private void uploadIdCardImg(JsonDoRequestGetOssInfo data, File file) {
        String fileName = file.getName();
        String key = LiveConstant.AUTH_IMG_DIR + System.currentTimeMillis() + "_" + fileName;
        String token = data.getToken();
        UploadManager uploadManager = new UploadManager(); //实例化上传类
        uploadManager.put(file, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String uploadedKey, ResponseInfo info, JSONObject response) {
                        // Runs once per put. The front photo fills URL 1 and the back photo URL 2,
                        // whichever finishes first. The second completion also hides the dialog
                        // and calls sendAuth.
                        if (info == null || !info.isOK()) {
                            // Only the first failure hides the dialog and toasts. Once any put
                            // fails, the success count stays below 2, so this attempt never
                            // reaches sendAuth.
                            if (!uploadIdCardImgFailed) {
                                uploadIdCardImgFailed = true;
                                hideLoadingDialog();
                                showToastMsg("图片上传失败，请重试");
                            }
                            return;
                        }
                        uploadIdCardImgSuccessCount++;
                        // The slot is chosen by matching this file's path to idCardIdImgFile1, not
                        // by finishing order; any other path fills URL 2.
                        if (file.getPath().equals(idCardIdImgFile1)) {
                            uploadFileIdCardImgUrl1 = data.getDomain() + "/" + key;
                        } else {
                            uploadFileIdCardImgUrl2 = data.getDomain() + "/" + key;
                        }
                        // Only the second successful completion hides the dialog and submits, so
                        // submission waits for both uploads.
                        if (uploadIdCardImgSuccessCount == 2) {
                            hideLoadingDialog();
                            sendAuth();
                        }
                    }
                },
                null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only the request code and a non-empty selection decide
        // whether a slot is filled.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                // The bitmap is decoded before the size check, so it is built even for a file that
                // is then rejected.
                Bitmap bitmap_prepare = BitmapFactory.decodeFile(selectList.get(0).getPath());
                if (selectCardNum == 1) {
                    if (isCanshow(selectList.get(0).getPath())) {
                        idCardIdImgFile1 = selectList.get(0).getPath();
                        iv_id_card_1.setImageBitmap(bitmap_prepare);
                        iv_id_card_1.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShort("文件大小超过6M，请重新选择");
                    }
                } else {
                    if (isCanshow(selectList.get(0).getPath())) {
                        idCardIdImgFile2 = selectList.get(0).getPath();
                        iv_id_card_2.setImageBitmap(bitmap_prepare);
                        iv_id_card_2.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShort("文件大小超过6M，请重新选择");
                    }
                }
            }
        }
    }

    /**
     * True when the file is at most 6 * 1024 * 1024 = 6291456 bytes; a file of exactly that size
     * is accepted.
     */
    private boolean isCanshow(String path) {
        long fileSize = FileUtil.getFileSize(path);
        if (fileSize > 6 * 1024 * 1024) {
            return false;
        }
        return true;
    }

    /**
     * Submits the name, the number and both photo URLs behind LoadingDialogHelp's wait dialog,
     * which is separate from the dialog used during uploads. On code 1 the screen finishes whether
     * or not it came from login; otherwise the server message is toasted and the user stays on the
     * screen to retry.
     */
    private void sendAuth() {
        LoadingDialogHelp.showWaitDialog(getNowContext());
        Api.sendAuthInfo(name, id, uploadFileIdCardImgUrl1, uploadFileIdCardImgUrl2, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return RealAuthActivity.this;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                LoadingDialogHelp.hideWaitDialog();
                JsonRequest json = JsonRequest.getJsonObj(s);
                if (json.getCode() == 1) {
                    if (isLogin) {
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    showToastMsg("提交认证信息:" + json.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LoadingDialogHelp.hideWaitDialog();
            }
        });
    }
}
