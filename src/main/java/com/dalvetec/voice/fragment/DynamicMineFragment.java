/*
 * Shows the current user's dynamic list entries, fetched with the saved id and token, in a
 * pull-to-refresh, paged RecyclerView, and plays the video embedded in rows. The page counter and
 * the list that backs the adapter are shared by onRefresh, onLoadMoreRequested, the refresh event
 * and the response handler: page 1 replaces the list, later pages append, and a failed later page
 * steps the counter back. Scroll callbacks record the visible range, pause the playing video once
 * its row leaves that range, and start the first fully visible player when scrolling stops. Row
 * children toggle likes, delete with confirmation, open a topic, open a pop-up delete menu or open
 * the detail screen.
 */
package com.dalvetec.voice.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.api.Api;
import com.dalvetec.base.BaseFragment;
import com.dalvetec.rtcroom.ui.activity.DynamicDetailActivity;
import com.dalvetec.rtcroom.ui.activity.DynamicListActivity;
import com.dalvetec.rtcroom.ui.dialog.ConfirmDialog;
import com.dalvetec.rtcroom.ui.view.PopMenu;
import com.dalvetec.rtcroom.view.SampleCoverVideo;
import com.dalvetec.utils.StringUtils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.adapter.MyDynamicAdapter;
import com.dalvetec.voice.event.RefreshMessageEvent;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.json.JsonRequestDoGetDynamicList;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.DynamicListModel;
import com.dalvetec.voice.modle.LikeUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the adapter's item and child click listener, and is also passed as the refresh and
 * load-more listener, so those callbacks land in onRefresh and onLoadMoreRequested below.
 */
public class DynamicMineFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener
{


    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRvContentList;
    private MyDynamicAdapter dynamicAdapter;
    /**
     * One-based page number that the response handler reads when the answer arrives, so it always
     * reflects the latest change made by refresh or load-more.
     */
    private int page=1;
    /**
     * The same instance is handed to the adapter, so positions in it are adapter positions and any
     * change to it needs notifyDataSetChanged to show.
     */
    private List<DynamicListModel> list = new ArrayList<>();
    /**
     * Last menu built, kept so that opening another one can hide it first.
     */
    private PopMenu popMenu;


