/*
 * Binds each feed post into an item_dynamic row. The row shows a VIP badge, poster details, city
 * and topic, text and counts, then either a video player or a three-column image grid, an audio
 * clip view, the like icon, an optional delete button and up to three liker avatars. Clicks on the
 * row's child views are only registered with addOnClickListener here, so whoever sets the
 * adapter's child click listener handles them. Video sound is switched through the shared
 * GSYVideoManager instance: muted while playing inline and unmuted only in fullscreen.
 */
package com.dalvetec.voice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.rtcroom.view.SampleCoverVideo;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.utils.StringUtils;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.audiorecord.entity.AudioEntity;
import com.dalvetec.voice.audiorecord.view.CommonSoundItemView;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.modle.DynamicListModel;
import com.dalvetec.voice.modle.LikeUser;
import com.dalvetec.voice.modle.UserModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicListModel, BaseViewHolder> {

    private Context mContext;
    /**
     * Passed to each video view as its play tag. Together with the adapter position, it marks
     * which row's player the GSY manager treats as current.
     */
    public static final String TAG = "DynamicAdapter";
    /**
     * Fixed at construction. It only decides whether the delete button shows on every row.
     */
    private boolean isShowDelete = false;
    
        public DynamicAdapter(Context mContext, @Nullable List<DynamicListModel> data, boolean isShowDelete) {
            super(R.layout.item_dynamic, data);
            this.mContext = mContext;
            this.isShowDelete = isShowDelete;
        }
    
        @Override
        protected void convert(BaseViewHolder helper, final DynamicListModel data) {
            UserModel user = data.getUserInfo();
            ImageView ivVip = helper.getView(R.id.iv_vip_mark);
            // A VIP post loads the medal image named in the config's init data. Other posts get
            // the badge hidden and its image cleared with resource 0, so a recycled row does not
            // keep a previous badge.
            if (data.getIs_vip() == 1) {
                ivVip.setVisibility(View.VISIBLE);BGViewUtil.loadMedalImg(ConfigModel.getInitData().getVip_avatar(), ivVip);
            } else {
                ivVip.setVisibility(View.GONE);
                ivVip.setImageResource(0);
            }
            //用户信息
            if (user != null) {
                LogUtils.i("====>" + user.getUser_nickname() + "   " + user.getCity() + "   " + data.getCity());
                UserDefaultInfoView userDefaultInfoView = helper.getView(R.id.user_default_view);
                userDefaultInfoView.setView(user.getProvince(), user.getCity(), user.getAge(), user.getSex(), data.getRoom_id(), data.getRoom_type(), user.getIs_online(),0);
            }
            //城市&话题
            if (TextUtils.isEmpty(data.getCity()) && TextUtils.isEmpty(data.getTopic())) {
                helper.getView(R.id.ll_city_topic).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.ll_city_topic).setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(data.getCity())) {
                    helper.getView(R.id.ll_dynamic_city).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ll_dynamic_city).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_dynamic_city, data.getCity());
                }
                if (TextUtils.isEmpty(data.getTopic())) {
                    helper.getView(R.id.tv_topic).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_topic).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_topic, "#" + data.getTopic() + "#");
                }
            }
            // Registered on every bind, even when the topic view is hidden.
            helper.addOnClickListener(R.id.tv_topic);
            //内容
            helper.setText(R.id.item_tv_content, data.getMsg_content());
            if (user != null) {
                helper.setText(R.id.item_tv_name, user.getUser_nickname());
            }
            helper.setText(R.id.item_tv_time, data.getTime_difference());
            helper.setText(R.id.item_tv_common_count, data.getComment_count());
            helper.setText(R.id.item_tv_like_count, String.valueOf(data.getLike_count()));
            //相册&视频
            RecyclerView recyclerView = helper.getView(R.id.rv_photo_list);
            SampleCoverVideo videoView = helper.getView(R.id.videoplayer);
            RelativeLayout rlVideo = helper.getView(R.id.rl_video);
            // A non-empty video URL wins: the image grid is hidden even if the post also has
            // images, and the grid is only built when there is no video.
            if (!TextUtils.isEmpty(data.getVideo_url())) {
                recyclerView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.VISIBLE);
                // Sets the GSY player kernel to the system player. The setting is process-wide and
                // is applied again on every bind of a video row.
                PlayerFactory.setPlayManager(SystemPlayerManager.class);//系统自带播放器
                //封面
                videoView.loadCoverImage(data.getCover_url(), R.mipmap.no_bac);
                // setUpLazy only stores the source until playback starts. The arguments ask for
                // caching while playing, with no cache path and no headers, and pass the
                // close_full_screen string as the title.
                videoView.setUpLazy(data.getVideo_url(), true, null, null, mContext.getString(R.string.close_full_screen));
                videoView.getTitleTextView().setVisibility(View.GONE);
                videoView.getBackButton().setVisibility(View.GONE);
                // Opens fullscreen in a window without the action bar but with the status bar.
                videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoView.startWindowFullscreen(mContext, false, true);
                    }
                });
                //外部辅助的旋转，帮助全屏
                videoView.setPlayTag(TAG);
                // Uses the holder's current adapter position, so the tag and position refer to
                // this row at bind time.
                videoView.setPlayPosition(helper.getAdapterPosition());
                videoView.setAutoFullWithSize(true);
                //音频焦点冲突时是否释放
                videoView.setReleaseWhenLossAudio(false);
                //全屏动画
                videoView.setShowFullAnimation(true);
                videoView.setIsTouchWiget(false);
                // Sets the mute rules: muted once prepared unless already fullscreen, unmuted on
                // entering fullscreen, and muted again on leaving it. The mute flag lives on the
                // shared manager, so it applies to whichever video is playing.
                videoView.setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if (!videoView.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(true);//静音
                        }
                    }
    
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //退出全屏静音
                        GSYVideoManager.instance().setNeedMute(true);
                    }
    
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        //全屏不静音
                        GSYVideoManager.instance().setNeedMute(false);
                    }
                });
            } else {
                videoView.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A new grid layout manager and DynamicImgAdapter are created on each bind. The
                // image adapter gets the whole post, not just a list of image URLs.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(new DynamicImgAdapter(mContext, data));
            }
            //声音控制
            CommonSoundItemView mirrorSoundViewPlayer = helper.getView(R.id.pp_sound_item_view);
            // A fresh AudioEntity carrying only the audio file URL is handed to the sound view
            // each time the row is bound.
            AudioEntity audioEntity = new AudioEntity();
            audioEntity.setUrl(data.getAudio_file());
            mirrorSoundViewPlayer.setSoundData(audioEntity);
    
            if (user != null) {
                //圆形头像
                Utils.loadHttpIconImg(mContext, user.getAvatar(), helper.getView(R.id.item_iv_avatar), 0);
            }
            helper.addOnClickListener(R.id.ll_item_iv_like_count);
            // is_like is parsed to an int, and only the value 1 shows the filled thumb icon.
            if (StringUtils.toInt(data.getIs_like()) == 1) {
                ((ImageView) (helper.getView(R.id.item_iv_like_count))).setImageResource(R.mipmap.ic_dynamic_thumbs_up_s);
            } else {
                ((ImageView) (helper.getView(R.id.item_iv_like_count))).setImageResource(R.mipmap.ic_dynamic_thumbs_up_n);
            }
            // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so a hidden delete
            // button still keeps its space in the layout.
            if (isShowDelete) {
                helper.setVisible(R.id.item_del, true);
            } else {
                helper.setVisible(R.id.item_del, false);
            }
            //点赞
            if (data.getLike_count() > 0) {
                helper.getView(R.id.ll_like).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_total, String.format(CuckooApplication.getInstances().getString(R.string.like_num), data.getLike_count()));
                List<LikeUser> likeList = data.getLike_list();
                //大于两个
                if (likeList.size() > 2) {
                    helper.getView(R.id.im_user_rank_3).setVisibility(View.VISIBLE);
                    helper.getView(R.id.im_user_rank_2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.im_user_rank_1).setVisibility(View.VISIBLE);
                    BGViewUtil.loadUserIcon(likeList.get(2).getAvatar(), helper.getView(R.id.im_user_rank_3));
                    BGViewUtil.loadUserIcon(likeList.get(1).getAvatar(), helper.getView(R.id.im_user_rank_2));
                    BGViewUtil.loadUserIcon(likeList.get(0).getAvatar(), helper.getView(R.id.im_user_rank_1));
                }
                if (likeList.size() == 2) {
                    helper.getView(R.id.im_user_rank_3).setVisibility(View.GONE);
                    helper.getView(R.id.im_user_rank_2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.im_user_rank_1).setVisibility(View.VISIBLE);
                    BGViewUtil.loadUserIcon(likeList.get(1).getAvatar(), helper.getView(R.id.im_user_rank_2));
                    BGViewUtil.loadUserIcon(likeList.get(0).getAvatar(), helper.getView(R.id.im_user_rank_1));
                }
                if (likeList.size() == 1) {
                    helper.getView(R.id.im_user_rank_3).setVisibility(View.GONE);
                    helper.getView(R.id.im_user_rank_2).setVisibility(View.GONE);
                    helper.getView(R.id.im_user_rank_1).setVisibility(View.VISIBLE);
                    BGViewUtil.loadUserIcon(likeList.get(0).getAvatar(), helper.getView(R.id.im_user_rank_1));
                }
            } else {
                // INVISIBLE rather than GONE keeps the like strip's height, so rows keep the same
                // layout whether or not they have likes.
                helper.getView(R.id.ll_like).setVisibility(View.INVISIBLE);
            }
            helper.addOnClickListener(R.id.item_tv_chat);
            helper.addOnClickListener(R.id.item_del);
            helper.addOnClickListener(R.id.rl_item_iv_avatar);
            helper.addOnClickListener(R.id.ll_send_comment);
        }

}
