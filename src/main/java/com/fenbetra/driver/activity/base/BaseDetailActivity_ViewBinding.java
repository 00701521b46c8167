/*
 * Fills a BaseDetailActivity's content container and error view fields from a root view, after the
 * parent binding has set its own fields, and clears them again on unbind. The one-argument
 * constructor uses the window's decor view as that root.
 */
package com.fenbetra.driver.activity.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.main.widget.DrawableCenterTextView;

import androidx.annotation.UiThread;

public class BaseDetailActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public BaseDetailActivity target;

  @UiThread
  public BaseDetailActivity_ViewBinding(BaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDetailActivity_ViewBinding(BaseDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", DrawableCenterTextView.class);
  }

  @Override
  public void unbind() {
    BaseDetailActivity target = this.target;
    // A second unbind throws here because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvContent = null;
    target.tvError = null;

    super.unbind();
  }
}
