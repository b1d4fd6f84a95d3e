/*
 * Each start runs one worker thread. fetchNotices downloads a JSON array and Gson reads it,
 * manageArticle stores each notice, and then every stored notice that is not yet shown is posted
 * under its id and marked with updateIsShwon. A failure while fetching or storing is logged and no
 * notifications are posted on that run. stopSelf in a finally block ends each start however the
 * work finishes.
 */
package com.exam.noticeboards;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.exam.datamanager.NoticeBoardArticleManager;
import com.exam.models.NoticeBoardArticle;
import com.exam.settingui.PreferenceUtility;
import com.exam.spardhapariksha.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the notices from the notice server (its address is a setting), stores them, posts a
 * status-bar notification for each stored notice not yet shown and marks it shown. The work runs
 * on its own thread and the service stops itself when done.
 */
public class NotificationService extends Service {
    private static final String TAG = NotificationService.class.getSimpleName();
    private static final String CHANNEL_ID = "notices";
    /**
     * The same 15 seconds apply to connecting and to every read, so a stalled server ends the run
     * with an IOException.
     */
    private static final int TIMEOUT_MS = 15000;

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The network and database work runs off the main thread, where Android forbids network
        // access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    updateNotices();
                } finally {
                    // stopSelf(startId) stops the service only if no newer start has arrived
                    // since, so an overlapping run keeps it alive.
                    stopSelf(startId);
                }
            }
        }, TAG).start();
        // If the process is killed, the system does not restart the service on its own; the next
        // explicit start runs a fresh fetch.
        return START_NOT_STICKY;
    }

    private void updateNotices() {
        NoticeBoardArticleManager manager = new NoticeBoardArticleManager(this);
        try {
            for (NoticeBoardArticle article : fetchNotices()) {
                manager.manageArticle(article);
            }
        } catch (Exception e) {
            Log.e(TAG, "Notices not fetched: " + e);
            return;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8; creating a channel again with the same
        // id on later runs does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notice_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Every stored notice is scanned, not only the fetched ones, so a notice stored on an
        // earlier run but never posted is posted now.
        for (NoticeBoardArticle article : manager.getAllArticle()) {
            if (!article.isShown()) {
                // The notice id doubles as the notification id, so posting the same id again
                // replaces that notification instead of stacking a second one.
                notificationManager.notify(article.getId(), buildNotification(article));
                // The flag is set only after posting; if the process dies between the two steps,
                // the notice is posted again on the next run.
                manager.updateIsShwon(article.getId());
            }
        }
    }

    private NoticeBoardArticle[] fetchNotices() throws IOException {
        String serverUrl = new PreferenceUtility(this).getString(R.string.pref_key_notice_server_url,
                R.string.pref_def_notice_server_url);
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            // Any status other than 200, such as 204 or a redirect, is treated as a failed fetch.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + serverUrl);
            }
            try (InputStream in = connection.getInputStream();
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                NoticeBoardArticle[] notices = new Gson().fromJson(reader, NoticeBoardArticle[].class);
                Log.i(TAG, "Fetched notices: " + (notices == null ? 0 : notices.length));
                // Gson returns null for an empty body, and that null becomes an empty array, so an
                // empty reply stores nothing.
                return notices == null ? new NoticeBoardArticle[0] : notices;
            }
        } finally {
            // Disconnecting in finally frees the connection on the error path and on the success
            // path alike.
            connection.disconnect();
        }
    }

    private Notification buildNotification(NoticeBoardArticle article) {
        Intent intent = new Intent(this, NoticeBoardActivity.class);
        intent.putExtra("Title", getString(R.string.noticeboards));
        // NEW_TASK is needed because the activity is started from a service rather than an
        // activity; CLEAR_TOP reuses an existing notice board by clearing whatever sits above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notice id as request code keeps each notification's PendingIntent distinct, since
        // intents that differ only in extras count as the same; FLAG_IMMUTABLE keeps others from
        // changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, article.getId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notice)
                .setContentTitle(article.getTitle())
                .setContentText(article.getDecription())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service can only be started, never bound, so no binder is returned.
        return null;
    }
}
