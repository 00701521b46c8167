/*
 * Receives real-time locations that TraceManager forwards from its entity listener.
 */
package app.tracking;

import com.baidu.trace.TraceLocation;

/**
 * 实时定位数据回调。
 */
public interface RealtimeLocListener {

    void onLocation(TraceLocation locReceive);
}
