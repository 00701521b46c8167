/*
 * Attaches the read-only map screen's map view and address label to SFShowMapActivity fields, and
 * nulls them on unbind before the parent binding unbinds its own fields.
 */
package com.fenbetra.driver.activity.minibus.activity.index.search;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class SFShowMapActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public SFShowMapActivity activity;

  @UiThread
  public SFShowMapActivity_ViewBinding(SFShowMapActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SFShowMapActivity_ViewBinding(SFShowMapActivity activity, View view) {
    super(activity, view);
    this.activity = activity;
    // Both lookups throw if the layout lacks the id or holds a view of another type.
    activity.mMapView = Utils.findRequiredViewAsType(view, R.id.mapView, "field 'mMapView'", MapView.class);
    activity.tvAddr = Utils.findRequiredViewAsType(view, R.id.tv_addr, "field 'tvAddr'", TextView.class);
  }

  @Override
public void unbind() {
    SFShowMapActivity activity = this.activity;
    // Calling unbind twice throws here rather than clearing fields again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mMapView = null;
    activity.tvAddr = null;
    super.unbind();
  }
}
