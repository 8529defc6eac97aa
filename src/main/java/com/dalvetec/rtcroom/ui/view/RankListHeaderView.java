/*
 * Header for a ranking list that shows one featured user (avatar, nickname and a formatted coin
 * total) and up to six gift slots. setData shows either the featured-user panel or a placeholder
 * panel, depending on whether data is null. It then fills gift slots from the start of the gift
 * list and hides the slots left over. The views come from the header_rank layout, which init()
 * inflates and binds.
 */
package com.dalvetec.rtcroom.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvetec.rtcroom.model.RankUserData;
import com.dalvetec.utils.BGViewUtil;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankListHeaderView extends FrameLayout {

    /**
     * Gift slots 1 to 6 each have an image, a count label and a container; slot n shows element
     * n-1 of the gift list.
     */
    @BindView(R.id.iv_gift_1)
    CircleImageView ivGift1;
    @BindView(R.id.tv_gift_1)
    TextView tvGift1;
    @BindView(R.id.rl_gift_1)
    RelativeLayout rlGift1;
    @BindView(R.id.iv_gift_2)
    CircleImageView ivGift2;
    @BindView(R.id.tv_gift_2)
    TextView tvGift2;
    @BindView(R.id.rl_gift_2)
    RelativeLayout rlGift2;
    @BindView(R.id.iv_gift_3)
    CircleImageView ivGift3;
    @BindView(R.id.tv_gift_3)
    TextView tvGift3;
    @BindView(R.id.rl_gift_3)
    RelativeLayout rlGift3;
    @BindView(R.id.iv_gift_4)
    CircleImageView ivGift4;
    @BindView(R.id.tv_gift_4)
    TextView tvGift4;
    @BindView(R.id.rl_gift_4)
    RelativeLayout rlGift4;
    @BindView(R.id.iv_gift_5)
    CircleImageView ivGift5;
    @BindView(R.id.tv_gift_5)
    TextView tvGift5;
    @BindView(R.id.rl_gift_5)
    RelativeLayout rlGift5;
    @BindView(R.id.iv_gift_6)
    CircleImageView ivGift6;
    @BindView(R.id.tv_gift_6)
    TextView tvGift6;
    @BindView(R.id.rl_gift_6)
    RelativeLayout rlGift6;
    @BindView(R.id.iv_guard_user)
    CircleImageView ivGuardUser;
    @BindView(R.id.tv_guard_user_name)
    TextView tvGuardUserName;
    @BindView(R.id.tv_guard_user_gift)
    TextView tvGuardUserGift;
    /**
     * rlGuard and llNoGuard take turns: setData makes one of them visible and hides the other.
     */
    @BindView(R.id.rl_guard)
    RelativeLayout rlGuard;
    @BindView(R.id.ll_no_guard)
    RelativeLayout llNoGuard;

    /**
     * Inflates and binds the layout, so the view fields are set once this runs.
     */
    public RankListHeaderView(@NonNull Context context) {
        super(context);
        init();
    }

    public RankListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RankListHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout is inflated with no parent and then added with explicit MATCH_PARENT width and
     * WRAP_CONTENT height, because inflating without a parent drops the root's own layout params.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_rank, null, false);
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Binding against the inflated child view fills every @BindView field declared above.
        ButterKnife.bind(this, view);
    }

    /**
     * Null data means there is no featured user: the placeholder is shown and the gift slots are
     * left as they were.
     */
    public void setData(RankUserData data) {
        if(data == null){
            rlGuard.setVisibility(GONE);
            llNoGuard.setVisibility(VISIBLE);
        }else{
            rlGuard.setVisibility(VISIBLE);
            llNoGuard.setVisibility(GONE);
            BGViewUtil.loadImg(data.getAvatar(),ivGuardUser);
            tvGuardUserName.setText(data.getUser_nickname());
            // The coin total is inserted into the send_gift_coin_count format string.
            tvGuardUserGift.setText(String.format(getContext().getString(R.string.send_gift_coin_count),data.getGift_coin()));
            List<RankUserData.GiftListBean> giftList = data.getGift_list();
            // Each slot is checked on its own. A list of 3 gifts, for example, shows slots 1 to 3
            // and hides slots 4 to 6. A list of more than six shows only the first six.
            if(giftList.size() > 5){
                rlGift6.setVisibility(VISIBLE);
                BGViewUtil.loadImg(giftList.get(5).getImg(),ivGift6);
                tvGift6.setText(giftList.get(5).getGift_count());
            }else{
                rlGift6.setVisibility(GONE);
            }

            if(giftList.size() > 4){
                rlGift5.setVisibility(VISIBLE);
                BGViewUtil.loadImg(giftList.get(4).getImg(),ivGift5);
                tvGift5.setText(giftList.get(4).getGift_count());
            }else{
                rlGift5.setVisibility(GONE);
            }

            if(giftList.size() > 3){
                rlGift4.setVisibility(VISIBLE);
                BGViewUtil.loadImg(giftList.get(3).getImg(),ivGift4);
                tvGift4.setText(giftList.get(3).getGift_count());
            }else{
                rlGift4.setVisibility(GONE);
            }

            if(giftList.size() > 2){
                rlGift3.setVisibility(VISIBLE);
                BGViewUtil.loadImg(giftList.get(2).getImg(),ivGift3);
                tvGift3.setText(giftList.get(2).getGift_count());
            }else{
                rlGift3.setVisibility(GONE);
            }

            if(giftList.size() > 1){
                rlGift2.setVisibility(VISIBLE);
                BGViewUtil.loadImg(giftList.get(1).getImg(),ivGift2);
                tvGift2.setText(giftList.get(1).getGift_count());
            }else{
                rlGift2.setVisibility(GONE);
            }
            // An empty gift list fails every check and hides all six slots.
            if(giftList.size() > 0){
                rlGift1.setVisibility(VISIBLE);
                BGViewUtil.loadImg(giftList.get(0).getImg(),ivGift1);
                tvGift1.setText(giftList.get(0).getGift_count());
            }else{
                rlGift1.setVisibility(GONE);
            }
        }
    }
}
