/*
 * Passenger profile screen. onCreate binds the views and calls initViews, which wires the clicks
 * and starts request 1 for the user's info. onSuccess stores the result in userInfo and shows the
 * name, the combined balance and a round avatar. The sharing row reads userInfo later, so it only
 * works once that response has arrived. The other rows open screens or, after a confirmation
 * dialog, clear the user data and close.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.puser;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.map.UserUtils;
import app.util.NumberFormatUtil;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.main.widget.GlideCircleTransform;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.CustomInfoData;
import com.fenbetra.driver.activity.minibus.activity.passenger.demand.SFCxxqActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.msg.SFMsgActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.ticket.SFTripActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.ticket.TripListActivity;
import com.fenbetra.driver.activity.minibus.activity.widget.NormalDialog;
import com.fenbetra.driver.activity.minibus.base.MiniBaseHttpActivity;

import callback.ResultCallback;
import app.util.ViewClickBinder;
import app.share.RideShareHelper;

import java.util.HashMap;

import app.net.SerializableParams;

public class SFUserPassengerActivity extends MiniBaseHttpActivity {


    @BindView(R.id.btn_back)
    public ImageView btnBack;                  //返回

    @BindView(R.id.iv_head)
    public ImageView ivHead;                   //头像

    @BindView(R.id.tv_name)
    public TextView tvName;                    //姓名

    @BindView(R.id.rv_share)
    public RelativeLayout rvShare;             //邀请下载

    @BindView(R.id.rv_message)
    public RelativeLayout rvMessage;           //我的消息

    @BindView(R.id.rv_his)
    public RelativeLayout rv_his;              //历史

    @BindView(R.id.tv_yhjf)
    public TextView tv_yhjf;                   //优惠积分

    @BindView(R.id.rl_exit_login)
    public RelativeLayout rlExitLogin;         //退出登录

    @BindView(R.id.rv_ontheway)
    public RelativeLayout rvOntheway;

    /**
     * Null until request 1 succeeds; the share case checks it before use.
     */
    public CustomInfoData userInfo;

    public void loadUserInfo() {
        // Request code 1 is the case handled in onSuccess, and CustomInfoData.class is the type
        // that onSuccess casts the tag back to; the empty map sends no parameters.
        request(1, ApiUrls.CUSTOM_INFO_URL, new HashMap<String, Object>(), CustomInfoData.class, true, "customInfo");
    }

    public void initViews() {
        // The ticket, trip and demand rows have no bound fields, so they are found by id here;
        // they share the same click listener and reach onClick with their own ids.
        ViewClickBinder.setClickListenerOnViews(SFUserPassengerActivity.this, btnBack,rvShare,rv_his,rlExitLogin,rvOntheway,rvMessage,
                findViewById(R.id.rv_ticket), findViewById(R.id.rv_trip), findViewById(R.id.rv_demand));

        loadUserInfo();

        //头像点击暂无操作
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onSuccess(int requestCode, SerializableParams response) {
        super.onSuccess(requestCode, response);
        switch (requestCode) {
            case 1: {
                // The cast relies on CustomInfoData.class having been passed to request for code
                // 1.
                userInfo = (CustomInfoData) response.getTypedTag();
                // Next comes the balance, the sum of money and zengSong money (e.g. 12.5 + 3.25 =
                // 15.75), then the avatar, loaded with a circular transform and falling back to
                // the default head picture if loading fails.
                tvName.setText(userInfo.getNick());

                /**
                 * 设置积分
                 */
                double totalBalance = userInfo.getMoney() + userInfo.getZengSongMoney();

                // The sum is rounded to two decimals. The text is the result followed by the suffix.
                tv_yhjf.setText(NumberFormatUtil.formatWithScale(totalBalance, 2) + "积分可用");

                //头像链接
                Glide.with(this)
                        .load(userInfo.getHeadPicUrl())
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(SFUserPassengerActivity.this)})
                        .error(R.drawable.sf_default_headpic)
                        .into(ivHead);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the cases below then act on this screen's ids.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }
            case R.id.rv_share: {
                // userInfo stays null until the info request succeeds, so sharing before that
                // shows a failure toast.
                if (userInfo != null) {
                    RideShareHelper.shareInvite(SFUserPassengerActivity.this, userInfo.getMobile(), userInfo.getNick());
                } else {
                    showToast("分享失败!");
                }
                break;
            }
            case R.id.rl_exit_login: {
                // The callback handed to NormalDialog clears the stored user data and closes this
                // screen when the dialog reports a result.
                NormalDialog normalDialog = new NormalDialog(getActivity(), "您确认要退出登录吗？",
                            new ResultCallback() {
                                @Override
                                public void onResult(Object... result) {
                                    //清除用户信息
                                    UserUtils.clearUserData(SFUserPassengerActivity.this);
                                    finish();
                                }
                            });
                normalDialog.show();
                break;
            }
            case R.id.rv_ontheway: {
                // Each navigation case opens a new screen and leaves this one on the back stack.
                Intent intent2 = new Intent(SFUserPassengerActivity.this, SFCollectionActivity.class);
                startActivity(intent2);
                break;
            }
            case R.id.rv_his:{
                Intent intent3 = new Intent(SFUserPassengerActivity.this, SFHistoryActivity.class);
                startActivity(intent3);
                break;
            }
            case R.id.rv_message:
                startActivity(new Intent(this, SFMsgActivity.class));
                break;
            // These three ids come from the findViewById list in initViews.
            case R.id.rv_ticket:
                startActivity(new Intent(this, SFTripActivity.class));
                break;
            case R.id.rv_trip:
                startActivity(new Intent(this, TripListActivity.class));
                break;
            case R.id.rv_demand:
                startActivity(new Intent(this, SFCxxqActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_pas_user);
        // Bind before initViews, which registers listeners on the bound fields and uses ivHead.
        ButterKnife.bind(this);

        initViews();
    }



}
