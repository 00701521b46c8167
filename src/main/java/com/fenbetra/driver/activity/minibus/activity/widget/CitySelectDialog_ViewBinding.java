/*
 * Fills CitySelectDialog's lvItems and btnConfirm by id from a source view, and unbind sets both
 * back to null. Without a source, the dialog window's decor view is searched, so the content view
 * must already be set. A second unbind throws IllegalStateException, because the first one clears
 * target.
 */
package com.fenbetra.driver.activity.minibus.activity.widget;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CitySelectDialog_ViewBinding implements Unbinder {
  public CitySelectDialog target;

  @UiThread
  public CitySelectDialog_ViewBinding(CitySelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectDialog_ViewBinding(CitySelectDialog target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.lvItems = Utils.findRequiredViewAsType(source, R.id.lv_items, "field 'lvItems'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvItems = null;
    target.btnConfirm = null;
  }
}
