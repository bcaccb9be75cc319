// Stand-in for the XRichText view (cn.droidlover.xrichtext.XRichText), which no registry serves: own code.
package cn.droidlover.xrichtext;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows HTML as styled text with clickable links; images show nothing.
 */
public class XRichText extends TextView {

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the HTML text. */
    @SuppressWarnings("deprecation")
    public XRichText text(String html) {
        setText(Html.fromHtml(html, source -> {
            Drawable empty = new ColorDrawable(0);
            empty.setBounds(0, 0, 0, 0);
            return empty;
        }, null));
        setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
}
