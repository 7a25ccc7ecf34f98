// Stand-in for FlycoTabLayout's tab listener under its shrunk name com.flyco.tablayout.a.b:
// d(int) = onTabReselect, v(int) = onTabSelect.
package com.flyco.tablayout.a;

public interface b {
    void d(int position);

    void v(int position);
}
