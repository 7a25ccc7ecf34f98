// Stand-in for the Volcengine VOD scenekit's ShortVideoProgressBarLayer. The stand-in player has no
// position, so it shows nothing.
package com.bytedance.volc.vod.scenekit.ui.video.scene.shortvideo.layer;

import com.bytedance.playerkit.player.playback.VideoLayer;

public class ShortVideoProgressBarLayer extends VideoLayer {
}
