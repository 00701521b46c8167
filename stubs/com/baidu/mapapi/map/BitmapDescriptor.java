// Stand-in for the Baidu map SDK (not served): names the image a marker would be drawn with (a resource or an asset).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final int resourceId;
    private final String assetName;

    BitmapDescriptor(int resourceId, String assetName) {
        this.resourceId = resourceId;
        this.assetName = assetName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getAssetName() {
        return assetName;
    }
}
