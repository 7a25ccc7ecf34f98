/*
 * Slides a LinearLayout in or out by animating its top margin over 500 ms. The collapse variants
 * go from margin 0 to minus the measured height, then set GONE through a Handler post after 500
 * ms. The expand variants set VISIBLE first and animate from minus the height back to 0. Every
 * variant casts getLayoutParams to LinearLayout.LayoutParams, so the layout must sit inside a
 * LinearLayout.
 */
package com.hw.okm.utils;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

public class SlideAnimUtil {


    public static void collapse( LinearLayout layout, Handler handler ) {

        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height whatever the current margin is.
        layout.measure(0, 0);

        int initialHeight = layout.getMeasuredHeight();

        LinearLayout.LayoutParams llParams = ((LinearLayout.LayoutParams) layout
                .getLayoutParams());
        // All four margins are reset to 0 so the slide starts from fully shown; any existing side
        // or bottom margins are lost.
        llParams.setMargins(0, 0, 0, 0);
        layout.requestLayout();
        // The animated value runs from 0 to initialHeight and the listener negates it; for a
        // height of 120 the margin goes 0, then -60 halfway, then -120, leaving the layout fully
        // above its slot.
        ValueAnimator va = ValueAnimator.ofInt(0, initialHeight);

        // Update top margin
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate( ValueAnimator valueAnimator1 ) {

                int value = (Integer) valueAnimator1.getAnimatedValue();


                LinearLayout.LayoutParams llParams = ((LinearLayout.LayoutParams) layout
                        .getLayoutParams());
                llParams.setMargins(0, -value, 0, 0);
                layout.requestLayout();


            }
        });

        va.setDuration(500);
        va.start();
        // GONE is posted with the same 500 ms as setDuration rather than from an animator end
        // listener, so changing one delay requires changing the other.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Same slide as collapse; the extra view stays visible during the animation and is hidden
     * together with the layout after the delay.
     */
    public static void collapseWithView( final LinearLayout layout, final View view, Handler handler ) {

        layout.measure(0, 0);

        int initialHeight = layout.getMeasuredHeight();

        LinearLayout.LayoutParams llParams = ((LinearLayout.LayoutParams) layout
                .getLayoutParams());
        llParams.setMargins(0, 0, 0, 0);
        layout.requestLayout();
        ValueAnimator va = ValueAnimator.ofInt(0, initialHeight);

        // Update top margin
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate( ValueAnimator valueAnimator1 ) {

                int value = (Integer) valueAnimator1.getAnimatedValue();


                LinearLayout.LayoutParams llParams = ((LinearLayout.LayoutParams) layout
                        .getLayoutParams());
                llParams.setMargins(0, -value, 0, 0);
                layout.requestLayout();


            }
        });

        va.setDuration(500);
        va.start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
        }, 500);
    }


    /**
     * No Handler is needed here because the end state, margin 0 and VISIBLE, is reached by the
     * animation itself.
     */
    public static void expand( final LinearLayout layout ) {

        layout.setVisibility(View.VISIBLE);

        layout.measure(0, 0);

        int targetHeight = layout.getMeasuredHeight();


        LinearLayout.LayoutParams llParams = ((LinearLayout.LayoutParams) layout
                .getLayoutParams());
        // The negative margin is applied before start so the layout does not flash at full
        // position; for a height of 120 the animator then runs from -120 to 0.
        llParams.setMargins(0, -targetHeight, 0, 0);
        layout.requestLayout();


        ValueAnimator va = ValueAnimator.ofInt(-targetHeight, 0);


        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate( ValueAnimator valueAnimator ) {

                // Update top margin

                int value = (Integer) valueAnimator.getAnimatedValue();


                LinearLayout.LayoutParams llParams = ((LinearLayout.LayoutParams) layout
                        .getLayoutParams());
                llParams.setMargins(0, value, 0, 0);
                layout.requestLayout();

            }
        });

        va.setDuration(500);
        va.start();


    }

    /**
     * Unlike collapseWithView, the extra view is shown at once rather than at the end of the
     * animation.
     */
    public static void expandWithView( final LinearLayout layout, final View view ) {

        layout.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);

        layout.measure(0, 0);

        int targetHeight = layout.getMeasuredHeight();


        LinearLayout.LayoutParams llParams = ((LinearLayout.LayoutParams) layout
                .getLayoutParams());
        llParams.setMargins(0, -targetHeight, 0, 0);
        layout.requestLayout();


        ValueAnimator va = ValueAnimator.ofInt(-targetHeight, 0);


        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate( ValueAnimator valueAnimator ) {

                // Update top margin

                int value = (Integer) valueAnimator.getAnimatedValue();


                LinearLayout.LayoutParams llParams = ((LinearLayout.LayoutParams) layout
                        .getLayoutParams());
                llParams.setMargins(0, value, 0, 0);
                layout.requestLayout();

            }
        });

        va.setDuration(500);
        va.start();

    }


}
