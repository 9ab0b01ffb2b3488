// Stand-in for com.tencent.liteav.demo.play.SuperPlayerGlobalConfig of the Tencent cloud video player kit
// (not served by any registry): the player settings shared by every SuperPlayerView.
package com.tencent.liteav.demo.play;

public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    /** Whether decoding may use the hardware. */
    public boolean enableHWAcceleration = true;

    /** 0 fills the view (cropping), 1 fits the video inside it. */
    public int renderMode = 1;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }

    private SuperPlayerGlobalConfig() {
    }
}
