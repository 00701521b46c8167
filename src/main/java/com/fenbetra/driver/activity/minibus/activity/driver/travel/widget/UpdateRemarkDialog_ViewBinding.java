/*
 * Finds each required view of an UpdateRemarkDialog by id inside a root view and stores it in the
 * dialog's public fields. unbind clears those fields again and may be called only once per
 * binding.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UpdateRemarkDialog_ViewBinding implements Unbinder {
  public UpdateRemarkDialog target;

  @UiThread
  public UpdateRemarkDialog_ViewBinding(UpdateRemarkDialog target) {
    // Without an explicit root, the lookup covers the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateRemarkDialog_ViewBinding(UpdateRemarkDialog target, View source) {
    this.target = target;

    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.flTravelRemarkImpression = Utils.findRequiredViewAsType(source, R.id.fl_travel_remark_impression, "field 'flTravelRemarkImpression'", FlowLayout.class);
    // viewLine is a plain View, so the untyped lookup is used; like the typed lookups, it throws
    // if the id is missing.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateRemarkDialog target = this.target;
    // The first unbind nulls target, so any repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.tvConfirm = null;
    target.flTravelRemarkImpression = null;
    target.viewLine = null;
  }
}
