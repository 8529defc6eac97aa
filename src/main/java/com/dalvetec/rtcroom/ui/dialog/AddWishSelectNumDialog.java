/*
 * Collects a gift and a quantity for a wish and reports both through AddWishCallBack. The gift
 * comes from a nested AddWishSelectGiftDialog opened from the gift row. The quantity comes either
 * from a three-column grid of presets loaded from the server or from digits typed into the edit
 * box. Both quantity paths write the shared giftNum field and mirror it in tv_gift_num, so
 * whichever input changed last wins. Confirm checks for a gift first and a non-zero quantity
 * second. Only then does it call addWish and dismiss. The preset request starts inside init,
 * during construction.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.adapter.SelectWishGiftNumAdapter;
import com.dalvetec.rtcroom.model.WishGiftNumModel;
import com.dalvetec.rtcroom.model.WishNumLisJson;
import com.dalvetec.voice.event.BaseEvent;
import com.dalvetec.voice.json.live.LiveGetGift;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.yiyuan.xiangqin.R;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @descrip 添加心愿
 */
public class AddWishSelectNumDialog extends LiveBaseDialog implements TextWatcher {
    private RecyclerView rv_content_list;
    private TextView tv_gift_num;
    private EditText ed_gift_num;
    private SelectWishGiftNumAdapter selectWishGiftNumAdapter;
    /**
     * Backs the preset adapter; it is cleared and refilled in place so the adapter sees new data
     * after notify.
     */
    private List<WishGiftNumModel> list = new ArrayList<>();
    private Activity activity;
    private TextView tv_gift_name;
    /**
     * Set only by the nested gift dialog's callback; null until then.
     */
    private LiveGetGift.DataBean selectGift;
    /**
     * 0 means no quantity chosen yet, and confirm rejects it.
     */
    private int giftNum = 0;
    private AddWishCallBack addWishCallBack;

    public AddWishSelectNumDialog(Activity activity, AddWishCallBack addWishCallBack) {
        super(activity);
        this.activity = activity;
        this.addWishCallBack = addWishCallBack;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_select_wish_gift_num);
        paddings(0);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        rv_content_list = findViewById(R.id.rv_content_list);
        tv_gift_num = findViewById(R.id.tv_gift_num);
        ed_gift_num = findViewById(R.id.ed_gift_num);
        // The dialog is its own watcher; only afterTextChanged does any work.
        ed_gift_num.addTextChangedListener(this);
        tv_gift_name = findViewById(R.id.tv_gift_name);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ll_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh gift dialog is built on every tap, so its gift list is fetched again
                // each time it opens.
                new AddWishSelectGiftDialog(activity, new AddWishSelectGiftDialog.SelectWishGiftCallBack() {
                    @Override
                    public void onSelect(LiveGetGift.DataBean selectGift) {
                        // The qualified this is needed because the callback parameter has the same
                        // name as the field.
                        AddWishSelectNumDialog.this.selectGift = selectGift;
                        tv_gift_name.setText(selectGift.getName());
                    }
                }).showBottom();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run gift first, then quantity; e.g. with neither chosen, the user sees
                // the select-gift toast and the quantity is not checked.
                if (selectGift != null && selectGift.getId() > 0) {
                    if (giftNum == 0) {
                        ToastUtils.showShort("请选择礼物数量");
                        return;
                    }
                    addWishCallBack.addWish(selectGift, giftNum);
                    dismiss();
                } else {
                    ToastUtils.showShort("请选择礼物");
                }
            }
        });
        rv_content_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        selectWishGiftNumAdapter = new SelectWishGiftNumAdapter(activity, list);
        selectWishGiftNumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a preset replaces any typed quantity in giftNum with that preset's
                // number.
                selectWishGiftNumAdapter.onSelect(position);
                giftNum = list.get(position).getNum();
                tv_gift_num.setText(String.valueOf(giftNum));
            }
        });
        rv_content_list.setAdapter(selectWishGiftNumAdapter);
        requestGetWishNumList();
    }




    private void requestGetWishNumList() {
        Api.getWishNumList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Parsed with Gson straight into WishNumLisJson; only code 1 updates the presets.
                WishNumLisJson wishNumLisJson=new Gson().fromJson(s,WishNumLisJson.class);
                if (wishNumLisJson.getCode()==1){
                    list.clear();
                    list.addAll(wishNumLisJson.getData());
                    selectWishGiftNumAdapter.notifyDataSetChanged();
                    // Selects the first preset by default, so a quantity is set without any tap.
                    // This is skipped for an empty data array, because get(0) throws on an empty list.
                    if (!list.isEmpty()) {
                        selectWishGiftNumAdapter.onSelect(0);
                        giftNum = list.get(0).getNum();
                        tv_gift_num.setText(String.valueOf(giftNum));
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the preset grid stays empty or unchanged, and giftNum keeps its
                // value.
                super.onError(call, response, e);
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
    }


    /**
     * Unused TextWatcher callback; the quantity is handled after the edit in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is skipped, so clearing the box leaves giftNum at its last value.
        if (s.length() > 0) {
            // Passing -1, which matches no preset position, moves the marking away from the
            // presets while a typed value is in use.
            selectWishGiftNumAdapter.onSelect(-1);
            // BigInteger parses digit strings of any length without int overflow, and clamping to
            // 1000 before intValue keeps the result in range; e.g. "99999999999" becomes 1000.
            giftNum = new BigInteger(s.toString()).min(BigInteger.valueOf(1000)).intValue();
            // A clamped 1000 becomes 999 and the box is rewritten. That setText re-enters
            // afterTextChanged with "999", which passes this check, so the rewrite happens only
            // once.
            if (giftNum > 999) {
                giftNum = 999;
                ed_gift_num.setText("999");
            }
            tv_gift_num.setText(String.valueOf(giftNum));
        }
    }

    /**
     * Receives the chosen gift and a quantity between 1 and 999 for typed input, or the preset's
     * number.
     */
    public interface AddWishCallBack {
        void addWish(LiveGetGift.DataBean selectGift, int num);
    }
}
