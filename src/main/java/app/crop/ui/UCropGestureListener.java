/*
 * Receives gesture callbacks for the crop screen through the f_2 and a_2 interfaces. In c, kind 1
 * turns a scroll delta into a rotation around the crop rectangle's centre, and every other kind
 * turns it into a zoom. a() and b() behave the same for every kind: a() wraps the image into the
 * crop bounds and b() calls f() on the crop view. The activity field is also read by
 * UCropClickListener when it updates the angle label. Every method dereferences activity, so an
 * instance whose activity is still null throws NullPointerException.
 */
package app.crop.ui;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.TextView;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import e8.f_2;
import f8.a_2;

import java.util.Locale;

public final class UCropGestureListener implements f_2, a_2 {

    /**
     * Built with kind 4 and a null activity, which stays null until something assigns it.
     */
    public static final UCropGestureListener DEFAULT_INSTANCE = new UCropGestureListener();
    public final int kind;
    /**
     * Public and mutable, unlike kind. It is reached from other listeners through the crop view's
     * listener field.
     */
    public Object activity;

    public UCropGestureListener() {
        this.kind = 4;
    }

    public UCropGestureListener(UCropActivity uCropActivity, int kind) {
        this.kind = kind;
        this.activity = uCropActivity;
    }

    @Override
    public void a() {
        // Both branches are identical, so kind has no effect on a(); the same holds for b().
        switch (this.kind) {
            case 1:
                ((UCropActivity) this.activity).O.setImageToWrapCropBounds(true);
                return;
            default:
                ((UCropActivity) this.activity).O.setImageToWrapCropBounds(true);
                return;
        }
    }

    @Override
    public void b() {
        switch (this.kind) {
            case 1:
                ((UCropActivity) this.activity).O.f();
                return;
            default:
                ((UCropActivity) this.activity).O.f();
                return;
        }
    }

    @Override
    public void c(float delta) {
        switch (this.kind) {
            case 1:
                // Rotate around the crop rectangle's centre and update the angle label
                UCropActivity uCropActivity = (UCropActivity) this.activity;
                GestureCropImageView gestureCropImageView = uCropActivity.O;
                // Scales the raw delta down to degrees, e.g. a delta of 84 rotates by 2 degrees.
                float angle = delta / 42.0f;
                RectF rectF = gestureCropImageView.r;
                float centerX = rectF.centerX();
                float centerY = rectF.centerY();
                if (angle != 0.0f) {
                    Matrix matrix = gestureCropImageView.d;
                    matrix.postRotate(angle, centerX, centerY);
                    gestureCropImageView.setImageMatrix(matrix);
                    // This is the crop view's own listener, which can be a different instance from
                    // this one, and its activity supplies the label.
                    f_2 listener = gestureCropImageView.g;
                    if (listener != null) {
                        float[] matrixValues = gestureCropImageView.c;
                        matrix.getValues(matrixValues);
                        double skewX = matrixValues[1];
                        matrix.getValues(matrixValues);
                        // Same matrix-to-angle computation as in UCropClickListener, negated atan2
                        // of values[1] and values[0] in degrees.
                        float degrees = (float) -(Math.atan2(skewX, matrixValues[0]) * 57.29577951308232d);
                        TextView textView = ((UCropActivity) ((UCropGestureListener) listener).activity).X;
                        if (textView != null) {
                            textView.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(degrees)));
                        }
                    }
                }
                return;
            default:
                // Zoom in or out in proportion to the scroll distance
                UCropActivity uCropActivity2 = (UCropActivity) this.activity;
                // A positive delta zooms in through i() with an absolute target scale. Zero or
                // negative goes through h() with a relative factor.
                if (delta > 0.0f) {
                    GestureCropImageView gestureCropImageView2 = uCropActivity2.O;
                    float currentScale = gestureCropImageView2.getCurrentScale();
                    // Each unit of delta moves the scale by 1/15000 of the min-to-max range. For
                    // example, with min 1 and max 10 the step is 0.0006, so a delta of 1000 adds
                    // 0.6.
                    float maxScale = ((uCropActivity2.O.getMaxScale() - uCropActivity2.O.getMinScale()) / 15000.0f);
                    float targetScale = (maxScale * delta) + currentScale;
                    RectF rectF2 = gestureCropImageView2.r;
                    gestureCropImageView2.i(targetScale, rectF2.centerX(), rectF2.centerY());
                } else {
                    GestureCropImageView gestureCropImageView3 = uCropActivity2.O;
                    float currentScale2 = gestureCropImageView3.getCurrentScale();
                    float maxScale2 = ((uCropActivity2.O.getMaxScale() - uCropActivity2.O.getMinScale()) / 15000.0f);
                    float targetScale2 = (maxScale2 * delta) + currentScale2;
                    RectF rectF3 = gestureCropImageView3.r;
                    float centerX2 = rectF3.centerX();
                    float centerY2 = rectF3.centerY();
                    // A step that would go below the minimum scale is dropped entirely rather than
                    // clamped. A zero delta yields factor 1.
                    if (targetScale2 >= gestureCropImageView3.getMinScale()) {
                        // h() takes a ratio, e.g. current 2.0 and target 1.5 give 0.75.
                        gestureCropImageView3.h(targetScale2 / gestureCropImageView3.getCurrentScale(), centerX2, centerY2);
                    }
                }
                return;
        }
    }

    /**
     * The int cast truncates, so 1.25 shows "125%" and 0.999 shows "99%". Nothing is written while
     * the activity's Y text view is null.
     */
    public void setScalePercent(float scale) {
        TextView textView = ((UCropActivity) this.activity).Y;
        if (textView != null) {
            textView.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf((int) (scale * 100.0f))));
        }
    }
}
