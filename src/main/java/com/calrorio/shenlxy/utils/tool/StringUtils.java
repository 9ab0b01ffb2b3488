package com.calrorio.shenlxy.utils.tool;

import android.content.Context;

import com.calrorio.shenlxy.utils.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * Reads a text file from src/main/assets through the application context, as UTF-8.
     *
     * @throws IllegalStateException when there is no context yet or the asset cannot be read
     */
    public static String getFromAssets(String fileName) {
        Context context = App.getContext();
        if (context == null) {
            throw new IllegalStateException("no application context to read asset " + fileName);
        }
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read asset " + fileName, e);
        }
    }

    /**
     * Formats a number given as text with two decimals, rounding half up: "12.5" gives "12.50",
     * "0.30000000000000004" gives "0.30". Text that is not a number is returned unchanged.
     */
    public static String stringToDouble(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
