/*
 * Shows one of two red packet history lists, sent or received, in the container R.id.fm, chosen by
 * the Type extra given to start. initView reads that extra and lets getFragment build the matching
 * fragment, set the title and record nowType, then adds the fragment. A menu opened from the more
 * button lets the user switch lists through onClick, which replaces the fragment only when the
 * chosen type differs. A successful result from an activity started from here posts a
 * SendRedPacketEvent and closes this screen.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvetec.base.BaseActivity;
import com.dalvetec.base.BaseFragment;
import com.dalvetec.helper.BGEventManage;
import com.dalvetec.rtcroom.ui.frament.RedPacketReceiveHistoryFragment;
import com.dalvetec.rtcroom.ui.frament.RedPacketSendHistoryFragment;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.StatusBarUtil;
import com.dalvetec.voice.event.SendRedPacketEvent;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yiyuan.xiangqin.R;

public class RedPacketHistoryListActivity extends BaseActivity {

    /**
     * Travels through the intent as a Serializable extra under the key "type".
     */
    public enum Type {
        SEND, RECEIVE
    }

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.title)
    TextView tv_title;

    @BindView(R.id.bg)
    View bg;

    private BaseFragment fragment = null;
    private FragmentManager manager;
    private FragmentTransaction transaction;

    private int[] actionMenuIds;
    private Dialog menuDialog;

    /**
     * The list now shown, which onClick compares against so that picking the current list only
     * closes the menu.
     */
    private Type nowType;

    public static void start(Context context, Type type) {
        Intent starter = new Intent(context, RedPacketHistoryListActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_red_packet_history;
    }

    @Override
    protected void initView() {
        // Expects the extra that start puts in, because getFragment switches on this value.
        Type type = (Type) getIntent().getSerializableExtra("type");
        getIntent().getStringExtra("title");
        QMUIStatusBarHelper.translucent(this);
        BGViewUtil.initTransP(bg);
        StatusBarUtil.setLightMode(this);

        // Must run before the add below, since this call is what assigns the fragment field; its
        // return value is not used here.
        getFragment(type);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.add(R.id.fm, fragment).commit();
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPlayerDisplayData() {

    }

    private BaseFragment getFragment(Type type) {
        switch (type) {
            case SEND:
                // The list loads once its view is made (BaseFragment.onViewCreated): an answer
                // before that would find no views.
                fragment = new RedPacketSendHistoryFragment();
                setLight();
                break;
            case RECEIVE:
                fragment = new RedPacketReceiveHistoryFragment();
                setLight();
                break;
            default:
                break;
        }
        // Any type other than RECEIVE gets the sent-list title.
        if (type == Type.RECEIVE) {
            tv_title.setText("收到的红包");
        } else {
            tv_title.setText("发出的红包");
        }
        nowType = type;
        return fragment;
    }


    /**
     * Both list types call this: light status bar, white background, black back icon and black
     * title text.
     */
    void setLight() {
        StatusBarUtil.setLightMode(this);
        bg.setBackgroundColor(getResources().getColor(R.color.white));
        back.setImageResource(R.mipmap.back_black);
        tv_title.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Only more and back are bound by annotation. The menu-item cases use menuDialog, so they
     * depend on showRedPacketHistoryMenu having run first.
     */
    @Override
    @OnClick({R.id.more, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more:
                showRedPacketHistoryMenu();
                break;
            case R.id.tv_receive:
                if (nowType == Type.RECEIVE) {
                    menuDialog.dismiss();
                } else {
                    // Each switch needs a fresh transaction because a committed one cannot be
                    // committed again, and replace removes the current list before showing the new
                    // one.
                    transaction = manager.beginTransaction();
                    transaction.replace(R.id.fm, getFragment(Type.RECEIVE));
                    transaction.commit();
                    menuDialog.dismiss();
                }
                break;
            case R.id.tv_send:
                if (nowType == Type.SEND) {
                    menuDialog.dismiss();
                    return;
                } else {
                    transaction = manager.beginTransaction();
                    transaction.replace(R.id.fm, getFragment(Type.SEND));
                    transaction.commit();
                    menuDialog.dismiss();
                }
                break;
            case R.id.dialog_dis:
                menuDialog.dismiss();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private void showRedPacketHistoryMenu() {
        // The dialog is rebuilt on every open, so menuDialog always refers to the newest one.
        actionMenuIds = new int[]{
                R.id.tv_receive, R.id.tv_send, R.id.dialog_dis
        };
        menuDialog = showButtomDialog(R.layout.dialog_red_packet_result_meun, actionMenuIds, 0);
        menuDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code is not checked, so any child activity that finishes with RESULT_OK
        // triggers the event and closes this screen.
        if(resultCode == RESULT_OK){
            BGEventManage.post(new SendRedPacketEvent());
            finish();
        }
    }
}
