/*
 * Maps integer flags to drawable resource ids: each method returns its first drawable when the
 * argument is 1 and its second for any other value.
 */
package com.dalvetec.helper;

import com.yiyuan.xiangqin.R;

public class SelectResHelper {
    public static int getSexRes(int sex){
        return sex == 1 ?R.drawable.im_emoji_icon:R.drawable.im_emoji_icon_inactive;
    }
    public static int getAttestationRes(int verified){
        return verified == 1 ?R.drawable.video_verified:R.drawable.video_not_verify;
    }
    public static int getOnLineRes(int online){
        return online == 1 ?R.drawable.bg_green_num:R.drawable.bg_beckoning_num;
    }

}
