// Stand-in for the app's customised Aliyun vodplayerview ControlView: keeps the control variant and
// screen mode it is told to show.
package com.aliyun.vodplayerview.view.control;

import android.content.Context;
import android.widget.RelativeLayout;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;

public class ControlView extends RelativeLayout {

    private int mLiveStatusControl;
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;

    public ControlView(Context context) {
        super(context);
    }

    /** The controls for a live entry with status 3 (recording) or a preview. */
    public void showLiveStatusControl3() {
        mLiveStatusControl = 3;
    }

    public void screenModeSmall() {
        mScreenMode = AliyunScreenMode.Small;
    }
}
