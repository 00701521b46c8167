/*
 * Turns each location fix from the Baidu location SDK into a LocationInfo with latitude, longitude
 * and type 1. It posts that LocationInfo to a Handler under a configurable what code, so the
 * update is handled on the Handler's thread. Null fixes are dropped.
 */
package driver.nav;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import app.location.LocationInfo;

public class LocationReceiver implements BDLocationListener {

    public Handler handler;
    /**
     * Stays 0 until setMessageWhat is called; the receiving Handler has to switch on the same
     * value.
     */
    public int messageWhat;

    public LocationReceiver(Handler handler) {
        this.handler = handler;
    }

    public void setMessageWhat(int messageWhat) {
        this.messageWhat = messageWhat;
    }

    public void onLocationUpdate(BDLocation location) {

    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null)
            return;
        LocationInfo lInfo = new LocationInfo();
        lInfo.setLatitude(location.getLatitude());
        lInfo.setLongitude(location.getLongitude());
        lInfo.setType(1);
        Message message = new Message();
        message.what = messageWhat;
        message.obj = lInfo;
        handler.sendMessage(message);
    }
}
