/*
 * Shows a full-screen list of car types taken from the Intent's CarTypeDownBean and lets the
 * driver pick some. Confirm gets the selected ids from the adapter. If CarTypeData.isUpdated
 * reports no change, the screen just closes. Otherwise the ids are posted once, with the
 * submitting flag guarding against a second request. Success broadcasts "SET_CAR_TYPE_DOWN" and
 * closes the screen. Failure clears the flag and re-enables confirm so the user can retry.
 */
package com.fenbetra.driver.activity.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseHttpActivity;
import com.fenbetra.driver.bean.CarTypeDownBean;
import com.fenbetra.driver.bean.CarTypeEntity;
import com.fenbetra.driver.bean.data.CarTypeData;
import com.fenbetra.driver.bean.data.ModifyDownGradeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.CarTypeAdapter;
import app.config2.ServerUrls;
import app.net.SerializableParams;

public class DescendAcceptOrderActivity extends BaseHttpActivity implements
		View.OnClickListener {
	public Button confirmButton;
	public Button cancelButton;
	public ListView carTypeList;
	public CarTypeAdapter adapter;
	/**
	 * Filled in initUI and shared with the adapter built in initData.
	 */
	public List<CarTypeEntity> carTypes = new ArrayList<CarTypeEntity>();
	public CarTypeDownBean carTypeDown;
	public LinearLayout background;
	// 防止重复提交数据
	public boolean submitting = false;

	private void setWindowLayout() {
		Display d = getWindowManager().getDefaultDisplay();
		android.view.WindowManager.LayoutParams params = getWindow()
				.getAttributes();
		params.gravity = Gravity.CENTER;
		// Full display width and height, so the translucent background covers the whole screen.
		params.width = 1 * d.getWidth();
		params.height = 1 * d.getHeight();
		params.alpha = 1.0f;
		params.dimAmount = 0.6f; // 对话框弹出背景变暗
		getWindow().setAttributes(params);
	}

	/**
	 * The confirm button is disabled first, and the submitting flag is set before the request.
	 * Together these make a second tap start no second request while one is pending.
	 */
	private synchronized void submitCarType() {
		String ids = adapter.getSelectedCarTypeIds();
		confirmButton.setEnabled(false);
		if (CarTypeData.isUpdated(this, ids)) {
			if (!submitting) {
				submitting = true;
				requestDowngrade(ids);

				for (String select : ids.split(",")) {
				}
			}
		} else {
			// The confirm button is left disabled here because the screen is closing anyway.
			finish();
		}
	}

	private void initData() {
		// Needs carTypes and carTypeList from initUI, so onCreate must call initUI first.
		adapter = new CarTypeAdapter(this, carTypes);
		carTypeList.setAdapter(adapter);
	}

	@SuppressLint("NewApi")
	private void initUI() {
		carTypeDown = (CarTypeDownBean) getIntent().getSerializableExtra(
				"carTypeDownBean");
		if (carTypeDown != null) {
			// A missing bean leaves the list empty.
			carTypes.addAll(carTypeDown.getDowngradeInfos());
		}
		if (Build.VERSION.SDK_INT >= 11) {
			this.setFinishOnTouchOutside(false);
		}
		confirmButton = (Button) findViewById(R.id.btn_confirm_car_type);
		cancelButton = (Button) findViewById(R.id.btn_cancel_car_type);
		carTypeList = (ListView) findViewById(R.id.list_view_car_type);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(this);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);
		background = (LinearLayout) findViewById(R.id.layout_bg);
		// Semi-transparent black, with 0x55 as the alpha byte.
		background.setBackgroundDrawable(new ColorDrawable(0x55000000));
		background.setOnClickListener(this);
		// The content area gets this click listener but falls to the default case. Taps inside it
		// are therefore consumed rather than reaching layout_bg, which closes the screen.
		findViewById(R.id.layout_content).setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_pop_descend_accept_order);
		setWindowLayout();

		initUI();
		initData();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onFailure(int requestCode, SerializableParams params) {
		super.onFailure(requestCode, params);
		switch (requestCode) {
		case REQUEST_MODIFY_DOWNGRADE:
			submitting = false;
			// Clearing both guards lets confirm send again.
			confirmButton.setEnabled(true);
			break;

		default:
			break;
		}
	}

	@Override
	public void onSuccess(int requestCode, SerializableParams params) {
		super.onSuccess(requestCode, params);
		switch (requestCode) {
		case REQUEST_MODIFY_DOWNGRADE:
			Intent intent = new Intent("SET_CAR_TYPE_DOWN");
			sendBroadcast(intent);
			submitting = false;
			confirmButton.setEnabled(true);
			finish();
			break;

		default:
			break;
		}
	}

	private static final int REQUEST_MODIFY_DOWNGRADE = 1;

	public void requestDowngrade(String ids) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The ids are passed on as the adapter returns them. submitCarType splits them on commas.
		params.put("selCarType", ids);
		requestSilently(REQUEST_MODIFY_DOWNGRADE,
				ServerUrls.MODIFY_DOWNGRADE_URL, params, ModifyDownGradeData.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm_car_type:
			submitCarType();
			break;
		case R.id.btn_cancel_car_type:
			finish();
			break;
		case R.id.layout_bg:
			finish();
			break;
		default:
			break;
		}
	}

}
