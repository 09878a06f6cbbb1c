/*
 * Feeds synthetic preview frames straight into CaptureActivity's preview callback and checks that
 * a decoded QR code finishes the activity with the text as its result. frame builds the bytes a
 * 320×240 NV21 preview delivers. The test sets the shadow camera's preview size to the same W and
 * H, because frame lays out its bytes for exactly that size.
 */
package com.common.qrScanV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static final int W = 320;
    private static final int H = 240;

    /** A camera frame (NV21: luminance plane, then chroma) showing the code of text, or blank. */
    private static byte[] frame(String text) throws Exception {
        // NV21 holds W*H luminance bytes plus half as many chroma bytes: 320*240*3/2 = 115200.
        byte[] data = new byte[W * H * 3 / 2];
        // A luminance of 0xFF is white, which gives the blank frame and the light quiet zone
        // around the code.
        java.util.Arrays.fill(data, (byte) 0xFF);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    if (code.get(x, y)) {
                        // Each dark module becomes a black luminance pixel, shifted 60 columns and
                        // 20 rows to centre the 200×200 code: (320-200)/2 = 60 and (240-200)/2 =
                        // 20. The chroma plane is never touched.
                        data[(y + 20) * W + x + 60] = 0;
                    }
                }
            }
        }
        return data;
    }

    @Test
    public void returnsTheScannedTextToTheScreenThatAskedForIt() throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(W, H);
        camera.setParameters(parameters);

        // frames without a code change nothing
        activity.onPreviewFrame(frame(null), camera);
        // A frame with no code must leave the activity running, so the finish below can only come
        // from the decode.
        assertFalse(activity.isFinishing());

        // the purchaser id shown as a code by the receiver, as the red-envelope screen reads it
        activity.onPreviewFrame(frame("purchaser-20931"), camera);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("purchaser-20931", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}
