/*
 * Wires the free-ride order detail screen's views to its fields and clears them again. The
 * two-argument constructor first lets the base detail binding bind its own views, then looks up
 * each view by id in the given root and stores it on the activity. unbind nulls those same fields,
 * then hands over to the base class so it can clear its own. An instance can be unbound only once.
 */
package com.fenbetra.driver.activity.free;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseDetailActivity_ViewBinding;
import com.fenbetra.driver.utils.SlidingButton;

import androidx.annotation.UiThread;

public class FreeOrderDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  public FreeOrderDetailActivity target;

  /**
   * Binds against the activity's window decor view, so the content layout must already be set
   * before this runs.
   */
  @UiThread
  public FreeOrderDetailActivity_ViewBinding(FreeOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeOrderDetailActivity_ViewBinding(FreeOrderDetailActivity target, View source) {
    // The base binding runs first, so its views are in place before these fields are set.
    super(target, source);

    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // layout or the view has another type, so dropping or retyping one of these ids in the layout
    // breaks binding at once.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bMapView, "field 'mMapView'", MapView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btnValid = Utils.findRequiredViewAsType(source, R.id.btn_valid, "field 'btnValid'", Button.class);
    target.btnSliding = Utils.findRequiredViewAsType(source, R.id.btn_sliding, "field 'btnSliding'", SlidingButton.class);
    target.lvValidLayout = Utils.findRequiredViewAsType(source, R.id.lv_validLayout, "field 'lvValidLayout'", LinearLayout.class);
    target.lvPassengers = Utils.findRequiredViewAsType(source, R.id.lv_passengers, "field 'lvPassengers'", LinearLayout.class);
    target.lvSliding = Utils.findRequiredViewAsType(source, R.id.lv_sliding, "field 'lvSliding'", LinearLayout.class);
    target.lvPassengersLayout = Utils.findRequiredViewAsType(source, R.id.lv_passengersLayout, "field 'lvPassengersLayout'", LinearLayout.class);
    target.tvSlidingText = Utils.findRequiredViewAsType(source, R.id.tv_sliding_text, "field 'tvSlidingText'", TextView.class);
    target.btnPassengers = Utils.findRequiredViewAsType(source, R.id.btn_passengers, "field 'btnPassengers'", Button.class);
    target.tvRunTime = Utils.findRequiredViewAsType(source, R.id.tv_runTime, "field 'tvRunTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.lvDistance = Utils.findRequiredViewAsType(source, R.id.lv_distance, "field 'lvDistance'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FreeOrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvTime = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.etCode = null;
    target.btnValid = null;
    target.btnSliding = null;
    target.lvValidLayout = null;
    target.lvPassengers = null;
    target.lvSliding = null;
    target.lvPassengersLayout = null;
    target.tvSlidingText = null;
    target.btnPassengers = null;
    target.tvRunTime = null;
    target.tvDistance = null;
    target.lvDistance = null;

    // Runs last, the reverse of the constructor's order, so the base class's fields are cleared
    // after this class's.
    super.unbind();
  }
}
