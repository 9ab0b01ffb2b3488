/*
 * Forces a fixed font scale, a zero font-weight adjustment and the device's initial display
 * density onto app Contexts, Resources and views, so that text and layout sizes do not follow the
 * system font size, bold-text and display-size settings. wrap and the applyDisplayMetrics
 * overloads rewrite Configuration and DisplayMetrics from one default density, resolved once and
 * cached in sDefaultDensityDpi. fixViewTree and fixTextView re-create each TextView's typeface
 * with the system weight adjustment subtracted, and record the applied value in a view tag. For
 * WebViews, fixWebViewTextScale waits for layout and content, measures the page width in
 * JavaScript, and scales textZoom from a base value kept in another view tag. FixedWebViewClient
 * starts that pass from its page callbacks and forwards every other callback to a delegate.
 */
package com.calrorio.shenlxy.utils.tool;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.hardware.display.DisplayManager;
import android.net.http.SslError;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calrorio.shenlxy.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A holder for static methods only. The reflective lookups in the static initializer fail silently
 * and leave their fields null, and every path that later reads those fields treats null as
 * "feature absent".
 */
public final class FontScaleUtils {

    /**
     * Written into every overridden configuration, and scaledDensity is also set equal to density,
     * so sp sizes render like dp whatever the user's font-size setting.
     */
    private static final float FONT_SCALE = 1.0f;
    /**
     * Weights use the 1..1000 font-weight scale: 400 is applied to non-bold text, and 700 is
     * applied to bold text that has no explicit textFontWeight.
     */
    private static final int NORMAL_WEIGHT = 400;
    private static final int BOLD_WEIGHT = 700;
    /**
     * API level at which Configuration.fontWeightAdjustment exists. Below it, all weight reading,
     * writing and TextView fixing returns early.
     */
    private static final int API_FONT_WEIGHT_ADJUSTMENT = 31;

    /** 鸿蒙/华为系统显示大小档位：0较小,1默认,2大,3较大,4超大 */
    private static final String HUAWEI_DISPLAY_SIZE = "display_size";
    /**
     * Settings keys probed in the System, Secure and Global tables by the display-size readers
     * below. Their values are only used when they index HUAWEI_DISPLAY_SIZE_RATIO or, for
     * screen_zoom, when they exceed 100.
     */
    private static final String HUAWEI_HW_DISPLAY_SIZE = "hw_config_display_size";
    private static final String HUAWEI_SCREEN_ZOOM = "screen_zoom";
    private static final String DISPLAY_DENSITY_FORCED = "display_density_forced";
    private static final String DISPLAY_SIZE_FORCED = "display_size_forced";
    private static final int HUAWEI_DISPLAY_SIZE_LARGE = 3;

    /** 华为/荣耀等：各显示大小档位对应的缩放比例 */
    private static final float[] HUAWEI_DISPLAY_SIZE_RATIO = {1.0f, 1.0f, 0.92f, 0.85f, 0.78f};

    /** 基准视口宽度（dp） */
    private static final int DESIGN_VIEWPORT_WIDTH_DP = 320;
    /**
     * Bounds, as percentages, for the textZoom computed by the viewport compensation. A computed
     * 230 becomes 200, and a computed 40 becomes 50.
     */
    private static final int MIN_WEB_TEXT_ZOOM = 50;
    private static final int MAX_WEB_TEXT_ZOOM = 200;
    /**
     * View tag key holding the Integer base textZoom set by bindWebViewBaseTextZoom. A WebView
     * without this tag is treated as having base 100.
     */
    private static final int TAG_WEB_BASE_TEXT_ZOOM = R.id.tag_web_base_text_zoom;

    /**
     * Zero means not yet resolved. Once positive, the value is reused for the rest of the process,
     * even if it was resolved from a call that had no Context.
     */
    private static int sDefaultDensityDpi;
    /** 包装 Context 前捕获的资源配置（仅用于日志） */
    private static int sPreWrapDensityDpi;
    /**
     * Written together with sPreWrapDensityDpi by the first successful capture only, and read
     * nowhere except the log line.
     */
    private static int sPreWrapScreenWidthDp;
    private static float sPreWrapFontScale;
    /**
     * Handle to Configuration.fontWeightAdjustment. It stays null below API 31 or when both
     * lookups fail, and then adjustments read as 0 and writes are skipped.
     */
    private static Field sFontWeightAdjustmentField;
    /**
     * Handle to TextView's private mTextStyle. It is used to judge boldness when no AttributeSet
     * is available, and if it is null every such view counts as not bold.
     */
    private static Field sTextStyleField;
    /**
     * View tag key recording the weight adjustment last applied to a TextView, so that repeated
     * tree passes skip views already corrected for the same value.
     */
    private static final int TAG_FONT_WEIGHT_ADJUSTMENT = R.id.tag_font_weight_adjustment;

    private FontScaleUtils() {
    }

    static {
        // Runs once on class load, before any public method can read the two reflective fields.
        initFontWeightAdjustmentField();
        initTextStyleField();
    }

    private static void initFontWeightAdjustmentField() {
        // The field does not exist before API 31, so the lookup is not attempted and the field
        // stays null.
        if (Build.VERSION.SDK_INT < API_FONT_WEIGHT_ADJUSTMENT) {
            return;
        }
        try {
            // The public field is tried first. If it is not public, the declared field is used and
            // made accessible; any failure there leaves the handle null.
            sFontWeightAdjustmentField = Configuration.class.getField("fontWeightAdjustment");
        } catch (NoSuchFieldException ignored) {
            try {
                sFontWeightAdjustmentField = Configuration.class.getDeclaredField("fontWeightAdjustment");
                sFontWeightAdjustmentField.setAccessible(true);
            } catch (Exception ignored2) {
            }
        }
    }

