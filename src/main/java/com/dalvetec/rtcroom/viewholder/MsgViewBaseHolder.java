/*
 * Base class for chat-row holders in a RecyclerView. It finds tv_content, keeps one reusable span
 * builder and offers append helpers that each add a colored text run or a badge image span. A
 * subclass's layoutViews must clear the builder, call the helpers in display order and end with
 * appendFinish, which sets the builder on tv_content. The click listener and adapter are set from
 * outside after construction.
 */
package com.dalvetec.rtcroom.viewholder;

import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetec.CuckooApplication;
import com.dalvetec.rtcroom.adapter.LiveMsgRecyclerAdapter;
import com.dalvetec.rtcroom.inter.RoomMsgCallBack;
import com.dalvetec.rtcroom.viewholder.span.CoupleImageSpan;
import com.dalvetec.rtcroom.viewholder.span.GuardImageSpan;
import com.dalvetec.rtcroom.viewholder.span.LiveNewSpan;
import com.dalvetec.rtcroom.viewholder.span.LiveRongyaoSpan;
import com.dalvetec.rtcroom.viewholder.span.SDSpannableStringBuilder;
import com.dalvetec.voice.modle.UserModel;
import com.dalvetec.voice.modle.custommsg.CustomMsg;
import com.yiyuan.xiangqin.R;

/**
 * 消息holder基类
  */
public abstract class MsgViewBaseHolder extends RecyclerView.ViewHolder {

    protected View rootView;
    protected TextView tv_content;
    protected RoomMsgCallBack mOnItemClickListener;

    /**
     * There is one builder per holder, reused on every bind; nothing here clears it, so subclasses
     * do.
     */
    protected SDSpannableStringBuilder spannableBuilder = new SDSpannableStringBuilder();

