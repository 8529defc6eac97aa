/*
 * Splits a gift list into pages of eight, each held as a CuckooGiftListPageView, and serves those
 * page views to a QMUI pager. The shared state is the page list. updateData appends pages to it,
 * hydrate, populate and destroy move its views in and out of the container, and
 * refreshGiftSelectStatus forwards a gift id to every page. The file also nests three XAdapter
 * danmaku adapters. Each one inflates a single row layout, fills it from its entity, and reports
 * row height by measuring a fresh inflation of that layout.
 */
package com.dalvetec.voice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvetec.voice.R;
import com.dalvetec.voice.bean.AllGiftDanmuEntity;
import com.dalvetec.voice.bean.GuardDanmuEntity;
import com.dalvetec.voice.bean.ZadanDanmuEntity;
import com.dalvetec.voice.json.live.LiveGetGift;
import com.dalvetec.voice.widget.CuckooGiftListPageView;
import com.bumptech.glide.Glide;
import com.orzangleli.xdanmuku.XAdapter;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CuckooGiftListPageAdapter extends QMUIPagerAdapter {

    private Context context;
    /**
     * Owned by this adapter; pager positions are indexes into this list.
     */
    private List<CuckooGiftListPageView> giftPageItemList = new ArrayList<>();

    public CuckooGiftListPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected Object hydrate(ViewGroup container, int position) {
        // The page view itself serves as the pager item, which is why isViewFromObject compares by
        // identity.
        return giftPageItemList.get(position);
    }

    @Override
    protected void populate(ViewGroup container, Object item, int position) {
        // The same page view is added here and removed in destroy, since Android rejects adding a
        // view that still has a parent.
        container.addView(giftPageItemList.get(position));
    }

    @Override
    protected void destroy(ViewGroup container, int position, Object item) {
        container.removeView((View) item);
    }

    @Override
    public int getCount() {
        return giftPageItemList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // pages are destroyed and rebuilt from the current list instead of keeping their old
        // positions.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void updateData(List<LiveGetGift.DataBean> giftList) {

        // Ceiling of size divided by 8: 17 gifts gives 2 + 1 = 3 pages, 16 gives 2, and an empty
        // list gives 0, so no pages are added.
        int pageCount = (giftList.size() / 8) + (giftList.size() % 8 > 0 ? 1 : 0);
        for (int i = 0; i < pageCount; i++) {
            CuckooGiftListPageView giftItem = new CuckooGiftListPageView(context);
            // Pages are appended after any already in the list; nothing is cleared first.
            giftPageItemList.add(giftItem);
            //这里需要分页
            List<LiveGetGift.DataBean> subList;
            // The last page takes the remainder and every other page takes exactly eight, so 17
            // gifts give ranges 0-8, 8-16 and 16-17. Each slice is copied into its own ArrayList,
            // so a page never holds a subList view of the caller's list, which becomes unusable
            // once that list is structurally changed.
            if (i == (pageCount - 1)) {
                subList = new ArrayList<>(giftList.subList(i * 8, giftList.size()));
            } else {
                subList = new ArrayList<>(giftList.subList(i * 8, i * 8 + 8));
            }
            giftItem.setList(subList);
        }
    }

    /**
     * The same gift id goes to every page, and each page interprets it against its own list.
     */
    public void refreshGiftSelectStatus(int giftId) {
        for (CuckooGiftListPageView item : giftPageItemList) {
            item.refreshList(giftId);
        }
    }

    /**
     * Danmaku rows built from ZadanDanmuEntity: gift image, message text and a count-and-price
     * line.
     */
    public static class ZadanDanmuAdapter extends XAdapter<ZadanDanmuEntity> {
        private Context context;

        public ZadanDanmuAdapter(Context context) {
            this.context = context;
        }

        @Override
        public View getView(final ZadanDanmuEntity danmuEntity, View convertView) {
            ViewHolder holder = null;
            // As in the other nested adapters, only type 0 creates or reuses a holder, the single
            // type listed by getViewTypeArray.
            if (convertView == null) {
                if (danmuEntity.getType() == 0) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_zadan_danmu, null);
                    holder = new ViewHolder();
                    holder.tv_content = convertView.findViewById(R.id.tv_content);
                    holder.iv_gift_icon = convertView.findViewById(R.id.iv_gift_icon);
                    holder.tv_num_price = convertView.findViewById(R.id.tv_num_price);
                    convertView.setTag(holder);
                }

            } else {
                if (danmuEntity.getType() == 0) {
                    holder = (ViewHolder) convertView.getTag();
                }
            }

            Glide.with(context).load(danmuEntity.getImg()).into(holder.iv_gift_icon);
            holder.tv_content.setText(danmuEntity.getSend_msg());
            // With sum 3 and money 30 the line reads "×3", then the cost string resource, then
            // "30".
            holder.tv_num_price.setText("×" + danmuEntity.getSum() + context.getString(R.string.cost) + danmuEntity.getMoney());


            return convertView;
        }

        @Override
        public int[] getViewTypeArray() {
            return new int[]{0};
        }

        @Override
        public int getSingleLineHeight() {
            /**
             * 强制根据实际内容进行测量 防止布局填充不全的情况
             */
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_zadan_danmu, null);
            // measure(0, 0) uses MeasureSpec UNSPECIFIED both ways, so the height is the layout's
            // natural content height.
            convertView.measure(0, 0);
            return convertView.getMeasuredHeight();
        }


        class ViewHolder {
            private TextView tv_content;
            private ImageView iv_gift_icon;
            private TextView tv_num_price;

        }
    }


    /**
     * Danmaku rows built from GuardDanmuEntity, showing only its message text.
     */
    public static class GuardDanmuAdapter extends XAdapter<GuardDanmuEntity> {
        private Context context;

        public GuardDanmuAdapter(Context context) {
            this.context = context;
        }

        @Override
        public View getView(final GuardDanmuEntity danmuEntity, View convertView) {
            ViewHolder holder = null;
            if (convertView == null) {
                if (danmuEntity.getType() == 0) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_guard_danmu, null);
                    holder = new ViewHolder();
                    holder.tv_content = convertView.findViewById(R.id.tv_content);
                    convertView.setTag(holder);
                }

            } else {
                if (danmuEntity.getType() == 0) {
                    holder = (ViewHolder) convertView.getTag();
                }
            }
            holder.tv_content.setText(danmuEntity.getMsg());
            return convertView;
        }

        @Override
        public int[] getViewTypeArray() {
            return new int[]{0};
        }

        @Override
        public int getSingleLineHeight() {
            /**
             * 强制根据实际内容进行测量 防止布局填充不全的情况
             */
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_guard_danmu, null);
            convertView.measure(0, 0);
            return convertView.getMeasuredHeight();
        }


        class ViewHolder {
            private TextView tv_content;
          
        }
    }

    /**
     * Danmaku rows built from AllGiftDanmuEntity: gift icon, sender and receiver avatars loaded
     * through Glide, message, and sender nickname.
     */
    public static class AllGiftDanmuAdapter extends XAdapter<AllGiftDanmuEntity> {
        private Context context;

        public AllGiftDanmuAdapter(Context context) {
            this.context = context;
        }

        @Override
        public View getView(final AllGiftDanmuEntity danmuEntity, View convertView) {
            ViewHolder holder = null;
            if (convertView == null) {
                if (danmuEntity.getType() == 0) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_all_gift_danmu, null);
                    holder = new ViewHolder();
                    holder.tv_content = convertView.findViewById(R.id.tv_content);
                    holder.iv_gift_icon = convertView.findViewById(R.id.iv_gift_icon);
                    holder.tv_sender_name = convertView.findViewById(R.id.tv_sender_name);
                    holder.iv_sender_avatar = convertView.findViewById(R.id.iv_sender_avatar);
                    holder.iv_getter_avatar = convertView.findViewById(R.id.iv_getter_avatar);

                    convertView.setTag(holder);
                }

            } else {
                if (danmuEntity.getType() == 0) {
                    holder = (ViewHolder) convertView.getTag();
                }
            }

            // Glide replaces any earlier request on the same target, so a recycled row's images
            // switch to this entry's.
            Glide.with(context).load(danmuEntity.getGift_icon()).into(holder.iv_gift_icon);
            Glide.with(context).load(danmuEntity.getSend_user_avatar()).into(holder.iv_sender_avatar);
            Glide.with(context).load(danmuEntity.getSend_to_user_avatar()).into(holder.iv_getter_avatar);
            holder.tv_content.setText(danmuEntity.getSend_msg());
            holder.tv_sender_name.setText(danmuEntity.getSend_user_nickname());

            return convertView;
        }

        @Override
        public int[] getViewTypeArray() {
            return new int[]{0};
        }

        @Override
        public int getSingleLineHeight() {
            /**
             * 强制根据实际内容进行测量 防止布局填充不全的情况
             */
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_all_gift_danmu, null);
            convertView.measure(0, 0);
            return convertView.getMeasuredHeight();
        }


        class ViewHolder {
            private TextView tv_content;
            private ImageView iv_gift_icon;
            private TextView tv_sender_name;
            private CircleImageView iv_sender_avatar;
            private CircleImageView iv_getter_avatar;

        }
    }
}
