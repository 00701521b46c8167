/*
 * Lets a driver fill in a trip (start time, start and end, via points, fare per section, seat
 * count, remark tags and a repeat rule) and then either publishes it or saves it as an edited
 * frequent shift. Most form state lives in view tags, not fields: the raw time string sits on
 * tvStartTime, SFLocationData objects sit on the address views and on each via-point row, and the
 * seat count sits on tvSelSeatNum. Addresses, fares and remarks are picked in other screens opened
 * for a result, and onActivityResult writes their answers back; any change to the route calls
 * clearPrices, so fares must be set again. submit checks the fields in a fixed order and opens the
 * matching picker at the first gap, then sends a request whose reply is handled in onTaskResult.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.map.DateUtils;
import app.map.RxBus;
import app.net.SerializableParams;
import app.support.ApiUrls;
import app.support.BroadcastActions;
import app.support.PreferenceKeys;
import app.util.KeyValueStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.data.BaseResultData;
import com.fenbetra.driver.activity.minibus.activity.data.SFRoleValid;
import com.fenbetra.driver.activity.minibus.activity.data.SelectItemData;
import com.fenbetra.driver.activity.minibus.activity.data.TagsData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFCYDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.index.search.SFSearchActivity;
import com.fenbetra.driver.activity.minibus.activity.login.collection.SFCollectionTicketNoticeActivity;
import com.fenbetra.driver.activity.minibus.activity.widget.ChangeDatePopwindow;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;
import com.fenbetra.driver.activity.minibus.activity.widget.NormalSelectDialog;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.map.StringUtils;

import androidx.core.content.ContextCompat;

import callback.ResultCallback;

/**
 * 完善行程页
 */
public class TravelCompleteActivity extends MiniBaseUiActivity {

