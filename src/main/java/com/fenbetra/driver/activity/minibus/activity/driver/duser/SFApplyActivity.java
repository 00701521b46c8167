/*
 * Screen for withdrawing a balance to WeChat: it lists past withdrawal requests, shows the linked
 * WeChat profile and submits a new amount. The starting balance and an auth code arrive as Intent
 * extras. After a non-submit request succeeds, the auth code is exchanged for a token and then a
 * profile, and the token supplies the openid that submitting needs. Input is checked live against
 * the balance, and a successful submit (request id 1) updates the balance, clears the input and
 * refreshes the list.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.duser;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.NumberFormatUtil;
import app.net.SerializableParams;
import app.support.ApiUrls;
import app.util.ViewClickBinder;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.main.widget.GlideCircleTransform;
import com.fenbetra.driver.activity.minibus.activity.data.WXAuthData;
import com.fenbetra.driver.activity.minibus.activity.data.WXUserInfoData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFApplyData;
import com.fenbetra.driver.activity.minibus.base.MiniBaseListActivity;
import com.fenbetra.driver.wxapi.WXPresenter;

import java.util.HashMap;
import java.util.Map;

import app.map.StringUtils;

import adapter.ListAdapter2;

import callback.ResultCallback;

/**
 * 申请提现
 */

public class SFApplyActivity extends MiniBaseListActivity<SFApplyData> {
	@BindView(R.id.et_amount)
	public EditText etAmount;
	@BindView(R.id.tv_submit)
	public TextView tvSubmit;
	@BindView(R.id.iv_head)
	public ImageView ivHead;
	@BindView(R.id.tv_totalMoney)
	public TextView tvTotalMoney;
	@BindView(R.id.tv_tip)
	public TextView tvTip;
	@BindView(R.id.tv_wxname)
	public TextView tvWxname;
	/**
	 * The held balance is set from the ktxMoney extra (0 if absent) and recomputed after each
	 * successful submit; it caps what the input accepts.
	 */
	public double withdrawableMoney;//可提现的金额
	public String wxAuthCode;
	/**
	 * wxAuthData and wxUserInfo stay null until the token and profile requests succeed, and
	 * submitWithdraw refuses to send while wxAuthData or its openid is null.
	 */
	public WXAuthData wxAuthData;
	public WXUserInfoData wxUserInfo;

