/*
 * Binds SFApplyActivity's views by id into its public fields and routes clicks on the submit and
 * total-amount views to its onClick through ButterKnife's debouncing listener. The two clickable
 * views are kept in fields so unbind can detach their listeners. unbind also nulls every bound
 * field and may run only once; a second call throws IllegalStateException.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.duser;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class SFApplyActivity_ViewBinding extends BaseUiActivity_ViewBinding {
	public SFApplyActivity target;
	public View submitView;
	public View totalMoneyView;

	@UiThread
	public SFApplyActivity_ViewBinding(SFApplyActivity activity) {
		// Binds against the window's decor view, so the activity's content must already be set.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public SFApplyActivity_ViewBinding(final SFApplyActivity activity, View source) {
		super(activity, source);
		target = activity;
		activity.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
		// The view is looked up once and reused for both the field cast and the listener; a
		// required lookup fails if the id is missing from the layout.
		View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
		activity.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				activity.onClick(clicked);
			}
		});
		activity.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.tv_totalMoney, "field 'tvTotalMoney' and method 'onClick'");
		activity.tvTotalMoney = Utils.castView(view, R.id.tv_totalMoney, "field 'tvTotalMoney'", TextView.class);
		totalMoneyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				activity.onClick(clicked);
			}
		});
		activity.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
		activity.tvWxname = Utils.findRequiredViewAsType(source, R.id.tv_wxname, "field 'tvWxname'", TextView.class);
	}

	@Override
	public void unbind() {
		SFApplyActivity activity = target;
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			target = null;
			activity.etAmount = null;
			activity.tvSubmit = null;
			activity.ivHead = null;
			activity.tvTotalMoney = null;
			activity.tvTip = null;
			activity.tvWxname = null;
			// Listeners are removed before the stored views are dropped, so the views no longer
			// hold references back to the activity.
			submitView.setOnClickListener(null);
			submitView = null;
			totalMoneyView.setOnClickListener(null);
			totalMoneyView = null;
			super.unbind();
		}
	}
}
