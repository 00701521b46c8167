/*
 * Binds the ended-order screen's views to the fields of FreeOrderEndActivity and clears them.
 * After the base detail binding runs, the constructor looks up ten views by id in the root view
 * and stores them on the activity. unbind sets the same ten fields to null and then calls the base
 * unbind, and calling it twice throws.
 */
package com.fenbetra.driver.activity.free;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseDetailActivity_ViewBinding;

import androidx.annotation.UiThread;

public class FreeOrderEndActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  public FreeOrderEndActivity target;

  @UiThread
  public FreeOrderEndActivity_ViewBinding(FreeOrderEndActivity target) {
    // Uses the window's decor view as root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeOrderEndActivity_ViewBinding(FreeOrderEndActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type throws an IllegalStateException naming the field, so
    // these ids must stay in layout_sf_order_end.
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
    target.tvStartPoint = Utils.findRequiredViewAsType(source, R.id.tv_startPoint, "field 'tvStartPoint'", TextView.class);
    target.tvEndPoint = Utils.findRequiredViewAsType(source, R.id.tv_endPoint, "field 'tvEndPoint'", TextView.class);
    target.ivAbnormal = Utils.findRequiredViewAsType(source, R.id.iv_abnormal, "field 'ivAbnormal'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.lvOrderDetail = Utils.findRequiredViewAsType(source, R.id.lv_orderDetail, "field 'lvOrderDetail'", LinearLayout.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancelTime, "field 'tvCancelTime'", TextView.class);
    target.lvCancel = Utils.findRequiredViewAsType(source, R.id.lv_cancel, "field 'lvCancel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FreeOrderEndActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderCode = null;
    target.tvStartPoint = null;
    target.tvEndPoint = null;
    target.ivAbnormal = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPrice = null;
    target.lvOrderDetail = null;
    target.tvCancelTime = null;
    target.lvCancel = null;

    super.unbind();
  }
}
