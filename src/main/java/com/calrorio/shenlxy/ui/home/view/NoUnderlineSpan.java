package com.calrorio.shenlxy.ui.home.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * Spread over a text whose links are underlined, it draws the text without the underline while
 * the links keep working.
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
