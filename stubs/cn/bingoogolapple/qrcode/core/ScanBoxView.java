// Stand-in for BGAQRCode's ScanBoxView: the scan frame's hint text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The library draws a scan frame; this shows text only.
 */
public class ScanBoxView extends TextView {
    public ScanBoxView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
    }

    public String getTipText() { return getText().toString(); }

    public void setTipText(String tipText) { setText(tipText); }
}
