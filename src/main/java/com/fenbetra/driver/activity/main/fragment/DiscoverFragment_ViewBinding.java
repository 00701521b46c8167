/*
 * Binds and releases the three RelativeLayout rows of DiscoverFragment for Butter Knife. The
 * constructor looks each id up in the source view and casts it to RelativeLayout, and it throws if
 * a view is missing or has another type. unbind nulls the fields and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.fenbetra.driver.activity.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  public DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.rvGasStation = Utils.findRequiredViewAsType(source, R.id.rv_gasStation, "field 'rvGasStation'", RelativeLayout.class);
    target.rvToilet = Utils.findRequiredViewAsType(source, R.id.rv_toilet, "field 'rvToilet'", RelativeLayout.class);
    target.rvFree = Utils.findRequiredViewAsType(source, R.id.rv_free, "field 'rvFree'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means any later unbind call fails the null check above.
    this.target = null;

    target.rvGasStation = null;
    target.rvToilet = null;
    target.rvFree = null;
  }
}
