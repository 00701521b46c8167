/*
 * Looks up SFHistoryActivity's ViewPager, two tab labels and cursor image by id after the base
 * binding has run, and nulls them again on unbind.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.puser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class SFHistoryActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public SFHistoryActivity target;

  @UiThread
  public SFHistoryActivity_ViewBinding(SFHistoryActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SFHistoryActivity_ViewBinding(SFHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
  }

  @Override
  public void unbind() {
    SFHistoryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.ivCursor = null;

    // The superclass releases its own bindings after this class's fields are cleared.
    super.unbind();
  }
}
