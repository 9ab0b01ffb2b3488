package com.calrorio.shenlxy.utils.tool;

import android.view.View;
import android.view.ViewGroup;

/**
 * Places a view at pixel offsets inside its parent through its margins (the certificate views
 * position the name and the code over the certificate image this way).
 */
public class WidgetController {

    private WidgetController() {
    }

    /** Puts view at x from the parent's left and y from its top. */
    public static void setLayout(View view, int x, int y) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
    }

    /** Puts view at y from the parent's top, keeping its horizontal place. */
    public static void setLayoutY(View view, int y) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        params.topMargin = y;
        view.setLayoutParams(params);
    }

    private static ViewGroup.MarginLayoutParams marginParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) params;
        }
        if (params == null) {
            return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return new ViewGroup.MarginLayoutParams(params);
    }
}
