/*
 * Shows the collection notice screen from the sf_activity_sf_notice layout and closes itself when
 * the view with id close is tapped, returning to whichever screen started it.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.ticket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

/**
 * 收款须知页面
 */
public class SFCollectionNoticeActivity extends MiniBaseUiActivity {

    public TextView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_sf_notice);

        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing pops this screen off the back stack without setting any result.
                finish();
            }
        });
    }
}
