/*
 * Binds the activity's two filter labels by view id when constructed, then nulls them and clears
 * its own target on unbind. A one-argument constructor binds against the window's decor view.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class SFScanListActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public SFScanListActivity target;

  @UiThread
  public SFScanListActivity_ViewBinding(SFScanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SFScanListActivity_ViewBinding(SFScanListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SFScanListActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.tvTime = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
