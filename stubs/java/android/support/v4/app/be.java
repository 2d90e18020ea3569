// Stand-in for the support library's big-text notification style.
package android.support.v4.app;

import android.app.Notification;

public class be {
    final Notification.BigTextStyle style = new Notification.BigTextStyle();

    /** bigText. */
    public be a(CharSequence text) {
        style.bigText(text);
        return this;
    }
}
