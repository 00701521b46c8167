// Stand-in for the Baidu trace SDK (not served): receives track query answers as JSON text.
package com.baidu.trace;

import java.util.Map;

public abstract class OnTrackListener {

    public abstract void onRequestFailedCallback(String message);

    public void onQueryHistoryTrackCallback(String message) {
    }

    public void onQueryDistanceCallback(String message) {
    }

    public Map<String, String> onTrackAttrCallback() {
        return null;
    }
}
