/*
 * Lets the user see their current teacher or choose one. Every onResume reloads the banner images,
 * the recommended teachers and the current master. With no master, the screen shows the search box
 * and the recommendations. With a master, it shows the master's card with the recommendations and
 * hides search. A search by id swaps the recommendation panel for a one-entry result list, and
 * clearing the input swaps it back. The button on a row in either list opens a confirm dialog,
 * then calls Api.bindTeacher, and a successful bind reloads the data so the master card appears.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.helper.GlideImageLoader;
import com.dalvetec.rtcroom.adapter.RecommendTeacherAdapter;
import com.dalvetec.rtcroom.adapter.SearchTeacherResultAdapter;
import com.dalvetec.rtcroom.json.JsonRequestSearchTeacherData;
import com.dalvetec.rtcroom.json.JsonRequestTeacherData;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.ui.common.Common;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.yiyuan.xiangqin.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 绑定师傅
 */
public class BindTeacherActivity extends BaseActivity implements  TextWatcher {

    @BindView(R.id.qmui_top_bar)
    QMUITopBar qmuiTopBar;
    @BindView(R.id.et_key_word)
    EditText etKeyWord;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_my_teacher)
    CircleImageView ivMyTeacher;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.user_default_view)
    UserDefaultInfoView userDefaultView;
    @BindView(R.id.ll_my_teacher)
    LinearLayout llMyTeacher;
    @BindView(R.id.rv_recommend_teacher)
    RecyclerView rvRecommendTeacher;
    @BindView(R.id.ll_teacher_recommend)
    LinearLayout llTeacherRecommend;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.iv_yuelao_img)
    ImageView ivYuelaoImg;
    /**
     * Each adapter is backed by the list field below; callbacks index those same lists by
     * position, so the lists must change only together with setNewData.
     */
    private RecommendTeacherAdapter recommendTeacherAdapter;
    private SearchTeacherResultAdapter searchTeacherResultAdapter;

    /**
     * Latest successful teacher response; it is null until the first load succeeds, and setView
     * and the master click handlers read it.
     */
    private JsonRequestTeacherData teacherData;

    private List<JsonRequestTeacherData.TacherBean> recommendTeachers = new ArrayList<>();
    /**
     * After a successful search this holds exactly one entry, because the response carries a
     * single data object.
     */
    private List<JsonRequestSearchTeacherData.DataBean> searchTeachers = new ArrayList<>();
    /**
     * Banner image URLs; the banner starts with this list empty in initView and is refilled and
     * restarted on every load.
     */
    private ArrayList<String> rollPath = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, BindTeacherActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        // The back button gets the id all_backbtn, which onClick(View) maps to finish.
        qmuiTopBar.addLeftImageButton(R.drawable.icon_back_black, R.id.all_backbtn).setOnClickListener(this);
        qmuiTopBar.setTitle("绑定师傅");
        rvRecommendTeacher.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recommendTeacherAdapter = new RecommendTeacherAdapter(recommendTeachers);
        rvRecommendTeacher.setAdapter(recommendTeacherAdapter);
        // Tapping a row opens that teacher's user page; tapping its tv_btn child instead asks to
        // bind.
        recommendTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Common.jumpUserPage(BindTeacherActivity.this, recommendTeachers.get(position).getId());
            }
        });

        recommendTeacherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_btn) {
                    JsonRequestTeacherData.TacherBean tacherBean = recommendTeachers.get(position);
                    bindTeacherDialog(tacherBean.getUser_nickname(), tacherBean.getId());
                }
            }
        });

        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        searchTeacherResultAdapter = new SearchTeacherResultAdapter(searchTeachers);
        rvSearchResult.setAdapter(searchTeacherResultAdapter);
        // Binding the adapter to the RecyclerView lets setEmptyView inflate empt_search from its
        // resource id, which then shows when a search yields nothing.
        searchTeacherResultAdapter.bindToRecyclerView(rvSearchResult);
        searchTeacherResultAdapter.setEmptyView(R.layout.empt_search);

        searchTeacherResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Common.jumpUserPage(BindTeacherActivity.this, searchTeachers.get(position).getId());
            }
        });

        searchTeacherResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_btn) {
                    JsonRequestSearchTeacherData.DataBean dataBean = searchTeachers.get(position);
                    bindTeacherDialog(dataBean.getNickname(), dataBean.getId());
                }
            }
        });

        // Only afterTextChanged acts on input; typing alone never starts a search.
        etKeyWord.addTextChangedListener(this);

        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(rollPath);
        banner.start();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_teacher;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.all_backbtn) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than initData refreshes the screen each time the user
        // returns, for example from a teacher's user page.
        requestData();
    }

    private void requestData() {
        // The wait dialog is hidden on both the success and the error callback.
        LoadingDialogHelp.showWaitDialog(getNowContext());
        Api.requestTeacherData(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LoadingDialogHelp.hideWaitDialog();
                teacherData = JsonRequestTeacherData.getJsonObj(s, JsonRequestTeacherData.class);
                // Code 1 means success; setView runs first, so the panels match the master state
                // before the lists refresh.
                if (teacherData.getCode() == 1) {
                    setView();
                    rollPath.clear();
                    if (teacherData.getBanner() != null) {
                        for (JsonRequestTeacherData.BannerBean bannerBean : teacherData.getBanner()) {
                            rollPath.add(bannerBean.getImage());
                        }
                    }
                    banner.setImages(rollPath);
                    banner.start();
                    recommendTeachers.clear();
                    // The list is cleared and refilled in place, then handed back to the adapter
                    // so row positions match the new data.
                    recommendTeachers.addAll(teacherData.getTacher());
                    recommendTeacherAdapter.setNewData(recommendTeachers);

                    // Same no-master test as setView: a null master or an empty master id counts
                    // as no teacher, and the adapter is told which case applies.
                    if (teacherData.getMaster() == null || TextUtils.isEmpty(teacherData.getMaster().getId())) {
                        recommendTeacherAdapter.setHaveTeacher(false);
                    } else {
                        recommendTeacherAdapter.setHaveTeacher(true);
                    }
                } else {
                    // On a non-1 code the server's message is shown and the lists keep their
                    // previous contents.
                    recommendTeacherAdapter.loadMoreFail();
                    ToastUtils.showShort(teacherData.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LoadingDialogHelp.hideWaitDialog();
                ToastUtils.showShort("服务器数据错误");
                recommendTeacherAdapter.loadMoreFail();
                // A network or server error closes the screen after the toast.
                finish();
            }
        });
    }

    /**
     * The panels switch before the request, so the result panel is visible while the request
     * loads. A non-1 response changes nothing, and the previous results stay.
     */
    private void search(String key) {
        llTeacherRecommend.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);
        LoadingDialogHelp.showWaitDialog(getNowContext());
        Api.searchTeacherData(key, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LoadingDialogHelp.hideWaitDialog();
                JsonRequestSearchTeacherData jsonRequestSearchTeacherData = JsonRequestSearchTeacherData.getJsonObj(s, JsonRequestSearchTeacherData.class);
                if (jsonRequestSearchTeacherData.getCode() == 1) {
                    searchTeachers.clear();
                    // Replaces any earlier result; for example, searching "123" leaves a one-item
                    // list holding the returned teacher.
                    searchTeachers.add(jsonRequestSearchTeacherData.getData());
                    searchTeacherResultAdapter.setNewData(searchTeachers);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LoadingDialogHelp.hideWaitDialog();
                ToastUtils.showShort("服务器数据错误");
                searchTeacherResultAdapter.loadMoreFail();
            }
        });
    }

    private void setView() {
        // Both branches keep the recommendations visible and hide search results; only the
        // no-master branch offers the search box, so a user with a master cannot search here.
        if (teacherData.getMaster() == null || TextUtils.isEmpty(teacherData.getMaster().getId())) {
            llMyTeacher.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            llSearchResult.setVisibility(View.GONE);
            llTeacherRecommend.setVisibility(View.VISIBLE);
        } else {
            llMyTeacher.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            llSearchResult.setVisibility(View.GONE);
            llTeacherRecommend.setVisibility(View.VISIBLE);
            BGViewUtil.loadUserIcon(teacherData.getMaster().getAvatar(), ivMyTeacher);
            tvName.setText(teacherData.getMaster().getUser_nickname());

            // The extra image is loaded only when the URL is non-empty; otherwise ivYuelaoImg
            // keeps whatever it already shows.
            if (!TextUtils.isEmpty(teacherData.getMaster().getMatchmaker_yuelao_img())){
                BGViewUtil.loadImg(teacherData.getMaster().getMatchmaker_yuelao_img(),ivYuelaoImg);
            }

            // The first argument is passed as an empty string; address, age, sex and VIP flag come
            // from the master.
            userDefaultView.setView("", teacherData.getMaster().getAddress(), teacherData.getMaster().getAge(), teacherData.getMaster().getSex(), teacherData.getMaster().getIs_vip());
        }
    }

    @OnClick({R.id.tv_search, R.id.iv_my_teacher, R.id.tv_connect_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_my_teacher:
                Common.jumpUserPage(this, teacherData.getMaster().getId());
                break;
            case R.id.tv_search:
                // The trimmed text is checked, so input of only spaces shows the prompt and sends
                // no request.
                if (TextUtils.isEmpty(etKeyWord.getText().toString().trim())) {
                    ToastUtils.showShort("请输入要搜索的师傅id");
                    return;
                }
                search(etKeyWord.getText().toString().trim());
                break;
            case R.id.tv_connect_teacher:
                // Opens a one-to-one chat with the current master's id and nickname.
                Common.startImC2CChat(teacherData.getMaster().getId(), teacherData.getMaster().getUser_nickname());
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Emptying the box restores the recommendation panel; non-empty text leaves the panels
        // unchanged until tv_search is tapped.
        if (s.length() == 0) {
            llTeacherRecommend.setVisibility(View.VISIBLE);
            llSearchResult.setVisibility(View.GONE);
        }
    }

    /**
     * The right button binds teacherId and the left does nothing; the dialog can also be dismissed
     * with back.
     */
    private void bindTeacherDialog(String name, final String teacherId) {

        new ConfirmDialog(getNowContext())
                .setCancelable(true)
                .setContent("确定绑定「" + name + "」为师傅吗？")
                .setLeftButton("取消")
                .setRightButton("确定")
                .setRightButtonTextColor(getResources().getColor(R.color.orange))
                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onClickRight() {
                        bindTeacher(teacherId);
                    }

                    @Override
                    public void onClickLeft() {

                    }
                })
                .show();

    }

    /**
     * The server's message is shown either way; only an ok response triggers requestData.
     */
    private void bindTeacher(String teacherId) {
        LoadingDialogHelp.showWaitDialog(getNowContext());
        Api.bindTeacher(teacherId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LoadingDialogHelp.hideWaitDialog();
                JsonRequestBase jsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (jsonRequestBase.isOk()) {
                    ToastUtils.showShort(jsonRequestBase.getMsg());
                    // The reload runs setView again, which shows the master card once the server
                    // returns the new master.
                    requestData();
                } else {
                    ToastUtils.showShort(jsonRequestBase.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LoadingDialogHelp.hideWaitDialog();
                ToastUtils.showShort("服务器数据错误");
            }
        });
    }
}
