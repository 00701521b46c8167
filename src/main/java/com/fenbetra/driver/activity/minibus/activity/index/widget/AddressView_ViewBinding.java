/*
 * Binding that ButterKnife.bind uses for AddressView. The constructor resolves each @BindView id
 * in source and stores the view in the matching public field of target; unbind clears those
 * fields. ButterKnife.bind runs the binding before the view's constructor registers click
 * listeners, so every field it sets must resolve or binding fails with an exception. unbind may
 * succeed only once per binding.
 */
package com.fenbetra.driver.activity.minibus.activity.index.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AddressView_ViewBinding implements Unbinder {
  public AddressView target;

  @UiThread
  public AddressView_ViewBinding(AddressView target) {
    // The view serves as its own lookup root, since the layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public AddressView_ViewBinding(AddressView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // The message names the field so a broken layout is easy to trace.
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    // tabLine is a plain View, so it is fetched without a type cast.
    target.tabLine = Utils.findRequiredView(source, R.id.tabLine, "field 'tabLine'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.lvTime = Utils.findRequiredViewAsType(source, R.id.lv_time, "field 'lvTime'", LinearLayout.class);
    target.tvStartAddr = Utils.findRequiredViewAsType(source, R.id.tv_startAddr, "field 'tvStartAddr'", TextView.class);
    target.tvEndAddr = Utils.findRequiredViewAsType(source, R.id.tv_endAddr, "field 'tvEndAddr'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvAddPoint = Utils.findRequiredViewAsType(source, R.id.tv_add_point, "field 'tvAddPoint'", TextView.class);
    target.lvPointItems = Utils.findRequiredViewAsType(source, R.id.lv_pointItems, "field 'lvPointItems'", LinearLayout.class);
    target.lvPoint = Utils.findRequiredViewAsType(source, R.id.lv_point, "field 'lvPoint'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvStayGo = Utils.findRequiredViewAsType(source, R.id.tv_stay_go, "field 'tvStayGo'", TextView.class);
    target.rvTicket = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'rvTicket'", RelativeLayout.class);
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    target.tvUnPayCount = Utils.findRequiredViewAsType(source, R.id.tv_unPayCount, "field 'tvUnPayCount'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressView target = this.target;
    // Calling unbind twice throws; clearing target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields, in the same order, that the constructor set. A field added to one
    // list needs to be added to the other.
    target.tvTab = null;
    target.tabLine = null;
    target.tvTime = null;
    target.lvTime = null;
    target.tvStartAddr = null;
    target.tvEndAddr = null;
    target.ivLocation = null;
    target.tvAddPoint = null;
    target.lvPointItems = null;
    target.lvPoint = null;
    target.tvSubmit = null;
    target.tvStayGo = null;
    target.rvTicket = null;
    target.tvTicket = null;
    target.tvUnPayCount = null;
    target.ivBack = null;
  }
}
