// Stand-in for Android-PickerView's CustomListener under its shrunk name com.bigkoo.pickerview.d.a:
// a(View) = customLayout, called with the inflated custom layout.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface a {
    void a(View v);
}
