// Stand-in for Android-PickerView's OnOptionsSelectListener under its shrunk name
// com.bigkoo.pickerview.d.d: a(options1, options2, options3, view) = onOptionsSelect.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface d {
    void a(int options1, int options2, int options3, View v);
}
