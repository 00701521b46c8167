/*
 * Binds LoopDialog's two checkboxes and two buttons by id when ButterKnife.bind calls the
 * two-argument constructor, and nulls all four in unbind.
 */
package com.fenbetra.driver.activity.minibus.activity.widget;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

public class LoopDialog_ViewBinding implements Unbinder {
  public LoopDialog target;

  @UiThread
  public LoopDialog_ViewBinding(LoopDialog target) {
    // With no explicit source view, the dialog's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoopDialog_ViewBinding(LoopDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, and the message names the field.
    target.cbWeekend = Utils.findRequiredViewAsType(source, R.id.cb_weekend, "field 'cbWeekend'", CheckBox.class);
    target.cbWorkday = Utils.findRequiredViewAsType(source, R.id.cb_workday, "field 'cbWorkday'", CheckBox.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoopDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbWeekend = null;
    target.cbWorkday = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}
