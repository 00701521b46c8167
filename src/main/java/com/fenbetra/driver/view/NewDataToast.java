/*
 * A Toast that can play a short raw sound when shown. createToast builds it with a full-width
 * custom view placed near the bottom of the screen. show() displays the toast first, then starts
 * the sound if playSound is set.
 */
package com.fenbetra.driver.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbetra.driver.R;

public class NewDataToast extends Toast{
    public boolean playSound=false;
    public MediaPlayer player;
    private final Context context;

    public NewDataToast(Context context)
    {
        // The one-argument form has sound off until setPlaySound(true).
        this(context, false);
    }
    public void setPlaySound(boolean playSound) {
        this.playSound = playSound;
    }
    @Override
    public void show() {
        super.show();
        if (playSound) {
            // The player field is replaced on each sound-enabled show, and each player releases
            // itself in its completion listener.
            player = MediaPlayer.create(context, R.raw.newdatatoast);
            // create returns null when the sound can't be prepared; the toast then shows without it.
            if (player != null) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        mp.release();
                    }
                });
                player.start();
            }
        }
    }


    /**
     * Each showing with sound creates its own player and releases it when playback completes.
     */
    public NewDataToast(Context context, boolean playSound)
    {
        super(context);
        this.context = context;
        this.playSound = playSound;
    }
    public static NewDataToast createToast(Context context, CharSequence text, boolean playSound)
    {
        NewDataToast toast = new NewDataToast(context, playSound);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        View view = inflater.inflate(R.layout.new_data_toast, null);
        // The minimum width is the screen width in pixels, so the toast spans the whole screen.
        view.setMinimumWidth(metrics.widthPixels);
        TextView message = (TextView)view.findViewById(R.id.new_data_toast_message);
        message.setText(text);
        toast.setView(view);
        toast.setDuration(600);
        // 75 dp becomes pixels through the density; for example, a density of 2 gives 150 px above
        // the bottom edge.
        toast.setGravity(Gravity.BOTTOM,0,(int)( 75 * metrics.density));
        return toast;
    }
}
