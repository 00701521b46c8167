/*
 * Plays one raw sound resource once and reports through PlaybackCallback. The MediaPlayer is
 * released in both the completion and error listeners, so each playback frees itself and the
 * caller keeps no reference. A null callback is allowed.
 */
package driver.nav;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer {
    public static void playSound(Context context, int soundResId, final PlaybackCallback callback) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, soundResId);
        mediaPlayer.setLooping(false); // 不循环播放
        // 设置播放完毕监听器
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 播放完毕，释放MediaPlayer资源
                mp.release();

                // 调用回调函数
                if (callback != null) {
                    callback.onPlayFinished();
                }
            }
        });
        // 设置错误监听器，处理播放过程中的错误
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // 错误处理
                mp.release();
                // The player is released here, so the callback is called directly after an
                // error too.
                if (callback != null) {
                    callback.onPlayFinished();
                }
                // Returning true marks the error as handled, so the completion listener does not
                // also run and the player is not released a second time.
                return true;
            }
        });

        // MediaPlayer.create returns a prepared player, so start can follow directly.
        mediaPlayer.start();
    }
}
