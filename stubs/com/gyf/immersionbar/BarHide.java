// Stand-in for ImmersionBar's com.gyf.immersionbar.BarHide.
package com.gyf.immersionbar;

public enum BarHide {
    FLAG_HIDE_BAR
}
