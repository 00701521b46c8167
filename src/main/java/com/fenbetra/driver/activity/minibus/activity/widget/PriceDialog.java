/*
 * The constructor inflates the price layout, shows the suggested fare as the input's hint when
 * priceData carries one, and wires the confirm button to check the input before calling back. Only
 * the confirm button is wired here.
 */
package com.fenbetra.driver.activity.minibus.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.StandTicketPriceData;

import callback.ResultCallback;

/**
 * 出价：以标准票价为建议出价，确认后把填写的价格（Double）交给回调
 */
public class PriceDialog extends Dialog {

    public PriceDialog(final Context context, StandTicketPriceData priceData, final ResultCallback callback) {
        super(context, R.style.Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.sf_dialog_update_price, null);
        final EditText etPrice = view.findViewById(R.id.et_price);
        // Without price data or values, the hint stays as the layout defines it. The double is
        // joined into the text as is, so an avgPrice of 25 shows as 25.0.
        if (priceData != null && priceData.getValues() != null) {
            etPrice.setHint("建议出价" + priceData.getValues().getAvgPrice() + "元");
        }
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim makes an entry of only spaces count as empty.
                String price = etPrice.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    Toast.makeText(context, "请填写价格", Toast.LENGTH_LONG).show();
                    return;
                }
                Double value;
                try {
                    // Double.valueOf also accepts forms such as "1e3", and zero or negative values
                    // pass, because no range check follows.
                    value = Double.valueOf(price);
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "请填写价格", Toast.LENGTH_LONG).show();
                    return;
                }
                // callback must not be null. The dialog closes only after a value has been parsed
                // and delivered, so an invalid entry keeps it open.
                callback.onResult(value);
                dismiss();
            }
        });
        setContentView(view);
    }
}
