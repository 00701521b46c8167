/*
 * Validates a three-field form on submit. When every field is filled and both coordinates parse,
 * it saves the values and closes; otherwise a toast reports the problem.
 */
package com.fenbetra.driver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;

import app.util.PreferenceHelper;

import app.location.LocationInfo;
import app.location.LocationService2;

/**
 * Manual location entry. Values are written to the "fenbetra_test" preferences and pushed to
 * LocationService2.
 */
public class FixPositonActivity extends BaseUiActivity implements
		View.OnClickListener {
	public EditText lat_input, lng_input, addr_input;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fix_position_main);
		this.setBackNavigation("固定位置");
		lat_input = (EditText) findViewById(R.id.lat);
		lng_input = (EditText) findViewById(R.id.lng);
		addr_input = (EditText) findViewById(R.id.addr);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.submit){
			String lat = lat_input.getText().toString();
			String lng = lng_input.getText().toString();
			String addr = addr_input.getText().toString();
			// Only zero-length text is rejected. An address made of spaces is stored as is, while
			// spaces alone in a coordinate fail the parse below.
			if(TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)
					|| TextUtils.isEmpty(addr)){
				showToast("请输入完整");
				return;
			}
			// Any parseable double is accepted, with no range check. Both values are parsed before
			// anything is stored.
			try{
				final String PREF_NAME = "fenbetra_test";
				double latValue = Double.parseDouble(lat);
				double lngValue = Double.parseDouble(lng);
				PreferenceHelper.putDouble(this, PREF_NAME, "lat", latValue);
				PreferenceHelper.putDouble(this, PREF_NAME, "lng", lngValue);
				PreferenceHelper.putStringValue(this, PREF_NAME, "addr", addr);
				LocationInfo locationInfo = new LocationInfo();
				locationInfo.setAddress(addr);
				// The same strings are parsed again, so these values equal the ones just stored.
				locationInfo.setLatitude(Double.parseDouble(lat));
				locationInfo.setLongitude(Double.parseDouble(lng));
				LocationService2.getInstance().saveLocation(locationInfo);
				showToast("保存成功");
				finish();
			}catch(Exception e){
				e.printStackTrace();
				showToast("别乱输");
			}
		}
	}
	
	
}