    @Override
    protected View getBaseView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_dynamic, container, false);
    }

    @Override
    protected void initView(View view) {
        // The guard avoids the exception EventBus throws when one subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }


        mRvContentList = view.findViewById(R.id.rv_content_list);
        swipeRefreshLayout = view.findViewById(R.id.sw_refresh);
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefreshLayout.setOnRefreshListener(this);
        dynamicAdapter = new MyDynamicAdapter(getContext(), list, true);
        mRvContentList.setAdapter(dynamicAdapter);
        dynamicAdapter.setOnItemClickListener(this);
        dynamicAdapter.setOnItemChildClickListener(this);
        // The adapter asks for the next page when the list is scrolled to its end;
        // disableLoadMoreIfNotFullPage keeps it from doing so when the first page does not fill
        // the screen.
        dynamicAdapter.setOnLoadMoreListener(this,mRvContentList);
        dynamicAdapter.disableLoadMoreIfNotFullPage();
        // Shown by the adapter while the list is empty.
        dynamicAdapter.setEmptyView(R.layout.empt_dynamic);


        // 设置ReyclerView 滚动监听
        mRvContentList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //停止滚动
                        scrollState = false;
                        // 当屏幕停止滚动，自动播放可见项
                        autoPlayVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //拖动中
                        scrollState = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //惯性滚动中
                        scrollState = true;
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // visibleCount is the distance between the first and last visible positions: rows
                // 5 to 7 give 2, so autoPlayVideo then checks child views 0, 1 and 2.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取第一个可见view的位置
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition ( );
                    //获取最后一个可见view的位置
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition ( );
                    //最后与第一个可见view的位置差
                    visibleCount = lastVisibleItem - firstVisibleItem;
                }

                // A video in play is paused only when its tag is this adapter's and its position
                // lies outside the visible range, for example one playing at position 2 while rows
                // 5 to 7 are on screen.
                if( GSYVideoManager.instance().getPlayPosition ( ) >= 0 ) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance ( ).getPlayPosition ( );
                    //对应的播放列表TAG
                    if( GSYVideoManager.instance ( ).getPlayTag ( ).equals ( MyDynamicAdapter.TAG ) &&
                            ( position < firstVisibleItem || position > lastVisibleItem ) ) {

                        //滑出列表暂停当前播放的视频
                        GSYVideoManager.onPause ( );
                    }
                }
            }
        });
    }


    /**
     * 自动播放可见项
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        // Walks the attached child views from index 0 to visibleCount and plays the first one
        // whose player is fully on screen; children without a player are skipped. A 400 px player
        // whose visible rect runs from 0 to 400 qualifies, while one clipped to 0 to 250 does not.
        // The start button is clicked only from the normal or error state, and the method returns
        // either way, so a video already playing keeps going. If no child qualifies, every video
        // is released.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        for (int i = 0; i <= visibleCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null) {
                if (layoutManager.getChildAt(i).findViewById(R.id.videoplayer) == null ) {
                    continue;
                }

                SampleCoverVideo gsyVideoPlayer = layoutManager.getChildAt(i).findViewById(R.id.videoplayer);
                Rect rect = new Rect();
                // 获取视频view在屏幕内的可见区域
                gsyVideoPlayer.getLocalVisibleRect(rect);
                // 获取视屏的高度
                int videoHeight = gsyVideoPlayer.getHeight();
                // 完全显示在屏幕内才播放
                if (rect.top == 0 && rect.bottom == videoHeight) {
                    // 如果是初始状态或出错状态，则重新播放
                    if (gsyVideoPlayer.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_NORMAL ||
                            gsyVideoPlayer.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_ERROR) {
                        gsyVideoPlayer.getStartButton().performClick();
                    }
                    return;
                }
            }
        }
        // 如果没找到可播放的视频，则释放当前页面所有视频
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void initDate(View view) {
        // The first page loads in onResume, which follows at once; a second load here would race
        // the load-more of the first answer and append page 1 again.
    }

    @Override
    protected void initSet(View view) {

    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the response handler clear the list instead of appending.
        page = 1;
        requestGetData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; the handler steps it back on failure, so a retry asks
        // for the same page again.
        page ++;
        requestGetData();
    }

    private void requestGetData(){

        Api.doRequestGetMyDynamicList(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), page, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The spinner stops on every answer, successful or not.
                swipeRefreshLayout.setRefreshing(false);
                JsonRequestDoGetDynamicList jsonObj = JsonRequestBase.getJsonObj(s, JsonRequestDoGetDynamicList.class);
                // A code of 1 means success; anything else shows the server message.
                if( StringUtils.toInt(jsonObj.getCode()) == 1){
                    if (page == 1) {
                        list.clear();
                        // Releasing videos on a first-page reload stops a player bound to a row
                        // that is about to be replaced.
                        GSYVideoManager.releaseAllVideos();
                    }

                    list.addAll(jsonObj.getList());
                    // An empty page ends loading, so the adapter stops asking; any non-empty page
                    // lets it ask for the next one, e.g. page 3 with 0 entries ends at page 3.
                    if(jsonObj.getList().size() == 0){
                        dynamicAdapter.loadMoreEnd();
                    }else{
                        dynamicAdapter.loadMoreComplete();
                    }

                    dynamicAdapter.notifyDataSetChanged();
                }else{
                    // Only a later page has something to undo: a failed page 3 sets the counter
                    // back to 2, so the next load-more asks for page 3 again.
                    if (page > 1) {
                        page--;
                        dynamicAdapter.loadMoreFail();
                    }
                    ToastUtils.showLong(jsonObj.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                swipeRefreshLayout.setRefreshing(false);
                // The same rollback as a failed code, without a toast.
                if (page > 1) {
                    page--;
                    dynamicAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent= new Intent( getContext(), DynamicDetailActivity.class );
        // The clicked model travels as an extra, so the detail screen gets that entry's data.
        intent.putExtra("DYNAMIC_DATA",list.get(position));
        startActivity(intent);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
         // Captured at click time, so the asynchronous callbacks below update this object even if
         // the list changes meanwhile.
         DynamicListModel model = list.get(position);
        if(view.getId() == R.id.ll_item_iv_like_count){
            // The server toggles the like; the local state is flipped only once it answers with
            // code 1.
            Api.doRequestDynamicLike(SaveData.getInstance().getId(), SaveData.getInstance().getToken(),model.getId(), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JsonRequestBase jsonObj = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                    if(StringUtils.toInt(jsonObj.getCode()) == 1){
                        // Unliking lowers the count by one and drops every entry with the current
                        // user's id; the kept entries are copied back into the same list object
                        // the model holds.
                        if(StringUtils.toInt(model.getIs_like()) == 1){
                            model.setIs_like("0");
                            model.decLikeCount(1);

                            List<LikeUser> newList = new ArrayList<>();
                            for(LikeUser item:model.getLike_list()){
                                if(!item.getId().equals(SaveData.getInstance().getId())){
                                    newList.add(item);
                                }
                            }
                            model.getLike_list().clear();
                            model.getLike_list().addAll(newList);

                        }else{
                            // Liking raises the count by one and builds an entry from the saved
                            // user id, avatar and nickname.
                            model.setIs_like("1");
                            model.plusLikeCount(1);

                            LikeUser likeUser = new LikeUser();
                            likeUser.setAvatar(SaveData.getInstance().getUserInfo().getAvatar());
                            likeUser.setId(SaveData.getInstance().getId());
                            likeUser.setUser_nickname(SaveData.getInstance().getUserInfo().getUser_nickname());
                            model.getLike_list().add(0, likeUser);
                        }
                        // After a like, the new entry is put at the front; the other entries keep
                        // their order.

                        dynamicAdapter.notifyDataSetChanged();
                    }
                }
            });
        }else if(view.getId() == R.id.item_del){

            // The right button confirms the delete; the left one closes the dialog and does
            // nothing.
            new ConfirmDialog(getContext()).setCancelable(true)
                    .setContent(getString(R.string.sure_delete_dynamic))
                    .setLeftButton("取消")
                    .setRightButton("确定")
                    .setRightButtonTextColor(getResources().getColor(R.color.color_666666))
                    .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                        @Override
                        public void onClickRight() {
                            // Looks up the clicked item's position again when the dialog is
                            // confirmed.
                            int current = list.indexOf(model);
                            // indexOf gives -1 when no element equal to the model remains, for
                            // example after a first-page reload cleared the list, and then nothing
                            // is deleted.
                            if (current >= 0) {
                                clickDelDynamic(current);
                            }
                        }
                        @Override
                        public void onClickLeft() {
                        }
                    }).show();
        }else if(view.getId() == R.id.tv_topic){
            // Opens the topic list for this entry's topic.
            DynamicListActivity.startWithTitle( getContext(),DynamicListActivity.Type.TOPIC_DYNAMIC,model.getTopic());
        }else if(view.getId() == R.id.ll_more){
            showPopMenu(view, position);
        }else if(view.getId() == R.id.ll_send_comment){
            // The comment button opens the same detail screen as a row click.
            Intent intent= new Intent( getContext(), DynamicDetailActivity.class );
            intent.putExtra("DYNAMIC_DATA",list.get(position));
            startActivity(intent);
        }
    }


    /**
     * Hides any menu that is still open, then builds one with a single delete action that deletes
     * the row at pos and hides the menu.
     */
    private void showPopMenu(View v,int pos){
        if (popMenu != null && popMenu.isShowing()) {
            popMenu.hide();
        }
        List listAction = new ArrayList<PopMenuAction>();
        PopMenuAction actionDel = new PopMenuAction();
        actionDel.setActionName(getString(R.string.delete));
        actionDel.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                clickDelDynamic(pos);
                popMenu.hide();
            }
        });
        listAction.add(actionDel);
        // Anchored on the delete icon inside the clicked view and shown 70 dp, converted to
        // pixels, from it with the mipmap background, unless it is already showing.
        popMenu = new PopMenu(getActivity(), v.findViewById(R.id.im_delete), listAction);
        if ( popMenu.isShowing()) {
            popMenu.hide();
        } else {
            popMenu.show(ScreenUtil.getPxByDp(70), R.mipmap.bg_select_start_room_type);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMessageEvent message) {
        // Only this message string triggers a reload; it does the same as onRefresh.
        if(message.getMessage().equals("refresh_dynamic_list")){
            page = 1;
            requestGetData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Written by onScrolled and read by autoPlayVideo and the pause check.
     */
    public int firstVisibleItem, lastVisibleItem;
    public int visibleCount ;
    /**
     * True while dragging or settling and false once scrolling stops.
     */
    boolean scrollState = false;


    private void clickDelDynamic(int pos){
        // The loading dialog is hidden on both success and error.
        showLoadingDialog(getString(R.string.data_sending));
        // The id is read when the request is sent. The same item is removed after success.
        final DynamicListModel item = list.get(pos);
        Api.doRequestDelDynamic(SaveData.getInstance().getId(), SaveData.getInstance().getToken(),item.getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideLoadingDialog();
                JsonRequestBase jsonObj = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (StringUtils.toInt(jsonObj.getCode()) == 1) {
                    // Removing by object rather than by position hits the right row even if
                    // positions shifted during the request; on a failed code the list stays as it
                    // is and no message is shown.
                    list.remove(item);
                    dynamicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideLoadingDialog();
            }
        });
    }
}
