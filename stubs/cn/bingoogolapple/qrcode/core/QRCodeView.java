// Stand-in for BGAQRCode's QRCodeView: there is no camera or ZBar decoder on this host, so opening the camera reports
// the camera error and a picture decode reports no code (null), as the library does when nothing is found.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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
        if (delegate != null) post(() -> delegate.onScanQRCodeSuccess(null));
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
