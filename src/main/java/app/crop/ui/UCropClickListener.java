/*
 * Handles clicks on the crop screen, with the constructor's kind choosing the action. Kind 0 picks
 * or flips an aspect-ratio tab, kind 1 rotates the image back to zero degrees, kind 2 rotates it
 * by 90 degrees, and any other kind hands the clicked view's id to the activity's P method. Both
 * rotation kinds post-rotate the crop view's matrix around the crop rectangle's centre. They then
 * read the new angle back from that matrix and write it to the activity's X text view through the
 * view's gesture listener. Every rotation, and every aspect-ratio click, ends by asking the view
 * to wrap the image into the crop bounds.
 */
package app.crop.ui;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import e8.f_2;

import java.util.Iterator;
import java.util.Locale;

public final class UCropClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one listener instance always runs the same branch of onClick.
     */
    public final int kind;
    public final UCropActivity activity;

    public UCropClickListener(UCropActivity uCropActivity, int kind) {
        this.kind = kind;
        this.activity = uCropActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Tapping the selected ratio again swaps its x and y
                UCropActivity uCropActivity = this.activity;
                e8.c_2 cropImageView = uCropActivity.O;
                // The clicked view must be a ViewGroup whose first child is an
                // AspectRatioTextView, or these casts throw ClassCastException.
                AspectRatioTextView aspectRatioTextView = (AspectRatioTextView) ((ViewGroup) view).getChildAt(0);
                // Only a tab that is already selected gets flipped, so the first tap on a tab just
                // applies its ratio.
                if (view.isSelected()) {
                    float aspectRatio = aspectRatioTextView.k;
                    // A zero ratio keeps its x and y. Otherwise they are swapped and the ratio
                    // becomes new x over new y: x 16, y 9 becomes x 9, y 16 with ratio 9/16 =
                    // 0.5625.
                    if (aspectRatio != 0.0f) {
                        float oldX = aspectRatioTextView.m;
                        float oldY = aspectRatioTextView.n;

                        aspectRatioTextView.m = oldY;
                        aspectRatioTextView.n = oldX;
                        aspectRatioTextView.k = oldY / oldX;
                    }
                    // i() runs on every tap of a selected tab, including a zero ratio that was not
                    // swapped.
                    aspectRatioTextView.i();
                }
                cropImageView.setTargetAspectRatio(aspectRatioTextView.k);
                uCropActivity.O.setImageToWrapCropBounds(true);
                // A newly chosen tab becomes the only selected entry in W. Re-tapping the selected
                // tab skips the loop because the selection does not change.
                if (!view.isSelected()) {
                    Iterator iterator = uCropActivity.W.iterator();
                    while (iterator.hasNext()) {
                        ViewGroup viewGroup = (ViewGroup) iterator.next();
                        viewGroup.setSelected(viewGroup == view);
                    }
                    return;
                }
                return;
            case 1:
                // Rotate back to zero degrees
                UCropActivity uCropActivity2 = this.activity;
                GestureCropImageView gestureCropImageView = uCropActivity2.O;
                // Negating the current angle gives the rotation that cancels it, e.g. 30 degrees
                // becomes a -30 degree turn.
                float resetAngle = -gestureCropImageView.getCurrentAngle();
                RectF rectF = gestureCropImageView.r;
                float centerX = rectF.centerX();
                float centerY = rectF.centerY();
                // With a zero angle the matrix and label are left alone, but the image is still
                // wrapped into bounds below.
                if (resetAngle != 0.0f) {
                    Matrix matrix = gestureCropImageView.d;
                    matrix.postRotate(resetAngle, centerX, centerY);
                    gestureCropImageView.setImageMatrix(matrix);
                    f_2 listener = gestureCropImageView.g;
                    if (listener != null) {
                        float[] matrixValues = gestureCropImageView.c;
                        matrix.getValues(matrixValues);
                        double skewX = matrixValues[1];
                        matrix.getValues(matrixValues);
                        // Rebuilds the angle from the matrix as the negated atan2 of values[1] and
                        // values[0], times 180/π. After a pure 90 degree rotation, values[0] is 0
                        // and values[1] is negative, so atan2 gives -90 and the label shows 90.
                        // Results lie in (-180, 180].
                        float degrees = (float) -(Math.atan2(skewX, matrixValues[0]) * 57.29577951308232d);
                        // The view's listener has to be a UCropGestureListener whose activity is a
                        // UCropActivity; any other f_2 here throws ClassCastException.
                        TextView textView = ((UCropActivity) ((UCropGestureListener) listener).activity).X;
                        if (textView != null) {
                            // Uses the device locale with one decimal place and a degree sign,
                            // e.g. "90.0°".
                            textView.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(degrees)));
                        }
                    }
                }
                uCropActivity2.O.setImageToWrapCropBounds(true);
                return;
            case 2:
                // Rotate by a quarter turn
                UCropActivity uCropActivity3 = this.activity;
                GestureCropImageView gestureCropImageView2 = uCropActivity3.O;
                // A fixed positive quarter turn, so the non-zero check below always passes.
                float rotateAngle = 90;
                RectF rectF2 = gestureCropImageView2.r;
                float centerX2 = rectF2.centerX();
                float centerY2 = rectF2.centerY();
                if (rotateAngle != 0.0f) {
                    Matrix matrix2 = gestureCropImageView2.d;
                    matrix2.postRotate(rotateAngle, centerX2, centerY2);
                    gestureCropImageView2.setImageMatrix(matrix2);
                    f_2 listener2 = gestureCropImageView2.g;
                    if (listener2 != null) {
                        float[] matrixValues2 = gestureCropImageView2.c;
                        matrix2.getValues(matrixValues2);
                        double skewX2 = matrixValues2[1];
                        matrix2.getValues(matrixValues2);
                        float degrees2 = (float) -(Math.atan2(skewX2, matrixValues2[0]) * 57.29577951308232d);
                        TextView textView2 = ((UCropActivity) ((UCropGestureListener) listener2).activity).X;
                        if (textView2 != null) {
                            textView2.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(degrees2)));
                        }
                    }
                }
                uCropActivity3.O.setImageToWrapCropBounds(true);
                return;
            default:
                // Any kind besides 0, 1 and 2 lands here. A view that is already selected does
                // nothing, so P runs only when the selection moves to a new view.
                if (!view.isSelected()) {
                    this.activity.P(view.getId());
                    return;
                }
                return;
        }
    }
}
