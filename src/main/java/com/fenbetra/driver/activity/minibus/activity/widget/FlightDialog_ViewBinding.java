/*
 * Holds the view lookups for FlightDialog. ButterKnife.bind(dialog, layout) finds this class and
 * calls its two-argument constructor, which assigns each annotated field from the given view tree;
 * unbind clears those fields again.
 */
package com.fenbetra.driver.activity.minibus.activity.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

public class FlightDialog_ViewBinding implements Unbinder {
  public FlightDialog target;

  @UiThread
  public FlightDialog_ViewBinding(FlightDialog target) {
    // With no explicit source view, the dialog's decor view is searched, so the views are found
    // only once content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightDialog_ViewBinding(FlightDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.tvFlightNo = Utils.findRequiredViewAsType(source, R.id.tv_flightNo, "field 'tvFlightNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvArrivedTime = Utils.findRequiredViewAsType(source, R.id.tv_arrivedTime, "field 'tvArrivedTime'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightDialog target = this.target;
    // unbind works only once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFlightNo = null;
    target.tvStatus = null;
    target.tvArrivedTime = null;
    target.tvFloor = null;
    target.btnConfirm = null;
  }
}
