/*
 * Binds GuidePage's next button from the window's decor view, or from a given root view, and
 * clears it on unbind. The required-view lookup fails if R.id.btn_next is absent or not a Button.
 */
package com.fenbetra.driver.activity.guide;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

public class GuidePage_ViewBinding implements Unbinder {
  public GuidePage page;

  @UiThread
  public GuidePage_ViewBinding(GuidePage page) {
    this(page, page.getWindow().getDecorView());
  }

  @UiThread
  public GuidePage_ViewBinding(GuidePage page, View view) {
    this.page = page;

    page.btnNext = Utils.findRequiredViewAsType(view, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePage target = this.page;
    // A second unbind throws, because the first one nulls page before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.page = null;

    target.btnNext = null;
  }
}
