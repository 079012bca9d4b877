/*
 * Launches the home screen through Robolectric with native graphics and waits up to ten seconds
 * for every shown image to get a drawable. It then prints the visible texts in tree order, draws
 * the decor view into a bitmap and saves it as a PNG.
 */
package com.norrivio.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test (mvn test leaves it out): plays the host's part only. Launches MainActivity
 * through the manifest's Application on a phone-sized window, waits until its images show, prints
 * the texts on screen and writes target/start.png. Needs the image server stand-in on port 8080.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        Screens.idleUntil(() -> Screens.imagesShown(screen));
        Screens.texts(screen).forEach(System.out::println);
        // The bitmap matches the decor view's laid-out size, and ARGB_8888 keeps full colour and
        // alpha.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The images' cross-fade starts at their first drawing: let it end before the picture.
        screen.draw(new Canvas(picture));
        // idleFor advances the looper's clock by one second and runs whatever falls due, which
        // carries the cross-fade to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
