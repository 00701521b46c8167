package app.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 提示框通知
 */
public class ToastUtil2 {

    /**
     * The ringtone toast while it repeats; showToastWithRingtone waits until it is null again.
     */
    public static Toast currentToast;

    /**
     * One shared plain Toast, so a new message replaces the shown text instead of queuing another toast.
     */
    public static Toast plainToast;

    public static Toast setCurrentToast(Toast toast) {
        currentToast = toast;
        return toast;
    }

    /**
     * 显示Toast
     *
     * @param context
     * @param message
     */
    public static void showToast(Context context, String message) {
        // Only the first call's context is used. Later calls just change the text.
        Toast toast = plainToast;
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            plainToast = toast;
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * 显示Toast并带有铃声
     *
     * @param context
     * @param message
     */
    public static void showToastWithRingtone(Context context, String message, int duration) {
        // Does nothing while currentToast is set, and only the timer below resets it to null.
        if (currentToast == null) {
            final Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            currentToast = toast;
            showRepeatingToast(toast, duration);

            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context.getApplicationContext(), notification);
            r.play();

        }

    }


    /**
     * 多次周期显示Toast
     *
     * @param toast
     * @param duration
     */
    public static void showRepeatingToast(Toast toast, int duration) {
        // Re-shows the toast every 3,000 ms from now. After duration ms the second timer cancels
        // both and frees currentToast.
        final Timer t1 = new Timer();
        t1.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);

        final Timer t2 = new Timer();
        t2.schedule(new TimerTask() {
            public void run() {
                toast.cancel();
                t1.cancel();
                t2.cancel();
                // 复原为null
                setCurrentToast(null);
            }
        }, duration);
    }

}
