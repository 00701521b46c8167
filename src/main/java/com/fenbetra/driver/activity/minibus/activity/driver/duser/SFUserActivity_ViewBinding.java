/*
 * Looks up twenty views of SFUserActivity by resource id inside a root view, casts each to its
 * expected type and stores it in the activity's matching field, then sets all twenty back to null
 * on unbind. The first constructor uses the activity's window decor view as that root. An instance
 * binds one activity once, and unbind may be called only once.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.duser;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

public class SFUserActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind sets it to null, so a second call can be
   * detected.
   */
  public SFUserActivity target;

  @UiThread
  public SFUserActivity_ViewBinding(SFUserActivity target) {
    // Searching from the decor view covers the whole window, so every id listed below must be
    // present in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SFUserActivity_ViewBinding(SFUserActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing or the view has another type,
    // so a layout change that drops or retypes one of these views fails here when binding, not
    // later at first use.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tvOrders'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_carInfo, "field 'tvCarInfo'", TextView.class);
    target.tvTotalRMB = Utils.findRequiredViewAsType(source, R.id.tv_totalRMB, "field 'tvTotalRMB'", TextView.class);
    target.ivHistoryRoute = Utils.findRequiredViewAsType(source, R.id.iv_historyRoute, "field 'ivHistoryRoute'", ImageView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RelativeLayout.class);
    target.tvCanWithdrawals = Utils.findRequiredViewAsType(source, R.id.tv_canWithdrawals, "field 'tvCanWithdrawals'", TextView.class);
    target.rvWithdrawals = Utils.findRequiredViewAsType(source, R.id.rv_withdrawals, "field 'rvWithdrawals'", RelativeLayout.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RelativeLayout.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RelativeLayout.class);
    target.tvSupplement = Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field 'tvSupplement'", TextView.class);
    target.rlExitLogin = Utils.findRequiredViewAsType(source, R.id.rl_exit_login, "field 'rlExitLogin'", RelativeLayout.class);
    target.rlOtherDriver = Utils.findRequiredViewAsType(source, R.id.rl_other_driver, "field 'rlOtherDriver'", RelativeLayout.class);
    target.rvOntheway = Utils.findRequiredViewAsType(source, R.id.rv_ontheway, "field 'rvOntheway'", RelativeLayout.class);
    target.tvHistoryRoute = Utils.findRequiredViewAsType(source, R.id.tv_historyRoute, "field 'tvHistoryRoute'", TextView.class);
    target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rvInvite'", RelativeLayout.class);
    target.tvCorporationName = Utils.findRequiredViewAsType(source, R.id.tv_corporation_name, "field 'tvCorporationName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before the field is cleared, so the fields below can still
    // be reset through it.
    SFUserActivity target = this.target;
    // A second unbind finds the field already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views after unbind; any code that reads
    // them afterwards sees null.
    target.btnBack = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvOrders = null;
    target.tvFans = null;
    target.tvCarInfo = null;
    target.tvTotalRMB = null;
    target.ivHistoryRoute = null;
    target.rvHistory = null;
    target.tvCanWithdrawals = null;
    target.rvWithdrawals = null;
    target.rvShare = null;
    target.rvMessage = null;
    target.tvSupplement = null;
    target.rlExitLogin = null;
    target.rlOtherDriver = null;
    target.rvOntheway = null;
    target.tvHistoryRoute = null;
    target.rvInvite = null;
    target.tvCorporationName = null;
  }
}
