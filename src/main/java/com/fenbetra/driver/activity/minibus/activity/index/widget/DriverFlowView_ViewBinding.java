/*
 * Fills DriverFlowView's four TextView fields by id from source and empties them again in unbind.
 * It adds no click listeners; DriverFlowView sets those up itself.
 */
package com.fenbetra.driver.activity.minibus.activity.index.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DriverFlowView_ViewBinding implements Unbinder {
  public DriverFlowView target;

  @UiThread
  public DriverFlowView_ViewBinding(DriverFlowView target) {
    // Searches the target's own children.
    this(target, target);
  }

  @UiThread
  public DriverFlowView_ViewBinding(DriverFlowView target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // TextView.
    target.tvUsually = Utils.findRequiredViewAsType(source, R.id.tv_usually, "field 'tvUsually'", TextView.class);
    target.tvCrossCity = Utils.findRequiredViewAsType(source, R.id.tv_cross_city, "field 'tvCrossCity'", TextView.class);
    target.tvInCity = Utils.findRequiredViewAsType(source, R.id.tv_in_city, "field 'tvInCity'", TextView.class);
    target.tvOthers = Utils.findRequiredViewAsType(source, R.id.tv_others, "field 'tvOthers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverFlowView target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsually = null;
    target.tvCrossCity = null;
    target.tvInCity = null;
    target.tvOthers = null;
  }
}
