/*
 * Binds SFOrderBillActivity's eleven views by resource id from a root view, which defaults to the
 * window's decor view. They are the tab labels, the cursor, the arrows, the count, money and date
 * labels, the empty-state text and the bill container. unbind releases them.
 */
package com.fenbetra.driver.activity.order.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;
import com.fenbetra.driver.activity.main.widget.DrawableCenterTextView;

public class SFOrderBillActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public SFOrderBillActivity target;

  @UiThread
  public SFOrderBillActivity_ViewBinding(SFOrderBillActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    SFOrderBillActivity target = this.target;
    // Calling unbind twice throws. The target reference is cleared before the fields so that a
    // later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.ivCursor = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvOrderCount = null;
    target.tvOrderMoney = null;
    target.tvDate = null;
    target.tvNull = null;
    target.lvBill = null;
    super.unbind();
  }

  @UiThread
  public SFOrderBillActivity_ViewBinding(SFOrderBillActivity target, View source) {
    // The base binding runs first, and then this class records the target so unbind can release
    // it.
    super(target, source);

    this.target = target;

    // Every lookup throws if its id is absent or the view is of another class. tvNull must be a
    // DrawableCenterTextView, not just any TextView.
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    target.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_orderCount, "field 'tvOrderCount'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_orderMoney, "field 'tvOrderMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", DrawableCenterTextView.class);
    target.lvBill = Utils.findRequiredViewAsType(source, R.id.lv_bill, "field 'lvBill'", LinearLayout.class);
  }
}
