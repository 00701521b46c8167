/*
 * Shows a finished or cancelled free-ride order. initData sets up the title bar and then calls
 * onRetry, which reads orderId from the launching intent and requests the order detail. onSuccess
 * stores the parsed SFOrderDetailData and only then calls initView, so the views are filled only
 * after a response arrives. A cancelled order swaps the detail block for a cancel block, and the
 * right title button dials a support number.
 */
package com.fenbetra.driver.activity.free;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseDetailActivity;
import com.fenbetra.driver.bean.data.SFOrderDetailData;

import app.config2.ServerUrls;
import app.net.SerializableParams;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class FreeOrderEndActivity extends BaseDetailActivity {

    @BindView(R.id.tv_orderCode)
    public TextView tvOrderCode;//编号
    @BindView(R.id.tv_startPoint)
    public TextView tvStartPoint;//起点
    @BindView(R.id.tv_endPoint)
    public TextView tvEndPoint;//终点
    @BindView(R.id.iv_abnormal)
    public ImageView ivAbnormal;


    @BindView(R.id.tv_startTime)
    public TextView tvStartTime;//开始时间
    @BindView(R.id.tv_endTime)
    public TextView tvEndTime;//结束时间
    @BindView(R.id.tv_price)
    public TextView tvPrice;//一口价

    @BindView(R.id.lv_orderDetail)
    public LinearLayout lvOrderDetail;
    @BindView(R.id.lv_cancel)
    public LinearLayout lvCancel;
    @BindView(R.id.tv_cancelTime)
    public TextView tvCancelTime;


    /**
     * Set by onSuccess and null until the first detail response arrives; initView reads it without
     * checks.
     */
    public SFOrderDetailData orderDetailData;


    private void initView() {
        //基础数据
        tvOrderCode.setText(orderDetailData.getOrderDetail().getZcOrder().getCode());//订单号
        // When shift detail exists, the stop note is appended in parentheses, e.g. pickup "A" with
        // note "B" becomes "A(B)"; otherwise the plain address is shown.
        String shangChe = orderDetailData.getOrderDetail().getZcOrder().getShangChe();
        if (orderDetailData.getShiftDetail() != null) {
            shangChe = orderDetailData.getOrderDetail().getZcOrder().getShangChe() + "(" + orderDetailData.getShiftDetail().getStarTranMit().getNote() + ")";
        }
        tvStartPoint.setText(shangChe);//起点
        String xiache = orderDetailData.getOrderDetail().getZcOrder().getXiaChe();
        if (orderDetailData.getShiftDetail() != null) {
            xiache = orderDetailData.getOrderDetail().getZcOrder().getXiaChe() + "(" + orderDetailData.getShiftDetail().getDistTranMit().getNote() + ")";
        }
        tvEndPoint.setText(xiache);//终点
        ivAbnormal.setVisibility(View.GONE);
        // Status 6 is the cancelled case: only the cancel block and its date, reformatted with the
        // pattern yyyy-MM-dd, are shown. Any other status shows start time, end time and fixed
        // price instead.
        if(orderDetailData.getOrderDetail().getZcOrder().getStatus() == 6){//已取消
            lvOrderDetail.setVisibility(View.GONE);
            lvCancel.setVisibility(View.VISIBLE);
            tvCancelTime.setText("");
            tvCancelTime.setText(DateUtils.reformatDateTime(orderDetailData.getOrderDetail().getZcOrder().getJieSongTime(), "yyyy-MM-dd"));
        }else{
            lvOrderDetail.setVisibility(View.VISIBLE);
            lvCancel.setVisibility(View.GONE);
            tvStartTime.setText("开始时间：" + orderDetailData.getOrderDetail().getZcOrder().getKaiShiTime());//开始时间
            tvEndTime.setText("结束时间：" + orderDetailData.getOrderDetail().getZcOrder().getJieSuTime());//结束时间
            tvPrice.setText("一口价：" + orderDetailData.getOrderDetail().getZcOrder().getEstimateMoney() + "元");//一口价
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_sf_order_end;
    }

    @Override
    public void initData() {
        super.initData();
        setBackNavigation("订单详情");//标题
        setRightText("客服电话", this);
        setContentBackgroundColor(R.color.gray_8);
        // onRetry both starts the first load and serves as the retry hook, so both paths send the
        // same request.
        onRetry();
    }

    @Override
    public void onRetry() {
        Intent intent = getIntent();
        // A missing extra yields 0, and that 0 is still sent as the orderId.
        long orderId = intent.getLongExtra("orderId", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // Request id 999 is never checked in onSuccess, which treats any success as the detail
        // response.
        request(999, ServerUrls.MINIBUS_ORDER_DETAIL_URL,
                params, SFOrderDetailData.class, true);
    }

    @Override
    public void onSuccess(int id, SerializableParams response) {
        super.onSuccess(id, response);
        orderDetailData = (SFOrderDetailData) response.getTypedTag();
        initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.nav_right_text_button) {
            String phone = ShareCarDriverApplication.getInstance().getSystemParams().getServicePhoneNumber();
            // Dashes are stripped before dialing. A null or empty number, or one made only of
            // dashes, falls back to the fixed number below.
            phone = TextUtils.isEmpty(phone) ? "" : phone.replaceAll("-", "");
            if (TextUtils.isEmpty(phone)) {
                phone = "4000000000";
            }
            callPhone(phone);
        }
    }
}
