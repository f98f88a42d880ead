// Stand-in for androidx.core.app.NotificationCompat: its Builder with the fields and methods the VPN service sets,
// built with the platform's android.app.Notification.Builder, and its Action (without an icon): a title and the
// PendingIntent it fires, turned into a platform Notification.Action.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

public class NotificationCompat {
    public static class Builder {
        private final Context context;
        private final String channelId;
        /** Holds the small icon and the flags. */
        public Notification mNotification = new Notification();
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public int mColor;
        /**
         * This starts false; the androidx Builder starts it true.
         */
        public boolean mShowWhen;
        public int mVisibility;
        /**
         * The badge icon is never handed to the platform builder, unlike androidx, which sets the
         * badge icon type on API 26 and above.
         */
        public int mBadgeIcon;
        private PendingIntent contentIntent;
        private final ArrayList<Action> actions = new ArrayList<>();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        /** Limits a text to 5120 characters. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            if (text != null && text.length() > 5120) return text.subSequence(0, 5120);
            return text;
        }

        public Builder setContentText(CharSequence text) {
            mContentText = limitCharSequenceLength(text);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            mContentTitle = limitCharSequenceLength(title);
            return this;
        }

        public PendingIntent getContentIntent() {
            return contentIntent;
        }

        public void setContentIntent(PendingIntent intent) {
            contentIntent = intent;
        }

        public ArrayList<Action> getActions() {
            return actions;
        }

        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(context, channelId)
                    : new Notification.Builder(context);
            builder.setSmallIcon(mNotification.icon)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setColor(mColor)
                    .setShowWhen(mShowWhen)
                    .setWhen(mNotification.when)
                    .setVisibility(mVisibility)
                    .setContentIntent(contentIntent);
            for (Action action : actions) {
                // Actions get a null icon here; androidx builds them from the action's own icon.
                builder.addAction(new Notification.Action.Builder(null, action.title, action.actionIntent).build());
            }
            Notification notification = builder.build();
            notification.flags |= mNotification.flags;
            return notification;
        }
    }

    public static class Action {
        public final CharSequence title;
        public final PendingIntent actionIntent;

        public Action(CharSequence title, PendingIntent intent) {
            this.title = title;
            this.actionIntent = intent;
        }
    }
}
