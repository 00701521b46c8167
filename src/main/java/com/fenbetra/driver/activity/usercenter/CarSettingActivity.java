/*
 * Shows which of ten fixed in-car items the driver offers. Request 1 fetches the config, whose raw
 * JSON holds a comma-separated "carConfig" string. Each item is checked when its exact name
 * appears in that list, and a new adapter over configItems and checkedStates is set on the list.
 */
package com.fenbetra.driver.activity.usercenter;

import android.os.Bundle;
import android.widget.ListView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.bean.BaseBean;

import app.adapter.CarConfigAdapter;
import app.config2.ServerUrls;
import app.net.SerializableParams;
import app.util.AppUtils;
import app.map.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆设置界面
 */
public class CarSettingActivity extends BaseUiActivity {

    public ListView listView;
    public CarConfigAdapter adapter;
    public String[] carConfig;
    public String[] configItems = new String[]{"纸巾", "湿纸巾", "矿泉水", "毛毯", "靠枕", "雨伞",
            "打火机", "车载充电", "纸笔", "wifi"};
    /**
     * Parallel to configItems: index i holds whether item i is offered.
     */
    public boolean[] checkedStates = new boolean[]{false, false, false, false, false, false, false, false, false, false};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_car_set);
        initUI();
        requestCarConfig();
    }


    private void requestCarConfig() {
        Map<String, Object> params = new HashMap<>();
        requestSilently(1, ServerUrls.GET_CAR_CONFIG_URL,params, BaseBean.class);
    }


    private void initUI() {
        setBackNavigation("车内设置");
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    public void onSuccess(int requestId,SerializableParams result) {
        super.onSuccess(requestId,result);
        if (requestId == 1){
            try {
                // The raw response text is parsed here, not the typed bean. A missing carConfig
                // key throws JSONException, which is printed and leaves the list without an
                // adapter.
                JSONObject object = new JSONObject(result.getText());
                String carConfig = object.getString("carConfig");
                // An empty value or the literal string "null" keeps any earlier array. A value of
                // "纸巾,wifi" splits into two names and checks items 0 and 9.
                if (!StringUtils.isEmpty(carConfig)&& !carConfig.equals("null")) {
                    this.carConfig = carConfig.split(",");
                }
                List<String> list = new ArrayList<>();
                if(this.carConfig!= null && this.carConfig.length > 0){
                    for (int i = 0; i < this.carConfig.length; i++) {
                        String s = this.carConfig[i];
                        boolean invalid = AppUtils.isNullOrEmpty(s);
                        if(!invalid){
                            list.add(s);
                        }
                    }
                }
                // Every state is reassigned, so an item missing from the response is unchecked
                // again. Matching uses equals, so a name with surrounding spaces does not match.
                for (int i = 0; i < configItems.length; i++) {
                    if(list.contains(configItems[i])){
                        checkedStates[i] = true;
                    } else {
                        checkedStates[i] = false;
                    }
                }
                adapter = new CarConfigAdapter(CarSettingActivity.this, configItems, checkedStates);
                listView.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
