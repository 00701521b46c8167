// Stand-in for the Baidu navigation SDK (not served): keeps the voice listeners; no guidance is spoken here, so they are not called.
package com.baidu.navisdk.adapter;

import android.os.Handler;

class TtsManager implements IBNTTSManager {

    IOnTTSPlayStateChangedListener listener;
    Handler handler;

    @Override
    public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnTTSStateChangedHandler(Handler handler) {
        this.handler = handler;
    }
}
