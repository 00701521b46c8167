/*
 * Base for a group of overlays drawn on a Baidu map. A subclass supplies OverlayOptions;
 * showOverlays first removes what it drew before, then adds each option to the map. The returned
 * Overlay objects are kept so clearOverlays can remove them later and zoomToFitMarkers can frame
 * the markers among them. Each public operation returns early when the map is null.
 */
package app.map2;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class MapOverlayManager implements
        BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    public BaiduMap map = null;			// 负责管理Map实例

    public List<OverlayOptions> overlayOptions = null;	// 保存覆盖物配置
    public List<Overlay> overlays = null;

    /**
     * Both lists start empty and are reused across redraws instead of being replaced.
     */
    public MapOverlayManager(BaiduMap baiduMap) {
        this.map = baiduMap;
        if (null == this.overlayOptions)
            this.overlayOptions = new ArrayList<>();
        if (null == this.overlays)
            this.overlays = new ArrayList<>();
    }

    // 子类实现
    public abstract List<OverlayOptions> buildOverlayOptions();

    public final void showOverlays() {
        if (null == this.map) {
            return;
        }

        this.clearOverlays();

        // buildOverlayOptions runs once for the null test and again for the add; a null result
        // draws nothing after the clear.
        if (this.buildOverlayOptions() != null) {
            this.overlayOptions.addAll(this.buildOverlayOptions());
        }

        for (OverlayOptions option : this.overlayOptions) {
            // Each addOverlay result is kept in the overlays list, in the same order as its
            // options.
            this.overlays.add(this.map.addOverlay(option));
        }
    }

    public final void clearOverlays() {
        if (null == this.map) {
            return;
        }

        for (Overlay option : this.overlays) {
            // Each drawn overlay is removed from the map before both lists are emptied, so the
            // lists never point at overlays already taken off the map.
            option.remove();
        }

        this.overlayOptions.clear();
        this.overlays.clear();
    }

    /**
     * 设置地图级别以适应Marker
     */
    public void zoomToFitMarkers() {
        if (null == this.map) {
            return;
        }

        if (this.overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            boolean hasMarker = false;
            for (Overlay option : this.overlays) {
                // Only Marker overlays add points to the bounds; when none is found, the map
                // status is left unchanged.
                if (option instanceof Marker) {
                    builder.include(((Marker) option).getPosition());
                    hasMarker = true;
                }
            }
            if (hasMarker) {
                this.map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
            }
        }
    }
}
