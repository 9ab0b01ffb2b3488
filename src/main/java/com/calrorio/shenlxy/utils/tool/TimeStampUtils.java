package com.calrorio.shenlxy.utils.tool;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Time stamps and small text helpers. Time stamps from the server are Unix seconds given as text
 * ("1700000000"); 13-digit values are taken as milliseconds, and date texts such as
 * "2024-05-01 19:30:00" are read too. Formatting uses the device's time zone.
 */
public class TimeStampUtils {

    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    private TimeStampUtils() {
    }

    // ---------------------------------------------------------------- current time

    /** Now, in Unix seconds. */
    public static long getLongTime() {
        return System.currentTimeMillis() / 1000;
    }

    /** Now, in Unix seconds, as text. */
    public static String getStringTime() {
        return String.valueOf(getLongTime());
    }

    /** A time stamp text (see the class comment) in Unix seconds; 0 when it cannot be read. */
    public static long toLong(String time) {
        Long millis = toMillis(time);
        return millis == null ? 0 : millis / 1000;
    }

    // ---------------------------------------------------------------- formatting a time stamp

    /** "19:30" */
    public static String HourMin(String time) {
        return format(time, "HH:mm");
    }

    /** "19:30" (end time of a range whose start shows the date) */
    public static String TimeMinute(String time) {
        return format(time, "HH:mm");
    }

    /** "05-01 19:30" */
    public static String MonDayHourMin(String time) {
        return format(time, "MM-dd HH:mm");
    }

    /** "05月01日 19:30" */
    public static String MonDayHourMinWord(String time) {
        return format(time, "MM月dd日 HH:mm");
    }

    /** "2024-05" */
    public static String YearMon(String time) {
        return format(time, "yyyy-MM");
    }

    /** "2024-05-01" */
    public static String YearMonDay(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /** "2024-05-01" */
    public static String YearMonDays(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /** "2024年05月01日" */
    public static String YearMonDayWord(String time) {
        return format(time, "yyyy年MM月dd日");
    }

    /** "2024-05-01 19:30" */
    public static String YearMonDayHourMin(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** "2024年05月01日 19:30" */
    public static String YearMonDayHourMinWord(String time) {
        return format(time, "yyyy年MM月dd日 HH:mm");
    }

    /** "2024-05-01 19:30:05" */
    public static String YearMonDayHourMinSecond(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    // ---------------------------------------------------------------- durations

    /** A duration in seconds as whole minutes, e.g. 3599 gives "59分钟"; negative counts as 0. */
    public static String Minute(long seconds) {
        return Math.max(0, seconds) / 60 + "分钟";
    }

    /** A duration in seconds as minutes and seconds, e.g. 3599 gives "59分59秒". */
    public static String MinuteSecond(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d分%02d秒", s / 60, s % 60);
    }

    // ---------------------------------------------------------------- money

    /** Two decimals, rounded half up: 149 gives "149.00", 0.1 + 0.2 gives "0.30". */
    public static String getTwoDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Two decimals of a number given as text; text that is not a number comes back unchanged. */
    public static String getTwoDecimal(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    // ---------------------------------------------------------------- text

    /** Length in display characters: a Chinese (or other non-Latin-1) character counts 2, others 1. */
    public static int getStringCharLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 0xFF ? 2 : 1;
        }
        return length;
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /** A mainland China mobile number: 11 digits starting 13 to 19. */
    public static boolean isChinaPhone(String text) {
        return text != null && CHINA_PHONE.matcher(text).matches();
    }

    /** Masks the middle of a phone number: "13812345678" gives "138****5678". */
    public static String forMatTel(String tel) {
        if (tel == null || tel.length() < 7) {
            return tel;
        }
        return tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4);
    }

    /** Masks an email's name: "abcdef@qq.com" gives "abc****@qq.com", "ab@qq.com" gives "a****@qq.com". */
    public static String forMatEmail(String email) {
        if (email == null) {
            return null;
        }
        int at = email.indexOf('@');
        if (at <= 0) {
            return email;
        }
        int keep = at > 3 ? 3 : Math.max(1, at - 1);
        return email.substring(0, keep) + "****" + email.substring(at);
    }

    /** Turns literal \\uXXXX escapes left in a text into their characters. */
    public static String decodeUnicode(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = UNICODE_ESCAPE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(out, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /** text with every occurrence of keyword coloured with color. */
    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text == null || keyword == null || keyword.isEmpty()) {
            return spannable;
        }
        int from = 0;
        int index;
        while ((index = text.indexOf(keyword, from)) >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + keyword.length();
        }
        return spannable;
    }

    // ---------------------------------------------------------------- parsing

    private static String format(String time, String pattern) {
        Long millis = toMillis(time);
        if (millis == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static Long toMillis(String time) {
        if (time == null) {
            return null;
        }
        String t = time.trim();
        if (t.isEmpty()) {
            return null;
        }
        if (t.matches("-?\\d+")) {
            try {
                long value = Long.parseLong(t);
                return t.length() >= 13 ? value : value * 1000;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(t).getTime();
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
