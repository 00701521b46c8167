/*
 * Pauses BaiduSpeechPlayer during phone activity, resumes it once the phone is idle again, and
 * stores the busy state as phone_current_status in the config preferences. The first broadcast
 * registers one CallStateListener with TelephonyManager and keeps it in the static activeListener.
 * Each call-state change updates currentState and calls scheduleStateCheck, which marks the phone
 * busy when leaving idle and starts a 2-second timer. When the timer fires, it copies currentState
 * into previousState and marks the phone idle if the state is idle. The static scheduled flag
 * blocks new checks until that timer has run.
 */
package com.fenbetra.driver.recever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.fenbetra.driver.ShareCarDriverApplication;

import app.util.PreferenceHelper;
import app.util.AppLogger;

import java.util.Timer;
import java.util.TimerTask;

import app.jpush.BaiduSpeechPlayer;

public class TelephonyBroadcastReceiver extends BroadcastReceiver {

    public final static String TAG = TelephonyBroadcastReceiver.class.getSimpleName();

    public static final int STATE_IDLE = 0;
    public static final int STATE_RINGING = 1;
    public static final int STATE_OFFHOOK = 2;

    /**
     * Only the timer task updates previousState, so during the 2-second window it still holds the
     * state from before the change.
     */
    public int currentState = STATE_IDLE;
    public int previousState = STATE_IDLE;

    public CallStateListener phoneStateListener;

    public Timer timer;

    /**
     * Static and therefore shared by all instances, while timer belongs to each instance.
     */
    public static boolean scheduled = false;

    /**
     * The single listener registered with the telephony service, shared by all instances.
     */
    private static CallStateListener activeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The first broadcast creates and registers the listener; later ones reuse it.
        if (activeListener == null) {
            // The listener is an inner class, so it holds this receiver instance and writes to its
            // state fields and timer.
            phoneStateListener = new CallStateListener();
            activeListener = phoneStateListener;
            telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void markPhoneIdle() {
        PreferenceHelper.putBoolean(ShareCarDriverApplication.getInstance(), "config", "phone_current_status", false);
        BaiduSpeechPlayer.getInstance().resume();
    }

    private void markPhoneBusy() {
        PreferenceHelper.putBoolean(ShareCarDriverApplication.getInstance(), "config", "phone_current_status", true);
        BaiduSpeechPlayer.getInstance().pause();
    }

    public class CallStateListener extends PhoneStateListener {

        public CallStateListener() {
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            String statusDescription = "";
            // Any other state value leaves currentState unchanged.
            switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                currentState = STATE_IDLE;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                currentState = STATE_RINGING;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                currentState = STATE_OFFHOOK;
                break;
            }
            // The label is only logged and does not affect scheduling.
            if (previousState == STATE_OFFHOOK && currentState == STATE_RINGING) {
                statusDescription = "接听";
            } else if (previousState == STATE_RINGING && currentState == STATE_IDLE) {
                statusDescription = "挂断";
            } else if (previousState == STATE_IDLE && currentState == STATE_RINGING) {
                statusDescription = "拨号";
            }

            AppLogger.logError(TAG, "MyPhoneListener:" + statusDescription + ", currentState:" + currentState + ",oldState:" + previousState);
            scheduleStateCheck();
        }

    }

    private void scheduleStateCheck() {
        // Nothing is scheduled while a check is pending or when the phone stays idle; with
        // previous and current both idle, the method returns at once.
        if (scheduled || (previousState == STATE_IDLE && currentState == STATE_IDLE)) {
            return;
        }
        scheduled = true;
        // Busy is marked only on leaving idle, so a change between two non-idle states keeps the
        // existing busy mark.
        if (previousState == STATE_IDLE) {
            markPhoneBusy();
        }
        // The task sets timer back to null when it runs, which lets a later change schedule a new
        // check.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer thread 2000 ms after the first change; if a call began and
                    // ended within that window, currentState is already idle and speech resumes
                    // directly.
                    timer = null;
                    scheduled = false;
                    previousState = currentState;
                    if (currentState == STATE_IDLE) {
                        markPhoneIdle();
                    }
                }
            }, 2000);
        }
    }

}
