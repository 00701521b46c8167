/*
 * Shows each car name with a toggle and keeps the parallel selected array in step with it. Each
 * toggle change rebuilds a comma-joined list of every selected name and posts it to the car-config
 * endpoint. carNames and selected are indexed together, so they must have the same length. The
 * caller's selected array is written in place, so the caller sees the same changes.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.config2.ServerUrls;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.util.AppUtils;

import com.fenbetra.driver.R;

import java.util.HashMap;
import java.util.Map;

public class CarConfigAdapter extends BaseAdapter {

    public Context context;
    public String[] carNames;
    public boolean[] selected;

    public LayoutInflater inflater;

    public CarConfigAdapter(Context context, String[] carNames, boolean[] selected) {
        this.context = context;
        this.carNames = carNames;
        this.selected = selected;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return carNames.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is not reused, so each bind gets
        // its own toggle and listener.
        convertView = inflater.inflate(R.layout.cell_car_set, null);
        TextView text_text = (TextView) convertView.findViewById(R.id.text_text);
        ToggleButton togbutton = (ToggleButton) convertView.findViewById(R.id.InternetToggleButton);

        text_text.setText(carNames[position]);
        togbutton.setTag(carNames[position]);
        // The checked state is set before the listener is attached, so this initial setChecked on
        // the new toggle does not post anything.
        if (selected[position]) {
            togbutton.setChecked(true);
        } else {
            togbutton.setChecked(false);
        }

        togbutton.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes back into the shared array so buildConfigString sees the change; the
                // whole selection is sent each time, not only this row.
                selected[position] = isChecked;

                postCarConfig(buildConfigString());
            }
        });

        return convertView;
    }

    /**
     * Joins the selected names in array order with commas, then drops the trailing comma. For
     * example, names {A, B, C} with B and C selected give "B,C", and nothing selected gives an
     * empty string.
     */
    private String buildConfigString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < carNames.length; i++) {
            if (selected[i]) {
                sb.append(carNames[i]);
                sb.append(",");
            }
        }
        if (!AppUtils.isNullOrEmpty(sb.toString())) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    //设置车辆配置
    private void postCarConfig(String carConfig) {
        // The request carries only the carConfig key; an empty string is posted when every toggle
        // is off.
        Map<String, Object> _params = new HashMap<>();
        _params.put("carConfig", carConfig);
        ApiClient.getInstance().post(ServerUrls.SET_CAR_CONFIG_URL, _params, null, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, SerializableParams response) {
            }

            @Override
            public void onFailure(int statusCode, SerializableParams response) {

            }
        });
    }

}
