/*
 * Builds and posts a high-priority notification from a title, a message body, an optional image
 * URL and an Intent to open on tap. sendNotification wraps the Intent in a PendingIntent and takes
 * the large icon from the launcher resource or from an HTTP download through getBitmapFromURL. On
 * Android 8.0 and later it registers the shared "notify_001" channel, then posts the notification
 * under a random id. The only state is the constructor's Context, which supplies resources, the
 * notification service and the PendingIntent owner.
 */
package com.pritalor.NotificationManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pritalor.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class MyNotificationManager {

    public static final int ID_BIG_NOTIFICATION = 234;
    public static final int ID_SMALL_NOTIFICATION = 235;

    private Context mCtx;

    public MyNotificationManager(Context mCtx) {
        this.mCtx = mCtx;
    }
    public void sendNotification(String title, String messageBody, String image, Intent resultIntent) {
        // Stays 0 below Android 12 (API 31); from that release on, every PendingIntent must
        // declare mutability, so FLAG_IMMUTABLE is set.
        int flag = 0;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            flag =  PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mCtx, ID_BIG_NOTIFICATION, resultIntent, flag);

        NotificationCompat.Builder mBuilder;

        // This channel id must match the channel created below, or the notification has no valid
        // channel on Android 8.0 and later.
        mBuilder = new NotificationCompat.Builder(mCtx.getApplicationContext(), "notify_001");
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.setBigContentTitle(title);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
        // An empty string selects the launcher icon; any other value is fetched as a URL, and a
        // failed download passes null to setLargeIcon.
        if (image.isEmpty()) {
            Bitmap icon = BitmapFactory.decodeResource(mCtx.getResources(),R.mipmap.ic_launcher_round);
            mBuilder.setLargeIcon(icon);
        } else {
            mBuilder.setLargeIcon(getBitmapFromURL(image));
        }

        mBuilder.setContentTitle(title)
                .setContentIntent(resultPendingIntent)
                .setContentText(messageBody)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(bigText);

        NotificationManager mNotificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8.0 (API 26); registering an id that already exists
        // does not add a second channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = "notify_001"; // The id of the channel.
            CharSequence name = "Channel human readable title";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mNotificationManager.createNotificationChannel(mChannel);
            mBuilder.setChannelId(channelId);
        }

        // nextInt(100000) yields 0..99999, so successive calls usually post separate
        // notifications, because notify replaces only on a matching id.
        Random r = new Random();
        int notification_id = r.nextInt(100000);
        mNotificationManager.notify(notification_id, mBuilder.build());
    }

    //The method will return Bitmap from an image URL
    private Bitmap getBitmapFromURL(String strURL) {
        // Decodes the response body straight into a Bitmap, then closes the stream and
        // disconnects; any IOException, including a malformed URL, is printed and yields null.
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
