/*
 * Copies the activity's three views, found by id, into its public fields, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup fails with an
 * error naming the field when the id is missing or has another type.
 */
package com.fenbetra.driver.activity.order.navi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BMapNaviActivity_ViewBinding implements Unbinder {
  public BMapNaviActivity target;

  @UiThread
  public BMapNaviActivity_ViewBinding(BMapNaviActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BMapNaviActivity_ViewBinding(BMapNaviActivity target, View source) {
    this.target = target;

    target.tvRunTime = Utils.findRequiredViewAsType(source, R.id.tv_runTime, "field 'tvRunTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.llNaviView = Utils.findRequiredViewAsType(source, R.id.ll_naviView, "field 'llNaviView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BMapNaviActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRunTime = null;
    target.tvDistance = null;
    target.llNaviView = null;
  }
}
