/*
 * Keeps one shared instance that launches the keep-alive activity and holds the activity that
 * registers itself, so that activity can later be finished and its reference dropped.
 */
package app.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenbetra.driver.activity.KeepAliveActivity;

public class KeepAliveManager {


    public static KeepAliveManager instance =new KeepAliveManager();

    public static KeepAliveManager getInstance() {
        return instance;
    }

    public Activity currentActivity = null;

    public void startKeepAliveActivity(Context context) {

        Intent intent = new Intent(context, KeepAliveActivity.class);
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TOP clears any
        // activities above an existing copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

       context.startActivity(intent);
    }

    public void finishCurrentActivity() {
        if (this.currentActivity != null) {
            this.currentActivity.finish();
            this.currentActivity = null;
        }
    }

    /**
     * 设置当前Activity
     */
    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }
}
