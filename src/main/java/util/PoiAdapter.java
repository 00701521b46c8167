/*
 * Adapts a list of nearby places for a list view, filling each row with the place's name, its
 * address and how far it is from a position set separately. getView reuses a recycled row or
 * inflates item_poi, then fills the three text views. The distance stays blank until
 * setCurrentLocation has been called and the place has coordinates.
 */
package util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.fenbetra.driver.R;

import java.util.List;

import app.util.GeoUtil;

/**
 * Rows of nearby places: name, address and the distance from the driver's position.
 */
public class PoiAdapter extends BaseAdapter {

    public Context context;
    public List<PoiInfo> poiList;
    public LatLng currentLocation;

    public PoiAdapter(Context context, List<PoiInfo> poiList) {
        this.context = context;
        this.poiList = poiList;
    }

    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return poiList == null ? 0 : poiList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids are only stable while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_poi, parent, false);
        }
        PoiInfo poi = poiList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_poi_name)).setText(poi.name);
        ((TextView) convertView.findViewById(R.id.tv_poi_address)).setText(poi.address);
        String distance = "";
        if (currentLocation != null && poi.location != null) {
            double meters = GeoUtil.haversineDistance(currentLocation.latitude, currentLocation.longitude,
                    poi.location.latitude, poi.location.longitude);
            // Under a kilometre the metres are truncated, not rounded: 850.7 shows "850m". From
            // 1000 m one decimal of kilometres is used: 1234 shows "1.2km".
            distance = meters < 1000 ? (int) meters + "m" : String.format("%.1fkm", meters / 1000);
        }
        ((TextView) convertView.findViewById(R.id.tv_poi_distance)).setText(distance);
        return convertView;
    }
}
