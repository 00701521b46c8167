/*
 * Notified by SoundPlayer when a sound finishes or fails to play.
 */
package driver.nav;

/**
 * 播放完成回调
 */
public interface PlaybackCallback {
    void onPlayFinished();
}
