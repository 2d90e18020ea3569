/*
 * Runs a QR scanner screen. On resume it opens the camera, shows its preview and feeds each
 * preview frame to a zxing QR reader; on pause it releases the camera. Decoded text is returned to
 * the caller as the activity result under the key activityName. A web address stops the camera and
 * asks the user, through WebLinkDialogListener, whether to open it; any other text only shows a
 * rate-limited message while scanning goes on. Taps on the preview ask for a one-off autofocus, on
 * top of continuous focus where the camera allows it.
 */
package au.gov.priravex.onestopshop.qr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.Toast;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.common.BaseDrawerActivity;
import au.gov.priravex.onestopshop.common.QuestionDialogFragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class QrScannerActivity extends BaseDrawerActivity {
    /**
     * Extra key under which the scanned text is placed in the result intent.
     */
    public static String activityName = "au.gov.priravex.onestopshop.qr.QrScannerActivity";


    /**
     * Kept so the "No" answer in WebLinkDialogListener can dismiss it.
     */
    QuestionDialogFragment confirmDialog;

    /**
     * Null whenever no camera is held: before startCamera, after stopCamera, or when opening
     * failed.
     */
    Camera camera;
    CameraPreview cameraPreview;

    /** Uptime before which a frame of non-web text shows no further message. */
    long nextToastTime;

    /**
     * Check if the device has a camera.
     *
     * @return True if we have a camera, false if not.
     */
    static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    static Camera openCamera() {
        // Returns null when the camera cannot be opened, so callers must check.
        // setDisplayOrientation rotates only the shown preview by 90 degrees; the bytes passed to
        // the preview callback stay unrotated.
        Camera c = null;
        try {
            c = Camera.open();
            c.setDisplayOrientation(90);

        } catch (Exception e) {
        }
        return c;
    }

    void showResult(Result result) {
        // Reuses the launching intent, so the caller gets its own extras back plus the scanned
        // text. The result is set on every decode, web address or not, so the latest scan is what
        // the caller receives.
        Intent res = getIntent();
        String url = result.getText();
        res.putExtra(activityName, url);
        setResult(RESULT_OK, res);

        // confirm with user before continuing
        if(URLUtil.isNetworkUrl(url)) {
            // Stopping the camera first halts frame delivery, so the same code is not decoded
            // again and no second dialog opens while this one is up.
            stopCamera();

            String title = "QR Scanner";
            confirmDialog = QuestionDialogFragment.newInstance(title,
                    "Would you like to go to this website? " + url,
                    "Yes",
                    "No"
                    , new WebLinkDialogListener(this, url)
            );
            confirmDialog.show(getSupportFragmentManager(), "ask");
            Log.d("CODE", result.getText());
        }
        else if (SystemClock.uptimeMillis() >= nextToastTime) {
            // One message at a time: frames decoded while it shows queue no more.
            nextToastTime = SystemClock.uptimeMillis() + 2000;
            Toast.makeText(getApplicationContext(), "Scanned QR not a web address.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Treats the frame as NV21, the camera's default preview format, whose first width×height
     * bytes are the luminance plane that PlanarYUVLuminanceSource reads; the crop covers the whole
     * frame. Frames with no QR code, or with one that fails its checks, end silently and the next
     * frame is tried.
     */
    void decodeFrame(byte[] data) {
        Camera.Size size = this.getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);

        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

        // A new reader for each frame keeps no state from one frame to the next.
        QRCodeReader reader = new QRCodeReader();
        try {
            Result result = reader.decode(bitmap);
            onCodeScanned(result);
        } catch (NotFoundException e) {
        } catch (ChecksumException e) {
        } catch (FormatException e) {
        }
    }

    void onCodeScanned(Result result) {
        showResult(result);
    }

    /**
     * Runs from onResume and again after the user declines a link. The container is cleared first
     * so a repeated start does not stack a second preview. With no camera, or when opening fails,
     * the area stays empty and nothing else happens.
     */
    void startCamera() {
        if(hasCamera(this)) {
            FrameLayout preview = (FrameLayout) findViewById(R.id.flayout_qr_scanner);
            preview.removeAllViews();

            camera = openCamera();
            if(camera != null) {
                cameraPreview = new CameraPreview(this, camera);
                // The frame callback is registered before the preview view is added, so frames
                // flow as soon as the surface starts the preview.
                camera.setPreviewCallback(new PreviewFrameListener(this));

                preview.setOnClickListener(new FocusClickListener(this));

                // trigger continuous focus if possible
                enableContinuousFocus();

                // Adding the view creates its surface, which starts the preview through
                // CameraPreview.surfaceCreated.
                preview.addView(cameraPreview);
            }
        }
    }

    /**
     * Continuous-picture focus exists only from API 14. Below that, or when the camera rejects the
     * mode, the default focus mode stays and taps remain the way to focus.
     */
    void enableContinuousFocus() {
        if(camera != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Camera.Parameters params = camera.getParameters();
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                try {
                    camera.setParameters(params);
                } catch (RuntimeException e) {
                    // A camera without continuous picture focus refuses the mode and keeps its own.
                }
            }
        }
    }

    void triggerAutoFocus() {
        // Taps after the camera is released are ignored.
        if(camera != null) {
            camera.autoFocus(new AutoFocusListener(this));
        }
    }

    @Override
    public void onBackPressed () {
        super.onBackPressed();
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContent(R.layout.activity_qr_scanner);
        setTitleText("Scan QR Code");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause frees the camera for other apps; onResume opens it again.
        stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCamera();
    }

    void stopCamera() {
        if(camera != null) {
            // The frame callback is cleared before release, so no frame reaches decodeFrame once
            // getPreviewSize would return null.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            // The preview view itself stays in the container until the next startCamera clears it.
            cameraPreview = null;
        }
    }

    /**
     * Read afresh from the camera parameters for each frame; null when no camera is held.
     */
    Camera.Size getPreviewSize() {
        if(camera != null) {
            Camera.Parameters params = camera.getParameters();
            return params.getPreviewSize();
        }
        return null;
    }
}
