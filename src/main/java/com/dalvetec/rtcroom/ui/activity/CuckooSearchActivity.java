/*
 * Runs a user search screen: initView wires the keyword box and the result list, then fetches
 * search history and recommended users from Api and turns each list into a row of tappable chips.
 * Submitting a keyword, whether by the keyboard search key, tv_search or a chip, goes through
 * clickSearch. On a reply it swaps the landing sections for the result area and refills
 * searchResultList, the same list the adapter draws. Tapping a result's avatar opens the user
 * page. Tapping its join control either opens the group chat at once or runs checkIsInGroup, an
 * optional coin confirmation, then doJoinGroup, which registers with the server, joins over IM and
 * opens the chat.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.im.IMHelper;
import com.dalvetec.rtcroom.adapter.SearchUserListAdapter;
import com.dalvetec.rtcroom.json.JsonIsInGroup;
import com.dalvetec.rtcroom.json.JsonSearchMatchMakerResult;
import com.dalvetec.uikitchat.ChatActivity;
import com.dalvetec.voice.inter.MsgDialogClick;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.SearchHistoryBean;
import com.dalvetec.voice.modle.SearchRecommendUserBean;
import com.dalvetec.voice.ui.common.Common;
import com.dalvetec.voice.widget.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Listens to its own keyword box as a TextWatcher, only to toggle the clear icon, and to the
 * result adapter's child views, for the avatar and join controls of each row.
 */
