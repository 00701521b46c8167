/*
 * A centred, dimmed dialog for choosing a ticket-return reason from three preset options or an
 * "other" free-text field. It hands the chosen reason string to a ResultCallback when confirmed.
 * The constructor inflates the layout, binds the views, sets up the window and attaches the
 * listeners. Taps on the four option views pass through onClick to selectProblem, which highlights
 * one option, greys the rest and sets the shared reason field. The confirm handler then reads that
 * field and falls back to the typed text.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.DensityUtil;

import com.fenbetra.driver.R;

import app.util.ViewClickBinder;

import callback.ResultCallback;

public class ReturnTicketDialog extends Dialog implements
        View.OnClickListener {


    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.tv_problem1)
    public TextView tvProblem1;
    @BindView(R.id.tv_problem2)
    public TextView tvProblem2;
    @BindView(R.id.tv_problem3)
    public TextView tvProblem3;
    @BindView(R.id.tv_other)
    public TextView tvOther;
    @BindView(R.id.et_problem)
    public EditText etProblem;

    public Context context;

    public ResultCallback callback;
    /**
     * Empty means no preset option is chosen, and the confirm handler then reads etProblem
     * instead; choosing the "other" option resets it to empty.
     */
    public String reason = "";

    @Override
    public void onClick(View v) {
        // Only the view id is passed on, and an id matching none of the four options leaves every
        // option greyed without changing reason.
        selectProblem(v.getId());
    }

    public ReturnTicketDialog(Context context, ResultCallback callback) {
        super(context, R.style.Dialog);
        this.context = context;
        this.callback = callback;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                R.layout.sf_dialog_return_ticket, null);
        // Binding must run before bindListeners, which dereferences tvConfirm and the option
        // views; otherwise those fields are still null.
        ButterKnife.bind(this, view);
        setupWindow();
        bindListeners();
        setCanceledOnTouchOutside(true);
        setContentView(view);
    }

    private void setupWindow() {
        @SuppressWarnings("deprecation")
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wparams = getWindow().getAttributes();
        wparams.gravity = Gravity.CENTER;
        wparams.alpha = 1f;
        wparams.dimAmount = 0.7f;
        getWindow().setAttributes(wparams);
    }

    public void bindListeners() {
        ViewClickBinder.setClickListenerOnViews(this, tvProblem1, tvProblem2, tvProblem3, tvOther);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A preset reason takes priority, so text typed in etProblem is ignored unless the
                // "other" option cleared reason (or nothing was chosen).
                if (TextUtils.isEmpty(reason)) {
                    reason = etProblem.getText().toString();
                    if (TextUtils.isEmpty(reason)) {
                        Toast.makeText(context, "请填写原因", Toast.LENGTH_LONG).show();
                        // Returning here keeps the dialog open, with the toast asking the user to
                        // fill in a reason.
                        return;
                    }
                }
                if (callback != null) {
                    callback.onResult(reason);
                }
                // The dialog closes even when no callback was supplied.
                dismiss();
            }
        });
    }

    /**
     * 选择退票原因
     */
    public void selectProblem(int id) {
        // ids and views are parallel arrays, and index j pairs each option's resource id with its
        // bound view.
        int[] ids = new int[]{R.id.tv_problem1, R.id.tv_problem2, R.id.tv_problem3, R.id.tv_other};
        TextView[] views = new TextView[]{tvProblem1, tvProblem2, tvProblem3, tvOther};
        for (int j = 0; j < ids.length; j++) {
            if (id == views[j].getId()) {
                views[j].setBackgroundResource(R.drawable.sf_draw_yellow_ground);
                views[j].setTextColor(context.getResources().getColor(R.color.white));
                if (ids[j] == R.id.tv_other) {
                    // Clearing reason makes the confirm handler take the free text rather than a
                    // previously tapped preset label.
                    reason = "";
                    etProblem.setVisibility(View.VISIBLE);
                } else {
                    etProblem.setVisibility(View.GONE);
                    reason = views[j].getText().toString();
                }
            } else {
                views[j].setBackgroundResource(R.drawable.sf_draw_gary_bg);
                views[j].setTextColor(context.getResources().getColor(R.color.gray_text_color));
            }
            // setBackgroundResource can replace a view's padding with the drawable's own, so the
            // padding is reapplied to every option on each pass.
            int padding = DensityUtil.dip2px(context, 10.0F);
            views[j].setPadding(padding, padding, padding, padding);
        }

    }
}
