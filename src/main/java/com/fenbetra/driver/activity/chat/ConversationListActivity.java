package com.fenbetra.driver.activity.chat;

import android.os.Bundle;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;

import jiguang.chat.activity.fragment.ConversationListFragment;

/**
 * 功能描述：Jiguang IM conversation list screen.
 *
 * <p>Hosts the Jiguang {@link ConversationListFragment} which displays
 * the list of active IM conversations.
 */
public class ConversationListActivity extends BaseUiActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_chat_conversationlist);
        setBackNavigation("消息中心");
        findConversationFragment();
    }

    private void findConversationFragment() {
        ConversationListFragment fragment = (ConversationListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.conversationlist);
    }
}
