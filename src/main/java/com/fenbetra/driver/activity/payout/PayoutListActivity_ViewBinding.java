/*
 * Wires the payout screen's views: the two-argument constructor finds each view by id in the given
 * root, checks its type and stores it in the matching activity field. unbind clears those fields
 * before the base class clears its own. The one-argument form uses the window's decor view as the
 * root, so it needs the content view to be set already.
 */
package com.fenbetra.driver.activity.payout;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;
import com.fenbetra.driver.activity.main.widget.DrawableCenterTextView;
import com.fenbetra.driver.activity.main.widget.XSwipeRefreshLayout;
import com.fenbetra.driver.view.RoundImageView;

public class PayoutListActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public PayoutListActivity activity;

  @UiThread
  public PayoutListActivity_ViewBinding(PayoutListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PayoutListActivity_ViewBinding(PayoutListActivity activity, View source) {
    // The base class binds its own views first, before these fields are filled.
    super(activity, source);

    this.activity = activity;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error.
    activity.tvAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'tvAmount'", EditText.class);
    activity.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tvTotalMoney'", TextView.class);
    activity.tvMonthlyBT = Utils.findRequiredViewAsType(source, R.id.tv_monthlyBT, "field 'tvMonthlyBT'", TextView.class);
    activity.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    activity.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    activity.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    activity.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.commonSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_layout, "field 'commonSwipeRefreshLayout'", XSwipeRefreshLayout.class);
    activity.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", DrawableCenterTextView.class);
    activity.nullSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.null_swipe_refresh_layout, "field 'nullSwipeRefreshLayout'", XSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PayoutListActivity activity = this.activity;
    // The activity reference is cleared on the first call, so a second unbind throws instead of
    // silently doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tvAmount = null;
    activity.tvTotalMoney = null;
    activity.tvMonthlyBT = null;
    activity.tvTip = null;
    activity.tvSubmit = null;
    activity.ivHead = null;
    activity.tvDesc = null;
    activity.recyclerView = null;
    activity.commonSwipeRefreshLayout = null;
    activity.tvNull = null;
    activity.nullSwipeRefreshLayout = null;

    super.unbind();
  }
}
