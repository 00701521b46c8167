// Stand-in for the Baidu navigation SDK (not served): takes the voice listeners; no guidance is spoken here, so they are not called.
package com.baidu.navisdk.adapter;

import android.os.Handler;

class TtsManager implements IBNTTSManager {

    @Override
    public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
    }

    @Override
    public void setOnTTSStateChangedHandler(Handler handler) {
    }
}
