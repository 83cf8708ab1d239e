package com.drarovel.all_in_one.taxi.pulse;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Pulse shown while a ride request waits for a driver: a circle behind the children grows and
 * fades out, again and again, between start() and stop().
 */
public class PulsatorLayout extends RelativeLayout {
    private final View pulse;
    private AnimatorSet animatorSet;

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.argb(90, 0, 150, 136));
        pulse = new View(context);
        pulse.setBackground(circle);
        pulse.setAlpha(0f);
        addView(pulse, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        stop();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(pulse, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(pulse, "scaleY", 0f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(pulse, "alpha", 1f, 0f);
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY, alpha}) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(2000);
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.start();
    }

    public void stop() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        pulse.setAlpha(0f);
    }
}