    /**
     * Intent extra keys a caller uses to prefill the form; initView reads each one and skips any
     * that is absent, empty or zero.
     */
    public static final String EXTRA_TIME = "time";
    public static final String EXTRA_START_LOCATION = "start_location";
    public static final String EXTRA_END_LOCATION = "end_location";
    public static final String EXTRA_POINTS_LOCATION = "points_location";
    public static final String EXTRA_PRICE = "price";
    public static final String EXTRA_SEATS = "seats";
    public static final String EXTRA_REMARK = "remark";
    @BindView(R.id.view_starttime_line)
    public View viewStarttimeLine;
    @BindView(R.id.rl_issue_time_line)
    public View rlIssueTimeLine;
    @BindView(R.id.rv_complete)
    public RelativeLayout rvComplete;
    @BindView(R.id.tv_startTime)
    public TextView tvStartTime;
    @BindView(R.id.ll_section)
    public LinearLayout llSection;
    @BindView(R.id.tv_startAddr)
    public TextView tvStartAddr;
    @BindView(R.id.ll_section_address)
    public LinearLayout llSectionAddress;
    @BindView(R.id.tv_add_section_address)
    public TextView tvAddSectionAddress;
    @BindView(R.id.tv_endAddr)
    public TextView tvEndAddr;
    @BindView(R.id.tv_set_section_price)
    public TextView tvSetSectionPrice;
    @BindView(R.id.ll_set_section_price)
    public LinearLayout llSetSectionPrice;
    @BindView(R.id.ll_set_section_price_detail)
    public LinearLayout llSetSectionPriceDetail;
    @BindView(R.id.tv_sel_seat_num)
    public TextView tvSelSeatNum;
    @BindView(R.id.ll_sel_seat_num)
    public LinearLayout llSelSeatNum;
    @BindView(R.id.tv_set_travel_remark)
    public TextView tvSetTravelRemark;
    @BindView(R.id.ll_set_travel_remark)
    public LinearLayout llSetTravelRemark;
    @BindView(R.id.ll_set_travel_remark_detail)
    public LinearLayout llSetTravelRemarkDetail;
    @BindView(R.id.cb_workday_issue)
    public CheckBox cbWorkdayIssue;
    @BindView(R.id.cb_weekend_issue)
    public CheckBox cbWeekendIssue;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.ll_travel_bottom)
    public LinearLayout llTravelBottom;
    @BindView(R.id.cb_agree)
    public CheckBox cbAgree;
    @BindView(R.id.tv_rule)
    public TextView tvRule;

    /**
     * Repeat rule sent as circleRule: "1" workday, "2" weekend, "3" both, "" none.
     * onCheckedChanged keeps it in step with the two checkboxes.
     */
    public String circleRule = "";
    /**
     * Fares joined by commas, one per section, each the price of that section's destination point.
     * For start, via A and end priced 15 and 30, it holds "15.0,30.0"; an empty value means fares
     * are not set yet and blocks submit.
     */
    public String prices = "";
    /**
     * Comma-joined ids of the selected remark tags, for example "3,7", built by setRemarkTags.
     */
    public String tags = "";
    /**
     * Free-text remark sent as des; setRemarkTags fills it and it is passed back into the fare and
     * remark screens.
     */
    public String des = "";
    /**
     * Remark tag list last applied, handed back to the fare and remark screens so they can show
     * the current selection.
     */
    public ArrayList<TagsData.SourceTagListBean> sourceTags;
    /**
     * Set only when editing an existing frequent shift. If it is not blank, the submit button
     * reads "保存" and submit calls the edit URL instead of publish.
     */
    public String circleShiftId = "";

    /**
     * Prefills the form from intent extras. It runs after ButterKnife.bind, so the setChecked
     * calls below also fire onCheckedChanged and set circleRule.
     */
    private void initView() {
        // A caller may replace the default title set in onCreate. Any other title switches the
        // time display to the short form below.
        if (getIntent().hasExtra("activityTitle")) {
            setCenterTitle(getIntent().getStringExtra("activityTitle"));
        }
        llSection.setVisibility(View.VISIBLE);
        String time = getIntent().getStringExtra(EXTRA_TIME);
        if (!TextUtils.isEmpty(time)) {
            // Under the default title the full formatted date-time is shown; otherwise only
            // characters 11 to 15 of the raw string are shown, so the string must be at least 16
            // characters long or substring throws.
            if ("完善行程".equals(mCenterTitle.getText())) {
                tvStartTime.setText(DateUtils.formatDateTime(time));
            } else {
                tvStartTime.setText(time.substring(11, 16));
            }
            // The raw string, not the displayed text, is what submit sends as ticketTime.
            tvStartTime.setTag(R.id.text_tag, time);
        }
        SFLocationData startLocation = getIntent().getParcelableExtra(EXTRA_START_LOCATION);
        if (startLocation != null) {
            setStartLocation(startLocation);
        }
        SFLocationData endLocation = getIntent().getParcelableExtra(EXTRA_END_LOCATION);
        if (endLocation != null) {
            setEndLocation(endLocation);
        }
        List<SFLocationData> pointsLocation = getIntent().getParcelableArrayListExtra(EXTRA_POINTS_LOCATION);
        if (pointsLocation != null) {
            for (SFLocationData point : pointsLocation) {
                addSectionView(point);
            }
        }
        if (getIntent().hasExtra("circleShiftId")) {
            circleShiftId = getIntent().getStringExtra("circleShiftId");
            tvSubmit.setText("保存");
        }
        if (getIntent().hasExtra("mCircleRule")) {
            // Maps the incoming rule code to checkbox states: 1 workday, 2 weekend, 3 both, and
            // any other value clears both.
            int mCircleRule = getIntent().getIntExtra("mCircleRule", 0);
            if (mCircleRule == 1) {
                cbWorkdayIssue.setChecked(true);
            } else if (mCircleRule == 2) {
                cbWeekendIssue.setChecked(true);
            } else if (mCircleRule == 3) {
                cbWorkdayIssue.setChecked(true);
                cbWeekendIssue.setChecked(true);
            } else {
                cbWorkdayIssue.setChecked(false);
                cbWeekendIssue.setChecked(false);
            }
        }

        // Converts the detail screen's tag beans into the SourceTagListBean type that
        // setRemarkTags and the remark screen use. The remark extra is only applied when this list
        // is present.
        ArrayList<SFCYDetailData.TagListBean> taglist = getIntent().getParcelableArrayListExtra("taglist");
        if (taglist != null) {
            ArrayList<TagsData.SourceTagListBean> sourceTagListBeen = new ArrayList<>();
            for (SFCYDetailData.TagListBean item : taglist) {
                TagsData.SourceTagListBean sourceTagListBean = new TagsData.SourceTagListBean();
                sourceTagListBean.setId(item.getTagId());
                sourceTagListBean.setContent(item.getTagName());
                sourceTagListBeen.add(sourceTagListBean);
            }
            String remark = getIntent().getStringExtra(EXTRA_REMARK);
            if (!TextUtils.isEmpty(remark)) {
                tvSetTravelRemark.setText("备注");
            }
            setRemarkTags(sourceTagListBeen, remark);
        }
        // A seat count of 0 or below is treated as unset, which leaves the tag null so submit
        // opens the seat dialog.
        int seats = getIntent().getIntExtra(EXTRA_SEATS, 0);
        if (seats > 0) {
            tvSelSeatNum.setText(seats + "人");
            // The tag holds an Integer; submit turns it into a string and treats "null" as unset.
            tvSelSeatNum.setTag(R.id.text_tag, seats);
        }
        // Any positive price rebuilds the fare rows from the route in order start, via points,
        // end. setPriceDetails reads each location's own stored price, not this value.
        double price = getIntent().getDoubleExtra(EXTRA_PRICE, 0.0);
        if (price > 0) {
            ArrayList<SFLocationData> sfLocationDatas = new ArrayList<>();
            sfLocationDatas.add(startLocation);
            if (pointsLocation != null && pointsLocation.size() > 0) {
                sfLocationDatas.addAll(pointsLocation);
            }
            sfLocationDatas.add(endLocation);
            setPriceDetails(sfLocationDatas);
        }
    }

    /**
     * Shows the location's name and keeps the whole object on the view's tag, where submit,
     * getLocations and the search screens read it back.
     */
    private void setStartLocation(SFLocationData data) {
        tvStartAddr.setText(data.getName());
        tvStartAddr.setTag(R.id.text_tag, data);
    }

    private void setEndLocation(SFLocationData data) {
        tvEndAddr.setText(data.getName());
        tvEndAddr.setTag(R.id.text_tag, data);
    }

    /**
     * Inflates one via-point row and stores its location in the row's view_tag; getLocations and
     * clearPrices walk these rows in display order.
     */
    private void addSectionView(final SFLocationData data) {
        final View item = View.inflate(this, R.layout.sf_activity_travel_complete_item_section, null);
        TextView tvSectionName = (TextView) item.findViewById(R.id.iv_section_name);
        tvSectionName.setText(data.getName());
        item.setTag(R.id.view_tag, data);
        item.findViewById(R.id.iv_section_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting a row changes the sections, so the add button is re-evaluated and every
                // fare is cleared.
                llSectionAddress.removeView(item);
                TravelCompleteActivity.this.updateAddSectionButton();
                clearPrices();
            }
        });
        llSectionAddress.addView(item);
        updateAddSectionButton();
    }

    /**
     * Resets fares after the route changes: it restores the label, empties prices, drops the fare
     * rows and sets the price on every stored location back to 0. Because of this, getLocations
     * and the fare screen start from zeros.
     */
    private void clearPrices() {
        tvSetSectionPrice.setText(getResources().getString(R.string.set_section_price));
        prices = "";
        llSetSectionPriceDetail.removeAllViews();
        //恢复默认值
        if (tvStartAddr.getTag(R.id.text_tag) != null) {
            SFLocationData data = (SFLocationData) tvStartAddr.getTag(R.id.text_tag);
            data.setPrice(0);
            setStartLocation(data);
        }
        for (int i = 0; i < llSectionAddress.getChildCount(); i++) {
            View childView = llSectionAddress.getChildAt(i);

            SFLocationData data = (SFLocationData) childView.getTag(R.id.view_tag);
            if (data != null) {
                data.setPrice(0);
                childView.setTag(R.id.view_tag, data);
            }
        }
        if (tvEndAddr.getTag(R.id.text_tag) != null) {
            SFLocationData data = (SFLocationData) tvEndAddr.getTag(R.id.text_tag);
            data.setPrice(0);
            setEndLocation(data);
        }
    }

    /**
     * Applies remark tags and text. With neither present it resets to the default label and
     * empties tags and des. Otherwise it rebuilds the one remark detail view and sets the label to
     * "备注", which openSectionPrice checks to decide on linkage.
     */
    private void setRemarkTags(ArrayList<TagsData.SourceTagListBean> tags, String content) {
        if ((tags != null && tags.size() > 0) || !TextUtils.isEmpty(content)) {
            sourceTags = tags;
            tvSetTravelRemark.setText("备注");
            this.tags = "";
            des = "";
            llSetTravelRemarkDetail.removeAllViews();
            View view = View.inflate(this, R.layout.sf_activity_travel_complete_item_remark, null);
            FlowLayout fl_travel_remark_impression = (FlowLayout) view.findViewById(R.id.fl_travel_remark_impression);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
                des = content;
            } else {
                tvContent.setVisibility(View.GONE);
            }
            if (tags != null) {
                for (int i = 0; i < tags.size(); i++) {
                    View mView = View.inflate(this, R.layout.sf_activity_travel_remark_item, null);
                    CheckBox checkbox = (CheckBox) mView.findViewById(R.id.cb_impression);
                    // Tags are shown as unchecked chips styled yellow, only to display the current
                    // selection.
                    checkbox.setChecked(false);
                    checkbox.setBackgroundResource(R.drawable.sf_draw_yellow_bg);
                    checkbox.setTextColor(ContextCompat.getColor(this, R.color.color_yellow));
                    checkbox.setText(tags.get(i).getContent());
                    // IDs are collected with a leading comma each, then the first comma is cut
                    // below: ids 3 and 7 give ",3,7" and then "3,7". An empty list leaves tags as
                    // "".
                    this.tags += "," + tags.get(i).getId();
                    checkbox.setPadding(10, 10, 10, 10);
                    fl_travel_remark_impression.addView(mView);
                }
                if (this.tags.indexOf(",") != -1) {
                    this.tags = this.tags.substring(1, this.tags.length());
                }
            } else {
                fl_travel_remark_impression.setVisibility(View.GONE);
            }
            llSetTravelRemarkDetail.addView(view);
        } else {
            tvSetTravelRemark.setText(R.string.set_travel_remark);
            this.tags = "";
            des = "";
            llSetTravelRemarkDetail.removeAllViews();
        }
    }

    /**
     * Builds one fare row per adjacent pair of locations, so n locations give n-1 rows. Each row's
     * price and each entry in prices come from the destination point, so the start location's
     * price is never used.
     */
    private void setPriceDetails(ArrayList<SFLocationData> locations) {
        if (locations != null) {
            // The "票价" label marks fares as set; the remark click handler checks it to decide
            // whether to pass locations along.
            tvSetSectionPrice.setText("票价");
            prices = "";
            llSetSectionPriceDetail.removeAllViews();
            for (int i = 0; i < locations.size() - 1; i++) {
                View view = View.inflate(this, R.layout.sf_activity_travel_complete_item_price, null);
                TextView tvSectionOrigin = (TextView) view.findViewById(R.id.tv_section_origin);
                TextView tvSectionDestination = (TextView) view.findViewById(R.id.tv_section_destination);
                TextView tvSectionPrice = (TextView) view.findViewById(R.id.tv_section_price);
                tvSectionOrigin.setText(locations.get(i).getName());
                tvSectionDestination.setText(locations.get(i + 1).getName());
                tvSectionPrice.setText(locations.get(i + 1).getPrice() + "元");
                prices += "," + locations.get(i + 1).getPrice();
                llSetSectionPriceDetail.addView(view);
            }
            // Drops the leading comma, so "," + 15.0 + "," + 30.0 becomes "15.0,30.0".
            if (prices.indexOf(",") != -1) {
                prices = prices.substring(1, prices.length());
            }
        }
    }

    /**
     * Validates in a fixed order (agreement, time, start, end, seats, fares) and at the first gap
     * shows a toast or opens the matching picker and returns. Only a complete form builds params
     * and sends the request.
     */
    private void submit() {
        // Station ids by slot: 0 is the start, 1 to 3 are via points, 4 is the end. Unused slots
        // stay empty strings.
        String[] stations = {"", "", "", "", ""};
        if (!cbAgree.isChecked()) {
            showToast("请同意示例出行搭乘协议");
            return;
        }
        if (tvStartTime.getTag(R.id.text_tag) == null || StringUtils.isBlank(tvStartTime.getTag(R.id.text_tag) + "")) {
            showDatePicker();
            return;
        }
        Intent mIntent = new Intent();
        Map<String, Object> params = new HashMap<>();
        ArrayList<SFLocationData> locations = getLocations();
        // More than two locations means via points exist. Each one fills stations[i] and numbered
        // transitName/transitPoint params, with points written longitude first.
        if (locations != null && locations != null && locations.size() > 2) {
            for (int i = 1; i < locations.size() - 1; i++) {
                stations[i] = locations.get(i).getStationId();
                params.put("transitName" + i, locations.get(i).getName());
                params.put("transitPoint" + i, locations.get(i).getLatLng().longitude + "," + locations.get(i).getLatLng().latitude);
            }
        }
        SFLocationData startAddr = (SFLocationData) tvStartAddr.getTag(R.id.text_tag);
        SFLocationData endAddr = (SFLocationData) tvEndAddr.getTag(R.id.text_tag);
        // A null tag concatenates to "null", which is why the seat check below tests for that
        // string.
        String selSeatNum = tvSelSeatNum.getTag(R.id.text_tag) + "";
        if (startAddr == null) {
            // A missing start opens the start search with the same request code as tapping the
            // start address, so onActivityResult stores the choice the same way.
            mIntent.setClass(getActivity(), SFSearchActivity.class);
            mIntent.putExtra("title", "请选择线路起点");
            mIntent.putExtra("start", (Parcelable) tvStartAddr.getTag(R.id.text_tag));
            mIntent.putExtra("end", (Parcelable) tvEndAddr.getTag(R.id.text_tag));
            startActivityForResult(mIntent, 6101);
            return;
        } else {
            stations[0] = startAddr.getStationId();
            params.put("startAddress", startAddr.getAddress());
            params.put("startName", startAddr.getName());
            params.put("startPoint", startAddr.getLatLng().longitude + "," + startAddr.getLatLng().latitude);
        }
        if (endAddr != null) {
            stations[4] = endAddr.getStationId();
            params.put("endAddress", endAddr.getAddress());
            params.put("endName", endAddr.getName());
            params.put("endPoint", endAddr.getLatLng().longitude + "," + endAddr.getLatLng().latitude);
        } else {
            mIntent.setClass(getActivity(), SFSearchActivity.class);
            mIntent.putExtra("title", "请选择线路终点");
            mIntent.putExtra("start", (Parcelable) tvStartAddr.getTag(R.id.text_tag));
            mIntent.putExtra("end", (Parcelable) tvEndAddr.getTag(R.id.text_tag));
            startActivityForResult(mIntent, 6102);
            return;
        }

        if (TextUtils.isEmpty(selSeatNum) || "null".equals(selSeatNum)) {
            showSeatDialog();
            return;
        }

        if (TextUtils.isEmpty(prices)) {
            openSectionPrice();
            return;
        }

        // When editing, ticketTime is the raw time string. When publishing, it is wrapped as a
        // one-element list literal, giving "['" + time + "']".
        if (!StringUtils.isBlank(circleShiftId)) {//常用行程修改
            params.put("circleShiftId", circleShiftId);
            params.put("ticketTime", tvStartTime.getTag(R.id.text_tag));
        } else {
            params.put("ticketTime", "['" + (tvStartTime.getTag(R.id.text_tag)) + "']");
        }
        params.put("circleRule", circleRule);
        params.put("des", des);
        params.put("estimateDistance", "");
        params.put("estimateTime", "");
        params.put("isMotorway", "");
        params.put("prices", prices);
        params.put("tags", tags);
        params.put("volume", tvSelSeatNum.getTag(R.id.text_tag));
        // Arrays.toString gives "[a, , , , b]"; removing the brackets and spaces leaves "a,,,,b",
        // so the server always receives five comma-separated slots.
        params.put("stations", Arrays.toString(stations).replaceAll("\\[", "").replaceAll("]", "").replaceAll(" ", ""));

        if (!StringUtils.isBlank(circleShiftId)) {
            // Request code 2 means edit and 1 means publish; onTaskResult branches on the same
            // codes.
            request(2, ApiUrls.EDIT_OFTEN_SHIFT_URL, params, BaseResultData.class, true);
        } else {
            request(1, ApiUrls.ORDER_PUBLISH_URL, params, null, true);
        }
    }

    /**
     * Returns the route in order start, via points, end, keeping only views whose tag is set. As a
     * side effect it writes prices back onto the via points and the end.
     */
    public ArrayList<SFLocationData> getLocations() {
        ArrayList<SFLocationData> locations = new ArrayList<>();
        String[] mPrices = null;
        if (prices != null) {
            // prices is only split when it holds a comma. With no via points it is a single number
            // and goes straight to the end location below.
            if (prices.indexOf(",") != -1) {
                mPrices = prices.split(",");
            }
        }
        if (tvStartAddr.getTag(R.id.text_tag) != null) {
            locations.add((SFLocationData) tvStartAddr.getTag(R.id.text_tag));
        }
        for (int i = 0; i < llSectionAddress.getChildCount(); i++) {
            SFLocationData location = (SFLocationData) llSectionAddress.getChildAt(i).getTag(R.id.view_tag);
            if (location != null) {
                if (mPrices != null) {
                    // The i-th fare belongs to the i-th via point, because setPriceDetails wrote
                    // one entry per destination. With prices "15.0,30.0" and one via point, the
                    // via point gets 15.0 and the end gets 30.0.
                    location.setPrice(Double.parseDouble(mPrices[i]));
                }
                locations.add(location);
            }
        }
        if (tvEndAddr.getTag(R.id.text_tag) != null) {
            SFLocationData location = (SFLocationData) tvEndAddr.getTag(R.id.text_tag);
            if (mPrices != null) {
                location.setPrice(Double.parseDouble(mPrices[mPrices.length - 1]));
            } else {
                if (!StringUtils.isBlank(prices)) {
                    location.setPrice(Double.parseDouble(prices));
                }
            }
            locations.add(location);
        }
        return locations;
    }

    /**
     * Opens the fare screen with the current route, remark tags and text. "linkage" is set when no
     * remark has been applied yet, and the screen opens only if the route has both ends.
     */
    public void openSectionPrice() {
        Intent mIntent = new Intent();//设定金额
        mIntent.setClass(this, TravelSectionPriceActivity.class);
        mIntent.putParcelableArrayListExtra("sfLocationDatas", getLocations());
        if (!"备注".equals(tvSetTravelRemark.getText())) {
            mIntent.putExtra("linkage", true);
        }
        mIntent.putParcelableArrayListExtra("tagsDatas", sourceTags);
        mIntent.putExtra("des", des);
        if (getLocations() != null && getLocations().size() > 1)
            startActivityForResult(mIntent, 6201);
        else
            showToast("起点或终点为空!");
    }

    /**
     * Hides the add-via-point button once three rows exist, matching the three via slots in the
     * stations array submit sends.
     */
    public void updateAddSectionButton() {
        if (llSectionAddress.getChildCount() >= 3) {
            tvAddSectionAddress.setVisibility(View.GONE);
        } else {
            tvAddSectionAddress.setVisibility(View.VISIBLE);
        }
    }

    public void showSeatDialog() {
        // Seat choices run from 1 to the stored vehicle capacity, falling back to 4 when no driver
        // data is saved.
        SFRoleValid.DriverInfoBean driverInfo = (SFRoleValid.DriverInfoBean) KeyValueStore.from(getActivity()).get(PreferenceKeys.SfKeys.DRIVER_DATA);
        int carApc = 4;
        if (driverInfo != null) {
            carApc = driverInfo.getCarApc();
        }

        List<SelectItemData> list = new ArrayList<>();
        for (int i = 1; i <= carApc; i++) {
            SelectItemData selectItemData = new SelectItemData();
            selectItemData.setId(i);
            selectItemData.setName(i + "人");
            list.add(selectItemData);

        }
        final NormalSelectDialog dialog = new NormalSelectDialog(this, "乘客人数", list,
                tvSelSeatNum.getText().toString(), new ResultCallback() {
            @Override
            public void onResult(Object... result) {
                SelectItemData item = (SelectItemData) result[0];
                tvSelSeatNum.setText(item.getName());
                // The item id is the seat count, and it is stored as the tag submit sends as
                // volume.
                tvSelSeatNum.setTag(R.id.text_tag, item.getId());
            }
        });
        dialog.show();
        // setupWindow is called after show, on the dialog's live window.
        dialog.setupWindow();
    }

    /**
     * Lets the driver pick a start time. The display follows the same title rule as initView, and
     * the raw date string is kept on the tag.
     */
    public void showDatePicker() {
        final ChangeDatePopwindow popwindow = new ChangeDatePopwindow(getActivity());
        popwindow.showAtLocation(rvComplete, Gravity.BOTTOM, 0, 0);
        popwindow.setDateSelectListener(new ChangeDatePopwindow.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                popwindow.dismiss();
                if ("完善行程".equals(mCenterTitle.getText())) {
                    tvStartTime.setText(DateUtils.formatDateTime(date));
                } else {
                    tvStartTime.setText(date.substring(11, 16));
                }
                tvStartTime.setTag(R.id.text_tag, date);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the launchers: 6101 start, 6102 end, 6103 via point, 6201 fare
        // screen, 6202 remark screen. A cancelled result changes nothing.
        if (resultCode == RESULT_OK) {
            SFLocationData location = data.getParcelableExtra("location");
            if (requestCode == 6101) {
                setStartLocation(location);
                // Any new start, end or via point changes the sections, so existing fares are
                // cleared.
                clearPrices();
            } else if (requestCode == 6103) {
                addSectionView(location);
                clearPrices();
            } else if (requestCode == 6102) {
                setEndLocation(location);
                clearPrices();
            } else if (requestCode == 6201 || requestCode == 6202) {
                ArrayList<SFLocationData> sfLocationDatas = data.getParcelableArrayListExtra("sfLocationDatas");
                // An empty or missing route keeps the current fares, but setRemarkTags always runs
                // and clears the remark if nothing came back.
                if (sfLocationDatas != null && sfLocationDatas.size() > 0) {
                    setPriceDetails(sfLocationDatas);
                }
                ArrayList<TagsData.SourceTagListBean> tags = data.getParcelableArrayListExtra("tagsDatas");
                String content = data.getStringExtra("des");
                setRemarkTags(tags, content);
            }
        }
    }

    @Override
    @OnClick({R.id.tv_startTime, R.id.tv_submit, R.id.tv_rule,
            R.id.tv_add_section_address, R.id.ll_set_section_price_detail, R.id.ll_set_section_price, R.id.tv_startAddr,
            R.id.tv_endAddr, R.id.ll_sel_seat_num, R.id.ll_set_travel_remark, R.id.ll_set_travel_remark_detail})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.tv_startAddr:
                mIntent.setClass(getActivity(), SFSearchActivity.class);
                mIntent.putExtra("title", "请选择线路起点");
                mIntent.putExtra("start", (Parcelable) tvStartAddr.getTag(R.id.text_tag));
                mIntent.putExtra("end", (Parcelable) tvEndAddr.getTag(R.id.text_tag));
                startActivityForResult(mIntent, 6101);
                break;
            case R.id.tv_add_section_address:
                mIntent.setClass(getActivity(), SFSearchActivity.class);
                mIntent.putExtra("title", "请选择线路途经点");
                mIntent.putExtra("start", (Parcelable) tvStartAddr.getTag(R.id.text_tag));
                mIntent.putExtra("end", (Parcelable) tvEndAddr.getTag(R.id.text_tag));
                startActivityForResult(mIntent, 6103);
                break;
            case R.id.tv_endAddr:
                mIntent.setClass(getActivity(), SFSearchActivity.class);
                mIntent.putExtra("title", "请选择线路终点");
                mIntent.putExtra("start", (Parcelable) tvStartAddr.getTag(R.id.text_tag));
                mIntent.putExtra("end", (Parcelable) tvEndAddr.getTag(R.id.text_tag));
                startActivityForResult(mIntent, 6102);
                break;
            case R.id.ll_set_section_price:
            case R.id.ll_set_section_price_detail:
                openSectionPrice();
                break;
            case R.id.ll_sel_seat_num:
                showSeatDialog();
                break;
            case R.id.ll_set_travel_remark:
            case R.id.ll_set_travel_remark_detail:
                mIntent.setClass(this, TravelRemarkActivity.class);
                // Until fares are set, the remark screen also receives the route and "linkage",
                // mirroring openSectionPrice.
                if (!"票价".equals(tvSetSectionPrice.getText())) {
                    mIntent.putParcelableArrayListExtra("sfLocationDatas", getLocations());
                    mIntent.putExtra("linkage", true);
                }
                mIntent.putParcelableArrayListExtra("tagsDatas", sourceTags);
                mIntent.putExtra("des", des);
                startActivityForResult(mIntent, 6202);
                break;
            case R.id.tv_startTime:
                showDatePicker();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_rule:
                mIntent.setClass(getActivity(), SFCollectionTicketNoticeActivity.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @OnCheckedChanged({R.id.cb_weekend_issue, R.id.cb_workday_issue})
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Both checkboxes share one handler that recomputes the rule from their current states, so
        // either change yields the combined code.
        switch (button.getId()) {
            case R.id.cb_weekend_issue:
            case R.id.cb_workday_issue:
                if (cbWorkdayIssue.isChecked() && cbWeekendIssue.isChecked()) {
                    circleRule = "3";
                } else if (cbWorkdayIssue.isChecked()) {
                    circleRule = "1";
                } else if (cbWeekendIssue.isChecked()) {
                    circleRule = "2";
                } else {
                    circleRule = "";
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must run before initView, because initView uses the bound views and fires their
        // checked listeners.
        setContentView(R.layout.sf_activity_travel_complete);
        ButterKnife.bind(this);
        setCenterTitle("完善行程");
        initView();
    }

    @Override
    public void onTaskResult(int requestCode, SerializableParams params) {
        super.onTaskResult(requestCode, params);
        // Publish reply: it posts a refresh event, then reads orderId from the JSON in the params
        // tag and opens TravelMyActivity with it. The event is posted before parsing, so a JSON
        // failure still refreshes but leaves this screen open.
        if (requestCode == 1) {//发布
            Intent mIntent = new Intent(getActivity(), TravelMyActivity.class);
            try {
                RxBus.getInstance().post(BroadcastActions.ACTION_INDEX_COMPLETE_REFRESH, 1);
                JSONObject object = new JSONObject(params.getTag().toString());
                mIntent.putExtra("orderId", object.getString("orderId"));
                startActivity(mIntent);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2) {//修改常用行程
            // Edit reply: it posts a refresh of the frequent-shift list, shows the server's label
            // as a toast and closes.
            RxBus.getInstance().post(BroadcastActions.ACTION_COMMON_USE_LIST_REFRESH, Boolean.valueOf(true));
            showToast(params.getLabel());
            finish();
        }
    }
}
