// Stand-in for BGAQRCode's QRCodeView: no camera on this host (opening it reports the camera error); a picture is decoded with ZXing, null when it holds no code, as the library reports.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Unlike the library, startCamera never opens a camera; it only calls the delegate's open-camera
 * error callback, which the library sends only when opening fails, and stopCamera has nothing to
 * close.
 */
public abstract class QRCodeView extends FrameLayout {
    private final ScanBoxView scanBoxView;
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(-1, -1));
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) { this.delegate = delegate; }

    public ScanBoxView getScanBoxView() { return scanBoxView; }

    public void startCamera() {
        if (delegate != null) delegate.onScanQRCodeOpenCameraError();
    }

    public void stopCamera() { }

    public void showScanRect() { scanBoxView.setVisibility(VISIBLE); }

    public void startSpotAndShowRect() { showScanRect(); }

    public void decodeQRCode(String picturePath) {
        String text = null;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            try {
                text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
            } catch (NotFoundException ignored) {
            }
        }
        String result = text;
        post(() -> {
            if (delegate != null) delegate.onScanQRCodeSuccess(result);
        });
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
