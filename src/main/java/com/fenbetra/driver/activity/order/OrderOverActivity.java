/*
 * Order-finish confirmation screen: it shows trip mileage and duration, collects extra costs and
 * remarks, and hands submission to an OrderFinishPresenter. onCreate binds views with ButterKnife
 * and then creates the presenter, loads it from the intent and registers its mileage receiver.
 * Only after that does initView fill the fields from the presenter's totals. The activity serves
 * as the presenter's view: it returns field text through its getters and re-enables the commit
 * button from showMessage and dismissLoading. The commit button submits with code 0, and an OK
 * result from the demurral tag dialog submits with code 1.
 */
package com.fenbetra.driver.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.activity.dialog.OrderDemurralDialogActivity;
import com.fenbetra.driver.bean.DemurralTagBean;
import com.fenbetra.driver.task.OptionTask;

import app.util.ViewClickBinder;

import app.base.BaseContainer;

import app.view.OrderFinishView;

import app.order.finish.OrderFinishPresenter;

import java.io.Serializable;
import java.util.List;

public class OrderOverActivity extends BaseUiActivity implements View.OnClickListener, OrderFinishView, BaseContainer {

    @BindView(R.id.edit_order_finish_mileage)
    public EditText editOrderFinishMileage;
    @BindView(R.id.edit_order_finish_speed_cost)
    public EditText editOrderFinishSpeedCost;
    @BindView(R.id.edit_order_finish_park_cost)
    public EditText editOrderFinishParkCost;

    @BindView(R.id.mileage_revise)
    public TextView mileageRevise;

    @BindView(R.id.edit_order_finish_time)
    public EditText editOrderFinishTime;

    @BindView(R.id.LinearLayout_airport_cost)
    public LinearLayout LinearLayoutAirportCost;

    @BindView(R.id.ed_txt_remarks)
    public EditText edTxtRemarks;

    @BindView(R.id.edit_order_finish_airport_cost)
    public EditText editOrderFinishAirportCost;

    @BindView(R.id.layout_mileage_update)
    public LinearLayout layoutMileageUpdate;

    @BindView(R.id.layout_time_update)
    public LinearLayout layoutTimeUpdate;

    @BindView(R.id.layout_remarks)
    public LinearLayout layoutRemarks;

    @BindView(R.id.btn_order_demurral)
    public Button btnOrderDemurral;

    @BindView(R.id.btn_finish_commit)
    public Button btnFinishCommit;

