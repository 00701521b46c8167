/*
 * Fills SettingFragment's view fields from an inflated layout and clears them again on unbind. The
 * constructor looks up each id in the source view and assigns the result to the matching field.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type. unbind nulls
 * every field and can run only once.
 */
package com.fenbetra.driver.activity.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have already been cleared.
   */
  public SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_carType, "field 'tvCarType'", TextView.class);
    target.lvCarTypeDowngrade = Utils.findRequiredViewAsType(source, R.id.lv_carTypeDowngrade, "field 'lvCarTypeDowngrade'", LinearLayout.class);
    target.tvTypeAll = Utils.findRequiredViewAsType(source, R.id.tv_typeAll, "field 'tvTypeAll'", TextView.class);
    target.tvTypeImmediately = Utils.findRequiredViewAsType(source, R.id.tv_typeImmediately, "field 'tvTypeImmediately'", TextView.class);
    target.tvTypeAppointment = Utils.findRequiredViewAsType(source, R.id.tv_typeAppointment, "field 'tvTypeAppointment'", TextView.class);
    target.tvRangeDefault = Utils.findRequiredViewAsType(source, R.id.tv_rangeDefault, "field 'tvRangeDefault'", TextView.class);
    target.tvRange1km = Utils.findRequiredViewAsType(source, R.id.tv_range1km, "field 'tvRange1km'", TextView.class);
    target.tvRange2km = Utils.findRequiredViewAsType(source, R.id.tv_range2km, "field 'tvRange2km'", TextView.class);
    target.tvRange5km = Utils.findRequiredViewAsType(source, R.id.tv_range5km, "field 'tvRange5km'", TextView.class);
    target.lvAcceptCarType = Utils.findRequiredViewAsType(source, R.id.lv_acceptCarType, "field 'lvAcceptCarType'", LinearLayout.class);
    target.lvForced = Utils.findRequiredViewAsType(source, R.id.lv_forced, "field 'lvForced'", LinearLayout.class);
    // Looked up without a type check because lineForced is a plain View.
    target.lineForced = Utils.findRequiredView(source, R.id.line_forced, "field 'lineForced'");
    target.tbForced = Utils.findRequiredViewAsType(source, R.id.tb_forced, "field 'tbForced'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these fields, such as the highlight methods or the
    // receiver's reload path, sees null views.
    target.tvCarType = null;
    target.lvCarTypeDowngrade = null;
    target.tvTypeAll = null;
    target.tvTypeImmediately = null;
    target.tvTypeAppointment = null;
    target.tvRangeDefault = null;
    target.tvRange1km = null;
    target.tvRange2km = null;
    target.tvRange5km = null;
    target.lvAcceptCarType = null;
    target.lvForced = null;
    target.lineForced = null;
    target.tbForced = null;
  }
}
