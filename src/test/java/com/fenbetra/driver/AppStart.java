/*
 * Starts the app the way a launcher would under Robolectric and saves the first screen as a PNG.
 * It reads the launcher intent from the manifest and builds that activity through its full setup.
 * It then draws the window's decor view onto a grey bitmap and writes it to
 * target/start-screen.png. The base class has already started the local backend and pointed the
 * app at its port.
 */
package com.fenbetra.driver;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the backend stand-in, then the manifest's launcher activity with the real
 * Application under Robolectric (with the host's calendar provider, which BackendTestBase registers), and saves the
 * screen it shows to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends BackendTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        // The activity class is looked up by name from the launcher intent, so whichever activity
        // the manifest marks as launcher is the one shown.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View root = screen.getWindow().getDecorView();
        // An unlaid-out view can report 0 width or height, and Bitmap.createBitmap rejects sizes
        // below 1, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The grey fill shows through wherever the window draws nothing.
        canvas.drawColor(Color.GRAY);
        root.draw(canvas);
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + launch.getComponent().getClassName() + " -> " + png.getAbsolutePath()
                + " (backend on port " + backend.port() + ")");
    }
}
