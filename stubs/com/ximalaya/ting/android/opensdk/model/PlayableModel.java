// Stand-in for the Ximalaya OpenSDK (com.ximalaya.ting.android.opensdk): something the player can play; equal when the data id is.
package com.ximalaya.ting.android.opensdk.model;

public class PlayableModel {
    protected long dataId;

    @Override
    public boolean equals(Object o) {
        return o instanceof PlayableModel && ((PlayableModel) o).dataId == dataId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(dataId);
    }
}
