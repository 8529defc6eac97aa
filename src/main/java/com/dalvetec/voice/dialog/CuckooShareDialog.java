/*
 * Bottom-anchored share sheet. A caller builds it with or without live-room data, sets the share
 * link and image through the setters, then shows it. onCreate installs a CuckooShareDialogView and
 * registers this dialog as its callback, so each tap in that view lands in one of the overridden
 * methods. Share taps pass shareUrl and img to Utils.showShare with a platform name, copyUrl puts
 * the link on the clipboard, and onClickQrcode renders the link as a QR code in a second dialog.
 * shareUrl and img are read at tap time, so values set after show still take effect.
 */
package com.dalvetec.voice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvetec.CuckooApplication;
import com.dalvetec.utils.ImageUtils;
import com.dalvetec.utils.QRCodeUtil;
import com.dalvetec.utils.Utils;
import com.dalvetec.voice.R;
import com.dalvetec.voice.manage.SaveData;
import com.dalvetec.voice.modle.ConfigModel;
import com.dalvetec.voice.ui.live.service.VoiceRoomData;
import com.dalvetec.voice.widget.CuckooShareDialogView;

public class CuckooShareDialog extends Dialog implements CuckooShareDialogView.CuckooShareDialogViewCallback {
    private CuckooShareDialogView view;
    private Context context;
    private String shareUrl;
    private boolean isShowSendToHome;
    private String img;
    /**
     * Read only in onCreate, to decide whether the send-to-home item is offered; it stays null
     * when the one-argument constructor is used.
     */
    private VoiceRoomData roomData;

    public CuckooShareDialog(@NonNull Context context,VoiceRoomData roomData) {
        super(context, R.style.share_dialog);
        this.context=context;
        this.roomData=roomData;
    }

    /**
     * Form without room data, as used for invite sharing; isShowSendToHome then always ends up
     * false.
     */
    public CuckooShareDialog(@NonNull Context context) {

        super(context, R.style.share_dialog);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.view = new CuckooShareDialogView(getContext());
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The window attributes are changed after setContentView so that the sheet spans the full
        // width at the bottom with no decor padding.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        view.setCallback(this);
        ConfigModel.getInitData();
        // The send-to-home item appears only when room data exists and the saved user is either
        // flagged admin in the room info or matches the user id on the room's voice record; for
        // example, saved id 42 with voice user id 42 shows it.
        if (roomData!=null) {
            if (roomData.getRoomInfo().getUser().getIs_admin() || roomData.getRoomInfo().getVoice().getUser_id().equals(SaveData.getInstance().getId())) {
                isShowSendToHome = true;
            } else {
                isShowSendToHome = false;
            }
        }else{
            isShowSendToHome = false;
        }
        view.setShowItem(true,true,true,true,isShowSendToHome);
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public void onClickWeChat() {
        Utils.showShare(context, Wechat.NAME,shareUrl,img,null);
    }

    @Override
    public void onClickPyq() {
        Utils.showShare(context, WechatMoments.NAME,shareUrl,img,null);
    }

    @Override
    public void onClickQQ() {
        Utils.showShare(context, QQ.NAME,shareUrl,img,null);

    }

    @Override
    public void onClickQQZone() {
        Utils.showShare(context, QZone.NAME,shareUrl,img,null);
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void copyUrl() {
        // Stores shareUrl as plain text through the android.text ClipboardManager, then confirms
        // with a long toast.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(shareUrl);
        ToastUtils.showLong(CuckooApplication.getInstances().getString(R.string.copy_success));
    }

    @Override
    public void releaseHome() {
        dismiss();
    }

    @Override
    public void onClickQrcode() {
        // The QR bitmap is built from shareUrl, with 200 dp and 250 dp converted to pixels for the
        // current density. It is kept in this method so that the save button below writes the same
        // image to the gallery.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(shareUrl, ConvertUtils.dp2px(200),ConvertUtils.dp2px(250));
        Dialog dialog = new Dialog(getContext(), R.style.dialogBase);
        View dialogView = View.inflate(getContext(), R.layout.dialog_qrcode,  null);
        ImageView qrCode = dialogView.findViewById(R.id.iv_qrcode);
        qrCode.setImageBitmap(bitmap);
        View button = dialogView.findViewById(R.id.btn_save);
        // Saving does not close the QR dialog.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.saveImageToGallery(getContext(),bitmap);
                ToastUtils.showLong(CuckooApplication.getInstances().getString(R.string.save_success));
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
