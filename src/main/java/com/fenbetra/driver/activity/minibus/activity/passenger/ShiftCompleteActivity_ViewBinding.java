/*
 * Binds the activity's annotated view fields. The constructor looks up each id in the source view,
 * which defaults to the window's decor view, and assigns the result to the target's public field.
 * unbind nulls every field and then lets the base class release its own bindings. A second unbind
 * throws because the target has already been cleared.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;

import androidx.annotation.UiThread;

public class ShiftCompleteActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public ShiftCompleteActivity target;

  @UiThread
  public ShiftCompleteActivity_ViewBinding(ShiftCompleteActivity target) {
    // Uses the decor view as the source, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiftCompleteActivity_ViewBinding(ShiftCompleteActivity target, View source) {
    // The base binding runs first and binds the fields MiniBaseUiActivity's chain declares before
    // this subclass fills its own.
    super(target, source);

    this.target = target;

    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvStartAddr = Utils.findRequiredViewAsType(source, R.id.tv_startAddr, "field 'tvStartAddr'", TextView.class);
    target.tvEndAddr = Utils.findRequiredViewAsType(source, R.id.tv_endAddr, "field 'tvEndAddr'", TextView.class);
    target.tvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'tvSeat'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rvComplete = Utils.findRequiredViewAsType(source, R.id.rv_complete, "field 'rvComplete'", RelativeLayout.class);
    target.flTravelRemarkImpression = Utils.findRequiredViewAsType(source, R.id.fl_travel_remark_impression, "field 'flTravelRemarkImpression'", FlowLayout.class);
    target.cbWorkdayIssue = Utils.findRequiredViewAsType(source, R.id.cb_workday_issue, "field 'cbWorkdayIssue'", CheckBox.class);
    target.cbWeekendIssue = Utils.findRequiredViewAsType(source, R.id.cb_weekend_issue, "field 'cbWeekendIssue'", CheckBox.class);
    // This field is a plain View, so the untyped lookup is used without a cast.
    target.viewStarttimeLine = Utils.findRequiredView(source, R.id.view_starttime_line, "field 'viewStarttimeLine'");
  }

  @Override
  public void unbind() {
    ShiftCompleteActivity target = this.target;
    // The cleared target doubles as the "already unbound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvStartAddr = null;
    target.tvEndAddr = null;
    target.tvSeat = null;
    target.etPrice = null;
    target.etDesc = null;
    target.cbAgree = null;
    target.tvRule = null;
    target.tvSubmit = null;
    target.rvComplete = null;
    target.flTravelRemarkImpression = null;
    target.cbWorkdayIssue = null;
    target.cbWeekendIssue = null;
    target.viewStarttimeLine = null;

    // Runs after this class's fields are nulled, so the base class releases its bindings last.
    super.unbind();
  }
}
