/*
 * Wraps the custom_switch_view layout in a FrameLayout and shows one of two drawables in its
 * iv_switch image as a two-state toggle.
 */
package com.dalvetec.rtcroom.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yiyuan.xiangqin.R;

/*
 * @Description  自定义开关
 */
public class SwitchView extends FrameLayout {

    @BindView(R.id.iv_switch)
    ImageView ivSwitch;

    public SwitchView(@NonNull Context context) {
        super(context);
        init();
    }

    public SwitchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Inflated with no parent, so the root's own layout attributes are not applied; the
        // explicit params give it full width and content height.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_switch_view,null,false);
        addView(view,new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        // Binding must come after inflation because it looks up iv_switch inside view; ivSwitch is
        // null until then.
        ButterKnife.bind(this,view);
    }

    public void setSelect(boolean isSelect){
        // Only the image changes; no selected state is stored, so callers must track it
        // themselves.
        ivSwitch.setImageResource(isSelect ? R.drawable.switch_private_room:R.drawable.switch_nomal_room);
    }

}
