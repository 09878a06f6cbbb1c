/*
 * Tests QRCodeActivity under Robolectric. It starts the screen with a payment link in the codeUrl
 * extra. It then decodes the shown QR image with the ZXing reader to confirm the same text was
 * encoded. Finally it taps back to confirm the screen closes.
 */
package com.common.QRCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melladex.yunsong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {

    @Test
    public void showsThePaymentLinkOfThePayScreenAsAReadableQrCode() throws Exception {
        String codeUrl = "weixin://wxpay/bizpayurl?pr=Kx8bT2z";
        // as the pay screens start it when the server answers with a codeUrl
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class);
        // The test depends on the extra key being exactly codeUrl.
        intent.putExtra("codeUrl", codeUrl);
        // setup drives the activity through create, start and resume, so the image is set before
        // it is read.
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();

        assertEquals("扫码支付", ((TextView) activity.findViewById(R.id.tv_main_title)).getText().toString());
        ImageView qr = (ImageView) activity.findViewById(R.id.iv_qrcode);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Decoding the pixels, rather than only checking for a drawable, proves the bitmap encodes
        // the link itself.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals(codeUrl, read);

        activity.findViewById(R.id.tv_back).performClick();
        // isFinishing turns true once finish is called, so this shows the back view's click ends
        // the activity.
        assertTrue(activity.isFinishing());
    }
}
