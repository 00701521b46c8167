// Stand-in for the JChat demo application class (not served): keeps the application context and the location service for its subclass.
package jiguang.chat.application;

import android.app.Application;
import android.content.Context;

import jiguang.chat.location.service.LocationService;

public class JGApplication extends Application {

    public static Context context;
    public static LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /** The chat image picker is not part of this build; nothing to set up. */
    public void initImagePicker() {
    }

    /** Chat notifications come from the IM client, which this build does not run; nothing to set up. */
    public void initJNotifi(Context context) {
    }
}
