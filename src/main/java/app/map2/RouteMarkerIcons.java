/*
 * Supplies the start, end and transit marker images for route drawing from app drawable resources,
 * and passes the map unchanged to the parent constructor.
 */
package app.map2;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.fenbetra.driver.R;

public class RouteMarkerIcons extends RouteOverlayManager {

    public RouteMarkerIcons(BaiduMap map) {
        super(map);
    }

    @Override
    public BitmapDescriptor getStartIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.sf_main_map_start);
    }

    @Override
    public BitmapDescriptor getEndIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.sf_main_map_end);
    }

    @Override
    public BitmapDescriptor getTransitIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.sf_main_map_transit);
    }

}
