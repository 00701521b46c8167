/*
 * Wires the views of an SFIndexFragment to its fields and clears them again. The constructor looks
 * up thirteen views in the given root by resource id and assigns each, with its type, to a field
 * of the target. unbind later sets those same fields to null and drops the reference to the
 * target. The binding must be built after the root view exists, and unbind may succeed only once
 * per binding.
 */
package com.fenbetra.driver.activity.minibus.activity.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.index.widget.AddressView;
import com.fenbetra.driver.activity.minibus.activity.index.widget.AddressViewForPassenger;
import com.fenbetra.driver.activity.minibus.activity.index.widget.ClientDemandView;
import com.fenbetra.driver.activity.minibus.activity.index.widget.DriverFlowView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SFIndexFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; it becomes null once the bindings are cleared,
   * which is how a second unbind is detected.
   */
  public SFIndexFragment target;

  @UiThread
  public SFIndexFragment_ViewBinding(SFIndexFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not found under source or the
    // view has another type, so the layout must contain all thirteen ids.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rvGuideView = Utils.findRequiredViewAsType(source, R.id.rv_guideView, "field 'rvGuideView'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.ivCurLocation = Utils.findRequiredViewAsType(source, R.id.iv_curLocation, "field 'ivCurLocation'", ImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lvLoading'", LinearLayout.class);
    target.mClientDemandView = Utils.findRequiredViewAsType(source, R.id.client_demand_view, "field 'mClientDemandView'", ClientDemandView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.addressView, "field 'mAddressView'", AddressView.class);
    target.mPassengerAddressView = Utils.findRequiredViewAsType(source, R.id.addressViewForPassenger, "field 'mPassengerAddressView'", AddressViewForPassenger.class);
    target.mDriverFlowView = Utils.findRequiredViewAsType(source, R.id.driverFlowView, "field 'mDriverFlowView'", DriverFlowView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RelativeLayout.class);
    target.rvDriverIndex = Utils.findRequiredViewAsType(source, R.id.rv_driverIndex, "field 'rvDriverIndex'", RelativeLayout.class);
    target.ivGuideBg = Utils.findRequiredViewAsType(source, R.id.iv_guide_bg, "field 'ivGuideBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the fragment can still be
    // reached for the nulling below after this binding drops it.
    SFIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment no longer holds any of
    // the bound views.
    target.tvSubmit = null;
    target.rvGuideView = null;
    target.mapView = null;
    target.ivCurLocation = null;
    target.ivLoading = null;
    target.lvLoading = null;
    target.mClientDemandView = null;
    target.mAddressView = null;
    target.mPassengerAddressView = null;
    target.mDriverFlowView = null;
    target.rvContent = null;
    target.rvDriverIndex = null;
    target.ivGuideBg = null;
  }
}
