/*
 * Maps animation progress to itself, so an animation driven by it advances at a constant rate: a
 * fraction of 0.25 yields 0.25.
 */
package app.image.save;

import android.view.animation.Interpolator;

// Interpolator that returns the input fraction unchanged.
public final class LinearInterpolator2 implements Interpolator {
    public final int variant;

    public LinearInterpolator2(int i) {
        this.variant = i;
    }


    @Override
    public final float getInterpolation(float f) {
        switch (this.variant) {
        }
        return f;
    }
}
