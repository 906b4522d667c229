/*
 * Tests MyFirebaseMessagingService. The manifest must route the messaging event to it, a data
 * message must post one notification with the message's title and body that opens SplashActivity,
 * and the optional image URL is loaded into the notification's picture. A failed load still posts
 * the notification, without a picture.
 */
package smt.radionanet.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.ByteArrayOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;
import smt.radionanet.ScreenTestBase;
import smt.radionanet.splash.SplashActivity;

public class MyFirebaseMessagingServiceTest extends ScreenTestBase {

    private Notification receive(RemoteMessage message) throws Exception {
        // The service is created by Robolectric and its handler is called directly, with no
        // Firebase connection involved.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Posting may happen after an image download on another thread, so the test waits for
        // exactly one notification.
        idleUntil(() -> notifications.size() == 1);
        return notifications.getAllNotifications().get(0);
    }

    @Test
    public void dataMessagePostsNotificationOpeningSplash() throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolving the event intent proves the manifest declares this service for
        // "com.google.firebase.MESSAGING_EVENT".
        assertEquals(MyFirebaseMessagingService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        Notification notification = receive(new RemoteMessage.Builder("app").addData("title", "News").addData("body", "On air now").build());
        // The channel id is checked against the exact string the service is expected to use.
        assertEquals("legal_fm_01", notification.getChannelId());
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("On air now", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void messageWithImageShowsItsPicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A real 4x4 PNG is served at "/p.png", and its full URL becomes the message's "image"
        // value.
        String image = serve("/p.png", new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray())));
        Notification notification = receive(new RemoteMessage.Builder("app").addData("title", "Pic").addData("body", "b").addData("image", image).build());
        assertEquals("Pic", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void messageWhoseImageFailsToLoadPostsWithoutPicture() throws Exception {
        // No route is registered for this path, so the dispatcher answers 404 and the image load
        // fails.
        String missing = server.url("/missing.png").toString();
        Notification notification = receive(new RemoteMessage.Builder("app").addData("title", "Lost").addData("body", "b").addData("image", missing).build());
        assertEquals("Lost", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification is still posted with its title, only the picture is missing.
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
    }
}
