/*
 * Runs the app's start once so a person can see it, asserting little. It points the app at a local
 * NoticeServer with NotificationServiceTest.pointAppAt and launches the home screen through
 * MainActivityTest.launch. It then prints the screen's texts and draws its window to
 * target/home-screen.png. Next it runs the service the home screen started with
 * NotificationServiceTest.runService and prints the stored notices and posted notifications. The
 * finally block stops the server and clears the crash handler runService installs, even when a
 * step throws.
 */
package com.exam.spardhapariksha;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.exam.datamanager.NoticeBoardArticleManager;
import com.exam.models.NoticeBoardArticle;
import com.exam.noticeboards.NotificationServiceTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;

import noticeserver.NoticeServer;

/**
 * The README's start: starts the notice server stand-in on a free loopback port and points the app's
 * setting at it, launches the app as the launcher does, under Robolectric, prints the texts of the
 * home screen and saves a picture of it to target/home-screen.png. It then runs the notice service
 * that the home screen started, as Android would, and prints the notices stored and the
 * notifications posted.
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
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 lets the server pick a free port; pointAppAt reads the bound port back from it.
        NoticeServer server = new NoticeServer(0, Paths.get("stubs/noticeserver/notices.json"));
        try {
            NotificationServiceTest.pointAppAt(app, server.getPort());
            MainActivity activity = MainActivityTest.launch();
            View screen = activity.getWindow().getDecorView();
            // texts fills the given list from the view tree and returns it.
            for (String text : MainActivityTest.texts(screen, new ArrayList<String>())) {
                System.out.println(text);
            }
            // Drawing gives real pixels because the class runs in native graphics mode; the
            // window's size follows the w411dp-h960dp qualifiers.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // The path is relative to the working directory, so the target directory must already
            // exist.
            try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/home-screen.png");

            // This is the service intent recorded while the home screen was launching.
            Intent started = shadowOf(app).getNextStartedService();
            assertNotNull("home screen started no service", started);
            NotificationServiceTest.runService(started);
            System.out.println("Notices stored:");
            for (NoticeBoardArticle notice : new NoticeBoardArticleManager(app).getAllArticle()) {
                System.out.println(notice.getId() + "  " + notice.getTitle() + "  " + notice.getNotification_date());
            }
            System.out.println("Notifications posted:");
            for (Notification notification : NotificationServiceTest.notifications(app)) {
                System.out.println(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
            }
        } finally {
            server.stop();
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
