// Stand-in for com.tencent.liteav.demo.play.ApiQcloudConstants of the Tencent cloud video player kit (not
// served by any registry): the player's settings the app mirrors.
package com.tencent.liteav.demo.play;

public class ApiQcloudConstants {

    /** Whether playback may go on in the background (the app mirrors its own setting here). */
    public static boolean IS_BACK_PLAY = false;

    private ApiQcloudConstants() {
    }
}
