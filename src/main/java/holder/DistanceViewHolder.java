package holder;

import android.widget.TextView;

/**
 * The TextView that shows an order's distance, with what it needs to draw it: the order type,
 * the distance in metres, and whether it is the distance to the driver (true) or the trip's own.
 */
public class DistanceViewHolder {
    public TextView distanceView;
    public int orderType;
    public int distance;
    public boolean reach;

    public TextView getDistanceView() {
        return distanceView;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getDistance() {
        return distance;
    }

    public boolean isReach() {
        return reach;
    }
}
