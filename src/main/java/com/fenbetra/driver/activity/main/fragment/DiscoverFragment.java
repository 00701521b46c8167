/*
 * Implements the Discover tab page, which has three rows and one test button, each opening another
 * screen. Tapping the gas station or toilet row opens the POI list, passing the matching keyword
 * (加油站 or 厕所) in the poiKeyWord extra. The free row opens the free-order list, and the test button
 * opens the car-move test screen.
 */
package com.fenbetra.driver.activity.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.free.FreeOrderListActivity;
import com.fenbetra.driver.activity.main.discover.PoiListsActivity;
import com.fenbetra.driver.activity.main.discover.TestMoveActivity;

import app.util.ViewClickBinder;

import page.PlaceholderPage;

public class DiscoverFragment extends PlaceholderPage {
    @BindView(R.id.rv_gasStation)
    public RelativeLayout rvGasStation;
    @BindView(R.id.rv_toilet)
    public RelativeLayout rvToilet;
    @BindView(R.id.rv_free)
    public RelativeLayout rvFree;
    @Override
	public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both POI rows open the same list screen and differ only in the keyword string put
            // under poiKeyWord.
            case R.id.rv_gasStation:
                Intent intent = new Intent(getActivity(), PoiListsActivity.class);
                intent.putExtra("poiKeyWord", "加油站");
                startActivity(intent);
                break;
            case R.id.rv_toilet:
                Intent intent1 = new Intent(getActivity(), PoiListsActivity.class);
                intent1.putExtra("poiKeyWord", "厕所");
                startActivity(intent1);
                break;
            case R.id.rv_free:
                Intent intent2 = new Intent(getActivity(), FreeOrderListActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // Only these three rows are routed to onClick above. The test button gets its own
        // anonymous listener below, so the switch has no case for it.
        ViewClickBinder.setClickListenerOnViews(this, rvGasStation, rvToilet, rvFree);
        view.findViewById(R.id.btn_testCarMove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), TestMoveActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_discover;
    }
}
