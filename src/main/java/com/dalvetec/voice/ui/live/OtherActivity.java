/*
 * Hosts one fragment under a title bar, chosen by the Type in the launching intent. The static
 * starters write "type" and, as needed, "id", "title", "name" and "groupId" extras. initView reads
 * those extras, builds the matching fragment, and restyles the bar to light for the list types. It
 * then takes the right-button text and the title from the fragment, unless a non-empty title extra
 * is given, and adds the fragment to R.id.fm. The right button forwards to the fragment's
 * onRightClick, and an AuthSendSuccessEvent closes the screen.
 */
package com.dalvetec.voice.ui.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvetec.base.BaseActivity;
import com.dalvetec.base.BaseFragment;
import com.dalvetec.rtcroom.ui.frament.GroupUserListFragment;
import com.dalvetec.rtcroom.ui.frament.MakeFriendRoomListFragment;
import com.dalvetec.rtcroom.ui.frament.MatchRoomListFragment;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.StatusBarUtil;
import com.dalvetec.voice.R;
import com.dalvetec.voice.event.AuthSendSuccessEvent;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.ui.fragment.RealAuthFragment;
import com.dalvetec.voice.ui.fragment.RealAuthSendImageFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.bg)
    View bg;
    /**
     * Assigned only in initView. Every Type case sets it, so click and the title setup can rely on
     * it being non-null once initView has run.
     */
    BaseFragment fragment = null;


    /**
     * The id is read back as "id". For GROUP_USER_LIST it is treated as the group owner's id.
     */
    public static void startWithId(Context context, Type type, String id) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void start(Context context, Type type) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    /**
     * A non-empty title here replaces the fragment's own title in initView.
     */
    public static void startWithTitle(Context context, OtherActivity.Type type,String title) {

        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * The ID card number goes in the "id" extra, so initView reads it as id.
     */
    public static void authSendImg(Context context, String name, String idCardNumber) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", Type.REAL_AUTH_SEND_IMG);
        intent.putExtra("id", idCardNumber);
        intent.putExtra("name", name);
        context.startActivity(intent);

    }
    /**
     * groupOwnerId goes in "id" and groupId goes in "groupId". initView passes them to
     * setGroupOwner in that order.
     */
    public static void startGroupUserList(Context context, Type type, String groupOwnerId, String groupId) {

        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", groupOwnerId);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_others;
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initView() {
        // Every starter must put "type": if it is missing, the cast yields null and the switch
        // below throws.
        Type type = (Type) getIntent().getSerializableExtra("type");
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        getIntent().getStringExtra("avater");
        String groupId = getIntent().getStringExtra("groupId");
        // These defaults are a translucent status bar and a transparent bar background. The auth
        // types keep them, while the list types override them through setLight.
        QMUIStatusBarHelper.translucent(this);
        BGViewUtil.initTransP(bg);
        StatusBarUtil.setLightMode(this);
        switch (type) {
            case REAL_AUTH:
                fragment = new RealAuthFragment();
                break;
            case REAL_AUTH_SEND_IMG:
                fragment = new RealAuthSendImageFragment();
                break;
            case MATCH_ROOM_LIST:
                // MATCH_ROOM_LIST and PRIVATE_ROOM_LIST use the same fragment class and differ
                // only in the value passed to setType.
                fragment = new MatchRoomListFragment().setType(1);
                setLight();
                break;
            case MANY_PEOPLE_ROOM_LIST:
                fragment = new MakeFriendRoomListFragment();
                setLight();
                break;
            case PRIVATE_ROOM_LIST:
                fragment = new MatchRoomListFragment().setType(2);
                setLight();
                break;
            case GROUP_USER_LIST:
                // The second argument is true only when the owner id equals the stored current
                // user's id. For example, with a stored id of "42" and an id extra of "42" it is
                // true, and for any other id extra it is false.
                fragment = new GroupUserListFragment().setGroupOwner(id, SaveData.getInstance().getId().equals(id),groupId);
                // Called before the fragment is added, this loads nothing: the list loads once its view is made.
                fragment.fetchData();
                setLight();
                break;
        }
        right.setText(fragment.getRight());
        // TextUtils.isEmpty treats null and "" alike, so start and startWithId fall back to the
        // fragment's title.
        if (TextUtils.isEmpty(title)) {
            tv_title.setText(fragment.getTitle());
        } else {
            tv_title.setText(title);
        }
        // commit only schedules the transaction, so the fragment is not yet attached when initView
        // returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fm, fragment).commit();
    }

    public enum Type {
        REAL_AUTH,
        REAL_AUTH_SEND_IMG,
        MATCH_ROOM_LIST,
        MANY_PEOPLE_ROOM_LIST,
        PRIVATE_ROOM_LIST,
        GROUP_USER_LIST,
    }

    /**
     * This is the dark counterpart of setLight: a dark status bar, a dark bar background, a white
     * back icon and white text.
     */
    void setDrak() {
        StatusBarUtil.setDarkMode(this);
        bg.setBackgroundColor(Color.parseColor("#1B1823"));
        back.setImageResource(R.drawable.icon_back_white);
        tv_title.setTextColor(getResources().getColor(R.color.white));
        right.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Light styling: a light status bar, a white background, a black back icon and black title and
     * right-button text.
     */
    void setLight() {
        StatusBarUtil.setLightMode(this);
        bg.setBackgroundColor(getResources().getColor(R.color.white));
        back.setImageResource(R.mipmap.back_black);
        tv_title.setTextColor(getResources().getColor(R.color.black));
        right.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.right})
    public void click(View view) {
        if (view.getId() == R.id.right) {
            fragment.onRightClick();
        }
    }

    /**
     * Delivered on the main thread, but only while this activity is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthSendSuccessEvent(AuthSendSuccessEvent event) {
        finish();
    }

    @OnClick(R.id.back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected Context getNowContext() {
        return this;
    }
}
