/*
 * Binds the buy-ticket screen's views into the fields of a BuyTicketActivity and clears them
 * again. The constructor looks up each view by id inside a source view and stores it in the
 * matching field. unbind() sets the same fields back to null and then hands off to the base
 * binding. The base constructor runs before any field lookup, and the base unbind runs after every
 * field is cleared.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.demand;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;
import com.fenbetra.driver.activity.minibus.activity.widget.CircleImageView;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;

import androidx.annotation.UiThread;

public class BuyTicketActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind() runs; it is null afterwards, which is how a second
   * unbind() is detected.
   */
  public BuyTicketActivity target;

  @UiThread
  public BuyTicketActivity_ViewBinding(BuyTicketActivity target) {
    // When no source view is given, lookups search the activity's whole window, so any id in the
    // window's view tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTicketActivity_ViewBinding(BuyTicketActivity target, View source) {
    // The base binding binds the views declared by the parent activity type before this class
    // binds its own.
    super(target, source);
    this.target = target;
    // Each required lookup throws if the id is missing from the source tree or the view is not of
    // the given class; the quoted field name goes into that error message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_carNo, "field 'tvCarNo'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_carColor, "field 'tvCarColor'", TextView.class);
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_carBrand, "field 'tvCarBrand'", TextView.class);
    target.ivIm = Utils.findRequiredViewAsType(source, R.id.iv_im, "field 'ivIm'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llRouteDetail = Utils.findRequiredViewAsType(source, R.id.ll_route_detail, "field 'llRouteDetail'", LinearLayout.class);
    target.tvSelectPrice = Utils.findRequiredViewAsType(source, R.id.tv_selectPrice, "field 'tvSelectPrice'", TextView.class);
    target.llTravelPath = Utils.findRequiredViewAsType(source, R.id.ll_travel_path, "field 'llTravelPath'", LinearLayout.class);
    target.llSelSeatNum = Utils.findRequiredViewAsType(source, R.id.ll_sel_seat_num, "field 'llSelSeatNum'", LinearLayout.class);
    target.tvSijiContent = Utils.findRequiredViewAsType(source, R.id.tv_siji_content, "field 'tvSijiContent'", TextView.class);
    target.flSijiImpression = Utils.findRequiredViewAsType(source, R.id.fl_siji_impression, "field 'flSijiImpression'", FlowLayout.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llDemandBottom = Utils.findRequiredViewAsType(source, R.id.ll_demand_bottom, "field 'llDemandBottom'", LinearLayout.class);
    target.lvRemark = Utils.findRequiredViewAsType(source, R.id.lv_remark, "field 'lvRemark'", LinearLayout.class);
    target.lvRemarkParent = Utils.findRequiredViewAsType(source, R.id.lv_remarkParent, "field 'lvRemarkParent'", LinearLayout.class);
    // The map view is bound like the rest, and it is released again in unbind().
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RelativeLayout.class);
    // This field takes no type argument, so it is bound as a plain View of any class.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyTicketActivity target = this.target;
    // A second unbind() ends here with an exception instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so if clearing fails, unbind() still
    // reports the bindings as cleared on any later call.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvCarNo = null;
    target.tvCarColor = null;
    target.tvCarBrand = null;
    target.ivIm = null;
    target.ivPhone = null;
    target.tvTime = null;
    target.llRouteDetail = null;
    target.tvSelectPrice = null;
    target.llTravelPath = null;
    target.llSelSeatNum = null;
    target.tvSijiContent = null;
    target.flSijiImpression = null;
    target.cbAgree = null;
    target.tvRule = null;
    target.tvSubmit = null;
    target.llDemandBottom = null;
    target.lvRemark = null;
    target.lvRemarkParent = null;
    target.mapView = null;
    target.ivArrow = null;
    target.rvInfo = null;
    target.line = null;
    target.tvShare = null;

    // The base unbind runs last, after this class has released the fields it owns.
    super.unbind();
  }
}
