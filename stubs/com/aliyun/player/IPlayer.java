// Stand-in for the Aliyun player's IPlayer (listener and scale-mode types only).
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;

public interface IPlayer {

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    enum ScaleMode {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL
    }
}
