/*
 * Lets the user report another user. initData reads the target id from the intent and fetches the
 * report types, which addTypeTags turns into single-select tags. initView inserts a text box and a
 * three-column image grid right below the tags. Picked images come back through onActivityResult
 * into selectList, which the grid adapter was given in initView. On submit a type must be chosen,
 * the picked images become files, and everything is sent with the text; the screen closes only
 * when the server reports success.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.utils.GlideEngine;
import com.dalvetec.voice.adapter.FullyGridLayoutManager;
import com.dalvetec.voice.adapter.GridImageAdapter;
import com.dalvetec.voice.json.JsonRequestBase;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 举报用户：选举报类型，可写说明、附最多 3 张图片
 */
public class ReportActivity extends BaseActivity {

    /**
     * Not assigned in this class, yet initView reads its parent, so it must already be set when
     * initView runs.
     */
    TagFlowLayout tab_flow;

    private EditText etContent;
    private GridImageAdapter adapter;
    /**
     * Handed to the adapter in initView; onActivityResult appends here and then notifies the
     * adapter so the grid shows the new images.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String toUserId;
    // 选中的举报类型 id，0 为未选
    private int selectType;
    /**
     * The tag highlighted last, kept so the next tap can put it back to the grey background.
     */
    private TextView selectView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_report;
    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initPlayerDisplayData() {
    }

    @Override
    protected void initView() {
        // 说明输入框和图片格加在举报类型下面
        ViewGroup parent = (ViewGroup) tab_flow.getParent();
        // Index just after the tags, so the text box goes at at and the image grid at at + 1, both
        // directly below the tags in the same parent.
        int at = parent.indexOfChild(tab_flow) + 1;
        etContent = new EditText(this);
        etContent.setHint(R.string.report_content_hint);
        parent.addView(etContent, at, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView rvPic = new RecyclerView(this);
        parent.addView(rvPic, at + 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Three columns, matching the three-image limit set on the adapter and the gallery.
        rvPic.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // The gallery limit shrinks with what is already picked: with one image chosen, 3
                // - 1 allows two more.
                PictureSelector.create(ReportActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(3 - selectList.size())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onPicDelete(String path) {
            }
        });
        adapter.setList(selectList);
        // Caps the grid at three entries, the same total the gallery limit aims for.
        adapter.setSelectMax(3);
        rvPic.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Kept for submit, which sends it as the id of the reported user.
        toUserId = getIntent().getStringExtra("REPORT_USER_ID");
        Api.doGetReportList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject obj = getJson(s);
                // A code of 1 means success; any other code only shows the server message, and no
                // tags are built.
                if (obj.getIntValue("code") == 1) {
                    addTypeTags(obj.getJSONArray("list"));
                } else {
                    showToastMsg(obj.getString("msg"));
                }
            }
        });
    }

    @Override
    protected void initSet() {
        getTopBar().setTitle(R.string.report);
    }

    /**
     * Rebuilds the type tags: each item's title is the label, and its id becomes selectType when
     * tapped. Padding is 8dp vertically and 16dp horizontally, with 8dp margins on every side.
     */
    private void addTypeTags(JSONArray list) {
        // Clears earlier tags so that a repeated call does not add duplicates.
        tab_flow.removeAllViews();
        int pad = ConvertUtils.dp2px(8);
        for (int i = 0; i < list.size(); i++) {
            final JSONObject item = list.getJSONObject(i);
            final TextView tag = new TextView(this);
            tag.setText(item.getString("title"));
            tag.setPadding(pad * 2, pad, pad * 2, pad);
            tag.setBackgroundColor(Color.parseColor("#F2F2F2"));
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 单选：上一个选中的恢复灰底
                    if (selectView != null) {
                        selectView.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    }
                    selectView = tag;
                    // fastjson's getIntValue gives 0 for a missing id, which submit then treats as
                    // no type chosen.
                    selectType = item.getIntValue("id");
                    tag.setBackgroundColor(Color.parseColor("#FFB6C1"));
                }
            });
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            lp.setMargins(pad, pad, pad, pad);
            tab_flow.addView(tag, lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Other views route their clicks here too; only the submit button acts.
        if (v.getId() != R.id.btn_submit) {
            return;
        }
        // 0 is the unselected value, so nothing is sent until a tag has been tapped.
        if (selectType == 0) {
            showToastMsg(getString(R.string.report_select_type));
            return;
        }
        List<File> files = new ArrayList<>();
        for (LocalMedia media : selectList) {
            // On Android 10 and later, the picker's copied path is used when it is set; otherwise
            // the original path is used.
            String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
            files.add(new File(path));
        }
        // Hidden again in both the success and the error callback.
        showLoadingDialog("");
        // uId and uToken come from the base class. The trimmed text may be empty and the file list
        // may be empty.
        Api.doReportUser(uId, uToken, toUserId, selectType, etContent.getText().toString().trim(), files, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideLoadingDialog();
                JsonRequestBase base = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                showToastMsg(base.getMsg());
                // The message is shown either way, but the screen stays open on failure so the
                // user can try again.
                if (base.isOk()) {
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideLoadingDialog();
                showToastMsg(getString(R.string.report_fail));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from this picker are taken; a cancel adds nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            adapter.notifyDataSetChanged();
        }
    }
}
