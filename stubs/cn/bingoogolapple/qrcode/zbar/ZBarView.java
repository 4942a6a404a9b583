// Stand-in for BGAQRCode's ZBarView (camera QR scanner): see QRCodeView; no camera here.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    public ZBarView(Context context) { this(context, null); }

    public ZBarView(Context context, AttributeSet attrs) { super(context, attrs); }
}
