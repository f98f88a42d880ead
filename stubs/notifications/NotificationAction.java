// Stand-in for a notification action (androidx NotificationCompat.Action without an icon): a title
// and the PendingIntent it fires; g0.l_2 turns it into a platform Notification.Action.
package notifications;

import android.app.PendingIntent;

public class NotificationAction {
    public final CharSequence title;
    public final PendingIntent intent;

    public NotificationAction(CharSequence title, PendingIntent intent) {
        this.title = title;
        this.intent = intent;
    }
}
