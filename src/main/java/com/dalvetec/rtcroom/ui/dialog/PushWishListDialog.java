/*
 * Shows the current room's wishes for today in a horizontal list of at most three entries, and
 * appends an empty entry to the end when there is room for another. Loading replaces the list with
 * the server's data. Adding picks a gift and count and stores the wish only locally with id 0.
 * Deleting drops a local wish directly but asks the server first for a saved wish. Pushing sends
 * the unsaved wishes to the server one at a time, each request started from the previous one's
 * success callback. When pushing ends, the list is reloaded and an ERefreshWishList event is
 * posted. The dialog is registered on EventBus from onStart to onStop.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.adapter.PushWishListAdapter;
import com.dalvetec.rtcroom.model.WishLisDetailtModel;
import com.dalvetec.rtcroom.model.WishListModel;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.event.BaseEvent;
import com.dalvetec.voice.event.ERefreshWishList;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.live.LiveGetGift;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushWishListDialog extends LiveBaseDialog {

    /**
     * Backs the adapter directly, so each change here is followed by notifyDataSetChanged; an
     * entry with id 0 exists only on this device.
     */
    private List<WishListModel> list = new ArrayList<>();
    /**
     * Filled by clickPushWish with the unsaved wishes; addCount holds its size when a push starts.
     */
    private List<WishListModel> addWishList = new ArrayList<>();
    private PushWishListAdapter bogoWishListAdapter;
    private RecyclerView rv_content_list;
    private int addCount;
    private int completeCount;
    private Activity activity;
    /**
     * Index of the next entry in addWishList to send, which is also the number of entries the
     * server has accepted so far.
     */
    private int requestPushCount = 0;

    public PushWishListDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_push_wish_list);
        paddings(0);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        rv_content_list = findViewById(R.id.rv_content_list);
        findViewById(R.id.rl_push_wish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPushWish();
            }
        });
        rv_content_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        bogoWishListAdapter = new PushWishListAdapter(list);
        bogoWishListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete_wish) {
                    new ConfirmDialog(activity).setTitle("提示").setContent("确定要删除此心愿？").setRightButton("确定").setLeftButton("取消")
                            .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                                @Override
                                public void onClickRight() {
                                    // A wish with id 0 was never saved, so it is removed locally
                                    // with no request.
                                    if (list.get(position).getId() == 0) {
                                        list.remove(position);
                                        // Removing from a full list (three wishes, no empty
                                        // entry) frees a place, so an empty entry is appended.
                                        if (list.size() == 2 && list.get(1).getG_id() > 0) {
                                            WishListModel wishListModel = new WishListModel();

                                            list.add(wishListModel);
                                        }
                                        bogoWishListAdapter.notifyDataSetChanged();
                                    } else {
                                        deleteWish(position);
                                    }
                                }

                                @Override
                                public void onClickLeft() {

                                }
                            }).show();
                } else if (view.getId() == R.id.rl_add_wish) {
                    addWish();
                }
            }
        });
        rv_content_list.setAdapter(bogoWishListAdapter);
        // Loading starts as soon as the dialog is built, before it is shown.
        requestGetWishList();
    }

    private void addWish() {
        new AddWishSelectNumDialog(activity, new AddWishSelectNumDialog.AddWishCallBack() {
            @Override
            public void addWish(LiveGetGift.DataBean bean, int count) {
                // Duplicates are checked by gift id across every entry, saved or not, so each gift
                // can appear only once in the list.
                boolean suc = true;
                for (WishListModel model : list){
                    if(model.getG_id() == bean.getId()){
                        suc = false;
                        break;
                    }
                }
                if(suc){
                    realAddWish(bean,count);
                } else {
                    ToastUtils.showShort("你已添加过此商品的心愿单，请先完成后再添加");
                }
            }
        }).showBottom();
    }

    private void realAddWish(LiveGetGift.DataBean bean, int count){
        // Drops the last entry, which is the empty slot, before appending; checkList then puts a
        // slot back if there is still room. Example: [A, slot] becomes [A, B, slot], while [A, B,
        // slot] becomes [A, B, C] with no slot. This relies on the list being non-empty.
        list.remove(list.size() - 1);
        WishListModel wishListModel = new WishListModel();
        wishListModel.setG_id(bean.getId());
        wishListModel.setG_name(bean.getName());
        wishListModel.setImg(bean.getImg());
        wishListModel.setG_num(count);

        list.add(wishListModel);
        checkList();
    }

    private void requestGetWishList() {

        Api.getTodayWishList(LiveInformation.getInstance().getRoomId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                WishLisDetailtModel wishListDetail = new Gson().fromJson(s, WishLisDetailtModel.class);
                // Only code 1 replaces the list; any other code leaves the current entries as they
                // are.
                if (wishListDetail.getCode() == 1) {
                    // Clearing first makes a reload replace the whole list, including any unsent
                    // local wishes, before checkList adds a slot.
                    list.clear();
                    list.addAll(wishListDetail.getData());
                    checkList();

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("服务器请求失败");
                // The slot is added only when nothing is shown, so the user can still add a wish,
                // and an existing slot is not doubled.
                if (list.isEmpty()) {
                    checkList();
                }
            }
        });
    }

    private void clickPushWish() {
        // A size of 1 means only the empty slot is present, so there is nothing to push.
        if(list == null || list.size() == 1){
            ToastUtils.showShort("请先添加心愿单");
        } else if(list.size() > 3){
            ToastUtils.showShort("最多可添加3个心愿");
        } else {
            addCount = 0;
            addWishList.clear();
            for(WishListModel model : list){
                // Unsaved wishes are those with a gift chosen (g_id above 0) but no server id yet.
                if(model.getG_id() > 0 && model.getId() == 0){
                    ++addCount;
                    addWishList.add(model);
                }
            }

            // With no unsaved wishes the dialog simply closes without making a request.
            if(addCount == 0 || addWishList.isEmpty()){
                dismiss();
            } else {
                LoadingDialogHelp.showWaitTextDialog(getContext(), "添加心愿单...");
                // Resetting the index before the chain starts makes each push begin at the first
                // unsaved wish.
                requestPushCount = 0;
                requestAddWish();
            }
        }
    }

    private void requestAddWish() {

        // Example with addCount 2: the first success raises requestPushCount to 1 and sends index
        // 1, and the second success reaches 2, which ends the chain. Any rejection or error stops
        // the chain, so later entries are not sent.
        Api.requestPushWishList(addWishList.get(requestPushCount).getG_id(),
                addWishList.get(requestPushCount).getG_num(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JsonRequestBase jsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                        if (jsonRequestBase.isOk()) {
                            ++requestPushCount;
                            if(addCount == requestPushCount){
                                LoadingDialogHelp.hideWaitDialog();
                                ToastUtils.showShort("心愿单发布成功");
                                EventBus.getDefault().post(new ERefreshWishList());
                                dismiss();
                                // Reloads from the server even though the dialog was just
                                // dismissed, so the list is fresh if the dialog is shown again.
                                requestGetWishList();
                            } else {
                                requestAddWish();
                            }
                        } else {
                            LoadingDialogHelp.hideWaitDialog();
                            EventBus.getDefault().post(new ERefreshWishList());
                            ToastUtils.showShort(jsonRequestBase.getMsg());
                            // The reload replaces local state with the server's, which drops the
                            // wishes that were not sent.
                            requestGetWishList();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showShort("服务器请求失败");
                        EventBus.getDefault().post(new ERefreshWishList());
                        LoadingDialogHelp.hideWaitDialog();
                        requestGetWishList();
                    }
                });
    }

    private void deleteWish(int pos) {
        LoadingDialogHelp.showWaitTextDialog(getContext(), "删除心愿...");
        // pos is the position captured when the delete was tapped; the local entry is removed only
        // after the server confirms.
        Api.requestDelWish(list.get(pos).getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase jsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (jsonRequestBase.isOk()) {
                    list.remove(pos);
                    // Uses the same rule as the local delete: going from three wishes to two
                    // leaves no slot at the end, so one is appended.
                    if (list.size() == 2 && list.get(1).getG_id() > 0) {

                        WishListModel wishListModel = new WishListModel();

                        list.add(wishListModel);
                    }
                    bogoWishListAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new ERefreshWishList());
                    LoadingDialogHelp.hideWaitDialog();
                } else {
                    ToastUtils.showShort(jsonRequestBase.getMsg());
                    LoadingDialogHelp.hideWaitDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a request error the list is left unchanged and no message is shown.
                LoadingDialogHelp.hideWaitDialog();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so events reach the dialog
        // only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // Appends an empty placeholder slot while fewer than 3 entries exist
    private void checkList(){
        // The loop leaves size equal to the number of entries. Example: two loaded wishes get a
        // slot and make three, while three loaded wishes get none.
        int size = 0;
        for(WishListModel model : list){
            ++size;
        }
        // Each call appends at most one slot and does not look for an existing one, so callers run
        // it only after the old slot is removed or the list is rebuilt.
        if(size < 3){
            WishListModel wishListModel = new WishListModel();

            list.add(wishListModel);
        }
        bogoWishListAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {

    }
}
