// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity (a tab of CommonTabLayout).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
