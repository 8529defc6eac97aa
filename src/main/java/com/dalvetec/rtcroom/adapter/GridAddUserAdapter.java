/*
 * Shows up to selectMax chosen users in a RecyclerView grid. While there is room for more, an add
 * tile sits at the first position, and its click goes to OnAddUserClickListener.onAddUserClick.
 * setList copies and trims the incoming users, getItemCount adds one row for the add tile, and
 * onBindViewHolder shifts positions back by one while that tile is shown. Each user cell shows
 * avatar, age with a suffix string, nickname and a one-part address.
 */
package com.dalvetec.rtcroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.CuckooApplication;
import com.dalvetec.rtcroom.model.BaseUserData;
import com.dalvetec.utils.BGViewUtil;
import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GridAddUserAdapter extends RecyclerView.Adapter<GridAddUserAdapter.ViewHolder> {


    /**
     * Cap on user cells, 6 by default. setSelectMax doesn't trim the current list, so a new cap
     * takes effect at the next setList.
     */
    private int selectMax = 6;
    private LayoutInflater mInflater;
    private List<BaseUserData> list = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;
    private OnAddUserClickListener mOnAddUserClickListener;
    private Context context;


    public GridAddUserAdapter(Context context, OnAddUserClickListener mOnAddUserClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddUserClickListener = mOnAddUserClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Copies the users into the adapter's own list, then drops every index from selectMax on. With
     * a cap of 6 and 8 users, indices 7 and 6 are removed and the first 6 stay. It doesn't notify
     * the adapter, so callers refresh it themselves.
     */
    public void setList(List<BaseUserData> list) {
        this.list.clear();
        this.list.addAll(list);
        if (this.list.size() > selectMax) {
            for (int i = this.list.size() - 1; i >= 0; i--) {
                if (i > selectMax - 1) {
                    this.list.remove(i);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // With a cap of 6: 3 users give 4 rows (add tile plus 3), and 6 users give 6 rows with no
        // tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_add_user, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Position 0 is the add tile while there are fewer than selectMax users. User rows then start at
        // position 1.
        if (position == 0 && list.size() < selectMax) {
            //默认设置第一个显示图片为本地图片
            viewHolder.mImg.setImageResource(R.mipmap.add_room_user);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener comes from the constructor and must be non-null when this tile
                    // is tapped.
                    mOnAddUserClickListener.onAddUserClick();
                }

            });
            // Holders are recycled, so the add tile hides the text views a user row made visible.
            // The user branch makes them visible again.
            viewHolder.tv_age.setVisibility(View.GONE);
            viewHolder.tv_name.setVisibility(View.GONE);
            viewHolder.tv_address.setVisibility(View.GONE);
            viewHolder.im_address.setVisibility(View.GONE);

        } else {
            viewHolder.tv_age.setVisibility(View.VISIBLE);
            viewHolder.tv_name.setVisibility(View.VISIBLE);
            viewHolder.tv_address.setVisibility(View.VISIBLE);
            viewHolder.im_address.setVisibility(View.VISIBLE);
            BaseUserData data;
            // With selectMax users there is no add tile, so positions map directly to the list. Otherwise
            // they shift back by one.
            if (list.size() >= selectMax) {
                data = list.get(position);
            } else {
                data = list.get(position - 1);
            }
            BGViewUtil.loadUserIcon(data.getAvatar(), viewHolder.mImg);
            viewHolder.tv_age.setText(data.getAge() + CuckooApplication.getInstances().getString(R.string.age));
            viewHolder.tv_name.setText(data.getUser_nickname());

            // With both province and city empty, the app's unknown string is shown. With only the
            // province empty, the city is shown. With province "A" and city "" the result is "A".
            String address = CuckooApplication.getInstances().getString(R.string.unknow);
            if (!TextUtils.isEmpty(data.getProvince()) || !TextUtils.isEmpty(data.getCity())) {
                if (TextUtils.isEmpty(data.getProvince())) {
                    address = data.getCity();
                } else {
                    // City when present, else the province, as MatchRoomListAdapter and
                    // UserDefaultInfoView show it.
                    address = TextUtils.isEmpty(data.getCity()) ? data.getProvince() : data.getCity();
                }
            }
            viewHolder.tv_address.setText(address);
        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mImg;
        TextView tv_name, tv_age, tv_address;
        View im_address;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.im_user_avater);
            tv_name = view.findViewById(R.id.tv_name);
            tv_age = view.findViewById(R.id.tv_age);
            tv_address = view.findViewById(R.id.tv_address);
            im_address = view.findViewById(R.id.im_address);

        }
    }

    public interface OnAddUserClickListener {
        void onAddUserClick();

        void onDelUserClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position, View v);

    }

}
