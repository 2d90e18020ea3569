// Stand-in for the support library's ActionBar: wraps the framework's android.app.ActionBar.
package android.support.v7.app;

import android.app.ActionBar;
import android.view.View;

public class a {
    final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** show. */
    public void b() {
        bar.show();
    }

    /** hide. */
    public void c() {
        bar.hide();
    }

    /** setDisplayUseLogoEnabled. */
    public void a(boolean enabled) {
        bar.setDisplayUseLogoEnabled(enabled);
    }

    /** setDisplayShowHomeEnabled. */
    public void b(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    /** setDisplayHomeAsUpEnabled. */
    public void c(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowTitleEnabled. */
    public void d(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    /** setDisplayShowCustomEnabled. */
    public void e(boolean enabled) {
        bar.setDisplayShowCustomEnabled(enabled);
    }

    /** setHomeButtonEnabled. */
    public void h(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /** setCustomView(view, layoutParams). */
    public void a(View view, b layoutParams) {
        bar.setCustomView(view, layoutParams);
    }
}
