/*
 * Fills a seat card from one RtcRoomData.WheatListBean, with nickname, the iv_yuelao_img picture,
 * an income count and up to three ranking avatars, and turns taps on it into callback events. Each
 * constructor calls init, which inflates view_rtc_7_people_room_user_info and looks up the child
 * views, so the other methods depend on it having run. setMatchRoomInfoView writes a bean into
 * those views, setStarRoomIncome updates only the income text, and clearMatchRoomInfoView resets
 * name, income and ranking avatars.
 */
package com.dalvetec.rtcroom.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvetec.rtcroom.inter.RtcMatchRoomUserInfoViewCallback;
import com.dalvetec.rtcroom.model.RtcRoomData;
import com.dalvetec.utils.BGViewUtil;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Rtc7PeopleRoomUserInfoView extends RelativeLayout implements View.OnClickListener {

    private ImageView btnLiveFlower, btnLiveGift;
    private CircleImageView imUserRank1, imUserRank2, imUserRank3;
    private TextView tvName, tvStarIncome;
    private ImageView iv_yuelao_img;

    private LinearLayout ll_user_income;
    /**
     * Null until setCallback is called; onClick checks it, so taps before then are dropped.
     */
    private RtcMatchRoomUserInfoViewCallback mCallback;

    public Rtc7PeopleRoomUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setCallback(RtcMatchRoomUserInfoViewCallback callback) {
        this.mCallback = callback;
    }

    public Rtc7PeopleRoomUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Rtc7PeopleRoomUserInfoView(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context ctx) {
        addView(inflate(ctx, R.layout.view_rtc_7_people_room_user_info, null));
        btnLiveFlower = findViewById(R.id.btn_live_flower);
        btnLiveFlower.setOnClickListener(this);

        btnLiveGift = findViewById(R.id.btn_live_gift);
        btnLiveGift.setOnClickListener(this);

        tvName = findViewById(R.id.tv_name);
        tvName.setOnClickListener(this);

        tvStarIncome = findViewById(R.id.tv_income);

        // The item view shares the gift action with the gift button, see onClick.
        findViewById(R.id.item).setOnClickListener(this);

        ll_user_income = findViewById(R.id.ll_user_income);
        ll_user_income.setOnClickListener(this);

        iv_yuelao_img = findViewById(R.id.iv_yuelao_img);

        imUserRank1 = findViewById(R.id.im_user_rank_1);
        imUserRank1.setOnClickListener(this);

        imUserRank2 = findViewById(R.id.im_user_rank_2);
        imUserRank2.setOnClickListener(this);

        imUserRank3 = findViewById(R.id.im_user_rank_3);
        imUserRank3.setOnClickListener(this);
    }

    public void setMatchRoomInfoView(RtcRoomData.WheatListBean bean) {
        // Location 1 is the only case that shows iv_yuelao_img; the income row is made visible in
        // both branches.
        if (bean.getLocation() == 1) {
            ll_user_income.setVisibility(View.VISIBLE);
            iv_yuelao_img.setVisibility(View.VISIBLE);
        } else {
            ll_user_income.setVisibility(View.VISIBLE);
            iv_yuelao_img.setVisibility(View.GONE);
        }
        // An empty image URL skips loading, so iv_yuelao_img keeps whatever it showed before.
        if (!TextUtils.isEmpty(bean.getMatchmaker_yuelao_img())) {
            BGViewUtil.loadImg(bean.getMatchmaker_yuelao_img(), iv_yuelao_img);
        }
        tvName.setText(bean.getUser_nickname());

        // Avatar slot i is shown only when the ranking list is non-null, has more than i entries
        // and entry i has a non-empty avatar; e.g. with two entries slots 1 and 2 load and slot 3
        // is hidden. INVISIBLE keeps each hidden slot's space in the layout.
        if (bean.getRanking_list() != null && bean.getRanking_list().size() > 0 && !TextUtils.isEmpty(bean.getRanking_list().get(0).getAvatar())) {
            BGViewUtil.loadUserIcon(bean.getRanking_list().get(0).getAvatar(), imUserRank1);
            imUserRank1.setVisibility(VISIBLE);
        } else {
            imUserRank1.setVisibility(INVISIBLE);
        }

        if (bean.getRanking_list() != null && bean.getRanking_list().size() > 1 && !TextUtils.isEmpty(bean.getRanking_list().get(1).getAvatar())) {
            BGViewUtil.loadUserIcon(bean.getRanking_list().get(1).getAvatar(), imUserRank2);
            imUserRank2.setVisibility(VISIBLE);
        } else {
            imUserRank2.setVisibility(INVISIBLE);
        }

        if (bean.getRanking_list() != null && bean.getRanking_list().size() > 2 && !TextUtils.isEmpty(bean.getRanking_list().get(2).getAvatar())) {
            BGViewUtil.loadUserIcon(bean.getRanking_list().get(2).getAvatar(), imUserRank3);
            imUserRank3.setVisibility(VISIBLE);
        } else {
            imUserRank3.setVisibility(INVISIBLE);
        }
    }

    public void setStarRoomIncome(int num) {
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        tvStarIncome.setText(String.valueOf(num));
    }

    /**
     * Resets the card: the income row is hidden, the name blanked, the income set back to "0", and
     * all three avatar slots hidden with their drawables released.
     */
    public void clearMatchRoomInfoView() {
        ll_user_income.setVisibility(View.GONE);
        tvName.setText("");
        tvStarIncome.setText("0");
        imUserRank1.setVisibility(INVISIBLE);
        imUserRank1.setImageDrawable(null);
        imUserRank2.setVisibility(INVISIBLE);
        imUserRank2.setImageDrawable(null);
        imUserRank3.setVisibility(INVISIBLE);
        imUserRank3.setImageDrawable(null);
    }


    @Override
    public void onClick(View view) {
        // Maps taps to four callbacks: the name to user info, the flower button to flower, the
        // gift button and the whole item to send gift, and the income row or any ranking avatar to
        // the rank list.
        switch (view.getId()) {
            case R.id.tv_name:
                if (mCallback != null) {
                    mCallback.onClickUserInfo();
                }
                break;
            case R.id.btn_live_flower:
                if (mCallback != null) {
                    mCallback.onClickFlower();
                }
                break;
            case R.id.btn_live_gift:
            case R.id.item:
                if (mCallback != null) {
                    mCallback.onClickSendGift();
                }
                break;
            case R.id.ll_user_income:
            case R.id.im_user_rank_1:
            case R.id.im_user_rank_2:
            case R.id.im_user_rank_3:
                if (mCallback != null) {
                    mCallback.onClickRank();
                }
                break;
            default:
                break;
        }
    }
}
