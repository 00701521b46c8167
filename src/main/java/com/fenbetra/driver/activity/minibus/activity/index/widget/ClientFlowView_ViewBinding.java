/*
 * Assigns ClientFlowView's four TextView fields from source by id and clears them in unbind. It
 * sets no click listeners and does not cover tv_user, which ClientFlowView looks up itself.
 */
package com.fenbetra.driver.activity.minibus.activity.index.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ClientFlowView_ViewBinding implements Unbinder {
  public ClientFlowView target;

  @UiThread
  public ClientFlowView_ViewBinding(ClientFlowView target) {
    // The view is its own search root.
    this(target, target);
  }

  @UiThread
  public ClientFlowView_ViewBinding(ClientFlowView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not a TextView.
    target.tvUsually = Utils.findRequiredViewAsType(source, R.id.tv_usually, "field 'tvUsually'", TextView.class);
    target.tvCrossCity = Utils.findRequiredViewAsType(source, R.id.tv_cross_city, "field 'tvCrossCity'", TextView.class);
    target.tvInCity = Utils.findRequiredViewAsType(source, R.id.tv_in_city, "field 'tvInCity'", TextView.class);
    target.tvOthers = Utils.findRequiredViewAsType(source, R.id.tv_others, "field 'tvOthers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientFlowView target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsually = null;
    target.tvCrossCity = null;
    target.tvInCity = null;
    target.tvOthers = null;
  }
}
