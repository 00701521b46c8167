/*
 * Fills BaseUiActivity's four toolbar view fields from a source view and clears them again in
 * unbind. The one-argument constructor uses the window's decor view as the source. Each lookup is
 * required, so a layout missing any of the ids fails at bind time. unbind may run once per
 * binding; a second call throws IllegalStateException.
 */
package com.fenbetra.driver.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

public class BaseUiActivity_ViewBinding implements Unbinder {
  public BaseUiActivity target;

  @UiThread
  public BaseUiActivity_ViewBinding(BaseUiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseUiActivity_ViewBinding(BaseUiActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
    target.mNavLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'mNavLeftText'", TextView.class);
    target.mNavRightTextBtn = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'mNavRightTextBtn'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind hits the check
    // above and throws.
    this.target = null;

    target.mToolBar = null;
    target.mCenterTitle = null;
    target.mNavLeftText = null;
    target.mNavRightTextBtn = null;
  }
}