	@Override
	@OnClick({R.id.tv_submit, R.id.tv_totalMoney})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_submit:
			//校验金额
			if (StringUtils.hasEmpty(new String[]{this.etAmount.getText().toString()})) {
				showToast("请输入金额");
				return;
			}
			//提交提现申请
			submitWithdraw();
			break;
		case R.id.tv_totalMoney://全部
			// Fills the input with the full balance, so 12.5 becomes "12.5"; the text change then
			// reruns the live check.
			this.etAmount.setText("" + withdrawableMoney);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("微信提现");
		ButterKnife.bind(this);
		ViewClickBinder.setClickListenerOnViews(this, tvSubmit);
		withdrawableMoney = getIntent().getDoubleExtra("ktxMoney", 0d);
		wxAuthCode = getIntent().getStringExtra("code");
		etAmount.setHint("可提现金额￥" + withdrawableMoney + "元");
		etAmount.addTextChangedListener(new TextWatcher() {
			// keeps at most two digits after the decimal point
			public void trimDecimals(Editable editable) {
				String text = editable.toString();
				int dotIndex = text.indexOf(".");
				if (dotIndex < 0) {
					return;
				}
				int decimals = text.length() - dotIndex - 1;
				if (decimals > 2) {
					editable.delete(dotIndex + 3, dotIndex + 4);
				}
			}

			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {
				try {
					// Reads the whole field, not just the changed range, and runs before
					// afterTextChanged trims decimals. Empty text or a lone dot fails to parse and
					// falls into the catch, which disables submit.
					double amount = Double.parseDouble(etAmount.getText() + "");
					if (amount > SFApplyActivity.this.withdrawableMoney) {
						tvTip.setVisibility(View.VISIBLE);
						tvSubmit.setEnabled(false);
						tvSubmit.setBackgroundColor(androidx.core.content.ContextCompat.getColor(SFApplyActivity.this, R.color.gray_regandlog));
					} else {
						tvTip.setVisibility(View.GONE);
						// With a balance of 50, "60" shows the tip and disables submit, "0"
						// disables submit without the tip, and "20" enables it.
						if (withdrawableMoney > 0d && amount > 0d) {
							tvSubmit.setEnabled(true);
							tvSubmit.setBackgroundColor(androidx.core.content.ContextCompat.getColor(SFApplyActivity.this, R.color.color_yellow));
						} else {
							tvSubmit.setEnabled(false);
							tvSubmit.setBackgroundColor(androidx.core.content.ContextCompat.getColor(SFApplyActivity.this, R.color.gray_regandlog));
						}
					}
				} catch (Exception e) {
					SFApplyActivity.this.tvSubmit.setEnabled(false);
					SFApplyActivity.this.tvSubmit.setBackgroundColor(androidx.core.content.ContextCompat.getColor(SFApplyActivity.this, R.color.gray_regandlog));
				}

			}

			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Editing the Editable inside this callback calls the watcher again, so repeated
				// passes trim a longer paste down to two decimals.
				this.trimDecimals(editable);
			}
		});
	}

	@Override
	public void initListConfig() {
		layoutId = R.layout.sf_activity_apply;
		autoLoad = true;
		itemClass = SFApplyData.class;
		itemLayoutId = R.layout.sf_activity_apply_item;
		listUrl = ApiUrls.DRAW_CASH_APPLY_LIST_URL;
	}

	/**
	 * Exchanges the auth code for a token, then fetches the profile. hideLoading runs once a
	 * WXUserInfoData arrives or either step returns no matching data.
	 */
	public void loadWxInfo() {
		showLoading("正在加载微信信息...");
		new WXPresenter(this).requestAccessToken(wxAuthCode, new ResultCallback() {
			@Override
			public void onResult(Object... results) {
				if (results != null && results[0] instanceof WXAuthData) {
					wxAuthData = (WXAuthData) results[0];
					fetchWxUserInfo(wxAuthData.getAccess_token(), wxAuthData.getOpenid());
				} else {
					SFApplyActivity.this.hideLoading();
				}
			}
		});
	}

	public void fetchWxUserInfo(String accessToken, String openId) {
		new WXPresenter(this).requestUserInfo(accessToken, openId, new ResultCallback() {
			@Override
			public void onResult(Object... results) {
				SFApplyActivity.this.hideLoading();
				if (results != null && results[0] instanceof WXUserInfoData) {
					SFApplyActivity.this.wxUserInfo = (WXUserInfoData) results[0];
					SFApplyActivity.this.showWxUserInfo(wxUserInfo);
				}
			}
		});
	}

	public void showWxUserInfo(WXUserInfoData wxUserInfo) {
		tvWxname.setText(wxUserInfo.getNickname());
		try {
			// Any exception from the image load is swallowed, so the nickname stays shown even if
			// the avatar fails.
			Glide.with(SFApplyActivity.this)
					.load(wxUserInfo.getHeadimgurl())
					.transform(new BitmapTransformation[]{new GlideCircleTransform(SFApplyActivity.this)})
					.placeholder(R.drawable.sf_default_headpic)
					.into(ivHead);
		} catch (Exception e) {
		}

	}

	@Override
	public void onRequestFailure(int i, SerializableParams serializableParams) {
		if (i == 1) {
			hideLoading();
			showToast(serializableParams.getLabel());
		} else {
			super.onRequestFailure(i, serializableParams);
		}
	}

	@Override
	public void onRequestSuccess(int i, SerializableParams serializableParams) {
		if (i == 1) {
			hideLoading();
			showToast(serializableParams.getLabel());
			// The entered amount must be read before the next line clears the field. Clearing then
			// reruns the watcher, whose parse of empty text disables submit.
			withdrawableMoney = NumberFormatUtil.subtractDoubles(withdrawableMoney, Double.parseDouble(this.etAmount.getText().toString()));
			etAmount.setText("");
			refreshList();
		} else {
			super.onRequestSuccess(i, serializableParams);
			// WeChat info is requested only while both auth data and profile are null. A later
			// success therefore retries after a failed token exchange, but not when only the
			// profile step failed.
			if (wxAuthData == null && wxUserInfo == null) {
				loadWxInfo();
			}
		}
	}

	@Override
	public void onBindItem(int i, ListAdapter2.ItemViewHolder holder) {
		SFApplyData temp = getItem(i);
		((TextView) holder.getView(R.id.tv_amount)).setText(temp.getTx_money() + "");
		((TextView) holder.getView(R.id.tv_date)).setText(temp.getInsert_time() + "");
		((TextView) holder.getView(R.id.tv_status)).setText(getStatusText(temp.getTx_status()));
		holder.getItemView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SFApplyActivity.this, SFApplyDetailActivity.class);
				// Passes the tapped SFApplyData as a Serializable extra under applyData, the key
				// SFApplyDetailActivity reads.
				intent.putExtra("applyData", temp);
				startActivity(intent);
			}
		});
	}

	public void submitWithdraw() {
		if (wxAuthData == null || wxAuthData.getOpenid() == null) {
			showToast("微信授权失败,请稍候重试!");
			return;
		}

		Map<String, Object> params = new HashMap<>();
		// The amount goes out as the raw input text, with the openid from the token step; id 1
		// routes the reply to the id-1 branches of the success and failure handlers.
		params.put("amount", etAmount.getText().toString());
		params.put("openid", wxAuthData.getOpenid());
		sendRequest(1, ApiUrls.APP_DRAW_CASH_URL, params, null, true);
	}

	/**
	 * Maps 5, 6 and 7 to their labels and any other code to the submitted label;
	 * SFApplyDetailActivity keeps the same mapping, so change both together.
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
