/*
 * Finds each required view of a ReturnTicketDialog by id inside a root view and stores it in the
 * dialog's public fields, and unbind later nulls them. Only one unbind is allowed per binding.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ReturnTicketDialog_ViewBinding implements Unbinder {
  public ReturnTicketDialog target;

  @UiThread
  public ReturnTicketDialog_ViewBinding(ReturnTicketDialog target) {
    // Without an explicit root, the search covers the dialog window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnTicketDialog_ViewBinding(ReturnTicketDialog target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view is
    // not of the given class, naming the field in the message.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvProblem1 = Utils.findRequiredViewAsType(source, R.id.tv_problem1, "field 'tvProblem1'", TextView.class);
    target.tvProblem2 = Utils.findRequiredViewAsType(source, R.id.tv_problem2, "field 'tvProblem2'", TextView.class);
    target.tvProblem3 = Utils.findRequiredViewAsType(source, R.id.tv_problem3, "field 'tvProblem3'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.etProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'etProblem'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnTicketDialog target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvProblem1 = null;
    target.tvProblem2 = null;
    target.tvProblem3 = null;
    target.tvOther = null;
    target.etProblem = null;
  }
}
