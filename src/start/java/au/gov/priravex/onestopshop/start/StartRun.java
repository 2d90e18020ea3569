/*
 * Drives the app screen by screen under Robolectric. run builds each activity, and
 * waitForNextActivity pumps the main looper until the app starts another activity. show then
 * prints the screen and each open dialog through texts and saves them through save. The loop stops
 * when no activity is started within the waits, or when the started intent has no component or
 * names another package.
 */
package au.gov.priravex.onestopshop.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.gov.priravex.onestopshop.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start: launches SplashActivity with the launcher intent, follows each
 * activity of the app that the current one starts, and prints what each screen shows, saving a
 * screenshot of it in target/screens. Not named like a test, so Surefire leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent goes to the first activity; after that, intent holds whatever the
        // previous screen started.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        Class<? extends Activity> type = SplashActivity.class;
        // screen starts at 1 and numbers the output; the loop ends once type is left null.
        for (int screen = 1; type != null; screen++) {
            // setup creates, starts and resumes the activity, so it is on view before it is
            // inspected.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // A short 300 ms wait lets quick work finish before printing, and catches a screen
            // that moves on at once.
            intent = waitForNextActivity(app, 300);
            show(activity, screen);
            if (intent == null) {
                // A screen that is waiting for a web answer gets up to 15 s more once it has been
                // printed.
                intent = waitForNextActivity(app, 15000);
            }
            // Reset on every pass, so a missing or foreign intent ends the loop.
            type = null;
            if (intent != null) {
                System.out.println("  starts: " + intent);
                // Only activities in the app's own package are followed; an intent with no
                // component or for another app is printed and then ends the run.
                if (intent.getComponent() != null
                        && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    // Loads the named class so buildActivity can create it; asSubclass throws if
                    // the class is not an Activity.
                    type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                }
            }
        }
    }

    /** Lets the main looper run the app's answers until it starts an activity or time runs out. */
    static Intent waitForNextActivity(Application app, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // An intent found on the final pass is still returned; once the deadline passes with
            // none, null is returned.
            if (next != null || System.currentTimeMillis() > end) {
                return next;
            }
            // The 50 ms pause lets work on other threads post its answers to the looper before the
            // next idle.
            Thread.sleep(50);
        }
    }

    static void show(Activity activity, int screen) throws Exception {
        // For example, screen 3 of HomeFlipActivity gives 03-HomeFlipActivity, used both as the
        // label and as the file name.
        String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
        System.out.println("Screen " + name + " (title: " + activity.getTitle() + ")");
        System.out.println("  shows: " + texts(activity.getWindow().getDecorView(), new ArrayList<>()));
        save(activity.getWindow().getDecorView(), name);
        // getShownDialogs lists every dialog shown so far, so only the ones still showing are
        // reported, with a -dialog suffix.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
                save(dialog.getWindow().getDecorView(), name + "-dialog");
            }
        }
    }

    static List<String> texts(View view, List<String> out) {
        // A view that is not visible is skipped along with its whole subtree, and an empty
        // TextView adds nothing. The same list is passed down the tree, so texts come out in
        // depth-first layout order.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static void save(View root, String name) throws Exception {
        // A view that has not been laid out has no size, and createBitmap rejects a zero width or
        // height, so nothing is saved.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        // Native graphics mode makes draw produce real pixels in this ARGB bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use; a file with the same name from an earlier run is
        // overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("  screenshot: " + file);
    }
}
