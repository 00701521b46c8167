/*
 * Reads a cached list of option tags from shared preferences, and posts a chosen option for an
 * order to the server. The context given to the constructor is used both to reach the preferences
 * and to send broadcasts once the server accepts the option.
 */
package com.fenbetra.driver.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetra.driver.bean.BaseBean;
import com.fenbetra.driver.bean.DemurralTagBean;

import app.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config2.ServerUrls;

import app.net.ApiClient;
import app.net.SerializableParams;

/**
 * 
 * 功能：操作业务逻辑类
 *
 */
public class OptionTask {

	public Context context;
	
	public OptionTask(Context context) {
		this.context = context;
	}
	public List<DemurralTagBean> getOptionList() {
		List<DemurralTagBean> list = new ArrayList<DemurralTagBean>();
		
		// The list is stored as JSON under the key "option_list" in the "option" preferences; a
		// missing key yields an empty string, which keeps the empty list.
		String listStr = PreferenceHelper.getPreferences(context, "option", "0").getString("option_list", "");
		if (!TextUtils.isEmpty(listStr)) {
			// Gson rebuilds the typed list from the JSON array; the anonymous TypeToken keeps the
			// element type, which is lost at runtime without it.
			list = new Gson().fromJson(listStr, new TypeToken<List<DemurralTagBean>>() {}.getType());
		}
		return list;
	}
	
	
	/**
	 * 抗议滞留
	 * @param orderId
	 */
	public void submitOption(String orderId,String optionCode,String optionName){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("orderId", orderId);
		map.put("optionCode", optionCode);
		map.put("optionName", optionName);
		ApiClient.getInstance().post(ServerUrls.DISSENT_HANG_URL,
				map, BaseBean.class, new ApiClient.ResponseCallback() {

					@Override
					public void onSuccess(int statusCode, SerializableParams responseBody) {
						BaseBean baseBean = (BaseBean) responseBody.getTypedTag();
						// Only a parsed body with status 1 counts as success; then the
						// order-detail refresh broadcast goes out first, and the end-page
						// broadcast second.
						if (baseBean != null && baseBean.getStatus() == 1) {
							context.sendBroadcast(new Intent("REFRESH_ORDER_DETAIL_ACTION"));
							context.sendBroadcast(new Intent("order_end_page"));
						}
					}

					// Failures are dropped silently, so callers get no signal that the request
					// failed.
					@Override
					public void onFailure(int statusCode, SerializableParams responseBody) {

					}
				});
	}
}