    /**
     * Created in initPresenter and released in onDestroy; the anonymous focus listeners reach it
     * through getPresenter.
     */
    public OrderFinishPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_finish);
        // initView reads and writes the bound fields, so binding must come first.
        ButterKnife.bind(this);
        // Must run before initView, because refreshMileageAndTime at the end of initView reads the
        // totals of the order the presenter loaded from the intent.
        initPresenter();
        initView();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Broadcasts the action order_send_time_distance_now on every resume, not only on first
        // start.
        sendBroadcast(new Intent("order_send_time_distance_now"));
    }

    public void initPresenter() {
        presenter = new OrderFinishPresenter(this);
        presenter.attachView(this);
        presenter.loadOrderFromIntent(getIntent());
        presenter.registerMileageReceiver();
    }

    public void initView() {
        setBackNavigation("确认订单");
        ViewClickBinder.setClickListenerOnViews(this, btnFinishCommit, layoutMileageUpdate, layoutTimeUpdate, btnOrderDemurral);
        // Mileage and time start read-only; setEditFocus is the only code here that makes one of
        // them focusable again.
        editOrderFinishMileage.setFocusable(false);
        editOrderFinishMileage.setFocusableInTouchMode(false);
        editOrderFinishTime.setFocusable(false);
        editOrderFinishTime.setFocusableInTouchMode(false);
        // When the mileage field loses focus while empty, the presenter's total distance is
        // written back, so getMileage does not return an empty string afterwards.
        editOrderFinishMileage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (TextUtils.isEmpty(editOrderFinishMileage.getText())) {
                        editOrderFinishMileage.setText(String.valueOf(getPresenter(OrderOverActivity.this).getTotalDistance()));
                    }
                }
            }
        });
        // Same refill rule as the mileage field, using the presenter's total time.
        editOrderFinishTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (TextUtils.isEmpty(editOrderFinishTime.getText())) {
                        editOrderFinishTime.setText(String.valueOf(getPresenter(OrderOverActivity.this).getTotalTime()));
                    }
                }
            }
        });
        // All four optional sections start hidden, and this class never sets them visible again.
        LinearLayoutAirportCost.setVisibility(View.GONE);
        layoutMileageUpdate.setVisibility(View.GONE);
        layoutTimeUpdate.setVisibility(View.GONE);
        layoutRemarks.setVisibility(View.GONE);
        refreshMileageAndTime();
    }

    @Override
    public void refreshMileageAndTime() {
        // Overwrites any typed text with String.valueOf of the presenter's current distance and
        // time.
        editOrderFinishMileage.setText(String.valueOf(presenter.getTotalDistance()));
        editOrderFinishTime.setText(String.valueOf(presenter.getTotalTime()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code used when the demurral dialog is started in onClick; cancelled
        // results and other request codes are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            //获取到的选项list
            List<DemurralTagBean> demurralList = (List<DemurralTagBean>) data.getSerializableExtra("demurralList");
            if (demurralList != null && demurralList.size() > 0) {
                // Each selected tag overwrites optionCode and optionName. With several selected,
                // the last one in list order wins; with none selected, the presenter keeps its
                // earlier values.
                for (DemurralTagBean bean : demurralList) {
                    if (bean.isSelected()) {
                        presenter.optionCode = bean.getCode();
                        presenter.optionName = bean.getContent();
                    }
                }
            }
            // Submits with code 1 after any OK result, even when the tag list is empty or missing.
            presenter.submitDissent(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish_commit:
                // Disabled before submitting so repeated taps cannot send twice; showMessage and
                // dismissLoading make it clickable again.
                btnFinishCommit.setClickable(false);
                presenter.submitDissent(0);
                break;

            case R.id.btn_order_demurral:
                Intent intent = new Intent(OrderOverActivity.this, OrderDemurralDialogActivity.class);
                intent.putExtra("cancel", "取消");
                intent.putExtra("confirm", "结束并挂起");
                // The cast below needs the returned List to be Serializable at runtime, otherwise
                // it throws ClassCastException.
                List<DemurralTagBean> demurralTagList = new OptionTask(OrderOverActivity.this).getOptionList();
                intent.putExtra("demurralTagList", (Serializable) demurralTagList);
                startActivityForResult(intent, 100);
                break;
            case R.id.layout_mileage_update:
                // true makes only the mileage field focusable and gives it focus; false does the
                // same for the time field.
                setEditFocus(true);
                toggleKeyboard(layoutMileageUpdate);
                // Puts the cursor after the last character so typing appends to the current value.
                editOrderFinishMileage.setSelection(editOrderFinishMileage.getText().length());
                break;
            case R.id.layout_time_update:
                setEditFocus(false);
                toggleKeyboard(layoutMileageUpdate);
                editOrderFinishTime.setSelection(editOrderFinishTime.getText().length());
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // Re-enables commit whenever a message is shown, undoing the setClickable(false) done in
        // onClick.
        btnFinishCommit.setClickable(true);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        btnFinishCommit.setClickable(true);
    }

    @Override
    public String getMileage() {
        // Mileage and time are returned untrimmed, unlike the cost and remark getters below, which
        // trim surrounding whitespace.
        return editOrderFinishMileage.getText().toString();
    }

    @Override
    public String getTime() {
        return editOrderFinishTime.getText().toString();
    }

    @Override
    public String getParkCost() {
        return editOrderFinishParkCost.getText().toString().trim();
    }

    @Override
    public String getAirportCost() {
        return editOrderFinishAirportCost.getText().toString().trim();
    }

    @Override
    public String getSpeedCost() {
        return editOrderFinishSpeedCost.getText().toString().trim();
    }

    @Override
    public String getRemarks() {
        return edTxtRemarks.getText().toString().trim();
    }

    private void setEditFocus(boolean mileageEditFocus) {
        editOrderFinishMileage.setFocusableInTouchMode(mileageEditFocus);
        editOrderFinishMileage.setFocusable(mileageEditFocus);
        editOrderFinishTime.setFocusableInTouchMode(!mileageEditFocus);
        editOrderFinishTime.setFocusable(!mileageEditFocus);
        if (mileageEditFocus) {
            editOrderFinishMileage.requestFocus();
        } else {
            editOrderFinishTime.requestFocus();
        }
    }

    private void toggleKeyboard(final LinearLayout layout) {
        InputMethodManager imm = (InputMethodManager) layout.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so the
        // result depends on the current keyboard state.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Static accessor the anonymous focus listeners use to reach the activity's presenter field.
     */
    public static OrderFinishPresenter getPresenter(OrderOverActivity activity) {
        return activity.presenter;
    }
}
