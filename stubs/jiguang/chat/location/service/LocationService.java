// Stand-in for the JChat location helper (not served): starting it does nothing; the app's own location code does the positioning.
package jiguang.chat.location.service;

import android.content.Context;

public class LocationService {

    public LocationService(Context context) {
    }

    public void start() {
    }
}
