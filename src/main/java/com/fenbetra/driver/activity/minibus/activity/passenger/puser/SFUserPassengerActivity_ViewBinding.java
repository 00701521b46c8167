/*
 * Looks up nine view fields of SFUserPassengerActivity by id and nulls them on unbind. The ticket,
 * trip and demand rows are not bound here; the activity finds those itself.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.puser;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SFUserPassengerActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the bindings cleared.
   */
  public SFUserPassengerActivity target;

  @UiThread
  public SFUserPassengerActivity_ViewBinding(SFUserPassengerActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SFUserPassengerActivity_ViewBinding(SFUserPassengerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, naming the field in the
    // message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RelativeLayout.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RelativeLayout.class);
    target.rv_his = Utils.findRequiredViewAsType(source, R.id.rv_his, "field 'rv_his'", RelativeLayout.class);
    target.tv_yhjf = Utils.findRequiredViewAsType(source, R.id.tv_yhjf, "field 'tv_yhjf'", TextView.class);
    target.rlExitLogin = Utils.findRequiredViewAsType(source, R.id.rl_exit_login, "field 'rlExitLogin'", RelativeLayout.class);
    target.rvOntheway = Utils.findRequiredViewAsType(source, R.id.rv_ontheway, "field 'rvOntheway'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SFUserPassengerActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this binding's references to the views; the activity must not touch
    // them afterwards.
    target.btnBack = null;
    target.ivHead = null;
    target.tvName = null;
    target.rvShare = null;
    target.rvMessage = null;
    target.rv_his = null;
    target.tv_yhjf = null;
    target.rlExitLogin = null;
    target.rvOntheway = null;
  }
}
