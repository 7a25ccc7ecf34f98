// Stand-in for the Volcengine VOD scenekit's PlayerConfigLayer (player options; no view).
package com.bytedance.volc.vod.scenekit.ui.video.layer;

import com.bytedance.playerkit.player.playback.VideoLayer;

public class PlayerConfigLayer extends VideoLayer {
}
