/*
 * Hosts three room-list pages in a tabbed ViewPager, plus the entry points for search,
 * recommendations and starting a room. Starting a room is gated in order. A user whose bound
 * yuelao id is 0 gets a dialog. Otherwise the server permission check runs, and its reply either
 * shows a ban notice or opens a pop menu whose entries depend on the returned flags. Menu entries
 * launch the room-setup screens, and popMenu keeps the latest menu so it can be hidden later.
 */
package com.dalvetec.rtcroom.ui.frament;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseFragment;
import com.dalvetec.rtcroom.json.JsonMatchMakerPermissions;
import com.dalvetec.rtcroom.ui.activity.CuckooSearchActivity;
import com.dalvetec.rtcroom.ui.activity.ReadyToCreate7PeopleRoomActivity;
import com.dalvetec.rtcroom.ui.activity.ReadyToCreateMatchRoomActivity;
import com.dalvetec.rtcroom.ui.activity.RecommendUserListActivity;
import com.dalvetec.rtcroom.ui.dialog.BecomeMatchMakerDialog;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.rtcroom.ui.view.PopMenu;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.adapter.FragAdapter;
import com.dalvetec.voice.manage.SaveData;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.yiyuan.xiangqin.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveFragment extends BaseFragment {

    /**
     * These views are filled by LiveFragment_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab1)
    TabLayout tab1;
    @BindView(R.id.bg)
    View bg;
    /**
     * Holds the menu most recently built by showPopMenu; its action listeners hide whichever menu
     * this field refers to at click time.
     */
    private PopMenu popMenu;

    @Override
    protected View getBaseView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_live, container, false);
    }

    @Override
    protected void initSet(View view) {

    }

    @Override
    protected void initDate(View view) {

    }

    @Override
    protected void initDisplayData(View view) {
    }


    @Override
    protected void initView(View view) {
        BGViewUtil.initTransPF(bg);
        // The tabs are taken from the pager, so the order of this list is the tab order.
        List<Fragment> fragList = new ArrayList<>();
        fragList.add(new HasHeadMatchRoomListFragment());
        // The second page is a MatchRoomListFragment configured through setType(2).
        fragList.add(new MatchRoomListFragment().setType(2));
        fragList.add(new MakeFriendRoomListFragment());
        FragAdapter fragAdapter = new FragAdapter(getChildFragmentManager(), fragList);
        vp.setAdapter(fragAdapter);
        tab1.setupWithViewPager(vp);

        BGViewUtil.mainTab(tab1);
        // With three pages, a limit of 2 keeps every page alive whichever tab is selected, so
        // switching tabs does not rebuild them.
        vp.setOffscreenPageLimit(2);
        vp.setCurrentItem(0, true);

        view.findViewById(R.id.click_start_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a yuelao id of exactly 0 leads to the dialog; any other value goes to the
                // server check.
                if (SaveData.getInstance().getUserInfo().getMatchmaker_yuelao_id() == 0) {  // 未绑定月老时提示成为红娘
                    new BecomeMatchMakerDialog(getActivity()).show();
                } else {
                    checkMatchMakerPermissions(v);
                }
            }
        });
        // This listener is routed into onClick below, which also receives click_search through the
        // binding class.
        view.findViewById(R.id.click_recommend).setOnClickListener(this);
    }

    /**
     * The view is passed through so the reply can anchor the menu to the button that was tapped.
     * An isOk reply leads either to the ban dialog or to the menu, while a reply that is not OK
     * only shows its message as a toast.
     */
    private void checkMatchMakerPermissions(final View v) {
        Api.requestCheckMatchMakerPermissions(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                final JsonMatchMakerPermissions json = JsonMatchMakerPermissions.getJsonObj(s, JsonMatchMakerPermissions.class);
                if (json.isOk()) {
                    // The reply arrives asynchronously, when the fragment may already be detached.
                    // Both branches check isAdded before using getActivity or getResources.
                    if (isAdded() && json.getData().getBan_seal_status() == 1) {  // 被封禁时提示封禁原因
                        // The dialog only displays the server's ban text, and both callbacks are
                        // empty, so dismissing it does nothing further.
                        new ConfirmDialog(getActivity())
                                .setTitle("提示")
                                .setContent(json.getData().getBan_seal_text())
                                .setRightButton("我知道了")
                                .setRightButtonTextColor(getResources().getColor(R.color.orange))
                                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                                    @Override
                                    public void onClickLeft() {
                                    }

                                    @Override
                                    public void onClickRight() {
                                    }
                                })
                                .show();
                    } else if (isAdded()) {
                        // Genre1 controls the match-room entry and genre2 the multi-people entry;
                        // genre3 is forwarded to the multi-people setup screen.
                        showPopMenu(v, json.getData().getGenre1() == 1, json.getData().getGenre2() == 1, json.getData().getGenre3() == 1);
                    }
                } else {
                    ToastUtils.showShort(json.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.click_search})
    @Override
    public void onClick(View v) {
        // click_search arrives through the binding's debounced listener, and click_recommend
        // through the listener set in initView.
        int id = v.getId();
        if (id == R.id.click_search) {  // 搜索
            startActivity(new Intent(getContext(), CuckooSearchActivity.class));
        } else if (id == R.id.click_recommend) {  // 猜你喜欢、邀请记录
            RecommendUserListActivity.start(getContext());
        }
    }

    private void showPopMenu(View v, boolean showMatchRoom, boolean showMultiPeopleRoom, final boolean canStartStarRoom) {
        List<PopMenuAction> permissAction = new ArrayList<>();
        if (!showMatchRoom && !showMultiPeopleRoom) {  // 相亲、多人都不开放时直接返回
            return;
        }
        // A menu still on screen from an earlier tap is hidden before the field is replaced by the
        // new instance below.
        if (popMenu != null && popMenu.isShowing()) {
            popMenu.hide();
        }
        if (showMatchRoom) {  // 发布相亲
            PopMenuAction action = new PopMenuAction();
            action.setActionName("发布相亲");
            action.setActionClickListener(new PopActionClickListener() {
                @Override
                public void onActionClick(int actionIndex, Object data) {
                    ReadyToCreateMatchRoomActivity.start(getActivity());
                    // popMenu is read when the action is clicked, so it refers to the menu created
                    // at the end of this call.
                    popMenu.hide();
                }
            });
            permissAction.add(action);
        }

        if (showMultiPeopleRoom) {  // 多人交友
            PopMenuAction action = new PopMenuAction();
            action.setActionName("多人交友");
            action.setActionClickListener(new PopActionClickListener() {
                @Override
                public void onActionClick(int actionIndex, Object data) {
                    // canStartStarRoom is final so this listener can capture it for the setup
                    // screen.
                    ReadyToCreate7PeopleRoomActivity.start(getActivity(), canStartStarRoom);
                    popMenu.hide();
                }
            });
            permissAction.add(action);
        }

        // The menu is anchored to ic_start_room inside the tapped view. 150 dp is converted to
        // pixels for the show call, along with a background image.
        popMenu = new PopMenu(getActivity(), v.findViewById(R.id.ic_start_room), permissAction);
        if (popMenu.isShowing()) {
            popMenu.hide();
        } else {
            popMenu.show(ScreenUtil.getPxByDp(150), R.mipmap.bg_select_start_room_type);
        }
    }
}
