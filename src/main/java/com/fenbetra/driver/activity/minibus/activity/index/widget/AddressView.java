/*
 * Compound view for entering a trip: a departure time, a start address, an end address and up to
 * three intermediate points, plus submit, stay-go and ticket controls. The two-argument
 * constructor inflates the layout, binds the child views and sends taps on them to onClick, which
 * forwards each one to the single AddressListener set by setAddrFunction. Chosen values are kept
 * as view tags: the raw time string on tvTime, and SFLocationData on the two address views and on
 * each point row. The getters read those tags back. setTime and setEndAddr end by calling
 * notifyNextMissingField, which prompts the listener for the first empty field, so the listener
 * must be set before either of them runs.
 */
package com.fenbetra.driver.activity.minibus.activity.index.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.map.DateUtils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;

import app.util.ViewClickBinder;

import java.util.ArrayList;

public class AddressView extends LinearLayout implements View.OnClickListener {


    @BindView(R.id.tv_tab)
    public TextView tvTab;
    @BindView(R.id.tabLine)
    public View tabLine;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.lv_time)
    public LinearLayout lvTime;
    @BindView(R.id.tv_startAddr)
    public TextView tvStartAddr;
    @BindView(R.id.tv_endAddr)
    public TextView tvEndAddr;
    @BindView(R.id.iv_location)
    public ImageView ivLocation;
    @BindView(R.id.tv_add_point)
    public TextView tvAddPoint;
    @BindView(R.id.lv_pointItems)
    public LinearLayout lvPointItems;
    @BindView(R.id.lv_point)
    public LinearLayout lvPoint;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.tv_stay_go)
    public TextView tvStayGo;
    @BindView(R.id.rv_ticket)
    public RelativeLayout rvTicket;
    @BindView(R.id.tv_ticket)
    public TextView tvTicket;
    @BindView(R.id.tv_unPayCount)
    public TextView tvUnPayCount;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    /**
     * Null until setAddrFunction is called. Only the time, start and end click cases check it for
     * null; every other caller, including notifyNextMissingField and the point delete handler,
     * needs it to be set.
     */
    public AddressListener addrListener;

    /**
     * Kept so setPoint can inflate point rows.
     */
    public Context context;

    /**
     * This constructor and the three-argument one neither inflate the layout nor bind fields; only
     * the two-argument constructor does.
     */
    public AddressView(Context context) {
        super(context);
        this.context = context;
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflates the layout with this view as the parent, so its children exist before
        // ButterKnife looks them up by id.
        LayoutInflater.from(context).inflate(R.layout.sf_address_view, this);

        // Fills the @BindView fields through AddressView_ViewBinding. This must run before the
        // next line, which passes those fields to the click binder.
        ButterKnife.bind(this);

        ViewClickBinder.setClickListenerOnViews(this, ivLocation, ivBack, tvTime, tvStartAddr, tvEndAddr, lvTime,
                tvSubmit, tvAddPoint, tvStayGo, tvTicket);
    }

    public AddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Shows or hides the point section and the submit button together; setWayPointViewVisible
     * toggles only the point section.
     */
    public void setPointAndSubmitVisible(boolean isVisible) {
        lvPoint.setVisibility(isVisible ? VISIBLE : GONE);
        tvSubmit.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Keeps the add button in step with the row count, and is called after each add, delete and
     * clear. Example: 2 rows leaves it visible, adding a third makes 3 and hides it, and deleting
     * one brings it back. setPoint adds a row whatever the count, so the cap holds only because
     * the button is hidden.
     */
    public void updateAddPointVisibility() {
        if (lvPointItems.getChildCount() >= 3) {// 只允许添加三个
            tvAddPoint.setVisibility(GONE);
        } else {
            tvAddPoint.setVisibility(VISIBLE);
        }
    }

    /**
     * Checks the fields in a fixed order (time, then start, then end) by their displayed text, not
     * their tags. It calls the listener's prompt for the first empty one and returns, so at most
     * one callback fires. Example: time set and start empty gives onStartAddrClick only. When all
     * three have text it calls onAllFieldsFilled.
     */
    public void notifyNextMissingField() {// 通知下一个需要填写的是哪个
        String timeText = tvTime.getText().toString();
        if (TextUtils.isEmpty(timeText)) {
            addrListener.onTimeClick();
            return;
        }

        if (TextUtils.isEmpty(tvStartAddr.getText().toString())) {
            addrListener.onStartAddrClick();
            return;
        }

        if (TextUtils.isEmpty(tvEndAddr.getText().toString())) {
            addrListener.onEndAddrClick();
            return;
        }
        addrListener.onAllFieldsFilled();
    }

    public SFLocationData getEndLocationData() {
        // Null before any end is set and after clearInputs.
        return (SFLocationData) tvEndAddr.getTag();
    }

    /**
     * Reads the SFLocationData tag of each point row in display order. Returns an empty list, not
     * null, when there are no rows.
     */
    public ArrayList<SFLocationData> getPoints() {

        ArrayList<SFLocationData> points = new ArrayList<SFLocationData>();

        if (lvPointItems.getChildCount() == 0) {
            return points;
        }

        for (int i = 0; i < lvPointItems.getChildCount(); i++) {
            View view = lvPointItems.getChildAt(i);
            points.add((SFLocationData) view.getTag());
        }
        return points;
    }

    /**
     * clearInputs does not reset the start, so this value survives a clear.
     */
    public SFLocationData getStartLocationData() {
        return (SFLocationData) tvStartAddr.getTag();
    }

    /**
     * Returns the unformatted string given to setTime, not the formatted text on screen, or an
     * empty string when no time is set.
     */
    public String getTime() {
        if (tvTime.getTag() != null) {
            return tvTime.getTag() + "";
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        // Each case maps one view id to one listener callback; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                addrListener.onBackClick();
                break;
            case R.id.iv_location:
                addrListener.onLocationClick();
                break;
            case R.id.tv_add_point:
                addrListener.onAddPointClick();
                break;
            case R.id.tv_time:
                if (addrListener != null) {
                    addrListener.onTimeClick();
                }
                break;
            case R.id.tv_startAddr:
                if (addrListener != null) {
                    addrListener.onStartAddrClick();
                }
                break;
            case R.id.tv_endAddr:
                if (addrListener != null) {
                    addrListener.onEndAddrClick();
                }
                break;
            case R.id.tv_submit:
                addrListener.onSubmitClick();
                break;
            case R.id.tv_stay_go:
                addrListener.onStayGoClick();
                break;
        }
    }

    public void setAddrFunction(AddressListener function) {
        addrListener = function;
    }

    /**
     * data must be non-null because getName is called on it. The tag stores it for
     * getEndLocationData, and the call at the end prompts for whatever is still missing.
     */
    public void setEndAddr(SFLocationData data) {
        tvEndAddr.setText(data.getName());
        tvEndAddr.setTag(data);
        this.notifyNextMissingField();
    }

    /**
     * Adds one point row whose tag holds data for getPoints, and wires the row's delete icon.
     */
    public void setPoint(SFLocationData data) {
        // The row is inflated with no parent and attached only by the addView below.
        final View view = inflate(context, R.layout.sf_activity_travel_complete_item_section, null);
        TextView tv_name = view.findViewById(R.id.iv_section_name);
        tv_name.setText(data.getName());

        view.setTag(data);

        View delete = view.findViewById(R.id.iv_section_delete);
        // The handler captures this row through the final local, so it removes exactly this row.
        // It then refreshes the add button and tells the listener that the point list changed.
        delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                lvPointItems.removeView(view);
                updateAddPointVisibility();
                addrListener.onPointRemoved();
            }
        });
        lvPointItems.addView(view);

        updateAddPointVisibility();
    }

    /**
     * Unlike setEndAddr and setTime, this does not call notifyNextMissingField.
     */
    public void setStartAddr(SFLocationData data) {
        tvStartAddr.setText(data.getName());
        tvStartAddr.setTag(data);
    }

    public void setTime(String time) {
        // The text shows the result of DateUtils.formatDateTime, while the tag keeps the input as
        // given so getTime returns it unchanged.
        tvTime.setText(DateUtils.formatDateTime(time));
        tvTime.setTag(time);
        this.notifyNextMissingField();
    }

    public void setUnPayCount(int unPayCount) {
        // The badge shows only for positive counts; zero or negative hides it.
        if (unPayCount > 0) {
            tvUnPayCount.setVisibility(View.VISIBLE);
            tvUnPayCount.setText(unPayCount + "");
        } else {
            tvUnPayCount.setVisibility(View.GONE);
        }
    }

    public void setWayPointViewVisible(boolean isVisible) {
        lvPoint.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 清空上一个旅程的时间、终点和行程点
     */
    public void clearInputs() {
        // 时间
        tvTime.setText("");
        // The tag is cleared together with the text so getTime returns an empty string afterwards.
        // The start address is left as it is.
        tvTime.setTag(null);

        // 终点
        tvEndAddr.setText("");
        tvEndAddr.setTag(null);

        // 行程点
        lvPointItems.removeAllViews();
        // With all rows removed the count is zero, so the add button becomes visible again.
        updateAddPointVisibility();
    }

    public boolean isSubmitVisible() {
        return tvSubmit.getVisibility() == VISIBLE;
    }

    /**
     * true shows the stay-go button and the tab with its line and hides the ticket area; false
     * does the reverse.
     */
    public void setStayGoMode(boolean isStartEndMode) {
        if (isStartEndMode) {
            tvStayGo.setVisibility(View.VISIBLE);
            rvTicket.setVisibility(View.GONE);
            tvTab.setVisibility(VISIBLE);
            tabLine.setVisibility(VISIBLE);
        } else {
            tvStayGo.setVisibility(View.GONE);
            rvTicket.setVisibility(View.VISIBLE);
            tvTab.setVisibility(GONE);
            tabLine.setVisibility(GONE);
        }
    }

    /**
     * Implemented by the host screen. onTimeClick, onStartAddrClick and onEndAddrClick fire both
     * on taps and as prompts from notifyNextMissingField.
     */
    public interface AddressListener {

        void onLocationClick();

        void onTimeClick();

        void onStartAddrClick();

        void onEndAddrClick();

        void onAddPointClick();

        void onAddressText(String address);

        void onBackClick();

        void onSubmitClick();

        void onPointRemoved();

        void onAllFieldsFilled();

        void onStayGoClick();
    }
}
