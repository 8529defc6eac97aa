/*
 * Shows a user's compact profile row: age with a sex icon and background, a city or province, and,
 * in the longer overload, an in-room badge or an online marker. Every constructor runs init, which
 * inflates the layout once and caches its child views, so either setView overload can be called
 * repeatedly on the same instance to refresh the row. Both overloads share the same address and
 * sex rules. The longer one adds a status section whose choice between badge and online marker is
 * made by isInRoom.
 */
package com.dalvetec.rtcroom.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvetec.CuckooApplication;
import com.yiyuan.xiangqin.R;

public class UserDefaultInfoView extends LinearLayout {

    private TextView tvAge;
    private TextView tvAddress;
    private ImageView imSex;
    private ImageView iv_room_type;
    private ImageView iv_vip;
    private LinearLayout ll_age_sex;
    private View viewUserStatus;
    private TextView tvStatus;
    private LinearLayout llStatus;
    private LinearLayout llCity;

    public UserDefaultInfoView(@NonNull Context context) {
        super(context);
        init();
    }

    public UserDefaultInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserDefaultInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated with no parent and then added with explicit full width and
        // wrap-content height, because inflating against a null root drops the layout root's own
        // layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_user_defult_info, null, false);
        addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Every later setter writes through these cached references, so each ID must exist in
        // view_user_defult_info; otherwise findViewById returns null and the first setView call
        // throws a NullPointerException.
        imSex = view.findViewById(R.id.im_sex);
        tvAge = view.findViewById(R.id.tv_age);
        tvAddress = view.findViewById(R.id.tv_address);
        viewUserStatus=view.findViewById(R.id.view_user_status);
        tvStatus=view.findViewById(R.id.tv_status);
        llStatus=view.findViewById(R.id.ll_status);
        llCity=view.findViewById(R.id.ll_city);

        ll_age_sex=view.findViewById(R.id.ll_age_sex);
        iv_room_type=view.findViewById(R.id.iv_room_type);
        iv_vip=view.findViewById(R.id.iv_vip);
    }

    /**
     *
     * @param province  省
     * @param city      某某市
     * @param age       年龄
     * @param sex       性别
     * @param vip       vip（当前均不显示）
     */
    public void setView(String province, String city, int age, int sex, int vip) {
        // The city row is hidden only when both values are empty. Otherwise it stays visible and
        // shows city, or the province when city is empty.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {//为空
            city = "";
            llCity.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(city)) {
            llCity.setVisibility(View.VISIBLE);
            // Fallback example: province "Hubei" with an empty city leaves the row visible and
            // sets the address text to "Hubei".
            city = province;
        } else {
            llCity.setVisibility(View.VISIBLE);
        }
        // Age text is the number followed by the age suffix string from the application-wide
        // resources, for example 25 plus that suffix; it is set even when age is 0.
        tvAge.setText(age + CuckooApplication.getInstances().getString(R.string.age));
        tvAddress.setText(city);
        //1男，2女
        if (1 == sex) {
            imSex.setVisibility(View.VISIBLE);
            imSex.setImageResource(R.mipmap.white_male);
            ll_age_sex.setBackground(getResources().getDrawable(R.drawable.bg_home_sex_age));
        } else if (2 == sex) {
            imSex.setVisibility(View.VISIBLE);
            imSex.setImageResource(R.mipmap.white_female);
            ll_age_sex.setBackground(getResources().getDrawable(R.drawable.bg_home_sex_age_female));
        } else {
            imSex.setVisibility(View.GONE);
        }

        if(vip == 1) {
            iv_vip.setVisibility(View.GONE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }

    }

    /**
     * 显示资料及房间类型
     *
     * @param province      省
     * @param city          某某市
     * @param age           年龄
     * @param sex           性别
     * @param roomId        房间id
     * @param roomType      房间类型
     * @param onlineStatus  在线状态
     * @param vip           vip（当前均不显示）
     */
    public void setView(String province, String city, int age, int sex, String roomId,
                        String roomType, String onlineStatus, int vip) {
        // Same rule as the shorter overload, but the text is carried in province. It ends as city
        // when city is non-empty, otherwise as province, or as an empty string when both are
        // missing.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {   //为空,则省市不显示
            province = "";
            llCity.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(city)) {
            llCity.setVisibility(View.VISIBLE);
        } else {
            llCity.setVisibility(View.VISIBLE);
            province = city;
        }

        tvAge.setText(age + CuckooApplication.getInstances().getString(R.string.age));
        tvAddress.setText(province);
        if(vip == 1) {
            iv_vip.setVisibility(View.GONE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }

        //1男，2女
        if (1 == sex) {
            imSex.setVisibility(View.VISIBLE);
            imSex.setImageResource(R.mipmap.white_male);
            ll_age_sex.setBackground(getResources().getDrawable(R.drawable.bg_home_sex_age));
        } else if (2 == sex) {
            imSex.setVisibility(View.VISIBLE);
            imSex.setImageResource(R.mipmap.white_female);
            ll_age_sex.setBackground(getResources().getDrawable(R.drawable.bg_home_sex_age_female));
        } else {
            imSex.setVisibility(View.GONE);
        }

        // Being in a room takes priority over online status, so the online row is hidden whenever
        // the room badge is shown.
        if(isInRoom(roomId, roomType)) {   //已经在房间
            llStatus.setVisibility(View.GONE);
            iv_room_type.setVisibility(View.VISIBLE);
            // Room types "1" and "2" share one badge. Every other type that isInRoom accepts gets
            // the second badge.
            if("1".equals(roomType) || "2".equals(roomType)) {
                iv_room_type.setImageResource(R.mipmap.ic_user_in_room_3);
            } else {
                iv_room_type.setImageResource(R.mipmap.ic_user_in_room_7);
            }
        } else {    //不在房间中
            iv_room_type.setVisibility(View.GONE);
            // Only the exact string "1" counts as online. Any other value, including null, hides
            // the status row.
            if ("1".equals(onlineStatus)) {
                llStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(getContext().getString(R.string.online));
                viewUserStatus.setBackgroundResource(R.drawable.icon_online_green);
            } else {
                llStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否已经在房间中
     */
    private boolean isInRoom(String roomId, String roomType) {
        // A room counts only when both values are present. An empty value, null, the literal text
        // "null" or "0" in either one means not in a room. For example, roomId "123" with roomType
        // "0" returns false.
        if(TextUtils.isEmpty(roomId) || "null".equals(roomId) || "0".equals(roomId))
            return false;
        if(TextUtils.isEmpty(roomType) || "null".equals(roomType) || "0".equals(roomType))
            return false;

        return true;
    }
}
