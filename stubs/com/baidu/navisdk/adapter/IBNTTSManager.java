// Stand-in for the Baidu navigation SDK (not served): where the navigation voice reports its playback.
package com.baidu.navisdk.adapter;

import android.os.Handler;

public interface IBNTTSManager {

    void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener);

    void setOnTTSStateChangedHandler(Handler handler);

    interface IOnTTSPlayStateChangedListener {
        void onPlayStart();

        void onPlayEnd(String speechId);

        void onPlayError(int code, String message);
    }
}
