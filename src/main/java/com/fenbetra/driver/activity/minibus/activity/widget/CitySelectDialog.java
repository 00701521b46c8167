/*
 * Shows a centred dialog that lists cities as single-choice checkbox rows and returns the chosen
 * CityData on confirm. The constructor binds the views, fills the rows and then sizes the window.
 * Each row's click handler and the confirm button share selectedCheckBox and selectedCity, which
 * point to the last row checked. Confirm passes selectedCity to the callback, null if no row was
 * matched or picked, and then dismisses.
 */
package com.fenbetra.driver.activity.minibus.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.CityData;

import java.util.List;

import callback.ResultCallback;

/**
 *
 * 选择城市的对话框
 *
 */
public class CitySelectDialog extends Dialog {

    public Context context;

    @BindView(R.id.lv_items)
    public LinearLayout lvItems;

    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    public ResultCallback callback;
    public CityData selectedCity;
    public CheckBox selectedCheckBox;

    public CitySelectDialog(Context context, String currentCity, List<CityData> cityList, ResultCallback callback) {
        super(context, R.style.Dialog);
        this.context = context;
        this.callback = callback;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sf_dialog_select_city, null);
        // Binding must come before populateCities, which uses lvItems and btnConfirm.
        ButterKnife.bind(this, view);

        populateCities(currentCity, cityList);

        setCanceledOnTouchOutside(false);
        setContentView(view);
        applyWindowLayout();
    }

    private void applyWindowLayout() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // The dialog takes 80% of the display width, for example 864 of 1080 pixels, and dims what
        // lies behind it by 0.7.
        lp.width = (int) (display.getWidth() * 0.8);
        lp.alpha = 1.0F;
        lp.dimAmount = 0.7F;
        getWindow().setAttributes(lp);
    }

    public void populateCities(String currentCity, List<CityData> cityList) {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onResult(selectedCity);
                }
                dismiss();
            }
        });

        // Clearing first means a repeat call replaces the rows instead of adding to them.
        lvItems.removeAllViews();
        for (int i = 0; i < cityList.size(); i++) {
            CityData city = cityList.get(i);
            View view = View.inflate(context, R.layout.sf_city_item, null);
            final CheckBox cbSelect = (CheckBox) view.findViewById(R.id.cb_select);
            // The tag carries the row's CityData, which is read back when the row is clicked.
            cbSelect.setTag(city);
            cbSelect.setText(city.getCityName());
            // A name containing currentCity is preselected; if several names match, all are
            // checked, but the last one becomes the tracked selection.
            if (city.getCityName().contains(currentCity)) {
                cbSelect.setChecked(true);
                selectedCheckBox = cbSelect;
                selectedCity = city;
                cbSelect.setTextColor(context.getResources().getColor(R.color.color_yellow));
            } else {
                cbSelect.setChecked(false);
                cbSelect.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecks the previous pick before checking this row, so one row stays
                    // selected; clicking the checked row again leaves it checked.
                    if (selectedCheckBox != null) {
                        selectedCheckBox.setChecked(false);
                        selectedCheckBox.setTextColor(context.getResources().getColor(R.color.black_333333));
                        selectedCity = null;
                    }
                    cbSelect.setChecked(true);
                    cbSelect.setTextColor(context.getResources().getColor(R.color.color_yellow));
                    selectedCity = (CityData) cbSelect.getTag();
                    selectedCheckBox = cbSelect;
                }
            });
            lvItems.addView(view);
        }
    }
}
