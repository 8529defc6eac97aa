/*
 * Shows another user's home page: a photo banner, profile badges and two swiped tabs (info and
 * posts), plus chat, copy-ID, report, blacklist and room-entry actions. initData reads the target
 * id, builds the pager and tab strip, then calls requestTargetUserData. On success that stores
 * targetUserData and runs initDisplayData to fill the header, so every action that reads
 * targetUserData has to wait for that response. The app bar's scroll offset sets the tint of the
 * floating back and menu icons. Blacklisting calls the server first and only after it succeeds
 * mirrors the change into the IM SDK blacklist.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseActivity;
import com.dalvetec.helper.GlideImageLoader;
import com.dalvetec.im.IMHelp;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.rtcroom.ui.frament.UserHomeInfoFragment;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.ClipboardUtils;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.adapter.FragAdapter;
import com.dalvetec.voice.dialog.LoadingDialogHelp;
import com.dalvetec.voice.fragment.DynamicListFragment;
import com.dalvetec.voice.inter.JsonCallback;
import com.dalvetec.voice.json.JsonRequest;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.JsonRequestTarget;
import com.dalvetec.voice.json.jsonmodle.TargetUserData;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.ui.common.Common;
import com.dalvetec.weiget.custom_tab_layout.CustomTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.trtc.TRTCCloudDef;
import com.yiyuan.xiangqin.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * uId and uToken, sent with every request here, are not declared in this class and are inherited
 * from BaseActivity.
 */
