/*
 * Binds the demand screen's pager, its two tab labels and the cursor image into an SFCxxqActivity,
 * and nulls those fields again in unbind() before calling the base binding's unbind.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.demand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class SFCxxqActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public SFCxxqActivity target;

  @UiThread
  public SFCxxqActivity_ViewBinding(SFCxxqActivity target) {
    // Without an explicit source view, ids are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SFCxxqActivity_ViewBinding(SFCxxqActivity target, View source) {
    super(target, source);
    this.target = target;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
  }

  @Override
  public void unbind() {
    SFCxxqActivity target = this.target;
    // Calling unbind() a second time throws here, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.ivCursor = null;

    super.unbind();
  }
}
