/*
 * Reads the "codeUrl" extra, encodes it into a square bitmap with ZXing's QRCodeWriter, and shows
 * it; the back label finishes the screen. onCreate sets the layout before initView looks the views
 * up, and initView runs before initData fills them. createQRCode is static and needs no activity.
 */
package com.common.QRCode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.common.base.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melladex.yunsong.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the payment link of the intent extra "codeUrl" as a QR code, for the payer to scan with the
 * payment app.
 */
public class QRCodeActivity extends BaseActivity {

    /**
     * Side length of the bitmap in px; the encoder scales the modules to fill it.
     */
    private static final int SIZE = 600;

    private TextView tv_back;
    private TextView tv_main_title;
    private ImageView iv_qrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        tv_main_title.setText("扫码支付");
        String codeUrl = getIntent().getStringExtra("codeUrl");
        // With a missing or empty extra, no encoding is attempted and the image view keeps
        // whatever the layout gives it.
        if (!TextUtils.isEmpty(codeUrl)) {
            iv_qrcode.setImageBitmap(createQRCode(codeUrl, SIZE));
        }
    }

    /** Black-on-white QR code of the text, size x size px; null when it cannot be encoded. */
    public static Bitmap createQRCode(String text, int size) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-Latin characters in the text be encoded; MARGIN 1 keeps the quiet
            // zone one module wide.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            // One int per pixel in row-major order: pixel (x, y) sits at y*size+x, so x=5, y=2
            // with size 600 lands at index 1205.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // The stride equals size because each row in the array is exactly size pixels long.
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            // Encoding fails, for example, when the text is too long for a QR code; the caller
            // then gets null.
            return null;
        }
    }
}
