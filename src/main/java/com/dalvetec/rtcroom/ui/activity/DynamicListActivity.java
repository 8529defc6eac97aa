/*
 * Shows one list fragment, picked by the Type passed in the launching Intent, under a header whose
 * title and style depend on that Type, and ties the shared video player to the screen's lifecycle.
 * startWithTitle packs the type and title extras, and initView reads them back, builds the
 * fragment, sets the title and adds the fragment to the R.id.fm container. Taps on back and
 * iv_dynamic go through click. onPause, onResume, onDestroy and onBackPressed forward to
 * GSYVideoManager, so playback pauses, resumes, is released, or leaves full screen along with the
 * screen.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvetec.base.BaseActivity;
import com.dalvetec.base.BaseFragment;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.StatusBarUtil;
import com.dalvetec.voice.fragment.DynamicListFragment;
import com.dalvetec.voice.fragment.DynamicMineFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yiyuan.xiangqin.R;

public class DynamicListActivity extends BaseActivity {
    /**
     * Chooses which fragment initView builds and whether the iv_dynamic button is shown.
     */
    public enum  Type {
        MY_DYNAMIC,TOPIC_DYNAMIC,
    }

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.iv_dynamic)
    ImageView iv_dynamic;
    @BindView(R.id.bg)
    View bg;

    /**
     * Set only inside initView's switch, then read there for its title and for the fragment
     * transaction.
     */
    private BaseFragment fragment = null ;


    /**
     * The "type" and "title" keys must match the ones initView reads; the enum travels as a
     * Serializable extra.
     */
    public static void startWithTitle(Context context, Type type, String title) {
        Intent intent = new Intent(context, DynamicListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Type type = (Type) getIntent().getSerializableExtra("type");
        String title = getIntent().getStringExtra("title");
        QMUIStatusBarHelper.translucent(this);
        BGViewUtil.initTransP(bg);
        StatusBarUtil.setLightMode(this);
        // MY_DYNAMIC shows the iv_dynamic button; TOPIC_DYNAMIC hides it, passes the title to the
        // fragment and starts its fetch at once. Both cases apply the light header style.
        switch (type) {
            case MY_DYNAMIC:
                fragment = new DynamicMineFragment();
                iv_dynamic.setVisibility(View.VISIBLE);
                setLight();
                break;
            case TOPIC_DYNAMIC:
                fragment = DynamicListFragment.getInstance("", "", title, false);
                fragment.fetchData();
                iv_dynamic.setVisibility(View.GONE);
                setLight();
                break;
        }
        // A null or empty title falls back to the fragment's own title; a topic title is wrapped
        // in hashes, so "music" shows as "#music#".
        if (TextUtils.isEmpty(title)) {
            tv_title.setText(fragment.getTitle());
        }else {
            if (type == Type.TOPIC_DYNAMIC) {
                tv_title.setText("#" + title + "#");
            } else {
                tv_title.setText(title);
            }
        }
        // The fragment is added, not replaced, so each initView call adds one more fragment to the
        // container.
        getSupportFragmentManager().beginTransaction().add(R.id.fm, fragment).commit();
    }

    /**
     * Light style: a white header background, a black back arrow, black title text and a
     * light-mode status bar.
     */
    void setLight() {
        StatusBarUtil.setLightMode(this);
        bg.setBackgroundColor(getResources().getColor(R.color.white));
        back.setImageResource(R.mipmap.back_black);
        tv_title.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.back, R.id.iv_dynamic})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_dynamic:
                startActivity(new Intent(this, PushDynamicActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected void initSet() {
    }


    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // GSYVideoManager is global, so every video is released here, not just the ones this
        // screen started.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it used the press to leave full-screen video, so
        // the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

}