    private static void initTextStyleField() {
        try {
            // A private field, so it needs setAccessible. Any failure leaves sTextStyleField null,
            // and readTextStyle then returns 0.
            sTextStyleField = TextView.class.getDeclaredField("mTextStyle");
            sTextStyleField.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a configuration Context whose resources use fontScale 1, weight adjustment 0, and the
     * default density with screen dp sizes recomputed from the real pixel size. Null input returns
     * null, and any exception returns base unchanged, so callers always get a usable Context.
     */
    public static Context wrap(Context base) {
        if (base == null) {
            return null;
        }
        // Runs before any override, so the logged values reflect the user's own density, width and
        // font scale rather than the forced ones.
        capturePreWrapConfiguration(base);
        try {
            Resources resources = base.getResources();
            int defaultDpi = getDefaultDensityDpi(base);
            // Works on a copy, so base's own Configuration object is not modified by the
            // overrides.
            Configuration override = new Configuration(resources.getConfiguration());
            // Passing base's DisplayMetrics lets screenWidthDp, screenHeightDp and
            // smallestScreenWidthDp be recomputed at the default density from the pixel size.
            applyConfigurationOverride(override, resources.getDisplayMetrics(), defaultDpi);
            Context wrapped = base.createConfigurationContext(override);
            // The wrapped Resources' DisplayMetrics are also rewritten in place, so density,
            // scaledDensity and densityDpi agree with the overridden configuration.
            applyDisplayMetrics(wrapped.getResources(), defaultDpi);
            return wrapped;
        } catch (Exception ignored) {
            return base;
        }
    }

    /** 仅首次调用时记录包装前的密度、宽度与字体缩放 */
    public static void capturePreWrapConfiguration(Context context) {
        if (context == null || sPreWrapDensityDpi > 0) {
            return;
        }
        try {
            Configuration config = context.getResources().getConfiguration();
            sPreWrapDensityDpi = config.densityDpi;
            sPreWrapScreenWidthDp = config.screenWidthDp;
            sPreWrapFontScale = config.fontScale;
            LogcatUtil.d("WebViewDisplay", "preWrap dpi=" + sPreWrapDensityDpi
                    + " widthDp=" + sPreWrapScreenWidthDp + " fontScale=" + sPreWrapFontScale);
        } catch (Exception ignored) {
        }
    }

    /**
     * Variant for a bare Configuration. Without DisplayMetrics, only fontScale, the weight
     * adjustment and densityDpi change, and the screen dp sizes are left as they were.
     */
    public static void applyConfigurationOverride(Configuration configuration) {
        applyConfigurationOverride(configuration, null, getDefaultDensityDpi(null));
    }

    /**
     * Order of writes: font scale, then weight adjustment, then density. A null configuration is
     * ignored.
     */
    private static void applyConfigurationOverride(Configuration configuration,
                                                   DisplayMetrics displayMetrics, int defaultDensityDpi) {
        if (configuration == null) {
            return;
        }
        configuration.fontScale = FONT_SCALE;
        setFontWeightAdjustment(configuration, 0);
        applyDefaultDensityToConfiguration(configuration, displayMetrics, defaultDensityDpi);
    }

    /**
     * Same effect as applyConfigurationOverride(Configuration).
     */
    public static void applyTo(Configuration configuration) {
        applyConfigurationOverride(configuration);
    }

    /**
     * Resolves the density without a Context. If nothing is cached yet, DisplayManager cannot be
     * queried, and the result comes from system properties, the stable device density or 160.
     */
    public static void applyDisplayMetrics(Resources resources) {
        applyDisplayMetrics(resources, getDefaultDensityDpi(null));
    }

    /**
     * Rewrites a Resources in place: the overridden configuration plus density fields in its own
     * DisplayMetrics. A non-positive density or a null Resources leaves it untouched, and
     * exceptions are swallowed.
     */
    private static void applyDisplayMetrics(Resources resources, int defaultDensityDpi) {
        if (resources == null || defaultDensityDpi <= 0) {
            return;
        }
        try {
            Configuration configuration = new Configuration(resources.getConfiguration());
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            applyConfigurationOverride(configuration, displayMetrics, defaultDensityDpi);
            // Converts dpi to the dp-to-px factor; for example, 440 dpi gives 2.75. Setting
            // scaledDensity to the same value removes font scaling from sp sizes.
            displayMetrics.density = defaultDensityDpi / 160f;
            displayMetrics.scaledDensity = displayMetrics.density;
            displayMetrics.densityDpi = defaultDensityDpi;
            // Applies the configuration and the modified metrics to this Resources object itself,
            // not to a new Context.
            resources.updateConfiguration(configuration, displayMetrics);
        } catch (Exception ignored) {
        }
    }

    /**
     * In-place variant for a Context's existing Resources. Passing the Context lets the density
     * resolution try DisplayManager first.
     */
    public static void fixDisplayResources(Context context) {
        if (context == null) {
            return;
        }
        applyDisplayMetrics(context.getResources(), getDefaultDensityDpi(context));
    }

    /** 出厂原生 density（结果缓存） */
    private static int getDefaultDensityDpi(Context context) {
        if (sDefaultDensityDpi > 0) {
            return sDefaultDensityDpi;
        }
        int resolved = resolveDefaultDensityLegacy(context);
        // The legacy result is cached even when it is 0 or negative, and the checks below then
        // replace it. Only a positive value survives to be returned.
        sDefaultDensityDpi = resolved;
        if (sDefaultDensityDpi > 0) {
            return sDefaultDensityDpi;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sDefaultDensityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        }
        if (sDefaultDensityDpi <= 0) {
            sDefaultDensityDpi = DisplayMetrics.DENSITY_DEFAULT;
        }
        return sDefaultDensityDpi;
    }

    /**
     * Prefers DisplayManager's initial density and falls back to the build property. Returns 0
     * when neither yields a value.
     */
    private static int resolveDefaultDensityLegacy(Context context) {
        int initial = getInitialDisplayDensity(context);
        if (initial > 0) {
            return initial;
        }
        return getDensityFromSystemProperties();
    }

    /**
     * Returns 0 for a null Context, a missing display service, a non-Integer result or any
     * reflection failure.
     */
    private static int getInitialDisplayDensity(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager == null) {
                return 0;
            }
            // getInitialDisplayDensity is not part of the public SDK, so it is looked up by name
            // and invoked for the default display.
            Method method = DisplayManager.class.getMethod("getInitialDisplayDensity", int.class);
            Object result = method.invoke(displayManager, Display.DEFAULT_DISPLAY);
            if (result instanceof Integer) {
                return (Integer) result;
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Reads ro.sf.lcd_density with default "0". A non-numeric value makes parseInt throw, and the
     * method returns 0.
     */
    private static int getDensityFromSystemProperties() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, "ro.sf.lcd_density", "0");
            return Integer.parseInt(value);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Calls the hidden SystemProperties.get by reflection. It returns defaultValue on any failure
     * or on a non-String result, so callers can rely on a non-null result when they pass a
     * non-null default.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, defaultValue);
            return value instanceof String ? (String) value : defaultValue;
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    /**
     * 综合显示大小档位、强制密度/分辨率等系统设置，返回不大于 1 的缩放比。
     */
    private static float getHarmonyDisplaySizeRatio(Context context) {
        if (context == null) {
            return 1f;
        }
        float ratio = 1f;
        // The level comes from the multi-source scan below. An unrecognised level (-1) adds no
        // limit here.
        int harmonySizeLevel = readHarmonyDisplaySizeLevel(context);
        if (harmonySizeLevel >= 0 && harmonySizeLevel < HUAWEI_DISPLAY_SIZE_RATIO.length) {
            ratio = Math.min(ratio, HUAWEI_DISPLAY_SIZE_RATIO[harmonySizeLevel]);
        }
        try {
            int zoom = Settings.System.getInt(
                    context.getContentResolver(), HUAWEI_SCREEN_ZOOM, -1);
            // A value above 100 is treated as a percentage: zoom 125 gives 100/125 = 0.8. Values 0
            // to 4 index the level table, and values 5 to 100 add nothing.
            if (zoom >= 0) {
                if (zoom > 100) {
                    ratio = Math.min(ratio, 100f / zoom);
                } else if (zoom < HUAWEI_DISPLAY_SIZE_RATIO.length) {
                    ratio = Math.min(ratio, HUAWEI_DISPLAY_SIZE_RATIO[zoom]);
                }
            }
        } catch (Exception ignored) {
        }
        try {
            int sizeLevel = Settings.System.getInt(
                    context.getContentResolver(), HUAWEI_DISPLAY_SIZE, -1);
            if (sizeLevel >= 0 && sizeLevel < HUAWEI_DISPLAY_SIZE_RATIO.length) {
                ratio = Math.min(ratio, HUAWEI_DISPLAY_SIZE_RATIO[sizeLevel]);
            }
        } catch (Exception ignored) {
        }
        try {
            int sizeLevel = Settings.System.getInt(
                    context.getContentResolver(), HUAWEI_HW_DISPLAY_SIZE, -1);
            if (sizeLevel >= 0 && sizeLevel < HUAWEI_DISPLAY_SIZE_RATIO.length) {
                ratio = Math.min(ratio, HUAWEI_DISPLAY_SIZE_RATIO[sizeLevel]);
            }
        } catch (Exception ignored) {
        }
        try {
            int accessibilityLevel = Settings.Secure.getInt(
                    context.getContentResolver(), "accessibility_display_size", -1);
            if (accessibilityLevel >= 0 && accessibilityLevel < HUAWEI_DISPLAY_SIZE_RATIO.length) {
                ratio = Math.min(ratio, HUAWEI_DISPLAY_SIZE_RATIO[accessibilityLevel]);
            }
        } catch (Exception ignored) {
        }
        // Only a density above the default reduces the ratio. For example, default 440 and
        // property 480 give 440/480 ≈ 0.917. A non-numeric property throws NumberFormatException,
        // which is caught, and this step is skipped.
        try {
            String densityProp = getSystemProperty("persist.sys.density.dpi", "");
            int defaultDpi = getDefaultDensityDpi(context);
            if (!densityProp.isEmpty() && defaultDpi > 0) {
                int propDpi = Integer.parseInt(densityProp);
                if (propDpi > defaultDpi) {
                    ratio = Math.min(ratio, defaultDpi / (float) propDpi);
                }
            }
        } catch (Exception ignored) {
        }
        // Same rule for the forced density in the Secure table; the default 0 means unset.
        try {
            int forcedDpi = Settings.Secure.getInt(
                    context.getContentResolver(), DISPLAY_DENSITY_FORCED, 0);
            int defaultDpi = getDefaultDensityDpi(context);
            if (forcedDpi > 0 && defaultDpi > 0 && forcedDpi > defaultDpi) {
                ratio = Math.min(ratio, defaultDpi / (float) forcedDpi);
            }
        } catch (Exception ignored) {
        }
        // Expects "width,height" in pixels, compared against the system display metrics. For
        // example, a forced 1080,2340 on a 1440x3120 panel gives 0.75 from both width and height.
        try {
            String forcedSize = Settings.Global.getString(
                    context.getContentResolver(), DISPLAY_SIZE_FORCED);
            if (forcedSize != null && forcedSize.contains(",")) {
                String[] wh = forcedSize.split(",");
                if (wh.length >= 2) {
                    int forcedW = Integer.parseInt(wh[0].trim());
                    int forcedH = Integer.parseInt(wh[1].trim());
                    DisplayMetrics real = Resources.getSystem().getDisplayMetrics();
                    if (real.widthPixels > forcedW && forcedW > 0) {
                        ratio = Math.min(ratio, forcedW / (float) real.widthPixels);
                    }
                    if (real.heightPixels > forcedH && forcedH > 0) {
                        ratio = Math.min(ratio, forcedH / (float) real.heightPixels);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // A factor above 1.001 becomes its reciprocal; for example, 1.25 gives 0.8. Values at or
        // below 1.001 are ignored.
        try {
            String screenRatio = getSystemProperty("ro.config.hw_screen_ratio", "");
            if (!screenRatio.isEmpty()) {
                float ratioFactor = Float.parseFloat(screenRatio);
                if (ratioFactor > 1.001f) {
                    ratio = Math.min(ratio, 1f / ratioFactor);
                }
            }
        } catch (Exception ignored) {
        }
        return ratio;
    }

    /**
     * The namespace string selects the Settings table. An unknown namespace, a null Context or any
     * exception returns defaultValue.
     */
    private static int readSettingInt(Context context, String namespace, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            if ("system".equals(namespace)) {
                return Settings.System.getInt(context.getContentResolver(), key, defaultValue);
            }
            if ("secure".equals(namespace)) {
                return Settings.Secure.getInt(context.getContentResolver(), key, defaultValue);
            }
            if ("global".equals(namespace)) {
                return Settings.Global.getInt(context.getContentResolver(), key, defaultValue);
            }
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    /**
     * Same dispatch as readSettingInt, returning null for an unknown namespace, a null Context, a
     * missing key or a failure.
     */
    private static String readSettingString(Context context, String namespace, String key) {
        if (context == null) {
            return null;
        }
        try {
            if ("system".equals(namespace)) {
                return Settings.System.getString(context.getContentResolver(), key);
            }
            if ("secure".equals(namespace)) {
                return Settings.Secure.getString(context.getContentResolver(), key);
            }
            if ("global".equals(namespace)) {
                return Settings.Global.getString(context.getContentResolver(), key);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** 显示大小档位：0较小 1默认 2大 3较大 4超大；返回 -1 表示未识别 */
    private static int readHarmonyDisplaySizeLevel(Context context) {
        if (context == null) {
            return -1;
        }
        String[] intKeys = {
                HUAWEI_SCREEN_ZOOM,
                HUAWEI_DISPLAY_SIZE,
                HUAWEI_HW_DISPLAY_SIZE,
                "accessibility_display_size",
                "screen_zoom_level",
                "simple_screen_zoom_level",
                "hw_display_scale",
                "display_density_index",
                "screen_size_index",
                "hw_screen_scale"
        };
        String[] namespaces = {"system", "secure", "global"};
        for (String namespace : namespaces) {
            for (String key : intKeys) {
                // Integer.MIN_VALUE serves as the "missing" sentinel, so a stored negative value
                // is told apart from an absent one and is then rejected by the range check.
                int level = readSettingInt(context, namespace, key, Integer.MIN_VALUE);
                if (level != Integer.MIN_VALUE && level <= 100 && level >= 0
                        && level < HUAWEI_DISPLAY_SIZE_RATIO.length) {
                    return level;
                }
            }
        }

        String[] stringKeys = {
                HUAWEI_DISPLAY_SIZE,
                HUAWEI_SCREEN_ZOOM,
                HUAWEI_HW_DISPLAY_SIZE,
                "display_size_name",
                "screen_zoom_name"
        };
        for (String namespace : namespaces) {
            for (String key : stringKeys) {
                // String settings may hold either a digit or a text label, and
                // parseDisplaySizeLabel accepts both.
                String value = readSettingString(context, namespace, key);
                int level = parseDisplaySizeLabel(value);
                if (level >= 0) {
                    return level;
                }
            }
        }

        String[] props = {
                "persist.sys.display_size",
                "persist.sys.hwc_display_size",
                "persist.sys.screen_zoom",
                "persist.sys.density.dpi"
        };
        for (String prop : props) {
            // Properties are tried as labels first and then as plain integers. A dpi value such as
            // 480 in persist.sys.density.dpi is outside 0..4 and fails both checks.
            String propValue = getSystemProperty(prop, "");
            if (propValue.isEmpty()) {
                continue;
            }
            int level = parseDisplaySizeLabel(propValue);
            if (level >= 0) {
                return level;
            }
            try {
                int value = Integer.parseInt(propValue.trim());
                if (value <= 100 && value >= 0 && value < HUAWEI_DISPLAY_SIZE_RATIO.length) {
                    return value;
                }
            } catch (Exception ignored) {
            }
        }
        return -1;
    }

    /** 解析「较大」「大」等显示大小档位名称 */
    private static int parseDisplaySizeLabel(String raw) {
        if (raw == null) {
            return -1;
        }
        String value = raw.trim();
        if (value.isEmpty()) {
            return -1;
        }
        try {
            int numeric = Integer.parseInt(value);
            if (numeric >= 0 && numeric < HUAWEI_DISPLAY_SIZE_RATIO.length) {
                return numeric;
            }
        } catch (Exception ignored) {
        }
        if (value.contains("较小") || value.equals("小")) {
            return 0;
        }
        if (value.contains("默认") || value.contains("标准") || value.equals("中")) {
            return 1;
        }
        if (value.equals("大") || (value.contains("大") && !value.contains("较大")
                && !value.contains("最大"))) {
            return 2;
        }
        if (value.contains("较大")) {
            return 3;
        }
        if (value.contains("最大") || value.contains("超大")) {
            return 4;
        }
        return -1;
    }

    /**
     * Case-insensitive substring test on Build.DISPLAY ("harmonyos"), and on INCREMENTAL and BRAND
     * ("harmony"). Null fields are treated as empty strings.
     */
    private static boolean isHarmonyOsDevice() {
        String display = Build.DISPLAY != null ? Build.DISPLAY.toLowerCase(Locale.US) : "";
        String increment = Build.VERSION.INCREMENTAL != null
                ? Build.VERSION.INCREMENTAL.toLowerCase(Locale.US) : "";
        String brand = Build.BRAND != null ? Build.BRAND.toLowerCase(Locale.US) : "";
        return display.contains("harmonyos")
                || increment.contains("harmony")
                || brand.contains("harmony");
    }

    /**
     * Sets densityDpi, and when metrics are given also recomputes the screen dp sizes from pixels,
     * rounded to the nearest integer. For example, 1080 px at 420 dpi gives density 2.625, so
     * 411.43 + 0.5 truncates to 411 dp. smallestScreenWidthDp is the smaller of the width and
     * height, whatever the orientation.
     */
    private static void applyDefaultDensityToConfiguration(Configuration configuration,
                                                           DisplayMetrics displayMetrics,
                                                           int defaultDensityDpi) {
        if (defaultDensityDpi <= 0) {
            return;
        }
        configuration.densityDpi = defaultDensityDpi;
        if (displayMetrics == null) {
            return;
        }
        float density = defaultDensityDpi / 160f;
        int screenWidthDp = (int) (displayMetrics.widthPixels / density + 0.5f);
        int screenHeightDp = (int) (displayMetrics.heightPixels / density + 0.5f);
        configuration.screenWidthDp = screenWidthDp;
        configuration.screenHeightDp = screenHeightDp;
        configuration.smallestScreenWidthDp = Math.min(screenWidthDp, screenHeightDp);
    }

    /**
     * Depth-first walk that corrects every TextView. It only acts on API 31+ when the system-wide
     * adjustment is non-zero; that value is read from Resources.getSystem, so the zeroed app
     * configuration does not hide it.
     */
    public static void fixViewTree(View root) {
        if (root == null || Build.VERSION.SDK_INT < API_FONT_WEIGHT_ADJUSTMENT) {
            return;
        }
        int adjustment = getSystemFontWeightAdjustment();
        if (adjustment == 0) {
            return;
        }
        try {
            if (root instanceof TextView) {
                // No AttributeSet is available here, so boldness is judged from the view's
                // mTextStyle field.
                fixTextView((TextView) root, null);
            }
            if (root instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) root;
                for (int i = 0; i < group.getChildCount(); i++) {
                    fixViewTree(group.getChildAt(i));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Fixes resources first, then TextViews, then WebViews, all under the window's decor view. An
     * activity without a window only gets its resources fixed.
     */
    public static void fixActivityContent(Activity activity) {
        if (activity == null) {
            return;
        }
        fixDisplayResources(activity);
        if (activity.getWindow() != null) {
            View decor = activity.getWindow().getDecorView();
            fixViewTree(decor);
            fixWebViewTree(decor);
        }
    }

    /** 遍历修复所有 WebView 的参考视口补偿 */
    public static void fixWebViewTree(View root) {
        if (root == null) {
            return;
        }
        try {
            if (root instanceof WebView) {
                fixWebViewTextScale((WebView) root);
            }
            if (root instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) root;
                for (int i = 0; i < group.getChildCount(); i++) {
                    fixWebViewTree(group.getChildAt(i));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * When attrs is given, boldness and the target weight come from the layout attributes;
     * otherwise they come from mTextStyle. Non-bold views are also re-created, at 400 minus the
     * adjustment.
     */
    static void fixTextView(TextView textView, AttributeSet attrs) {
        if (textView == null || Build.VERSION.SDK_INT < API_FONT_WEIGHT_ADJUSTMENT) {
            return;
        }
        int adjustment = getSystemFontWeightAdjustment();
        if (adjustment == 0) {
            // Clearing the tag means that a later non-zero adjustment is not mistaken for one
            // already applied.
            textView.setTag(TAG_FONT_WEIGHT_ADJUSTMENT, null);
            return;
        }
        Integer cached = (Integer) textView.getTag(TAG_FONT_WEIGHT_ADJUSTMENT);
        // Skips only when the same adjustment was applied before. A changed system adjustment
        // triggers a new typeface.
        if (cached != null && cached == adjustment) {
            return;
        }
        try {
            if (isExplicitlyBold(textView, attrs)) {
                int targetWeight = resolveBoldTargetWeight(textView.getContext(), attrs);
                applyTargetWeight(textView, targetWeight, adjustment);
            } else {
                applyTargetWeight(textView, NORMAL_WEIGHT, adjustment);
            }
            textView.setTag(TAG_FONT_WEIGHT_ADJUSTMENT, adjustment);
        } catch (Exception ignored) {
        }
    }

    /**
     * Requests target minus adjustment, so that after the system adds its adjustment the rendered
     * weight lands on the target. For example, with an adjustment of 300, bold 700 requests 400
     * and normal 400 requests 100. The italic bit of the current typeface is kept.
     */
    private static void applyTargetWeight(TextView textView, int targetWeight, int adjustment) {
        Typeface base = textView.getTypeface();
        if (base == null) {
            base = Typeface.DEFAULT;
        }
        boolean italic = (base.getStyle() & Typeface.ITALIC) != 0;
        // The clamp keeps the request in 1..1000; for example, 400 - 500 = -100 is raised to 1.
        int fixWeight = clampWeight(targetWeight - adjustment);
        Typeface corrected = Typeface.create(base, fixWeight, italic);
        textView.setTypeface(corrected);
    }

    /**
     * Uses an explicit textFontWeight from the layout on API 28+, clamped to 1..1000 (for example,
     * 1200 becomes 1000). Otherwise it returns 700.
     */
    private static int resolveBoldTargetWeight(Context context, AttributeSet attrs) {
        if (attrs != null && Build.VERSION.SDK_INT >= 28) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.textFontWeight});
            int weight = array.getInt(0, 0);
            array.recycle();
            if (weight > 0) {
                return clampWeight(weight);
            }
        }
        return BOLD_WEIGHT;
    }

    /** 仅布局属性或 textStyle 中显式粗体才视为加粗 */
    private static boolean isExplicitlyBold(TextView textView, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = textView.getContext().obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.textStyle});
            int style = array.getInt(0, 0);
            array.recycle();
            if ((style & Typeface.BOLD) != 0) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= 28) {
                array = textView.getContext().obtainStyledAttributes(attrs,
                        new int[]{android.R.attr.textFontWeight});
                int weight = array.getInt(0, 0);
                array.recycle();
                return weight >= 600;
            }
            return false;
        }
        int style = readTextStyle(textView);
        return (style & Typeface.BOLD) != 0;
    }

    /**
     * Returns 0, meaning no style bits, when the field is missing or cannot be read.
     */
    private static int readTextStyle(TextView textView) {
        if (sTextStyleField == null) {
            return 0;
        }
        try {
            return sTextStyleField.getInt(textView);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads the system-wide configuration rather than the app's, because the app's configuration
     * has been forced to 0 by the overrides.
     */
    private static int getSystemFontWeightAdjustment() {
        return getFontWeightAdjustment(Resources.getSystem().getConfiguration());
    }

    /**
     * Returns 0 for a null configuration, a missing field or a failed read, so every caller treats
     * these cases as "no adjustment".
     */
    private static int getFontWeightAdjustment(Configuration configuration) {
        if (configuration == null || sFontWeightAdjustmentField == null) {
            return 0;
        }
        try {
            return sFontWeightAdjustmentField.getInt(configuration);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Retries the reflective lookup when the static initializer found nothing, then writes the
     * value. Every failure leaves the configuration unchanged.
     */
    private static void setFontWeightAdjustment(Configuration configuration, int value) {
        if (configuration == null || Build.VERSION.SDK_INT < API_FONT_WEIGHT_ADJUSTMENT) {
            return;
        }
        if (sFontWeightAdjustmentField == null) {
            initFontWeightAdjustmentField();
        }
        if (sFontWeightAdjustmentField == null) {
            return;
        }
        try {
            sFontWeightAdjustmentField.setInt(configuration, value);
        } catch (Exception ignored) {
        }
    }

    /**
     * Limits a weight to the 1..1000 range accepted by Typeface.create.
     */
    private static int clampWeight(int weight) {
        return Math.max(1, Math.min(1000, weight));
    }

    /** 记录 WebView 基准 textZoom，供参考视口补偿使用 */
    public static void bindWebViewBaseTextZoom(WebView webView, int baseTextZoom) {
        if (webView == null) {
            return;
        }
        webView.setTag(TAG_WEB_BASE_TEXT_ZOOM, baseTextZoom);
        webView.getSettings().setTextZoom(baseTextZoom);
    }

    /**
     * Falls back to 100 when no Integer tag is present.
     */
    private static int getWebViewBaseTextZoom(WebView webView) {
        Object tag = webView.getTag(TAG_WEB_BASE_TEXT_ZOOM);
        return tag instanceof Integer ? (Integer) tag : 100;
    }

    /** WebView 布局完成后修复参考视口补偿 */
    public static void fixWebViewTextScale(WebView webView) {
        if (webView == null) {
            return;
        }
        // The view has not been laid out yet, so this retries 100 ms later (an immediate re-post
        // would spin the message loop for as long as the width stays 0).
        if (webView.getWidth() <= 0) {
            webView.postDelayed(() -> fixWebViewTextScale(webView), 100);
            return;
        }
        // The page content is not rendered yet, so this retries after 400 ms. Both branches keep
        // retrying, with no limit, until the width and the content height are positive.
        if (webView.getContentHeight() <= 0) {
            webView.postDelayed(() -> fixWebViewTextScale(webView), 400);
            return;
        }
        // Each call that gets here runs the full compensation again. FixedWebViewClient calls this
        // from both onPageCommitVisible and onPageFinished, so one load can compensate twice, and
        // each pass first clears the classes injected by the previous one.
        applyWebViewViewportCompensation(webView);
    }

    /**
     * 按网页实际视口宽度与参考视口宽度之比调整 textZoom，使文字大小不随系统显示大小变化。
     */
    private static void applyWebViewViewportCompensation(WebView webView) {
        int baseTextZoom = getWebViewBaseTextZoom(webView);
        int targetViewportDp = getStableViewportWidthDp(webView);
        if (targetViewportDp <= 0) {
            return;
        }
        injectWebAlignmentFix(webView);
        try {
            // The width is read on a later message-loop turn, after the injected viewport meta has
            // been handed to the page.
            webView.postDelayed(() -> webView.evaluateJavascript(
                    "(function(){return document.documentElement.clientWidth||window.innerWidth||0;})();",
                    value -> {
                        float clientW = parseJsNumber(value);
                        // A missing, null or non-numeric result parses as 0, and the zoom is then
                        // left unchanged.
                        if (clientW <= 0) {
                            return;
                        }
                        // viewportBoost is the inverse of the zoom factor, and it appears only in
                        // the log line.
                        float viewportBoost = targetViewportDp / clientW;
                        int textZoom = Math.max(MIN_WEB_TEXT_ZOOM, Math.min(MAX_WEB_TEXT_ZOOM,
                                Math.round(baseTextZoom * clientW / targetViewportDp)));
                        webView.getSettings().setTextZoom(textZoom);
                        // Clears the earlier injected classes and custom properties before the
                        // card fix runs, so offsets from a previous pass do not stack.
                        clearWebBaselineFix(webView);
                        injectBackgroundCardCoordinateFix(webView, clientW, targetViewportDp);
                        LogcatUtil.d("WebViewFontMetrics", "cw=" + clientW
                                + " refCw=" + targetViewportDp
                                + " webW=" + webView.getWidth()
                                + " boost=" + viewportBoost
                                + " baseZoom=" + baseTextZoom
                                + " textZoom=" + textZoom);
                        // After the zoom change, the WebView's layout height is set to the page's
                        // new scroll height.
                        refreshWebViewContentHeight(webView);
                    }), 80);
        } catch (Exception ignored) {
        }
    }

    /**
     * 参考视口宽度：按 Android 出厂默认密度换算的 WebView 宽度（dp）。
     */
    private static int getStableViewportWidthDp(WebView webView) {
        if (webView == null) {
            return 0;
        }
        try {
            Context context = webView.getContext();
            int defaultDpi = getDefaultDensityDpi(context);
            int pxW = webView.getWidth();
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (pxW <= 0) {
                pxW = displayMetrics.widthPixels;
            }
            if (defaultDpi <= 0 || pxW <= 0) {
                return 0;
            }
            return (int) (pxW / (defaultDpi / 160f) + 0.5f);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * evaluateJavascript returns JSON text, so quotes are stripped before parsing. Null, "null" or
     * unparsable input returns 0.
     */
    private static float parseJsNumber(String value) {
        if (value == null || "null".equals(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.replace("\"", "").trim());
        } catch (Exception ignored) {
            return 0f;
        }
    }

    /** 背景图块内的静态定位文字：按视口比例补偿其相对背景的 left/top */
    private static void injectBackgroundCardCoordinateFix(WebView webView, float clientWidthDp,
                                                          int referenceViewportWidthDp) {
        if (webView == null || clientWidthDp <= 0f || referenceViewportWidthDp <= 0) {
            return;
        }
        // Ratio of the page width to the reference width, inlined into the script as a number
        // literal, so it must be a plain float.
        float coordinateScale = clientWidthDp / (float) referenceViewportWidthDp;
        // 比例接近 1 时移除补偿；top 仅在比例低于 0.86 时才补偿
        String js =
                "(function(){"
                        + "var style=document.getElementById('sl-bg-card-coordinate-fix');"
                        + "var old=document.querySelectorAll('.sl-bg-card-text-fix');"
                        + "for(var i=0;i<old.length;i++){old[i].classList.remove('sl-bg-card-text-fix');}"
                        + "if(" + coordinateScale + ">=0.995){if(style&&style.parentNode){style.parentNode.removeChild(style);}return;}"
                        + "function insetSet(v){return v&&v!=='auto';}"
                        + "function layoutOwned(st){"
                        + "if((st.position||'static')!=='static')return true;"
                        + "if(st.transform&&st.transform!=='none')return true;"
                        + "return insetSet(st.left)||insetSet(st.right)||insetSet(st.top)||insetSet(st.bottom);"
                        + "}"
                        + "function bgImageParent(el){var cur=el;for(var d=0;cur&&d<8;d++,cur=cur.parentElement){"
                        + "var st=getComputedStyle(cur);var bg=st.backgroundImage||'';"
                        + "if(bg&&bg!=='none'){return cur;}}return null;}"
                        + "var walker=document.createTreeWalker(document.body||document.documentElement,NodeFilter.SHOW_TEXT,null,false);"
                        + "var n,count=0;"
                        + "while((n=walker.nextNode())&&count<1600){"
                        + "var text=(n.nodeValue||'').trim();if(text.length<2)continue;"
                        + "var p=n.parentElement;if(!p)continue;"
                        + "var tag=p.tagName;if(tag==='SCRIPT'||tag==='STYLE'||tag==='TEXTAREA'||tag==='INPUT')continue;"
                        + "var st=getComputedStyle(p);if(st.display==='none'||st.visibility==='hidden')continue;"
                        + "if(layoutOwned(st))continue;"
                        + "if((st.display||'').indexOf('inline')===0)continue;"
                        + "var anc=p.parentElement,nested=false;"
                        + "while(anc){if(anc.classList&&anc.classList.contains('sl-bg-card-text-fix')){nested=true;break;}anc=anc.parentElement;}"
                        + "if(nested)continue;"
                        + "var bg=bgImageParent(p);if(!bg)continue;"
                        + "var br=bg.getBoundingClientRect();if(br.width<40||br.height<16)continue;"
                        + "var r=p.getBoundingClientRect();"
                        + "var left=r.left-br.left;"
                        + "var top=r.top-br.top;"
                        + "p.style.setProperty('--sl-bg-left-fix',((left*" + coordinateScale + ")-left)+'px');"
                        + "p.style.setProperty('--sl-bg-top-fix',((top*" + (coordinateScale < 0.86f ? coordinateScale : 1f) + ")-top)+'px');"
                        + "p.classList.add('sl-bg-card-text-fix');"
                        + "count++;"
                        + "}"
                        + "if(!style){style=document.createElement('style');style.id='sl-bg-card-coordinate-fix';(document.head||document.documentElement).appendChild(style);}"
                        + "style.textContent='.sl-bg-card-text-fix{position:relative!important;left:var(--sl-bg-left-fix)!important;top:var(--sl-bg-top-fix)!important;}';"
                        + "})();";
        try {
            webView.evaluateJavascript(js, null);
        } catch (Exception ignored) {
        }
    }

    /** 背景图内文字：textZoom 低于基准时按比例将文字上移（最多 1px） */
    private static void injectBackgroundTextAlignmentFix(WebView webView, int textZoom,
                                                         int baseTextZoom) {
        if (webView == null || baseTextZoom <= 0) {
            return;
        }
        float shiftPx = Math.min(1f, Math.max(0f, 1f - textZoom / (float) baseTextZoom) * 3f);
        String js =
                "(function(){"
                        + "var style=document.getElementById('sl-bg-text-align-fix');"
                        + "var old=document.querySelectorAll('.sl-bg-text-fix');"
                        + "for(var i=0;i<old.length;i++){old[i].classList.remove('sl-bg-text-fix');}"
                        + "if(" + shiftPx + "<=0.1){if(style&&style.parentNode){style.parentNode.removeChild(style);}return;}"
                        + "function bgImageParent(el){var cur=el;for(var d=0;cur&&d<8;d++,cur=cur.parentElement){"
                        + "var st=getComputedStyle(cur);var bg=st.backgroundImage||'';"
                        + "if(bg&&bg!=='none'){return cur;}}return null;}"
                        + "var body=document.body||document.documentElement;"
                        + "var walker=document.createTreeWalker(body,NodeFilter.SHOW_TEXT,null,false);"
                        + "var n,count=0;"
                        + "while((n=walker.nextNode())&&count<1600){"
                        + "var text=(n.nodeValue||'').trim();if(text.length<2)continue;"
                        + "var p=n.parentElement;if(!p)continue;"
                        + "var tag=p.tagName;if(tag==='SCRIPT'||tag==='STYLE'||tag==='TEXTAREA'||tag==='INPUT')continue;"
                        + "var st=getComputedStyle(p);if(st.display==='none'||st.visibility==='hidden')continue;"
                        + "if((st.position||'static')!=='static')continue;"
                        + "if(st.transform&&st.transform!=='none')continue;"
                        + "if((st.display||'').indexOf('inline')===0)continue;"
                        + "var anc=p.parentElement,nested=false;"
                        + "while(anc){if(anc.classList&&anc.classList.contains('sl-bg-text-fix')){nested=true;break;}anc=anc.parentElement;}"
                        + "if(nested)continue;"
                        + "var bg=bgImageParent(p);if(!bg)continue;"
                        + "var br=bg.getBoundingClientRect();if(br.width<40||br.height<16)continue;"
                        + "p.classList.add('sl-bg-text-fix');"
                        + "count++;"
                        + "}"
                        + "if(!style){style=document.createElement('style');style.id='sl-bg-text-align-fix';(document.head||document.documentElement).appendChild(style);}"
                        + "style.textContent='.sl-bg-text-fix{position:relative!important;top:-" + shiftPx + "px!important;}';"
                        + "})();";
        try {
            webView.evaluateJavascript(js, null);
        } catch (Exception ignored) {
        }
    }

    /** 统计背景区内浅色文字相对背景的 top/bottom 间隙，判断文字更靠上还是更靠下 */
    private static void diagnoseBackgroundTextBaseline(WebView webView, int textZoom, int baseTextZoom) {
        if (webView == null || baseTextZoom <= 0) {
            return;
        }
        String js =
                "(function(){"
                        + "function rgbNums(s){var m=(s||'').match(/rgba?\\((\\d+),\\s*(\\d+),\\s*(\\d+)/);return m?[+m[1],+m[2],+m[3]]:null;}"
                        + "function isLight(s){var c=rgbNums(s);return c&&((c[0]+c[1]+c[2])/3>180);}"
                        + "function isStrongBg(st){"
                        + "var bg=st.backgroundImage||'';if(bg&&bg!=='none')return true;"
                        + "var c=rgbNums(st.backgroundColor);if(!c)return false;"
                        + "var max=Math.max(c[0],c[1],c[2]),min=Math.min(c[0],c[1],c[2]);"
                        + "return max>120&&(max-min)>50;"
                        + "}"
                        + "function targetBg(el){"
                        + "var cur=el,best=null;"
                        + "for(var d=0;cur&&d<8;d++,cur=cur.parentElement){"
                        + "var st=getComputedStyle(cur);"
                        + "var r=cur.getBoundingClientRect();"
                        + "if(r.width>40&&r.height>16&&isStrongBg(st)){best=cur;}"
                        + "}return best;"
                        + "}"
                        + "var body=document.body||document.documentElement;"
                        + "var walker=document.createTreeWalker(body,NodeFilter.SHOW_TEXT,null,false);"
                        + "var n,count=0,topSum=0,bottomSum=0,offsetSum=0,samples=[];"
                        + "while((n=walker.nextNode())){"
                        + "if(count>=12)break;"
                        + "var raw=n.nodeValue||'';var text=raw.trim();if(text.length<2)continue;"
                        + "var p=n.parentElement;if(!p)continue;"
                        + "var tag=p.tagName;if(tag==='SCRIPT'||tag==='STYLE'||tag==='TEXTAREA'||tag==='INPUT')continue;"
                        + "var st=getComputedStyle(p);"
                        + "if(st.display==='none'||st.visibility==='hidden')continue;"
                        + "var bg=targetBg(p);if(!bg)continue;"
                        + "if(!isLight(st.color))continue;"
                        + "var br=bg.getBoundingClientRect();"
                        + "if(br.width<=0||br.height<=0)continue;"
                        + "var start=raw.indexOf(text);"
                        + "var end=start+Math.min(16,text.length);"
                        + "var rg=document.createRange();"
                        + "try{rg.setStart(n,start);rg.setEnd(n,end);}catch(e){continue;}"
                        + "var rects=rg.getClientRects();if(!rects.length)continue;"
                        + "var rr=rects[0];"
                        + "if(rr.width<=0||rr.height<=0)continue;"
                        + "var bst=getComputedStyle(bg);"
                        + "var topGap=rr.top-br.top;"
                        + "var bottomGap=br.bottom-rr.bottom;"
                        + "var offset=(topGap-bottomGap)/2;"
                        + "topSum+=topGap;bottomSum+=bottomGap;offsetSum+=offset;count++;"
                        + "samples.push({"
                        + "text:text.substr(0,24),"
                        + "textTag:p.tagName,"
                        + "textCls:p.className||'',"
                        + "bgTag:bg.tagName,"
                        + "bgCls:bg.className||'',"
                        + "fs:st.fontSize,lh:st.lineHeight,color:st.color,"
                        + "textH:rr.height,bgH:br.height,bgW:br.width,"
                        + "disp:bst.display,ai:bst.alignItems,jc:bst.justifyContent,pos:bst.position,"
                        + "bg:bst.backgroundImage&&bst.backgroundImage!=='none'?'image':bst.backgroundColor,"
                        + "topGap:topGap,bottomGap:bottomGap,centerOffset:offset"
                        + "});"
                        + "}"
                        + "return JSON.stringify({"
                        + "textZoom:" + textZoom + ",baseZoom:" + baseTextZoom + ","
                        + "count:count,"
                        + "avgTopGap:count?topSum/count:0,"
                        + "avgBottomGap:count?bottomSum/count:0,"
                        + "avgCenterOffset:count?offsetSum/count:0,"
                        + "samples:samples"
                        + "});"
                        + "})();";
        try {
            webView.evaluateJavascript(js, value ->
                    LogcatUtil.d("WebViewBgText", unwrapJsJson(value)));
        } catch (Exception ignored) {
        }
    }

    /** 测量文字开头片段相对父元素及背景容器的上下间隙，用于排查 textZoom 引起的基线问题 */
    private static void diagnoseWebBaseline(WebView webView, int textZoom, int baseTextZoom) {
        if (webView == null || baseTextZoom <= 0) {
            return;
        }
        String js =
                "(function(){"
                        + "function hasBg(el){var st=getComputedStyle(el);var bg=st.backgroundImage||'';var bc=st.backgroundColor||'';return (bg&&bg!=='none')||(bc&&bc!=='transparent'&&bc!=='rgba(0, 0, 0, 0)');}"
                        + "function bgParent(el){var cur=el;for(var depth=0;cur&&depth<5;depth++,cur=cur.parentElement){if(hasBg(cur)){return cur;}}return el;}"
                        + "var body=document.body||document.documentElement;"
                        + "var walker=document.createTreeWalker(body,NodeFilter.SHOW_TEXT,null,false);"
                        + "var n,count=0,topSum=0,bottomSum=0,offsetSum=0,samples=[];"
                        + "var bgCount=0,bgTopSum=0,bgBottomSum=0,bgOffsetSum=0,bgSamples=[];"
                        + "while((n=walker.nextNode())&&count<80){"
                        + "if(!n.nodeValue||!n.nodeValue.trim())continue;"
                        + "var p=n.parentElement;if(!p)continue;"
                        + "var tag=p.tagName;if(tag==='SCRIPT'||tag==='STYLE'||tag==='TEXTAREA'||tag==='INPUT')continue;"
                        + "var st=getComputedStyle(p);"
                        + "if(st.display==='none'||st.visibility==='hidden')continue;"
                        + "var pr=p.getBoundingClientRect();"
                        + "if(pr.height<=0||pr.width<=0)continue;"
                        + "var text=n.nodeValue;"
                        + "var start=0;while(start<text.length&&/\\s/.test(text.charAt(start)))start++;"
                        + "var end=Math.min(text.length,start+Math.min(12,text.length-start));"
                        + "if(end<=start)continue;"
                        + "var rg=document.createRange();"
                        + "try{rg.setStart(n,start);rg.setEnd(n,end);}catch(e){continue;}"
                        + "var rects=rg.getClientRects();"
                        + "if(!rects.length)continue;"
                        + "var rr=rects[0];"
                        + "if(rr.height<=0||rr.width<=0)continue;"
                        + "var topGap=rr.top-pr.top;"
                        + "var bottomGap=pr.bottom-rr.bottom;"
                        + "var centerOffset=(topGap-bottomGap)/2;"
                        + "topSum+=topGap;bottomSum+=bottomGap;offsetSum+=centerOffset;count++;"
                        + "if(samples.length<5){"
                        + "samples.push({tag:tag,cls:p.className||'',fs:st.fontSize,lh:st.lineHeight,"
                        + "h:pr.height,pt:st.paddingTop,pb:st.paddingBottom,disp:st.display,"
                        + "ai:st.alignItems,va:st.verticalAlign,"
                        + "topGap:topGap,bottomGap:bottomGap,centerOffset:centerOffset,"
                        + "text:text.trim().substr(0,20)});"
                        + "}"
                        + "var bp=bgParent(p);"
                        + "if(bp){"
                        + "var bst=getComputedStyle(bp);"
                        + "var br=bp.getBoundingClientRect();"
                        + "if(br.height>0&&br.width>0&&hasBg(bp)){"
                        + "var bgTop=rr.top-br.top;"
                        + "var bgBottom=br.bottom-rr.bottom;"
                        + "var bgOffset=(bgTop-bgBottom)/2;"
                        + "bgTopSum+=bgTop;bgBottomSum+=bgBottom;bgOffsetSum+=bgOffset;bgCount++;"
                        + "if(bgSamples.length<8){"
                        + "bgSamples.push({tag:bp.tagName,cls:bp.className||'',fs:st.fontSize,lh:st.lineHeight,"
                        + "textH:rr.height,bgH:br.height,disp:bst.display,"
                        + "ai:bst.alignItems,jc:bst.justifyContent,pos:bst.position,"
                        + "bg:bst.backgroundImage&&bst.backgroundImage!=='none'?'image':bst.backgroundColor,"
                        + "topGap:bgTop,bottomGap:bgBottom,centerOffset:bgOffset,"
                        + "text:text.trim().substr(0,20)});"
                        + "}"
                        + "}"
                        + "}"
                        + "}"
                        + "return JSON.stringify({"
                        + "textZoom:" + textZoom + ",baseZoom:" + baseTextZoom + ","
                        + "count:count,"
                        + "avgTopGap:count?topSum/count:0,"
                        + "avgBottomGap:count?bottomSum/count:0,"
                        + "avgCenterOffset:count?offsetSum/count:0,"
                        + "samples:samples,"
                        + "bgCount:bgCount,"
                        + "bgAvgTopGap:bgCount?bgTopSum/bgCount:0,"
                        + "bgAvgBottomGap:bgCount?bgBottomSum/bgCount:0,"
                        + "bgAvgCenterOffset:bgCount?bgOffsetSum/bgCount:0,"
                        + "bgSamples:bgSamples"
                        + "});"
                        + "})();";
        try {
            webView.evaluateJavascript(js, value ->
                    LogcatUtil.d("WebViewBaseline", unwrapJsJson(value)));
        } catch (Exception ignored) {
        }
    }

    /** 清除此前注入的基线与背景文字补偿，避免二次补偿 */
    private static void clearWebBaselineFix(WebView webView) {
        try {
            webView.evaluateJavascript(
                    "(function(){"
                            + "var root=document.documentElement;"
                            + "root.classList.remove('sl-web-text-zoom-fix');"
                            + "var old=document.querySelectorAll('.sl-baseline-text');"
                            + "for(var i=0;i<old.length;i++){old[i].classList.remove('sl-baseline-text');}"
                            + "var bgOld=document.querySelectorAll('.sl-bg-text-fix');"
                            + "for(var j=0;j<bgOld.length;j++){bgOld[j].classList.remove('sl-bg-text-fix');}"
                            + "var cardOld=document.querySelectorAll('.sl-bg-card-text-fix');"
                            + "for(var k=0;k<cardOld.length;k++){cardOld[k].classList.remove('sl-bg-card-text-fix');cardOld[k].style.removeProperty('--sl-bg-left-fix');cardOld[k].style.removeProperty('--sl-bg-top-fix');}"
                            + "var s=document.getElementById('sl-baseline-fix');"
                            + "if(s&&s.parentNode){s.parentNode.removeChild(s);}"
                            + "var bg=document.getElementById('sl-bg-text-align-fix');"
                            + "if(bg&&bg.parentNode){bg.parentNode.removeChild(bg);}"
                            + "var card=document.getElementById('sl-bg-card-coordinate-fix');"
                            + "if(card&&card.parentNode){card.parentNode.removeChild(card);}"
                            + "})();", null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates the viewport meta if it is absent and overwrites its content with device-width,
     * scale 1 and user scaling disabled. The alignment style is looked up by id and reused, so
     * repeated calls do not add duplicate elements.
     */
    private static void injectWebAlignmentFix(WebView webView) {
        try {
            webView.evaluateJavascript(
                    "(function(){var m=document.querySelector('meta[name=viewport]');"
                            + "if(!m){m=document.createElement('meta');m.setAttribute('name','viewport');(document.head||document.documentElement).appendChild(m);}"
                            + "m.setAttribute('content','width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no');"
                            + "var s=document.getElementById('sl-align-fix');"
                            + "if(!s){s=document.createElement('style');s.id='sl-align-fix';(document.head||document.documentElement).appendChild(s);}"
                            + "s.textContent='img,svg,picture,video,i,em{vertical-align:middle!important;}';"
                            + "})();", null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Converts the document's scroll height from CSS px to physical px through devicePixelRatio,
     * rounding up. For example, 1200 × 2.625 = 3150. It is applied as the layout height only when
     * the result is positive and the WebView has LayoutParams.
     */
    private static void refreshWebViewContentHeight(WebView webView) {
        try {
            webView.evaluateJavascript(
                    "(function(){return Math.ceil(Math.max(document.body.scrollHeight,document.documentElement.scrollHeight)*(window.devicePixelRatio||1));})();",
                    value -> {
                        try {
                            if (value != null && !"null".equals(value)) {
                                // Results may arrive quoted, so quotes are stripped; the double is
                                // then truncated to int.
                                int h = (int) Double.parseDouble(value.replace("\"", ""));
                                if (h > 0) {
                                    ViewGroup.LayoutParams lp = webView.getLayoutParams();
                                    if (lp != null) {
                                        lp.height = h;
                                        webView.setLayoutParams(lp);
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Strips the outer quotes of a JSON string result and unescapes only \" and \\. Other escapes
     * such as \n stay as they are, and an unquoted value is returned unchanged.
     */
    private static String unwrapJsJson(String value) {
        if (value == null || "null".equals(value)) {
            return null;
        }
        if (value.length() >= 2 && value.charAt(0) == '"') {
            return value.substring(1, value.length() - 1)
                    .replace("\\\"", "\"")
                    .replace("\\\\", "\\");
        }
        return value;
    }

    /**
     * Takes the first "key":number match in the unwrapped JSON. For example, {"count":3} with key
     * count gives 3. A missing key, null input or an unparsable match gives 0.
     */
    private static float extractJsonFloat(String json, String key) {
        json = unwrapJsJson(json);
        if (json == null) {
            return 0f;
        }
        Matcher matcher = Pattern.compile("\"" + key + "\":(-?[0-9.]+)").matcher(json);
        if (matcher.find()) {
            try {
                return Float.parseFloat(matcher.group(1));
            } catch (Exception ignored) {
                return 0f;
            }
        }
        return 0f;
    }

    /**
     * Idempotent: an existing FixedWebViewClient is returned as is, so repeated wrapping never
     * nests. A null delegate gives a client that falls back to WebViewClient's defaults.
     */
    public static WebViewClient wrapWebViewClient(WebViewClient delegate) {
        if (delegate instanceof FixedWebViewClient) {
            return delegate;
        }
        return new FixedWebViewClient(delegate);
    }

    /**
     * Each override forwards to the delegate when present and to super otherwise. The page
     * callbacks first schedule the text-scale compensation, and the URL hooks ask
     * WebViewPrivacyUtils before the delegate sees the request.
     */
    private static final class FixedWebViewClient extends WebViewClient {
        private final WebViewClient delegate;

        FixedWebViewClient(WebViewClient delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (delegate != null) {
                delegate.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (delegate != null) {
                delegate.onReceivedError(view, errorCode, description, failingUrl);
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (delegate != null) {
                delegate.onReceivedError(view, request, error);
            } else {
                super.onReceivedError(view, request, error);
            }
        }

        /**
         * Pure forwarding. Without a delegate, WebViewClient's default handling applies, which
         * cancels the load.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (delegate != null) {
                delegate.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        /**
         * The compensation is scheduled before the delegate runs, but its work happens
         * asynchronously through posted callbacks and JavaScript results.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            fixWebViewTextScale(view);
            if (delegate != null) {
                delegate.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            fixWebViewTextScale(view);
            if (delegate != null) {
                delegate.onPageCommitVisible(view, url);
            } else {
                super.onPageCommitVisible(view, url);
            }
        }

        /**
         * Returning true tells the WebView the navigation is handled, so a blocked URL is never
         * loaded and the delegate is not consulted.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (WebViewPrivacyUtils.shouldBlockUrl(url)) {
                return true;
            }
            if (delegate != null) {
                return delegate.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Same blocking rule for the request-based overload. A null request skips the check and
         * goes straight to the delegate or super.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request != null && WebViewPrivacyUtils.shouldBlockUrl(request.getUrl())) {
                return true;
            }
            if (delegate != null) {
                return delegate.shouldOverrideUrlLoading(view, request);
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * A non-null response replaces the resource load, so a blocked URL receives
         * blockedResponse instead of a network fetch.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (WebViewPrivacyUtils.shouldBlockUrl(url)) {
                return WebViewPrivacyUtils.blockedResponse();
            }
            if (delegate != null) {
                return delegate.shouldInterceptRequest(view, url);
            }
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Request-based variant. A null request bypasses the block check, just as in the
         * URL-loading overload.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (request != null && WebViewPrivacyUtils.shouldBlockUrl(request.getUrl())) {
                return WebViewPrivacyUtils.blockedResponse();
            }
            if (delegate != null) {
                return delegate.shouldInterceptRequest(view, request);
            }
            return super.shouldInterceptRequest(view, request);
        }
    }
}
