/*
 * The setters only store values in fields; nothing shows until build puts them onto the view.
 * Colours that are null, empty or unparseable leave the previous colour in place. build can be
 * called again, and each call makes a new background drawable.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Boxed digit of a countdown: centred text on a rounded, filled and outlined background. The
 * setters take colours as hex strings with or without "#" ("198CE6"), the text size in pixels and
 * the corner radius in dp; build applies them and returns the view.
 */
public class GradientTextView extends TextView {

    private int mTextColor = Color.BLACK;
    private int mStrokeColor = Color.TRANSPARENT;
    private int mBackgroundColor = Color.TRANSPARENT;
    private int mTextSizePx;
    private int mRadiusDp;

    public GradientTextView(Context context) {
        super(context);
        // Starts from the view's default size in pixels, so build keeps that size when setTextSize
        // is never called.
        mTextSizePx = (int) getTextSize();
    }

    public GradientTextView setTextColor(String color) {
        mTextColor = parse(color, mTextColor);
        return this;
    }

    public GradientTextView setStrokeColor(String color) {
        mStrokeColor = parse(color, mStrokeColor);
        return this;
    }

    public GradientTextView setBackgroundColor(String color) {
        mBackgroundColor = parse(color, mBackgroundColor);
        return this;
    }

    /**
     * An int argument picks this overload and counts as pixels, while a float argument reaches
     * TextView's own setTextSize, which takes sp.
     */
    public GradientTextView setTextSize(int px) {
        mTextSizePx = px;
        return this;
    }

    public GradientTextView setStrokeRadius(int dp) {
        mRadiusDp = dp;
        return this;
    }

    public TextView build() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // The radius is turned from dp to pixels here; 4 dp at density 3.0 gives 12 px.
        background.setCornerRadius(mRadiusDp * density);
        background.setColor(mBackgroundColor);
        // The outline is about 1 dp wide but at least 1 px: density 1.5 rounds to 2 px, and
        // density 0.4 rounds to 0 px and is raised to 1.
        background.setStroke(Math.max(1, Math.round(density)), mStrokeColor);
        setBackground(background);
        // super reaches TextView's int version, because this class's own setTextColor only takes
        // strings.
        super.setTextColor(mTextColor);
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizePx);
        setGravity(Gravity.CENTER);
        // Padding of 4 dp by 1 dp; at density 2.0 this gives 8 px left and right and 2 px top and
        // bottom.
        int horizontal = Math.round(4 * density);
        int vertical = Math.round(1 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        return this;
    }

    /**
     * Adds the missing "#" so that both "198CE6" and "#198CE6" reach Color.parseColor. That call
     * throws IllegalArgumentException on text it cannot read, and the fallback is returned in its
     * place.
     */
    private static int parse(String color, int fallback) {
        if (color == null || color.isEmpty()) {
            return fallback;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
