/*
 * Drives the form that fills in a ride demand: start time, start and end places, seat count,
 * price, remark, repeat days and tags. It then either publishes a new demand or, when the "isFast"
 * extra is set, saves an edit. initViews fills the form from intent extras, and onCreate then asks
 * for the tag list. Chosen values live in the views' tags (time string, SFLocationData, seat
 * count), and submit reads them back from there. Every server reply arrives in onResponse, keyed
 * by request id: 1 for tags, 2 for publish, 3 for standard price, 4 for edit.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.ApiUrls;
import app.support.BroadcastActions;
import app.support.ViewTextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.map.DateUtils;
import app.map.RxBus;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.SelectItemData;
import com.fenbetra.driver.activity.minibus.activity.data.TagsData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.IdData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.StandTicketPriceData;
import com.fenbetra.driver.activity.minibus.activity.index.search.SFSearchActivity;
import com.fenbetra.driver.activity.minibus.activity.login.collection.SFCollectionTicketNoticeActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.demand.WaittingOrderActivity;
import com.fenbetra.driver.activity.minibus.activity.widget.ChangeDatePopwindow;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;
import com.fenbetra.driver.activity.minibus.activity.widget.NormalSelectDialog;
import com.fenbetra.driver.activity.minibus.activity.widget.PriceDialog;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

import app.util.ViewClickBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.SerializableParams;

import callback.ResultCallback;

public class ShiftCompleteActivity extends MiniBaseUiActivity {
    @BindView(R.id.tv_startTime)
    public TextView tvStartTime;
    @BindView(R.id.tv_startAddr)
    public TextView tvStartAddr;
    @BindView(R.id.tv_endAddr)
    public TextView tvEndAddr;
    @BindView(R.id.tv_seat)
    public TextView tvSeat;
    @BindView(R.id.et_price)
    public EditText etPrice;
    @BindView(R.id.et_desc)
    public EditText etDesc;
    @BindView(R.id.cb_agree)
    public CheckBox cbAgree;
    @BindView(R.id.tv_rule)
    public TextView tvRule;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.rv_complete)
    public RelativeLayout rvComplete;
    @BindView(R.id.fl_travel_remark_impression)
    public FlowLayout flTravelRemarkImpression;
    @BindView(R.id.cb_workday_issue)
    public CheckBox cbWorkdayIssue;
    @BindView(R.id.cb_weekend_issue)
    public CheckBox cbWeekendIssue;
    @BindView(R.id.view_starttime_line)
    public View viewStarttimeLine;
    /**
     * Request codes for SFSearchActivity; onActivityResult uses them to tell whether the picked
     * location is the start or the end.
     */
    public static final int REQUEST_START_ADDR = 100;
    public static final int REQUEST_END_ADDR = 101;
    /**
     * Seat choices 1 to 4, built at the end of initViews and handed to NormalSelectDialog; each
     * option's id equals its person count.
     */
    public List<SelectItemData> seatOptions = new ArrayList<SelectItemData>();
    /**
     * Last standard-price reply (request 3), passed to PriceDialog. It stays null until that reply
     * arrives, so the dialog may get null.
     */
    public StandTicketPriceData standTicketPrice;

    /**
     * Tag beans whose checkboxes are currently checked. The listeners made in showTags add and
     * remove them, and submit joins their ids into the "tags" parameter.
     */
    public ArrayList<TagsData.SourceTagListBean> selectedTagList = new ArrayList<TagsData.SourceTagListBean>();

    /**
     * Tag texts taken from the "tags" extra; showTags compares them with each tag's content, not
     * its id, to pre-check boxes. Stays null when the extra is absent.
     */
    public String[] selectedTags;

    /**
     * Read from the "isFast" extra. It changes the button text and shows the time as five
     * characters only, and it sends submit to the edit endpoint (reply 4) instead of publish
     * (reply 2).
     */
    public boolean fastMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_shift_complete);
        ButterKnife.bind(this);

        setBackNavigation("完善需求");
        initViews();
        loadTags();
    }

    /**
     * Request id 1 with empty parameters; onResponse passes the result to showTags.
     */
    public void loadTags() {
        Map params = new HashMap();

        request(1, ApiUrls.DEMAND_TAG_LIST_URL, params, TagsData.class, true);
    }

    public void initViews() {
        ViewTextHelper.setMaxLength(etDesc, 200);
        // Keeps the price field numeric-looking and limited to two decimals; setText and delete
        // inside afterTextChanged run this watcher again on the new text.
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // A leading dot replaces the whole text with "0.", so ".5" becomes "0."; on the
                // rerun the dot is at index 1 and nothing more changes.
                if (posDot == 0) {
                    etPrice.setText("0.");
                    etPrice.setSelection(etPrice.getText().length());
                }
                // Text starting with "00" collapses to "0", so several leading zeros cannot pile
                // up.
                if (temp.indexOf("00") == 0) {
                    etPrice.setText("0");
                    etPrice.setSelection(etPrice.getText().length());
                }
                if (posDot < 0)
                    return;
                // Removes the third decimal digit. For "12.345": length 6, dot at 2, 6 − 2 − 1 = 3
                // > 2, so delete(5, 6) drops the final "5", leaving "12.34". The rerun then sees 2
                // decimals and stops.
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        ViewClickBinder.setClickListenerOnViews(this, tvStartTime, tvStartAddr, tvEndAddr, tvSeat, tvSubmit, tvRule);
        fastMode = getIntent().getBooleanExtra("isFast", false);
        if (fastMode) {
            tvSubmit.setText("保存");
            setCenterTitle(getIntent().getStringExtra("activityTitle"));
        }
        // The tag keeps the raw time string; submit sends it as jieSongTime, and a non-null tag is
        // what marks the time as chosen.
        if (getIntent().hasExtra("time")) {
            String time = getIntent().getStringExtra("time");
            if (!TextUtils.isEmpty(time)) {
                tvStartTime.setText(DateUtils.formatDateTime(time));
                if (fastMode) {
                    // Fast mode shows only the characters at index 11 to 15, so the string must be
                    // at least 16 characters long or substring throws.
                    tvStartTime.setText(time.substring(11, 16));
                }
                tvStartTime.setTag(time);

            }
        }
        if (getIntent().hasExtra("start")) {
            SFLocationData startLocation = getIntent().getParcelableExtra("start");
            if (startLocation != null) {
                tvStartAddr.setText(startLocation.getName());
                tvStartAddr.setTag(startLocation);
            }
        }
        if (getIntent().hasExtra("end")) {
            SFLocationData endLocation = getIntent().getParcelableExtra("end");
            if (endLocation != null) {
                tvEndAddr.setText(endLocation.getName());
                tvEndAddr.setTag(endLocation);
            }
        }
        // Repeat rule: 1 checks workday, 2 checks weekend, 3 checks both, and any other value
        // leaves both unchecked; submit encodes the boxes back the same way.
        if (getIntent().hasExtra("circleRule")) {
            int rule = getIntent().getIntExtra("circleRule", -1);
            if (rule == 1) {
                cbWorkdayIssue.setChecked(true);
            } else if (rule == 2) {
                cbWeekendIssue.setChecked(true);
            } else if (rule == 3) {
                cbWorkdayIssue.setChecked(true);
                cbWeekendIssue.setChecked(true);
            }
        }

        // A given price wins. Otherwise the standard price is fetched only when both start and end
        // locations came in the intent.
        if (getIntent().hasExtra("shiftPrice")) {
            etPrice.setText(getIntent().getStringExtra("shiftPrice"));
        } else {
            if (tvStartAddr.getTag() != null && tvEndAddr.getTag() != null) {
                loadStandTicketPrice((SFLocationData) tvStartAddr.getTag(), (SFLocationData) tvEndAddr.getTag());
            }
        }
        if (getIntent().hasExtra("remark")) {
            etDesc.setText(getIntent().getStringExtra("remark"));
        }
        if (getIntent().hasExtra("ccrNum")) {
            // The seat tag holds an Integer count, which submit sends as ccrNum; a missing value
            // falls back to 1.
            int ccrNum = getIntent().getIntExtra("ccrNum", 1);
            tvSeat.setText(ccrNum + "人");
            tvSeat.setTag(ccrNum);
        }
        if (getIntent().hasExtra("tags")) {
            if (getIntent().getStringExtra("tags") != null) {
                // A value without a comma becomes a one-element array; a value with commas splits
                // into one entry per tag text.
                if (getIntent().getStringExtra("tags").indexOf(",") != -1) {
                    // 说明有两条数据以上
                    selectedTags = getIntent().getStringExtra("tags").split(",");
                } else {
                    selectedTags = new String[]{getIntent().getStringExtra("tags")};
                }
            }
        }

        for (int i = 1; i <= 4; i++) {
            SelectItemData selectItemData = new SelectItemData();
            selectItemData.setName(i + "人");
            selectItemData.setId(i);
            seatOptions.add(selectItemData);
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so base-class clicks are still handled. The switch then covers
        // only this form's views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_startTime:
                showDatePicker();
                break;
            case R.id.tv_startAddr:
                // Both address pickers pass the current start and end, either of which may be
                // null, so the search screen can show the other end.
                Intent intent = new Intent(getActivity(), SFSearchActivity.class);
                intent.putExtra("title", "请选择线路起点");
                intent.putExtra("start", (Parcelable) tvStartAddr.getTag());
                intent.putExtra("end", (Parcelable) tvEndAddr.getTag());
                startActivityForResult(intent, REQUEST_START_ADDR);
                break;
            case R.id.tv_endAddr:
                intent = new Intent(getActivity(), SFSearchActivity.class);
                intent.putExtra("title", "请选择线路终点");
                intent.putExtra("start", (Parcelable) tvStartAddr.getTag());
                intent.putExtra("end", (Parcelable) tvEndAddr.getTag());
                startActivityForResult(intent, REQUEST_END_ADDR);
                break;
            case R.id.tv_seat:
                // The dialog preselects by the current seat text. Its callback stores the option
                // name as text and the option id, which is the person count, as the tag.
                NormalSelectDialog dialog = new NormalSelectDialog(this, "出行人数", seatOptions, tvSeat.getText().toString(), new ResultCallback() {
                    @Override
                    public void onResult(Object... params) {
                        SelectItemData itemData = (SelectItemData) params[0];
                        tvSeat.setText(itemData.getName());
                        tvSeat.setTag(itemData.getId());
                    }
                });
                dialog.show();
                dialog.setupWindow();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_rule:
                startActivity(new Intent(getActivity(), SFCollectionTicketNoticeActivity.class));
                break;
        }
    }


    /**
     * The popup is anchored at the bottom of rvComplete. On selection it stores the raw date as
     * the tag, as initViews does. Unlike the address and price pickers, it does not call submit
     * again.
     */
    public void showDatePicker() {
        final ChangeDatePopwindow datePopup = new ChangeDatePopwindow(getActivity());
        datePopup.showAtLocation(rvComplete, Gravity.BOTTOM, 0, 0);
        datePopup.setDateSelectListener(new ChangeDatePopwindow.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                datePopup.dismiss();
                tvStartTime.setText(DateUtils.formatDateTime(date));
                if (fastMode) {
                    tvStartTime.setText(date.substring(11, 16));
                }
                tvStartTime.setTag(date);
            }
        });
    }

    public void submit() {
        // Each missing field opens its own picker instead of showing an error. After a pick,
        // onActivityResult or the price callback calls submit() again, so the user is walked
        // through time, start, end, seats and price in that order.
        if (tvStartTime.getTag() == null) {
            tvStartTime.performClick();
            return;
        }
        if (tvStartAddr.getTag() == null) {
            tvStartAddr.performClick();
            return;
        }
        if (tvEndAddr.getTag() == null) {
            tvEndAddr.performClick();
            return;
        }
        if (tvSeat.getTag() == null) {
            tvSeat.performClick();
            return;
        }
        // PriceDialog gets standTicketPrice, which may still be null. Its callback writes the
        // chosen Double as text, for example 12.0 becomes "12.0", and re-enters submit.
        if (TextUtils.isEmpty(etPrice.getText().toString())) {
            PriceDialog priceDialog = new PriceDialog(this, standTicketPrice, new ResultCallback() {
                @Override
                public void onResult(Object... params) {
                    double price = (Double) params[0];
                    etPrice.setText(price + "");
                    submit();
                }
            });
            priceDialog.show();
            return;
        }
        // The agreement box is checked last, so its toast appears only once every field above is
        // filled.
        if (!cbAgree.isChecked()) {
            showToast("请同意蓝途搭乘协议");
            return;
        }
        Map params = new HashMap();
        params.put("ccrNum", tvSeat.getTag());
        params.put("jieSongTime", tvStartTime.getTag());
        params.put("price", etPrice.getText().toString());
        params.put("remark", etDesc.getText().toString());
        SFLocationData startPoint = (SFLocationData) tvStartAddr.getTag();
        params.put("shangChe", startPoint.getName());
        params.put("startAddress", startPoint.getAddress());
        // Coordinates are sent as "longitude,latitude", with longitude first, the same order
        // loadStandTicketPrice uses.
        params.put("startPoint", startPoint.getLatLng().longitude + "," + startPoint.getLatLng().latitude);
        SFLocationData endPoint = (SFLocationData) tvEndAddr.getTag();
        params.put("xiaChe", endPoint.getName());
        params.put("endAddress", endPoint.getAddress());
        params.put("endPoint", endPoint.getLatLng().longitude + "," + endPoint.getLatLng().latitude);

        if (fastMode) {
            // Both modes send the two station ids joined by a comma. Only fast mode adds
            // circleDemandId, taken from the "id" extra.
            params.put("stations", startPoint.getStationId() + "," + endPoint.getStationId());
            params.put("circleDemandId", getIntent().getStringExtra("id"));
        } else {
            params.put("stations", startPoint.getStationId() + "," + endPoint.getStationId());
        }
        // Both boxes give 3, workday only gives 1, weekend only gives 2, and neither gives 0,
        // matching the values initViews reads.
        int circleRule = 0;
        if (cbWorkdayIssue.isChecked() && cbWeekendIssue.isChecked()) {
            circleRule = 3;
        } else if (cbWorkdayIssue.isChecked()) {
            circleRule = 1;
        } else if (cbWeekendIssue.isChecked()) {
            circleRule = 2;
        }
        params.put("circleRule", circleRule);

        // Builds a leading-comma list and strips the first comma: ids 4 and 7 give ",4,7" and then
        // "4,7". The parameter is omitted when no tag is selected.
        if (!selectedTagList.isEmpty()) {
            String tagIds = "";
            for (TagsData.SourceTagListBean data : selectedTagList) {
                tagIds += "," + data.getId();
            }
            params.put("tags", tagIds.replaceFirst(",", ""));
        }

        if (fastMode) {
            request(4, ApiUrls.EDIT_OFTEN_DEMAND_URL, params, IdData.class, true);
        } else {
            request(2, ApiUrls.DEMAND_PUBLISH_URL, params, IdData.class, true);
        }

    }

    /**
     * Request id 3, the only request here made with false as the last argument; the reply is
     * stored in standTicketPrice.
     */
    public void loadStandTicketPrice(SFLocationData startPoint, SFLocationData endPoint) {
        Map params = new HashMap();
        params.put("startPointStr", startPoint.getLatLng().longitude + "," + startPoint.getLatLng().latitude);
        params.put("endPointStr", endPoint.getLatLng().longitude + "," + endPoint.getLatLng().latitude);
        request(3, ApiUrls.STANDARD_TICKET_PRICE_URL, params, StandTicketPriceData.class, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; the chosen place comes from the "location" extra whichever
        // end was picked.
        if (resultCode == RESULT_OK) {
            SFLocationData endPoint = data.getParcelableExtra("location");
            if (requestCode == REQUEST_START_ADDR) {
                tvStartAddr.setText(endPoint.getName());
                tvStartAddr.setTag(endPoint);
                // When the other end is already known, a price lookup starts and submit is not
                // resumed. Otherwise submit() continues the walk, which opens the still-missing
                // address picker once a time is set.
                if (tvEndAddr.getTag() != null) {
                    //激活询价
                    loadStandTicketPrice(endPoint, (SFLocationData) tvEndAddr.getTag());
                } else {
                    submit();
                }
            } else if (requestCode == REQUEST_END_ADDR) {
                tvEndAddr.setText(endPoint.getName());
                tvEndAddr.setTag(endPoint);
                if (tvStartAddr.getTag() != null) {
                    loadStandTicketPrice((SFLocationData) tvStartAddr.getTag(), endPoint);
                } else {
                    submit();
                }
            }
        }
    }

    @Override
    public void onResponse(int responseId, SerializableParams params) {
        super.onResponse(responseId, params);
        if (responseId == 1) {
            showTags((TagsData) params.getTypedTag());
        } else if (responseId == 2) {
            showToast("发布成功");
            IdData idData = (IdData) params.getTypedTag();
            Intent intent = new Intent(this, WaittingOrderActivity.class);
            intent.putExtra("demandId", idData.getDemandId());
            intent.putExtra("time", tvStartTime.getTag() + "");
            intent.putExtra("start", (SFLocationData) tvStartAddr.getTag());
            intent.putExtra("end", (SFLocationData) tvEndAddr.getTag());
            intent.putExtra("price", etPrice.getText().toString());
            // The seat tag is an Integer here, so toString gives the count as text, for example
            // "3".
            intent.putExtra("persons", tvSeat.getTag().toString());
            startActivity(intent);
            RxBus.getInstance().post(BroadcastActions.ACTION_INDEX_RELOAD, true);
            finish();
        } else if (responseId == 3) {
            standTicketPrice = (StandTicketPriceData) params.getTypedTag();
            // Any price already typed is cleared so the new suggestion hint shows; after changing
            // an address the user must enter the price again.
            etPrice.setText("");
            if (standTicketPrice != null) {
                etPrice.setHint("建议出价" + standTicketPrice.getValues().getAvgPrice() + "元");
            }
        } else if (responseId == 4) {
            showToast("保存成功");
            // -1 is RESULT_OK, so the caller sees the edit as successful.
            setResult(-1);
            finish();
        }
    }

    /**
     * A null reply hides the tag area. Otherwise one checkbox per tag is appended, with the tag
     * bean stored under R.id.view_tag so the listener can find it.
     */
    public void showTags(TagsData tagsData) {
        if (tagsData != null) {
            flTravelRemarkImpression.setVisibility(View.VISIBLE);

            for (int i = 0; i < tagsData.getSourceTagList().size(); i++) {
                View child = View.inflate(this, R.layout.sf_activity_travel_remark_item, null);
                CheckBox cb_impression = (CheckBox) child.findViewById(R.id.cb_impression);
                cb_impression.setText(tagsData.getSourceTagList().get(i).getContent());
                cb_impression.setPadding(10, 10, 10, 10);
                cb_impression.setTag(R.id.view_tag, tagsData.getSourceTagList().get(i));
                cb_impression.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        TagsData.SourceTagListBean data = (TagsData.SourceTagListBean) buttonView.getTag(R.id.view_tag);
                        if (isChecked) {
                            if (data != null) {
                                selectedTagList.add(data);
                            }
                        } else {
                            if (data != null) {
                                selectedTagList.remove(data);
                            }
                        }
                    }
                });
                // Pre-checking runs after the listener is attached, so setChecked(true) also adds
                // the bean to selectedTagList. A repeated tag text does not add it twice, because
                // the state no longer changes.
                if (selectedTags != null) {
                    for (String checkedTag : selectedTags) {
                        if (checkedTag.equals(tagsData.getSourceTagList().get(i).getContent())) {
                            cb_impression.setChecked(true);
                        }
                    }
                }
                flTravelRemarkImpression.addView(child);
            }
        } else {
            flTravelRemarkImpression.setVisibility(View.GONE);
        }
    }
}
