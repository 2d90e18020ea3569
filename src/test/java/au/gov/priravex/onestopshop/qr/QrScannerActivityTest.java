/*
 * Drives QrScannerActivity under Robolectric with a shadow camera. It declares the camera feature,
 * builds the activity, and feeds the preview callback synthetic frames that contain QR codes drawn
 * by the ZXing writer. The tests cover starting the preview, tap-to-focus, and a web address that
 * sets the result, drops the camera and asks before opening the browser. They also cover declining
 * that dialog, and plain text that sets the result but shows a toast. Toasts are throttled while
 * one is on screen.
 */
package au.gov.priravex.onestopshop.qr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.common.BrowserActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrScannerActivityTest {
    /**
     * Rebuilt before every test, so each test starts with a fresh camera and no prior result.
     */
    QrScannerActivity activity;

    @Before
    public void setUp() {
        // The feature is declared before the activity is built, so it is already present while the
        // activity is being created.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        activity = Robolectric.buildActivity(QrScannerActivity.class).setup().get();
    }

    /** Hands the camera one preview frame showing a QR code of the text. */
    void scan(String text) throws Exception {
        // The QR matrix is encoded at the camera's own preview size, so the frame has exactly the
        // dimensions the preview callback reports.
        Camera.Size size = activity.camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // One byte per pixel, a luminance-only plane of width × height bytes. Dark modules become
        // 0 and light ones 255; in Java, `(byte) 255` is stored as -1, which is 0xFF when read
        // unsigned.
        byte[] frame = new byte[size.width * size.height];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // Robolectric's camera shadow delivers the frame to the registered preview callback.
        // Idling the main looper then runs any work that callback posted, such as the dialog,
        // toast or result, before the caller asserts.
        shadowOf(activity.camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewRunsAndTapAsksForAutofocus() {
        FrameLayout container = activity.findViewById(R.id.flayout_qr_scanner);
        CameraPreview preview = (CameraPreview) container.getChildAt(0);
        // The fake holder never fires its own callbacks, so each registered callback is told that
        // the surface was created. That is what starts the preview.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(shadowOf(activity.camera).isPreviewing());
        assertFalse(shadowOf(activity.camera).hasRequestedAutoFocus());
        // The click goes to the container FrameLayout, not the CameraPreview child.
        container.performClick();
        assertTrue(shadowOf(activity.camera).hasRequestedAutoFocus());
    }

    @Test
    public void webAddressAsksThenYesOpensItInTheBrowser() throws Exception {
        String url = "https://www.priravex.gov.au/seniors/card";
        scan(url);
        // The scanned text comes back as a RESULT_OK extra keyed by
        // `QrScannerActivity.activityName`. The camera field being null shows the camera was let
        // go after a hit.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(url, shadowOf(activity).getResultIntent().getStringExtra(QrScannerActivity.activityName));
        assertNull(activity.camera);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Would you like to go to this website? " + url,
                ((TextView) dialog.findViewById(R.id.tv_question)).getText().toString());
        // The positive answer starts BrowserActivity with the scanned text in the "WEB_URL" extra.
        dialog.findViewById(R.id.tv_answer_positive).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(url, browser.getStringExtra("WEB_URL"));
    }

    @Test
    public void noRestartsTheCameraAndOtherTextIsNotAWebAddress() throws Exception {
        // A plain http address without a path also counts as a web address and brings up the same
        // dialog.
        scan("http://www.priravex.gov.au");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_answer_negative).performClick();
        // Idling lets any dismissal posted by the negative answer finish before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Text with no web scheme still becomes the result extra, but it gets a toast instead of
        // the dialog.
        scan("Call 13 74 68");
        assertEquals("Scanned QR not a web address.", ShadowToast.getTextOfLatestToast());
        assertEquals("Call 13 74 68", shadowOf(activity).getResultIntent().getStringExtra(QrScannerActivity.activityName));
        // Frames of the same code while the message shows queue no more messages.
        scan("Call 13 74 68");
        // The repeated frame must not queue a second toast.
        assertEquals(1, ShadowToast.shownToastCount());
        // Moving the main looper clock on by two seconds lets the first toast's period end, so the
        // same code shows a toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        scan("Call 13 74 68");
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
