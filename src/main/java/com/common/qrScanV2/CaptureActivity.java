/*
 * surfaceCreated opens the default camera, shows its preview on sv_preview and registers this
 * activity for frames. onPreviewFrame decodes each frame until one gives text, then handleDecode
 * sets the result and finishes. The camera is released when the surface goes away or the activity
 * pauses, and onResume reopens it when the surface survived the pause.
 */
package com.common.qrScanV2;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eltalin.common.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melladex.yunsong.R;

/**
 * Scans a code with the camera: previews on the screen, decodes the frames with ZXing and, on the
 * first code found, returns its text as the extra "result" (RESULT_OK). Back returns nothing.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView sv_preview;
    private TextView tv_back;
    private Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        initView();
        initData();
    }

    @Override
    public void initView() {
        sv_preview = (SurfaceView) findViewById(R.id.sv_preview);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        sv_preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                // Camera.open returns null when there is no back-facing camera; that takes the
                // same failure path.
                throw new IllegalStateException("no camera");
            }
            camera.setPreviewDisplay(holder);
            // Rotates only what is shown; frames still arrive in the sensor's orientation and are
            // decoded as they come.
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure releases what was opened, shows a toast and closes the screen with no
            // result.
            releaseCamera();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (done || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The preview size gives the frame's dimensions.
        String text = decode(data, size.width, size.height);
        if (text != null) {
            handleDecode(text);
        }
    }

    /** Text of the code in a YUV (NV21) frame, or null when the frame holds none. */
    String decode(byte[] data, int width, int height) {
        try {
            // The whole frame is the scan area; an NV21 frame starts with its luminance plane,
            // which is all ZXing reads.
            PlanarYUVLuminanceSource luminance = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(luminance)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            // Runs after every attempt, found or not, so no state carries over to the next frame.
            reader.reset();
        }
    }

    /** Hands the scanned text back to the screen that asked for it. */
    void handleDecode(String text) {
        // Set first so frames already queued are ignored while the activity finishes.
        done = true;
        Intent intent = new Intent();
        intent.putExtra("result", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping so no frame arrives after release; nulling
            // camera makes a second call do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = sv_preview.getHolder();
        // On first start the surface is not yet valid and surfaceCreated comes through the
        // callback; after a pause the surface may still exist, so no callback fires and the camera
        // is reopened here.
        if (camera == null && holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }
}
