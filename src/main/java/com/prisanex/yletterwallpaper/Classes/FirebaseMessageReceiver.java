/*
 * Turns incoming push messages into a system notification and reports refreshed push tokens to the
 * app's server. A message with a notification part goes to showNotification. That method builds a
 * custom layout with the title, the body and an image fetched from the message's image URL. It
 * wraps the layout in a notification that opens ActivityNavigation and posts it on a
 * high-importance channel. onNewToken sends the new token in the headers of a GET request to the
 * server.
 */
package com.prisanex.yletterwallpaper.Classes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prisanex.yletterwallpaper.ActivityNavigation;
import com.prisanex.yletterwallpaper.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class FirebaseMessageReceiver extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getNotification() != null){
            // Data-only messages have no notification part and produce nothing here; a missing
            // image URL becomes the text "null", which fails to parse as a URL and so leaves the
            // icon empty.
            showNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    String.valueOf(remoteMessage.getNotification().getImageUrl()));
        }


    }


    private RemoteViews getCustomDesign(String title, String message, String image) {
        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.notification);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.message, message);
        Bitmap icon = null;
        // The download runs on the calling thread before the notification is built, so a slow
        // image delays the notification.
        try (InputStream in = new URL(image).openStream()) {
            icon = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // no image, or it can't be had: the icon stays empty
        }
        // The icon stays null when the download failed or decodeStream could not decode the bytes.
        remoteViews.setImageViewBitmap(R.id.icon, icon);

        return remoteViews;
    }

    public void showNotification(String title, String message, String image) {

        Intent intent = new Intent(this, ActivityNavigation.class);
        String channel_id = "notification_channel";
        // CLEAR_TOP reuses a running ActivityNavigation and finishes the activities above it,
        // instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // From Android 12 a mutability flag is required; older releases get an immutable intent
        // that can be sent only once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        }

         // The vibration pattern is in milliseconds and alternates wait and vibrate, here one
         // second each. setOnlyAlertOnce keeps updates to the same notification from alerting
         // again. DEFAULT_ALL asks for the default sound, vibration and lights.
         final NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getApplicationContext(), channel_id)
                        .setSmallIcon(R.drawable.logoicn)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                         .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                        .setOnlyAlertOnce(true)
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                        .setCustomContentView(getCustomDesign(title, message, image))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8; creating the same channel id again on later messages
        // reuses it rather than adding a second one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The fixed id 0 makes each new notification replace the previous one instead of adding
        // another.
        notificationManager.notify(0, builder.build());

    }

    @Override
    public void onNewToken(String token) {
        Log.d("TAGV", "Refreshed token: " + token);
        // Each token Firebase issues is forwarded at once, with no local copy kept.
        sendRegistrationToServer(token);
    }

    public void sendRegistrationToServer(final String token) {
        RequestQueue queue = Volley.newRequestQueue(this);
            // The token travels in headers, not in the query or body; the response and error
            // handlers are empty, so a failed registration is not retried here.
            StringRequest strReq = new StringRequest(Request.Method.GET,
                    ActivityNavigation.api_url + "SetDevice.php", new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {


                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Volley calls getHeaders when it sends the request, so the map is built then.
                    final Map<String, String> params = new HashMap<>();
                    params.put("Deviceid", token);
                    params.put("Appid", "YOUR_APP_ID");


                    return params;
                }
            };
            queue.add(strReq);

    }

}
