/*
 * Shows a message menu with three entries. Two of them open the notice list filtered by a message
 * type, and the third opens the chat list. One Intent for the notice list is built at start and
 * reused for both notice entries.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;
import com.fenbetra.driver.activity.main.notice.NoticeListActivity;

import chat.ChatLauncher;

public class SFMsgActivity extends MiniBaseUiActivity implements View.OnClickListener {
    public Intent intent;

    public LinearLayout llItinerary;
    public LinearLayout llContact;
    public LinearLayout llWechat;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_msg_list);
        setBackNavigation("我的消息");
        initViews();
    }

    private void initViews() {
        intent = new Intent(this, NoticeListActivity.class);
        // Each row must exist in this layout; a null result would make the listener setup below
        // throw.
        llContact = (LinearLayout) findViewById(R.id.ll_lxdt);
        llItinerary = (LinearLayout) findViewById(R.id.ll_xcdt);
        llWechat = (LinearLayout) findViewById(R.id.ll_wechat);

        llContact.setOnClickListener(this);
        llItinerary.setOnClickListener(this);
        llWechat.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_lxdt:
                // Because the Intent is reused, each tap must set msgType itself, overwriting the
                // earlier value: this entry sends "2" and the itinerary entry sends "1".
                intent.putExtra("msgType", "2");
                startActivity(intent);
                break;
            case R.id.ll_xcdt:
                intent.putExtra("msgType", "1");
                startActivity(intent);
                break;
            case R.id.ll_wechat:
                // The chat entry does not use the shared Intent.
                ChatLauncher.openChatList(SFMsgActivity.this);
                break;
        }
    }
}
