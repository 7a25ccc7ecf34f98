// Stand-in for the Aliyun player's PlayerConfig (the fields the code sets).
package com.aliyun.player.nativeclass;

public class PlayerConfig {

    public int mMaxDelayTime = 5000;
    public String mReferrer;
}
