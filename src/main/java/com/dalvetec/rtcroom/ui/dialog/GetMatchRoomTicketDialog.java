/*
 * Shows a fixed-size dialog whose text is the get_room_ticket string resource formatted with the
 * number passed in, plus an OK button that only closes it. The constructor stores that number
 * before init runs, because initView reads it, and touching outside does not close the dialog.
 */
package com.dalvetec.rtcroom.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvetec.utils.SDViewUtil;
import com.dalvetec.voice.dialog.BGDialogBase;
import com.yiyuan.xiangqin.R;

public class GetMatchRoomTicketDialog extends BGDialogBase implements View.OnClickListener{
    private Activity mActivity;
    private String num;
    private TextView tv_ok;
    private TextView tv_content;

    public GetMatchRoomTicketDialog(@NonNull Activity activity,String num) {
        super(activity);
        this.mActivity = activity;
        this.num = num;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_match_room_ticket);
        this.setCanceledOnTouchOutside(false);
        // The size is fixed at 290 by 189 dp, converted to pixels for the current screen.
        setWidth(SDViewUtil.dp2px(290));
        setHeight(SDViewUtil.dp2px(189));
        this.padding(0, 0, 0, 0);
        initView();
    }

    private void initView() {
        tv_content = findViewById(R.id.tv_content);
        String content = String.format(getContext().getString(R.string.get_room_ticket),num);
        tv_content.setText(content);
        tv_ok = findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
