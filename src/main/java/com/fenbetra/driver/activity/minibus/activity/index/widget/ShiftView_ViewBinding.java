/*
 * Connects a ShiftView to its child views by resource id, and later disconnects them. The
 * two-argument constructor fills fourteen fields on the target from the source view. unbind clears
 * the same fields and may run only once per binding.
 */
package com.fenbetra.driver.activity.minibus.activity.index.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.widget.CircleImageView;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ShiftView_ViewBinding implements Unbinder {
  public ShiftView target;

  @UiThread
  public ShiftView_ViewBinding(ShiftView target) {
    // The ShiftView itself is passed as the source, so its own children are searched for each id.
    this(target, target);
  }

  @UiThread
  public ShiftView_ViewBinding(ShiftView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so the
    // inflated layout must contain every id below with the matching view type.
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLeftTicket = Utils.findRequiredViewAsType(source, R.id.tv_leftTicket, "field 'tvLeftTicket'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_carColor, "field 'tvCarColor'", TextView.class);
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_carBrand, "field 'tvCarBrand'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBuyTicket = Utils.findRequiredViewAsType(source, R.id.tv_buyTicket, "field 'tvBuyTicket'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.lvDesc = Utils.findRequiredViewAsType(source, R.id.lv_desc, "field 'lvDesc'", LinearLayout.class);
    target.flClientImpression = Utils.findRequiredViewAsType(source, R.id.fl_client_impression, "field 'flClientImpression'", FlowLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftView target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // view even while the remaining nulls are being assigned.
    this.target = null;

    target.ivLocation = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLeftTicket = null;
    target.tvCarColor = null;
    target.tvCarBrand = null;
    target.tvPoints = null;
    target.tvPrice = null;
    target.tvBuyTicket = null;
    target.tvDesc = null;
    target.lvDesc = null;
    target.flClientImpression = null;
    target.tvSubmit = null;
    target.ivBack = null;
  }
}