public class CuckooSearchActivity extends BaseActivity implements TextWatcher, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Left package-visible because CuckooSearchActivity_ViewBinding assigns these four fields from
     * the layout during binding and nulls them again in unbind.
     */
    @BindView(R.id.et_key_word)
    EditText et_key_word;
    @BindView(R.id.history_table_layout)
    FlowLayout historyTableLayout;
    @BindView(R.id.history_recommend)
    FlowLayout historyRecommend;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;
    private SearchUserListAdapter searchUserListAdapter;
    /**
     * Handed to the adapter as its data, so it is refilled in place and never reassigned;
     * onItemChildClick reads rows from it by adapter position.
     */
    private List<JsonSearchMatchMakerResult.ListBean> searchResultList = new ArrayList<>();

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        /**
         * 设置状态栏字体颜色(黑色)
         */
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        et_key_word.addTextChangedListener(this);
        // The keyboard's search key applies the same trimmed empty-keyword check as the tv_search
        // button, so a keyword of only spaces shows a toast instead of searching. Returning true
        // for every action id, not just search, marks each editor action as handled.
        et_key_word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_key_word.getText().toString().trim())) {
                        ToastUtils.showShort(getString(R.string.plase_input_search_keyword));
                    } else {
                        // Closes the soft keyboard before searching; the tv_search path in onClick
                        // does not.
                        KeyboardUtils.hideSoftInput(CuckooSearchActivity.this);
                        clickSearch(et_key_word.getText().toString().trim());
                    }
                }
                return true;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvResult.setHasFixedSize(true);
        rvResult.setLayoutManager(layoutManager);
        // The adapter receives searchResultList itself, which is still empty at this point.
        searchUserListAdapter = new SearchUserListAdapter(searchResultList, this);
        searchUserListAdapter.notifyDataSetChanged();
        searchUserListAdapter.setOnItemChildClickListener(this);
        rvResult.setAdapter(searchUserListAdapter);

        // The two requests run independently and each fills its own FlowLayout, so their replies
        // may arrive in either order.
        requestSearchHistory();
        requestSearchRecommendUserList();
    }

    /**
     * Only success is handled, so a failed request leaves the history chips as they were.
     * clearSearchHistory calls this again to redraw after a clear.
     */
    private void requestSearchHistory() {
        Api.getSearchLog(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                SearchHistoryBean searchHistoryBean = SearchHistoryBean.get(result);
                setSearchLogView(searchHistoryBean.getList());
            }
        });
    }

    private void requestSearchRecommendUserList() {
        Api.requestSearchRecommendUserList(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                SearchRecommendUserBean searchRecommendUserBean = SearchRecommendUserBean.get(result);
                setSearchRecommendView(searchRecommendUserBean.getList());
            }

        });
    }

    /**
     * A code of 1 counts as success, and the list is then fetched again from the server rather
     * than emptied locally, so the chips show what the server now holds. Any other code shows the
     * server's message and leaves the chips untouched.
     */
    private void clearSearchHistory() {
        Api.clearSearchLog(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                JsonRequestBase jsonRequestBase = JsonRequestBase.getJsonObj(result, JsonRequestBase.class);
                if (jsonRequestBase.getCode() == 1) {
                    ToastUtils.showShort(getString(R.string.clear_history_success));
                    requestSearchHistory();
                } else {
                    ToastUtils.showShort(jsonRequestBase.getMsg());
                }
            }
        });
    }

    /**
     * Rebuilds the history chips from scratch. Old chips are removed first so that a repeat call,
     * such as the one after clearing, does not stack duplicates, and an empty list leaves the
     * layout blank. One LayoutParams object is shared by every chip, each chip is capped at ten
     * ems on one line, and entries whose name is empty are left out of the layout.
     */
    private void setSearchLogView(List<SearchHistoryBean.SearchHistoryItemBean> searchHistoryList) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 5, 10, 5);
        if (historyTableLayout != null) {
            historyTableLayout.removeAllViews();
        }
        if (searchHistoryList.isEmpty()) {
            return;
        }
        for (int i = 0; i < searchHistoryList.size(); i++) {
            final TextView tv = new TextView(this);
            tv.setPadding(28, 10, 28, 10);
            // Captured as final so the click listener searches for this exact history entry.
            final String name = searchHistoryList.get(i).getName();
            tv.setText(name);
            tv.setTextColor(getResources().getColor(R.color.color_grey_666666));
            tv.setMaxEms(10);
            tv.setSingleLine();
            tv.setBackgroundResource(R.drawable.bg_item_search);
            tv.setLayoutParams(params);
            if (!name.isEmpty()) {
                historyTableLayout.addView(tv, params);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickSearch(name);
                }
            });
        }
    }


    /**
     * Builds the recommended-user chips the same way as setSearchLogView, but labels them with
     * each user's nickname, so tapping one searches for that nickname.
     */
    private void setSearchRecommendView(List<SearchRecommendUserBean.ListBean> searchRecommendList) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 5, 10, 5);
        if (historyRecommend != null) {
            historyRecommend.removeAllViews();
        }
        if (searchRecommendList.isEmpty()) {
            return;
        }
        for (int i = 0; i < searchRecommendList.size(); i++) {
            final TextView tv = new TextView(this);
            tv.setPadding(28, 10, 28, 10);
            final String name = searchRecommendList.get(i).getUser_nickname();
            tv.setText(name);
            tv.setTextColor(getResources().getColor(R.color.color_grey_666666));
            tv.setMaxEms(10);
            tv.setSingleLine();
            tv.setBackgroundResource(R.drawable.bg_item_search);
            tv.setLayoutParams(params);
            if (!name.isEmpty()) {
                historyRecommend.addView(tv, params);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickSearch(name);
                }
            });
        }
    }


    /**
     * Sends the keyword to the server. On an ok reply the landing sections rl_top_content and
     * ll_search_history are hidden and top_result is shown, whether or not anything matched. Zero
     * matches shows rl_search_result_empty and hides the list without touching searchResultList.
     * With, say, three matches, the list is cleared, given those three rows, and the adapter is
     * told to redraw. A reply that is not ok only shows its message.
     */
    private void clickSearch(String keyword) {

        Api.doRequestSearch(keyword, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                JsonSearchMatchMakerResult jsonSearchMatchMakerResult = JsonSearchMatchMakerResult.getJsonObj(result, JsonSearchMatchMakerResult.class);
                if (jsonSearchMatchMakerResult.isOk()) {
                    concealView(R.id.rl_top_content);
                    showView(R.id.top_result);
                    concealView(R.id.ll_search_history);
                    if (jsonSearchMatchMakerResult.getList().size() == 0) {
                        showView(R.id.rl_search_result_empty);
                        concealView(R.id.rv_result);
                    } else {
                        concealView(R.id.rl_search_result_empty);
                        showView(R.id.rv_result);
                        searchResultList.clear();
                        searchResultList.addAll(jsonSearchMatchMakerResult.getList());
                        searchUserListAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(jsonSearchMatchMakerResult.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A transport failure shows the exception's message and leaves the screen as it
                // was.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * Receives the five clicks bound in CuckooSearchActivity_ViewBinding. Clearing the text with
     * im_search_close triggers afterTextChanged, which then hides that same icon; cancel and
     * cancel2 both simply close the screen.
     */
    @OnClick({R.id.im_search_close, R.id.cancel, R.id.tv_search, R.id.cancel2, R.id.emptying_search_history})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_search_close:
                et_key_word.setText("");
                break;
            case R.id.cancel2:
            case R.id.cancel:
                finish();
                break;
            case R.id.tv_search:
                if (TextUtils.isEmpty(et_key_word.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.plase_input_search_keyword));
                } else {
                    clickSearch(et_key_word.getText().toString().trim());
                }
                break;
            case R.id.emptying_search_history:
                clearSearchHistory();
                break;
            default:
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shows the clear icon while there is any text and hides it once the box is empty, so typing
     * 'a' shows it and deleting that character hides it again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            concealView(R.id.im_search_close);
        } else if (s.length() >= 1) {
            showView(R.id.im_search_close);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_search;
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

    /**
     * Position indexes searchResultList because that list is the adapter's data. A row whose
     * is_in_group is 1 opens the group chat straight away: a group-type ChatInfo is built from the
     * row's group name and groupid and passed under the 'chatInfo' extra. Any other value goes
     * through checkIsInGroup. Clicks on other child views fall through and do nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        final JsonSearchMatchMakerResult.ListBean item = searchResultList.get(position);
        switch (view.getId()) {
            case R.id.im_img:
                Common.jumpUserPage(getNowContext(), item.getId());
                break;
            case R.id.ll_add_group:
                if (item.getIs_in_group() == 1) {
                    ChatInfo info = new ChatInfo();
                    info.setType(TIMConversationType.Group);
                    info.setChatName(item.getPublic_group_name());
                    info.setId(item.getGroupid());
                    Intent itentChat = new Intent(this, ChatActivity.class);
                    itentChat.putExtra("chatInfo", info);
                    itentChat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(itentChat);
                } else {
                    checkIsInGroup(item);
                }
                break;
        }
    }

    /**
     * Shows the loading dialog, then asks the server about joining for this row's id. With code 1,
     * a confirmation naming the coin cost appears only when status is not 1, coin is neither empty
     * nor '0', and the saved user's sex is not 2. For example, status 0 with coin '50' asks first,
     * while status 1 or coin '0' joins at once. The loading dialog stays up behind the
     * confirmation until doNo or the join chain hides it; a non-1 code or a failed request hides
     * it straight away.
     */
    private void checkIsInGroup(final JsonSearchMatchMakerResult.ListBean item) {
        showLoadingDialog("");
        Api.checkIsInGroup(item.getId(), new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                JsonIsInGroup jsonIsInGroup = JsonIsInGroup.getJsonObj(result, JsonIsInGroup.class);
                if (jsonIsInGroup.getCode() == 1) {
                    if (jsonIsInGroup.getData().getStatus() != 1 && !TextUtils.isEmpty(jsonIsInGroup.getData().getCoin()) && !"0".equals(jsonIsInGroup.getData().getCoin()) && SaveData.getInstance().getUserInfo().getSex() != 2) {
                        String content = String.format(getString(R.string.pay_coin_join_group), jsonIsInGroup.getData().getCoin());
                        showMsgDialog(getString(R.string.join_group), content, true, new MsgDialogClick() {
                            @Override
                            public void doYes() {
                                doJoinGroup(item);
                            }

                            @Override
                            public void doNo() {
                                hideLoadingDialog();
                            }
                        });
                    } else {
                        doJoinGroup(item);
                    }
                } else {
                    ToastUtils.showShort(jsonIsInGroup.getMsg());
                    hideLoadingDialog();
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
     * Joins in two steps: the server request uses the row's id, and only if that reply is ok does
     * IMHelper apply to join the IM group by groupid. The chat is opened and this screen finished
     * only after the IM join succeeds, so leaving the chat does not return to the search. Each
     * failure along the way hides the loading dialog shown in checkIsInGroup.
     */
    private void doJoinGroup(final JsonSearchMatchMakerResult.ListBean item) {
        Api.requestAddGroup(item.getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase jsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (jsonRequestBase.isOk()) {
                    IMHelper.applyJoinGroup(item.getGroupid(), "join", new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            ToastUtils.showShort("join group failed.error msg:" + desc);
                            hideLoadingDialog();
                        }

                        @Override
                        public void onSuccess() {
                            ChatInfo info = new ChatInfo();
                            info.setType(TIMConversationType.Group);
                            info.setChatName(item.getPublic_group_name());
                            info.setId(item.getGroupid());
                            Intent itentChat = new Intent(CuckooSearchActivity.this, ChatActivity.class);
                            itentChat.putExtra("chatInfo", info);
                            itentChat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(itentChat);
                            finish();
                            hideLoadingDialog();
                        }
                    });
                } else {
                    ToastUtils.showShort(jsonRequestBase.getMsg());
                    hideLoadingDialog();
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
