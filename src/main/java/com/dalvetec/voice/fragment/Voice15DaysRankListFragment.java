/*
 * Shows a ranking of users by gift coin for the user whose id is set with setTouid, on top of
 * BaseListFragment, which supplies dataList, page, the adapter and the result and error handlers.
 * Each row shows avatar, name with a sex icon, coin amount and up to three gift images with their
 * counts. A header view created in initDate and added in initSet shows the first entry of page 1
 * when that entry is a guardian. Loading starts from page 1 in both fetchData and onResume, and
 * each answer goes to onLoadDataResult or onLoadDataError.
 */
package com.dalvetec.voice.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseListFragment;
import com.dalvetec.rtcroom.json.JsonGetRankList;
import com.dalvetec.rtcroom.model.RankUserData;
import com.dalvetec.rtcroom.ui.view.RankListHeaderView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import okhttp3.Call;
import okhttp3.Response;

public class Voice15DaysRankListFragment extends BaseListFragment<RankUserData> {

    /**
     * Sent as the first argument of every request; it stays null until setTouid is called.
     */
    private String touid;
    private RankListHeaderView headView;


    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        // Binds to the base class's dataList, so entries the base class adds appear as rows.
        return new BaseQuickAdapter<RankUserData, BaseViewHolder>(R.layout.item_rank_user, this.dataList) {
            @Override
            protected void convert(BaseViewHolder helper, RankUserData item) {
                BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.item_iv_icon));
                helper.setText(R.id.tv_name, item.getUser_nickname());
                // Coin text is gift_coin followed by the unit string from the application's
                // resources.
                helper.setText(R.id.item_tv_name, item.getGift_coin() + CuckooApplication.getInstances().getString(R.string.coin_unit));

                TextView tvName = helper.getView(R.id.tv_name);
                Drawable right = null;
                // Sex 1 gets the male icon, 2 the female icon and any other value none; the icon
                // is cleared in that case because row views are reused.
                if (item.getSex() == 1) {
                    right = getResources().getDrawable(R.drawable.ic_global_male);
                } else if (item.getSex() == 2) {
                    right = getResources().getDrawable(R.drawable.ic_global_female);
                }

                if (right != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first.
                    right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                    tvName.setCompoundDrawables(null, null, right, null);
                } else {
                    tvName.setCompoundDrawables(null, null, null, null);
                }

                ImageView imgRank1 = helper.getView(R.id.iv_gift_rank_1);
                ImageView imgRank2 = helper.getView(R.id.iv_gift_rank_2);
                ImageView imgRank3 = helper.getView(R.id.iv_gift_rank_3);

                // Only the first three gifts are shown: five gifts fill all three slots, while two
                // fill two and clear the third. Each branch clears the slots it does not fill, so
                // a reused row never keeps the previous row's gifts.
                if (item.getGift_list().size() > 2) {
                    BGViewUtil.loadImg(item.getGift_list().get(0).getImg(), imgRank1);
                    BGViewUtil.loadImg(item.getGift_list().get(1).getImg(), imgRank2);
                    BGViewUtil.loadImg(item.getGift_list().get(2).getImg(), imgRank3);
                    helper.setText(R.id.tv_gift_rank_1, item.getGift_list().get(0).getGift_count());
                    helper.setText(R.id.tv_gift_rank_2, item.getGift_list().get(1).getGift_count());
                    helper.setText(R.id.tv_gift_rank_3, item.getGift_list().get(2).getGift_count());
                } else if (item.getGift_list().size() == 2) {
                    BGViewUtil.loadImg(item.getGift_list().get(0).getImg(), imgRank1);
                    BGViewUtil.loadImg(item.getGift_list().get(1).getImg(), imgRank2);
                    imgRank3.setImageResource(0);
                    helper.setText(R.id.tv_gift_rank_1, item.getGift_list().get(0).getGift_count());
                    helper.setText(R.id.tv_gift_rank_2, item.getGift_list().get(1).getGift_count());
                    helper.setText(R.id.tv_gift_rank_3, "");
                } else if (item.getGift_list().size() == 1) {
                    BGViewUtil.loadImg(item.getGift_list().get(0).getImg(), imgRank1);
                    imgRank2.setImageResource(0);
                    imgRank3.setImageResource(0);
                    helper.setText(R.id.tv_gift_rank_1, item.getGift_list().get(0).getGift_count());
                    helper.setText(R.id.tv_gift_rank_2, "");
                    helper.setText(R.id.tv_gift_rank_3, "");
                } else {
                    imgRank1.setImageResource(0);
                    imgRank2.setImageResource(0);
                    imgRank3.setImageResource(0);
                    helper.setText(R.id.tv_gift_rank_1, "");
                    helper.setText(R.id.tv_gift_rank_2, "");
                    helper.setText(R.id.tv_gift_rank_3, "");
                }
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManage() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void initDate(View view) {
        // initSet adds this header to the adapter, so it must already exist by then.
        this.headView = new RankListHeaderView(getActivity());

    }

    @Override
    protected void initSet(View view) {
        this.baseQuickAdapter.addHeaderView(this.headView);
        this.baseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void fetchData() {
        // Fetching always starts again from page 1.
        this.page = 1;
        requestGetData(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public Voice15DaysRankListFragment setTouid(String touid) {
        this.touid = touid;
        return this;
    }

    @Override
    protected void requestGetData(final boolean isUpdate) {
        Api.get_guardian_gift_coin(this.touid, this.page, new ListCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonGetRankList jsonGetRankList = JsonGetRankList.getJsonObj(s, JsonGetRankList.class);
                // A code of 1 hands the data to the base class; any other code reports an error
                // and shows the server message.
                if (jsonGetRankList.getCode() == 1) {
                    // The header is updated only for the first page when the list is non-empty and
                    // its first entry is a guardian. Otherwise it keeps whatever it showed before.
                    if (page == 1 && jsonGetRankList.getData().size() > 0 && jsonGetRankList.getData().get(0).getIs_guardian() == 1) {
                        headView.setData(jsonGetRankList.getData().get(0));
                    }
                    onLoadDataResult(jsonGetRankList.getData());
                    return;
                }
                onLoadDataError();
                showToastMsg(getContext(), jsonGetRankList.getMsg());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page.
        this.page = 1;
        requestGetData(false);
    }

    @Override
    public String getTitle() {
        // The tab title comes from the application's string resources.
        return CuckooApplication.getInstances().getString(R.string.day_rank_12);
    }
}
