// Stand-in for the obfuscated alias of androidx.core.app.NotificationCompat.Builder: the fields and
// methods the VPN service sets, built with the platform's android.app.Notification.Builder.
package g0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

import notifications.NotificationAction;

public class l_2 {
    private final Context context;
    private final String channelId;
    /** Holds the small icon and the flags, like NotificationCompat's mNotification. */
    public Notification p = new Notification();
    /** content title */
    public CharSequence e;
    /** content text */
    public CharSequence f;
    /** colour */
    public int k;
    /** show when */
    public boolean i;
    /** visibility */
    public int l;
    /** badge icon type */
    public int n;
    private PendingIntent contentIntent;
    private final ArrayList<NotificationAction> actions = new ArrayList<>();

    public l_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        p.when = System.currentTimeMillis();
    }

    /** Limits a text to 5120 characters, as NotificationCompat does. */
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > 5120) return text.subSequence(0, 5120);
        return text;
    }

    public l_2 c(CharSequence text) {
        f = b(text);
        return this;
    }

    public l_2 setContentTitle(CharSequence title) {
        e = b(title);
        return this;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public void setContentIntent(PendingIntent intent) {
        contentIntent = intent;
    }

    public ArrayList<NotificationAction> getActions() {
        return actions;
    }

    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(p.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setColor(k)
                .setShowWhen(i)
                .setWhen(p.when)
                .setVisibility(l)
                .setContentIntent(contentIntent);
        for (NotificationAction action : actions) {
            builder.addAction(new Notification.Action.Builder(null, action.title, action.intent).build());
        }
        Notification notification = builder.build();
        notification.flags |= p.flags;
        return notification;
    }

    public Notification build() {
        return a();
    }
}
