/*
 * Binds the four view fields of HeatMapActivity from a view tree and sets them back to null on
 * unbind, after the base binding handles its own fields.
 */
package com.fenbetra.driver.activity.main.heatmap;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class HeatMapActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public HeatMapActivity target;

  @UiThread
  public HeatMapActivity_ViewBinding(HeatMapActivity target) {
    // Without a given root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeatMapActivity_ViewBinding(HeatMapActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if a view with this id is missing or of another type; the text names the field in
    // that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.btnDate = Utils.findRequiredViewAsType(source, R.id.btn_date, "field 'btnDate'", Button.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.btnSection = Utils.findRequiredViewAsType(source, R.id.btn_section, "field 'btnSection'", Button.class);
  }

  @Override
  public void unbind() {
    HeatMapActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.btnDate = null;
    target.tvAddress = null;
    target.btnSection = null;

    super.unbind();
  }
}
