/*
 * Connects the map-picker screen's map view, result list and locate button to SFSearchMapActivity
 * fields, and clears them again on unbind. The parent binding class covers the fields inherited
 * from the base activity.
 */
package com.fenbetra.driver.activity.minibus.activity.index.search;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class SFSearchMapActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public SFSearchMapActivity activity;

  @UiThread
  public SFSearchMapActivity_ViewBinding(SFSearchMapActivity activity) {
    // Searches the activity's whole decor view, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SFSearchMapActivity_ViewBinding(SFSearchMapActivity activity, View view) {
    super(activity, view);
    this.activity = activity;
    activity.mMapView = Utils.findRequiredViewAsType(view, R.id.mapView, "field 'mMapView'", MapView.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.ivLoc = Utils.findRequiredViewAsType(view, R.id.iv_loc, "field 'ivLoc'", ImageView.class);
  }

  @Override
public void unbind() {
    SFSearchMapActivity activity = this.activity;
    // A second unbind finds the reference already null and throws instead of clearing twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mMapView = null;
    activity.mRecyclerView = null;
    activity.ivLoc = null;
    super.unbind();
  }
}
