package com.calrorio.shenlxy.ui.enter.view;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Reads bundled text (a raw resource or an asset stream) into a String.
 */
public class FileReadUtils {
    private static volatile FileReadUtils fileReadUtils;

    private FileReadUtils() {
    }

    public static FileReadUtils getInstance() {
        if (fileReadUtils == null) {
            synchronized (FileReadUtils.class) {
                if (fileReadUtils == null) {
                    fileReadUtils = new FileReadUtils();
                }
            }
        }
        return fileReadUtils;
    }

    /**
     * Reads the whole stream as UTF-8 and closes it. Line breaks are kept as "\n".
     */
    public String readTextFromSDcard(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IOException("no input stream");
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
        try {
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, read);
            }
        } finally {
            reader.close();
        }
        String text = builder.toString();
        // A byte order mark at the start is not part of the text.
        if (text.length() > 0 && text.charAt(0) == '\uFEFF') {
            text = text.substring(1);
        }
        return text.replace("\r\n", "\n");
    }
}
