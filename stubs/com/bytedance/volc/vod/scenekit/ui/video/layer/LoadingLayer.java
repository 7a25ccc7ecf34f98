// Stand-in for the Volcengine VOD scenekit's LoadingLayer. The stand-in player never buffers, so it
// shows nothing.
package com.bytedance.volc.vod.scenekit.ui.video.layer;

import com.bytedance.playerkit.player.playback.VideoLayer;

public class LoadingLayer extends VideoLayer {
}
