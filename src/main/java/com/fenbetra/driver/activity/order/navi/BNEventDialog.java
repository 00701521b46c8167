/*
 * Dialog that shows live guidance details: locate state, current and next road, speed, remaining
 * distance and time, a turn icon and an enlarged junction image. onCreate inflates the layout,
 * fixes the window size and finds every view. Each setter checks its view for null first, so calls
 * made before the dialog is created do nothing. showEnlargeView and hideEnlargeView switch between
 * the enlarged image and routeGuideLayout, so only one of the two is visible at a time.
 */
package com.fenbetra.driver.activity.order.navi;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetra.driver.R;

public class BNEventDialog extends Dialog {



    public TextView locateText;
    public TextView currentRoadText;
    public TextView currentSpeedText;
    public TextView remainDistance;
    public TextView nextRoadText;
    public TextView remainDistanceTxt;
    public TextView remainTimeText;
    public TextView alongMetersText;
    public ImageView turnImage;
    public LinearLayout routeGuideLayout;
    public ImageView enlargeImage;
    /**
     * Kept so onCreate can get a LayoutInflater from it.
     */
    public Context context;


    public BNEventDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * True shows the located text and false shows the locating text.
     */
    public void setLocateState(boolean state) {
        if (locateText != null) {
            locateText.setText(state?"定位成功":"定位中");
        }
    }

    public void setCurrentRoad(String address) {
        if (currentRoadText != null) {
            currentRoadText.setText(address);
        }
    }

    public void setCurrentSpeed(String speed) {
        if (currentSpeedText != null) {
            currentSpeedText.setText(speed);
        }
    }

    public void setRemainDistance(String distance) {
        if (remainDistance != null) {
            remainDistance.setText(distance);
        }
    }

    public void setNextRoad(String nextRoad) {
        if (nextRoadText != null) {
            nextRoadText.setText(nextRoad);
        }
    }

    public void setRemainDistanceTxt(String remainTime) {
        if (remainDistanceTxt != null) {
            remainDistanceTxt.setText(remainTime);
        }
    }

    public void setRemainTime(String remainTime) {
        if (remainTimeText != null) {
            remainTimeText.setText(remainTime);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        // The view is inflated with no parent and then set as the whole content.
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.navi_event_dialog, null);
        this.setContentView(view);
        // All view lookups and window sizing are skipped if inflation gave no view, which leaves
        // every field null and turns every setter into a no-op.
        if (view != null) {
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // WindowManager.LayoutParams sizes are in pixels, so the dialog is 700 by 700 pixels
            // whatever the screen density.
            lp.width = 700;
            lp.height = 700;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(83);
            this.routeGuideLayout = (LinearLayout)view.findViewById(R.id.route_guide_ll);
            this.remainTimeText = (TextView)view.findViewById(R.id.remain_time_tx);
            this.remainDistanceTxt = (TextView)view.findViewById(R.id.remain_distance_tx);
            this.currentSpeedText = (TextView)view.findViewById(R.id.current_speed_tx);
            this.turnImage = (ImageView)view.findViewById(R.id.turn_img);
            this.remainDistance = (TextView)view.findViewById(R.id.remain_distance);
            this.nextRoadText = (TextView)view.findViewById(R.id.next_road_tx);
            this.alongMetersText = (TextView)view.findViewById(R.id.along_meters_tx);
            this.currentRoadText = (TextView)view.findViewById(R.id.current_road_tx);
            this.enlargeImage = (ImageView)view.findViewById(R.id.enlarge_view_img);
            this.locateText = (TextView)view.findViewById(R.id.loacte_tx);
        }

    }

    /**
     * Shows the bitmap in front of bitmapBg and hides the route guide panel in its place. The type
     * argument is not read here.
     */
    public void showEnlargeView(int type, Bitmap bitmap, Bitmap bitmapBg) {
        if (this.enlargeImage != null) {
            this.enlargeImage.setImageBitmap(bitmap);
            this.enlargeImage.setBackgroundDrawable(new BitmapDrawable(bitmapBg));
            this.enlargeImage.setVisibility(View.VISIBLE);
        }

        if (this.routeGuideLayout != null) {
            this.routeGuideLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Reverses showEnlargeView. The bitmaps stay set on the view and are only hidden.
     */
    public void hideEnlargeView() {
        if (this.enlargeImage != null) {
            this.enlargeImage.setVisibility(View.GONE);
        }

        if (this.routeGuideLayout != null) {
            this.routeGuideLayout.setVisibility(View.VISIBLE);
        }

    }

    public void setTurnImage(Bitmap bitmap) {
        if (this.turnImage != null) {
            this.turnImage.setImageBitmap(bitmap);
        }

    }

    public void setAlongMeters(String alongMeters) {
        if (this.alongMetersText != null) {
            this.alongMetersText.setText(alongMeters);
        }

    }

}
