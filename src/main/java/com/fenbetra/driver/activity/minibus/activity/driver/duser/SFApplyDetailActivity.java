/*
 * Shows one withdrawal request passed in as the applyData Serializable extra: its dates, the
 * requested, received and deducted amounts, and a status label.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.duser;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFApplyData;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

public class SFApplyDetailActivity extends MiniBaseUiActivity {

	@BindView(R.id.tv_applyDate)
	public TextView tvApplyDate;
	@BindView(R.id.tv_arrivalDate)
	public TextView tvArrivalDate;
	@BindView(R.id.tv_applyMoney)
	public TextView tvApplyMoney;
	@BindView(R.id.tv_arrivalMoney)
	public TextView tvArrivalMoney;
	@BindView(R.id.tv_deductionMoney)
	public TextView tvDeductionMoney;
	@BindView(R.id.tv_applyStatus)
	public TextView tvApplyStatus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which looks the views up in it.
		setContentView(R.layout.sf_activity_apply_detail);
		ButterKnife.bind(this);
		setPageTitle("提现详情");
		initView();
	}

	public void initView(){
		SFApplyData data = (SFApplyData)getIntent().getSerializableExtra("applyData");
		// Values are joined with an empty string, so a null field shows as the text null. The
		// extra is required: if it is absent, data is null and the first getter call throws.
		tvApplyDate.setText(data.getInsert_time()+"");
		tvArrivalDate.setText(data.getFinish_time()+"");
		tvApplyMoney.setText(data.getTx_money()+"");
		tvArrivalMoney.setText(data.getTx_sjk_money()+"");
		tvDeductionMoney.setText(data.getTx_sxf()+"");
		tvApplyStatus.setText(getStatusText(data.getTx_status()));
	}

	/**
	 * Same code-to-label mapping as SFApplyActivity.getStatusText: 5, 6 and 7 each have their own
	 * label, and anything else gets the submitted label.
	 */
	public String getStatusText(int status) {
		switch (status) {
		case 5:
			return "处理中";
		case 6:
			return "提现成功";
		case 7:
			return "提现失败";
		default:
			break;
		}

		return "已提交申请";
	}
}
