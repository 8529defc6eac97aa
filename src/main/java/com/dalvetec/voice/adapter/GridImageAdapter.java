/*
 * Shows picked media as 90dp square cells built in code, each with a delete icon, plus a trailing
 * add cell while there are fewer than selectMax items. Item count and view type both come from the
 * list size, and the cell at position list.size() is the add cell. A delete removes the item from
 * the list in place, refreshes the grid and reports the path to the listener; tapping the add cell
 * calls onAddPicClick.
 */
package com.dalvetec.voice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片网格：每张图右上角可删除，不足 selectMax 张时末尾是添加格
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context context;
    /**
     * setList keeps the caller's list object itself, so deletions made here also change the
     * caller's list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper limit on picked items; defaults to 9 until setSelectMax changes it.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();

        void onPicDelete(String path);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9: 4 items give 5 cells with the add cell last, and 9 items give 9 cells
        // and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, position list.size() is past the item count, so no add cell is
        // shown.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = ConvertUtils.dp2px(90);
        FrameLayout item = new FrameLayout(context);
        item.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // Padding insets both the image and the delete icon from the top and right edges of the
        // cell.
        item.setPadding(0, ConvertUtils.dp2px(5), ConvertUtils.dp2px(5), 0);
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setBackgroundColor(Color.parseColor("#F2F2F2"));
        item.addView(img, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView del = new ImageView(context);
        del.setImageResource(android.R.drawable.ic_delete);
        item.addView(del, new FrameLayout.LayoutParams(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20), Gravity.TOP | Gravity.END));
        // Add cells share the same layout but show an add icon and hide delete; their click is
        // wired once here because they carry no data to rebind.
        if (viewType == TYPE_ADD) {
            img.setScaleType(ImageView.ScaleType.CENTER);
            img.setImageResource(android.R.drawable.ic_input_add);
            del.setVisibility(View.GONE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        }
        return new ViewHolder(item, img, del);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The add cell needs no binding, since its listener was set when it was created.
            return;
        }
        final LocalMedia media = list.get(position);
        // Loads from the media path; on a recycled holder this replaces the previous image.
        Glide.with(context).load(media.getPath()).into(holder.img);
        // Rebound on every bind so the handler refers to the media currently shown in this holder.
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped rather than captured at bind, because earlier
                // deletions shift positions; NO_POSITION means the holder is being removed.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                list.remove(index);
                // A full refresh is used because a removal shifts positions and can bring back the
                // add cell.
                notifyDataSetChanged();
                // 与调用方记下的路径一致：Android Q 起用 androidQToPath
                mOnAddPicClickListener.onPicDelete(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? media.getAndroidQToPath() : media.getPath());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView del;

        ViewHolder(View view, ImageView img, ImageView del) {
            super(view);
            this.img = img;
            this.del = del;
        }
    }
}
