/*
 * Shows a centred modal dialog in which the user types a price, and hands the typed text to a
 * callback when the user confirms. The constructor inflates the layout, binds its views, styles
 * the window and wires the confirm button, in that order. A confirmed value is also kept for
 * getPrice. An optional suggested price is shown only as the input hint.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.demand.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;

import callback.ResultCallback;

/**
 * 修改价格
 */
public class UpdatePriceDialog extends Dialog {

    public Context context;
    public ResultCallback callback;
    public String price = "";
    public String suggestedPrice = "";
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_price)
    public EditText etPrice;

    public UpdatePriceDialog(Context context, String suggestedPrice, ResultCallback callback) {
        super(context, R.style.Dialog);
        this.context = context;
        this.callback = callback;
        this.suggestedPrice = suggestedPrice;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sf_dialog_update_price, null);
        // Binding must come before setupListeners, which dereferences etPrice and tvConfirm.
        ButterKnife.bind(this, view);
        applyWindowStyle();
        setupListeners();
        setCanceledOnTouchOutside(true);
        setContentView(view);
    }

    private void applyWindowStyle() {
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        p.gravity = Gravity.CENTER;
        p.alpha = 1.0f;                               // 设置透明度为1
        p.dimAmount = 0.7f;                           // 设置黑暗度为0.7
        getWindow().setAttributes(p);
    }

    public void setupListeners() {
        // A null or empty suggestion keeps the layout's own hint; for example "45" gives the hint
        // 建议出价45元.
        if (!TextUtils.isEmpty(suggestedPrice)) {
            etPrice.setHint("建议出价" + suggestedPrice + "元");
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully empty field is rejected, and the dialog stays open. Text such as a
                // single space passes and is returned without parsing.
                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    Toast.makeText(context, "请填写价格", Toast.LENGTH_LONG).show();
                    return;
                }
                // Stored before the callback runs, so getPrice already returns it inside the
                // callback.
                price = etPrice.getText().toString();
                if (callback != null) {
                    callback.onResult(etPrice.getText().toString());
                }
                dismiss();
            }
        });
    }

    public String getPrice() {
        return price;
    }
}
