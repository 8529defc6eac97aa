/*
 * Renders each room-wide announcement entry as one danmaku row for the XAdapter-based scroller.
 * The background, icon, wording and colours come from the entry's news_type, values 1 to 4, and
 * any other value hides the row content. Binding a news_type 2 entry while inside a room also
 * updates the couple name and id held in the LiveInformation singleton, depending on whether the
 * current SaveData user is the sender, the receiver or neither. Each row's view button can move
 * the user into the announced room as an audience member. Row height comes from measuring a
 * freshly inflated copy of the same layout.
 */
package com.dalvetec.voice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.rtcroom.LiveInformation;
import com.dalvetec.utils.BGViewUtil;
import com.dalvetec.voice.R;
import com.dalvetec.voice.bean.AllWishCompleteDanmuEntity;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.ui.common.Common;
import com.orzangleli.xdanmuku.XAdapter;
import com.tencent.trtc.TRTCCloudDef;

public class AllWishCompleteDanmuAdapter extends XAdapter<AllWishCompleteDanmuEntity> {

    private Context context;

    public AllWishCompleteDanmuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final AllWishCompleteDanmuEntity danmuEntity, View convertView) {
        // A holder is created and stored as the view tag, or read back from a recycled view's tag,
        // only for type 0 entries, the single type declared in getViewTypeArray.
        ViewHolder holder = null;
        if (convertView == null) {
            if (danmuEntity.getType() == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_all_wish_complete_danmu, null);
                holder = new ViewHolder();
                holder.tv_send_name = convertView.findViewById(R.id.tv_send_name);
                holder.iv_gift_icon = convertView.findViewById(R.id.iv_gift_icon);
                holder.tv_room_user_name = convertView.findViewById(R.id.tv_room_user_name);
                holder.tv_look = convertView.findViewById(R.id.tv_look);
                holder.ll_item = convertView.findViewById(R.id.ll_item);
                holder.iv_type = convertView.findViewById(R.id.iv_type);
                holder.tv_content_1 = convertView.findViewById(R.id.tv_content_1);
                holder.tv_content_2 = convertView.findViewById(R.id.tv_content_2);
                convertView.setTag(holder);
            }

        } else {
            if (danmuEntity.getType() == 0) {
                holder = (ViewHolder) convertView.getTag();
            }
        }

        // Each of branches 1 to 4 sets the background, type icon, gift icon, both texts, their
        // colours and the button visibility, because a recycled row still carries whatever the
        // previous entry set.
        if(danmuEntity.getNews_type() == 1){

          //礼物
            holder.ll_item.setVisibility(View.VISIBLE);
            holder.ll_item.setBackgroundResource(R.drawable.bg_danmu_gift);

            holder.iv_type.setImageResource(R.mipmap.ic_danmu_gift);
            BGViewUtil.loadMedalImg(danmuEntity.getGift_img(), holder.iv_gift_icon);

            holder.tv_content_1.setText("送给");
            holder.tv_content_1.setTextColor(Color.parseColor("#FC3205"));
            holder.tv_content_2.setText(danmuEntity.getGift_name());
            holder.tv_content_2.setTextColor(Color.parseColor("#FC3205"));
            holder.tv_look.setVisibility(View.VISIBLE);

        }else if(danmuEntity.getNews_type() == 2){
            //情侣

            holder.ll_item.setVisibility(View.VISIBLE);
            holder.ll_item.setBackgroundResource(R.drawable.bg_danmu_love);
            // Resource id 0 leaves the ImageView with no drawable, removing a gift picture left
            // behind by a recycled type 1 or 3 row.
            holder.iv_gift_icon.setImageResource(0);

            holder.iv_type.setImageResource(R.mipmap.ic_danmu_love);
            holder.tv_content_1.setText("成了");
            holder.tv_content_1.setTextColor(Color.parseColor("#F42416"));
            holder.tv_content_2.setText("的情侣");
            holder.tv_content_2.setTextColor(Color.parseColor("#F42416"));
            holder.tv_look.setVisibility(View.VISIBLE);

            // Couple state changes only while a room is open, meaning a room id above 0. If the
            // current user sent the entry, the partner becomes the receiver, with the name taken
            // from live_name. If the current user received it, the partner is the sender.
            // Otherwise, if either party matches the stored couple id, both stored fields are
            // cleared to empty strings. Example: stored id "42", entry from "7" to "42", current
            // user "9" clears both.
            if(LiveInformation.getInstance().getRoomId()>0){
                if (SaveData.getInstance().getId().equals(danmuEntity.getSend_user_id())){
                    LiveInformation.getInstance().setCouples_name(danmuEntity.getLive_name());
                    LiveInformation.getInstance().setCouples_uid(danmuEntity.getTo_user_id());
                }else if (SaveData.getInstance().getId().equals(danmuEntity.getTo_user_id())){
                    LiveInformation.getInstance().setCouples_name(danmuEntity.getSend_user_nickname());
                    LiveInformation.getInstance().setCouples_uid(danmuEntity.getSend_user_id());
                }else if(!TextUtils.isEmpty(danmuEntity.getSend_user_id()) &&
                        danmuEntity.getSend_user_id().equals(LiveInformation.getInstance().getCouples_uid())){
                    LiveInformation.getInstance().setCouples_name("");
                    LiveInformation.getInstance().setCouples_uid("");
                }else if(!TextUtils.isEmpty(danmuEntity.getTo_user_id()) &&
                        danmuEntity.getTo_user_id().equals(LiveInformation.getInstance().getCouples_uid())){
                    LiveInformation.getInstance().setCouples_name("");
                    LiveInformation.getInstance().setCouples_uid("");
                }
            }

        }else if(danmuEntity.getNews_type() == 3){
            //心愿完成
            holder.ll_item.setVisibility(View.VISIBLE);
            holder.ll_item.setBackgroundResource(R.drawable.bg_danmu_wish_complete);

            BGViewUtil.loadMedalImg(danmuEntity.getGift_img(), holder.iv_gift_icon);
            holder.iv_type.setImageResource(R.mipmap.ic_wish_complete);
            holder.tv_content_1.setText("完成了");
            holder.tv_content_1.setTextColor(Color.parseColor("#FF6C97"));
            holder.tv_content_2.setText("的心愿");
            holder.tv_content_2.setTextColor(Color.parseColor("#FF6C97"));
            holder.tv_look.setVisibility(View.VISIBLE);
        }else if(danmuEntity.getNews_type() == 4){
            //充值
            holder.ll_item.setVisibility(View.VISIBLE);
            holder.ll_item.setBackgroundResource(R.drawable.bg_danmu_charge);
            holder.iv_gift_icon.setImageResource(0);

            holder.iv_type.setImageResource(R.mipmap.ic_danmu_charge);
            holder.tv_content_1.setText("充值了");
            holder.tv_content_1.setTextColor(Color.parseColor("#0076FD"));
            holder.tv_content_2.setText("玫瑰");
            holder.tv_content_2.setTextColor(Color.parseColor("#0076FD"));
            holder.tv_look.setVisibility(View.GONE);

        } else {

            // INVISIBLE hides the content but keeps its layout space; the name fields below are
            // still filled.
            holder.ll_item.setVisibility(View.INVISIBLE);
        }

        // The names are set for every news_type, including unknown ones whose content is hidden.
        holder.tv_send_name.setText(danmuEntity.getSend_user_nickname());
        holder.tv_room_user_name.setText(danmuEntity.getLive_name());

        // A new listener is attached on each bind, so a click reads the entry now shown in this
        // row rather than the one the recycled view first displayed.
        holder.tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Room ids are compared as strings. With current room 1024, an entry room_id of
                // "1024" returns here, as does an empty or null one. Outside a room the getter's 0
                // becomes "0".
                if(TextUtils.isEmpty(danmuEntity.getRoom_id()) || danmuEntity.getRoom_id().equals(""+ LiveInformation.getInstance().getRoomId())){
                    return;
                }

                // When isAnchor or isCreater is true, the user only gets a toast telling them to
                // leave the mic before going to watch.
                if(LiveInformation.getInstance().isAnchor()||LiveInformation.getInstance().isCreater() ) {

                    ToastUtils.showShort("您正在麦上，请下麦后再前去围观");

                }else {

                    // Entry passes the application context, room_type and room_id parsed to ints,
                    // the audience role, and 0 as the last argument to Common.enterRtcRoom.
                    Common.enterRtcRoom(CuckooApplication.getInstances(), Integer.parseInt(danmuEntity.getRoom_type()),Integer.parseInt(danmuEntity.getRoom_id()), TRTCCloudDef.TRTCRoleAudience, 0);

                }
            }
        });

        return convertView;
    }

    @Override
    public int[] getViewTypeArray() {
        // One view type, 0, which matches the only type getView inflates.
        return new int[]{0};
    }

    @Override
    public int getSingleLineHeight() {
        /**
         * 强制根据实际内容进行测量 防止布局填充不全的情况
         */
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_all_wish_complete_danmu, null);
        // measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0 both ways, so the row reports
        // its natural content height.
        convertView.measure(0, 0);
        return convertView.getMeasuredHeight();
    }


    /**
     * Caches the row's child views so that rebinding a recycled row skips findViewById.
     */
    class ViewHolder {
        private TextView tv_send_name;
        private TextView tv_room_user_name;
        private ImageView iv_gift_icon;
        private TextView tv_look;

        private LinearLayout ll_item;
        private ImageView iv_type;
        private TextView tv_content_1;
        private TextView tv_content_2;

    }
}
