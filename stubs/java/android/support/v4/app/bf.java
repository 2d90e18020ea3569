// Stand-in for the support library's notification builder: builds a framework Notification.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bf {
    final Notification.Builder builder;

    public bf(Context context) {
        builder = new Notification.Builder(context);
    }

    /** setSmallIcon. */
    public bf a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** setContentTitle. */
    public bf a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** setContentText. */
    public bf b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** setAutoCancel. */
    public bf a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** setStyle. */
    public bf a(be style) {
        builder.setStyle(style.style);
        return this;
    }

    /** setContentIntent. */
    public bf a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** build. */
    public Notification a() {
        return builder.build();
    }
}
