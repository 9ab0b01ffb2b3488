package com.calrorio.shenlxy.polyv;

/**
 * Settings of the app's player module.
 */
public class ApiPolyvConstants {

    /** Whether playback may go on in the background (mirrors the app's setting, see LoginUtil). */
    public static boolean IS_BACK_PLAY = false;

    private ApiPolyvConstants() {
    }
}
