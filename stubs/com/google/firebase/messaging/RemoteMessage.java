// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message with a notification (title, body,
// image URL) or, made with no arguments, one without.
package com.google.firebase.messaging;

import android.net.Uri;

public class RemoteMessage {
    private final Notification notification;

    public RemoteMessage() {
        notification = null;
    }

    public RemoteMessage(String title, String body, String imageUrl) {
        notification = new Notification(title, body, imageUrl == null ? null : Uri.parse(imageUrl));
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title, body;
        private final Uri imageUrl;

        Notification(String title, String body, Uri imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }
    }
}
