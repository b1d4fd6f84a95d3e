/*
 * Checks the notice service end to end against a local NoticeServer. pointAppAt stores the
 * server's URL in the app's default preferences, and runService drives the service until it stops
 * itself. notifications then reads what the NotificationManager was given. The server must be
 * started and pointed at before the service runs. stopServer stops it after each test and clears
 * the crash handler that runService installs. The three static helpers are shared with
 * HomeScreenStart.
 */
package com.exam.noticeboards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.exam.datamanager.NoticeBoardArticleManager;
import com.exam.models.NoticeBoardArticle;
import com.exam.settingui.PreferenceUtility;
import com.exam.spardhapariksha.MainActivity;
import com.exam.spardhapariksha.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import noticeserver.NoticeServer;

/** The home screen starts NotificationService, which fetches notices from the notice server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    /**
     * Robolectric gives each test a fresh application, so preferences and notifications don't
     * carry over between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private NoticeServer server;

    @After
    public void stopServer() {
        // server stays null in the server-down test, which stops its own local server before the
        // service runs.
        if (server != null) server.stop();
        // Clears the global handler runService set, so later exceptions aren't collected into a
        // list no test reads.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Points the app's notice server setting at the stand-in on this port; the README's start uses it too. */
    public static void pointAppAt(Application app, int port) {
        // The port is whatever NoticeServer bound; with port 0 that is a free one. commit writes
        // synchronously, so the value is in place before the service reads it.
        app.getSharedPreferences(PreferenceUtility.PREF_FILE_DEFAULT, Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.pref_key_notice_server_url),
                        "http://127.0.0.1:" + port + "/notices.json").commit();
    }

    /** Runs the service as Android would and waits until it has stopped itself; the README's start uses it too. */
    public static void runService(Intent intent) {
        // Exceptions thrown on other threads land in crashes instead of going unreported, and the
        // final assert lists them.
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // startCommand passes flags 0 and start id 1, as the system would for a first start.
        NotificationService service = Robolectric.buildService(NotificationService.class, intent)
                .create().startCommand(0, 1).get();
        // Polls for up to 20 seconds. Each pass runs the main looper's queued tasks, so work
        // posted back to the main thread is handled, then sleeps 20 ms to let other threads
        // progress.
        long deadline = System.currentTimeMillis() + 20000;
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("service did not stop itself", shadowOf(service).isStoppedBySelf());
        // Comparing with an empty list puts any recorded crashes into the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /** The notifications posted so far; the README's start uses it too. */
    public static List<Notification> notifications(Application app) {
        // The shadow manager holds every notification posted in this test's application.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    @Test
    public void homeScreenServiceStoresNewNoticesAndNotifiesEachOnce() throws Exception {
        // Port 0 lets the server pick a free port. The notices file path is relative to the
        // working directory.
        server = new NoticeServer(0, Paths.get("stubs/noticeserver/notices.json"));
        pointAppAt(app, server.getPort());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, MainActivity.class);
        // Launching as the launcher does must start the service; the intent the home screen
        // recorded is what gets run.
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("home screen started no service", started);
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());

        runService(started);

        List<NoticeBoardArticle> stored = new NoticeBoardArticleManager(app).getAllArticle();
        // Five notices are stored. The server-down test shows 3 exist before any fetch, so two
        // came from the server: ids 102 and 101, listed first.
        assertEquals(5, stored.size());
        assertEquals(102, stored.get(0).getId());
        assertEquals(101, stored.get(1).getId());
        assertEquals("2026-12-10", stored.get(1).getNotification_date());
        // Every stored notice, old or new, must be marked shown once the service has finished.
        for (NoticeBoardArticle notice : stored) {
            assertTrue(notice.getId() + " not marked shown", notice.isShown());
        }
        List<Notification> posted = notifications(app);
        // Two notifications, one per new notice, each opening the notice board through its
        // PendingIntent's saved intent.
        assertEquals(2, posted.size());
        List<String> titles = new ArrayList<>();
        for (Notification notification : posted) {
            titles.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
            Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(NoticeBoardActivity.class.getName(), opens.getComponent().getClassName());
        }
        assertTrue(titles.contains(stored.get(0).getTitle()));
        assertTrue(titles.contains(stored.get(1).getTitle()));

        // A second run against the same server adds no notifications, because notices already
        // stored are not notified again.
        runService(new Intent(app, NotificationService.class));
        assertEquals(2, notifications(app).size());
    }

    @Test
    public void serverDownStoresNothingPostsNothingAndStillStops() throws Exception {
        // Starting and then stopping the server yields a real port that nothing listens on, so the
        // service's fetch fails.
        NoticeServer down = new NoticeServer(0, Paths.get("stubs/noticeserver/notices.json"));
        pointAppAt(app, down.getPort());
        down.stop();

        runService(new Intent(app, NotificationService.class));

        // The count stays at the 3 notices present before any fetch.
        assertEquals(3, new NoticeBoardArticleManager(app).getNotificationCount());
        assertEquals(0, notifications(app).size());
    }
}
