/*
 * Binds SFApplyDetailActivity's six text views by id into its public fields and clears them on
 * unbind; no click listeners are attached.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.duser;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class SFApplyDetailActivity_ViewBinding extends BaseUiActivity_ViewBinding {
	public SFApplyDetailActivity target;

	@UiThread
	public SFApplyDetailActivity_ViewBinding(SFApplyDetailActivity activity) {
		// Delegates to the two-argument constructor, using the window's decor view as the search
		// root.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public SFApplyDetailActivity_ViewBinding(SFApplyDetailActivity activity, View view) {
		super(activity, view);
		target = activity;
		// Each lookup requires the view to exist and be a TextView, so a layout missing one of
		// these ids fails at bind time rather than later.
		activity.tvApplyDate = Utils.findRequiredViewAsType(view, R.id.tv_applyDate, "field 'tvApplyDate'", TextView.class);
		activity.tvArrivalDate = Utils.findRequiredViewAsType(view, R.id.tv_arrivalDate, "field 'tvArrivalDate'", TextView.class);
		activity.tvApplyMoney = Utils.findRequiredViewAsType(view, R.id.tv_applyMoney, "field 'tvApplyMoney'", TextView.class);
		activity.tvArrivalMoney = Utils.findRequiredViewAsType(view, R.id.tv_arrivalMoney, "field 'tvArrivalMoney'", TextView.class);
		activity.tvDeductionMoney = Utils.findRequiredViewAsType(view, R.id.tv_deductionMoney, "field 'tvDeductionMoney'", TextView.class);
		activity.tvApplyStatus = Utils.findRequiredViewAsType(view, R.id.tv_applyStatus, "field 'tvApplyStatus'", TextView.class);
	}


	@Override
	public void unbind() {
		SFApplyDetailActivity activity = target;
		// target doubles as the bound flag: a second unbind finds it null and throws instead of
		// clearing twice.
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			target = null;
			activity.tvApplyDate = null;
			activity.tvArrivalDate = null;
			activity.tvApplyMoney = null;
			activity.tvArrivalMoney = null;
			activity.tvDeductionMoney = null;
			activity.tvApplyStatus = null;
			super.unbind();
		}
	}
}
