/*
 * Lists the passenger's saved routes and offers four actions on each row: edit, change the repeat
 * rule, delete, and quick-publish for a chosen day. Editing opens a form activity with request
 * code 100 and refreshes the list when it returns with RESULT_OK. The repeat and delete actions
 * send request 1 and the date-picker publish sends request 3; success on either code shows a toast
 * and reloads. Failures for codes 1 to 3 show the server label, and every other code goes to the
 * base list activity.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import app.support.ApiUrls;
import app.support.DateUtils;

import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.data.BaseResultData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.IdData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.SFPassengerCommonData;
import com.fenbetra.driver.activity.minibus.activity.widget.LoopDialog;
import com.fenbetra.driver.activity.minibus.activity.widget.NormalDialog;
import com.fenbetra.driver.activity.minibus.base.MiniBaseListActivity;

import app.net.SerializableParams;
import adapter.ListAdapter2;
import callback.ResultCallback;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SFPassengerCommonUseListActivity extends MiniBaseListActivity<SFPassengerCommonData> {
    @Override
    public void onInitView() {
        super.onInitView();
        setTitleText("常用路线");
    }

    @Override
    public void initConfig() {
        layoutId = R.layout.recycle_view_default;
        itemClass = SFPassengerCommonData.class;
        listKey = "page.list";
        loadMoreEnabled = false;
        itemLayoutId = R.layout.sf_activity_passenger_common_use_item;
        listUrl = ApiUrls.OFTEN_DEMAND_LIST_URL;
    }

    // 乘客常用路线
    @Override
    public void bindItem(int position, ListAdapter2.ItemViewHolder holder) {
        final SFPassengerCommonData item = getItem(position);
        ((TextView) holder.getView(R.id.tv_startAddr)).setText(item.getShangChe());
        ((TextView) holder.getView(R.id.tv_endAddr)).setText(item.getXiaChe());
        // For a value shaped like "yyyy-MM-dd HH:mm:ss", characters 11 to 15 are "HH:mm". A
        // shorter string throws StringIndexOutOfBoundsException during binding. The same time is
        // reused by the quick-publish picker.
        final String time = item.getJieSongTime().substring(11, 16);
        ((TextView) holder.getView(R.id.tv_startTime)).setText("行程开始时间：" + time);
        holder.getView(R.id.lv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies every row field the edit form takes into extras, with start and end
                // rebuilt as location objects from the stored coordinates and names. The price is
                // sent as a string.
                Intent intent = new Intent(getActivity(), ShiftCompleteActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("isFast", true);
                intent.putExtra("activityTitle", "线路编辑");
                intent.putExtra("time", item.getJieSongTime());
                SFLocationData start = new SFLocationData();
                start.setLatLng(new LatLng(item.getStartLat(), item
                        .getStartLng()));
                start.setName(item.getShangChe());
                start.setAddress(item.getStartAddress());
                intent.putExtra("start", start);
                SFLocationData end = new SFLocationData();
                end.setLatLng(new LatLng(item.getEndLat(), item.getEndLng()));
                end.setName(item.getXiaChe());
                end.setAddress(item.getEndAddress());
                intent.putExtra("end", end);
                intent.putExtra("circleRule", item.getCircleRule());
                intent.putExtra("ccrNum", item.getCcrNum());
                intent.putExtra("shiftPrice", item.getPrice() + "");
                intent.putExtra("remark", item.getRemark());
                intent.putExtra("tags", item.getTagNames());
                // Request code 100 is matched in onActivityResult to reload the list after a
                // successful edit.
                startActivityForResult(intent, 100);
            }
        });
        // Rules 1 to 3 get the highlight color plus a rule-specific label and icon. A rule above 3
        // only gets the color, and 0 or a negative rule shows the neutral prompt in gray.
        if (item.getCircleRule() > 0) {
            ((TextView) holder.getView(R.id.tv_loop))
                    .setTextColor(getResources().getColor(R.color.color_yellow));
            switch (item.getCircleRule()) {
                case 1:
                    ((TextView) holder.getView(R.id.tv_loop)).setText("工作日发布");
                    ((ImageView) holder.getView(R.id.iv_loop)).setImageResource(R.drawable.sf_workday_icon);
                    break;
                case 2:
                    ((TextView) holder.getView(R.id.tv_loop)).setText("周末发布");
                    ((ImageView) holder.getView(R.id.iv_loop)).setImageResource(R.drawable.sf_weekend_icon);
                    break;
                case 3:
                    ((TextView) holder.getView(R.id.tv_loop)).setText("每天发布");
                    ((ImageView) holder.getView(R.id.iv_loop)).setImageResource(R.drawable.sf_everyday_icon);
                    break;
            }

        } else {
            ((ImageView) holder.getView(R.id.iv_loop)).setImageResource(R.drawable.sf_loop_icon);
            ((TextView) holder.getView(R.id.tv_loop)).setText("循环设置");
            ((TextView) holder.getView(R.id.tv_loop)).setTextColor(getResources().getColor(R.color.gray_999999));
        }
        holder.getView(R.id.lv_loop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoopDialog(getActivity(), item.getCircleRule(),
                        new ResultCallback() {
                            @Override
                            public void onResult(Object... results) {
                                // Maps the dialog's two flags to the codes noted in
                                // updateCircleRule: both true gives 3, only the first gives 1,
                                // only the second gives 2, and neither keeps -1.
                                int rule = -1;
                                if ((Boolean) results[0]) {
                                    rule = 1;
                                    if ((Boolean) results[1]) {
                                        rule = 3;
                                    }
                                } else {
                                    if ((Boolean) results[1]) {
                                        rule = 2;
                                    }
                                }
                                updateCircleRule(rule, item.getId() + "");
                            }
                        }).show();
            }
        });
        holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NormalDialog(getActivity(), "确定取消这条常用路线吗？",
                        new ResultCallback() {
                            @Override
                            public void onResult(Object... results) {
                                // The delete request is sent from the confirm dialog's callback,
                                // not from the icon click itself.
                                deleteCommonUse(item.getId() + "");
                            }
                        }).show();
            }
        });
        holder.getView(R.id.lv_fast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the HH:mm cut out above, so the published demand keeps the route's time
                // of day and only the date comes from the picker.
                showDepartureTimePicker(item.getId() + "", time);
            }
        });
    }

    @Override
    public void onRequestSuccess(int request, SerializableParams result) {
        // Deleting and updating the repeat rule share request id 1, so both show the server label
        // and reload the list.
        if (request == 1) {
            dismissLoading();
            showToast(result.getLabel());
            refresh();
        } else if (request == 3) {
            dismissLoading();
            showToast("发布成功");
            refresh();
        } else {
            super.onRequestSuccess(request, result);
        }
    }

    @Override
    public void onRequestFailure(int request, SerializableParams result) {
        // Codes 1 to 3 are handled here without calling the base class: the loading state is
        // dismissed and the server message is shown.
        if (request == 1 || request == 2 || request == 3) {
            dismissLoading();
            showToast(result.getLabel());
        } else {
            super.onRequestFailure(request, result);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the edit form, code 100, reloads the list; any other result
        // leaves it unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                refresh();
            }
        }
    }

    public void deleteCommonUse(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleDemandId", id);// 常用路线ID
        sendRequest(1, ApiUrls.OFTEN_DEMAND_CANCEL_URL, params,
                IdData.class, true);
    }

    public void updateCircleRule(int rule, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("circleRule", rule);// -1循环设置 1-只设置工作日 2-只设置周末 3-每天
        params.put("circleDemandId", id);// 常用路线ID
        sendRequest(1, ApiUrls.OFTEN_DEMAND_SET_CIRCLE_URL, params,
                IdData.class, true);
    }

    public void showDepartureTimePicker(final String demandId, final String time) {
        Calendar mycalendar = Calendar.getInstance();// 获取日历
        int Year = mycalendar.get(Calendar.YEAR);// 获取年份
        int Month = mycalendar.get(Calendar.MONTH);// 获取月份
        int Day = mycalendar.get(Calendar.DAY_OF_MONTH);// 获取日
        // The dialog gets no date listener, so the chosen date is read from its DatePicker when
        // the positive button is pressed.
        final DatePickerDialog picker = new DatePickerDialog(this, null, Year,
                Month, Day);
        try {
            // The minimum date comes from the current time put through a day-only pattern. If that
            // throws ParseException, the stack trace is printed and no minimum is set.
            Date mydate = DateUtils.dateFromMillis(System.currentTimeMillis(),
                    "yyyy-MM-dd");
            picker.getDatePicker().setMinDate(mydate.getTime());// 设置一个日期的最低值
        } catch (ParseException e) {
            e.printStackTrace();
        }
        picker.setButton(DatePickerDialog.BUTTON_POSITIVE, "完成",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DatePicker dp = picker.getDatePicker();
                        // DatePicker months are zero-based, hence the +1, and no part is
                        // zero-padded. Month index 2, day 5 and time 08:30 give "<year>-3-5
                        // 08:30:00".
                        String str = dp.getYear() + "-" + (dp.getMonth() + 1)
                                + "-" + dp.getDayOfMonth() + " " + time
                                + ":00";
                        Map<String, Object> params = new HashMap<>();
                        params.put("circleDemandId", demandId);
                        params.put("jieSongTime", str);
                        // Request id 3 is what onRequestSuccess answers with the published toast
                        // and a refresh.
                        sendRequest(3,
                                ApiUrls.QUICK_PUBLISH_DEMAND_URL,
                                params, BaseResultData.class, true);
                    }
                });
        picker.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        picker.show();
    }
}
