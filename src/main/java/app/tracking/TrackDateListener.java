/*
 * Receives history-track and distance results; null means the query failed.
 */
package app.tracking;

import com.fenbetra.driver.bean.trace.HistoryTrackData;

/**
 * 历史轨迹/里程查询结果回调。
 */
public interface TrackDateListener {

    void onHistoryTrack(HistoryTrackData trackData);

    void onDistanceResult(final String dis);
}
