// Stand-in for com.tencent.liteav.demo.play.SuperPlayerModel of the Tencent cloud video player kit (not
// served by any registry): what a SuperPlayerView is asked to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {

    /** The video's address: a web address or a local playlist path. */
    public String videoURL;

    /** Where to start, in whole seconds as text ("0" or null for the start). */
    public String seekPosition;

    /** Whether the share button shows. */
    public boolean isShowShare;

    /** Whether the top bar shows in the portrait (window) mode. */
    public boolean isShowPortTop;

    /** 1 phone, 2 tablet. */
    public int deviceModel = 1;
}
