/*
 * Binding that ButterKnife.bind uses for AddressViewForPassenger. It fills the view's @BindView
 * fields from the inflated layout and clears them again on unbind. The constructor looks up each
 * id in source and casts it to the field's type; unbind nulls the same fields and can succeed only
 * once.
 */
package com.fenbetra.driver.activity.minibus.activity.index.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class AddressViewForPassenger_ViewBinding implements Unbinder {
  public AddressViewForPassenger target;

  @UiThread
  public AddressViewForPassenger_ViewBinding(AddressViewForPassenger target) {
    // The view is its own source because the layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public AddressViewForPassenger_ViewBinding(AddressViewForPassenger target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or has another type. A
    // layout change that drops or retypes one of these views therefore fails at bind time.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStartAddr = Utils.findRequiredViewAsType(source, R.id.tv_startAddr, "field 'tvStartAddr'", TextView.class);
    target.tvEndAddr = Utils.findRequiredViewAsType(source, R.id.tv_endAddr, "field 'tvEndAddr'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressViewForPassenger target = this.target;
    // A second unbind throws. target is set to null first so that later call can detect the
    // earlier clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor; keep the two lists in step when adding
    // a binding.
    target.tvTime = null;
    target.tvStartAddr = null;
    target.tvEndAddr = null;
    target.ivLocation = null;
    target.tvSubmit = null;
    target.tvTicket = null;
    target.ivBack = null;
  }
}
