/*
 * Walks the app as a user would and saves pictures of it. It launches, taps the first continue
 * row, opens the page from the recorded intent, taps the second episode, and prints the episode
 * and URL playing. No server is started, so the lists come from wherever api_url points, and the
 * walk needs at least one continue row and two episodes. Native graphics mode makes draw produce
 * real pixels.
 */
package com.dalbetro.thailakorn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** Not a test: the README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity main = show(Robolectric.setupActivity(MainActivity.class), "screen");
        ((RecyclerView) main.findViewById(R.id.main_continue)).getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // Robolectric does not start the intended activity by itself, so the page is built from
        // the intent the tap recorded.
        View_Activity page = show(Robolectric.buildActivity(View_Activity.class, open).setup().get(), "page");
        ((RecyclerView) page.findViewById(R.id.view_list)).getChildAt(1).performClick();
        // Reusing the name overwrites target/page.png with the page after the episode tap.
        show(page, "page");
        System.out.println("Playing " + page.eps + ": " + shadowOf((WebView) page.findViewById(R.id.view_web)).getLastLoadedUrl());
    }

    /** Runs the app for a second, for the lists and pictures to load, then draws its window. */
    private static <T extends Activity> T show(T activity, String name) throws Exception {
        // 50 rounds of 20 ms make about a second. The real sleeps let the background loads and
        // Glide finish, and the idling runs what they post.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }
}
