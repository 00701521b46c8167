package com.fenbetra.driver.activity.main.heatmap;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

/**
 * Binds the four HeatMapActivity views on top of the base activity's bindings.
 */
public class HeatMapActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public HeatMapActivity target7;

  @UiThread
  public HeatMapActivity_ViewBinding(HeatMapActivity target7) {
    // Uses the window's decor view as the root to search for the views.
    this(target7, target7.getWindow().getDecorView());
  }

  @UiThread
  public HeatMapActivity_ViewBinding(HeatMapActivity target7, View source7) {
    super(target7, source7);

    this.target7 = target7;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target7.mMapView = Utils.findRequiredViewAsType(source7, R.id.mapView, "field 'mMapView'", MapView.class);
    target7.btnDate = Utils.findRequiredViewAsType(source7, R.id.btn_date, "field 'btnDate'", Button.class);
    target7.tvAddress = Utils.findRequiredViewAsType(source7, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target7.btnSection = Utils.findRequiredViewAsType(source7, R.id.btn_section, "field 'btnSection'", Button.class);
  }

  @Override
  public void unbind() {
    HeatMapActivity target7 = this.target7;
    // A second unbind throws. Fields are nulled so the activity stops referencing its views.
    if (target7 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target7 = null;

    target7.mMapView = null;
    target7.btnDate = null;
    target7.tvAddress = null;
    target7.btnSection = null;

    super.unbind();
  }
}
