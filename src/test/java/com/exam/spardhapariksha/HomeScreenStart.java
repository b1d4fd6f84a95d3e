package com.exam.spardhapariksha;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The README's start: launches the app as the launcher does, under Robolectric, prints the texts of
 * the home screen and saves a picture of it to target/home-screen.png.
 * Run with: mvn -q test -Dtest=HomeScreenStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h960dp")
public class HomeScreenStart {

    @Test
    public void start() throws Exception {
        // the app's managers leave cursors to the collector; keep their warnings out of the listing
        dalvik.system.CloseGuard.setReporter((message, allocationSite) -> { });
        MainActivity activity = MainActivityTest.launch();
        View screen = activity.getWindow().getDecorView();
        for (String text : MainActivityTest.texts(screen, new ArrayList<String>())) {
            System.out.println(text);
        }
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home-screen.png");
    }
}
