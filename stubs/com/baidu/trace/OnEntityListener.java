// Stand-in for the Baidu trace SDK (not served): receives entity answers (the realtime location here).
package com.baidu.trace;

public abstract class OnEntityListener {

    public abstract void onRequestFailedCallback(String message);

    public void onReceiveLocation(TraceLocation location) {
    }

    public void onAddEntityCallback(String message) {
    }

    public void onQueryEntityListCallback(String message) {
    }
}
