/*
 * Lists the drivers the user follows, one row per item of a paged server list, with buttons to
 * chat, dial, unfollow and view a driver's trips. initContent only sets configuration that the
 * base list activity uses for loading and binding rows. Unfollowing goes through
 * CancelCollectListener and CancelConfirmCallback back to cancelCollection. Its response arrives
 * in onSuccess under request code 2 and triggers a reload.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.puser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ListAdapter2;
import chat.ChatLauncher;
import com.bumptech.glide.Glide;
import app.net.SerializableParams;
import app.support.ApiUrls;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseListActivity;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.CollectShiftData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.ListMbpassengerCollect;

import java.util.HashMap;
import java.util.Map;

public class SFCollectionActivity extends BaseListActivity<ListMbpassengerCollect> {

    @Override
    public void initContent() {
        layoutRes = R.layout.recycle_view_default;
        pagingEnabled = true;
        listKey = "page.list";
        dividerEnabled = false;
        entityClass = ListMbpassengerCollect.class;
        itemLayoutRes = R.layout.sf_collection_siji_info_item;
        url = ApiUrls.SELECT_FAVORITE_LIST_URL;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigation("我的收藏");
    }

    @Override
    public void bindItem(final int position, final ListAdapter2.ItemViewHolder holder) {
        // Prefixing "" turns each value into text for setText, including the numeric order count.
        ListMbpassengerCollect collect = getItem(position);
        ((TextView) holder.getView(R.id.tv_siji_name)).setText("" + collect.getRealName());
        ((TextView) holder.getView(R.id.tv_car_number)).setText("" + collect.getCarNo());
        ((TextView) holder.getView(R.id.tv_number)).setText("" + collect.getFinalMiniOrderCount());
        ((TextView) holder.getView(R.id.tv_car_color)).setText("" + collect.getCarColor());
        ((TextView) holder.getView(R.id.tv_car_model)).setText("•" + collect.getSubBrand());
        // A null or empty URL loads no image and shows the default head icon. Placeholder and
        // error both use the default head icon.
        if (collect.getHeadimgurl() != null && !collect.getHeadimgurl().equals("")) {
            Glide.with(this)
                    .load(collect.getHeadimgurl())
                    .centerCrop()
                    .placeholder(R.drawable.sf_icon_passenger_head)
                    .error(R.drawable.sf_icon_passenger_head)
                    .into((ImageView) holder.getView(R.id.iv_siji_image));
        } else {
            // Loading null through Glide, instead of skipping the call, also replaces any image
            // the view held earlier.
            Glide.with(this)
                    .load((String) null)
                    .placeholder(R.drawable.sf_icon_passenger_head)
                    .error(R.drawable.sf_icon_passenger_head)
                    .into((ImageView) holder.getView(R.id.iv_siji_image));
        }

        // Listeners are set anew on every bind, so each one captures the collect item of the
        // current position.
        holder.getView(R.id.iv_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The driver id is turned into a String to serve as the chat target, and the
                // driver's real name is passed with it.
                ChatLauncher.startChat(SFCollectionActivity.this.getActivity(), collect.getDriverId() + "", collect.getRealName());
            }
        });
        holder.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用intent启动拨打电话

                Intent intent = new Intent(Intent.ACTION_DIAL);

                // ACTION_DIAL only opens the dialer with the number filled in; the user must still
                // place the call.
                intent.setData(Uri.parse("tel:" + collect.getMobile()));

                SFCollectionActivity.this.startActivity(intent);

            }
        });
        ((ImageButton) holder.getView(R.id.tv_collection)).setSelected(true);
        ((ImageButton) holder.getView(R.id.tv_collection)).setOnClickListener(new CancelCollectListener(this, holder, collect));
        // Passes the whole item under the key InterestListData, which SFCollectionSiJiListActivity
        // reads back as a Serializable to select that driver's trips.
        holder.getView(R.id.ll_trip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SFCollectionActivity.this, SFCollectionSiJiListActivity.class);
                intent.putExtra("InterestListData", collect);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onSuccess(final int requestCode, final SerializableParams result) {
        // Code 2 is used only by cancelCollection; all other results go to the base class.
        if (requestCode == 2) {//取消收藏
            CollectShiftData data = (CollectShiftData) result.getTypedTag();
            showToast(data.getTip());
            // Reloading fetches the list again so the rows match the server after the delete.
            reload();
        } else {
            super.onSuccess(requestCode, result);
        }
    }


    /**
     * Sends the collect id under collectId; the answer comes back through onSuccess with code 2.
     */
    public void cancelCollection(String collectId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("collectId", collectId);
        requestSilently(2, ApiUrls.DELETE_FAVORITE_URL, params, CollectShiftData.class);
    }

}
