/*
 * Turns each incoming push data payload into a system notification that opens the splash screen
 * when tapped. onMessageReceived reads body, title and image from the data map. When an image URL
 * is present, it loads the image through Glide and posts from the load callback, with or without
 * the picture; otherwise it posts at once. Exceptions at each stage are printed and swallowed, so
 * a bad payload yields no notification instead of a crash.
 */
package smt.radionanet.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import smt.radionanet.R;
import smt.radionanet.splash.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * This field is overwritten for each message and holds null when the payload has no image key.
     */
    private String imageUrl = "";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            String message = remoteMessage.getData().get("body");
            String title = remoteMessage.getData().get("title");
            try {
                System.out.println(remoteMessage.getData().get("image"));
                imageUrl = remoteMessage.getData().get("image");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null or empty image value skips the download and posts a plain notification
            // straight away.
            if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(imageUrl)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // On this path the notification is posted asynchronously, only
                                // once the bitmap has arrived.
                                sendNotification(title, message, "", bitmap);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // A failed download still produces the notification, only without
                                // the big picture.
                                sendNotification(title, message, "", null);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
            } else {
                sendNotification(title, message, "", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String CHANNEL_ID = "legal_fm_01";// The id of the channel.
    CharSequence name = "LEGAL_FM";// The user-visible name of the channel.

    private void sendNotification(String title, String message, String nid, Bitmap largeIcon) {

        try {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK with CLEAR_TASK starts the splash screen in a fresh task, dropping whatever
            // activities the app had open.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_ONE_SHOT lets this pending intent be fired once.
            PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, CHANNEL_ID);
            Notification notification = mBuilder.setSmallIcon(getNotificationIcon(mBuilder))   //a resource for your custom small icon
                    .setTicker("LickR")
                    .setWhen(0)
                    .setAutoCancel(true) //dismisses the notification on click
                    .setSmallIcon(getNotificationIcon(mBuilder))
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.launcher_logo))
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(largeIcon))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setChannelId(CHANNEL_ID)
                    .setContentText(message)
                    .build();

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The clock value truncated to int gives each notification its own slot instead of
            // replacing the previous one; two messages in the same millisecond would share an id.
            int notificationId = (int) System.currentTimeMillis();
            // Channels exist only from Android 8 (API 26). Creating a channel with an existing id
            // again does not reset its settings, so this can run for every notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(mChannel);
            }

            //Sending Notification
            manager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same drawable on every version. On Lollipop and above it also sets the builder's
     * color as a side effect, which is why it takes the builder.
     */
    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(32768);
            return R.drawable.launcher_logo;
        } else {
            return R.drawable.launcher_logo;
        }
    }
}