    public MsgViewBaseHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        // Row layouts need a view with this id; otherwise tv_content is null and appendFinish
        // throws.
        tv_content = rootView.findViewById(R.id.tv_content);
    }

    private LiveMsgRecyclerAdapter mAdapter;
    public void setAdapter(final RecyclerView.Adapter adapter) {
        // A non-null adapter of any other type throws ClassCastException at this cast.
        mAdapter = (LiveMsgRecyclerAdapter) adapter;
    }

    /**
     * May stay null; every caller shown checks for null before use.
     */
    public void setOnItemClickListener(RoomMsgCallBack mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Called on each bind; implementations cast customMsg to their own message type, so a
     * mismatched type throws ClassCastException.
     */
    abstract public void layoutViews( CustomMsg customMsg, int position);


    /**
     * Example: nickname "Ann", city "Paris", age 25 gives "Ann (Paris|25岁) : ". The color is red
     * when is_vip is 1; otherwise it is the male color when sex is 1 and the female color for any
     * other sex value. A null sender adds nothing.
     */
    protected void appendUserNickname(UserModel sender) {
        if (sender == null) return;
        String text = sender.getUser_nickname() + " (" + sender.getCity() + "|" + sender.getAge() + "岁) ";
        int color = 0;
        if (sender.getIs_vip() == 1) {
            color = CuckooApplication.getInstances().getResources().getColor(R.color.red);
        } else {
            color = sender.getSex() == 1 ? CuckooApplication.getInstances().getResources().getColor(R.color.live_color_msg_name_male) : CuckooApplication.getInstances().getResources().getColor(R.color.live_color_msg_name_female);
        }

        appendContent(text+": ", color);
    }

    /**
     * Uses the same color rule, without the city and age suffix; the caller supplies any spacing.
     */
    protected void appendUserNickname(String nickname, int is_vip, int sex) {
        int color = 0;
        if (is_vip == 1) {
            color = CuckooApplication.getInstances().getResources().getColor(R.color.red);
        } else {
            color = sex == 1 ? CuckooApplication.getInstances().getResources().getColor(R.color.live_color_msg_name_male) : CuckooApplication.getInstances().getResources().getColor(R.color.live_color_msg_name_female);
        }
        appendContent(nickname, color);
    }

    /**
     * Null or empty text is dropped, which lets callers pass optional parts; each run gets its own
     * ForegroundColorSpan.
     */
    protected void appendContent(String text, int color) {
        if (!TextUtils.isEmpty(text)) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spannableBuilder.appendSpan(span, text);
        }
    }


    protected void appendRongyao(UserModel userModel){

        // Only a glory label of exactly 1 adds the badge; the literal text is what the span is
        // attached to.
        if(userModel.getGlory_label()==1){
            LiveRongyaoSpan span = new LiveRongyaoSpan(CuckooApplication.getInstances(), R.mipmap.ic_rongyao);
            spannableBuilder.appendSpan(span, "ic_rongyao");
        }

    }

    protected void appendMeili(UserModel userModel){

        if(userModel.getGlamour_label()==1){
            LiveRongyaoSpan span = new LiveRongyaoSpan(CuckooApplication.getInstances(), R.mipmap.ic_meili);
            spannableBuilder.appendSpan(span, "ic_meili");
        }

    }

    protected void appendShuaKe(UserModel userModel){

        // Any nonzero value starts at shua_ke_1 and only 2 or 3 switch icons, so values such as 4
        // or -1 still show shua_ke_1.
        if(userModel.getShua_ke()!=0){

            int icon = R.mipmap.shua_ke_1;
            if(userModel.getShua_ke()==2){
                icon = R.mipmap.shua_ke_2;
            }

            if(userModel.getShua_ke()==3){
                icon = R.mipmap.shua_ke_3;
            }

            LiveRongyaoSpan span = new LiveRongyaoSpan(CuckooApplication.getInstances(), icon);
            // The attached text ends with the icon's numeric resource id.
            spannableBuilder.appendSpan(span, "shua_ke_"+icon);
        }

    }

    protected void appendMkVip(UserModel userModel){

        // Maps levels to icons the same way as appendShuaKe: nonzero values other than 2 and 3
        // fall back to mk_vip_1.
        if(userModel.getMk_vip()!=0){

            int icon = R.mipmap.mk_vip_1;
            if(userModel.getMk_vip()==2){
                icon = R.mipmap.mk_vip_2;
            }

            if(userModel.getMk_vip()==3){
                icon = R.mipmap.mk_vip_3;
            }

            LiveRongyaoSpan span = new LiveRongyaoSpan(CuckooApplication.getInstances(), icon);
            spannableBuilder.appendSpan(span, "mk_vip_"+icon);

        }

    }


    protected void appendVip(UserModel userModel){
    }

    protected void appendGuard(UserModel userModel) {
        String guardian = userModel.getGuardian();
        // A non-empty guardian string adds a span built from tv_content, then a space so the next
        // item is not flush against it.
        if (!TextUtils.isEmpty(guardian)) {
            GuardImageSpan span = new GuardImageSpan(tv_content, guardian);
            spannableBuilder.appendSpan(span, "guard");
            appendContent(" ", CuckooApplication.getInstances().getResources().getColor(R.color.live_color_msg));
        }
    }

    protected void appendCouple(UserModel userModel) {
        String couples = userModel.getCouples();
        // Follows the same rule as appendGuard: a non-empty couples string adds its span and a
        // trailing space.
        if (!TextUtils.isEmpty(couples)) {
            CoupleImageSpan span = new CoupleImageSpan(tv_content, couples);
            spannableBuilder.appendSpan(span, "couple");
            appendContent(" ", CuckooApplication.getInstances().getResources().getColor(R.color.live_color_msg));
        }

    }


    protected void appendNew(UserModel userModel) {
        // The new-user badge appears only when is_new is exactly 1.
        if (userModel.getIs_new() == 1) {
            LiveNewSpan span = new LiveNewSpan(CuckooApplication.getInstances(), R.mipmap.icon_msg_new);
            spannableBuilder.appendSpan(span, "new");
        }
    }

    protected void appendFinish() {
        // Must be the last call; the TextView shows the builder as it stands at this point.
        tv_content.setText(spannableBuilder);
    }
}
