// Stand-in for the JChat location helper (not served): records whether it was started; the app's own location code does the positioning.
package jiguang.chat.location.service;

import android.content.Context;

public class LocationService {

    private boolean started;

    public LocationService(Context context) {
    }

    public void start() {
        started = true;
    }
}
