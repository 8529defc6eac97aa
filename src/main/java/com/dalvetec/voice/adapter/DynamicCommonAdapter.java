/*
 * Binds each comment on a post into an item_dynamic_common row, showing the commenter, time, body,
 * avatar, like icon and count. Tapping the like area sends a like request to the server. Only
 * after a successful reply does doLikeComment flip the model's like flag and count. The row's
 * views change only if they still show the same comment, which is checked through the tag stored
 * on the count view.
 */
package com.dalvetec.voice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvetec.CuckooApplication;
import com.dalvetec.api.Api;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.utils.StringUtils;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.json.JsonRequestBase;
import com.dalvetec.voice.modle.DynamicCommonListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DynamicCommonAdapter extends BaseQuickAdapter<DynamicCommonListModel, BaseViewHolder> {


    public DynamicCommonAdapter(@Nullable List<DynamicCommonListModel> data) {
        super(R.layout.item_dynamic_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DynamicCommonListModel item) {
        UserDefaultInfoView userDefaultInfoView = helper.getView(R.id.user_default_view);
        // Province and city are passed as empty strings. This call uses the setView variant that
        // takes the VIP flag instead of the room and online fields.
        userDefaultInfoView.setView("",
                "",
                item.getUserInfo().getAge(),
                item.getUserInfo().getSex(),
                item.getUserInfo().getIs_vip()
        );
        helper.setText(R.id.item_tv_name, item.getUserInfo().getUser_nickname());
        helper.setText(R.id.item_tv_time, item.getAddtime());
        helper.setText(R.id.item_tv_content, item.getBody());
        Utils.loadHttpImg(CuckooApplication.getInstances(), item.getUserInfo().getAvatar(), helper.getView(R.id.item_iv_avatar), 0);
        if (StringUtils.toInt(item.getIs_reply_like()) == 1) {
            ((ImageView) (helper.getView(R.id.item_iv_like_count))).setImageResource(R.mipmap.ic_dynamic_thumbs_up_s);
        } else {
            ((ImageView) (helper.getView(R.id.item_iv_like_count))).setImageResource(R.mipmap.ic_dynamic_thumbs_up_n);
        }
        helper.setText(R.id.item_tv_like_count, String.valueOf(item.getReply_sum()));
        // The tag records which comment this row currently shows. doLikeComment compares against
        // it when the network reply arrives.
        helper.getView(R.id.item_tv_like_count).setTag(item);
        // A new listener is set on each bind, capturing this item and holder, so a recycled row
        // always acts on the comment it was last bound to.
        helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLikeComment(item, helper.getView(R.id.item_iv_like_count), helper.getView(R.id.item_tv_like_count));
            }
        });
    }

    /**
     * 点赞 / 取消点赞
     */
    private void doLikeComment(DynamicCommonListModel item, ImageView imageView, TextView textView) {
        // The local state is not changed before the request. It only changes after an ok reply, so
        // a failed request leaves the icon and count as they were.
        Api.doRequestDynamicCommentLike(item.getZone_id(), item.getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestBase data = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (data.isOk()) {
                    // By the time the reply arrives the holder may have been recycled for another
                    // comment. The model is still updated, so the new state shows when it is bound
                    // again, but the views are only touched if the tag still points to this item.
                    boolean bound = textView.getTag() == item;
                    // The toggle follows the local flag, not the server reply: 1 becomes 0 with
                    // the count lowered by one, and anything else becomes 1 with the count raised
                    // by one.
                    if (item.getIs_reply_like() == 1) {
                        item.setIs_reply_like(0);
                        item.decLikeCount(1);
                        if (bound) imageView.setImageResource(R.mipmap.ic_dynamic_thumbs_up_n);
                    } else {
                        item.setIs_reply_like(1);
                        item.plusLikeCount(1);
                        if (bound) imageView.setImageResource(R.mipmap.ic_dynamic_thumbs_up_s);
                    }
                    // The count text is read back from getReply_sum after the change, which keeps
                    // it in step with the number the next bind will show.
                    if (bound) textView.setText(String.valueOf(item.getReply_sum()));
                }
            }
        });
    }

}
