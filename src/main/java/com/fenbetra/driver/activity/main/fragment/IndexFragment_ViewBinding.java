/*
 * Wires the views of an IndexFragment layout into the fragment's public fields and later clears
 * them. The constructor looks up each view id in the given root view and assigns it, so every
 * field listed here is set once it returns. unbind reverses this by nulling the same fields and
 * the stored target. The two calls pair up: construct once when the fragment's view exists, unbind
 * once when it goes away. A second unbind throws instead of doing nothing.
 */
package com.fenbetra.driver.activity.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only while bindings are live; unbind sets it to null, and that null is how
   * a repeated unbind is detected.
   */
  public IndexFragment target;

  /**
   * Must run on the main thread, as the UiThread annotation marks, with source being the root of
   * the inflated layout that contains every id below.
   */
  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view is not of the requested class. A layout edit that removes or
    // retypes one of these views therefore fails here at bind time rather than later at first use.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    target.tvTodo = Utils.findRequiredViewAsType(source, R.id.tv_todo, "field 'tvTodo'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvHeatMap = Utils.findRequiredViewAsType(source, R.id.tv_heatMap, "field 'tvHeatMap'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_noticeCount, "field 'tvNoticeCount'", TextView.class);
    target.tvNoticeMore = Utils.findRequiredViewAsType(source, R.id.tv_noticeMore, "field 'tvNoticeMore'", TextView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_noticeTitle, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeDate = Utils.findRequiredViewAsType(source, R.id.tv_noticeDate, "field 'tvNoticeDate'", TextView.class);
    target.btnServing = Utils.findRequiredViewAsType(source, R.id.btn_serving, "field 'btnServing'", Button.class);
    // noticeLine, lineNotice and lineCurrentOrder are looked up without a type, so they stay plain
    // View fields and any widget class in the layout is accepted.
    target.noticeLine = Utils.findRequiredView(source, R.id.notice_line, "field 'noticeLine'");
    target.lvNotice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lvNotice'", LinearLayout.class);
    target.lineNotice = Utils.findRequiredView(source, R.id.line_notice, "field 'lineNotice'");
    target.tvRedIcon = Utils.findRequiredViewAsType(source, R.id.tv_redIcon, "field 'tvRedIcon'", TextView.class);
    target.lineCurrentOrder = Utils.findRequiredView(source, R.id.line_currentOrder, "field 'lineCurrentOrder'");
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvStartAddr = Utils.findRequiredViewAsType(source, R.id.tv_startAddr, "field 'tvStartAddr'", TextView.class);
    target.tvEndAddr = Utils.findRequiredViewAsType(source, R.id.tv_endAddr, "field 'tvEndAddr'", TextView.class);
    target.rvCurrentOrder = Utils.findRequiredViewAsType(source, R.id.rv_currentOrder, "field 'rvCurrentOrder'", RelativeLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.lvCarUse = Utils.findRequiredViewAsType(source, R.id.lv_car_use, "field 'lvCarUse'", LinearLayout.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverTel = Utils.findRequiredViewAsType(source, R.id.tv_driver_tel, "field 'tvDriverTel'", TextView.class);
    // The field tbForced is filled from the id bt_forced, so renaming either the field or the id
    // must keep this pairing in step.
    target.tbForced = Utils.findRequiredViewAsType(source, R.id.bt_forced, "field 'tbForced'", ToggleButton.class);
    target.lvForced = Utils.findRequiredViewAsType(source, R.id.lv_forced, "field 'lvForced'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // The target is copied to a local and this.target is cleared before any field is nulled, so a
    // second call sees null here and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the old view hierarchy be freed while the fragment object
    // lives on; code touching these fields after unbind sees null.
    target.tvAddress = null;
    target.tvFinished = null;
    target.tvTodo = null;
    target.tvReward = null;
    target.tvHeatMap = null;
    target.tvCustomer = null;
    target.tvNotice = null;
    target.tvNoticeCount = null;
    target.tvNoticeMore = null;
    target.tvNoticeTitle = null;
    target.tvNoticeDate = null;
    target.btnServing = null;
    target.noticeLine = null;
    target.lvNotice = null;
    target.lineNotice = null;
    target.tvRedIcon = null;
    target.lineCurrentOrder = null;
    target.ivOrder = null;
    target.tvOrderTime = null;
    target.tvStartAddr = null;
    target.tvEndAddr = null;
    target.rvCurrentOrder = null;
    target.ivRefresh = null;
    target.lvCarUse = null;
    target.tvDriverName = null;
    target.tvDriverTel = null;
    target.tbForced = null;
    target.lvForced = null;
  }
}
