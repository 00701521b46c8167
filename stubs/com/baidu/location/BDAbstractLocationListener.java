// Stand-in for the Baidu location SDK (not served): the listener base class a LocationClient also takes.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {

    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
