// Stand-in for html-textview (org.sufficientlysecure.htmltextview.HtmlTextView), not served by any registry
// here: a TextView that shows the HTML text it is given, through android.text.Html.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Shows HTML: tags that {@link Html} knows become styled text, links can be tapped, and
 * {@code <img>} sources go to the image getter passed with the text. Trailing blank lines
 * that block tags leave at the end are dropped.
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param html        the HTML to show; null shows nothing
     * @param imageGetter loads the pictures of {@code <img>} tags, or null to show none
     */
    @SuppressWarnings("deprecation")
    public void setHtml(@Nullable String html, @Nullable Html.ImageGetter imageGetter) {
        String source = html == null ? "" : html;
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            spanned = Html.fromHtml(source, imageGetter, null);
        }
        int end = spanned.length();
        while (end > 0 && Character.isWhitespace(spanned.charAt(end - 1))) {
            end--;
        }
        setText(spanned.subSequence(0, end));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
