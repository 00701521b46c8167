/*
 * Assigns NavigationDialog's five bound views by looking up each id in a source view, and clears
 * those fields on unbind. ButterKnife.bind(this, view) in the dialog's constructor supplies the
 * inflated layout as the source.
 */
package com.fenbetra.driver.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

public class NavigationDialog_ViewBinding implements Unbinder {
  public NavigationDialog target;

  @UiThread
  public NavigationDialog_ViewBinding(NavigationDialog target) {
    // Without an explicit source, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationDialog_ViewBinding(NavigationDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all five.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.lvDestination = Utils.findRequiredViewAsType(source, R.id.lv_destination, "field 'lvDestination'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationDialog target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.lvDestination = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}
