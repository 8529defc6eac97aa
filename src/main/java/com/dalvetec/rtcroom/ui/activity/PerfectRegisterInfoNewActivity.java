/*
 * Collects the profile a new user must complete after login (avatar, nickname, sex, age, province
 * and city) and sends it in one request. The nickname is prefilled from a random entry in a
 * bundled name list. The avatar is picked, cropped to a square and uploaded, and only the returned
 * URL is kept. Sex, age and place come from bottom menus and an address picker, each of which
 * writes both a label and a field. submitInfo checks those fields in turn, posts them with the id
 * and token of the UserModel passed in the intent, and on success hands the updated model to
 * FriendRequirementActivity and closes.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.helper.AddressPickTask;
import com.dalvetec.helper.UploadImageQiniuHelper;
import com.dalvetec.listener.MenuDialogClick;
import com.dalvetec.rtcroom.json.RandomName;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.GlideEngine;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.modle.UserModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

public class PerfectRegisterInfoNewActivity extends BaseActivity implements UploadImageQiniuHelper.UploadImageListener {


    /**
     * Intent extra key under which initData expects the logged-in UserModel as a Parcelable.
     */
    public static final String USER_LOGIN_INFO = "USER_LOGIN_INFO";
    private UserModel userModel;
    private CircleImageView mIvUserHear;
    private EditText mEtUserNickname;
    private Button mBtnSubmit;

    private List<LocalMedia> localMediaList;
    /**
     * The uploaded avatar URL, set only by onUploadComplete (a failed upload keeps the last one).
     * submitInfo only checks that it is non-empty.
     */
    private String imgFilePath;
    public String[] ageItems;

    //地址标签
    private String mProvince;
    private String mCity;
    private String mAddress;

    private int sex = 0; //0未选择 1男生 2 女生
    /**
     * Stays 0 until the age menu is used; that 0 is sent as is because submitInfo has no age
     * check.
     */
    private int age = 0;

    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_city)
    TextView tv_city;

    /**
     * Adds no USER_LOGIN_INFO extra, so an activity opened this way has a null userModel and
     * submitInfo stops at its token check.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PerfectRegisterInfoNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Context getNowContext() {
        return PerfectRegisterInfoNewActivity.this;
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_perfect_info_new;
    }

    @Override
    protected void initView() {
        mIvUserHear = findViewById(R.id.iv_avatar);
        mEtUserNickname = findViewById(R.id.et_name);
        mBtnSubmit = findViewById(R.id.btn_submit);

        mIvUserHear.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        // Picks one name at random from the asset; if the list is empty or the asset can't be
        // read, the nickname box is left unchanged.
        List<RandomName> list = new ArrayList<>();
        try {
            InputStream is = getAssets().open("random_name.json");
            String json = ConvertUtils.toString(is);
            List<RandomName> personList = JSON.parseArray(json, RandomName.class);
            list.addAll(personList);
            if (!list.isEmpty()) {
                RandomName ran = list.get(new Random().nextInt(list.size()));
                String name = ran.getName();
                mEtUserNickname.setText(name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        userModel = getIntent().getParcelableExtra(USER_LOGIN_INFO);
    }

    /**
     * Only the three row ids are bound by annotation; btn_submit and iv_avatar reach this switch
     * because initView registers the activity on them directly.
     */
    @OnClick({R.id.ll_city, R.id.ll_age, R.id.ll_sex})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitInfo();
                break;
            case R.id.iv_avatar:
                selectPhoto();
                break;
            case R.id.ll_city:
                onAddressPicker();
                break;
            case R.id.ll_sex:
                showDialogSex();
                break;
            case R.id.ll_age:
                showAge();
                break;
            default:
                break;
        }
    }

    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        // Shows province and city wheels only, and the county passed back is ignored.
        task.setHideProvince(false);
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showShort("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // mProvince and mCity are what the server receives, while mAddress, joined with
                // two spaces, is both the label and the field that submitInfo checks.
                mProvince = province.getAreaName();
                mCity = city.getAreaName();
                mAddress = province.getAreaName() + "  " + city.getAreaName();
                tv_city.setText(mAddress);
            }
        });
        // Starts the picker at the province and city the application holds when both are
        // non-empty, and otherwise at a fixed default pair.
        if (!TextUtils.isEmpty(CuckooApplication.getInstances().getCity()) && !TextUtils.isEmpty(CuckooApplication.getInstances().getProvince())) {
            task.execute(CuckooApplication.getInstances().getProvince(), CuckooApplication.getInstances().getCity());
        } else {
            task.execute("北京", "北京");
        }
    }

    private void submitInfo() {
        String userNickname = mEtUserNickname.getText().toString();

        // The checks stop at the first failure, so only one toast shows; the avatar check comes
        // before the nickname check even though the nickname is usually prefilled.
        if (TextUtils.isEmpty(imgFilePath)) {
            ToastUtils.showShort("请上传头像");
            return;
        }

        if (TextUtils.isEmpty(userNickname)) {
            ToastUtils.showShort(getString(R.string.reg_nickname_not_empty));
            return;
        }

        if (sex == 0) {
            ToastUtils.showShort("请选择性别");
            return;
        }

        if (TextUtils.isEmpty(mAddress)) {
            ToastUtils.showShort("请选择所在地");
            return;
        }

        if (userModel == null) {
            ToastUtils.showShort("token 为空");
            return;
        }
        showLoadingDialog(getString(R.string.loading_upload_data));
        // imgFilePath is set only by onUploadComplete, so it is always an uploaded URL.
        Api.doRequestPerfectInfo(userModel.getId(), userModel.getToken(), userNickname, imgFilePath, age, sex, mProvince, mCity, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The loading dialog is hidden before parsing, so it also closes when the server
                // reports a failure.
                hideLoadingDialog();
                JsonRequestBase jsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                // The local model is updated with the submitted values only on success, so the
                // next screen sees them without another fetch.
                if (jsonRequestBase.isOk()) {
                    userModel.setUser_nickname(userNickname);
                    userModel.setAvatar(imgFilePath);
                    userModel.setSex(sex);
                    userModel.setAge(age);
                    FriendRequirementActivity.start(PerfectRegisterInfoNewActivity.this, userModel);
                    finish();
                } else {
                    ToastUtils.showShort(jsonRequestBase.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideLoadingDialog();
                ToastUtils.showShort(getString(R.string.upload_data_error));
            }
        });
    }

    private void showAge() {
        List<String> listAge = new ArrayList<>();
        // Rebuilds the labels 18 to 100 inclusive (83 items) each time the menu opens; the chosen
        // index maps back by position, so which 5 gives "23" and age 23.
        for (int i = 18; i <= 100; i++) {
            listAge.add(String.valueOf(i));
        }
        ageItems = new String[listAge.size()];
        ageItems = listAge.toArray(ageItems);
        BGViewUtil.showBottomMenuListDialog(PerfectRegisterInfoNewActivity.this, null, ageItems, false, 0, new MenuDialogClick() {
            @Override
            public void OnMenuItemClick(DialogInterface dialog, int which) {
                tv_age.setText(ageItems[which]);
                age = Integer.parseInt(ageItems[which]);
            }
        }).build().show();
    }

    private void showDialogSex() {

        final String[] menus = new String[]{"男", "女"};

        BGViewUtil.showBottomMenuListDialog(PerfectRegisterInfoNewActivity.this, null, menus, false, 0, new MenuDialogClick() {
            @Override
            public void OnMenuItemClick(DialogInterface dialog, int which) {
                tv_sex.setText(menus[which]);
                // Maps the menu position to the sex code: index 0 gives 1 and index 1 gives 2,
                // which keeps 0 meaning nothing chosen.
                sex = which + 1;
            }
        }).build().show();
    }


    private void selectPhoto() {
        // Allows a single image, cropped to a 1:1 square with no free-form crop, rotation or
        // scaling; the result comes back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(PerfectRegisterInfoNewActivity.this)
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, leaving any earlier avatar in
        // place.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                if (localMediaList.size() > 0) {
                    // Takes the cropped file's path because cropping is enabled.
                    // Only onUploadComplete sets imgFilePath, so a failed upload leaves no local path.
                    File file = new File(localMediaList.get(0).getCutPath());
                    if (!file.exists()) {
                        showToastMsg(getString(R.string.file_not_fount));
                        return;
                    }
                    // The dialog opened here is closed by onUploadComplete or onGetSignError.
                    showLoadingDialog(getString(R.string.loading_now_upload_video));
                    UploadImageQiniuHelper helper = new UploadImageQiniuHelper();
                    List<File> list = new ArrayList<>();
                    list.add(file);
                    helper.uploadImageFiles(list);
                    helper.setUploadImageListener(this);

                } else {
                    ToastUtils.showShort("图片选择失败");
                }
            }
        }
    }

    @Override
    public void onPublishProgress(long progress, long countProgress) {

    }

    /**
     * On this error the previous imgFilePath is kept, so an earlier upload still counts for
     * submitInfo.
     */
    @Override
    public void onGetSignError() {
        hideLoadingDialog();
    }

    @Override
    public void onUploadComplete(List<String> urlList) {
        hideLoadingDialog();
        // Only one file is uploaded, so the first URL is the avatar; it is then shown in the round
        // image view.
        imgFilePath = urlList.get(0);
        BGViewUtil.loadUserIcon(imgFilePath, mIvUserHear);
    }
}
