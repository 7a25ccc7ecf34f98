// Stand-in for PhotoView's com.github.chrisbanes.photoview.OnPhotoTapListener.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap position as fractions (0..1) of the view. */
    void onPhotoTap(ImageView view, float x, float y);
}
