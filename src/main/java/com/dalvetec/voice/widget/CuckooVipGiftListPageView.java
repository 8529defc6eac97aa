/*
 * Shows VIP gifts in a four-column grid and, when the signed-in user is a VIP, turns a tap into a
 * CuckooSelectVipGiftEvent posted on the default EventBus. For any other user the tap instead
 * opens a confirmation dialog whose right button launches the member-center web page taken from
 * ConfigModel's init data. The adapter is bound to giftList, so setList and refreshList mutate
 * that list and then notify it. refreshList flags each gift whose id matches as selected and
 * clears the rest.
 */
package com.dalvetec.voice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.rtcroom.ui.activity.WebViewActivity;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.voice.R;
import com.dalvetec.voice.adapter.CuckooGiftAdapter;
import com.dalvetec.voice.json.live.LiveGetGift;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.ui.CuckooSelectVipGiftEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CuckooVipGiftListPageView extends RelativeLayout implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView rv_content_list;
    private CuckooGiftAdapter cuckooGiftAdapter;
    private List<LiveGetGift.DataBean> giftList = new ArrayList<>();

    public CuckooVipGiftListPageView(Context context) {
        super(context);
        init(context);
    }

    public CuckooVipGiftListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CuckooVipGiftListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View rootView = inflate(context, R.layout.view_list_page, null);
        addView(rootView);
        rv_content_list = rootView.findViewById(R.id.rv_content_list);
        rv_content_list.setLayoutManager(new GridLayoutManager(context, 4));
        rv_content_list.setAdapter(cuckooGiftAdapter = new CuckooGiftAdapter(giftList));

    }

    public void setList(List<LiveGetGift.DataBean> list){
        // This appends rather than replaces, so calling setList twice with the same three gifts
        // leaves six cells.
        giftList.addAll(list);
        cuckooGiftAdapter.notifyDataSetChanged();
        cuckooGiftAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any is_vip value other than 1 counts as not VIP and takes the dialog path.
        if (SaveData.getInstance().getUserInfo().getIs_vip() != 1){
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setCancelable(true)
                    .setContent("购买VIP才能发VIP礼物")
                    .setLeftButton("再想想")
                    .setRightButton("立即开通")
                    .setRightButtonTextColor(getResources().getColor(R.color.orange))
                    .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                        @Override
                        public void onClickLeft() {
                        }
                        @Override
                        public void onClickRight() {
                            // The URL is read when the button is pressed, not when the dialog is
                            // built.
                            WebViewActivity.openH5Activity(getContext(), true, "",
                                    ConfigModel.getInitData().getApp_h5().getMemberCenter_url());
                        }
                    }).show();

            // Returning here means no event is posted for a non-VIP tap, so listeners never see a
            // selection from such a user.
            return;
        }

        CuckooSelectVipGiftEvent event = new CuckooSelectVipGiftEvent();
        // position indexes giftList directly because the adapter shows this same list in order.
        LiveGetGift.DataBean data = this.giftList.get(position);
        event.setGiftId(data.getId());
        event.setGiftname(data.getName());
        event.setGifSvgaUrl(data.getSvga());
        event.setGiftImg(data.getImg());
        event.setRoom_divide_info(data.getRoom_divide_info());
        // Unlike the plain-gift event, this one also carries the gift's couples mark and carries
        // no count.
        event.setSelectGiftCouplesMark(data.getIs_couples_mark());
        EventBus.getDefault().post(event);
    }

    public void refreshList(int giftId) {
        // For example, ids 3, 7, 9 with giftId 9 give the flags 0, 0, 1.
        for (int i = 0; i < giftList.size(); i++) {
            if (giftId == giftList.get(i).getId()){
                giftList.get(i).setIs_select(1);
            }else {
                giftList.get(i).setIs_select(0);
            }
        }
        cuckooGiftAdapter.notifyDataSetChanged();
    }
}
