/*
 * Drives the real splash and main screens under Robolectric with native graphics and writes the
 * main window to target/start.png. The order is fixed: the stub server starts before the splash,
 * the splash's started intent opens the main activity, and the draw happens once the decorate list
 * has items or 20 seconds have passed.
 */
package com.rendara.textart.textstyle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.ui.main.MainActivity;
import com.rendara.textart.textstyle.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.RemoteJsonServer;

/**
 * The start command's host: Robolectric launches the splash, lets its animation end, opens the
 * main screen with the stand-in JSON server serving, and saves the screen once the first list has
 * loaded. Run by `mvn -q test-compile exec:exec@start`; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        RemoteJsonServer.start();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances the paused main looper's clock by three seconds, so the splash's timed work
        // runs and it starts its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Reusing the splash's own intent carries over any extras it set for the main screen.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        RecyclerView list = main.findViewById(R.id.rvDecorate);
        long deadline = System.currentTimeMillis() + 20000;
        // Polls every 50 ms until rvDecorate has an adapter with at least one item, and draws
        // anyway after 20 seconds.
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() == 0)
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file);
        RemoteJsonServer.stop();
    }
}
