/*
 * Shows the passengers the driver follows, as a list built on BaseListActivity. initContent points
 * the base class at the favorites endpoint, names "collectPager.list" as the list's location in
 * the reply, and sets the row layout. bindItem fills each row with an avatar, a nickname, a masked
 * phone number and chat, call and unfollow buttons. Unfollowing asks for confirmation in a
 * NormalDialog, then sends request 1. The reply to request 1 shows a toast and reloads the list;
 * replies to any other request are turned into a list of SFTogetherData before the base class
 * handles them.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.duser;

import com.bumptech.glide.Glide;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.SerializableParams;
import app.support.ApiUrls;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseListActivity;
import com.fenbetra.driver.activity.main.widget.GlideCircleTransform;
import com.fenbetra.driver.bean.data.DetectionDriverStatusVO;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFTogetherData;
import com.fenbetra.driver.activity.minibus.activity.widget.NormalDialog;

import java.util.HashMap;
import java.util.List;

import adapter.ListAdapter2;

import chat.ChatLauncher;

import callback.ResultCallback;

/**
 * 与我同行的乘客列表
 */

public class SFTogetherListActivity extends BaseListActivity<SFTogetherData> {

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        setBackNavigation("与我同行的乘客");
    }

    @Override
    public void initContent() {
        layoutRes = R.layout.recycle_view_default;
        // entityClass is left null; the default branch of onSuccess converts the reply's list JSON
        // into SFTogetherData objects itself.
        entityClass = null;
        listKey = "collectPager.list";
        dividerEnabled = false;
        itemLayoutRes = R.layout.sf_activity_together_item;
        url = ApiUrls.FAVORITE_LIST_URL;

    }

    @Override
    public void bindItem(int i, ListAdapter2.ItemViewHolder holder) {
        final SFTogetherData item = getItem(i);

        ImageView headImage = (ImageView) holder.getView(R.id.iv_head);
        Glide.with(this)
                .load(item.getCustomerInfo().getUserHeadPicUrl())
                .transform(new GlideCircleTransform(this))
                .placeholder(R.drawable.sf_default_headpic)
                .into(headImage);


        TextView name = (TextView) holder.getView(R.id.tv_name);
        name.setText(item.getCustomerInfo().getUserNick());

        TextView mobile = (TextView) holder.getView(R.id.tv_mobile);
        // Keeps the first three characters and characters 8 to 11, so the number needs at least 11
        // characters; for example 12345678901 is shown as 123****8901.
        mobile.setText(item.getCustomerInfo().getUserMobile().substring(0, 3) + "****"
                + item.getCustomerInfo().getUserMobile().substring(7, 11));

        holder.getView(R.id.iv_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat is keyed by the customer's user id turned into a string, with the
                // nickname as the title.
                ChatLauncher.startChat(getActivity(),
                        "" + item.getCustomerInfo().getUserId(),
                        item.getCustomerInfo().getUserNick());
            }
        });

        holder.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the full, unmasked number filled in but does
                // not place the call.
                final Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + item.getCustomerInfo().getUserMobile());
                intent.setData(data);
                startActivity(intent);
            }
        });

        // 取消关注
        holder.getView(R.id.iv_del).setOnClickListener(new CancelFollowClickListener(this, item));
    }


    /**
     * Holds the row's item and the activity so that the confirm callback, which runs later from
     * the dialog, can still reach cancelFollow with the right record.
     */
    public class CancelFollowClickListener implements  View.OnClickListener {
        private final SFTogetherData data;
        private final SFTogetherListActivity activity;

        public CancelFollowClickListener(SFTogetherListActivity activity, SFTogetherData data) {
            this.activity = activity;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            Dialog dialog = new NormalDialog(activity.getActivity(), "您确认要取消关注该同行乘客吗？",
                    new CancelFollowConfirmCallback(this));
            dialog.show();
        }

        public class CancelFollowConfirmCallback implements ResultCallback {
            private final CancelFollowClickListener listener;

            public CancelFollowConfirmCallback(CancelFollowClickListener listener) {
                this.listener = listener;
            }

            /**
             * 确认回调
             */
            @Override
            public void onResult(Object... obj) {
                // Passes the id of the collect record, not the customer's user id; that id is what
                // cancelFollow sends as "collectId".
                listener.activity.cancelFollow(listener.data.getCollect().getId());
            }
        }
    }

    /**
     * 取消关注
     */
    public void cancelFollow(String id) {
        HashMap params = new HashMap();
        params.put("collectId", id);
        // Request id 1 ties the reply to case 1 of onSuccess and onFailure below.
        request(1, ApiUrls.FAVORITE_CANCEL_URL, params, DetectionDriverStatusVO.class, true);
    }

    @Override
    public void onFailure(int requestId, SerializableParams response) {
        switch (requestId) {
            case 1:
                hideLoading();
                // On failure the server's label is shown as the message and the list is left as it
                // was.
                showToast(response.getLabel());
                break;

            default:
                super.onFailure(requestId, response);
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, SerializableParams response) {
        switch (requestId) {
            case 1:
                hideLoading();
                showToast(response.getLabel());
                // Reloads so that the unfollowed passenger drops out of the list.
                reload();// 刷新数据
                break;

            default:
                // The tag is turned into text with + "" and parsed again; the TypeToken keeps the
                // List<SFTogetherData> element type, which Gson cannot get from a plain List
                // class.
                response.setTag(new Gson().fromJson(response.getTag() + "", new TypeToken<List<SFTogetherData>>(){}.getType()));
                super.onSuccess(requestId, response);
        }
    }
}
