/*
 * Shows a paged list of reward entries, fetching either unexpired or expired ones according to the
 * isExpired argument set through loadPage. onCreateView copies that argument into expired before
 * calling the base implementation. onPrepare adds expired to the request parameters. bindItem
 * colours each row by the expired flag and item status, and opens the detail screen on tap.
 */
package reward;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.main.reward.RewardDetailActivity;
import com.fenbetra.driver.bean.data.RewardData;

import androidx.annotation.Nullable;

import adapter.ListAdapter2;
import app.config2.ServerUrls;
import app.ui.BaseListFragment;

public class RewardListFragment extends BaseListFragment<RewardData> {
    /**
     * 0 selects the unexpired styling in bindItem; any other value is styled as expired.
     */
    public int expired;
    @Override
    public void onPrepare() {
        pagingEnabled = true;
        itemClass = RewardData.class;
        itemLayout =  R.layout.fragment_reward_list_item;
        url = ServerUrls.NEW_REWARD_LIST_URL;
        params.put("isExpired", expired);
    }

    @Override
    public void bindItem(int position, ListAdapter2.ItemViewHolder holder) {
        final RewardData data = (RewardData) getItem(position);
        ((TextView) holder.getView(R.id.tv_title)).setText(data.getTitle());

        if(expired == 0) { // 未过期
            // In the unexpired list, status 0 gets dark text and any other status grey text.
            if(data.getStatus() == 0) {
                ((TextView) holder.getView(R.id.tv_title)).setTextColor(getColor(R.color.black_333333));
                ((TextView) holder.getView(R.id.tv_content)).setTextColor(getColor(R.color.gray_text_color));
            }else{
                ((TextView) holder.getView(R.id.tv_title)).setTextColor(getColor(R.color.gray_3));
                ((TextView) holder.getView(R.id.tv_content)).setTextColor(getColor(R.color.gray_3));
            }
        }else{ // 已过期
            ((TextView) holder.getView(R.id.tv_title)).setTextColor(getColor(R.color.gray_text_color));
        }

        ((TextView) holder.getView(R.id.tv_content)).setText(Html.fromHtml("" + data.getSummary()));

        ((ImageView) holder.getView(R.id.iv_image)).setBackgroundResource(expired == 0 ? R.drawable.reward_icon_list : R.drawable.reward_press_icon_list);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting status to 1 and refreshing redraws this row grey; the change is made
                // only on the in-memory item, and no request is sent here.
                data.setStatus(1);
                getAdapter().notifyDataSetChanged();

                Intent intent = new Intent(getActivity(), RewardDetailActivity.class);
                // The detail screen receives the reward id and a fixed title.
                intent.putExtra("id", data.getId());
                intent.putExtra("title", "奖励详情");
                startActivity(intent);
            }
        });
    }

    /**
     * Keeping the flag in the arguments bundle lets Android restore it when it recreates the
     * fragment.
     */
    public static RewardListFragment loadPage(int expired){
        RewardListFragment fra = new RewardListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("isExpired", expired);
        fra.setArguments(bundle);
        return fra;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments is null for a fragment not created through loadPage, so that factory must
        // be used.
        expired = getArguments().getInt("isExpired");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
