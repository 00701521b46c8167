/*
 * Displays one shift's driver and ticket details and reports clicks to a ShiftListener. bindShift
 * fills the views from an SFShiftDetailData and keeps it, so the buy-ticket click can pass it
 * back; the other three clicks carry no data. Only the two-argument constructor inflates the
 * layout and binds the views. setShiftFunction must be called before any of the four clickable
 * views is tapped, since onClick calls the listener directly.
 */
package com.fenbetra.driver.activity.minibus.activity.index.widget;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFShiftDetailData;
import com.fenbetra.driver.activity.minibus.activity.widget.CircleImageView;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;

import app.util.ViewClickBinder;

import androidx.core.content.ContextCompat;

public class ShiftView extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_points)
    public TextView tvPoints;
    @BindView(R.id.iv_head)
    public CircleImageView ivHead;
    @BindView(R.id.tv_leftTicket)
    public TextView tvLeftTicket;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.fl_client_impression)
    public FlowLayout flClientImpression;
    @BindView(R.id.tv_carColor)
    public TextView tvCarColor;
    @BindView(R.id.tv_carBrand)
    public TextView tvCarBrand;
    @BindView(R.id.tv_buyTicket)
    public TextView tvBuyTicket;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.iv_location)
    public ImageView ivLocation;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.lv_desc)
    public LinearLayout lvDesc;
    public Context context;
    /**
     * Last data passed to bindShift; until then it is null, and that null is what onBuyTicketClick
     * receives.
     */
    public SFShiftDetailData shiftDetail;
    public ShiftListener shiftFunction;

    public ShiftView(Context context) {
        super(context);
        this.context = context;
    }

    public ShiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.sf_shift_view, this);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, which fills these four fields.
        ViewClickBinder.setClickListenerOnViews(this, ivLocation, tvBuyTicket, tvSubmit, ivBack);
    }

    public ShiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * data, its driver info and its shift must all be non-null, since each is dereferenced;
     * calling it again rebinds the view to new data.
     */
    public void bindShift(SFShiftDetailData data) {
        shiftDetail = data;
        Glide.with(context)
                .load(data.getDriverInfo().getUserHeadPicUrl())
                .centerCrop()
                .placeholder(R.drawable.sf_default_headpic)
                .error(R.drawable.sf_default_headpic)
                .into(ivHead);
        tvName.setText(data.getDriverInfo().getUserNick());
        // The remaining count is wrapped in red font markup, and Html.fromHtml turns the string
        // into styled text.
        tvLeftTicket.setText(Html.fromHtml("余<font color=red>" + data.getShift().getRemainingCount() + "</font>票"));
        // The price is red and set in a larger size through the big tag.
        tvPrice.setText(Html.fromHtml("<font color=red>￥<big>" + data.getShift().getPricePassenger() + "</big></font>人/趟"));
        tvCarColor.setText(data.getDriverInfo().getCarColor());
        tvCarBrand.setText(data.getDriverInfo().getCarSubBrand());
        // The points text is hidden on every bind.
        tvPoints.setVisibility(GONE);

        //设置描述
        if (!TextUtils.isEmpty(data.getShift().getRemark())) {
            tvDesc.setText(data.getShift().getRemark());
            lvDesc.setVisibility(VISIBLE);

        } else {
            // An empty or null remark hides the whole description row, not just the text.
            lvDesc.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(data.getTagNames())) {
            flClientImpression.setVisibility(VISIBLE);
            // Cleared first so a second bind replaces the tags instead of adding to them.
            flClientImpression.removeAllViews();
            // Each comma-separated name becomes one chip: "a,b" gives two, and because
            // String.split drops trailing empty parts "a,b," also gives two, but ",a" gives an
            // empty first chip.
            String[] tags = data.getTagNames().split(",");
            for (int i = 0; i < tags.length; i++) {
                // Inflated with a null parent, so the layout attributes on the item's root element
                // are not kept.
                View view = View.inflate(context, R.layout.sf_activity_travel_remark_item, null);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_impression);
                checkBox.setBackgroundResource(R.drawable.sf_draw_gary_bg);
                checkBox.setTextColor(ContextCompat.getColor(context, R.color.gray_999999));
                checkBox.setText(tags[i]);

                flClientImpression.addView(view);
            }
        } else {
            flClientImpression.setVisibility(GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // Ids other than these four are ignored.
        switch (view.getId()) {
            case R.id.iv_location:
                shiftFunction.onLocationClick();
                break;
            case R.id.tv_buyTicket:
                shiftFunction.onBuyTicketClick(shiftDetail);
                break;
            case R.id.tv_submit:
                shiftFunction.onSubmitClick();
                break;
            case R.id.iv_back:
                shiftFunction.onBackClick();
                break;
        }
    }

    public void setShiftFunction(ShiftListener callback) {
        shiftFunction = callback;
    }

    /**
     * Callbacks for the four clickable views; only the buy-ticket callback receives the bound
     * shift data.
     */
    public interface ShiftListener {
        void onLocationClick();

        void onBuyTicketClick(SFShiftDetailData data);

        void onSubmitClick();

        void onBackClick();
    }
}
