// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): play-list modes.
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayListControl {
    public enum PlayMode {
        PLAY_MODEL_LIST
    }
}
