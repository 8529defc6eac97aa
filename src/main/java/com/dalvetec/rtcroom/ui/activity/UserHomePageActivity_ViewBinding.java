/*
 * Binds the user home page activity's views to its fields and routes four clickable views to its
 * onClick method, then undoes all of it in unbind. The constructor looks up each required view
 * under the source view and casts it to the field's type. For the clickable views it also keeps
 * the View in a private field so its listener can be removed later. Every click goes through a
 * DebouncingOnClickListener, which drops a click arriving while an earlier debounced click is
 * still pending, before reaching target.onClick. unbind may run only once; it nulls the fields,
 * detaches the four listeners and then clears the base bindings.
 */
package com.dalvetec.rtcroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvetec.base.BaseActivity_ViewBinding;
import com.dalvetec.rtcroom.ui.view.UserDefaultInfoView;
import com.dalvetec.weiget.custom_tab_layout.CustomTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.yiyuan.xiangqin.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserHomePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity so unbind can reach its fields; a null value marks the bindings as already
   * cleared.
   */
  private UserHomePageActivity target;

  /**
   * The ll_chat view, kept only so unbind can remove its click listener.
   */
  private View view7f0902b8;

  /**
   * The float_meun view, kept only so unbind can remove its click listener.
   */
  private View view7f090168;

  /**
   * The float_back view, kept only so unbind can remove its click listener.
   */
  private View view7f090167;

  /**
   * The tv_copy_id view; it has no field on the activity, so this is the only reference unbind can
   * use.
   */
  private View view7f09053d;

  @UiThread
  public UserHomePageActivity_ViewBinding(UserHomePageActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomePageActivity_ViewBinding(final UserHomePageActivity target, View source) {
    // The base binding resolves its own fields first, then this class adds the home page ones.
    super(target, source);

    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing or the view has
    // another type, and the quoted text names the field in that message.
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.homePageWallpaper = Utils.findRequiredViewAsType(source, R.id.home_page_wallpaper, "field 'homePageWallpaper'", Banner.class);
    target.imAvater = Utils.findRequiredViewAsType(source, R.id.im_avater, "field 'imAvater'", CircleImageView.class);
    target.iv_rongyao = Utils.findRequiredViewAsType(source, R.id.iv_rongyao, "field 'iv_rongyao'", ImageView.class);
    target.iv_meili = Utils.findRequiredViewAsType(source, R.id.iv_meili, "field 'iv_meili'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.iv_yuelao_img = Utils.findRequiredViewAsType(source, R.id.iv_yuelao_img, "field 'iv_yuelao_img'", ImageView.class);
    target.llNameInfo = Utils.findRequiredViewAsType(source, R.id.ll_name_info, "field 'llNameInfo'", LinearLayout.class);
    target.tvUserAuth = Utils.findRequiredViewAsType(source, R.id.tv_user_auth, "field 'tvUserAuth'", TextView.class);
    target.tvUserHeight = Utils.findRequiredViewAsType(source, R.id.tv_user_height, "field 'tvUserHeight'", TextView.class);
    target.tvUserMarriage = Utils.findRequiredViewAsType(source, R.id.tv_user_marriage, "field 'tvUserMarriage'", TextView.class);
    target.llTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_top_info, "field 'llTopInfo'", LinearLayout.class);
    target.userInfoBar = Utils.findRequiredViewAsType(source, R.id.user_info_bar, "field 'userInfoBar'", RelativeLayout.class);
    target.upLayoutFloat = Utils.findRequiredViewAsType(source, R.id.up_layout_float, "field 'upLayoutFloat'", RelativeLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CustomTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    View view;
    // Clickable views are first found as plain Views so the same object can be cast into the field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'll_chat' and method 'onClick'");
    target.ll_chat = Utils.castView(view, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    view7f0902b8 = view;
    // Every listener forwards the clicked view, so the activity tells the four sources apart by
    // view id inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_meun, "field 'float_meun' and method 'onClick'");
    target.float_meun = Utils.castView(view, R.id.float_meun, "field 'float_meun'", ImageView.class);
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.user_default_view = Utils.findRequiredViewAsType(source, R.id.user_default_view, "field 'user_default_view'", UserDefaultInfoView.class);
    target.tv_couple_mark = Utils.findRequiredViewAsType(source, R.id.tv_couple_mark, "field 'tv_couple_mark'", TextView.class);
    target.iv_vip_mark = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark, "field 'iv_vip_mark'", ImageView.class);
    target.topName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'topName'", TextView.class);
    target.iv_live_status = Utils.findRequiredViewAsType(source, R.id.iv_live_status, "field 'iv_live_status'", ImageView.class);
    // bg is bound as a plain View, so no cast is done.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    view = Utils.findRequiredView(source, R.id.float_back, "field 'float_back' and method 'onClick'");
    target.float_back = Utils.castView(view, R.id.float_back, "field 'float_back'", ImageView.class);
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is only wired to onClick and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_copy_id, "method 'onClick'");
    view7f09053d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserHomePageActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_id = null;
    target.app_bar = null;
    target.homePageWallpaper = null;
    target.imAvater = null;
    target.iv_rongyao = null;
    target.iv_meili = null;
    target.tvUserName = null;
    target.iv_yuelao_img = null;
    target.llNameInfo = null;
    target.tvUserAuth = null;
    target.tvUserHeight = null;
    target.tvUserMarriage = null;
    target.llTopInfo = null;
    target.userInfoBar = null;
    target.upLayoutFloat = null;
    target.tab = null;
    target.vp = null;
    target.tvChat = null;
    target.ll_chat = null;
    target.float_meun = null;
    target.user_default_view = null;
    target.tv_couple_mark = null;
    target.iv_vip_mark = null;
    target.topName = null;
    target.iv_live_status = null;
    target.bg = null;
    target.float_back = null;

    // Removing the listeners drops the anonymous objects that still reference the activity through
    // the captured target.
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
    view7f09053d.setOnClickListener(null);
    view7f09053d = null;

    // The base bindings are cleared last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
