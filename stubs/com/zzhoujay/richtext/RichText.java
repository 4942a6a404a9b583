// Stand-in for zzhoujay RichText 3.x: renders HTML into a TextView with Html.fromHtml (links clickable, no image cache).
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {
    /**
     * Empty here; RichText prepares its image cache folder.
     */
    public static void initCacheDir(Context context) { }

    public static RichTextConfigBuild from(String source) { return new RichTextConfigBuild(source); }

    public static class RichTextConfigBuild {
        private final String source;

        RichTextConfigBuild(String source) { this.source = source; }

        public RichText into(TextView textView) {
            textView.setText(source == null ? "" : Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return new RichText();
        }
    }
}
