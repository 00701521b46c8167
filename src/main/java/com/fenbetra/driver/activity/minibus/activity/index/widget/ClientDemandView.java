/*
 * Shows one user's trip demand: avatar, nickname with a gender icon, price, remark and impression
 * tags, with buttons to call, chat, invite or submit. The two-argument constructor inflates the
 * layout and binds it, and ButterKnife routes taps on the views listed in @OnClick to onClick.
 * setClientDetail stores the SFDemandDetailData that the phone, chat and invite actions read, so
 * those actions need it to run first. A phone tap fetches the number through BindMobileLoader and
 * passes a valid one to the ClientDemandListener, while a chat tap opens a conversation through
 * ChatLauncher without the listener.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.map.UserUtils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFDemandDetailData;
import com.fenbetra.driver.activity.minibus.activity.widget.CircleImageView;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;

import androidx.annotation.Nullable;

import app.map.StringUtils;

import chat.ChatLauncher;

import callback.ResultCallback;

import driver.api.BindMobileLoader;

public class ClientDemandView extends LinearLayout {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_location)
    public ImageView ivLocation;
    @BindView(R.id.iv_client_head)
    public CircleImageView ivClientHead;
    @BindView(R.id.tv_client_name)
    public TextView tvClientName;
    @BindView(R.id.tv_client_score)
    public TextView tvClientScore;
    @BindView(R.id.tv_client_price)
    public TextView tvClientPrice;
    @BindView(R.id.tv_client_content)
    public TextView tvClientContent;
    @BindView(R.id.fl_client_impression)
    public FlowLayout flClientImpression;
    @BindView(R.id.tv_client_phone)
    public TextView tvClientPhone;
    @BindView(R.id.tv_client_im)
    public TextView tvClientIm;
    @BindView(R.id.ll_client_detail)
    public LinearLayout llClientDetail;
    @BindView(R.id.tv_client_invite)
    public TextView tvClientInvite;
    @BindView(R.id.ll_client_invite)
    public LinearLayout llClientInvite;
    @BindView(R.id.tv_stay_go)
    public TextView tvStayGo;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;

    /**
     * Null until setClientCallBack is called. onClick calls it without a null check in the back,
     * location, invite and submit cases and in the phone callback.
     */
    public ClientDemandListener clientListener;
    /**
     * Null until setClientDetail is called. The phone and chat cases stop early while it is null.
     */
    public SFDemandDetailData demandDetail;
    public Context context;

    public ClientDemandView(Context context) {
        super(context);
        this.context = context;
    }

    public ClientDemandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.sf_view_client_demand_ll, this);
        ButterKnife.bind(this);
    }

    public ClientDemandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @OnClick({R.id.iv_back, R.id.tv_client_phone, R.id.tv_client_im, R.id.tv_client_invite,
            R.id.tv_stay_go, R.id.tv_submit, R.id.iv_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                clientListener.onBackClick();
                break;
            case R.id.iv_location:
                clientListener.onLocationClick();
                break;
            case R.id.tv_client_phone:
                // 拨号
                if (demandDetail == null) {
                    break;
                }

                // The number is requested only when user info exists; otherwise the tap does
                // nothing.
                if (demandDetail != null && demandDetail.getUserInfo() != null) {
                    // The lookup is asynchronous, and the result is handled in onResult below,
                    // outside this switch.
                    BindMobileLoader.loadBindMobile(context, demandDetail.getUserInfo().getUserId() + "",
                            new ResultCallback() {
                                @Override
                                public void onResult(Object... result) {
                                    // result[0] is turned into text with + "". A null result
                                    // therefore becomes "null", which has length 4 and is rejected
                                    // below.
                                    String phoneNumber = result[0] + "";
                                    // Only an exactly 11-character number is passed on. Example: a
                                    // 10-character value shows the failure toast instead of
                                    // calling onPhoneFetched.
                                    if (StringUtils.isAllEmpty(new String[]{phoneNumber}) || phoneNumber.length() != 11) {
                                        Toast.makeText(context, "获取号码失败!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        clientListener.onPhoneFetched(phoneNumber);
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_client_im:
                if (demandDetail == null) {
                    break;
                }
                // 点击立即与客户聊天
                if (!UserUtils.checkLogin(context, true)) {
                    break;
                }

                // The chat opens with the other user's id and nickname. Unlike the phone case,
                // getUserInfo is not checked for null here.
                String id = demandDetail.getUserInfo().getUserId() + "";// 与对方对话
                String name = demandDetail.getUserInfo().getUserNick();
                ChatLauncher.startChat(context, id, name);
                break;
            case R.id.tv_client_invite:
                // Passes the stored detail, which is still null if setClientDetail has not run.
                clientListener.onInviteClick(demandDetail);
                break;
            case R.id.tv_stay_go:
                break;
            case R.id.tv_submit:
                clientListener.onSubmitClick();
                break;
        }
    }

    public void setClientCallBack(ClientDemandListener callback) {
        this.clientListener = callback;
    }

    /**
     * data, its user info and its demand must all be non-null, since each is dereferenced below.
     */
    public void setClientDetail(SFDemandDetailData data) {
        // Stored first so later click actions act on this demand. Glide then loads the avatar,
        // using the default head picture both while loading and on error.
        this.demandDetail = data;
        // 设置客户信息
        Glide.with(context).load(data.getUserInfo().getUserHeadPicUrl()).centerCrop()
                .placeholder(R.drawable.sf_default_headpic).error(R.drawable.sf_default_headpic).into(ivClientHead);

        tvClientName.setText(data.getUserInfo().getUserNick());

        // Only a sex value of 1 gets the man icon; any other value gets the woman icon.
        if (data.getUserInfo().getUserSex() == 1) {// 男性
            tvClientName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.sf_icon_man), null);
        } else {
            tvClientName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.sf_icon_woman), null);
        }


        tvClientScore.setText("");

        // Builds HTML with the price in red and enlarged, followed by the per-person, per-trip
        // unit. Example: price 30 becomes "<font color=red>￥<big>30</big></font>人/趟", which
        // Html.fromHtml renders as styled text.
        String price = "<font color=red>" + "￥" + "<big>" + data.getDemand().getPrice() + "</big></font>" + "人/趟";
        tvClientPrice.setText(Html.fromHtml(price));

        String remark = data.getDemand().getRemark();
        // A null or empty remark hides the content line instead of showing blank text.
        if (TextUtils.isEmpty(remark)) {
            tvClientContent.setVisibility(View.GONE);
        } else {
            tvClientContent.setVisibility(View.VISIBLE);
            tvClientContent.setText(remark);
        }

        // 客户印象
        if (!TextUtils.isEmpty(data.getTagNames())) {
            flClientImpression.setVisibility(View.VISIBLE);
            // Old chips are removed first so repeated calls replace the tags rather than adding to
            // them.
            flClientImpression.removeAllViews();
            // Each comma-separated name becomes one chip. Example: "a,b" gives two chips;
            // String.split drops trailing empty pieces, so "a,b," also gives two.
            String[] arrays = data.getTagNames().split(",");
            for (int i = 0; i < arrays.length; i++) {
                View group = inflate(context, R.layout.sf_activity_travel_remark_item, null);
                CheckBox cb = group.findViewById(R.id.cb_impression);
                cb.setBackgroundResource(R.drawable.sf_draw_gary_bg);
                cb.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.gray_999999));
                String name = arrays[i];
                cb.setText(name);
                flClientImpression.addView(group);
            }
        } else {
            flClientImpression.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the host screen to react to taps and to receive the fetched phone number.
     */
    public interface ClientDemandListener {

        void onDismiss();

        void onLocationClick();

        void onBackClick();

        void onPhoneFetched(String phone);

        void onInviteClick(SFDemandDetailData data);

        void onSubmitClick();
    }
}
