/*
 * Checks that a notification message arriving while the app is in the background becomes a posted
 * notification with the sent title and text. The test marks the app's process as cached, binds the
 * messaging service the manifest registers, broadcasts the message as Play services delivers it,
 * and polls the notification manager. The Firebase library posts notification messages itself only
 * when the app is not in the foreground, so the process importance decides which path runs.
 */
package com.dalbetro.thailakorn.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstantServiceTest {

    @Test
    public void notificationMessageInTheBackgroundIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // Cached importance makes the app count as backgrounded. With a foreground importance the
        // message would go to onMessageReceived instead of being posted.
        process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));

        // Robolectric binds no service by itself: bind the one that the manifest registers.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // resolveService returns null when nothing handles the action, and the test then fails
        // here.
        String name = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
        // Fails if the manifest registers a different class for messaging events.
        assertEquals(MyFirebaseInstantService.class.getName(), name);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, name),
                Robolectric.setupService(MyFirebaseInstantService.class).onBind(event));

        // What Play services sends the app for a notification message.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("from", "1234").putExtra("google.message_id", "0:1").putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "New episode").putExtra("gcm.n.body", "EP 4 is out"));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Polls up to 100 rounds of 20 ms and stops at the first notification.
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // If nothing was posted, get(0) throws and the test fails.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New episode", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("EP 4 is out", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
