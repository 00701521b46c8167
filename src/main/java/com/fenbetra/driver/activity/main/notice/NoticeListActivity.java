/*
 * Shows the notice list: it sets the entity class, row layout and list URL that BaseListActivity
 * uses, and bindItem fills each row from a RewardData. Rows with status 1 are drawn in gray.
 * Tapping a row sets that status on the item, redraws the list and opens RewardDetailActivity for
 * the notice's id.
 */
package com.fenbetra.driver.activity.main.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseListActivity;
import com.fenbetra.driver.activity.main.reward.RewardDetailActivity;
import com.fenbetra.driver.bean.data.RewardData;

import app.config2.ServerUrls;
import adapter.ListAdapter2;

public class NoticeListActivity extends BaseListActivity<RewardData> {

    /**
     * These three fields tell BaseListActivity which class to parse rows into, which row layout to
     * inflate and which URL to request.
     */
    @Override
    public void initContent() {
        entityClass = RewardData.class;
        itemLayoutRes = R.layout.fragment_reward_list_item;
        url = ServerUrls.NEW_NOTICE_LIST_URL;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigation("公告");
    }

    @Override
    public void bindItem(int position, ListAdapter2.ItemViewHolder holder) {
        final RewardData data = getItem(position);


        // Status 1 counts as read and selects the gray title and summary colors; any other value,
        // including 0, keeps the darker colors.
        boolean isRead = data.getStatus() == 1;

        ((TextView) holder.getView(R.id.tv_title)).setText(data.getTitle() + "");
        ((TextView) holder.getView(R.id.tv_title)).setTextColor(isRead ? getResources()
                .getColor(R.color.gray_3) : getResources().getColor(R.color.black_333333));
        ((TextView) holder.getView(R.id.tv_content)).setText(Html.fromHtml(data.getSummary() + ""));
        ((TextView) holder.getView(R.id.tv_content)).setTextColor(isRead ? getResources().getColor(R.color
                .gray_3) : getResources().getColor(R.color.gray_text_color));

        ((ImageView) holder.getView(R.id.iv_image))
                .setBackgroundResource(R.drawable.notice_icon_list);


        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is marked read before notifyDataSetChanged, so the row repaints gray at
                // once. Nothing in this class sends that change anywhere else.
                data.setStatus(1);
                getAdapter().notifyDataSetChanged();

                Intent intent = new Intent(getActivity(), RewardDetailActivity.class);
                // The detail screen receives the notice id under "id" and a fixed title string
                // under "title".
                intent.putExtra("id", data.getId());
                intent.putExtra("title", "公告详情");
                startActivity(intent);
            }
        });
    }
}
