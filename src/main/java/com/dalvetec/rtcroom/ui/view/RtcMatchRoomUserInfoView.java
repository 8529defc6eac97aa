/*
 * Renders one WheatListBean as a seat card with two alternate blocks, ll_creater_info for location
 * 1 and ll_user_info otherwise, plus avatar, nickname, a birthday and place line, a mute marker
 * and up to three ranking avatars. Constructors call init, which inflates
 * view_rtc_match_room_user_info and caches the child views; setMatchRoomInfoView writes a bean
 * into those cached views and clearMatchRoomInfoView resets them. Taps are forwarded to the
 * RtcMatchRoomUserInfoViewCallback set by setCallback.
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
import com.dalvetec.voice.manage.SaveData;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RtcMatchRoomUserInfoView extends RelativeLayout implements View.OnClickListener {

    private ImageView btnLiveFlower, btnLiveGift;
    private ImageView iv_yuelao_img, btn_live_gift_1;//月老头像,送礼操作
    private ImageView im_user_mute;//用户静音显示

    private CircleImageView imUserRank1, imUserRank2, imUserRank3;
    private TextView tvName, tvUserInfo;
    private CircleImageView im_user;

    private LinearLayout ll_user_info, ll_creater_info;

    /**
     * Stays null until setCallback; every onClick branch checks for null before calling it.
     */
    private RtcMatchRoomUserInfoViewCallback mCallback;

    public RtcMatchRoomUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setCallback(RtcMatchRoomUserInfoViewCallback callback) {
        this.mCallback = callback;
    }

    public RtcMatchRoomUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RtcMatchRoomUserInfoView(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context ctx) {
        addView(inflate(ctx, R.layout.view_rtc_match_room_user_info, null));
        imUserRank1 = findViewById(R.id.im_user_rank_1);
        imUserRank1.setOnClickListener(this);

        imUserRank2 = findViewById(R.id.im_user_rank_2);
        imUserRank2.setOnClickListener(this);

        imUserRank3 = findViewById(R.id.im_user_rank_3);
        imUserRank3.setOnClickListener(this);

        btnLiveFlower = findViewById(R.id.btn_live_flower);
        btnLiveFlower.setOnClickListener(this);

        btnLiveGift = findViewById(R.id.btn_live_gift);
        btnLiveGift.setOnClickListener(this);

        tvName = findViewById(R.id.tv_name);
        // tvName and tvUserInfo get no click listener, so the user-info action comes only from the
        // im_user avatar.
        tvUserInfo = findViewById(R.id.tv_user_info);

        im_user = findViewById(R.id.im_user);
        im_user.setOnClickListener(this);

        btn_live_gift_1 = findViewById(R.id.btn_live_gift_1);
        btn_live_gift_1.setOnClickListener(this);

        ll_user_info = findViewById(R.id.ll_user_info);
        ll_creater_info = findViewById(R.id.ll_creater_info);

        iv_yuelao_img = findViewById(R.id.iv_yuelao_img);
        findViewById(R.id.item).setOnClickListener(this);
        im_user_mute = findViewById(R.id.im_user_mute);
    }

    public void setMatchRoomInfoView(RtcRoomData.WheatListBean bean) {
        // The two info blocks are exclusive: location 1 shows ll_creater_info, every other value
        // shows ll_user_info.
        if (bean.getLocation() == 1) {
            ll_user_info.setVisibility(View.GONE);
            ll_creater_info.setVisibility(View.VISIBLE);

        } else {
            ll_user_info.setVisibility(View.VISIBLE);
            ll_creater_info.setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(bean.getMatchmaker_yuelao_img())) {
            BGViewUtil.loadImg(bean.getMatchmaker_yuelao_img(), iv_yuelao_img);
        }

        // An is_open of 1 shows im_user_mute; any other value hides it.
        if (bean.getIs_open() == 1) {
            im_user_mute.setVisibility(View.VISIBLE);
        } else {
            im_user_mute.setVisibility(View.GONE);
        }

        tvName.setText(bean.getUser_nickname());
        BGViewUtil.loadUserIcon(bean.getAvatar(), im_user);
        // Both gift buttons show the gift icon when is_friends is the string "1" or the bean's
        // user id equals the id held by SaveData, and the add_friend icon otherwise; onClick sends
        // taps on them to onClickSendGift in both cases.
        if ("1".equals(bean.getIs_friends())||bean.getUser_id().equals(SaveData.getInstance().getId())) {
            btn_live_gift_1.setImageResource(R.mipmap.btn_live_gift);
            btnLiveGift.setImageResource(R.mipmap.btn_live_gift);
        } else {
            btn_live_gift_1.setImageResource(R.mipmap.add_friend);
            btnLiveGift.setImageResource(R.mipmap.add_friend);
        }
        // City wins over province and only one of them is appended after a "|" separator; e.g.
        // birthday text B with city X and province Y gives "B|X", and with both empty just "B".
        String showInfo = "";
        if (!TextUtils.isEmpty(bean.getCity())) {
            showInfo += "|" + bean.getCity();
        } else if (!TextUtils.isEmpty(bean.getProvince())) {
            showInfo += "|" + bean.getProvince();
        }
        tvUserInfo.setText(bean.getBirthday() + showInfo);


        // Slot i shows only when the list is non-null, has more than i entries and entry i has a
        // non-empty avatar; GONE, unlike INVISIBLE, frees the hidden slot's space in the layout.
        if (bean.getRanking_list() != null && bean.getRanking_list().size() > 0 && !TextUtils.isEmpty(bean.getRanking_list().get(0).getAvatar())) {
            BGViewUtil.loadUserIcon(bean.getRanking_list().get(0).getAvatar(), imUserRank1);
            imUserRank1.setVisibility(VISIBLE);
        } else {
            imUserRank1.setVisibility(GONE);

        }

        if (bean.getRanking_list() != null && bean.getRanking_list().size() > 1 && !TextUtils.isEmpty(bean.getRanking_list().get(1).getAvatar())) {
            BGViewUtil.loadUserIcon(bean.getRanking_list().get(1).getAvatar(), imUserRank2);
            imUserRank2.setVisibility(VISIBLE);
        } else {
            imUserRank2.setVisibility(GONE);

        }

        if (bean.getRanking_list() != null && bean.getRanking_list().size() > 2 && !TextUtils.isEmpty(bean.getRanking_list().get(2).getAvatar())) {
            BGViewUtil.loadUserIcon(bean.getRanking_list().get(2).getAvatar(), imUserRank3);
            imUserRank3.setVisibility(VISIBLE);
        } else {
            imUserRank3.setVisibility(GONE);

        }
    }

    /**
     * Clears the texts, the user avatar and the three ranking drawables, and hides ll_user_info,
     * the ranking slots and the mute marker; ll_creater_info and iv_yuelao_img are left as they
     * are.
     */
    public void clearMatchRoomInfoView() {
        tvName.setText("");
        im_user.setImageDrawable(null);
        ll_user_info.setVisibility(View.GONE);
        tvUserInfo.setText("");
        imUserRank1.setVisibility(GONE);
        imUserRank1.setImageDrawable(null);
        imUserRank2.setVisibility(GONE);
        imUserRank2.setImageDrawable(null);
        imUserRank3.setVisibility(GONE);
        imUserRank3.setImageDrawable(null);
        im_user_mute.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
        // im_user goes to user info, the flower button to flower, both gift buttons and the whole
        // item to send gift, and each ranking avatar to the rank list.
        switch (view.getId()) {
            case R.id.im_user:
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
            case R.id.btn_live_gift_1:
            case R.id.item:
                if (mCallback != null) {
                    mCallback.onClickSendGift();
                }
                break;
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
