/*
 * Hosts the home screen: a ViewPager with HomeRecommendListFragment, HomeNearyListFragment and
 * HomeShurenListFragment, linked to a CustomTabLayout whose tabs setTab rebuilds with custom
 * views. onClick routes the buttons to room-list screens, the filter screen, or the room-creation
 * flow. Room creation first reads matchmaker_yuelao_id from the saved user info. A value of 0
 * shows BecomeMatchMakerDialog. Otherwise checkMatchMakerPermissions asks the server, shows a
 * notice when the user is banned, and otherwise passes the genre flags to showPopMenu, which
 * offers only the allowed room kinds.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseFragment;
import com.dalvetec.rtcroom.json.JsonMatchMakerPermissions;
import com.dalvetec.rtcroom.ui.activity.FriendRequirementActivity;
import com.dalvetec.rtcroom.ui.activity.ReadyToCreate7PeopleRoomActivity;
import com.dalvetec.rtcroom.ui.activity.ReadyToCreateMatchRoomActivity;
import com.dalvetec.rtcroom.ui.dialog.BecomeMatchMakerDialog;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.rtcroom.ui.view.PopMenu;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.adapter.FragAdapter;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.ui.live.OtherActivity;
import com.dalvetec.weiget.custom_tab_layout.CustomTabLayout;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MatchHomeFragment extends BaseFragment {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab)
    CustomTabLayout tab;
    @BindView(R.id.bg)
    View bg;

    @Override
    protected void initDate(View view) {
    }


    /**
     * Order matters: setupWithViewPager creates tabs from the adapter, and only then can setTab
     * read their texts and replace them with custom views. If setTab ran first, it would find no
     * tabs.
     */
    @Override
    protected void initView(View view) {
        BGViewUtil.initTransPF(bg);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeRecommendListFragment());
        fragments.add(new HomeNearyListFragment());
        fragments.add(new HomeShurenListFragment());
        vp.setAdapter(new FragAdapter(getChildFragmentManager(), fragments));
        tab.setupWithViewPager(vp);
        setTab(tab);
        // With three pages, a limit of 2 keeps all three fragments alive whichever page is
        // current.
        vp.setOffscreenPageLimit(2);//保留周围页面 不销毁
        vp.setCurrentItem(0, true);
    }


    @Override
    protected void initDisplayData(View view) {

    }


    @Override
    @OnClick({R.id.btn_start_room, R.id.ll_filter, R.id.btn_home_blind_data, R.id.btn_home_manypeople, R.id.btn_home_private})
    public void onClick(View view) {
        // super.onClick runs first, then the view id picks the action.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.btn_start_room) {//添加房间
            // A value of 0 means the user is not yet a matchmaker, so they get the dialog instead
            // of the permission check.
            if (SaveData.getInstance().getUserInfo().getMatchmaker_yuelao_id() == 0) {
                //还没有成为月老
                new BecomeMatchMakerDialog(getActivity()).show();
            } else {
                checkMatchMakerPermissions(view);
            }
        } else if (id == R.id.ll_filter) {//筛选
            FriendRequirementActivity.start(getContext(), null);
        } else if (id == R.id.btn_home_blind_data) {//视频相亲
            OtherActivity.startWithTitle(getContext(), OtherActivity.Type.MATCH_ROOM_LIST, "视频相亲");
        } else if (id == R.id.btn_home_manypeople) {//7人交友
            OtherActivity.startWithTitle(getContext(), OtherActivity.Type.MANY_PEOPLE_ROOM_LIST, "多人交友");
        } else if (id == R.id.btn_home_private) {//专属相亲
            OtherActivity.startWithTitle(getContext(), OtherActivity.Type.PRIVATE_ROOM_LIST, "专属相亲");
        }
    }

    private void checkMatchMakerPermissions(final View view){
        Api.requestCheckMatchMakerPermissions( new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonMatchMakerPermissions json = JsonMatchMakerPermissions.getJsonObj(s,JsonMatchMakerPermissions.class);
                // isAdded is checked only on a successful response, before getActivity and
                // getResources are used to build a dialog or menu.
                if (json.isOk()) {
                    if (!isAdded()) {
                        return;
                    }
                    // When ban_seal_status is 1, the server's ban text is shown. Both callbacks
                    // are empty, so dismissing the dialog does nothing more.
                    if (json.getData().getBan_seal_status()==1) {
                        new ConfirmDialog(getActivity())
                                .setTitle("提示")
                                .setContent(json.getData().getBan_seal_text())
                                .setRightButton("我知道了")
                                .setRightButtonTextColor(getResources().getColor(R.color.orange))
                                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                                    @Override
                                    public void onClickRight() {

                                    }

                                    @Override
                                    public void onClickLeft() {
                                    }
                                }).show();
                    }else{
                        // Each flag is true only when its genre value is 1: genre1 allows match
                        // rooms, genre2 allows multi-person rooms, and genre3 allows the star-room
                        // option passed into the multi-person creator.
                        showPopMenu(view,json.getData().getGenre1()==1,
                                json.getData().getGenre2()==1,
                                json.getData().getGenre3()==1);
                    }
                } else {
                    ToastUtils.showShort(json.getMsg());
                }
            }
        });
    }



    /**
     * Kept so a menu that is still showing can be hidden before a new one is built, and so each
     * item's listener can hide it after opening its screen.
     */
    private PopMenu popMenu;
    private void showPopMenu(final View view, final boolean canPublishMatch, final boolean canPublish7People, final boolean canStartStarRoom) {
        List<PopMenuAction> itemArray = new ArrayList<>();
        // With neither match nor multi-person permission, no menu appears. genre3 alone shows
        // nothing, because it only takes effect through the multi-person item.
        if(!canPublishMatch && !canPublish7People){
            return;
        }
        if (null != popMenu && popMenu.isShowing()) {
            popMenu.hide();
        }
        if(canPublishMatch){
            PopMenuAction action = new PopMenuAction();
            action.setActionName("发布相亲");
            action.setActionClickListener(new PopActionClickListener() {
                @Override
                public void onActionClick(int position, Object data) {
                    ReadyToCreateMatchRoomActivity.start(getActivity());
                    popMenu.hide();
                }
            });
            itemArray.add(action);
        }
        if(canPublish7People){
            PopMenuAction action = new PopMenuAction();
            action.setActionName("多人交友");
            action.setActionClickListener(new PopActionClickListener() {
                @Override
                public void onActionClick(int position, Object data) {
                    ReadyToCreate7PeopleRoomActivity.start(getActivity(),canStartStarRoom);
                    popMenu.hide();
                }
            });
            itemArray.add(action);
        }

        // A new PopMenu is built on each call, so it normally takes the else branch and is shown
        // with 100 dp converted to pixels and the room-type background.
        popMenu = new PopMenu(getActivity(), view, itemArray);
        if (popMenu.isShowing()) {
            popMenu.hide();
        } else {
            popMenu.show(ScreenUtil.getPxByDp(100),R.mipmap.bg_select_start_room_type);
        }
    }


    private static final float SIZE_TAB_UNSELECT = 14f;
    private static final float SIZE_TAB_SELECT = 18f;

    /**
     * Copies the existing tab texts, removes all tabs, installs the selection styling listener,
     * and re-adds one custom-view tab per text. For example, three texts give three tabs: index 0
     * gets 18 sp and a visible line, and indexes 1 and 2 get 14 sp and a hidden line.
     */
    public void setTab(final CustomTabLayout tab) {
        List<String> textList = new ArrayList<>();
        for (int i = 0; i < tab.getTabCount(); i++) {
            textList.add(tab.getTabAt(i).getText().toString());
        }
        tab.removeAllTabs();
        tab.addOnTabSelectedListener(new CustomTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CustomTabLayout.Tab tab) {
                // Any failure, such as a tab without this custom view, is swallowed, so styling is
                // skipped instead of crashing.
                try {
                    TextView textView = tab.getCustomView().findViewById(R.id.title);
                    textView.setTextColor(Color.parseColor("#323232"));
                    textView.setTextSize(SIZE_TAB_SELECT);
                    tab.getCustomView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                    TextPaint tp = textView.getPaint();
                    // Selected tabs are drawn fake-bold; onTabUnselected turns this off again.
                    tp.setFakeBoldText(true);
                } catch (Exception e) {
                }
            }

            @Override
            public void onTabUnselected(CustomTabLayout.Tab tab) {
                try {
                    TextView textView = tab.getCustomView().findViewById(R.id.title);
                    textView.setTextColor(Color.parseColor("#646464"));
                    textView.setTextSize(SIZE_TAB_UNSELECT);
                    tab.getCustomView().findViewById(R.id.line).setVisibility(View.GONE);
                    TextPaint tp = textView.getPaint();
                    tp.setFakeBoldText(false);
                } catch (Exception e) {
                }
            }

            @Override
            public void onTabReselected(CustomTabLayout.Tab tab) {

            }
        });
        // Height 0 hides the built-in indicator; each custom view's line view marks the selection
        // instead.
        tab.setSelectedTabIndicatorHeight(0);

        float size;
        for (int i = 0; i < textList.size(); i++) {
            CustomTabLayout.Tab newTab = tab.newTab();
            View customView = LayoutInflater.from(tab.getContext()).inflate(R.layout.main_home_tab, null);
            TextView textView = customView.findViewById(R.id.title);
            customView.findViewById(R.id.line).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            // Initial sizes match the listener's styling, but colour and bold are left to the
            // layout until a selection event fires.
            size = i == 0 ? SIZE_TAB_SELECT : SIZE_TAB_UNSELECT;
            textView.setTextSize(size);
            textView.setText(textList.get(i));
            newTab.setCustomView(customView);
            tab.addTab(newTab);
        }
    }

    @Override
    protected int getRes() {
        return R.layout.fragment_match_home;
    }

    @Override
    protected void initSet(View view) {

    }
}
