/*
 * Binds the view fields and click handlers of MyGroupListHeaderView, the work that
 * ButterKnife.bind performs in its init. The constructor looks up each required view in source,
 * casts it to the field's type, and attaches debouncing click listeners that forward to
 * onViewClicked. unbind undoes this by nulling every field and detaching both listeners. unbind
 * may run only once, because a second call finds target null and throws.
 */
package com.dalvetec.rtcroom.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yiyuan.xiangqin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyGroupListHeaderView_ViewBinding implements Unbinder {
  private MyGroupListHeaderView target;

  private View llMyCreateGroupInfoView;
  private View llAddGroupView;

  @UiThread
  public MyGroupListHeaderView_ViewBinding(MyGroupListHeaderView target) {
    // This form searches for views inside the target itself.
    this(target, target);
  }

  @UiThread
  public MyGroupListHeaderView_ViewBinding(final MyGroupListHeaderView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when an ID is absent from the
    // layout or has the wrong type, so a layout mismatch shows up at bind time.
    target.myContactMemberList = Utils.findRequiredViewAsType(source, R.id.my_contact_member_list, "field 'myContactMemberList'", RecyclerView.class);
    target.tv_my_group = Utils.findRequiredViewAsType(source, R.id.tv_my_group, "field 'tv_my_group'", TextView.class);
    target.myGroupAvatar = Utils.findRequiredViewAsType(source, R.id.my_group_avatar, "field 'myGroupAvatar'", CircleImageView.class);
    target.myGroupName = Utils.findRequiredViewAsType(source, R.id.my_group_name, "field 'myGroupName'", TextView.class);
    target.myGroupPeople = Utils.findRequiredViewAsType(source, R.id.my_group_people, "field 'myGroupPeople'", TextView.class);
    target.myGroupInfo = Utils.findRequiredViewAsType(source, R.id.my_group_info, "field 'myGroupInfo'", TextView.class);
    // This view is both a field and a click source. It is looked up once, cast for the field and
    // kept in llMyCreateGroupInfoView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_my_create_group_info, "field 'llMyCreateGroupInfo' and method 'onViewClicked'");
    target.llMyCreateGroupInfo = Utils.castView(view, R.id.ll_my_create_group_info, "field 'llMyCreateGroupInfo'", LinearLayout.class);
    llMyCreateGroupInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoPublicGroup = Utils.findRequiredViewAsType(source, R.id.ll_no_public_group, "field 'llNoPublicGroup'", LinearLayout.class);
    // ll_add_group has no field; the reference is kept only so its listener can be removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_add_group, "method 'onViewClicked'");
    llAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupListHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind throw instead of running twice.
    this.target = null;

    target.myContactMemberList = null;
    target.tv_my_group = null;
    target.myGroupAvatar = null;
    target.myGroupName = null;
    target.myGroupPeople = null;
    target.myGroupInfo = null;
    target.llMyCreateGroupInfo = null;
    target.llNoPublicGroup = null;

    llMyCreateGroupInfoView.setOnClickListener(null);
    llMyCreateGroupInfoView = null;
    llAddGroupView.setOnClickListener(null);
    llAddGroupView = null;
  }
}