public class UserHomePageActivity extends BaseActivity {
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_height)
    TextView tvUserHeight;
    @BindView(R.id.tv_user_marriage)
    TextView tvUserMarriage;
    @BindView(R.id.tv_couple_mark)
    TextView tv_couple_mark;
    @BindView(R.id.iv_live_status)
    ImageView iv_live_status;
    @BindView(R.id.iv_vip_mark)
    ImageView iv_vip_mark;
    @BindView(R.id.iv_yuelao_img)
    ImageView iv_yuelao_img;
    @BindView(R.id.iv_rongyao)
    ImageView iv_rongyao;
    @BindView(R.id.iv_meili)
    ImageView iv_meili;
    @BindView(R.id.user_default_view)
    UserDefaultInfoView user_default_view;
    @BindView(R.id.tv_user_auth)
    TextView tvUserAuth;
    private Dialog menuDialog;
    /**
     * Id of the profile being shown, taken from the "str" intent extra; it is compared with the
     * logged-in id from SaveData to tell whether the page is the user's own.
     */
    private String targetUserId;
    private int[] actionMenuIds;
    @BindView(R.id.home_page_wallpaper)
    Banner homePageWallpaper;

    @BindView(R.id.im_avater)
    CircleImageView imAvater;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab)
    CustomTabLayout tab;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.ll_top_info)
    LinearLayout llTopInfo;
    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.ll_name_info)
    LinearLayout llNameInfo;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.up_layout_float)
    RelativeLayout upLayoutFloat;
    @BindView(R.id.user_info_bar)
    RelativeLayout userInfoBar;
    @BindView(R.id.float_back)
    ImageView float_back;
    @BindView(R.id.float_meun)
    ImageView float_meun;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R.id.tv_top_name)
    TextView topName;

    /**
     * Stays null until requestTargetUserData succeeds, which is why the menu click and startChat
     * check it before use.
     */
    private TargetUserData targetUserData;
    /**
     * Banner image list: initDisplayData adds the avatar URL first, then each album image URL in
     * order.
     */
    private ArrayList<String> rollPath = new ArrayList<>();//轮播图路径-用户照片
    private FragAdapter userHomeFragAdapter;
    private ArrayList titleList;
    /**
     * Tab title sizes in sp (TextView.setTextSize(float) uses sp): 18 for the selected tab, 14 for
     * the others.
     */
    private static final float SIZE_TAB_SELECT = 18.0f;
    private static final float SIZE_TAB_UNSELECT = 14.0f;

    @Override
    protected void initSet() {
        //设置图片加载器
        homePageWallpaper.setImageLoader(new GlideImageLoader());
        // The list is still empty at this point because the profile has not loaded;
        // initDisplayData sets it again and restarts the banner once the URLs are filled in.
        homePageWallpaper.setImages(rollPath);
        homePageWallpaper.start();
        setAvatorChange();
    }

    private void setAvatorChange() {

        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. Dividing its absolute value by the scroll range gives 0 to 1; for
                // example, an offset of -450 with a range of 500 gives 0.9.
                float collapsedFraction = Math.abs(verticalOffset * 1.0f) / (appBarLayout.getTotalScrollRange());

                // Above 0.8 the icons turn black; at exactly 0.8 (offset -400 of 500) they stay
                // white. The switch presumably keeps them visible against the collapsed bar
                // instead of the photo.
                if(collapsedFraction>0.8f){
                    float_back.setColorFilter(Color.BLACK);
                    float_meun.setColorFilter(Color.BLACK);
                }else {
                    float_back.setColorFilter(Color.WHITE);
                    float_meun.setColorFilter(Color.WHITE);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The extra must be present, because equals is called on it two lines below.
        targetUserId = getIntent().getStringExtra("str");
        tv_user_id.setText("ID: " + targetUserId);
        // On one's own page there is no one to chat with, so both the chat bar and the menu are
        // hidden.
        if (targetUserId.equals(SaveData.getInstance().getId())) {
            ll_chat.setVisibility(View.GONE);
            float_meun.setVisibility(View.GONE);
        }

        ArrayList<Fragment> fraglist = new ArrayList<>();
        // The fragment order must match titleList below: index 0 is info and index 1 is posts,
        // which initDisplayData relies on when it writes the post count into tab 1.
        fraglist.add(new UserHomeInfoFragment().setId(targetUserId, ""));
        fraglist.add(DynamicListFragment.getInstance("ou", targetUserId, "", true));

        titleList = new ArrayList<String>();
        titleList.add("信息");
        titleList.add("动态");

        userHomeFragAdapter = new FragAdapter(getSupportFragmentManager(), fraglist);
        userHomeFragAdapter.setTitleList(titleList);
        vp.setAdapter(userHomeFragAdapter);
        // setupWithViewPager creates the tabs from the adapter titles; setTab then reads those
        // titles and rebuilds each tab with a custom view, so this call must come first.
        tab.setupWithViewPager(vp);
        setTab(tab);

        // With two pages the limit is 2, which keeps both fragments alive instead of recreating
        // them on each swipe.
        vp.setOffscreenPageLimit(fraglist.size());
        vp.setCurrentItem(0, true);


        // Sent last, so the views and tabs that initDisplayData fills already exist when the
        // response arrives.
        requestTargetUserData();

    }

    @Override
    @OnClick({R.id.tv_copy_id, R.id.ll_chat, R.id.float_back, R.id.float_meun})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.float_back:
                finish();
                break;
            case R.id.float_meun:
                // The menu reads targetUserData.getIs_black(), so clicks before the profile has
                // loaded are ignored.
                if (targetUserData == null) {
                    return;
                }
                showFloatMeun();
                break;
            // The report, blacklist, edit and dismiss ids come from the menu dialog's views; every
            // one of these branches closes the dialog after acting.
            case R.id.report_this_user:
                clickReport();
                menuDialog.dismiss();
                break;
            case R.id.join_black_list:
                clickBlack();
                menuDialog.dismiss();
                break;
            case R.id.edit_mine:
                menuDialog.dismiss();
                break;
            case R.id.dialog_dis:
                menuDialog.dismiss();
                break;
            case R.id.tv_copy_id:
                // Copies only the raw id, without the "ID: " prefix that is shown on screen.
                ClipboardUtils.copyText(targetUserId);
                ToastUtils.showLong(R.string.copy_success);
                break;
            case R.id.ll_chat:
                startChat();
                break;
        }
    }

    private void startChat() {
        if (targetUserData != null) {
            // Opens a one-to-one IM chat keyed by the target id, with the nickname from the loaded
            // profile as its title.
            Common.startImC2CChat(targetUserId, targetUserData.getUser_nickname());
        }
    }

    /**
     * Sends a follow request for the target user; code 1 shows a success toast, and any other code
     * only logs the server message.
     */
    private void loveThisPlayer() {
        Api.doLoveTheUser(targetUserId, uId, uToken, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getNowContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                JsonRequest request = JsonRequest.getJsonObj(s);
                if (request.getCode() == 1) {
                    showToastMsg(getString(R.string.action_success));
                } else {
                    LogUtils.i("关注当前player:" + request.getMsg());
                }
            }
        });
    }

    private void showFloatMeun() {
        // On one's own page the layout with an edit entry is used, and the blacklist and report
        // rows are hidden because they make no sense for oneself.
        if (SaveData.getInstance().getId().equals(targetUserId)) {
            actionMenuIds = new int[]{R.id.edit_mine, R.id.join_black_list, R.id.report_this_user, R.id.dialog_dis};
            menuDialog = showButtomDialog(R.layout.dialog_float_meun, actionMenuIds, 20);
            menuDialog.findViewById(R.id.join_black_list).setVisibility(View.GONE);
            menuDialog.findViewById(R.id.report_this_user).setVisibility(View.GONE);
        } else {

            actionMenuIds = new int[]{R.id.join_black_list, R.id.report_this_user, R.id.dialog_dis};
            menuDialog = showButtomDialog(R.layout.dialog_float_meun_no_edit, actionMenuIds, 20);
        }

        // The same view id exists in both layouts; when the user is already blacklisted its label
        // changes to the "relieve" text, and otherwise the layout's default label stays.
        TextView result = menuDialog.findViewById(R.id.join_black_list);
        if (targetUserData.getIs_black() == 1) {
            result.setText(R.string.relieve_black);
        }
        menuDialog.show();
    }

    private void clickReport() {
        Intent intent = new Intent(UserHomePageActivity.this, ReportActivity.class);
        intent.putExtra("REPORT_USER_ID", targetUserId);
        startActivity(intent);
    }

    /**
     * 根据TextView是否为空，如果为空，这个TextView设置为隐藏
     *
     * @param tv
     * @param content
     */
    private void setTextView(TextView tv, String content) {
        // Empty or null content hides the view entirely, so it takes up no space in the layout.
        if (!TextUtils.isEmpty(content)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(content);
        } else {
            tv.setVisibility(View.GONE);
        }

    }

    private void initDisplayData() {
        // The response can arrive after the activity has started finishing, and then no views are
        // touched.
        if (isFinishing())
            return;

        tvUserName.setText(targetUserData.getUser_nickname());
        topName.setText(targetUserData.getUser_nickname());

        if (targetUserData.getIs_couples() == 1) {
            tv_couple_mark.setVisibility(View.VISIBLE);
        } else {
            tv_couple_mark.setVisibility(View.GONE);
        }

        // A live room counts only when its id is non-empty, not the literal "null" and not "0",
        // and a room type is present. For example, id "15" with type "2" shows live_3, while type
        // "3" shows live_7.
        if (!TextUtils.isEmpty(targetUserData.getRoom_id()) && !"null".equals(targetUserData.getRoom_id()) && !"0".equals(targetUserData.getRoom_id()) && !TextUtils.isEmpty(targetUserData.getRoom_type())) {
            if ("1".equals(targetUserData.getRoom_type()) || "2".equals(targetUserData.getRoom_type())) {
                iv_live_status.setImageResource(R.mipmap.ic_user_home_live_3);
            } else {
                iv_live_status.setImageResource(R.mipmap.ic_user_home_live_7);
            }
            iv_live_status.setVisibility(View.VISIBLE);
            iv_live_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is parsed when the icon is tapped, so it must be numeric; the earlier
                    // checks rule out only empty, "null" and "0".
                    goRoom(Integer.parseInt(targetUserData.getRoom_id()), targetUserData.getRoom_type());
                }
            });
        } else {
            iv_live_status.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(targetUserData.getMatchmaker_yuelao_img())) {
            iv_yuelao_img.setVisibility(View.VISIBLE);
            BGViewUtil.loadImg(targetUserData.getMatchmaker_yuelao_img(), iv_yuelao_img);
        } else {
            iv_yuelao_img.setVisibility(View.GONE);
        }
        BGViewUtil.loadImg(targetUserData.getAvatar(), imAvater);

        // The avatar is always the first banner image, ahead of the album photos.
        rollPath.add(Utils.getCompleteImgUrl(targetUserData.getAvatar()));

        if (targetUserData.getImg() != null) {
            for (TargetUserData.ImgBean imgBean : targetUserData.getImg()) {
                rollPath.add(Utils.getCompleteImgUrl(imgBean.getImg()));
            }
        }

        if (targetUserData.getIs_vip() == 1) {
            iv_vip_mark.setVisibility(View.VISIBLE);
            BGViewUtil.loadMedalImg(ConfigModel.getInitData().getVip_avatar(),iv_vip_mark);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the neighbouring views do not
            // shift when a user has no VIP.
            iv_vip_mark.setVisibility(View.INVISIBLE);
        }

        if (targetUserData.getGlory_label() == 1) {
            iv_rongyao.setVisibility(View.VISIBLE);
        } else {
            iv_rongyao.setVisibility(View.GONE);
        }

        if (targetUserData.getGlamour_label() == 1) {
            iv_meili.setVisibility(View.VISIBLE);
        } else {
            iv_meili.setVisibility(View.INVISIBLE);
        }

        user_default_view.setView(targetUserData.getProvince(), targetUserData.getCity(), targetUserData.getAge(), targetUserData.getSex(), targetUserData.getIs_vip());

        if (targetUserData.getIs_auth() == 1) {
            tvUserAuth.setVisibility(View.VISIBLE);
            tvUserAuth.setText("已实名");
        } else {
            tvUserAuth.setVisibility(View.GONE);
        }

        homePageWallpaper.setImages(rollPath);
        homePageWallpaper.start();

        // Tab 1 is the posts tab built by setTab; its title gets the post count appended, e.g. a
        // bzone_sum of 12 shows "动态12".
        TextView textView = tab.getTabAt(1).getCustomView().findViewById(R.id.title);
        textView.setText("动态" + targetUserData.getBzone_sum());
    }

    private void goRoom(int room_id, String room_type) {

        // Five outcomes: nothing on one's own page, nothing while the current user is an anchor, a
        // toast if already in this room, a confirmation dialog if in some other room (id above 0),
        // and otherwise direct entry as audience.
        if (SaveData.getInstance().getId().equals(targetUserId)) {
            // 自己的主页，不进入房间
        } else if (LiveInformation.getInstance().isAnchor()) {
//            안된다잉 주인장
        } else {
            if (LiveInformation.getInstance().getRoomId() == room_id) {
                ToastUtils.showShort("你已经在该房间中");
            } else if (LiveInformation.getInstance().getRoomId() > 0) {
                try {
                    new ConfirmDialog(UserHomePageActivity.this)
                            .setCancelable(true)
                            .setContent("确定退出现有房间进入该房间吗？")
                            .setLeftButton("取消")
                            .setRightButton("确定")
                            .setRightButtonTextColor(getResources().getColor(R.color.orange))
                            .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                                @Override
                                public void onClickRight() {
                                    // Leaves the current room only by entering the new one as
                                    // audience; room_type must parse as an integer here.
                                    Common.enterRtcRoom(CuckooApplication.getInstances(), Integer.parseInt(room_type), room_id, TRTCCloudDef.TRTCRoleAudience, 0);
                                }

                                @Override
                                public void onClickLeft() {

                                }
                            }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Common.enterRtcRoom(CuckooApplication.getInstances(), Integer.parseInt(room_type), room_id, TRTCCloudDef.TRTCRoleAudience, 0);
            }
        }
    }

    private void requestTargetUserData() {
        // Both callbacks hide this dialog, so it never outlives the request.
        LoadingDialogHelp.showWaitTextDialog(this, "获取用户信息中...");
        Api.getUserHomePageInfo(targetUserId, uId, uToken, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestTarget request = JsonRequestTarget.getJsonObj(s);
                if (request.getCode() == 1) {
                    targetUserData = request.getData();
                    initDisplayData();
                } else {
                    // A non-success code shows the server message and closes the page, because
                    // there is nothing to show without the profile.
                    showToastMsg(request.getMsg());
                    finish();
                }
                LoadingDialogHelp.hideWaitDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LoadingDialogHelp.hideWaitDialog();
                // A network error also closes the page, but without a message from this callback.
                finish();
            }
        });
    }

    private void clickBlack() {
        showLoadingDialog(getString(R.string.loading_action));
        Api.doRequestBlackUser(uId, uToken, targetUserId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideLoadingDialog();
                JsonRequestBase base = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (base.getCode() == 1) {
                    showToastMsg(getResources().getString(R.string.action_success));

                    // The local flag is flipped only after the server confirms, and the IM SDK is
                    // updated to match. For example, is_black 1 becomes 0 with deleteBlackUser,
                    // and 0 becomes 1 with addBlackUser, so the menu label is correct the next
                    // time it opens.
                    if (targetUserData.getIs_black() == 1) {
                        targetUserData.setIs_black(0);
                        IMHelp.deleteBlackUser(targetUserId, new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int code, String desc) {
                                LogUtils.i("解除拉黑用户失败:" + desc);
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                                LogUtils.i("解除拉黑用户成功");
                            }
                        });
                    } else {
                        targetUserData.setIs_black(1);
                        IMHelp.addBlackUser(targetUserId, new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int code, String desc) {
                                LogUtils.i("拉黑用户失败:" + desc);
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> results) {
                                LogUtils.i("拉黑用户成功");
                                List<String> id_list = new ArrayList<>();
                                id_list.add(targetUserId);
                                // After adding to the IM blacklist, the target's profile is
                                // fetched with the force-update flag set; the result is only
                                // logged.
                                TIMFriendshipManager.getInstance().getUsersProfile(id_list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        // 错误码 code 和错误描述 desc，可用于定位请求失败原因
                                        // 错误码 code 列表请参见错误码表
                                        TUIKitLog.e("ChatLayout", "getUsersProfile failed! code: " + code + " desc: " + desc);
                                    }

                                    @Override
                                    public void onSuccess(List<TIMUserProfile> result) {
                                        // A single profile is expected because exactly one id was
                                        // requested.
                                        if (result != null && result.size() == 1) {
                                            TUIKitLog.e("ChatLayout", "getUsersProfile onSuccess! ");
                                        } else {
                                            TUIKitLog.i("ChatLayout", "getUsersProfile No TIMUserProfile");
                                        }
                                    }
                                });
                            }
                        });
                    }
                } else {
                    showToastMsg(base.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideLoadingDialog();
            }
        });
    }


    @Override
    protected void initView() {

    }


    /**
     * 初始化tab，tab有两种状态
     *
     * @param tabLayout
     */
    private void setTab(CustomTabLayout tabLayout) {
        // Titles are copied out before removeAllTabs, which would otherwise discard them.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(tabLayout.getTabAt(i).getText().toString());
        }
        tabLayout.removeAllTabs();
        tabLayout.addOnTabSelectedListener(new CustomTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(CustomTabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(CustomTabLayout.Tab tab) {
                // Exceptions are swallowed, so a tab without the expected custom view, line or
                // title leaves the strip unchanged instead of crashing.
                try {
                    tab.getCustomView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                    TextView tv = tab.getCustomView().findViewById(R.id.title);
                    // Selected tabs use the darker grey #323232, and unselected ones use #646464.
                    tv.setTextColor(Color.parseColor("#323232"));
                    tv.setTextSize(SIZE_TAB_SELECT);
                } catch (Exception e) {
                }
            }

            @Override
            public void onTabUnselected(CustomTabLayout.Tab tab) {
                try {
                    tab.getCustomView().findViewById(R.id.line).setVisibility(View.GONE);
                    TextView tv = tab.getCustomView().findViewById(R.id.title);
                    tv.setTextColor(Color.parseColor("#646464"));
                    tv.setTextSize(SIZE_TAB_UNSELECT);
                } catch (Exception e) {
                }
            }
        });
        // The built-in indicator is hidden; each tab's own line view marks the selection instead.
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < titles.size(); i++) {
            CustomTabLayout.Tab tab = tabLayout.newTab();
            View rlTab = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.main_tab, null);
            TextView tv = rlTab.findViewById(R.id.title);
            // Only tab 0 starts with its line and large text, to match setCurrentItem(0) in
            // initData. Title colour is not set here, so it starts at the layout default until the
            // listener first changes it.
            if (i == 0)
                rlTab.findViewById(R.id.line).setVisibility(View.VISIBLE);//第一个tab设置选中
            else
                rlTab.findViewById(R.id.line).setVisibility(View.GONE);//设置不选中
            tv.setTextSize(i == 0 ? SIZE_TAB_SELECT : SIZE_TAB_UNSELECT);
            tv.setText(titles.get(i));
            // Each tab gets its own inflated main_tab view, so the listener and initDisplayData
            // can find that tab's title and line through getCustomView.
            tab.setCustomView(rlTab);
            tabLayout.addTab(tab);
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cuckoo_home_page;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initPlayerDisplayData() {

    }

}
